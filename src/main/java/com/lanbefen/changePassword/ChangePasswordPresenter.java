/*
 * Connects a ChangePasswordView to the request layer. It checks the view's pin fields, puts the
 * old and new values into a JSON object, encrypts it, and passes it to an ActionDispatcher with an
 * action name, setting itself as the dispatcher's changePasswordScreen. Results arrive through
 * onChangeSuccess or onChangeFailure, which decrypt the text and show it through the view. The
 * view is the only state kept between calls; each request builds its own cipher, key data and
 * dispatcher objects.
 */
package com.lanbefen.changePassword;

import com.google.gson.Gson;
import com.lanbefen.crypto.AesCipher;
import com.lanbefen.crypto.KeyDataEncryptor;
import com.lanbefen.api.ActionDispatcher;
import com.lanbefen.validation.InputValidator;

import org.json.JSONException;
import org.json.JSONObject;

public class ChangePasswordPresenter implements ChangePasswordController {

    /**
     * Used here only through validate(label, value) calls on the encrypted request and the
     * decrypted failure text.
     */
    InputValidator logger = new InputValidator();

    ChangePasswordView view;

    public ChangePasswordPresenter(ChangePasswordView view) {
        this.view = view;
    }

    @Override
    public void submitChange() {
        // Fields are trimmed first, so input made only of spaces counts as empty. The checks run
        // in order (old, new, confirm) and stop at the first failure, so each call fires at most
        // one view callback.
        if(view.getOldPin().trim().isEmpty() || view.getOldPin().trim().length() <= 0) {
            view.onOldPinEmpty();
            return;
        }

        if(view.getNewPin().trim().isEmpty() || view.getNewPin().trim().length() <= 0) {
            view.onNewPinEmpty();
            return;
        }

        if(view.getConfirmPin().trim().isEmpty() || view.getConfirmPin().trim().length() <= 0) {
            view.onConfirmPinEmpty();
            return;
        }

        // The comparison uses trimmed values, so "1234 " matches "1234". On a mismatch the alert
        // is shown and onValidated is never reached.
        if(!view.getConfirmPin().trim().equals(view.getNewPin().trim())) {
            view.errorAlert("New and confirmation passwords should be same");
            return;
        }

        view.onValidated();
    }

    @Override
    public void requestPinReset(String mobileNo) {
        // Builds {"MobileNumber": mobileNo}, encrypts it and passes the result to validate.
        // Exceptions are only printed and are not reported to the view.
        KeyDataEncryptor keyGen = new KeyDataEncryptor();

        String keydata = keyGen.buildKeyData();

        AesCipher cipher = new AesCipher();

        JSONObject requestData = new JSONObject();

        try {
            requestData.put("MobileNumber", mobileNo);
            String encrypted = cipher.encrypt(requestData.toString());
            logger.validate("encrypted String", encrypted);
        } catch (JSONException e) {
            e.printStackTrace();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void showProgress() {
        view.showPDialog();
    }

    @Override
    public void onChangeSuccess(String data) {
        AesCipher cipher = new AesCipher();
        // Because message starts empty, a decrypt failure shows an empty error alert. If
        // successAlert throws after decrypting, the decrypted text is shown as an error instead.
        String message = "";
        try {
            Gson gson = new Gson();
            message = cipher.decrypt(data);
            view.successAlert(message);
        } catch (Exception e) {
            view.errorAlert(message);
        }
    }

    @Override
    public void onChangeFailure(String errorMessage) {
        AesCipher cipher = new AesCipher();
        // As in onChangeSuccess, a decrypt failure leaves message empty, so the error alert shows
        // an empty string.
        String message = "";
        try {
            message = cipher.decrypt(errorMessage);
            logger.validate("ChangePasswordFailureResponse", message);
            view.errorAlert(message);
        } catch (Exception e) {
            view.errorAlert(message);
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

    @Override
    public void openLogin() {
        view.openLogin();
    }

    @Override
    public void changePassword() {
        // Sends the raw, untrimmed field text as OldPassword and Password. Nothing here checks the
        // fields or the confirm value, so validation is left to the caller.
        KeyDataEncryptor keyGen = new KeyDataEncryptor();

        String keydata = keyGen.buildKeyData();

        AesCipher cipher = new AesCipher();

        JSONObject requestData = new JSONObject();

        try {
            requestData.put("OldPassword", view.getOldPin());
            requestData.put("Password", view.getNewPin());
            String encrypted = cipher.encrypt(requestData.toString());

            logger.validate("encrypted String", encrypted);

            // An empty cipher result skips both the request and the progress dialog.
            if(!encrypted.equals("")) {
                ActionDispatcher dispatcher = new ActionDispatcher();
                dispatcher.changePasswordScreen = this;
                dispatcher.sendRequest(encrypted, keydata, "ChangePassword");

                // Progress is shown after the request is handed off. It is hidden later only
                // through dismissPDialog.
                showProgress();
            }
        } catch (JSONException e) {
            e.printStackTrace();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void changePin() {
        // Uses the same payload keys as changePassword, but sends the ChangePin action and shows
        // no progress dialog.
        KeyDataEncryptor keyGen = new KeyDataEncryptor();

        String keydata = keyGen.buildKeyData();

        AesCipher cipher = new AesCipher();

        JSONObject requestData = new JSONObject();

        try {
            requestData.put("OldPassword", view.getOldPin());
            requestData.put("Password", view.getNewPin());
            String encrypted = cipher.encrypt(requestData.toString());

            logger.validate("encrypted String", encrypted);

            if(!encrypted.equals("")) {
                ActionDispatcher dispatcher = new ActionDispatcher();
                dispatcher.changePasswordScreen = this;
                dispatcher.sendRequest(encrypted, keydata, "ChangePin");
            }
        } catch (JSONException e) {
            e.printStackTrace();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
