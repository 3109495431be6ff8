/*
 * Holds final references to the signup form's views: name, mobile number, email and address
 * inputs, the layout around the name input, and clear and submit buttons. A subclass finds them
 * and passes them to the protected constructor, which stores them and nothing more.
 */
package in.elneren.databinding;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import androidx.databinding.ViewDataBinding;
import com.google.android.material.textfield.TextInputLayout;

/**
 * Views of activity_signup used by SignUpActivity. The mapper creates the subclass ActivitySignupBindingImpl.
 */
public abstract class ActivitySignupBinding extends ViewDataBinding {
  public final Button btnClear;

  public final Button btnSubmit;

  public final EditText editAddress;

  public final EditText editEmail;

  public final EditText editMobileNo;

  public final EditText editName;

  public final TextInputLayout layoutName;

  /**
   * Parameters come in alphabetical field order. The four EditText parameters would accept one
   * another, so a subclass must match positions exactly.
   */
  protected ActivitySignupBinding(Object _bindingComponent, View _root, int _localFieldCount,
      Button btnClear, Button btnSubmit, EditText editAddress, EditText editEmail,
      EditText editMobileNo, EditText editName, TextInputLayout layoutName) {
    super(_bindingComponent, _root, _localFieldCount);
    this.btnClear = btnClear;
    this.btnSubmit = btnSubmit;
    this.editAddress = editAddress;
    this.editEmail = editEmail;
    this.editMobileNo = editMobileNo;
    this.editName = editName;
    this.layoutName = layoutName;
  }
}
