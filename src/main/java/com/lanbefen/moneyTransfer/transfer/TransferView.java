/*
 * Contract the transfer presenter uses to read the beneficiary, amount, mode and IFSC, and to
 * report results and the lookup outcome.
 */
package com.lanbefen.moneyTransfer.transfer;

public interface TransferView {

    String getBenifId();

    void showTransferError(String error);

    String getAmount();

    String getBenifName();

    String getIfsc();

    void showTransferMessage(String message);

    String getAccountNo();

    void setIfscFound(String out);

    String getTransferType();

    String getSenderNumber();

    String getBankName();
}
