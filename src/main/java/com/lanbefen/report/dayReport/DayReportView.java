/*
 * Callbacks a day report screen gives its presenter: the two date strings, the field error
 * prompts, dialogs, alerts and the rows.
 */
package com.lanbefen.report.dayReport;

import com.lanbefen.model.Transaction;

import java.util.ArrayList;

public interface DayReportView {
    void showReport(ArrayList<Transaction> arrayList);
    void dismissPDialog();
    void editFromDateError();
    void editToDateError();
    void showPDialog();
    String strFromDate();
    String strToDate();
    void errorAlert(String msg);

}
