/*
 * Lists offer plans in a RecyclerView, showing each plan's amount and description. Tapping a card
 * ends the hosting RofferActivity with result code 2. The chosen plan's amount and description go
 * into the result intent under the keys "amount" and "desc".
 */
package com.lanbefen.adapter;

import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.lanbefen.model.rOfferViewPlan.RofferActivity;

import in.elneren.R;

import java.util.ArrayList;

import com.lanbefen.entity.OfferPlan;
import com.lanbefen.validation.InputValidator;

public class RofferAdapter extends RecyclerView.Adapter<RofferAdapter.RofferViewHolder> {

    Context context;

    /**
     * The context must be a RofferActivity, because the click handler casts it to that type. With
     * any other context, a tap throws ClassCastException.
     */
    public RofferAdapter(Context con, ArrayList<OfferPlan> data) {
        context = con;
        new InputValidator();
        offers = data;
    }

    private ArrayList<OfferPlan> offers;

    @Override
    public RofferViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.adapter_roffer, parent, false);

        return new RofferViewHolder(view);
    }

    @Override
    public void onBindViewHolder(RofferViewHolder holder, int position) {
        final OfferPlan item = offers.get(position);
        holder.amount.setText(item.getAmount());
        holder.description.setText(item.getDescription());
        holder.card.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                // The result is set and the activity finished inside this click handler, so the
                // first tap on any card closes the list.
                Intent intent = new Intent();
                ((RofferActivity)context).setResult(2, intent);

                intent.putExtra("amount", item.getAmount());
                intent.putExtra("desc", item.getDescription());
                ((RofferActivity)context).finish();
            }
        });
    }

    @Override
    public int getItemCount() {

        // The list must not be null; an empty list shows no cards.
        return offers.size();
    }

    public class RofferViewHolder extends RecyclerView.ViewHolder {
        public TextView amount;
        public TextView description;
        LinearLayout card;

        public RofferViewHolder(View view) {
            super(view);
            amount = view.findViewById(R.id.txtAmount);
            description = view.findViewById(R.id.txtDesc);
            card = view.findViewById(R.id.LayCard);
        }
    }
}
