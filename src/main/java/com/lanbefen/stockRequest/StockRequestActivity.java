/*
 * Form screen that sends a stock request to the parent account taken from SessionData. It collects
 * amount, remark, payment mode, bank, UTR and balance type. Spinner listeners copy the chosen
 * labels into fields that the RequestView getters hand to the presenter, and the payment mode
 * decides which inputs are visible. Submit checks connectivity and then calls submitRequest. The
 * confirm dialog's yes button calls sendRequest and opens the loading dialog. The success and
 * error alerts both clear the typed values, while the payment mode and balance type choices stay
 * as they were.
 */
package com.lanbefen.stockRequest;

import android.app.Dialog;
import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.os.Handler;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.style.ForegroundColorSpan;
import android.view.MenuItem;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.databinding.DataBindingUtil;

import com.lanbefen.LoadingDialog;
import com.lanbefen.NetworkChecker;
import com.lanbefen.alert.AlertHelper;
import com.lanbefen.progress.ProgressHelper;
import com.lanbefen.userContent.ErrorMessages;
import com.lanbefen.userContent.SessionData;
import com.lanbefen.userContent.TransactionOptions;

import in.elneren.R;
import in.elneren.databinding.StockRequestBinding;


public class StockRequestActivity extends AppCompatActivity implements RequestView {

    RequestPresenter presenter;
    AlertHelper alertHelper;
    TextView balanceText;
    LinearLayout bankDetailsLayout;

    StockRequestBinding binding;
    ArrayAdapter<String> paymentModeAdapter, bankAdapter;
    ArrayAdapter<String> balanceTypeAdapter;

    /**
     * balanceType starts as a single space, so getBalanceType never returns null. paymentMode and
     * bank stay null until their spinners report a selection.
     */
    String paymentMode, bank, parentId,balanceType = " ", parentName;
    /**
     * Kept so the anonymous listeners can reach the activity, since this inside them means the
     * listener.
     */
    Context context = this;
    /**
     * Mirrors the bank spinner's position and is 0 until a selection is reported.
     */
    int bankIndex = 0;
    private LoadingDialog loadingDialog;
    /**
     * Created in onCreate, so it runs on the main thread's looper. dismissPDialog cancels
     * dismissRunnable on it, so both must exist before dismissPDialog can be called.
     */
    private Handler handler;
    private Runnable dismissRunnable;
    NetworkChecker connectionChecker = new NetworkChecker();

    @Override
    public void showRemarkError() {
        // The shared template gets the field label. setError marks the field, and requestFocus
        // moves the cursor there so the user sees which field failed.
        binding.editRemark.setError(String.format(ErrorMessages.msgEnterValue, "Remark"));
        binding.editRemark.requestFocus();
    }

    public void clearForm() {
        // Resets only the typed fields and the bank. Resetting the bank to position 0 falls to the
        // bank listener's default branch, so the details text stays empty as cleared below.
        binding.editUtr.setText("");
        binding.editRemark.setText("");
        binding.editAmount.setText("");
        binding.spBank.setSelection(0);
        binding.editBankDetails.setText("");
    }

    @Override
    public String getParentUserId() {
        return parentId;
    }

    @Override
    public void showAmountError() {
        binding.editAmount.setError(String.format(ErrorMessages.msgEnterValue, "Amount"));
        binding.editAmount.requestFocus();
    }

    @Override
    public String getAmount() {
        // Raw text, possibly empty; nothing here trims it or checks that it is a number.
        return binding.editAmount.getText().toString();
    }

    @Override
    public String getBalanceType() {
        return balanceType;
    }

    @Override
    public void showUtrError() {
        binding.editUtr.setError(String.format(ErrorMessages.msgEnterValue, "UTR Number"));
        binding.editUtr.requestFocus();
    }

    @Override
    public String getBank() {
        return bank;
    }

    @Override
    public Integer getBankIndex() {
        // Boxed from the int field, so it is never null.
        return bankIndex;
    }

