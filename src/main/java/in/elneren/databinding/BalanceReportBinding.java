/*
 * Exposes five views as public final fields: two EditTexts, a Spinner, a LinearLayout and a search
 * Button. A subclass constructor supplies them once, and no binding logic lives here.
 */
package in.elneren.databinding;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.Spinner;

import androidx.databinding.ViewDataBinding;

/**
 * Views of activity_balance_report used by BalanceReportActivity. The mapper creates the subclass ActivityBalanceReportBinding.
 */
public abstract class BalanceReportBinding extends ViewDataBinding {
  public final Button btnSearch;

  public final EditText etFromDate;

  public final EditText etToDate;

  public final LinearLayout optionRow;

  public final Spinner spinnerOption;

  protected BalanceReportBinding(Object _bindingComponent, View _root, int _localFieldCount,
      Button btnSearch, EditText etFromDate, EditText etToDate, LinearLayout optionRow,
      Spinner spinnerOption) {
    // Fields are set only here, in parameter order, so the subclass must pass each view to the
    // parameter of the same name.
    super(_bindingComponent, _root, _localFieldCount);
    this.btnSearch = btnSearch;
    this.etFromDate = etFromDate;
    this.etToDate = etToDate;
    this.optionRow = optionRow;
    this.spinnerOption = spinnerOption;
  }
}
