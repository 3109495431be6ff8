/*
 * Shows a list of recent transactions fetched through a presenter, with the recharge and
 * money-transfer balances in the toolbar. onCreate wires the views, helpers and presenter, then
 * asks the presenter to fetch only when a network connection is reported; otherwise a warning
 * toast appears and nothing is requested. The presenter calls back showTransactions with the
 * parsed list, which hides the progress helper and installs a fresh RechargeReportAdapter, or
 * errorAlert with a message for a dialog. The toolbar home arrow goes back with a slide animation.
 */
package com.lanbefen.report.lastTransaction;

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

import com.lanbefen.adapter.RechargeReportAdapter;
import com.lanbefen.alert.AlertHelper;
import com.lanbefen.model.Transaction;
import com.lanbefen.progress.ProgressHelper;
import com.lanbefen.NetworkChecker;
import com.lanbefen.userContent.ErrorMessages;
import com.lanbefen.userContent.SessionData;

import in.elneren.R;

import java.util.ArrayList;

public class LastTransactionActivity extends AppCompatActivity implements LastTransactionView {

    LastTransactionPresenter presenter;
    RecyclerView recyclerView;
    RechargeReportAdapter adapter;
    TextView balanceText;


    Context context = this;
    AlertHelper dialogHelper;
    NetworkChecker connectivity = new NetworkChecker();
    ProgressHelper progressHelper;

    /**
     * progressHelper is created in onCreate, so this must not be called before onCreate has run.
     */
    public void dismissPDialog() {
        progressHelper.hide();
    }

    @Override
    public void showTransactions(ArrayList<Transaction> result) {

        dismissPDialog();

        // Each delivery replaces the whole adapter rather than updating the old one, so the list
        // shows exactly the latest result; an empty list gives an empty screen.
        adapter = new RechargeReportAdapter(context, result);
        recyclerView.setAdapter(adapter);

    }

    @Override
    public void errorAlert(String msg) {
        dialogHelper.showAlert(msg);
    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_last_transaction);

        TextView searchText = findViewById(R.id.editSearch);
        recyclerView = findViewById(R.id.listView);

        // The helpers and the presenter must exist before fetchTransactions below, since the
        // callbacks use dialogHelper and progressHelper.
        dialogHelper = new AlertHelper(this);
        progressHelper = new ProgressHelper(this);
        presenter = new LastTransactionPresenterImpl(this);

        LinearLayoutManager layoutManager = new LinearLayoutManager(getApplicationContext());

        recyclerView.setLayoutManager(layoutManager);
        recyclerView.setItemAnimator(new DefaultItemAnimator());

        // Without a connection no request is made, and nothing else on this screen starts one.
        if (connectivity.isConnected(context)) {
            presenter.fetchTransactions();

        } else {
            Toast toast = es.dmoral.toasty.Toasty.warning(context, ErrorMessages.msgNoInternet, Toast.LENGTH_SHORT, true);
            toast.show();
        }
        recyclerView.setAdapter(null);

        balanceText = findViewById(R.id.txtToolbarBalance);
        // Balances are joined as stored, one per line, without rounding, e.g. a balance of 1234.5
        // shows as 1234.5.
        balanceText.setText("RCH : \u20B9 " + SessionData.rchBalance + "\nDMR : \u20B9 "+SessionData.dmrBalance);

        Toolbar myToolbar = findViewById(R.id.toolbar);
        setSupportActionBar(myToolbar);

        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setDisplayShowHomeEnabled(true);
        getSupportActionBar().setTitle("Last Transaction");
        // The span colours the whole title white and replaces the plain title set just above.
        SpannableString s = new SpannableString("Last Transaction");
        s.setSpan(new ForegroundColorSpan(getResources().getColor(R.color.white)), 0, s.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        getSupportActionBar().setTitle(s);

        Drawable drawable = getResources().getDrawable(R.mipmap.ic_arroww);
        getSupportActionBar().setHomeAsUpIndicator(drawable);

        TextView txtBarTitle = findViewById(R.id.txtHeader);
        txtBarTitle.setText("Last Transaction");

    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {

        int id = item.getItemId();
        // Only the toolbar home arrow is handled here; going back is followed by the right_to_left
        // and left_to_right animation pair.
        if (id == android.R.id.home) {
            super.onBackPressed();
            overridePendingTransition(R.anim.right_to_left, R.anim.left_to_right);
        }
        return super.onOptionsItemSelected(item);
    }

}
