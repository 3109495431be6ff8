/*
 * Fills a RecyclerView list of transaction report rows and drives the refund flow started from
 * failed rows. Each bind copies one TransactionDetails into a ReportViewHolder, colors the status
 * badge and attaches a RefundButtonListener, whose confirmation calls back into showRefundDialog
 * here. showRefundDialog asks reportActivity to request the refund and stores the money-transfer
 * id and dialog in fields. Its Submit button later passes that id with the typed OTP to
 * reportActivity.verifyOtp.
 */
package com.lanbefen.moneyTransfer.transfer;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.lanbefen.NetworkChecker;
import com.lanbefen.transfer.model.TransactionDetails;
import com.lanbefen.moneyTransfer.report.MoneyTxReportActivity;
import com.lanbefen.moneyTransfer.report.ReportReceiptActivity;

import in.elneren.R;

import java.util.ArrayList;

public class TransactionReportAdapter extends RecyclerView.Adapter<TransactionReportAdapter.ReportViewHolder> {


    private ArrayList<TransactionDetails> transactions;
    /**
     * Both hold only the latest refund dialog and its id: opening another refund replaces them,
     * and the Submit handler reads them when clicked.
     */
    Dialog refundDialog;
    String moneyTransIdText;
    /**
     * Overwritten by every ReportViewHolder constructor, so it refers to the layout of the most
     * recently created row.
     */
    LinearLayout scrollLine;


    MoneyTxReportActivity reportActivity;

    NetworkChecker networkChecker = new NetworkChecker();

    Context context;

    public TransactionReportAdapter(Context context, MoneyTxReportActivity reportActivity, ArrayList<TransactionDetails> transactions
    ) {
        this.reportActivity = reportActivity;
        this.transactions = transactions;
        this.context = context;

    }


