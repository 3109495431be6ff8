package com.lanbefen.transfer.api;

/**
 * showBanks and showSuccess2 are only called with a non-empty body.
 */
public interface BankDetailsCallback {

    void showBanks(String body);
    void showSuccess2(String body);
    void showFailure2(String body);
    void showError(String msg);
}
