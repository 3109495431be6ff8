/*
 * Fills each complaint row from one ComplaintItem. The id and subject are joined into the heading,
 * and status, date, customer number, operator, transaction number, description and reply each go
 * to their own TextView. The holder finds the eight views once per inflated row, and every bind
 * rewrites all of them, so a recycled row keeps no earlier text.
 */
package com.lanbefen.adapter;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.lanbefen.model.ComplaintItem;

import in.elneren.R;

import java.util.List;

/**
 * Binds ComplaintItem rows into adapter_complaint_item.
 */
public class ComplaintAdapter extends RecyclerView.Adapter<ComplaintAdapter.ComplaintViewHolder> {
    /**
     * Used only as the inflater's context in onCreateViewHolder.
     */
    private Activity activity;
    /**
     * Held by reference, so changes the owner makes show up after a notify call.
     */
    private List<ComplaintItem> items;

    public ComplaintAdapter(Activity activity, List<ComplaintItem> items) {
        this.activity = activity;
        this.items = items;
    }

    @Override
    public ComplaintViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // attachToRoot is false because RecyclerView attaches the row. The parent is passed so the
        // XML layout params apply.
        View view = LayoutInflater.from(activity).inflate(R.layout.adapter_complaint_item, parent, false);
        return new ComplaintViewHolder(view);
    }

    @Override
    public void onBindViewHolder(ComplaintViewHolder holder, int position) {
        ComplaintItem item = items.get(position);
        // For example, id 12 and subject "Refund" show as "12 - Refund". A null part shows as
        // "null" because of string concatenation.
        holder.subject.setText(item.getComplaintId() + " - " + item.getSubject());
        holder.status.setText(item.getStatus());
        holder.date.setText(item.getDate());
        holder.customerNumber.setText(item.getCustomerNumber());
        holder.operator.setText(item.getOperator());
        holder.transactionNumber.setText(item.getTransactionNumber());
        holder.description.setText(item.getDescription());
        holder.reply.setText(item.getReply());
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    public class ComplaintViewHolder extends RecyclerView.ViewHolder {
        public TextView subject;
        public TextView status;
        public TextView date;
        public TextView customerNumber;
        public TextView operator;
        public TextView transactionNumber;
        public TextView description;
        public TextView reply;

        public ComplaintViewHolder(View view) {
            super(view);
            subject = view.findViewById(R.id.txtSubject);
            status = view.findViewById(R.id.txtStatus);
            date = view.findViewById(R.id.txtDate);
            customerNumber = view.findViewById(R.id.txtCustomerNumber);
            operator = view.findViewById(R.id.txtOperator);
            transactionNumber = view.findViewById(R.id.txtTransactionNumber);
            description = view.findViewById(R.id.txtDescription);
            reply = view.findViewById(R.id.txtReply);
        }
    }
}
