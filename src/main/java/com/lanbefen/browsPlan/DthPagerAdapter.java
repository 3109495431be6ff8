/*
 * Creates a new PlansFragment for each pager position and passes that page's title as the "plans"
 * argument. getCount uses the length of PLANS, so the page count always matches the number of
 * titles.
 */
package com.lanbefen.browsPlan;

import android.os.Bundle;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentStatePagerAdapter;

/**
 * The two DTH plan pages, in the tab order of BrowsePlansActivity. Each page is a PlansFragment
 * whose "plans" argument names its list.
 */
public class DthPagerAdapter extends FragmentStatePagerAdapter {

    /**
     * Position is the array index: 0 gives "Add-On Pack" and 1 gives "Plans", and the fragment
     * gets these exact strings.
     */
    private static final String[] PLANS = {"Add-On Pack", "Plans"};

    public DthPagerAdapter(FragmentManager fm) {
        super(fm);
    }

    @Override
    public Fragment getItem(int position) {
        // The title goes in the arguments Bundle, which the fragment keeps when
        // FragmentStatePagerAdapter saves and restores its pages.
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
