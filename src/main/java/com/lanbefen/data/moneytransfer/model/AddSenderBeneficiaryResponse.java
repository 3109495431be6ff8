/*
 * Holds the sender/beneficiary registration reply as Gson reads it. Status and Message are text,
 * while the two IDs are boxed Integers, so a missing key leaves them null rather than zero.
 */
package com.lanbefen.data.moneytransfer.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * Gson model of the sender/beneficiary registration reply; only status SUCCESS counts.
 */
public class AddSenderBeneficiaryResponse {

    @SerializedName("Status")
    @Expose
    private String status;

    @SerializedName("Message")
    @Expose
    private String message;

    /**
     * Boxed, so unboxing a missing ID into an int throws NullPointerException.
     */
    @SerializedName("SenderID")
    @Expose
    private Integer senderId;

    @SerializedName("BeneficiaryID")
    @Expose
    private Integer beneficiaryId;

    public String getStatus() {
        return status;
    }

    public String getMessage() {
        return message;
    }

    public Integer getSenderId() {
        return senderId;
    }

    public Integer getBeneficiaryId() {
        return beneficiaryId;
    }
}
