/*
 * Lets the request dispatcher close the progress dialog and pass back either an alert message or
 * the raw reply string.
 */
package com.lanbefen.freeUserRegistration;

/**
 * Calls the request dispatcher makes on the free user registration screen's presenter.
 */
public interface FreeUserRegistrationPresenter {
    void dismissPDialog();
    void errorAlert(String message);
    void handleResponse(String response);
}
