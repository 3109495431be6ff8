/*
 * Copies each CommissionStructureItem's operator, service, commission and type values into one
 * inflated row. The holder looks up the four TextViews once, and each bind only sets their text.
 * The list is held by reference, so the row count and contents follow the owner's list after a
 * notify call.
 */
package com.lanbefen.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.lanbefen.report.commissionStructure.CommissionStructureItem;

import in.elneren.R;

import java.util.List;

/**
 * Binds CommissionStructureItem rows into adapter_commission_item.
 */
public class CommissionAdapter extends RecyclerView.Adapter<CommissionAdapter.CommissionViewHolder> {
    private List<CommissionStructureItem> items;

    public CommissionAdapter(List<CommissionStructureItem> items) {
        this.items = items;
    }

    @Override
    public CommissionViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Inflated with the parent but not attached, so the row's XML layout params apply while
        // RecyclerView attaches the row itself.
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.adapter_commission_item, parent, false);
        return new CommissionViewHolder(view);
    }

    @Override
    public void onBindViewHolder(CommissionViewHolder holder, int position) {
        // RecyclerView passes positions in the range zero to getItemCount() minus one, so this get
        // stays in range while the list is unchanged.
        CommissionStructureItem item = items.get(position);
        holder.operatorName.setText(item.getOperatorName());
        holder.serviceName.setText(item.getServiceName());
        holder.commission.setText(item.getCommission());
        holder.commissionType.setText(item.getCommissionType());
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    /**
     * Caches the four TextViews so that a bind does not call findViewById while scrolling.
     */
    public class CommissionViewHolder extends RecyclerView.ViewHolder {
        public TextView operatorName;
        public TextView serviceName;
        public TextView commission;
        public TextView commissionType;

        public CommissionViewHolder(View view) {
            super(view);
            operatorName = view.findViewById(R.id.txtOperatorName);
            serviceName = view.findViewById(R.id.txtServiceName);
            commission = view.findViewById(R.id.txtCommission);
            commissionType = view.findViewById(R.id.txtCommissionType);
        }
    }
}
