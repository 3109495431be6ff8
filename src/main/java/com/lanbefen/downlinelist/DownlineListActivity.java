/*
 * Shows a downline list in a RecyclerView with a live search box. onCreate sets up the toolbar and
 * list, then asks a DownlineListPresenter to load the list if a network is available, or shows a
 * warning toast if not. The presenter hands parsed members back through showList, which stores
 * them in downlines and displays them all. Each change to the search text filters that stored list
 * by name, mobile or user id into a new adapter. The toolbar also shows the RCH and DMR balances
 * read from SessionData when the screen is created.
 */
package com.lanbefen.downlinelist;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.text.Editable;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextWatcher;
import android.text.style.ForegroundColorSpan;
import android.view.MenuItem;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.lanbefen.NetworkChecker;
import com.lanbefen.adapter.DownlineAdapter;
import com.lanbefen.alert.AlertHelper;
import com.lanbefen.model.DownLineMember;
import com.lanbefen.progress.ProgressHelper;
import com.lanbefen.userContent.ErrorMessages;
import com.lanbefen.userContent.SessionData;

import in.elneren.R;

import java.util.ArrayList;

public class DownlineListActivity extends AppCompatActivity implements DownlineListView {

    ProgressHelper progress;
    AlertHelper alerts;

    DownlineListController presenter;

    RecyclerView recyclerView;
    EditText searchBox;
    TextView balanceText;
    DownlineAdapter adapter;

    Context context = this;

    /**
     * Starts empty, so typing before the list loads filters an empty list instead of failing on
     * null.
     */
    ArrayList<DownLineMember> downlines = new ArrayList<>();

    NetworkChecker networkUtil = new NetworkChecker();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_downline_list);

        alerts = new AlertHelper(this);
        progress = new ProgressHelper(this);

        presenter = new DownlineListPresenter(this);

        recyclerView = findViewById(R.id.listView);
        searchBox = findViewById(R.id.editSearch);
        searchBox.requestFocus();


        Toolbar toolbar = findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);

        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setDisplayShowHomeEnabled(true);
        getSupportActionBar().setTitle("DownLine List");

        SpannableString s = new SpannableString("DownLine List");
        s.setSpan(new ForegroundColorSpan(getResources().getColor(R.color.white)), 0, "DownLine List".length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        getSupportActionBar().setTitle(s);

        TextView txtHeader = findViewById(R.id.txtHeader);

        txtHeader.setText("DownLine List");
        // use a linear layout manager

        LinearLayoutManager mLayoutManager = new LinearLayoutManager(getApplicationContext());
        recyclerView.setLayoutManager(mLayoutManager);
        recyclerView.setItemAnimator(new DefaultItemAnimator());
        // When offline, no request is made and the list stays empty until the screen is reopened.
        if (networkUtil.isNetworkAvailable(context))
            presenter.loadDownline();
        else
            es.dmoral.toasty.Toasty.warning(context, ErrorMessages.msgNoInternet, Toast.LENGTH_SHORT, true).show();

        balanceText = findViewById(R.id.txtToolbarBalance);
        // The balances are read once here and are not refreshed later on this screen.
        balanceText.setText("RCH : \u20B9 " + SessionData.rchBalance + "\nDMR : \u20B9 " + SessionData.dmrBalance);
        // The list has no adapter until showList runs or the search text changes.
        recyclerView.setAdapter(null);
        Drawable upArrow = getResources().getDrawable(R.mipmap.ic_arroww);
        getSupportActionBar().setHomeAsUpIndicator(upArrow);

        searchBox.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // The name match ignores case and trims the stored name. The mobile and user id
                // matches are case-sensitive substring checks, and the query itself is not
                // trimmed. For example, "ab" matches the name "Abc". An empty query matches every
                // member, because contains("") is true.
                ArrayList<DownLineMember> downList = new ArrayList<>();
                for (int i = 0; i < downlines.size(); i++) {
                    if (downlines.get(i).getName().trim().toLowerCase().
                            contains(s.toString().toLowerCase()) || downlines.get(i).getMobile().trim().contains(s.toString())
                            || downlines.get(i).getUserId().toString().trim().contains(s.toString())) {
                        downList.add(downlines.get(i));
                    }
                }
                // A new adapter is built for every text change rather than updating the existing
                // one.
                adapter = new DownlineAdapter(context, recyclerView, downList);
                recyclerView.setAdapter(adapter);
            }

            @Override
            public void afterTextChanged(Editable s) {
            }
        });
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == android.R.id.home) {
            finish();
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    public void showPDialog() {
        progress.show();
    }

    @Override
    public void dismissPDialog() {
        progress.hide();
    }

    @Override
    public void errorAlert(String error) {
        alerts.showError(error);
    }

    @Override
    public void showList(ArrayList<DownLineMember> items) {
        // Replaces the stored list that the search filter reads from.
        this.downlines = items;

        for (DownLineMember item : items) {
            String recyclerString = item.getMobile().toString() + item.getUserId().toString() + item.getName().toString();

        }

        // Shows the full list, ignoring any text already typed in the search box.
        adapter = new DownlineAdapter(context, recyclerView, items);

        recyclerView.setAdapter(adapter);

    }
}
