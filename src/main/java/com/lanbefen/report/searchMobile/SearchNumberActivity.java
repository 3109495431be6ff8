/*
 * Quick search screen that looks up transactions by a typed number and lists them. The Show button
 * checks that at least four characters were entered and that the device is online, then clears the
 * list and asks SearchNumberPresenter to search. The presenter reads the number back through
 * getSearchNumber and drives the progress dialog through showPDialog and dismissPDialog. It sends
 * results to showResults, which puts a new SearchResultAdapter on the RecyclerView, and sends
 * messages to errorAlert.
 */
package com.lanbefen.report.searchMobile;

import com.lanbefen.model.Transaction;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.style.ForegroundColorSpan;
import android.view.MenuItem;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.databinding.DataBindingUtil;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.lanbefen.NetworkChecker;
import com.lanbefen.adapter.SearchResultAdapter;
import com.lanbefen.alert.AlertHelper;
import com.lanbefen.progress.ProgressHelper;
import com.lanbefen.userContent.ErrorMessages;
import com.lanbefen.userContent.SessionData;

import in.elneren.R;
import in.elneren.databinding.BaseNumberSearchBinding;

import java.util.ArrayList;

public class SearchNumberActivity extends AppCompatActivity implements SearchNumberView {
    BaseNumberSearchBinding binding;
    Context context = this;
    NetworkChecker networkChecker = new NetworkChecker();
    SearchNumberPresenter presenter;
    ProgressHelper progressHelper;
    AlertHelper alertHelper;
    SearchResultAdapter resultAdapter;
    TextView balanceText;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = DataBindingUtil.setContentView(this, R.layout.activity_search_number);
        presenter = new SearchNumberPresenter(this);
        progressHelper = new ProgressHelper(this);
        alertHelper = new AlertHelper(this);
        Toolbar toolbar = findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setDisplayShowHomeEnabled(true);
        getSupportActionBar().setTitle("Quick Search");
        SpannableString s = new SpannableString("Quick Search");
        s.setSpan(new ForegroundColorSpan(getResources().getColor(R.color.white)), 0, s.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        getSupportActionBar().setTitle(s);
        Drawable upArrow = getResources().getDrawable(R.mipmap.ic_arroww);
        getSupportActionBar().setHomeAsUpIndicator(upArrow);
        TextView toolbarTitle = findViewById(R.id.txtHeader);
        toolbarTitle.setText("Quick Search");
        balanceText = findViewById(R.id.txtToolbarBalance);
        // Balances are concatenated in their default string form rather than formatted to two
        // decimals.
        balanceText.setText("RCH : ₹ "+SessionData.rchBalance+"\n"+"DMR : ₹ "+SessionData.dmrBalance);
        // The RecyclerView needs a layout manager before any adapter can show rows; here it is a
        // vertical linear list.
        RecyclerView.LayoutManager layoutManager = new LinearLayoutManager(getApplicationContext());
        binding.listView.setLayoutManager(layoutManager);
        binding.listView.setItemAnimator(new DefaultItemAnimator());
        binding.btnShow.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Length counts typed characters, so "123" is rejected while "1234" passes. No
                // digit check is made here.
                if (binding.editSearchNumber.getText().toString().length() < 4){
                    showInvalidNumber();
                } else if (!networkChecker.isConnected(context)){
                    // When offline, a short warning toast appears and no request is made.
                    es.dmoral.toasty.Toasty.warning(context, ErrorMessages.msgNoInternet, Toast.LENGTH_SHORT, true).show();
                } else
                    startSearch();
            }
        });
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();
        if (id == android.R.id.home)
        {
            super.onBackPressed();
            // The up arrow acts like Back with slide animations, and the superclass result is
            // still returned.
            overridePendingTransition(R.anim.right_to_left, R.anim.left_to_right);
        }
        return super.onOptionsItemSelected(item);
    }

    public void startSearch(){
        // Removing the adapter clears earlier results before the new search, so the list stays
        // empty while waiting or when nothing comes back.
        binding.listView.setAdapter(null);
        presenter.validateAndSearch();
    }

    @Override
    public void showInvalidNumber() {
        // msgEnterValue is a format string, and "valid number" fills its placeholder.
        alertHelper.showMessage(String.format(ErrorMessages.msgEnterValue,"valid number"));
    }

    @Override
    public String getSearchNumber() {
        // The raw text is returned untrimmed, and the presenter checks only that it is non-empty.
        return binding.editSearchNumber.getText().toString();
    }

    @Override
    public void showPDialog() {
        progressHelper.show();
    }

    @Override
    public void dismissPDialog() {
        progressHelper.hide();
    }

    @Override
    public void errorAlert(String message) {
        alertHelper.showMessage(message);
    }

    @Override
    public void showResults(ArrayList<Transaction> transactions) {
        // A new adapter is built for each result list instead of updating the previous one.
        resultAdapter = new SearchResultAdapter(context, transactions);
        binding.listView.setAdapter(resultAdapter);
    }
}
