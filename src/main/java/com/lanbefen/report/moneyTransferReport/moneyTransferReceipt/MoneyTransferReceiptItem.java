/*
 * Gson fills these thirteen String fields from the capitalized keys named in @SerializedName. With
 * only getters, each value is exactly the text the reply carried, or null when its key is absent.
 */
package com.lanbefen.report.moneyTransferReport.moneyTransferReceipt;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * Gson model of one money transfer receipt.
 */
public class MoneyTransferReceiptItem {

    /**
     * Date and time arrive as two separate strings and are not parsed here.
     */
    @SerializedName("Date")
    @Expose
    private String date;

    @SerializedName("Time")
    @Expose
    private String time;

    @SerializedName("SenderName")
    @Expose
    private String senderName;

    @SerializedName("RecipientName")
    @Expose
    private String recipientName;

    /**
     * Kept as a String, so leading zeros in the account number survive.
     */
    @SerializedName("AccountNumber")
    @Expose
    private String accountNumber;

    @SerializedName("BankName")
    @Expose
    private String bankName;

    @SerializedName("TransferMode")
    @Expose
    private String transferMode;

    /**
     * Amount and charges are strings too. To total them, e.g. "100.00" plus "5.00", parse each
     * first, since concatenation would give "100.005.00".
     */
    @SerializedName("Amount")
    @Expose
    private String amount;

    @SerializedName("Charges")
    @Expose
    private String charges;

    @SerializedName("Rrn")
    @Expose
    private String rrn;

    @SerializedName("TransactionId")
    @Expose
    private String transactionId;

    /**
     * The server's text as sent; nothing here limits it to known values.
     */
    @SerializedName("Status")
    @Expose
    private String status;

    @SerializedName("Remark")
    @Expose
    private String remark;

    public String getDate() {
        return date;
    }

    public String getTime() {
        return time;
    }

    public String getSenderName() {
        return senderName;
    }

    public String getRecipientName() {
        return recipientName;
    }

    public String getAccountNumber() {
        return accountNumber;
    }

    public String getBankName() {
        return bankName;
    }

    public String getTransferMode() {
        return transferMode;
    }

    public String getAmount() {
        return amount;
    }

    public String getCharges() {
        return charges;
    }

    public String getRrn() {
        return rrn;
    }

    public String getTransactionId() {
        return transactionId;
    }

    public String getStatus() {
        return status;
    }

    public String getRemark() {
        return remark;
    }
}
