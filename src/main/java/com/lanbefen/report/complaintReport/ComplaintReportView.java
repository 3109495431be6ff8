/*
 * Callbacks a complaint screen gives its presenter: dialogs, alerts and the complaint rows.
 */
package com.lanbefen.report.complaintReport;

import com.lanbefen.model.ComplaintItem;

import java.util.ArrayList;

public interface ComplaintReportView {
    void dismissPDialog();
    void errorAlert(String message);
    void showComplaints(ArrayList<ComplaintItem> arrayList);
    void showPDialog();

}
