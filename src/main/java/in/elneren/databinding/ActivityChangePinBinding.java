/*
 * Declares the five views of its layout as public final fields, set once from constructor
 * arguments that a subclass supplies after mapping the view tree.
 */
package in.elneren.databinding;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

/**
 * Views of activity_change_pin used by ChangePinActivity. The mapper creates the subclass ActivityChangePinBindingImpl.
 */
public abstract class ActivityChangePinBinding extends ViewDataBinding {
  public final Button btnChangePin;

  public final EditText editConfirmPin;

  public final EditText editNewPin;

  public final EditText editOldPin;

  public final TextView forgotPin;

  /**
   * The three EditText parameters share a type, so callers must pass them in exactly this order or
   * the fields get the wrong views.
   */
  protected ActivityChangePinBinding(Object _bindingComponent, View _root, int _localFieldCount,
      Button btnChangePin, EditText editConfirmPin, EditText editNewPin, EditText editOldPin,
      TextView forgotPin) {
    super(_bindingComponent, _root, _localFieldCount);
    this.btnChangePin = btnChangePin;
    this.editConfirmPin = editConfirmPin;
    this.editNewPin = editNewPin;
    this.editOldPin = editOldPin;
    this.forgotPin = forgotPin;
  }
}
