/*
 * Shows a stock report list in a RecyclerView. onCreateViewHolder inflates adapter_stock_report
 * and the holder looks up its text views once. onBindViewHolder then fills those views from the
 * StockReportItem at that position, and the row count is the size of the list given to the
 * constructor.
 */
package com.lanbefen.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.lanbefen.model.StockReportItem;

import in.elneren.R;

import java.util.List;

/**
 * Binds each StockReportItem to one row of adapter_stock_report. The list is held by reference, so
 * changes to it must be followed by a notify call.
 */
public class StockReportAdapter extends RecyclerView.Adapter<StockReportAdapter.StockReportViewHolder> {
    private List<StockReportItem> stocks;

    /**
     * context is not kept; only the list reference is stored.
     */
    public StockReportAdapter(Context context, List<StockReportItem> stocks) {
        this.stocks = stocks;
    }

    @Override
    public void onBindViewHolder(StockReportViewHolder holder, int position) {
        StockReportItem report = stocks.get(position);
        // Each field gets a leading space, and a null value shows as " null" because string
        // concatenation turns null into that word.
        holder.dateText.setText(" "+report.getDate());
        holder.requestFromText.setText(" "+report.getRequestFrom());
        holder.requestToText.setText(" "+report.getRequestTo());
        holder.statusText.setText(" "+report.getStatus());
        holder.billNoText.setText(" "+report.getBillNo());
        holder.balanceTypeText.setText(" "+report.getBalanceType());



        try{

            // Amount is formatted with no decimals, rounding half up: 149.5 gives "₹ 150". If it
            // is null or not numeric, parsing throws and amountText is cleared, so it keeps
            // nothing the recycled row showed.
            float amount=Float.parseFloat(String.valueOf(report.getAmount()));
            holder.amountText.setText("₹ "+String.format("%.00f",amount));
        }catch (Exception e){
            e.printStackTrace();
            holder.amountText.setText("");
        }


    }


    @Override
    public int getItemCount() {
        // Reads the live list size, so an empty list shows no rows and a null list throws here.
        return stocks.size();
    }

    @Override
    public StockReportViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // parent supplies only layout params; attachToRoot false leaves attaching the row to the
        // RecyclerView.
        View view = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.adapter_stock_report, parent, false);
        return new StockReportViewHolder(view);
    }

    /**
     * Inner, non-static holder, so each instance keeps a reference to its adapter.
     */
    public class StockReportViewHolder extends RecyclerView.ViewHolder {
        public TextView statusText;
        public TextView amountText;
        public TextView dateText;
        public TextView requestFromText;
        public TextView requestToText;
        public TextView billNoText;
        public TextView balanceTypeText;

        public StockReportViewHolder(View view) {
            super(view);
            // Looked up once per inflated row, so onBindViewHolder can reuse the views each time
            // the row is recycled.
            dateText = view.findViewById(R.id.txtdate);
            requestFromText = view.findViewById(R.id.txtReqFrom);
            requestToText = view.findViewById(R.id.txtRequestTo);
            billNoText = view.findViewById(R.id.txtBillNo);
            statusText = view.findViewById(R.id.txtStatus);
            amountText = view.findViewById(R.id.txtAmount);
            balanceTypeText = view.findViewById(R.id.txtBalanceType);
            TextView openbalanceText = view.findViewById(R.id.txtOpenbalance);
            TextView closebalanceText = view.findViewById(R.id.txtClosebalance);
        }
    }
}
