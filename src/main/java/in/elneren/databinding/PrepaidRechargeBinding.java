/*
 * Wraps an inflated prepaid-recharge layout. mapBindings fills eighteen slots, and the private
 * constructor casts thirteen of them for BasePrepaidRechargeBinding in that class's parameter
 * order. It keeps slot 0 as a private LinearLayout, then tags the root and calls invalidateAll. No
 * expressions are bound, so mDirtyFlags, guarded by the instance lock, only records whether a
 * rebind is pending.
 */
package in.elneren.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;

import androidx.databinding.ViewDataBinding;
import androidx.databinding.DataBindingComponent;

import in.elneren.R;

public class PrepaidRechargeBinding extends BasePrepaidRechargeBinding {
  private static final ViewDataBinding.IncludedLayouts sIncludes = null;

  /**
   * Slot numbers are not contiguous: ids map to 1 and to 6 through 17, and indices with no id stay
   * null in the array.
   */
  private static final SparseIntArray sViewsWithIds = new SparseIntArray();
  static {
    sViewsWithIds.put(R.id.txtBalance, 1);
    sViewsWithIds.put(R.id.editNumber, 6);
    sViewsWithIds.put(R.id.phnBook, 7);
    sViewsWithIds.put(R.id.spOperator, 8);
    sViewsWithIds.put(R.id.editAmonut, 9);
    sViewsWithIds.put(R.id.layoutPlanDesc, 10);
    sViewsWithIds.put(R.id.txtPlanDesc, 11);
    sViewsWithIds.put(R.id.btnROffer, 12);
    sViewsWithIds.put(R.id.btnViewPlan, 13);
    sViewsWithIds.put(R.id.btnClear, 14);
    sViewsWithIds.put(R.id.btnRecharge, 15);
    sViewsWithIds.put(R.id.swipeRefresh, 16);
    sViewsWithIds.put(R.id.listViewInPrepaid, 17);
  }
  // views
  private final LinearLayout rootLayout;

  public PrepaidRechargeBinding(DataBindingComponent bindingComponent, View root) {
    // 18 is the root at slot 0 plus the ids at slots 1 and 6–17 (slots 2–5 are no longer used).
    this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 18, sIncludes, sViewsWithIds));
  }
  private PrepaidRechargeBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    // The four Button slots go in as 14, 12, 15 and 13, which the parent stores as btnClear,
    // btnROffer, btnRecharge and btnViewPlan. Slot 9, from R.id.editAmonut, becomes editAmount.
    // Slot 16 is cast to SwipeRefreshLayout and slot 17 to RecyclerView.
    super(bindingComponent, root, 0
        , (android.widget.Button) bindings[14]
        , (android.widget.Button) bindings[12]
        , (android.widget.Button) bindings[15]
        , (android.widget.Button) bindings[13]
        , (android.widget.EditText) bindings[9]
        , (android.widget.EditText) bindings[6]
        , (android.widget.LinearLayout) bindings[10]
        , (androidx.recyclerview.widget.RecyclerView) bindings[17]
        , (android.widget.ImageView) bindings[7]
        , (android.widget.Spinner) bindings[8]
        , (androidx.swiperefreshlayout.widget.SwipeRefreshLayout) bindings[16]
        , (android.widget.TextView) bindings[1]
        , (android.widget.TextView) bindings[11]
        );
    // Slot 0 must hold a LinearLayout root; because the parent declares no root field, this
    // private one is what setTag(null) acts on.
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
    // Any nonzero bit counts as pending. After invalidateAll() the value stays 0x1 until executeBindings()
    // clears it.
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
    // Runs when the scheduled rebind executes; clearing the flag to zero makes hasPendingBindings
    // return false.
    synchronized(this) {
      mDirtyFlags = 0;
    }
  }
  // dirty flag
  private  long mDirtyFlags = 0xffffffffffffffffL;
}
