/*
 * Declares the actions the add-beneficiary screen asks of its presenter: field checks, bank
 * lookups, beneficiary or sender registration, and OTP verification.
 */
package com.lanbefen.moneyTransfer.addBeneficiary;

public interface AddBeneficiaryPresenter {
    void addBeneficiary();
    void onOtpRequested(String mob_no,String senderName,String account_no);
    void verifyBeneficiaryOtp(String mobileNo, String otp,String senderId,String beneficiaryId, String actionType);
     void submitIfValid();
    void addBeneficiaryWithSender();
    void fetchBankList();
    void proceedIfValid();
    void fetchBankByIfsc();

}
