/*
 * Builds a menu screen from a data-bound layout. It hides sections according to SessionData.role,
 * and wires each tile to start its activity with an explicit intent. Logout asks for confirmation,
 * then starts LoginActivity in a new task and finishes the host activity. All wiring happens once
 * in onCreateView, so the role-based visibility reflects the role at the moment the view is
 * created.
 */
package com.lanbefen.ui;

import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.TextView;

import androidx.databinding.DataBindingUtil;
import androidx.fragment.app.Fragment;

import com.lanbefen.HelpActivity;
import com.lanbefen.balanceTransfer.BalanceReverseActivity;
import com.lanbefen.cashCollection.cashCollection.CashCollectionActivity;
import com.lanbefen.cashCollection.cashCollectionReport.CashCollectionReportActivity;
import com.lanbefen.changeMobileNumber.ChangeMobileNumberActivity;
import com.lanbefen.aeps.aepsReport.AepsReportActivity;
import com.lanbefen.changePassword.ChangePasswordActivity;
import com.lanbefen.changePassword.ChangePinActivity;
import com.lanbefen.openUPI.pgReport.PGReportActivity;
import com.lanbefen.downlinelist.DownlineListActivity;
import com.lanbefen.login.LoginActivity;
import com.lanbefen.purchaseReport.PurchaseReportActivity;
import com.lanbefen.report.balanceReport.BalanceReportActivity;
import com.lanbefen.report.commissionStructure.ComissionStructure;
import com.lanbefen.report.complaintReport.ComplaintReportActivity;
import com.lanbefen.report.searchMobile.SearchNumberActivity;
import com.lanbefen.report.stockReport.StockReportActivity;
import com.lanbefen.stockRequest.StockRequestActivity;
import com.lanbefen.userContent.SessionData;
import com.lanbefen.userContent.UserProfile;
import com.lanbefen.userContent.UserRoles;

import in.elneren.R;
import in.elneren.databinding.FragmentDistributorBinding;

public class DistributorFragment extends Fragment {

  View rootView;
  FragmentDistributorBinding binding;

