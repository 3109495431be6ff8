/*
 * Runs postpaid bill payment on the prepaid layout. It hides the R-Offer, View Plan and
 * plan-description parts, relabels the recharge button as payment, and fills the spinner with
 * postpaid operators. A Payment tap with a 10-character number calls presenter.validateAmount, and
 * onAmountValid opens a confirmation dialog whose Submit calls submitRecharge. successAlert then
 * logs analytics, clears the form and refreshes the transaction list. It also fetches the balance
 * into SessionData, lets the user pick a number from contacts with request code 1, and refreshes
 * transactions on a swipe; the plan and offer callbacks have empty bodies.
 */
package com.lanbefen.recharge.fragment;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.database.Cursor;
import android.os.Bundle;
import android.os.Handler;
import android.provider.ContactsContract;
import android.text.Editable;
import android.text.TextWatcher;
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
import com.crashlytics.android.answers.CustomEvent;
import com.lanbefen.MainActivity;
import com.lanbefen.adapter.ImageTextAdapter;
import com.lanbefen.adapter.LastTransactionListAdapter;
import com.lanbefen.alert.AlertHelper;
import com.lanbefen.balance.BalancePresenter;
import com.lanbefen.balance.BalanceRequestCallbacks;
import com.lanbefen.balance.BalanceView;
import com.lanbefen.model.BalanceItem;
import com.lanbefen.model.Transaction;
import com.lanbefen.progress.ProgressHelper;
import com.lanbefen.recharge.OperatorItem;
import com.lanbefen.recharge.OperatorList;
import com.lanbefen.recharge.RechargePresenter;
import com.lanbefen.recharge.RechargeView;
import com.lanbefen.report.lastTransaction.LastTransactionPresenterImpl;
import com.lanbefen.report.lastTransaction.LastTransactionView;
import com.lanbefen.userContent.SessionData;

import in.elneren.R;
import in.elneren.databinding.BasePrepaidRechargeBinding;

import java.util.ArrayList;

public class PostpaidRechargeFragment extends Fragment implements RechargeView, BalanceView, LastTransactionView {
    LastTransactionPresenterImpl lastTransactionHelper;
    SwipeRefreshLayout swipeRefresh;
    BasePrepaidRechargeBinding binding;
    View rootView;
    RecyclerView recyclerView;
    LastTransactionListAdapter transactionAdapter;
    ArrayList<OperatorItem> operators = new  ArrayList<>();
    RechargePresenter presenter;
    ProgressHelper progressHelper;
    AlertHelper messageHelper;
    /**
     * Kept under the BalanceRequestCallbacks type; fetchBalance is called once in onCreateView,
     * and availableBalance receives the result.
     */
    BalanceRequestCallbacks balancePresenter;
    /**
     * Logs a custom "Postpaid recharge" analytics event with the amount and operator id;
     * successAlert calls it.
     */
    private void trackEvent(String amount,String operatorId){
        Answers.getInstance().logCustom(new CustomEvent("Postpaid recharge")
                .putCustomAttribute("Amount", amount)
                .putCustomAttribute("Operator", operatorId));

    }
    @Override
    public void onDthNumberValid() {

    }

    @Override
    public String getOperatorId() {
        return ((OperatorItem) binding.spOperator.getSelectedItem()).getId();
    }

    @Override
    public void showNumberError() {
        // The message refers to a mobile number because the Payment tap requires exactly 10
        // characters.
        binding.editNumber.setError("Please enter valid mobile number");
        binding.editNumber.requestFocus();
    }

