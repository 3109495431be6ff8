/*
 * One class covers both reply shapes. Gson fills whichever of AddOnPack, Plans and Message the
 * JSON carries and leaves the others null, so a null check tells a plan list from a message.
 */
package com.lanbefen.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * A plans or bill reply: the DTH plan lists (add-on packs and plans), or a message.
 */
public class ErrorResponse {
    /**
     * Elements are AddOnPack, which reads the same keys as DthPlan.
     */
    @SerializedName("AddOnPack")
    @Expose
    private List<AddOnPack> addOnPack;
    @SerializedName("Plans")
    @Expose
    private List<DthPlan> plans;
    @SerializedName("Message")
    @Expose
    private String message;

    public List<AddOnPack> getAddOnPack() {
        return addOnPack;
    }

    public List<DthPlan> getPlans() {
        return plans;
    }

    public String getMessage() {
        return message;
    }
}
