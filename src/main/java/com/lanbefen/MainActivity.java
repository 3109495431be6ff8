/*
 * Main screen after login: it builds role-dependent tab pages, a header with user name, mobile
 * number, role and the RCH and DMR balances, and a scrolling notification line. Balances arrive
 * two ways: BalancePresenter calls back availableBalance, which also stores them in SessionData,
 * and local broadcasts reach BalanceReceiver, which is registered in onResume and unregistered in
 * onPause. setupViewPager and setupTabs repeat the same role checks, so each custom tab view lines
 * up with its page. Exiting takes a second back press within two seconds, which then opens the
 * device home screen.
 */
package com.lanbefen;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Typeface;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.drawerlayout.widget.DrawerLayout;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.tabs.TabLayout;
import com.lanbefen.home.HomeActivity;
import com.lanbefen.balance.BalancePresenter;
import com.lanbefen.balance.BalanceRequestCallbacks;
import com.lanbefen.balance.BalanceView;
import com.lanbefen.model.BalanceItem;
import com.lanbefen.model.NotificationItem;
import com.lanbefen.notification.NotificationApi;
import com.lanbefen.notification.NotificationListener;
import com.lanbefen.notification.NotificationPresenter;
import com.lanbefen.openUPI.OpenUPIActivity;
import com.lanbefen.ui.DistributorFragment;
import com.lanbefen.ui.HomeFragment;
import com.lanbefen.ui.BalanceTransferTabsFragment;
import com.lanbefen.ui.RechargeTabsFragment;
import com.lanbefen.ui.RechargeMoreFragment;
import com.lanbefen.userContent.ErrorMessages;
import com.lanbefen.userContent.SessionData;
import com.lanbefen.userContent.UserRoles;

import in.elneren.R;

import java.util.ArrayList;
import java.util.List;

public class MainActivity extends AppCompatActivity implements NotificationListener, BalanceView {
    ViewPager viewPager;
    ImageView upiButton;
    private TabLayout tabLayout;
    TextView balanceView;
    BroadcastReceiver balanceReceiver;
    Animation rotateAnimation;
    /**
     * Held so the delayed Runnable in refreshBalances can reach the activity for the network check
     * and the Toast.
     */
    Context context = this;
    NetworkChecker connectivityChecker = new NetworkChecker();
    TextView notificationView;
    TextView userName;
    TextView accountBalance;
    TextView dmrBalance;
    TextView mobileNo;
    TextView userType;
    ImageView refreshButton;
    /**
     * True only for the two seconds after a first back press; onBackPressed reads it to decide
     * whether to exit.
     */
    boolean backPressedOnce = false;
    NotificationApi notificationPresenter;
    Typeface typeface;
    BalanceRequestCallbacks balancePresenter;
    /**
     * A single filter kept for the whole activity and passed to registerReceiver on every resume.
     */
    IntentFilter intentFilter = new IntentFilter();

