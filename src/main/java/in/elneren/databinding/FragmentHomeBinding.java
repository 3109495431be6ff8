/*
 * Exposes two views of a home screen as public final fields, set once by a subclass: a balance
 * TextView and a RecyclerView of transactions.
 */
package in.elneren.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

/**
 * Views of fragment_home used by HomeFragment. The mapper creates the subclass FragmentHomeBindingImpl.
 */
public abstract class FragmentHomeBinding extends ViewDataBinding {
  public final TextView balanceText;

  /**
   * Empty until a caller attaches an adapter and a layout manager.
   */
  public final RecyclerView transactionList;

  protected FragmentHomeBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView balanceText, RecyclerView transactionList) {
    super(_bindingComponent, _root, _localFieldCount);
    this.balanceText = balanceText;
    this.transactionList = transactionList;
  }
}
