/*
 * Runs the prepaid mobile recharge screen: the user enters a 10-digit number, picks an operator
 * from a spinner and enters an amount. RechargePresenter, BalancePresenter and
 * LastTransactionPresenterImpl each get this fragment as their view. They read the form through
 * the getters and drive the UI through the callbacks. The R-Offer and View Plan buttons validate
 * first, then request plans and open a plan screen with request code 2, whose result fills the
 * amount. The Recharge button passes through amount validation and a confirm dialog before
 * submitRecharge, which ends in successAlert or errorAlert. The contact picker uses request code
 * 1, and the balance and last-transaction list load when the view is built.
 */
package com.lanbefen.recharge.fragment;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.database.Cursor;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.provider.ContactsContract;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.databinding.DataBindingUtil;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.crashlytics.android.answers.Answers;
import com.crashlytics.android.answers.AnswersEvent;
import com.crashlytics.android.answers.CustomEvent;
import com.lanbefen.MainActivity;
import com.lanbefen.NetworkChecker;
import com.lanbefen.adapter.ImageTextAdapter;
import com.lanbefen.adapter.LastTransactionListAdapter;
import com.lanbefen.alert.AlertHelper;
import com.lanbefen.balance.BalancePresenter;
import com.lanbefen.balance.BalanceRequestCallbacks;
import com.lanbefen.balance.BalanceView;
import com.lanbefen.browsPlan.BrowsePlansActivity;
import com.lanbefen.model.rOfferViewPlan.RofferActivity;
import com.lanbefen.model.BalanceItem;
import com.lanbefen.model.Transaction;
import com.lanbefen.progress.ProgressHelper;
import com.lanbefen.recharge.OperatorItem;
import com.lanbefen.recharge.OperatorList;
import com.lanbefen.recharge.RechargePresenter;
import com.lanbefen.recharge.RechargeView;
import com.lanbefen.report.lastTransaction.LastTransactionPresenterImpl;
import com.lanbefen.report.lastTransaction.LastTransactionView;
import com.lanbefen.userContent.ErrorMessages;
import com.lanbefen.userContent.SessionData;

import in.elneren.R;
import in.elneren.databinding.BasePrepaidRechargeBinding;

import java.util.ArrayList;

/**
 * Each presenter created in onCreateView receives this instance, so the presenter flow only works
 * once binding and progressHelper exist, that is after onCreateView has run.
 */
public class PrepaidFragment extends Fragment implements RechargeView, BalanceView, LastTransactionView {

    RechargePresenter rechargePresenter;
    AlertHelper alertHelper;
    View rootView;
    LastTransactionPresenterImpl lastTransactionPresenter;
    RecyclerView recyclerView;
    LastTransactionListAdapter transactionAdapter;
    BasePrepaidRechargeBinding binding ;
    BalanceRequestCallbacks balancePresenter;
    ProgressHelper progressHelper;
    /**
     * Replaced in onCreateView by OperatorList.getMobileOperators(); that list backs the spinner,
     * so every selected item is an OperatorItem, which the getters cast to.
     */
    ArrayList<OperatorItem> operators = new ArrayList<OperatorItem>();
    SwipeRefreshLayout swipeRefreshLayout;
    /**
     * Consulted only before the R-Offer and View Plan requests; the Recharge button does not check
     * connectivity.
     */
    NetworkChecker connectivityChecker = new NetworkChecker();
    /**
     * Overwritten on each getOperatorName call, so it holds the name mapped for the last selection
     * read.
     */
    String operatorName = "";

