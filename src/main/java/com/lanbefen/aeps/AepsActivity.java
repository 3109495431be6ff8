/*
 * Runs an AEPS cash enquiry or cash transaction from one screen and keeps the toolbar balances
 * current. Each button records an amount and a type code (4 for enquiry, 2 for transaction) and
 * asks the presenter to validate; the presenter answers through the IAEPSView callbacks.
 * getAEPSTransactionId requests the device location, GetDeviceCurrentLocation stores it in
 * SessionData and asks the presenter for a transaction id, and initAEPSTransaction launches the
 * library's registration activity, whose result is shown in a dialog. Balance refreshes arrive in
 * availableBalance, which rewrites SessionData and the toolbar text. The progress dialog is shown
 * before each network step and hidden by the callbacks.
 */
package com.lanbefen.aeps;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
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
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.databinding.DataBindingUtil;

import com.google.android.material.snackbar.Snackbar;
import com.solnonia.minkspayaepslibrary.SolnoniaRegisterActivity;
import com.lanbefen.NetworkChecker;
import com.lanbefen.aeps.json.AEPSTransactionInitFailPojo;
import com.lanbefen.alert.AlertHelper;
import com.lanbefen.balance.BalancePresenter;
import com.lanbefen.balance.BalanceRequestCallbacks;
import com.lanbefen.balance.BalanceView;
import com.lanbefen.location.LocationCallback;
import com.lanbefen.location.LocationData;
import com.lanbefen.location.LocationService;
import com.lanbefen.model.BalanceItem;
import com.lanbefen.progress.ProgressHelper;
import com.lanbefen.userContent.ErrorMessages;
import com.lanbefen.userContent.InputValidator;
import com.lanbefen.userContent.SessionData;

import in.elneren.R;
import in.elneren.databinding.ActivityAepsBinding;

import java.util.ArrayList;
import java.util.Locale;

/**
 * Screen for AEPS cash enquiry and cash transaction. It shows the toolbar balances, checks the
 * network before each step, and hands the transaction to SolnoniaRegisterActivity.
 */
public class AepsActivity extends AppCompatActivity implements IAEPSView, BalanceView, LocationCallback {

    ActivityAepsBinding activityAepsBinding;
    AlertHelper alert;
    /**
     * Refers to this activity; it is the Context handed to the helpers, dialogs and network
     * checks.
     */
    Context context = this;
    ProgressHelper pDialog;
    BalanceRequestCallbacks iAvailableBalancePresenter;
    IAEPSPresenter iaepsPresenter;
    NetworkChecker networkChecker = new NetworkChecker();

    TextView txtToolbarBalance;

    LocationService locationService;
    /**
     * Null until a button is pressed; 4 for cash enquiry, 2 for cash transaction, and sent to the
     * SDK as the type extra.
     */
    Integer transactionType;
    /**
     * Amount text sent to the SDK; it starts as "0" and cash enquiry resets it to "0".
     */
    String Amount = "0";
    /**
     * Request code for the SDK launch; onActivityResult handles a result only when it carries this
     * code.
     */
    int AEPSRegistrationRequestCode = 6;
    /**
     * Supplies the unique reference, request id and UDD that go into the SDK intent.
     */
    AEPSInformation aepsInformation = new AEPSInformation();


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Inflates the layout through data binding; the buttons and the amount field below are
        // reached through this binding.
        activityAepsBinding = DataBindingUtil.setContentView(this, R.layout.activity_aeps);
        alert = new AlertHelper(context);
        pDialog = new ProgressHelper(context);
        iaepsPresenter = new AEPSPresenter(this);
        iAvailableBalancePresenter = new BalancePresenter(this);
        locationService = new LocationService(context, this);
        Toolbar toolbar = findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setDisplayShowHomeEnabled(true);
        getSupportActionBar().setTitle("AEPS Transaction");
        SpannableString s1 = new SpannableString("AEPS Transaction");
        // Colours the whole title white by spanning from 0 to its length; this replaces the plain
        // title set just before.
        s1.setSpan(new ForegroundColorSpan(getResources().getColor(R.color.white)), 0, s1.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        getSupportActionBar().setTitle(s1);
        Drawable upArrow = getResources().getDrawable(R.mipmap.ic_arroww);
        getSupportActionBar().setHomeAsUpIndicator(upArrow);
        txtToolbarBalance = findViewById(R.id.txtToolbarBalance);
        // Shows the balances cached in SessionData at once; fetchBalance then asks for fresh
        // values, which availableBalance writes over this text.
        txtToolbarBalance.setText("BAL  : "+"\u20b9"+" "+String.format("%.2f", SessionData.rchBalance)+"\n"
                +"DMT : "+"\u20b9"+" "+String.format("%.2f", SessionData.dmrBalance));
        iAvailableBalancePresenter.fetchBalance();


        // Cash enquiry carries no amount, so the amount field is hidden and Amount is forced to
        // "0" before validation.
        activityAepsBinding.btnCashEnquiry.setOnClickListener(v -> {
            Amount =  "0";
            activityAepsBinding.layoutTransaction.setVisibility(View.VISIBLE);
            activityAepsBinding.edtAmount.setVisibility(View.GONE);
            transactionType = 4;
            // The state above is set even when offline; only the presenter call is skipped.
            if (!networkChecker.isConnected(context)) {
                Snackbar.make(getWindow().getDecorView(), ErrorMessages.msgNoInternet, Snackbar.LENGTH_LONG).show();
                return;
            }
            iaepsPresenter.validateAEPSCashEnquiry();
        });

        activityAepsBinding.btnTransaction.setOnClickListener(view -> {
            // Reads the typed amount, trimmed, at click time; the presenter reads it back through
            // getAmount.
            Amount = activityAepsBinding.edtAmount.getText().toString().trim();
            transactionType = 2;
            activityAepsBinding.edtAmount.setVisibility(View.VISIBLE);
            activityAepsBinding.layoutTransaction.setVisibility(View.VISIBLE);
            if (!networkChecker.isConnected(context)) {
                Snackbar.make(getWindow().getDecorView(), ErrorMessages.msgNoInternet, Snackbar.LENGTH_LONG).show();
                return;
            }
            iaepsPresenter.validateAEPSTransactionId();
        });
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // The up arrow acts as back with the enter and exit animation; the call still falls
        // through to super afterwards.
        if (item.getItemId() == android.R.id.home) {
            super.onBackPressed();
            overridePendingTransition(R.anim.enter, R.anim.exit);
        }
        return super.onOptionsItemSelected(item);
    }

