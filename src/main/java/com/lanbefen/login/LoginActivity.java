/*
 * Drives the login screen: it reads credentials from the layout, can restore and save them in the
 * "loginPrefs" preferences, and hands each button press to a LoginPresenterImpl. The presenter
 * calls back through the LoginView methods to show errors, progress, the OTP, reset-password and
 * update dialogs, and the login result. onCreate must run first, because it creates the
 * preferences editor, the alert, progress and permission helpers, and the presenter that every
 * later callback uses. The forgot-password dialog sets mobileField, which getMobileNo reads, so
 * the presenter's mobile-number calls depend on that dialog having been opened. A successful login
 * copies the user's details into the static SessionData fields and switches to MainActivity.
 */
package com.lanbefen.login;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageInfo;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.text.InputType;
import android.view.MotionEvent;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.databinding.DataBindingUtil;

import com.lanbefen.MainActivity;
import com.lanbefen.NetworkChecker;
import com.lanbefen.alert.AlertHelper;
import com.lanbefen.model.UserDetails;
import com.lanbefen.permission.PermissionHelper;
import com.lanbefen.progress.ProgressHelper;
import com.lanbefen.userActivation.SignUpActivity;
import com.lanbefen.userContent.ApiUrls;
import com.lanbefen.userContent.ErrorMessages;
import com.lanbefen.userContent.SessionData;

import in.elneren.R;
import in.elneren.databinding.ActivityLoginBinding;

import java.util.ArrayList;

/**
 * Implements LoginView so the presenter can read the form and drive dialogs on this screen without
 * holding the activity type.
 */
public class LoginActivity extends AppCompatActivity implements LoginView, CompoundButton.OnCheckedChangeListener {

    /**
     * Kept so the anonymous listeners below can pass the activity as a Context.
     */
    Context context = this;

    ActivityLoginBinding binding;

    LoginPresenter presenter;
    EditText mobileField;
    EditText otpField;
    String savedPassword;
    /**
     * forgotDialog holds whichever of the forgot-password or update dialogs was built last, so the
     * dismiss buttons of each act on that reference.
     */
    Dialog progressDialog, forgotDialog;

    /**
     * Loaded from the saveLogin preference in onCreate; when true, the stored username and
     * password are filled into the form.
     */
    public Boolean rememberMe = false;

    AlertHelper alertDisplay;
    ProgressHelper progressHelper;
    PermissionHelper permissionHelper;
    /**
     * Sent as UserType in every login request through getUserType; nothing in this class changes
     * it.
     */
    String userType = "Partner";

    /**
     * Static, so each instance reassigns them in onCreate; saveLoginCredentials and
     * clearSavedLogin need prefsEditor to have been set there.
     */
    public static SharedPreferences prefs;
    public static SharedPreferences.Editor prefsEditor;
    NetworkChecker networkChecker = new NetworkChecker();

    /**
     * True for two seconds after a first back press; see onBackPressed.
     */
    Boolean backPressedOnce = false;

    @Override
    protected void onResume() {
        super.onResume();

    }

    /**
     * Uses the alert dialog rather than an inline field error, filling the msgEnterValue
     * placeholder with "Mobile No"; mobileField must already be bound by showForgotPasswordDialog.
     */
    @Override
    public void showMobileError() {
        alertDisplay.showError(String.format(ErrorMessages.msgEnterValue, "Mobile No"));
        mobileField.requestFocus();
    }

    @Override
    public void showUsernameError() {
        // Puts an inline error on the field and moves focus there, so the user lands on the first
        // empty field the presenter found.
        binding.edtUsername.setError(String.format(ErrorMessages.msgEnterValue, "Username"));
        binding.edtUsername.requestFocus();
    }

    @Override
    public void showPasswordError() {
        binding.edtPassword.setError(String.format(ErrorMessages.msgEnterValue, "Password"));
        binding.edtPassword.requestFocus();
    }


    /**
     * Stores the raw text of both fields along with the saveLogin flag; commit writes
     * synchronously, so the values are stored before the login request starts.
     */
    public void saveLoginCredentials() {
        prefsEditor.putBoolean("saveLogin", true);
        prefsEditor.putString("username", binding.edtUsername.getText().toString());
        prefsEditor.putString("password", binding.edtPassword.getText().toString());
        prefsEditor.commit();
    }

