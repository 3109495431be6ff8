/*
 * Screen operations the presenter calls: reading both date strings and the report type, and
 * showing date errors, progress, results and alerts.
 */
package com.lanbefen.report.balanceReport;

import java.util.ArrayList;

import com.lanbefen.model.PurchaseItem;

public interface BalanceReportView {
    void showFromDateError();

    void showToDateError();

    String getFromDate();

    String getToDate();

    void showPDialog();

    String getSelectedType();

    void showReportData(ArrayList<PurchaseItem> data);

    void dismissPDialog();

    void errorAlert(String message);
}
