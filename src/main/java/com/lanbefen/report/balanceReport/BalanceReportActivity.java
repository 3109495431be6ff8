/*
 * Shows the balance report screen: it sets up the toolbar, two dd/MM/yyyy date fields that default
 * to today, and a report-type spinner whose options depend on SessionData.role, then hands the
 * work to a BalanceReportPresenterImpl. Search checks the network, clears the list and calls
 * presenter.loadReport, which reads the dates and type back through the BalanceReportView getters.
 * The presenter answers through showPDialog, dismissPDialog, errorAlert, the date error methods
 * and showReportData, which binds a fresh PurchaseReportAdapter to the RecyclerView. The presenter
 * reads the date fields and the spinner's selected item; the picker fields only seed the date
 * dialogs.
 */
package com.lanbefen.report.balanceReport;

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
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.databinding.DataBindingUtil;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.lanbefen.NetworkChecker;
import com.lanbefen.adapter.PurchaseReportAdapter;
import com.lanbefen.alert.AlertHelper;
import com.lanbefen.model.PurchaseItem;
import com.lanbefen.progress.ProgressHelper;
import com.lanbefen.userContent.ErrorMessages;
import com.lanbefen.userContent.SessionData;
import com.lanbefen.userContent.TransactionOptions;
import com.lanbefen.userContent.UserRoles;

import in.elneren.R;
import in.elneren.databinding.BalanceReportBinding;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;

public class BalanceReportActivity extends AppCompatActivity implements BalanceReportView {

    /**
     * Held so the anonymous listeners below can pass the activity where a Context is needed, since
     * this inside them refers to the listener.
     */
    Context context = this;

    /**
     * Both date listeners share these three fields, and each click overwrites them with today's
     * date before opening its dialog.
     */
    private  int pickerYear;
    private int pickerMonth;
    private int pickerDay;

    /**
     * Filled by the spinner listener from the role's option array; getSelectedType reads the
     * spinner itself rather than this field.
     */
    String selectedType = "";
    ArrayAdapter<String> spinnerAdapter;
    BalanceReportBinding binding;
    AlertHelper messageHelper;
    ProgressHelper progressHelper;
    NetworkChecker networkChecker = new NetworkChecker();

    BalanceReportPresenter presenter;
    TextView balanceText;
    /**
     * Null until showReportData first runs.
     */
    PurchaseReportAdapter adapter;
    RecyclerView recyclerView;



    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Inflates the layout and keeps the binding used for the date fields, spinner, option row
        // and search button.
        binding = DataBindingUtil.setContentView(this,R.layout.activity_balance_report);
        Toolbar myToolbar = findViewById(R.id.toolbar);
        setSupportActionBar(myToolbar);
        // getSupportActionBar returns the toolbar set just above, so these calls depend on that
        // order.
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setDisplayShowHomeEnabled(true);
        getSupportActionBar().setTitle("Balance Report");

        SpannableString s = new SpannableString("Balance Report");
        Drawable icon = getResources().getDrawable(R.mipmap.ic_arroww);
        getSupportActionBar().setHomeAsUpIndicator(icon);

        fillCurrentDate();

        TextView txtHeader = findViewById(R.id.txtHeader);
        txtHeader.setText("Balance Report");

        balanceText = findViewById(R.id.txtToolbarBalance);
        // Both session balances are read once here and do not refresh while the screen stays open.
        balanceText.setText("RCH : \u20B9 "+SessionData.rchBalance+"\nDMR : \u20B9 "+SessionData.dmrBalance);


        recyclerView = findViewById(R.id.listv);
        LinearLayoutManager mLayoutManager = new LinearLayoutManager(getApplicationContext());
        recyclerView.setLayoutManager(mLayoutManager);
        recyclerView.setItemAnimator(new DefaultItemAnimator());

        // adapter is still null at this point, so the list shows nothing until a report arrives.
        recyclerView.setAdapter(adapter);

