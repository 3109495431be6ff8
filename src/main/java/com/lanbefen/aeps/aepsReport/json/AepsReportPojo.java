/*
 * Describes one row of an AEPS transaction report as Gson reads it: ids, user and mobile details,
 * amounts and balances as Double, the commission shares for retailer, distributer and super
 * distribiter, and status, remark and response texts. Every field is a boxed type whose getter and
 * setter pass the value through unchanged, so any key missing from the JSON stays null and callers
 * must check before unboxing or formatting.
 */
package com.lanbefen.aeps.aepsReport.json;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class AepsReportPojo {

    /**
     * Keys in this class start with a capital letter and are matched case-sensitively by Gson, so
     * aEPSTransactionID fills only from AEPSTransactionID and not from a key such as
     * aepsTransactionId.
     */
    @Expose
    @SerializedName("AEPSTransactionID")
    private Integer aEPSTransactionID;
    /**
     * Money values are Double, so a JSON number such as 100.5 parses directly and a quoted "100.5"
     * is also read as a number by Gson, while non-numeric text makes parsing fail.
     */
    @Expose
    @SerializedName("Amount")
    private Double amount;
    @Expose
    @SerializedName("BankRRN")
    private String bankRRN;
    /**
     * Stored as sent; nothing in this class works out a balance from Amount or NetAmount.
     */
    @Expose
    @SerializedName("ClosingBalance")
    private Double closingBalance;
    /**
     * DOC and UpdatedDOC are kept as the raw strings from the reply; no parsing happens here.
     */
    @Expose
    @SerializedName("DOC")
    private String dOC;
    @Expose
    @SerializedName("DistributerCommission")
    private Double distributerCommission;
    @Expose
    @SerializedName("IpAddress")
    private String ipAddress;
    @Expose
    @SerializedName("MobileNumber")
    private String mobileNumber;
    @Expose
    @SerializedName("NetAmount")
    private Double netAmount;
    @Expose
    @SerializedName("OpeningBalance")
    private Double openingBalance;
    @Expose
    @SerializedName("Remark")
    private String remark;
    @Expose
    @SerializedName("Response")
    private String response;
    @Expose
    @SerializedName("RetailerCommission")
    private Double retailerCommission;
    /**
     * Read only from the upper-case key STATUS, with no alternates, so a reply using status or
     * Status leaves this null, unlike the status field of AEPSBankResponsePojo.
     */
    @Expose
    @SerializedName("STATUS")
    private String sTATUS;
    /**
     * The key string SuperDistribiterCommission must match the reply letter for letter; changing
     * its spelling stops Gson filling this field.
     */
    @Expose
    @SerializedName("SuperDistribiterCommission")
    private Double superDistribiterCommission;
    @Expose
    @SerializedName("TransactionID")
    private String transactionID;
    @Expose
    @SerializedName("UpdatedDOC")
    private String updatedDOC;
    /**
     * Integer, so a UserID above 2147483647 in the reply fails to parse, while TransactionID is a
     * String and takes any text.
     */
    @Expose
    @SerializedName("UserID")
    private Integer userID;
    @Expose
    @SerializedName("UserName")
    private String userName;

    /**
     * 
     * @return
     *     The aEPSTransactionID
     */
    public Integer getAEPSTransactionID() {
        // Returns null, not 0, when the reply had no AEPSTransactionID key.
        return aEPSTransactionID;
    }

    /**
     * 
     * @param aEPSTransactionID
     *     The AEPSTransactionID
     */
    public void setAEPSTransactionID(Integer aEPSTransactionID) {
        this.aEPSTransactionID = aEPSTransactionID;
    }

    /**
     * 
     * @return
     *     The amount
     */
    public Double getAmount() {
        // May return null; assigning it to a primitive, as in double a = getAmount(), then throws
        // NullPointerException.
        return amount;
    }

    /**
     * 
     * @param amount
     *     The Amount
     */
    public void setAmount(Double amount) {
        this.amount = amount;
    }

    /**
     * 
     * @return
     *     The bankRRN
     */
    public String getBankRRN() {
        return bankRRN;
    }

    /**
     * 
     * @param bankRRN
     *     The BankRRN
     */
    public void setBankRRN(String bankRRN) {
        this.bankRRN = bankRRN;
    }

    /**
     * 
     * @return
     *     The closingBalance
     */
    public Double getClosingBalance() {
        return closingBalance;
    }

    /**
     * 
     * @param closingBalance
     *     The ClosingBalance
     */
    public void setClosingBalance(Double closingBalance) {
        this.closingBalance = closingBalance;
    }

    /**
     * 
     * @return
     *     The dOC
     */
    public String getDOC() {
        return dOC;
    }

    /**
     * 
     * @param dOC
     *     The DOC
     */
    public void setDOC(String dOC) {
        this.dOC = dOC;
    }

    /**
     * 
     * @return
     *     The distributerCommission
     */
    public Double getDistributerCommission() {
        return distributerCommission;
    }

    /**
     * 
     * @param distributerCommission
     *     The DistributerCommission
     */
    public void setDistributerCommission(Double distributerCommission) {
        this.distributerCommission = distributerCommission;
    }

    /**
     * 
     * @return
     *     The ipAddress
     */
    public String getIpAddress() {
        return ipAddress;
    }

    /**
     * 
     * @param ipAddress
     *     The IpAddress
     */
    public void setIpAddress(String ipAddress) {
        this.ipAddress = ipAddress;
    }

    /**
     * 
     * @return
     *     The mobileNumber
     */
    public String getMobileNumber() {
        return mobileNumber;
    }

    /**
     * 
     * @param mobileNumber
     *     The MobileNumber
     */
    public void setMobileNumber(String mobileNumber) {
        this.mobileNumber = mobileNumber;
    }

    /**
     * 
     * @return
     *     The netAmount
     */
    public Double getNetAmount() {
        return netAmount;
    }

    /**
     * 
     * @param netAmount
     *     The NetAmount
     */
    public void setNetAmount(Double netAmount) {
        this.netAmount = netAmount;
    }

    /**
     * 
     * @return
     *     The openingBalance
     */
    public Double getOpeningBalance() {
        return openingBalance;
    }

    /**
     * 
     * @param openingBalance
     *     The OpeningBalance
     */
    public void setOpeningBalance(Double openingBalance) {
        this.openingBalance = openingBalance;
    }

    /**
     * 
     * @return
     *     The Remark
     */
    public String getRemark() {
        return remark;
    }

    /**
     * 
     * @param remark
     *     The Remark
     */
    public void setRemark(String remark) {
        this.remark = remark;
    }

    /**
     * 
     * @return
     *     The Response
     */
    public String getResponse() {
        return response;
    }

    /**
     * 
     * @param response
     *     The Response
     */
    public void setResponse(String response) {
        this.response = response;
    }

    /**
     * 
     * @return
     *     The retailerCommission
     */
    public Double getRetailerCommission() {
        return retailerCommission;
    }

    /**
     * 
     * @param retailerCommission
     *     The RetailerCommission
     */
    public void setRetailerCommission(Double retailerCommission) {
        this.retailerCommission = retailerCommission;
    }

    /**
     * 
     * @return
     *     The sTATUS
     */
    public String getSTATUS() {
        // Returns the STATUS text exactly as sent, case included, or null when the key was absent.
        return sTATUS;
    }

    /**
     * 
     * @param sTATUS
     *     The STATUS
     */
    public void setSTATUS(String sTATUS) {
        this.sTATUS = sTATUS;
    }

    /**
     * 
     * @return
     *     The superDistribiterCommission
     */
    public Double getSuperDistribiterCommission() {
        return superDistribiterCommission;
    }

    /**
     * 
     * @param superDistribiterCommission
     *     The SuperDistribiterCommission
     */
    public void setSuperDistribiterCommission(Double superDistribiterCommission) {
        this.superDistribiterCommission = superDistribiterCommission;
    }

    /**
     * 
     * @return
     *     The transactionID
     */
    public String getTransactionID() {
        return transactionID;
    }

    /**
     * 
     * @param transactionID
     *     The TransactionID
     */
    public void setTransactionID(String transactionID) {
        this.transactionID = transactionID;
    }

    /**
     * 
     * @return
     *     The updatedDOC
     */
    public String getUpdatedDOC() {
        return updatedDOC;
    }

    /**
     * 
     * @param updatedDOC
     *     The UpdatedDOC
     */
    public void setUpdatedDOC(String updatedDOC) {
        this.updatedDOC = updatedDOC;
    }

    /**
     * 
     * @return
     *     The userID
     */
    public Integer getUserID() {
        return userID;
    }

    /**
     * 
     * @param userID
     *     The UserID
     */
    public void setUserID(Integer userID) {
        this.userID = userID;
    }

    /**
     * 
     * @return
     *     The userName
     */
    public String getUserName() {
        return userName;
    }

    /**
     * 
     * @param userName
     *     The UserName
     */
    public void setUserName(String userName) {
        // Setters store the given value as is, null included, so a row built in code can carry
        // nulls just as a parsed one can.
        this.userName = userName;
    }

}
