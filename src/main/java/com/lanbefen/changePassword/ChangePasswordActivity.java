/*
 * Password-change screen reached with an up arrow; it shows both balances and eye icons that
 * reveal each password while held. It implements ChangePasswordView and passes itself to a
 * ChangePasswordPresenter, and the Change button calls submitChange after a connectivity check.
 * Empty-field errors are shown inline on the field and move focus there. onValidated opens a
 * confirmation whose confirm button calls changePassword. successAlert's button leads to
 * presenter.openLogin, while openLogin itself starts LoginActivity and finishes this screen. The
 * soft keyboard is shown on entry, hidden during the confirmation dialog and on leaving, and
 * restored when that dialog is cancelled or closed.
 */
package com.lanbefen.changePassword;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.text.InputType;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.style.ForegroundColorSpan;
import android.view.MenuItem;
import android.view.MotionEvent;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.databinding.DataBindingUtil;

import com.lanbefen.login.LoginActivity;
import com.lanbefen.userContent.SessionData;

import in.elneren.R;
import in.elneren.databinding.ChangePasswordBinding;

public class ChangePasswordActivity extends AppCompatActivity implements ChangePasswordView {
    EditText newPasswordField,confirmPasswordField;
    TextView balanceText;
    com.lanbefen.progress.ProgressHelper progressHelper;
    ChangePasswordController presenter;
    com.lanbefen.alert.AlertHelper alertHelper;
    Context context = this;
    ChangePasswordBinding binding;
    com.lanbefen.NetworkChecker networkChecker = new com.lanbefen.NetworkChecker();

    @Override
    public void onOldPinEmpty() {
        // setError shows the message on the field itself and requestFocus moves the cursor there,
        // unlike the alert dialogs used for other errors.
        binding.editOldPassword.setError(String.format(com.lanbefen.userContent.ErrorMessages.msgEnterValue,"old password"));
        binding.editOldPassword.requestFocus();
    }

    @Override
    public String getOldPin() {
        return binding.editOldPassword.getText().toString();
    }


    @Override
    public void onNewPinEmpty() {
        binding.editNewPassword.setError(String.format(com.lanbefen.userContent.ErrorMessages.msgEnterValue,"new password"));
        binding.editNewPassword.requestFocus();
    }

    @Override
    public void dismissPDialog() {
        // Requires onCreate to have run, since progressHelper is assigned there.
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
        // finish drops this screen, so BACK on the login screen does not return here.
        startActivity(new Intent(this, LoginActivity.class));
        finish();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = DataBindingUtil.setContentView(this,R.layout.activity_change_password);
        progressHelper = new com.lanbefen.progress.ProgressHelper(this);
        // The presenter receives this activity as its view and calls back through the
        // ChangePasswordView methods here.
        presenter = new ChangePasswordPresenter(this);
        alertHelper = new com.lanbefen.alert.AlertHelper(this);
        newPasswordField = findViewById(R.id.editNewPassword);
        final EditText oldPasswordField = findViewById(R.id.editOldPassword);
        confirmPasswordField = findViewById(R.id.editConfirmPassword);
        balanceText = findViewById(R.id.txtToolbarBalance);
        // Two lines, recharge then DMR balance, read from SessionData once when the screen is
        // created.
        balanceText.setText("RCH : ₹ "+ SessionData.rchBalance+"\nDMR : ₹ "+ SessionData.dmrBalance);
        // Opens the keyboard on arrival; onValidated and the up arrow hide it again.
        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_VISIBLE);

        // Each eye icon shows its password in plain text while it is held down.
        binding.imgShowOldPassword.setOnTouchListener(new View.OnTouchListener() {
            public boolean onTouch(View v, MotionEvent event) {
                switch(event.getAction()) {
                    // On release, the password variation is put back on the text class, which
                    // masks the characters again.
                    case MotionEvent.ACTION_UP:
                        // just released
                        binding.editOldPassword.setInputType(InputType.TYPE_CLASS_TEXT|InputType.TYPE_TEXT_VARIATION_PASSWORD);
                        break;
                    // On press, the plain text class without the password variation shows the
                    // characters for as long as the icon is held.
                    case MotionEvent.ACTION_DOWN:
                        // just pressed
                        binding.editOldPassword.setInputType(InputType.TYPE_CLASS_TEXT);

                        break;
                }

                // Returning true consumes the DOWN event, which keeps the following UP event
                // coming to this listener so the field is masked again on release.
                return true;
            }
        });

