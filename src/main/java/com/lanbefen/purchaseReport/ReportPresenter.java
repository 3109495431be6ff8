/*
 * Actions of the purchase report: validate and send the request, then handle its response or
 * failure.
 */
package com.lanbefen.purchaseReport;

public interface ReportPresenter {

    void handleFailure(String ResponseBody);

    void fetchReport();

    void handleReportBody(String ReportBody);

    void errorAlert(String message);

    void dismissProgress();
}
