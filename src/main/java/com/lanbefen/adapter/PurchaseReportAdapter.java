package com.lanbefen.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import in.elneren.R;

import java.util.List;

import com.lanbefen.model.PurchaseItem;

/**
 * Binds PurchaseItem rows into purchase_list_report. It holds no Context and starts nothing, so it
 * can be used from any host.
 */
public class PurchaseReportAdapter extends RecyclerView.Adapter<PurchaseReportAdapter.PurchaseReportViewHolder> {
    private List<PurchaseItem> purchases;

    public PurchaseReportAdapter(List<PurchaseItem> purchases) {
        this.purchases = purchases;
    }

    @Override
    public PurchaseReportViewHolder onCreateViewHolder(ViewGroup p1, int p2) {
        View pos = LayoutInflater.from(p1.getContext()).inflate(R.layout.purchase_list_report, p1, false);
        return new PurchaseReportViewHolder(pos);
    }

    @Override
    public void onBindViewHolder(PurchaseReportViewHolder pos, int p2) {
        // Every field is set on each bind, so recycled rows never keep stale text.
        PurchaseItem item = purchases.get(p2);
        pos.date.setText(item.getDate());
        pos.senderName.setText(item.getSenderName());
        pos.receiverName.setText(item.getReceiverName());
        // Ids, amount and balances are shown through String.valueOf with no currency sign or
        // rounding. A null object shows as the text "null".
        pos.receiverId.setText(String.valueOf(item.getReceiverId()));
        pos.senderId.setText(String.valueOf(item.getSenderId()));
        pos.amount.setText(String.valueOf(item.getAmount()));
        pos.transactionId.setText(String.valueOf(item.getTransactionId()));
        pos.openingBalance.setText(String.valueOf(item.getOpeningBalance()));
        pos.closingBalance.setText(String.valueOf(item.getClosingBalance()));
    }

    @Override
    public int getItemCount() {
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
         * Every id must exist in purchase_list_report. Otherwise the field stays null and binding
         * throws.
         */
        public PurchaseReportViewHolder(View pos) {
            super(pos);
            date = pos.findViewById(R.id.txtdate);
            receiverName = pos.findViewById(R.id.txtReceiverName);
            receiverId = pos.findViewById(R.id.txtReceiverID);
            senderName = pos.findViewById(R.id.txtsenderName);
            senderId = pos.findViewById(R.id.txtSenderId);
            amount = pos.findViewById(R.id.txtAmount);
            openingBalance = pos.findViewById(R.id.txtOpeningBalance);
            closingBalance = pos.findViewById(R.id.txtClosingBalance);
            transactionId = pos.findViewById(R.id.txtTransactionId);
        }
    }
}
