/*
 * Presenter calls for loading complaints and handling the encrypted replies.
 */
package com.lanbefen.report.complaintReport;

public interface ComplaintReportPresenter {
    void dismissDialog();
    void onError(String response);
    void loadComplaints();
    void onResponse(String response);
    void errorAlert(String msg);
}
