/*
 * Receives the encrypted success and failure bodies of a sender lookup, plus plain error text.
 */
package com.lanbefen.moneyTransfer.getSenderDetails;

public interface SenderDetailsCallback {
    void handleSenderDetailsResponse(String response);
    void handleSenderDetailsFailure(String response);
    void errorAlert(String msg);
}
