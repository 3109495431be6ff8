/*
 * Creates the Fragment class named by the Intent extra through the FragmentManager's
 * FragmentFactory, and places it as the whole content view.
 */
package com.lanbefen;

import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;

/**
 * Shows the screen Fragment whose class name the Intent carries under {@link #FRAGMENT}: the Intents that name a
 * Fragment class (the dashboard's electricity tile) start this screen with it.
 */
public class FragmentHostActivity extends AppCompatActivity {
    public static final String FRAGMENT = "fragment";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (savedInstanceState == null) {
            // Runs only on a fresh start, because after recreation the FragmentManager restores
            // the existing Fragment and a second replace would reset it. The extra must name a
            // Fragment class the class loader can find.
            getSupportFragmentManager().beginTransaction().replace(android.R.id.content, getSupportFragmentManager()
                    .getFragmentFactory().instantiate(getClassLoader(), getIntent().getStringExtra(FRAGMENT))).commit();
        }
    }
}
