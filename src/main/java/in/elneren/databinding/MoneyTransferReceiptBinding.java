/*
 * Holds the views of a money-transfer receipt screen as public final fields. A concrete binding
 * sets them once through the protected constructor. The subclass maps the inflated layout and
 * passes the root, its slot count and every view in the constructor's order. The base
 * ViewDataBinding keeps the root and the listener slots. The fields never change after
 * construction, so callers read them directly to fill in receipt values and to wire the save and
 * share buttons.
 */
package in.elneren.databinding;

import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

/**
 * Views of activity_money_tx_report_receipt used by MoneyTransferReceiptActivity. The mapper creates the subclass ActivityMoneyTxReportReceiptBinding.
 */
public abstract class MoneyTransferReceiptBinding extends ViewDataBinding {
  public final TextView accountText;

  public final TextView amountText;

  public final TextView bankText;

  public final Button btnSave;

  public final Button btnShare;

  public final TextView chargesText;

  public final TextView dateText;

  public final TextView fundsTransferText;

  public final TextView recipientText;

  public final TextView remarkText;

  public final TextView rrnText;

  public final TextView senderText;

  public final TextView statusText;

  public final TextView timeText;

  public final TextView transactionIdText;

  /**
   * The parameter order must match the subclass's call exactly. Most arguments share the type
   * TextView, so a swapped pair would still compile and put text into the wrong view.
   */
  protected MoneyTransferReceiptBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView accountText, TextView amountText, TextView bankText, Button btnSave, Button btnShare,
      TextView chargesText, TextView dateText, TextView fundsTransferText, TextView recipientText,
      TextView remarkText, TextView rrnText, TextView senderText, TextView statusText,
      TextView timeText, TextView transactionIdText) {
    super(_bindingComponent, _root, _localFieldCount);
    this.accountText = accountText;
    this.amountText = amountText;
    this.bankText = bankText;
    this.btnSave = btnSave;
    this.btnShare = btnShare;
    this.chargesText = chargesText;
    this.dateText = dateText;
    this.fundsTransferText = fundsTransferText;
    this.recipientText = recipientText;
    this.remarkText = remarkText;
    this.rrnText = rrnText;
    this.senderText = senderText;
    this.statusText = statusText;
    this.timeText = timeText;
    this.transactionIdText = transactionIdText;
  }
}
