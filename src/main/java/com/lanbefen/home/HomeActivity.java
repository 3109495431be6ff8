/*
 * Main screen after login. It builds a role-dependent single-page tab pager, a navigation drawer
 * whose items open other activities, and a toolbar showing the balance and a scrolling
 * notification. onCreate wires all of this and starts the balance and notification presenters,
 * which report back through availableBalance and onNotificationsLoaded; those write into the text
 * views that onCreate looked up. SessionData.role decides which page, tab label and drawer items
 * appear. Each return to the foreground schedules another balance fetch after a two-second delay.
 * The back key and the drawer's logout item both open a confirm dialog that sends the user to the
 * device home screen and finishes this activity.
 */
package com.lanbefen.home;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.Typeface;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.os.Handler;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuItem;
import android.view.SubMenu;
import android.view.View;
import android.view.Window;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.ActionBarDrawerToggle;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.drawerlayout.widget.DrawerLayout;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentStatePagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.navigation.NavigationView;
import com.google.android.material.tabs.TabLayout;
import com.lanbefen.CustomTypefaceSpan;
import com.lanbefen.HelpActivity;
import com.lanbefen.NetworkChecker;
import com.lanbefen.balance.BalancePresenter;
import com.lanbefen.balance.BalanceRequestCallbacks;
import com.lanbefen.balance.BalanceView;
import com.lanbefen.balanceTransfer.BalanceReverseActivity;
import com.lanbefen.changePassword.ChangePasswordActivity;
import com.lanbefen.downlinelist.DownlineListActivity;
import com.lanbefen.model.BalanceItem;
import com.lanbefen.model.NotificationItem;
import com.lanbefen.notification.NotificationApi;
import com.lanbefen.notification.NotificationListener;
import com.lanbefen.notification.NotificationPresenter;
import com.lanbefen.report.balanceReport.BalanceReportActivity;
import com.lanbefen.report.commissionStructure.ComissionStructure;
import com.lanbefen.report.dayReport.DayReportActivity;
import com.lanbefen.report.lastTransaction.LastTransactionActivity;
import com.lanbefen.report.searchMobile.SearchNumberActivity;
import com.lanbefen.report.stockReport.StockReportActivity;
import com.lanbefen.stockRequest.StockRequestActivity;
import com.lanbefen.userContent.ErrorMessages;
import com.lanbefen.userContent.SessionData;
import com.lanbefen.userContent.UserProfile;
import com.lanbefen.userContent.UserRoles;

import in.elneren.R;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

/**
 * Implements BalanceView and NotificationListener so the presenters created in onCreate can call
 * back into it, and handles drawer item clicks itself.
 */
