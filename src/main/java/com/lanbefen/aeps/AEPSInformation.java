/*
 * Holds one AEPS transaction details object in a static field, so every AEPSInformation instance
 * reads and replaces the same shared value.
 */
package com.lanbefen.aeps;

import com.lanbefen.aeps.json.AEPSTransactionIdDetailsPojo;

public class AEPSInformation {
    private static AEPSTransactionIdDetailsPojo aepsTransactionIdDetailsPojo=new AEPSTransactionIdDetailsPojo();

    public AEPSTransactionIdDetailsPojo getAepsTransactionIdDetailsPojo() {
        return aepsTransactionIdDetailsPojo;
    }
    public void setAepsTransactionIdDetailsPojo(AEPSTransactionIdDetailsPojo aepsTransactionIdDetailsPojo) {
        AEPSInformation.aepsTransactionIdDetailsPojo = aepsTransactionIdDetailsPojo;
    }
}
