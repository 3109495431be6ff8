/*
 * Records a cash collection from a downline member and acts as the view for
 * CashCollectionPresenter, which it creates in onCreate. At start it asks the presenter for the
 * member list if the device is online; the list comes back through showDownLineMembers into an
 * autocomplete field, and picking an item stores that member's name and id. Submit asks the
 * presenter to validate the form. If validation passes, a confirm dialog opens, and its OK button
 * makes the presenter send the collection while a progress loader is shown. successAlert,
 * errorAlert and errorToast each hide that loader before reporting, and successAlert also clears
 * the form.
 */
package com.lanbefen.cashCollection.cashCollection;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.style.ForegroundColorSpan;
import android.view.MenuItem;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.databinding.DataBindingUtil;

import com.google.android.material.snackbar.Snackbar;

import com.lanbefen.adapter.AutocompleteTextAdapter;
import com.lanbefen.alert.AlertHelper;
import com.lanbefen.model.DownLineMember;
import com.lanbefen.NetworkChecker;
import com.lanbefen.progress.ProgressHelper;
import com.lanbefen.userContent.ErrorMessages;
import com.lanbefen.userContent.SessionData;

import in.elneren.R;
import in.elneren.databinding.ActivityCashCollectionBinding;

import java.util.ArrayList;

public class CashCollectionActivity extends AppCompatActivity implements CashCollectionView {

    ActivityCashCollectionBinding binding;
    Context context = this;
    NetworkChecker connectivityChecker = new NetworkChecker();
    ProgressHelper loader;
    AlertHelper alerter;
    CashCollectionContract presenter;

    /**
     * memberName and receiverId are set only by choosing an autocomplete item and are cleared by
     * resetForm. Typed text alone does not change them, so validation sees the last picked member
     * or empty strings.
     */
    String memberName = "";
    String receiverId = "";
    String selectedMemberCode;
    TextView balanceText;

    /**
     * Clears both the picked-member state and the three input fields, so the next submit needs a
     * new pick from the list.
     */
    private void resetForm() {
        this.receiverId = "";
        this.memberName = "";
        this.binding.memberAutoComplete.setText("");
        this.binding.amountEdit.setText("");
        this.binding.remarkEdit.setText("");

    }

    @Override
    public void showRemarkError() {
        this.binding.remarkEdit.setError("Please enter remark");
        this.binding.remarkEdit.requestFocus();
    }

    @Override
    public String getRemark() {
        return this.binding.remarkEdit.getText().toString().trim();
    }

