/*
 * Mediates between SenderDetailsView and the network loaders. It reads input from the view, builds
 * a JSON request and encrypts it with AesCipher, alongside key data from KeyDataEncryptor. It then
 * hands the request to a newly created loader that has this presenter as its callback. Replies
 * come in through the SenderDetailsCallback, OtpCallback and AccountCallback methods it
 * implements, where each body is decrypted and turned into a view call. No request state is kept
 * between calls; the only stored state is the view set in the constructor.
 */
package com.lanbefen.moneyTransfer.getSenderDetails;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.lanbefen.crypto.AesCipher;
import com.lanbefen.crypto.KeyDataEncryptor;
import com.lanbefen.transfer.api.AccountCallback;
import com.lanbefen.transfer.api.MoneyTransferPresenter;
import com.lanbefen.transfer.api.OtpCallback;
import com.lanbefen.transfer.model.BeneficiaryDetails;
import com.lanbefen.transfer.model.MessageResponse;
import com.lanbefen.validation.InputValidator;

import java.util.ArrayList;

import org.json.JSONException;
import org.json.JSONObject;

public class SenderDetailsPresenter implements ISenderDetailsPresenter, SenderDetailsCallback, OtpCallback, AccountCallback {

    SenderDetailsView view;
    InputValidator logger = new InputValidator();

    public SenderDetailsPresenter(SenderDetailsView view) {
        this.view = view;
    }

    /**
     * A trimmed number under 10 characters, empty included, shows the field error; 10 or more goes
     * to the view, which checks the network before calling lookupSender.
     */
    @Override
    public void validateSenderNumber() {
        if (view.getSenderNumber().isEmpty() || view.getSenderNumber().length() < 10) {
            view.showSenderNumberError();
        } else {
            view.requestSenderDetails();
        }
    }

    /**
     * Sends {"MobileNo": number} encrypted, and an empty cipher text sends nothing. A new loader
     * is made on each call and given this presenter as its callback field.
     */
    @Override
    public void lookupSender() {
        String keyData = new KeyDataEncryptor().buildKeyData();
        AesCipher aesCipher = new AesCipher();
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("MobileNo",view.getSenderNumber());
            String request = jsonObject.toString();
            logger.validate("request", request);
            String encryptedString = aesCipher.encrypt(request);
            logger.validate("encrypted String", encryptedString);
            if (!encryptedString.equals("")) {
                com.lanbefen.transfer.api.SenderDetailsPresenter loader = new com.lanbefen.transfer.api.SenderDetailsPresenter();
                loader.callback = this;
                loader.loadSenderDetails(encryptedString, keyData);
            }
        } catch (JSONException e) {
            e.printStackTrace();
        } catch (Exception ee) {
            ee.printStackTrace();
        }
    }

    /**
     * A decrypted reply containing "No Sender Found" opens the add-sender screen. Otherwise the
     * list is parsed and the loop keeps only the last beneficiary's id: ids [12, 0] give "0" and
     * open add-beneficiary, while [0, 12] give "12" and show the list. An empty list leaves the id
     * empty and is shown as a list.
     */
    @Override
    public void handleSenderDetailsResponse(String response) {
        AesCipher aesCipher = new AesCipher();
        try {
            String responseStr = aesCipher.decrypt(response);
            logger.validate("senderDetailsResponse",responseStr);
            if (!responseStr.contains("No Sender Found")) {
                ArrayList<BeneficiaryDetails> result = new Gson().fromJson(responseStr, new TypeToken<ArrayList<BeneficiaryDetails>>() {
                }.getType());
                String beneId = "";
                for (BeneficiaryDetails details : result) {
                    beneId = String.valueOf(details.getBeneficiaryId());
                }
                if (beneId.equals("0")) {
                    view.openAddBeneficiary();
                } else {
                    view.showBeneficiaryList(result);
                }
            } else {
                view.openAddSender();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Only decrypts the body and passes it to logger.validate; the view is not called.
     */
    @Override
    public void handleSenderDetailsFailure(String response) {
        AesCipher aesCipher = new AesCipher();
        try {
            String responseStr = aesCipher.decrypt(response);
            logger.validate("senderDetailsFailResponse",responseStr);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void errorAlert(String msg) {
        logger.validate("errorAlert", msg);
        view.showMessage(msg);
    }

    @Override
    public void showError(String message) {
        view.showMessage(message);
    }

    /**
     * Hands the already encrypted request to a new MoneyTransferPresenter whose accountCallback is
     * this presenter.
     */
    @Override
    public void updateVerifyFlag(String request, String keyData) {
        MoneyTransferPresenter moneyTransferPresenter = new MoneyTransferPresenter();
        moneyTransferPresenter.accountCallback = this;
        moneyTransferPresenter.updateVerifyFlag(request, keyData);
    }

    /**
     * Builds JSON with the keys MobileNo, Otp, Actiontype, SenderID and BeneficiaryID, encrypts
     * it, and sends it through a new MoneyTransferPresenter whose otpCallback is this presenter;
     * an empty cipher text sends nothing.
     */
    @Override
    public void verifyOtp(String mobileNo,String otp, String senderId,String benifId,String actionType) {
        String keyData = new KeyDataEncryptor().buildKeyData();
        AesCipher aesCipher = new AesCipher();
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("MobileNo",mobileNo);
            jsonObject.put("Otp",otp);
            jsonObject.put("Actiontype",actionType);
            jsonObject.put("SenderID",senderId);
            jsonObject.put("BeneficiaryID",benifId);
            String request = jsonObject.toString();
            String encryptedString = aesCipher.encrypt(request);
            if (!encryptedString.equals("")) {
                MoneyTransferPresenter presenter = new MoneyTransferPresenter();
                presenter.otpCallback = this;
                presenter.verifyOtp(encryptedString, keyData);
            }
        } catch (JSONException e) {
            e.printStackTrace();
        } catch (Exception ee) {
            ee.printStackTrace();
        }
    }

    /**
     * The decrypted text only goes to logger.validate, so any reply that decrypts counts as
     * verified and refreshes the view.
     */
    @Override
    public void showSuccess(String response) {
        AesCipher aesCipher = new AesCipher();
        try {
            String responseStr = aesCipher.decrypt(response);
            logger.validate("updateVerifyFlagResponse",responseStr);
            view.onAccountVerified();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Shows the decrypted failure text to the user as it is.
     */
    @Override
    public void showFailure(String response) {
        AesCipher aesCipher = new AesCipher();
        try {
            String responseStr = aesCipher.decrypt(response);
            logger.validate("updateVerifyFailResponse",responseStr);
            view.showMessage(responseStr);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Only a message of exactly "Not Verified" counts as failure; any other message, such as
     * "Deleted", is taken as a finished delete. A missing message throws, is printed, and the view
     * is not called.
     */
    @Override
    public void showOtpResponse(String response) {
        AesCipher aesCipher = new AesCipher();
        try {
            String responseStr = aesCipher.decrypt(response);
            logger.validate("getVerifyOTPResponse",responseStr);
            MessageResponse addResponse = new Gson().fromJson(responseStr,new TypeToken<MessageResponse>(){}.getType());
            if (!addResponse.getMessage().equals("Not Verified")) {
                view.onBeneficiaryDeleted();
            } else {
                showError("Not Verified");
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void showOtpFailure(String response) {
        AesCipher aesCipher = new AesCipher();
        try {
            String responseStr = aesCipher.decrypt(response);
            logger.validate("getVerifyOTPFailResponse",responseStr);
            showError(responseStr);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
