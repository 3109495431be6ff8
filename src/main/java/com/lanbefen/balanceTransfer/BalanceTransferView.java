/*
 * Contract the transfer presenter uses to read form values from the screen and to show dialogs,
 * field errors, progress, alerts and the member list. Getters hand back values as the screen holds
 * them, so parsing and range checks are left to the presenter.
 */
package com.lanbefen.balanceTransfer;

import java.util.ArrayList;

import com.lanbefen.model.DownLineMember;

public interface BalanceTransferView {

    String getSenderId();

    String getReceiverId();

    String getAmount();

    Integer getBalanceTypeIndex();

    String getBalanceType();

    String getTransferType();

    String getSenderOpeningBalance();

    public void showConfirmDialog();

    public void showInsufficientBalance();

    public void showMemberList(final ArrayList<DownLineMember> itemList);

    public void dismissPDialog();

    public void showPDialog();

    String getParentId();

    void errorAlert(String message);

    void successAlert(String message);

    void showBalanceTypeError();

    void showAmountError();

    String getMobileNumber();

    void showMemberError();
}
