/*
 * Holds a JSON reply from a bank-side AEPS call as read by Gson: a numeric code, a message, a
 * status text and a nested Data object with the transaction's ids, amount, remark and its own
 * numeric status. The @Expose marks matter only when the Gson instance is built to exclude fields
 * without them, and @SerializedName gives the JSON keys, so renaming a Java field keeps parsing
 * intact while changing a key string does not.
 */
package com.lanbefen.aeps.aepsReport.json;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class AEPSBankResponsePojo {
    /**
     * Boxed Integer, so a reply without a code key leaves null rather than 0; unboxing it into an
     * int without a null check throws NullPointerException.
     */
    @Expose
    @SerializedName("code")
    private Integer code;
    @Expose
    @SerializedName("data")
    private Data data;
    @Expose
    @SerializedName("message")
    private String message;

    /**
     * Gson fills this field from any of status, STATUS or Status; if a reply carried more than one
     * of these keys, the one read last wins.
     */
    @Expose
    @SerializedName(value = "status", alternate = {"STATUS", "Status"})
    private String status;

    public Integer getCode() {
        return code;
    }

    public void setCode(Integer code) {
        this.code = code;
    }

    public Data getData() {
        return data;
    }

    public void setData(Data data) {
        this.data = data;
    }

    public String getMessage() {
        return message;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    /**
     * Non-static inner class, so creating one with new from Java code needs an enclosing
     * AEPSBankResponsePojo instance, as in outer.new Data().
     */
    public class Data {

        @Expose
        @SerializedName("aeps_txn_id")
        private String aepsTxnId;
        @Expose
        @SerializedName("amount")
        private String amount;
        @Expose
        @SerializedName("bank_rrn")
        private String bankRrn;
        @Expose
        @SerializedName("partner_agent_id")
        private String partnerAgentId;
        @Expose
        @SerializedName("remark")
        private String remark;
        /**
         * Unlike the outer String status, this status is an Integer, so a non-numeric text under
         * this key makes Gson's parsing fail.
         */
        @Expose
        @SerializedName("status")
        private Integer status;
        @Expose
        @SerializedName("txn_req_id")
        private String txnReqId;
        @Expose
        @SerializedName("udd")
        private String udd;

        public String getAepsTxnId() {
            return aepsTxnId;
        }

        public void setAepsTxnId(String aepsTxnId) {
            this.aepsTxnId = aepsTxnId;
        }

        public String getAmount() {
            return amount;
        }

        public void setAmount(String amount) {
            this.amount = amount;
        }

        public String getBankRrn() {
            return bankRrn;
        }

        public void setBankRrn(String bankRrn) {
            this.bankRrn = bankRrn;
        }

        public String getPartnerAgentId() {
            return partnerAgentId;
        }

        public void setPartnerAgentId(String partnerAgentId) {
            this.partnerAgentId = partnerAgentId;
        }

        public String getRemark() {
            return remark;
        }

        public void setRemark(String remark) {
            this.remark = remark;
        }

        public Integer getStatus() {
            return status;
        }

        public void setStatus(Integer status) {
            this.status = status;
        }

        public String getTxnReqId() {
            return txnReqId;
        }

        public void setTxnReqId(String txnReqId) {
            this.txnReqId = txnReqId;
        }

        public String getUdd() {
            return udd;
        }

        public void setUdd(String udd) {
            this.udd = udd;
        }
    }

}
