/*
 * Carries the Status and Body strings Gson reads from each MoneyTransfer reply; a missing key
 * leaves its field null.
 */
package com.lanbefen.transfer.api;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class MoneyTransferResponse {

    @Expose
    @SerializedName("Status")
    private String status;

    public String getBody() {
        return body;
    }

    @Expose
    @SerializedName("Body")
    private String body;


    public String getStatus() {
        return status;
    }


}
