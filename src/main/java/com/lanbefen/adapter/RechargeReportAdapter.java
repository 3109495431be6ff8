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

    public RechargeReportAdapter(Context con, List<Transaction> transactions) {
        context = con;
        this.transactions = transactions;
    }

    @Override
    public RechargeReportViewHolder onCreateViewHolder(ViewGroup p1, int p2) {
        View pos = LayoutInflater.from(p1.getContext()).inflate(R.layout.adapter_lasttransaction, p1, false);
        return new RechargeReportViewHolder(pos);
    }

    @Override
    public void onBindViewHolder(RechargeReportViewHolder pos, int p2) {
        final Transaction item = transactions.get(p2);
        pos.date.setText(item.getDate());
        pos.status.setText(item.getStatus());
        pos.mobileNo.setText(item.getMobileNo());
        pos.amount.setText("₹ " + item.getAmount());
        pos.txId.setText(item.getTxId());
        pos.operatorName.setText(item.getOperatorName());
        // Re-set on every bind so a recycled row shares its current item.
        pos.shareButton.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                // Built from raw values, so the shared amount and status are unformatted and
                // unnormalised.
                String operatorData = ">Mobile Number : " + item.getMobileNo() + "\n" + ">Operator name : " + item.getOperatorName() + "\n" + ">Amount : ₹ " + item.getAmount() + "\n" + ">Date : " + item.getDate() + "\n" + ">Tx.Id : " + item.getTxId() + "\n" + ">Recharge Status : " + item.getStatus();

                Intent shareIntent = new Intent(android.content.Intent.ACTION_SEND);
                shareIntent.setType("text/plain");
                shareIntent.putExtra(android.content.Intent.EXTRA_SUBJECT, "Recharge Status");
                shareIntent.putExtra(android.content.Intent.EXTRA_TEXT, operatorData);
                // Started without FLAG_ACTIVITY_NEW_TASK, so context should be an Activity.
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
            // Rounds to two places in the default locale. For example, 12.5 shows as "₹ 12.50".
            pos.commission.setText("₹ " + String.format("%.02f", commission));
            pos.openingBalance.setText("₹ " + String.format("%.02f", opening));
            pos.closingBalance.setText("₹ " + String.format("%.02f", closing));
        } catch (Exception e) {
            e.printStackTrace();
            pos.commission.setText("");
            pos.openingBalance.setText("");
            pos.closingBalance.setText("");
        }
        // There is no catch around this block, so getStatus() must not return null here or the
        // bind throws. A status that matches no branch keeps the row's previous colors.
        if (item.getStatus().equalsIgnoreCase("SUCCESS")) {
            pos.scrollLine.setBackgroundColor(Color.parseColor("#FF4DB776"));
            pos.statusBackground.setColor(Color.parseColor("#FF4DB776"));
        } else if (item.getStatus().equalsIgnoreCase("FAIL") || item.getStatus().equalsIgnoreCase("WRONG NUMBER") || item.getStatus().equalsIgnoreCase("REFUND") || item.getStatus().equalsIgnoreCase("FAILURE")) {
            pos.scrollLine.setBackgroundColor(Color.RED);
            pos.statusBackground.setColor(Color.RED);
        } else if (item.getStatus().equalsIgnoreCase("PROCESS") || item.getStatus().equalsIgnoreCase("WAITING")) {
            pos.scrollLine.setBackgroundColor(Color.parseColor("#FF8C00"));
            pos.statusBackground.setColor(Color.parseColor("#FF8C00"));
        }
        OperatorList operatorList = new OperatorList();
        // getOperatorIcon must return a valid drawable resource id for every operator id.
        pos.operatorIcon.setImageResource(operatorList.getOperatorIcon(item.getOperatorId()));
    }

    @Override
    public int getItemCount() {
        return transactions.size();
    }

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

        public RechargeReportViewHolder(View pos) {
            super(pos);
            date = pos.findViewById(R.id.txtdate);
            status = pos.findViewById(R.id.txtStatus);
            TextView operator = pos.findViewById(R.id.txtoperator);
            amount = pos.findViewById(R.id.txtAmount);
            txId = pos.findViewById(R.id.txtTxId);
            closingBalance = pos.findViewById(R.id.txtClosingBalance);
            mobileNo = pos.findViewById(R.id.txtMobileNo);
            operatorIcon = pos.findViewById(R.id.imageView);
            shareButton = pos.findViewById(R.id.imgShareImage);
            commission = pos.findViewById(R.id.txtCommi);
            // The txtStatus background must be a GradientDrawable, or holder creation throws.
            statusBackground = (GradientDrawable) status.getBackground().mutate();
            operatorName = pos.findViewById(R.id.txtOperatorName);
            openingBalance = pos.findViewById(R.id.txtOpeningBalance);
            scrollLine = pos.findViewById(R.id.Layscrollline);
        }
    }
}
