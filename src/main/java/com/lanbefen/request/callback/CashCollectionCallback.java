/*
 * Receives CashCollectionRequester outcomes. errorAlert takes transport, status and fixed error
 * texts from both requests.
 */
package com.lanbefen.request.callback;

/**
 * insertCollection uses showSuccess/showFailure; fetchDownLineMembers uses the Message pair.
 */
public interface CashCollectionCallback {
    void showSuccess(String message);
    void showFailure(String message);
    void errorAlert(String error);
    void showSuccessMessage(String body);
    void showFailureMessage(String body);
}
