/*
 * Holds one stock request row. All seven fields are text, Amount and Status included, so nothing
 * here checks values, and absent keys leave nulls.
 */
package com.lanbefen.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * Gson model of one stock (fund) request row.
 */
public class StockReportItem {

    @SerializedName("Date")
    @Expose
    private String date;

    @SerializedName("RequestFrom")
    @Expose
    private String requestFrom;

    @SerializedName("RequestTo")
    @Expose
    private String requestTo;

    @SerializedName("Status")
    @Expose
    private String status;

    @SerializedName("BillNo")
    @Expose
    private String billNo;

    /**
     * BalanceType is free text; no set of allowed values is enforced here.
     */
    @SerializedName("BalanceType")
    @Expose
    private String balanceType;

    @SerializedName("Amount")
    @Expose
    private String amount;

    public String getDate() {
        return date;
    }

    public String getRequestFrom() {
        return requestFrom;
    }

    public String getRequestTo() {
        return requestTo;
    }

    public String getStatus() {
        return status;
    }

    public String getBillNo() {
        return billNo;
    }

    public String getBalanceType() {
        return balanceType;
    }

    public String getAmount() {
        return amount;
    }
}
