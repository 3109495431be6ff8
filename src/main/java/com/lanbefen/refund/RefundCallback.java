/*
 * Receives the outcomes RefundPresenter reports for a sales-summary request.
 */
package com.lanbefen.refund;

public interface RefundCallback {

    void onSuccess(String body);
    void onError(String body);
    void onNotFound();
}
