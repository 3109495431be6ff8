/*
 * Wraps an inflated bill-payment layout whose root is a FrameLayout kept in this class's own
 * private rootLayout. The public constructor has ViewDataBinding.mapBindings fill sixteen slots.
 * The private one casts slots 1 to 15 for BaseBillPaymentBinding in its parameter order, then
 * casts slot 0, tags the root and calls invalidateAll. mDirtyFlags is the only mutable state and
 * is touched only under the instance lock.
 */
package in.elneren.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;

import androidx.databinding.ViewDataBinding;
import androidx.databinding.DataBindingComponent;

import in.elneren.R;

public class BillPaymentBinding extends BaseBillPaymentBinding {
  private static final ViewDataBinding.IncludedLayouts sIncludes = null;

  private static final SparseIntArray sViewsWithIds = new SparseIntArray();
  static {
    sViewsWithIds.put(R.id.btnView, 1);
    sViewsWithIds.put(R.id.btnPay, 2);
    sViewsWithIds.put(R.id.btnClear, 3);
    sViewsWithIds.put(R.id.LayView, 4);
    sViewsWithIds.put(R.id.editConsumerNo, 5);
    sViewsWithIds.put(R.id.editCustomerMobileNumber, 6);
    sViewsWithIds.put(R.id.spSelectOp, 7);
    sViewsWithIds.put(R.id.LayViewdetails, 8);
    sViewsWithIds.put(R.id.txtConsName, 9);
    sViewsWithIds.put(R.id.layoutBillingUnit, 10);
    sViewsWithIds.put(R.id.txtBillingUnit, 11);
    sViewsWithIds.put(R.id.layoutPCycle, 12);
    sViewsWithIds.put(R.id.txtPCycle, 13);
    sViewsWithIds.put(R.id.txtDueDate, 14);
    sViewsWithIds.put(R.id.edtAmount, 15);
  }
  // views
  private final FrameLayout rootLayout;

  public BillPaymentBinding(DataBindingComponent bindingComponent, View root) {
    // 16 covers slot 0 for the root plus the ids in slots 1 to 15.
    this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 16, sIncludes, sViewsWithIds));
  }
  private BillPaymentBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    // Worked order: the third to fifth view arguments are slots 3, 2 and 1, from R.id.btnClear,
    // R.id.btnPay and R.id.btnView, which the parent stores as btnClear, btnPay and btnFetchBill.
    // Slot 15, from R.id.edtAmount, becomes etAmount.
    super(bindingComponent, root, 0
        , (android.widget.LinearLayout) bindings[4]
        , (android.widget.LinearLayout) bindings[8]
        , (android.widget.Button) bindings[3]
        , (android.widget.Button) bindings[2]
        , (android.widget.Button) bindings[1]
        , (android.widget.EditText) bindings[5]
        , (android.widget.EditText) bindings[6]
        , (android.widget.EditText) bindings[15]
        , (android.widget.LinearLayout) bindings[10]
        , (android.widget.LinearLayout) bindings[12]
        , (android.widget.Spinner) bindings[7]
        , (android.widget.EditText) bindings[11]
        , (android.widget.EditText) bindings[9]
        , (android.widget.EditText) bindings[14]
        , (android.widget.EditText) bindings[13]
        );
    // Slot 0 is cast to FrameLayout here, unlike the LinearLayout roots elsewhere. A root of
    // another type throws ClassCastException before its tag is cleared.
    this.rootLayout = (android.widget.FrameLayout) bindings[0];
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
