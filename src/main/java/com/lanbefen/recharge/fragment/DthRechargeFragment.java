/*
 * Runs the DTH recharge screen, which has three flows that all start with a connectivity check and
 * a presenter call. View Plan calls validateViewPlanNumber; onViewPlanNumberValid then requests
 * plans, showPlans opens BrowsePlansActivity with request code 3, and onActivityResult copies the
 * chosen amount and description back into the form. R-Offer calls validateDthNumber;
 * onDthNumberValid requests customer info, and showRofferPlans parses that JSON into a details
 * dialog. Recharge checks the fields locally and calls validateAmount; onAmountValid asks for
 * confirmation before submitRecharge, and successAlert or errorAlert close the flow. The
 * recent-transaction list and the shared balance in SessionData are filled by their own
 * presenters.
 */
package com.lanbefen.recharge.fragment;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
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

import com.crashlytics.android.answers.Answers;
import com.crashlytics.android.answers.CustomEvent;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.lanbefen.MainActivity;
import com.lanbefen.NetworkChecker;
import com.lanbefen.adapter.ImageTextAdapter;
import com.lanbefen.adapter.LastTransactionListAdapter;
import com.lanbefen.alert.AlertHelper;
import com.lanbefen.balance.BalancePresenter;
import com.lanbefen.balance.BalanceView;
import com.lanbefen.browsPlan.BrowsePlansActivity;
import com.lanbefen.model.BalanceItem;
import com.lanbefen.model.CustomerInfoResponse;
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
import in.elneren.databinding.DthRechargeBinding;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;

public class DthRechargeFragment extends Fragment implements RechargeView, BalanceView, LastTransactionView {
    View rootView;
    RechargePresenter presenter;
    AlertHelper messageHelper;
    ProgressHelper progressHelper;
    LastTransactionPresenterImpl lastTransactionHelper;
    DthRechargeBinding binding;
    RecyclerView recyclerView;
    LastTransactionListAdapter transactionAdapter;
    /**
     * Replaced in onCreateView by the list from getDthOperators, which also backs the spinner
     * adapter, so spinner positions index into this list.
     */
    ArrayList<OperatorItem> operators = new ArrayList<>();
    /**
     * Used by each of the three action buttons to stop before any presenter request when the
     * device is offline.
     */
    NetworkChecker networkChecker = new NetworkChecker();
    /**
     * Sends a custom "DTH recharge" analytics event with the amount and operator id; successAlert
     * calls it before the form is cleared.
     */
    private void trackEvent(String amount,String operatorId){
        Answers.getInstance().logCustom(new CustomEvent("DTH recharge")
                .putCustomAttribute("Amount", amount)
                .putCustomAttribute("Operator", operatorId));

    }
    @Override
    public void onDthNumberValid() {
        // The progress indicator shown here is hidden when the customer-info response reaches
        // showRofferPlans, or by errorAlert through dismissPDialog.
        progressHelper.show();
        presenter.requestViewInfo();
    }

    @Override
    public String getOperatorId() {
        // Casts the spinner's selected item, which relies on the adapter holding only OperatorItem
        // entries.
        return ((OperatorItem) binding.spOperator.getSelectedItem()).getId();
    }

    @Override
    public void showNumberError() {
        binding.editNumber.setError("Please enter valid DTH number");
        binding.editNumber.requestFocus();
    }

