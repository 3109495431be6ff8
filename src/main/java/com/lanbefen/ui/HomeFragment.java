/*
 * Shows the recharge and money-transfer balances and the latest transactions on the home screen.
 * onCreateView creates both presenters and fires both requests at once. Results come back through
 * the BalanceView and LastTransactionView callbacks, which update the binding. The balance line
 * shows "0.00" for both values until the first balance result arrives.
 */
package com.lanbefen.ui;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;

import androidx.databinding.DataBindingUtil;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.lanbefen.adapter.LastTransactionListAdapter;
import com.lanbefen.balance.BalancePresenter;
import com.lanbefen.balance.BalanceRequestCallbacks;
import com.lanbefen.balance.BalanceView;
import com.lanbefen.model.BalanceItem;
import com.lanbefen.model.Transaction;
import com.lanbefen.progress.ProgressHelper;
import com.lanbefen.report.lastTransaction.LastTransactionPresenterImpl;
import com.lanbefen.report.lastTransaction.LastTransactionView;

import in.elneren.R;
import in.elneren.databinding.FragmentHomeBinding;

import java.util.ArrayList;

public class HomeFragment extends Fragment implements BalanceView, LastTransactionView {

  View rootView;
  FragmentHomeBinding binding;
  String dmrBalance = "0.00";
  String rchBalance = "0.00";
  BalanceRequestCallbacks balancePresenter;
  ProgressHelper loader;
  LastTransactionPresenterImpl lastTransactionPresenter;

  @Override
  public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
    binding = DataBindingUtil.inflate(inflater, R.layout.fragment_home, container, false);
    getActivity().getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_HIDDEN);
    rootView = binding.getRoot();

    balancePresenter = new BalancePresenter(this);
    loader = new ProgressHelper(getActivity());
    // The balance request goes out before the list's layout manager is set. The callbacks touch
    // only the binding, which already exists at this point.
    balancePresenter.fetchBalance();

    lastTransactionPresenter = new LastTransactionPresenterImpl(this);
    lastTransactionPresenter.fetchTransactions();

    LinearLayoutManager layoutManager = new LinearLayoutManager(getContext());
    binding.transactionList.setLayoutManager(layoutManager);
    binding.transactionList.setItemAnimator(new DefaultItemAnimator());
    // Shows the default values first, so the line reads "  RCH ₹ 0.00/-" followed by "  DMR ₹
    // 0.00/-" until a result replaces it.
    binding.balanceText.setText("  RCH ₹ " + rchBalance + "/-\n  DMR ₹ " + dmrBalance + "/-");

    return rootView;
  }

  @Override
  public void availableBalance(ArrayList<BalanceItem> list) {
    loader.hide();
    // Each item overwrites both balances, so with two items the screen shows the second item's
    // values. The try inside the loop means one failing item does not stop the rest.
    for (BalanceItem balanceItem : list) {
      try {
        rchBalance = String.valueOf(balanceItem.getRchBalance());
        dmrBalance = String.valueOf(balanceItem.getDmrBalance());
        binding.balanceText.setText("  RCH ₹ " + rchBalance + "/-\n  DMR ₹ " + dmrBalance + "/-");
      } catch (Exception e) {
        e.printStackTrace();
      }
    }
  }

  @Override
  public void showTransactions(ArrayList<Transaction> txn) {
    // Each result builds a fresh adapter, which replaces whatever list was shown before.
    LastTransactionListAdapter adapter = new LastTransactionListAdapter(getContext(), txn);
    binding.transactionList.setAdapter(adapter);
  }

  @Override
  public void errorAlert(String message) {
  }
}