    @NonNull
    @Override
    public ReportViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new ReportViewHolder(LayoutInflater
                .from(parent.getContext())
                .inflate(R.layout.adapter_txreport, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull ReportViewHolder holder, int position) {
        // Holders are recycled, so anything not set on this bind keeps what a previous row showed.
        TransactionDetails details = transactions.get(position);
        holder.dateView.setText(details.getDateTime());
        holder.statusView.setText(details.getStatus());
        holder.senderNoView.setText(details.getSenderMobileNumber());
        holder.accountNoView.setText(String.valueOf(details.getAccountNo()));
        holder.ifscView.setText(details.getIfsc());
        holder.txTypeView.setText(String.valueOf(details.getPaymentType()));
        holder.txIdView.setText(details.getTransactionId());
        // The receipt control is hidden on every row, so its click handler below only runs if
        // something else makes it visible.
        holder.receiptButton.setVisibility(View.GONE);
        try {
            // The amount is shown with two decimals, e.g. 1500.5 becomes 1500.50, using the
            // default locale's decimal separator. A null amount reaches parseFloat as the text
            // null and throws; the shared try then also skips the two lines after it.
            holder.amountView.setText(String.format("%.02f", Float.parseFloat(String.valueOf(details.getAmount()))));
            holder.commissionView.setText(String.valueOf(details.getRechargeProviderClosingBalance()));
            holder.deductView.setText(String.valueOf(details.getCommission()));
        } catch (Exception ignored) {
        }

        try {
            // Only the exact statuses FAILED and FAIL show the refund control. A null status
            // throws here and is swallowed, leaving both the visibility and the badge color as the
            // recycled row had them.
            if (details.getStatus().equals("FAILED") || details.getStatus().equals("FAIL")) {
                holder.refundButton.setVisibility(View.VISIBLE);
            } else {
                holder.refundButton.setVisibility(View.GONE);
            }

            // Prefix checks run in order: S first, then F or R, then P or exactly WAITING; any
            // other status leaves the badge color unchanged.
            if (details.getStatus().startsWith("S")) {
                holder.statusBackground.setColor(Color.parseColor("#FF5BB94D"));
            } else if (details.getStatus().startsWith("F") || details.getStatus().startsWith("R")) {
                holder.statusBackground.setColor(Color.parseColor("#FFE63C46"));
            } else if (details.getStatus().startsWith("P") || details.getStatus().equals("WAITING")) {
                holder.statusBackground.setColor(Color.parseColor("#FFFF8401"));
            }
        } catch (Exception e) {
        }

        // A new listener per bind captures this row's details, so a recycled holder never refunds
        // the previous row.
        holder.refundButton.setOnClickListener(new RefundButtonListener(this, details));

        holder.receiptButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // TransType is fixed to IMPS, BankName and BenifName go as empty strings, and
                // SenderName carries the sender mobile number.
                Intent intent = new Intent(context, ReportReceiptActivity.class);
                Bundle bundle = new Bundle();
                bundle.putString("TransType", "IMPS");
                bundle.putString("TxId", details.getTransactionId());
                bundle.putString("AccountNo", details.getAccountNo());
                bundle.putString("Amount", String.valueOf(details.getAmount()));
                bundle.putString("BankName", "");
                bundle.putString("BenifName", "");
                bundle.putString("PayDate", details.getDateTime());
                bundle.putString("SenderName", details.getSenderMobileNumber());
                intent.putExtras(bundle);
                context.startActivity(intent);
            }
        });
    }

    /**
     * Called after the user confirms. It starts the refund through reportActivity, then shows the
     * OTP dialog.
     */
    void showRefundDialog(String senderNo, String date, String accNo, Double amount, String transactionId, Integer moneyTransId) {
        // Kept for the Submit handler, which sends it with the OTP; the refund request itself goes
        // out here, before the dialog is built.
        this.moneyTransIdText = String.valueOf(moneyTransId);
        reportActivity.requestRefund(senderNo, transactionId, moneyTransId);
        refundDialog = new Dialog(context, R.style.ThemeWithCorners);
        // The left-icon feature has to be requested before setContentView, and
        // setFeatureDrawableResource below needs it requested.
        refundDialog.requestWindowFeature(Window.FEATURE_LEFT_ICON);
        refundDialog.setContentView(R.layout.dialog_refund);
        refundDialog.setCancelable(false);
        refundDialog.setFeatureDrawableResource(Window.FEATURE_LEFT_ICON,
                R.mipmap.ic_launcher);
        refundDialog.setTitle("Confirm Refund");

        TextView txtSender = refundDialog.findViewById(R.id.txtSenderNo),
                txtAccNo = refundDialog.findViewById(R.id.txtAccNo),
                txtDate = refundDialog.findViewById(R.id.txtDate),
                txtAmount = refundDialog.findViewById(R.id.txtAmount);

        final EditText editOtp = refundDialog
                .findViewById(R.id.editOTP);

        Button yes = refundDialog.findViewById(R.id.btnSubmit);

        Button resend = refundDialog.findViewById(R.id.btnResend);

        txtSender.setText(senderNo);
        txtDate.setText(date);
        txtAmount.setText(String.valueOf(amount));
        txtAccNo.setText(accNo);

        resend.setVisibility(View.GONE);
        resend.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
            }
        });

        yes.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Without a connection the tap does nothing and the dialog stays open. An empty
                // OTP shows an inline error; otherwise the OTP is sent with the id saved in
                // moneyTransIdText and the dialog closes.
                if (networkChecker.isConnected(context)) {
                    if (editOtp.getText().toString().equals("")) {
                        editOtp.setError("Please Enter OTP");
                        editOtp.requestFocus();
                    } else {
                        reportActivity.verifyOtp(moneyTransIdText, editOtp.getText().toString());
                        refundDialog.dismiss();
                        yes.setVisibility(View.GONE);
                    }
                }
            }
        });


        try {
            // Counts 30000 ms in 1000 ms ticks; the ticks do nothing, and onFinish shows Resend 30
            // seconds after opening, whether or not the dialog is still open.
            new CountDownTimer(30000, 1000) {
                public void onTick(long millisUntilFinished) {
                }

                public void onFinish() {
                    resend.setVisibility(View.VISIBLE);
                }
            }.start();
        } catch (Exception e) {
        }
        refundDialog.show();
    }

    @Override
    public int getItemCount() {
        return transactions.size();
    }

    /**
     * Inner, not static, because its constructor writes the adapter's scrollLine field.
     */
    public class ReportViewHolder extends RecyclerView.ViewHolder {

        public TextView dateView, txIdView, statusView, senderNoView, accountNoView, ifscView, txTypeView,
                receiptButton, refundButton, deductView,
                commissionView, amountView;
        GradientDrawable statusBackground;

        public ReportViewHolder(@NonNull View itemView) {
            super(itemView);
            dateView = itemView.findViewById(R.id.txtdate);
            txIdView = itemView.findViewById(R.id.txtTxId);
            statusView = itemView.findViewById(R.id.txtStatu);
            senderNoView = itemView.findViewById(R.id.txtSenderNo);
            accountNoView = itemView.findViewById(R.id.txtAcNo);
            ifscView = itemView.findViewById(R.id.txtIFSC);
            txTypeView = itemView.findViewById(R.id.txtTxType);
            // The status background must be a GradientDrawable or this cast throws. mutate() gives
            // this row its own drawable state, so setColor in onBindViewHolder colors one badge
            // instead of every view sharing that background.
            statusBackground = (GradientDrawable) statusView.getBackground().mutate();
            amountView = itemView.findViewById(R.id.txtAmount);
            scrollLine = itemView.findViewById(R.id.Layscrollline);
            refundButton = itemView.findViewById(R.id.txtRefund);
            deductView = itemView.findViewById(R.id.txtDeduct);
            commissionView = itemView.findViewById(R.id.txtCommi);
            receiptButton = itemView.findViewById(R.id.txtReceipt);
        }
    }

}