        binding.imgShowNewPassword.setOnTouchListener(new View.OnTouchListener() {
            public boolean onTouch(View v, MotionEvent event) {
                switch(event.getAction()) {
                    case MotionEvent.ACTION_UP:
                        binding.editNewPassword.setInputType(InputType.TYPE_CLASS_TEXT|InputType.TYPE_TEXT_VARIATION_PASSWORD);
                        // just released

                        break;
                    case MotionEvent.ACTION_DOWN:
                        binding.editNewPassword.setInputType(InputType.TYPE_CLASS_TEXT);

                        // just pressed

                        break;
                }

                return true;
            }
        });

        binding.imgShowConfirmPassword.setOnTouchListener(new View.OnTouchListener() {
            public boolean onTouch(View v, MotionEvent event) {
                switch(event.getAction()) {
                    case MotionEvent.ACTION_UP:
                        // just released
                        binding.editConfirmPassword.setInputType(InputType.TYPE_CLASS_TEXT|InputType.TYPE_TEXT_VARIATION_PASSWORD);
                        break;
                    case MotionEvent.ACTION_DOWN:
                        // just pressed
                        binding.editConfirmPassword.setInputType(InputType.TYPE_CLASS_TEXT);

                        break;
                }

                return true;
            }
        });

        Toolbar toolbar = findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        // Title, up arrow and header are set only when the toolbar has become the action bar.
        if (getSupportActionBar() != null) {
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
            getSupportActionBar().setDisplayShowHomeEnabled(true);
            getSupportActionBar().setTitle("Change Password");
            SpannableString s = new SpannableString("Change Password");
            // Indices 0 to 15 cover all 15 characters of "Change Password", so the whole title is
            // drawn in white.
            s.setSpan(new ForegroundColorSpan(getResources().getColor(R.color.white)), 0, 15, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            getSupportActionBar().setTitle(s);
            Drawable withTint = getResources().getDrawable(R.mipmap.ic_arroww);
            getSupportActionBar().setHomeAsUpIndicator(withTint);
            TextView txtHeader =findViewById(R.id.txtHeader);
            txtHeader.setText("Change Password");

        }

        binding.btnChangePassword.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // When offline, only a short warning toast appears and submitChange is not called.
                if(networkChecker.isConnected(context) == false){
                    es.dmoral.toasty.Toasty.warning(ChangePasswordActivity.this.context,com.lanbefen.userContent.ErrorMessages.msgNoInternet,
                            Toast.LENGTH_SHORT,true).show();
                    return;
                }
                presenter.submitChange();
            }
        });

    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()){
            case android.R.id.home:{
                // Hides the keyboard before the screen closes; the event still goes on to the
                // superclass.
                getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_HIDDEN);
                finish();
                break;
            }
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    public void onValidated() {
        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_HIDDEN);
        // Uses the transparentBackground style; the layout's close icon is wired below as a third
        // way out.
        final Dialog dialog = new Dialog(context, R.style.transparentBackground);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        // Non-cancelable, so BACK and outside taps do nothing; the confirm button, the cancel
        // button and the close icon are the only exits.
        dialog.setCancelable(false);
        dialog.setContentView(R.layout.warning_dialog);
        TextView dialogText = dialog.findViewById(R.id.text_dialog);
        dialogText.setText("Please confirm you want\nto change password...");
        Button confirm = dialog.findViewById(R.id.btn_dialog);
        Button cancel =dialog.findViewById(R.id.btnNo);
        ImageView btnClose = dialog.findViewById(R.id.btnClose);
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
                // The keyboard returns so the user can edit again.
                getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_VISIBLE);
                dialog.dismiss();
            }
        });
        btnClose.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Acts like cancel: the keyboard comes back, the dialog closes and no request is
                // made.
                getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_VISIBLE);
                dialog.dismiss();
            }
        });
        dialog.show();
    }

    @Override
    public void onConfirmPinEmpty() {
        binding.editConfirmPassword.setError(String.format(com.lanbefen.userContent.ErrorMessages.msgEnterValue,"confirm password"));
        binding.editConfirmPassword.requestFocus();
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
        final Dialog dialog = new Dialog(ChangePasswordActivity.this,R.style.transparentBackground);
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
