/*
 * Presenter calls for handling day report replies, errors and dialogs.
 */
package com.lanbefen.report.dayReport;

public interface DayReportPresenter {
    void dismissDialog();
    void onResponse(String response);
    void onError(String errorMessage);
    void errorAlert(String msg);

}
