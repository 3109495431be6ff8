/*
 * Pairs an offer's amount with its description, both text as sent; the amount is not parsed here.
 */
package com.lanbefen.entity;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * Gson model of one R-offer.
 */
public class OfferPlan {

    @SerializedName("Amount")
    @Expose
    private String amount;

    @SerializedName("Description")
    @Expose
    private String description;

    public String getAmount() {
        return amount;
    }

    public String getDescription() {
        return description;
    }
}
