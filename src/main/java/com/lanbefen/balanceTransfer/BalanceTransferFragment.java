/*
 * Runs the balance transfer screen. The user picks a downline member from an autocomplete, chooses
 * a balance type and an amount, and confirms in a dialog before BalanceTransferPresenterImpl sends
 * the request. The fragment is the view for three presenters: the transfer presenter, a balance
 * presenter whose availableBalance reply stores the sender's balances in SessionData, and a
 * downline presenter whose showList reply fills a searchable recycler. The chosen member and
 * balance type are kept in plain fields, which the presenter reads back through the getters, and
 * resetForm clears them after any alert. Connectivity checks gate both downline loads and each
 * transfer attempt.
 */
package com.lanbefen.balanceTransfer;

import android.annotation.SuppressLint;
import android.app.Dialog;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.databinding.DataBindingUtil;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.lanbefen.MainActivity;
import com.lanbefen.NetworkChecker;
import com.lanbefen.adapter.AutocompleteTextAdapter;
import com.lanbefen.adapter.DownlineAdapter;
import com.lanbefen.alert.AlertHelper;
import com.lanbefen.balance.BalancePresenter;
import com.lanbefen.balance.BalanceRequestCallbacks;
import com.lanbefen.balance.BalanceView;
import com.lanbefen.downlinelist.DownlineListController;
import com.lanbefen.downlinelist.DownlineListPresenter;
import com.lanbefen.downlinelist.DownlineListView;
import com.lanbefen.model.BalanceItem;
import com.lanbefen.model.DownLineMember;
import com.lanbefen.progress.ProgressHelper;
import com.lanbefen.userContent.ErrorMessages;
import com.lanbefen.userContent.SessionData;

import es.dmoral.toasty.Toasty;

import in.elneren.R;
import in.elneren.databinding.BalanceTransferBinding;

import java.util.ArrayList;

public class BalanceTransferFragment extends Fragment implements BalanceTransferView, BalanceView, DownlineListView {
    BalanceTransferPresenter presenter;
    BalanceTransferBinding binding;
    ProgressHelper progressHelper;
    AlertHelper alertHelper;
    /**
     * Recharge balance from the last row of the latest availableBalance reply, kept as text. It is
     * null until that reply arrives and is sent as SenderOpeningBalance.
     */
    String senderOpeningBalance;
    DownlineAdapter downlineAdapter;

    /**
     * Set from the picked autocomplete row and cleared to empty by resetForm. validateReceiver
     * treats the empty value as no member chosen.
     */
    String receiverId = "";
    String memberName = "";
    ArrayAdapter<String> balanceTypeAdapter;
    /**
     * Text of the spinner entry at the selected position, kept in step by the item-selected
     * listener below.
     */
    String balanceType = "";
    /**
     * Full downline list from showList. filterDownline always searches this list and never the
     * filtered adapter contents, so deleting search text brings the hidden rows back.
     */
    ArrayList<DownLineMember> downlineMembers = new ArrayList<>();
    final NetworkChecker networkHelper = new NetworkChecker();
    DownlineListController downlineLoader;
    BalanceRequestCallbacks balanceChecker;
    View rootView;
    String memberCode;

