/*
 * Declares what the AEPS report view can ask of its presenter: validating input, starting the
 * encrypted request, and handling the model's success or failure replies.
 */
package com.lanbefen.aeps.aepsReport;

import com.lanbefen.aeps.aepsReport.json.AepsReportPojo;

import java.util.ArrayList;

public interface IAepsReportPresenter {
    void AEPSReportResponse(String response);
    void AEPSReportFailResponse(String response);
    void validateDate();
    void getAepsReport(ArrayList<AepsReportPojo> aepsReportPojo);
    void successAlert(String msg);
    void errorAlert(String msg);
    void getAepsTransactionReport();
}
