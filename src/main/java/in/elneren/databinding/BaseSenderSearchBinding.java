/*
 * Abstract ViewDataBinding base for the sender-search screen. Its constructor takes the component,
 * root and local field count for ViewDataBinding, followed by ten views in a fixed order that
 * SenderSearchBinding supplies cast from its bindings array.
 */
package in.elneren.databinding;

import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

public abstract class BaseSenderSearchBinding extends ViewDataBinding {
  protected BaseSenderSearchBinding(Object _bindingComponent, View _root, int _localFieldCount,
      EditText editSearchNumber, LinearLayout layoutSender, LinearLayout layoutSenderDetails,
      RecyclerView listView, TextView txtAddBeneficiary, TextView txtConsumeLimit,
      TextView txtRemainingLimit, TextView txtSearch, TextView txtSenderMobileNumber,
      TextView txtSenderName) {
    super(_bindingComponent, _root, _localFieldCount);
  }
}
