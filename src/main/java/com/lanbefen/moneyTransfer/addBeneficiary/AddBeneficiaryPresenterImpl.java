/*
 * Drives the add-beneficiary screen: it reads form values from the view, checks required fields,
 * and turns each action into a JSON body that is encrypted with AesCipher. Each body is sent with
 * freshly built key data through a new BeneficiaryPresenter or MoneyTransferPresenter, whose
 * callback field is pointed back at this object. Encrypted replies come back to the show methods,
 * which decrypt them, parse them with Gson or org.json, and pass results or errors to the view.
 * Apart from the view and the logger field, nothing is kept between calls; each request builds its
 * own key data and presenter object.
 */
package com.lanbefen.moneyTransfer.addBeneficiary;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.lanbefen.crypto.AesCipher;
import com.lanbefen.crypto.KeyDataEncryptor;
import com.lanbefen.data.moneytransfer.model.AddSenderBeneficiaryResponse;
import com.lanbefen.transfer.model.BankDetails;
import com.lanbefen.data.moneytransfer.model.VerifyOtpResponse;
import com.lanbefen.validation.InputValidator;
import com.lanbefen.model.Bank;
import com.lanbefen.transfer.api.BankDetailsCallback;
import com.lanbefen.transfer.api.BeneficiaryCallback;
import com.lanbefen.transfer.api.BeneficiaryPresenter;
import com.lanbefen.transfer.api.MoneyTransferPresenter;
import com.lanbefen.transfer.api.OtpCallback;
import com.lanbefen.userContent.ErrorMessages;

import java.util.ArrayList;

import org.json.JSONException;
import org.json.JSONObject;

