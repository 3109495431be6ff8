/*
 * Sits between a RechargeView and the remote recharge services. Each void validation method reads
 * the form through the view and ends with one error report or one success call. Request methods
 * build a small JSON body, encrypt it with AesCipher and pair it with fresh key data from
 * KeyDataEncryptor. They send it through ActionDispatcher or OfferPlanApi with this presenter
 * registered as the receiver. Replies arrive through the RechargeCallback and OfferPlanListener
 * methods, which decrypt the payload and pass text or parsed lists to the view.
 */
package com.lanbefen.recharge;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.lanbefen.api.ActionDispatcher;
import com.lanbefen.crypto.AesCipher;
import com.lanbefen.crypto.KeyDataEncryptor;
import com.lanbefen.model.ErrorResponse;
import com.lanbefen.model.Transaction;
import com.lanbefen.model.rOfferViewPlan.OfferPlanApi;
import com.lanbefen.model.rOfferViewPlan.OfferPlanListener;
import com.lanbefen.validation.InputValidator;
import com.lanbefen.userContent.ErrorMessages;
import com.lanbefen.userContent.SessionData;

import java.util.ArrayList;

import org.json.JSONException;
import org.json.JSONObject;

public class RechargePresenter implements RechargeCallback, OfferPlanListener {
    RechargeView view;
    /**
     * Receives each outgoing plain and encrypted body, and some decrypted replies, with a label
     * through validate; its return value is never used.
     */
    InputValidator logger = new InputValidator();
    /**
     * Last amount parsed by validateAmount; kept across calls and not updated when parsing fails.
     * submitRecharge sends the view's raw amount text, not this value.
     */
    Double amount = 0.0;

    public RechargePresenter(RechargeView view) {
        this.view = view;
    }

    // DTH methods
    public void validateDthNumber() {
        if (!validateConsumerAndOperator()) return;

        if (view.getConsumerNumber().trim().length() < 3) {
            view.showNumberError();
        } else {
            view.onDthNumberValid();
        }
    }

    // View Plan methods
    public void validateViewPlanNumber() {
        if (!validateConsumerAndOperator()) return;

        if (view.getConsumerNumber().trim().length() < 3) {
            view.showNumberError();
        } else {
            view.onViewPlanNumberValid();
        }
    }

    // Mobile methods
    public void validateMobileNumber() {
        if (!validateConsumerAndOperator()) return;

        if (view.getConsumerNumber().trim().length() < 10) {
            view.showNumberError();
        } else {
            view.onMobileNumberValid();
        }
    }

    // Consumer Number & Operator validation
    private boolean validateConsumerAndOperator() {
        if (view.getConsumerNumber().trim().isEmpty()) {
            view.showNumberError();
            return false;
        }
        // Position 0 (or less) is reported through showSelectOperatorError.
        if (view.getOperatorPosition() <= 0) {
            view.showSelectOperatorError();
            return false;
        }
        return true;
    }

    // Amount validation
    public void validateAmount() {
        if (!validateRechargeInput()) return;

        // validateRechargeInput only rejects blank text, so text that is no number (a lone ".")
        // is reported here as an amount error.
        try {
            amount = Double.parseDouble(view.getAmount());
        } catch (NumberFormatException e) {
            view.edtAmountError();
            return;
        }

        if (amount > SessionData.rchBalance) {
            errorAlert(ErrorMessages.msgInsufficientBalance);
        } else if (amount <= 0) {
            view.edtAmountError();
        } else {
            view.onAmountValid();
        }
    }

    // Recharge input validation
    public boolean validateRechargeInput() {
        if (view.getConsumerNumber().trim().isEmpty() || view.getConsumerNumber().trim().length() <= 0) {
            view.showNumberError();
            return false;
        }
        if (view.getSelectedIndex() == 0) {
            view.showOperatorError();
            return false;
        }
        if (view.getAmount().trim().isEmpty() || view.getAmount().trim().length() <= 0) {
            view.edtAmountError();
            return false;
        }
        return true;
    }

