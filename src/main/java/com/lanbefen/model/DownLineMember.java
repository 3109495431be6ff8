/*
 * Holds one downline member as Gson reads it, and also serves as the row object of a member picker
 * through toString. Unlike the other models it has setters, so code can build or change members
 * after parsing. CashCollectionReportPresenterImpl parses it with a plain new Gson(), where
 * @Expose has no effect.
 */
package com.lanbefen.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * One member of the user's downline, as the DownlineMember reply lists it.
 */
public class DownLineMember {
    /**
     * Boxed Integer, so it is null when UserID is absent.
     */
    @SerializedName("UserID")
    @Expose
    private Integer userId;
    @SerializedName("Name")
    @Expose
    private String name;
    @SerializedName("Mobile")
    @Expose
    private String mobile;
    /**
     * The Java field is code while the JSON key is UserCode; getCode and setCode use this field.
     */
    @SerializedName("UserCode")
    @Expose
    private String code;
    /**
     * Boxed Double; null when Balance is absent, and unboxing it then throws.
     */
    @SerializedName("Balance")
    @Expose
    private Double balance;

    public Integer getUserId() {
        return userId;
    }

    public void setUserId(Integer userId) {
        this.userId = userId;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getMobile() {
        return mobile;
    }

    public void setMobile(String mobile) {
        this.mobile = mobile;
    }

    public String getCode() {
        return code;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public Double getBalance() {
        return balance;
    }

    public void setBalance(Double balance) {
        this.balance = balance;
    }

    /** The text an AutoCompleteTextView matches against and puts in the field when a row is picked. */
    @Override
    public String toString() {
        return name;
    }
}
