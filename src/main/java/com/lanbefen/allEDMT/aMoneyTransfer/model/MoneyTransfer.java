/*
 * Holds one row of a money transfer report as Gson fills it from the JSON keys named in each
 * @SerializedName. There is no constructor or setter, so values arrive only through Gson and are
 * read back through the getters. Every field is a String, so amounts, balances and IDs are kept
 * exactly as the reply wrote them, and a key missing from the reply leaves its field null.
 */
package com.lanbefen.allEDMT.aMoneyTransfer.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * Gson model of one money transfer report row.
 */
public class MoneyTransfer {

    @SerializedName("Date")
    @Expose
    private String date;

    @SerializedName("SenderNo")
    @Expose
    private String senderNo;

    @SerializedName("BeneficiaryName")
    @Expose
    private String beneficiaryName;

    @SerializedName("AccountNo")
    @Expose
    private String accountNo;

    /**
     * Amount and Commission are text, so nothing here parses them; Gson reads a JSON number such
     * as 250 as the string "250".
     */
    @SerializedName("Amount")
    @Expose
    private String amount;

    @SerializedName("Commission")
    @Expose
    private String commission;

    /**
     * The opening and closing balances are separate keys, and this class does not check them
     * against Amount or Commission.
     */
    @SerializedName("OpeningBalance")
    @Expose
    private String openingBalance;

    @SerializedName("ClosingBalance")
    @Expose
    private String closingBalance;

    @SerializedName("BillNumber")
    @Expose
    private String billNumber;

    @SerializedName("TxId")
    @Expose
    private String txId;

    @SerializedName("Status")
    @Expose
    private String status;

    public String getDate() {
        return date;
    }

    public String getSenderNo() {
        return senderNo;
    }

    public String getBeneficiaryName() {
        return beneficiaryName;
    }

    public String getAccountNo() {
        return accountNo;
    }

    public String getAmount() {
        return amount;
    }

    public String getCommission() {
        return commission;
    }

    public String getOpeningBalance() {
        return openingBalance;
    }

    public String getClosingBalance() {
        return closingBalance;
    }

    public String getBillNumber() {
        return billNumber;
    }

    public String getTxId() {
        return txId;
    }

    public String getStatus() {
        return status;
    }
}
