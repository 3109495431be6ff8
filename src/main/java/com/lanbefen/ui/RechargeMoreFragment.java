/*
 * Builds the retailer service menu. onCreateView inflates fragment_retailer through data binding
 * and wires every menu button to start an activity. Plain buttons go through openOnClick, which
 * starts the class it is given. The three recharge buttons go through openRechargeOnClick, which
 * always starts RechargeActivity and tells it the recharge kind through the "btnPress" extra. The
 * logout button opens a confirm dialog whose YES starts LoginActivity and finishes the host
 * activity.
 */
package com.lanbefen.ui;

import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.Button;
import android.widget.TextView;

import androidx.databinding.DataBindingUtil;
import androidx.fragment.app.Fragment;

import com.lanbefen.HelpActivity;
import com.lanbefen.addComplaint.AddComplaintActivity;
import com.lanbefen.aeps.AepsActivity;
import com.lanbefen.aeps.aepsReport.AepsReportActivity;
import com.lanbefen.cashCollection.cashCollectionReport.CashCollectionReportActivity;
import com.lanbefen.changeMobileNumber.ChangeMobileNumberActivity;
import com.lanbefen.changePassword.ChangePasswordActivity;
import com.lanbefen.changePassword.ChangePinActivity;
import com.lanbefen.moneyTransfer.report.MoneyTxReportActivity;
import com.lanbefen.report.moneyTransferReport.MoneyTransferReportActivity;
import com.lanbefen.login.LoginActivity;
import com.lanbefen.openUPI.pgReport.PGReportActivity;
import com.lanbefen.purchaseReport.PurchaseReportActivity;
import com.lanbefen.recharge.RechargeActivity;
import com.lanbefen.report.balanceReport.BalanceReportActivity;
import com.lanbefen.report.commissionStructure.ComissionStructure;
import com.lanbefen.report.complaintReport.ComplaintReportActivity;
import com.lanbefen.report.dayReport.DayReportActivity;
import com.lanbefen.report.lastTransaction.LastTransactionActivity;
import com.lanbefen.report.searchMobile.SearchNumberActivity;
import com.lanbefen.report.stockReport.StockReportActivity;
import com.lanbefen.stockRequest.StockRequestActivity;
import com.lanbefen.userContent.UserProfile;

import in.elneren.R;
import in.elneren.databinding.ServiceMenuBinding;

/**
 * Retailer "More" tab: the service menu of fragment_retailer. Each button opens the screen its id
 * names; the recharge buttons open RechargeActivity with the matching "btnPress".
 */
public class RechargeMoreFragment extends Fragment {

  /**
   * The inflated root, kept from the binding so onCreateView can return it.
   */
  View rootView;
  /**
   * Set on every onCreateView; the button fields wired below are read from it.
   */
  ServiceMenuBinding binding;

  /**
   * The listener keeps screen and builds a fresh Intent on each tap, so getContext() is read at
   * click time rather than when the menu is built.
   */
  private void openOnClick(View button, final Class<?> screen) {
    button.setOnClickListener(new View.OnClickListener() {
      @Override
      public void onClick(View view) {
        Intent intent = new Intent(getContext(), screen);
        startActivity(intent);
      }
    });
  }

  /**
   * Every button wired here opens the same screen; only the "btnPress" text differs, and the three
   * values passed are "Prepaid", "DTH" and "Postpaid".
   */
  private void openRechargeOnClick(View button, final String btnPress) {
    button.setOnClickListener(new View.OnClickListener() {
      @Override
      public void onClick(View view) {
        Intent intent = new Intent(getContext(), RechargeActivity.class);
        intent.putExtra("btnPress", btnPress);
        startActivity(intent);
      }
    });
  }

  @Override
  public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
    // attachToRoot is false because the fragment framework adds the returned view to container
    // itself; attaching here as well would fail.
    binding = DataBindingUtil.inflate(inflater, R.layout.fragment_retailer, container, false);
    rootView = binding.getRoot();
    openRechargeOnClick(binding.btnMobile, "Prepaid");
    openRechargeOnClick(binding.btnDTH, "DTH");
    openRechargeOnClick(binding.btnPostpaid, "Postpaid");
    openOnClick(binding.btnAEPS, AepsActivity.class);
    openOnClick(binding.btnAEPSReport, AepsReportActivity.class);
    openOnClick(binding.btnDayReport, DayReportActivity.class);
    openOnClick(binding.btnSearchNumber, SearchNumberActivity.class);
    openOnClick(binding.btnBalanceReport, BalanceReportActivity.class);
    openOnClick(binding.btnLastransaction, LastTransactionActivity.class);
    openOnClick(binding.btnCommiStructure, ComissionStructure.class);
    openOnClick(binding.btnStockRequest, StockRequestActivity.class);
    openOnClick(binding.btnBalanceRequestReport, StockReportActivity.class);
    openOnClick(binding.btnComplaintReport, ComplaintReportActivity.class);
    openOnClick(binding.btnComplaint, AddComplaintActivity.class);
    openOnClick(binding.btnPGReport, PGReportActivity.class);
    openOnClick(binding.btnChangePassword, ChangePasswordActivity.class);
    openOnClick(binding.btnChangeMobileNo, ChangeMobileNumberActivity.class);
    openOnClick(binding.btnHelp, HelpActivity.class);
    openOnClick(binding.btnUserProfile, UserProfile.class);
    // The way into the purchase and cash collection reports.
    openOnClick(binding.btnPurchaseReport, PurchaseReportActivity.class);
    openOnClick(binding.btnCashCollectionReport, CashCollectionReportActivity.class);
    // The way into the money transfer reports and the PIN change.
    openOnClick(binding.btnDmtReport, MoneyTxReportActivity.class);
    openOnClick(binding.btnTransferReport, MoneyTransferReportActivity.class);
    openOnClick(binding.btnChangePin, ChangePinActivity.class);

    // Logout asks first: nothing happens until YES in the dialog is pressed.
    binding.btnLogout.setOnClickListener(new View.OnClickListener() {
      @Override
      public void onClick(View view) {
        // A new dialog is built on each tap, without a title bar. setCancelable(false) stops back
        // presses and outside touches from closing it, so only NO or YES ends it.
        final Dialog dialog = new Dialog(getContext(), R.style.transparentBackground);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setCancelable(false);
        dialog.setContentView(R.layout.confirm_dialog);
        TextView dialog_text = dialog.findViewById(R.id.text_dialog);
        dialog_text.setText("Are you sure to Logout?");
        Button dialog_action = dialog.findViewById(R.id.btn_dialog);
        Button dialog_action2 = dialog.findViewById(R.id.btncancel);
        dialog_action.setText("YES");
        dialog_action2.setText("NO");
        dialog_action2.setOnClickListener(new View.OnClickListener() {
          @Override
          public void onClick(View v) {
            // NO only closes the dialog; the user stays on the menu.
            dialog.dismiss();
          }
        });
        dialog_action.setOnClickListener(new View.OnClickListener() {
          @Override
          public void onClick(View v) {
            // The login screen starts in a new task. Finishing the host activity afterwards keeps
            // back from returning to the logged-in menu.
            Intent intent = new Intent(getContext(), LoginActivity.class);
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            startActivity(intent);
            getActivity().finish();
            // Dismissed as well, so the dialog's window does not outlive the finishing activity.
            dialog.dismiss();
          }
        });
        dialog.show();
      }
    });
    return rootView;
  }
}
