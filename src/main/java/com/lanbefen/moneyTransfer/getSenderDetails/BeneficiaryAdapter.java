/*
 * Shows a sender's beneficiaries in a RecyclerView, one row each with name, account number and
 * IFSC, and wires each row's buttons. Transfer goes straight to the fragment's transfer screen.
 * Verify and delete first open confirmation dialogs through VerifyClickListener and
 * DeleteClickListener, whose confirm listeners call back into verifyBeneficiary or
 * deleteBeneficiary here. Those two methods build a JSON body, encrypt it with AesCipher and hand
 * the ciphertext plus fresh key data to the fragment, which sends it. The listeners read this
 * adapter's context and senderMobile fields.
 */
package com.lanbefen.moneyTransfer.getSenderDetails;

import android.app.ProgressDialog;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.lanbefen.crypto.AesCipher;
import com.lanbefen.crypto.KeyDataEncryptor;
import com.lanbefen.transfer.model.BeneficiaryDetails;
import com.lanbefen.userContent.SessionData;
import com.lanbefen.validation.InputValidator;

import in.elneren.R;

import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public class BeneficiaryAdapter extends RecyclerView.Adapter<BeneficiaryAdapter.BeneficiaryViewHolder> {

    /**
     * Holds the caller's list itself, not a copy. getItemCount and onBindViewHolder read it on
     * each call.
     */
    private List<BeneficiaryDetails> beneficiaries;
    InputValidator validator;
    String senderMobile;
    Context context;
    GetSenderDetailsFragment fragment;
    /**
     * Static, so every adapter instance shares it. onCreateViewHolder replaces it with a new
     * dialog each time a row view is created.
     */
    public static ProgressDialog progressDialog;

    /**
     * senderMobile goes into every delete and verify request and to the transfer screen. fragment
     * receives every encrypted request.
     */
    public BeneficiaryAdapter(Context context,List<BeneficiaryDetails> beneficiariesList,String senderMobile,GetSenderDetailsFragment fragment) {
        validator=new InputValidator();
        this.beneficiaries = beneficiariesList;
        this.context = context;
        this.senderMobile = senderMobile;
        this.fragment=fragment;
    }



    public class BeneficiaryViewHolder extends RecyclerView.ViewHolder {
        public TextView nameText;
        public TextView accountNoText;
        public TextView ifscText;
        Button transferButton;
        Button verifyButton;
        Button verifiedButton;
        Button deleteButton;

        public BeneficiaryViewHolder(View v) {
            super(v);
            transferButton=v.findViewById(R.id.btnTransfer);
            deleteButton=v.findViewById(R.id.btnDelete);
           nameText = v.findViewById(R.id.txtBenifName);
            accountNoText = v.findViewById(R.id.txtAccNo);
            ifscText = v.findViewById(R.id.txtIFSC);
            TextView bankNameText = v.findViewById(R.id.txtBankName);
            verifyButton=v.findViewById(R.id.imageVerify);
            verifiedButton=v.findViewById(R.id.imageVerified);
        }
    }

    @Override
    public BeneficiaryViewHolder onCreateViewHolder(ViewGroup parent,
                                                    int viewType) {
        View v = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.adapter_benif_list, parent, false);
        BeneficiaryViewHolder vh = new BeneficiaryViewHolder(v);
        progressDialog=new ProgressDialog(context);
        progressDialog.setMessage("Please wait..");
        progressDialog.setIndeterminate(true);
        progressDialog.setCancelable(false);
        return vh;
    }

    @Override
    public void onBindViewHolder(BeneficiaryViewHolder holder, int position) {
        final BeneficiaryDetails beneficiary = beneficiaries.get(position);
        holder.nameText.setText(beneficiary.getBeneficiaryName());
        holder.accountNoText.setText(beneficiary.getAccountNo());
        holder.ifscText.setText(beneficiary.getIfscCode());
        // Each branch sets both buttons because a recycled holder still has the visibility of the
        // row it showed before. Only a value equal to true shows the verified button.
        if(beneficiary.isVerified().equals(true)){
            holder.verifyButton.setVisibility(View.GONE);
            holder.verifiedButton.setVisibility(View.VISIBLE);
        }else{
            holder.verifyButton.setVisibility(View.VISIBLE);
            holder.verifiedButton.setVisibility(View.GONE);
        }

        // Listeners are set again on every bind, so a recycled holder acts on the beneficiary now
        // at this position.
        holder.verifyButton.setOnClickListener(new VerifyClickListener(this, beneficiary));
        holder.verifiedButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

            }
        });

        holder.transferButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The arguments are, in order: name, account number, IFSC, id as text, name again,
                // bank name, sender id as text and sender mobile.
                fragment.openTransferScreen(beneficiary.getBeneficiaryName(),beneficiary.getAccountNo(),beneficiary.getIfscCode(),String.valueOf(beneficiary.getBeneficiaryId()),beneficiary.getBeneficiaryName(),beneficiary.getBankName(),(String.valueOf(beneficiary.getSenderId())),senderMobile);
            }
        });

        holder.deleteButton.setOnClickListener(new DeleteClickListener(this, beneficiary));

    }



    @Override
    public int getItemCount() {
        return beneficiaries.size();
    }


    /**
     * Sends {"BeneficiaryID":42,"Mobile":...} for id 42, with the id as a JSON number. Key data is
     * built fresh for each call. An empty encrypted result, or any exception, sends nothing; the
     * exception is only printed.
     */
    final void deleteBeneficiary(Integer beneficiaryId, String senderMobile) {
        String keyData = new KeyDataEncryptor().buildKeyData();
        AesCipher aesCipher = new AesCipher();
        JSONObject postDataParams = new JSONObject();
        try {
            postDataParams.put("BeneficiaryID", beneficiaryId);
            postDataParams.put("Mobile", senderMobile);

            String request = postDataParams.toString();
            validator.validate("request", request);

            String encryptedString = aesCipher.encrypt(request);
            validator.validate("encrypted String", encryptedString);

            if (!encryptedString.equals("")) {
                fragment.deleteBeneficiary(encryptedString, keyData);
            }
        } catch (JSONException e) {
            e.printStackTrace();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Unlike delete, this turns the id into text, so 42 becomes "42" and a null id becomes "null".
     * The body also carries account, bank, name, IFSC, mobile and IP. An empty encrypted result or
     * an exception sends nothing.
     */
    final void verifyBeneficiary(String accountNo, String bankName, Integer beneficiaryId, String beneficiaryName, String ifscCode, String senderMobile) {
        String keyData = new KeyDataEncryptor().buildKeyData();
        AesCipher aesCipher = new AesCipher();

        JSONObject postDataParams = new JSONObject();
        try {
            postDataParams.put("AccountNo", accountNo);
            postDataParams.put("BankName", bankName);
            postDataParams.put("BeneficiaryID", String.valueOf(beneficiaryId));
            postDataParams.put("BeneficiaryName", beneficiaryName);
            postDataParams.put("IFSC", ifscCode);
            postDataParams.put("Mobile", senderMobile);
            // Read from SessionData when the request is built.
            postDataParams.put("IP", SessionData.ipAddress);


            String request = postDataParams.toString();
            validator.validate("request", request);

            String encryptedString = aesCipher.encrypt(request);
            validator.validate("encrypted String", encryptedString);

            if (!encryptedString.equals("")) {
                fragment.verifyBeneficiaryAccount(encryptedString, keyData);
            }
        } catch (JSONException e) {
            e.printStackTrace();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
