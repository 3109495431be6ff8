/*
 * Callbacks RechargePresenter implements to receive replies to its recharge, operator and
 * last-transaction requests.
 */
package com.lanbefen.recharge;

public interface RechargeCallback {
    void dismissDialog();

    void onLastTransactionResponse(String data);

    void onFailureResponse(String data);

    void onRechargeResponse(String data);

    void errorAlert(String data);

    void onOperatorResponse(String data);
}
