/*
 * Reuses or inflates adapter_plan_item for each MobilePlan and writes its amount, description and
 * validity. On a tap it finishes the hosting activity, returning the plan's amount and description
 * as the result. The 0 layout given to ArrayAdapter is not used by this getView.
 */
package com.lanbefen.adapter;

import android.app.Activity;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.TextView;

import com.lanbefen.model.MobilePlan;

import in.elneren.R;

import java.util.List;

/**
 * Mobile plan rows of a plan page. Tapping one returns its "amount" and "desc" to the screen that opened
 * BrowsePlansActivity and closes it.
 */
public class MobilePlanAdapter extends ArrayAdapter<MobilePlan> {
    private Activity activity;

    public MobilePlanAdapter(Activity activity, List<MobilePlan> plans) {
        super(activity, 0, plans);
        this.activity = activity;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // convertView comes from a row of this same list, so it already has the plan layout and
        // only needs its text rewritten.
        View view = convertView != null ? convertView : LayoutInflater.from(activity).inflate(R.layout.adapter_plan_item, parent, false);
        final MobilePlan plan = getItem(position);
        ((TextView) view.findViewById(R.id.txtAmount)).setText(plan.getAmount());
        ((TextView) view.findViewById(R.id.txtDesc)).setText(plan.getDescription());
        ((TextView) view.findViewById(R.id.txtValidity)).setText(plan.getValidity());
        // A new listener is set on each call and captures this position's plan, so a recycled row
        // never returns an earlier plan.
        view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent();
                intent.putExtra("amount", plan.getAmount());
                intent.putExtra("desc", plan.getDescription());
                activity.setResult(Activity.RESULT_OK, intent);
                activity.finish();
            }
        });
        return view;
    }
}
