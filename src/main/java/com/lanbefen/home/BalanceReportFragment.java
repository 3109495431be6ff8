/*
 * Runs a date-range report screen. Two date fields start at today and are changed through picker
 * dialogs, and a spinner selects a transfer or receive type. The search button asks a
 * BalanceReportPresenterImpl built with this fragment to load the report. The BalanceReportView
 * methods implemented here let that presenter read the dates and type and push back rows, alerts
 * and progress state. Two buttons open balance transfer and user activation inside
 * FragmentHostActivity, and they sit in a layout that is hidden for the FOS role.
 */
package com.lanbefen.home;

import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.DatePicker;
import android.widget.Toast;

import androidx.databinding.DataBindingUtil;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.lanbefen.FragmentHostActivity;
import com.lanbefen.NetworkChecker;
import com.lanbefen.adapter.PurchaseReportAdapter;
import com.lanbefen.alert.AlertHelper;
import com.lanbefen.balanceTransfer.BalanceTransferFragment;
import com.lanbefen.model.PurchaseItem;
import com.lanbefen.progress.ProgressHelper;
import com.lanbefen.report.balanceReport.BalanceReportPresenter;
import com.lanbefen.report.balanceReport.BalanceReportPresenterImpl;
import com.lanbefen.report.balanceReport.BalanceReportView;
import com.lanbefen.userActivation.ActivationFragment;
import com.lanbefen.userContent.ErrorMessages;
import com.lanbefen.userContent.SessionData;
import com.lanbefen.userContent.TransactionOptions;
import com.lanbefen.userContent.UserRoles;

import in.elneren.R;
import in.elneren.databinding.ReportBinding;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;

public class BalanceReportFragment extends Fragment implements BalanceReportView {
    ReportBinding binding;
    View rootView;
    RecyclerView reportList;
    PurchaseReportAdapter reportAdapter;
    NetworkChecker networkChecker=new NetworkChecker();
    /**
     * Starts empty and changes only when the spinner reports a selection, taking the entry at that
     * position of TransactionOptions.transferReceiveTypes.
     */
    String selectedType="";

