/*
 * Shows a help screen whose toolbar carries the RCH and DMR balances from SessionData, a white
 * "Help" title and a custom up arrow, and returns to the previous screen with a slide animation
 * when that arrow is tapped.
 */
package com.lanbefen;

import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.style.ForegroundColorSpan;
import android.view.MenuItem;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;

import com.lanbefen.userContent.SessionData;

import in.elneren.R;

public class HelpActivity extends AppCompatActivity {

    TextView toolbarBalance;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_help);
        toolbarBalance = findViewById(R.id.txtToolbarBalance);
        // Balances are read from SessionData once, at creation, so later changes to those values
        // do not appear here until the screen is recreated.
        toolbarBalance.setText("RCH : ₹ "+ SessionData.rchBalance+"\nDMR : ₹ "+ SessionData.dmrBalance);

        Toolbar toolbar = findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setDisplayShowHomeEnabled(true);
        getSupportActionBar().setTitle("Help");

        SpannableString s = new SpannableString("Help");
        // The span runs from index 0 to 4, which is exactly the four characters of "Help"; a
        // different title needs a matching end index.
        s.setSpan(new ForegroundColorSpan(getResources().getColor(R.color.white)), 0, 4, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        getSupportActionBar().setTitle(s);

        Drawable drawable = getResources().getDrawable(R.mipmap.ic_arroww);
        getSupportActionBar().setHomeAsUpIndicator(drawable);
        TextView tvHeader = findViewById(R.id.txtHeader);
        tvHeader.setText("Help");

    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();

        if (id == android.R.id.home) {
            super.onBackPressed();
            // Called right after going back, so the pop uses these two slide animations instead of
            // the default transition.
            overridePendingTransition(R.anim.right_to_left, R.anim.left_to_right);
        }
        return super.onOptionsItemSelected(item);
    }
}
