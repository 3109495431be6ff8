/*
 * Declares the calls into a change-password or change-pin presenter, including the success and
 * failure callbacks that carry response text.
 */
package com.lanbefen.changePassword;

public interface ChangePasswordController {
    void submitChange();

    void requestPinReset(String mobileNo);

    void onChangeSuccess(String data);

    void onChangeFailure(String errorMessage);

    void dismissPDialog();

    void errorAlert(String error);

    void openLogin();

    void changePassword();

    void changePin();
}
