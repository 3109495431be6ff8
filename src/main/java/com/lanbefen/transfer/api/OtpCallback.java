package com.lanbefen.transfer.api;

/**
 * showOtpFailure receives the body of a FAILURE response, never empty.
 */
public interface OtpCallback {


    void showOtpResponse(String body);
    void showOtpFailure(String body);
    void showError(String msg);

}