    // R-Offer methods
    public void requestROffer() {
        // The untrimmed length is tested against 10, so padding spaces count toward the minimum.
        if (view.getConsumerNumber().length() < 10 || view.getConsumerNumber().isEmpty()) {
            view.showNumberError();
            return;
        }

        // The placeholder is matched ignoring case and surrounding spaces, unlike the exact match
        // in requestViewPlan and requestDthPlans.
        if (view.getOperatorName().trim().toLowerCase().equalsIgnoreCase("Select Operator".toLowerCase())) {
            view.showSelectOperatorError();
            return;
        }

        String strOperatorName = view.getOperatorName();
        String keyData = new KeyDataEncryptor().buildKeyData();
        AesCipher cipher = new AesCipher();

        JSONObject json = new JSONObject();
        try {
            json.put("OperatorName", strOperatorName);
            json.put("ConsumerNo", view.getConsumerNumber());

            String bodyJson = json.toString();
            String bodyEncrypted = cipher.encrypt(bodyJson);

            logger.validate("encrypted String", bodyEncrypted);
            logger.validate("R-Offer Request", bodyJson);

            OfferPlanApi offerPlanApi = new OfferPlanApi();
            offerPlanApi.listener = this;
            // No progress dialog is opened for this request, and neither onROfferResponse nor
            // onROfferError closes one.
            offerPlanApi.fetchROffer(bodyEncrypted, keyData);

        } catch (JSONException e) {
            e.printStackTrace();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    // Last transaction fetch
    public void fetchLastTransaction() {
        // The body is empty, so only the key data and the action name identify the request;
        // onLastTransactionResponse expects a reply that decrypts to a JSON array of Transaction.
        String keyData = new KeyDataEncryptor().buildKeyData();
        ActionDispatcher dispatcher = new ActionDispatcher();
        dispatcher.rechargeScreen = this;
        dispatcher.sendRequest("", keyData, "LastTransactionInRecharge");
    }

    // Operator list fetch
    public void loadOperators() {
        // Also sent with an empty body; onOperatorResponse hands the decrypted array to
        // showOperators.
        String keyData = new KeyDataEncryptor().buildKeyData();
        ActionDispatcher dispatcher = new ActionDispatcher();
        dispatcher.rechargeScreen = this;
        dispatcher.sendRequest("", keyData, "Operator");
    }

    // Mobile plan fetch
    public void requestViewPlan() {
        if (view.getOperatorName().equals("Select Operator")) {
            view.showSelectOperatorError();
            return;
        }

        String strOperatorName, strCircleName;

        // Picks the circle from the operator name. "MTNL-MUMBAI" or "MTNL-MUMBAI TOP", in any
        // case, gives "Mumbai"; any other operator, such as "AIRTEL", gives "Maharashtra Goa". No
        // consumer number is sent with this request.
        if (view.getOperatorName().toLowerCase().equalsIgnoreCase("MTNL-MUMBAI".toLowerCase()) || view.getOperatorName().toLowerCase().equalsIgnoreCase("MTNL-MUMBAI TOP".toLowerCase())) {
            strOperatorName = view.getOperatorName();
            strCircleName = "Mumbai";
        } else {
            strOperatorName = view.getOperatorName();
            strCircleName = "Maharashtra Goa";
        }

        String keyData = new KeyDataEncryptor().buildKeyData();
        AesCipher cipher = new AesCipher();

        JSONObject json = new JSONObject();
        try {
            json.put("OperatorName", strOperatorName);
            json.put("CircleName", strCircleName);

            String bodyJson = json.toString();
            String bodyEncrypted = cipher.encrypt(bodyJson);

            logger.validate("encrypted String", bodyEncrypted);
            logger.validate("viewplan Mob Request", bodyJson);

            OfferPlanApi offerPlanApi = new OfferPlanApi();
            offerPlanApi.listener = this;
            offerPlanApi.fetchMobilePlans(bodyEncrypted, keyData);

            // Runs only after the request is handed off; if building or encrypting the body
            // throws, no dialog is opened.
            showProgress();

        } catch (JSONException e) {
            e.printStackTrace();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    // View info
    public void requestViewInfo() {
        // View info accepts numbers from 3 characters, the DTH minimum, rather than the 10 that
        // requestROffer needs.
        if (view.getConsumerNumber().length() < 3 || view.getConsumerNumber().isEmpty()) {
            view.showNumberError();
            return;
        }

        if (view.getOperatorName().trim().toLowerCase().equalsIgnoreCase("Select Operator".toLowerCase())) {
            view.showSelectOperatorError();
            return;
        }

        String keyData = new KeyDataEncryptor().buildKeyData();
        // The labels are translated to the names the view-info request uses, so "TATA SKY" becomes
        // "TataSky".
        String opName = normalizeOperatorName(view.getOperatorName().trim());
        AesCipher cipher = new AesCipher();

        JSONObject json = new JSONObject();
        try {
            json.put("OperatorName", opName);
            json.put("ConsumerNo", view.getConsumerNumber());

            String bodyJson = json.toString();
            String bodyEncrypted = cipher.encrypt(bodyJson);

            logger.validate("encrypted String", bodyEncrypted);
            logger.validate("viewinfo Request", bodyJson);

            OfferPlanApi offerPlanApi = new OfferPlanApi();
            offerPlanApi.listener = this;
            offerPlanApi.fetchViewInfo(bodyEncrypted, keyData);

            showProgress();

        } catch (JSONException e) {
            e.printStackTrace();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    // Normalize operator names
    private String normalizeOperatorName(String opName) {
        if (opName.trim().equals("DISH TV")) {
            opName = "Dishtv";
        }
        if (opName.trim().equals("TATA SKY")) {
            opName = "TataSky";
        }
        if (opName.trim().equals("Videocon D2H")) {
            opName = "Videocon";
        }
        if (opName.trim().equals("AIRTEL DTH")) {
            opName = "Airteldth";
        }
        if (opName.trim().equals("SUN TV")) {
            opName = "Sundirect";
        }
        if (opName.trim().equals("BIG TV")) {
            opName = "Bigtv";
        }
        return opName;
    }

    // Submit recharge
    public void submitRecharge() {
        // No validation runs here. The amount goes as the view's text, and DeviceId is whatever
        // PermissionHelper.loadDeviceId stored in SessionData.userCode.
        String keyData = new KeyDataEncryptor().buildKeyData();
        AesCipher cipher = new AesCipher();

        JSONObject json = new JSONObject();
        try {
            json.put("OperatorId", view.getOperatorId());
            json.put("Amount", view.getAmount());
            json.put("ConsumerNo", view.getConsumerNumber());
            json.put("ServiceID", view.getServiceId());
            json.put("DeviceId", SessionData.userCode);
            json.put("RechargePin", "1234");

            String bodyJson = json.toString();
            String bodyEncrypted = cipher.encrypt(bodyJson);

            logger.validate("encrypted String", bodyEncrypted);
            logger.validate("Recharge Request", bodyJson);

            ActionDispatcher dispatcher = new ActionDispatcher();
            dispatcher.rechargeScreen = this;
            dispatcher.sendRequest(bodyEncrypted, keyData, "Recharge");

            showProgress();

        } catch (JSONException e) {
            e.printStackTrace();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    // Request for the selected operator name
    public void requestDthPlans() {
        // Only the operator name is sent, and the placeholder check is case-sensitive.
        if (view.getOperatorName().equals("Select Operator")) {
            view.showSelectOperatorError();
            return;
        }

        String keyData = new KeyDataEncryptor().buildKeyData();
        AesCipher cipher = new AesCipher();

        JSONObject json = new JSONObject();
        try {
            json.put("OperatorName", view.getOperatorName());

            String bodyJson = json.toString();
            String bodyEncrypted = cipher.encrypt(bodyJson);

            logger.validate("encrypted String", bodyEncrypted);
            logger.validate("Recharge Request", bodyJson);

            OfferPlanApi offerPlanApi = new OfferPlanApi();
            offerPlanApi.listener = this;
            offerPlanApi.fetchDthPlans(bodyEncrypted, keyData);

            showProgress();

        } catch (JSONException e) {
            e.printStackTrace();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    // Progress
    public void showProgress() {
        view.showPDialog();
    }

    // Callbacks
    @Override
    public void onOperatorResponse(String data) {
        logger.validate("OperatorResponse", data);

        AesCipher cipher = new AesCipher();
        try {
            String body = cipher.decrypt(data);
            // The reply is parsed as a list of Object, so Gson turns each JSON object into a map
            // and each number into a Double; the view reads fields by key.
            java.lang.reflect.Type type = new TypeToken<ArrayList<Object>>() {
            }.getType();
            Gson gson = new Gson();
            ArrayList<Object> listdata = gson.fromJson(body, type);
            view.showOperators(listdata);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onLastTransactionResponse(String data) {
        AesCipher cipher = new AesCipher();
        Gson gson = new Gson();
        try {
            String body = cipher.decrypt(data);
            java.lang.reflect.Type type = new TypeToken<ArrayList<Transaction>>() {
            }.getType();
            ArrayList<Transaction> transactionArrayList = gson.fromJson(body, type);
            // Gson yields null for an empty body, and such a reply is dropped without telling the
            // view.
            if (transactionArrayList != null) {
                view.showTransactions(transactionArrayList);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onRechargeResponse(String data) {
        AesCipher cipher = new AesCipher();
        try {
            String decryptRechargeResponse = cipher.decrypt(data);
            logger.validate("decryptRechargeResponse", decryptRechargeResponse);
            // The decrypted reply is shown as is; this handler does not close the progress dialog
            // opened by submitRecharge.
            view.successAlert(decryptRechargeResponse);

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onBillResponse(String data) {
        Gson gson = new Gson();
        AesCipher cipher = new AesCipher();
        try {

            String body = cipher.decrypt(data);
            logger.validate("body", body);
            java.lang.reflect.Type listType = new TypeToken<ArrayList<ErrorResponse>>() {
            }.getType();
            ArrayList<ErrorResponse> errorResponses = gson.fromJson(body, listType);
            // Shows only the first ErrorResponse message; an empty array throws on get(0), which
            // the catch prints without any alert.
            view.errorAlert(errorResponses.get(0).getMessage());
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onPostpaidResponse(String data) {
        // The dialog is closed before decrypting, so it closes even when decryption throws.
        dismissDialog();
        AesCipher cipher = new AesCipher();
        try {

            String body = cipher.decrypt(data);
            logger.validate("body", body);

            view.showBillError(body);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onDthInfoFailure(String data) {
        AesCipher cipher = new AesCipher();

        try {
            String body = cipher.decrypt(data);
            logger.validate("body", body);

            // The decrypted body is only logged. The user sees the fixed DTH-number message, or
            // nothing if decryption fails.
            view.errorAlert("Please check DTH Number");
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onMobilePlanResponse(String data) {
        dismissDialog();
        AesCipher cipher = new AesCipher();
        try {
            String body = cipher.decrypt(data);
            logger.validate("getViewPlanRespo", body);

            // The decrypted plan text reaches showPlans unparsed.
            view.showPlans(body);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onROfferResponse(String data) {
        AesCipher cipher = new AesCipher();
        try {
            String body = cipher.decrypt(data);
            logger.validate("body", body);

            view.showRofferPlans(body);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onROfferError(String data) {
        // Shown without decryption, unlike the text handled by onFailureResponse.
        view.errorAlert(data);
    }

    @Override
    public void dismissDialog() {
        view.dismissPDialog();
    }

    @Override
    public void onFailureResponse(String data) {
        AesCipher cipher = new AesCipher();
        try {
            errorAlert(cipher.decrypt(data));
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onPlanFetchFailure(String data) {
        dismissDialog();
        AesCipher cipher = new AesCipher();
        try {

            String body = cipher.decrypt(data);
            logger.validate("body", body);
            // Server text containing "Exception occurred" is replaced, so the user sees "No plans
            // found" instead; any other body is shown verbatim.
            if (body.contains("Exception occurred")) {
                body = "No plans found";
            }
            errorAlert(body);

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void errorAlert(String data) {
        view.errorAlert(data);
    }
}
