/*
 * Runs a form screen that registers a new user under the signed-in account. It reads name,
 * address, mobile and email, lets ActivationPresenterImpl validate them, shows a confirmation
 * dialog and sends the entry through registerUser. The role in SessionData fixes the type reported
 * by getUserType, and checkbox clicks collect codes into services. The path is submit, then
 * submitIfValid, then showConfirmDialog, then registerUser. The progress shown on confirm is
 * hidden again in successAlert or errorAlert. Both the submit and confirm buttons check
 * connectivity first and show a warning toast when offline.
 */
package com.lanbefen.userActivation;

import android.annotation.SuppressLint;
import android.app.Dialog;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.databinding.DataBindingUtil;
import androidx.fragment.app.Fragment;

import com.lanbefen.NetworkChecker;
import com.lanbefen.alert.AlertHelper;
import com.lanbefen.progress.ProgressHelper;
import com.lanbefen.userContent.ErrorMessages;
import com.lanbefen.userContent.SessionData;
import com.lanbefen.userContent.UserRoles;

import in.elneren.R;
import in.elneren.databinding.BaseBeneficiaryFormBinding;

import java.util.ArrayList;
import java.util.List;

public class ActivationFragment extends Fragment implements ActivationView {
   BaseBeneficiaryFormBinding binding;
    ActivationPresenter presenter;
    ProgressHelper progress;
    AlertHelper alert;
    String userType;
    /**
     * Service codes collected from the checkboxes. registerUser receives the list's toString form,
     * such as "[1, 2]".
     */
    List<String> services;
    View rootView;
    NetworkChecker networkChecker=new NetworkChecker();

