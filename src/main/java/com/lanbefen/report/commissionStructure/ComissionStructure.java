/*
 * Shows the commission structure rows in a list under a toolbar that carries the saved RCH and DMR
 * balances. onCreate builds the views and helpers. It then asks the presenter to load when
 * NetworkChecker reports a connection; otherwise it shows a short no-internet toast and the list
 * stays empty. The presenter answers through the CommissionStructureView methods: showPDialog once
 * the request is sent, showStructure with the parsed rows, and errorAlert or dismissPDialog for
 * the dialogs. The home arrow goes back with a slide animation.
 */
package com.lanbefen.report.commissionStructure;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.style.ForegroundColorSpan;
import android.view.MenuItem;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.lanbefen.NetworkChecker;
import com.lanbefen.adapter.CommissionAdapter;
import com.lanbefen.alert.AlertHelper;
import com.lanbefen.progress.ProgressHelper;
import com.lanbefen.userContent.ErrorMessages;
import com.lanbefen.userContent.SessionData;

import in.elneren.R;

import java.util.ArrayList;

public class ComissionStructure extends AppCompatActivity implements CommissionStructureView {
    RecyclerView recyclerView;
    TextView balanceView;
    Context context=this;
    NetworkChecker networkChecker = new NetworkChecker();
    CommissionStructurePresenter presenter;
    AlertHelper alertHelper;
    CommissionAdapter adapter;
ProgressHelper progressHelper;
    @Override
    public void showPDialog() {
        // The null check turns a call that comes before onCreate creates the helper into a no-op
        // instead of an exception.
        if(progressHelper!=null){
            progressHelper.show();
        }
    }

    @Override
    public void dismissPDialog() {
        if(progressHelper !=null){
            progressHelper.hide();
        }
    }

    @Override
    public void errorAlert(String message) {
alertHelper.showAlert(message);
    }

    @Override
    public void showStructure(ArrayList<CommissionStructureItem> dataModelList) {
        // Each reply gets a new adapter, so the list shows only the rows of the latest reply.
        adapter = new CommissionAdapter(dataModelList);
        recyclerView.setAdapter(adapter);
        dataModelList.toString();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_comission_structure);
        presenter=new CommissionStructurePresenterImpl(this);
        alertHelper=new AlertHelper(this);
        progressHelper=new ProgressHelper(this);
        recyclerView = findViewById(R.id.listView);
        balanceView= findViewById(R.id.txtToolbarBalance);
        balanceView.setText("RCH : ₹ "+SessionData.rchBalance+"\n"+"DMR : ₹ "+SessionData.dmrBalance);
        LinearLayoutManager llm = new LinearLayoutManager(getApplicationContext());
        recyclerView.setLayoutManager(llm);
        recyclerView.setItemAnimator(new DefaultItemAnimator());
        // With no adapter the list is empty until showStructure sets one.
        recyclerView.setAdapter(null);

        Toolbar mToolBar = findViewById(R.id.toolbar);
        if (networkChecker.isConnected(context)) {
            presenter.loadStructure();
        } else {
            Toast.makeText(context, ErrorMessages.msgNoInternet, Toast.LENGTH_SHORT).show();
        }
        setSupportActionBar(mToolBar);

        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setDisplayShowHomeEnabled(true);
        getSupportActionBar().setTitle("Commission Structure");
        SpannableString s = new SpannableString("Commission Structure");
        // The span runs from 0 to 20, the full length of "Commission Structure", so the whole
        // title is white. If the text changes, the end index must change with it, or setSpan
        // throws once the index passes the end.
        s.setSpan(new ForegroundColorSpan(getResources().getColor(R.color.white)), 0, 20, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        getSupportActionBar().setTitle(s);
        Drawable drawable = getResources().getDrawable(R.mipmap.ic_arroww);
        getSupportActionBar().setHomeAsUpIndicator(drawable);
        TextView txtHeader = findViewById(R.id.txtHeader);
        txtHeader.setText("Commission Structure");
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();
        // android.R.id.home is the toolbar's up arrow. It goes back as the back key would and then
        // plays the slide animation.
        if (id == android.R.id.home) {
            super.onBackPressed();
            overridePendingTransition(R.anim.right_to_left, R.anim.left_to_right);
        }
        return super.onOptionsItemSelected(item);
    }
}