    public void clearSavedLogin() {
        // clear removes every key in loginPrefs, including logoutStatus, and not only the
        // credentials.
        prefsEditor.clear();
        prefsEditor.commit();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = DataBindingUtil.setContentView(this, R.layout.activity_login);


        // The saveLogin flag read here decides whether the form is pre-filled below.
        prefs = getSharedPreferences("loginPrefs", MODE_PRIVATE);
        rememberMe = prefs.getBoolean("saveLogin", false);
        prefs.getBoolean("logoutStatus", false);
        prefsEditor = prefs.edit();

        // The keyboard opens by default; the remember-me branch below switches it to hidden once
        // the fields are already filled.
        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_VISIBLE);
        Handler mainHandler = new Handler();
        // Shows the password in plain text only while the button is held down
        binding.btnShowPassword.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                switch (event.getAction()) {
                    case MotionEvent.ACTION_DOWN:
                        binding.edtPassword.setInputType(InputType.TYPE_CLASS_TEXT);
                        break;
                    case MotionEvent.ACTION_UP:
                        binding.edtPassword.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_PASSWORD);
                        break;
                }
                // Returning true consumes the whole gesture, so the button receives no click
                // events.
                return true;
            }
        });
        alertDisplay = new AlertHelper(this);
        // Captures the password as the layout shows it; the remember-me branch reads it again
        // after restoring the stored text, so SessionData.password matches what is on screen.
        String password = binding.edtPassword.getText().toString();
        savedPassword = password;
        SessionData.password = password;
        if (rememberMe) {
            binding.edtUsername.setText(prefs.getString("username", ""));
            binding.edtPassword.setText(prefs.getString("password", ""));
            // Only staged on prefsEditor; it is written when a later commit on the same editor
            // runs, such as when the login button is pressed.
            prefsEditor.putBoolean("logoutStatus", true);
            binding.chkRememberMe.setChecked(true);
            password = binding.edtPassword.getText().toString();
            savedPassword = password;
            SessionData.password = password;
            getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_HIDDEN);
        }

        binding.edtUsername.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                binding.edtUsername.requestFocus();
                // Clearing the hint on tap stops it from showing again if the user empties the
                // field.
                binding.edtUsername.setHint("");
            }
        });
        binding.edtPassword.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                binding.edtPassword.requestFocus();
                binding.edtPassword.setHint("");
            }
        });

        // The version name goes to SessionData.appVersion, which the presenter sends as
        // AndroidVersion in login and OTP requests; if the lookup throws, the label keeps its
        // layout text.
        try {
            PackageInfo pInfo = getPackageManager().getPackageInfo(getPackageName(), 0);
            String version = pInfo.versionName;
            SessionData.appVersion = version;
            binding.txtVersion.setText("Android app Version : " + version);
        } catch (Exception e) {
            e.printStackTrace();
        }

        // These helpers are created only here, so the click handlers below and the presenter
        // callbacks depend on onCreate having finished.
        presenter = new LoginPresenterImpl(this);
        progressHelper = new ProgressHelper(this);
        permissionHelper = new PermissionHelper(this);
        permissionHelper.checkPermissions();

        binding.btnLogin.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The device id is loaded and the remember-me choice is saved or cleared on every
                // press, even when the network check below then blocks the request.
                permissionHelper.loadDeviceId();
                if (binding.chkRememberMe.isChecked()) {
                    saveLoginCredentials();
                } else {
                    clearSavedLogin();
                }

                // The presenter validates the fields and sends the request only when a connection
                // is available; otherwise a warning toast appears and nothing is sent.
                if (!networkChecker.isNetworkAvailable(context)){
                    es.dmoral.toasty.Toasty.warning(context,ErrorMessages.msgNoInternet,Toast.LENGTH_SHORT,true).show();
                }else {
                    presenter.attemptLogin();
                }

            }
        });

        // Opens the mobile-number dialog only when a connection is available.
        binding.btnForgotPassword.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                if (networkChecker.isNetworkAvailable(context)){
                    showForgotPasswordDialog();
                }else {
                    es.dmoral.toasty.Toasty.warning(context,ErrorMessages.msgNoInternet,Toast.LENGTH_SHORT,true).show();
                }

            }
        });

        // Sign-up also needs a connection before SignUpActivity is started.
        binding.btnSignUp.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (!networkChecker.isNetworkAvailable(context)){
                    es.dmoral.toasty.Toasty.warning(context,ErrorMessages.msgNoInternet,Toast.LENGTH_SHORT,true).show();
                }
                else {
                    Intent i = new Intent(context, SignUpActivity.class);
                    startActivity(i);
                }
            }
        });
    }

    /**
     * Builds a new dialog on every call and rebinds mobileField to its input, which getMobileNo
     * and showMobileError then use.
     */
    public void showForgotPasswordDialog() {
        forgotDialog = new Dialog(context);
        forgotDialog.requestWindowFeature(Window.FEATURE_LEFT_ICON);
        forgotDialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        forgotDialog.setContentView(R.layout.custome_forgot_popup);
        TextView title = forgotDialog.findViewById(R.id.title);
        title.setText("FORGOT PASSWORD");
        Button yes = forgotDialog.findViewById(R.id.btn_forget);
        ImageView closebtn = forgotDialog.findViewById(R.id.btnClose);
        Button btn_no = forgotDialog.findViewById(R.id.btn_cancel);
        mobileField = forgotDialog.findViewById(R.id.editMobileNo);
        mobileField.requestFocus();
        forgotDialog.getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_VISIBLE);
        closebtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The close icon also empties the number; the cancel button only dismisses.
                mobileField.setText("");
                forgotDialog.dismiss();
            }
        });

        yes.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // A loose first check of at least five characters; the presenter then requires
                // exactly ten after trimming, so "12345" passes here but gets the presenter's
                // mobile error.
                if (mobileField.getText().toString().length() < 5) {
                    mobileField.setError("Please enter valid mobile number");
                    mobileField.requestFocus();
                } else {
                    // The dialog is dismissed whichever way the presenter check goes, so a mobile
                    // error is shown after the dialog has closed.
                    presenter.validateForgotPassword();
                    forgotDialog.dismiss();
                }
            }
        });

        btn_no.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                forgotDialog.dismiss();
            }
        });
        forgotDialog.show();
    }

    /**
     * Not cancelable, so only the No button closes it; after sending a code the dialog stays open,
     * since a successful login finishes the activity instead.
     */
    @Override
    public void showOtpDialog() {

        final Dialog dialog = new Dialog(LoginActivity.this);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setCancelable(false);
        dialog.setContentView(R.layout.login_otp_screen);
        otpField = dialog.findViewById(R.id.edtOTP);
        Button btn_yes = dialog.findViewById(R.id.btn_dialog);
        btn_yes.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Only the length is checked: "12345" or "1234567" get the error, while any six
                // characters are sent to verifyOtp.
                if(otpField.getText().toString().length()!=6){
                    otpField.setError("Enter valid OTP");
                }else {
                    presenter.verifyOtp(otpField.getText().toString());
                }
            }
        });

        Button btn_no = dialog.findViewById(R.id.btnNo);
        btn_no.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });

        dialog.show();
    }

    /**
     * Reuses the forgotDialog field; the update button opens ApiUrls.playStoreUrl through an
     * ACTION_VIEW intent and leaves the dialog open, so it is still there when the user returns.
     */
    @Override
    public void showUpdateDialog() {
        forgotDialog = new Dialog(context, R.style.transparentBackground);
        forgotDialog.setContentView(R.layout.confirm_dialog);
        Button yes = forgotDialog.findViewById(R.id.btn_dialog);
        Button no = forgotDialog.findViewById(R.id.btncancel);
        TextView title = forgotDialog.findViewById(R.id.title);
        TextView message = forgotDialog.findViewById(R.id.text_dialog);
        message.setText("    Please Update latest version app   ");
        getWindow().setSoftInputMode(512);
        forgotDialog.show();
        yes.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent viewIntent =
                        new Intent("android.intent.action.VIEW",
                                Uri.parse(ApiUrls.playStoreUrl));
                startActivity(viewIntent);
            }
        });

        no.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                forgotDialog.dismiss();
            }
        });
    }

    @Override
    public String getPassword() {
        return binding.edtPassword.getText().toString();
    }

    @Override
    public String getUsername() {
        return binding.edtUsername.getText().toString().trim();
    }

    /**
     * Reads the input of the most recent forgot-password dialog; mobileField stays null until that
     * dialog has been opened once.
     */
    @Override
    public String getMobileNo() {
        return mobileField.getText().toString().trim();
    }

    @Override
    public void dismissPDialog() {
        // Guarded because progressHelper is created only in onCreate.
        if (progressHelper != null) {
            progressHelper.hide();
        }
    }

    @Override
    public void errorAlert(String message) {
        dismissPDialog();
        // The comparison includes literal double quotes, so "\"Invalid User\"" becomes
        // msgInvalidLogin, while the unquoted Invalid User passed from handleLoginResponse is
        // shown as it is.
        if (message.equals("\"Invalid User\"")) {
            alertDisplay.showError(ErrorMessages.msgInvalidLogin);
        } else {
            alertDisplay.showError(message);
        }
    }

    @Override
    public void successAlert(String message) {
        dismissPDialog();
        alertDisplay.showSuccess(message);
    }

    @Override
    public void showProgressDialog() {
        progressHelper.show();
    }

    /**
     * Confirmation step shown once the presenter accepts a ten-character number; Yes sends the
     * request and shows progress, which handleForgotPasswordResponse hides when the reply arrives.
     */
    @Override
    public void showResetPasswordDialog() {

        final Dialog dialog = new Dialog(LoginActivity.this);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setCancelable(false);
        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        dialog.setContentView(R.layout.warning_dialog);

        TextView msgText = dialog.findViewById(R.id.text_dialog);
        msgText.setText(String.format("Are you sure to reset password?"));

        Button btn_yes = dialog.findViewById(R.id.btn_dialog);
        Button btn_no = dialog.findViewById(R.id.btnNo);
        btn_yes.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                presenter.sendForgotPasswordRequest();
                dialog.dismiss();
                showProgressDialog();
            }
        });

        btn_no.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });

        dialog.show();
    }


    @Override
    public void onLoginSuccess(ArrayList<UserDetails> userDetailsList) {
        // progressDialog is checked for null before it is dismissed.
        if (progressDialog != null) {
            progressDialog.dismiss();
        }
        Bundle bundle;
        // Each entry overwrites the SessionData fields, then MainActivity is started and this
        // activity finished; an empty list leaves this screen in place.
        for (UserDetails userDetails : userDetailsList) {
            SessionData.userName = userDetails.getUserName();
            SessionData.role = userDetails.getRole();
            SessionData.companyName = userDetails.getCompanyName();
            SessionData.rchBalance = userDetails.getRchBalance();
            SessionData.mobile = userDetails.getMobile();
            SessionData.token = userDetails.getToken();
            SessionData.userCode = userDetails.getUserCode();
            SessionData.userId = userDetails.getUserId();
            SessionData.parentId = userDetails.getParentId();
            SessionData.dmrBalance = userDetails.getDmrBalance();
            try {
                getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_HIDDEN);
                bundle = new Bundle();
                Intent i = new Intent(LoginActivity.this, MainActivity.class);
                i.putExtras(bundle);
                startActivity(i);
                finish();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    @Override
    public String getUserType() {
        return userType;
    }

    /**
     * A first press arms backPressedOnce and shows a toast; a second press while it is still set
     * runs the default handling, opens the home screen and finishes. For example, presses at 0 ms
     * and 1500 ms exit, while presses at 0 ms and 2500 ms each only show the toast, because the
     * delayed Runnable has reset the flag in between.
     */
    @Override
    public void onBackPressed() {
        if (backPressedOnce) {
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

        new Handler().postDelayed(new Runnable() {

            @Override
            public void run() {
                backPressedOnce = false;
            }
        }, 2000);
    }

    @Override
    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        // A checked box masks the password and an unchecked box shows it as plain text.
        if (!isChecked) {
            binding.edtPassword.setInputType(InputType.TYPE_CLASS_TEXT);
        } else {
            binding.edtPassword.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_PASSWORD);
        }
    }
}
