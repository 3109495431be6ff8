/*
 * What the presenter needs from the screen: entered filters, dialog control, alerts and showing
 * rows.
 */
package com.lanbefen.report.stockReport;

import com.lanbefen.model.StockReportItem;

import java.util.ArrayList;

public interface ReportView {
    String strFromDate();
    String strToDate();
    String getStatus();
    void dismissPDialog();
    void errorAlert(String message);
    void showReport(ArrayList<StockReportItem> list);
    void showPDialog();
}
