/*
 * What a stock request presenter reads from the form and shows back to it: field values, per-field
 * error marks, a confirm dialog, progress and alerts.
 */
package com.lanbefen.stockRequest;

public interface RequestView {
    String getParentUserId();
    String getRemark();
    String getAmount();
    void showUtrError();
    void showBankError();
    void showConfirmDialog();

    void dismissPDialog();
    void errorAlert(String message);
    void successAlert(String message);
    String getPaymentMode();
    String getUtr();
    String getBank();
    String getBalanceType();
    Integer getBankIndex();
    void showAmountError();
    void showRemarkError();
}
