/*
 * Replies a search request delivers to its handler: results, errors, and the end of loading.
 */
package com.lanbefen.report.searchMobile;

public interface SearchNumberCallback {
     void onSearchResponse(String foundTransactions);
     void dismissPDialog();
     void errorAlert(String message);
     void onError(String error);
}
