/*
 * Builds an encrypted stock-report request from the view's dates and status and sends it through
 * an ActionDispatcher under the action name "StockReport". Encrypted replies come back through
 * handleReport, which turns them into a row list for the view, or through handleError, which turns
 * them into an alert. The presenter holds no state besides the view. The progress dialog appears
 * only once a request has actually been handed to the dispatcher.
 */
package com.lanbefen.report.stockReport;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import com.lanbefen.api.ActionDispatcher;
import com.lanbefen.crypto.AesCipher;
import com.lanbefen.crypto.KeyDataEncryptor;
import com.lanbefen.model.StockReportItem;

import java.lang.reflect.Type;
import java.util.ArrayList;

import org.json.JSONException;
import org.json.JSONObject;

public class ReportPresenterImpl implements ReportPresenter {
    ReportView view;

    public ReportPresenterImpl(ReportView view) {
        this.view = view;
    }

    @Override
    public void loadReport() {
        KeyDataEncryptor keyDataEncryptor = new KeyDataEncryptor();
        // A fresh key string is built for each load and sent beside the encrypted body.
        String keyData = keyDataEncryptor.buildKeyData();
        AesCipher aesCipher = new AesCipher();
        String plainData = null;
        JSONObject jsonStockRequest = new JSONObject();

        try {
            // The from-date travels under the key "Date". Android's org.json removes a key whose
            // value is null, so a status the spinner has not set yet is left out rather than sent
            // as null.
            jsonStockRequest.put("Date", view.strFromDate());
            jsonStockRequest.put("ToDate", view.strToDate());
            jsonStockRequest.put("Status", view.getStatus());

            plainData = jsonStockRequest.toString();
            String encryptedData = aesCipher.encrypt(plainData);
            // An empty cipher result means nothing is sent and no progress shows. An exception
            // from encrypt skips the same steps and is only printed.
            if (!encryptedData.equals("")) {
                ActionDispatcher dispatcher = new ActionDispatcher();
                dispatcher.stockReportScreen = this;
                dispatcher.sendRequest(encryptedData, keyData, "StockReport");
                showProgress();
            }
        } catch (JSONException e1) {
            e1.printStackTrace();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void handleError(String response) {
        AesCipher aesCipher = new AesCipher();
        try {
            // Error bodies are encrypted like reports, so they are decrypted before being shown. A
            // failed decrypt is only printed.
            String errorMessage = aesCipher.decrypt(response);
            errorAlert(errorMessage);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void showProgress() {
        view.showPDialog();
    }

    @Override
    public void handleReport(String response) {
        AesCipher aesCipher = new AesCipher();
        ArrayList<StockReportItem> reportData;
        Gson gson = new Gson();
        try {
            String decryptedReport = aesCipher.decrypt(response);
            // The anonymous TypeToken subclass keeps the list's element type, which erasure would
            // drop, so Gson builds StockReportItem objects instead of maps.
            Type type = new TypeToken<ArrayList<StockReportItem>>() {
            }.getType();
            reportData = gson.fromJson(decryptedReport, type);
            // Gson yields null for empty input. In that case no rows are shown and the view is not
            // called at all.
            if(reportData != null) {
                view.showReport(reportData);
            }
        } catch (Exception e1) {
            e1.printStackTrace();
        }
    }

    @Override
    public void dismissPDialog() {
        view.dismissPDialog();
    }

    @Override
    public void errorAlert(String message) {
        view.errorAlert(message);
    }
}
