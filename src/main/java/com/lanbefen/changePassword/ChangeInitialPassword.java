/*
 * Password-change screen with no up arrow, so leaving it takes a double BACK press that goes to
 * the home screen. It implements ChangePasswordView and passes itself to a
 * ChangePasswordPresenter. The Change button calls that presenter's submitChange after a
 * connectivity check. onValidated shows a non-cancelable confirmation whose confirm button calls
 * changePassword. successAlert shows the given message and, when closed, calls
 * presenter.openLogin. openLogin replaces this screen with LoginActivity. Field errors here appear
 * as alert dialogs rather than inline on the fields.
 */
package com.lanbefen.changePassword;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.text.SpannableString;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.databinding.DataBindingUtil;

import com.lanbefen.login.LoginActivity;
import com.lanbefen.userContent.SessionData;

import in.elneren.R;
import in.elneren.databinding.ChangePasswordBinding;

public class ChangeInitialPassword extends AppCompatActivity implements ChangePasswordView {

    EditText newPasswordField,confirmPasswordField;
    TextView balanceText;
    com.lanbefen.progress.ProgressHelper progressHelper;
    ChangePasswordController presenter;
    com.lanbefen.alert.AlertHelper alertHelper;
    Context context = this;
    ChangePasswordBinding binding;
    /**
     * Set by the first BACK press and cleared by a delayed task two seconds later; a second press
     * while it is true exits.
     */
    boolean backPressedOnce = false;
    com.lanbefen.NetworkChecker networkChecker = new com.lanbefen.NetworkChecker();

    @Override
    public void onOldPinEmpty() {
        alertHelper.showError(String.format(com.lanbefen.userContent.ErrorMessages.msgEnterValue,"OldPassword"));
    }

    @Override
    public String getOldPin() {
        return binding.editOldPassword.getText().toString();}

    @Override
    public void onNewPinEmpty() {
        alertHelper.showError(String.format(com.lanbefen.userContent.ErrorMessages.msgEnterValue,"New password"));
    }

    @Override
    public void dismissPDialog() {
        // progressHelper is assigned in onCreate, so this must not be called before onCreate has
        // run.
        progressHelper.hide();
    }

    @Override
    public void errorAlert(String msg) {
        alertHelper.showError(msg);
    }

    @Override
    public String getConfirmPin() {
        return confirmPasswordField.getText().toString();
    }

    @Override
    public void openLogin() {
        startActivity(new Intent(this, LoginActivity.class));
        // finish removes this screen, so BACK from the login screen does not come back here.
        finish();
    }

    // A second BACK press within two seconds leaves the app for the home screen.
    @Override
    public void onBackPressed() {
        if (backPressedOnce) {
            // super.onBackPressed runs first. The HOME intent with FLAG_ACTIVITY_NEW_TASK then
            // brings the launcher forward, and finish closes this activity.
            super.onBackPressed();
            Intent startMain = new Intent(Intent.ACTION_MAIN);
            startMain.addCategory(Intent.CATEGORY_HOME);
            startMain.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            startActivity(startMain);
            finish();
            return;
        }
        this.backPressedOnce = true;
        Toast.makeText(this, "Please click BACK again to exit", Toast.LENGTH_SHORT).show();
        // Example: presses at 0 ms and 1500 ms exit the app. Presses at 0 ms and 2500 ms show the
        // toast twice, because the flag was reset at 2000 ms.
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                backPressedOnce = false;
            }
        }, 2000);


    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Data binding inflates the layout and also exposes editOldPassword and btnChangePassword
        // through binding.
        binding = DataBindingUtil.setContentView(this,R.layout.activity_change_password);
        progressHelper = new com.lanbefen.progress.ProgressHelper(this);
        // The presenter receives this activity as its view, so the ChangePasswordView methods
        // below are the ones it can call.
        presenter = new ChangePasswordPresenter(this);
        alertHelper = new com.lanbefen.alert.AlertHelper(this);
        newPasswordField = findViewById(R.id.editNewPassword);
        final EditText oldPasswordField = findViewById(R.id.editOldPassword);
        confirmPasswordField = findViewById(R.id.editConfirmPassword);
        balanceText = findViewById(R.id.txtToolbarBalance);
        // Shows only the recharge balance, turned into text by appending an empty string.
        balanceText.setText(SessionData.rchBalance+ "");
        Toolbar toolbar = findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        if (getSupportActionBar() != null) {
            getSupportActionBar().setTitle("Change Password");
            SpannableString s = new SpannableString("Change Password");
            getSupportActionBar().setTitle(s);

        }

        binding.btnChangePassword.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // When offline, an error alert appears and submitChange is not called.
                if(networkChecker.isConnected(context) == false){
                    alertHelper.showError(String.format(com.lanbefen.userContent.ErrorMessages.msgNoInternet));
                    return;
                }
                presenter.submitChange();
            }
        });


    }

    @Override
    public void onValidated() {
        // Hides the keyboard while the confirmation dialog is up; the cancel button turns it back
        // on.
        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_HIDDEN);
        final Dialog dialog = new Dialog(context);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        // Non-cancelable, so only the confirm or cancel button closes it.
        dialog.setCancelable(false);
        dialog.setContentView(R.layout.warning_dialog);
        TextView dialogText = dialog.findViewById(R.id.text_dialog);
        dialogText.setText("Please confirm you want\nto change password...");
        Button confirm = dialog.findViewById(R.id.btn_dialog);
        Button cancel =dialog.findViewById(R.id.btnNo);
        confirm.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // changePassword runs before the dialog is dismissed.
                presenter.changePassword();
                dialog.dismiss();
            }
        });
        cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Cancelling brings the keyboard back.
                getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_VISIBLE);
                dialog.dismiss();
            }
        });
        dialog.show();
    }

    @Override
    public void onConfirmPinEmpty() {
        alertHelper.showError(String.format(com.lanbefen.userContent.ErrorMessages.msgEnterValue,"Confirm password"));
    }

    @Override
    public String getNewPin() {
        return newPasswordField.getText().toString().trim();
    }

    @Override
    public void showPDialog(){
        progressHelper.show();
    }

    @Override
    public void successAlert(String msg){
        // Not cancelable, so the user must press its button. The dialog is dismissed first, then
        // control passes to presenter.openLogin.
        final Dialog dialog = new Dialog(ChangeInitialPassword.this,R.style.transparentBackground);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setCancelable(false);
        dialog.setContentView(R.layout.dialog);
        TextView dialogText = dialog.findViewById(R.id.text_dialog);
        dialogText.setText(msg);
        Button close = dialog.findViewById(R.id.btn_dialog);
        close.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
                presenter.openLogin();
            }
        });
        dialog.show();
    }

}
