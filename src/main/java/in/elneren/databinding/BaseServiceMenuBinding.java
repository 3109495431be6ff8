/*
 * Exposes thirty menu views as public final fields, so callers can reach them without
 * findViewById. A subclass constructor pulls the views out of its binding slots and passes them in
 * the fixed parameter order below. Each one is stored under the field of the same name and never
 * reassigned.
 */
package in.elneren.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

/**
 * Views of fragment_retailer used by RechargeMoreFragment. The mapper creates the subclass ServiceMenuBinding.
 */
public abstract class BaseServiceMenuBinding extends ViewDataBinding {
  /**
   * Every btn field except btnPGReport is an ImageView, so click handling set on it acts on the
   * icon view itself.
   */
  public final ImageView btnAEPS;

  public final ImageView btnAEPSReport;

  public final ImageView btnBalanceReport;

  public final ImageView btnBalanceRequestReport;

  public final ImageView btnChangeMobileNo;

  public final ImageView btnChangePassword;

  public final ImageView btnCommiStructure;

  public final ImageView btnComplaint;

  public final ImageView btnComplaintReport;

  public final ImageView btnDTH;

  public final ImageView btnDayReport;

  public final ImageView btnHelp;

  public final ImageView btnLandline;

  public final ImageView btnLastransaction;

  public final ImageView btnLogout;

  public final ImageView btnMobile;

  /**
   * Unlike its btn neighbours this is a LinearLayout, so ImageView calls such as setImageResource
   * are not available on it.
   */
  public final LinearLayout btnPGReport;

  public final ImageView btnPostpaid;

  public final ImageView btnSearchNumber;

  public final ImageView btnStockRequest;

  public final ImageView btnUserProfile;

  /**
   * Also a LinearLayout; with btnPGReport it is one of only two non-ImageView containers among the
   * fields.
   */
  public final LinearLayout revlayout;

  /**
   * First of three TextView labels; these take text rather than images, and txtChngpassword and
   * txtTrxReport follow it.
   */
  public final TextView txtChnMobNo;

  public final TextView txtChngpassword;

  public final TextView txtTrxReport;

  /**
   * This field and the four after it are declared, and passed to the constructor, after the
   * TextView labels rather than among the other ImageView buttons.
   */
  public final ImageView btnPurchaseReport;

  public final ImageView btnCashCollectionReport;

  public final ImageView btnDmtReport;

  public final ImageView btnTransferReport;

  public final ImageView btnChangePin;

  /**
   * Thirty views in declared order: the ImageView buttons, with the two LinearLayout rows
   * btnPGReport and revlayout among them, then the three TextView labels, then the five report and
   * PIN buttons.
   */
  protected BaseServiceMenuBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView btnAEPS, ImageView btnAEPSReport, ImageView btnBalanceReport,
      ImageView btnBalanceRequestReport, ImageView btnChangeMobileNo, ImageView btnChangePassword,
      ImageView btnCommiStructure, ImageView btnComplaint, ImageView btnComplaintReport,
      ImageView btnDTH, ImageView btnDayReport, ImageView btnHelp, ImageView btnLandline,
      ImageView btnLastransaction, ImageView btnLogout, ImageView btnMobile,
      LinearLayout btnPGReport, ImageView btnPostpaid, ImageView btnSearchNumber,
      ImageView btnStockRequest, ImageView btnUserProfile, LinearLayout revlayout,
      TextView txtChnMobNo, TextView txtChngpassword, TextView txtTrxReport,
      ImageView btnPurchaseReport, ImageView btnCashCollectionReport, ImageView btnDmtReport,
      ImageView btnTransferReport, ImageView btnChangePin) {
    // Parameters of the same type can be swapped without a compile error, so a subclass passing
    // btnDTH where btnDayReport belongs would wire listeners to the wrong view; the order here is
    // the contract.
    super(_bindingComponent, _root, _localFieldCount);
    this.btnAEPS = btnAEPS;
    this.btnAEPSReport = btnAEPSReport;
    this.btnBalanceReport = btnBalanceReport;
    this.btnBalanceRequestReport = btnBalanceRequestReport;
    this.btnChangeMobileNo = btnChangeMobileNo;
    this.btnChangePassword = btnChangePassword;
    this.btnCommiStructure = btnCommiStructure;
    this.btnComplaint = btnComplaint;
    this.btnComplaintReport = btnComplaintReport;
    this.btnDTH = btnDTH;
    this.btnDayReport = btnDayReport;
    this.btnHelp = btnHelp;
    this.btnLandline = btnLandline;
    this.btnLastransaction = btnLastransaction;
    this.btnLogout = btnLogout;
    this.btnMobile = btnMobile;
    this.btnPGReport = btnPGReport;
    this.btnPostpaid = btnPostpaid;
    this.btnSearchNumber = btnSearchNumber;
    this.btnStockRequest = btnStockRequest;
    this.btnUserProfile = btnUserProfile;
    this.revlayout = revlayout;
    this.txtChnMobNo = txtChnMobNo;
    this.txtChngpassword = txtChngpassword;
    this.txtTrxReport = txtTrxReport;
    this.btnPurchaseReport = btnPurchaseReport;
    this.btnCashCollectionReport = btnCashCollectionReport;
    this.btnDmtReport = btnDmtReport;
    this.btnTransferReport = btnTransferReport;
    this.btnChangePin = btnChangePin;
  }
}
