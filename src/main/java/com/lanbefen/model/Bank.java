/*
 * Holds one bank entry with its IFSC text. bankId is a boxed Integer, so it is null when BankID is
 * absent.
 */
package com.lanbefen.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * Gson model of one bank from the GetBanks list.
 */
public class Bank {

    @SerializedName("BankID")
    @Expose
    private Integer bankId;

    @SerializedName("BankName")
    @Expose
    private String bankName;

    @SerializedName("IFSC")
    @Expose
    private String ifsc;

    public Integer getBankId() {
        return bankId;
    }

    public String getBankName() {
        return bankName;
    }

    public String getIfsc() {
        return ifsc;
    }
}
