/*
 * Shows the transactions between two user-picked dates, with the RCH and DMR balances in the
 * toolbar. Both date fields start at today, and each opens a date picker that writes the chosen
 * day back as dd/MM/yyyy. When online, the Show button hands off to DayReportPresenterImpl. The
 * presenter reads the dates back through strFromDate and strToDate, checks them and sends the
 * request. Rows return through showReport, and problems through editFromDateError, editToDateError
 * or errorAlert.
 */
package com.lanbefen.report.dayReport;

import android.app.DatePickerDialog;
import android.content.Context;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.style.ForegroundColorSpan;
import android.view.MenuItem;
import android.view.View;
import android.widget.DatePicker;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.databinding.DataBindingUtil;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.lanbefen.NetworkChecker;
import com.lanbefen.adapter.DayReportAdapter;
import com.lanbefen.alert.AlertHelper;
import com.lanbefen.model.Transaction;
import com.lanbefen.progress.ProgressHelper;
import com.lanbefen.userContent.ErrorMessages;
import com.lanbefen.userContent.SessionData;

import in.elneren.R;
import in.elneren.databinding.BaseDateListBinding;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;

public class DayReportActivity extends AppCompatActivity implements DayReportView {
    Context context=this;
    /**
     * These are the values the pickers open on. Each click resets them to today, so a picker opens
     * at today rather than at the date already in the field.
     */
    private int selectedYear, selectedMonth, selectedDay;
    BaseDateListBinding binding;
    TextView balanceView;
    ProgressHelper progressHelper;
    DayReportAdapter adapter;
    AlertHelper alertHelper;
    /**
     * Typed as the class rather than DayReportPresenter because requestReport is declared only on
     * the class.
     */
    DayReportPresenterImpl presenter;
    NetworkChecker networkChecker =new NetworkChecker();
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding= DataBindingUtil.setContentView(this,R.layout.activity_day_report);
        progressHelper=new ProgressHelper(this);
        presenter=new DayReportPresenterImpl(this);
        balanceView=findViewById(R.id.txtToolbarBalance);
        balanceView.setText("RCH : ₹ "+SessionData.rchBalance+"\n"+"DMR : ₹ "+SessionData.dmrBalance);
        Toolbar mToolBar = findViewById(R.id.toolbar);
        setSupportActionBar(mToolBar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setDisplayShowHomeEnabled(true);
        getSupportActionBar().setTitle("Day Report");
        SpannableString s = new SpannableString("Day Report");
        s.setSpan(new ForegroundColorSpan(getResources().getColor(R.color.white)), 0, 10, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        getSupportActionBar().setTitle(s);
        Drawable drawable = getResources().getDrawable(R.mipmap.ic_arroww);
        getSupportActionBar().setHomeAsUpIndicator(drawable);
        TextView txtHeader = findViewById(R.id.txtHeader);
        txtHeader.setText("Day Report");
        LinearLayoutManager llm = new LinearLayoutManager(getApplicationContext());
        binding.listView.setLayoutManager(llm);
        binding.listView.setItemAnimator(new DefaultItemAnimator());
        alertHelper=new AlertHelper(this);
        // Fills both fields with today's date, so pressing Show straight away asks for today's
        // transactions.
        setDateDefaultValue();
        binding.txtToDate.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                final Calendar c = Calendar.getInstance();
                selectedYear = c.get(Calendar.YEAR);

                selectedMonth =c.get(Calendar.MONTH);
                selectedDay = c.get(Calendar.DAY_OF_MONTH);

                DatePickerDialog datePickerDialog = new DatePickerDialog(DayReportActivity.this,
                        new DatePickerDialog.OnDateSetListener() {
                            @Override
                            public void onDateSet(DatePicker view, int year, int monthOfYear, int dayOfMonth) {

                                String strDay = padLeftZero(""+dayOfMonth);
                                // DatePicker months run from 0 to 11, hence the +1. Day 5 with
                                // month index 2 becomes "05" and "03", giving 05/03/ followed by
                                // the year, the same form as the default.
                                String strMonth = padLeftZero(""+(monthOfYear+1));
                                String strDate = strDay+'/'+strMonth+'/'+year;
                                binding.txtToDate.setText(strDate);
                            }
                        }, selectedYear, selectedMonth, selectedDay);
                datePickerDialog.show();
            }

        });
        binding.txtFromDate.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                final Calendar c = Calendar.getInstance();
                selectedYear = c.get(Calendar.YEAR);

                selectedMonth =c.get(Calendar.MONTH);
                selectedDay = c.get(Calendar.DAY_OF_MONTH);

                DatePickerDialog datePickerDialog = new DatePickerDialog(DayReportActivity.this,
                        new DatePickerDialog.OnDateSetListener() {
                            @Override
                            public void onDateSet(DatePicker view, int year, int monthOfYear, int dayOfMonth) {

                                String strDay = padLeftZero(""+dayOfMonth);
                                // Same formatting as the To Date picker, so both fields keep the
                                // dd/MM/yyyy form.
                                String strMonth = padLeftZero(""+(monthOfYear+1));
                                String strDate = strDay+'/'+strMonth+'/'+year;
                                binding.txtFromDate.setText(strDate);
                            }
                        }, selectedYear, selectedMonth, selectedDay);
                datePickerDialog.show();
            }

        });
        binding.btnShow.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (networkChecker.isConnected(context)) {
                    presenter.requestReport();
                    // The old rows are cleared whenever the device is online, even when the
                    // presenter then rejects a date and sends nothing.
                    binding.listView.setAdapter(null);
                } else {
                    Toast.makeText(context, ErrorMessages.msgNoInternet, Toast.LENGTH_SHORT).show();
                }

            }
        });
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();
        if (id == android.R.id.home) {
            super.onBackPressed();
            overridePendingTransition(R.anim.right_to_left, R.anim.left_to_right);
        }
        return super.onOptionsItemSelected(item);
    }

    public String padLeftZero(String str) {
        // Right-aligns the text to a width of two with spaces, then turns those spaces into zeros.
        // "7" becomes " 7" and then "07"; "12" stays as it is.
        return String.format("%2s",str).replace(' ','0');
    }

    @Override
    public void showPDialog() {
        progressHelper.show();
    }

    @Override
    public String strFromDate() {
        // The presenter reads this when the request is built, so it returns whatever the field
        // holds at that moment, default or picked.
        return binding.txtFromDate.getText().toString();
    }

    @Override
    public String strToDate() {
        return binding.txtToDate.getText().toString();
    }

    private void setDateDefaultValue() {
        // Uses the same dd/MM/yyyy form the pickers write, so the request carries one format
        // however the date was set.
        String currentDate = new SimpleDateFormat("dd/MM/yyyy").format(new Date());
        binding.txtToDate.setText(currentDate);
        binding.txtToDate.setError(null);
        binding.txtFromDate.setText(currentDate);
        binding.txtFromDate.setError(null);
    }

    @Override
    public void showReport(ArrayList<Transaction> arrayList) {
        // Each reply gets a new adapter that replaces the previous rows.
        adapter = new DayReportAdapter(context, arrayList);

        binding.listView.setAdapter(adapter);
    }


    @Override
    public void dismissPDialog() {
        progressHelper.hide();
    }

    @Override
    public void editFromDateError() {
// ErrorMessages.msgEnterValue is used as a format string with the field's label as its argument.
// Focus then moves to that field.
alertHelper.showAlert(String.format(ErrorMessages.msgEnterValue,"From Date"));
        binding.txtFromDate.requestFocus();
    }

    @Override
    public void editToDateError() {
        alertHelper.showAlert(String.format(ErrorMessages.msgEnterValue,"To Date"));
        binding.txtToDate.requestFocus();
    }

    @Override
    public void errorAlert(String msg) {
alertHelper.showAlert(msg);
    }
}
