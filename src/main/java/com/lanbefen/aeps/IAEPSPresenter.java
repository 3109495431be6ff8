/*
 * Actions the AEPS screen asks of its presenter: validation, transaction id and service enabling.
 */
package com.lanbefen.aeps;

public interface IAEPSPresenter {
    void getAEPSTransactionId();
    void validateAEPSTransactionId();
    void validateAEPSCashEnquiry();
    void enableAepsService();
}
