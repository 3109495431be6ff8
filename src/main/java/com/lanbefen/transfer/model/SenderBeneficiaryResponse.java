/*
 * Gson-mapped response pairing a message with sender and beneficiary IDs; the IDs are Integer, so
 * a response without them reads null rather than zero.
 */
package com.lanbefen.transfer.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class SenderBeneficiaryResponse {

  @SerializedName("Message")
  @Expose
  private String message;

  @SerializedName("SenderID")
  @Expose
  private Integer senderId;

  @SerializedName("BeneficiaryID")
  @Expose
  private Integer beneficiaryId;

  public Integer getBeneficiaryId() {
    return beneficiaryId;
  }

  public String getMessage() {
    return message;
  }

  public Integer getSenderId() {
    return senderId;
  }
}
