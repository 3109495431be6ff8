/*
 * Exposes nine Buttons of a dashboard screen as public final fields, handed in once by a subclass
 * constructor; five name services and four are numbered ComingSoon buttons.
 */
package in.elneren.databinding;

import android.view.View;
import android.widget.Button;

import androidx.databinding.ViewDataBinding;

/**
 * Views of fragment_dashboard used by DashboardFragment. The mapper creates the subclass FragmentDashboardBinding.
 */
public abstract class DashboardBinding extends ViewDataBinding {
  public final Button dthButton;

  public final Button electricityButton;

  /**
   * The ComingSoon buttons are separate fields; in the constructor they fall in alphabetical
   * order, so fourth comes before second and third.
   */
  public final Button firstComingSoonButton;

  public final Button fourthComingSoonButton;

  public final Button mobileButton;

  public final Button moneyTransferButton;

  public final Button postpaidButton;

  public final Button secondComingSoonButton;

  public final Button thirdComingSoonButton;

  protected DashboardBinding(Object _bindingComponent, View _root, int _localFieldCount,
      Button dthButton, Button electricityButton, Button firstComingSoonButton,
      Button fourthComingSoonButton, Button mobileButton, Button moneyTransferButton,
      Button postpaidButton, Button secondComingSoonButton, Button thirdComingSoonButton) {
    // All nine parameters are Buttons, so only the argument order keeps each field on its own
    // view.
    super(_bindingComponent, _root, _localFieldCount);
    this.dthButton = dthButton;
    this.electricityButton = electricityButton;
    this.firstComingSoonButton = firstComingSoonButton;
    this.fourthComingSoonButton = fourthComingSoonButton;
    this.mobileButton = mobileButton;
    this.moneyTransferButton = moneyTransferButton;
    this.postpaidButton = postpaidButton;
    this.secondComingSoonButton = secondComingSoonButton;
    this.thirdComingSoonButton = thirdComingSoonButton;
  }
}
