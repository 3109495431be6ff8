/*
 * Gson target for the payment-init reply: Hash holds the link the screen opens, OrderID the order
 * it later checks.
 */
package com.lanbefen.openUPI.json;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class PaymentInitResponse {

    @Expose
    @SerializedName("Hash")
    private String hash;

    @Expose
    @SerializedName("OrderID")
    private String orderId;

    public String getHash() {
        return hash;
    }

    public String getOrderId() {
        return orderId;
    }

}
