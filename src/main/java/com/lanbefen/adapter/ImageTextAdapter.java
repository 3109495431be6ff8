/*
 * Supplies a spinner with one row per OperatorItem, each inflated from the layout id passed in,
 * with the item's icon in R.id.img and its name in R.id.txt. The open drop-down list reuses the
 * same rows as the closed spinner.
 */
package com.lanbefen.adapter;

import android.app.Activity;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.lanbefen.recharge.OperatorItem;

import in.elneren.R;

import java.util.ArrayList;

/*
 * Spinner adapter showing an icon and a label for each item
 * */
public class ImageTextAdapter extends ArrayAdapter<OperatorItem> {
    ArrayList<OperatorItem> items;
    LayoutInflater inflater;
    int layoutResId;

    /**
     * resource is the row layout that getView inflates, while textViewResourceId is only handed on
     * to ArrayAdapter.
     */
    public ImageTextAdapter(Activity context, int resource, int textViewResourceId,ArrayList<OperatorItem> list) {
        super(context,textViewResourceId,list);
        items=list;
        inflater = (LayoutInflater)context.
                getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        layoutResId=resource;
    }

    @Override
    public View getDropDownView(int position, View convertView, ViewGroup parent) {
        return getView(position, convertView, parent);
    }


    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        View view;

        // Each call inflates a new row, and convertView is not read.
        view = inflater.inflate(layoutResId, parent, false);

        ImageView imgview = view.findViewById(R.id.img);
        imgview.setImageResource(items.get(position).getIcon());

        TextView textview = view.findViewById(R.id.txt);
        textview.setText(items.get(position).getName());

        return view;
    }
}
