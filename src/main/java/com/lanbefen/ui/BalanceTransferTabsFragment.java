/*
 * Builds a tabbed pager whose pages depend on SessionData.role. Admin or distributor get Balance
 * Transfer and Add User, super distributor or FOS get Balance Transfer only, and any other role
 * gets an empty pager. onCreateView sets the adapter first, links the TabLayout to the pager, and
 * only then styles the tabs with custom views, because setupWithViewPager creates the tabs that
 * setupTabs reads. SessionData.role must be set before the view is created, since every check
 * calls equalsIgnoreCase on it.
 */
package com.lanbefen.ui;

import android.graphics.Typeface;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.tabs.TabLayout;
import com.lanbefen.adapter.TabPagerAdapter;
import com.lanbefen.balanceTransfer.BalanceTransferFragment;
import com.lanbefen.userActivation.ActivationFragment;
import com.lanbefen.userContent.SessionData;
import com.lanbefen.userContent.UserRoles;

import in.elneren.R;

public class BalanceTransferTabsFragment extends Fragment {

  TabLayout tabLayout;
  Typeface typeface;

  @Override
  public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
    View view = inflater.inflate(R.layout.fragment_recharge, container, false);
    // Loaded from the app assets each time the view is created; createFromAsset throws if the font
    // file is missing.
    typeface = Typeface.createFromAsset(getActivity().getAssets(), "font/Muli.ttf");
    ViewPager viewPager = view.findViewById(R.id.viewpagerrecharge);
    setupViewPager(viewPager);
    // Keeps the soft keyboard hidden when the screen opens.
    getActivity().getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_HIDDEN);
    tabLayout = view.findViewById(R.id.tabs_recharge);
    tabLayout.setupWithViewPager(viewPager);
    setupTabs();
    return view;
  }

  private void setupTabs() {
    // These checks must stay in step with setupViewPager. getTabAt(1) is null when only one page
    // exists, and setCustomView on it would throw.
    if (SessionData.role.equalsIgnoreCase(UserRoles.roleAdmin) || SessionData.role.equalsIgnoreCase(UserRoles.roleDistributor)) {
      TextView tabOne = (TextView) LayoutInflater.from(getActivity()).inflate(R.layout.custom_tab, null);
      tabOne.setText("Balance Transfer");
      tabOne.setTypeface(typeface);
      tabOne.setTextColor(getResources().getColor(R.color.blue));
      // The plain setTextSize(float) takes scaled pixels, so 12 follows the user's font scale.
      tabOne.setTextSize(12);
      tabLayout.getTabAt(0).setCustomView(tabOne);
      TextView tabTwo = (TextView) LayoutInflater.from(getContext()).inflate(R.layout.custom_tab, null);
      tabTwo.setText("Add User");
      tabTwo.setTypeface(typeface);
      tabTwo.setTextColor(getResources().getColor(R.color.blue));
      tabTwo.setTextSize(12);
      tabLayout.getTabAt(1).setCustomView(tabTwo);
    } else {
      if (SessionData.role.equalsIgnoreCase(UserRoles.roleSuperDistributor) || SessionData.role.equalsIgnoreCase(UserRoles.roleFos)) {
        TextView tabOne = (TextView) LayoutInflater.from(getActivity()).inflate(R.layout.custom_tab, null);
        tabOne.setText("Balance Transfer");
        tabOne.setTypeface(typeface);
        tabOne.setTextColor(getResources().getColor(R.color.blue));
        tabOne.setTextSize(12);
        tabLayout.getTabAt(0).setCustomView(tabOne);
      }
    }
  }

  private void setupViewPager(ViewPager viewPager) {
    // The child fragment manager ties the pages to this fragment rather than to the activity.
    TabPagerAdapter adapter = new TabPagerAdapter(getChildFragmentManager());
    if (SessionData.role.equalsIgnoreCase(UserRoles.roleAdmin) || SessionData.role.equalsIgnoreCase(UserRoles.roleDistributor)) {
      adapter.addFragment(new BalanceTransferFragment(), "Balance Transfer");
      adapter.addFragment(new ActivationFragment(), "Add User");
    } else {
      // Other roles add no page, so the pager and its tabs stay empty.
      if (SessionData.role.equalsIgnoreCase(UserRoles.roleSuperDistributor) || SessionData.role.equalsIgnoreCase(UserRoles.roleFos)) {
        adapter.addFragment(new BalanceTransferFragment(), "Balance Transfer");
      }
    }

    viewPager.setAdapter(adapter);
  }
}