        // The span end of 14 is the length of "Balance Report"; a shorter title would make setSpan
        // throw, because the range must lie inside the text.
        s.setSpan(new ForegroundColorSpan(getResources().getColor(R.color.white)), 0, 14, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        getSupportActionBar().setTitle(s);

        if (SessionData.role.equals("Retailer")) {
            spinnerAdapter = new ArrayAdapter<String>(this, android.R.layout.simple_spinner_item,TransactionOptions.receiveTypes);
        }
        else {
            spinnerAdapter = new ArrayAdapter<String>(this, android.R.layout.simple_spinner_item,TransactionOptions.transferReceiveTypes);
        }
        spinnerAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);

        spinnerAdapter = new ArrayAdapter<String>(this , android.R.layout.simple_spinner_item,TransactionOptions.transferReceiveTypes);
        spinnerAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        binding.spinnerOption.setAdapter(spinnerAdapter);
        // The option row is hidden, so the spinner is never laid out and reports no selection;
        // getSelectedType reads its selected item, the first entry of the chosen array.
        binding.optionRow.setVisibility(View.GONE);

        messageHelper = new AlertHelper(this);
        progressHelper = new ProgressHelper(this);

       presenter = new BalanceReportPresenterImpl(this);

        // decide  options according to login role.
         if(SessionData.role.equals(UserRoles.roleRetailer)){
             spinnerAdapter = new ArrayAdapter<String>(this, android.R.layout.simple_spinner_item,TransactionOptions.receiveTypes);
         }
        else if(SessionData.role.equals(UserRoles.roleAdmin)){
             spinnerAdapter = new ArrayAdapter<String>(this, android.R.layout.simple_spinner_item,TransactionOptions.receiveOptions);
         }

        else{
             spinnerAdapter = new ArrayAdapter<String>(this, android.R.layout.simple_spinner_item,TransactionOptions.transferReceiveTypes);
        }



        spinnerAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        // The spinner keeps the adapter bound here, chosen by role, and it replaces the one bound
        // earlier in onCreate. Retailer gets receiveTypes, Admin gets receiveOptions, and every
        // other role gets transferReceiveTypes.
        binding.spinnerOption.setAdapter(spinnerAdapter);

       // Both fields show today again, so searching without picking dates sends the same value as
       // Date and ToDate.
       setDateDefaultValue();