    /**
     * Builds the SDK launch intent. Latitude and longitude come from SessionData.location, which
     * GetDeviceCurrentLocation must have filled in first.
     */
    private void SendToAEPSSDK() {
        Intent intent = new Intent(context, SolnoniaRegisterActivity.class);
        intent.putExtra("developer_key", "YOUR_SOLNONIA_DEVELOPER_KEY");
        intent.putExtra("developer_pass", "YOUR_SOLNONIA_DEVELOPER_PASS");
        intent.putExtra("retailer_mobile_number", SessionData.mobile);
        // These three values come from the transaction id details held in aepsInformation, so
        // those details must be set before this runs.
        intent.putExtra("partner_agent_id", aepsInformation.getAepsTransactionIdDetailsPojo().getUniqueRefNo());
        intent.putExtra("txn_req_id", aepsInformation.getAepsTransactionIdDetailsPojo().getRequestId());
        intent.putExtra("actionbar_title", getResources().getString(R.string.app_name));
        intent.putExtra("lattitude", SessionData.location.getLatitude());
        intent.putExtra("longitude", SessionData.location.getLongitude());
        intent.putExtra("imei", SessionData.userCode);
        intent.putExtra("udd", aepsInformation.getAepsTransactionIdDetailsPojo().getUDD());
        intent.putExtra("amount", getAmount());
        intent.putExtra("amount_editable", false);
        intent.putExtra("type", getTransactionType());

        // A launch failure is logged and reported through errorAlert, which also hides the
        // progress dialog.
        try {
            startActivityForResult(intent, AEPSRegistrationRequestCode);

        } catch (Exception ex) {
            ex.printStackTrace();
            errorAlert("Unable to init APES Data");
        }

    }


    private void dismissPDialog() {
        // The null check covers a call made before onCreate has created the helper.
        if (pDialog != null) {
            pDialog.hide();
        }
    }