    /**
     * Replaces the default tabs made by setupWithViewPager with inflated views showing an icon
     * above the label. Tab counts per role (2, 3, 2) match the pages added in setupViewPager. If
     * getTabAt returns null because there are fewer tabs, the exception is caught and printed, and
     * later tabs keep their default look.
     */
    private void setupTabs() {
        try {
            TextView tabOne;
            TextView tabTwo;
            TextView tabThree;

            if (SessionData.role.equalsIgnoreCase(UserRoles.roleRetailer)) {
                // Retailer: Recharge | More
                tabOne = (TextView) LayoutInflater.from(this).inflate(R.layout.custom_tab, null);
                tabOne.setText("Recharge");
                tabOne.setTypeface(typeface);
                tabOne.setCompoundDrawablesWithIntrinsicBounds(0, R.mipmap.icon_mobile, 0, 0);

                tabLayout.getTabAt(0).setCustomView(tabOne);

                tabTwo = (TextView) LayoutInflater.from(this).inflate(R.layout.custom_tab, null);
                tabTwo.setText("More");
                tabTwo.setTypeface(typeface);
                tabTwo.setCompoundDrawablesWithIntrinsicBounds(0, R.mipmap.icon_more, 0, 0);
                tabLayout.getTabAt(1).setCustomView(tabTwo);

            } else if (SessionData.role.equalsIgnoreCase(UserRoles.roleAdmin) ||
                    SessionData.role.equalsIgnoreCase(UserRoles.roleDistributor)) {
                // Admin / Distributor: Home | Balance Tx | More
                tabOne = (TextView) LayoutInflater.from(this).inflate(R.layout.custom_tab, null);
                tabOne.setText("Home");
                tabOne.setTypeface(typeface);
                // Only this Home tab sets a text size (12); all other tabs keep the size from
                // custom_tab.
                tabOne.setTextSize(12);
                tabOne.setCompoundDrawablesWithIntrinsicBounds(0, R.mipmap.icon_home, 0, 0);
                tabLayout.getTabAt(0).setCustomView(tabOne);

                tabTwo = (TextView) LayoutInflater.from(this).inflate(R.layout.custom_tab, null);
                tabTwo.setText("Balance Tx");
                tabTwo.setTypeface(typeface);
                tabTwo.setCompoundDrawablesWithIntrinsicBounds(0, R.mipmap.icon_baltx, 0, 0);
                tabLayout.getTabAt(1).setCustomView(tabTwo);

                tabThree = (TextView) LayoutInflater.from(this).inflate(R.layout.custom_tab, null);
                tabThree.setText("More");
                tabThree.setTypeface(typeface);
                tabThree.setCompoundDrawablesWithIntrinsicBounds(0, R.mipmap.icon_more, 0, 0);
                tabLayout.getTabAt(2).setCustomView(tabThree);


            } else if (SessionData.role.equalsIgnoreCase(UserRoles.roleSuperDistributor)) {
                // Super Distributor: Balance Tx. | More
                tabOne = (TextView) LayoutInflater.from(this).inflate(R.layout.custom_tab, null);
                tabOne.setText("Balance Tx.");
                tabOne.setTypeface(typeface);
                tabOne.setCompoundDrawablesWithIntrinsicBounds(0, R.mipmap.icon_baltx, 0, 0);

                tabLayout.getTabAt(0).setCustomView(tabOne);

                tabTwo = (TextView) LayoutInflater.from(this).inflate(R.layout.custom_tab, null);
                tabTwo.setText("More");
                tabTwo.setTypeface(typeface);
                tabTwo.setCompoundDrawablesWithIntrinsicBounds(0, R.mipmap.icon_more, 0, 0);
                tabLayout.getTabAt(1).setCustomView(tabTwo);

            }
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    /**
     * Adds pages in the same role order used by setupTabs. A role matching no branch leaves the
     * adapter empty, so the pager shows no pages.
     */
    private void setupViewPager(ViewPager viewPager) {
        MainActivity.TabPagerAdapter adapter = new MainActivity.TabPagerAdapter(getSupportFragmentManager());
        if (SessionData.role.equalsIgnoreCase(UserRoles.roleRetailer)) {
            adapter.addFragment(new RechargeTabsFragment(), "Recharge");
            adapter.addFragment(new RechargeMoreFragment(), "More");
        } else if (SessionData.role.equalsIgnoreCase(UserRoles.roleAdmin) ||
                SessionData.role.equalsIgnoreCase(UserRoles.roleDistributor)) {
            adapter.addFragment(new HomeFragment(), "Home");
            adapter.addFragment(new BalanceTransferTabsFragment(), "Balance Tx.");
            adapter.addFragment(new DistributorFragment(), "More");
        } else if (SessionData.role.equalsIgnoreCase(UserRoles.roleSuperDistributor)) {
            adapter.addFragment(new BalanceTransferTabsFragment(), "Balance Tx.");
            adapter.addFragment(new DistributorFragment(),"More");
        }

        // Stops the pager from saving and restoring its own state along with its parent's state.
        viewPager.setSaveFromParentEnabled(false);
        viewPager.setAdapter(adapter);
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
// Inflate the menu; this adds items to the action bar if it is present.
        getMenuInflater().inflate(R.menu.main, menu);
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // The dashboard item opens HomeActivity, and returning true marks the event handled so the
        // default handling is skipped.
        if (item.getItemId() == R.id.action_dashboard) {
            startActivity(new Intent(this, HomeActivity.class));
            return true;
        }
        return super.onOptionsItemSelected(item);
    }

    public void refreshContent() {

    }




    @Override
    protected void onPause() {
        // Removes the receiver created in onResume, so balance and notification broadcasts only
        // reach this screen while it is in the foreground.
        LocalBroadcastManager.getInstance(this).unregisterReceiver(balanceReceiver);
        super.onPause();
    }

    @Override
    protected void onPostResume() {
        super.onPostResume();
        // Runs on every return to the foreground, so balances are fetched again after the first
        // fetch in onCreate.
        refreshBalances();
    }

    @Override
    protected void onRestart() {
        super.onRestart();
        refreshContent();
    }

    @Override
    protected void onResume() {
        // A new receiver is made on each resume because onPause unregisters the previous one.
        balanceReceiver = new BalanceReceiver();
        // Broadcasts must use one of these action strings to reach BalanceReceiver.
        intentFilter.addAction("BalanceReceive");
        intentFilter.addAction("ScrollNotification");
        LocalBroadcastManager.getInstance(this).registerReceiver(balanceReceiver, intentFilter);
        super.onResume();
        refreshContent();

    }

    public void updateBalance() {
        // The view is looked up on every call and filled from SessionData, not from the latest
        // callback values.
        balanceView = findViewById(R.id.txtBalance);
        balanceView.setText("RCH : ₹ " + SessionData.rchBalance + "\nDMR : ₹ " + SessionData.dmrBalance);
    }

    /**
     * Shows placeholders and spins the refresh icon, then after 2000 ms checks the network. It
     * fetches only if online, else it shows a Toast. The new values arrive later through
     * availableBalance.
     */
    public void refreshBalances() {
        accountBalance.setText("RCH: __.__");
        dmrBalance.setText("DMR: __.__");
        rotateAnimation = AnimationUtils.loadAnimation(this, R.anim.rotate);
        refreshButton.startAnimation(rotateAnimation);

        new Handler().postDelayed(new Runnable() {
            public void run() {
                if (connectivityChecker.isNetworkAvailable(context)) {
                    balancePresenter.fetchBalance();
                } else {
                    Toast.makeText(context, ErrorMessages.msgNoInternet, Toast.LENGTH_SHORT).show();
                }
            }
        }, 2000);
    }

    @Override
    public void onNotificationsLoaded(ArrayList<NotificationItem> items) {
        // Each item overwrites the same view, so the text ends as the last item's message. An
        // empty list leaves the current text unchanged.
        for (NotificationItem item : items) {
            try {
                String msg = String.valueOf(item.getMessage());
                notificationView.setText(msg);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    @Override
    public void availableBalance(ArrayList<BalanceItem> items) {
        // As with notifications, the last item wins. Writing to SessionData lets other screens,
        // such as the help toolbar, show these values.
        for (BalanceItem item : items) {
            try {
                SessionData.rchBalance = item.getRchBalance();
                SessionData.dmrBalance = item.getDmrBalance();
                accountBalance.setText("RCH : ₹ " + item.getRchBalance());
                dmrBalance.setText("DMR : ₹ " + item.getDmrBalance());
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    @Override
    public void onBackPressed() {
        DrawerLayout drawer = findViewById(R.id.drawer_layout);
        // An open drawer takes the back press first and is closed instead of counting toward exit.
        if (drawer.isDrawerOpen(Gravity.START)) {
            drawer.closeDrawer(Gravity.START);
        } else {

            // Reached only if back was pressed again within 2000 ms of the first press. The
            // home-screen intent and finish then send the app to the background.
            if (backPressedOnce) {
                super.onBackPressed();
                Intent intent = new Intent(Intent.ACTION_MAIN);
                intent.addCategory(Intent.CATEGORY_HOME);
                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                startActivity(intent);
                finish();
                return;
            }

            backPressedOnce = true;
            Toast.makeText(this, "Please click BACK again to exit", Toast.LENGTH_SHORT).show();
            // Clears the flag after 2000 ms, so a later single press shows the Toast again instead
            // of exiting.
            new Handler().postDelayed(new Runnable() {
                @Override
                public void run() {
                    backPressedOnce = false;
                }
            }, 2000);
        }
    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);
        viewPager = findViewById(R.id.viewpager);
        upiButton = findViewById(R.id.btnPG);
        // Pages must exist before tabLayout.setupWithViewPager below, which creates one tab per
        // adapter page.
        setupViewPager(viewPager);
        balancePresenter = new BalancePresenter(this);
        // Starts a balance fetch at once; onPostResume triggers another through refreshBalances.
        balancePresenter.fetchBalance();
        notificationPresenter = new NotificationPresenter(this);

// Set a Toolbar to replace the ActionBar.
        Toolbar toolbar = findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);

        // Loaded before setupTabs runs, since every custom tab view takes this typeface.
        typeface = Typeface.createFromAsset(this.getAssets(), "font/Muli.ttf");
        userName = findViewById(R.id.txtUserName);
        mobileNo = findViewById(R.id.txtMobileNo);
        accountBalance = findViewById(R.id.txtAccountBalance);
        dmrBalance = findViewById(R.id.txtDMRBalance);
        userType = findViewById(R.id.txtUserType);
        refreshButton = findViewById(R.id.btnRefresh);

        userName.setText(SessionData.userName + "(" + SessionData.role + ")");
//to make marquee text
        userName.setSelected(true);
        userName.setEllipsize(TextUtils.TruncateAt.MARQUEE);
        userName.setSingleLine(true);

        notificationPresenter = new NotificationPresenter(this);
        notificationView = findViewById(R.id.txtNotification);
        notificationView.setSelected(true);
        notificationView.setEllipsize(TextUtils.TruncateAt.MARQUEE);
        notificationView.setSingleLine(true);
        // The result arrives through onNotificationsLoaded, which writes into notificationView.
        notificationPresenter.fetchNotifications();

        mobileNo.setText(SessionData.mobile);
        userType.setText("(" + SessionData.role + ")");
        userName.setTypeface(typeface);
        userType.setTypeface(typeface);
        mobileNo.setTypeface(typeface);

        notificationView = findViewById(R.id.txtNotification);
        notificationView.setSelected(true);
        notificationView.setEllipsize(TextUtils.TruncateAt.MARQUEE);
        notificationView.setSelected(true);

        tabLayout = findViewById(R.id.tabs);
        tabLayout.setupWithViewPager(viewPager);
        // Must follow setupWithViewPager, because it reaches tabs by index and those tabs exist
        // only once the pager is attached.
        setupTabs();


        refreshButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Same flow as refreshBalances, except that it skips the network check and its
                // Toast and always calls fetchBalance after 2000 ms.
                accountBalance.setText("RCH: __.__");
                dmrBalance.setText("DMR:__.__");
                Animation animation = AnimationUtils.loadAnimation(MainActivity.this, R.anim.rotate);
                refreshButton.startAnimation(animation);

                Handler handler = new Handler();
                handler.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        balancePresenter.fetchBalance();
                    }
                }, 2000);
            }
        });

        upiButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Opens OpenUPIActivity; no extras are passed.
                Intent intent = new Intent(MainActivity.this, OpenUPIActivity.class);
                startActivity(intent);
            }
        });

    }

    /**
     * Keeps two parallel lists in which index i of each describes the same page. Only addFragment
     * adds to them, so they always have equal length.
     */
    class TabPagerAdapter extends FragmentPagerAdapter {

        private final List<Fragment> fragments = new ArrayList<>();
        private final List<String> titles = new ArrayList<>();

        public TabPagerAdapter(FragmentManager fm) {
            super(fm);
        }

        public void addFragment(Fragment fragment, String title) {
            fragments.add(fragment);
            titles.add(title);
        }

        @Override
        public Fragment getItem(int position) {
            // A position at or beyond getCount throws from the list lookup.
            return fragments.get(position);
        }

        @Override
        public int getCount() {
            return fragments.size();
        }

        @Override
        public CharSequence getPageTitle(int position) {
            return titles.get(position);
        }
    }

    public class BalanceReceiver extends BroadcastReceiver {

        @Override
        public void onReceive(Context context, Intent intent) {
            // "ScrollNotification" broadcasts replace the marquee text with the extra stored under
            // that same key and stop there. Any other registered action is treated as a balance
            // update.
            if (intent.getAction().equals("ScrollNotification")) {
                notificationView.setText(intent.getStringExtra("ScrollNotification"));
                return;
            }
            // Fills only the two header views; unlike availableBalance, it does not store the
            // values in SessionData.
            String balance = intent.getStringExtra("balance");
            String dmrBalance = intent.getStringExtra("dmrBalance");
            MainActivity.this.accountBalance.setText("RCH : ₹ " + balance);
            MainActivity.this.dmrBalance.setText("DMT : ₹ " + dmrBalance);
        }
    }
}
