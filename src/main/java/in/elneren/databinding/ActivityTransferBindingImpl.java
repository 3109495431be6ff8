/*
 * Builds the transfer screen binding from an inflated view tree. mapBindings collects the root and
 * eight ids into a nine-slot array. The private constructor casts them into the parent's fields,
 * clears the root's tag and marks the binding dirty. No expressions are bound, so executeBindings
 * only zeroes the flag that hasPendingBindings checks.
 */
package in.elneren.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import in.elneren.R;

public class ActivityTransferBindingImpl extends ActivityTransferBinding {
  private static final ViewDataBinding.IncludedLayouts sIncludes = null;

  /**
   * neftOnlyView sits at slot 4, between txtBankName and txtIfsc, following the layout's order.
   * The constructor indexes must stay in step with these numbers.
   */
  private static final SparseIntArray sViewsWithIds = new SparseIntArray();
  static {
    sViewsWithIds.put(R.id.txtName, 1);
    sViewsWithIds.put(R.id.txtAccNo, 2);
    sViewsWithIds.put(R.id.txtBankName, 3);
    sViewsWithIds.put(R.id.neftOnlyView, 4);
    sViewsWithIds.put(R.id.txtIfsc, 5);
    sViewsWithIds.put(R.id.spinnerTransferType, 6);
    sViewsWithIds.put(R.id.editAmount, 7);
    sViewsWithIds.put(R.id.btnTransfer, 8);
  }
  // views
  private final LinearLayout rootLayout;

  public ActivityTransferBindingImpl(DataBindingComponent bindingComponent, View root) {
    // 9 is the root at slot 0 plus the ids at slots 1–8.
    this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 9, sIncludes, sViewsWithIds));
  }
  private ActivityTransferBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    // Arguments follow the parent's alphabetical parameters, not slots. btnTransfer from slot 8 is
    // first and txtName from slot 1 is last. Each cast throws ClassCastException if the view of
    // that id has another type, for example if spinnerTransferType at slot 6 were not a Spinner.
    super(bindingComponent, root, 0
        , (android.widget.Button) bindings[8]
        , (android.widget.EditText) bindings[7]
        , (android.widget.TextView) bindings[4]
        , (android.widget.Spinner) bindings[6]
        , (android.widget.TextView) bindings[2]
        , (android.widget.TextView) bindings[3]
        , (android.widget.TextView) bindings[5]
        , (android.widget.TextView) bindings[1]
        );
    // The layout's root must be a LinearLayout, or the cast throws ClassCastException.
    this.rootLayout = (android.widget.LinearLayout) bindings[0];
    this.rootLayout.setTag(null);
    setRootTag(root);
    // The field initializer has just set every dirty bit, and this call leaves 0x1 and asks for a
    // rebind. The binding stays pending until executeBindings runs.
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
