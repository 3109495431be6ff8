/*
 * Validates the electricity form read from an ElectricityView, sends encrypted bill lookup and
 * bill payment requests through ActionDispatcher, and decrypts the replies before handing them
 * back to the view. A lookup goes through fetchBill and then fetchBillDetails, and returns through
 * onBillFetched or onBillFetchFailure. A payment goes through confirmPayment, the view's
 * confirmation dialog and then payBill, and returns through onPaymentSuccess or onPaymentFailure.
 * Requests and replies both pass through AesCipher, and key data from KeyDataEncryptor goes with
 * each request.
 */
package com.lanbefen.recharge.electricity;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.lanbefen.api.ActionDispatcher;
import com.lanbefen.crypto.AesCipher;
import com.lanbefen.crypto.KeyDataEncryptor;
import com.lanbefen.userContent.ErrorMessages;
import com.lanbefen.userContent.InputValidator;
import com.lanbefen.userContent.SessionData;

import org.json.JSONObject;

import java.lang.reflect.Type;

public class ElectricityPresenterImpl implements ElectricityPresenter {
    ElectricityView view;

    public ElectricityPresenterImpl(ElectricityView view) {
        this.view = view;
    }

    @Override
    public void confirmPayment() {
        InputValidator inputValidator = new InputValidator();
        // Parsed up front so the later positive and balance checks share one value.
        Double amount = null;
        try {
            amount = Double.parseDouble(view.getAmount());
        } catch (NumberFormatException e) {
            // Text that is no number (a lone ".") leaves it null, which fails the positive-amount check.
        }
        // Checks run in this order and stop at the first failure, so only one error shows at a
        // time.
        if (!inputValidator.isNotEmpty(view.getConsumerNo())) {
            view.showConsumerError();
            return;
        }
        if (!inputValidator.isTenDigits(view.getCustomerMobile())) {
            view.showMobileError();
            return;
        }
        if (view.getOperatorId().trim().isEmpty() || view.getOperatorId().trim().length() <= 0) {
            view.showOperatorError();
            return;
        }
        if (!inputValidator.isNotEmpty(view.getAmount())) {
            view.showAmountError();
            return;
        }
        if (amount == null || amount <= 0) {
            view.showAmountError();
            return;
        }
        // Compared with SessionData.dmrBalance: an amount of 250 against a balance of 200 stops
        // here with the insufficient-balance message.
        if (amount > SessionData.dmrBalance) {
            view.showMessage("Insufficient balance to make payment.");
            return;
        }
        view.showConfirmDialog();
    }

