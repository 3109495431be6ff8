/*
 * Wraps an inflated number-search layout. mapBindings collects four slots; the private constructor
 * passes slots 2, 1 and 3 to BaseNumberSearchBinding as the show button, search input and list,
 * and keeps slot 0 as a private LinearLayout. It then schedules a first rebind. No expressions are
 * bound, so rebinding only clears mDirtyFlags.
 */
package in.elneren.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;

import androidx.databinding.ViewDataBinding;
import androidx.databinding.DataBindingComponent;

import in.elneren.R;

public class NumberSearchBinding extends BaseNumberSearchBinding {
  private static final ViewDataBinding.IncludedLayouts sIncludes = null;

  private static final SparseIntArray sViewsWithIds = new SparseIntArray();
  static {
    // Slot 1 is keyed by R.id.editSercheNumber, and the parent stores that view as
    // editSearchNumber.
    sViewsWithIds.put(R.id.editSercheNumber, 1);
    sViewsWithIds.put(R.id.btnShow, 2);
    sViewsWithIds.put(R.id.listView, 3);
  }
  // views
  private final LinearLayout rootLayout;

  public NumberSearchBinding(DataBindingComponent bindingComponent, View root) {
    this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
  }
  private NumberSearchBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    super(bindingComponent, root, 0
        , (android.widget.Button) bindings[2]
        , (android.widget.EditText) bindings[1]
        , (androidx.recyclerview.widget.RecyclerView) bindings[3]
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
      // Zero marks the binding clean, and the next invalidateAll sets 0x1 again, so after
      // construction the flag only alternates between these two values.
      mDirtyFlags = 0;
    }
  }
  // dirty flag
  private  long mDirtyFlags = 0xffffffffffffffffL;
}