       binding.etToDate.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
            // The dialog always opens on today's date, not on the date already in the field.
            Calendar c = Calendar.getInstance();
            pickerYear = c.get(Calendar.YEAR);
            pickerMonth = c.get(Calendar.MONTH);
            pickerDay = c.get(Calendar.DAY_OF_MONTH);
            DatePickerDialog datePickerDialog = new DatePickerDialog( BalanceReportActivity.this, new
                    DatePickerDialog.OnDateSetListener() {

                        @Override
                        public void onDateSet(DatePicker view, int year,
                                              int monthOfYear, int dayOfMonth) {
                            // Display Selected date in textbox

                            String selectedDate = padLeftZero("" + dayOfMonth) + "/" + padLeftZero("" + (monthOfYear + 1)) + "/" +year ;

                            // monthOfYear from the picker is zero-based, hence the + 1. With
                            // dayOfMonth 5 and monthOfYear 8 the text reads 05/09/ followed by the
                            // year, which matches the dd/MM/yyyy default.
                            binding.etToDate.setText(selectedDate);

                        }
                    }, pickerYear, pickerMonth, pickerDay);
            datePickerDialog.show();
        }
        });

        binding.etFromDate.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Same flow as the To Date field, but it writes into etFromDate.
                Calendar c = Calendar.getInstance();
                pickerYear = c.get(Calendar.YEAR);
                pickerMonth = c.get(Calendar.MONTH);
                pickerDay = c.get(Calendar.DAY_OF_MONTH);
                DatePickerDialog datePickerDialog = new DatePickerDialog( BalanceReportActivity.this, new
                        DatePickerDialog.OnDateSetListener() {

                            @Override
                            public void onDateSet(DatePicker view, int year,
                                                  int monthOfYear, int dayOfMonth) {
                                // Display Selected date in textbox

                                String selectedDate = padLeftZero("" + dayOfMonth) + "/" + padLeftZero("" + (monthOfYear + 1)) + "/" +year ;

                                binding.etFromDate.setText(selectedDate);

                            }
                        }, pickerYear, pickerMonth, pickerDay);
                datePickerDialog.show();
            }
        });

       binding.btnSearch.setOnClickListener(new View.OnClickListener() {
           @Override
           public void onClick(View v)
           {

               // Without a network only a warning toast appears, and the list and presenter are
               // left untouched.
               if(!networkChecker.isNetworkAvailable(context))

                   es.dmoral.toasty.Toasty.warning(context, ErrorMessages.msgNoInternet, Toast.LENGTH_SHORT, true).show();

               else {
                               // Clearing the adapter first removes old rows, so a search that
                               // sends nothing or fails leaves the list empty.
                               recyclerView.setAdapter(null);
                               presenter.loadReport();
               }
           }
       });

        binding.spinnerOption.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {

                // Uses the same role test as the adapter choice, so position indexes the same
                // array the spinner shows.
                if(SessionData.role.equals(UserRoles.roleRetailer)){
                    selectedType = TransactionOptions.receiveTypes[position];
                }
                else if(SessionData.role.equals(UserRoles.roleAdmin)){
                    selectedType = TransactionOptions.receiveOptions[position];
                }
                else{
                    selectedType = TransactionOptions.transferReceiveTypes[position];
                }
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {

            }
        });

    }


    @Override
    public String getSelectedType() {
        // Returns the spinner's current item as text; loadReport compares it exactly with
        // "Transfer", "Receive" and "Wallet Report".
        return (String) binding.spinnerOption.getSelectedItem();
    }

    @Override
    public void showFromDateError() {
        // msgSelectValue is used as a format string, with the field label as its argument.
        messageHelper.showAlert(String.format(ErrorMessages.msgSelectValue,"From Date"));
    }

    @Override
    public void showToDateError() {
        messageHelper.showAlert(String.format(ErrorMessages.msgSelectValue,"To Date"));
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == android.R.id.home) {
            // overridePendingTransition follows the back call so the custom animation applies to
            // this close.
            super.onBackPressed();

            this.overridePendingTransition(R.anim.left_to_right, R.anim.right_to_left);
        }
        return super.onOptionsItemSelected(item);
    }

    /**
     * methods  set from and to fields
     */
    private void fillCurrentDate(){
        // dd/MM/yyyy matches what padLeftZero builds in the date dialogs, and today is taken in
        // the device's default time zone.
        String currentDate = new SimpleDateFormat("dd/MM/yyyy").format(new Date());

        binding.etToDate.setText(currentDate);
        binding.etToDate.setError(null);
        binding.etFromDate.setText(currentDate);
        binding.etFromDate.setError(null);
    }

    private void setDateDefaultValue(){
        String currentDate = new SimpleDateFormat("dd/MM/yyyy").format(new Date());

        binding.etToDate.setText(currentDate);
        binding.etToDate.setError(null);
        binding.etFromDate.setText(currentDate);
        binding.etFromDate.setError(null);
    }

    public String padLeftZero(String inputString) {

        // Pads to width two, then swaps spaces for zeros: "7" becomes " 7" and then "07", while
        // "12" stays "12". Spaces inside the input would also become zeros.
        return String.format("%2s",inputString).replace(' ','0');
    }

    @Override
    public void showReportData(ArrayList<PurchaseItem> data) {

        // Each result gets a new adapter, which replaces the whole list rather than appending to
        // it.
        adapter = new PurchaseReportAdapter(data);
        recyclerView.setAdapter(adapter);
    }

    @Override
    public String getFromDate() {
        // Returns the raw field text; the presenter checks only that it is non-empty, not its
        // format.
        return binding.etFromDate.getText().toString();
    }

    @Override
    public String getToDate() {
        return binding.etToDate.getText().toString();
    }

    @Override
    public void showPDialog() {
        progressHelper.show();
    }

    @Override
    public void dismissPDialog() {
        progressHelper.hide();
    }

    @Override
    public void errorAlert(String message) {
        messageHelper.showAlert(message);
    }
}
