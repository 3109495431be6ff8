/*
 * Lets the user pick a from date and a to date, then shows the money-transfer report in a list,
 * with the recharge and transfer balances in the toolbar. onCreate sets up the bound layout,
 * toolbar, helpers and presenter, fills both date fields with today's date, and wires the two date
 * pickers and the search button. Search checks connectivity, asks the presenter to validate the
 * dates, clears old rows and shows progress. The presenter then calls back showReport, showError
 * or showFetchError, and each of these hides progress before showing the list or an alert.
 */
package com.lanbefen.report.moneyTransferReport;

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

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.databinding.DataBindingUtil;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.google.android.material.snackbar.Snackbar;
import com.lanbefen.NetworkChecker;
import com.lanbefen.allEDMT.aMoneyTransfer.model.MoneyTransfer;
import com.lanbefen.alert.AlertHelper;
import com.lanbefen.progress.ProgressHelper;
import com.lanbefen.userContent.DateFormatter;
import com.lanbefen.userContent.ErrorMessages;
import com.lanbefen.userContent.SessionData;

import in.elneren.R;
import in.elneren.databinding.ActivityMoneyTxReportBinding;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;

public class MoneyTransferReportActivity extends AppCompatActivity implements MoneyTransferView{

    MoneyTransferPresenter presenter;
    ActivityMoneyTxReportBinding binding;
    Context context = this;
    AlertHelper dialogHelper;
    NetworkChecker connectivity = new NetworkChecker();
    /**
     * Today's date, read again each time a picker opens, so the picker always starts on today
     * rather than on the date already in the field.
     */
    private int initYear;
    private int initMonth;
    private int initDay;
    /**
     * Last picked dates as numbers, with months 1-based after the +1 in the pickers.
     */
    private int toDay,toMonth,toYear;
    private int fromDay,fromMonth,fromYear;
    ProgressHelper progressHelper;
    TextView balanceText;

    /**
     * Called from validateDate once both fields pass; the report request starts before progress is
     * shown.
     */
    @Override
    public void onDatesValid() {
        presenter.fetchReport();
        progressHelper.show();
    }

    @Override
    public void editFromDateError() {

    }

    @Override
    public void editToDateError() {

    }

    @Override
    public void showError(String msg) {
        progressHelper.hide();
        dialogHelper.showAlert(msg);
    }

    /**
     * data is the last word of the sentence and carries its own full stop, e.g. "data." gives
     * "Unable to fetch/receive data. Please restart your app.".
     */
    @Override
    public void showFetchError(String data) {
        if(progressHelper!=null){
            progressHelper.hide();
        }
        dialogHelper.showAlert("Unable to fetch/receive "+ data + " Please restart your app.");
    }

    /**
     * A new adapter replaces the cleared list; parseReport sends only non-null, non-empty lists
     * here.
     */
    @Override
    public void showReport(ArrayList<MoneyTransfer> reportList) {

        progressHelper.hide();
        MoneyTransferAdapter adapter = new MoneyTransferAdapter(context,this,reportList);
        binding.recyclerView.setAdapter(adapter);
    }

    @Override
    public String getToDate() {
        String toDate = binding.editToDate.getText().toString();
        return toDate;
    }

    @Override
    public String strFromDate() {
        String fromDate = binding.editFromDate.getText().toString();
        return fromDate;
    }


    @Override
    public void onBackPressed() {
        super.onBackPressed();
    }

    /**
     * Sets both fields to today in dd/MM/yyyy form and clears any error marks, overwriting the
     * values DateFormatter put there in onCreate.
     */
    private void setDateDefaultValue() {

        SimpleDateFormat simpleDateFormat = new SimpleDateFormat("dd/MM/yyyy");
        String currDate = simpleDateFormat.format(new Date());

        String[] dateSplitForCurrent = currDate.split("/");

        Integer.parseInt(dateSplitForCurrent[0]);
        Integer.parseInt(dateSplitForCurrent[0]);
        Integer.parseInt(dateSplitForCurrent[1]);
        Integer.parseInt(dateSplitForCurrent[1]);
        Integer.parseInt(dateSplitForCurrent[2]);
        Integer.parseInt(dateSplitForCurrent[2]);

        binding.editToDate.setText(currDate);
        binding.editToDate.setError(null);
        binding.editFromDate.setText(currDate);
        binding.editFromDate.setError(null);

    }

