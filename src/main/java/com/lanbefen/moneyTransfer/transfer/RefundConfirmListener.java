/*
 * Handles the confirm button of the refund warning dialog: it passes the row's sender number,
 * date, account, amount and both transaction ids to the adapter's showRefundDialog, which sends
 * the refund request and opens the OTP dialog, then closes the warning.
 */
package com.lanbefen.moneyTransfer.transfer;

import android.app.Dialog;
import android.view.View;

class RefundConfirmListener implements View.OnClickListener {
    final RefundButtonListener buttonListener;
    final Dialog dialog;

    RefundConfirmListener(RefundButtonListener buttonListener, Dialog dialog) {
        this.buttonListener = buttonListener;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        buttonListener.adapter.showRefundDialog(buttonListener.details.getSenderMobileNumber(), buttonListener.details.getDateTime(),
                buttonListener.details.getAccountNo(), buttonListener.details.getAmount(), buttonListener.details.getTransactionId(),
                buttonListener.details.getMoneyTransId());
        dialog.dismiss();
    }
}
