/*
 * Runs the payment-gateway screen: the user enters an amount and picks a balance type, and submit
 * hands control to a UpiPaymentPresenter, which reads both values back through the PaymentView
 * getters. When the presenter delivers an init response, the activity stores its order id, opens
 * the response's hash as a link through an app chooser and waits for the result. On return with a
 * result intent under request code 1, it asks the presenter to update the transaction for that
 * stored order id. Progress and error display go through ProgressHelper and AlertHelper.
 */
package com.lanbefen.openUPI;

import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Bundle;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.style.ForegroundColorSpan;
import android.view.MenuItem;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.databinding.DataBindingUtil;

import com.lanbefen.alert.AlertHelper;
import com.lanbefen.validation.InputValidator;
import com.lanbefen.openUPI.json.PaymentInitResponse;
import com.lanbefen.progress.ProgressHelper;
import com.lanbefen.userContent.ErrorMessages;
import com.lanbefen.userContent.SessionData;

import in.elneren.R;
import in.elneren.databinding.ActivityOpenUpiBinding;

import java.util.List;

public class OpenUPIActivity extends AppCompatActivity implements PaymentView {

    Context context = this;

    ActivityOpenUpiBinding binding;

    PaymentPresenter presenter;

    ProgressHelper progressHelper;
    AlertHelper alertHelper;
    InputValidator logger = new InputValidator();

    /**
     * Kept from the init response so onActivityResult can ask for the status of the same order
     * once the payment app returns.
     */
    String orderId;
    ArrayAdapter<String> balanceTypeAdapter;
    /**
     * Label picked in the spinner; it stays null until a selection is reported.
     */
    String balanceType;

    TextView balanceText;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = DataBindingUtil.setContentView(this, R.layout.activity_open_u_p_i);

        balanceText = findViewById(R.id.txtToolbarBalance);
        balanceText.setText("Rech : \u20B9 " + SessionData.rchBalance + "\n" + "DMR : \u20B9 " + SessionData.dmrBalance);

        Toolbar toolbar = findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setDisplayShowHomeEnabled(true);
        getSupportActionBar().setTitle("Payment Gateway");
        SpannableString s = new SpannableString("Payment Gateway");
        // 15 is the length of "Payment Gateway", so the white span covers the whole title.
        s.setSpan(new ForegroundColorSpan(getResources().getColor(R.color.white)), 0, 15, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        getSupportActionBar().setTitle(s);
        Drawable upArrow = getResources().getDrawable(R.mipmap.ic_arroww);
        getSupportActionBar().setHomeAsUpIndicator(upArrow);

        TextView txtHeader = findViewById(R.id.txtHeader);
        txtHeader.setText("Payment Gateway");

        progressHelper = new ProgressHelper(context);
        alertHelper = new AlertHelper(context);

        presenter = new UpiPaymentPresenter(this);

        balanceTypeAdapter = new ArrayAdapter<>(context,
                android.R.layout.simple_spinner_item, getResources().getStringArray(R.array.RequestBalanceType));
        balanceTypeAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        binding.balanceTypeSpinner.setAdapter(balanceTypeAdapter);

        binding.balanceTypeSpinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {

            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                balanceType = "";
                // Looks the label up in the same array that fed the adapter, so the position maps
                // straight to the text the user saw.
                balanceType = getResources().getStringArray(R.array.RequestBalanceType)[position];

            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {

            }
        });

        binding.submitButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // Validation and the request are left to the presenter, which reads the amount and
                // balance type back through getAmount and getBalanceType.
                presenter.initiatePayment();

            }
        });

    }

    /**
     * Returns true when at least one activity matching the intent declares the default category,
     * the set an implicit start can reach; an empty list means no installed app can open the link.
     */
    private boolean isIntentResolvable(Intent intent, Context context) {
        PackageManager manager = context.getPackageManager();
        List<ResolveInfo> infos = manager.queryIntentActivities(intent, PackageManager.MATCH_DEFAULT_ONLY);
        return infos.size() > 0;
    }

    @Override
    public void showPDialog() {
        progressHelper.show();
    }

    @Override
    public void dismissPDialog() {
        progressHelper.hide();
    }

    @Override
    public void errorAlert(String message) {
        alertHelper.showAlert(message);
    }

    @Override
    public void showAmountError() {
        binding.amountInput.setError(String.format(ErrorMessages.msgEnterValue, "amount"));
        binding.amountInput.requestFocus();
    }

    @Override
    public String getAmount() {
        // Trimmed, so input made only of spaces reads as empty and the presenter answers with
        // showAmountError.
        return this.binding.amountInput.getText().toString().trim();
    }

    @Override
    public String getBalanceType() {
        return balanceType;
    }

    @Override
    public void onPaymentInitiated(PaymentInitResponse response) {
        dismissPDialog();

        try {
            // Stored before the link is opened, so a later result can be tied back to this order.
            orderId = response.getOrderId();

            Uri uri = Uri.parse(response.getHash());

            // The chooser lets the user pick among installed apps that can view this URI. It is
            // the link, not the chooser (which always resolves), that must find an app.
            Intent pay = new Intent(Intent.ACTION_VIEW, uri);
            Intent intent = Intent.createChooser(pay, "Pay with");

            // Request code 1 is the value onActivityResult checks before asking for the
            // transaction status.
            if (isIntentResolvable(pay, context)) startActivityForResult(intent, 1);
            else errorAlert("UPI supporting app not installed");

        } catch (Exception e) {
            // Any exception thrown while reading the response or starting the chooser lands in
            // this one alert.
            errorAlert("Activity does not exist");
        }

    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // A null result intent is treated as no action and skips the status check, whatever the
        // result code.
        if (data == null) {
            errorAlert("No action taken");
            return;
        }

        if (requestCode == 1) {
            // Uses the orderId saved in onPaymentInitiated; it is null if no init response reached
            // this screen.
            presenter.updateTransaction(orderId);
        }

    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()) {
            // The toolbar's up arrow closes the screen; the item still goes on to the superclass
            // handler afterwards.
            case android.R.id.home:
                super.onBackPressed();
                finish();
                break;

        }
        return super.onOptionsItemSelected(item);
    }

}