    @Override
    public void showAmountError() {
        this.binding.amountEdit.setError("Please enter amount");
        this.binding.amountEdit.requestFocus();
    }
    @Override
    public void showConfirmDialog() {
        // Back and outside touches cannot dismiss this dialog; only its two buttons close it.
        final Dialog dialog = new Dialog(this.context);
        // FEATURE_NO_TITLE must be requested before setContentView.
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        dialog.setCancelable(false);
        dialog.setContentView(R.layout.confirm_dialog);
        // Shows what will be sent, for example "Name : A\nMember ID: 42\nAmount: 500".
        String text = String.format("Name : %s\nMember ID: %s\nAmount: %s", this.getMemberName(), this.getReceiverID(), this.getAmount());
        ((TextView)dialog.findViewById(R.id.text_dialog)).setText(text);
        Button okButton = dialog.findViewById(R.id.btn_dialog);
        Button cancelButton = dialog.findViewById(R.id.btncancel);
        okButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // When the device is offline the dialog stays open and shows a snackbar, so the
                // user can press OK again after reconnecting.
                if (!CashCollectionActivity.this.connectivityChecker.isConnected(CashCollectionActivity.this.context)) {
                    Snackbar.make(view, ErrorMessages.msgNoInternet, Snackbar.LENGTH_LONG).show();
                } else {
                    // The loader shown next is hidden later by successAlert, errorAlert or
                    // errorToast.
                    CashCollectionActivity.this.presenter.submitCollection();
                    CashCollectionActivity.this.loader.show();
                    dialog.dismiss();
                }

            }
        });

        cancelButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dialog.dismiss();
            }
        });

        dialog.show();
    }
    @Override
    public void editMemberIdError() {
        // String.format with no arguments returns the text unchanged.
        this.alerter.showError(String.format("Please select member"));
        this.binding.memberAutoComplete.requestFocus();
    }

    @Override
    public void errorAlert(String error) {
        if (this.loader != null) {
            this.loader.hide();
        }

        this.alerter.showError(error);
    }

    @Override
    public void errorToast(String error) {
        if (this.loader != null) {
            this.loader.hide();
        }

        // The snackbar is anchored to the window's decor view because presenter-driven messages
        // have no particular view to attach to.
        Snackbar.make(this.getWindow().getDecorView(), error, Snackbar.LENGTH_LONG).show();
    }

    @Override
    public String getAmount() {
        return this.binding.amountEdit.getText().toString().trim();
    }

    @Override
    public void showDownLineMembers(ArrayList<DownLineMember> downLineMembersList) {
        // Wraps the member list for the autocomplete field. With a threshold of 1, suggestions
        // appear after the first typed character.
        ArrayAdapter adapter = new AutocompleteTextAdapter(this.context, R.layout.adapter_autocomplete_text, downLineMembersList);
        adapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        this.binding.memberAutoComplete.setAdapter(adapter);
        this.binding.memberAutoComplete.setThreshold(1);
    }

    @Override
    public String getMemberName() {
        return this.memberName;
    }


    @Override
    public String getReceiverID() { return this.receiverId; }
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The binding has to exist before any binding field is read, and the presenter has to
        // exist before the network check that may call it.
        this.binding = (ActivityCashCollectionBinding) DataBindingUtil.setContentView(this, R.layout.activity_cash_collection);
        this.loader = new ProgressHelper(this);
        this.alerter = new AlertHelper(this);
        this.presenter = new CashCollectionPresenter(this);
        Toolbar toolbar;
        // Members are fetched only here, once. If the activity starts offline, the autocomplete
        // stays empty for as long as this activity lives.
        if (!this.connectivityChecker.isConnected(this.context)) {
            Snackbar.make(this.getWindow().getDecorView(), ErrorMessages.msgNoInternet, Snackbar.LENGTH_LONG).show();
        } else {
            this.presenter.fetchDownLineMembers();
        }

        toolbar = findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setDisplayShowHomeEnabled(true);
        getSupportActionBar().setTitle("Cash Collection");

        SpannableString ss1=  new SpannableString("Cash Collection");
        ss1.setSpan(new ForegroundColorSpan(getResources().getColor(R.color.white)), 0,"Cash Collection".length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);  // set color
        getSupportActionBar().setTitle(ss1);
        Drawable myDrawable = getResources().getDrawable(R.mipmap.ic_arroww);
        getSupportActionBar().setHomeAsUpIndicator(myDrawable);

        ( (TextView) findViewById( R.id.txtHeader ) ).setText( "Cash Collection" );


        // Asks for the keyboard to show when the window gets focus.
        this.getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_VISIBLE);
        this.binding.memberAutoComplete.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {

                // The item is cast to DownLineMember, so the adapter set in showDownLineMembers
                // must hold those objects. getUserId().toString() throws if the user id is null.
                DownLineMember selectedDownLineMember = (DownLineMember)adapterView.getItemAtPosition(i);
                CashCollectionActivity.this.memberName = String.valueOf(selectedDownLineMember.getName());
                CashCollectionActivity.this.receiverId = String.valueOf(selectedDownLineMember.getUserId().toString());
                CashCollectionActivity.this.selectedMemberCode =String.valueOf(selectedDownLineMember.getCode());

            }
        });


        this.binding.submitButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Validation runs only when the device is online, and its results come back to
                // this activity through the view methods.
                if (!CashCollectionActivity.this.connectivityChecker.isConnected(CashCollectionActivity.this.context)) {
                    Snackbar.make(view, ErrorMessages.msgNoInternet, Snackbar.LENGTH_LONG).show();
                } else {
                    CashCollectionActivity.this.presenter.validateForm();
                }

            }
        });
        balanceText = findViewById( R.id.txtToolbarBalance );
        // Both balances are printed with two decimals; for example, an rchBalance of 1500.5 shows
        // as "BAL  : ₹ 1500.50".
        balanceText.setText("BAL  : \u20B9 "+ String.format("%.2f", SessionData.rchBalance)+"\nDMT : \u20B9 "+String.format("%.2f", SessionData.dmrBalance));


    }


    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();
        if (id == android.R.id.home) {
            // Home acts like back and then replaces the transition with the enter and exit
            // animations.
            super.onBackPressed();
            overridePendingTransition(R.anim.enter, R.anim.exit);
        }

        return super.onOptionsItemSelected(item);
    }

    @Override
    public void successAlert(String message) {
        if (this.loader != null) {
            this.loader.hide();
        }

        // The form is cleared before the success dialog appears, so the next collection starts
        // empty.
        this.resetForm();
        this.alerter.showSuccess(message);
    }
}
