/*
 * Screen operations the receipt presenter uses to read the bill number, start fetching, and show
 * the receipt, the empty state or errors.
 */
package com.lanbefen.report.moneyTransferReport.moneyTransferReceipt;

import java.util.ArrayList;

public interface ReceiptView {
     void showError(String error);
     void errorAlert(String error);
     void showNoData(String message);
     void showReceipt(ArrayList<MoneyTransferReceiptItem> dataList);
     String getBillNumber();
     void fetchReceipt();
}
