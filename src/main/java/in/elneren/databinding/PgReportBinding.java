/*
 * Exposes the views of a report search screen as final fields: a user picker, a from and to date,
 * a search button, a result list and the row that holds the picker. A concrete binding sets them
 * once through the constructor. Callers read the filters from them, trigger searches and attach
 * the RecyclerView's adapter.
 */
package in.elneren.databinding;

import android.view.View;
import android.widget.AutoCompleteTextView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;

import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

/**
 * Views of activity_p_g_report used by PGReportActivity. The mapper creates the subclass ActivityPgReportBinding.
 */
public abstract class PgReportBinding extends ViewDataBinding {
  public final AutoCompleteTextView autoCompleteUser;

  public final EditText fromDateEdit;

  public final RecyclerView recyclerView;

  public final Button searchButton;

  public final EditText toDateEdit;

  public final LinearLayout userLayout;

  /**
   * The arguments arrive in the order the subclass passes them. The two EditText date fields share
   * a type, so swapping them would compile silently.
   */
  protected PgReportBinding(Object _bindingComponent, View _root, int _localFieldCount,
      AutoCompleteTextView autoCompleteUser, EditText fromDateEdit, RecyclerView recyclerView,
      Button searchButton, EditText toDateEdit, LinearLayout userLayout) {
    super(_bindingComponent, _root, _localFieldCount);
    this.autoCompleteUser = autoCompleteUser;
    this.fromDateEdit = fromDateEdit;
    this.recyclerView = recyclerView;
    this.searchButton = searchButton;
    this.toDateEdit = toDateEdit;
    this.userLayout = userLayout;
  }
}
