/*
 * Shows a cash collection report for a date range and a chosen downline member, acting as the view
 * half of a presenter pair. On create it fills both date fields with today's date and asks the
 * presenter for the downline list when a connection is present. For retailer and API-user roles it
 * hides the member picker and reports on the signed-in user instead. The date pickers and the
 * member dropdown only update fields and text, which the presenter reads back through strFromDate,
 * strToDate, getMemberName and getReceiverID. Results come back through showCashCollectionReport
 * or the error callbacks, each of which hides the progress indicator.
 */
package com.lanbefen.cashCollection.cashCollectionReport;

import android.app.DatePickerDialog;
import android.content.Context;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.style.ForegroundColorSpan;
import android.view.MenuItem;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.DatePicker;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.databinding.DataBindingUtil;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.google.android.material.snackbar.Snackbar;
import com.lanbefen.NetworkChecker;
import com.lanbefen.adapter.AutocompleteTextAdapter;
import com.lanbefen.model.DownLineMember;
import com.lanbefen.userContent.ErrorMessages;
import com.lanbefen.userContent.SessionData;
import com.lanbefen.userContent.UserRoles;

import in.elneren.R;
import in.elneren.databinding.ActivityCashCollectionReportBinding;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;

public class CashCollectionReportActivity extends AppCompatActivity implements CashCollectionReportView {

    ActivityCashCollectionReportBinding binding;
    TextView balanceText;

    com.lanbefen.progress.ProgressHelper progressHelper;
    com.lanbefen.alert.AlertHelper messageDisplay;
    CashCollectionReportAdapter reportAdapter;
    Context context;
    CashCollectionReportPresenter presenter;
    /**
     * Both start empty and are filled either from the session for retailer and API-user roles or
     * from the dropdown selection; picking the "-- All --" entry sets receiverId to "0".
     */
    String receiverId = "";
    String memberName = "";
    String downLineCode;


    /**
     * Today's date, used as the initial selection of whichever picker opens; the month is
     * zero-based, as Calendar returns it.
     */
    private int pickerYear;
    private int pickerMonth;
    private int pickerDay;

    /**
     * Last dates chosen in the pickers, with a one-based month; they stay zero until a picker is
     * used, because the default dates only go into the text fields.
     */
    private int fromDay;
    private int fromMonth;
    private int fromYear;
    private int toDay;
    private int toMonth;
    private int toYear;

    NetworkChecker networkChecker = new NetworkChecker();


