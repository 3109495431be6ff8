/*
 * Turns TransferView values into JSON requests, encrypts them with AesCipher and sends them with
 * freshly built key data. Transfers go through MoneyTransferPresenter and IFSC lookups through
 * DataFetcher, with this object registered as the callback each time. Transfer replies are
 * decrypted and shown via showTransferMessage or showTransferError, and a successful lookup reply
 * is decrypted and passed to setIfscFound. No state is kept between calls besides view and logger.
 */
package com.lanbefen.moneyTransfer.transfer;

import com.lanbefen.api.DataFetcher;
import com.lanbefen.api.ResponseListener;
import com.lanbefen.transfer.api.MoneyTransferPresenter;
import com.lanbefen.transfer.api.TransferCallback;
import com.lanbefen.crypto.AesCipher;
import com.lanbefen.crypto.KeyDataEncryptor;
import com.lanbefen.userContent.ErrorMessages;
import com.lanbefen.userContent.SessionData;
import com.lanbefen.validation.InputValidator;

import org.json.JSONException;
import org.json.JSONObject;

public class TransferPresenterImpl implements TransferPresenter, TransferCallback, ResponseListener {
    InputValidator logger;
    TransferView view;

    public TransferPresenterImpl(TransferView view) {
        logger = new InputValidator();
        this.view = view;
    }

    @Override
    public void submitTransfer() {
        // Key data is built per request and sent alongside the encrypted body.
        KeyDataEncryptor keyDataEncryptor = new KeyDataEncryptor();
        String keyData = keyDataEncryptor.buildKeyData();
        AesCipher aesCipher = new AesCipher();
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("BeneficiaryID", view.getBenifId());
            jsonObject.put("BeneficiaryName", view.getBenifName());
            jsonObject.put("Mobile", view.getSenderNumber());
            jsonObject.put("AccountNo", view.getAccountNo());
            jsonObject.put("BankName", view.getBankName());
            jsonObject.put("IFSCCode", view.getIfsc());
            // Amount goes as the trimmed text from the field, not as a number.
            jsonObject.put("Amount", view.getAmount());
            jsonObject.put("TransferType", view.getTransferType());
            jsonObject.put("AccountType", "Savings");
            // The "IPAddress" key carries the user id (SessionData.userId).
            jsonObject.put("IPAddress", SessionData.userId);
            String request = jsonObject.toString();
            logger.validate("request", request);
            String encrypt = aesCipher.encrypt(request);
            logger.validate("encrypted String", encrypt);
            // An empty cipher result sends nothing; neither that nor a thrown exception reaches
            // the view, and exceptions are only printed.
            if (!encrypt.equals("")) {
                MoneyTransferPresenter transferPresenter = new MoneyTransferPresenter();
                // The callback is set before transferMoney so the replies reach this object.
                transferPresenter.transferCallback = this;
                transferPresenter.transferMoney(encrypt, keyData);
            }

        } catch (JSONException e) {
            e.printStackTrace();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void showError(String error) {
        // The error text is shown unchanged, without decryption.
        view.showTransferError(error);
    }

    /**
     * Decrypted failure text is shown to the user as-is. If decryption throws, msgWrongResponse is
     * shown instead.
     */
    @Override
    public void showFailure(String response) {
        AesCipher cipher = new AesCipher();
        try {
            String decrypt = cipher.decrypt(response);
            logger.validate("getTransferresponseFail", decrypt);
            view.showTransferError(decrypt);
        } catch (Exception e) {
            view.showTransferError(ErrorMessages.msgWrongResponse);
        }
    }

    @Override
    public void onSuccess(String response) {
        AesCipher cipher = new AesCipher();
        try {
            String decrypt = cipher.decrypt(response);
            logger.validate("ifscResponse", decrypt);
            // The view compares the decrypted text to Found; a decryption failure or a throw from
            // setIfscFound is swallowed, leaving ifscFound unchanged.
            view.setIfscFound(decrypt);
        } catch (Exception e) {
        }
    }

    @Override
    public void onFailure(String response) {
        AesCipher cipher = new AesCipher();
        try {
            // A failed lookup is only decrypted and logged; the view is not told, so ifscFound
            // keeps its previous value.
            String decrypt = cipher.decrypt(response);
            logger.validate("ifscFailResponse", decrypt);
        } catch (Exception e) {
        }
    }

    /**
     * Decrypted success text is shown to the user. If decryption throws, msgWrongResponse is shown
     * instead.
     */
    @Override
    public void showSuccess(String response) {
        AesCipher cipher = new AesCipher();
        try {
            String decrypt = cipher.decrypt(response);
            logger.validate("getTransferresponse", decrypt);
            view.showTransferMessage(decrypt);
        } catch (Exception e) {
            view.showTransferError(ErrorMessages.msgWrongResponse);
        }
    }

    @Override
    public void lookupIfsc(String ifsc) {
        KeyDataEncryptor keyDataEncryptor = new KeyDataEncryptor();
        String keyData = keyDataEncryptor.buildKeyData();
        AesCipher aesCipher = new AesCipher();
        JSONObject jsonObject = new JSONObject();
        try {
            // The lookup body carries only the code; key data and encryption follow the same path
            // as submitTransfer.
            jsonObject.put("IFSCCode", ifsc);
            String request = jsonObject.toString();
            logger.validate("request", request);
            String encrypt = aesCipher.encrypt(request);
            logger.validate("encrypted String", encrypt);
            if (!encrypt.equals("")) {
                DataFetcher fetcher = new DataFetcher();
                fetcher.listener = this;
                fetcher.fetchResponse(encrypt, keyData);
            }
        } catch (JSONException e) {
            e.printStackTrace();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
