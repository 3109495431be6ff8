/*
 * Sends a number search and turns the encrypted reply into calls on the search view. searchNumber
 * sends the AES-encrypted {"ConsumerNo": ...} body with key data through ActionDispatcher under
 * the action name "SearchNumber". It registers this object to receive the callbacks and then shows
 * the progress dialog. Replies arrive through onSearchResponse or onError, which decrypt them and
 * forward to showResults or errorAlert; the dialog is hidden only through dismissPDialog.
 */
package com.lanbefen.report.searchMobile;

import com.lanbefen.model.Transaction;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import com.lanbefen.api.ActionDispatcher;
import com.lanbefen.crypto.AesCipher;
import com.lanbefen.crypto.KeyDataEncryptor;
import com.lanbefen.userContent.ErrorMessages;

import java.util.ArrayList;

import org.json.JSONException;
import org.json.JSONObject;

public class SearchNumberPresenter implements SearchNumberCallback {
    SearchNumberView view;
    public SearchNumberPresenter(SearchNumberView view){
        this.view = view;
    }
    public void searchNumber(){
        KeyDataEncryptor keyDataEncryptor = new KeyDataEncryptor();
        String keyData = keyDataEncryptor.buildKeyData();
        AesCipher aesCipher = new AesCipher();
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("ConsumerNo", view.getSearchNumber());
            String encryptData = jsonObject.toString();
            encryptData = aesCipher.encrypt(encryptData);
            // If encryption returns an empty string, nothing is sent and no progress appears, so
            // the tap gets no visible response.
            if(!encryptData.equals("")) {
                ActionDispatcher actionDispatcher = new ActionDispatcher();
                actionDispatcher.searchMobileScreen = this;
                actionDispatcher.sendRequest(encryptData, keyData, "SearchNumber");
                showLoading();
            }
        } catch (JSONException jsonException) {
            jsonException.printStackTrace();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
    @Override
    public void onError(String errorResponse) {
        AesCipher aesCipher = new AesCipher();
        try {
            // An error that decrypts is shown as sent; one that cannot be decrypted falls back to
            // the generic message.
            errorResponse = aesCipher.decrypt(errorResponse);
            errorAlert(errorResponse);
        } catch (Exception e) {
            errorAlert(ErrorMessages.msgGenericError);
        }
    }
    @Override
    public void dismissPDialog(){
        view.dismissPDialog();
    }
    @Override
    public void errorAlert(String message){
        view.errorAlert(message);
    }
    public void showLoading(){
        view.showPDialog();
    }
    @Override
    public void onSearchResponse(String searchResponse) {
        Gson gson = new Gson();
        AesCipher aesCipher = new AesCipher();
        try {
            searchResponse = aesCipher.decrypt(searchResponse);
            ArrayList<Transaction> foundTransactions;
            java.lang.reflect.Type typeResult = new TypeToken<ArrayList<Transaction>>(){}.getType();
            foundTransactions = gson.fromJson((searchResponse), typeResult);
            if(foundTransactions != null) {
                view.showResults(foundTransactions);
            }
        } catch (Exception e) {
            errorAlert(ErrorMessages.msgGenericError);
        }
    }
    /**
     * Only emptiness is checked here; the four-character minimum is enforced by the activity's
     * click handler.
     */
    public void validateAndSearch() {
        if (view.getSearchNumber().isEmpty())
            view.showInvalidNumber();
        else
            searchNumber();
    }
}
