/*
 * Screen that lets the user pick a from date and a to date, plus a debit or credit type for some
 * roles, then asks ReportPresenterImpl for a purchase report and lists the returned items. As
 * PurchaseReportView it supplies the picked values and shows the presenter's alerts, progress
 * dialog and results. Each date picker stores a dd/MM/yyyy value for the request and shows a long
 * form on screen. The Show button checks connectivity before anything reaches the presenter, and
 * the session role decides which filter rows are visible.
 */
package com.lanbefen.purchaseReport;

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
import android.widget.Button;
import android.widget.DatePicker;
import android.widget.LinearLayout;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.lanbefen.NetworkChecker;
import com.lanbefen.adapter.PurchaseReportAdapter;
import com.lanbefen.alert.AlertHelper;
import com.lanbefen.model.PurchaseItem;
import com.lanbefen.progress.ProgressHelper;
import com.lanbefen.userContent.DateFormatter;
import com.lanbefen.userContent.ErrorMessages;
import com.lanbefen.userContent.SessionData;
import com.lanbefen.userContent.TransactionOptions;
import com.lanbefen.userContent.UserRoles;

import in.elneren.R;

import java.util.ArrayList;
import java.util.Calendar;

public class PurchaseReportActivity extends AppCompatActivity implements PurchaseReportView{

    /**
     * Set to this activity in onCreate and used by the Show handler for the connectivity check and
     * the toast.
     */
    Context context;

    /**
     * Filter rows whose visibility follows SessionData.role: the sender row is hidden for every
     * role, and the receive row stays visible only for retailers.
     */
    LinearLayout spinnerLayout,receiveTextLayout,senderTextLayout;
    ReportPresenter reportPresenter;

    Button showButton;
    TextView fromDateText,toDateText,toolbarBalance;

    /**
     * Both dates stay empty until picked, and the presenter treats empty as missing.
     * getTransactionType reads the spinner's selected item: a hidden spinner is never laid out, so its listener never fires.
     */
    String fromDate = "",toDate = "",transactionType = "Credit";

    /**
     * Reset to the current time on each date tap, so every picker opens on today rather than on
     * the last picked date.
     */
    Calendar calendar;
    /**
     * Assigned later in onCreate than the click handlers that pass them to DatePickerDialog; this
     * works because the handlers read these fields at tap time, after onCreate has finished.
     */
    DatePickerDialog.OnDateSetListener fromDateListener,toDateListener;
    /**
     * Replaced by a new adapter on every showReport call.
     */
    PurchaseReportAdapter reportAdapter;
    RecyclerView reportList;

    ProgressHelper progressHelper;
    AlertHelper alertHelper;

    NetworkChecker connectionHelper = new NetworkChecker();