    @Override
    public void onAmountValid() {
        // Same confirmation flow as the DTH screen: the dialog cannot be cancelled, Submit sends
        // the recharge and shows progress, No clears the form, and close keeps the entries.
        final Dialog dialog = new Dialog(getContext(), R.style.transparentBackground);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setCancelable(false);
        dialog.setContentView(R.layout.warning_dialog);

        TextView txtView = dialog.findViewById(R.id.text_dialog);
        // For example "Number: 9876543210" and "Amount: 500", read from the trimmed fields.
        txtView.setText(String.format("Number: %s\nAmount: %s", getConsumerNumber(), getAmount()));
        Button btnSubmit = dialog.findViewById(R.id.btn_dialog);
        Button btnNo = dialog.findViewById(R.id.btnNo);
        ImageView btnClose = dialog.findViewById(R.id.btnClose);

        btnSubmit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                presenter.submitRecharge();
                dialog.dismiss();
                showPDialog();
            }
        });

        btnNo.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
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


    }

    @Override
    public String getServiceId() {
        // Service id "1" identifies postpaid to the shared presenter, as against "2" on the DTH
        // screen.
        return "1";
    }

    public void clearForm(){
        binding.editNumber.setText("");
        binding.editAmount.setText("");
        // Position 0 is the spinner's first entry, which the clear and success paths return to.
        binding.spOperator.setSelection(0);
        binding.editNumber.requestFocus();
    }
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflates the prepaid layout and reuses its views, hiding the parts that do not apply to
        // postpaid.
        binding = DataBindingUtil.inflate(inflater, R.layout.fragment_prepaid, container, false);
        rootView = binding.getRoot();

        presenter = new RechargePresenter(this);
        lastTransactionHelper = new LastTransactionPresenterImpl(this);

        binding.btnROffer.setVisibility(View.GONE);
        binding.btnViewPlan.setVisibility(View.GONE);


        lastTransactionHelper.fetchTransactions();
        messageHelper = new AlertHelper(getContext());
        balancePresenter = new BalancePresenter(this);
        balancePresenter.fetchBalance();
        recyclerView = rootView.findViewById(R.id.listViewInPrepaid);

        LinearLayoutManager mLayoutManager = new LinearLayoutManager(getContext());
        recyclerView.setLayoutManager(mLayoutManager);
        recyclerView.setItemAnimator(new DefaultItemAnimator());

        OperatorList operatorList = new OperatorList();
        // The postpaid operator list becomes both this field and the spinner's data.
        operators = operatorList.getPostpaidOperators();

        ImageTextAdapter adapter = new ImageTextAdapter(getActivity(), R.layout.spinner_layout, R.id.txt, operators);
        binding.spOperator.setAdapter(adapter);

        getContext();
        progressHelper = new ProgressHelper(getContext());
        presenter.loadOperators();

        binding.btnROffer.setVisibility(View.GONE);
        binding.btnViewPlan.setVisibility(View.GONE);
        binding.layoutPlanDesc.setVisibility(View.GONE);
        // Only the label changes; the click handler below replaces any prepaid behaviour for this
        // button.
        binding.btnRecharge.setText(R.string.payment);
        binding.btnRecharge.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // The untrimmed text length must be exactly 10: "9876543210" reaches
                // validateAmount, while 9 or 11 characters show the number error; no operator
                // check is made here.
                if(binding.editNumber.getText().toString().length()==10){
                        presenter.validateAmount();
                }else{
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
        binding.editNumber.addTextChangedListener(new TextWatcher() {
            public void  afterTextChanged (Editable s){

            }

            public void  beforeTextChanged (CharSequence s, int start, int count, int after) {

            }

            public void  onTextChanged (CharSequence s, int start, int before, int count){
                // Moves focus to the amount field once 10 characters are typed or pasted,
                // including a number filled in from contacts.
                if (binding.editNumber.getText().toString().length() == 10) {
                        binding.editAmount.requestFocus();
                    }

            }
        });
        swipeRefresh = rootView.findViewById(R.id.swipeRefresh);
        swipeRefresh.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // The refresh spinner stays for 3000 ms, then it stops and the transaction list is
                // requested again.
                swipeRefresh.setRefreshing(true);

                Handler handle = new Handler();
                handle.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        swipeRefresh.setRefreshing(false);
                        lastTransactionHelper.fetchTransactions();
                    }
                }, 3000);
            }
        });


        binding.phnBook.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                try {
                    // Opens the system picker over phone-number rows; request code 1 is handled in
                    // onActivityResult.
                    Intent intent = new Intent(Intent.ACTION_PICK, ContactsContract.CommonDataKinds.Phone.CONTENT_URI);
                    startActivityForResult(intent, 1);
                } catch (Exception e) {
                    // Any failure to start the picker is shown as a short toast with the exception
                    // message.
                    Toast.makeText(getActivity(), "Number is not format" + e.getMessage(), Toast.LENGTH_SHORT).show();
                }

            }
        });
        return  rootView;
    }

    /**
     * The contact picked on request code 1 fills the number field, as on the prepaid screen: brackets, dashes,
     * spaces and '+' are stripped and the last 10 digits kept.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == 1 && resultCode == Activity.RESULT_OK) {
            // A cursor with no first row leaves the number field unchanged.
            Cursor phones = getActivity().managedQuery(data.getData(), null, null, null, null);
            if (phones.moveToFirst()) {
                String number = phones.getString(phones.getColumnIndexOrThrow(ContactsContract.CommonDataKinds.Phone.NUMBER));
                // For example "+91 (987) 654-3210" becomes "919876543210", and keeping its last 10
                // characters gives "9876543210".
                number = number.replaceAll("[()\\- +]", "");
                binding.editNumber.setText(number.length() > 10 ? number.substring(number.length() - 10) : number);
            }
        }
    }


    /**
     * Returns the selected operator's id. It is used only for the analytics event.
     */
    public String getSelectedOperatorId() {
        return ((OperatorItem)binding.spOperator.getSelectedItem()).getId();
    }

    @Override
    public void availableBalance(ArrayList<BalanceItem> items) {
        // Each item overwrites the shared SessionData balances, so the last one wins, and
        // MainActivity is told to redraw them; an exception from one item is printed and the loop
        // goes on.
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
     * Used by successAlert both at once and after a delay.
     */
    public void refreshLastTransaction() {
        lastTransactionHelper.fetchTransactions();
    }
    @Override
    public void showPlans(String response) {

    }

    @Override
    public void dismissPDialog() {
        progressHelper.hide();
    }

    @Override
    public void showTransactions(ArrayList<Transaction> transactions) {
        // A new adapter per call makes the list show only the latest fetch.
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
        // Hides progress first so the error dialog is not covered by it.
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
        // Postpaid supplies no operator position. Callers receive null.
        return null;
    }

    @Override
    public Integer getSelectedIndex() {
        // Reads the live spinner position, unlike getOperatorPosition above.
        return binding.spOperator.getSelectedItemPosition();
    }

    @Override
    public void showOperatorError() {
        messageHelper.showError("Please select operator");
        binding.spOperator.requestFocus();
    }

    @Override
    public void showRofferPlans(String response) {

    }
    @Override
    public void showSelectOperatorError() {
        messageHelper.showError(String.format("Please select operator"));
        binding.spOperator.requestFocus();
    }
    @Override
    public String getOperatorName() {
        // Uses the selected item's toString, with no renaming, whereas the DTH screen maps names
        // before returning them.
        return binding.spOperator.getSelectedItem().toString();
    }

    @Override
    public String getConsumerNumber() {
        return binding.editNumber.getText().toString().trim();
    }

    @Override
    public void showOperators(ArrayList<Object> items) {
        // Writes into the static OperatorList field shared by every screen that uses OperatorList.
        OperatorList.operatorItems = items;
        setRechargeType("Postpaid");
    }

    @Override
    public void showPDialog() {
        progressHelper.show();
    }

    @Override
    public void successAlert(String msg) {
        // Analytics reads the amount and operator before clearForm resets them.
        trackEvent(getAmount(),getSelectedOperatorId());
        messageHelper.showSuccess(msg);
        clearForm();
        refreshLastTransaction();
        // A second transaction fetch runs 30000 ms after the first, on a Handler bound to the
        // calling thread's looper.
        Handler handle = new Handler();
        handle.postDelayed(new Runnable() {
            @Override
            public void run() {
                refreshLastTransaction();
            }
        }, 30000);
    }
}
