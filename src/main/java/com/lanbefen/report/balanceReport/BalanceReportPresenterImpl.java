/*
 * Validates the date range, then builds an encrypted report request for the balance report screen.
 * loadReport reads both dates and the type label from the view. "Transfer" and "Receive" each send
 * a JSON body with Date and ToDate, encrypted by AesCipher, with key data from KeyDataEncryptor,
 * through a new ActionDispatcher that holds this presenter. handleDataResponse decrypts a reply
 * and parses it into a PurchaseItem list for the view. handleErrorResponse decrypts its text and
 * shows it as an alert.
 */
package com.lanbefen.report.balanceReport;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.util.ArrayList;

import org.json.JSONException;
import org.json.JSONObject;

import com.lanbefen.crypto.AesCipher;
import com.lanbefen.crypto.KeyDataEncryptor;
import com.lanbefen.api.ActionDispatcher;
import com.lanbefen.model.PurchaseItem;
import com.lanbefen.validation.InputValidator;

public class BalanceReportPresenterImpl implements BalanceReportPresenter {

    BalanceReportView view;
    InputValidator logger = new InputValidator();

    public BalanceReportPresenterImpl(BalanceReportView balanceReportScreenView) {

        view = balanceReportScreenView;
    }


    @Override
    public void loadReport() {

        // Date checks come first: an empty From Date stops here, and To Date is checked only when
        // From Date is set.
        if (view.getFromDate().isEmpty() || view.getFromDate().equals("")) {

            //showing from date error message
            view.showFromDateError();

        }
        else if (view.getToDate().isEmpty() || view.getToDate().equals("")) {

            //showing to date error message
            view.showToDateError();

        }
        else if (view.getSelectedType().equals("Transfer")){
            // Labels must match exactly; any other value, including "Wallet Report", sends no
            // request and shows no progress dialog.
            requestTransferReport();

        }
        else if(view.getSelectedType().equals("Receive")){

            requestReceiveReport();
        }
        else if(view.getSelectedType().equals("Wallet Report")){

            // no request is sent for the wallet report
        }
    }


    /**
     * method encrypting the receive report request and sending it
     */
    public void requestReceiveReport() {

        KeyDataEncryptor dataEncryptor = new KeyDataEncryptor();

        String keyData = dataEncryptor.buildKeyData();

        AesCipher aesCipher = new AesCipher();
        JSONObject jsonRequest = new JSONObject();
        try {
             // The body holds the from date under "Date" and the to date under "ToDate", both as
             // the dd/MM/yyyy text from the fields.
             jsonRequest.put("Date",view.getFromDate());
             jsonRequest.put("ToDate",view.getToDate());
            String reportRequest = jsonRequest.toString();
            logger.validate("Report Request",reportRequest);

            String text = aesCipher.encrypt(reportRequest);

            logger.validate("encrypted String",text);

            // An empty encryption result sends nothing and shows no progress dialog.
            if(!text.equals("")) {

                ActionDispatcher dispatcher = new ActionDispatcher();
                // The presenter is handed to the dispatcher before sendRequest, so it is in place
                // when the request goes out.
                dispatcher.balanceReportScreen = this;
                dispatcher.sendRequest(text, keyData,"BalanceReceiveReport");
                // The progress dialog opens only after sendRequest returns without throwing.
                showProgress();
            }

        } catch (JSONException e) {
            // Errors here are only printed: the user sees no alert and the list stays cleared.
            e.printStackTrace();
        }catch (Exception e) {
            e.printStackTrace();
        }

    }

    /**
     * method to decrypt response and show the report items
     * @param response encrypted response body
     */
    @Override
    public void handleDataResponse(String response) {

        AesCipher aesCipher = new AesCipher();
        Gson gson = new Gson();

        try{
            String reportResponse = aesCipher.decrypt(response);

            logger.validate("Report body response",reportResponse);

            // The body must be a JSON array of PurchaseItem. Gson returns null for an empty body,
            // which leaves the current list as it is.
            ArrayList<PurchaseItem> itemArrayList = gson.fromJson(reportResponse,new TypeToken<ArrayList<PurchaseItem>>(){}.getType());

            if(itemArrayList !=null){
                view.showReportData(itemArrayList);
            }


        } catch (Exception e) {

            // A decrypt or parse failure is only printed, leaving the list empty from the search
            // click.
            e.printStackTrace();
        }

    }

    @Override
    public void handleErrorResponse(String response) {

        logger.validate("Report response",response);

        AesCipher aesCipher = new AesCipher();
        Gson gson = new Gson();

        try{
            String authResponse = aesCipher.decrypt(response);

            // The decrypted text itself is the alert message; if decryption throws, the empty
            // catch shows nothing.
            errorAlert(authResponse);


        } catch (Exception e) {

        }

    }

    public void showProgress() {
        view.showPDialog();
    }

    /**
     * method requesting transfer report using api sendRequest
     */
    public void requestTransferReport(){
        // Same steps as requestReceiveReport, differing only in the action name
        // "BalanceTransReport".
        KeyDataEncryptor dataEncryptor = new KeyDataEncryptor();

        String keyData = dataEncryptor.buildKeyData();

        AesCipher aesCipher = new AesCipher();
        JSONObject jsonRequest = new JSONObject();
        try {

            jsonRequest.put("Date",view.getFromDate());
            jsonRequest.put("ToDate",view.getToDate());
            String reportRequest = jsonRequest.toString();
            logger.validate("Report Request",reportRequest);

            String text = aesCipher.encrypt(reportRequest);

            logger.validate("encrypted String",text);

            if(!text.equals("")) {

                ActionDispatcher dispatcher = new ActionDispatcher();
                dispatcher.balanceReportScreen = this;
                dispatcher.sendRequest(text, keyData,"BalanceTransReport");
                showProgress();
            }

        } catch (JSONException e) {
            e.printStackTrace();
        }catch (Exception e) {
            e.printStackTrace();
        }

    }

    /**
     * dismissing progress dialog
     */
    @Override
    public void dismissPDialog() {

        // Relayed to the view, whose progress helper hides the dialog.
        view.dismissPDialog();
    }

    /**
     * showing an error message on the view
     * @param message error message
     */
    @Override
    public void errorAlert(String message) {
        view.errorAlert(message);
    }



}
