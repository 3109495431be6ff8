/*
 * Gson-mapped beneficiary record holding bank name, account number, IFSC code, name, and
 * beneficiary and sender IDs. Fields use wrapper types, so any key missing from the JSON leaves
 * null rather than zero or false.
 */
package com.lanbefen.transfer.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class BeneficiaryDetails{


   @SerializedName("BankName")
   @Expose
   private String bankName;

   @SerializedName("IsVerified")
   @Expose
   private Boolean isVerified;

   @SerializedName("AccountNo")
   @Expose
   private String accountNo;

   @SerializedName("IFSCCode")
   @Expose
   private String ifscCode;

   @SerializedName("BeneficiaryName")
   @Expose
   private String beneficiaryName;

   @SerializedName("BeneficiaryID")
   @Expose
   private Integer beneficiaryId;

   @SerializedName("SenderID")
   @Expose
   private Integer senderId;

  public String getAccountNo() {
    return accountNo;
  }

  public String getBankName() {
    return bankName;
  }

  public Integer getBeneficiaryId() {
    return beneficiaryId;
  }

  public String getBeneficiaryName() {
    return beneficiaryName;
  }

  public String getIfscCode() {
    return ifscCode;
  }

  /**
   * Returns the Boolean exactly as read, which is null when IsVerified was absent, so it needs a
   * check before unboxing.
   */
  public Boolean isVerified() {
    return isVerified;
  }

  public Integer getSenderId() {
    return senderId;
  }
}
