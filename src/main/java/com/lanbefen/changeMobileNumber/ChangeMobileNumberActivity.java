/*
 * Screen for replacing the account's mobile number; it acts as the view half of a presenter pair.
 * onCreate fills the read-only old-number field from SessionData, shows both balances and wires
 * the Change button. That button checks connectivity and then hands off to
 * ChangeMobileNumberPresenterImpl.submit. The presenter reads the three fields through the getters
 * here and reports validation problems through the show methods. Once the inputs pass, it asks for
 * showConfirmDialog, and confirming there triggers sendChangeRequest. Error and success alerts
 * both clear the new and confirm fields afterwards and leave the old number in place.
 */
package com.lanbefen.changeMobileNumber;

import android.app.Dialog;
import android.content.Context;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.style.ForegroundColorSpan;
import android.view.MenuItem;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;

import com.lanbefen.userContent.SessionData;

import in.elneren.R;

public class ChangeMobileNumberActivity extends AppCompatActivity implements ChangeMobileNumberView {

    Button changeButton;
    EditText oldMobileField,newMobileField,confirmMobileField;
    com.lanbefen.progress.ProgressHelper progressHelper;
    ChangeMobileNumberPresenter presenter;
    com.lanbefen.alert.AlertHelper alertHelper;
    TextView balanceText;
    /**
     * Refers to the activity itself. It is set at construction and used as the Context for the
     * network check and the confirmation dialog.
     */
    Context context = this;
    com.lanbefen.NetworkChecker networkChecker;

    public ChangeMobileNumberActivity() {
        new com.lanbefen.validation.InputValidator();
        // Created in the constructor, so the checker exists before any click can reach the Change
        // button listener.
        networkChecker = new com.lanbefen.NetworkChecker();
    }

    @Override
    public void showOldMobileError() {
        alertHelper.showError(String.format(com.lanbefen.userContent.ErrorMessages.msgEnterValue,"valid old mobile number"));
    }

    @Override
    public void showNewMobileError() {
        alertHelper.showError(String.format(com.lanbefen.userContent.ErrorMessages.msgEnterValue,"valid new mobile number"));
    }

    @Override
    public String getOldMobile() {
        return oldMobileField.getText().toString().trim();
    }

    @Override
    public void dismissPDialog() {
        // progressHelper is only assigned in onCreate, so this guard turns a dismiss that arrives
        // before then into a no-op.
        if(progressHelper != null){
           progressHelper.hide();
        }
    }

    @Override
    public void errorAlert(String msg) {
        alertHelper.showError(msg);
        // Clearing follows every error, including the presenter's mismatch message, so the user
        // retypes both the new and confirm numbers. The prefilled old number is not touched.
        clearFields();
    }

    @Override
    public String getNewMobile() {
        return newMobileField.getText().toString().trim();
    }

    @Override
    public void showConfirmMobileError() {
        alertHelper.showError(String.format(com.lanbefen.userContent.ErrorMessages.msgEnterValue,"valid confirm mobile number"));
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_change_mobile_number);
        Toolbar toolbar = findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        SpannableString s = new SpannableString("Change Mobile Number");
        // The span covers indices 0 to 20, which is the full length of the 20-character title, so
        // the whole text is drawn in white.
        s.setSpan(new ForegroundColorSpan(getResources().getColor(R.color.white)), 0, 20, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        getSupportActionBar().setTitle(s);
        Drawable withTint = getResources().getDrawable(R.mipmap.ic_arroww);
        getSupportActionBar().setHomeAsUpIndicator(withTint);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setDisplayShowHomeEnabled(true);
        s.setSpan(new ForegroundColorSpan(getResources().getColor(R.color.white)), 0, 20, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        getSupportActionBar().setTitle(s);
        getSupportActionBar().setHomeAsUpIndicator(withTint);
        TextView txtHeader =findViewById(R.id.txtHeader);
        txtHeader.setText("Change Mobile Number");
        balanceText=findViewById(R.id.txtToolbarBalance);
        // Shows two lines, recharge then DMR balance, read from SessionData at the moment the
        // screen is created.
        balanceText.setText("RCH : ₹ "+ SessionData.rchBalance+
                "\nDMR : ₹ "+ SessionData.dmrBalance);
        oldMobileField = findViewById(R.id.editOldMobilNo);
        // The old number is prefilled from the session and cannot take focus, so the presenter's
        // empty check on it fails only when the session value is empty.
        oldMobileField.setFocusable(false);
        oldMobileField.setText(SessionData.mobile);
        newMobileField=findViewById(R.id.editNewMobilNo);
        newMobileField.requestFocus();
        confirmMobileField=findViewById(R.id.editConfirmMobilNo);
        changeButton =findViewById(R.id.btnChange);
        progressHelper = new com.lanbefen.progress.ProgressHelper(this);
        alertHelper = new com.lanbefen.alert.AlertHelper(this);
        // The presenter keeps this activity as its view and later calls back into the getters and
        // alert methods defined here.
        presenter = new ChangeMobileNumberPresenterImpl(this);
        newMobileField.requestFocus();
        // Together with the focus request on the new-number field, this keeps the soft keyboard
        // open on arrival so the user can type right away.
        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_VISIBLE);
        changeButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // When offline, a short warning toast is shown and the presenter is never called,
                // so no validation or request happens.
                if(networkChecker.isConnected(context) == false){
                    es.dmoral.toasty.Toasty.warning(ChangeMobileNumberActivity.this.context,com.lanbefen.userContent.ErrorMessages.msgNoInternet,
                            Toast.LENGTH_SHORT,true).show();
                    return;
                }
                presenter.submit();
            }
        });
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // The up arrow closes the screen, and the event still goes on to the superclass
        // afterwards.
        switch (item.getItemId()){
            case android.R.id.home:{
                finish();
                break;
            }
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    public String getConfirmMobile() {
        return confirmMobileField.getText().toString();
    }

    @Override
    public void showPDialog() {
        progressHelper.show();
    }

    @Override
    public void successAlert(String msg) {
        alertHelper.showSuccess(msg);
        clearFields();
    }

    /**
     * Empties only the two editable number fields; it runs after every success or error alert.
     */
    private void clearFields(){
        newMobileField.setText("");
        confirmMobileField.setText("");
    }

    @Override
    public void showConfirmDialog() {
        final Dialog dialog = new Dialog(context);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        // Non-cancelable, so BACK and outside taps do nothing and only the two buttons close it.
        dialog.setCancelable(false);
        dialog.setContentView(R.layout.warning_dialog);
        TextView dialogText = dialog.findViewById(R.id.text_dialog);
        dialogText.setText("Please confirm you want\nto change password...");
        Button confirm = dialog.findViewById(R.id.btn_dialog);
        Button cancel =dialog.findViewById(R.id.btnNo);
        confirm.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The request is sent before the dialog is dismissed; sendChangeRequest shows the
                // progress dialog itself.
                presenter.sendChangeRequest();
                dialog.dismiss();
            }
        });
        cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Cancelling brings the keyboard back for editing.
                getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_VISIBLE);
                dialog.dismiss();
            }
        });
        dialog.show();
    }



}
