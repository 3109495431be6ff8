/*
 * Presenter side of the stock request form: submitting, sending, replies and alerts.
 */
package com.lanbefen.stockRequest;

public interface RequestPresenter {
    void submitRequest();
    void handleSuccess(String response);
    void dismissPDialog();
    void errorAlert(String message);
    void handleFailure(String response);
    void sendRequest();
}