    BalanceReportPresenter reportRequester;
    ArrayAdapter<String> spinnerAdapter;
    AlertHelper alertHelper;
    ProgressHelper loadingDialog;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        binding = DataBindingUtil.inflate(inflater, R.layout.fragment_distributor_admin_dashboard, container, false);
        rootView = binding.getRoot();
        loadingDialog=new ProgressHelper(getActivity());
        // SessionData.role must already be set here, because equals is called on it directly.
        if(SessionData.role.equals(UserRoles.roleFos)){
            binding.fosRestrictedLayout.setVisibility(View.GONE);
        }
        binding.balanceTransferButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // FragmentHostActivity receives the class name of the fragment to show under its
                // FRAGMENT key.
                Intent i=new Intent(getContext(), FragmentHostActivity.class).putExtra(FragmentHostActivity.FRAGMENT, BalanceTransferFragment.class.getName());
                Bundle bundle=new Bundle();
                // FragmentHostActivity shows the named fragment; the "btnPress" extra goes along unread.
                bundle.putString("btnPress", "BalanceTransfer");
                i.putExtras(bundle);
                startActivity(i);
            }
        });

        binding.userActivationButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent i=new Intent(getContext(), FragmentHostActivity.class).putExtra(FragmentHostActivity.FRAGMENT, ActivationFragment.class.getName());
                Bundle bundle=new Bundle();
                bundle.putString("btnPress", "UserActivation");
                i.putExtras(bundle);
                startActivity(i);
            }
        });
        reportList = rootView.findViewById(R.id.listv);
        LinearLayoutManager reportLayoutManager = new LinearLayoutManager(getActivity());
        reportList.setLayoutManager(reportLayoutManager);
        reportList.setItemAnimator(new DefaultItemAnimator());
        // The list stays empty until a search delivers rows through showReportData.
        reportList.setAdapter(null);
        spinnerAdapter = new ArrayAdapter<>(getActivity(),
                android.R.layout.simple_spinner_item, TransactionOptions.transferReceiveTypes);
        spinnerAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        binding.typeSpinner.setAdapter(spinnerAdapter);
        binding.hiddenLayout.setVisibility(View.GONE);
        alertHelper=new AlertHelper(getActivity());
        loadingDialog=new ProgressHelper(getActivity());
        // The presenter keeps this fragment as its view, so the helpers above must exist before it
        // calls showPDialog or errorAlert.
        reportRequester=new BalanceReportPresenterImpl(this);
        // Both date fields show today as dd/MM/yyyy before the user picks anything.
        setTodayDates();
        binding.toDateText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                final Dialog dialog = new Dialog(getActivity(),R.style.transparentBackground);
                dialog.setContentView(R.layout.datepickerview);
                dialog.setTitle("");
                DatePicker dd= dialog.findViewById(R.id.datePicker1);
                Calendar now;
                now = Calendar.getInstance();
                now.setTimeInMillis(System.currentTimeMillis());
                // The picker always opens at the current date, not at the date already shown in
                // the field.
                dd.init(now.get(Calendar.YEAR), now.get(Calendar.MONTH), now.get(Calendar.DAY_OF_MONTH),
                        new DatePicker.OnDateChangedListener() {

                            @Override
                            public void onDateChanged(DatePicker picker, int year, int month, int day) {

                                String uday = ""+day;
                                // DatePicker months are zero-based, so month index 2 becomes "3"
                                // and then "03".
                                String umonth = padTwoDigits(""+(month+1));

                                // For example, day 5 with month index 2 gives "05/03/" followed by
                                // the four-digit year, the same dd/MM/yyyy shape setTodayDates
                                // writes.
                                String date=padTwoDigits(uday) + "/" +umonth+"/"+year;
                                binding.toDateText.setText(date);
                                // The dialog closes on the first date change, so a single tap both
                                // selects the date and dismisses the picker.
                                dialog.dismiss();
                            }
                        });
                dialog.show();
            }
        });

        binding.fromDateText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                final Dialog dialog = new Dialog(getActivity(),R.style.transparentBackground);
                dialog.setContentView(R.layout.datepickerview);
                dialog.setTitle("");
                DatePicker dd= dialog.findViewById(R.id.datePicker1);
                Calendar now;
                now = Calendar.getInstance();
                now.setTimeInMillis(System.currentTimeMillis());
                // Same flow as the to-date picker, but the result is written into the from-date
                // field.
                dd.init(now.get(Calendar.YEAR), now.get(Calendar.MONTH), now.get(Calendar.DAY_OF_MONTH),
                        new DatePicker.OnDateChangedListener() {

                            @Override
                            public void onDateChanged(DatePicker picker, int year, int month, int day) {

                                String uday = ""+day;
                                String umonth = padTwoDigits(""+(month+1));

                                String date=padTwoDigits(uday) + "/" +umonth+"/"+year;
                                binding.fromDateText.setText(date);
                                dialog.dismiss();
                            }
                        });
                dialog.show();
            }
        });

        binding.searchButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Old results are cleared before the network check, so the list is empty even when
                // the search stops for lack of connectivity.
                reportList.setAdapter(null);
                // With no network, a toast is shown and the presenter is never asked to load.
                if(!networkChecker.isNetworkAvailable(getActivity())){
                    Toast.makeText(getActivity(), ErrorMessages.msgNoInternet, Toast.LENGTH_SHORT).show();
                    return;
                }
                reportRequester.loadReport();
            }
        });

        binding.typeSpinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> adapterView, View view, int i, long l) {
                // The index i matches the spinnerAdapter array because both use
                // transferReceiveTypes.
                selectedType = TransactionOptions.transferReceiveTypes[i];
            }

            @Override
            public void onNothingSelected(AdapterView<?> adapterView) {
            }
        });
        // Writes today's date into both fields again and clears their errors, so the view is
        // returned with matching from and to dates.
        resetDates();
        return rootView;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();
        // The action-bar home button finishes the hosting activity, and the superclass result is
        // returned for every item id.
        if (id == android.R.id.home){
            goBack();
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    public void showFromDateError() {alertHelper.showAlert(String.format(ErrorMessages.msgSelectValue,"From Date"));}

    @Override
    public void showToDateError() {
        alertHelper.showAlert(String.format(ErrorMessages.msgSelectValue,"To Date"));}

    @Override
    public void showPDialog() {loadingDialog.show();
    }

    @Override
    public void dismissPDialog() {loadingDialog.hide();
    }

    @Override
    public void errorAlert(String msg) {alertHelper.showAlert(msg);   }

    @Override
    public void showReportData(ArrayList<PurchaseItem> reportSearchData) {
        reportAdapter = new PurchaseReportAdapter(reportSearchData);
        reportList.setAdapter(reportAdapter);
    }

    @Override
    public String getFromDate(){ return binding.fromDateText.getText().toString(); }

    @Override
    public String getToDate() {return binding.toDateText.getText().toString();}

    /**
     * This is an empty string until the spinner has reported a selection.
     */
    @Override
    public String getSelectedType() {return selectedType;}

    private void goBack() {getActivity().finish();}

    private void setTodayDates() {
        // Uses the device's default locale and time zone to decide what today is.
        String date=new SimpleDateFormat("dd/MM/yyyy").format(new Date());
        binding.toDateText.setText(date);
        binding.toDateText.setError(null);
        binding.fromDateText.setText(date);
        binding.fromDateText.setError(null);
    }

    private void resetDates() {
        String date=new SimpleDateFormat("dd/MM/yyyy").format(new Date());
        binding.toDateText.setText(date);
        binding.toDateText.setError(null);
        binding.fromDateText.setText(date);
        binding.fromDateText.setError(null);
    }

    // Left-pads the value with zeros to two characters.
    public String padTwoDigits(String in){
        // "%2s" right-aligns the text to width 2 with spaces, and the replace turns those spaces
        // into zeros, so "7" becomes " 7" and then "07". Text of two or more characters is left as
        // it is, and any spaces already inside it also become '0'.
        return String.format("%2s", in).replace(' ', '0');
    }
}
