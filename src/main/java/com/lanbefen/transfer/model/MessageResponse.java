/*
 * Gson-mapped response carrying one "Message" string, null if the key is absent.
 */
package com.lanbefen.transfer.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class MessageResponse {

  @SerializedName("Message")
  @Expose
  private String message;

  public String getMessage() {
    return message;
  }
}
