/*
 * Maps each category key of the mobile plan reply to its own list. Gson fills only the keys
 * present, so a category the reply leaves out stays null rather than empty.
 */
package com.lanbefen.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * Gson model of the mobile plan reply: one plan list per category tab.
 */
public class MobilePlanResponse {

    /**
     * Gson matches the key "Romaing" exactly as written; JSON keys are case- and
     * spelling-sensitive.
     */
    @SerializedName("Romaing")
    @Expose
    private List<MobilePlan> romaing;

    @SerializedName("2G")
    @Expose
    private List<MobilePlan> plans2G;

    @SerializedName("3G/4G")
    @Expose
    private List<MobilePlan> plans3G;

    @SerializedName("COMBO")
    @Expose
    private List<MobilePlan> combo;

    @SerializedName("FRC")
    @Expose
    private List<MobilePlan> frc;

    @SerializedName("FULLTT")
    @Expose
    private List<MobilePlan> fullTT;

    @SerializedName("RATECUTTER")
    @Expose
    private List<MobilePlan> rateCutter;

    @SerializedName("SMS")
    @Expose
    private List<MobilePlan> sms;

    @SerializedName("TOPUP")
    @Expose
    private List<MobilePlan> topUp;

    public List<MobilePlan> getRomaing() {
        return romaing;
    }

    /**
     * The getter names differ from the fields: get2G returns the "2G" list and get3G returns the
     * "3G/4G" list.
     */
    public List<MobilePlan> get2G() {
        return plans2G;
    }

    public List<MobilePlan> get3G() {
        return plans3G;
    }

    public List<MobilePlan> getCombo() {
        return combo;
    }

    public List<MobilePlan> getFrc() {
        return frc;
    }

    public List<MobilePlan> getFullTT() {
        return fullTT;
    }

    public List<MobilePlan> getRateCutter() {
        return rateCutter;
    }

    public List<MobilePlan> getSms() {
        return sms;
    }

    public List<MobilePlan> getTopUp() {
        return topUp;
    }
}
