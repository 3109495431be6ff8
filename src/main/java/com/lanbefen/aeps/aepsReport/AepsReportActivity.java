/*
 * Runs the AEPS transaction report screen: a toolbar with session balances, from and to date
 * fields that start at today, a downline member picker and a result list. A search goes to
 * AepsReportPresenterImpl.validateDate, which reads getReceiverID, strFromDate and strToDate and
 * calls fetchAepsReport only when all three are filled. fetchAepsReport starts the encrypted
 * request and shows the progress dialog. The presenter's response handlers then call
 * showAepsReport or errorAlert. For roles other than retailer and API user, the member list comes
 * from the cash-collection presenter through showDownLineMembers, and the picked member's ID is
 * kept in UserID.
 */
package com.lanbefen.aeps.aepsReport;

import android.app.DatePickerDialog;
import android.content.Context;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.style.ForegroundColorSpan;
import android.view.MenuItem;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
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
import com.lanbefen.adapter.AutocompleteTextAdapter;
import com.lanbefen.aeps.aepsReport.json.AepsReportPojo;
import com.lanbefen.alert.AlertHelper;
import com.lanbefen.cashCollection.cashCollectionReport.CashCollectionEntry;
import com.lanbefen.cashCollection.cashCollectionReport.CashCollectionReportPresenterImpl;
import com.lanbefen.cashCollection.cashCollectionReport.CashCollectionReportView;
import com.lanbefen.model.DownLineMember;
import com.lanbefen.progress.ProgressHelper;
import com.lanbefen.userContent.ErrorMessages;
import com.lanbefen.userContent.SessionData;
import com.lanbefen.userContent.UserRoles;

import in.elneren.R;
import in.elneren.databinding.ActivityAepsReportBinding;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;

/**
 * Report screen for AEPS transactions. It is also a CashCollectionReportView, so it can reuse the
 * cash-collection presenter to fill the downline member picker.
 */
public class AepsReportActivity extends AppCompatActivity implements IAepsReportView, CashCollectionReportView {

    ActivityAepsReportBinding activityAepsReportBinding;
    ProgressHelper progressDialog;
    /**
     * Built with this activity as its view, so its validation and response callbacks land in the
     * IAepsReportView methods below.
     */
    AepsReportPresenterImpl aepsReportPresenter;
    AlertHelper alert;
    /**
     * Built with this activity as its view. This screen only calls loadDownLineMembers on it, and
     * the result arrives in showDownLineMembers.
     */
    CashCollectionReportPresenterImpl cashCollectionReportPresenter;

    /**
     * Set to today's date each time a date field is tapped and used as that picker's starting
     * date.
     */
    private int mYear, mMonth, mDay;
    /**
     * Set by setDateDefaultValue. The presenter calls the methods of the same names instead, and
     * those return the current text of the date fields.
     */
    String strFromDate = "", strToDate = "";
    /**
     * Day, 1-based month and year of the chosen from and to dates. The request itself reads the
     * text fields.
     */
    private int fYear, tYear, fMonth, tMonth, fDate, tDate;
    Context context = this;

    /**
     * Receiver ID for the request. It stays empty until a member is picked or the role sets it,
     * and validateDate rejects an empty value with getReceiverIDError.
     */
    String UserID = "";

    NetworkChecker networkChecker = new NetworkChecker();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        activityAepsReportBinding = DataBindingUtil.setContentView(this, R.layout.activity_aeps_report);

        progressDialog = new ProgressHelper(this);

