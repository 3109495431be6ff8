/*
 * Generic over any DthPlan subtype, so plan lists and add-on lists share one row view. getView
 * reuses or inflates adapter_plan_item and fills in the name, amount, description and validity. It
 * then sets a click listener that finishes the hosting activity with the chosen plan as its
 * result. The resource id 0 given to ArrayAdapter is not used by this getView, which inflates its
 * own layout.
 */
package com.lanbefen.adapter;

import android.app.Activity;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.TextView;

import com.lanbefen.model.DthPlan;

import in.elneren.R;

import java.util.List;

/**
 * DTH plan rows (and add-on pack rows, see AddOnAdapter) of a plan page. Tapping one returns its "amount" and
 * "desc" to the screen that opened BrowsePlansActivity and closes it.
 */
public class DthPlanAdapter<T extends DthPlan> extends ArrayAdapter<T> {
    private Activity activity;

    public DthPlanAdapter(Activity activity, List<T> plans) {
        super(activity, 0, plans);
        this.activity = activity;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        View view = convertView != null ? convertView : LayoutInflater.from(activity).inflate(R.layout.adapter_plan_item, parent, false);
        final T plan = getItem(position);
        TextView planName = view.findViewById(R.id.txtPlanName);
        // Made visible on every bind. MobilePlanAdapter uses the same layout and never touches
        // this view.
        planName.setVisibility(View.VISIBLE);
        planName.setText(plan.getPlanName());
        ((TextView) view.findViewById(R.id.txtAmount)).setText(plan.getAmount());
        ((TextView) view.findViewById(R.id.txtDesc)).setText(plan.getDescription());
        ((TextView) view.findViewById(R.id.txtValidity)).setText(plan.getValidity());
        // Replaced on each getView, so a recycled row returns the plan it now shows.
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
