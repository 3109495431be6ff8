/*
 * Screen where the user picks a from date, a to date and a status, asks ReportPresenter for
 * matching rows, and lists them in a RecyclerView. Both the Show button and a pull-to-refresh call
 * loadReport, which reads the filters back through the ReportView getters. Those getters therefore
 * return whatever the pickers and the spinner last stored. The loaded rows are kept in reportRows,
 * and the search box filters them on every keystroke without another request. dismissPDialog ends
 * both the progress dialog and the refresh spinner, whichever one a load started.
 */
package com.lanbefen.report.stockReport;

import android.app.DatePickerDialog;
import android.content.Context;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.text.Editable;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextWatcher;
import android.text.style.ForegroundColorSpan;
import android.view.MenuItem;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.DatePicker;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.lanbefen.adapter.StockReportAdapter;
import com.lanbefen.alert.AlertHelper;
import com.lanbefen.model.StockReportItem;
import com.lanbefen.progress.ProgressHelper;
import com.lanbefen.userContent.SessionData;

import in.elneren.R;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;


public class StockReportActivity extends AppCompatActivity implements ReportView {

    ReportPresenter presenter;
    AlertHelper alertHelper;
    ProgressHelper progress;
    RecyclerView reportList; StockReportAdapter reportAdapter;
    SwipeRefreshLayout swipeRefreshLayout;
    /**
     * The rows loaded last, the source the search box filters.
     */
    ArrayList<StockReportItem> reportRows = new ArrayList<>();

    Spinner statusSpinner;
    ArrayAdapter<String> statusAdapter;

    TextView fromDateView, toDateView, balanceText;
    /**
     * Dates are held as dd/MM/yyyy text and sent as they are. statusFilter stays null until the
     * spinner reports a selection.
     */
    String toDate, fromDate, statusFilter;
    /**
     * Kept so the anonymous listeners below can reach the activity, since this inside them means
     * the listener.
     */
    Context context = this;

    /**
     * Shared by both date pickers. Each click reloads them from today's date before a picker
     * opens.
     */
    private int pickerYear;
    private int pickerMonth;
    private int pickerDay;

    private void setDateDefaultValue() {

        // Both dates start as today in the default locale's digits, and any earlier error mark on
        // the two fields is cleared.
        String dt = new SimpleDateFormat("dd/MM/yyyy").format(new Date());
        toDate = dt; fromDate = dt;

        toDateView.setText(dt); toDateView.setError(null);
        fromDateView.setText(dt); fromDateView.setError(null);
    }

    @Override
    public String getStatus() {
        return statusFilter;
    }

    @Override
    public void dismissPDialog() {
        // Covers both ways a load shows progress: the presenter's dialog and the swipe spinner
        // from a pull.
        progress.hide();
        swipeRefreshLayout.setRefreshing(false);
    }

    @Override
    public void errorAlert(String message) {
        alertHelper.showError(message);
    }

    @Override
    public void showReport(ArrayList<StockReportItem> list) {
        dismissPDialog();
        // Later searches filter this newest list. Any query already typed is not applied again, so
        // the full list shows until the text changes.
        reportRows = list;
        reportAdapter = new StockReportAdapter(context, list);
        reportList.setAdapter(reportAdapter);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_stock_report);

        balanceText = findViewById(R.id.txtToolbarBalance);
        balanceText.setText("₹ " + SessionData.rchBalance);

        balanceText = findViewById(R.id.txtToolbarBalance);
        balanceText.setText("RCH : ₹ " + SessionData.rchBalance + "\nDMR : ₹ " + SessionData.dmrBalance);

        Toolbar toolbar = findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setDisplayShowHomeEnabled(true);
        getSupportActionBar().setTitle("Balance Request Report");
        String title = "Balance Request Report";
        // The span colours the whole title white and replaces the plain title set just above.
        SpannableString titleSpan = new SpannableString(title);
        titleSpan.setSpan(new ForegroundColorSpan(getResources().getColor(R.color.white)),
                0, title.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);

        getSupportActionBar().setTitle(titleSpan);
        Drawable drawable = getResources().getDrawable(R.mipmap.ic_arroww);
        getSupportActionBar().setHomeAsUpIndicator(drawable);

        TextView txtHeader = findViewById(R.id.txtHeader);
        txtHeader.setText("Balance Request Report");

        swipeRefreshLayout = findViewById(R.id.swipeRefresh);
        TextView searchView = findViewById(R.id.editSearch);
        reportList = findViewById(R.id.listView);
        statusSpinner = findViewById(R.id.spType);

        alertHelper = new AlertHelper(this);
        progress = new ProgressHelper(this);
        presenter = new ReportPresenterImpl(this);

        RecyclerView.LayoutManager mLayoutManager = new LinearLayoutManager(getApplicationContext());
        reportList.setLayoutManager(mLayoutManager);
        reportList.setItemAnimator(new DefaultItemAnimator());
        // There is no adapter until the first report arrives, so the list starts empty.
        reportList.setAdapter(null);

        fromDateView = findViewById(R.id.txtFromDate);
        toDateView = findViewById(R.id.txtToDate);
        setDateDefaultValue();

