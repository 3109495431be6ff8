/*
 * Holds one row of the cash collection report.
 * CashCollectionReportPresenterImpl.handleReportResponse fills a list of these from the decrypted
 * reply and hands it to the view. The parser there is a plain new Gson(), under which @Expose has
 * no effect, so the key mapping comes from @SerializedName alone.
 */
package com.lanbefen.cashCollection.cashCollectionReport;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * Gson model of one cash collection report row.
 */
public class CashCollectionEntry {

    @SerializedName("Date")
    @Expose
    private String date;

    @SerializedName("CollectedFrom")
    @Expose
    private String collectedFrom;

    /**
     * Amount is text as sent; a JSON number such as 500 becomes "500", and a missing key leaves
     * null.
     */
    @SerializedName("Amount")
    @Expose
    private String amount;

    @SerializedName("Remark")
    @Expose
    private String remark;

    @SerializedName("Status")
    @Expose
    private String status;

    /**
     * The balances are text too and are not checked against Amount here.
     */
    @SerializedName("OpeningBalance")
    @Expose
    private String openingBalance;

    @SerializedName("ClosingBalance")
    @Expose
    private String closingBalance;

    public String getDate() {
        return date;
    }

    public String getCollectedFrom() {
        return collectedFrom;
    }

    public String getAmount() {
        return amount;
    }

    public String getRemark() {
        return remark;
    }

    public String getStatus() {
        return status;
    }

    public String getOpeningBalance() {
        return openingBalance;
    }

    public String getClosingBalance() {
        return closingBalance;
    }
}
