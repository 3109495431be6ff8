/*
 * Runs the UPI payment flow between a PaymentView and PaymentApiClient. initiatePayment checks the
 * amount, builds a JSON body with balance type and amount, encrypts it with AesCipher and sends it
 * with fresh key data; updateTransaction does the same with an order id to fetch the payment
 * status. Each send sets this presenter as the client's paymentCallback and then shows the
 * progress dialog. The four reply handlers hide the dialog and decrypt their payload; the
 * init-success one parses it for the view, the other three show the decrypted text as an alert.
 */
package com.lanbefen.openUPI;

import com.google.gson.Gson;

import com.lanbefen.crypto.AesCipher;
import com.lanbefen.crypto.KeyDataEncryptor;
import com.lanbefen.validation.InputValidator;
import com.lanbefen.openUPI.api.PaymentApiClient;
import com.lanbefen.openUPI.json.PaymentInitResponse;

import org.json.JSONException;
import org.json.JSONObject;

public class UpiPaymentPresenter implements PaymentPresenter {

    PaymentView view;
    InputValidator logger = new InputValidator();

    public UpiPaymentPresenter(PaymentView view) {
        this.view = view;
    }

    @Override
    public void initiatePayment() {

        // getAmount is trimmed by the view, so blank input stops here and no request or key data
        // is built.
        if (view.getAmount().isEmpty()) {
            view.showAmountError();
        } else {

            KeyDataEncryptor encryptor = new KeyDataEncryptor();
            String KeyData = encryptor.buildKeyData();

            AesCipher cipher = new AesCipher();

            JSONObject initialRequest = new JSONObject();
            try {
                // org.json's put removes the key when the value is null, so with no balance type
                // chosen the body is just the amount, e.g. {"Amount":"250"}.
                initialRequest.put("BalanceType", view.getBalanceType());
                initialRequest.put("Amount", view.getAmount());
                String request = initialRequest.toString();
                // validate only reports whether both strings are non-blank; its answer does not
                // change the flow.
                logger.validate("request",request);

                String encryptedString = cipher.encrypt(request);
                logger.validate("encrypted String",encryptedString);

                // An empty ciphertext stops here: no request is sent and the progress dialog is
                // not shown.
                if (!encryptedString.equals("")) {
                    PaymentApiClient client = new PaymentApiClient();
                    client.paymentCallback = this;
                    client.initiatePayment(encryptedString,KeyData);
                    // The dialog is hidden again by the onInit* and onUpdate* reply handlers and
                    // by errorAlert.
                    showProgress();
                }

            } catch (JSONException e) {
                // JSONException has to be caught before the general Exception clause because it is
                // a subclass; both paths only print the trace.
                e.printStackTrace();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    public void showProgress() {
        view.showPDialog();
    }

    public void hideProgress() {
        view.dismissPDialog();
    }

    @Override
    public void onInitTxResponse(String encryptedResponse) {
        // The dialog is hidden before decryption, so it closes even when decryption or parsing
        // then fails.
        hideProgress();
        AesCipher cipher = new AesCipher();

        try{
            String decryptedResponse = cipher.decrypt(encryptedResponse);
            logger.validate("Inittx Response",decryptedResponse);
            // Gson fills hash and orderId from the Hash and OrderID keys; a key missing from the
            // reply leaves that field null for the view.
            PaymentInitResponse response = new Gson().fromJson(decryptedResponse, PaymentInitResponse.class);
            view.onPaymentInitiated(response);
        }catch (Exception e){
            e.printStackTrace();
        }
    }

    @Override
    public void onInitTxFailure(String encryptedResponse) {
        hideProgress();
        AesCipher cipher = new AesCipher();

        try{
            String decryptedResponse = cipher.decrypt(encryptedResponse);
            logger.validate("Inittx Response Fail",decryptedResponse);
            // The failure text is shown to the user exactly as decrypted, with no parsing.
            view.errorAlert(decryptedResponse);
        }catch (Exception e){
            e.printStackTrace();
        }
    }

    @Override
    public void onUpdateTxResponse(String encryptedResponse) {
        hideProgress();
        AesCipher cipher = new AesCipher();

        try{
            String decryptedResponse = cipher.decrypt(encryptedResponse);
            logger.validate("Update Tx Response Fail",decryptedResponse);
            // The status reply is shown as an alert with its decrypted text; no field is read from
            // it.
            view.errorAlert(decryptedResponse);
        }catch (Exception e){
            e.printStackTrace();
        }
    }

    @Override
    public void onUpdateTxFailure(String encryptedResponse) {
        hideProgress();
        AesCipher cipher = new AesCipher();

        try{
            String decryptedResponse = cipher.decrypt(encryptedResponse);
            logger.validate("Update Tx Response Fail",decryptedResponse);
            view.errorAlert(decryptedResponse);
        }catch (Exception e){
            e.printStackTrace();
        }
    }

    @Override
    public void errorAlert(String message) {
        // Lets callers report a plain message while also closing any progress dialog a request
        // opened.
        hideProgress();
        view.errorAlert(message);
    }

    @Override
    public void updateTransaction(String orderId) {
        KeyDataEncryptor encryptor = new KeyDataEncryptor();
        String KeyData = encryptor.buildKeyData();

        AesCipher cipher = new AesCipher();

        JSONObject statusRequest = new JSONObject();
        try {
            // A null orderId is dropped by put, leaving the encrypted body as {}.
            statusRequest.put("OrderID", orderId);
            String request = statusRequest.toString();
            logger.validate("Updated Tx request",request);

            String encryptedString = cipher.encrypt(request);
            logger.validate("encrypted String",encryptedString);

            if (!encryptedString.equals("")) {
                PaymentApiClient client = new PaymentApiClient();
                client.paymentCallback = this;
                client.fetchPaymentStatus(encryptedString,KeyData);
                showProgress();
            }

        } catch (JSONException e) {
            e.printStackTrace();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

}
