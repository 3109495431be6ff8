/*
 * Lists the screen operations the presenter drives: reading the number, showing errors and alerts,
 * listing beneficiaries, opening the add screens, and refreshing after a delete or a verification.
 */
package com.lanbefen.moneyTransfer.getSenderDetails;

import com.lanbefen.transfer.model.BeneficiaryDetails;

import java.util.ArrayList;

public interface SenderDetailsView {
    void showSenderNumberError();
    void requestSenderDetails();
    String getSenderNumber();
    void showBeneficiaryList(ArrayList<BeneficiaryDetails> details);
    void openAddSender();
    void openAddBeneficiary();
    void showMessage(String msg);
    void onBeneficiaryDeleted();
    void onAccountVerified();
}