    public PrepaidFragment() {
        new OperatorList();
        new ArrayList<>(10);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // attachToRoot is false because the fragment manager attaches the returned root itself.
        binding = DataBindingUtil.inflate(inflater, R.layout.fragment_prepaid, container, false);
        rootView = binding.getRoot();

        alertHelper = new AlertHelper(getActivity());
        rechargePresenter=new RechargePresenter(this);

        lastTransactionPresenter=new LastTransactionPresenterImpl(this);
        // Both requests start while the view is being built; their results arrive later through
        // showTransactions and availableBalance.
        lastTransactionPresenter.fetchTransactions();
        alertHelper = new AlertHelper(getContext());
        balancePresenter = new BalancePresenter(this);
        balancePresenter.fetchBalance();
        // The list gets its adapter only when showTransactions delivers data; until then it shows
        // nothing.
        recyclerView = rootView.findViewById(R.id.listViewInPrepaid);
        LinearLayoutManager layoutManager = new LinearLayoutManager(getContext());
        recyclerView.setLayoutManager(layoutManager);
        recyclerView.setItemAnimator(new DefaultItemAnimator());
        progressHelper = new ProgressHelper(getContext());
        new OperatorList();
        operators=OperatorList.getMobileOperators();
        // The plan description stays hidden until a plan lookup starts and is hidden again after a
        // successful recharge.
        binding.layoutPlanDesc.setVisibility(View.GONE);
        ImageTextAdapter adapter = new ImageTextAdapter(getActivity(), R.layout.spinner_layout,
                R.id.txt, operators);
        binding.spOperator.setAdapter(adapter);

        binding.btnROffer.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (connectivityChecker.isConnected(getActivity())) {
                    // On success the presenter calls back onMobileNumberValid, which shows
                    // progress and requests the R-Offer plans.
                    rechargePresenter.validateMobileNumber();
                }else {
                    Toast.makeText(getActivity(), ErrorMessages.msgNoInternet,Toast.LENGTH_SHORT).show();
                }

            }
        });

        binding.btnViewPlan.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (connectivityChecker.isConnected(getActivity())) {
                    // On success the presenter calls back onViewPlanNumberValid, which requests
                    // the plan list.
                    rechargePresenter.validateViewPlanNumber();
                }else {
                    Toast.makeText(getActivity(), ErrorMessages.msgNoInternet,Toast.LENGTH_SHORT).show();
                }
            }
        });

        binding.btnRecharge.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Only the text length is tested here: exactly 10 characters goes on to amount
                // validation, while 9 or 11 show the number error without reaching the presenter.
                if(binding.editNumber.getText().toString().length()==10){
                rechargePresenter.validateAmount();
                }else {
                    showNumberError();

                }
            }
        });
        binding.btnClear.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                clearForm();
            }
        });
        swipeRefreshLayout = rootView.findViewById(R.id.swipeRefresh);
        swipeRefreshLayout.setColorScheme(android.R.color.holo_blue_bright,
                android.R.color.holo_green_light,
                android.R.color.holo_orange_light,
                android.R.color.holo_red_light);
        swipeRefreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {

            @Override
            public void onRefresh() {
                // The refresh indicator stays up for a fixed 3000 ms, then hides and the fetch
                // starts; the new rows arrive later through showTransactions.
                swipeRefreshLayout.setRefreshing(true);
                (new Handler()).postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        swipeRefreshLayout.setRefreshing(false);
                        lastTransactionPresenter.fetchTransactions();
                    }
                }, 3000);
            }
        });
        binding.phnBook.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                try {
                    Intent phnBook = new Intent(Intent.ACTION_PICK, ContactsContract.CommonDataKinds.Phone.CONTENT_URI);
                    // Request code 1 routes the picked contact to the first branch of
                    // onActivityResult.
                    startActivityForResult(phnBook, 1);
                } catch (Exception e){
                    Toast.makeText(getActivity(), "Number is not format"+e.getMessage(), Toast.LENGTH_SHORT).show();
                }
            }
        });
        return rootView;
    }
    public void refreshLastTransactions() {
        lastTransactionPresenter.fetchTransactions();
    }



    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A cancelled result is ignored for both request codes, so the form keeps its values.
        if (resultCode != Activity.RESULT_CANCELED) {
            if (requestCode == 1) {
                Cursor phones = null;
                if (resultCode == Activity.RESULT_OK) {
                    Uri uriContact = data.getData();
                    // The URI points at the picked phone row, so the first row holds its NUMBER
                    // column.
                    phones = getActivity().managedQuery(uriContact, null, null, null, null);
                    if (phones.moveToFirst()) {
                        String phoneNumberUn = phones.getString(phones.getColumnIndexOrThrow(ContactsContract.CommonDataKinds.Phone.NUMBER));
                        // For example "+91 98765-43210" becomes "919876543210", which is 12
                        // characters long.
                        String phoneNumber = normalizeNumber(phoneNumberUn);
                        // Keep only the last 10 digits of the picked number
                        if (phoneNumber.length()>10){
                            // Continuing the example, substring(12 - 10) drops the leading "91"
                            // and leaves "9876543210"; numbers of 10 or fewer characters are set
                            // as they are.
                            String lastTenDigits = phoneNumber.substring(phoneNumber.length() - 10);
                            binding.editNumber.setText(lastTenDigits);
                        }else {
                            binding.editNumber.setText(phoneNumber);
                        }
                    }
                }
            }else if(requestCode==2){

                if(!data.equals(null)){
                    // Both plan screens are started with code 2, so a result from either lands
                    // here and is read through the "amount" and "desc" extras.
                    String price = data.getStringExtra("amount");
                    String desc = data.getStringExtra("desc");
                    binding.editAmount.setText(price);
                    binding.txtPlanDesc.setText("Plan: "+desc);
                }
            }
        }

    }
    public void onModeSelected(String value) {
    }
    // Strips brackets, dashes, spaces and the plus sign from a contact number
    private String normalizeNumber(String numbers) {
        String proper_number = numbers;
        try{
            // Only these five characters are removed; any other character, such as a dot, stays in
            // the result.
            proper_number = proper_number.replace("(","");
            proper_number = proper_number.replace(")","");
            proper_number = proper_number.replace("-","");
            proper_number = proper_number.replace(" ","");
            proper_number = proper_number.replace("+","");
        }catch(Exception e){
            e.printStackTrace();
        }
        return proper_number;
    }
    public String getSelectedOperatorId() {
        // Returns the same value as getOperatorId; the cast holds because the spinner adapter is
        // built from OperatorItem entries.
        return ((OperatorItem) binding.spOperator.getSelectedItem()).getId();
    }

    @Override
    public void onAmountValid() {
        final Dialog dialog = new Dialog(getContext(), R.style.transparentBackground);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        // The dialog cannot be cancelled with back or an outside tap, so only its three buttons
        // close it.
        dialog.setCancelable(false);
        dialog.setContentView(R.layout.warning_dialog);
        TextView text = dialog.findViewById(R.id.text_dialog);
        // The number and amount are read from the form at the moment the dialog opens, so the user
        // confirms exactly what will be submitted.
        text.setText(String.format("Number: %s\nAmount: %s", getConsumerNumber(), getAmount()));
        Button b_yes = dialog.findViewById(R.id.btn_dialog);
        Button b_no = dialog.findViewById(R.id.btnNo);
        ImageView close_btn = dialog.findViewById(R.id.btnClose);
        b_yes.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Progress is shown after submitting and is hidden again by errorAlert through
                // dismissPDialog, or by the presenter calling dismissPDialog.
                rechargePresenter.submitRecharge();
                dialog.dismiss();
                showPDialog();

            }
        });
        b_no.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // No clears the whole form, whereas the close icon only dismisses and leaves the
                // entries in place.
                clearForm();
                dialog.dismiss();
            }
        });

        close_btn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });
        dialog.show();
    }

    @Override
    public void availableBalance(ArrayList<BalanceItem> balanceItemArrayList) {
        // Each item overwrites the two session balances, so with several items the last one wins,
        // and an empty list leaves them unchanged.
        for(BalanceItem balanceItem:balanceItemArrayList){
            try {
                balanceItem.getRchBalance();
                balanceItem.getDmrBalance();
                SessionData.rchBalance = balanceItem.getRchBalance();
                SessionData.dmrBalance = balanceItem.getDmrBalance();
                ((MainActivity) getActivity()).updateBalance();
            } catch (Exception e) {
                // A failure here, such as the cast failing when the host is not MainActivity, is
                // only printed, and the loop moves on to the next item.
                e.printStackTrace();
            }
        }
    }

    @Override
    public void showRofferPlans(final String response) {
        // Hides the progress shown by onMobileNumberValid before leaving for the offer screen.
        if(progressHelper !=null){progressHelper.hide();}

        Intent intent=new Intent(getContext(), RofferActivity.class);
        Bundle bundle=new Bundle();
        // The raw response string is handed over unparsed under the key "rofferPojos".
        bundle.putString("rofferPojos", response);
        intent.putExtras(bundle);
        startActivityForResult(intent, 2);

    }

    @Override
    public void onMobileNumberValid() {
        // The description area is shown as soon as a lookup starts so the chosen plan's text has a
        // place to appear on return.
        binding.layoutPlanDesc.setVisibility(View.VISIBLE);
        progressHelper.show();
        rechargePresenter.requestROffer();
    }

    @Override
    public void onDthNumberValid() {

    }

    @Override
    public void onViewPlanNumberValid() {
        binding.layoutPlanDesc.setVisibility(View.VISIBLE);
        progressHelper.show();
        rechargePresenter.requestViewPlan();
    }

    @Override
    public void showSelectOperatorError() {
        alertHelper.showError(String.format("Please select operator"));
    }
    @Override
    public void showPlans(final String response) {
        if(progressHelper !=null){progressHelper.hide();}
       Intent intent=new Intent(getContext(), BrowsePlansActivity.class);
        Bundle bundle=new Bundle();
        // As with R-Offer, the unparsed response goes over as an extra, together with a fixed
        // "Mobile" value under "btnClick".
        bundle.putString("plansResponse", response);
        bundle.putString("btnClick", "Mobile");
        intent.putExtras(bundle);
        startActivityForResult(intent, 2);

    }
    @Override
    public void dismissPDialog() {
        progressHelper.hide();
    }

    @Override
    public void showTransactions(ArrayList<Transaction> transactions) {
        // A new adapter is built on each delivery, replacing the previous list instead of
        // appending to it.
        transactionAdapter = new LastTransactionListAdapter(getContext(), transactions);
        recyclerView.setAdapter(transactionAdapter);
    }

    @Override
    public Integer getOperatorPosition() {
        // Returns the same spinner position as getSelectedIndex.
        return binding.spOperator.getSelectedItemPosition();
    }
    @Override
    public String getAmount() {
        return binding.editAmount.getText().toString().trim();
    }
    @Override
    public Integer getSelectedIndex() {
        return binding.spOperator.getSelectedItemPosition();
    }
    @Override
    public void edtAmountError() {
        binding.editAmount.setError("Please enter valid amount");
        binding.editAmount.requestFocus();
    }
    @Override
    public void errorAlert(String errorMessage) {
        // Progress is hidden first so the spinner does not stay over the error alert.
        dismissPDialog();
        alertHelper.showError(errorMessage);
    }
    @Override
    public void showBillError(final String response) {
    }

    @Override
    public void showOperatorError() {
        alertHelper.showError("Please select operator");
        binding.spOperator.requestFocus();
    }
    @Override
    public void showNumberError() {
        binding.editNumber.setError("Please enter valid mobile number");
        binding.editNumber.requestFocus();
    }
    @Override
    public String getServiceId() {
        // Every request from this screen reports service id "1".
        return "1";
    }

    @Override
    public String getOperatorId() {
        return ((OperatorItem) binding.spOperator.getSelectedItem()).getId();
    }
    // Maps the selected operator to its display name and stores it in the session
    @Override
    public String getOperatorName() {
        OperatorItem operatorItem = ((OperatorItem) binding.spOperator.getSelectedItem());
        // Paired operator variants collapse to one display name, for example "BSNL TOPUP" and
        // "BSNL STV" both give "BSNL".
        if (operatorItem.getName().equals("BSNL STV") || operatorItem.getName().equals("BSNL TOPUP")) {
            operatorName = "BSNL";
        }else if(operatorItem.getName().equals("TATA DOCOMO") || operatorItem.getName().equals("DOCOMO SPECIAL")){
            operatorName = "Tata Docomo";
        }else if(operatorItem.getName().equals("TELENOR TOPUP") || operatorItem.getName().equals("TELENOR STV")){
            operatorName = "Telenor";
        }else if(operatorItem.getName().equals("INDICOM/VIRGIN/T24") || operatorItem.getName().equals("MTNL MUMBAI")){
            operatorName = "Tata Indicome";
        }else if(operatorItem.getName().equals("VODAFONE")){
            operatorName = "Vodafone";
        }else if(operatorItem.getName().equals("AIRTEL")){
            operatorName = "Airtel";
        }else if(operatorItem.getName().equals("IDEA")){
            operatorName = "Idea";
        }else {
            // Any name not listed above is used unchanged.
            operatorName = operatorItem.getName();
        }
        // The mapped name is written to SessionData.operatorName and returned from there, so callers
        // and later readers of that field see the same value.
        SessionData.operatorName = operatorName;
        return SessionData.operatorName;

    }
    @Override
    public String getConsumerNumber() {
        return binding.editNumber.getText().toString().trim();
    }
    @Override
    public void showOperators(ArrayList<Object> operatorItemArrayList) {
        // Only the shared OperatorList.operatorItems is updated; the spinner keeps the adapter
        // built in onCreateView.
        OperatorList.operatorItems=operatorItemArrayList;
        onModeSelected("Mobile");
    }
    @Override
    public void showPDialog() {
        progressHelper.show();
    }
    @Override
    public void successAlert(String s) {
        // The event is logged before clearForm because it reads the amount and operator from the
        // form; afterwards the amount is empty and the spinner is back at position 0.
        logPrepaidEvent(getAmount(),  getSelectedOperatorId());
        binding.layoutPlanDesc.setVisibility(View.GONE);
        alertHelper.showSuccess(s);
        clearForm();
        // The list is refreshed at once and again after 30000 ms, so a transaction that appears
        // later is still picked up.
        refreshLastTransactions();
        (new Handler()).postDelayed(new Runnable() {

            @Override
            public void run() {
                refreshLastTransactions();
            }
        }, 30000);

    }
    public void clearForm() {
        binding.editNumber.setText("");
        binding.editAmount.setText("");
        // Position 0 is the first entry of the operator list loaded in onCreateView.
        binding.spOperator.setSelection(0);
        binding.editNumber.requestFocus();

    }
    private void logPrepaidEvent(String amount, String operatorId) {
        // Sends a custom "Prepaid recharge" analytics event carrying the amount and operator id as
        // attributes.
        Answers con = Answers.getInstance();
        AnswersEvent purchaseEvent =
                (new CustomEvent("Prepaid recharge"))
                        .putCustomAttribute("Amount", amount)
                        .putCustomAttribute("Operator", operatorId);
        con.logCustom((CustomEvent) purchaseEvent);

    }

}
