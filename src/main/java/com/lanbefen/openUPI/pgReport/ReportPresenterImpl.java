/*
 * Drives the report screen from outside the UI. It reads the dates and the chosen user from a
 * ReportView, builds and encrypts a JSON request, and hands the request to PaymentApiClient with
 * itself set as reportCallback. Replies return through the response and error methods, which
 * decrypt the text with AesCipher, parse JSON arrays with Gson, and push lists or alerts to the
 * view. The progress dialog opens only after a report request is handed off, and every reply path
 * except onSuggestionsResponse closes it.
 */
package com.lanbefen.openUPI.pgReport;

import android.annotation.SuppressLint;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.util.ArrayList;

import org.json.JSONException;
import org.json.JSONObject;

import com.lanbefen.crypto.AesCipher;
import com.lanbefen.crypto.KeyDataEncryptor;
import com.lanbefen.model.DownLineMember;
import com.lanbefen.validation.InputValidator;
import com.lanbefen.openUPI.api.PaymentApiClient;
import com.lanbefen.openUPI.json.PgTransaction;
import com.lanbefen.userContent.ErrorMessages;

/**
 * Builds encrypted report requests and decrypts the responses; decrypt or parse failures are
 * printed, and alerted only for the report's error reply.
 */
public class ReportPresenterImpl implements ReportPresenter {
    ReportView view;
    InputValidator logger = new InputValidator();

    public ReportPresenterImpl(ReportView view) {

        this.view = view;
    }

    @Override
    public void fetchSuggestions() {

        KeyDataEncryptor keyDataEncryptor = new KeyDataEncryptor();
        // Fresh key data is built for every call and sent alongside the request.
        String keyData = keyDataEncryptor.buildKeyData();

        PaymentApiClient paymentApiClient = new PaymentApiClient();
        // The callback must be set before the fetch so that the reply can reach this presenter.
        paymentApiClient.reportCallback = this;
        paymentApiClient.fetchDownlineMembers("", keyData);
    }

    @Override
    public void onSuggestionsResponse(String response) {
        AesCipher cipher = new AesCipher();
        Gson gson = new Gson();
        try {
            ArrayList<DownLineMember> membersList = // user's data will get parse from this response and stored into this model
                    gson.fromJson(cipher.decrypt(response), new TypeToken<ArrayList<DownLineMember>>() {
                    }.getType());
            // Gson yields null for empty decrypted text, and in that case the view is left
            // unchanged.
            if (membersList != null) {
                view.showSuggestions(membersList);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onSuggestionsError(String message) {
        hideProgress();
        AesCipher cipher = new AesCipher();
        try {
            String decryptedMessage = cipher.decrypt(message);
            decryptedMessage.toString();
            errorAlert(decryptedMessage);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    @SuppressLint("LongLogTag")
    public void onReportResponse(String response) {
        // The dialog is hidden before decrypting, so it closes even when decryption or parsing
        // throws.
        hideProgress();
        AesCipher cipher = new AesCipher();
        Gson gson = new Gson();
        try {
            String decryptedReport = cipher.decrypt(response);
            decryptedReport.toString();
            ArrayList<PgTransaction> reportDetailsList = gson.fromJson(decryptedReport, new TypeToken<ArrayList<PgTransaction>>() {
            }.getType());
            // An empty JSON array still produces a list and clears the screen to no rows, while
            // null skips the update.
            if (reportDetailsList != null) {
                view.showReport(reportDetailsList);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    @Override
    public void onReportError(String error) {
        hideProgress();
        AesCipher cipher = new AesCipher();
        try {
            // A decryption failure here shows the generic wrong-response alert.
            String decryptedError = cipher.decrypt(error);
            decryptedError.toString();
            errorAlert(decryptedError);
        } catch (Exception e) {
            e.printStackTrace();
            errorAlert(ErrorMessages.msgWrongResponse);
        }
    }

    @Override
    public void errorAlert(String alertMessage) {
        // Hiding here as well means no alert is left sitting under an open progress dialog.
        hideProgress();
        view.errorAlert(alertMessage);
    }

    @Override
    public void validateDate() {
        // The from date is checked before the to date, so only one field error shows per search.
        // Whitespace-only text passes this check.
        if (view.strFromDate().equals("") || view.strFromDate().isEmpty()) {
            view.editFromDateError();
        } else if (view.strToDate().equals("") || view.strToDate().isEmpty()) {
            view.editToDateError();
        } else {
            KeyDataEncryptor keyDataEncryptor = new KeyDataEncryptor();
            String keyData = keyDataEncryptor.buildKeyData();
            AesCipher aesCipher = new AesCipher();
            JSONObject reportRequest = new JSONObject();
            try {
                // The dates go out in dd/MM/yyyy form exactly as they appear in the fields.
                reportRequest.put("Date", view.strFromDate());
                reportRequest.put("ToDate", view.strToDate());
                reportRequest.put("SelectedUserID",view.getSelectedUserId());
                String request = reportRequest.toString();
                logger.validate("Report Request", request);
                String encryptedString = aesCipher.encrypt(request);
                logger.validate("encrypted String", encryptedString);
                // When encryption returns an empty string, no request is sent and no dialog or
                // alert appears.
                if (!encryptedString.equals("")) {
                    PaymentApiClient paymentApiClient = new PaymentApiClient();
                    paymentApiClient.reportCallback = this;
                    paymentApiClient.fetchPgReport(encryptedString, keyData);
                    showProgress();
                }
            } catch (JSONException e) {
                e.printStackTrace();
            } catch (Exception e) {
                // Any other failure is only printed, and the user gets no alert.
                e.printStackTrace();
            }
        }
    }

    public void showProgress() {
        view.showPDialog();
    }

    public void hideProgress() {
        view.dismissPDialog();
    }
}
