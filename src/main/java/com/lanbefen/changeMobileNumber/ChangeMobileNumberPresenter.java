/*
 * Actions the mobile-number screen delegates: submitting input, sending the change request,
 * handling success and failure payloads, and forwarding progress and error display.
 */
package com.lanbefen.changeMobileNumber;

public interface ChangeMobileNumberPresenter {
    void submit();
    void handleFailure(String message);
    void handleSuccess(String payload);
    void dismissPDialog();
    void errorAlert(String msg);
    void sendChangeRequest();
}
