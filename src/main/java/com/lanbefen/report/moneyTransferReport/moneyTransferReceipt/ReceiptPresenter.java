/*
 * Presenter actions the receipt screen triggers: validating the bill number, then loading its
 * receipt.
 */
package com.lanbefen.report.moneyTransferReport.moneyTransferReceipt;

public interface ReceiptPresenter {
     void loadReceipt();
     void validateAndFetch();
}
