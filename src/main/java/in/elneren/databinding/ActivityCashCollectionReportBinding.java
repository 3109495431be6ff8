/*
 * Declares the seven views of the report layout as public final fields and fills them from
 * constructor arguments. View lookup, tagging and dirty tracking are left to a subclass.
 */
package in.elneren.databinding;

import android.view.View;
import android.widget.AutoCompleteTextView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;

import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

/**
 * Views of activity_cash_collection_report used by CashCollectionReportActivity. The mapper creates the subclass ActivityCashCollectionReportBindingImpl.
 */
public abstract class ActivityCashCollectionReportBinding extends ViewDataBinding {
  public final AutoCompleteTextView actvDownLine;

  public final Button btnSearch;

  public final EditText edtFromDate;

  public final EditText edtToDate;

  /**
   * layoutDownLine and layoutNoData are both LinearLayout, so their argument order is not checked
   * by type.
   */
  public final LinearLayout layoutDownLine;

  public final LinearLayout layoutNoData;

  public final RecyclerView rvReport;

  /**
   * Parameters come in alphabetical field order, and a subclass must pass the mapped slots in that
   * order. Adding a view therefore needs a new parameter here and a matching cast in the subclass.
   */
  protected ActivityCashCollectionReportBinding(Object _bindingComponent, View _root, int _localFieldCount,
      AutoCompleteTextView actvDownLine, Button btnSearch, EditText edtFromDate, EditText edtToDate,
      LinearLayout layoutDownLine, LinearLayout layoutNoData, RecyclerView rvReport) {
    super(_bindingComponent, _root, _localFieldCount);
    this.actvDownLine = actvDownLine;
    this.btnSearch = btnSearch;
    this.edtFromDate = edtFromDate;
    this.edtToDate = edtToDate;
    this.layoutDownLine = layoutDownLine;
    this.layoutNoData = layoutNoData;
    this.rvReport = rvReport;
  }
}
