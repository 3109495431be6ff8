/*
 * Runs a report screen where the user picks a from date and a to date, and for some roles a
 * downline member. It then requests a transaction list through ReportPresenterImpl and shows the
 * list in a RecyclerView. The activity implements ReportView, so the presenter reads the dates and
 * the chosen user id back through strFromDate, strToDate and getSelectedUserId. The presenter
 * pushes results in through showSuggestions, showReport, errorAlert and the progress methods. Both
 * date fields start at today's date in dd/MM/yyyy form. Admin, distributor and super-distributor
 * roles get the member autocomplete filled on open, while retailer and API-user roles have the
 * member row hidden.
 */
package com.lanbefen.openUPI.pgReport;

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

import com.lanbefen.NetworkChecker;
import com.lanbefen.adapter.AutocompleteTextAdapter;
import com.lanbefen.alert.AlertHelper;
import com.lanbefen.downlinelist.DownlineListView;
import com.lanbefen.model.DownLineMember;
import com.lanbefen.openUPI.json.PgTransaction;
import com.lanbefen.progress.ProgressHelper;
import com.lanbefen.userContent.ErrorMessages;
import com.lanbefen.userContent.SessionData;
import com.lanbefen.userContent.UserRoles;

import in.elneren.R;
import in.elneren.databinding.PgReportBinding;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;

