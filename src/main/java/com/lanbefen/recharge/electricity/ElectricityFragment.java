/*
 * Drives the electricity bill payment screen: it inflates the bound layout, wires the clear,
 * fetch, pay and due-date controls, and acts as the view for an ElectricityPresenterImpl and a
 * BalancePresenter. Fetch and pay taps first check connectivity and then hand off to the
 * presenter. The presenter reads the form back through the getters here and reports the outcome
 * through showBillDetails, showConfirmDialog, successAlert or errorAlert. When the success dialog
 * is dismissed, a balance fetch starts, and its result lands in availableBalance and updates
 * SessionData. Bill detail fields stay hidden until a fetch fills them or the user chooses to
 * enter them manually.
 */
package com.lanbefen.recharge.electricity;

import android.annotation.SuppressLint;
import android.app.DatePickerDialog;
import android.app.Dialog;
import android.content.res.Resources;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.provider.Settings;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.DatePicker;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.databinding.DataBindingUtil;
import androidx.fragment.app.Fragment;

import com.google.android.material.snackbar.Snackbar;
import com.lanbefen.MainActivity;
import com.lanbefen.NetworkChecker;
import com.lanbefen.alert.AlertHelper;
import com.lanbefen.balance.BalancePresenter;
import com.lanbefen.balance.BalanceRequestCallbacks;
import com.lanbefen.balance.BalanceView;
import com.lanbefen.model.BalanceItem;
import com.lanbefen.progress.ProgressHelper;
import com.lanbefen.recharge.OperatorList;
import com.lanbefen.userContent.ErrorMessages;
import com.lanbefen.userContent.InputValidator;
import com.lanbefen.userContent.SessionData;

import in.elneren.R;
import in.elneren.databinding.BaseBillPaymentBinding;

import java.util.ArrayList;
import java.util.Calendar;

public class ElectricityFragment extends Fragment implements ElectricityView, BalanceView {
    BaseBillPaymentBinding binding;
    NetworkChecker connectivity = new NetworkChecker();
    /**
     * Seeded with today's date on each due-date tap so the picker opens there; the listener's own
     * parameters shadow them once a date is picked.
     */
    private int day, year, month;
    /**
     * Read once when the view is created and returned by getDeviceId for request payloads.
     */
    private String androidId;
    ElectricityPresenter presenter;
    AlertHelper alerts;
    ProgressHelper progressHelper;
    BalanceRequestCallbacks balancePresenter;
    View rootView;

    @SuppressLint("NewApi")
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflated with attachToRoot false because the fragment manager attaches the returned root
        // itself.
        binding = DataBindingUtil.inflate(inflater, R.layout.activity_electricity, container, false);
        rootView = binding.getRoot();

