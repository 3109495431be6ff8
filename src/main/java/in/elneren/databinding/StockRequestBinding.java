/*
 * Exposes the views of a stock request form as final fields: amount, remark and UTR inputs, three
 * spinners for balance type, bank and payment mode, two text views and a submit button. A concrete
 * binding sets them once through the constructor. The activity reads the spinner choices and
 * inputs directly when submitting.
 */
package in.elneren.databinding;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

/**
 * Views of activity_stock_request used by StockRequestActivity. The mapper creates the subclass ActivityStockRequestBinding.
 */
public abstract class StockRequestBinding extends ViewDataBinding {
  public final Button btnSubmit;

  public final EditText editAmount;

  public final TextView editBankDetails;

  public final EditText editRemark;

  public final EditText editUtr;

  public final Spinner spBalanceType;

  public final Spinner spBank;

  public final Spinner spPaymentMode;

  public final TextView txtRequestTo;

  /**
   * Three EditText and three Spinner parameters sit next to each other, so the subclass must pass
   * them in exactly this order or the values land in the wrong views.
   */
  protected StockRequestBinding(Object _bindingComponent, View _root, int _localFieldCount,
      Button btnSubmit, EditText editAmount, TextView editBankDetails, EditText editRemark,
      EditText editUtr, Spinner spBalanceType, Spinner spBank, Spinner spPaymentMode,
      TextView txtRequestTo) {
    super(_bindingComponent, _root, _localFieldCount);
    this.btnSubmit = btnSubmit;
    this.editAmount = editAmount;
    this.editBankDetails = editBankDetails;
    this.editRemark = editRemark;
    this.editUtr = editUtr;
    this.spBalanceType = spBalanceType;
    this.spBank = spBank;
    this.spPaymentMode = spPaymentMode;
    this.txtRequestTo = txtRequestTo;
  }
}