    @Override
    public void onAmountValid() {
        // The dialog cannot be cancelled by back or outside taps, so it closes only through one of
        // its three buttons.
        final Dialog dialog = new Dialog(getContext(), R.style.transparentBackground);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setCancelable(false);
        dialog.setContentView(R.layout.warning_dialog);

        TextView txtView = dialog.findViewById(R.id.text_dialog);
        // Builds two lines from the trimmed fields, for example "Number: 1234567890" and "Amount:
        // 299".
        txtView.setText(String.format("Number: %s\nAmount: %s", getConsumerNumber(), getAmount()));
        Button btnSubmit = dialog.findViewById(R.id.btn_dialog);
        Button btnNo = dialog.findViewById(R.id.btnNo);
        ImageView btnClose = dialog.findViewById(R.id.btnClose);

        btnSubmit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The recharge is submitted first, then the dialog closes and the progress
                // indicator appears while the request runs.
                presenter.submitRecharge();
                dialog.dismiss();
                showPDialog();
            }
        });

        btnNo.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // "No" discards the entered number, amount and operator, while the close icon
                // below dismisses and keeps them.
                clearForm();
                dialog.dismiss();
            }
        });
        btnClose.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });
        dialog.show();
    }

    @Override
    public void onMobileNumberValid() {

    }


    @Override
    public void onViewPlanNumberValid() {
        // Shows the plan description area before the plans request, so the text set by
        // onActivityResult on code 3 is visible.
        binding.layoutPlanDesc.setVisibility(View.VISIBLE);
        progressHelper.show();
        presenter.requestDthPlans();
    }


    @Override
    public String getServiceId() {
        // Service id "2" tells the shared presenter this view is the DTH service; the postpaid
        // screen returns "1".
        return "2";
    }

    public void clearForm(){
        binding.editNumber.setText("");
        binding.editAmount.setText("");
        // Position 0 is the placeholder entry, which the Recharge check treats as no operator
        // chosen.
        binding.spOperator.setSelection(0);
        binding.editNumber.requestFocus();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        binding = DataBindingUtil.inflate(inflater, R.layout.fragment_dth, container, false);
        rootView = binding.getRoot();

        presenter = new RechargePresenter(this);
        lastTransactionHelper = new LastTransactionPresenterImpl(this);
        // Recent transactions are requested as soon as the view is built; showTransactions
        // receives them.
        lastTransactionHelper.fetchTransactions();
        messageHelper = new AlertHelper(getContext());
        BalancePresenter balancePresenter = new BalancePresenter(this);
        recyclerView = rootView.findViewById(R.id.listViewInPrepaid);


        // Stays hidden until a plan is looked up through View Plan, and is hidden again after a
        // successful recharge.
        binding.layoutPlanDesc.setVisibility(View.GONE);


        LinearLayoutManager mLayoutManager = new LinearLayoutManager(getContext());
        recyclerView.setLayoutManager(mLayoutManager);
        recyclerView.setItemAnimator(new DefaultItemAnimator());

        OperatorList operatorList = new OperatorList();
        operators = operatorList.getDthOperators();
        progressHelper = new ProgressHelper(getContext());
        getContext();

        // The adapter draws each OperatorItem with the spinner_layout row and its txt view.
        ImageTextAdapter adapter = new ImageTextAdapter(getActivity(), R.layout.spinner_layout, R.id.txt, operators);
        binding.spOperator.setAdapter(adapter);
        binding.btnViewPlan.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if(!networkChecker.isConnected(getActivity())){
                    Toast.makeText(DthRechargeFragment.this.getActivity(), ErrorMessages.msgNoInternet, Toast.LENGTH_SHORT).show();
                    return;
                }

                presenter.validateViewPlanNumber();
            }
        });

        binding.btnROffer.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if(!networkChecker.isConnected(getActivity())){
                    Toast.makeText(DthRechargeFragment.this.getActivity(), ErrorMessages.msgNoInternet, Toast.LENGTH_SHORT).show();
                    return;
                }

                presenter.validateDthNumber();
            }
        });



        binding.btnRecharge.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if(!networkChecker.isConnected(getActivity())){
                    Toast.makeText(DthRechargeFragment.this.getActivity(), ErrorMessages.msgNoInternet, Toast.LENGTH_SHORT).show();
                    return;
                }

                // The trimmed number must have at least 3 characters: "12" reaches
                // showNumberError, while "123" moves on to the operator check.
                if (!binding.editNumber.getText().toString().trim().isEmpty() && binding.editNumber.getText().toString().trim().length() >= 3) {
                    // The operator is checked only after the number passes, so only one error
                    // shows per tap.
                    if (binding.spOperator.getSelectedItemPosition() == 0) {
                        showSelectOperatorError();
                        return;
                    }
                    // Only emptiness is checked here; deeper checks on the amount are left to
                    // presenter.validateAmount.
                    if (!binding.editAmount.getText().toString().trim().isEmpty() && binding.editAmount.getText().toString().trim().length() > 0) {
                        presenter.validateAmount();
                    } else {
                        edtAmountError();
                    }
                } else {
                    showNumberError();
                }
            }
        });

        binding.btnClear.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                clearForm();
            }
        });

        return  rootView;
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A cancelled plan picker leaves the amount and description as they were.
        if(resultCode== Activity.RESULT_CANCELED){
            return;
        }

        // Request code 3 matches the startActivityForResult call in showPlans.
        switch(requestCode) {
            // result of BrowsePlansActivity: selected plan amount and description
            case 3:

                if (!data.equals(null)) {
                    String amount =  data.getStringExtra("amount");
                    String desc = data.getStringExtra("desc");

                    binding.editAmount.setText(amount);
                    // The description is shown with a "Plan: " prefix in the layout made visible
                    // by onViewPlanNumberValid.
                    binding.planDescription.setText("Plan: "+desc);
                }

                break;
        }
    }
    /**
     * Same lookup as getOperatorId; used here only for the analytics attributes in successAlert.
     */
    public String getSelectedOperatorId() {
        return ((OperatorItem)binding.spOperator.getSelectedItem()).getId();
    }

    @Override
    public void availableBalance(ArrayList<BalanceItem> items) {
        // Each item overwrites the shared SessionData balances, so with several items the last one
        // wins; an exception from one item is printed and the loop goes on.
        for(BalanceItem balanceItem:items){
            try {

                balanceItem.getRchBalance();
                balanceItem.getDmrBalance();
                SessionData.rchBalance = balanceItem.getRchBalance();
                SessionData.dmrBalance = balanceItem.getDmrBalance();
                ((MainActivity)getActivity()).updateBalance();

            }catch (Exception e){
                e.printStackTrace();
            }

        }
    }

    public void setRechargeType(String rechargeType) {

    }

    /**
     * Sends a fresh request; the list is replaced when showTransactions is called again.
     */
    public void refreshLastTransaction() {
        lastTransactionHelper.fetchTransactions();
    }
    @Override
    public void showPlans(String response) {
        // Guarded so the call is harmless if the progress helper has not been created yet.
        if(progressHelper!=null){
            progressHelper.hide();
        }
        Intent intent = new Intent(getContext(), BrowsePlansActivity.class);
        Bundle b = new Bundle();
        // The raw plans response is passed unparsed, with "DTH" under btnClick alongside it.
        b.putString("plansResponse", response);
        b.putString("btnClick", "DTH");
        intent.putExtras(b);
        // Code 3 routes the selected plan back through the case 3 branch of onActivityResult.
        startActivityForResult(intent,3);
    }

    @Override
    public void dismissPDialog() {
        progressHelper.hide();
    }

    @Override
    public void showTransactions(ArrayList<Transaction> transactions) {
        // A new adapter is built on each call, so the list always shows only the latest fetch.
        transactionAdapter = new LastTransactionListAdapter(getContext(), transactions);
        binding.listViewInPrepaid.setAdapter(transactionAdapter);
    }

    @Override
    public void edtAmountError() {
        binding.editAmount.setError("Please enter valid amount");
        binding.editAmount.requestFocus();
    }

    @Override
    public void errorAlert(String msg) {
        // The progress indicator is hidden before the error dialog so the two do not overlap.
        dismissPDialog();
        messageHelper.showError(msg);
    }

    @Override
    public void showBillError(String msg) {

    }

    @Override
    public String getAmount() {
        return binding.editAmount.getText().toString().trim();
    }

    @Override
    public Integer getOperatorPosition() {
        // Returns the same spinner position as getSelectedIndex.
        return binding.spOperator.getSelectedItemPosition();
    }

    @Override
    public Integer getSelectedIndex() {
        return binding.spOperator.getSelectedItemPosition();
    }

    @Override
    public void showOperatorError() {
        messageHelper.showError("Please select operator");
        binding.spOperator.requestFocus();
    }

    @Override
    public void showRofferPlans(String response) {
        if(progressHelper!=null){
            progressHelper.hide();
        }
        // The anonymous TypeToken subclass keeps the generic list type so Gson can build
        // CustomerInfoResponse items.
        Type type = new TypeToken<ArrayList<CustomerInfoResponse>>() {
        }.getType();
        Gson gson = new Gson();
        final List<CustomerInfoResponse> customerInfoResponses = gson.fromJson(response,type);
        // Only the first response and its first plan are read from here on.
        List<CustomerInfoResponse.CustomerPlan> customerPlans = customerInfoResponses.get(0).getPlans();
       // The "Please check DTH Number" error shows when the first response has no error message
       // and error code 0, or when the first plan has a null or empty customer name and a null
       // status; otherwise the dialog is built.
       if (customerInfoResponses.get(0).getErrorMessage() == null && customerInfoResponses.get(0).getErrorCode() == 0
               || (customerPlans.get(0).getCustomerName() == null || customerPlans.get(0).getCustomerName().equals("")) && customerPlans.get(0).getStatus() == null) {
           messageHelper.showError("Please check DTH Number");
           return;
       }
        customerPlans.toString();

        final Dialog dialog = new Dialog(getContext(), R.style.transparentBackground);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setCancelable(false);
        // Both the OK button and the close icon only dismiss, since the dialog cannot be
        // cancelled.
        dialog.setContentView(R.layout.custominfo_dialog);

        TextView txtCustomerName = dialog.findViewById(R.id.txtCustomerName);
        TextView txtStatus = dialog.findViewById(R.id.txtStatus);
        TextView txtPlanName = dialog.findViewById(R.id.txtPlanName);
        TextView txtBalance = dialog.findViewById(R.id.txtBalance);
        TextView txtMonthlyRechargePack = dialog.findViewById(R.id.txtMonthlyRechargePack);
        TextView txtNextRechargeDate = dialog.findViewById(R.id.txtNextRechargeDate);
        Button btnSubmit = dialog.findViewById(R.id.btnOK);
        ImageView btnClose = dialog.findViewById(R.id.btnClose);

        btnClose.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });
        btnSubmit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });
        // The dialog is shown before its fields are filled; an exception while reading the first
        // plan is printed and leaves the remaining fields as the layout defines them.
        dialog.show();
        try {


            txtCustomerName.setText(customerInfoResponses.get(0).getPlans().get(0).getCustomerName());
            txtBalance.setText(customerInfoResponses.get(0).getPlans().get(0).getBalance());
            txtNextRechargeDate.setText(customerInfoResponses.get(0).getPlans().get(0).getNextRechargeDate());
            txtPlanName.setText(customerInfoResponses.get(0).getPlans().get(0).getPlanName());
            txtStatus.setText(customerInfoResponses.get(0).getPlans().get(0).getPlanName());
            txtMonthlyRechargePack.setText(customerInfoResponses.get(0).getPlans().get(0).getMonthlyRechargePack());
            txtStatus.setText(customerInfoResponses.get(0).getPlans().get(0).getStatus());
            customerInfoResponses.get(0).getPlans().get(0).getStatus();

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void showSelectOperatorError() {
        messageHelper.showError(String.format("Please select operator"));
        binding.spOperator.requestFocus();
    }

    @Override
    public String getOperatorName() {
        OperatorItem operatorItem = (OperatorItem) binding.spOperator.getSelectedItem();
        String operatorName = "";
        // "Videocon D2H" is sent as "Videocon"; every other name passes through unchanged.
        if(operatorItem.getName().equals("Videocon D2H")){
            operatorName = "Videocon";
        }else{
            operatorName = operatorItem.getName();
        }
        // Also records the name in shared SessionData as a side effect of each call.
        SessionData.operatorName = operatorName;
        return operatorName;
    }

    @Override
    public String getConsumerNumber() {
        return binding.editNumber.getText().toString().trim();
    }

    @Override
    public void showOperators(ArrayList<Object> items) {
        // Stores the delivered items in the static OperatorList field, which is shared by every
        // screen that uses OperatorList.
        OperatorList.operatorItems = items;
        setRechargeType("Dth");
    }

    @Override
    public void showPDialog() {
        progressHelper.show();
    }

    @Override
    public void successAlert(String msg) {
        // Analytics reads the amount and operator before clearForm empties the field and resets
        // the spinner to position 0.
        trackEvent(getAmount(),getSelectedOperatorId());
        // Hides the plan text so a finished recharge's plan is not shown for the next entry.
        binding.layoutPlanDesc.setVisibility(View.GONE);
        messageHelper.showSuccess(msg);
        clearForm();
        // The list is fetched right away and once more 30000 ms later through a Handler bound to
        // the calling thread's looper.
        refreshLastTransaction();
        Handler handle = new Handler();
        handle.postDelayed(new Runnable() {
            @Override
            public void run() {
                refreshLastTransaction();
            }
        }, 30000);
    }
}
