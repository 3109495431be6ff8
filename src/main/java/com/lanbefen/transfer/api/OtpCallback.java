package com.lanbefen.transfer.api;

/**
 * showFailure4 receives the body of a FAILURE response, never empty.
 */
public interface OtpCallback {


    void showSuccess4(String body);
    void showFailure4(String b);
    void showError(String msg);

}