    /**
     * Pads to width 2 with spaces, then turns every space into 0, e.g. "7" becomes " 7" and then
     * "07"; "12" and longer inputs are unchanged.
     */
    public String padLeftZero(String inputString) {
        String result = String.format("%2s", inputString).replace(' ', '0');
        return result;
    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        binding = (ActivityMoneyTxReportBinding) DataBindingUtil.setContentView(this, R.layout.activity_money_tx_report);
        presenter = new MoneyTransferPresenterImpl(this);

        Toolbar myToolbar = findViewById(R.id.toolbar);
        setSupportActionBar(myToolbar);

        balanceText = findViewById(R.id.txtToolbarBalance);
        // Balances are rounded to two decimals, e.g. 1234.5 shows as 1234.50.
        String rchBalance = String.format("%.2f", SessionData.rchBalance);
        String dmtBalance = String.format("%.2f", SessionData.dmrBalance);
        balanceText.setText("RCH : \u20B9 "+rchBalance + "\nDMT : \u20B9 "+ dmtBalance);

        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setDisplayShowHomeEnabled(true);
        getSupportActionBar().setTitle("Money Transfer Report");
        // The span colours the whole title white and replaces the plain title set on the line
        // before.
        SpannableString s = new SpannableString("Money Transfer Report");
        s.setSpan(new ForegroundColorSpan(getResources().getColor(R.color.white)), 0, s.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        getSupportActionBar().setTitle(s);

        Drawable drawable = getResources().getDrawable(R.mipmap.ic_arroww);
        getSupportActionBar().setHomeAsUpIndicator(drawable);

        TextView txtBarTitle = findViewById(R.id.txtHeader);
        txtBarTitle.setText("Money Transfer Report");

        LinearLayoutManager layoutManager = new LinearLayoutManager(getApplicationContext());
        binding.recyclerView.setLayoutManager(layoutManager);
        binding.recyclerView.setItemAnimator(new DefaultItemAnimator());

        dialogHelper = new AlertHelper(this);
        progressHelper = new ProgressHelper(this);
        // setDateDefaultValue below replaces these values straight away, so both fields end up
        // holding today's date.
        binding.editToDate.setText(DateFormatter.getCurrentDate());
        DateFormatter.reset();
        binding.editFromDate.setText(DateFormatter.getCurrentDate());
        DateFormatter.reset();

        setDateDefaultValue();

        binding.editToDate.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                Calendar c = Calendar.getInstance();
                initYear = c.get(Calendar.YEAR);
                initMonth = c.get(Calendar.MONTH);
                initDay = c.get(Calendar.DAY_OF_MONTH);

                // The callback runs only when a date is chosen; cancelling the dialog leaves the
                // field unchanged.
                DatePickerDialog dpd = new DatePickerDialog(MoneyTransferReportActivity.this, new DatePickerDialog.OnDateSetListener() {
                    @Override
                    public void onDateSet(DatePicker view, int year, int monthOfYear, int dayOfMonth) {

                        toDay = dayOfMonth;
                        // monthOfYear is 0-based, so March arrives as 2 and is stored and shown as
                        // 3, written "03".
                        toMonth = monthOfYear + 1;
                        toYear = year;

                        // This local toDay shadows the int field, so the field keeps the number
                        // while this string holds the padded day, e.g. 5 becomes "05", giving
                        // "05/03/" followed by the year.
                        String toDay = padLeftZero("" + dayOfMonth);
                        String month = padLeftZero("" + toMonth);
                        String tDate = toDay + "/" + month + "/" + year;
                        binding.editToDate.setText(tDate);

                    }
                }, initYear, initMonth, initDay);

                dpd.show();
            }
        });
        binding.editFromDate.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                Calendar c = Calendar.getInstance();
                initYear = c.get(Calendar.YEAR);
                initMonth = c.get(Calendar.MONTH);
                initDay = c.get(Calendar.DAY_OF_MONTH);

                DatePickerDialog dpd = new DatePickerDialog(MoneyTransferReportActivity.this, new DatePickerDialog.OnDateSetListener() {
                    @Override
                    public void onDateSet(DatePicker view, int year, int monthOfYear, int dayOfMonth) {

                        fromDay = dayOfMonth;
                        // Same conversion as in the to-date picker: the 0-based month becomes
                        // 1-based before padding.
                        fromMonth = monthOfYear + 1;
                        fromYear = year;

                        String fromDay = padLeftZero("" + dayOfMonth);
                        String month = padLeftZero("" + fromMonth);
                        String fDate = fromDay + "/" + month + "/" + year;
                        binding.editFromDate.setText(fDate);

                    }
                }, initYear, initMonth, initDay);
                dpd.show();
            }
        });
        binding.btnSearch.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // The old rows are cleared before a new search; with no connection only a message
                // appears.
                if (connectivity.isConnected(context)) {
                    // validateDate runs at once and, when both dates are filled, already starts
                    // the fetch through onDatesValid before the old adapter is removed here.
                    presenter.validateDate();
                    binding.recyclerView.setAdapter(null);
                    progressHelper.show();
                } else {
                    Snackbar.make(v, ErrorMessages.msgNoInternet, Snackbar.LENGTH_LONG).show();
                }
            }
        });
    }


    @Override
    public boolean onOptionsItemSelected(MenuItem item) {

        int id = item.getItemId();
        // Only the toolbar home arrow is handled; it goes back with the enter and exit animation
        // pair.
        if (id == android.R.id.home) {
            super.onBackPressed();
            overridePendingTransition(R.anim.enter, R.anim.exit);
        }
        return super.onOptionsItemSelected(item);
    }


}
