/*
 * Exposes a date-range list screen's show button, RecyclerView and from/to date TextViews as
 * public final fields, assigned once in the constructor after ViewDataBinding is initialised.
 */
package in.elneren.databinding;

import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

public abstract class BaseDateListBinding extends ViewDataBinding {
  public final Button btnShow;

  public final RecyclerView listView;

  public final TextView txtFromDate;

  public final TextView txtToDate;

  /**
   * The two TextView parameters share a type, so txtFromDate and txtToDate could be swapped
   * without the compiler noticing.
   */
  protected BaseDateListBinding(Object _bindingComponent, View _root, int _localFieldCount,
      Button btnShow, RecyclerView listView, TextView txtFromDate, TextView txtToDate) {
    super(_bindingComponent, _root, _localFieldCount);
    this.btnShow = btnShow;
    this.listView = listView;
    this.txtFromDate = txtFromDate;
    this.txtToDate = txtToDate;
  }
}
