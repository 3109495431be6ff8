/*
 * Exposes a number-search screen's show button, search input and result RecyclerView as public
 * final fields. They are set once in the constructor, after ViewDataBinding receives the
 * component, root and local field count.
 */
package in.elneren.databinding;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

public abstract class BaseNumberSearchBinding extends ViewDataBinding {
  public final Button btnShow;

  public final EditText editSearchNumber;

  public final RecyclerView listView;

  protected BaseNumberSearchBinding(Object _bindingComponent, View _root, int _localFieldCount,
      Button btnShow, EditText editSearchNumber, RecyclerView listView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.btnShow = btnShow;
    this.editSearchNumber = editSearchNumber;
    this.listView = listView;
  }
}
