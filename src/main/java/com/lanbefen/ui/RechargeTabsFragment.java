/*
 * Builds the retailer recharge tab. It inflates fragment_recharge and fills a TabPagerAdapter with
 * the prepaid, DTH, postpaid and electricity fragments. It hands the adapter to the ViewPager, and
 * the TabLayout is then linked to the pager so that its tabs take their titles from the adapter.
 */
package com.lanbefen.ui;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.tabs.TabLayout;
import com.lanbefen.adapter.TabPagerAdapter;
import com.lanbefen.recharge.electricity.ElectricityFragment;
import com.lanbefen.recharge.fragment.DthRechargeFragment;
import com.lanbefen.recharge.fragment.PostpaidRechargeFragment;
import com.lanbefen.recharge.fragment.PrepaidFragment;

import in.elneren.R;

/**
 * Retailer "Recharge" tab: the prepaid, DTH, postpaid and electricity screens as inner tabs.
 * Those fragments reach MainActivity through getActivity(), so this tab must stay in it.
 */
public class RechargeTabsFragment extends Fragment {

  @Override
  public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
    View view = inflater.inflate(R.layout.fragment_recharge, container, false);
    ViewPager viewPager = view.findViewById(R.id.viewpagerrecharge);
    // The child fragment manager ties the inner pages to this fragment's lifecycle rather than the
    // activity's, so the pages go away with this tab.
    TabPagerAdapter adapter = new TabPagerAdapter(getChildFragmentManager());
    // The order of adding is the page order: page 0 is Prepaid and page 3 is Electricity.
    adapter.addFragment(new PrepaidFragment(), "Prepaid");
    adapter.addFragment(new DthRechargeFragment(), "DTH");
    adapter.addFragment(new PostpaidRechargeFragment(), "Postpaid");
    adapter.addFragment(new ElectricityFragment(), "Electricity");
    viewPager.setAdapter(adapter);
    TabLayout tabLayout = view.findViewById(R.id.tabs_recharge);
    // Runs after setAdapter, so the four tabs are built from the adapter's titles straight away.
    tabLayout.setupWithViewPager(viewPager);
    return view;
  }
}
