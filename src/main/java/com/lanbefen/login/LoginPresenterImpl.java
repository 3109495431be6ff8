/*
 * Validates login input read through LoginView, builds JSON requests, encrypts them with AesCipher
 * and sends them through an ActionDispatcher whose loginScreen is this presenter. Replies are
 * decrypted and their text decides which view callback fires. Login runs in two steps:
 * attemptLogin stores the username, and verifyOtp reuses it when the server asks for a one-time
 * code. Forgot-password goes from validateForgotPassword to the view's confirmation dialog and
 * then to sendForgotPasswordRequest. Error paths go through errorAlert, which hides progress
 * before showing the message.
 */
package com.lanbefen.login;

import com.google.gson.Gson;

import com.lanbefen.api.ActionDispatcher;
import com.lanbefen.crypto.AesCipher;
import com.lanbefen.model.UserDetails;
import com.lanbefen.validation.InputValidator;
import com.lanbefen.userContent.ErrorMessages;
import com.lanbefen.userContent.SessionData;

import java.util.ArrayList;

import org.json.JSONObject;

public class LoginPresenterImpl implements LoginPresenter {

    LoginView view;
    InputValidator logger = new InputValidator();
    /**
     * Set by attemptLogin; verifyOtp sends this username, so an OTP check needs an earlier login
     * attempt on the same presenter.
     */
    String username, password;

    public LoginPresenterImpl(LoginView loginView) {
        view = loginView;
    }

    @Override
    public void attemptLogin() {


        username = view.getUsername().trim();
        password = view.getPassword().trim();
        // Username is checked before password, so when both are empty only the username error
        // shows.
        if (username.isEmpty()) {
            view.showUsernameError();
            return;
        } else if (password.isEmpty()) {
            view.showPasswordError();
            return;
        }
        // The trimmed values are used only for the empty checks; the request carries the untrimmed
        // view.getPassword(), so leading or trailing spaces are sent as typed.
        sendLoginRequest(username, view.getPassword(), SessionData.ipAddress, view.getUserType());
    }

    @Override
    public void validateForgotPassword(){
        // The trimmed length must be exactly ten: an 11-character entry shows the mobile error and
        // a 10-character one opens the confirmation dialog; the characters themselves are not
        // checked.
        if (view.getMobileNo().trim().isEmpty() || view.getMobileNo().trim().length() != 10) {
            view.showMobileError();
        } else {
            view.showResetPasswordDialog();
        }
    }

