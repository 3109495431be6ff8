/*
 * Shows purchase report entries in a RecyclerView, one row per PurchaseItem, with date, sender and
 * receiver names and ids, amount, transaction id, and opening and closing balances, all written as
 * plain text.
 */
package com.lanbefen.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import in.elneren.R;

import java.util.List;

import com.lanbefen.model.PurchaseItem;

public class PurchaseReportAdapter extends RecyclerView.Adapter<PurchaseReportAdapter.PurchaseReportViewHolder> {
    private List<PurchaseItem> purchases;

    /**
     * The list is kept by reference, exactly as passed.
     */
    public PurchaseReportAdapter(List<PurchaseItem> purchases) {
        this.purchases = purchases;
    }

    @Override
    public PurchaseReportViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.purchase_list_report, parent, false);
        return new PurchaseReportViewHolder(view);
    }

    @Override
    public void onBindViewHolder(PurchaseReportViewHolder holder, int position) {
        // The ids, amount, transaction id and balances go through String.valueOf with no
        // formatting. An amount of 12.5 therefore shows as "12.5", not "12.50", and no currency
        // sign is added.
        PurchaseItem item = purchases.get(position);
        holder.date.setText(item.getDate());
        holder.senderName.setText(item.getSenderName());
        holder.receiverName.setText(item.getReceiverName());
        holder.receiverId.setText(String.valueOf(item.getReceiverId()));
        holder.senderId.setText(String.valueOf(item.getSenderId()));
        holder.amount.setText(String.valueOf(item.getAmount()));
        holder.transactionId.setText(String.valueOf(item.getTransactionId()));
        holder.openingBalance.setText(String.valueOf(item.getOpeningBalance()));
        holder.closingBalance.setText(String.valueOf(item.getClosingBalance()));
    }

    @Override
    public int getItemCount() {
        // The list must not be null; an empty list shows no rows.
        return purchases.size();
    }

    public class PurchaseReportViewHolder extends RecyclerView.ViewHolder {
        public TextView date;
        public TextView senderName;
        public TextView senderId;
        public TextView receiverName;
        public TextView receiverId;
        public TextView amount;
        public TextView transactionId;
        public TextView openingBalance;
        public TextView closingBalance;

        /**
         * Each TextView is looked up once here, so the purchase_list_report layout must contain
         * every one of these ids, or binding will reach a null view.
         */
        public PurchaseReportViewHolder(View view) {
            super(view);
            date = view.findViewById(R.id.txtdate);
            receiverName = view.findViewById(R.id.txtReceiverName);
            receiverId = view.findViewById(R.id.txtReceiverID);
            senderName = view.findViewById(R.id.txtsenderName);
            senderId = view.findViewById(R.id.txtSenderId);
            amount = view.findViewById(R.id.txtAmount);
            openingBalance = view.findViewById(R.id.txtOpeningBalance);
            closingBalance = view.findViewById(R.id.txtClosingBalance);
            transactionId = view.findViewById(R.id.txtTransactionId);
        }
    }
}
