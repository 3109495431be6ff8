/*
 * Adds nothing to ArrayAdapter. The resource must be a layout whose root is a TextView, and the
 * given list is the one the adapter filters and shows.
 */
package com.lanbefen.adapter;

import android.content.Context;
import android.widget.ArrayAdapter;

import com.lanbefen.model.DownLineMember;

import java.util.ArrayList;

/**
 * Member suggestions for the AutoCompleteTextViews. The row layout is a single TextView showing
 * DownLineMember.toString(), which is also the text matched while typing.
 */
public class AutocompleteTextAdapter extends ArrayAdapter<DownLineMember> {

    public AutocompleteTextAdapter(Context context, int resource, ArrayList<DownLineMember> members) {
        super(context, resource, members);
    }
}
