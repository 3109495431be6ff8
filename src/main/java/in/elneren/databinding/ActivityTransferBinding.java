/*
 * Holds final references to the transfer screen's views: recipient name, account number, bank,
 * IFSC and a NEFT-only label, a transfer type spinner, an amount input and a transfer button. A
 * subclass finds them and passes them to the protected constructor, which only assigns them.
 */
package in.elneren.databinding;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

/**
 * Views of activity_transfer used by TransferActivity. The mapper creates the subclass ActivityTransferBindingImpl.
 */
public abstract class ActivityTransferBinding extends ViewDataBinding {
  public final Button btnTransfer;

  public final EditText editAmount;

  public final TextView neftOnlyView;

  public final Spinner spinnerTransferType;

  public final TextView txtAccNo;

  public final TextView txtBankName;

  public final TextView txtIfsc;

  public final TextView txtName;

  /**
   * Parameters follow alphabetical field order. The five TextView parameters accept one another,
   * so a swap compiles but shows the wrong detail.
   */
  protected ActivityTransferBinding(Object _bindingComponent, View _root, int _localFieldCount,
      Button btnTransfer, EditText editAmount, TextView neftOnlyView, Spinner spinnerTransferType,
      TextView txtAccNo, TextView txtBankName, TextView txtIfsc, TextView txtName) {
    super(_bindingComponent, _root, _localFieldCount);
    this.btnTransfer = btnTransfer;
    this.editAmount = editAmount;
    this.neftOnlyView = neftOnlyView;
    this.spinnerTransferType = spinnerTransferType;
    this.txtAccNo = txtAccNo;
    this.txtBankName = txtBankName;
    this.txtIfsc = txtIfsc;
    this.txtName = txtName;
  }
}
