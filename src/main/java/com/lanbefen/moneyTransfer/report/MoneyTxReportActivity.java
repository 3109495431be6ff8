/*
 * Shows money transfer transactions for a chosen date range and serves as the ReportView for
 * ReportPresenterImpl. Both dates start at today. Tapping a date opens a picker whose listener
 * stores a request form and displays a long form. Submit asks the presenter to load the report.
 * The presenter reads the dates back through strFromDate and getToDate and answers with
 * showTransactions or showMessage. verifyOtp and requestRefund pass straight through to the
 * presenter.
 */
package com.lanbefen.moneyTransfer.report;

import android.app.DatePickerDialog;
import android.content.Context;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.style.ForegroundColorSpan;
import android.view.MenuItem;
import android.view.View;
import android.widget.DatePicker;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.databinding.DataBindingUtil;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.lanbefen.alert.AlertHelper;
import com.lanbefen.transfer.model.TransactionDetails;
import com.lanbefen.moneyTransfer.transfer.TransactionReportAdapter;
import com.lanbefen.progress.ProgressHelper;
import com.lanbefen.userContent.DateFormatter;

import in.elneren.R;
import in.elneren.databinding.ActivityMoneyTxReportBinding;

import java.util.ArrayList;
import java.util.Calendar;

public class MoneyTxReportActivity extends AppCompatActivity implements ReportView {

    /**
     * These hold the dates sent in the request, separate from the display text in the two date
     * views.
     */
    String fromDate = "", toDate = "";
    Calendar calendar;
    AlertHelper messageDialog;
    Context context = this;
    ProgressHelper loadingHelper;
    ActivityMoneyTxReportBinding binding;
    DatePickerDialog.OnDateSetListener fromDateListener;
    DatePickerDialog.OnDateSetListener toDateListener;
    ReportPresenter presenter;

    @Override
    public void showMessage(String message) {
        // Hides loading first, so a failure reply also ends the indicator started by submit.
        loadingHelper.hide();
        messageDialog.showAlert(message);
    }

    public void verifyOtp(String moneyTransferId, String otp) {
        presenter.verifyOtp(moneyTransferId, otp);
    }

    public void requestRefund(String senderMobile, String transactionId, Integer moneyTransferId) {
        presenter.requestRefund(senderMobile, transactionId, moneyTransferId);
    }

    @Override
    public void showTransactions(ArrayList<TransactionDetails> transactions) {
        // The loading indicator started by submit is hidden here, or by showMessage on a failure.
        loadingHelper.hide();
        // A new adapter is made for each result, with this activity as its second argument.
        TransactionReportAdapter adapter = new TransactionReportAdapter(context, this, transactions);
        binding.recyclerView.setAdapter(adapter);
    }

    @Override
    public String getToDate(){
        return toDate;
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = DataBindingUtil.setContentView(this, R.layout.activity_money_tx_report);

        // The presenter keeps this activity as its view and calls back into it with results.
        presenter = new ReportPresenterImpl(this);

        Toolbar toolbar = findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setDisplayShowHomeEnabled(true);
        getSupportActionBar().setTitle("Money Transfer Report");
        SpannableString s = new SpannableString("Money Transfer Report");
        // The end index 21 is the length of "Money Transfer Report", so the white colour covers
        // the whole title. Changing the text means changing this number, since setSpan throws for
        // an end past the length.
        s.setSpan(new ForegroundColorSpan(getResources().getColor(R.color.white)), 0, 21, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        getSupportActionBar().setTitle(s);
        Drawable upArrow = getResources().getDrawable(R.mipmap.ic_arroww);
        getSupportActionBar().setHomeAsUpIndicator(upArrow);

        LinearLayoutManager mLayoutManager = new LinearLayoutManager(this.getApplicationContext());

        binding.recyclerView.setLayoutManager(mLayoutManager);
        binding.recyclerView.setItemAnimator(new DefaultItemAnimator());
        messageDialog = new AlertHelper(this);
        loadingHelper = new ProgressHelper(this);

        // The display form and the request form are set together so the screen and the first
        // request agree.
        binding.txtToDate.setText(DateFormatter.getCurrentDisplayDate());
        toDate = DateFormatter.getCurrentDate();

        binding.txtFromDate.setText(DateFormatter.getCurrentDisplayDate());
        fromDate = DateFormatter.getCurrentDate();

        // The picker listeners are read from their fields at tap time, so assigning them later in
        // onCreate is enough.
        binding.txtFromDate.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The picker always opens at today, not at the date chosen before.
                calendar = Calendar.getInstance();
                new DatePickerDialog(MoneyTxReportActivity.this, fromDateListener,
                        calendar.get(Calendar.YEAR),
                        calendar.get(Calendar.MONTH),
                        calendar.get(Calendar.DAY_OF_MONTH)).show();
            }
        });

        binding.txtToDate.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                calendar = Calendar.getInstance();
                new DatePickerDialog(MoneyTxReportActivity.this, toDateListener,
                        calendar.get(Calendar.YEAR),
                        calendar.get(Calendar.MONTH),
                        calendar.get(Calendar.DAY_OF_MONTH)).show();
            }
        });

        // Picked dates are kept as dd/MM/yyyy for the request and shown as "dd MMMM yyyy"
        fromDateListener = new DatePickerDialog.OnDateSetListener() {
            @Override
            public void onDateSet(DatePicker datePicker, int year,
                                  int month, int day) {
                // DatePicker months are zero-based, hence month + 1. %02d pads day 5 and month
                // index 0 to "05" and "01", so the string always fits ddMMyyyy.
                String date = String.format("%02d%02d%d", day, month + 1, year);
                fromDate = DateFormatter.changeFormat(date, "ddMMyyyy", "dd/MM/yyyy");
                String mdate = DateFormatter.changeFormat(date, "ddMMyyyy", "dd MMMM yyyy");
                binding.txtFromDate.setText(mdate);
                binding.txtFromDate.setError(null);
            }
        };

        toDateListener = new DatePickerDialog.OnDateSetListener() {
            @Override
            public void onDateSet(DatePicker datePicker, int year,
                                  int month, int day) {
                String date = String.format("%02d%02d%d", day, month + 1, year);
                // Same conversion as the from-date listener. Clearing the error removes any mark
                // set on this field earlier.
                toDate = DateFormatter.changeFormat(date, "ddMMyyyy", "dd/MM/yyyy");
                String mdate = DateFormatter.changeFormat(date, "ddMMyyyy", "dd MMMM yyyy");
                binding.txtToDate.setText(mdate);
                binding.txtToDate.setError(null);
            }
        };

        binding.btnSubmit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The request is started first, then the old list is cleared and loading is shown.
                // showTransactions later sets a new list and hides loading (showMessage, on a
                // failure).
                presenter.validateDate();
                binding.recyclerView.setAdapter(null);
                loadingHelper.show();
            }
        });
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();
        if (id == android.R.id.home) {
            // Goes back with the custom slide animation instead of the default transition.
            super.onBackPressed();
            overridePendingTransition(R.anim.left_to_right, R.anim.right_to_left);
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    public String strFromDate() {
        return fromDate;
    }

}
