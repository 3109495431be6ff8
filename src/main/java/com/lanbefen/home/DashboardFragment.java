/*
 * Builds the home dashboard by wiring each button in onCreateView to its action. Mobile, DTH and
 * postpaid open RechargeActivity with a "btnPress" extra naming the service. Electricity opens
 * FragmentHostActivity with ElectricityFragment, and money transfer starts an intent aimed at
 * GetSenderDetailsFragment. The remaining four buttons only show a "coming soon" toast. Every
 * navigation applies the enter and exit animations right after starting the new screen.
 */
package com.lanbefen.home;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Toast;

import androidx.databinding.DataBindingUtil;
import androidx.fragment.app.Fragment;

import com.lanbefen.FragmentHostActivity;
import com.lanbefen.NetworkChecker;
import com.lanbefen.moneyTransfer.getSenderDetails.GetSenderDetailsFragment;
import com.lanbefen.progress.ProgressHelper;
import com.lanbefen.recharge.RechargeActivity;
import com.lanbefen.recharge.electricity.ElectricityFragment;

import es.dmoral.toasty.Toasty;

import in.elneren.R;
import in.elneren.databinding.DashboardBinding;

public class DashboardFragment extends Fragment {

    View rootView;
    DashboardBinding binding;
    NetworkChecker networkChecker=new NetworkChecker();

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        binding = DataBindingUtil.inflate(inflater, R.layout.fragment_dashboard, container, false);
        rootView = binding.getRoot();
        // This progress helper is created here, but no listener in this method calls it.
        ProgressHelper progressHelper=new ProgressHelper(getActivity());
        binding.mobileButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent=new Intent(getContext(), RechargeActivity.class);
                Bundle b=new Bundle();
                // Mobile, DTH and Postpaid all open RechargeActivity. The "btnPress" value is
                // the only thing that tells them apart, so it must match the names that screen
                // expects.
                b.putString("btnPress", "Prepaid");
                intent.putExtras(b);
                startActivity(intent);
                // overridePendingTransition is called right after startActivity so that the enter
                // and exit animations apply to this transition.
                getActivity().overridePendingTransition(R.anim.enter, R.anim.exit);
            }
        });

        binding.dthButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent=new Intent(getContext(), RechargeActivity.class);
                Bundle b=new Bundle();
                // Same target as the mobile button; only the btnPress value "DTH" differs.
                b.putString("btnPress", "DTH");
                intent.putExtras(b);
                startActivity(intent);
                getActivity().overridePendingTransition(R.anim.enter, R.anim.exit);
            }
        });

        binding.postpaidButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent=new Intent(getContext(), RechargeActivity.class);
                Bundle b=new Bundle();
                // The value "Postpaid" is the third service name sent to RechargeActivity.
                b.putString("btnPress", "Postpaid");
                intent.putExtras(b);
                startActivity(intent);
                getActivity().overridePendingTransition(R.anim.enter, R.anim.exit);
            }
        });

        binding.fourthComingSoonButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The final true argument makes Toasty show its info icon next to the message.
                Toasty.info(getActivity(), "Comming soon..!",Toast.LENGTH_SHORT, true).show();
            }
        });

        // All four placeholder buttons share this short info toast and leave the screen unchanged.
        binding.firstComingSoonButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Toasty.info(getActivity(), "Comming soon..!",Toast.LENGTH_SHORT, true).show();
            }
        });

        binding.electricityButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // FragmentHostActivity shows the electricity fragment; money transfer opens its screen with no extras.
                Intent intent=new Intent(getContext(), FragmentHostActivity.class).putExtra(FragmentHostActivity.FRAGMENT, ElectricityFragment.class.getName());
                // The fragment class name passed under FRAGMENT decides what the host activity
                // shows.
                startActivity(intent);
                getActivity().overridePendingTransition(R.anim.enter, R.anim.exit);
            }
        });

        binding.secondComingSoonButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Toasty.info(getActivity(), "Comming soon..!",Toast.LENGTH_SHORT, true).show();
            }
        });

        binding.thirdComingSoonButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Toasty.info(getActivity(), "Comming soon..!",Toast.LENGTH_SHORT, true).show();
            }
        });

        binding.moneyTransferButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // This intent names GetSenderDetailsFragment as its target component class.
                Intent intent=new Intent(getContext(), GetSenderDetailsFragment.class);
                startActivity(intent);
                getActivity().overridePendingTransition(R.anim.enter, R.anim.exit);
            }
        });
        // The inflated binding root becomes this fragment's view, and it holds every button wired
        // above.
        return rootView;
    }
}
