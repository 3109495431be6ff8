/*
 * Wraps an inflated bank-transfer layout. The public constructor has ViewDataBinding.mapBindings
 * walk the root into a 15-slot array. The private one casts each slot and passes it to
 * BaseBankTransferBinding in that class's parameter order, then tags the root and schedules a
 * first rebind. No expressions are bound, so the only shared state is mDirtyFlags, which is read
 * and written under the instance lock.
 */
package in.elneren.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.ViewDataBinding;
import androidx.databinding.DataBindingComponent;

import in.elneren.R;

public class BankTransferBinding extends BaseBankTransferBinding {
  private static final ViewDataBinding.IncludedLayouts sIncludes = null;

  private static final SparseIntArray sViewsWithIds = new SparseIntArray();
  static {
    sViewsWithIds.put(R.id.LaySender, 1);
    sViewsWithIds.put(R.id.editSenderName, 2);
    sViewsWithIds.put(R.id.editBenifName, 3);
    sViewsWithIds.put(R.id.editAccNo, 4);
    sViewsWithIds.put(R.id.editIFSC, 5);
    sViewsWithIds.put(R.id.editBankName, 6);
    sViewsWithIds.put(R.id.txtBankName, 7);
    sViewsWithIds.put(R.id.DetailLayout, 8);
    sViewsWithIds.put(R.id.txtBranchName, 9);
    sViewsWithIds.put(R.id.txtAddress, 10);
    sViewsWithIds.put(R.id.txtCity, 11);
    sViewsWithIds.put(R.id.txtState, 12);
    sViewsWithIds.put(R.id.btnClear, 13);
    sViewsWithIds.put(R.id.btnAdd, 14);
  }

  public BankTransferBinding(DataBindingComponent bindingComponent, View root) {
    // 15 is one past the highest slot, 14; a slot at or above the count would fall outside the
    // array mapBindings fills.
    this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 15, sIncludes, sViewsWithIds));
  }
  private BankTransferBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    // Arguments follow the parent's parameter order, not slot order: slot 8 comes first as
    // detailLayout and slot 1 second as laySender. A view of another type than its cast throws
    // ClassCastException here.
    super(bindingComponent, root, 0
        , (android.widget.LinearLayout) bindings[8]
        , (android.widget.LinearLayout) bindings[1]
        , (android.widget.LinearLayout) bindings[0]
        , (android.widget.Button) bindings[14]
        , (android.widget.Button) bindings[13]
        , (android.widget.EditText) bindings[4]
        , (android.widget.AutoCompleteTextView) bindings[6]
        , (android.widget.EditText) bindings[3]
        , (android.widget.EditText) bindings[5]
        , (android.widget.EditText) bindings[2]
        , (android.widget.TextView) bindings[10]
        , (android.widget.TextView) bindings[7]
        , (android.widget.TextView) bindings[9]
        , (android.widget.TextView) bindings[11]
        , (android.widget.TextView) bindings[12]
        );
    this.rootLayout.setTag(null);
    setRootTag(root);
    // The all-ones field initializer has already run, because instance initializers run right
    // after super() returns. invalidateAll lowers the flag to 0x1 and requests a rebind, so a
    // fresh binding reports a pending rebind until executeBindings clears it.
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
