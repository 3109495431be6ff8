/*
 * Screen contract that ActivationPresenterImpl drives, made of field getters, per-field errors,
 * confirmation and result alerts.
 */
package com.lanbefen.userActivation;

public interface ActivationView {
    void showAddressError();

    void showNameError();

    void showEmailError();

    String getMobile();

    String getName();

    String getEmail();

    void showConfirmDialog();

    String getAddress();

    void errorAlert(String msg);

    void showMobileError();

    void successAlert(String msg);

    String getUserType();

}