    Spinner typeSpinner;
    ArrayAdapter<String> typeAdapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_purchase_report);
        context = this;

        Toolbar toolbar = findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setDisplayShowHomeEnabled(true);
        getSupportActionBar().setTitle("Purchase Report");

        SpannableString s = new SpannableString("Purchase Report");
        Drawable drawable;

        drawable = getResources().getDrawable(R.mipmap.ic_arroww);

        getSupportActionBar().setHomeAsUpIndicator(drawable);

        toolbarBalance = findViewById(R.id.txtToolbarBalance);
        // The balance is read from SessionData once here, so it does not refresh while the screen
        // stays open.
        toolbarBalance.setText("RCH : ₹ " + SessionData.rchBalance);

        reportList = findViewById(R.id.listv);

        RecyclerView.LayoutManager layoutManager = new LinearLayoutManager(
                getApplicationContext());
        reportList.setLayoutManager(layoutManager);
        reportList.setItemAnimator(new DefaultItemAnimator());
        // The list stays empty until the presenter delivers a report.
        reportList.setAdapter(null);

        typeSpinner = findViewById(R.id.spType);
        spinnerLayout = findViewById(R.id.LaySpinner);
        receiveTextLayout = findViewById(R.id.LayReceiveText);
        senderTextLayout = findViewById(R.id.LaySenderText);

        fromDateText = findViewById(R.id.txtFromDate);
        toDateText = findViewById(R.id.txtToDate);
        showButton = findViewById(R.id.btnShow);

        // The span runs from 0 to 15, exactly the length of "Purchase Report", so the whole title
        // turns white; the end index must not exceed the title's length if the text changes.
        s.setSpan(new ForegroundColorSpan(getResources().getColor(R.color.white)), 0, 15, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        getSupportActionBar().setTitle(s);


        // Spinner positions match indices of TransactionOptions.debitCreditTypes, which the
        // selection listener uses to look up the chosen type.
        typeAdapter = new ArrayAdapter<String>(this,android.R.layout.simple_spinner_item,TransactionOptions.debitCreditTypes);
        typeAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        typeSpinner.setAdapter(typeAdapter);

        alertHelper = new AlertHelper(this);

        progressHelper = new ProgressHelper(this);

        reportPresenter = new ReportPresenterImpl(this);


        // Retailers get the second entry preselected and cannot change it, because its row is
        // hidden.
        if (SessionData.role.equals(UserRoles.roleRetailer)) {
            typeSpinner.setSelection(1);
            spinnerLayout.setVisibility(View.GONE);
            senderTextLayout.setVisibility(View.GONE);
        }
        else if (SessionData.role.equals(UserRoles.roleAdmin)) {
            spinnerLayout.setVisibility(View.GONE);
            senderTextLayout.setVisibility(View.GONE);
            receiveTextLayout.setVisibility(View.GONE);
        }
        else
        {
            receiveTextLayout.setVisibility(View.GONE);
            senderTextLayout.setVisibility(View.GONE);
        }

        fromDateText.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                calendar = Calendar.getInstance();
                DatePickerDialog fromDatePicker;
                fromDatePicker = new DatePickerDialog(PurchaseReportActivity.this, R.style.datepicker, fromDateListener, calendar.get(Calendar.YEAR), calendar.get(Calendar.MONTH),
                        calendar.get(Calendar.DAY_OF_MONTH));
                fromDatePicker.show();

            }
        });
        toDateText.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                calendar = Calendar.getInstance();
                DatePickerDialog toDatePicker;
                toDatePicker = new DatePickerDialog(PurchaseReportActivity.this, R.style.datepicker, toDateListener, calendar.get(Calendar.YEAR), calendar.get(Calendar.MONTH),
                        calendar.get(Calendar.DAY_OF_MONTH));
                toDatePicker.show();

            }
        });
        fromDateListener = new DatePickerDialog.OnDateSetListener() {
            @Override
            public void onDateSet(DatePicker view, int year, int month, int dayOfMonth) {

                // DatePicker months are zero-based, hence month + 1; day 5 with month index 2
                // gives "0503" followed by the four-digit year, which becomes "05/03/yyyy" for the
                // request and "05 March yyyy" for display.
                String dateToParse = String.format("%02d" + "%02d" + "%d", dayOfMonth, month + 1, year);
                fromDate = DateFormatter.changeFormat(dateToParse, "ddMMyyyy", "dd/MM/yyyy");
                String dateToDisplay = DateFormatter.changeFormat(dateToParse, "ddMMyyyy", "dd MMMM yyyy");
                fromDateText.setText(dateToDisplay);
                // Clears any error mark left on the field once a date is chosen.
                fromDateText.setError(null);
            }
        };

        toDateListener = new DatePickerDialog.OnDateSetListener() {
            @Override
            public void onDateSet(DatePicker view, int year, int month, int dayOfMonth) {

                // Same conversion as the from-date listener; the stored toDate is what getToDate
                // hands to the presenter.
                String dateToParse = String.format("%02d" + "%02d" + "%d", dayOfMonth, month + 1, year);
                toDate = DateFormatter.changeFormat(dateToParse, "ddMMyyyy", "dd/MM/yyyy");
                String dateToDisplay = DateFormatter.changeFormat(dateToParse, "ddMMyyyy", "dd MMMM yyyy");
                toDateText.setText(dateToDisplay);
                toDateText.setError(null);
            }
        };

        showButton.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                // Without a connection only a toast appears: no date check, no request and no
                // progress dialog.
                if (connectionHelper.isConnected(context))
                    reportPresenter.fetchReport();
                else
                    Toast.makeText(context, ErrorMessages.msgNoInternet, Toast.LENGTH_SHORT).show();
            }
        });
        typeSpinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> adapterView, View view, int i, long l) {
                transactionType = TransactionOptions.debitCreditTypes[i];
            }

            @Override
            public void onNothingSelected(AdapterView<?> adapterView) {

            }
        });
    }

    /**
     * Shows whatever message the presenter passes, either decrypted server text or the generic
     * error, in a dialog.
     */
    @Override
    public void errorAlert(String message) {
        alertHelper.showAlert(message);
    }

    @Override
    public void showPDialog() {
        progressHelper.show();
    }

    @Override
    public void dismissPDialog() {
        progressHelper.hide();
    }

    /**
     * Fills ErrorMessages.msgEnterValue with the field label; the presenter checks the from date
     * first, so at most one date alert shows per tap.
     */
    @Override
    public void showFromDateError() {

        String errorString = String.format(ErrorMessages.msgEnterValue, "From Date");
        alertHelper.showAlert(errorString);
    }

    @Override
    public void showToDateError() {

        String errorString = String.format(ErrorMessages.msgEnterValue, "To Date");
        alertHelper.showAlert(errorString);
        }

    @Override
    public String getFromDate() {
        return fromDate;
    }

    @Override
    public String getToDate() {
        return toDate;
    }

    @Override
    public String getTransactionType() {
        return (String) typeSpinner.getSelectedItem();
    }

    /**
     * A fresh adapter is built for each response, so a new report replaces the previous list
     * instead of adding to it.
     */
    @Override
    public void showReport(ArrayList<PurchaseItem> responseItems) {
        reportAdapter = new PurchaseReportAdapter(responseItems);
        reportList.setAdapter(reportAdapter);
    }

    /**
     * The toolbar's up arrow closes the screen, and the call still falls through to the superclass
     * afterwards.
     */
    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()) {
            case android.R.id.home:
                finish();
                break;
        }
        return super.onOptionsItemSelected(item);
    }
}
