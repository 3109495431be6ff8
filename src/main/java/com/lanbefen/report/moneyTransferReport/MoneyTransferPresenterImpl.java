/*
 * Validates the report screen's date fields, requests the money-transfer report through
 * MoneyTransferApiTask, and turns encrypted replies into a list or an error for the view.
 * validateDate leads to the view's onDatesValid, which calls fetchReport. parseReport and
 * handleFailure each decrypt with AesCipher and pass the plain text with a tag to the validator
 * field. They then show the report, an empty-data message or the server's own message.
 */
package com.lanbefen.report.moneyTransferReport;

import com.google.gson.Gson;

import com.lanbefen.allEDMT.aMoneyTransfer.api.MoneyTransferApiTask;
import com.lanbefen.allEDMT.aMoneyTransfer.model.MoneyTransfer;
import com.lanbefen.crypto.AesCipher;
import com.lanbefen.crypto.KeyDataEncryptor;
import com.lanbefen.userContent.InputValidator;

import java.lang.reflect.Type;
import java.util.ArrayList;

public class MoneyTransferPresenterImpl implements MoneyTransferPresenter {

    MoneyTransferView view;
    com.lanbefen.validation.InputValidator logger = new com.lanbefen.validation.InputValidator();

    public MoneyTransferPresenterImpl(MoneyTransferView view) {

        this.view = view;

    }

    @Override
    public void fetchReport() {

        KeyDataEncryptor keyDataEncryptor = new KeyDataEncryptor();

        String keyData = keyDataEncryptor.buildKeyData();

        MoneyTransferApiTask transferApiTask = new MoneyTransferApiTask();
        transferApiTask.presenter =this;
        transferApiTask.execute("",keyData);
    }


    public void notifyError(String message) {

        view.showError(message);

    }

    /**
     * An empty decryption shows "Unable to fetch/receive report. Please restart your app." through
     * showFetchError, and a null or empty parsed list shows "Data not available.". Exceptions are
     * only printed, so no view method runs for them.
     */
    public void parseReport(String response) {

        String decryptedResponse;
        AesCipher crypto = new AesCipher();

        try {

            decryptedResponse = crypto.decrypt(response);
            logger.validate("getMoneyTransferReport",decryptedResponse);

            if(decryptedResponse == null || decryptedResponse.isEmpty() || decryptedResponse.equals("")){

                view.showFetchError("report.");
                return;

            }

            Gson gson = new Gson();

            Type listType = new com.google.gson.reflect.TypeToken<ArrayList<MoneyTransfer>>() {
            }.getType();
            ArrayList<MoneyTransfer> reportList = gson.fromJson(decryptedResponse, listType);

            if(reportList == null || reportList.isEmpty() || reportList.equals("")){

                view.showError("Data not available.");
                return;
            }

            view.showReport(reportList);

        } catch (Exception e) {

            e.printStackTrace();
        }
    }

    public void handleFailure(String response) {

        String decryptedResponse;

        AesCipher crypto = new AesCipher();

        try {

            // The decrypted failure text itself is shown as the error message; an empty one gives
            // the same fetch message ending in "data.".
            decryptedResponse = crypto.decrypt(response);
            logger.validate("getReportFail",decryptedResponse);

            if(decryptedResponse == null || decryptedResponse.isEmpty() || decryptedResponse.equals("")){

                view.showFetchError("data.");
                return;

            }

            view.showError(decryptedResponse);


        } catch (Exception e) {

            e.printStackTrace();
        }
    }

    public void validateDate() {

        InputValidator inputValidator = new InputValidator();

        // Both fields are trimmed before the check, and the from date is checked first; at the
        // first empty field its error callback runs and onDatesValid does not.
        String fromDate = view.strFromDate();
        String toDate = view.getToDate();

        if (inputValidator.isNotEmpty(fromDate.trim()) == false) {
            view.editFromDateError();
            return;
        }

        if (inputValidator.isNotEmpty(toDate.trim()) == false) {
            view.editToDateError();
            return;
        }
        view.onDatesValid();
    }
}
