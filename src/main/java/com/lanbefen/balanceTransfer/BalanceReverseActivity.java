/*
 * Shows the balance transfer form with a presenter that runs the reverse flow. The activity
 * inflates activity_reverse through data binding, gives the root the id content_reverse and puts a
 * ReverseFragment there. The fragment builds the inherited view first and then assigns its own
 * presenter, so any presenter the superclass set during onCreateView is replaced before the method
 * returns.
 */
package com.lanbefen.balanceTransfer;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.appcompat.app.AppCompatActivity;
import androidx.databinding.DataBindingUtil;

import in.elneren.R;
import in.elneren.databinding.ActivityReverseBinding;

/**
 * Balance reverse: the balance transfer form, whose confirmed request is sent as BalanceReverse.
 */
public class BalanceReverseActivity extends AppCompatActivity {

    ActivityReverseBinding binding;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = DataBindingUtil.setContentView(this, R.layout.activity_reverse);
        // The root of activity_reverse holds the form.
        binding.getRoot().setId(R.id.content_reverse);
        // replace removes any fragment already in content_reverse, such as one restored after
        // recreation, so only one form is added by this call.
        getSupportFragmentManager().beginTransaction().replace(R.id.content_reverse, new ReverseFragment()).commit();
    }

    /**
     * The transfer form with the reverse flow: validateSenderBalance, then the confirm dialog,
     * then reverseBalance.
     */
    public static class ReverseFragment extends BalanceTransferFragment {
        @Override
        public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
            View view = super.onCreateView(inflater, container, savedInstanceState);
            // The anonymous subclass changes only the two steps below; everything else comes from
            // BalanceTransferPresenterImpl built with this fragment.
            presenter = new BalanceTransferPresenterImpl(this) {
                @Override
                public void validateAndTransfer() {
                    validateSenderBalance();
                }

                @Override
                public void transfer() {
                    reverseBalance();
                }
            };
            return view;
        }
    }
}
