/*
 * An Android screen for changing a pin that acts as the ChangePasswordView for a
 * ChangePasswordPresenter it creates in onCreate. The change button checks that all three fields
 * are non-empty and then calls presenter.changePin. The forgot-pin link opens a dialog that
 * collects a mobile number for presenter.requestPinReset. Progress and alerts go through
 * ProgressHelper and AlertHelper, and a success alert clears the fields.
 */
package com.lanbefen.changePassword;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.style.ForegroundColorSpan;
import android.view.MenuItem;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.EditText;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.databinding.DataBindingUtil;

import com.lanbefen.alert.AlertHelper;
import com.lanbefen.progress.ProgressHelper;
import com.lanbefen.userContent.ErrorMessages;

import in.elneren.R;
import in.elneren.databinding.ActivityChangePinBinding;

public class ChangePinActivity extends AppCompatActivity implements ChangePasswordView {

    ActivityChangePinBinding binding;

    ProgressHelper progress;
    AlertHelper alerts;

    ChangePasswordController presenter;

    Dialog forgotPinDialog;

    /**
     * Kept as a field so the anonymous click listeners can pass the activity, where this would
     * refer to the listener.
     */
    Context context = this;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Inflates the layout, sets it as the content view and returns the binding used for every
        // field access below.
        binding = DataBindingUtil.setContentView(this, R.layout.activity_change_pin);

        progress = new ProgressHelper(this);
        alerts = new AlertHelper(this);

        presenter = new ChangePasswordPresenter(this);

        Toolbar toolbar = findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);

        // getSupportActionBar returns the toolbar only after setSupportActionBar, so these calls
        // must come after it.
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setDisplayShowHomeEnabled(true);
        getSupportActionBar().setTitle("Change Pin");

        // The span covers the whole title, from 0 to the length of the same literal. It replaces
        // the plain title set just above.
        SpannableString s = new SpannableString("Change Pin");
        s.setSpan(new ForegroundColorSpan(getResources().getColor(R.color.white)), 0, "Change Pin".length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);

        getSupportActionBar().setTitle(s);

        binding.btnChangePin.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // validateInputs only checks for empty fields and does not compare the new and
                // confirm pins before changePin sends them.
                if (validateInputs())
                    presenter.changePin();
            }
        });

        binding.forgotPin.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // A new dialog is built on every tap, and the forgotPinDialog field is reassigned
                // each time.
                forgotPinDialog = new Dialog(context, R.style.ThemeWithCorners);
                // requestWindowFeature has to be called before setContentView, and the left icon
                // can be set only after the feature is requested.
                forgotPinDialog.requestWindowFeature(Window.FEATURE_LEFT_ICON);
                forgotPinDialog.setContentView(R.layout.dialog_forgot_pin);
                forgotPinDialog.setFeatureDrawableResource(Window.FEATURE_LEFT_ICON, R.mipmap.ic_launcher);
                forgotPinDialog.setTitle("Reset Pin");

                Button forgetPinButton = forgotPinDialog.findViewById(R.id.btn_forget);
                final EditText editMobileNo = forgotPinDialog.findViewById(R.id.editMobileNo);
                ChangePinActivity.this.getWindow().setSoftInputMode(512);
                forgotPinDialog.show();

                forgetPinButton.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        // The empty check uses untrimmed text, so input of only spaces passes here
                        // and is trimmed to an empty string before it is sent.
                        if (editMobileNo.getText().toString().equals("")) {
                            editMobileNo.setError("Please Enter Register No");
                            editMobileNo.requestFocus();
                        } else {
                            presenter.requestPinReset(editMobileNo.getText().toString().trim());
                        }
                    }
                });
            }
        });
    }

    /**
     * The first empty field gets an error, built by filling its label into
     * ErrorMessages.msgEnterValue, and takes the focus. The text is not trimmed, so whitespace
     * counts as a value.
     */
    private boolean validateInputs() {
        if (binding.editOldPin.getText().toString().equals("")) {
            binding.editOldPin.setError(String.format(ErrorMessages.msgEnterValue, "Old Pin"));
            binding.editOldPin.requestFocus();
            return false;
        }

        if (binding.editNewPin.getText().toString().equals("")) {
            binding.editNewPin.setError(String.format(ErrorMessages.msgEnterValue, "New Pin"));
            binding.editNewPin.requestFocus();
            return false;
        }

        if (binding.editConfirmPin.getText().toString().equals("")) {
            binding.editConfirmPin.setError(String.format(ErrorMessages.msgEnterValue, "Confirm Pin"));
            binding.editConfirmPin.requestFocus();
            return false;
        }

        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // The toolbar's home arrow closes the screen. The item is still passed to super.
        if (item.getItemId() == android.R.id.home)
            finish();

        return super.onOptionsItemSelected(item);
    }

    @Override
    public void onOldPinEmpty() {

    }

    @Override
    public String getOldPin() {
        return binding.editOldPin.getText().toString();
    }

    @Override
    public void onNewPinEmpty() {

    }

    @Override
    public void onConfirmPinEmpty() {

    }

    @Override
    public void onValidated() {

    }

    @Override
    public void openLogin() {

    }

    @Override
    public void showPDialog() {
        progress.show();
    }

    @Override
    public void dismissPDialog() {
        progress.hide();
    }

    /**
     * Clears all three fields after a success, so another change needs fresh input.
     */
    @Override
    public void successAlert(String message) {
        alerts.showSuccess(message);
        binding.editOldPin.setText("");
        binding.editNewPin.setText("");
        binding.editConfirmPin.setText("");
    }

    @Override
    public void errorAlert(String message) {
        alerts.showError(message);
    }

    @Override
    public String getNewPin() {
        return binding.editNewPin.getText().toString();
    }

    @Override
    public String getConfirmPin() {
        return binding.editConfirmPin.getText().toString();
    }
}
