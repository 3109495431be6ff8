/*
 * What a payment presenter offers: starting a payment, checking a transaction by order id, and
 * handling encrypted success or failure replies for both steps.
 */
package com.lanbefen.openUPI;

public interface PaymentPresenter {

    void initiatePayment();

    void onInitTxFailure(String encryptedResponse);

    void updateTransaction(String orderId);

    void onInitTxResponse(String encryptedResponse);

    void onUpdateTxResponse(String encryptedResponse);

    void onUpdateTxFailure(String encryptedResponse);

    void errorAlert(String message);

}
