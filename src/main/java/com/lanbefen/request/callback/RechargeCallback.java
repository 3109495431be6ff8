package com.lanbefen.request.callback;

/**
 * processSecondary uses showSuccess/showFailure; processTertiary uses the Message pair.
 */
public interface RechargeCallback {
    void showSuccess(String message);
    void showFailure(String message);
    void errorAlert(String error);
    void showSuccessMessage(String body);
    void showFailureMessage(String body);
}
