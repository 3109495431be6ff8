/*
 * Exposes ten views of a DTH recharge form as public final fields, set once by a subclass. They
 * are number and amount EditTexts, an operator Spinner, four action Buttons, a plan description
 * area and a RecyclerView.
 */
package in.elneren.databinding;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

/**
 * Views of fragment_dth used by DthRechargeFragment. The mapper creates the subclass FragmentDthBinding.
 */
public abstract class DthRechargeBinding extends ViewDataBinding {
  public final Button btnClear;

  public final Button btnROffer;

  public final Button btnRecharge;

  public final Button btnViewPlan;

  public final EditText editAmount;

  public final EditText editNumber;

  public final LinearLayout layoutPlanDesc;

  /**
   * It is a RecyclerView, so rows appear only after a caller sets an adapter and a layout manager.
   */
  public final RecyclerView listViewInPrepaid;

  public final TextView planDescription;

  public final Spinner spOperator;

  protected DthRechargeBinding(Object _bindingComponent, View _root, int _localFieldCount,
      Button btnClear, Button btnROffer, Button btnRecharge, Button btnViewPlan,
      EditText editAmount, EditText editNumber, LinearLayout layoutPlanDesc,
      RecyclerView listViewInPrepaid, TextView planDescription, Spinner spOperator) {
    // The four Button parameters come first in alphabetical order, btnClear to btnViewPlan; a
    // subclass that swaps two of them still compiles.
    super(_bindingComponent, _root, _localFieldCount);
    this.btnClear = btnClear;
    this.btnROffer = btnROffer;
    this.btnRecharge = btnRecharge;
    this.btnViewPlan = btnViewPlan;
    this.editAmount = editAmount;
    this.editNumber = editNumber;
    this.layoutPlanDesc = layoutPlanDesc;
    this.listViewInPrepaid = listViewInPrepaid;
    this.planDescription = planDescription;
    this.spOperator = spOperator;
  }
}
