/*
 * Handles a row's delete tap by asking for confirmation before anything is sent. It keeps the
 * adapter and the beneficiary captured at bind time. DeleteConfirmListener reads both through this
 * object when the user confirms.
 */
package com.lanbefen.moneyTransfer.getSenderDetails;

import android.app.Dialog;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.TextView;

import com.lanbefen.transfer.model.BeneficiaryDetails;

import in.elneren.R;

class DeleteClickListener implements View.OnClickListener {

    final BeneficiaryAdapter adapter;
    final BeneficiaryDetails beneficiary;

    DeleteClickListener(BeneficiaryAdapter parent, BeneficiaryDetails beneficiary) {
        this.adapter = parent;
        this.beneficiary = beneficiary;
    }

    @Override
    public void onClick(View v) {
        final Dialog dialog = new Dialog(adapter.context);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        // Not cancelable, so the dialog closes only through its two buttons.
        dialog.setCancelable(false);
        dialog.setContentView(R.layout.warning_dialog);
        TextView dialogText = dialog.findViewById(R.id.text_dialog);
        dialogText.setText("Are you sure to delete this beneficiary?");

        Button confirmationButton = dialog.findViewById(R.id.btn_dialog);
        Button cancelButton = dialog.findViewById(R.id.btnNo);

        // The confirm listener gets this object and the dialog, so it can reach the adapter and
        // beneficiary and dismiss the dialog afterwards.
        confirmationButton.setOnClickListener(new DeleteConfirmListener(this, dialog));

        cancelButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });
        dialog.show();
    }
}
