/*
 * Exposes the views of a dashboard report fragment as final fields: date range inputs, a type
 * spinner, a search button, two action buttons and two layouts that can be shown or hidden. A
 * concrete subclass sets every field once through the constructor. The fragment reads the filters
 * from these fields and toggles the layouts directly.
 */
package in.elneren.databinding;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.Spinner;

import androidx.databinding.ViewDataBinding;

/**
 * Views of fragment_distributor_admin_dashboard used by BalanceReportFragment. The mapper creates the subclass FragmentDistributorAdminDashboardBinding.
 */
public abstract class ReportBinding extends ViewDataBinding {
  public final Button balanceTransferButton;

  public final LinearLayout fosRestrictedLayout;

  public final EditText fromDateText;

  public final LinearLayout hiddenLayout;

  public final Button searchButton;

  public final EditText toDateText;

  public final Spinner typeSpinner;

  public final Button userActivationButton;

  /**
   * The constructor stores the views in the exact order received. fromDateText and toDateText are
   * both EditText, and the two LinearLayouts share a type, so a swapped argument would compile
   * without error.
   */
  protected ReportBinding(Object _bindingComponent, View _root, int _localFieldCount,
      Button balanceTransferButton, LinearLayout fosRestrictedLayout, EditText fromDateText,
      LinearLayout hiddenLayout, Button searchButton, EditText toDateText, Spinner typeSpinner,
      Button userActivationButton) {
    super(_bindingComponent, _root, _localFieldCount);
    this.balanceTransferButton = balanceTransferButton;
    this.fosRestrictedLayout = fosRestrictedLayout;
    this.fromDateText = fromDateText;
    this.hiddenLayout = hiddenLayout;
    this.searchButton = searchButton;
    this.toDateText = toDateText;
    this.typeSpinner = typeSpinner;
    this.userActivationButton = userActivationButton;
  }
}
