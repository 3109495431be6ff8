/*
 * Gives TabHost a blank view for every tab, so the tabs show only their indicators.
 */
package com.lanbefen.browsPlan;

import android.app.Activity;
import android.view.View;
import android.widget.TabHost;

/**
 * Gives each tab an empty view; the pages themselves are in the ViewPager.
 */
public class DummyTabFactory implements TabHost.TabContentFactory {

    private final Activity activity;

    public DummyTabFactory(Activity activity) {
        this.activity = activity;
    }

    @Override
    public View createTabContent(String tag) {
        // The tag is ignored; each call returns a new empty View built on the stored activity.
        return new View(activity);
    }
}
