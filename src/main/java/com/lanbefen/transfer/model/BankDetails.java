/*
 * Gson-mapped bank record: each field is filled from the capitalised JSON key named in its
 * @SerializedName and stays null when that key is absent. With no setters, values come only from
 * deserialisation.
 */
package com.lanbefen.transfer.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class BankDetails{

   @SerializedName("State")
   @Expose
   private String state;

   @SerializedName("BankName")
   @Expose
   private String bankName;

   @SerializedName("BranchName")
   @Expose
   private String branchName;

   @SerializedName("City")

   @Expose
   private String city;

  public String getBankName() {
    return bankName;
  }

  public String getBranchName() {
    return branchName;
  }

  public String getCity() {
    return city;
  }

  public String getState() {
   return state;
  }

}
