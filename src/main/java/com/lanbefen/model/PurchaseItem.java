/*
 * Holds one balance transfer row, sent or received, as Gson reads it. Both parties appear by ID
 * and name. Every field is a String kept as sent, IDs and amounts included. A JSON number such as
 * 250 is read as the text "250", and a missing key leaves its field null.
 */
package com.lanbefen.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * One balance transfer row of the purchase (sent or received) report.
 */
public class PurchaseItem {
    @SerializedName("Date")
    @Expose
    private String date;
    @SerializedName("SenderId")
    @Expose
    private String senderId;
    @SerializedName("SenderName")
    @Expose
    private String senderName;
    @SerializedName("ReceiverId")
    @Expose
    private String receiverId;
    @SerializedName("ReceiverName")
    @Expose
    private String receiverName;
    @SerializedName("Amount")
    @Expose
    private String amount;
    /**
     * The key here is TransactionId, while Transaction and MoneyTransfer read TxId.
     */
    @SerializedName("TransactionId")
    @Expose
    private String transactionId;
    /**
     * The balances are text and are not checked against Amount here.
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

    public String getSenderId() {
        return senderId;
    }

    public String getSenderName() {
        return senderName;
    }

    public String getReceiverId() {
        return receiverId;
    }

    public String getReceiverName() {
        return receiverName;
    }

    public String getAmount() {
        return amount;
    }

    public String getTransactionId() {
        return transactionId;
    }

    public String getOpeningBalance() {
        return openingBalance;
    }

    public String getClosingBalance() {
        return closingBalance;
    }
}
