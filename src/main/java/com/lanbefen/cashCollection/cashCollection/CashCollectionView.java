/*
 * Lists what the cash collection presenter needs from its screen: reading the picked member,
 * amount and remark, and showing field errors, alerts, the member list and the confirm dialog.
 */
package com.lanbefen.cashCollection.cashCollection;

import com.lanbefen.model.DownLineMember;

import java.util.ArrayList;

public interface CashCollectionView {
    void showRemarkError();

    String getRemark();

    void showAmountError();

    void showConfirmDialog();

    void editMemberIdError();

    void errorAlert(String message);

    void errorToast(String message);

    String getAmount();

    void showDownLineMembers(ArrayList<DownLineMember> members);

    String getMemberName();

    String getReceiverID();

    void successAlert(String message);
}
