/*
 * Collects the amount and transfer mode for a beneficiary passed in the intent extras, then runs
 * the transfer through TransferPresenterImpl, which reads every value back through the
 * TransferView getters. Choosing NEFT triggers an IFSC lookup whose reply sets ifscFound. The
 * Transfer button validates the amount, may ask for an IFSC, and shows a confirm dialog that
 * checks SessionData.rchBalance before calling presenter.submitTransfer. Success and error replies
 * both end in showMessageDialog, which returns result code 3 with the sender number and finishes
 * the activity.
 */
package com.lanbefen.moneyTransfer.transfer;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.text.Editable;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextWatcher;
import android.text.style.ForegroundColorSpan;
import android.view.MenuItem;
import android.view.View;
import android.view.Window;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.EditText;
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
import in.elneren.databinding.ActivityTransferBinding;

public class TransferActivity extends AppCompatActivity implements TransferView {

    Context context = this;

    String benifName, accountNo, ifsc, bankName, senderNumber, benifId, benifNameText;
    /**
     * Index order matches spinner positions: position 0 is IMPS and 1 is NEFT, which
     * onItemSelected relies on.
     */
    public static String[] transferModes = {"IMPS", "NEFT"};
    /**
     * Set only by the spinner listener; the Transfer handler and getTransferType read it, so a
     * selection must have fired first.
     */
    String transferType;
    ArrayAdapter<String> typeAdapter;
    TransferPresenter presenter;

    /**
     * Holds the last amount parsed in showConfirmDialog; the request itself sends the text from
     * getAmount.
     */
    Double amount = 0.0;
    NetworkChecker networkChecker = new NetworkChecker();

    /**
     * False until a lookup reply says exactly Found; a failed or unreadable reply leaves the
     * previous value.
     */
    boolean ifscFound;

    AlertHelper alertHelper;
    ProgressHelper progressHelper;
    ActivityTransferBinding binding;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = DataBindingUtil.setContentView(this, R.layout.activity_transfer);

        presenter = new TransferPresenterImpl(this);


        setSupportActionBar(findViewById(R.id.toolbar));
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setDisplayShowHomeEnabled(true);