    @Override
    @SuppressLint("NewApi")
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        binding = DataBindingUtil.inflate(inflater, R.layout.activity_activation, container, false);
        // The keyboard is kept hidden when the screen opens, even though the name field takes
        // focus below.
        getActivity().getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_HIDDEN);
        rootView = binding.getRoot();
        progress=new ProgressHelper(getActivity());
        presenter=new ActivationPresenterImpl(this);
        alert=new AlertHelper(getActivity());

        // Distributors, and any role other than super distributor or admin, get type "3", while
        // super distributor and admin get "2". registerUser reads the value through getUserType.
        if(SessionData.role.equals(UserRoles.roleDistributor)) {
            userType = "3";
        }
        else if(SessionData.role.equals(UserRoles.roleSuperDistributor) || SessionData.role.equals(UserRoles.roleAdmin))
        {
            userType="2";
        }
        else {
            userType = "3";
        }
        binding.editName.requestFocus();

        binding.btnSubmit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Offline, the toast is shown and validation is skipped entirely, so no field
                // errors appear.
                if (!networkChecker.isConnected(getActivity())) {
                    es.dmoral.toasty.Toasty.warning(getActivity(), ErrorMessages.msgNoInternet, Toast.LENGTH_SHORT,true).show();
                    return;
                }
                presenter.submitIfValid();

            }
        });
        binding.btnClear.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                clearFields();
            }
        });

        // The list starts with the codes of boxes already checked when the view is created, and
        // after that each click below appends one code.
        services = new ArrayList<String>();
        if (binding.chkMobile.isChecked())
            services.add("1");
        if (binding.chkDth.isChecked())
            services.add("2");
        binding.chkAll.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton compoundButton, boolean b) {
                // Checking the all box appends "0".
                if (b) {
                    services.add("0");
                } else {
                    services.remove("");
                }
            }
        });

        binding.checkMobileNew.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                services.add("15");
            }
        });
        binding.chkMobile.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                services.add("1");
            }
        });
        binding.chkDth.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                services.add("2");
            }
        });
        binding.chkDatacard.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                services.add("3");
            }
        });
        binding.chkPostpaid.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                services.add("4");
            }
        });
        binding.checkInsurance.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                services.add("16");
            }
        });
        binding.chkElectricity.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                services.add("14");
            }
        });
        return rootView;
    }
    @Override
    public void showMobileError() {
        binding.editMobileNo.setError(String.format(ErrorMessages.msgEnterValue,"mobile number"));
        binding.editMobileNo.requestFocus();
    }

    @Override
    public void successAlert(String msg) {
        // The mobile-exists check is a case-sensitive contains on this exact lowercase wording. On
        // a match only the mobile field is emptied, and name, address and email stay for a retry.
        // Any other reply clears every field.
        if(progress!=null){
            progress.hide();
        }
        alert.showSuccess(msg);
        if(!msg.contains("mobile number already exist")) {
            clearFields();
        }else{
            binding.editMobileNo.setText("");
        }
    }

    @Override
    public String getUserType() {
        return userType;
    }

    /**
     * Focus returns to name first, and each field is emptied and its error removed, so a cleared
     * form shows no old errors.
     */
    public void clearFields(){
        binding.editName.requestFocus();
        binding.editName.setText("");
        binding.editName.setError(null);
        binding.editAddress.setText("");
        binding.editAddress.setError(null);
        binding.editMobileNo.setText("");
        binding.editMobileNo.setError(null);
        binding.editEmail.setText("");
        binding.editEmail.setError(null);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // The home button finishes the host activity, not just this fragment, and the super call
        // still runs.
        if (item.getItemId() == android.R.id.home) {
            getActivity().finish();
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    public void showAddressError() {
        binding.editAddress.setError(String.format(ErrorMessages.msgEnterValue, "address"));
        binding.editAddress.requestFocus();
    }

    @Override
    public void showNameError() {
        binding.editName.setError(String.format(ErrorMessages.msgEnterValue, "name"));
        binding.editName.requestFocus();
    }

    @Override
    public void showEmailError() {
        binding.editEmail.setError(String.format(ErrorMessages.msgEnterValue, "email address"));
        binding.editEmail.requestFocus();
    }
    @Override
    public String getMobile() {
        return binding.editMobileNo.getText().toString().trim();
    }

    @Override
    public String getName() {
        return binding.editName.getText().toString().trim();
    }

    @Override
    public String getEmail() {
        // Unlike the other getters this does not trim, so validateInputs accepts an email of only
        // spaces and the spaces reach EmailId.
        return binding.editEmail.getText().toString();
    }
    /**
     * The untrimmed name becomes Name in the request, while the trimmed getName becomes UserName.
     */
    public String getNameUntrimmed() {
        return binding.editName.getText().toString();
    }

    @Override
    public void showConfirmDialog() {
        final Dialog dialog = new Dialog(getActivity());
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        // The dialog is not cancelable, so back and outside taps don't close it, and only the
        // confirm, No and close buttons dismiss it.
        dialog.setCancelable(false);
        dialog.setContentView(R.layout.warning_dialog);
        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        TextView text = dialog.findViewById(R.id.text_dialog);
        // The summary uses the trimmed getters, the same values validateInputs checked.
        text.setText(String.format("Name: %s\nAddress: %s\nMobile No: %s", getName(), getAddress(), getMobile()));

        Button btn = dialog.findViewById(R.id.btn_dialog);
        btn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Connectivity is checked again because it can change while the dialog is open.
                // When offline, the dialog stays up so the user can confirm again.
                if (!networkChecker.isConnected(getActivity())) {
                    es.dmoral.toasty.Toasty.warning(getActivity(), ErrorMessages.msgNoInternet, Toast.LENGTH_SHORT,true).show();
                    return;
                }
                // Progress is shown before the request and is hidden in successAlert or
                // errorAlert.
                progress.show();
                presenter.registerUser(getNameUntrimmed(), getMobile(),
                        getAddress(),String.valueOf(SessionData.userId),
                        String.valueOf(services),getName(),getEmail());

                dialog.dismiss();
            }
        });
        Button btnNo = dialog.findViewById(R.id.btnNo);
        btnNo.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });
        ImageView close = dialog.findViewById(R.id.btnClose);
        close.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });
        dialog.show();
    }

    @Override
    public String getAddress() {
        return binding.editAddress.getText().toString().trim();
    }


    @Override
    public void errorAlert(String msg) {
        // progress is created in onCreateView, before any request can start, so it is set by the
        // time an error arrives.
        progress.hide();
        alert.showError(msg);
    }
}
