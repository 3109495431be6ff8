/*
 * Concrete binding for the DTH recharge form. mapBindings places the root at slot 0 and ten views
 * at slots 1 to 10, and the private constructor casts and reorders them for DthRechargeBinding.
 * The dirty-flag methods share mDirtyFlags under synchronized(this) and bind no expressions, so a
 * rebind only clears the flag.
 */
package in.elneren.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import in.elneren.R;

public class FragmentDthBinding extends DthRechargeBinding {
  private static final ViewDataBinding.IncludedLayouts sIncludes = null;

  /**
   * Slot order runs from editNumber at 1 to listViewInPrepaid at 10 and differs from the
   * superclass's parameter order.
   */
  private static final SparseIntArray sViewsWithIds = new SparseIntArray();
  static {
    sViewsWithIds.put(R.id.editNumber, 1);
    sViewsWithIds.put(R.id.spOperator, 2);
    sViewsWithIds.put(R.id.editAmount, 3);
    sViewsWithIds.put(R.id.layoutPlanDesc, 4);
    sViewsWithIds.put(R.id.planDescription, 5);
    sViewsWithIds.put(R.id.btnROffer, 6);
    sViewsWithIds.put(R.id.btnViewPlan, 7);
    sViewsWithIds.put(R.id.btnClear, 8);
    sViewsWithIds.put(R.id.btnRecharge, 9);
    sViewsWithIds.put(R.id.listViewInPrepaid, 10);
  }
  // views
  private final LinearLayout rootLayout;

  public FragmentDthBinding(DataBindingComponent bindingComponent, View root) {
    // 11 is the root at slot 0 plus the ids at slots 1–10.
    this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 11, sIncludes, sViewsWithIds));
  }
  private FragmentDthBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    // Worked mapping: btnClear, the first parameter, comes from slot 8, editAmount from slot 3,
    // and spOperator, the last, from slot 2. Slot 10 must be a RecyclerView for its cast to
    // succeed.
    super(bindingComponent, root, 0
        , (android.widget.Button) bindings[8]
        , (android.widget.Button) bindings[6]
        , (android.widget.Button) bindings[9]
        , (android.widget.Button) bindings[7]
        , (android.widget.EditText) bindings[3]
        , (android.widget.EditText) bindings[1]
        , (android.widget.LinearLayout) bindings[4]
        , (androidx.recyclerview.widget.RecyclerView) bindings[10]
        , (android.widget.TextView) bindings[5]
        , (android.widget.Spinner) bindings[2]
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
        // True from construction until the first executeBindings, and again after every
        // invalidateAll.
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
