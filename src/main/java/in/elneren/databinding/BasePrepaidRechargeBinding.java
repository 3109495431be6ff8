/*
 * Exposes a prepaid-recharge screen's views as public final fields: four buttons, the number and
 * amount inputs, the operator spinner, the phnBook image, the plan-description row and text, and a
 * RecyclerView. The constructor forwards the binding component, root and local field count to
 * ViewDataBinding, then assigns each kept view. PrepaidRechargeBinding supplies the views cast
 * from its bindings array.
 */
package in.elneren.databinding;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

public abstract class BasePrepaidRechargeBinding extends ViewDataBinding {
  public final Button btnClear;

  public final Button btnROffer;

  public final Button btnRecharge;

  public final Button btnViewPlan;

  public final EditText editAmount;

  public final EditText editNumber;

  public final LinearLayout layoutPlanDesc;

  public final RecyclerView listViewInPrepaid;

  public final ImageView phnBook;

  public final Spinner spOperator;

  public final TextView txtPlanDesc;

  /**
   * Thirteen views arrive in declared parameter order. Arguments of the same type can be swapped
   * without a compile error but then wire the wrong view; btnClear, btnROffer, btnRecharge and
   * btnViewPlan are all Button.
   */
  protected BasePrepaidRechargeBinding(Object _bindingComponent, View _root, int _localFieldCount,
      Button btnClear, Button btnROffer, Button btnRecharge, Button btnViewPlan,
      EditText editAmount, EditText editNumber, LinearLayout layoutPlanDesc,
      RecyclerView listViewInPrepaid, ImageView phnBook, Spinner spOperator,
      SwipeRefreshLayout swipeRefresh, TextView txtBalance, TextView txtPlanDesc) {
    // Java requires the super call first; after it, each final field is assigned exactly once,
    // which the compiler enforces.
    super(_bindingComponent, _root, _localFieldCount);
    this.btnClear = btnClear;
    this.btnROffer = btnROffer;
    this.btnRecharge = btnRecharge;
    this.btnViewPlan = btnViewPlan;
    this.editAmount = editAmount;
    this.editNumber = editNumber;
    this.layoutPlanDesc = layoutPlanDesc;
    this.listViewInPrepaid = listViewInPrepaid;
    this.phnBook = phnBook;
    this.spOperator = spOperator;
    this.txtPlanDesc = txtPlanDesc;
  }
}
