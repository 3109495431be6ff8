/*
 * Reuses DthPlanAdapter unchanged, so add-on rows bind and return their amount and description the
 * same way plan rows do.
 */
package com.lanbefen.adapter;

import android.app.Activity;

import com.lanbefen.model.AddOnPack;

import java.util.List;

/**
 * DTH add-on pack rows of a plan page: the same rows as DthPlanAdapter's.
 */
public class AddOnAdapter extends DthPlanAdapter<AddOnPack> {

    public AddOnAdapter(Activity activity, List<AddOnPack> plans) {
        super(activity, plans);
    }
}
