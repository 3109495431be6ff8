/*
 * Exposes a beneficiary form's views as public final fields: the container, two buttons, eight
 * check boxes and four text inputs. The constructor passes the binding component, root and local
 * field count to ViewDataBinding, then assigns each kept view. BeneficiaryFormBinding supplies the
 * views cast from its bindings array.
 */
package in.elneren.databinding;

import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.LinearLayout;

import androidx.databinding.ViewDataBinding;

public abstract class BaseBeneficiaryFormBinding extends ViewDataBinding {
  public final LinearLayout rootLayout;

  public final Button btnClear;

  public final Button btnSubmit;

  public final CheckBox checkInsurance;

  public final CheckBox checkMobileNew;

  public final CheckBox chkAll;

  public final CheckBox chkDatacard;

  public final CheckBox chkDth;

  public final CheckBox chkElectricity;

  public final CheckBox chkMobile;

  public final CheckBox chkPostpaid;

  public final EditText editAddress;

  public final EditText editEmail;

  public final EditText editMobileNo;

  public final EditText editName;

  /**
   * Eight CheckBox and five EditText parameters sit side by side, so swapping two of them still
   * compiles but wires the wrong view. Callers must follow this order exactly; for example, chkAll
   * is the sixth view argument, and BeneficiaryFormBinding fills it from slot 6.
   */
  protected BaseBeneficiaryFormBinding(Object _bindingComponent, View _root, int _localFieldCount,
      LinearLayout rootLayout, Button btnClear, Button btnSubmit, CheckBox checkInsurance,
      CheckBox checkMobileNew, CheckBox chkAll, CheckBox chkDatacard, CheckBox chkDth,
      CheckBox chkElectricity, CheckBox chkMobile, CheckBox chkPostpaid, EditText editAddress,
      EditText editEmail, EditText editMobileNo, EditText editName, EditText editProprietorName) {
    super(_bindingComponent, _root, _localFieldCount);
    this.rootLayout = rootLayout;
    this.btnClear = btnClear;
    this.btnSubmit = btnSubmit;
    this.checkInsurance = checkInsurance;
    this.checkMobileNew = checkMobileNew;
    this.chkAll = chkAll;
    this.chkDatacard = chkDatacard;
    this.chkDth = chkDth;
    this.chkElectricity = chkElectricity;
    this.chkMobile = chkMobile;
    this.chkPostpaid = chkPostpaid;
    this.editAddress = editAddress;
    this.editEmail = editEmail;
    this.editMobileNo = editMobileNo;
    this.editName = editName;
  }
}
