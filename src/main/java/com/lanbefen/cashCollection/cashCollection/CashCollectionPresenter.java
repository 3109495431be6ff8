/*
 * Presenter for the cash collection screen: it checks the view's inputs, builds and encrypts
 * requests, and turns encrypted replies into view calls. Each request uses a new
 * CashCollectionRequester whose callback is this presenter, so replies come back through the
 * CashCollectionCallback methods here. Those methods decrypt the reply with AesCipher before
 * passing text to the view, and showSuccessMessage parses the decrypted text as a member list.
 */
package com.lanbefen.cashCollection.cashCollection;

import com.google.gson.Gson;
import com.lanbefen.response.model.StatusMessage;

import com.lanbefen.crypto.AesCipher;
import com.lanbefen.crypto.KeyDataEncryptor;
import com.lanbefen.model.DownLineMember;
import com.lanbefen.request.callback.CashCollectionCallback;
import com.lanbefen.request.callback.CashCollectionRequester;
import com.lanbefen.userContent.InputValidator;
import com.lanbefen.userContent.SessionData;

import java.lang.reflect.Type;
import java.util.ArrayList;

import org.json.JSONException;
import org.json.JSONObject;

public class CashCollectionPresenter implements CashCollectionContract, CashCollectionCallback {

    CashCollectionView view;

    /**
     * Keeps the view for its whole life; every method reports back through it.
     */
    public CashCollectionPresenter(CashCollectionView view) {
        this.view = view;
    }

    @Override
    public void showSuccess(String encryptedResponse) {
        // Every path that reaches the view here ends in successAlert, so any reply that decrypts
        // resets the form and hides the loader.
        AesCipher cipher = new AesCipher();

        try {
            String decryptedResponse = cipher.decrypt(encryptedResponse);
            // A reply not containing {"Message":" (in any case) is shown as-is as success text;
            // only replies containing it are parsed as StatusMessage.
            if (!decryptedResponse.toLowerCase().contains("{\"Message\":\"".toLowerCase())) {
                this.view.successAlert(decryptedResponse);
            } else {
                Gson gson = new Gson();
                StatusMessage response = gson.fromJson(decryptedResponse, StatusMessage.class);
                // If the status equals SUCCESS ignoring case, the message is shown. Any other value shows the raw
                // decrypted text, still through successAlert.
                if (response.getStatus().equalsIgnoreCase("SUCCESS")) {
                    this.view.successAlert(response.getMessage());
                } else {
                    this.view.successAlert(decryptedResponse);
                }
            }

        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    @Override
    public void fetchDownLineMembers() {
        // Key data is built separately for each request; the member-list request sends an empty
        // body.
        String keyData = (new KeyDataEncryptor()).buildKeyData();
        CashCollectionRequester requester = new CashCollectionRequester();
        requester.callback = this;
        requester.fetchDownLineMembers("", keyData);
    }

    @Override
    public void submitCollection() {
        String keyData = (new KeyDataEncryptor()).buildKeyData();
        AesCipher cipher = new AesCipher();
        // SenderID comes from the session and the other fields come from the view as typed, so
        // Amount is sent as a trimmed string such as "500".
        JSONObject jsonObject = new JSONObject();

        try {
            jsonObject.put("SenderID", SessionData.userId);
            jsonObject.put("ReceiverID", this.view.getReceiverID());
            jsonObject.put("Amount", this.view.getAmount());
            jsonObject.put("Remark", this.view.getRemark());
            String jsonBody = cipher.encrypt(jsonObject.toString());
            // An empty cipher result is treated as an encryption failure: the view gets a toast
            // and no request is sent.
            if (jsonBody.equals("")) {
                this.view.errorToast("Unable to fetch/receive data");
                return;
            }

            CashCollectionRequester requester = new CashCollectionRequester();
            requester.callback = this;
            requester.insertCollection(jsonBody, keyData);
        } catch (JSONException e) {
            e.printStackTrace();
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    @Override
    public void errorAlert(String message) {
        this.view.errorAlert(message);
    }

    @Override
    public void showFailure(String encryptedResponse) {
        AesCipher cipher = new AesCipher();

        try {
            // The decrypted failure text is shown as-is in an alert dialog.
            String decryptedResponse = cipher.decrypt(encryptedResponse);
            this.view.errorAlert(decryptedResponse);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void showFailureMessage(String encryptedResponse) {
        AesCipher cipher = new AesCipher();

        try {
            // Works like showFailure but reports through a snackbar instead of an alert.
            String decryptedResponse = cipher.decrypt(encryptedResponse);
            this.view.errorToast(decryptedResponse);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void showSuccessMessage(String encryptedResponse) {
        AesCipher cipher = new AesCipher();
        Gson gson = new Gson();

        try {
            String decryptedResponse = cipher.decrypt(encryptedResponse);
            // The TypeToken keeps the element type for Gson, so the reply becomes DownLineMember
            // objects.
            Type memberListType = (new com.google.gson.reflect.TypeToken<ArrayList<DownLineMember>>() {
            }).getType();
            ArrayList<DownLineMember> downLineMemberArrayList = gson.fromJson(decryptedResponse, memberListType);
            // Gson returns null for empty input; in that case the raw decrypted text is shown as a
            // toast.
            if (downLineMemberArrayList != null) {
                this.view.showDownLineMembers(downLineMemberArrayList);
            } else {
                this.view.errorToast(decryptedResponse);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    @Override
    public void validateForm() {

        // The checks run in order and stop at the first failure. For example, a member named
        // "Select User" in any case, with an amount filled in, still reports the member error
        // first. An empty name, that placeholder name and an empty receiver id all lead to
        // editMemberIdError. The confirm dialog opens only after all five checks pass.
        InputValidator inputValidator = new InputValidator();
        if (!inputValidator.isNotEmpty( this.view.getMemberName() )) {
            this.view.editMemberIdError();
        } else if (CashCollectionPresenter.this.view.getMemberName().toLowerCase().equals("Select User".toLowerCase())) {
            this.view.editMemberIdError();
        }

        else if (!inputValidator.isNotEmpty(this.view.getReceiverID())) {
            this.view.editMemberIdError();
        } else if (!inputValidator.isNotEmpty(this.view.getAmount())) {
            this.view.showAmountError();
        } else if (!inputValidator.isNotEmpty(this.view.getRemark())) {
            this.view.showRemarkError();
        } else {
            this.view.showConfirmDialog();
        }
    }



}
