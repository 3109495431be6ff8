/*
 * Shows a recharge report in a RecyclerView, one row per Transaction, using the same
 * adapter_lasttransaction layout as LastTransactionListAdapter. Unlike that adapter, it puts the
 * rupee sign before the amount. It also leaves the status text exactly as received, while still
 * coloring the badge and the side line by status. Each row's share button sends a plain-text
 * summary of its transaction through the system chooser.
 */
package com.lanbefen.adapter;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import in.elneren.R;

import java.util.List;

import com.lanbefen.model.Transaction;
import com.lanbefen.recharge.OperatorList;

/**
 * Binds Transaction rows into the layout shared with DayReportAdapter, including commission
 * and formatted balances.
 */
public class RechargeReportAdapter extends RecyclerView.Adapter<RechargeReportAdapter.RechargeReportViewHolder> {
    private List<Transaction> transactions;
    Context context;

    /**
     * The context must be able to start activities, because the share button opens the chooser
     * with it.
     */
    public RechargeReportAdapter(Context con, List<Transaction> transactions) {
        context = con;
        this.transactions = transactions;
    }

    @Override
    public RechargeReportViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.adapter_lasttransaction, parent, false);
        return new RechargeReportViewHolder(view);
    }

    @Override
    public void onBindViewHolder(RechargeReportViewHolder holder, int position) {
        final Transaction item = transactions.get(position);
        holder.date.setText(item.getDate());
        holder.status.setText(item.getStatus());
        holder.mobileNo.setText(item.getMobileNo());
        // The amount is neither parsed nor formatted, so 50 shows as "₹ 50".
        holder.amount.setText("₹ " + item.getAmount());
        holder.txId.setText(item.getTxId());
        holder.operatorName.setText(item.getOperatorName());
        holder.shareButton.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                // Builds the same share text as LastTransactionListAdapter: one '>'-prefixed line
                // per field, ending with the raw status.
                String operatorData = ">Mobile Number : " + item.getMobileNo() + "\n" + ">Operator name : " + item.getOperatorName() + "\n" + ">Amount : ₹ " + item.getAmount() + "\n" + ">Date : " + item.getDate() + "\n" + ">Tx.Id : " + item.getTxId() + "\n" + ">Recharge Status : " + item.getStatus();

                Intent shareIntent = new Intent(android.content.Intent.ACTION_SEND);
                shareIntent.setType("text/plain");
                shareIntent.putExtra(android.content.Intent.EXTRA_SUBJECT, "Recharge Status");
                shareIntent.putExtra(android.content.Intent.EXTRA_TEXT, operatorData);
                context.startActivity(Intent.createChooser(shareIntent, context.getResources().getString(R.string.share_using)));
            }
        });
        // All three values are parsed before any text is set. If one parse fails, all three fields
        // are cleared, so a recycled row shows none of its previous item's figures. A null value
        // becomes "null" and fails to parse.
        try {
            final float closing = Float.parseFloat(String.valueOf(item.getClosingBalance()));
            final float opening = Float.parseFloat(String.valueOf(item.getOpeningBalance()));
            final float commission = Float.parseFloat(String.valueOf(item.getCommission()));
            // A commission of 1.5 shows as "₹ 1.50".
            holder.commission.setText("₹ " + String.format("%.02f", commission));
            holder.openingBalance.setText("₹ " + String.format("%.02f", opening));
            holder.closingBalance.setText("₹ " + String.format("%.02f", closing));
        } catch (Exception e) {
            e.printStackTrace();
            holder.commission.setText("");
            holder.openingBalance.setText("");
            holder.closingBalance.setText("");
        }
        // Matching ignores case. SUCCESS colors green; FAIL, WRONG NUMBER, REFUND and FAILURE
        // color red; PROCESS and WAITING color orange. The label itself is not changed, so
        // "refund" still reads "refund" on a red badge. Any other status leaves the colors the
        // recycled row last had. This chain is not inside a try block, so getStatus must not
        // return null here.
        if (item.getStatus().equalsIgnoreCase("SUCCESS")) {
            holder.scrollLine.setBackgroundColor(Color.parseColor("#FF4DB776"));
            holder.statusBackground.setColor(Color.parseColor("#FF4DB776"));
        } else if (item.getStatus().equalsIgnoreCase("FAIL") || item.getStatus().equalsIgnoreCase("WRONG NUMBER") || item.getStatus().equalsIgnoreCase("REFUND") || item.getStatus().equalsIgnoreCase("FAILURE")) {
            holder.scrollLine.setBackgroundColor(Color.RED);
            holder.statusBackground.setColor(Color.RED);
        } else if (item.getStatus().equalsIgnoreCase("PROCESS") || item.getStatus().equalsIgnoreCase("WAITING")) {
            holder.scrollLine.setBackgroundColor(Color.parseColor("#FF8C00"));
            holder.statusBackground.setColor(Color.parseColor("#FF8C00"));
        }
        // The operator icon resource is looked up by the transaction's operator id.
        OperatorList operatorList = new OperatorList();
        holder.operatorIcon.setImageResource(operatorList.getOperatorIcon(item.getOperatorId()));
    }

    @Override
    public int getItemCount() {
        return transactions.size();
    }

    /**
     * Looks up each row view once, when the row is inflated.
     */
    public class RechargeReportViewHolder extends RecyclerView.ViewHolder {
        public TextView date;
        public TextView status;
        public TextView amount;
        public TextView txId;
        public TextView closingBalance;
        public TextView mobileNo;
        ImageView operatorIcon;
        GradientDrawable statusBackground;
        LinearLayout scrollLine;
        public TextView commission;
        public TextView operatorName;
        public TextView openingBalance;
        ImageView shareButton;

        public RechargeReportViewHolder(View view) {
            super(view);
            date = view.findViewById(R.id.txtdate);
            status = view.findViewById(R.id.txtStatus);
            TextView operator = view.findViewById(R.id.txtoperator);
            amount = view.findViewById(R.id.txtAmount);
            txId = view.findViewById(R.id.txtTxId);
            closingBalance = view.findViewById(R.id.txtClosingBalance);
            mobileNo = view.findViewById(R.id.txtMobileNo);
            operatorIcon = view.findViewById(R.id.imageView);
            shareButton = view.findViewById(R.id.imgShareImage);
            commission = view.findViewById(R.id.txtCommi);
            // mutate gives each row its own drawable state, so coloring one badge does not change
            // others that share the same background. txtStatus must have a GradientDrawable
            // background, or the cast throws.
            statusBackground = (GradientDrawable) status.getBackground().mutate();
            operatorName = view.findViewById(R.id.txtOperatorName);
            openingBalance = view.findViewById(R.id.txtOpeningBalance);
            scrollLine = view.findViewById(R.id.Layscrollline);
        }
    }
}
