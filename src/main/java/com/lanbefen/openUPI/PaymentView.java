/*
 * What a payment screen gives its presenter: entered amount and balance type, progress and error
 * display, and receipt of the parsed init response.
 */
package com.lanbefen.openUPI;

import com.lanbefen.openUPI.json.PaymentInitResponse;

public interface PaymentView {

    void showPDialog();

    void dismissPDialog();

    void errorAlert(String message);

    void showAmountError();

    String getAmount();

    String getBalanceType();

    void onPaymentInitiated(PaymentInitResponse response);
}
