/*
 * Serves as the view of an AddBeneficiaryPresenter. The presenter reads the form through the
 * getters, reports missing fields through the show...Required methods, and calls proceedToAdd once
 * the input passes. Creation starts a bank list fetch that ends in showBanksList, and a complete
 * IFSC starts a lookup that ends in showBankBranches. A successful add reaches onAddSenderSuccess,
 * whose OTP dialog sends the verification, and onOtpVerified then closes the screen with the
 * result. The Type extra read at start selects both the validation call and the add call.
 */
package com.lanbefen.moneyTransfer.addBeneficiary;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.view.Window;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.EditText;

import androidx.appcompat.app.AppCompatActivity;
import androidx.databinding.DataBindingUtil;

import com.lanbefen.alert.AlertHelper;
import com.lanbefen.data.moneytransfer.model.AddSenderBeneficiaryResponse;
import com.lanbefen.model.Bank;
import com.lanbefen.transfer.model.BankDetails;
import com.lanbefen.userContent.ErrorMessages;

import in.elneren.R;
import in.elneren.databinding.BankTransferBinding;

import java.util.ArrayList;

/**
 * Registers a new sender with a beneficiary (Type "SenderBenif") or adds a beneficiary to an
 * existing sender (Type "Benif"), for the sender number in the "SenderMobileNo" extra. After the
 * OTP is verified it returns RESULT_OK with the number as "SenderNo".
 */
public class AddBeneficiaryActivity extends AppCompatActivity implements AddBeneficiaryView {

    BankTransferBinding binding;
    AddBeneficiaryPresenter presenter;
    AlertHelper alertHelper;
    String senderMobileNo;
    /**
     * Compared only with "SenderBenif". Any other value, not just "Benif", takes the
     * existing-sender path.
     */
    String type;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = DataBindingUtil.setContentView(this, R.layout.activity_add_benefiary);
        presenter = new AddBeneficiaryPresenterImpl(this);
        alertHelper = new AlertHelper(this);
        // Both extras are read with no null checks, so the intent must carry an extras bundle and
        // a Type. A missing Type makes the equals call below throw.
        senderMobileNo = getIntent().getExtras().getString("SenderMobileNo");
        type = getIntent().getExtras().getString("Type");
        // The sender name is asked only when the sender is new.
        binding.laySender.setVisibility(type.equals("SenderBenif") ? View.VISIBLE : View.GONE);
        // The branch panel stays hidden until an IFSC lookup returns a branch.
        binding.detailLayout.setVisibility(View.GONE);
        presenter.fetchBankList();