    @Override
    public void verifyOtp(String otp) {

        AesCipher cipher = new AesCipher();
        JSONObject object = new JSONObject();
        try {
            object.put("UserName", username);
            object.put("Password", view.getPassword());
            object.put("IpAddress", SessionData.ipAddress);
            object.put("OTP", otp);
            object.put("UserID", SessionData.userId);
            object.put("AndroidVersion", SessionData.appVersion);
            String jsonString = object.toString();
            logger.validate("jsonrequest", jsonString);
            String encrypted = cipher.encrypt(jsonString);
            logger.validate("encrypted String", encrypted);

            if (encrypted != null && !encrypted.equals("")) {
                ActionDispatcher dispatcher = new ActionDispatcher();
                dispatcher.loginScreen = this;
                dispatcher.sendRequest(encrypted, "", "LoginWithOTP");
                showProgress();
            }

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void showSuccessMessage(String successMessage) {
        view.successAlert(successMessage);
    }

    @Override
    public void hideProgress() {
        view.dismissPDialog();
    }

    @Override
    public void handleLoginResponse(String response) {

        AesCipher cipher = new AesCipher();
        Gson gson;
        try {
            String masterDecrypted = cipher.decrypt(response);
            if (masterDecrypted.contains("OTP send on registered mobile number")) {
                view.showOtpDialog();
            } else if (masterDecrypted.equalsIgnoreCase("Invalid User")) {
                errorAlert(masterDecrypted);
            } else if (masterDecrypted.equalsIgnoreCase("Invalid data")) {
                // Invalid data is reported to the user as an OTP problem.
                errorAlert("Invalid OTP.");
            } else {
                gson = new Gson();
                ArrayList<UserDetails> userDetails = new ArrayList<>();
                logger.validate("DecryptedS body", masterDecrypted);
                // The anonymous TypeToken subclass keeps the ArrayList<UserDetails> element type,
                // which Gson needs to build UserDetails objects instead of generic maps.
                userDetails = gson.fromJson(masterDecrypted, new com.google.gson.reflect.TypeToken<ArrayList<UserDetails>>() {
                }.getType());
                notifyLoginSuccess(userDetails);
            }
        } catch (Exception e) {
            e.printStackTrace();
            errorAlert(ErrorMessages.msgWrongResponse);
        }
    }

    @Override
    public void sendForgotPasswordRequest() {
        AesCipher cipher = new AesCipher();
        JSONObject object = new JSONObject();
        try {
            object.put("MobileNo", view.getMobileNo());
            String jsonString = object.toString();
            String encrypted = cipher.encrypt(jsonString);
            logger.validate("encrypted String", encrypted);
            if (encrypted != null && !encrypted.equals("")) {
                ActionDispatcher dispatcher = new ActionDispatcher();
                dispatcher.loginScreen = this;
                dispatcher.sendRequest(encrypted, "", "ForgotPassword");
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void handleForgotPasswordResponse(String forgotPasswordResponse) {
        hideProgress();
        AesCipher cipher = new AesCipher();
        try {
            String masterDecrypted = cipher.decrypt(forgotPasswordResponse);
            logger.validate("forgotPasswordResponseDe", masterDecrypted);
            showSuccessMessage(masterDecrypted);
        } catch (Exception e) {
            e.printStackTrace();

        }
    }

    @Override
    public void onLoginFailure(String message) {

        logger.validate("Login FDetails1", message);
        try {
            errorAlert(message);
        }
        catch (Exception e){
            e.printStackTrace();
        }
    }

    @Override
    public void errorAlert(String message) {
        hideProgress();
        view.errorAlert(message);
    }

    @Override
    public void handleAppVersionResponse(String body) {
        AesCipher cipher = new AesCipher();
        try {
            String masterDecrypted = cipher.decrypt(body);
            if (masterDecrypted.toLowerCase().contains("Please update android version".toLowerCase())){
                view.showUpdateDialog();
            }else {
                errorAlert(masterDecrypted);
            }
        } catch (Exception e) {
            e.printStackTrace();

        }
    }

    public void notifyLoginSuccess(ArrayList<UserDetails> userDetails) {
        view.onLoginSuccess(userDetails);
    }

    public void showProgress() {
        view.showProgressDialog();
    }

    /**
     * Returns true only when a non-empty encrypted body was handed to the dispatcher and progress
     * was shown. False covers a null or empty encryption result and any exception from building
     * the JSON or encrypting it.
     */
    public boolean sendLoginRequest(String userName, String password, String ipAddress, String userType) {
        AesCipher cipher = new AesCipher();
        JSONObject object = new JSONObject();
        try {
            object.put("UserName", userName);
            object.put("Password", password);
            object.put("IpAddress", ipAddress);
            object.put("UserType", userType);
            // AndroidToken comes from SessionData.firebaseToken as it stands when the request is
            // built.
            object.put("AndroidToken", SessionData.firebaseToken);
            object.put("AndroidVersion", SessionData.appVersion);
            String jsonString = object.toString();
            logger.validate("jsonrequest", jsonString);
            String encrypted = cipher.encrypt(jsonString);
            logger.validate("encrypted String", encrypted);

            if (encrypted != null && !encrypted.equals("")) {
                ActionDispatcher dispatcher = new ActionDispatcher();
                dispatcher.loginScreen = this;
                dispatcher.sendRequest(encrypted, "", "Login");
                showProgress();
                return true;
            }

        } catch (Exception e) {
            e.printStackTrace();
        }
        return false;
    }


}
