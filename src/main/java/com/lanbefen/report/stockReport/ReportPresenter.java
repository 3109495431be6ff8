/*
 * Presenter side of the stock report: loading it, handling replies, and dialog and alert control.
 */
package com.lanbefen.report.stockReport;

public interface ReportPresenter {
    void loadReport();
    void handleError(String response);
    void handleReport(String response);
    void dismissPDialog();
    void errorAlert(String message);
}
