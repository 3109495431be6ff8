/*
 * Screen operations the search presenter calls to read the typed number, toggle progress, and show
 * results or errors.
 */
package com.lanbefen.report.searchMobile;

import com.lanbefen.model.Transaction;

import java.util.ArrayList;

public interface SearchNumberView {
     void showInvalidNumber();
     String getSearchNumber();
     void showPDialog();
     void dismissPDialog();
     void errorAlert(String message);
     void showResults(ArrayList<Transaction> transactions);
}
