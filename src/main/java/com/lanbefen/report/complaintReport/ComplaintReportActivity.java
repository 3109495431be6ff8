/*
 * Shows the user's complaints in a list with pull-to-refresh and a search box, under a toolbar
 * with the saved RCH and DMR balances. onCreate asks ComplaintReportPresenterImpl to load at once
 * and again on each pull. The presenter answers through showComplaints, which keeps the rows in
 * complaints and displays them. The search box filters that kept list rather than the network, and
 * builds a new adapter for each keystroke. dismissPDialog stops both the progress dialog and the
 * refresh spinner.
 */
package com.lanbefen.report.complaintReport;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.text.Editable;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextWatcher;
import android.text.style.ForegroundColorSpan;
import android.view.MenuItem;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.lanbefen.adapter.ComplaintAdapter;
import com.lanbefen.alert.AlertHelper;
import com.lanbefen.model.ComplaintItem;
import com.lanbefen.progress.ProgressHelper;
import com.lanbefen.userContent.SessionData;

import in.elneren.R;

import java.util.ArrayList;

public class ComplaintReportActivity extends AppCompatActivity implements ComplaintReportView {

    RecyclerView recyclerView;
    AlertHelper alertHelper;
    ProgressHelper progressHelper;
    TextView balanceView;
    Context context=this;
    ComplaintAdapter adapter;
    ComplaintReportPresenter presenter;
    SwipeRefreshLayout swipeRefreshLayout;
    /**
     * The rows loaded last, the source the search box filters.
     */
    ArrayList<ComplaintItem> complaints = new ArrayList<>();

    @Override
    public void dismissPDialog() {
        // Both indicators stop together because a load can start from onCreate, which shows only
        // the dialog, or from a pull, which shows the spinner as well.
        progressHelper.hide();
        swipeRefreshLayout.setRefreshing(false);
    }

    @Override
    public void errorAlert(String message) {
alertHelper.showAlert(message);
    }

    @Override
    public void showComplaints(ArrayList<ComplaintItem> arrayList) {
    // Dismissing here means a successful reply ends the dialog and the spinner without the
    // presenter calling dismissPDialog.
    dismissPDialog();
        // After this, searches filter the new rows. Text already in the search box is not applied
        // again, so the full list shows until the next keystroke.
        complaints = arrayList;
        adapter = new ComplaintAdapter(this, arrayList);

        recyclerView.setAdapter(adapter);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_complaint_report);
        swipeRefreshLayout=findViewById(R.id.swipeRefresh);
        TextView editSearch=findViewById(R.id.editSearch);

        recyclerView=findViewById(R.id.listView);
        alertHelper=new AlertHelper(this);
        progressHelper=new ProgressHelper(this);
        presenter=new ComplaintReportPresenterImpl(this);

        LinearLayoutManager llm = new LinearLayoutManager(getApplicationContext());
        recyclerView.setLayoutManager(llm);
        recyclerView.setItemAnimator(new DefaultItemAnimator());
presenter.loadComplaints();
        recyclerView.setAdapter(null);
        balanceView=findViewById(R.id.txtToolbarBalance);
        balanceView.setText("RCH : ₹ "+SessionData.rchBalance+"\n"+"DMR : ₹ "+SessionData.dmrBalance);
        Toolbar mToolBar = findViewById(R.id.toolbar);
        setSupportActionBar(mToolBar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setDisplayShowHomeEnabled(true);
        getSupportActionBar().setTitle("Complaint Report");

        SpannableString s = new SpannableString("Complaint Report");
        // End index 16 is the length of "Complaint Report". It must change with the text, or
        // setSpan throws.
        s.setSpan(new ForegroundColorSpan(getResources().getColor(R.color.white)), 0, 16, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        getSupportActionBar().setTitle(s);
        Drawable drawable = getResources().getDrawable(R.mipmap.ic_arroww);
        getSupportActionBar().setHomeAsUpIndicator(drawable);
        TextView txtHeader = findViewById(R.id.txtHeader);
        txtHeader.setText("Complaint Report");

        // A pull loads the list again; the reply (or its error) stops the spinner in dismissPDialog.
        swipeRefreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // The presenter shows the progress dialog for this request too, so a pull shows
                // the dialog and the spinner together.
                presenter.loadComplaints();
            }
        });
        editSearch.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            // Every keystroke shows the loaded rows whose id, subject, operator, customer number,
            // transaction number or status holds the query, without regard to case.
            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // An empty query matches every row, so clearing the box shows the full loaded list
                // again.
                ArrayList<ComplaintItem> found = new ArrayList<>();
                for (ComplaintItem item : complaints) {
                    // The fields are joined with spaces and lowercased before matching. For
                    // example, the query "PEND" matches a status of "Pending". A query that runs
                    // across two neighbouring fields also matches, because the joining space is
                    // part of the searched text.
                    if ((item.getComplaintId() + " " + item.getSubject() + " " + item.getOperator() + " " + item.getCustomerNumber()
                            + " " + item.getTransactionNumber() + " " + item.getStatus()).toLowerCase().contains(s.toString().toLowerCase())) {
                        found.add(item);
                    }
                }
                // The adapter field now points at the filtered rows, while complaints still holds
                // the full list.
                adapter = new ComplaintAdapter(ComplaintReportActivity.this, found);
                recyclerView.setAdapter(adapter);
            }

            @Override
            public void afterTextChanged(Editable s) {
            }
        });

    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();
        if (id == android.R.id.home) {
            // The up arrow goes back and then plays the slide animation, as on the other report
            // screens.
            super.onBackPressed();
            overridePendingTransition(R.anim.right_to_left,
                    R.anim.left_to_right);

        }
        return super.onOptionsItemSelected(item);
    }
    @Override
    public void showPDialog() {
        // Called by the presenter right after each request is sent.
        progressHelper.show();
    }
}
