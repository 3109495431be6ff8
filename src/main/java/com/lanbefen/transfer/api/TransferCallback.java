package com.lanbefen.transfer.api;

/**
 * showError gets the raw Status text, ErrorMessages.msgServerError or ErrorMessages.msgWrongResponse.
 */
public interface TransferCallback {

    void showSuccess(String body);
    void showFailure(String body);

    void showError(String msg);


}
