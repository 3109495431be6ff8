/*
 * Contract for the transfer screen's presenter: the user actions, server reply handlers and alert
 * calls that the view and the dispatcher reach.
 */
package com.lanbefen.balanceTransfer;

public interface BalanceTransferPresenter {

    void transfer();

    void onTransferResponse(String result);

    void validateAndTransfer();

    void onFailureResponse(String result);

    void reverseBalance();

    void dismissPDialog();

    void loadDownline();

    void onDownlineResponse(String result);

    void validateSenderBalance();

    void errorAlert(String message);

    void fetchUserDetails();
}
