/*
 * Holds one recharge row in a shape shared by several reports. Every field is text except
 * OperatorId, a boxed Integer. Amounts and balances are kept as the reply wrote them, and a key
 * missing from a row leaves its field null.
 */
package com.lanbefen.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * One recharge row, as the last-ten, day report and number search replies list it.
 */
public class Transaction {
    @SerializedName("Date")
    @Expose
    private String date;
    @SerializedName("Status")
    @Expose
    private String status;
    @SerializedName("MobileNo")
    @Expose
    private String mobileNo;
    @SerializedName("Amount")
    @Expose
    private String amount;
    @SerializedName("TxId")
    @Expose
    private String txId;
    @SerializedName("OperatorName")
    @Expose
    private String operatorName;
    /**
     * The only numeric field in the row; being boxed, it is null when OperatorId is absent, and
     * unboxing it then throws.
     */
    @SerializedName("OperatorId")
    @Expose
    private Integer operatorId;
    @SerializedName("OpeningBalance")
    @Expose
    private String openingBalance;
    @SerializedName("ClosingBalance")
    @Expose
    private String closingBalance;
    /**
     * Commission is text like Amount and the balances; a JSON number such as 1.5 is read as "1.5".
     */
    @SerializedName("Commission")
    @Expose
    private String commission;

    public String getDate() {
        return date;
    }

    public String getStatus() {
        return status;
    }

    public String getMobileNo() {
        return mobileNo;
    }

    public String getAmount() {
        return amount;
    }

    public String getTxId() {
        return txId;
    }

    public String getOperatorName() {
        return operatorName;
    }

    public Integer getOperatorId() {
        return operatorId;
    }

    public String getOpeningBalance() {
        return openingBalance;
    }

    public String getClosingBalance() {
        return closingBalance;
    }

    public String getCommission() {
        return commission;
    }
}
