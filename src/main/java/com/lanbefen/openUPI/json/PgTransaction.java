/*
 * Gson model of one payment-gateway transaction, read only through getters by the report adapter.
 * Each @SerializedName value, not the Java field name, is the key that must appear in the JSON,
 * spelling included, for the field to be filled.
 */
package com.lanbefen.openUPI.json;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class PgTransaction {

    @Expose
    @SerializedName("UserName")
    private String userName;

    @Expose
    @SerializedName("gatewayName")
    private String gatewayName;

    @Expose
    @SerializedName("DisplayDate")
    private String displayDate;

    /**
     * Amounts are boxed Doubles, so an absent key leaves null; the adapter then shows "₹ null" for
     * the amount, and its float parsing of a null balance or commission throws.
     */
    @Expose
    @SerializedName("Amount")
    private Double amount;

    @Expose
    @SerializedName("DistribiterCommission")
    private Double distributorCommission;


    @Expose
    @SerializedName("SuperDistribiterCommission")
    private Double superDistributorCommission;

    @Expose
    @SerializedName("RetCommAmount")
    private Double retCommissionAmount;

    @Expose
    @SerializedName("OpeningBalanceReceiver")
    private Double openingBalanceReceiver;

    @Expose
    @SerializedName("CloseBalanceReceiver")
    private Double closingBalanceReceiver;

    @Expose
    @SerializedName("OrderId")
    private String orderId;


    /**
     * The adapter matches this text, partly case-sensitively, to choose the row colour.
     */
    @Expose
    @SerializedName("status")
    private String status;

    public String getUserName() {
        return userName;
    }


    public String getGatewayName() {
        return gatewayName;
    }


    public String getDisplayDate() {
        return displayDate;
    }

    public Double getAmount() {
        return amount;
    }

    public Double getDistributorCommission() {
        return distributorCommission;
    }

    public Double getSuperDistributorCommission() {
        return superDistributorCommission;
    }

    public Double getRetCommissionAmount() {
        return retCommissionAmount;
    }

    public Double getOpeningBalanceReceiver() {
        return openingBalanceReceiver;
    }

    public Double getClosingBalanceReceiver() {
        return closingBalanceReceiver;
    }

    public String getOrderId() {
        return orderId;
    }

    public String getStatus() {
        return status;
    }

}
