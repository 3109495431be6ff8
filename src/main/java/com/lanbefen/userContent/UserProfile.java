/*
 * Shows a read-only profile screen, filled once in onCreate from the static SessionData fields:
 * mobile, name, role and recharge balance in the body, and both balances in the toolbar. Values
 * changed later in SessionData are not shown until the activity is created again. The toolbar's up
 * arrow goes back with a custom slide animation.
 */
package com.lanbefen.userContent;

import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.style.ForegroundColorSpan;
import android.view.MenuItem;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;

import in.elneren.R;

public class UserProfile extends AppCompatActivity {

    TextView mobile, userName, role, balance, toolbarBalance;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_user_profile);
        toolbarBalance = findViewById(R.id.txtToolbarBalance);
        // The Double values are joined by string concatenation. A balance of 250.5 shows "RCH : ₹
        // 250.5", and an unset balance shows "null".
        toolbarBalance.setText("RCH : ₹ " + SessionData.rchBalance + "\nDMR : ₹ " + SessionData.dmrBalance);
        Toolbar toolbar = findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        role = findViewById(R.id.txtRole);
        userName = findViewById(R.id.txtUName);
        mobile = findViewById(R.id.txtMobile);
        balance = findViewById(R.id.txtBalance);
        if (getSupportActionBar() != null) {
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
            getSupportActionBar().setDisplayShowHomeEnabled(true);
            getSupportActionBar().setTitle("Profile");
            SpannableString ss1 = new SpannableString("Profile");
            // The span runs from 0 to 7, the length of "Profile", so it colours the whole title.
            // The setTitle call before it is replaced by this spanned title.
            ss1.setSpan(new ForegroundColorSpan(getResources().getColor(R.color.white)), 0, 7, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            getSupportActionBar().setTitle(ss1);
            Drawable drawable = getResources().getDrawable(R.mipmap.ic_arroww);
            getSupportActionBar().setHomeAsUpIndicator(drawable);
        }
        mobile.setText(SessionData.mobile);
        userName.setText(SessionData.userName);
        role.setText(SessionData.role);
        // Shows only the recharge balance. Because String.valueOf receives a Double object here,
        // an unset balance shows "null".
        balance.setText(String.valueOf(SessionData.rchBalance));
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem menuItem) {
        int itemId = menuItem.getItemId();
        if (itemId == android.R.id.home) {
            // The animation override comes after the back call so that it applies to this closing
            // transition. Other menu items pass straight to the superclass.
            super.onBackPressed();
            this.overridePendingTransition(R.anim.right_to_left, R.anim.left_to_right);
        }
        return super.onOptionsItemSelected(menuItem);
    }

}
