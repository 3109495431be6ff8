/*
 * Lets the presenter read the username, password, user type and mobile fields, and drive the
 * screen's errors, progress, OTP, reset-password, update and success feedback without knowing the
 * activity class.
 */
package com.lanbefen.login;

import com.lanbefen.model.UserDetails;

import java.util.ArrayList;

public interface LoginView {


    void showMobileError();

    void showUsernameError();

    void showPasswordError();

    void showResetPasswordDialog();

    void showProgressDialog();

    void showOtpDialog();

    String getUsername();

    String getUserType();

    String getPassword();

    String getMobileNo();

    void dismissPDialog();

    void errorAlert(String message);

    void successAlert(String message);

    void onLoginSuccess(ArrayList<UserDetails> userDetailsList);

    void showUpdateDialog();
}
