/*
 * Declares the calls around a balance request: starting it, its encrypted reply, failure, dialog
 * dismissal and error reporting.
 */
package com.lanbefen.balance;

public interface BalanceRequestCallbacks {

  void fetchBalance();

    void onRequestFailure(String message);

    void onBalanceResponse(String encryptedBalances);

    void dismissPDialog();

    void errorAlert(String s);

}
