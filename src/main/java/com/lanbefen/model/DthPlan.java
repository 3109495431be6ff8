/*
 * Holds one DTH plan. AddOnPack extends it without adding fields, so both lists in ErrorResponse
 * parse into these same four text fields.
 */
package com.lanbefen.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * Gson model of one DTH plan.
 */
public class DthPlan {

    @SerializedName("PlanName")
    @Expose
    private String planName;

    @SerializedName("Amount")
    @Expose
    private String amount;

    @SerializedName("Description")
    @Expose
    private String description;

    /**
     * Validity is text as sent and is not parsed here.
     */
    @SerializedName("Validity")
    @Expose
    private String validity;

    public String getPlanName() {
        return planName;
    }

    public String getAmount() {
        return amount;
    }

    public String getDescription() {
        return description;
    }

    public String getValidity() {
        return validity;
    }
}
