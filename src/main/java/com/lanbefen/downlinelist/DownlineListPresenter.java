/*
 * Requests the downline list through an ActionDispatcher using an empty payload and the
 * DownLineList action. It sets itself as the dispatcher's downlineListScreen and shows progress.
 * onListResponse decrypts the reply and parses it with Gson into DownLineMember objects for the
 * view. onFailure decrypts the error text and shows it as an alert.
 */
package com.lanbefen.downlinelist;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.lanbefen.crypto.AesCipher;
import com.lanbefen.crypto.KeyDataEncryptor;
import com.lanbefen.model.DownLineMember;
import com.lanbefen.api.ActionDispatcher;

import java.util.ArrayList;

public class DownlineListPresenter implements DownlineListController {

    DownlineListView view;

    public DownlineListPresenter(DownlineListView view) {
        this.view = view;
    }

    @Override
    public void loadDownline() {
        KeyDataEncryptor keyGen = new KeyDataEncryptor();

        String keydata = keyGen.buildKeyData();

        ActionDispatcher dispatcher = new ActionDispatcher();
        dispatcher.downlineListScreen = this;
        // The list request carries no payload, only key data and the action name.
        dispatcher.sendRequest("", keydata, "DownLineList");

        showProgress();
    }

    @Override
    public void onFailure(String data) {
        AesCipher cipher = new AesCipher();

        String message = "";

        // A decrypt failure is swallowed, so no alert appears for that failure.
        try {
            message = cipher.decrypt(data);
            errorAlert(message);
        } catch (Exception e) {

        }
    }

    public void showProgress() {
        view.showPDialog();
    }

    @Override
    public void onListResponse(String data) {
        AesCipher cipher = new AesCipher();

        String message = "";

        Gson googleJson = new Gson();

        try {
            // Decrypt or parse exceptions are silently dropped, which leaves the view's current
            // list unchanged.
            message = cipher.decrypt(data);

            ArrayList<DownLineMember> downlines = googleJson.fromJson(message, new TypeToken<ArrayList<DownLineMember>>(){}.getType());

            // Gson returns null for empty JSON input, and in that case nothing is shown.
            if(downlines != null)
                view.showList(downlines);
        } catch (Exception e) {

        }
    }

    @Override
    public void dismissPDialog() {
        view.dismissPDialog();
    }

    @Override
    public void errorAlert(String error) {
        view.errorAlert(error);
    }
}
