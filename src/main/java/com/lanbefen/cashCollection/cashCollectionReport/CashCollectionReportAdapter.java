/*
 * Binds a list of cash collection entries to RecyclerView rows, one inflated row per entry. Each
 * row shows date, source, amount, remark and status as text, and the two balances with the rupee
 * sign and two decimals. Status, amount and rupee symbol are coloured red when the status is
 * CREDIT and green otherwise. The list is kept by reference, so the row count follows its current
 * size.
 */
package com.lanbefen.cashCollection.cashCollectionReport;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import in.elneren.R;

import java.util.List;

public class CashCollectionReportAdapter extends RecyclerView.Adapter<CashCollectionReportAdapter.ReportViewHolder> {
    private List<CashCollectionEntry> items;
    /**
     * Used only to look up colour resources while binding.
     */
    Context context;


    public CashCollectionReportAdapter(CashCollectionReportActivity activity, Context context, List<CashCollectionEntry> items) {
        this.context = context;
        this.items = items;
    }

    @Override
    public void onBindViewHolder(ReportViewHolder holder, int i) {
        CashCollectionEntry item = items.get(i);

        holder.dateText.setText(item.getDate());
        holder.collectedFromText.setText(item.getCollectedFrom());
        holder.amountText.setText(String.valueOf(item.getAmount()));
        holder.remarkText.setText(item.getRemark());
        holder.statusText.setText(item.getStatus());

        // Each balance goes through String.valueOf and Float.parseFloat, so a value of 1500 shows
        // as " ₹ 1500.00"; if parsing fails the exception is printed and these views keep their
        // previous text.
        try {
            holder.closingBalanceText.setText(" \u20B9 " + String.format("%.02f", Float.parseFloat(String.valueOf(item.getClosingBalance()))));
            holder.openingBalanceText.setText(" \u20B9 " + String.format("%.02f", Float.parseFloat(String.valueOf(item.getOpeningBalance()))));
        } catch (Exception e) {
            e.printStackTrace();
        }


        // Both branches set all three colours, so a reused row never keeps the colour of its
        // earlier entry; a null status throws inside the try and is only printed.
        try {
            if (item.getStatus().equalsIgnoreCase("CREDIT")) {
                holder.statusText.setTextColor(context.getResources().getColor(R.color.red));
                holder.amountText.setTextColor(context.getResources().getColor(R.color.red));
                holder.rupeeSymbolText.setTextColor(context.getResources().getColor(R.color.red));
            } else {
                holder.statusText.setTextColor(context.getResources().getColor(R.color.newgreen));
                holder.amountText.setTextColor(context.getResources().getColor(R.color.newgreen));
                holder.rupeeSymbolText.setTextColor(context.getResources().getColor(R.color.newgreen));
            }

        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    @Override
    public int getItemCount() {
        return items.size();
    }


    @Override
    public CashCollectionReportAdapter.ReportViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // attachToRoot is false because RecyclerView adds the row to its parent itself.
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.adapter_cash_collection_report, parent, false);
        return new CashCollectionReportAdapter.ReportViewHolder(view);
    }

    /**
     * Looks up each row's views once when it is inflated, so binding does not search the layout
     * again.
     */
    public class ReportViewHolder extends RecyclerView.ViewHolder {
        public TextView dateText;
        public TextView statusText;
        public TextView collectedFromText;
        public TextView amountText;
        public TextView rupeeSymbolText;
        public TextView remarkText;
        public TextView closingBalanceText;
        public TextView openingBalanceText;


        public ReportViewHolder(View itemView) {
            super(itemView);
            dateText = itemView.findViewById(R.id.txtDate);
            statusText = itemView.findViewById(R.id.txtStatus);
            collectedFromText = itemView.findViewById(R.id.txtCollectedFrom);
            amountText = itemView.findViewById(R.id.txtAmount);
            rupeeSymbolText = itemView.findViewById(R.id.txtRupeeSymbol);
            remarkText = itemView.findViewById(R.id.txtRemark);
            closingBalanceText = itemView.findViewById(R.id.txtClosingBalance);
            openingBalanceText = itemView.findViewById(R.id.txtOpeningBalance);

        }

    }

}
