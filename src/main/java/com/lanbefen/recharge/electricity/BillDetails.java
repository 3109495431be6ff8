/*
 * Holds the bill fields that Gson fills from the decrypted bill lookup response and exposes them
 * read-only through getters; every value stays a string, the amount included.
 */
package com.lanbefen.recharge.electricity;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class BillDetails {
    @SerializedName("ConsumerName")
    @Expose
    private String consumerName;
    @SerializedName("BillingUnit")
    @Expose
    private String billingUnit;
    /**
     * Gson matches this serialized key letter for letter, so the field stays null unless the
     * response uses exactly this spelling.
     */
    @SerializedName("ProcessiongCycle")
    @Expose
    private String processingCycle;
    @SerializedName("BillDueDate")
    @Expose
    private String billDueDate;
    @SerializedName("AmountToPay")
    @Expose
    private String amountToPay;

    public String getAmountToPay() {
        return amountToPay;
    }

    public String getBillDueDate() {
        return billDueDate;
    }

    public String getBillingUnit() {
        return billingUnit;
    }

    public String getConsumerName() {
        return consumerName;
    }

    public String getProcessingCycle() {
        return processingCycle;
    }
}
