/*
 * Fetches the last transactions by sending a key-data request through ActionDispatcher and turns
 * the encrypted reply into a Transaction list for the view. fetchTransactions registers this
 * presenter on the dispatcher. parseResponse decrypts the reply with AesCipher, reads the JSON
 * array with Gson and passes any non-null list to showTransactions.
 */
package com.lanbefen.report.lastTransaction;

import com.google.gson.Gson;

import com.lanbefen.api.ActionDispatcher;
import com.lanbefen.crypto.AesCipher;
import com.lanbefen.crypto.KeyDataEncryptor;
import com.lanbefen.model.Transaction;

import java.lang.reflect.Type;
import java.util.ArrayList;

public class LastTransactionPresenterImpl implements LastTransactionPresenter {

    LastTransactionView view;


    public LastTransactionPresenterImpl(LastTransactionView view) {
        this.view = view;
    }

    public void dismissDialog() {

    }

    @Override
    public void parseResponse(String result) {

        AesCipher crypto = new AesCipher();
        Gson gson = new Gson();

        String decryptedResponse = null;
        ArrayList<Transaction> transactionList;

        try {

            decryptedResponse = crypto.decrypt(result);
            // The anonymous TypeToken keeps the generic element type, so Gson builds Transaction
            // objects rather than untyped maps.
            Type listType = new com.google.gson.reflect.TypeToken<ArrayList<Transaction>>() {
            }.getType();
            transactionList = gson.fromJson(decryptedResponse, listType);
            if (transactionList != null) {
                view.showTransactions(transactionList);
            }

        } catch (Exception e) {

            e.printStackTrace();

        }
    }

    @Override
    public void fetchTransactions() {

        KeyDataEncryptor dataEncryptor = new KeyDataEncryptor();
        String keyData = dataEncryptor.buildKeyData();

        ActionDispatcher dispatcher = new ActionDispatcher();
        dispatcher.lastTransactionScreen = this;
        dispatcher.sendRequest("", keyData, "LastTransaction");

        onRequestStarted();
    }

    public void onRequestStarted() {

    }

    @Override
    public void onError(String response) {

        AesCipher crypto = new AesCipher();
        String decryptedResponse = null;

        try {
            decryptedResponse = crypto.decrypt(response);
        } catch (Exception e) {

        }

    }

    @Override
    public void errorAlert(String msg) {
        view.errorAlert(msg);
    }
}
