/*
 * Builds the money transaction report binding from an inflated view tree. The public constructor
 * has ViewDataBinding.mapBindings collect views into an array indexed by slot. The private
 * constructor casts the slots into the parent's fields and marks the binding dirty. No expressions
 * are bound, so a rebind only resets the flag that hasPendingBindings reads.
 */
package in.elneren.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import in.elneren.R;

public class ActivityMoneyTxReportBindingImpl extends ActivityMoneyTxReportBinding {
  private static final ViewDataBinding.IncludedLayouts sIncludes = null;

  /**
   * Gives each view id its slot in the bindings array, with 0 taken by the root. Adding a view
   * needs an entry here, a larger array size and a matching constructor argument.
   */
  private static final SparseIntArray sViewsWithIds = new SparseIntArray();
  static {
    sViewsWithIds.put(R.id.editFromDate, 1);
    sViewsWithIds.put(R.id.editToDate, 2);
    sViewsWithIds.put(R.id.btnSearch, 3);
    sViewsWithIds.put(R.id.txtFromDate, 4);
    sViewsWithIds.put(R.id.txtToDate, 5);
    sViewsWithIds.put(R.id.btnSubmit, 6);
    sViewsWithIds.put(R.id.recyclerView, 7);
  }
  // views
  private final LinearLayout rootLayout;

  public ActivityMoneyTxReportBindingImpl(DataBindingComponent bindingComponent, View root) {
    // 8 is the root at slot 0 plus the ids at slots 1–7.
    this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 8, sIncludes, sViewsWithIds));
  }
  private ActivityMoneyTxReportBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    // Arguments follow the parent's parameter order, not slot order; for example, editFromDate at
    // slot 1 is the third argument. Each cast throws ClassCastException if the layout's view for
    // that id has another type.
    super(bindingComponent, root, 0
        , (android.widget.Button) bindings[3]
        , (android.widget.Button) bindings[6]
        , (android.widget.EditText) bindings[1]
        , (android.widget.EditText) bindings[2]
        , (androidx.recyclerview.widget.RecyclerView) bindings[7]
        , (android.widget.TextView) bindings[4]
        , (android.widget.TextView) bindings[5]
        );
    this.rootLayout = (android.widget.LinearLayout) bindings[0];
    this.rootLayout.setTag(null);
    setRootTag(root);
    // The field initializer has already set every dirty bit, since it runs right after super
    // returns. This call lowers the flag to 0x1, which still counts as pending, and asks for a
    // rebind.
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
