/*
 * Maps five id-bearing views of its layout into a six-slot array and passes them to the abstract
 * base, then keeps a dirty bit. Construction tags the root and invalidates. executeBindings binds
 * nothing and clears the bit, so hasPendingBindings turns false.
 */
package in.elneren.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import in.elneren.R;

public class ActivityChangePinBindingImpl extends ActivityChangePinBinding {
  private static final ViewDataBinding.IncludedLayouts sIncludes = null;

  private static final SparseIntArray sViewsWithIds = new SparseIntArray();
  static {
    // Slots 1 to 3 are the three EditTexts. The base takes them as confirm, new, old, so it
    // receives slots 3, 2, 1.
    sViewsWithIds.put(R.id.editOldPin, 1);
    sViewsWithIds.put(R.id.editNewPin, 2);
    sViewsWithIds.put(R.id.editConfirmPin, 3);
    sViewsWithIds.put(R.id.btnChangePin, 4);
    sViewsWithIds.put(R.id.forgotPin, 5);
  }
  // views
  private final LinearLayout rootLayout;

  public ActivityChangePinBindingImpl(DataBindingComponent bindingComponent, View root) {
    // 6 is the root at slot 0 plus the ids at slots 1–5.
    this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
  }
  private ActivityChangePinBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    // The cast of slot 5 holds only while the forgotPin view in the layout is a TextView or a
    // subclass of it; any other view type throws here.
    super(bindingComponent, root, 0
        , (android.widget.Button) bindings[4]
        , (android.widget.EditText) bindings[3]
        , (android.widget.EditText) bindings[2]
        , (android.widget.EditText) bindings[1]
        , (android.widget.TextView) bindings[5]
        );
    this.rootLayout = (android.widget.LinearLayout) bindings[0];
    this.rootLayout.setTag(null);
    setRootTag(root);
    invalidateAll();
  }

  public void invalidateAll() {
    synchronized(this) {
        mDirtyFlags = 0x1L;
    }
    requestRebind();
  }

  // Whether a rebind is still pending.
  @Override
  public boolean hasPendingBindings() {
    synchronized(this) {
      if (mDirtyFlags != 0) {
        return true;
      }
    }
    return false;
  }

  // No bound expressions here; only clears the dirty flags.
  @Override
  protected void executeBindings() {
    synchronized(this) {
      mDirtyFlags = 0;
    }
  }
  // dirty flag
  private  long mDirtyFlags = 0xffffffffffffffffL;
}
