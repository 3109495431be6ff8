package com.lanbefen.transfer.api;

/**
 * showError receives a Status value, ErrorMessages.msgServerError or ErrorMessages.msgWrongResponse.
 */
public interface BeneficiaryCallback {


    void showRegistrationSuccess(String body);
    void showRegistrationFailure(String body);
    void showError(String msg);
}
