/*
 * Holds one mobile plan. It has the same keys as DthPlan except PlanName, all kept as the reply's
 * text.
 */
package com.lanbefen.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * Gson model of one mobile plan.
 */
public class MobilePlan {

    @SerializedName("Amount")
    @Expose
    private String amount;

    @SerializedName("Description")
    @Expose
    private String description;

    @SerializedName("Validity")
    @Expose
    private String validity;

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
