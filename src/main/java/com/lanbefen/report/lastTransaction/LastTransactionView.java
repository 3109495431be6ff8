/*
 * Callbacks the last-transaction presenter uses to show a parsed list or an error message.
 */
package com.lanbefen.report.lastTransaction;

import com.lanbefen.model.Transaction;

import java.util.ArrayList;

public interface LastTransactionView {
    void showTransactions(ArrayList<Transaction> result);
    void errorAlert(String msg);
}
