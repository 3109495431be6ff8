package in.elneren.databinding;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.Spinner;

import androidx.databinding.ViewDataBinding;

/**
 * txtBillingUnit, txtConsName, txtDueDate and txtPCycle are typed EditText, not TextView, matching
 * the casts in BillPaymentBinding.
 */
public abstract class BaseBillPaymentBinding extends ViewDataBinding {
  public final LinearLayout layViewDetails;

  public final Button btnClear;

  public final Button btnPay;

  public final Button btnView;

  public final EditText editConsumerNo;

  public final EditText editCustomerMobileNumber;

  public final EditText editAmount;

  public final LinearLayout layoutBillingUnit;

  public final LinearLayout layoutPCycle;

  public final EditText txtBillingUnit;

  public final EditText txtConsName;

  public final EditText txtDueDate;

  public final EditText txtPCycle;

  /**
   * Fifteen views in declared order. layView and layViewDetails are both LinearLayout, so swapping
   * them compiles but wires the wrong container.
   */
  protected BaseBillPaymentBinding(Object _bindingComponent, View _root, int _localFieldCount,
      LinearLayout layView, LinearLayout layViewDetails, Button btnClear, Button btnPay,
      Button btnView, EditText editConsumerNo, EditText editCustomerMobileNumber,
      EditText editAmount, LinearLayout layoutBillingUnit, LinearLayout layoutPCycle,
      Spinner spSelectOp, EditText txtBillingUnit, EditText txtConsName, EditText txtDueDate,
      EditText txtPCycle) {
    super(_bindingComponent, _root, _localFieldCount);
    this.layViewDetails = layViewDetails;
    this.btnClear = btnClear;
    this.btnPay = btnPay;
    this.btnView = btnView;
    this.editConsumerNo = editConsumerNo;
    this.editCustomerMobileNumber = editCustomerMobileNumber;
    this.editAmount = editAmount;
    this.layoutBillingUnit = layoutBillingUnit;
    this.layoutPCycle = layoutPCycle;
    this.txtBillingUnit = txtBillingUnit;
    this.txtConsName = txtConsName;
    this.txtDueDate = txtDueDate;
    this.txtPCycle = txtPCycle;
  }
}
