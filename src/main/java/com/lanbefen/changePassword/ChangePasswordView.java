/*
 * Screen operations the presenter drives: reading the three pin fields, per-field empty callbacks,
 * progress, alerts and opening login.
 */
package com.lanbefen.changePassword;

public interface ChangePasswordView {
    void onOldPinEmpty();

    String getOldPin();

    void onNewPinEmpty();

    String getConfirmPin();

    void onConfirmPinEmpty();

    void onValidated();

    void openLogin();

    void showPDialog();

    void dismissPDialog();

    void errorAlert(String error);

    void successAlert(String message);

    String getNewPin();
}
