/*
 * Shows the operator's recharge plans as a tab strip over a ViewPager, and picks the mobile set or
 * the DTH set from the "btnClick" extra. onCreate sets up the toolbar title and balance, attaches
 * the matching pager adapter and then builds the tabs with placeholder content. Tab index and page
 * index are kept equal, so the order of the addTab calls must match the adapter's page order. A
 * tab change moves the pager through onTabChanged, and pager scrolling moves the tab strip through
 * onPageScrolled.
 */
package com.lanbefen.browsPlan;

import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.style.ForegroundColorSpan;
import android.view.MenuItem;
import android.widget.TabHost;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.viewpager.widget.ViewPager;

import com.lanbefen.adapter.MobilePagerAdapter;
import com.lanbefen.userContent.SessionData;

import in.elneren.R;

public class BrowsePlansActivity extends AppCompatActivity implements TabHost.OnTabChangeListener, ViewPager.OnPageChangeListener {

    private TabHost tabHost;
    private ViewPager viewPager;
    TextView balanceView;
    String clickedButton;
    private MobilePagerAdapter mobilePagerAdapter;
    private DthPagerAdapter dthPagerAdapter;

    /**
     * Builds the two DTH tabs. setup() has to run before addTab on a TabHost that was found by id
     * in the layout.
     */
    private void setupDthTabs() {
        tabHost = findViewById(android.R.id.tabhost);
        tabHost.setup();

        addTab(this, tabHost, tabHost.newTabSpec("Add-On Pack").setIndicator("Add-On Pack"));
        addTab(this, tabHost, tabHost.newTabSpec("Plans").setIndicator("Plans"));

        tabHost.setOnTabChangedListener(this);
    }

    /**
     * Builds nine tabs, one per mobile plan category. Tab position N selects pager page N, so
     * reordering these calls without reordering the adapter's pages shows the wrong list under a
     * tab.
     */
    private void setupMobileTabs() {
        tabHost = findViewById(android.R.id.tabhost);
        tabHost.setup();

        addTab(this, tabHost, tabHost.newTabSpec("Full").setIndicator("Full"));
        addTab(this, tabHost, tabHost.newTabSpec("TalkTime").setIndicator("TalkTime"));
        addTab(this, tabHost, tabHost.newTabSpec("2G").setIndicator("2G"));
        addTab(this, tabHost, tabHost.newTabSpec("3G/4G").setIndicator("3G/4G"));
        addTab(this, tabHost, tabHost.newTabSpec("RATECUTTER").setIndicator("RATECUTTER"));
        addTab(this, tabHost, tabHost.newTabSpec("SMS").setIndicator("SMS"));
        addTab(this, tabHost, tabHost.newTabSpec("Romaing").setIndicator("Romaing"));
        addTab(this, tabHost, tabHost.newTabSpec("COMBO").setIndicator("COMBO"));
        addTab(this, tabHost, tabHost.newTabSpec("FRC").setIndicator("FRC"));

        tabHost.setOnTabChangedListener(this);
    }

    /**
     * Each tab gets a DummyTabFactory as its content, because the visible list lives in the pager
     * and not in the tab content.
     */
    private static void addTab(BrowsePlansActivity activity, TabHost tabHost, TabHost.TabSpec tabSpec) {
        tabSpec.setContent(new DummyTabFactory(activity));
        tabHost.addTab(tabSpec);
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

        // Runs on every scroll callback and copies the pager's current item into the tab strip.
        // This keeps the strip in step with swipes even though onPageSelected is empty.
        int selectedTabPosition = viewPager.getCurrentItem();
        tabHost.setCurrentTab(selectedTabPosition);
    }

    @Override
    public void onPageSelected(int position) {
    }

    @Override
    public void onPageScrollStateChanged(int state) {
    }

    /**
     * The override is empty and does not call super, so the system back press does not close this
     * screen. The toolbar home button is the way out.
     */
    @Override
    public void onBackPressed() {
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_browse_plans);

        String title= null;
        Intent intent = getIntent();
        Bundle b = intent.getExtras();
        // A missing extras bundle or a missing "btnClick" key throws here. Any value other than
        // "Mobile" or "DTH" leaves the pager with no adapter and sets up no tabs.
        clickedButton = b.getString("btnClick");

        Toolbar toolbar = findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        // The title becomes the session operator name followed by " Plans". A null operatorName
        // turns into "null Plans" through string concatenation.
        title = SessionData.operatorName;
        title = title + " Plans";
        balanceView = findViewById(R.id.txtToolbarBalance);
        balanceView.setText("RCH : \u20B9 "+ SessionData.rchBalance);


        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setDisplayShowHomeEnabled(true);
        getSupportActionBar().setTitle(title);

        // The title is set again as a span colored white over its full length, which replaces the
        // plain title set just above.
        SpannableString ss1=  new SpannableString(title);
        Drawable myDrawable = getResources().getDrawable(R.mipmap.ic_arroww);
        getSupportActionBar().setHomeAsUpIndicator(myDrawable);
        ss1.setSpan(new ForegroundColorSpan(getResources().getColor(R.color.white)), 0,title.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);  // set color
        getSupportActionBar().setTitle(ss1);


        TextView txtHeader = findViewById(R.id.txtHeader);
        txtHeader.setText(title);
        viewPager = findViewById(R.id.viewpager);

        //Set MobilePagerAdapter if coming from Mobile button
        if (clickedButton.equals("Mobile")) {
            mobilePagerAdapter = new MobilePagerAdapter(getSupportFragmentManager());
            viewPager.setAdapter(mobilePagerAdapter);
            setupMobileTabs();
        }
        //Set DthPagerAdapter if coming from DTH button
        else if (clickedButton.equals("DTH")) {
            dthPagerAdapter = new DthPagerAdapter(getSupportFragmentManager());
            viewPager.setAdapter(dthPagerAdapter);
            setupDthTabs();
        }

        // The listener is registered only after the adapter and the tabs exist, because
        // onPageScrolled uses tabHost.
        viewPager.setOnPageChangeListener(this);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();
        // Home finishes the activity; super is still called and its result is returned.
        if (id == android.R.id.home)
            finish();
        return super.onOptionsItemSelected(item);
    }

    @Override
    public void onTabChanged(String tabId) {

        // Mirrors onPageScrolled in the other direction: the selected tab's index becomes the
        // pager's current page.
        int selectedTabPosition = this.tabHost.getCurrentTab();
        viewPager.setCurrentItem(selectedTabPosition);
    }
}
