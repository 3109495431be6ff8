/*
 * Validates the dates the view supplies, builds an encrypted JSON request for either the credit or
 * the debit report action, and hands it to an ActionDispatcher. Responses arrive through
 * handleReportBody or handleFailure, which decrypt with AesCipher and then either pass a parsed
 * PurchaseItem list to the view or show an alert. The view is the only shared state; each request
 * creates its own cipher, key data and dispatcher. Progress is shown once a request is sent, and
 * in this class only dismissProgress hides it.
 */
package com.lanbefen.purchaseReport;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import com.lanbefen.api.ActionDispatcher;
import com.lanbefen.crypto.AesCipher;
import com.lanbefen.crypto.KeyDataEncryptor;
import com.lanbefen.model.PurchaseItem;
import com.lanbefen.validation.InputValidator;
import com.lanbefen.userContent.ErrorMessages;

import java.lang.reflect.Type;
import java.util.ArrayList;

import org.json.JSONException;
import org.json.JSONObject;

public class ReportPresenterImpl implements ReportPresenter {

    PurchaseReportView view;

    InputValidator logger = new InputValidator();

    public ReportPresenterImpl(PurchaseReportView view) {

        this.view = view;
    }

    @Override
    public void handleFailure(String ResponseBody) {

        // The raw encrypted body goes to logger.validate before it is decrypted.
        logger.validate("Report response", ResponseBody);
        AesCipher cipher = new AesCipher();
        try {
            String jsonBody = cipher.decrypt(ResponseBody);

            // The decrypted text itself becomes the alert message; if decryption throws, the
            // generic error is shown instead.
            errorAlert(jsonBody);
        } catch (Exception e) {
            errorAlert(ErrorMessages.msgGenericError);
        }
    }

    @Override
    public void fetchReport() {

        // The from date is checked first, so when both dates are missing only the from-date alert
        // appears.
        if (view.getFromDate().isEmpty() || view.getFromDate().equals("")) {
            view.showFromDateError();
        } else if (view.getToDate().isEmpty() || view.getToDate().equals("")) {
            view.showToDateError();
        } else {
            // Anything other than "Credit" is requested as a debit report
            if (view.getTransactionType().equals("Debit"))
                sendDebitReport();
            else if (view.getTransactionType().equals("Credit"))
                sendCreditReport();
            else
                sendDebitReport();

        }
    }

    @Override
    public void handleReportBody(String ReportBody) {

        String jsonString;

        AesCipher cipher = new AesCipher();
        Gson gson = new Gson();
        try {
            jsonString = cipher.decrypt(ReportBody);
            logger.validate("Report body response", jsonString);
            // TypeToken keeps the ArrayList<PurchaseItem> element type that erasure would drop, so
            // Gson builds PurchaseItem objects rather than generic maps.
            Type listType = new TypeToken<ArrayList<PurchaseItem>>() {}.getType();
            ArrayList<PurchaseItem> responseItems = gson.fromJson(jsonString, listType);
            // Gson returns null for an empty body; in that case the list on screen stays as it was
            // and no alert is shown.
            if (responseItems != null)
                view.showReport(responseItems);

        } catch (Exception e) {
            // Reached for both decryption failures and malformed JSON.
            errorAlert(ErrorMessages.msgGenericError);
        }
    }

    @Override
    public void dismissProgress() {

        view.dismissPDialog();
    }

    /**
     * Sends under the "PurchaseReportCredit" action; apart from that it matches sendDebitReport
     * step for step.
     */
    public void sendCreditReport() {

        KeyDataEncryptor keyDataEncryptor = new KeyDataEncryptor();
        String keyData = keyDataEncryptor.buildKeyData();

        AesCipher cipher = new AesCipher();

        JSONObject jsonobject = new JSONObject();
        try {

            // Dates go out in the dd/MM/yyyy form set by the activity's pickers.
            jsonobject.put("Date", view.getFromDate());
            jsonobject.put("ToDate", view.getToDate());
            String reportBody = jsonobject.toString();

            logger.validate("Report Request", reportBody);

            String encryptedRequest = cipher.encrypt(reportBody);

            logger.validate("encrypted String", encryptedRequest);

            // An empty encrypted string means nothing is sent, no progress dialog appears and the
            // user gets no message.
            if (!encryptedRequest.equals("")) {
                ActionDispatcher dispatcher = new ActionDispatcher();
                // The presenter is set on the dispatcher before sending, so the dispatcher already
                // holds it when the request goes out.
                dispatcher.purchaseReportScreen = this;
                dispatcher.sendRequest(encryptedRequest, keyData, "PurchaseReportCredit");
                // Shown only after sendRequest returns, so an exception earlier in this block
                // leaves no dialog open.
                showProgress();
            }
        } catch (JSONException e) {
            // Failures are only printed; the user sees neither an alert nor a progress dialog.
            e.printStackTrace();
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    public void showProgress() {
        view.showPDialog();
    }

    /**
     * Used for "Debit" and for any other type value, and sends under the "PurchaseReport" action.
     */
    public void sendDebitReport() {

        KeyDataEncryptor keyDataEncryptor = new KeyDataEncryptor();
        String keyData = keyDataEncryptor.buildKeyData();

        AesCipher cipher = new AesCipher();

        JSONObject jsonobject = new JSONObject();
        try {

            jsonobject.put("Date", view.getFromDate());
            jsonobject.put("ToDate", view.getToDate());
            String reportBody = jsonobject.toString();

            logger.validate("Report Request", reportBody);

            String encryptedRequest = cipher.encrypt(reportBody);

            logger.validate("encrypted String", encryptedRequest);

            if (!encryptedRequest.equals("")) {
                ActionDispatcher dispatcher = new ActionDispatcher();
                dispatcher.purchaseReportScreen = this;
                dispatcher.sendRequest(encryptedRequest, keyData, "PurchaseReport");
                showProgress();
            }
        } catch (JSONException e) {
            e.printStackTrace();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void errorAlert(String message) {
        view.errorAlert(message);
    }
}
