/*
 * Declares the eight views of its layout as public final fields, filled once from constructor
 * arguments by a subclass that has already looked the views up.
 */
package in.elneren.databinding;

import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

/**
 * Views of activity_login used by LoginActivity. The mapper creates the subclass ActivityLoginBindingImpl.
 */
public abstract class ActivityLoginBinding extends ViewDataBinding {
  public final Button btnForgotPassword;

  public final Button btnLogin;

  public final ImageView btnShowPassword;

  public final Button btnSignUp;

  public final CheckBox chkRememberMe;

  public final EditText edtPassword;

  public final EditText edtUsername;

  public final TextView txtVersion;

  /**
   * Parameters run in alphabetical field order. The three Buttons share a type, as do the two
   * EditTexts, so a subclass passing them out of order wires the wrong views without an exception.
   */
  protected ActivityLoginBinding(Object _bindingComponent, View _root, int _localFieldCount,
      Button btnForgotPassword, Button btnLogin, ImageView btnShowPassword, Button btnSignUp,
      CheckBox chkRememberMe, EditText edtPassword, EditText edtUsername, TextView txtVersion) {
    super(_bindingComponent, _root, _localFieldCount);
    this.btnForgotPassword = btnForgotPassword;
    this.btnLogin = btnLogin;
    this.btnShowPassword = btnShowPassword;
    this.btnSignUp = btnSignUp;
    this.chkRememberMe = chkRememberMe;
    this.edtPassword = edtPassword;
    this.edtUsername = edtUsername;
    this.txtVersion = txtVersion;
  }
}
