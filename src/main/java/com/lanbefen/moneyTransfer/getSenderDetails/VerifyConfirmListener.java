package com.lanbefen.moneyTransfer.getSenderDetails;

import android.app.Dialog;
import android.view.View;

/**
 * Runs when the verify dialog is confirmed. It sends the request for the beneficiary captured at
 * bind time, with the adapter's sender mobile, and then closes the dialog.
 */
class VerifyConfirmListener implements View.OnClickListener {

    final VerifyClickListener parent;
    final  Dialog dialog;


    VerifyConfirmListener(VerifyClickListener parent,Dialog dialog){
        this.parent = parent;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View view) {
        parent.adapter.verifyBeneficiary(parent.beneficiary.getAccountNo(),
                parent.beneficiary.getBankName(),
                parent.beneficiary.getBeneficiaryId(),
                parent.beneficiary.getBeneficiaryName(),
                parent.beneficiary.getIfscCode(),
                parent.adapter.senderMobile);

        dialog.dismiss();
    }
}
