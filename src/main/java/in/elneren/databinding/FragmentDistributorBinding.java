/*
 * Exposes twenty-two views of a distributor menu as public final fields, set once by a subclass
 * such as FragmentDistributorBindingImpl. Nineteen are action Buttons and three are LinearLayout
 * groups whose names tie them to user roles. It only stores references; nothing here changes their
 * visibility.
 */
package in.elneren.databinding;

import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;

import androidx.databinding.ViewDataBinding;

/**
 * Views of fragment_distributor used by DistributorFragment. The mapper creates the subclass FragmentDistributorBindingImpl.
 */
public abstract class FragmentDistributorBinding extends ViewDataBinding {
  public final Button balanceReport;

  public final Button balanceReverse;

  public final Button changeMobileNumber;

  public final Button changePassword;

  public final Button commissionStructure;

  public final Button complaintReport;

  public final Button downlineList;

  /**
   * goneForAdmin, goneForDistributor and hiddenForDistributor are the only LinearLayouts; whatever
   * visibility they are given applies to every view inside them.
   */
  public final LinearLayout goneForAdmin;

  public final LinearLayout goneForDistributor;

  public final Button help;

  public final LinearLayout hiddenForDistributor;

  public final Button logout;

  public final Button searchNumber;

  public final Button stockReport;

  public final Button stockRequest;

  public final Button userProfile;

  /**
   * From purchaseReport on, fields and parameters leave the alphabetical order of the first
   * sixteen, so a subclass must follow the listed order, not sort it.
   */
  public final Button purchaseReport;

  public final Button cashCollection;

  public final Button cashCollectionReport;

  public final Button aepsReport;

  public final Button pgReport;

  public final Button changePin;

  protected FragmentDistributorBinding(Object _bindingComponent, View _root, int _localFieldCount,
      Button balanceReport, Button balanceReverse, Button changeMobileNumber, Button changePassword,
      Button commissionStructure, Button complaintReport, Button downlineList,
      LinearLayout goneForAdmin, LinearLayout goneForDistributor, Button help,
      LinearLayout hiddenForDistributor, Button logout, Button searchNumber, Button stockReport,
      Button stockRequest, Button userProfile, Button purchaseReport, Button cashCollection,
      Button cashCollectionReport, Button aepsReport, Button pgReport, Button changePin) {
    // Nineteen Button parameters share a type, so a misplaced argument compiles and quietly
    // attaches the field to the wrong button.
    super(_bindingComponent, _root, _localFieldCount);
    this.balanceReport = balanceReport;
    this.balanceReverse = balanceReverse;
    this.changeMobileNumber = changeMobileNumber;
    this.changePassword = changePassword;
    this.commissionStructure = commissionStructure;
    this.complaintReport = complaintReport;
    this.downlineList = downlineList;
    this.goneForAdmin = goneForAdmin;
    this.goneForDistributor = goneForDistributor;
    this.help = help;
    this.hiddenForDistributor = hiddenForDistributor;
    this.logout = logout;
    this.searchNumber = searchNumber;
    this.stockReport = stockReport;
    this.stockRequest = stockRequest;
    this.userProfile = userProfile;
    this.purchaseReport = purchaseReport;
    this.cashCollection = cashCollection;
    this.cashCollectionReport = cashCollectionReport;
    this.aepsReport = aepsReport;
    this.pgReport = pgReport;
    this.changePin = changePin;
  }
}
