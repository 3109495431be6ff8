/*
 * Exposes the views of a sender search screen as final fields: the sender number input, an
 * add-beneficiary button and the beneficiary list. A concrete binding assigns them once through
 * the constructor. The fragment reads them directly to take the number and show the list.
 */
package in.elneren.databinding;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

/**
 * Views of activity_search_number2 used by GetSenderDetailsFragment. The mapper creates the subclass ActivitySearchNumber2Binding.
 */
public abstract class SearchNumberBinding extends ViewDataBinding {
  public final Button btnAddBeneficiary;

  public final EditText editSenderNumber;

  public final RecyclerView recyclerBeneficiary;

  /**
   * The arguments are stored in the order given; each view has a distinct type, so a wrong order
   * would not compile.
   */
  protected SearchNumberBinding(Object _bindingComponent, View _root, int _localFieldCount,
      Button btnAddBeneficiary, EditText editSenderNumber, RecyclerView recyclerBeneficiary) {
    super(_bindingComponent, _root, _localFieldCount);
    this.btnAddBeneficiary = btnAddBeneficiary;
    this.editSenderNumber = editSenderNumber;
    this.recyclerBeneficiary = recyclerBeneficiary;
  }
}