    @SuppressLint("NewApi")
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        binding = DataBindingUtil.inflate(inflater, R.layout.activity_balance_transfer, container, false);
        // The keyboard stays hidden while the view is built. After memberInput takes focus below,
        // the mode switches to always visible so the keyboard opens on the member field.
        getActivity().getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_HIDDEN);
        rootView = binding.getRoot();
        progressHelper = new ProgressHelper(getContext());
        alertHelper = new AlertHelper(getContext());
        presenter = new BalanceTransferPresenterImpl(this);
        balanceChecker = new BalancePresenter(this);
        // Requested before the connectivity check, so it runs even offline. Its reply arrives
        // through availableBalance.
        balanceChecker.fetchBalance();
        if (!networkHelper.isConnected(getContext())) {
            Toasty.warning(getActivity(), ErrorMessages.msgNoInternet, Toast.LENGTH_SHORT, true).show();
        } else {
            // Fills the member autocomplete through showMemberList. The recycler below is filled
            // separately, through loadDownline and showList.
            presenter.loadDownline();
        }
        binding.memberInput.requestFocus();
        getActivity().getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_VISIBLE);

        // The spinner entries come from the same string array that onItemSelected indexes, so a
        // selected position maps straight to its text.
        balanceTypeAdapter = new ArrayAdapter<>(getActivity(),
                android.R.layout.simple_spinner_item, getResources().getStringArray(R.array.spBalanceTransferType));
        balanceTypeAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        binding.balanceTypeSpinner.setAdapter(balanceTypeAdapter);
        binding.balanceTypeSpinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                balanceType = "";
                balanceType = getResources().getStringArray(R.array.spBalanceTransferType)[position];
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {

            }
        });
        binding.memberInput.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // The autocomplete rows are DownLineMember objects, so the clicked item carries
                // code, name and user id. The user id becomes the receiver sent in the request.
                DownLineMember selectedItem = (DownLineMember) parent.getItemAtPosition(position);
                memberCode = String.valueOf(selectedItem.getCode());
                memberName = String.valueOf(selectedItem.getName());
                receiverId = String.valueOf(selectedItem.getUserId().toString());
            }
        });
        binding.transferButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (!networkHelper.isConnected(getActivity())) {
                    Toasty.warning(getActivity(), ErrorMessages.msgNoInternet, Toast.LENGTH_SHORT, true).show();
                } else {
                    // Validation ends in a field error, the insufficient balance dialog or the
                    // confirm dialog. No request is sent until the user confirms.
                    presenter.validateAndTransfer();
                }
            }
        });

        downlineLoader = new DownlineListPresenter(this);
        LinearLayoutManager layoutManager = new LinearLayoutManager(getActivity());
        binding.downlineRecycler.setLayoutManager(layoutManager);
        binding.downlineRecycler.setItemAnimator(new DefaultItemAnimator());
        if (networkHelper.isConnected(getActivity())) {
            // Fills the recycler through showList. Until then filterDownline finds no adapter and
            // changes nothing.
            downlineLoader.loadDownline();
        } else {
            Toasty.warning(getActivity(), ErrorMessages.msgNoInternet, Toast.LENGTH_SHORT, true).show();
        }
        binding.downlineRecycler.setAdapter(null);

        // Filtering runs in both onTextChanged and afterTextChanged, so each edit filters twice
        // over the same text. An empty pattern keeps every member because contains("") is true.
        binding.searchInput.addTextChangedListener(new TextWatcher() {
            public void afterTextChanged(Editable s) {
                filterDownline(s.toString());
            }


            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            public void onTextChanged(CharSequence s, int start, int before, int count) {
                filterDownline(s.toString());
            }
        });


        return rootView;
    }

    @Override
    public void showInsufficientBalance() {
        // The reply can arrive after the fragment has lost its activity. Without a host activity
        // no dialog is built.
        if (getActivity() != null) {
            final Dialog dialog = new Dialog(getActivity());
            dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
            dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
            // The dialog is not cancelable, so only the close icon or the button dismisses it.
            dialog.setCancelable(false);
            dialog.setContentView(R.layout.custome_pops);
            TextView messageText = dialog.findViewById(R.id.text_dialog);
            messageText.setText("Insufficient balance to transfer amount");
            ImageView btnClose = dialog.findViewById(R.id.btnClose);
            btnClose.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    dialog.dismiss();
                }
            });
            Button btn_dialog = dialog.findViewById(R.id.btn_dialog);
            btn_dialog.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    dialog.dismiss();
                }
            });
            dialog.show();
        }
    }

    @Override
    public String getSenderId() {
        return String.valueOf(SessionData.userId);
    }

    @Override
    public String getReceiverId() {
        return this.receiverId;
    }

    @Override
    public String getAmount() {
        return binding.amountInput.getText().toString();
    }

    @Override
    public Integer getBalanceTypeIndex() {
        return binding.balanceTypeSpinner.getSelectedItemPosition();
    }

    @Override
    public String getBalanceType() {
        return balanceType;
    }

    @Override
    public String getTransferType() {
        // Fixed value, sent as the request's Type field for both transfer and reverse.
        return "T";
    }

    @Override
    public String getSenderOpeningBalance() {
        return senderOpeningBalance;
    }

    @Override
    public void showConfirmDialog() {
        final Dialog dialog = new Dialog(getActivity());
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        // With back presses and outside taps disabled, the dialog ends only through its three
        // controls. Transfer sends the request, Cancel keeps the form, and close clears it.
        dialog.setCancelable(false);
        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        dialog.setContentView(R.layout.warning_dialog);

        TextView warnDialog = dialog.findViewById(R.id.text_dialog);
        // Shows the member name, receiver id and raw amount text. For example, receiver 102 with
        // amount text 500 reads Member ID: 102 and Amount: 500.
        warnDialog.setText(String.format("Name : %s\nMember ID: %s\nAmount: %s", memberName, getReceiverId(), getAmount()));
        Button btnTransfer = dialog.findViewById(R.id.btn_dialog);
        ImageView closeTransfer = dialog.findViewById(R.id.btnClose);
        Button btnCancel = dialog.findViewById(R.id.btnNo);
        btnTransfer.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The request goes out before the dialog closes. Progress then stays up until
                // onTransferResponse or onFailureResponse calls dismissPDialog.
                presenter.transfer();
                dialog.dismiss();
            }
        });
        btnCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dialog.dismiss();
            }
        });
        closeTransfer.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                resetForm();
                dialog.dismiss();
            }
        });


        dialog.show();
    }

    @Override
    public void showMemberList(ArrayList<DownLineMember> itemList) {
        progressHelper.hide();
        for (DownLineMember member : itemList) {
            String displayValue = member.getMobile().toString() + member.getUserId().toString() + member.getName().toString();
        }
        ArrayAdapter adapterAutoComplete = new AutocompleteTextAdapter(getActivity(), R.layout.adapter_autocomplete_text, itemList);
        adapterAutoComplete.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        binding.memberInput.setAdapter(adapterAutoComplete);
        // Suggestions appear after one typed character.
        binding.memberInput.setThreshold(1);
    }

    @Override
    public void errorAlert(String message) {
        // Progress is hidden and the form cleared before the error shows, so the user starts again
        // with an empty member, amount and remark.
        this.dismissPDialog();
        resetForm();
        this.alertHelper.showError(message);
    }

    @Override
    public void successAlert(String message) {
        this.dismissPDialog();
        this.resetForm();
        this.alertHelper.showSuccess(message);
        // Null once the screen is left; the dashboard's Balance Transfer opens this form in another host.
        if (getActivity() instanceof MainActivity) {
            ((MainActivity) getActivity()).refreshBalances();
        }
    }

    @Override
    public void showAmountError() {
        // One field error covers empty, exact 0 and unparsable amounts.
        binding.amountInput.setError("Please enter valid amount");
        binding.amountInput.requestFocus();
    }

    @Override
    public void availableBalance(ArrayList<BalanceItem> list) {
        // Each row overwrites the same fields, so the balances of the last row win. An exception
        // in one row is printed, and the loop goes on with the next row.
        for (BalanceItem item : list) {
            try {
                senderOpeningBalance = String.valueOf(item.getRchBalance());
                SessionData.rchBalance = item.getRchBalance();
                SessionData.dmrBalance = item.getDmrBalance();
                ((MainActivity) getActivity()).updateBalance();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    void filterDownline(String searchPattern) {
        ArrayList<DownLineMember> filtered = new ArrayList<>();
        for (DownLineMember item : downlineMembers) {
            // The user id matches as a case-sensitive substring and the name matches
            // case-insensitively. For example, pattern 10 keeps ids 10 and 210, and pattern an
            // keeps a name containing AN.
            if (item.getUserId().toString().contains(searchPattern) || item.getName().toLowerCase().contains(searchPattern.toLowerCase())) {
                filtered.add(item);
            }
        }
        // the adapter only exists once the downline list has been loaded
        if (downlineAdapter != null) {
            downlineAdapter.setDownlines(filtered);
        }
    }

    /**
     * Clears the member, amount and remark, and moves the spinner back to position 0, which
     * validateReceiver rejects as no balance type. memberCode keeps its last value.
     */
    public void resetForm() {
        memberName = "";
        receiverId = "";
        binding.memberInput.setText("");
        binding.memberInput.requestFocus();
        binding.amountInput.setText("");
        binding.remarkInput.setText("");
        binding.balanceTypeSpinner.setSelection(0);
    }

    @Override
    public void showBalanceTypeError() {
        alertHelper.showError("Please select balance type");
        binding.balanceTypeSpinner.requestFocus();
    }

    @Override
    public void dismissPDialog() {
        progressHelper.hide();
    }

    @Override
    public void showPDialog() {
        progressHelper.show();
    }

    @Override
    public String getParentId() {
        // reverseBalance sends this empty value as ParentID.
        return "";
    }

    @Override
    public String getMobileNumber() {
        // fetchUserDetails sends this value as MobileNumber.
        return null;
    }

    @SuppressLint("NewApi")
    @Override
    public void showList(ArrayList<DownLineMember> itemList) {
        // Keeps the unfiltered list for filterDownline. The new adapter starts from the same list.
        downlineMembers = itemList;
        for (DownLineMember member : itemList) {
            String displayValue = member.getUserId().toString() + member.getMobile().toString() + member.getName().toString();
        }
        downlineAdapter = new DownlineAdapter(getActivity(), binding.downlineRecycler, itemList);
        binding.downlineRecycler.setAdapter(downlineAdapter);
    }

    @Override
    public void showMemberError() {
        binding.memberInput.setError(String.format("Please select member from downline"));
        binding.memberInput.requestFocus();
    }


    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // The up arrow finishes the whole host activity, not just this fragment.
        if (item.getItemId() == android.R.id.home)
            getActivity().finish();
        return super.onOptionsItemSelected(item);
    }

}
