/*
 * Builds the report screen's requests and turns the encrypted replies back into view calls. Each
 * request method puts its fields in a JSON object and encrypts it with AesCipher. If the result is
 * not empty, it hands the result with fresh key data to a new MoneyTransferPresenter whose
 * reportCallback is this object. Replies come back through the handle methods.
 * handleReportResponse and handleRefundFailure pass results to the view. Exceptions while building
 * a request are printed and no request is sent.
 */
package com.lanbefen.moneyTransfer.report;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.lanbefen.crypto.AesCipher;
import com.lanbefen.crypto.KeyDataEncryptor;
import com.lanbefen.transfer.model.TransactionDetails;
import com.lanbefen.transfer.api.MoneyTransferPresenter;
import com.lanbefen.userContent.ErrorMessages;
import com.lanbefen.userContent.SessionData;
import com.lanbefen.validation.InputValidator;

import java.lang.reflect.Type;
import java.util.ArrayList;

import org.json.JSONException;
import org.json.JSONObject;

public class ReportPresenterImpl implements ReportPresenter {

    InputValidator logger;
    ReportView view;

    public ReportPresenterImpl(ReportView view) {
        this.logger = new InputValidator();
        this.view = view;
    }

    @Override
    public void showMessage(String message) {
        view.showMessage(message);
    }

    @Override
    public void verifyOtp(String moneyTransferId, String otp) {
        String keyData = new KeyDataEncryptor().buildKeyData();
        AesCipher aesCipher = new AesCipher();

        JSONObject postDataParams = new JSONObject();
        try {
            postDataParams.put("OTP", otp);
            postDataParams.put("MoneyTransferID", moneyTransferId);
            postDataParams.put("IP", SessionData.ipAddress);

            String request = postDataParams.toString();
            logger.validate("request", request);

            String encryptedString = aesCipher.encrypt(request);

            if (!encryptedString.equals("")) {
                MoneyTransferPresenter moneyTransferPresenter = new MoneyTransferPresenter();
                // Each request gets its own MoneyTransferPresenter, with this object as its
                // callback.
                moneyTransferPresenter.reportCallback = this;
                moneyTransferPresenter.verifyRefundOtp(encryptedString, keyData);
            }
        } catch (JSONException e) {
            e.printStackTrace();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void requestRefund(String senderMobile, String transactionId, Integer moneyTransferId) {

        String keyData = new KeyDataEncryptor().buildKeyData();
        AesCipher aesCipher = new AesCipher();
        JSONObject postDataParams = new JSONObject();
        try {
            postDataParams.put("SenderNumber", senderMobile);
            postDataParams.put("TransactionID", transactionId);
            // The Integer is sent as text: 42 becomes "42", and null becomes "null".
            postDataParams.put("MoneyTransferID", String.valueOf(moneyTransferId));

            String request = postDataParams.toString();
            logger.validate("JsonRequest:", request);

            String encryptedString = aesCipher.encrypt(request);

            if (!encryptedString.equals("")) {
                MoneyTransferPresenter moneyTransferPresenter = new MoneyTransferPresenter();
                moneyTransferPresenter.reportCallback = this;
                moneyTransferPresenter.sendRefundOtp(encryptedString, keyData);
            }

        } catch (JSONException e) {
            e.printStackTrace();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void handleReportResponse(String response) {
        String responseString;
        AesCipher aesCipher = new AesCipher();
        try {
            // The decrypted body must be a JSON array of TransactionDetails. A failed decrypt or
            // parse shows msgWrongResponse.
            responseString = aesCipher.decrypt(response);
            logger.validate("getMoneyTransferReport", responseString);

            Gson gson = new Gson();
            Type listType = new TypeToken<ArrayList<TransactionDetails>>() {
            }.getType();
            // The TypeToken carries the generic list type, which Gson needs to build
            // TransactionDetails elements rather than plain maps.
            ArrayList<TransactionDetails> transactionList = gson.fromJson(responseString, listType);

            view.showTransactions(transactionList);

        } catch (Exception e) {
            view.showMessage(ErrorMessages.msgWrongResponse);
        }
    }

    @Override
    public void handleOtpResponse(String response) {
        String responseString;
        AesCipher aesCipher = new AesCipher();
        try {

            responseString = aesCipher.decrypt(response);
            logger.validate("getVerifyOTPResponse", responseString);

        } catch (Exception e) {
        }
    }

    @Override
    public void handleRefundResponse(String response) {
        String responseString;
        AesCipher aesCipher = new AesCipher();
        try {
            responseString = aesCipher.decrypt(response);

            logger.validate("getRefundResponse", responseString);
        } catch (Exception e) {
        }
    }

    @Override
    public void handleRefundFailure(String response) {
        String responseString;
        AesCipher aesCipher = new AesCipher();
        try {
            // The decrypted reply text is shown as the message as it is. If decryption fails,
            // nothing is shown.
            responseString = aesCipher.decrypt(response);
            logger.validate("getRefundResponseFail", responseString);
            view.showMessage(responseString);
        } catch (Exception e) {
        }
    }

    @Override
    public void validateDate(){
        String keyData = new KeyDataEncryptor().buildKeyData();
        AesCipher aesCipher = new AesCipher();
        JSONObject postDataParams = new JSONObject();
        try {
            // The dates are read from the view at call time, so they are whatever the pickers last
            // set, or today if neither was used.
            postDataParams.put("FromDate", view.strFromDate());
            postDataParams.put("ToDate", view.getToDate());

            String request = postDataParams.toString();
            logger.validate("JsonRequest:", request);

            String encryptedString = aesCipher.encrypt(request);

            if (!encryptedString.equals("")) {
                MoneyTransferPresenter moneyTransferPresenter = new MoneyTransferPresenter();
                moneyTransferPresenter.reportCallback = this;
                moneyTransferPresenter.loadTransactionDetails(encryptedString, keyData);
            }
        } catch (JSONException e) {
            e.printStackTrace();
        } catch (Exception e) {
            e.printStackTrace();
        }

    }
}
