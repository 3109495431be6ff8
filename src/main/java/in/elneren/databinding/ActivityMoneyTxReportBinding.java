/*
 * Holds final references to the seven views of the money transaction report screen: two date
 * inputs, two date labels, a search and a submit button, and a result list. Callers use these
 * fields instead of looking views up by id. A subclass finds the views and passes them to the
 * protected constructor, which only stores them.
 */
package in.elneren.databinding;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

/**
 * Views of activity_money_tx_report used by MoneyTxReportActivity and MoneyTransferReportActivity. The mapper creates the subclass ActivityMoneyTxReportBindingImpl.
 */
public abstract class ActivityMoneyTxReportBinding extends ViewDataBinding {
  public final Button btnSearch;

  public final Button btnSubmit;

  public final EditText editFromDate;

  public final EditText editToDate;

  public final RecyclerView recyclerView;

  public final TextView txtFromDate;

  public final TextView txtToDate;

  /**
   * Views arrive in alphabetical field order. A subclass that swapped the two Buttons or the two
   * EditTexts would still compile but would wire the wrong views.
   */
  protected ActivityMoneyTxReportBinding(Object _bindingComponent, View _root, int _localFieldCount,
      Button btnSearch, Button btnSubmit, EditText editFromDate, EditText editToDate,
      RecyclerView recyclerView, TextView txtFromDate, TextView txtToDate) {
    super(_bindingComponent, _root, _localFieldCount);
    this.btnSearch = btnSearch;
    this.btnSubmit = btnSubmit;
    this.editFromDate = editFromDate;
    this.editToDate = editToDate;
    this.recyclerView = recyclerView;
    this.txtFromDate = txtFromDate;
    this.txtToDate = txtToDate;
  }
}
