/*
 * Fetches one receipt for the view's bill number and turns the server's reply into calls on the
 * view. validateAndFetch rejects a blank bill number and otherwise hands control back to the
 * view's fetchReceipt, which calls loadReceipt. loadReceipt sends the AES-encrypted {"BillNumber":
 * ...} body with key data through MoneyTransferApiTask and registers this presenter as its
 * listener. The public onReceiptList, onSingleReceipt and onError methods decrypt or forward
 * replies to showReceipt, showNoData, showError or errorAlert.
 */
package com.lanbefen.report.moneyTransferReport.moneyTransferReceipt;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import com.lanbefen.allEDMT.aMoneyTransfer.api.MoneyTransferApiTask;
import com.lanbefen.crypto.AesCipher;
import com.lanbefen.crypto.KeyDataEncryptor;
import com.lanbefen.userContent.InputValidator;

import java.util.ArrayList;

import org.json.JSONException;
import org.json.JSONObject;

public class MoneyTransferReceiptPresenter implements ReceiptPresenter{
    ReceiptView view;
    public MoneyTransferReceiptPresenter(ReceiptView view){
        this.view = view;
    }
    /**
     * A decrypted non-empty reply is treated as a message and shown with every field set to N/A,
     * while an empty reply reports "data." as unavailable. If decryption throws, the exception is
     * only printed and no view method runs.
     */
    public void onSingleReceipt(String receiptResponse) {
        AesCipher aesCipher = new AesCipher();
        try {
            receiptResponse = aesCipher.decrypt(receiptResponse);
            InputValidator inputValidator = new InputValidator();
            if(inputValidator.isNotEmpty(receiptResponse)){
                view.showNoData(receiptResponse);
            }else {
                view.showError("data.");
            }
            return;
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
    /**
     * Decrypts a JSON array of receipt items. An empty body or "[]" goes to showNoData; otherwise
     * Gson parses it and a non-empty list goes to showReceipt. Any exception, such as malformed
     * JSON, is only printed and the view gets no call.
     */
    public void onReceiptList(String jsonArrayListAll) {
        AesCipher aesCipher = new AesCipher();
        try {
            jsonArrayListAll = aesCipher.decrypt(jsonArrayListAll);
            if(jsonArrayListAll.equals("[]") || jsonArrayListAll.isEmpty()){
                view.showNoData(jsonArrayListAll);
            }else {
                Gson gson = new Gson();
                // The TypeToken keeps the generic element type, which Gson needs in order to build
                // MoneyTransferReceiptItem objects rather than generic maps.
                java.lang.reflect.Type type = new TypeToken<ArrayList<MoneyTransferReceiptItem>>() {
                }.getType();
                ArrayList<MoneyTransferReceiptItem> dataList = gson.fromJson((jsonArrayListAll), type);
                if(dataList == null || dataList.isEmpty() || dataList.equals("")) {
                    view.showError("data.");
                    return;
                }
                view.showReceipt(dataList);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
    public void onError(String error) {
        view.errorAlert(error);
    }
    @Override
    public void loadReceipt() {
        KeyDataEncryptor keyDataEncryptor = new KeyDataEncryptor();
        String keyData = keyDataEncryptor.buildKeyData();
        AesCipher aesCipher = new AesCipher();
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("BillNumber", view.getBillNumber());
            String encryptData = jsonObject.toString();
            encryptData = aesCipher.encrypt(encryptData);
            // An empty ciphertext means encryption produced nothing, so no request is sent.
            if(encryptData.equals("")){
                view.showError("data.");
                return;
            }
            MoneyTransferApiTask moneyTransferApiTask = new MoneyTransferApiTask();
            moneyTransferApiTask.listener = this;
            moneyTransferApiTask.sendRequest(encryptData,keyData);
        } catch (JSONException e) {
            e.printStackTrace();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
    @Override
    public void validateAndFetch() {
        String billNumber = view.getBillNumber();
        InputValidator inputValidator = new InputValidator();
        // Trimming rejects whitespace-only input: "  " becomes empty and triggers showError("bill
        // number.").
        if(!inputValidator.isNotEmpty(billNumber.trim()))
            view.showError("bill number.");
        else
            view.fetchReceipt();
    }
}
