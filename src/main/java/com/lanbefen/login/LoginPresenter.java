/*
 * Declares what the login screen asks of its presenter, plus the handlers that take the encrypted
 * bodies of server replies.
 */
package com.lanbefen.login;

public interface LoginPresenter {

    void handleLoginResponse(String response);

    void attemptLogin();

    void sendForgotPasswordRequest();

    void handleForgotPasswordResponse(String response);

    void onLoginFailure(String msgInvalidCredential);

    void hideProgress();

    void errorAlert(String message);

    void handleAppVersionResponse(String body);

    void verifyOtp(String s);

    void validateForgotPassword();
}
