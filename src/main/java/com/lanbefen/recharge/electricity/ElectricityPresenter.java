/*
 * Lists the actions the fragment triggers and the callbacks through which request results return
 * to the presenter.
 */
package com.lanbefen.recharge.electricity;

public interface ElectricityPresenter {
    void confirmPayment();

    void onPaymentFailure(String response);

    void fetchBill();

    void onPaymentSuccess(String response);

    void payBill();

    void onBillFetched(String data);

    void onBillFetchFailure(String data);

    void dismissPDialog();

    void errorAlert(String message);
}
