package com.lanbefen.moneyTransfer.report;

/**
 * The request methods take plain values. The handle methods take the encrypted server
 * response.
 */
public interface ReportPresenter {
    void showMessage(String message);
    void verifyOtp(String moneyTransferId, String otp);
    void requestRefund(String senderMobile, String transactionId,Integer moneyTransferId);
    void handleReportResponse(String response);
    void handleOtpResponse(String response);
    void handleRefundResponse(String response);
    void handleRefundFailure(String response);
    void validateDate();
}