  @Override
  public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
    binding = DataBindingUtil.inflate(inflater, R.layout.fragment_distributor, container, false);
    // Keeps the soft keyboard hidden when this screen appears in the host activity's window.
    getActivity().getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_HIDDEN);
    rootView = binding.getRoot();
    // The role comparison ignores case. For a distributor, one section becomes INVISIBLE and keeps
    // its space in the layout, while another becomes GONE and frees its space.
    if (SessionData.role.equalsIgnoreCase(UserRoles.roleDistributor)) {
      binding.hiddenForDistributor.setVisibility(View.INVISIBLE);
      binding.goneForDistributor.setVisibility(View.GONE);
    }

    // This check is independent of the distributor check. A role matching neither leaves every
    // section visible.
    if (SessionData.role.equalsIgnoreCase(UserRoles.roleAdmin)) {
      binding.goneForAdmin.setVisibility(View.GONE);
    }

    // Each tile starts its activity from the fragment's context on top of the current task, so
    // pressing back returns to this menu.
    binding.complaintReport.setOnClickListener(new View.OnClickListener() {
      @Override
      public void onClick(View view) {
        Intent intent = new Intent(getContext(), ComplaintReportActivity.class);
        startActivity(intent);
      }
    });

    binding.stockReport.setOnClickListener(new View.OnClickListener() {
      @Override
      public void onClick(View view) {
        Intent intent = new Intent(getContext(), StockReportActivity.class);
        startActivity(intent);
      }
    });

    binding.stockRequest.setOnClickListener(new View.OnClickListener() {
      @Override
      public void onClick(View view) {
        Intent intent = new Intent(getContext(), StockRequestActivity.class);
        startActivity(intent);
      }
    });

    binding.balanceReverse.setOnClickListener(new View.OnClickListener() {
      @Override
      public void onClick(View view) {
        Intent intent = new Intent(getContext(), BalanceReverseActivity.class);
        startActivity(intent);
      }
    });

    binding.balanceReport.setOnClickListener(new View.OnClickListener() {
      @Override
      public void onClick(View view) {
        Intent intent = new Intent(getContext(), BalanceReportActivity.class);
        startActivity(intent);
      }
    });
    binding.changeMobileNumber.setOnClickListener(new View.OnClickListener() {
      @Override
      public void onClick(View view) {
        Intent intent = new Intent(getContext(), ChangeMobileNumberActivity.class);
        startActivity(intent);
      }
    });
    binding.commissionStructure.setOnClickListener(new View.OnClickListener() {
      @Override
      public void onClick(View view) {
        Intent intent = new Intent(getContext(), ComissionStructure.class);
        startActivity(intent);
      }
    });
    binding.stockReport.setOnClickListener(new View.OnClickListener() {
      @Override
      public void onClick(View view) {
        Intent intent = new Intent(getContext(), StockReportActivity.class);
        startActivity(intent);
      }
    });
    binding.searchNumber.setOnClickListener(new View.OnClickListener() {
      @Override
      public void onClick(View view) {
        Intent intent = new Intent(getContext(), SearchNumberActivity.class);
        startActivity(intent);
      }
    });
    binding.help.setOnClickListener(new View.OnClickListener() {
      @Override
      public void onClick(View view) {
        Intent intent = new Intent(getContext(), HelpActivity.class);
        startActivity(intent);
      }
    });
    binding.changePassword.setOnClickListener(new View.OnClickListener() {
      @Override
      public void onClick(View view) {
        Intent intent = new Intent(getContext(), ChangePasswordActivity.class);
        startActivity(intent);
      }
    });
    binding.userProfile.setOnClickListener(new View.OnClickListener() {
      @Override
      public void onClick(View view) {
        Intent intent = new Intent(getContext(), UserProfile.class);
        startActivity(intent);
      }
    });
    binding.downlineList.setOnClickListener(new View.OnClickListener() {
      @Override
      public void onClick(View view) {
        Intent intent = new Intent(getContext(), DownlineListActivity.class);
        startActivity(intent);
      }
    });
    // The way into the purchase report and the cash collection screens.
    binding.purchaseReport.setOnClickListener(new View.OnClickListener() {
      @Override
      public void onClick(View view) {
        Intent intent = new Intent(getContext(), PurchaseReportActivity.class);
        startActivity(intent);
      }
    });
    binding.cashCollection.setOnClickListener(new View.OnClickListener() {
      @Override
      public void onClick(View view) {
        Intent intent = new Intent(getContext(), CashCollectionActivity.class);
        startActivity(intent);
      }
    });
    binding.cashCollectionReport.setOnClickListener(new View.OnClickListener() {
      @Override
      public void onClick(View view) {
        Intent intent = new Intent(getContext(), CashCollectionReportActivity.class);
        startActivity(intent);
      }
    });
    // The way into the members' AEPS and PG reports and the PIN change.
    binding.aepsReport.setOnClickListener(new View.OnClickListener() {
      @Override
      public void onClick(View view) {
        Intent intent = new Intent(getContext(), AepsReportActivity.class);
        startActivity(intent);
      }
    });
    binding.pgReport.setOnClickListener(new View.OnClickListener() {
      @Override
      public void onClick(View view) {
        Intent intent = new Intent(getContext(), PGReportActivity.class);
        startActivity(intent);
      }
    });
    binding.changePin.setOnClickListener(new View.OnClickListener() {
      @Override
      public void onClick(View view) {
        Intent intent = new Intent(getContext(), ChangePinActivity.class);
        startActivity(intent);
      }
    });

    binding.logout.setOnClickListener(new View.OnClickListener() {
      @Override
      public void onClick(View view) {
        // The confirmation dialog cannot be cancelled, so only the YES or NO buttons close it.
        final Dialog dialog = new Dialog(getContext(), R.style.transparentBackground);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setCancelable(false);
        dialog.setContentView(R.layout.confirm_dialog);
        TextView dialog_text = dialog.findViewById(R.id.text_dialog);
        // The surrounding spaces pad the message so the dialog text lays out wider.
        dialog_text.setText("             Are you sure to Logout?              ");
        Button dialog_action = dialog.findViewById(R.id.btn_dialog);
        Button dialog_action2 = dialog.findViewById(R.id.btncancel);
        dialog_action.setText("YES");
        dialog_action2.setText("NO");
        // NO only closes the dialog and leaves the user on this screen.
        dialog_action2.setOnClickListener(new View.OnClickListener() {
          @Override
          public void onClick(View v) {
            dialog.dismiss();
          }
        });
        dialog_action.setOnClickListener(new View.OnClickListener() {
          @Override
          public void onClick(View v) {
            // GO to Login
            Intent intent = new Intent(getContext(), LoginActivity.class);
            intent.addCategory(Intent.CATEGORY_HOME);
            // CATEGORY_HOME and FLAG_ACTIVITY_NEW_TASK are applied to the login intent before it
            // starts, so the login screen opens as a new task.
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            startActivity(intent);
            // finish() only schedules the activity's teardown, so the dismiss that follows still
            // runs while the dialog's window is attached.
            getActivity().finish();
            dialog.dismiss();
          }
        });
        dialog.show();
      }
    });
    // The returned view is the binding's root, so the listeners set above stay attached to the
    // views actually shown.
    return rootView;
  }
}
