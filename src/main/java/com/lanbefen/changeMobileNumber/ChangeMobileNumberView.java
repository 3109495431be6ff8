/*
 * Contract the presenter uses to read the three number fields and to show field errors, progress,
 * alerts and the confirmation dialog.
 */
package com.lanbefen.changeMobileNumber;

public interface ChangeMobileNumberView {
    void showOldMobileError();
    void showNewMobileError();
    String getOldMobile();
    void dismissPDialog();
    void errorAlert(String msg);
    String getNewMobile();
    void showConfirmMobileError();
    String getConfirmMobile();
    void showPDialog();
    void successAlert(String msg);
    void showConfirmDialog();
}
