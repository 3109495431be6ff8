/*
 * Callbacks the AEPS presenter uses to read the screen's amount and transaction type and to show
 * prompts and errors or start a transaction.
 */
package com.lanbefen.aeps;

import com.lanbefen.aeps.json.AEPSTransactionInitFailPojo;

public interface IAEPSView {
    void getAEPSTransactionId();
    Integer getTransactionType();
    String getAmount();
    void edtAmountError();
    void enableAepsServiceSuccess(String message);
    void showActivateAepsAlert(AEPSTransactionInitFailPojo aepsTransactionId);
    void initAEPSTransaction();
    void errorAlert(String message);
}
