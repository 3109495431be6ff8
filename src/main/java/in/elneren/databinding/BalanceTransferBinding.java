/*
 * Exposes seven views of a transfer form as public final fields, filled once by a subclass
 * constructor: member, amount, remark and search inputs, a balance type Spinner, a RecyclerView
 * and the transfer Button.
 */
package in.elneren.databinding;

import android.view.View;
import android.widget.AutoCompleteTextView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.Spinner;

import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

/**
 * Views of activity_balance_transfer used by BalanceTransferFragment. The mapper creates the subclass ActivityBalanceTransferBinding.
 */
public abstract class BalanceTransferBinding extends ViewDataBinding {
  public final EditText amountInput;

  public final Spinner balanceTypeSpinner;

  /**
   * Being a RecyclerView, it shows nothing until a caller sets an adapter and a layout manager.
   */
  public final RecyclerView downlineRecycler;

  public final AutoCompleteTextView memberInput;

  public final EditText remarkInput;

  public final EditText searchInput;

  public final Button transferButton;

  protected BalanceTransferBinding(Object _bindingComponent, View _root, int _localFieldCount,
      EditText amountInput, Spinner balanceTypeSpinner, RecyclerView downlineRecycler,
      AutoCompleteTextView memberInput, EditText remarkInput, EditText searchInput,
      Button transferButton) {
    // The EditText parameters are not checked against each other, so passing remarkInput and
    // searchInput swapped would compile yet mix up the two fields.
    super(_bindingComponent, _root, _localFieldCount);
    this.amountInput = amountInput;
    this.balanceTypeSpinner = balanceTypeSpinner;
    this.downlineRecycler = downlineRecycler;
    this.memberInput = memberInput;
    this.remarkInput = remarkInput;
    this.searchInput = searchInput;
    this.transferButton = transferButton;
  }
}
