package com.lanbefen.aeps.json;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * Represents the AEPS transaction id details JSON
 */
public class AEPSTransactionIdDetailsPojo {

    /**
     * Keys are case-sensitive: "UserId" fills this field, "userId" does not. None of these getters
     * supply a default, so a missing key reads back as null.
     */
    @Expose
    @SerializedName("UserId")
    private Integer userId;
    @Expose
    @SerializedName("UniqueRefNo")
    private String uniqueRefNo;
    /**
     * The field is named uDD so the accessors become getUDD/setUDD. The JSON key must stay "UDD".
     */
    @Expose
    @SerializedName("UDD")
    private String uDD;
    @Expose
    @SerializedName("RequestId")
    private String requestId;


    /**
     * 
     * @return
     *     The userId
     */
    public Integer getUserId() {
        return userId;
    }

    /**
     * 
     * @param userId
     *     The UserId
     */
    public void setUserId(Integer userId) {
        this.userId = userId;
    }

    /**
     * 
     * @return
     *     The uniqueRefNo
     */
    public String getUniqueRefNo() {
        return uniqueRefNo;
    }

    /**
     * 
     * @param uniqueRefNo
     *     The UniqueRefNo
     */
    public void setUniqueRefNo(String uniqueRefNo) {
        this.uniqueRefNo = uniqueRefNo;
    }

    /**
     * 
     * @return
     *     The uDD
     */
    public String getUDD() {
        return uDD;
    }

    /**
     * 
     * @param uDD
     *     The UDD
     */
    public void setUDD(String uDD) {
        this.uDD = uDD;
    }

    /**
     * 
     * @return
     *     The requestId
     */
    public String getRequestId() {
        return requestId;
    }

    /**
     * 
     * @param requestId
     *     The RequestId
     */
    public void setRequestId(String requestId) {
        this.requestId = requestId;
    }

}
