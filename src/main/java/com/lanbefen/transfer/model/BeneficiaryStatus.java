/*
 * Gson-mapped pair of a beneficiary's ID and name with a status string, kept exactly as the
 * "Status" key sends it; absent keys read as null.
 */
package com.lanbefen.transfer.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class BeneficiaryStatus {

  @SerializedName("BeneficiaryName")
  @Expose
  private String beneficiaryName;

  @SerializedName("BeneficiaryID")
  @Expose
  private Integer beneficiaryId;

  @SerializedName("Status")
  @Expose
  private String status;

  public Integer getBeneficiaryId() {
    return beneficiaryId;
  }

  public String getBeneficiaryName() {
    return beneficiaryName;
  }

  public String getStatus() {
    return status;
  }
}
