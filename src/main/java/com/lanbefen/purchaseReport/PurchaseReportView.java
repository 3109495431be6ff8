/*
 * Callbacks the report presenter uses to read the chosen dates and type, and to show alerts,
 * progress and the item list.
 */
package com.lanbefen.purchaseReport;

import com.lanbefen.model.PurchaseItem;

import java.util.ArrayList;

public interface PurchaseReportView {
    void showFromDateError();

    void showToDateError();

    void showPDialog();

    String getFromDate();

    String getToDate();

    String getTransactionType();

    void showReport(ArrayList<PurchaseItem> responseItems);

    void errorAlert(String message);

    void dismissPDialog();

}
