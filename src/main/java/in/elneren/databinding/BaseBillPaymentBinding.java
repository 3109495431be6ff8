/*
 * Exposes a bill-payment screen's views as public final fields. The constructor forwards the
 * binding component, root and local field count to ViewDataBinding, then stores the views under
 * field names that often differ from the parameter names. A parameter is therefore matched by its
 * position, not by its name. BillPaymentBinding passes the views cast from its bindings array.
 */
package in.elneren.databinding;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.Spinner;

import androidx.databinding.ViewDataBinding;

/**
 * etBillingUnit, etConsumerName, etDueDate and etProcessingCycle are typed EditText, not TextView, matching
 * the casts in BillPaymentBinding.
 */
public abstract class BaseBillPaymentBinding extends ViewDataBinding {
  public final LinearLayout layoutBillDetails;

  public final Button btnClear;

  public final Button btnPay;

  public final Button btnFetchBill;

  public final EditText etConsumerNo;

  public final EditText etMobileNo;

  public final EditText etAmount;

  public final LinearLayout layoutConsumerInfo;

  public final LinearLayout layoutBillInfo;

  public final EditText etBillingUnit;

  public final EditText etConsumerName;

  public final EditText etDueDate;

  public final EditText etProcessingCycle;

  /**
   * Parameter-to-field mapping: layViewDetails goes to layoutBillDetails, btnView to btnFetchBill,
   * editCustomerMobileNumber to etMobileNo, layoutBillingUnit to layoutConsumerInfo, layoutPCycle
   * to layoutBillInfo and txtConsName to etConsumerName. The other txt parameters are likewise
   * assigned to et fields.
   */
  protected BaseBillPaymentBinding(Object _bindingComponent, View _root, int _localFieldCount,
      LinearLayout layView, LinearLayout layViewDetails, Button btnClear, Button btnPay,
      Button btnView, EditText editConsumerNo, EditText editCustomerMobileNumber,
      EditText editAmount, LinearLayout layoutBillingUnit, LinearLayout layoutPCycle,
      Spinner spSelectOp, EditText txtBillingUnit, EditText txtConsName, EditText txtDueDate,
      EditText txtPCycle) {
    super(_bindingComponent, _root, _localFieldCount);
    this.layoutBillDetails = layViewDetails;
    this.btnClear = btnClear;
    this.btnPay = btnPay;
    this.btnFetchBill = btnView;
    this.etConsumerNo = editConsumerNo;
    this.etMobileNo = editCustomerMobileNumber;
    this.etAmount = editAmount;
    this.layoutConsumerInfo = layoutBillingUnit;
    this.layoutBillInfo = layoutPCycle;
    this.etBillingUnit = txtBillingUnit;
    this.etConsumerName = txtConsName;
    this.etDueDate = txtDueDate;
    this.etProcessingCycle = txtPCycle;
  }
}
