/*
 * Holds only the Status of the OTP reply; Gson skips other keys, and a missing Status leaves null.
 */
package com.lanbefen.data.moneytransfer.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * Gson model of the OTP verification reply; status "Verified" means accepted.
 */
public class VerifyOtpResponse {

    @SerializedName("Status")
    @Expose
    private String status;

    public String getStatus() {
        return status;
    }
}
