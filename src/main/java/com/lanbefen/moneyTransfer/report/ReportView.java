/*
 * The calls the report presenter makes on its screen: results, messages and the two chosen dates.
 */
package com.lanbefen.moneyTransfer.report;

import com.lanbefen.transfer.model.TransactionDetails;

import java.util.ArrayList;

public interface ReportView {
    void showMessage(String message);
    void showTransactions(ArrayList<TransactionDetails> transactions);
    String getToDate();
    String strFromDate();
}
