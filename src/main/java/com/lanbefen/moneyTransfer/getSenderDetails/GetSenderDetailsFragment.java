/*
 * Runs a money-transfer screen where typing a sender mobile number fetches that sender's
 * beneficiaries, and from there the user can add, verify, delete or pay them. Typing 10 or more
 * characters calls the presenter's validateSenderNumber, which calls back requestSenderDetails and
 * then lookupSender; the presenter answers through SenderDetailsView with a list, an add screen or
 * a message. Account verification and deletion post encrypted JSON straight from this activity
 * through MoneyTransferApi and decrypt the reply with AesCipher. The reply opens a confirm or OTP
 * dialog whose buttons hand the next step back to the presenter. The loading dialog is shown
 * before each request and hidden by the result callbacks, and onResume clears the list and the
 * field each time the screen comes back.
 */
package com.lanbefen.moneyTransfer.getSenderDetails;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.text.Editable;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextWatcher;
import android.text.style.ForegroundColorSpan;
import android.view.MenuItem;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.databinding.DataBindingUtil;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.lanbefen.NetworkChecker;
import com.lanbefen.alert.AlertHelper;
import com.lanbefen.crypto.AesCipher;
import com.lanbefen.crypto.KeyDataEncryptor;
import com.lanbefen.moneyTransfer.addBeneficiary.AddBeneficiaryActivity;
import com.lanbefen.moneyTransfer.transfer.TransferActivity;
import com.lanbefen.progress.ProgressHelper;
import com.lanbefen.transfer.api.MoneyTransferResponse;
import com.lanbefen.transfer.api.MoneyTransferApi;
import com.lanbefen.transfer.model.BeneficiaryDetails;
import com.lanbefen.transfer.model.BeneficiaryStatus;
import com.lanbefen.transfer.model.SenderBeneficiaryResponse;
import com.lanbefen.userContent.SessionData;
import com.lanbefen.userContent.ErrorMessages;
import com.lanbefen.validation.InputValidator;

import in.elneren.R;
import in.elneren.databinding.SearchNumberBinding;

import java.util.ArrayList;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Implements SenderDetailsView so that the presenter created in onCreate can call back into it;
 * the binding, presenter and helper fields stay null until onCreate runs.
 */
public class GetSenderDetailsFragment extends AppCompatActivity implements SenderDetailsView {

    /**
     * Kept in fields so that each dialog's own button listeners can dismiss it; each show method
     * replaces the earlier instance with a new one.
     */
    Dialog verifyDialog, otpDialog;
    SearchNumberBinding binding;
    TextView toolbarBalance;
    InputValidator logger = new InputValidator();
    NetworkChecker networkChecker = new NetworkChecker();
    AlertHelper alertHelper;
    ProgressHelper loadingDialog;
    Context context = this;
    ISenderDetailsPresenter presenter;
    /**
     * Written by showOtpDialog from the delete response, and read later by the OTP submit button
     * to build the verifyOtp request.
     */
    String senderId, beneficiaryId;

    /**
     * Called by validateSenderNumber when the trimmed number is shorter than 10 characters; it
     * marks the field and moves focus back to it.
     */
    @Override
    public void showSenderNumberError() {
        binding.editSenderNumber.setError("Please Enter Sender Number");
        binding.editSenderNumber.requestFocus();
    }

    /**
     * Called by validateSenderNumber once the number passes. The lookup starts before the loading
     * dialog is shown, and with no network a message appears and no request is made.
     */
    @Override
    public void requestSenderDetails() {
        if (networkChecker.isNetworkAvailable(context)) {
            presenter.lookupSender();
            loadingDialog.show();
        } else {
            showMessage(ErrorMessages.msgNoInternet);
        }
    }

