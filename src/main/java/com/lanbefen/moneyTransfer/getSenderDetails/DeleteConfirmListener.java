package com.lanbefen.moneyTransfer.getSenderDetails;

import android.app.Dialog;
import android.view.View;

/**
 * Runs on delete confirmation. It sends the delete request for the captured beneficiary with the
 * adapter's sender mobile, then closes the dialog.
 */
class DeleteConfirmListener implements View.OnClickListener {

    final DeleteClickListener parent;
    final  Dialog dialog;

    DeleteConfirmListener(DeleteClickListener parent, Dialog dialog){
        this.parent = parent;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View view) {
        parent.adapter.deleteBeneficiary(parent.beneficiary.getBeneficiaryId(),parent.adapter.senderMobile);
        dialog.dismiss();
    }
}
