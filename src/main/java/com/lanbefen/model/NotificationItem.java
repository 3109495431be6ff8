/*
 * Wraps one notification's Message text; a missing key leaves null.
 */
package com.lanbefen.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * One notification text from the selectNotification reply.
 */
public class NotificationItem {
    @SerializedName("Message")
    @Expose
    private String message;

    public String getMessage() {
        return message;
    }
}