        // The adapter and the listener read the same string array, so a position picks the same
        // label that is shown.
        statusAdapter = new ArrayAdapter<String>(context, android.R.layout.simple_spinner_item, getResources().getStringArray(R.array.StatusForStockReport));
        statusAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        statusSpinner.setAdapter(statusAdapter);

        statusSpinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {

            @Override
            public void onItemSelected(AdapterView<?> adapterView, View view, int pos, long l) {
                statusFilter = "";
                // The label is only stored here; it takes effect at the next load, not at once.
                statusFilter = getResources().getStringArray(R.array.StatusForStockReport)[pos];
            }

            @Override
            public void onNothingSelected(AdapterView<?> adapterView) {
            }
        });

        Button reportBtn = findViewById(R.id.btnShow);
        reportBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The presenter shows progress itself once the request has been handed off.
                presenter.loadReport();
            }
        });

        // A pull loads the report again with the dates and status shown; the reply (or its error)
        // stops the spinner in dismissPDialog.
        swipeRefreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                presenter.loadReport();
            }
        });
        searchView.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            // Every keystroke shows the loaded rows whose date, requester, receiver, status, bill
            // number, balance type or amount holds the query, without regard to case.
            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                ArrayList<StockReportItem> found = new ArrayList<>();
                for (StockReportItem item : reportRows) {
                    // Fields are joined with spaces, so a query can match across two fields. For
                    // example, "a b" matches when one field ends in a and the next starts with b.
                    // A null field reads as the text "null". An empty query matches every row.
                    if ((item.getDate() + " " + item.getRequestFrom() + " " + item.getRequestTo() + " " + item.getStatus() + " "
                            + item.getBillNo() + " " + item.getBalanceType() + " " + item.getAmount()).toLowerCase().contains(s.toString().toLowerCase())) {
                        found.add(item);
                    }
                }
                // A new adapter is set on every keystroke instead of updating the existing one.
                reportAdapter = new StockReportAdapter(context, found);
                reportList.setAdapter(reportAdapter);
            }

            @Override
            public void afterTextChanged(Editable s) {
            }
        });

        toDateView.setOnClickListener(new View.OnClickListener() {

            public void onClick(View v) {

                // Process to get Current Date
                final Calendar c = Calendar.getInstance();
                // The picker always opens on today, not on the date already chosen.
                pickerYear = c.get(Calendar.YEAR);
                pickerMonth = c.get(Calendar.MONTH);
                pickerDay = c.get(Calendar.DAY_OF_MONTH);

                // Launch Date Picker Dialog
                DatePickerDialog dpd = new DatePickerDialog(StockReportActivity.this,
                        new DatePickerDialog.OnDateSetListener() {

                            @Override
                            public void onDateSet(DatePicker view, int year, int monthOfYear, int dayOfMonth) {
                                // Display Selected date in textbox
                                String dt = padLeftZero(dayOfMonth + "") + "/" + padLeftZero((monthOfYear + 1) + "") + "/" + year;
                                // monthOfYear is zero-based, hence the +1. Day 7 with month index
                                // 0 gives "07/01/" followed by the year, the same shape as the
                                // default value.
                                toDateView.setText(dt);
                                toDate = dt;
                            }
                        }, pickerYear, pickerMonth, pickerDay);
                dpd.show();
            }
        });

        fromDateView.setOnClickListener(new View.OnClickListener() {

            public void onClick(View v) {

                // Process to get Current Date
                final Calendar c = Calendar.getInstance();
                pickerYear = c.get(Calendar.YEAR);
                pickerMonth = c.get(Calendar.MONTH);
                pickerDay = c.get(Calendar.DAY_OF_MONTH);

                // Launch Date Picker Dialog
                DatePickerDialog dpd = new DatePickerDialog(StockReportActivity.this,
                        new DatePickerDialog.OnDateSetListener() {

                            @Override
                            public void onDateSet(DatePicker view, int year, int monthOfYear, int dayOfMonth) {
                                // Display Selected date in textbox
                                String dt = padLeftZero(dayOfMonth + "") + "/" + padLeftZero((monthOfYear + 1) + "") + "/" + year;
                                // Uses the same format as the to-date, so both dates reach the
                                // request in the same shape.
                                fromDateView.setText(dt);
                                fromDate = dt;
                            }
                        }, pickerYear, pickerMonth, pickerDay);
                dpd.show();

            }
        });

    }


    @Override
    public boolean onOptionsItemSelected(MenuItem item) {

        int id = item.getItemId();
        // The toolbar up arrow acts as back with a custom slide transition. The item still goes on
        // to super afterwards.
        if (id == android.R.id.home) {

            super.onBackPressed();
            overridePendingTransition(R.anim.right_to_left, R.anim.left_to_right);
        }

        return super.onOptionsItemSelected(item);
    }

    public String padLeftZero(String str) {
        // Pads to width two with spaces, then turns the spaces into zeros: "7" becomes " 7" and
        // then "07". "12" and longer strings are unchanged.
        str = String.format("%2s", str).replace(' ', '0');
        return str;
    }

    /**
     * Called through the presenter right after a request is handed to the dispatcher.
     */
    @Override
    public void showPDialog() {
        progress.show();
    }

    @Override
    public String strFromDate() {
        // Read by the presenter each time it builds a request.
        return fromDate;
    }

    @Override
    public String strToDate() {
        return toDate;
    }
}
