/*
 * Receives the outcome of each AEPSModel request: raw success or failure body strings per request,
 * or an errorAlert message text.
 */
package com.lanbefen.aeps.model;

/**
 * Callbacks for the results of {@link AEPSModel}
 */
public interface IAEPSModel {

    void getAEPSTransactionIdResponse(String transactionDetails);

    void getAEPSTransactionIdFailResponse(String failMsg);

    void AEPSTransactionReportResponse(String reportDetails);

    void AEPSTransactionReportFailResponse(String reportDetails);

    void enableUserServiceResponse(String enableService);

    void enableUserServiceFailResponse(String failMsg);

    void errorAlert(String errorMessage);
}