    /**
     * Trimmed, so the presenter's length check ignores surrounding spaces, while the text watcher
     * counts the raw text. For "987654321 " the watcher sees 10 characters, but the trimmed 9 fail
     * with the number error.
     */
    @Override
    public String getSenderNumber() {
        return binding.editSenderNumber.getText().toString().trim();
    }

    /**
     * Builds a new adapter with the current number on each call, replacing any earlier list, and
     * reveals the add button that onCreate hid; an empty list also takes this path and shows the
     * button.
     */
    @Override
    public void showBeneficiaryList(ArrayList<BeneficiaryDetails> result) {
        loadingDialog.hide();
        hideKeyPad();
        binding.btnAddBeneficiary.setVisibility(View.VISIBLE);
        BeneficiaryAdapter beneficiaryAdapter = new BeneficiaryAdapter(context, result, getSenderNumber(), this);
        binding.recyclerBeneficiary.setAdapter(beneficiaryAdapter);

    }

    /**
     * Used when the lookup finds no sender: it opens the add screen in "SenderBenif" mode with
     * request code 2, so a RESULT_OK carrying a SenderNo extra writes the number back through
     * onActivityResult.
     */
    @Override
    public void openAddSender() {
        loadingDialog.hide();
        binding.recyclerBeneficiary.setAdapter(null);
        Intent intent = new Intent(context, AddBeneficiaryActivity.class);
        Bundle bundle = new Bundle();
        bundle.putString("SenderMobileNo", getSenderNumber());
        bundle.putString("Type", "SenderBenif");
        intent.putExtras(bundle);
        startActivityForResult(intent,2);
    }

