/*
 * Mediates between the AEPS screen and AEPSModel. Outgoing requests are built as JSON, encrypted
 * with AesCipher and sent with trimmed key data from KeyDataEncryptor, and this presenter is set
 * as the model's iaepsModel callback. The model's response methods receive encrypted text, decrypt
 * it, check it, and then either call a view method or route a message to the view through
 * errorAlert. Each step passes its request, cipher or decrypted text, with a label, to the
 * InputValidator held in log.
 */
package com.lanbefen.aeps;

import com.google.gson.Gson;

import com.lanbefen.aeps.json.AEPSTransactionIdDetailsPojo;
import com.lanbefen.aeps.json.AEPSTransactionInitFailPojo;
import com.lanbefen.aeps.model.AEPSModel;
import com.lanbefen.aeps.model.IAEPSModel;
import com.lanbefen.crypto.AesCipher;
import com.lanbefen.crypto.KeyDataEncryptor;
import com.lanbefen.userContent.ErrorMessages;
import com.lanbefen.userContent.InputValidator;
import com.lanbefen.userContent.SessionData;

import org.json.JSONObject;

public class AEPSPresenter implements IAEPSPresenter, IAEPSModel {
    /**
     * These are two different InputValidator classes. log, from the validation package, receives
     * labelled copies of requests and responses, and validation, from userContent, supplies
     * isNotEmpty.
     */
    private com.lanbefen.validation.InputValidator log = new com.lanbefen.validation.InputValidator();
    private InputValidator validation = new InputValidator();
    private IAEPSView iAepsView;

    public AEPSPresenter(IAEPSView iAepsView) {
        this.iAepsView = iAepsView;
    }

    @Override
    public void validateAEPSCashEnquiry() {
        // Skips the amount check and calls the view's getAEPSTransactionId directly, unlike
        // validateAEPSTransactionId.
        iAepsView.getAEPSTransactionId();
    }

    @Override
    public void enableAepsService() {
        try {
            JSONObject object = new JSONObject();
            object.put("IsActive", true);
            object.put("ServiceID", 11);
            // UserID comes from SessionData, so the session must be filled before this call.
            object.put("UserID", SessionData.userId);

            String request = object.toString();
            log.validate("enable aeps service req", request);

            AesCipher aesCipher = new AesCipher();

            String cipher = aesCipher.encrypt(request);
            log.validate("enable aeps service req", cipher);

            // An empty cipher means encryption produced nothing, so the user gets the
            // connect-failed message and no request is sent.
            if (!validation.isNotEmpty(cipher)) {
                errorAlert(ErrorMessages.msgConnectFailed);
                return;
            }

            AEPSModel aepsModel = new AEPSModel();
            aepsModel.iaepsModel = this;

            KeyDataEncryptor keyDataEncryptor = new KeyDataEncryptor();
            String key = keyDataEncryptor.buildKeyData();

            aepsModel.enableUserService(cipher, key.trim());

        } catch (Exception e) {
            e.printStackTrace();
            errorAlert(ErrorMessages.msgConnectFailed);
        }

    }

    @Override
    public void validateAEPSTransactionId() {
        // Empty text is rejected, zero passes, and any other value below 10 is rejected. For
        // example, "0" and "10" pass and "5" fails. Text that parseDouble cannot read throws out
        // of this method, because there is no catch here.
        if (!validation.isNotEmpty(iAepsView.getAmount())) {
            iAepsView.edtAmountError();
        } else {
            double amount = Double.parseDouble(iAepsView.getAmount());
            if (amount < 10 && amount != 0.0) {
                iAepsView.edtAmountError();
            } else {
                iAepsView.getAEPSTransactionId();
            }
        }
    }

    @Override
    public void getAEPSTransactionIdFailResponse(String encrCipher) {
        try {
            log.validate("AEPSTransactionId Fail Response", encrCipher);

            AesCipher aesCipher = new AesCipher();

            String plainText = aesCipher.decrypt(encrCipher);
            log.validate("AEPSTransactionId Fail Response", plainText);

            // Checks run in this order: empty text, then an "Unknown Error" reply shown as is
            // without JSON parsing, then a null parse result, and finally the service-active flag.
            if (!validation.isNotEmpty(plainText)) {
                errorAlert(ErrorMessages.msgConnectFailed);
                return;
            }

            if (plainText.contains("Unknown Error")) {
                errorAlert(plainText);
                return;
            }

            Gson gson = new Gson();
            AEPSTransactionInitFailPojo pojo = gson.fromJson(plainText, AEPSTransactionInitFailPojo.class);
            if (pojo == null) {
                errorAlert(ErrorMessages.msgConnectFailed);
                return;
            }

            // When the service is active, the failure is reported through its message, or through
            // the connect-failed text if that message is empty. When it is inactive, the whole
            // pojo goes to the view so it can offer activation.
            if (pojo.getIsServiceActive()){
                if (!validation.isNotEmpty(pojo.getMessage())) {
                    errorAlert(ErrorMessages.msgConnectFailed);
                    return;
                }
                errorAlert(pojo.getMessage());
            } else {
                iAepsView.showActivateAepsAlert(pojo);
            }


        } catch (Exception e) {
            // Any exception, including JSON that Gson cannot parse, ends in the generic fetch
            // error.
            e.printStackTrace();
            errorAlert("Unable to fetch/receive data from server");
        }
    }

