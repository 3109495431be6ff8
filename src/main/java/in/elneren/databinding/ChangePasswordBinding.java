/*
 * Exposes the seven views of a password change form as public final fields, set once by a
 * subclass: three password EditTexts, one ImageView per password field, and a submit Button.
 */
package in.elneren.databinding;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;

import androidx.databinding.ViewDataBinding;

/**
 * Views of activity_change_password used by ChangePasswordActivity and ChangeInitialPassword. The mapper creates the subclass ActivityChangePasswordBinding.
 */
public abstract class ChangePasswordBinding extends ViewDataBinding {
  public final Button btnChangePassword;

  public final EditText editConfirmPassword;

  public final EditText editNewPassword;

  public final EditText editOldPassword;

  /**
   * Paired by name with editConfirmPassword, as imgShowNewPassword and imgShowOldPassword are with
   * the other two inputs.
   */
  public final ImageView imgShowConfirmPassword;

  public final ImageView imgShowNewPassword;

  public final ImageView imgShowOldPassword;

  protected ChangePasswordBinding(Object _bindingComponent, View _root, int _localFieldCount,
      Button btnChangePassword, EditText editConfirmPassword, EditText editNewPassword,
      EditText editOldPassword, ImageView imgShowConfirmPassword, ImageView imgShowNewPassword,
      ImageView imgShowOldPassword) {
    // The three EditText parameters share a type, so a subclass passing them out of order would
    // compile yet read the wrong password.
    super(_bindingComponent, _root, _localFieldCount);
    this.btnChangePassword = btnChangePassword;
    this.editConfirmPassword = editConfirmPassword;
    this.editNewPassword = editNewPassword;
    this.editOldPassword = editOldPassword;
    this.imgShowConfirmPassword = imgShowConfirmPassword;
    this.imgShowNewPassword = imgShowNewPassword;
    this.imgShowOldPassword = imgShowOldPassword;
  }
}
