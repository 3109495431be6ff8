/*
 * Maps a JSON login reply onto typed fields with Gson, each field bound by @SerializedName to its
 * capitalized key, e.g. "UserID" to userId. There are only getters, so the values come from
 * deserialization alone and no method here changes them.
 */
package com.lanbefen.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * Gson model of the logged-in user returned by login.
 */
public class UserDetails {

    /**
     * Boxed Integer, like parentId, so a key missing from the reply leaves null rather than 0.
     */
    @SerializedName("UserID")
    @Expose
    private Integer userId;

    @SerializedName("Token")
    @Expose
    private String token;

    @SerializedName("Role")
    @Expose
    private String role;

    @SerializedName("UserName")
    @Expose
    private String userName;

    @SerializedName("Mobile")
    @Expose
    private String mobile;

    @SerializedName("UserCode")
    @Expose
    private String userCode;

    @SerializedName("ParentID")
    @Expose
    private Integer parentId;

    @SerializedName("CompanyName")
    @Expose
    private String companyName;

    /**
     * Balances are boxed Doubles. When a key is absent the getter returns null, and unboxing that
     * into a double throws NullPointerException.
     */
    @SerializedName("RchBalance")
    @Expose
    private Double rchBalance;

    @SerializedName("DmrBalance")
    @Expose
    private Double dmrBalance;

    public Integer getUserId() {
        return userId;
    }

    public String getToken() {
        return token;
    }

    public String getRole() {
        return role;
    }

    public String getUserName() {
        return userName;
    }

    public String getMobile() {
        return mobile;
    }

    public String getUserCode() {
        return userCode;
    }

    public Integer getParentId() {
        return parentId;
    }

    public String getCompanyName() {
        return companyName;
    }

    public Double getRchBalance() {
        return rchBalance;
    }

    public Double getDmrBalance() {
        return dmrBalance;
    }
}
