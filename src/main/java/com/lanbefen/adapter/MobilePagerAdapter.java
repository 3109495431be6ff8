/*
 * Maps each ViewPager position to a new PlansFragment carrying one key from PLANS. The count is
 * the array length, so adding or reordering keys changes the tabs.
 */
package com.lanbefen.adapter;

import android.os.Bundle;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentStatePagerAdapter;

import com.lanbefen.browsPlan.PlansFragment;

/**
 * The nine mobile plan pages, in the tab order of BrowsePlansActivity. Each page is a
 * PlansFragment whose "plans" argument names its list.
 */
public class MobilePagerAdapter extends FragmentStatePagerAdapter {

    /**
     * The keys go to PlansFragment as written, mixed case included. Position 0 gives "full" and
     * position 8 gives "FRC".
     */
    private static final String[] PLANS = {"full", "top", "2g", "3g", "RATECUTTER", "SMS", "Romaing", "COMBO", "FRC"};

    public MobilePagerAdapter(FragmentManager fm) {
        super(fm);
    }

    @Override
    public Fragment getItem(int position) {
        Bundle arguments = new Bundle();
        arguments.putString("plans", PLANS[position]);
        PlansFragment fragment = new PlansFragment();
        fragment.setArguments(arguments);
        return fragment;
    }

    @Override
    public int getCount() {
        return PLANS.length;
    }
}
