/*
 * Operations the last-transaction presenter exposes to the view and to request callers.
 */
package com.lanbefen.report.lastTransaction;

public interface LastTransactionPresenter {

    void dismissDialog();
    void parseResponse(String response);
    void fetchTransactions();
    void onError(String msg);
    void errorAlert(String errorMessage);

}