    @Override
    public void showPDialog() {
        if (pDialog != null) {
            pDialog.show();
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A missing result Intent raises the generic error for any request code, before the code
        // is checked.
        if (data == null) {
            alert.showAlert(ErrorMessages.msgGenericError);
            return;
        }
        if (requestCode == AEPSRegistrationRequestCode) {
            // Only RESULT_OK is shown; any other result code returns with no message. Missing
            // extras default to a false status and 0.0 amounts.
            if (resultCode == RESULT_OK) {
                showTransactionResponse(data.getStringExtra("message"),
                        data.getBooleanExtra("status", false),
                        data.getStringExtra("transType"),
                        data.getStringExtra("bankRrn"),
                        data.getDoubleExtra("balAmount", 0D),
                        data.getDoubleExtra("transAmount", 0D));
            }
        }
    }


    private void showTransactionResponse(String message, boolean status, String transType, String bankRrn, Double balAmount, Double transAmount) {

        InputValidator iv = new InputValidator();

        // Fields that InputValidator reports as empty are replaced with "" before the text is
        // built.
        if (!iv.isNotEmpty(message)) {
            message = "";
        }
        if (!iv.isNotEmpty(transType)) {
            transType = "";
        }
        if (!iv.isNotEmpty(bankRrn)) {
            bankRrn = "";
        }
        // Amounts go through float and the phone's locale, e.g. 1500.0 becomes "1500.00", with a
        // comma as the decimal separator in locales that use one.
        String transAmountForm = String.format(Locale.getDefault(), "%.02f", Float.parseFloat(String.valueOf(transAmount)));
        String balAmountForm = String.format(Locale.getDefault(), "%.02f", Float.parseFloat(String.valueOf(balAmount)));

        String txtMSG;
        // A failed transaction shows only the status and message; the amounts, type and bank
        // reference appear only on success.
        if (status) {
            txtMSG = "Tx Status : " + "SUCCESS" + "\n" +
                    "Message : " + message + "\n\n" +
                    "Tx Amount : " + '\u20B9' + " " + transAmountForm + "\n" +
                    "Txn Type : " + transType + "\n" +
                    "Bal Amount : " + '\u20B9' + " " + balAmountForm + "\n" +
                    "Bank Ref No : " + bankRrn;
        } else {
            txtMSG = "Tx Status : " + "FAIL" + "\n" +
                    "Message : " + message;
        }

        int width = context.getResources().getDisplayMetrics().widthPixels;
        Dialog dialog = new Dialog(context, R.style.transparentBackgroundDialog);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        // Not cancelable, so back and outside taps do nothing; only the button closes it.
        dialog.setCancelable(false);
        dialog.setContentView(R.layout.dialog);
        TextView text_dialog = dialog.findViewById(R.id.text_dialog);
        text_dialog.setText(txtMSG);
        Button btn_dialog = dialog.findViewById(R.id.btn_dialog);
        btn_dialog.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dialog.dismiss();
            }
        });

        if (dialog.getWindow() != null) {
            // Width is six sevenths of the screen in integer pixels, e.g. 1080 gives 6480 / 7 =
            // 925.
            dialog.getWindow().setLayout(6 * width / 7, WindowManager.LayoutParams.WRAP_CONTENT);
        }
        dialog.show();
        // Balances are fetched again after every shown result, whether success or fail.
        iAvailableBalancePresenter.fetchBalance();
    }

    @Override
    public Integer getTransactionType() {
        return transactionType;
    }

    @Override
    public void GetDeviceCurrentLocation(LocationData location) {
        // Hides the progress shown while waiting for a fix, then stores the location that
        // SendToAEPSSDK later reads.
        if (pDialog != null) {
            pDialog.hide();
        }
        String Address = location.getAddress();
        String Lattitude = String.valueOf(location.getLatitude());
        String Longitude = String.valueOf(location.getLongitude());
        SessionData.location = location;
        if (!networkChecker.isConnected(context)) {
            Snackbar.make(getWindow().getDecorView(), ErrorMessages.msgNoInternet, Snackbar.LENGTH_LONG).show();
            return;
        }
        // Shows progress again for the transaction id request; initAEPSTransaction, errorAlert and
        // showActivateAepsAlert each hide it.
        pDialog.show();
        iaepsPresenter.getAEPSTransactionId();
    }

    public boolean amountValidation() {
        // Parses Amount as a whole number and rejects values below 10, e.g. "9" fails and "10"
        // passes; the error is shown on the amount field.
        if (Integer.valueOf(getAmount()) < 10) {
            activityAepsBinding.edtAmount.setError("Enter amount greater than 10");
            activityAepsBinding.edtAmount.requestFocus();
            return false;
        } else return true;
    }

    @Override
    public void availableBalance(ArrayList<BalanceItem> balItems) {
        // Each item overwrites both SessionData balances and the toolbar, so with several items
        // the last one wins; an item that fails to parse is logged and skipped.
        for (BalanceItem item : balItems) {
            try {
                // Rounds to two places through a float, e.g. 1234.567 becomes 1234.57. The text is
                // made with a decimal point, as parseDouble reads it, whatever the phone's language.
                double dBalance = Double.parseDouble(String.format(Locale.US, "%.02f", Float.parseFloat(String.valueOf(item.getRchBalance()))));
                double dmrBal = Double.parseDouble(String.format(Locale.US, "%.02f", Float.parseFloat(String.valueOf(item.getDmrBalance()))));
                SessionData.rchBalance = dBalance;
                SessionData.dmrBalance = dmrBal;
                txtToolbarBalance.setText("BAL  : "+"\u20b9"+" "+String.format("%.2f", SessionData.rchBalance)+"\n"
                        +"DMT : "+"\u20b9"+" "+String.format("%.2f", SessionData.dmrBalance));
            } catch (Exception ex) {
                ex.printStackTrace();
            }
        }
    }

    @Override
    public void edtAmountError() {
        // View hook for a rejected amount: it puts the error on the field and moves focus there.
        activityAepsBinding.edtAmount.setError("Please enter valid amount");
        activityAepsBinding.edtAmount.requestFocus();
    }


    @Override
    public String getAmount() {
        // Returns the text as the buttons stored it, which is empty if the field was blank when
        // Transaction was pressed.
        return Amount;
    }

    @Override
    public void enableAepsServiceSuccess(String message) {
        dismissPDialog();
        Dialog dialog = new Dialog(context, R.style.transparentBackgroundDialog);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setCancelable(false);
        dialog.setContentView(R.layout.dialog);
        TextView text_dialog = dialog.findViewById(R.id.text_dialog);
        text_dialog.setText(message);
        Button btn_dialog = dialog.findViewById(R.id.btn_dialog);
        btn_dialog.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Closing the message restarts the path: balances are refreshed, and a new
                // location request leads through GetDeviceCurrentLocation to a fresh transaction
                // id.
                dialog.dismiss();
                if (!networkChecker.isConnected(context)) {
                    Snackbar.make(getWindow().getDecorView(), ErrorMessages.msgNoInternet, Snackbar.LENGTH_LONG).show();
                    return;
                }
                iAvailableBalancePresenter.fetchBalance();
                // Progress stays up while the location is found; GetDeviceCurrentLocation hides
                // it.
                pDialog.show();
                locationService.requestLocation();
            }
        });
        dialog.show();
    }

    @Override
    public void getAEPSTransactionId() {
        if (!networkChecker.isConnected(context)) {
            Snackbar.make(getWindow().getDecorView(), ErrorMessages.msgNoInternet, Snackbar.LENGTH_LONG).show();
            return;
        }
        // Only the location is requested here; the id itself is fetched from
        // GetDeviceCurrentLocation once a fix arrives, so SessionData.location is set before the
        // SDK intent is built.
        locationService.requestLocation();

    }

    @Override
    public void showActivateAepsAlert(final AEPSTransactionInitFailPojo aepsTransactionInitFailPojo) {
        dismissPDialog();
        // The charge goes through float and the phone's locale, e.g. 50 is shown as "50.00".
        String message = "Dear " + SessionData.userName + ", your AEPS service is disabled. To enable your AEPS service you need to pay service charge of ₹ " + String.format(Locale.getDefault(), "%.02f", Float.parseFloat(String.valueOf(aepsTransactionInitFailPojo.getCharge()))) + "\n Do you want to enable your AEPS service?";
        final Dialog dialog = new Dialog(context, R.style.transparentBackgroundDialog);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setCancelable(false);
        // getWindow is used before setContentView here; its background is set transparent so only
        // the confirm layout shows.
        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        dialog.setContentView(R.layout.confirm_dialog);
        TextView text_dialog = dialog.findViewById(R.id.text_dialog);
        text_dialog.setText(message);
        Button btn_dialog = dialog.findViewById(R.id.btn_dialog);
        Button cancelButton = dialog.findViewById(R.id.btncancel);
        cancelButton.setText("Cancel");
        cancelButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dialog.dismiss();
            }
        });
        btn_dialog.setText("Enable");
        btn_dialog.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dialog.dismiss();
                // The charge is checked against the DMT balance cached in SessionData, e.g. a
                // charge of 100 with 80 in DMT shows the low-balance alert and sends no request.
                if (aepsTransactionInitFailPojo.getCharge() > SessionData.dmrBalance) {
                    alert.showAlert("Your current balance is low to proceed. Please update your balance and try again.");
                    return;
                }
                // Progress stays up until a callback hides it; enableAepsServiceSuccess and
                // errorAlert both do.
                pDialog.show();
                iaepsPresenter.enableAepsService();
            }
        });
        dialog.show();
    }

    @Override
    public void initAEPSTransaction() {
        dismissPDialog();
        // Checks the network again just before the hand-off; when offline, no SDK launch happens.
        if (!networkChecker.isConnected(context)) {
            Snackbar.make(getWindow().getDecorView(), ErrorMessages.msgNoInternet, Snackbar.LENGTH_SHORT).show();
            return;
        }
        SendToAEPSSDK();
    }

    @Override
    public void errorAlert(String message) {
        // Hides progress first, so the alert is not left under a spinner.
        dismissPDialog();
        alert.showAlert(message);
    }
}
