/*
 * Holds a DTH customer-info reply: an error code, an error message and the customer's plans as
 * nested CustomerPlan entries. errorCode is a primitive int, so a reply without ErrorCode reads as
 * 0, the same as an explicit 0. plans stays null when the key is absent, rather than empty.
 */
package com.lanbefen.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * Gson model of one DTH customer-info reply.
 */
public class CustomerInfoResponse {

    @SerializedName("ErrorCode")
    @Expose
    private int errorCode;

    @SerializedName("ErrorMessage")
    @Expose
    private String errorMessage;

    /**
     * Gson builds this list from a JSON array and turns each element into a CustomerPlan.
     */
    @SerializedName("Plans")
    @Expose
    private List<CustomerPlan> plans;

    public int getErrorCode() {
        return errorCode;
    }

    public String getErrorMessage() {
        return errorMessage;
    }

    public List<CustomerPlan> getPlans() {
        return plans;
    }

    /**
     * One plan of the DTH customer.
     */
    public static class CustomerPlan {

        /**
         * CustomerPlan is a static nested class, so Gson can create it without a
         * CustomerInfoResponse instance.
         */
        @SerializedName("CustomerName")
        @Expose
        private String customerName;

        /**
         * Balance and NextRechargeDate are text as sent; nothing here parses them.
         */
        @SerializedName("Balance")
        @Expose
        private String balance;

        @SerializedName("NextRechargeDate")
        @Expose
        private String nextRechargeDate;

        @SerializedName("PlanName")
        @Expose
        private String planName;

        @SerializedName("MonthlyRechargePack")
        @Expose
        private String monthlyRechargePack;

        @SerializedName("Status")
        @Expose
        private String status;

        public String getCustomerName() {
            return customerName;
        }

        public String getBalance() {
            return balance;
        }

        public String getNextRechargeDate() {
            return nextRechargeDate;
        }

        public String getPlanName() {
            return planName;
        }

        public String getMonthlyRechargePack() {
            return monthlyRechargePack;
        }

        public String getStatus() {
            return status;
        }
    }
}