        getSupportActionBar().setTitle("Money Transfer");
        SpannableString text = new SpannableString("Money Transfer");
        // The span from 0 to 14 covers the whole 14-character title, coloring all of it with
        // R.color.white.
        text.setSpan(new ForegroundColorSpan(getResources().getColor(R.color.white)), 0, 14, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        getSupportActionBar().setTitle(text);
        Drawable drawable = getResources().getDrawable(R.mipmap.ic_arroww);
        getSupportActionBar().setHomeAsUpIndicator(drawable);
        ((TextView) findViewById(R.id.txtHeader)).setText("Money Transfer");

        // The activity must be started with extras; without them this is null and the reads below
        // throw.
        Bundle extras = getIntent().getExtras();

        benifName = extras.getString("Name");
        accountNo = extras.getString("AccNo");
        ifsc = extras.getString("IFSC");
        extras.getString("BenifCode");
        benifId = extras.getString("BenifId");
        bankName = extras.getString("BankName");
        extras.getString("SenderId");
        senderNumber = extras.getString("SenderNumber");
        benifNameText = extras.getString("BenifName");

        alertHelper = new AlertHelper(this);
        progressHelper = new ProgressHelper(this);

        // The screen shows the Name extra, while the confirm dialog and the request use the
        // BenifName extra through benifNameText.
        binding.txtName.setText(benifName);
        binding.txtAccNo.setText(accountNo);
        binding.txtBankName.setText(bankName);
        binding.txtIfsc.setText(ifsc);


        typeAdapter = new ArrayAdapter<>(this, android.R.layout.simple_spinner_item,
                transferModes);
        typeAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        binding.spinnerTransferType.setAdapter(typeAdapter);


        binding.editAmount.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Only non-empty text is checked, and an amount equal to zero, such as 0 or 000,
                // is cleared. Clearing fires this method again with empty text, which skips the
                // check, so it cannot loop.
                if (s.length() > 0) {
                    String text = binding.editAmount.getText().toString();
                    if (Integer.parseInt(text) == 0) {
                        Toast.makeText(context, "Please Enter Valid Amount", Toast.LENGTH_SHORT).show();
                        binding.editAmount.setText("");
                        return;
                    }
                }
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });


        binding.btnTransfer.setOnClickListener(v -> {
            boolean allValidate = true;
            // Only emptiness is checked here; the value itself is parsed in showConfirmDialog.
            if (getAmount().isEmpty()) {
                allValidate = false;
                showAmountError();
            }
            if (allValidate) {
                // Hidden as a dialog opens so a second tap cannot start another.
                // showAmountError, showNoInternet, the insufficient-balance message and the confirm
                // dialog's No button and close icon make it visible again.
                binding.btnTransfer.setVisibility(View.INVISIBLE);
                // NEFT whose lookup replied Found asks for an IFSC first; every other case goes
                // straight to confirmation.
                if (transferType.equals("NEFT") && ifscFound) {
                    showIfscDialog();
                } else if (transferType.equals("NEFT") && !ifscFound) {
                    showConfirmDialog();
                } else {
                    showConfirmDialog();
                }
            }
        });
        binding.spinnerTransferType.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                transferType = transferModes[position];
                // This local shadows the ifsc field, which is why the lookup below names
                // TransferActivity.this.ifsc.
                TextView ifsc = binding.txtIfsc;
                // Position 1 is NEFT: the IFSC field is enabled and cleared, the NEFT-only views
                // shown, and the stored code is looked up. For IMPS the field is disabled and the
                // NEFT-only views hidden.
                if (position == 1) {
                    ifsc.setEnabled(true);
                    binding.neftOnlyView.setVisibility(View.VISIBLE);
                    // Only the displayed text is cleared; the ifsc field keeps the intent value,
                    // which is looked up and later sent unless the IFSC dialog replaces it.
                    binding.txtIfsc.setText("");
                    presenter.lookupIfsc(TransferActivity.this.ifsc);
                } else {
                    ifsc.setEnabled(false);
                    binding.neftOnlyView.setVisibility(View.GONE);
                }
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {

            }
        });
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == android.R.id.home) {
            // Goes back through the superclass directly, then plays the slide animation; the item
            // still falls through to super.onOptionsItemSelected.
            super.onBackPressed();
            overridePendingTransition(R.anim.left_to_right,
                    R.anim.right_to_left);
        }
        return super.onOptionsItemSelected(item);
    }


    @Override
    public void onBackPressed() {
        super.onBackPressed();
    }

    private void showIfscDialog() {
        Dialog dialog = new Dialog(context, R.style.ThemeWithCorners);
        dialog.requestWindowFeature(Window.FEATURE_LEFT_ICON);
        dialog.setContentView(R.layout.dialog_ifsc);
        // Not cancelable, so the dialog ends only through Yes or No, and both lead to
        // showConfirmDialog.
        dialog.setCancelable(false);
        dialog.setFeatureDrawableResource(Window.FEATURE_LEFT_ICON,
                R.mipmap.ic_launcher);
        dialog.setTitle("IFSC");

        final EditText ifscEdit = dialog
                .findViewById(R.id.editIFSC);

        Button yes = dialog.findViewById(R.id.btnYes);
        Button no = dialog.findViewById(R.id.btnNo);

        yes.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Length is checked before trimming, so surrounding spaces count toward the 11
                // characters while the stored value is trimmed.
                if (ifscEdit.getText().toString().length() < 11) {
                    ifscEdit.setError("Please Enter Correct IFSC");
                    ifscEdit.requestFocus();
                } else {
                    ifsc = ifscEdit.getText().toString().trim();
                    showConfirmDialog();
                    dialog.dismiss();
                }
            }
        });
        no.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Skipping keeps the current ifsc value and still proceeds to confirmation.
                showConfirmDialog();
                dialog.dismiss();
            }
        });
        dialog.show();
    }

    private void showMessageDialog(String message) {
        Dialog dialog = new Dialog(context);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(android.graphics.Color.TRANSPARENT));
        dialog.setCancelable(false);

        dialog.setContentView(R.layout.dialog);

        TextView txtView = dialog.findViewById(R.id.text_dialog);
        txtView.setText(message);

        Button dialogBut = dialog.findViewById(R.id.btn_dialog);
        dialogBut.setOnClickListener(view -> {
            // The result reuses the starting intent with SenderNo added, so the caller receives
            // code 3 after either success or error.
            Intent intent = getIntent();
            intent.putExtra("SenderNo", senderNumber);
            setResult(3, intent);
            finish();
            dialog.dismiss();
        });
        dialog.show();
    }

    public void showNoInternet() {
        // Restores the Transfer button that the click handler hid.
        binding.btnTransfer.setVisibility(View.VISIBLE);
        es.dmoral.toasty.Toasty.warning(context, ErrorMessages.msgNoInternet, Toast.LENGTH_SHORT, true).show();
    }

    @Override
    public String getBenifId() {
        return benifId;
    }

    public void showAmountError() {
        // msgEnterValue is a format string filled with the field name Amount.
        binding.editAmount.setError(String.format(ErrorMessages.msgEnterValue, "Amount"));
        binding.editAmount.requestFocus();
        binding.btnTransfer.setVisibility(View.VISIBLE);
    }

    @Override
    public void showTransferError(String message) {
        // Hides the progress shown at submission before the result dialog appears.
        progressHelper.hide();
        showMessageDialog(message);
    }

    @Override
    public String getAmount() {
        // Trimmed, so a value of only spaces counts as empty in the Transfer check.
        return binding.editAmount.getText().toString().trim();
    }


    public void showConfirmDialog() {
        // The amount is non-empty here because the click handler checked it; e.g. 500 against a
        // balance of 400 shows the insufficient-balance message and restores the button instead of
        // opening the dialog.
        amount = Double.parseDouble(getAmount());
        if (amount > SessionData.rchBalance) {
            alertHelper.showMessage(ErrorMessages.msgInsufficientBalance);
            binding.btnTransfer.setVisibility(View.VISIBLE);
        } else {

            final Dialog dialog = new Dialog(context);
            dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
            dialog.getWindow().setBackgroundDrawable(new ColorDrawable(android.graphics.Color.TRANSPARENT));
            dialog.setContentView(R.layout.dialog_confirmtrans);
            dialog.setCancelable(false);

            TextView header = dialog.findViewById(R.id.a);
            header.setText("Confirm Transfer");

            TextView txtName = dialog.findViewById(R.id.txtName);
            TextView txtAmount = dialog.findViewById(R.id.txtAmount);
            TextView txtAccNo = dialog.findViewById(R.id.txtAccNo);
            TextView txtType = dialog.findViewById(R.id.txtType);
            TextView txtBank = dialog.findViewById(R.id.txtBank);

            Button yes = dialog.findViewById(R.id.btnYes);
            Button no = dialog.findViewById(R.id.btnNo);
            ImageView close = dialog.findViewById(R.id.btnClose);

            close.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    binding.btnTransfer.setVisibility(View.VISIBLE);
                    dialog.dismiss();
                }
            });

            txtName.setText(benifNameText);
            txtAmount.setText(getAmount());
            txtAccNo.setText(getAccountNo());
            txtType.setText(getTransferType());
            txtBank.setText(bankName);


            // With a connection the request is sent and the progress stays up until
            // showTransferMessage or showTransferError hides it; without one the button is
            // restored. The dialog closes either way.
            yes.setOnClickListener(v -> {
                if (networkChecker.isConnected(context)) {
                    presenter.submitTransfer();
                    progressHelper.show();
                } else {
                    showNoInternet();
                }
                dialog.dismiss();
            });
            no.setOnClickListener(v -> {
                binding.btnTransfer.setVisibility(View.VISIBLE);
                dialog.dismiss();
            });
            dialog.show();
        }
    }

    @Override
    public String getBenifName() {
        return benifNameText;
    }

    @Override
    public String getIfsc() {
        return ifsc;
    }

    @Override
    public void showTransferMessage(String message) {
        progressHelper.hide();
        showMessageDialog(message);
    }

    @Override
    public String getAccountNo() {
        return accountNo;
    }

    @Override
    public void setIfscFound(String out) {
        // Exact match only: Found sets true, anything else, e.g. Not Found, sets false. A null
        // reply throws here, and the presenter's catch swallows it.
        ifscFound = out.equals("Found");
    }

    @Override
    public String getTransferType() {
        return transferType;
    }

    @Override
    public String getSenderNumber() {
        return senderNumber;
    }

    @Override
    public String getBankName() {
        return bankName;
    }
}
