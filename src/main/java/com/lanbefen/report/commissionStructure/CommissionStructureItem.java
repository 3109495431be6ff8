/*
 * Gson fills the four String fields from the capitalized keys named in @SerializedName. With only
 * getters, values come from deserialization alone.
 */
package com.lanbefen.report.commissionStructure;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * Gson model of one commission structure row.
 */
public class CommissionStructureItem {

    @SerializedName("OperatorName")
    @Expose
    private String operatorName;

    @SerializedName("ServiceName")
    @Expose
    private String serviceName;

    /**
     * Kept as a String, so callers must parse it before any arithmetic. A missing key leaves null.
     */
    @SerializedName("Commission")
    @Expose
    private String commission;

    @SerializedName("CommissionType")
    @Expose
    private String commissionType;

    public String getOperatorName() {
        return operatorName;
    }

    public String getServiceName() {
        return serviceName;
    }

    public String getCommission() {
        return commission;
    }

    public String getCommissionType() {
        return commissionType;
    }
}
