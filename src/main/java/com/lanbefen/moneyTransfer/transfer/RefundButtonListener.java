/*
 * Opens a non-cancelable warning dialog when a row's refund control is tapped, asking the user to
 * confirm the refund. Confirming hands this listener and the dialog to RefundConfirmListener,
 * which reads adapter and details from here; cancelling only dismisses the dialog.
 */
package com.lanbefen.moneyTransfer.transfer;

import android.app.Dialog;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.TextView;

import com.lanbefen.transfer.model.TransactionDetails;

import in.elneren.R;

class RefundButtonListener implements View.OnClickListener {
    final TransactionReportAdapter adapter;
    final TransactionDetails details;

    RefundButtonListener(TransactionReportAdapter adapter, TransactionDetails details) {
        this.adapter = adapter;
        this.details = details;
    }

    @Override
    public void onClick(View v) {
        final Dialog dialog = new Dialog(adapter.context);
        // The title feature must be requested before setContentView, or Android throws because
        // content has already been added.
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setCancelable(false);
        dialog.setContentView(R.layout.warning_dialog);

        TextView txtView = dialog.findViewById(R.id.text_dialog);
        txtView.setText("Are you sure to refund this Transaction?");

        Button dialogBut = dialog.findViewById(R.id.btn_dialog);
        Button cancel = dialog.findViewById(R.id.btnNo);
        dialogBut.setOnClickListener(new RefundConfirmListener(this, dialog));
        cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });
        dialog.show();
    }
}
