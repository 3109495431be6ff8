/*
 * Gson-mapped record of one money transfer: amount, commission, the provider's closing balance,
 * account and IFSC, payment type, status, sender mobile number and date-time text. Amounts are
 * Double and the numeric ID is Integer, so missing keys read as null and unboxing needs a guard.
 * DateTime is kept as the raw string from the JSON, with no parsing.
 */
package com.lanbefen.transfer.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class TransactionDetails {

  @SerializedName("Commission")
  @Expose
  private Double commission;

  @SerializedName("RechargeProviderClosingBalance")
  @Expose
  private Double rechargeProviderClosingBalance;

  @SerializedName("Status")
  @Expose
  private String status;

  /**
   * TransactionID is text while MoneyTransId is a number; they come from separate keys and are
   * kept as two distinct identifiers.
   */
  @SerializedName("TransactionID")
  @Expose
  private String transactionId;

  @SerializedName("IFSC")
  @Expose
  private String ifsc;

  @SerializedName("AccountNo")
  @Expose
  private String accountNo;

  @SerializedName("PaymentType")
  @Expose
  private String paymentType;

  @SerializedName("DateTime")
  @Expose
  private String dateTime;

  @SerializedName("SenderMobileNumber")
  @Expose
  private String senderMobileNumber;

  @SerializedName("MoneyTransId")
  @Expose
  private Integer moneyTransId;

  @SerializedName("Amount")
  @Expose
  private Double amount;

  public String getAccountNo() {
    return accountNo;
  }

  public Double getAmount() {
    return amount;
  }

  public Double getCommission() {
    return commission;
  }

  public String getDateTime() {
    return dateTime;
  }

  public String getIfsc() {
    return ifsc;
  }

  public Integer getMoneyTransId() {
    return moneyTransId;
  }

  public String getPaymentType() {
    return paymentType;
  }

  public Double getRechargeProviderClosingBalance() {
    return rechargeProviderClosingBalance;
  }

  public String getSenderMobileNumber() {
    return senderMobileNumber;
  }

  public String getStatus() {
    return status;
  }

  public String getTransactionId() {
    return transactionId;
  }
}