        alerts = new AlertHelper(getContext());
        progressHelper = new ProgressHelper(getContext());
        balancePresenter = new BalancePresenter(this);
        presenter = new ElectricityPresenterImpl(this);
        androidId = Settings.Secure.getString(getContext().getContentResolver(),
                Settings.Secure.ANDROID_ID);
        OperatorList list = new OperatorList();
        // Bill details start hidden and appear only after a successful fetch or when the user opts
        // to fill them in manually.
        binding.layoutBillDetails.setVisibility(View.GONE);
        binding.btnClear.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                clearFields();
            }
        });

        binding.btnFetchBill.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Without a connection the presenter is never called, so no validation or request
                // runs; the snackbar is anchored to the activity's decor view.
                if(!connectivity.isConnected(getContext())) {
                    Snackbar snackbar = Snackbar.make(getActivity().getWindow().getDecorView(), ErrorMessages.msgNoInternet, Snackbar.LENGTH_LONG);
                    snackbar.show();
                }
                else {
                    presenter.fetchBill();
                }
            }
        });

        binding.btnPay.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if(!connectivity.isConnected(getContext())) {
                    Snackbar snackbar = Snackbar.make(getActivity().getWindow().getDecorView(), ErrorMessages.msgNoInternet, Snackbar.LENGTH_LONG);
                    snackbar.show();
                }
                else {
                    // confirmPayment only validates and, if every check passes, asks this fragment
                    // for the confirmation dialog; nothing is sent until the user accepts it.
                    presenter.confirmPayment();
                }
            }
        });

        binding.etDueDate.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Re-read on every tap, so the picker always opens on the current date, not on the
                // last date picked.
                final Calendar calendar = Calendar.getInstance();
                year = calendar.get(Calendar.YEAR);
                month = calendar.get(Calendar.MONTH);
                day = calendar.get(Calendar.DATE);

                DatePickerDialog datePickerDialog = new DatePickerDialog(getContext(), new DatePickerDialog.OnDateSetListener() {
                    @Override
                    public void onDateSet(DatePicker view, int year, int month, int dayOfMonth) {
                        String dayPad = padZero("" + dayOfMonth);
                        // DatePicker months are zero-based: picking March gives month 2, shown as
                        // 03, and with day 7 the text reads 07/03/ followed by the year.
                        String monPad = padZero("" + (month + 1));
                        String date = dayPad + "/" + monPad + "/" + year;
                        binding.etDueDate.setText(date);
                    }
                }, year, month, day);
                datePickerDialog.show();
            }
        });

        return rootView;
    }

    /**
     * Resets every form field, hides the bill details and returns focus to the consumer number;
     * errorAlert and the dialog's No button also call it, so a failure wipes the form.
     */
    private void clearFields() {
        binding.etConsumerNo.setText("");
        binding.etConsumerName.setText("");
        binding.etMobileNo.setText("");
        binding.etAmount.setText("");
        binding.etDueDate.setText("");
        binding.etBillingUnit.setText(""); // billing unit
        binding.etProcessingCycle.setText("");
        binding.etConsumerNo.requestFocus();
        binding.layoutBillDetails.setVisibility(View.GONE);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Only the home item gets the custom transition; every item still goes to the superclass
        // handler.
        if (item.getItemId() == android.R.id.home) {
            getActivity().overridePendingTransition(R.anim.enter, R.anim.exit);
        }
        return super.onOptionsItemSelected(item);
    }

    /**
     * %2s right-aligns s in two characters with leading spaces, then each space becomes 0: "5"
     * becomes " 5" and then "05", while "12" comes back unchanged.
     */
    public String padZero(String s) {
        return String.format("%2s", s).replace(' ', '0');
    }

    @Override
    public void showConsumerError() {
        binding.etConsumerNo.setError(String.format(ErrorMessages.msgEnterValue, "consumer number"));
        binding.etConsumerNo.requestFocus();
    }

    @Override
    public void showMobileError() {
        binding.etMobileNo.setError(String.format(ErrorMessages.msgEnterValue, "customer mobile number"));
        binding.etMobileNo.requestFocus();
    }

    @Override
    public String getOperatorId() {
        // Returns a constant instead of a form value; the presenter sends it as OperatorId in both
        // the bill lookup and the payment.
        return "47";
    }

    @Override
    public String getConsumerNo() {
        return binding.etConsumerNo.getText().toString();
    }

    @Override
    public String getConsumerName() {
        // An empty name field yields an empty string, which the presenter sends as both
        // ConsumerName and Optional2.
        if (binding.etConsumerName.getText().toString() != null && !binding.etConsumerName.getText().toString().isEmpty()) {
            return binding.etConsumerName.getText().toString();
        } else {
            return "";
        }
    }

    @Override
    public String getCustomerMobile() {
        if (binding.etMobileNo.getText().toString() != null && !binding.etMobileNo.getText().toString().isEmpty())
            return binding.etMobileNo.getText().toString();
        else
            return "";
    }

    @Override
    public String getAmount() {
        // Empty input falls back to "0", which confirmPayment treats as no amount because a parsed
        // 0 fails its positive-amount check.
        String amount = "0";
        InputValidator inputValidator = new InputValidator();
        if (inputValidator.isNotEmpty(binding.etAmount.getText().toString())) {
            amount = binding.etAmount.getText().toString();
        }
        return amount;
    }

    @Override
    public String getServiceId() {
        // Constant sent as ServiceId in the payment request only.
        return "6";
    }

    @Override
    public String getRechargePin() {
        // Constant sent as RechargePin in the payment request.
        return "1234";
    }

    @Override
    public String getBillingUnit() {
        // Falls back to "0" rather than an empty string, so the payment's Optional1 field is never
        // blank.
        if (binding.etBillingUnit.getText().toString() != null && !binding.etBillingUnit.getText().toString().isEmpty())
            return binding.etBillingUnit.getText().toString();
        else
            return "0";
    }

    @Override
    public String getProcessingCycle() {
        // Falls back to "0" as well, so Optional3 in the payment request is never blank.
        if (binding.etProcessingCycle.getText().toString() != null && !binding.etProcessingCycle.getText().toString().isEmpty())
            return binding.etProcessingCycle.getText().toString();
        else
            return "0";
    }

    @Override
    public void showAmountError() {
        binding.etAmount.setError(String.format(ErrorMessages.msgEnterValue, "amount"));
        binding.etAmount.requestFocus();
    }

    @Override
    public void showOperatorError() {
        alerts.showAlert(String.format("Please select operator"));
    }

    private void hideKeyboard() {
        try {
            // Does nothing when no view holds focus; any exception, such as one from a fragment
            // with no activity, is printed and ignored.
            View view = getActivity().getCurrentFocus();
            if (view != null) {
                InputMethodManager imm = (InputMethodManager) getActivity().getSystemService(android.content.Context.INPUT_METHOD_SERVICE);
                imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void showPDialog() {
        // The null check covers calls made before onCreateView has created the helper.
        if (progressHelper != null) {
            progressHelper.show();
        }
    }

    @Override
    public void dismissPDialog() {
        if (progressHelper != null) {
            progressHelper.hide();
        }
    }

    @Override
    public void showMessage(String message) {
        alerts.showAlert(message);
    }

    @Override
    public String getDeviceId() {
        return androidId;
    }

    @Override
    public void showConfirmDialog() {
        // The dialog cannot be cancelled, so the user must pick Yes or No; the summary reads the
        // amount through getAmount, so an empty field shows 0.
        Resources resources = getResources();
        int width = resources.getDisplayMetrics().widthPixels;
        final Dialog dialog = new Dialog(getContext(), R.style.transparentBackground);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setCancelable(false);
        dialog.setContentView(R.layout.recharge_confirm_dialog);
        TextView textView = dialog.findViewById(R.id.text_dialog);
        String message = String.format("Operator: %s\nConsumer No: %s\nAmount: %s", "MSEB", getConsumerNo(), getAmount());
        textView.setText(message);
        Button dialogButton = dialog.findViewById(R.id.btn_dialog);
        Button btnNo = dialog.findViewById(R.id.btnNo);
        dialogButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The snackbar is anchored to the tapped button inside the dialog, and the dialog
                // stays open so the user can retry.
                if (!connectivity.isConnected(getContext())) {
                    Snackbar snackbar = Snackbar.make(view, ErrorMessages.msgNoInternet, Snackbar.LENGTH_LONG);
                    snackbar.show();
                } else {
                    // payBill sends the request without showing progress, so the progress dialog
                    // is started here after the confirmation closes; successAlert dismisses it.
                    presenter.payBill();
                    dialog.dismiss();
                    showPDialog();
                }
            }
        });
        btnNo.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                clearFields();
                dialog.dismiss();
            }
        });
        if (dialog.getWindow() != null) {
            // Width is 6/7 of the screen with integer division, so on a 1080-pixel-wide screen
            // 6*1080/7 gives 925.
            dialog.getWindow().setLayout(6 * width / 7, FrameLayout.LayoutParams.WRAP_CONTENT);
        }
        dialog.show();
    }

    @Override
    public void showBillDetails(BillDetails billDetails) {
        // Progress started by the lookup is dismissed first, whichever branch follows.
        dismissPDialog();
        hideKeyboard();
        // When both amount and name are present the form is filled; an amount of exactly "0"
        // counts as no bill and goes to errorAlert, which also clears the form; a missing amount
        // or name offers manual entry instead.
        if (new InputValidator().isNotEmpty(billDetails.getAmountToPay()) && new InputValidator().isNotEmpty(billDetails.getConsumerName())) {
            if (!billDetails.getAmountToPay().equalsIgnoreCase("0") && new InputValidator().isNotEmpty(billDetails.getConsumerName())) {
                binding.layoutBillDetails.setVisibility(View.VISIBLE);
                binding.layoutConsumerInfo.setVisibility(View.VISIBLE);
                binding.layoutBillInfo.setVisibility(View.VISIBLE);
                binding.etConsumerName.setText(billDetails.getConsumerName());
                binding.etBillingUnit.setText(billDetails.getBillingUnit());
                binding.etProcessingCycle.setText(billDetails.getProcessingCycle());
                binding.etDueDate.setText(billDetails.getBillDueDate());
                binding.etAmount.setText(String.valueOf(billDetails.getAmountToPay()));
            } else {
                errorAlert(ErrorMessages.billUnavailable);
            }
        } else {
            int width = getContext().getResources().getDisplayMetrics().widthPixels;
            final Dialog dialog = new Dialog(getContext(), R.style.transparentBackground);
            dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
            dialog.setCancelable(false);
            dialog.setContentView(R.layout.dialog);
            TextView textView = dialog.findViewById(R.id.text_dialog);
            String message = "Please check consumer number or fill details manually";
            textView.setText(message);
            Button dialogButton = dialog.findViewById(R.id.btn_dialog);
            dialogButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // Reveals the empty detail fields so the user can type the bill data that the
                    // lookup could not supply.
                    binding.layoutBillDetails.setVisibility(View.VISIBLE);
                    dialog.dismiss();
                }
            });
            if (dialog.getWindow() != null) {
                dialog.getWindow().setLayout(6 * width / 7, FrameLayout.LayoutParams.WRAP_CONTENT);
            }
            dialog.show();
        }
    }

    @Override
    public void successAlert(String message) {
        // Progress is dismissed and the form cleared before the result dialog shows; the balance
        // refresh starts only when the user taps its button.
        dismissPDialog();
        binding.layoutBillDetails.setVisibility(View.GONE);
        clearFields();
        int width = getActivity().getResources().getDisplayMetrics().widthPixels;
        final Dialog dialog = new Dialog(getActivity());
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        // Unlike the other dialogs here, this one gets its transparent background in code rather
        // than through a style.
        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        dialog.setCancelable(false);
        dialog.setContentView(R.layout.dialog);
        TextView textView = dialog.findViewById(R.id.text_dialog);
        textView.setText(message);
        Button dialogButton = dialog.findViewById(R.id.btn_dialog);
        dialogButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
                balancePresenter.fetchBalance();
            }
        });
        if (dialog.getWindow() != null) {
            dialog.getWindow().setLayout(6 * width / 7, FrameLayout.LayoutParams.WRAP_CONTENT);
        }
        dialog.show();
    }

    @Override
    public void errorAlert(String message) {
        // Every error path ends here, so each alert comes with a cleared form and hidden bill
        // details.
        alerts.showAlert(message);
        clearFields();
    }

    @Override
    public void availableBalance(ArrayList<BalanceItem> balanceItems) {
        // Each item overwrites SessionData.rchBalance, so with several items the last one wins; a
        // context that is not a MainActivity throws ClassCastException, which is caught and
        // printed for each item.
        for (BalanceItem balanceItem : balanceItems) {
            try {
                SessionData.rchBalance = balanceItem.getRchBalance();
                ((MainActivity) getContext()).refreshBalances();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }
}
