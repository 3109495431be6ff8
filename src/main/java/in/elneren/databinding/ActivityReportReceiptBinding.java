/*
 * Holds final references to the nine views of the report receipt screen. Eight text views show the
 * message, pay date, sender, beneficiary name, account number, bank name, transfer type and
 * amount, and a button starts the download. A subclass locates the views and passes them to the
 * protected constructor, which only stores them.
 */
package in.elneren.databinding;

import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

/**
 * Views of activity_report_receipt used by ReportReceiptActivity. The mapper creates the subclass ActivityReportReceiptBindingImpl.
 */
public abstract class ActivityReportReceiptBinding extends ViewDataBinding {
  public final Button btnDownload;

  public final TextView txtAccountNo;

  public final TextView txtAmount;

  public final TextView txtBankName;

  public final TextView txtBenifName;

  public final TextView txtMessage;

  public final TextView txtPayDate;

  public final TextView txtSenderName;

  public final TextView txtTransferType;

  /**
   * Views come in alphabetical field order. The eight TextView parameters would accept one
   * another, so a swapped argument compiles but shows data in the wrong view.
   */
  protected ActivityReportReceiptBinding(Object _bindingComponent, View _root, int _localFieldCount,
      Button btnDownload, TextView txtAccountNo, TextView txtAmount, TextView txtBankName,
      TextView txtBenifName, TextView txtMessage, TextView txtPayDate, TextView txtSenderName,
      TextView txtTransferType) {
    super(_bindingComponent, _root, _localFieldCount);
    this.btnDownload = btnDownload;
    this.txtAccountNo = txtAccountNo;
    this.txtAmount = txtAmount;
    this.txtBankName = txtBankName;
    this.txtBenifName = txtBenifName;
    this.txtMessage = txtMessage;
    this.txtPayDate = txtPayDate;
    this.txtSenderName = txtSenderName;
    this.txtTransferType = txtTransferType;
  }
}
