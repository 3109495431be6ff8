package com.lanbefen.aeps.aepsReport;

import com.lanbefen.aeps.aepsReport.json.AepsReportPojo;

import java.util.ArrayList;

/**
 * Implemented by AepsReportActivity. validateDate reads getReceiverID, strFromDate and strToDate,
 * and fetchAepsReport starts the request.
 */
public interface IAepsReportView {

    void showAepsReport(ArrayList<AepsReportPojo> aepsReportPojo);

    String getOwnUserId();
    void getReceiverIDError();
    void editToDateError();
    void editFromDateError();
    String strFromDate();
    String strToDate();
    void fetchAepsReport();

    String getReceiverID();

    void successAlert(String msg);

    void errorAlert(String msg);

    void showPDialog();

    void dismissPDialog();
}
