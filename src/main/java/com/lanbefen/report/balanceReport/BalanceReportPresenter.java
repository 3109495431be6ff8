/*
 * Presenter contract: loadReport starts a request, and the other methods handle replies and relay
 * dialogs and alerts.
 */
package com.lanbefen.report.balanceReport;

public interface BalanceReportPresenter {
    void loadReport();

    void handleDataResponse(String response);

    void handleErrorResponse(String response);

    void dismissPDialog();

    void errorAlert(String message);
}