    @Override
    public void showConfirmDialog() {

        // The dialog cannot be cancelled, so only its two buttons close it. The transparent window
        // background lets the layout draw its own shape.
        final Dialog confirmationDialog = new Dialog(this);
        confirmationDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        confirmationDialog.setCancelable(false);

        confirmationDialog.getWindow().setBackgroundDrawable(new ColorDrawable(android.graphics.Color.TRANSPARENT));
        confirmationDialog.setContentView(R.layout.warning_dialog);

        TextView txtTitle = confirmationDialog.findViewById(R.id.text_dialog);
        // Re-reads the amount field at this moment. For example, parentId 12 and amount 500 give
        // "Request To:(12)" followed by the company name, and "Amount: 500" on the next line.
        txtTitle.setText(String.format("Request To:(%s)%s\nAmount: %s", parentId, parentName, getAmount()));

        Button yesButton = confirmationDialog.findViewById(R.id.btn_dialog);
        Button noButton = confirmationDialog.findViewById(R.id.btnNo);

        yesButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The request is handed off first, then the confirm dialog closes and the loading
                // dialog opens.
                presenter.sendRequest();
                confirmationDialog.dismiss();
                showPDialog();
            }
        });

        noButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                confirmationDialog.dismiss();
            }
        });

        confirmationDialog.show();
    }

    @Override
    public String getRemark() {
        return binding.editRemark.getText().toString();
    }

    @Override
    public void dismissPDialog() {

        // Drops any queued run of dismissRunnable so it cannot fire later. The isShowing check
        // makes a call with nothing on screen do nothing.
        handler.removeCallbacks(dismissRunnable);
        if (loadingDialog.isShowing())
            loadingDialog.dismiss();
    }

    @Override
    public void errorAlert(String message) {
        // Clearing after an error means the user must enter the values again; successAlert does
        // the same after a send.
        alertHelper.showError(message);
        clearForm();
    }

    @Override
    public String getPaymentMode() {
        return paymentMode;
    }

    @Override
    public void showBankError() {
        // A Spinner has no setError, so a bank problem is shown as an alert instead.
        alertHelper.showError("Please select a bank");
        binding.spBank.requestFocus();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Data binding inflates the layout and gives typed access to its views; the toolbar and
        // header are still looked up by id.
        binding = DataBindingUtil.setContentView(this, R.layout.activity_stock_request);

        Toolbar toolbar = findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setDisplayShowHomeEnabled(true);
        getSupportActionBar().setTitle("Stock Request");
        String title = "Stock Request";
        SpannableString spannableTitle = new SpannableString(title);
        spannableTitle.setSpan(new ForegroundColorSpan(getResources().getColor(R.color.white)),
                0, title.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);

        getSupportActionBar().setTitle(spannableTitle);
        Drawable drawable = getResources().getDrawable(R.mipmap.ic_arroww);
        getSupportActionBar().setHomeAsUpIndicator(drawable);

        TextView txtHeader = findViewById(R.id.txtHeader);
        txtHeader.setText("Stock Request");

        handler = new Handler();
        loadingDialog = new LoadingDialog(this, R.drawable.progress);
        // Closes the loading dialog only if it is still up. dismissPDialog removes this runnable
        // from the handler.
        dismissRunnable = new Runnable() {
            @Override
            public void run() {
                if (loadingDialog.isShowing()) {
                    loadingDialog.dismiss();
                }
            }
        };

        bankDetailsLayout = findViewById(R.id.layoutBankDetails);
        // Hidden until a payment mode that uses a bank is chosen.
        bankDetailsLayout.setVisibility(View.GONE);

        balanceText = findViewById(R.id.txtToolbarBalance);
        balanceText.setText("RCH : ₹ " + SessionData.rchBalance + "\nDMR : ₹ " + SessionData.dmrBalance);

        alertHelper = new AlertHelper(this);
        ProgressHelper progress = new ProgressHelper(this);

        // The request target id is SessionData.parentId turned into a string.
        parentId = String.valueOf(SessionData.parentId);
        parentName = SessionData.companyName;
        // For parent id 12 this shows "(12) -" followed by the company name.
        binding.txtRequestTo.setText("("+parentId+") -"+parentName);

        presenter = new StockRequestPresenter(this);

        // depositTypes feeds both this adapter and the listener below, so a position selects the
        // same label in each.
        paymentModeAdapter = new ArrayAdapter<String>(this, android.R.layout.simple_spinner_item, TransactionOptions.depositTypes);
        paymentModeAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        binding.spPaymentMode.setAdapter(paymentModeAdapter);
        bankAdapter = new ArrayAdapter<String>(this, android.R.layout.simple_spinner_item, getResources().getStringArray(R.array.Bank));
        bankAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        binding.spBank.setAdapter(bankAdapter);

        binding.spBank.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> adapterView, View view, int pos, long l) {
                // Read from the same resource array as the adapter, so pos picks the shown label.
                // In this callback bankIndex equals pos.
                bank = getResources().getStringArray(R.array.Bank)[pos];
                bankIndex = binding.spBank.getSelectedItemPosition();
                // Positions 1 (PNB) and 2 (SBI) fill in preset account text; any other position leaves the
                // previous text in place.
                switch (pos) {
                    case 1:
                        binding.editBankDetails.setText("");
                        binding.editBankDetails.setText(getResources().getText(R.string.PNB));
                        break;
                    case 2:
                        binding.editBankDetails.setText("");
                        binding.editBankDetails.setText(getResources().getText(R.string.SBI));
                        break;
                    default:
                }
            }

            @Override
            public void onNothingSelected(AdapterView<?> adapterView) {
            }
        });


        binding.editAmount.requestFocus();
        // Opens the soft keyboard with the amount field focused when the screen starts.
        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_VISIBLE);

        binding.spPaymentMode.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> adapterView, View view, int pos, long l) {
                paymentMode = TransactionOptions.depositTypes[pos];
                // The branches match exact labels. "Cash" hides UTR and bank; "Bank Transfer"
                // shows both; "Cash Deposit in Bank" and "Credit" show the bank but not UTR. Any
                // other label leaves visibility unchanged.
                if (binding.spPaymentMode.getSelectedItem().equals("Cash")) {
                    binding.editRemark.setVisibility(View.VISIBLE);
                    binding.editUtr.setVisibility(View.GONE);
                    binding.spBank.setVisibility(View.GONE);
                    bankDetailsLayout.setVisibility(View.GONE);

                } else if (binding.spPaymentMode.getSelectedItem().equals("Bank Transfer")) {
                    binding.editRemark.setVisibility(View.VISIBLE);
                    binding.editUtr.setVisibility(View.VISIBLE);
                    binding.spBank.setVisibility(View.VISIBLE);
                    bankDetailsLayout.setVisibility(View.VISIBLE);

                } else if (binding.spPaymentMode.getSelectedItem().equals("Cash Deposit in Bank")
                        || binding.spPaymentMode.getSelectedItem().equals("Credit")) {
                    binding.editRemark.setVisibility(View.VISIBLE);
                    binding.editUtr.setVisibility(View.GONE);
                    binding.spBank.setVisibility(View.VISIBLE);
                    bankDetailsLayout.setVisibility(View.VISIBLE);

                }
            }

            @Override
            public void onNothingSelected(AdapterView<?> adapterView) {
            }
        });

        balanceTypeAdapter = new ArrayAdapter<String>(this, android.R.layout.simple_spinner_item, getResources().getStringArray(R.array.RequestBalanceType));
        balanceTypeAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        binding.spBalanceType.setAdapter(balanceTypeAdapter);
        binding.spBalanceType.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> adapterView, View view, int pos, long l) {
                // Replaces the initial single space once the spinner reports a selection.
                balanceType = getResources().getStringArray(R.array.RequestBalanceType)[pos];
            }

            @Override
            public void onNothingSelected(AdapterView<?> adapterView) {

            }
        });

        binding.btnSubmit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // When offline, only a short warning toast appears and the presenter is not
                // called.
                if (connectionChecker.isConnected(context)) {
                    presenter.submitRequest();
                } else {
                    es.dmoral.toasty.Toasty.warning(context, ErrorMessages.msgNoInternet, Toast.LENGTH_SHORT, true).show();
                }
            }
        });

    }


    @Override
    public boolean onOptionsItemSelected(MenuItem item) {

        int id = item.getItemId();
        if (id == android.R.id.home) {

            // The toolbar up arrow acts as back with a custom slide transition, and the item still
            // goes on to super.
            super.onBackPressed();
            overridePendingTransition(R.anim.right_to_left, R.anim.left_to_right);
        }

        return super.onOptionsItemSelected(item);
    }

    public void showPDialog() {
        // Called after the confirm dialog's yes button hands the request to the presenter.
        loadingDialog.show();
    }

    @Override
    public void successAlert(String message) {
        alertHelper.showSuccess(message);
        clearForm();
    }

    @Override
    public String getUtr() {
        // Returned even while the UTR field is hidden, so for modes without UTR it may hold empty
        // or leftover text.
        return binding.editUtr.getText().toString();
    }
}
