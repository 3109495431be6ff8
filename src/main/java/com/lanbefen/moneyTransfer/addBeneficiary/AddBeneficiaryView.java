/*
 * Declares what the add-beneficiary screen supplies to its presenter: getters for the typed form
 * values, prompts for required fields, error display, and hooks that receive bank lists, branch
 * details, registration success and OTP verification.
 */
package com.lanbefen.moneyTransfer.addBeneficiary;

import com.lanbefen.data.moneytransfer.model.AddSenderBeneficiaryResponse;
import com.lanbefen.transfer.model.BankDetails;
import com.lanbefen.model.Bank;

import java.util.ArrayList;

public interface AddBeneficiaryView {
    void showError(String  errorMsg);
    void onAddSenderSuccess(AddSenderBeneficiaryResponse addSenderBeneficiaryResponse);
    void onOtpVerified();
    String getSenderName();
    String getMobileNo();
    String getAccountNumber();
    String getIfsc();
    String getBeneficiaryName();
    String getBankName();
    void proceedToAdd();
    void showSenderNameRequired();
    void showBeneficiaryNameRequired();
    void showAccountNumberRequired();
    void showBanksList(ArrayList<Bank> banks);
    void showBankBranches(ArrayList<BankDetails> branches);
}
