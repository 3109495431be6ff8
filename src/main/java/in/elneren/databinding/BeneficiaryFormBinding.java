/*
 * Wraps an inflated beneficiary form. The public constructor has ViewDataBinding.mapBindings
 * collect sixteen slots from the root. The private one casts them, hands them to
 * BaseBeneficiaryFormBinding in its parameter order, then tags the root and calls invalidateAll.
 * With no bound expressions, rebinding only clears mDirtyFlags, which every method touches under
 * the instance lock.
 */
package in.elneren.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.ViewDataBinding;
import androidx.databinding.DataBindingComponent;

import in.elneren.R;

public class BeneficiaryFormBinding extends BaseBeneficiaryFormBinding {
  private static final ViewDataBinding.IncludedLayouts sIncludes = null;

  /**
   * Keys are layout view ids and values are slot indices 1 to 15. A view whose id is missing from
   * this map is never stored, so the cast of its slot yields null.
   */
  private static final SparseIntArray sViewsWithIds = new SparseIntArray();
  static {
    sViewsWithIds.put(R.id.editProprietorName, 1);
    sViewsWithIds.put(R.id.editName, 2);
    sViewsWithIds.put(R.id.editAddress, 3);
    sViewsWithIds.put(R.id.editMobileNo, 4);
    sViewsWithIds.put(R.id.editEmail, 5);
    sViewsWithIds.put(R.id.chk_all, 6);
    sViewsWithIds.put(R.id.chk_mobile, 7);
    sViewsWithIds.put(R.id.chk_dth, 8);
    sViewsWithIds.put(R.id.chk_datacard, 9);
    sViewsWithIds.put(R.id.chk_postpaid, 10);
    sViewsWithIds.put(R.id.chk_electricity, 11);
    sViewsWithIds.put(R.id.checkMobileNew, 12);
    sViewsWithIds.put(R.id.checkInsurance, 13);
    sViewsWithIds.put(R.id.btnClear, 14);
    sViewsWithIds.put(R.id.btnSubmit, 15);
  }

  public BeneficiaryFormBinding(DataBindingComponent bindingComponent, View root) {
    this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 16, sIncludes, sViewsWithIds));
  }
  private BeneficiaryFormBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    // Check boxes go in the parent's order, not slot order: slot 13 (R.id.checkInsurance) and slot
    // 12 (R.id.checkMobileNew) come before slot 6 (R.id.chk_all). Slot 1, from
    // R.id.editProprietorName, is the last argument.
    super(bindingComponent, root, 0
        , (android.widget.LinearLayout) bindings[0]
        , (android.widget.Button) bindings[14]
        , (android.widget.Button) bindings[15]
        , (android.widget.CheckBox) bindings[13]
        , (android.widget.CheckBox) bindings[12]
        , (android.widget.CheckBox) bindings[6]
        , (android.widget.CheckBox) bindings[9]
        , (android.widget.CheckBox) bindings[8]
        , (android.widget.CheckBox) bindings[11]
        , (android.widget.CheckBox) bindings[7]
        , (android.widget.CheckBox) bindings[10]
        , (android.widget.EditText) bindings[3]
        , (android.widget.EditText) bindings[5]
        , (android.widget.EditText) bindings[4]
        , (android.widget.EditText) bindings[2]
        , (android.widget.EditText) bindings[1]
        );
    // rootLayout is the parent's field, filled from slot 0; if mapBindings left that slot null,
    // this call throws NullPointerException.
    this.rootLayout.setTag(null);
    setRootTag(root);
    invalidateAll();
  }

  /**
   * Sets only bit 0x1, the single flag this binding uses; requestRebind runs after the lock is
   * released.
   */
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
