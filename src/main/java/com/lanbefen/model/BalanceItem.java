/*
 * Both balances are boxed Doubles, so a missing key leaves null, and unboxing that null into a
 * double throws NullPointerException.
 */
package com.lanbefen.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * The user's two wallet balances, as CheckAvailableBalance lists them.
 */
public class BalanceItem {
    @SerializedName("RchBalance")
    @Expose
    private Double rchBalance;
    @SerializedName("DmrBalance")
    @Expose
    private Double dmrBalance;

    public Double getRchBalance() {
        return rchBalance;
    }

    public Double getDmrBalance() {
        return dmrBalance;
    }
}