        aepsReportPresenter = new AepsReportPresenterImpl(this);
        cashCollectionReportPresenter = new CashCollectionReportPresenterImpl(this);
        TextView txtToolbarBalance = findViewById(R.id.txtToolbarBalance);
        // Balances are read from the session once, when the screen is created.
        txtToolbarBalance.setText("RCH : ₹ " + SessionData.rchBalance + "\n" + "DMR : ₹ " + SessionData.dmrBalance);
        Toolbar toolbar = findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);

        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setDisplayShowHomeEnabled(true);

        getSupportActionBar().setTitle("AEPS Report");

        String title = "AEPS Report";
        SpannableString coloredTitle = new SpannableString(title);
        // The span end of 11 is the length of "AEPS Report", so the whole title is white. A
        // shorter title would make setSpan throw, and a longer one would leave its tail
        // uncoloured.
        coloredTitle.setSpan(new ForegroundColorSpan(getResources().getColor(R.color.white)), 0, 11, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        getSupportActionBar().setTitle(coloredTitle);

        Drawable drawable = getResources().getDrawable(R.mipmap.ic_arroww);
        getSupportActionBar().setHomeAsUpIndicator(drawable);

        TextView txtHeader = findViewById(R.id.txtHeader);
        txtHeader.setText("AEPS Report");

        RecyclerView.LayoutManager layoutManager = new LinearLayoutManager(getApplicationContext());
        activityAepsReportBinding.rvAepsReport.setLayoutManager(layoutManager);
        activityAepsReportBinding.rvAepsReport.setItemAnimator(new DefaultItemAnimator());

        alert = new AlertHelper(this);

        // Both date fields hold today before any listener is set, so a search can run without
        // opening a picker.
        setDateDefaultValue();

        activityAepsReportBinding.acMember.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {

                // The adapter's items are DownLineMember objects, so the picked row gives the
                // member whose ID is sent as SelectedUserID. UserID changes only on a pick or from
                // the role check below.
                DownLineMember downlineItem = (DownLineMember) parent.getItemAtPosition(position);

                /*User ID */
                UserID = String.valueOf(downlineItem.getUserId());
            }
        });

        // Only roles that have a downline load the member list, and only when online. Offline, a
        // toast is shown and the picker stays empty.
        if (networkChecker.isConnected(context)) {
            if (!SessionData.role.equals(UserRoles.roleRetailer) && !SessionData.role.equals(UserRoles.roleApiUser))
                cashCollectionReportPresenter.loadDownLineMembers();

        } else
            Toast.makeText(context, ErrorMessages.msgNoInternet, Toast.LENGTH_LONG).show();

        // Retailers and API users report only on themselves. The member picker is hidden and the
        // ID comes from the session's userId value, which is the same value getReceiverID
        // returns for these roles.
        if (SessionData.role.equals(UserRoles.roleRetailer) || SessionData.role.equals(UserRoles.roleApiUser)) {
            UserID = String.valueOf(SessionData.userId);
            activityAepsReportBinding.layoutMember.setVisibility(View.GONE);
        }

        activityAepsReportBinding.etToDate.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // The picker always opens at today, not at the date already in the field.
                final Calendar c = Calendar.getInstance();
                mYear = c.get(Calendar.YEAR);
                mMonth = c.get(Calendar.MONTH);
                mDay = c.get(Calendar.DAY_OF_MONTH);

                DatePickerDialog datePicker = new DatePickerDialog(AepsReportActivity.this, new DatePickerDialog.OnDateSetListener() {
                    @Override
                    public void onDateSet(DatePicker view, int year, int monthOfYear, int dayOfMonth) {
                        tDate = dayOfMonth;
                        // DatePicker months are 0-based, so picking March gives 2, which is stored
                        // as 3 and shown as "03".
                        tMonth = monthOfYear + 1;
                        tYear = year;
                        // padLeftZero keeps the text in the same dd/MM/yyyy shape that
                        // setDateDefaultValue writes, for example day 7 becomes "07".
                        String selectedDate = padLeftZero("" + dayOfMonth) + "/" + padLeftZero("" + (monthOfYear + 1)) + "/" + year;
                        activityAepsReportBinding.etToDate.setText(selectedDate);

                    }
                }, mYear, mMonth, mDay);
                datePicker.show();

            }
        });

        activityAepsReportBinding.etFromDate.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                final Calendar c = Calendar.getInstance();
                mYear = c.get(Calendar.YEAR);
                mMonth = c.get(Calendar.MONTH);
                mDay = c.get(Calendar.DAY_OF_MONTH);

                DatePickerDialog datePicker = new DatePickerDialog(AepsReportActivity.this, new DatePickerDialog.OnDateSetListener() {
                    @Override
                    public void onDateSet(DatePicker view, int year, int monthOfYear, int dayOfMonth) {
                        // Same handling as the to-date picker, written to the from-date fields.
                        fDate = dayOfMonth;
                        fMonth = monthOfYear + 1;
                        fYear = year;
                        String selectedDate = padLeftZero("" + dayOfMonth) + "/" + padLeftZero("" + (monthOfYear + 1)) + "/" + year;
                        activityAepsReportBinding.etFromDate.setText(selectedDate);
                    }
                }, mYear, mMonth, mDay);
                datePicker.show();
            }

        });

        activityAepsReportBinding.btnSearch.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                if (networkChecker.isConnected(context)) {
                    // validateDate only calls fetchAepsReport when every field passes. The list is
                    // cleared either way, so stale rows never sit under a failed search.
                    aepsReportPresenter.validateDate();
                    activityAepsReportBinding.rvAepsReport.setAdapter(null);
                } else
                    Toast.makeText(context, ErrorMessages.msgNoInternet, Toast.LENGTH_SHORT).show();
            }

        });
    }

    /**
     * Hides the soft keyboard for the view that has focus. With no focused view it does nothing,
     * and any exception is only printed.
     */
    private void hideKeyPad() {
        try {
            View view = this.getCurrentFocus();
            if (view != null) {
                InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
                imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void showAepsReport(ArrayList<AepsReportPojo> aepsReportPojo) {
        // Called when results arrive, so a keyboard still open from the member field no longer
        // covers the list.
        hideKeyPad();
        activityAepsReportBinding.rvAepsReport.setAdapter(null);
        activityAepsReportBinding.rvAepsReport.setVisibility(View.VISIBLE);
        activityAepsReportBinding.txtNoData.setVisibility(View.GONE);

        // A new adapter is built for each result list. The activity is passed along with the
        // context.
        AepsReportAdapter adapter = new AepsReportAdapter(context, this, aepsReportPojo);
        activityAepsReportBinding.rvAepsReport.setAdapter(adapter);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();
        if (id == android.R.id.home) {
            // The toolbar home arrow acts as back with the enter and exit animations.
            // super.onOptionsItemSelected is still called afterwards.
            super.onBackPressed();
            overridePendingTransition(R.anim.enter, R.anim.exit);

        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    public void fetchAepsReport() {
        activityAepsReportBinding.rvAepsReport.setAdapter(null);
        // Reached only through validateDate. The progress dialog is shown after the request starts
        // and is hidden in the presenter's response and failure handlers.
        aepsReportPresenter.getAepsTransactionReport();
        /**** Progress Dialog Start ****/
        showPDialog();
    }

    @Override
    public String getOwnUserId() {
        return String.valueOf(SessionData.userId);
    }

    @Override
    public String strFromDate() {
        // Returns the field text as shown, in dd/MM/yyyy form, which the presenter sends as
        // "Date".
        return activityAepsReportBinding.etFromDate.getText().toString();
    }

    @Override
    public String strToDate() {
        return activityAepsReportBinding.etToDate.getText().toString();
    }

    @Override
    public void getReceiverIDError() {
        // Marks the member field itself. editMemberIdError below shows an alert instead.
        activityAepsReportBinding.acMember.setError("Please select member from downline");
        activityAepsReportBinding.acMember.requestFocus();
    }

    @Override
    public String getReceiverID() {
        // Retailers and API users always report on their own session ID. Other roles get whatever
        // member was last picked, or an empty string.
        if (SessionData.role.equalsIgnoreCase(UserRoles.roleRetailer) || SessionData.role.equalsIgnoreCase(UserRoles.roleApiUser))
            return String.valueOf(SessionData.userId);
        else
            return UserID;
    }

    @Override
    public void editFromDateError() {
        alert.showErrorAlert(String.format(ErrorMessages.msgEnterValue, "From Date"));
        activityAepsReportBinding.etFromDate.requestFocus();
    }

    @Override
    public void editToDateError() {
        alert.showErrorAlert(String.format(ErrorMessages.msgEnterValue, "To Date"));
        activityAepsReportBinding.etToDate.requestFocus();
    }

    @Override
    public void editMemberIdError() {
        alert.showErrorAlert(String.format("Please select member from downline"));
        activityAepsReportBinding.acMember.requestFocus();
    }

    @Override
    public String getMemberName() {
        // This screen takes only the member list from the cash-collection presenter. These
        // CashCollectionReportView members return null or do nothing.
        return null;
    }

    @Override
    public void getCashCollectionReport() {

    }

    @Override
    public void successAlert(String msg) {
        alert.showSuccessAlert(msg);
    }

    @Override
    public void errorAlert(String msg) {
        // The dialog is hidden first, so it closes whether an alert or the empty-state text
        // follows.
        if (progressDialog != null)
            progressDialog.hide();

        // The match ignores case. A server message containing "data not avai" shows the no-data
        // text in place of the list instead of an alert.
        if (msg.toLowerCase().contains("Data not avai".toLowerCase())) {
            activityAepsReportBinding.rvAepsReport.setAdapter(null);
            activityAepsReportBinding.rvAepsReport.setVisibility(View.GONE);
            activityAepsReportBinding.txtNoData.setVisibility(View.VISIBLE);
        } else {
            alert.showErrorAlert(msg);
        }
    }

    @Override
    public void errorToast(String error) {
        if (progressDialog != null)
            progressDialog.hide();

        Toast.makeText(context, error, Toast.LENGTH_LONG).show();
    }

    @Override
    public void showPDialog() {
        progressDialog.show();
    }

    @Override
    public void dismissPDialog() {
        if (progressDialog != null)
            progressDialog.hide();
    }

    public String padLeftZero(String inputString) {
        // Pads to width two with spaces, then turns spaces into zeros: "7" becomes " 7" and then
        // "07", while "12" stays "12".
        String leftPaddedString = String.format("%2s", inputString).replace(' ', '0');
        return leftPaddedString;
    }

    @Override
    public void showDownLineMembers(ArrayList<DownLineMember> downLineMembers) {
        // A "-- Own --" entry with the session's own user ID is put first, so these roles can also
        // report on themselves. It is added to the list passed in.
        DownLineMember ownEntry = new DownLineMember();
        ownEntry.setUserId(SessionData.userId);
        ownEntry.setName("-- Own --");
        ownEntry.setMobile(" ");
        downLineMembers.add(0, ownEntry);

        ArrayAdapter<DownLineMember> adapter = new AutocompleteTextAdapter(context, R.layout.adapter_autocomplete_text, downLineMembers);
        adapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        activityAepsReportBinding.acMember.setAdapter(adapter);
        // With a threshold of 1, suggestions appear after the first typed character.
        activityAepsReportBinding.acMember.setThreshold(1);

    }

    @Override
    public void showCashCollectionReport(ArrayList<CashCollectionEntry> cashCollectionEntries) {

    }

    private void setDateDefaultValue() {
        // Today is formatted as dd/MM/yyyy, and the same string is used for both the from and to
        // dates.
        SimpleDateFormat myFormat = new SimpleDateFormat("dd/MM/yyyy");

        String strToDate = myFormat.format(new Date());
        this.strToDate = strToDate;
        String strFromDate = strToDate;
        this.strFromDate = strFromDate;

        // Splitting "dd/MM/yyyy" on "/" gives day, month and year at indexes 0, 1 and 2. These
        // fill both the from and to parts.
        String[] fromDate = strFromDate.split("/");
        fDate = Integer.parseInt(fromDate[0]);
        tDate = Integer.parseInt(fromDate[0]);
        fMonth = Integer.parseInt(fromDate[1]);
        tMonth = Integer.parseInt(fromDate[1]);
        fYear = Integer.parseInt(fromDate[2]);
        tYear = Integer.parseInt(fromDate[2]);

        activityAepsReportBinding.etToDate.setText(strToDate);
        // Clears any error left on the fields from an earlier validation.
        activityAepsReportBinding.etToDate.setError(null);
        activityAepsReportBinding.etFromDate.setText(strFromDate);
        activityAepsReportBinding.etFromDate.setError(null);
    }
}
