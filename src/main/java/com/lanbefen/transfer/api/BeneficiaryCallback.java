package com.lanbefen.transfer.api;

/**
 * showError receives a Status value, ErrorMessages.msgServerError or ErrorMessages.msgWrongResponse.
 */
public interface BeneficiaryCallback {


    void showSuccess3(String body);
    void showFailure3(String body);
    void showError(String msg);
}
