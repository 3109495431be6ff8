/*
 * Hosts one recharge screen, chosen by the "btnPress" string extra of the launching intent.
 * onCreate reads that value once into pressType. It uses the value to pick the toolbar title, then
 * to decide which recharge fragment replaces the content_recharge container, comparing
 * case-insensitively each time. The toolbar shows an up arrow, and pressing it finishes the
 * activity.
 */
package com.lanbefen.recharge;

import android.os.Bundle;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.style.ForegroundColorSpan;
import android.view.MenuItem;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import com.lanbefen.recharge.fragment.DthRechargeFragment;
import com.lanbefen.recharge.fragment.PostpaidRechargeFragment;
import com.lanbefen.recharge.fragment.PrepaidFragment;

import in.elneren.R;

public class RechargeActivity extends AppCompatActivity {

    //Fragment Manager
    FragmentManager fragmentManager;
    //Fragment Transaction
    FragmentTransaction fragmentTransaction;
    //Bundle Argument
    Bundle fragmentArguments;
    /**
     * pressType holds the btnPress extra; title stays null unless pressType is one of the five
     * values tested in onCreate.
     */
    String pressType,title;


    /**
     * Opens a fresh transaction on each call; a committed FragmentTransaction cannot be committed
     * again, so every fragment swap calls this first.
     */
    private void beginFragmentTransaction() {
        fragmentManager = getSupportFragmentManager();
        fragmentTransaction = fragmentManager.beginTransaction();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_recharge);

        // The launching intent has to carry extras containing a btnPress string, since both
        // getExtras() and the value are used directly.
        pressType = (getIntent().getExtras().getString("btnPress"));

        Toolbar toolbar = findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);

        if (getSupportActionBar() != null) {
            // Matching ignores case, so "prepaid" also gives "Prepaid Recharge".
            if (pressType.equalsIgnoreCase("Prepaid")) {
                title = "Prepaid Recharge";
            } else {
                if (pressType.equalsIgnoreCase("Postpaid")) {
                    title = "Postpaid Recharge";
                } else {
                    if (pressType.equalsIgnoreCase("DTH")) {
                        title = "DTH Recharge";
                    } else {
                        if (pressType.equalsIgnoreCase("BalanceReport")) {
                            title = "Transfer Report";
                        } else {
                            if (pressType.equalsIgnoreCase("SaleSummary")) {
                                title = "SaleSummary Report";
                            }
                        }
                    }

                }
            }

            getSupportActionBar().setDisplayHomeAsUpEnabled(true);

            getSupportActionBar().setDisplayShowHomeEnabled(true);
            getSupportActionBar().setTitle(title);


            // The plain title set just above is replaced by a span that colours its whole length
            // white.
            SpannableString s = new SpannableString(title);
            s.setSpan(new ForegroundColorSpan(getResources().getColor(R.color.white)), 0, title.length(), Spanned.SPAN_PRIORITY);
            getSupportActionBar().setTitle(s);

        }
        // Prepaid, DTH and Postpaid load their fragment into content_recharge; any other value
        // leaves the container empty.
        if (pressType.equalsIgnoreCase("DTH")) {
            Fragment fragment = new DthRechargeFragment();
            beginFragmentTransaction();
            fragment.setArguments(fragmentArguments);
            fragmentTransaction.replace(R.id.content_recharge, fragment);
            fragmentTransaction.commit();
        } else {
            // Unlike the DTH and Postpaid branches, the prepaid fragment gets no arguments set.
            if (pressType.equalsIgnoreCase("Prepaid")) {
                Fragment fragment = new PrepaidFragment();
                beginFragmentTransaction();
                fragmentTransaction.replace(R.id.content_recharge, fragment);
                fragmentTransaction.commit();
            } else {
                if (pressType.equalsIgnoreCase("Postpaid")) {
                    Fragment fragment = new PostpaidRechargeFragment();
                    beginFragmentTransaction();
                    fragment.setArguments(fragmentArguments);
                    fragmentTransaction.replace(R.id.content_recharge, fragment);
                    fragmentTransaction.commit();
                }
            }
        }
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();
        // The home item is the up arrow enabled in onCreate; after finishing, the call still falls
        // through to the superclass.
        if (id == android.R.id.home) {
            finish();
        }
        return super.onOptionsItemSelected(item);
    }
}
