package in.elneren.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

/**
 * Its constructor hands only the binding component, root and local field count to ViewDataBinding;
 * no app code reads the menu's views through this binding.
 */
public abstract class BaseServiceMenuBinding extends ViewDataBinding {
  /**
   * Twenty-five views in declared order: the ImageView buttons, with the two LinearLayout rows
   * btnPGReport and revlayout among them, then the three TextView labels.
   */
  protected BaseServiceMenuBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView btnAEPS, ImageView btnAEPSReport, ImageView btnBalanceReport,
      ImageView btnBalanceRequestReport, ImageView btnChangeMobileNo, ImageView btnChangePassword,
      ImageView btnCommiStructure, ImageView btnComplaint, ImageView btnComplaintReport,
      ImageView btnDTH, ImageView btnDayReport, ImageView btnHelp, ImageView btnLandline,
      ImageView btnLastransaction, ImageView btnLogout, ImageView btnMobile,
      LinearLayout btnPGReport, ImageView btnPostpaid, ImageView btnSearchNumber,
      ImageView btnStockRequest, ImageView btnUserProfile, LinearLayout revlayout,
      TextView txtChnMobNo, TextView txtChngpassword, TextView txtTrxReport) {
    super(_bindingComponent, _root, _localFieldCount);
  }
}
