/*
 * An abstract binding that holds the seven views of the AEPS report screen: the member picker, the
 * from and to date fields, the search button, the result list and the no-data text. The generated
 * subclass sets them once through the constructor.
 */
package in.elneren.databinding;

import android.view.View;
import android.widget.AutoCompleteTextView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

/**
 * Views of activity_aeps_report used by AepsReportActivity. The mapper creates the subclass ActivityAepsReportBindingImpl.
 */
public abstract class ActivityAepsReportBinding extends ViewDataBinding {
  /**
   * An AutoCompleteTextView, so a member can be picked from suggestions as text is typed.
   */
  public final AutoCompleteTextView acMember;

  public final Button btnSearch;

  public final EditText etFromDate;

  public final EditText etToDate;

  public final LinearLayout layoutMember;

  public final RecyclerView rvAepsReport;

  public final TextView txtNoData;

  /**
   * The argument order must match the order in which the subclass passes its slots; each view is
   * stored once and never replaced.
   */
  protected ActivityAepsReportBinding(Object _bindingComponent, View _root, int _localFieldCount,
      AutoCompleteTextView acMember, Button btnSearch, EditText etFromDate, EditText etToDate,
      LinearLayout layoutMember, RecyclerView rvAepsReport, TextView txtNoData) {
    super(_bindingComponent, _root, _localFieldCount);
    this.acMember = acMember;
    this.btnSearch = btnSearch;
    this.etFromDate = etFromDate;
    this.etToDate = etToDate;
    this.layoutMember = layoutMember;
    this.rvAepsReport = rvAepsReport;
    this.txtNoData = txtNoData;
  }
}
