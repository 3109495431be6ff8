/*
 * Holds the bank-transfer screen's views as public final fields, so callers reach them directly
 * instead of looking them up. The constructor forwards the binding component, root and local field
 * count to ViewDataBinding, then assigns the widgets it keeps; subclasses supply them already cast
 * from their bindings array.
 */
package in.elneren.databinding;

import android.view.View;
import android.widget.AutoCompleteTextView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

public abstract class BaseBankTransferBinding extends ViewDataBinding {
  public final LinearLayout detailLayout;

  public final LinearLayout laySender;

  public final LinearLayout rootLayout;

  public final Button btnAdd;

  public final EditText editAccountNumber;

  public final AutoCompleteTextView editBankName;

  public final EditText editBeneficiaryName;

  public final EditText editIfsc;

  public final EditText editSenderName;

  public final TextView txtBankName;

  public final TextView txtBranchName;

  public final TextView txtCity;

  public final TextView txtState;

  /**
   * Each field is set only here, by parameter position, so a subclass must pass views in exactly
   * this sequence. Two arguments of the same type, such as the five TextViews, can be swapped
   * without a compile error. _localFieldCount sizes ViewDataBinding's table of observed local
   * fields, and BankTransferBinding passes 0.
   */
  protected BaseBankTransferBinding(Object _bindingComponent, View _root, int _localFieldCount,
      LinearLayout detailLayout, LinearLayout laySender, LinearLayout rootLayout, Button btnAdd,
      Button btnClear, EditText editAccountNumber, AutoCompleteTextView editBankName,
      EditText editBeneficiaryName, EditText editIfsc, EditText editSenderName, TextView txtAddress,
      TextView txtBankName, TextView txtBranchName, TextView txtCity, TextView txtState) {
    super(_bindingComponent, _root, _localFieldCount);
    this.detailLayout = detailLayout;
    this.laySender = laySender;
    this.rootLayout = rootLayout;
    this.btnAdd = btnAdd;
    this.editAccountNumber = editAccountNumber;
    this.editBankName = editBankName;
    this.editBeneficiaryName = editBeneficiaryName;
    this.editIfsc = editIfsc;
    this.editSenderName = editSenderName;
    this.txtBankName = txtBankName;
    this.txtBranchName = txtBranchName;
    this.txtCity = txtCity;
    this.txtState = txtState;
  }
}
