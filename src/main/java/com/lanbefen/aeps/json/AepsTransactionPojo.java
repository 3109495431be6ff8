/*
 * Holds one AEPS transaction's details as strings for Gson: ids, amount, stan number, service,
 * bank name and reference, uid number and status. Every getter and setter turns null into an empty
 * string, so callers never see null through the accessors.
 */
package com.lanbefen.aeps.json;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class AepsTransactionPojo {
    @Expose
    @SerializedName("transactionId")
    private String transactionId;
    @Expose
    @SerializedName("transactionNO")
    private String transactionNO;
    /**
     * Amount is kept as text, so arithmetic needs a parse, and an absent amount reads back as ""
     * which Double.parseDouble rejects with NumberFormatException.
     */
    @Expose
    @SerializedName("transactionAmount")
    private String transactionAmount;
    @Expose
    @SerializedName("stanNo")
    private String stanNo;
    @Expose
    @SerializedName("service")
    private String service;
    @Expose
    @SerializedName("bankName")
    private String bankName;
    /**
     * The key bankrefrenceNo must match the JSON spelling exactly for Gson to fill this field.
     */
    @Expose
    @SerializedName("bankrefrenceNo")
    private String bankrefrenceNo;
    @Expose
    @SerializedName("uidNo")
    private String uidNo;
    @Expose
    @SerializedName("status")
    private String status;

    /**
     * 
     * @return
     * The transactionId
     */
    public String getTransactionId() {
        // Gson sets fields by reflection without calling setters, so a missing key leaves the
        // field null, yet this getter still returns "". Example: JSON without transactionId gives
        // getTransactionId() equal to "".
        return transactionId == null ? "" : transactionId;
    }

    /**
     * 
     * @param transactionId
     * The transactionId
     */
    public void setTransactionId(String transactionId) {
        // Normalises on write too, so after setTransactionId(null) the field holds ""; Gson would
        // then write "" for this key instead of leaving it out as it does for null.
        this.transactionId = transactionId == null ? "" : transactionId;
    }

    /**
     * 
     * @return
     * The transactionNO
     */
    public String getTransactionNO() {
        return transactionNO == null ? "" : transactionNO;
    }

    /**
     * 
     * @param transactionNO
     * The transactionNO
     */
    public void setTransactionNO(String transactionNO) {
        this.transactionNO = transactionNO == null ? "" : transactionNO;
    }

    /**
     * 
     * @return
     * The transactionAmount
     */
    public String getTransactionAmount() {
        return transactionAmount == null ? "" : transactionAmount;
    }

    /**
     * 
     * @param transactionAmount
     * The transactionAmount
     */
    public void setTransactionAmount(String transactionAmount) {
        this.transactionAmount = transactionAmount == null ? "" : transactionAmount;
    }

    /**
     * 
     * @return
     * The stanNo
     */
    public String getStanNo() {
        return stanNo == null ? "" : stanNo;
    }

    /**
     * 
     * @param stanNo
     * The stanNo
     */
    public void setStanNo(String stanNo) {
        this.stanNo = stanNo == null ? "" : stanNo;
    }

    /**
     * 
     * @return
     * The service
     */
    public String getService() {
        return service == null ? "" : service;
    }

    /**
     * 
     * @param service
     * The service
     */
    public void setService(String service) {
        this.service = service == null ? "" : service;
    }

    /**
     * 
     * @return
     * The bankName
     */
    public String getBankName() {
        return bankName == null ? "" : bankName;
    }

    /**
     * 
     * @param bankName
     * The bankName
     */
    public void setBankName(String bankName) {
        this.bankName = bankName == null ? "" : bankName;
    }

    /**
     * 
     * @return
     * The bankrefrenceNo
     */
    public String getBankrefrenceNo() {
        return bankrefrenceNo == null ? "" : bankrefrenceNo;
    }

    /**
     * 
     * @param bankrefrenceNo
     * The bankrefrenceNo
     */
    public void setBankrefrenceNo(String bankrefrenceNo) {
        this.bankrefrenceNo = bankrefrenceNo == null ? "" : bankrefrenceNo;
    }

    /**
     * 
     * @return
     * The uidNo
     */
    public String getUidNo() {
        return uidNo == null ? "" : uidNo;
    }

    /**
     * 
     * @param uidNo
     * The uidNo
     */
    public void setUidNo(String uidNo) {
        this.uidNo = uidNo == null ? "" : uidNo;
    }

    /**
     * 
     * @return
     * The status
     */
    public String getStatus() {
        // An empty string here means the status was absent or null, which callers cannot tell
        // apart from a status sent as "".
        return status == null ? "" : status;
    }

    /**
     * 
     * @param status
     * The status
     */
    public void setStatus(String status) {
        this.status = status == null ? "" : status;
    }

}