public class AddBeneficiaryPresenterImpl implements AddBeneficiaryPresenter, BeneficiaryCallback, BankDetailsCallback,
        OtpCallback {

    /**
     * Set once by the constructor. The request builders that need form values read them from here,
     * and the response handlers report their results through it.
     */
    AddBeneficiaryView view;

    /**
     * Every decrypted response, and most plain request bodies, are passed to validate with a tag
     * string before they are used.
     */
    InputValidator logger = new InputValidator();

    public AddBeneficiaryPresenterImpl(AddBeneficiaryView view) {
        this.view = view;
    }

    /**
     * Returns false and asks the view to flag the sender name when it is empty. A null name would
     * throw NullPointerException out of the caller, since nothing here catches it.
     */
    private boolean checkSenderName() {

        if (view.getSenderName().length() <= 0) {
            view.showSenderNameRequired();
            return false;
        }

        return true;
    }

    /**
     * Builds the registration body from the form, with BeneficiaryType fixed to IMPS and
     * AccountType fixed to Savings, and sends it through registerBeneficiary.
     */
    @Override
    public void addBeneficiary() {

        KeyDataEncryptor keyDataEncryptor = new KeyDataEncryptor();
        // Fresh key data is built for each request and travels beside the encrypted body, not
        // inside it.
        String keyData = keyDataEncryptor.buildKeyData();
        AesCipher aesCipher = new AesCipher();
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("Name", view.getSenderName());
            jsonObject.put("MobileNo", view.getMobileNo());
            jsonObject.put("BeneficiaryName", view.getBeneficiaryName());
            jsonObject.put("BeneficiaryType", "IMPS");
            jsonObject.put("AccountNo", view.getAccountNumber());
            jsonObject.put("AccountType", "Savings");
            jsonObject.put("IFSC", view.getIfsc());
            jsonObject.put("BankName", view.getBankName());

            String request = jsonObject.toString();
            logger.validate("request", request);
            String encryptedString = aesCipher.encrypt(request);
            // When encrypt returns an empty string, no request is sent and the view is not told.
            if (!encryptedString.equals("")) {
                BeneficiaryPresenter beneficiaryPresenter = new BeneficiaryPresenter();
                // The callback must be set before the call so the response reaches this
                // presenter.
                beneficiaryPresenter.callback = this;
                beneficiaryPresenter.registerBeneficiary(encryptedString, keyData);

            }
        }
        catch (JSONException e) {
            e.printStackTrace();
        }
        catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void showError(String errorMsg) {
        view.showError(errorMsg);
    }

    @Override
    public void onOtpRequested(String mobileNo, String name, String txnID) {
    }

    /**
     * Unlike the other request builders, this one reads nothing from the view. The five arguments
     * go into the body under the keys below, and the request goes through
     * MoneyTransferPresenter.verifyOtp rather than BeneficiaryPresenter.
     */
    @Override
    public void verifyBeneficiaryOtp(String mobileNo, String otp, String senderId, String beneficiaryId, String actionType) {

        KeyDataEncryptor keyDataEncryptor = new KeyDataEncryptor();
        String keyData = keyDataEncryptor.buildKeyData();
        AesCipher aesCipher = new AesCipher();
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("MobileNo", mobileNo);
            jsonObject.put("Otp", otp);
            jsonObject.put("Actiontype", actionType);
            jsonObject.put("SenderID", senderId);
            jsonObject.put("BeneficiaryID", beneficiaryId);
            String request = jsonObject.toString();
            String encryptedString = aesCipher.encrypt(request);
            if (!encryptedString.equals("")) {
                MoneyTransferPresenter moneyTransferPresenter = new MoneyTransferPresenter();
                moneyTransferPresenter.otpCallback = this;
                moneyTransferPresenter.verifyOtp(encryptedString, keyData);
            }
        }
        catch (JSONException e) {
            e.printStackTrace();
        }
        catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * The sender name is checked first and ends the method if it is empty. So with both the sender
     * name and the beneficiary name empty, only the sender prompt appears; otherwise
     * validateAccountFields decides whether proceedToAdd runs.
     */
    @Override
    public void submitIfValid() {

        if (!checkSenderName()) {
            return;
        }
        if (validateAccountFields()) {
            view.proceedToAdd();
        }

    }

    /**
     * Expects the decrypted text to be a JSON array of Bank objects. If decryption or parsing
     * throws, the exception is caught and the view receives nothing.
     */
    @Override
    public void showBanks(String encryptedString) {

        AesCipher aesCipher = new AesCipher();
        try {
            String response = aesCipher.decrypt(encryptedString);
            logger.validate("getBanksNames", response);
            Gson gson = new Gson();
            ArrayList<Bank> banks = gson.fromJson(response, new TypeToken<ArrayList<Bank>>() {
                    }
                    .getType());
            view.showBanksList(banks);
        }
        catch (Exception e) {
        }
    }

    /**
     * Sends the same form fields as addBeneficiary, except that the sender's name goes under
     * SenderName instead of Name, and the request goes to registerSender.
     */
    @Override
    public void addBeneficiaryWithSender() {

        KeyDataEncryptor keyDataEncryptor = new KeyDataEncryptor();
        String keyData = keyDataEncryptor.buildKeyData();
        AesCipher aesCipher = new AesCipher();
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("SenderName", view.getSenderName());
            jsonObject.put("MobileNo", view.getMobileNo());
            jsonObject.put("BeneficiaryName", view.getBeneficiaryName());
            jsonObject.put("BeneficiaryType", "IMPS");
            jsonObject.put("AccountNo", view.getAccountNumber());
            jsonObject.put("AccountType", "Savings");
            jsonObject.put("IFSC", view.getIfsc());
            jsonObject.put("BankName", view.getBankName());

            String request = jsonObject.toString();
            logger.validate("request", request);
            String encryptedString = aesCipher.encrypt(request);
            if (!encryptedString.equals("")) {
                BeneficiaryPresenter beneficiaryPresenter = new BeneficiaryPresenter();
                beneficiaryPresenter.callback = this;
                beneficiaryPresenter.registerSender(encryptedString, keyData);
            }
        }
        catch (JSONException e) {
            e.printStackTrace();
        }
        catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Only a status exactly equal to Verified, case included, calls onOtpVerified, and any other
     * status shows the generic error. A null status throws inside the try, so nothing is shown.
     */
    @Override
    public void showOtpResponse(String encryptedString) {

        AesCipher aesCipher = new AesCipher();
        try {
            String response = aesCipher.decrypt(encryptedString);
            logger.validate("getVerifyOTPResponse", response);

            Gson gson = new Gson();
            VerifyOtpResponse verifyOtpResp = gson.fromJson(response, new TypeToken<VerifyOtpResponse>() {
                }
                    .getType());
            if (verifyOtpResp.getStatus().equals("Verified")) {
                view.onOtpVerified();
            }
            else {
                showError(ErrorMessages.msgGenericError);
            }

        }
        catch (Exception e) {
        }
    }

    /**
     * Sends no encrypted body, only fresh key data, and the result is delivered through the
     * bankDetailsCallback that is set to this presenter.
     */
    @Override
    public void fetchBankList() {
        KeyDataEncryptor keyDataEncryptor = new KeyDataEncryptor();
        String keyData = keyDataEncryptor.buildKeyData();
        MoneyTransferPresenter moneyTransferPresenter = new MoneyTransferPresenter();
        moneyTransferPresenter.bankDetailsCallback = this;
        moneyTransferPresenter.loadBanks(keyData);
    }

    /**
     * The decrypted object must carry a Response equal to SUCCESS. Its BankBranchDetails string is
     * then parsed again by Gson as a list of BankDetails. Any other status is dropped without a
     * message, and a missing key throws inside the try.
     */
    @Override
    public void showBankDetails(String encryptedString) {
        AesCipher aesCipher = new AesCipher();
        try {
            String response = aesCipher.decrypt(encryptedString);
            logger.validate("getBanksDetails", response);
            JSONObject jsonObject = new JSONObject(response);
            String bankDetails = jsonObject.getString("BankBranchDetails");
            String status = jsonObject.getString("Response");
            if (status.equals("SUCCESS")) {
                Gson gson = new Gson();
                ArrayList<BankDetails> branches = gson.fromJson
                        (bankDetails, new TypeToken<ArrayList<BankDetails>>() {
                        }
                                .getType());
                view.showBankBranches(branches);
            }
        }
        catch (Exception e) {

        }
    }

    /**
     * Same as submitIfValid but without the sender-name check, so only the beneficiary name and
     * account number gate proceedToAdd.
     */
    @Override
    public void proceedIfValid() {
        if (validateAccountFields()) {
            view.proceedToAdd();
        }
    }

    /**
     * The failure payload is decrypted and its text is shown unchanged as the error message.
     */
    @Override
    public void showBankDetailsFailure(String error) {

        AesCipher aesCipher = new AesCipher();
        try {
            String response = aesCipher.decrypt(error);
            logger.validate("getBanksDetailsFail", response);
            showError(response);

        }
        catch (Exception e) {
        }
    }

    /**
     * Sends only the IFSC from the view. The code is not checked here, so an empty value is still
     * encrypted and sent.
     */
    @Override
    public void fetchBankByIfsc() {

        KeyDataEncryptor keyDataEncryptor = new KeyDataEncryptor();
        String keyData = keyDataEncryptor.buildKeyData();
        AesCipher aesCipher = new AesCipher();
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("IFSC", view.getIfsc());
            String request = jsonObject.toString();
            logger.validate("request", request);
            String encryptedString = aesCipher.encrypt(request);
            logger.validate("encrypted String", encryptedString);
            if (!encryptedString.equals("")) {
                MoneyTransferPresenter moneyTransferPresenter = new MoneyTransferPresenter();
                moneyTransferPresenter.bankDetailsCallback = this;
                moneyTransferPresenter.loadBankByIfsc(encryptedString, keyData);
            }
        }
        catch (JSONException e) {
            e.printStackTrace();
        }
        catch (Exception e) {
            e.printStackTrace();
        }

    }

    /**
     * The decrypted failure text goes straight to the view. If decryption throws, no error reaches
     * the screen.
     */
    @Override
    public void showRegistrationFailure(String encryptedString) {

        AesCipher aesCipher = new AesCipher();
        try {
            String response = aesCipher.decrypt(encryptedString);
            logger.validate("addSenderBenifFailResponse", response);
            view.showError(response);
        }
        catch (Exception e) {
        }
    }

    /**
     * Handled the same way as the registration failure: the decrypted text is shown as-is, and a
     * decryption exception is swallowed.
     */
    @Override
    public void showOtpFailure(String encryptedString) {

        AesCipher aesCipher = new AesCipher();
        try {
            String response = aesCipher.decrypt(encryptedString);
            logger.validate("getVerifyOTPFailResponse", response);

            view.showError(response);

        }
        catch (Exception e) {
        }
    }

    /**
     * Checks the beneficiary name, then the account number, and stops at the first empty one, so
     * each call shows at most one prompt. IFSC and bank name are not checked, and both
     * submitIfValid and proceedIfValid reuse this method.
     */
    public boolean validateAccountFields() {
        if (view.getBeneficiaryName().isEmpty()) {
            view.showBeneficiaryNameRequired();
            return false;
        }
        if (view.getAccountNumber().isEmpty()) {
            view.showAccountNumberRequired();
            return false;
        }

        return true;
    }


    /**
     * A SUCCESS status hands the whole parsed response to onAddSenderSuccess. Any other status
     * shows msgWrongResponse, whereas the OTP handler uses msgGenericError for its negative case.
     */
    @Override
    public void showRegistrationSuccess(String encryptedString) {
        AesCipher aesCipher = new AesCipher();
        try {
            String response = aesCipher.decrypt(encryptedString);
            logger.validate("addSenderBenifResponse", response);

            Gson gson = new Gson();
            AddSenderBeneficiaryResponse addBenifResp = gson.fromJson(response, new TypeToken<AddSenderBeneficiaryResponse>() {
                    }
                            .getType());
            if (addBenifResp.getStatus().equals("SUCCESS")) {
                view.onAddSenderSuccess(addBenifResp);
            }
            else {
                view.showError(ErrorMessages.msgWrongResponse);
            }

        }
        catch (Exception e) {
        }
    }

}
