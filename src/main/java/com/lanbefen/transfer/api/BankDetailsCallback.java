package com.lanbefen.transfer.api;

/**
 * showBanks and showBankDetails are only called with a non-empty body.
 */
public interface BankDetailsCallback {

    void showBanks(String body);
    void showBankDetails(String body);
    void showBankDetailsFailure(String body);
    void showError(String msg);
}