    /**
     * Differs from openAddSender only in the "Benif" type; the presenter chooses it when the last
     * listed beneficiary has id 0.
     */
    @Override
    public void openAddBeneficiary() {
        loadingDialog.hide();
        binding.recyclerBeneficiary.setAdapter(null);
        Intent intent = new Intent(context, AddBeneficiaryActivity.class);
        Bundle bundle = new Bundle();
        bundle.putString("SenderMobileNo", getSenderNumber());
        bundle.putString("Type", "Benif");
        intent.putExtras(bundle);
        startActivityForResult(intent,2);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = DataBindingUtil.setContentView(this, R.layout.activity_search_number2);
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(context);
        toolbarBalance = findViewById(R.id.txtToolbarBalance);
        // The balance is read from SessionData once, at creation, and is not refreshed in
        // onResume.
        toolbarBalance.setText("\u20B9 " + SessionData.rchBalance);
        setSupportActionBar(findViewById(R.id.toolbar));
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setDisplayShowHomeEnabled(true);
        getSupportActionBar().setTitle("Money Transfer");
        // The spannable title, coloured white over its whole length, replaces the plain title set
        // just above.
        SpannableString spannableString = new SpannableString("Money Transfer");
        ForegroundColorSpan foregroundColorSpan = new ForegroundColorSpan(getResources().getColor(R.color.white));
        spannableString.setSpan(foregroundColorSpan, 0, spannableString.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        getSupportActionBar().setTitle(spannableString);
        Drawable upArrow = getResources().getDrawable(R.mipmap.ic_arroww);
        getSupportActionBar().setHomeAsUpIndicator(upArrow);

        ((TextView) findViewById(R.id.txtHeader)).setText("Money Transfer");
        binding.recyclerBeneficiary.setLayoutManager(linearLayoutManager);
        binding.recyclerBeneficiary.setItemAnimator(new DefaultItemAnimator());

        alertHelper = new AlertHelper(this);
        loadingDialog = new ProgressHelper(context);
        presenter = new SenderDetailsPresenter(this);
        // The add button stays hidden until a beneficiary list has been shown.
        binding.btnAddBeneficiary.setVisibility(View.GONE);
        binding.editSenderNumber.requestFocus();
        binding.editSenderNumber.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
                // Look the sender up once a full mobile number has been typed
                if (binding.editSenderNumber.getText().toString().length() > 9) {
                    if (networkChecker.isNetworkAvailable(context)) {
                        // The presenter checks the trimmed length again and, if it passes, calls
                        // requestSenderDetails, which checks the network a second time.
                        presenter.validateSenderNumber();
                    } else {
                        // With no network only a short toast appears, and it comes back with every
                        // further character typed past nine.
                        es.dmoral.toasty.Toasty.warning(context, ErrorMessages.msgNoInternet, Toast.LENGTH_SHORT, true).show();
                    }
                }
            }

            @Override
            public void afterTextChanged(Editable editable) {

            }
        });
        binding.btnAddBeneficiary.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(context, AddBeneficiaryActivity.class);
                Bundle bundle = new Bundle();
                bundle.putString("SenderMobileNo", getSenderNumber());
                bundle.putString("Type", "Benif");
                intent.putExtras(bundle);
                // Unlike openAddBeneficiary this uses startActivity, so no result comes back; on
                // return, onResume clears the number and the list.
                startActivity(intent);
            }
        });
    }

    /**
     * Treats the toolbar up arrow like the back key, with the same slide animation, and then still
     * passes the item to the superclass.
     */
    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();
        if (id == android.R.id.home) {
            super.onBackPressed();
            overridePendingTransition(R.anim.left_to_right, R.anim.right_to_left);
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        overridePendingTransition(R.anim.left_to_right, R.anim.right_to_left);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        try {
            super.onActivityResult(requestCode, resultCode, data);
            // A result from the transfer screen (request 3) is read even when it is not RESULT_OK.
            // Writing the number back (posted, so after onResume has cleared the field) fires the
            // text watcher, which starts a lookup at 10 or more characters. A null intent ends in
            // the empty catch with no change.
            if (resultCode == Activity.RESULT_OK || requestCode == 3) {
                String result = data.getStringExtra("SenderNo");
                if (result != null) {
                    binding.editSenderNumber.post(() -> binding.editSenderNumber.setText(result));
                }
            }
        } catch (Exception ee) {
        }
    }

    /**
     * Runs on first start and after each return from an add or transfer screen, so the number and
     * list begin empty; setting empty text fires the watcher but stays below the 10-character
     * threshold.
     */
    @Override
    public void onResume() {
        super.onResume();
        if (loadingDialog != null) {
            loadingDialog.hide();
        }
        binding.recyclerBeneficiary.setAdapter(null);
        binding.editSenderNumber.setText("");
        binding.editSenderNumber.requestFocus();
    }

    /**
     * Hides the soft keyboard from whichever view has focus; with no focused view nothing happens,
     * and any exception is ignored.
     */
    private void hideKeyPad() {
        try {
            View view = getCurrentFocus();
            if (view != null) {
                InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
                imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
            }
        } catch (Exception ee) {
        }
    }

    /**
     * Shows the result of an account check: a "SUCCESS" status reveals the confirm button and
     * hides close, and any other status does the reverse.
     */
    private void showVerifyAccountDialog(final BeneficiaryStatus status) {
        verifyDialog = new Dialog(this,R.style.ThemeWithCorners);
        verifyDialog.requestWindowFeature(Window.FEATURE_LEFT_ICON);
        verifyDialog.setContentView(R.layout.dialog_verify_acc);
        verifyDialog.setFeatureDrawableResource(Window.FEATURE_LEFT_ICON, R.mipmap.ic_launcher);
        verifyDialog.setTitle("Confirm Verify");
        TextView txtTrnsStatus = verifyDialog.findViewById(R.id.txtTrnsStatus);
        TextView txtHolderName = verifyDialog.findViewById(R.id.txtName);
        Button btnClose = verifyDialog.findViewById(R.id.btnClose);
        Button btnComplaint =verifyDialog.findViewById(R.id.btnComplaint);
        txtHolderName.setText(status.getBeneficiaryName());
        txtTrnsStatus.setText(status.getStatus());
        if (status.getStatus().equals("SUCCESS")) {
            btnClose.setVisibility(View.GONE);
            btnComplaint.setVisibility(View.VISIBLE);
        } else {
            btnClose.setVisibility(View.VISIBLE);
            btnComplaint.setVisibility(View.GONE);
        }
        btnClose.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Close runs the number check again, which fetches the list anew while the number
                // is still valid, and clears the current adapter meanwhile.
                presenter.validateSenderNumber();
                binding.recyclerBeneficiary.setAdapter(null);
                verifyDialog.dismiss();
            }
        });
        // Confirm sends {BeneficiaryID, BeneficiaryName}, encrypted with AesCipher, to
        // updateVerifyFlag; a decryptable reply reaches onAccountVerified, which reloads the list.
        // With no network the click does nothing and the dialog stays open.
        btnComplaint.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (networkChecker.isNetworkAvailable(context)) {
                    verifyDialog.dismiss();
                    String keyData = new KeyDataEncryptor().buildKeyData();
                    AesCipher aesCipher = new AesCipher();
                    JSONObject jsonObject = new JSONObject();
                    try {
                        jsonObject.put("BeneficiaryID", String.valueOf(status.getBeneficiaryId()));
                        jsonObject.put("BeneficiaryName",status.getBeneficiaryName());
                        String request = jsonObject.toString();
                        logger.validate("request", request);
                        String encryptedString = aesCipher.encrypt(request);
                        logger.validate("encrypted String", encryptedString);
                        // An empty cipher text sends nothing, and the loading dialog is not shown.
                        if (!encryptedString.equals("")) {
                            presenter.updateVerifyFlag(encryptedString, keyData);
                            loadingDialog.show();
                        }
                    } catch (JSONException e) {
                        e.printStackTrace();
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            }
        });
        verifyDialog.show();
    }

    /**
     * Opens after a delete request succeeds and keeps that response's ids in fields for the submit
     * button; because the dialog cannot be cancelled, only submit or resend closes it.
     */
    private void showOtpDialog(SenderBeneficiaryResponse status) {
        senderId = String.valueOf(status.getSenderId());
        beneficiaryId = String.valueOf(status.getBeneficiaryId());
        otpDialog = new Dialog(this,R.style.ThemeWithCorners);
        otpDialog.requestWindowFeature(Window.FEATURE_LEFT_ICON);
        otpDialog.setContentView(R.layout.dialog_otp);
        otpDialog.setFeatureDrawableResource(Window.FEATURE_LEFT_ICON, R.mipmap.ic_launcher);
        otpDialog.setTitle("OTP");
        otpDialog.setCancelable(false);
        final EditText editOTP = otpDialog.findViewById(R.id.editOTP);
        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_VISIBLE);
        Button btnSubmit = otpDialog.findViewById(R.id.btnSubmit);
        final Button btnResend = otpDialog.findViewById(R.id.btnResend);
        // Resend stays hidden until the 30000 ms countdown below finishes; the timer ticks once a
        // second but only changes the button's visibility at the end.
        btnResend.setVisibility(View.GONE);
        btnSubmit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // An empty OTP only shows a field error. Otherwise the OTP goes out with action
                // DELETEBENEFICIARY and the dialog closes before the reply arrives, which leads to
                // onBeneficiaryDeleted or to an error alert.
                if (editOTP.getText().toString().equals("")) {
                    editOTP.setError(String.format(ErrorMessages.msgEnterValue, "OTP"));
                    editOTP.requestFocus();
                } else {
                    presenter.verifyOtp(getSenderNumber(),editOTP.getText().toString(),senderId,beneficiaryId,"DELETEBENEFICIARY");
                    otpDialog.dismiss();
                }
            }
        });
        btnResend.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Resend only closes the dialog when a number is present; with an empty number it
                // shows an alert instead.
                if (!getSenderNumber().equals("")) {
                    otpDialog.dismiss();
                } else {
                    alertHelper.showAlert("Something Wrong");
                }
            }
        });
        try {
            new CountDownTimer(30000, 1000) {
                @Override
                public void onTick(long l) {
                }

                @Override
                public void onFinish() {
                    btnResend.setVisibility(View.VISIBLE);
                }
            }.start();
        }catch (Exception ignored){}
        getWindow().setSoftInputMode(512);
        otpDialog.show();
    }

    /**
     * Sends the encrypted account check to the server. A decrypted status of "SUCCESS" opens the
     * verify dialog.
     */
    public void verifyBeneficiaryAccount(String request, String keyData) {
        loadingDialog.show();
        // A new API instance is created from the shared retrofit object on each call, and enqueue
        // delivers the reply to this callback asynchronously.
        MoneyTransferApi.retrofit.create(MoneyTransferApi.class).verifyAccount(request,keyData).enqueue(new Callback<MoneyTransferResponse>() {
            @Override
            public void onResponse(Call<MoneyTransferResponse> call, Response<MoneyTransferResponse> response) {
                loadingDialog.hide();
                try {
                    // Only HTTP 200 is handled, so other codes end with the dialog hidden and no
                    // message. The envelope status is matched ignoring case, and a SUCCESS or
                    // FAILURE with an empty body falls to the last branch, which shows the status
                    // text itself.
                    if (response.code() == 200) {
                        if (response.body().getStatus().equalsIgnoreCase("SUCCESS")
                                && !response.body().getBody().equals("")) {
                            logger.validate("onResponseBody", response.body().getBody());
                            handleVerifyAccountResponse(response.body().getBody());
                        } else if (response.body().getStatus().equalsIgnoreCase("FAILURE")
                                && !response.body().getBody().equals("")) {
                            handleFailureResponse(response.body().getBody());
                        } else {
                            showMessage(response.body().getStatus());
                        }
                    }
                } catch (Exception e) {
                    // A null body throws inside the try and ends here with only a stack trace.
                    e.printStackTrace();
                }
            }

            // Network or conversion failures show the generic wrong-response message.
            @Override
            public void onFailure(Call<MoneyTransferResponse> call, Throwable t) {
                loadingDialog.hide();
                showMessage(ErrorMessages.msgWrongResponse);
            }
        });
    }

    /**
     * Decrypts the body and parses it as BeneficiaryStatus, where the inner status must equal
     * "SUCCESS" exactly, so "success" shows the account-number alert. Decrypt or parse errors end
     * silently with no alert.
     */
    private void handleVerifyAccountResponse(String response) {
        AesCipher aesCipher = new AesCipher();
        try {
            String responseStr = aesCipher.decrypt(response);
            logger.validate("verrifyAccountResponse",responseStr);
            BeneficiaryStatus status = new Gson().fromJson(responseStr,new TypeToken<BeneficiaryStatus>(){}.getType());
            if (status.getStatus().equals("SUCCESS")) {
                showVerifyAccountDialog(status);
            } else {
                alertHelper.showAlert("Unable to verify account please check A/c No");
            }
        } catch (Exception e) {
        }
    }

    /**
     * Sends the encrypted delete request. A decrypted message of "SUCCESS" leads to the OTP
     * dialog.
     */
    public void deleteBeneficiary(String request, String keyData) {
        loadingDialog.show();
        MoneyTransferApi.retrofit.create(MoneyTransferApi.class).deleteBeneficiary(request,keyData).enqueue(new Callback<MoneyTransferResponse>() {
            @Override
            public void onResponse(Call<MoneyTransferResponse> call, Response<MoneyTransferResponse> response) {
                loadingDialog.hide();

                try {
                    // Routes like verifyBeneficiaryAccount: SUCCESS with a body goes to
                    // handleDeleteResponse, FAILURE with a body goes to handleFailureResponse, and
                    // anything else shows the status text.
                    if (response.code() == 200) {
                        if (response.body().getStatus().equalsIgnoreCase("SUCCESS")
                                && !response.body().getBody().equals("")) {
                            logger.validate("onResponseBody", response.body().getBody());
                            handleDeleteResponse(response.body().getBody());
                        } else if (response.body().getStatus().equalsIgnoreCase("FAILURE")
                                && !response.body().getBody().equals("")) {
                            handleFailureResponse(response.body().getBody());
                        } else {
                            showMessage(response.body().getStatus());
                        }
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onFailure(Call<MoneyTransferResponse> call, Throwable t) {
                loadingDialog.hide();
                showMessage(ErrorMessages.msgWrongResponse);
            }
        });
    }

    /**
     * Passes the beneficiary and sender details as string extras under request code 3, which
     * onActivityResult accepts whatever the result code is.
     */
    public void openTransferScreen(String name, String benifAcc, String ifsc, String benifId, String benifName, String bankName, String senderId, String senderNo) {
        Intent intent = new Intent(context, TransferActivity.class);
        Bundle bundle = new Bundle();
        bundle.putString("Name", name);
        bundle.putString("AccNo", benifAcc);
        bundle.putString("IFSC", ifsc);
        bundle.putString("BenifId", benifId);
        bundle.putString("BenifName", benifName);
        bundle.putString("BankName", bankName);
        bundle.putString("SenderId", senderId);
        bundle.putString("SenderNumber", senderNo);
        intent.putExtras(bundle);
        startActivityForResult(intent,3);
    }

    /**
     * Hides the loading dialog first, so each error path that ends here also clears the progress
     * indicator.
     */
    @Override
    public void showMessage(String msg) {
        loadingDialog.hide();
        alertHelper.showAlert(msg);
    }

    /**
     * Reloads the list by calling lookupSender directly, which skips the length and network checks
     * and does not show the loading dialog again.
     */
    @Override
    public void onBeneficiaryDeleted() {
        loadingDialog.hide();
        binding.recyclerBeneficiary.setAdapter(null);
        presenter.lookupSender();
        alertHelper.showAlert("Beneficiary Deleted Successfully");
    }

    /**
     * Same refresh as onBeneficiaryDeleted, reached from the presenter once the verify-flag reply
     * decrypts.
     */
    @Override
    public void onAccountVerified() {
        loadingDialog.hide();
        binding.recyclerBeneficiary.setAdapter(null);
        presenter.lookupSender();
        alertHelper.showAlert("Account Verified Successfully");
    }

    /**
     * Decrypts the body only to pass it to logger.validate; the user sees the generic
     * wrong-response error rather than the decrypted text, and a decrypt failure shows nothing.
     */
    public void handleFailureResponse(String response) {
        AesCipher aesCipher = new AesCipher();
        try {
            String responseStr = aesCipher.decrypt(response);
            logger.validate("addSenderBenifFailResponse",responseStr);
            alertHelper.showErrorAlert(ErrorMessages.msgWrongResponse);
        } catch (Exception e) {
        }
    }

    /**
     * The decrypted SenderBeneficiaryResponse message must equal "SUCCESS" exactly to open the OTP
     * dialog; any other message asks the user to check the details, and decrypt or parse errors
     * are ignored.
     */
    public void handleDeleteResponse(String response) {
        AesCipher aesCipher = new AesCipher();
        try {
            String responseStr = aesCipher.decrypt(response);
            logger.validate("addSenderBenifResponse",responseStr);
            SenderBeneficiaryResponse status = new Gson().fromJson(responseStr,new TypeToken<SenderBeneficiaryResponse>(){}.getType());
            if (status.getMessage().equals("SUCCESS")) {
                showOtpDialog(status);
            } else {
                showMessage("Please check Beneficiary Details");
            }
        } catch (Exception e) {
        }
    }
}
