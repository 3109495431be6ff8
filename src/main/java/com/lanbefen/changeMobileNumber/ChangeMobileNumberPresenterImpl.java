/*
 * Validates the mobile-number form and sends the encrypted change request, driving
 * ChangeMobileNumberView for every user-facing result. submit runs validateInputs and only then
 * asks the view for its confirmation dialog. That dialog's confirm button calls sendChangeRequest.
 * sendChangeRequest encrypts a JSON body with AesCipher, builds key data, and hands both to an
 * ActionDispatcher along with this presenter. handleSuccess and handleFailure decrypt a payload
 * and show the result as a success or error alert.
 */
package com.lanbefen.changeMobileNumber;

import com.google.gson.Gson;

import com.lanbefen.api.ActionDispatcher;
import com.lanbefen.crypto.AesCipher;
import com.lanbefen.crypto.KeyDataEncryptor;
import com.lanbefen.validation.InputValidator;

import org.json.JSONException;
import org.json.JSONObject;

public class ChangeMobileNumberPresenterImpl implements ChangeMobileNumberPresenter{

    ChangeMobileNumberView view;
    InputValidator validator = new InputValidator();

    public ChangeMobileNumberPresenterImpl(ChangeMobileNumberView view){
        this.view = view;
    }

    @Override
    public void submit() {
        if(validateInputs()){
            view.showConfirmDialog();
        }

    }

    @Override
    public void handleFailure(String payload) {
        AesCipher cipher = new AesCipher();
        String decrypted = "";
        try {
            // If decryption throws, the catch still shows an error alert, carrying whatever
            // decrypted held at that point.
            decrypted = cipher.decrypt(payload);
            view.errorAlert(decrypted);
            validator.validate("ChangePasswordFailureResponse", decrypted.toString());
        } catch (Exception e) {
            view.errorAlert(decrypted);
        }
    }

    public void showProgress() {
        view.showPDialog();
    }

    @Override
    public void handleSuccess(String payload) {
        AesCipher cipher = new AesCipher();
        new Gson();
        String decrypted = "";
        try {
            decrypted = cipher.decrypt(payload);
            view.successAlert(decrypted);
        } catch (Exception e) {
            view.errorAlert(decrypted);
        }

    }

    /**
     * The checks run in order and stop at the first failure, so only one message shows at a time.
     * Example: a new number of '98765' has length 5, under 10, so showNewMobileError fires. A new
     * number of '9876543210' with a confirm of '9876543201' passes both length checks and reaches
     * the mismatch alert.
     */
    public boolean validateInputs() {
        if(view.getOldMobile().isEmpty()){
            validator.validate("old no", view.getOldMobile());
            view.showOldMobileError();
            return false;
        }
        else if(view.getNewMobile().isEmpty() || view.getNewMobile().length() < 10){
            // Reached for an empty value or one shorter than 10 characters; no upper length bound
            // is checked.
            view.showNewMobileError();
            return false;
        }
        else if(view.getConfirmMobile().isEmpty() || view.getConfirmMobile().length() < 10){
            view.showConfirmMobileError();
            return false;
        }
        else if(!view.getConfirmMobile().equals(view.getNewMobile())){
            view.errorAlert("New and confirm mobile number should be same");
            return false;
        }

        return true;
    }

    @Override
    public void dismissPDialog() {
        view.dismissPDialog();
    }

    @Override
    public void errorAlert(String msg) {
        view.errorAlert(msg);
    }

    @Override
    public void sendChangeRequest(){
        KeyDataEncryptor encryptor = new KeyDataEncryptor();
        String encryptedKey = encryptor.buildKeyData();
        com.lanbefen.crypto.AesCipher cipher = new com.lanbefen.crypto.AesCipher();

        JSONObject requestObj = new JSONObject();
        try {
            // Only the new number goes in the body, e.g. {"MobileNo":"9876543210"} before
            // encryption.
            requestObj.put("MobileNo", view.getNewMobile());

            String data = cipher.encrypt(requestObj.toString());
            validator.validate("encrypted String", data);
            ActionDispatcher dispatcher = new ActionDispatcher();
            // The dispatcher receives this presenter through its mobileNumberScreen field before
            // the request is sent.
            dispatcher.mobileNumberScreen =this;
            dispatcher.sendRequest(data, encryptedKey,"ChangeMobileNo");
            // Reached only if building and sending did not throw. On an exception, the trace is
            // printed and neither progress nor an alert is shown.
            showProgress();

        } catch (JSONException e1) {
            e1.printStackTrace();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
