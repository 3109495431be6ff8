/*
 * Runs the cash collection report screen between the view and CashCollectionRequester. Every
 * request builds fresh key data with KeyDataEncryptor, and the report filter is sent as JSON
 * encrypted with AesCipher. Replies come back encrypted, and each handler decrypts one, parses it
 * with Gson and passes a list or message to the view. The usual order is loadDownLineMembers to
 * fill the member picker, then validateDate. If validation passes, control goes through the view
 * back to getCashCollectionReport, whose requester is given this object as reportPresenter.
 */
package com.lanbefen.cashCollection.cashCollectionReport;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.lanbefen.model.DownLineMember;
import com.lanbefen.request.callback.CashCollectionCallback;
import com.lanbefen.request.callback.CashCollectionRequester;
import com.lanbefen.crypto.AesCipher;
import com.lanbefen.crypto.KeyDataEncryptor;
import com.lanbefen.userContent.InputValidator;

import java.util.ArrayList;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Sends the downline and report requests and decodes their encrypted replies. Replies are passed
 * to the view.
 */
public class CashCollectionReportPresenterImpl implements CashCollectionReportPresenter , CashCollectionCallback {

    /**
     * Set once in the constructor and never replaced; every reply handler calls into it when a
     * reply arrives.
     */
    CashCollectionReportView view;

    public CashCollectionReportPresenterImpl(CashCollectionReportView view) {
        this.view = view;
    }

    @Override
    public void loadDownLineMembers() {
        // There is no request body, only the key data. The reply arrives through the
        // CashCollectionCallback methods on this object.
        KeyDataEncryptor keyDataEncryptor = new KeyDataEncryptor();
        // Key data is built again for each request and is not cached between calls.
        String keyData = keyDataEncryptor.buildKeyData();
        CashCollectionRequester request = new CashCollectionRequester();
        request.callback = this;
        request.fetchDownLineMembers("", keyData);
    }

    @Override
    public void showSuccess(String response) {

    }

    /**
     * Failure replies are encrypted too, so the body is decrypted before the toast; if decryption
     * throws, the error is only logged and the view shows nothing.
     */
    @Override public void showFailureMessage(String response) {
        AesCipher aesCipher=new AesCipher();
        try {
            String body=aesCipher.decrypt(response);
            view.errorToast(body);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void showFailure(String response) {

    }

    /**
     * Handles the downline reply: decrypt, then parse a list of DownLineMember, whose toString
     * gives the name the picker shows.
     */
    @Override
    public void showSuccessMessage(String response) {

        AesCipher aesCipher=new AesCipher();
        Gson gson=new Gson();
        try {
            // Decryption runs first; if it throws, the catch below only logs and the view is not
            // called.
            String decryptString=aesCipher.decrypt(response);
            // Gson returns null for an empty body. In that case the decrypted text is shown as a
            // toast instead. A body that is not a JSON array throws and is only logged.
            ArrayList<DownLineMember> downlineMemberList=gson.fromJson(decryptString,new TypeToken<ArrayList<DownLineMember>>(){}.getType());
            if(downlineMemberList!=null){
                view.showDownLineMembers(downlineMemberList);
            }else{
                view.errorToast(decryptString);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

    }


    /**
     * Public but not part of CashCollectionReportPresenter. It shows the decrypted reply as an alert.
     */
    public void handleAlertResponse(String response) {
        AesCipher aesCipher=new AesCipher();
        try {
            // Same decrypt-then-show steps as showFailureMessage, but the text goes to an alert; a
            // decryption failure is only logged.
            String body=aesCipher.decrypt(response);
            view.errorAlert(body);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void errorAlert(String message) {
        // Unlike the handlers above, this message is passed on as it is, without decryption.
        view.errorAlert(message);
    }

    /**
     * Decodes a report reply: decrypt, then parse a JSON array of CashCollectionEntry. An empty
     * body gives null, handled below. A body that is not a JSON array throws inside fromJson and
     * is only logged.
     */
    public void handleReportResponse(String response) {
        AesCipher aesCipher=new AesCipher();
        Gson gson=new Gson();
        try {
            String body=aesCipher.decrypt(response);
            ArrayList<CashCollectionEntry> cashCollectionEntryList= gson.fromJson(body,new TypeToken<ArrayList<CashCollectionEntry>>(){}.getType());
            // A null result leaves the view untouched, including the progress indicator shown by
            // the search.
            if(cashCollectionEntryList!=null){
                view.showCashCollectionReport(cashCollectionEntryList);
            }

        } catch (Exception e) {
            e.printStackTrace();
        }

    }




    @Override
    public void getCashCollectionReport() {
        // Key data is built before the body and sent alongside it, not inside the encrypted JSON.
        KeyDataEncryptor keyDataEncryptor = new KeyDataEncryptor();
        String keyData = keyDataEncryptor.buildKeyData();
        AesCipher aesCipher=new AesCipher();
        JSONObject jsonObject=new JSONObject();
        try {
            // Body is {"FromDate":"dd/MM/yyyy","ToDate":"dd/MM/yyyy","ReceiverID":...}. The dates
            // are trimmed, and ReceiverID is "0" for the "-- All --" entry.
            jsonObject.put("FromDate",view.strFromDate().trim());
            jsonObject.put("ToDate",view.strToDate().trim());
            // getReceiverID returns a String, so JSONObject writes the value quoted, such as
            // "ReceiverID":"0".
            jsonObject.put("ReceiverID",view.getReceiverID());

            // The whole JSON text is encrypted as one string, and only that string and the key
            // data go to the requester.
            String encryptedMessage=aesCipher.encrypt(jsonObject.toString());
            // An empty string from encrypt is treated as failure. A toast is shown and no request
            // is sent.
            if(encryptedMessage.equals("")){
                view.errorToast("Unable to fetch/receive data");
            }else{
                CashCollectionRequester request = new CashCollectionRequester();
                // Set before fetchReport so the requester has this object to deliver the report
                // reply to.
                request.reportPresenter = this;
                request.fetchReport(encryptedMessage, keyData);
            }
        } catch (JSONException e) {
            e.printStackTrace();
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    @Override
    public void validateDate() {
        InputValidator inputValidator = new InputValidator();
        // Checks run in order (member, then From, then To), and only the first failure is
        // reported. When all pass, the view shows progress and calls back into
        // getCashCollectionReport.
        if (!inputValidator.isNotEmpty(view.getMemberName())) {
            view.editMemberIdError();
        } else if (!inputValidator.isNotEmpty(view.strFromDate())) {
            view.editFromDateError();
        } else if (!inputValidator.isNotEmpty(view.strToDate())) {
            view.editToDateError();
        } else {
            view.getCashCollectionReport();
        }
    }

}
