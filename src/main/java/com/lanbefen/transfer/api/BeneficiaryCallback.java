package com.lanbefen.transfer.api;

/**
 * showError receives either a Status value or ErrorMessages.msgWrongResponse.
 */
public interface BeneficiaryCallback {


    void showSuccess3(String body);
    void showFailure3(String body);
    void showError(String msg);
}
