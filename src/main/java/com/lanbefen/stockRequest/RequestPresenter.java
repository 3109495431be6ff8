package com.lanbefen.stockRequest;

/**
 * Submitting and sending are separate steps; the view calls sendRequest only from the confirm
 * dialog's yes button.
 */
public interface RequestPresenter {
    void submitRequest();
    void handleError(String response);
    void dismissPDialog();
    void errorAlert(String message);
    void handleResponse(String response);
    void sendRequest();
}