    /**
     * The activity itself serves as the Context for the network check, the dropdown adapter and
     * the report adapter.
     */
    public CashCollectionReportActivity() {
        context = this;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = DataBindingUtil.setContentView(this, R.layout.activity_cash_collection_report);
        progressHelper = new com.lanbefen.progress.ProgressHelper(this);
        presenter = new CashCollectionReportPresenterImpl(this);
        balanceText = findViewById(R.id.txtToolbarBalance);
        // Both session balances are shown with two decimals, so 1234.5 becomes "1234.50".
        balanceText.setText("BAL  : \u20B9 " + String.format("%.2f", SessionData.rchBalance) + "\n" + "DMT : \u20B9 " + String.format("%.2f", SessionData.dmrBalance));

        Toolbar toolbar = findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setDisplayShowHomeEnabled(true);
        getSupportActionBar().setTitle("Cash Collection Report");
        // The title is set again as a span coloured white, so its colour comes from the span
        // rather than from the toolbar theme.
        String title = "Cash Collection Report";
        SpannableString ss1 = new SpannableString(title);
        ss1.setSpan(new ForegroundColorSpan(getResources().getColor(R.color.white)), 0, title.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        getSupportActionBar().setTitle(ss1);
        Drawable upArrow = getResources().getDrawable(R.mipmap.ic_arroww);
        getSupportActionBar().setHomeAsUpIndicator(upArrow);

        TextView txtHeader = findViewById(R.id.txtHeader);
        txtHeader.setText("Cash Collection Report");


        LinearLayoutManager layoutManager = new LinearLayoutManager(getApplicationContext());
        binding.rvReport.setLayoutManager(layoutManager);
        binding.rvReport.setItemAnimator(new DefaultItemAnimator());
        messageDisplay = new com.lanbefen.alert.AlertHelper(CashCollectionReportActivity.this);
        // Defaults are filled before any listener exists, so both fields already hold today's date
        // in the same dd/MM/yyyy layout the pickers write.
        setDateDefaultValue();

        // Without a connection only a snackbar is shown and the downline dropdown stays without an
        // adapter until the screen is created again.
        if (!networkChecker.isConnected(context)) {
            Snackbar.make(getWindow().getDecorView(), ErrorMessages.msgNoInternet, Snackbar.LENGTH_LONG)
                    .show();
        } else {
            presenter.loadDownLineMembers();
        }
        // These roles report on the logged-in user, so the member fields take session values and
        // the downline picker is hidden.
        if (SessionData.role.equals(UserRoles.roleRetailer) || SessionData.role.equals(UserRoles.roleApiUser)) {
            memberName = SessionData.userName;
            receiverId = String.valueOf(SessionData.userId);
            binding.layoutDownLine.setVisibility(View.GONE);
        }
        binding.edtToDate.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                Calendar calendar = Calendar.getInstance();
                pickerYear = calendar.get(Calendar.YEAR);
                pickerMonth = calendar.get(Calendar.MONTH);
                pickerDay = calendar.get(Calendar.DAY_OF_MONTH);

                // Launch Date Picker Dialog
                DatePickerDialog datePickerDialog = new DatePickerDialog(CashCollectionReportActivity.this,
                        new DatePickerDialog.OnDateSetListener() {

                            @Override
                            public void onDateSet(DatePicker view, int year,
                                                  int monthOfYear, int dayOfMonth) {
                                // Display Selected date in TextView
                                toDay = dayOfMonth;
                                // DatePicker months are zero-based, so one is added; a pick with
                                // dayOfMonth 5 and monthOfYear 2 stores month 3 and writes
                                // "05/03/" followed by the year.
                                toMonth = monthOfYear + 1;
                                toYear = year;

                                String msg = padLeftZero("" + dayOfMonth) + "/" + padLeftZero("" + (monthOfYear + 1)) + "/" + year;
                                binding.edtToDate.setText(msg);

                            }
                        }, pickerYear, pickerMonth, pickerDay);
                datePickerDialog.show();
            }
        });

        binding.edtFromDate.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                Calendar calendar = Calendar.getInstance();
                pickerYear = calendar.get(Calendar.YEAR);
                pickerMonth = calendar.get(Calendar.MONTH);
                pickerDay = calendar.get(Calendar.DAY_OF_MONTH);

                // Launch Date Picker Dialog
                DatePickerDialog datePickerDialog = new DatePickerDialog(CashCollectionReportActivity.this,
                        new DatePickerDialog.OnDateSetListener() {

                            @Override
                            public void onDateSet(DatePicker view, int year,
                                                  int monthOfYear, int dayOfMonth) {
                                // Display Selected date in TextView
                                fromDay = dayOfMonth;
                                // Same conversion as the To Date picker, written to the From Date
                                // field.
                                fromMonth = monthOfYear + 1;
                                fromYear = year;

                                String msg = padLeftZero("" + dayOfMonth) + "/" + padLeftZero("" + (monthOfYear + 1)) + "/" + year;
                                binding.edtFromDate.setText(msg);

                            }
                        }, pickerYear, pickerMonth, pickerDay);
                datePickerDialog.show();
            }
        });

        binding.actvDownLine.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int position, long id) {
                // Each dropdown item is a DownLineMember, and its id and name become what the
                // presenter reads for the report.
                DownLineMember downLineMember = (DownLineMember) adapterView.getItemAtPosition(position);
                memberName = String.valueOf(downLineMember.getName());
                receiverId = downLineMember.getUserId().toString();
                downLineCode = String.valueOf(downLineMember.getCode());
            }
        });
        binding.btnSearch.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View view) {
                if (!networkChecker.isConnected(context)) {
                    Snackbar.make(view, ErrorMessages.msgNoInternet, Snackbar.LENGTH_LONG)
                            .show();
                } else {
                    // Checking the dates and member is left to the presenter, and the old rows are
                    // cleared so stale results are not shown while a new request is pending.
                    presenter.validateDate();
                    binding.rvReport.setAdapter(null);
                }
            }
        });
    }

    /**
     * Writes today as dd/MM/yyyy into both fields and clears any error shown on them.
     */
    private void setDateDefaultValue() {
        Date date = new Date();
        SimpleDateFormat dateFormat = new SimpleDateFormat("dd/MM/yyyy");
        String reportDate = dateFormat.format(date);

        binding.edtToDate.setText(reportDate);
        binding.edtToDate.setError(null);
        binding.edtFromDate.setText(reportDate);
        binding.edtFromDate.setError(null);
    }

    @Override
    public String strFromDate() {
        // Returns the raw field text, which is either the default or picker output in dd/MM/yyyy
        // form.
        return binding.edtFromDate.getText().toString();
    }

    @Override
    public String strToDate() {
        return binding.edtToDate.getText().toString();
    }

    @Override
    public void editMemberIdError() {
        // String.format with no arguments returns the text as it is.
        messageDisplay.showAlert(String.format("Please select member from downline"));
        binding.actvDownLine.requestFocus();
    }

    @Override
    public void editFromDateError() {
        // msgEnterValue is used as a format string, with the field name as its argument.
        messageDisplay.showAlert(String.format(ErrorMessages.msgEnterValue, "From Date"));
        binding.edtFromDate.requestFocus();
    }

    @Override
    public void editToDateError() {
        messageDisplay.showAlert(String.format(ErrorMessages.msgEnterValue, "To Date"));
        binding.edtToDate.requestFocus();
    }

    @Override
    public void errorAlert(String message) {
        // The progress indicator may be showing from a report request, so it is hidden before
        // anything else.
        if (progressHelper != null)
            progressHelper.hide();
        // A case-insensitive match on "data not avai" switches to the empty-state layout instead
        // of an alert; any other message is shown as an alert.
        if (message.toLowerCase().contains("Data not avai".toLowerCase())) {
            binding.rvReport.setAdapter(null);
            binding.rvReport.setVisibility(View.GONE);
            binding.layoutNoData.setVisibility(View.VISIBLE);

        } else {
            messageDisplay.showAlert(message);
        }
    }

    @Override
    public void errorToast(String message) {
        if (progressHelper != null)
            progressHelper.hide();

        // Attached to the decor view, since no particular view is at hand here.
        Snackbar.make(getWindow().getDecorView(), message, Snackbar.LENGTH_LONG).show();
    }

    @Override
    public void showDownLineMembers(ArrayList<DownLineMember> downlineMemberList) {
        // "All" entry at the top of the list
        DownLineMember allEntry = new DownLineMember();
        allEntry.setBalance(0.00);
        allEntry.setCode("0");
        allEntry.setUserId(0);
        allEntry.setName("-- All --");
        downlineMemberList.add(0, allEntry);

        ArrayAdapter<DownLineMember> dataAdapter = new AutocompleteTextAdapter(context,
                R.layout.adapter_autocomplete_text, downlineMemberList);
        dataAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        binding.actvDownLine.setAdapter(dataAdapter);
        // Suggestions appear after one typed character.
        binding.actvDownLine.setThreshold(1);

    }

    @Override
    public void getCashCollectionReport() {
        // The progress indicator is hidden again by errorAlert, errorToast or
        // showCashCollectionReport.
        progressHelper.show();
        presenter.getCashCollectionReport();
    }

    @Override
    public void showCashCollectionReport(ArrayList<CashCollectionEntry> cashCollectionReportList) {
        if (progressHelper != null)
            progressHelper.hide();

        // The empty-state layout that errorAlert may have shown is hidden again, and a new adapter
        // is built for every result list.
        binding.rvReport.setAdapter(null);
        binding.rvReport.setVisibility(View.VISIBLE);
        binding.layoutNoData.setVisibility(View.GONE);
        reportAdapter = new CashCollectionReportAdapter(CashCollectionReportActivity.this, context, cashCollectionReportList);
        binding.rvReport.setAdapter(reportAdapter);

    }


    /**
     * Pads to width two with spaces and then turns every space into '0', so "7" becomes " 7" and
     * then "07", while "12" stays "12".
     */
    public String padLeftZero(String inputString) {
        String str = "";
        str = String.format("%2s", inputString).replace(' ', '0');
        return str;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();
        // The toolbar up arrow behaves like back and uses the custom transition, then the item
        // still goes on to the superclass.
        if (id == android.R.id.home) {
            super.onBackPressed();
            overridePendingTransition(R.anim.enter, R.anim.exit);
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    public String getMemberName() {
        return memberName;
    }

    @Override
    public String getReceiverID() {
        return receiverId;
    }
}