public class HomeActivity extends AppCompatActivity implements BalanceView, NotificationListener,
        NavigationView.OnNavigationItemSelectedListener {

    /**
     * Holds the activity as a Context so anonymous listeners and presenter callbacks can use it
     * without writing HomeActivity.this.
     */
    Context context = this;
    /**
     * Toolbar and drawer-header views are filled from SessionData and from presenter callbacks;
     * all are assigned in onCreate.
     */
    TextView toolbarBalance, headerBalance, headerMobile, headerUsername,notificationText;
    /**
     * Balance presenter: fetchBalance is called once in onCreate and again by refreshBalance after
     * each resume.
     */
    BalanceRequestCallbacks balanceRefresher;
    ViewPager viewPager;
    private TabLayout tabLayout;
    NetworkChecker networkChecker = new NetworkChecker();
    Typeface typeface;
    /**
     * Holds the last values read in availableBalance; these are boxed Doubles, so they stay null
     * until the first balance callback arrives.
     */
    Double rechargeBalance;
    Double dmrBalance;
    NavigationView navigationView;
    /**
     * Notification presenter whose results arrive in onNotificationsLoaded.
     */
    NotificationApi notificationPresenter;

    /**
     * Builds the logout confirmation from the shared confirm_dialog layout and hides its close
     * icon, so only Yes or No can dismiss it; setCancelable(false) also ignores back presses and
     * outside taps.
     */
    private void showLogoutDialog() {
        Dialog dialog = new Dialog(context, R.style.transparentBackground);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setCancelable(false);
        dialog.setContentView(R.layout.confirm_dialog);
        // The transparent window background lets the layout's own shape show instead of the
        // default dialog frame.
        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        TextView dialogText = dialog.findViewById(R.id.text_dialog);
        TextView dialogTitle = dialog.findViewById(R.id.a);
        dialogText.setText("                    Are you sure to Logout?                    ");
        Button yesButton = dialog.findViewById(R.id.btn_dialog);
        Button noButton = dialog.findViewById(R.id.btncancel);
        ImageView closeButton = dialog.findViewById(R.id.btnClose);
        closeButton.setVisibility(View.GONE);

        yesButton.setText("Yes");
        noButton.setText("No");

        yesButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Yes dismisses the dialog first, then launches the launcher's home screen in a
                // new task and finishes this activity so it leaves the back stack.
                dialog.dismiss();
                Intent intent = new Intent(Intent.ACTION_MAIN);
                intent.addCategory(Intent.CATEGORY_HOME);
                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                startActivity(intent);
                finish();
            }
        });

        noButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dialog.dismiss();
            }
        });

        dialog.show();
    }

    /**
     * Replaces the first tab's plain title with an inflated custom view whose text and top icon
     * depend on the role, matched case-insensitively. Any role outside these branches returns
     * early and keeps the plain title from setupViewPager, which also avoids calling getTabAt(0)
     * when the adapter is empty.
     */
    private void setupTabs() {
        View custom_tab = null;
        if (SessionData.role.equalsIgnoreCase(UserRoles.roleRetailer)) {
            // The casts that follow assume the root view of custom_tab is a TextView.
            custom_tab = LayoutInflater.from(this).inflate(R.layout.custom_tab, null);
            ((TextView) custom_tab).setText("Recharge");
            ((TextView) custom_tab).setTypeface(typeface);
            ((TextView) custom_tab).setCompoundDrawablesWithIntrinsicBounds(0, R.mipmap.icon_mobile, 0, 0);
        } else if (SessionData.role.equalsIgnoreCase(UserRoles.roleAdmin) || SessionData.role.equalsIgnoreCase(UserRoles.roleDistributor)) {
            custom_tab = LayoutInflater.from(this).inflate(R.layout.custom_tab, null);
            ((TextView) custom_tab).setText("Home");
            ((TextView) custom_tab).setTypeface(typeface);
            ((TextView) custom_tab).setCompoundDrawablesWithIntrinsicBounds(0, R.mipmap.icon_home, 0, 0);
        } else if (SessionData.role.equalsIgnoreCase(UserRoles.roleSuperDistributor)) {
            custom_tab = LayoutInflater.from(this).inflate(R.layout.custom_tab, null);
            ((TextView) custom_tab).setText("Balance Tx.");
            ((TextView) custom_tab).setTypeface(typeface);
            ((TextView) custom_tab).setCompoundDrawablesWithIntrinsicBounds(0, R.mipmap.icon_baltx, 0, 0);
        } else {
            return;
        }
        // Tab 0 exists here because setupViewPager added exactly one page for each role that
        // reaches this line.
        tabLayout.getTabAt(0).setCustomView(custom_tab);
    }

    /**
     * Adds exactly one page chosen by role: the dashboard for retailers, or a
     * BalanceReportFragment with a role-specific title for the other listed roles. A role matching
     * none of these leaves the adapter empty, so the pager and tabs show nothing.
     */
    private void setupViewPager(ViewPager viewPager) {
        TabPagerAdapter adapter = new TabPagerAdapter(getSupportFragmentManager());
        if (SessionData.role.equalsIgnoreCase(UserRoles.roleRetailer)) {
            adapter.addFragment(new DashboardFragment(), "Recharge");
        } else if (SessionData.role.equalsIgnoreCase(UserRoles.roleAdmin) || SessionData.role.equalsIgnoreCase(UserRoles.roleDistributor)) {
            adapter.addFragment(new BalanceReportFragment(), "Home");
        } else if (SessionData.role.equalsIgnoreCase(UserRoles.roleSuperDistributor) || SessionData.role.equalsIgnoreCase(UserRoles.roleFos)) {
            adapter.addFragment(new BalanceReportFragment(), "Balance Tx.");
        }

        // Stops the pager from restoring its saved state along with the parent view hierarchy, so
        // its pages come from the adapter built here.
        viewPager.setSaveFromParentEnabled(false);
        // Fragments are added before setAdapter, so the page count is already final when the pager
        // first reads it.
        viewPager.setAdapter(adapter);
    }

    /**
     * Loads the typeface from assets on every call and spans it over the whole title; the format
     * call yields the path font/orkney_regular.ttf. INCLUSIVE_INCLUSIVE makes text inserted at
     * either end pick up the font too.
     */
    private void applyMenuFont(MenuItem mi) {
        Typeface font = Typeface.createFromAsset(context.getApplicationContext().getAssets(),
                String.format(Locale.US, "font/%s", "orkney_regular.ttf"));
        SpannableString mNewTitle = new SpannableString(mi.getTitle());
        mNewTitle.setSpan(new CustomTypefaceSpan("", font), 0, mNewTitle.length(), Spanned.SPAN_INCLUSIVE_INCLUSIVE);
        mi.setTitle(mNewTitle);
    }

    /**
     * Hides the soft keyboard only when some view has focus, because the window token comes from
     * that view.
     */
    public void hideKeyboard() {
        View view = getCurrentFocus();
        if (view != null) {
            ((InputMethodManager) getSystemService(INPUT_METHOD_SERVICE)).hideSoftInputFromWindow(view.getWindowToken(), 0);
        }
    }

    /**
     * Waits 2000 ms on a Handler bound to the calling thread's looper. It then fetches the balance
     * if the network is up, or shows a no-internet toast if not; the result arrives later in
     * availableBalance. onPostResume calls this, so each return to the foreground triggers one
     * delayed fetch.
     */
    public void refreshBalance() {
        Animation rotation = AnimationUtils.loadAnimation(this, R.anim.rotate);
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                if (networkChecker.isNetworkAvailable(context)) {
                    balanceRefresher.fetchBalance();
                } else {
                    Toast.makeText(context, ErrorMessages.msgNoInternet, Toast.LENGTH_SHORT).show();
                }
            }
        }, 2000);
    }

    /**
     * Maps each drawer item id to an activity. Ids with no activity fall into the last branch,
     * where logout opens its confirmation and every other id just closes the drawer. Both paths
     * return true, marking the item as handled.
     */
    @Override
    public boolean onNavigationItemSelected(MenuItem item) {
        Intent i;

        int id = item.getItemId();

        if (id == R.id.nav_dayreport) {
            i = new Intent(context, DayReportActivity.class);
        } else if (id == R.id.nav_searchnumber) {
            i = new Intent(context, SearchNumberActivity.class);
        } else if (id == R.id.nav_stockrequest) {
            i = new Intent(context, StockRequestActivity.class);
        } else if (id == R.id.nav_changepassword) {
            i = new Intent(context, ChangePasswordActivity.class);
        } else if (id == R.id.nav_balancereverse) {
            i = new Intent(context, BalanceReverseActivity.class);
        } else if (id == R.id.nav_commissionstructure) {
            i = new Intent(context, ComissionStructure.class);
        } else if (id == R.id.nav_downline) {
            i = new Intent(context, DownlineListActivity.class);
        } else if (id == R.id.nav_lasttenreport) {
            i = new Intent(context, LastTransactionActivity.class);
        } else if (id == R.id.nav_stockReport) {
            i = new Intent(context, StockReportActivity.class);
        } else if (id == R.id.nav_balancetransferreport) {
            i = new Intent(context, BalanceReportActivity.class);
        } else if (id == R.id.nav_help) {
            i = new Intent(context, HelpActivity.class);
        } else if (id == R.id.nav_userprofile) {
            i = new Intent(context, UserProfile.class);
        } else {
            if (id == R.id.nav_logout) {
                showLogoutDialog();
            }
            DrawerLayout drawer = findViewById(R.id.drawer_layout);
            drawer.closeDrawer(Gravity.START);
            return true;
        }
        startActivity(i);
        // Applies a slide transition to the newly started screen.
        overridePendingTransition(R.anim.left_to_right, R.anim.right_to_left);
        // Closing the drawer after starting the activity means it is shut when the user comes
        // back.
        DrawerLayout drawer = findViewById(R.id.drawer_layout);
        drawer.closeDrawer(Gravity.START);
        return true;
    }

    /**
     * Each item overwrites the shown balance, so with several items the last one wins, and an
     * empty list leaves the views unchanged. For a recharge balance of 150.5, both the toolbar and
     * the header read RECH BAL :₹ 150.5; a null value prints as null.
     */
    @Override
    public void availableBalance(ArrayList<BalanceItem> balance) {
        for (BalanceItem balanceItem : balance) {
            // An exception from one item is printed, and the loop moves on to the next item.
            try {
                rechargeBalance = balanceItem.getRchBalance();
                dmrBalance = balanceItem.getDmrBalance();

                toolbarBalance.setText("RECH BAL :₹ " + rechargeBalance);
                headerBalance.setText("RECH BAL :₹ " + rechargeBalance);
                rechargeBalance.toString();
                dmrBalance.toString();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Does not call super, so back never closes the screen by itself; it shows a logout
     * confirmation built from the same dialog layout instead.
     */
    @Override
    public void onBackPressed() {
        final Dialog dialog = new Dialog(HomeActivity.this, R.style.transparentBackground);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setCancelable(false);
        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        dialog.setContentView(R.layout.confirm_dialog);
        TextView text = dialog.findViewById(R.id.text_dialog);
        text.setText(String.format("            Do you want to logout ?             "));
        Button btnDialog = dialog.findViewById(R.id.btn_dialog);
        btnDialog.setText("Yes");
        Button btnCancel = dialog.findViewById(R.id.btncancel);
        btnCancel.setText("No");
        btnDialog.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Follows the same exit path as the logout dialog: go to the home screen in a new
                // task, finish this activity and apply the slide transition.
                Intent intent = new Intent(Intent.ACTION_MAIN);
                intent.addCategory(Intent.CATEGORY_HOME);
                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                startActivity(intent);
                finish();
                overridePendingTransition(R.anim.left_to_right, R.anim.right_to_left);
                dialog.dismiss();
            }
        });
        btnCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });

        dialog.show();
    }

    /**
     * Order matters here: the pager gets its adapter before tabLayout.setupWithViewPager, and
     * setupTabs runs after that call so tab 0 exists.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_home);
        navigationView = findViewById(R.id.nav_view);
        Menu menu = navigationView.getMenu();
        // Applies the menu font to every top-level item and to each item of any non-empty submenu.
        for (int i = 0; i < menu.size(); i++) {
            MenuItem menuItem = menu.getItem(i);
            SubMenu subMenu = menuItem.getSubMenu();
            if (subMenu != null && subMenu.size() > 0) {
                for (int j = 0; j < subMenu.size(); j++) {
                    MenuItem subMenuItem = subMenu.getItem(j);
                    applyMenuFont(subMenuItem);
                }
            }
            //the method we have create in activity
            applyMenuFont(menuItem);
        }
        navigationView.setNavigationItemSelectedListener(this);

        // Header views live in the drawer's header layout, so they are looked up from that view
        // rather than from the activity.
        View headerView = navigationView.getHeaderView(0);
        viewPager = findViewById(R.id.viewpager);
        setupViewPager(viewPager);
        // Both presenters get this activity as their callback target, and their fetches start
        // right away.
        balanceRefresher = new BalancePresenter(this);
        notificationPresenter = new NotificationPresenter(this);
        notificationPresenter.fetchNotifications();
        balanceRefresher.fetchBalance();

        Toolbar toolbar = findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);

        // Shows a menu icon in place of the up arrow.
        getSupportActionBar().setHomeAsUpIndicator(R.drawable.ic_menu_black_24dp);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);

        notificationText = findViewById(R.id.txtNotification);
        // A single-line TextView with MARQUEE ellipsis scrolls only while selected, so
        // setSelected(true) starts the scrolling without giving it focus.
        notificationText.setSelected(true);
        notificationText.setEllipsize(TextUtils.TruncateAt.MARQUEE);
        notificationText.setSingleLine(true);
        toolbarBalance = findViewById(R.id.txtToolbarBalance);
        TextView toolbarDmrBalance = findViewById(R.id.txtToolbarDMRBalance);
        headerBalance = headerView.findViewById(R.id.txtHeaderBalance);
        TextView headerDmrBalance = headerView.findViewById(R.id.txtHeaderDmrBalance);
        headerMobile = headerView.findViewById(R.id.txtHeaderMobNo);
        // The empty-string prefix turns the mobile value into text, whatever its type.
        headerMobile.setText("" + SessionData.mobile);
        headerUsername = headerView.findViewById(R.id.txtHeaderUsername);
        // Shows the session user, e.g. name(role).
        headerUsername.setText(SessionData.userName + "(" + SessionData.role + ")");

        tabLayout = findViewById(R.id.tabs);
        tabLayout.setupWithViewPager(viewPager);
        // Must follow setupWithViewPager, which creates the tabs from the adapter's page titles.
        setupTabs();

        DrawerLayout drawer = findViewById(R.id.drawer_layout);
        // Links the toolbar's navigation button to the drawer; syncState draws the indicator for
        // the drawer's current open or closed state.
        ActionBarDrawerToggle toggle = new ActionBarDrawerToggle(
                this, drawer, toolbar, R.string.navigation_drawer_open, R.string.navigation_drawer_close);
        drawer.setDrawerListener(toggle);
        toggle.syncState();
        // A second drawer listener that hides the soft keyboard whenever the drawer finishes
        // opening.
        ActionBarDrawerToggle actionBarDrawerToggle = new ActionBarDrawerToggle(
                this, drawer, toolbar, R.string.navigation_drawer_open, R.string.navigation_drawer_close) {

            @Override
            public void onDrawerOpened(View drawerView) {
                super.onDrawerOpened(drawerView);
                InputMethodManager imm = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
                View focusedView = getCurrentFocus();
                if (focusedView != null) {
                    imm.hideSoftInputFromWindow(focusedView.getWindowToken(), 0);
                }
            }

            @Override
            public void onDrawerClosed(View drawerView) {
                super.onDrawerClosed(drawerView);
            }
        };
        drawer.addDrawerListener(actionBarDrawerToggle);

        navigationView.setNavigationItemSelectedListener(this);
        // Hides drawer items by role. These comparisons are case-sensitive, unlike those in
        // setupTabs and setupViewPager, and a role matching no branch keeps every item visible.
        if (SessionData.role.equals(UserRoles.roleRetailer)) {
            navigationView.getMenu().findItem(R.id.nav_stockReport).setVisible(false);
            navigationView.getMenu().findItem(R.id.nav_balancetransferreport).setVisible(false);
            navigationView.getMenu().findItem(R.id.nav_balancereverse).setVisible(false);
            navigationView.getMenu().findItem(R.id.nav_downline).setVisible(false);
        } else if (SessionData.role.equals(UserRoles.roleAdmin)) {
            navigationView.getMenu().findItem(R.id.nav_stockrequest).setVisible(false);
            navigationView.getMenu().findItem(R.id.nav_rechargereport).setVisible(false);
            navigationView.getMenu().findItem(R.id.nav_searchnumber).setVisible(false);
            navigationView.getMenu().findItem(R.id.nav_dayreport).setVisible(false);
            navigationView.getMenu().findItem(R.id.nav_lasttenreport).setVisible(false);
        } else if (SessionData.role.equals(UserRoles.roleDistributor)) {
            navigationView.getMenu().findItem(R.id.nav_rechargereport).setVisible(false);
            navigationView.getMenu().findItem(R.id.nav_downline).setVisible(false);
            navigationView.getMenu().findItem(R.id.nav_balancereverse).setVisible(false);
            navigationView.getMenu().findItem(R.id.nav_searchnumber).setVisible(false);
            navigationView.getMenu().findItem(R.id.nav_dayreport).setVisible(false);
            navigationView.getMenu().findItem(R.id.nav_lasttenreport).setVisible(false);
        } else if (SessionData.role.equals(UserRoles.roleSuperDistributor)) {
            navigationView.getMenu().findItem(R.id.nav_downline).setVisible(false);
            navigationView.getMenu().findItem(R.id.nav_rechargereport).setVisible(false);
            navigationView.getMenu().findItem(R.id.nav_balancereverse).setVisible(false);
            navigationView.getMenu().findItem(R.id.nav_searchnumber).setVisible(false);
            navigationView.getMenu().findItem(R.id.nav_dayreport).setVisible(false);
            navigationView.getMenu().findItem(R.id.nav_lasttenreport).setVisible(false);
        } else if (SessionData.role.equals(UserRoles.roleFos)) {
            navigationView.getMenu().findItem(R.id.nav_downline).setVisible(false);
            navigationView.getMenu().findItem(R.id.nav_balancereverse).setVisible(false);
            navigationView.getMenu().findItem(R.id.nav_rechargereport).setVisible(false);
            navigationView.getMenu().findItem(R.id.nav_searchnumber).setVisible(false);
            navigationView.getMenu().findItem(R.id.nav_dayreport).setVisible(false);
            navigationView.getMenu().findItem(R.id.nav_lasttenreport).setVisible(false);
            navigationView.getMenu().findItem(R.id.nav_stockReport).setVisible(false);
            navigationView.getMenu().findItem(R.id.nav_stockrequest).setVisible(false);
            navigationView.getMenu().findItem(R.id.nav_commissionstructure).setVisible(false);
        }
    }

    /**
     * Runs after onResume completes and schedules the delayed balance fetch.
     */
    @Override
    protected void onPostResume() {
        super.onPostResume();
        refreshBalance();
    }

    @Override
    protected void onRestart() {
        super.onRestart();
        hideKeyboard();
    }

    /**
     * Together with onRestart, hides the keyboard whenever the screen comes back to the
     * foreground.
     */
    @Override
    protected void onResume() {
        super.onResume();
        hideKeyboard();
    }

    /**
     * Each message replaces the previous one in the marquee, so only the last notification stays
     * visible; String.valueOf shows a null message as null.
     */
    @Override
    public void onNotificationsLoaded(ArrayList<NotificationItem> notifications) {
        for (NotificationItem notification : notifications) {
            try {
                notificationText.setText(String.valueOf(notification.getMessage()));
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Pager adapter that keeps pages and titles in two parallel lists with matching indexes;
     * addFragment must be called before the adapter is set on the pager.
     */
    class TabPagerAdapter extends FragmentStatePagerAdapter {
        private final List<Fragment> fragments = new ArrayList<>();
        private final List<String> titles = new ArrayList<>();

        public TabPagerAdapter(FragmentManager fm) {
            super(fm);
        }

        @Override
        public int getCount() {
            return fragments.size();
        }

        @Override
        public CharSequence getPageTitle(int position) {
            // Reads the title stored at the same index as the page.
            return this.titles.get(position);
        }

        public void addFragment(Fragment fragment, String title) {
            fragments.add(fragment);
            titles.add(title);
        }

        @Override
        public Fragment getItem(int position) {
            return fragments.get(position);
        }
    }
}
