/*
 * Binds the same row layout as DayReportAdapter for search results. The text fields come first,
 * then a share listener that sends the row as plain text through a chooser. Then come the
 * two-decimal commission, opening and closing amounts, then the status colours, then the operator
 * icon. Unlike the day report, commission and opening balance are shown without a rupee sign,
 * while the closing balance keeps one. The holder looks up the views once and takes a mutated copy
 * of the status label's background, so colour changes stay with that row.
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

import com.lanbefen.recharge.OperatorList;
import com.lanbefen.model.Transaction;

import in.elneren.R;

import java.util.List;

/**
 * Binds each Transaction to one row of adapter_lasttransaction. The list is held by
 * reference, so whoever changes it must notify the adapter before the RecyclerView next reads it.
 */
public class SearchResultAdapter extends RecyclerView.Adapter<SearchResultAdapter.SearchResultViewHolder> {
    private List<Transaction> transactions;
    /**
     * Starts the share chooser and loads its title. From a non-Activity context Android requires
     * FLAG_ACTIVITY_NEW_TASK, which this Intent lacks, so pass an Activity.
     */
    Context context;
    public SearchResultAdapter(Context context, List<Transaction> transactions) {
        this.context=context;
        this.transactions = transactions;
    }

    @Override
    public void onBindViewHolder(final SearchResultViewHolder holder, int position) {
        // Final so the share listener below captures this row's transaction. Each bind replaces
        // the listener, so a recycled row always shares the item it currently shows.
        final Transaction report = transactions.get(position);
        // These fields are written on every bind, so a recycled row keeps none of these texts from
        // its last item.
        holder.dateText.setText(report.getDate());
        holder.statusText.setText(report.getStatus());
        holder.mobileText.setText(report.getMobileNo());
        // The amount is only prefixed, not formatted. For example, "10.5" shows as "₹ 10.5".
        holder.amountText.setText("₹ "+report.getAmount());
        holder.txIdText.setText(report.getTxId());
        holder.operatorNameText.setText(report.getOperatorName());

        /*
         * Share button listener
         * */
        holder.shareImage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Example: amount 199 gives the line ">Amount : ₹ 199". Null fields appear as the
                // text "null".
                String shareBody=">Mobile Number : "+report.getMobileNo()+
                                "\n>Operator name : "+report.getOperatorName()+
                                "\n>Amount : ₹ "+report.getAmount() +
                                "\n>Date : "+report.getDate()+
                                "\n>Tx.Id : "+report.getTxId()+
                                "\n>Recharge Status : "+report.getStatus();

                // ACTION_SEND with text/plain offers every app that accepts plain text. The
                // chooser title comes from the share_using string.
                Intent sharingIntent = new Intent(Intent.ACTION_SEND);
                sharingIntent.setType("text/plain");
                sharingIntent.putExtra(Intent.EXTRA_SUBJECT, "Recharge Status");
                sharingIntent.putExtra(Intent.EXTRA_TEXT, shareBody);
                context.startActivity(Intent.createChooser(sharingIntent, context.getResources().getString(R.string.share_using)));
            }
        });

        // Each value goes through String.valueOf before parseFloat, so any type whose text is
        // numeric is accepted. If any of the three fails to parse, all three fields are cleared,
        // so none keeps the text of the row's previous bind.
        try{
            // Example: closing "900", commission "2.5" and opening "n/a". Commission is set to
            // "2.50", then the opening parse fails and the catch blanks all three, so the row
            // shows none of them.
            float closing=Float.parseFloat(String.valueOf(report.getClosingBalance()));
            float commission=Float.parseFloat(String.valueOf(report.getCommission()));
            // Rounds to two decimals in the default locale, e.g. 5.5 gives "5.50". Some locales
            // use a comma separator.
            holder.commissionText.setText(String.format("%.02f",commission));
            float opening=Float.parseFloat(String.valueOf(report.getOpeningBalance()));
            // Opening balance has no rupee prefix, while the closing balance below has one. For
            // example, 1200 shows as "1200.00" and as "₹ 1200.00".
            holder.openingBalanceText.setText(String.format("%.02f",opening));
            holder.closingBalanceText.setText("₹ "+String.format("%.02f",closing));
        }catch (Exception e){
            // Only the stack trace is kept. Binding continues with the colours and the icon.
            e.printStackTrace();
            holder.commissionText.setText("");
            holder.openingBalanceText.setText("");
            holder.closingBalanceText.setText("");
        }


        try{
            // Matching ignores case. Any status outside these three groups leaves the colours from
            // the row's previous bind. A null status throws and is caught, so colours stay
            // unchanged.
            if(report.getStatus().equalsIgnoreCase("SUCCESS")){
                // statusBackground is the background drawable of statusText, so this recolours the
                // status label itself.
                holder.statusBackground.setColor(Color.parseColor("#FF4DB776"));
                // The stripe takes the same colour as the label, so both show one status.
                holder.statusStripe.setBackgroundColor(Color.parseColor("#FF4DB776"));
            }else if(report.getStatus().equalsIgnoreCase("FAIL") || report.getStatus().equalsIgnoreCase("WRONG NUMBER") ||
                    report.getStatus().equalsIgnoreCase("REFUND") || report.getStatus().equalsIgnoreCase("FAILURE") ){
                // For example, "Failure" or "wrong number" land here because case is ignored.
                holder.statusBackground.setColor(Color.RED);
                holder.statusStripe.setBackgroundColor(Color.RED);
            }else if(report.getStatus().equalsIgnoreCase("PROCESS") || report.getStatus().equalsIgnoreCase("WAITING")){
                // The in-progress statuses. For example, "process" matches PROCESS.
                holder.statusBackground.setColor(Color.parseColor("#FF8C00"));
                holder.statusStripe.setBackgroundColor(Color.parseColor("#FF8C00"));
            }
        }catch (Exception e){
            e.printStackTrace();
        }

        // The value returned for the operator id is used directly as a drawable resource id.
        OperatorList operatorList=new OperatorList();
        // A new OperatorList is created on every bind, and the operator id is passed to it
        // unchanged.
        holder.operatorIcon.setImageResource(operatorList.getOperatorIcon(report.getOperatorId()));
    }



    @Override
    public int getItemCount() {
        // Read live from the shared list each time RecyclerView asks.
        return transactions.size();
    }
    @Override
    public SearchResultViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // attachToRoot is false because RecyclerView attaches the row itself. The parent is still
        // passed so the layout params from the XML apply.
        View view = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.adapter_lasttransaction, parent, false);
        return new SearchResultViewHolder(view);
    }
    /**
     * Each inflated row gets one holder that finds its views once. Binds then only set values.
     */
    public class SearchResultViewHolder extends RecyclerView.ViewHolder {
        public TextView txIdText;
        public TextView openingBalanceText;
        public TextView closingBalanceText;
        public TextView commissionText;
        public TextView amountText;
        public TextView statusText;
        public TextView dateText;
        public TextView mobileText;
        public TextView operatorNameText;
        ImageView operatorIcon;
        ImageView shareImage;
        GradientDrawable statusBackground;
        LinearLayout statusStripe;

        public SearchResultViewHolder(View view) {
            super(view);
            dateText = view.findViewById(R.id.txtdate);
            statusText = view.findViewById(R.id.txtStatus);
            TextView operator_name = view.findViewById(R.id.txtoperator);
            amountText = view.findViewById(R.id.txtAmount);
            txIdText = view.findViewById(R.id.txtTxId);
            closingBalanceText = view.findViewById(R.id.txtClosingBalance);
            mobileText = view.findViewById(R.id.txtMobileNo);
            operatorIcon = view.findViewById(R.id.imageView);
            shareImage = view.findViewById(R.id.imgShareImage);
            commissionText = view.findViewById(R.id.txtCommi);
            // The txtStatus background in the layout must be a GradientDrawable, or creating the
            // holder throws ClassCastException.
            statusBackground = (GradientDrawable)statusText.getBackground().mutate();
            operatorNameText=view.findViewById(R.id.txtOperatorName);
            openingBalanceText=view.findViewById(R.id.txtOpeningBalance);
            // The stripe view is recoloured together with the status label on each bind.
            statusStripe=view.findViewById(R.id.Layscrollline);
        }
    }
}
