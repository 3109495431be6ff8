/*
 * Runs a stand-alone sign-up screen that collects name, address, mobile and email. It validates
 * them through ActivationPresenterImpl and, after the user confirms, sends them with
 * registerDefaultUser. That request fixes parent, services and user type, so the screen reads no
 * session role and reports a null user type. Submit checks connectivity and then calls
 * submitIfValid. The confirm button checks again, shows progress and sends, and successAlert and
 * errorAlert hide the progress and show the result.
 */
package com.lanbefen.userActivation;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.databinding.DataBindingUtil;

import com.lanbefen.NetworkChecker;
import com.lanbefen.alert.AlertHelper;
import com.lanbefen.progress.ProgressHelper;
import com.lanbefen.userContent.ErrorMessages;
import com.lanbefen.userContent.SessionData;

import in.elneren.R;
import in.elneren.databinding.ActivitySignupBinding;

import java.util.List;

public class SignUpActivity extends AppCompatActivity implements ActivationView {
   ActivitySignupBinding binding;
   ActivationPresenter presenter;
   ProgressHelper progress;
   AlertHelper alert;
   List<String> services;
   /**
    * context holds the activity so the anonymous listeners, where this means the listener, can
    * pass it to toasts and the dialog.
    */
   Context context=this;
   NetworkChecker networkChecker=new NetworkChecker();
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding= DataBindingUtil.setContentView(this,R.layout.activity_signup);
        progress=new ProgressHelper(this);
        alert=new AlertHelper(this);
        presenter=new ActivationPresenterImpl(this);
        setSupportActionBar((Toolbar) findViewById(R.id.toolbar));
        getSupportActionBar().setDisplayShowHomeEnabled(true);
        getSupportActionBar().setTitle("Sign Up");
        SpannableString str = new SpannableString("Sign Up");
        // "Sign Up" has 7 characters, so the span from 0 to 7 colours the whole title white. This
        // styled title replaces the plain one set just before.
        str.setSpan(new ForegroundColorSpan(getResources().getColor(R.color.white)), 0, 7, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        getSupportActionBar().setTitle(str);
        Drawable whiteArrow=getResources().getDrawable(R.mipmap.ic_arroww);
        getSupportActionBar().setHomeAsUpIndicator(whiteArrow);
        // Unlike the fragment, this screen asks for the keyboard to show as it opens.
        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_VISIBLE);
        binding.btnSubmit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Offline, validation is skipped and only the toast appears.
                if (!networkChecker.isConnected(context)) {
                    es.dmoral.toasty.Toasty.warning(context, ErrorMessages.msgNoInternet, Toast.LENGTH_SHORT,true).show();
                    return;
                }
                presenter.submitIfValid();

            }
        });
        binding.btnClear.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                clearFields();
            }
        });

    }

    @Override
    public void showMobileError() {
        binding.editMobileNo.setError(String.format(ErrorMessages.msgEnterValue,"mobile number"));
        binding.editMobileNo.requestFocus();
    }

    @Override
    public void successAlert(String msg) {
        progress.hide();
        if(progress!=null){
            progress.hide();
        }
        alert.showSuccess(msg);
        // The match here is on "Mobile number" with a capital M, and contains is case-sensitive.
        // On a match only the mobile field is emptied, so the other entries can be reused.
        if(!msg.contains("Mobile number already exist")) {
            clearFields();
        }else{
            binding.editMobileNo.setText("");
        }
    }

    @Override
    public String getUserType() {
        // registerDefaultUser fixes UserTypeID to "3" and never calls getUserType, so this null is
        // not read on this screen's path.
        return null;
    }


    private void clearFields(){
        binding.editName.requestFocus();
        binding.editName.setText("");
        binding.editName.setError(null);
        binding.editAddress.setText("");
        binding.editAddress.setError(null);
        binding.editMobileNo.setText("");
        binding.editMobileNo.setError(null);
        binding.editEmail.setText("");
        binding.editEmail.setError(null);
    }


    @Override
    public void showAddressError() {
        binding.editAddress.setError(String.format(ErrorMessages.msgEnterValue, "address"));
        binding.editAddress.requestFocus();
    }

    @Override
    public void showNameError() {
        // The name error is set on layoutName, not on editName as the other field errors are.
        binding.layoutName.setError(String.format(ErrorMessages.msgEnterValue, "name"));
        binding.layoutName.requestFocus();
    }

    @Override
    public void showEmailError() {
        binding.editEmail.setError(String.format(ErrorMessages.msgEnterValue, "email address"));
        binding.editEmail.requestFocus();
    }

    @Override
    public String getMobile() {
        return binding.editMobileNo.getText().toString().trim();
    }

    @Override
    public String getName() {
        return binding.editName.getText().toString().trim();
    }
    public String getNameUntrimmed() {
        return binding.editName.getText().toString();
    }

    @Override
    public String getEmail() {
        // The email is trimmed here, so an email of only spaces fails validateInputs and shows the
        // email error.
        return binding.editEmail.getText().toString().trim();
    }

    @Override
    public void showConfirmDialog() {
        final Dialog dialog = new Dialog(context);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        // The dialog is not cancelable, and only the confirm, No and close buttons dismiss it.
        dialog.setCancelable(false);
        dialog.setContentView(R.layout.warning_dialog);
        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        TextView text = dialog.findViewById(R.id.text_dialog);
        text.setText(String.format("Name: %s\nAddress: %s\nMobile No: %s", getName(), getAddress(), getMobile()));

        Button btn = dialog.findViewById(R.id.btn_dialog);
        btn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Connectivity is rechecked because it can drop while the dialog is open. When
                // offline, the dialog stays so the user can confirm again.
                if (!networkChecker.isConnected(context)) {
                    es.dmoral.toasty.Toasty.warning(context, ErrorMessages.msgNoInternet, Toast.LENGTH_SHORT,true).show();
                    return;
                }
                progress.show();
                // services is never assigned in this class, so it is passed as "null".
                // registerDefaultUser ignores both parentId and services.
                presenter.registerDefaultUser(getNameUntrimmed(), getMobile(),
                        getAddress(),String.valueOf(SessionData.userId),
                        String.valueOf(services),getName(),getEmail());
                dialog.dismiss();
            }
        });
        Button btnNo = dialog.findViewById(R.id.btnNo);
        btnNo.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });
        ImageView close = dialog.findViewById(R.id.btnClose);
        close.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });
        dialog.show();
    }

    @Override
    public String getAddress() {
        return binding.editAddress.getText().toString().trim();
    }


    @Override
    public void errorAlert(String msg) {
        // progress is created in onCreate, so it is set before any request can fail.
        progress.hide();
        alert.showError(msg);
    }
}