        // A complete IFSC looks up the bank and branch.
        binding.editIfsc.addTextChangedListener(new TextWatcher() {
            public void afterTextChanged(Editable s) {
                // Runs on every edit that leaves exactly 11 characters, e.g. typing the 11th,
                // pasting a full code, or deleting to 10 and retyping. One code can therefore be
                // looked up several times, while clearing to 0 starts no lookup.
                if (s.length() == 11) {
                    presenter.fetchBankByIfsc();
                }
            }

            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }
        });
        binding.btnAdd.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Each flow has its own validation call. The presenter answers through
                // proceedToAdd or a show...Required method.
                if (type.equals("SenderBenif")) {
                    presenter.submitIfValid();
                } else {
                    presenter.proceedIfValid();
                }
            }
        });
        findViewById(R.id.btnClear).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Resets the fields and hides the panel. The bank suggestions and the sender
                // number stay as they are.
                binding.editSenderName.setText("");
                binding.editBeneficiaryName.setText("");
                binding.editAccountNumber.setText("");
                binding.editIfsc.setText("");
                binding.editBankName.setText("");
                binding.detailLayout.setVisibility(View.GONE);
            }
        });
    }

    @Override
    public void showError(String errorMsg) {
        alertHelper.showError(errorMsg);
    }

    /**
     * Asks for the OTP sent for the new beneficiary and verifies it with the returned ids.
     */
    @Override
    public void onAddSenderSuccess(final AddSenderBeneficiaryResponse response) {
        final Dialog otpDialog = new Dialog(this, R.style.ThemeWithCorners);
        otpDialog.requestWindowFeature(Window.FEATURE_LEFT_ICON);
        otpDialog.setContentView(R.layout.dialog_otp);
        otpDialog.setFeatureDrawableResource(Window.FEATURE_LEFT_ICON, R.mipmap.ic_launcher);
        otpDialog.setTitle("OTP");
        // Back and outside taps cannot dismiss it, and resend is hidden, so Submit with a
        // non-empty OTP is the only way to close it.
        otpDialog.setCancelable(false);
        final EditText editOTP = otpDialog.findViewById(R.id.editOTP);
        otpDialog.findViewById(R.id.btnResend).setVisibility(View.GONE);
        Button btnSubmit = otpDialog.findViewById(R.id.btnSubmit);
        btnSubmit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Only an empty entry is rejected; any other text is sent as typed.
                if (editOTP.getText().toString().equals("")) {
                    editOTP.setError(String.format(ErrorMessages.msgEnterValue, "OTP"));
                    editOTP.requestFocus();
                } else {
                    // The sender and beneficiary ids come from the add reply and are turned into
                    // strings. They are sent with the fixed action type "ADDBENEFICIARY".
                    presenter.verifyBeneficiaryOtp(getMobileNo(), editOTP.getText().toString(),
                            String.valueOf(response.getSenderId()), String.valueOf(response.getBeneficiaryId()), "ADDBENEFICIARY");
                    // The dialog closes as soon as the request is sent, before its result is
                    // known.
                    otpDialog.dismiss();
                }
            }
        });
        otpDialog.show();
    }

    @Override
    public void onOtpVerified() {
        Intent intent = new Intent();
        // Returns the same number that came in as "SenderMobileNo".
        intent.putExtra("SenderNo", getMobileNo());
        setResult(Activity.RESULT_OK, intent);
        finish();
    }

    @Override
    public String getSenderName() {
        return binding.editSenderName.getText().toString();
    }

    @Override
    public String getMobileNo() {
        return senderMobileNo;
    }

    @Override
    public String getAccountNumber() {
        return binding.editAccountNumber.getText().toString();
    }

    @Override
    public String getIfsc() {
        return binding.editIfsc.getText().toString();
    }

    @Override
    public String getBeneficiaryName() {
        return binding.editBeneficiaryName.getText().toString();
    }

    @Override
    public String getBankName() {
        return binding.editBankName.getText().toString();
    }

    @Override
    public void proceedToAdd() {
        // Called by the presenter after validation. The add call matches the validation call
        // chosen in the click handler.
        if (type.equals("SenderBenif")) {
            presenter.addBeneficiaryWithSender();
        } else {
            presenter.addBeneficiary();
        }
    }

    @Override
    public void showSenderNameRequired() {
        binding.editSenderName.setError(String.format(ErrorMessages.msgEnterValue, "sender name"));
        binding.editSenderName.requestFocus();
    }

    @Override
    public void showBeneficiaryNameRequired() {
        binding.editBeneficiaryName.setError(String.format(ErrorMessages.msgEnterValue, "beneficiary name"));
        binding.editBeneficiaryName.requestFocus();
    }

    @Override
    public void showAccountNumberRequired() {
        binding.editAccountNumber.setError(String.format(ErrorMessages.msgEnterValue, "account number"));
        binding.editAccountNumber.requestFocus();
    }

    /**
     * The bank names become the suggestions of the bank name field.
     */
    @Override
    public void showBanksList(ArrayList<Bank> banks) {
        // Names keep the list's order, and duplicates stay.
        ArrayList<String> names = new ArrayList<>();
        for (Bank bank : banks) {
            names.add(bank.getBankName());
        }
        binding.editBankName.setAdapter(new ArrayAdapter<>(this, android.R.layout.simple_dropdown_item_1line, names));
        // Suggestions appear from the first typed character.
        binding.editBankName.setThreshold(1);
    }

    /**
     * Shows the first branch found for the IFSC and takes its bank name.
     */
    @Override
    public void showBankBranches(ArrayList<BankDetails> branches) {
        // A null or empty result leaves the fields and the panel as they were.
        if (branches == null || branches.isEmpty()) {
            return;
        }
        // When several branches match, only the first is used.
        BankDetails branch = branches.get(0);
        // Also filled into the editable field, so getBankName returns it unless the user changes
        // it.
        binding.editBankName.setText(branch.getBankName());
        binding.txtBankName.setText(branch.getBankName());
        binding.txtBranchName.setText(branch.getBranchName());
        binding.txtCity.setText(branch.getCity());
        binding.txtState.setText(branch.getState());
        binding.detailLayout.setVisibility(View.VISIBLE);
    }
}