    @Override
    public void getAEPSTransactionIdResponse(String encrCipher) {
        try {
            log.validate("AEPSTransactionId Success Response", encrCipher);

            AesCipher aesCipher = new AesCipher();

            String plainText = aesCipher.decrypt(encrCipher);
            log.validate("AEPSTransactionId Success Response", plainText);

            if (!validation.isNotEmpty(plainText)) {
                errorAlert("Unable to fetch/receive data from server");
                return;
            }

            Gson gson = new Gson();

            AEPSTransactionIdDetailsPojo pojo = gson.fromJson(plainText, AEPSTransactionIdDetailsPojo.class);

            AEPSInformation aepsInformation = new AEPSInformation();
            // The parsed pojo goes into the shared static holder before it is checked, so later
            // readers of AEPSInformation see it even when the checks below reject it.
            aepsInformation.setAepsTransactionIdDetailsPojo(pojo);

            AEPSTransactionIdDetailsPojo aepsTransactionIdDetailsPojo = aepsInformation.getAepsTransactionIdDetailsPojo();

            if (aepsTransactionIdDetailsPojo == null) {
                errorAlert("Unable to init AEPS transaction");
                return;
            }

            // A transaction starts only with a positive user id and a non-empty request id and
            // unique reference number. Each failed check shows the same "Unable to init" message.
            if (aepsTransactionIdDetailsPojo.getUserId() <= 0) {
                errorAlert("Unable to init AEPS transaction");
                return;
            }

            if (!validation.isNotEmpty(aepsTransactionIdDetailsPojo.getRequestId())) {
                errorAlert("Unable to init AEPS transaction");
                return;
            }

            if (!validation.isNotEmpty(aepsTransactionIdDetailsPojo.getUniqueRefNo())) {
                errorAlert("Unable to init AEPS transaction");
                return;
            }


            // The view is told to start only after every check passes, and the checked details
            // stay in AEPSInformation.
            iAepsView.initAEPSTransaction();


        } catch (Exception e) {
            e.printStackTrace();
            errorAlert("Unable to fetch/receive data from server");
        }
    }

    @Override
    public void AEPSTransactionReportResponse(String encrCipher) {


    }

    @Override
    public void AEPSTransactionReportFailResponse(String encrCipher) {

    }

    @Override
    public void errorAlert(String errorMessage) {
        iAepsView.errorAlert(errorMessage);
    }

    @Override
    public void enableUserServiceFailResponse(String encrCipher) {
        try {
            log.validate("enableUserService success", encrCipher);

            AesCipher aesCipher = new AesCipher();

            String plainText = aesCipher.decrypt(encrCipher);
            log.validate("enableUserService success", plainText);

            if (!validation.isNotEmpty(plainText)) {
                errorAlert(ErrorMessages.msgConnectFailed);
                return;
            }

            // The decrypted failure text is shown to the user as it is, without parsing.
            errorAlert(plainText);

        } catch (Exception e) {
            e.printStackTrace();
            errorAlert(ErrorMessages.msgConnectFailed);
        }
    }

    @Override
    public void enableUserServiceResponse(String encrCipher) {
        try {
            log.validate("enableUserService success", encrCipher);

            AesCipher aesCipher = new AesCipher();

            String plainText = aesCipher.decrypt(encrCipher);
            log.validate("enableUserService success", plainText);

            if (!validation.isNotEmpty(plainText)) {
                errorAlert(ErrorMessages.msgConnectFailed);
                return;
            }
            // The decrypted success text goes to the view unparsed.
            iAepsView.enableAepsServiceSuccess(plainText);
        } catch (Exception e) {
            e.printStackTrace();
            errorAlert(ErrorMessages.msgConnectFailed);
        }
    }

    @Override
    public void getAEPSTransactionId() {
        try {
            JSONObject object = new JSONObject();
            // Only the amount is sent, as the raw text from the view rather than a parsed number.
            object.put("Amount", iAepsView.getAmount());

            String request = object.toString();
            log.validate("get AEPS TransactionId Request", request);

            AesCipher aesCipher = new AesCipher();

            String cipher = aesCipher.encrypt(request);
            log.validate("get AEPS TransactionId Request", cipher);

            if (!validation.isNotEmpty(cipher)) {
                errorAlert(ErrorMessages.msgConnectFailed);
                return;
            }

            AEPSModel model = new AEPSModel();
            model.iaepsModel = this;

            KeyDataEncryptor keyDataEncryptor = new KeyDataEncryptor();
            String key = keyDataEncryptor.buildKeyData();

            model.getAEPSTransactionId(cipher, key.trim());

        } catch (Exception e) {
            e.printStackTrace();
            errorAlert("Unable to fetch/receive data from server");
        }

    }
}
