/*
 * Declares the calls a sender screen makes on its presenter: number check, sender lookup, a
 * verify-flag update and OTP verification.
 */
package com.lanbefen.moneyTransfer.getSenderDetails;

/**
 * Actions the sender screen asks its presenter to run.
 */
public interface ISenderDetailsPresenter {
    void validateSenderNumber();
    void lookupSender();
    void updateVerifyFlag(String request,String keyData);
    void verifyOtp(String mobileNo, String otp, String senderId,String benifId,String actionType);
}