public class PGReportActivity extends AppCompatActivity implements ReportView,
        DownlineListView {
    ArrayList<PgTransaction> list = new ArrayList<>();
    PgReportAdapter reportAdapter;
    ProgressHelper progressHelper;
    String selectedName, userId;
    AlertHelper alertHelper;
    ReportPresenter presenter;
    TextView toolbarBalance;
    Context context = this;
    NetworkChecker networkChecker = new NetworkChecker();
    PgReportBinding binding;
    /**
     * Holds the member id picked from the autocomplete. It starts empty, so a search made without
     * a pick sends an empty SelectedUserID unless getSelectedUserId overrides it.
     */
    String selectedUserId = "";
    /**
     * Both date listeners share year, month and dayOfMonth. Each click resets them to today, so a
     * picker always opens at today's date, not at the date already in its field.
     */
    private int year;
    private int month;
    private int dayOfMonth;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The binding must be created before any view lookups or listeners, because every later
        // step reaches views through it or through the layout it inflates.
        binding = DataBindingUtil.setContentView(PGReportActivity.this, R.layout.activity_p_g_report);
        progressHelper = new ProgressHelper(PGReportActivity.this);
        presenter = new ReportPresenterImpl(this);
        toolbarBalance = findViewById(R.id.txtToolbarBalance);
        // The balances are read from SessionData once, at creation, and are not refreshed while
        // the screen stays open.
        toolbarBalance.setText("Rech : ₹ " + SessionData.rchBalance + "\n" + "DMR : ₹ " + SessionData.dmrBalance);
        setSupportActionBar((Toolbar) findViewById(R.id.toolbar));
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setDisplayShowHomeEnabled(true);
        getSupportActionBar().setTitle("PG Report");
        SpannableString s = new SpannableString("PG Report");
        // The plain title set just above is replaced by a copy whose whole length, from 0 to 9
        // characters, is colored white.
        s.setSpan(new ForegroundColorSpan(getResources().getColor(R.color.white)), 0, s.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        getSupportActionBar().setTitle(s);
        Drawable upArrow = getResources().getDrawable(R.mipmap.ic_arroww);
        getSupportActionBar().setHomeAsUpIndicator(upArrow);
        final TextView txtHeader = findViewById(R.id.txtHeader);
        txtHeader.setText("PG Report");
        LinearLayoutManager mLayoutManager = new LinearLayoutManager(getApplicationContext());
        // The RecyclerView shows no rows until it has a layout manager, so this is set before any
        // adapter arrives through showReport.
        binding.recyclerView.setLayoutManager(mLayoutManager);
        binding.recyclerView.setItemAnimator(new DefaultItemAnimator());

        alertHelper = new AlertHelper(PGReportActivity.this);
        binding.autoCompleteUser.requestFocus();
        binding.autoCompleteUser.setOnItemClickListener(new AdapterView.OnItemClickListener() {

            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                DownLineMember member = (DownLineMember) parent.getItemAtPosition(position);
                selectedName = String.valueOf(member.getName());
                userId = String.valueOf(SessionData.userId);
                // selectedUserId changes only when a suggestion is tapped. Typing text without
                // tapping a suggestion keeps the earlier pick, or the empty default.
                selectedUserId = member.getUserId().toString();
            }
        });
        binding.userLayout.setVisibility(View.VISIBLE);
        setDateDefaultValue();
        if (SessionData.role.equalsIgnoreCase(UserRoles.roleRetailer) || SessionData.role.equalsIgnoreCase(UserRoles.roleApiUser)) {
            // The member row is made visible first and hidden afterwards only for these two roles,
            // so every other role sees it.
            binding.userLayout.setVisibility(View.GONE);
        }
        binding.toDateEdit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Process to get Current Date
                final Calendar c = Calendar.getInstance();
                year = c.get(Calendar.YEAR);
                month = c.get(Calendar.MONTH);
                dayOfMonth = c.get(Calendar.DAY_OF_MONTH);
                // Launch Date Picker Dialog
                DatePickerDialog dpd = new DatePickerDialog(PGReportActivity.this, new DatePickerDialog.OnDateSetListener() {
                    @Override
                    public void onDateSet(DatePicker datePicker, int mYear, int mMonth, int mDay) {
                        // Display Selected date in Edittext
                        String selectedDate = padLeftZero(mDay + "") + "/" + padLeftZero((mMonth + 1) + "") + "/" + mYear;
                        binding.toDateEdit.setText(selectedDate);
                    }
                }, year, month, dayOfMonth);
                dpd.show();
            }
        });
        binding.fromDateEdit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Process to get Current Date
                final Calendar c = Calendar.getInstance();
                year = c.get(Calendar.YEAR);
                month = c.get(Calendar.MONTH);
                dayOfMonth = c.get(Calendar.DAY_OF_MONTH);
                // Launch Date Picker Dialog
                DatePickerDialog dpd = new DatePickerDialog(PGReportActivity.this, new DatePickerDialog.OnDateSetListener() {
                    @Override
                    public void onDateSet(DatePicker datePicker, int mYear, int mMonth, int mDay) {
                        // Display Selected date in Edittext
                        String selectedDate = padLeftZero(mDay + "") + "/" + padLeftZero((mMonth + 1) + "") + "/" + mYear;
                        binding.fromDateEdit.setText(selectedDate);
                    }
                }, year, month, dayOfMonth);
                dpd.show();
            }
        });
        // Only admin, distributor and super-distributor roles load the user picker's downline on
        // open; the report itself loads only on search.
        if (SessionData.role.equalsIgnoreCase(UserRoles.roleAdmin)) {
            presenter.fetchSuggestions();
        } else if (SessionData.role.equalsIgnoreCase(UserRoles.roleDistributor)) {
            presenter.fetchSuggestions();
        } else if (SessionData.role.equalsIgnoreCase(UserRoles.roleSuperDistributor)) {
            presenter.fetchSuggestions();
        }
        binding.searchButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The network is checked before validation, so no request is built or sent while
                // offline.
                if (!networkChecker.isNetworkAvailable(context)) {
                    Toast.makeText(context, ErrorMessages.msgNoInternet, Toast.LENGTH_SHORT).show();
                    return;
                }
                presenter.validateDate();
                // Clearing the adapter removes the previous rows. showReport installs a new
                // adapter when a report reply arrives, and if validation fails the list stays
                // empty.
                binding.recyclerView.setAdapter(null);
            }
        });
    }

    //set current date-------------------------------------------------------------------------------------------------------------------------------------------
    private void setDateDefaultValue() {
        // This pattern matches the dd/MM/yyyy text the pickers write, so the presenter receives
        // one date form whichever path filled the field.
        SimpleDateFormat sdf = new SimpleDateFormat("dd/MM/yyyy");
        String currentDate = sdf.format(new Date());

        binding.toDateEdit.setText(currentDate);
        // setError(null) removes any error marker left on the field.
        binding.toDateEdit.setError(null);

        binding.fromDateEdit.setText(currentDate);
        binding.fromDateEdit.setError(null);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();
        // The toolbar's up arrow acts as back and plays the slide animation pair.
        if (id == android.R.id.home) {
            super.onBackPressed();
            overridePendingTransition(R.anim.right_to_left, R.anim.left_to_right);
        }
        return super.onOptionsItemSelected(item);
    }

    public String padLeftZero(String inputString) {
        // Pads the input on the left with spaces to a width of two, then turns every space into a
        // zero. For example, "7" becomes " 7" and then "07", while "12" stays unchanged.
        return String.format("%2s", inputString).replace(' ', '0');
    }

    @Override
    public String getSelectedUserId() {
        // Retailers always report on their own id from SessionData.userId, overriding any
        // earlier pick.
        if (SessionData.role.equalsIgnoreCase(UserRoles.roleRetailer)) {
            selectedUserId = String.valueOf(SessionData.userId);
        }
        // For the API-user role the member row is hidden and no suggestions are loaded, so this
        // returns the initial empty string.
        return selectedUserId;
    }

    @Override
    public void showSuggestions(ArrayList<DownLineMember> list) {

        for (DownLineMember member : list) {
            String details = (member.getMobile() + member.getUserId().toString() + member.getName());
        }
        ArrayAdapter<DownLineMember> adapter
                = new AutocompleteTextAdapter(context, R.layout.adapter_autocomplete_text, list);
        adapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        binding.autoCompleteUser.setAdapter(adapter);
        // With a threshold of 1, the dropdown of members appears after a single typed character.
        binding.autoCompleteUser.setThreshold(1);
    }

    @Override
    public void showReport(ArrayList<PgTransaction> list) {
        // A fresh adapter is built for each reply, replacing the one cleared when the search
        // started.
        reportAdapter = new PgReportAdapter(context, list);
        binding.recyclerView.setAdapter(reportAdapter);
    }

    @Override
    public void dismissPDialog() {
        progressHelper.hide();
    }

    @Override
    public void editFromDateError() {
        // msgEnterValue is used as a format string with the field label filled in, and focus then
        // moves to the empty field.
        alertHelper.showAlert(String.format(ErrorMessages.msgEnterValue, "From Date"));
        binding.fromDateEdit.requestFocus();
    }

    @Override
    public void editToDateError() {
         alertHelper.showAlert(String.format(ErrorMessages.msgEnterValue, "To Date"));
        binding.toDateEdit.requestFocus();
    }

    @Override
    public void errorAlert(String alertMessage) {
        alertHelper.showAlert(alertMessage);
    }

    @Override
    public void showPDialog() {
        progressHelper.show();
    }

    @Override
    public String strFromDate() {
        // The raw field text is returned as it is, and the presenter checks it only for emptiness,
        // not for its format.
        String strFromDate = binding.fromDateEdit.getText().toString();
        return strFromDate;
    }

    @Override
    public String strToDate() {
        String strToDate = binding.toDateEdit.getText().toString();
        return strToDate;
    }

    @Override
    public void showList(ArrayList<DownLineMember> list) {
        for (DownLineMember item : list) {
            String details = (item.getMobile() + item.getUserId().toString() + item.getName());
        }
    }
}
