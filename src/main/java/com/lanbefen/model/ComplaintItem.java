/*
 * Holds one complaint row as Gson reads it. Every field is a String, the ID included, so nothing
 * here parses or validates values, and a key absent from the reply leaves its field null.
 */
package com.lanbefen.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * Gson model of one complaint in the complaint report.
 */
public class ComplaintItem {

    /**
     * Read as text, so a JSON number such as 42 is kept as "42".
     */
    @SerializedName("ComplaintID")
    @Expose
    private String complaintId;

    @SerializedName("Date")
    @Expose
    private String date;

    @SerializedName("Subject")
    @Expose
    private String subject;

    @SerializedName("CustomerNumber")
    @Expose
    private String customerNumber;

    @SerializedName("Operator")
    @Expose
    private String operator;

    @SerializedName("TransactionNumber")
    @Expose
    private String transactionNumber;

    @SerializedName("Description")
    @Expose
    private String description;

    @SerializedName("Status")
    @Expose
    private String status;

    /**
     * Reply is null when the row has no Reply key, such as a complaint without an answer in the
     * data.
     */
    @SerializedName("Reply")
    @Expose
    private String reply;

    public String getComplaintId() {
        return complaintId;
    }

    public String getDate() {
        return date;
    }

    public String getSubject() {
        return subject;
    }

    public String getCustomerNumber() {
        return customerNumber;
    }

    public String getOperator() {
        return operator;
    }

    public String getTransactionNumber() {
        return transactionNumber;
    }

    public String getDescription() {
        return description;
    }

    public String getStatus() {
        return status;
    }

    public String getReply() {
        return reply;
    }
}
