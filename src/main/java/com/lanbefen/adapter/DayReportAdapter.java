/*
 * Turns each Transaction into a report row. The plain text fields come first, then a share button
 * that sends the row as text through a chooser, then the three money fields formatted to two
 * decimals, then a status colour on the label and the stripe, then the operator icon. The view
 * holder looks up the views once and takes a mutable copy of the status label's background, so
 * colour changes stay with that row. The two try blocks keep a bad number or a bad status from
 * stopping the rest of the bind.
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
 * Binds Transaction rows into adapter_lasttransaction. LastTransactionListAdapter and
 * RechargeReportAdapter use the same layout and view IDs, so a layout change affects all three.
 */
public class DayReportAdapter extends RecyclerView.Adapter<DayReportAdapter.DayReportViewHolder> {
    private List<Transaction> transactions;
    /**
     * Used by the share listener to start the chooser and to load its title string.
     */
    Context context;


    /**
     * The list is kept by reference and not copied. Changes the owner makes to it appear only
     * after a notify call.
     */
    public DayReportAdapter(Context con, List<Transaction> transactions) {

        context = con;
        this.transactions = transactions;

    }

    @Override
    public DayReportViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {

        // Inflated against the parent for its layout params but not attached. RecyclerView
        // attaches the row itself.
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.adapter_lasttransaction, parent, false);
        return new DayReportViewHolder(view);
    }

    @Override
    public void onBindViewHolder(DayReportViewHolder holder, int position) {
        final Transaction item = transactions.get(position);
        holder.date.setText(item.getDate());
        holder.status.setText(item.getStatus());
        holder.mobileNo.setText(item.getMobileNo());
        // The amount is shown as received after a rupee sign, without the two-decimal formatting
        // used for the balances. For example, 50 shows as "₹ 50".
        holder.amount.setText("₹ " + item.getAmount());
        holder.txId.setText(item.getTxId());
        holder.operatorName.setText(item.getOperatorName());
        // The listener is replaced on every bind, so a recycled row shares the item it now shows
        // and not an earlier one.
        holder.shareButton.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                // Built from raw getter values. The shared amount is unformatted and the status is
                // the text as received.
                String operatorData = ">Mobile Number : " + item.getMobileNo() + "\n" + ">Operator name : " + item.getOperatorName() + "\n" + ">Amount : ₹ " + item.getAmount() + "\n" + ">Date : " + item.getDate() + "\n" + ">Tx.Id : " + item.getTxId() + "\n" + ">Recharge Status : " + item.getStatus();

                // ACTION_SEND with text/plain offers every app that accepts plain text. The
                // subject is a fixed string, and the body is the lines built above.
                Intent shareIntent = new Intent(android.content.Intent.ACTION_SEND);
                shareIntent.setType("text/plain");
                shareIntent.putExtra(android.content.Intent.EXTRA_SUBJECT, "Recharge Status");
                shareIntent.putExtra(android.content.Intent.EXTRA_TEXT, operatorData);
                // Started without FLAG_ACTIVITY_NEW_TASK, so context should be an Activity.
                context.startActivity(Intent.createChooser(shareIntent, context.getResources().getString(R.string.share_using)));
            }
        });
        // Commission is set before the opening balance is parsed. If a parse throws, all three
        // fields are cleared, so none keeps the text from the row's previous bind. A null value
        // becomes "null" and fails to parse.
        try {
            final float closing = Float.parseFloat(String.valueOf(item.getClosingBalance()));
            final float commission = Float.parseFloat(String.valueOf(item.getCommission()));
            // "%.02f" rounds to two places using the default locale. For example, 99.999 shows as
            // "₹ 100.00".
            holder.commission.setText("₹ " + String.format("%.02f", commission));
            // Example: closing "1000", commission "2.5" and opening "abc". Commission is already
            // set to "₹ 2.50" when the opening parse fails, and the catch then blanks it along
            // with the other two fields.
            final float opening = Float.parseFloat(String.valueOf(item.getOpeningBalance()));
            holder.openingBalance.setText("₹ " + String.format("%.02f", opening));
            holder.closingBalance.setText("₹ " + String.format("%.02f", closing));
        } catch (Exception e) {
            // The stack trace is only printed. The bind still sets the status colour and the icon
            // below.
            e.printStackTrace();
            holder.commission.setText("");
            holder.openingBalance.setText("");
            holder.closingBalance.setText("");
        }
        // Matching ignores case. A status that matches no branch sets no color, so a recycled row
        // keeps its previous colors. A null status throws and is caught here.
        try {
            if (item.getStatus().equalsIgnoreCase("SUCCESS")) {
                // The label background and the stripe get the same colour, so the row shows a
                // single status. The colour strings are parsed again on every bind.
                holder.statusBackground.setColor(Color.parseColor("#FF4DB776"));
                holder.scrollLine.setBackgroundColor(Color.parseColor("#FF4DB776"));
            } else if (item.getStatus().equalsIgnoreCase("FAIL") || item.getStatus().equalsIgnoreCase("WRONG NUMBER") || item.getStatus().equalsIgnoreCase("REFUND") || item.getStatus().equalsIgnoreCase("FAILURE")) {
                holder.statusBackground.setColor(Color.RED);
                holder.scrollLine.setBackgroundColor(Color.RED);
            } else if (item.getStatus().equalsIgnoreCase("PROCESS") || item.getStatus().equalsIgnoreCase("WAITING")) {
                holder.statusBackground.setColor(Color.parseColor("#FF8C00"));
                holder.scrollLine.setBackgroundColor(Color.parseColor("#FF8C00"));
            }
        }
        catch (Exception e){
            e.printStackTrace();
        }
        // getOperatorIcon must return a valid drawable resource id for every operator id passed
        // in.
        OperatorList operatorList = new OperatorList();
        // A new OperatorList is created on every bind, and only its getOperatorIcon result is
        // used.
        holder.operatorIcon.setImageResource(operatorList.getOperatorIcon(item.getOperatorId()));
    }

    @Override
    public int getItemCount() {

        return transactions.size();
    }

    /**
     * Looks up every view once per inflated row, so binds reuse them while scrolling.
     */
    public class DayReportViewHolder extends RecyclerView.ViewHolder {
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

        public DayReportViewHolder(View view) {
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
            // The txtStatus background must be a GradientDrawable, or this cast throws when the
            // holder is created. onBindViewHolder recolors it per status.
            statusBackground = (GradientDrawable) status.getBackground().mutate();
            operatorName = view.findViewById(R.id.txtOperatorName);
            openingBalance = view.findViewById(R.id.txtOpeningBalance);
            // The stripe is recoloured together with the status label on each bind.
            scrollLine = view.findViewById(R.id.Layscrollline);
        }
    }
}
