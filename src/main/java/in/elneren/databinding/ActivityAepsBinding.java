/*
 * An abstract data-binding holder. Its final view fields are filled once by the constructor from
 * views the subclass finds, so they stay fixed for the binding's life.
 */
package in.elneren.databinding;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;

import androidx.databinding.ViewDataBinding;

/**
 * Views of activity_aeps used by AepsActivity. The mapper creates the subclass ActivityAepsBindingImpl.
 */
public abstract class ActivityAepsBinding extends ViewDataBinding {
  public final Button btnCashEnquiry;

  public final Button btnTransaction;

  public final EditText edtAmount;

  public final LinearLayout layoutTransaction;

  /**
   * The argument order must match the order in which the subclass passes its slots;
   * _localFieldCount goes straight to ViewDataBinding.
   */
  protected ActivityAepsBinding(Object _bindingComponent, View _root, int _localFieldCount,
      Button btnCashEnquiry, Button btnTransaction, EditText edtAmount,
      LinearLayout layoutTransaction) {
    super(_bindingComponent, _root, _localFieldCount);
    this.btnCashEnquiry = btnCashEnquiry;
    this.btnTransaction = btnTransaction;
    this.edtAmount = edtAmount;
    this.layoutTransaction = layoutTransaction;
  }
}