    @Override
    public void payBill() {
        AesCipher cipher = new AesCipher();
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("OperatorId", view.getOperatorId());
            jsonObject.put("Amount", view.getAmount());
            jsonObject.put("ConsumerNo", view.getConsumerNo());
            jsonObject.put("CustomerMobileNo", view.getCustomerMobile());
            jsonObject.put("ServiceId", view.getServiceId());
            // The view's device id fills both DeviceId and IPAddress.
            jsonObject.put("DeviceId", view.getDeviceId());
            jsonObject.put("IPAddress", view.getDeviceId());
            jsonObject.put("ConsumerName", view.getConsumerName());
            jsonObject.put("RechargePin", view.getRechargePin());
            // Optional1 to Optional3 carry the billing unit, consumer name and processing cycle;
            // Optional4 to Optional6 are sent empty.
            jsonObject.put("Optional1", view.getBillingUnit());
            jsonObject.put("Optional2", view.getConsumerName());
            jsonObject.put("Optional3", view.getProcessingCycle());
            jsonObject.put("Optional4", "");
            jsonObject.put("Optional5", "");
            jsonObject.put("Optional6", "");
            String data = jsonObject.toString();
            String encryptedData = cipher.encrypt(data);
            // An empty ciphertext sends nothing and shows nothing; exceptions while building or
            // sending are only printed.
            if (!encryptedData.equals("")) {
                ActionDispatcher dispatcher = new ActionDispatcher();
                // The dispatcher is given this presenter before the request goes out; the
                // on-methods here each decrypt their argument with AesCipher, matching the
                // encrypted request.
                dispatcher.electricityScreen = ElectricityPresenterImpl.this;
                KeyDataEncryptor encryptor = new KeyDataEncryptor();
                String keyData = encryptor.buildKeyData().trim();
                dispatcher.sendRequest(encryptedData, keyData, "ElectricityBillPay");
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void fetchBill() {
        // A lookup needs a consumer number of at least 6 characters and a mobile number of exactly
        // 10 after trimming: "12345" fails and "123456" passes.
        if (view.getConsumerNo().trim().isEmpty() || view.getConsumerNo().trim().length() < 6) {
            view.showConsumerError();
            return;
        }
        if (view.getCustomerMobile().trim().isEmpty() || view.getCustomerMobile().trim().length() != 10) {
            view.showMobileError();
            return;
        }
        fetchBillDetails();
    }

    private void fetchBillDetails() {
        AesCipher cipher = new AesCipher();
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("ConsumerNo", view.getConsumerNo().trim());
            jsonObject.put("OperatorId", view.getOperatorId().trim());
            String data = jsonObject.toString().trim();
            String encryptedData = cipher.encrypt(data);
            if (encryptedData.equals("")) {
                return;
            }
            ActionDispatcher dispatcher = new ActionDispatcher();
            dispatcher.electricityScreen = ElectricityPresenterImpl.this;
            KeyDataEncryptor encryptor = new KeyDataEncryptor();
            String keyData = encryptor.buildKeyData();
            dispatcher.sendRequest(encryptedData, keyData, "ElectricityViewBill");
            // Progress is shown only after sendRequest returns, so an empty ciphertext or an
            // exception leaves no progress dialog open.
            showProgress();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onBillFetched(String response) {
        AesCipher cipher = new AesCipher();
        Gson gson = new Gson();
        try {
            String data = cipher.decrypt(response);
            // An empty or null decryption returns without telling the view.
            if (data == null || data.isEmpty()) {
                return;
            }
            Type type = new TypeToken<BillDetails>() {
            }.getType();
            BillDetails billDetails = gson.fromJson(data, type);
            // Gson gives null for a JSON null body, and that case is reported as an unavailable
            // bill.
            if (billDetails == null) {
                errorAlert(ErrorMessages.billUnavailable);
                return;
            }
            view.showBillDetails(billDetails);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onBillFetchFailure(String response) {
        AesCipher cipher = new AesCipher();
        try {
            String data = cipher.decrypt(response);
            String error;
            // This one server text is swapped for a prompt to pay manually; any other decrypted
            // text is shown as it is, and errorAlert clears the form.
            if (data.contains("Unable to processObject reference not set to an instance of an object.")) {
                error = "Unable to fetch bill details. Please pay manually.";
            } else {
                error = data;
            }
            errorAlert(error);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onPaymentSuccess(String response) {
        AesCipher cipher = new AesCipher();
        try {
            String data = cipher.decrypt(response);
            // A null decryption is reported as a wrong response; otherwise the decrypted text
            // itself becomes the success message.
            if (data == null) {
                view.errorAlert(ErrorMessages.msgWrongResponse);
                return;
            }
            view.successAlert(data);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onPaymentFailure(String response) {
        AesCipher cipher = new AesCipher();
        try {
            String data = cipher.decrypt(response);
            if (data == null) {
                errorAlert(ErrorMessages.msgWrongResponse);
                return;
            }
            view.errorAlert(data);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void showProgress() {
        this.view.showPDialog();
    }

    @Override
    public void dismissPDialog() {
        this.view.dismissPDialog();
    }

    @Override
    public void errorAlert(String message) {
        this.view.errorAlert(message);
    }
}
