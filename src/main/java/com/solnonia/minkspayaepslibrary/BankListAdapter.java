/*
 * A RecyclerView adapter over two lists. banks is the full list, and this class never changes it.
 * shownBanks is the list the filter swaps in. Rows are bound from shownBanks, so positions and
 * getItemCount always follow the current filter.
 */
package com.solnonia.minkspayaepslibrary;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Filter;
import android.widget.Filterable;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

/**
 * Shows the bank names; a tap hands the bank to the listener. The filter keeps the banks whose name contains the query,
 * ignoring case; an empty query shows the whole list again. The list given here is the activity's own, so banks it
 * appends later show after notifyDataSetChanged.
 */
public class BankListAdapter extends RecyclerView.Adapter<BankListAdapter.ViewHolder> implements Filterable {

    public interface BankSelectListener {
        void onBankSelected(BankItem item);
    }

    /**
     * Held by reference, not copied. The filter always reads from this list, so a query also
     * matches banks added after the adapter was made.
     */
    private final ArrayList<BankItem> banks;
    /**
     * Starts as the very same list object as banks, and becomes it again after an empty query.
     */
    private List<BankItem> shownBanks;
    private final BankSelectListener listener;

    public BankListAdapter(ArrayList<BankItem> banks, BankSelectListener listener) {
        this.banks = banks;
        this.shownBanks = banks;
        this.listener = listener;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.adapter_bank_item, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        // A fresh click listener is set on each bind, so a recycled row reports the bank it now
        // shows, not the one it showed before.
        final BankItem item = shownBanks.get(position);
        holder.bankNameView.setText(item.getName());
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                listener.onBankSelected(item);
            }
        });
    }

    @Override
    public int getItemCount() {
        return shownBanks.size();
    }

    @Override
    public Filter getFilter() {
        return new Filter() {
            @Override
            protected FilterResults performFiltering(CharSequence constraint) {
                List<BankItem> matches;
                // An empty or null query hands back the full list itself, not a copy.
                if (constraint == null || constraint.length() == 0) {
                    matches = banks;
                } else {
                    // Both the query and each name are lowercased with the default locale, so the
                    // query "ank" matches "First Bank".
                    String query = constraint.toString().toLowerCase(Locale.getDefault());
                    matches = new ArrayList<BankItem>();
                    for (BankItem bank : banks) {
                        // getName() must not be null here, or the loop throws.
                        if (bank.getName().toLowerCase(Locale.getDefault()).contains(query)) {
                            matches.add(bank);
                        }
                    }
                }
                FilterResults results = new FilterResults();
                results.values = matches;
                results.count = matches.size();
                return results;
            }

            @Override
            @SuppressWarnings("unchecked")
            protected void publishResults(CharSequence constraint, FilterResults results) {
                // performFiltering runs on a background thread and only builds a new list. The
                // swap happens here on the main thread, together with the refresh.
                shownBanks = (List<BankItem>) results.values;
                notifyDataSetChanged();
            }
        };
    }

    static class ViewHolder extends RecyclerView.ViewHolder {
        final TextView bankNameView;

        ViewHolder(View itemView) {
            super(itemView);
            bankNameView = itemView.findViewById(R.id.txt_bank_item_name);
        }
    }
}
