/*
 * Shows recent recharge transactions in a RecyclerView, one row per Transaction, with date, mobile
 * number, amount, transaction id, operator name and icon, status, and opening and closing
 * balances. Binding formats balances to two decimals and maps the received status onto three
 * labels. Each label has its own color for the status badge and for the row's side line. Each
 * row's share button sends a plain-text summary of that transaction through the system chooser,
 * using the context given to the constructor.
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

import java.util.ArrayList;
import java.util.List;

import com.lanbefen.model.Transaction;
import com.lanbefen.recharge.OperatorList;

public class LastTransactionListAdapter extends RecyclerView.Adapter<LastTransactionListAdapter.LastTransactionListViewHolder> {
    private List<Transaction> transactions;
    Context context;


    /**
     * The context must be able to start activities, because the share button opens the chooser
     * with it.
     */
    public LastTransactionListAdapter(Context con, ArrayList<Transaction> transactions) {

        context = con;
        this.transactions = transactions;

    }

    @Override
    public LastTransactionListViewHolder onCreateViewHolder(ViewGroup p1, int p2) {

        View pos = LayoutInflater.from(p1.getContext()).inflate(R.layout.adapter_lasttransaction, p1, false);
        return new LastTransactionListViewHolder(pos);
    }

    @Override
    public void onBindViewHolder(LastTransactionListViewHolder pos, int position) {
        final Transaction item = transactions.get(position);
        pos.date.setText(item.getDate());
        pos.mobileNo.setText(" " + item.getMobileNo());
        pos.amount.setText(String.valueOf(item.getAmount()));
        pos.txId.setText(" " + item.getTxId());
        pos.operatorName.setText(item.getOperatorName());
        pos.status.setText(item.getStatus());
        pos.shareButton.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                // Builds one line per field, each prefixed with '>'; for example, an amount of 50
                // gives ">Amount : ₹ 50".
                String operatorData = ">Mobile Number : " + item.getMobileNo() + "\n" + ">Operator name : " + item.getOperatorName() + "\n" + ">Amount : ₹ " + item.getAmount() + "\n" + ">Date : " + item.getDate() + "\n" + ">Tx.Id : " + item.getTxId() + "\n" + ">Recharge Status : " + item.getStatus();

                // ACTION_SEND with the text/plain type lets any app that accepts shared text
                // receive the summary. The chooser title comes from the share_using string.
                Intent shareIntent = new Intent(android.content.Intent.ACTION_SEND);
                shareIntent.setType("text/plain");
                shareIntent.putExtra(android.content.Intent.EXTRA_SUBJECT, "Recharge Status");
                shareIntent.putExtra(android.content.Intent.EXTRA_TEXT, operatorData);
                context.startActivity(Intent.createChooser(shareIntent, context.getResources().getString(R.string.share_using)));
            }
        });
        // Closing is set before opening is parsed. If a parse throws, both are cleared, so neither
        // keeps the recycled row's previous text.
        try {

            final float closing = Float.parseFloat(String.valueOf(item.getClosingBalance()));
            // A closing balance of 1234.5 shows as " ₹ 1234.50".
            pos.closingBalance.setText(" ₹ " + String.format("%.02f", closing));
            final float opening = Float.parseFloat(String.valueOf(item.getOpeningBalance()));
            pos.openingBalance.setText(" ₹ " + String.format("%.02f", opening));

        } catch (Exception e) {
            e.printStackTrace();
            pos.closingBalance.setText("");
            pos.openingBalance.setText("");
        }
        try {
            // Matching ignores case. SUCCESS keeps its label and turns green. FAIL, WRONG NUMBER,
            // REFUND and FAILURE all show as FAIL in red, so "refund" becomes FAIL. PROCESS and
            // WAITING show as PROCESS in orange. Any other status keeps the text set above and
            // whatever colors the recycled row last had. A null status throws here, and the
            // exception is printed.
            if (item.getStatus().equalsIgnoreCase("SUCCESS")) {
                pos.status.setText("SUCCESS");
                pos.statusBackground.setColor(Color.parseColor("#FF3AB54A"));
                pos.scrollLine.setBackgroundColor(Color.parseColor("#FF4DB776"));
            } else if (item.getStatus().equalsIgnoreCase("FAIL") || item.getStatus().equalsIgnoreCase("WRONG NUMBER") || item.getStatus().equalsIgnoreCase("REFUND") || item.getStatus().equalsIgnoreCase("FAILURE")) {
                pos.status.setText("FAIL");
                pos.statusBackground.setColor(Color.RED);
                pos.scrollLine.setBackgroundColor(Color.RED);
            } else if (item.getStatus().equalsIgnoreCase("PROCESS") || item.getStatus().equalsIgnoreCase("WAITING")) {
                pos.status.setText("PROCESS");
                pos.statusBackground.setColor(Color.parseColor("#FF8C00"));
                pos.scrollLine.setBackgroundColor(Color.parseColor("#FF8C00"));
            }
        } catch (Exception ex) {
            ex.printStackTrace();
        }
        // The icon resource comes from OperatorList, looked up by the transaction's operator id.
        OperatorList operatorList = new OperatorList();
        pos.operatorIcon.setImageResource(operatorList.getOperatorIcon(item.getOperatorId()));
    }

    @Override
    public int getItemCount() {

        return transactions.size();
    }

    /**
     * Holds the row's views, found once when the row is inflated so that binding does not search
     * the layout again.
     */
    public class LastTransactionListViewHolder extends RecyclerView.ViewHolder {
        public TextView date;
        public TextView status;
        public TextView amount;
        public TextView txId;
        public TextView closingBalance;
        public TextView mobileNo;
        ImageView operatorIcon;
        GradientDrawable statusBackground;
        LinearLayout scrollLine;
        public TextView operatorName;
        public TextView openingBalance;
        ImageView shareButton;

        public LastTransactionListViewHolder(View pos) {
            super(pos);
            date = pos.findViewById(R.id.txtdate);
            status = pos.findViewById(R.id.txtStatus);
            TextView operator = pos.findViewById(R.id.txtoperator);
            amount = pos.findViewById(R.id.txtAmount);
            txId = pos.findViewById(R.id.txtTxId);
            closingBalance = pos.findViewById(R.id.txtClosingBalance);
            mobileNo = pos.findViewById(R.id.txtMobileNo);
            operatorIcon = pos.findViewById(R.id.imageView);
            TextView commission = pos.findViewById(R.id.txtCommi);
            // mutate gives this row its own drawable state, so setColor on one row does not
            // recolor other rows that share the same badge background. The cast requires txtStatus
            // to have a GradientDrawable background; otherwise constructing the holder throws.
            statusBackground = (GradientDrawable) status.getBackground().mutate();
            operatorName = pos.findViewById(R.id.txtOperatorName);
            scrollLine = pos.findViewById(R.id.Layscrollline);
            closingBalance = pos.findViewById(R.id.txtClosingBalance);
            openingBalance = pos.findViewById(R.id.txtOpeningBalance);
            shareButton = pos.findViewById(R.id.imgShareImage);

        }
    }

}
