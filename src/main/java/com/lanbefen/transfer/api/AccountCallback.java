/*
 * Receives the outcome of MoneyTransferPresenter.updateVerifyFlag, one method per reply case.
 */
package com.lanbefen.transfer.api;

public interface AccountCallback {

    void showSuccess(String body);

    void showError(String msg);
    void showFailure(String body);
}
