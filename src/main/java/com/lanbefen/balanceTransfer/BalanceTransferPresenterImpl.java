/*
 * Turns the view's form values into encrypted server requests, and turns the decrypted replies
 * back into view calls. Each request method builds a JSONObject from BalanceTransferView getters
 * and encrypts it with AesCipher. It then passes the result, with key data and an action name, to
 * a new ActionDispatcher that has been given this presenter. Progress shows only after a non-empty
 * payload has been sent. Reply handlers decrypt first and map a few server messages to
 * member-selection text before calling successAlert, errorAlert or showMemberList. The validation
 * methods stop at the first failing field and report it through the matching view error.
 */
package com.lanbefen.balanceTransfer;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import com.lanbefen.api.ActionDispatcher;
import com.lanbefen.crypto.AesCipher;
import com.lanbefen.crypto.KeyDataEncryptor;
import com.lanbefen.model.DownLineMember;
import com.lanbefen.userContent.SessionData;
import com.lanbefen.validation.InputValidator;

import java.lang.reflect.Type;
import java.util.ArrayList;

import org.json.JSONException;
import org.json.JSONObject;

public class BalanceTransferPresenterImpl implements BalanceTransferPresenter {
    BalanceTransferView view;
    /**
     * Last amount parsed by a validate method. Only the method that sets it reads it.
     */
    Double parsedAmount = null;
    /**
     * Opening balance parsed by validateSenderBalance.
     */
    Double parsedOpeningBalance = null;
    final InputValidator logger = new InputValidator();

    public BalanceTransferPresenterImpl(BalanceTransferView view) {
        this.view = view;
    }


    @Override
    public void transfer() {
        final AesCipher cipher = new AesCipher();
        final JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("SenderID", this.view.getSenderId());
            jsonObject.put("ReceiverID", this.view.getReceiverId());
            jsonObject.put("Amount", this.view.getAmount());
            jsonObject.put("Type", this.view.getTransferType());
            jsonObject.put("BalanceType", this.view.getBalanceType());
            jsonObject.put("SenderOpeningBalance", this.view.getSenderOpeningBalance());
            // The pin and request id are constants here and are not read from the view.
            jsonObject.put("RechargePin", "1234");
            jsonObject.put("RequestID", "0");

            final String JSONString = jsonObject.toString();
            logger.validate("Bal transfer request", JSONString);
            final String encrypted = cipher.encrypt(JSONString);
            logger.validate("encrypted String", encrypted);
            // An empty encryption result sends nothing and shows no progress.
            if (!encrypted.equals("")) {
                final ActionDispatcher server = new ActionDispatcher();
                // The dispatcher is given this presenter before sendRequest is called.
                server.balanceTransferScreen = this;
                server.sendRequest(encrypted, new KeyDataEncryptor().buildKeyData().trim(), "BalanceTransfer");
                // Progress shows only after sendRequest returns.
                this.showProgress();
            }
        } catch (final JSONException e) {
            e.printStackTrace();
        } catch (final Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onTransferResponse(String result) {
        this.dismissPDialog();
        final AesCipher cipher = new AesCipher();
        try {
            final String response = cipher.decrypt(result);
            // This is a case-insensitive match. Both branches end in successAlert, and the known
            // error text only swaps in the member-selection message.
            if (response.equalsIgnoreCase("Unknown Error")) {
                final String message = "Please select member from downline.";
                this.onTransferSuccess(message);
            } else {
                final String message = response;
                this.onTransferSuccess(message);
            }

        } catch (final Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void validateAndTransfer() {
        if (this.validateReceiver()) {
            // validateReceiver rejects only empty input and the exact text "0". "0.00" passes and
            // parses to 0.0. Text that is no number, such as a lone ".", gets the amount error.
            try {
                parsedAmount = Double.parseDouble(view.getAmount());
            } catch (NumberFormatException e) {
                this.view.showAmountError();
                return;
            }
            // Index 1 checks the recharge balance and index 2 the dmr balance. For example, amount
            // 500 against rchBalance 300 on index 1 opens the insufficient dialog. Any other index
            // goes straight to confirmation.
            if ((this.view.getBalanceTypeIndex() == 1 && parsedAmount > SessionData.rchBalance) || (this.view.getBalanceTypeIndex() == 2 && parsedAmount > SessionData.dmrBalance)) {
                this.view.showInsufficientBalance();
            } else {
                this.view.showConfirmDialog();
            }
        }

    }

    @Override
    public void onFailureResponse(String result) {
        dismissPDialog();
        final AesCipher cipher = new AesCipher();
        try {
            final String response = cipher.decrypt(result);
            String message = response;
            // Every failure reply goes through errorAlert, which also resets the form.
            if (response.equalsIgnoreCase("Unknown Error") || response.contains("Data not available")) {
                message = "Please select member from downline.";
            }
            this.errorAlert(message);

        } catch (final Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void reverseBalance() {
        // Reverse needs a chosen member, and it checks nothing else before sending.
        if (this.view.getReceiverId().equals("") || this.view.getReceiverId().isEmpty()) {
            this.view.showMemberError();
        } else {
            final AesCipher cipher = new AesCipher();
            final JSONObject jsonObject = new JSONObject();
            try {
                jsonObject.put("SenderID", this.view.getSenderId());
                jsonObject.put("ReceiverID", this.view.getReceiverId());
                jsonObject.put("Amount", this.view.getAmount());
                jsonObject.put("Type", this.view.getTransferType());
                jsonObject.put("BalanceType", this.view.getBalanceType());
                jsonObject.put("SenderOpeningBalance", this.view.getSenderOpeningBalance());
                jsonObject.put("RechargePin", "1234");
                // Only the reverse request carries ParentID, and the fragment supplies an empty
                // string for it.
                jsonObject.put("ParentID", this.view.getParentId());
                jsonObject.put("RequestID", "0");

                final String JSONString = jsonObject.toString();
                logger.validate("Bal transfer request", JSONString);
                final String encrypted = cipher.encrypt(JSONString);
                logger.validate("encrypted String", encrypted);
                if (!encrypted.equals("")) {
                    final ActionDispatcher server = new ActionDispatcher();
                    server.balanceTransferScreen = this;
                    // Same envelope as transfer, but with the action BalanceReverse.
                    server.sendRequest(encrypted, new KeyDataEncryptor().buildKeyData().trim(), "BalanceReverse");
                    this.showProgress();
                }
            } catch (final JSONException e) {
                e.printStackTrace();
            } catch (final Exception e) {
                e.printStackTrace();
            }
        }

    }

    /**
     * Every decoded transfer reply ends here, so the view's success handling also resets the form.
     */
    public void onTransferSuccess(String message) {
        this.view.successAlert(message);
    }

    @Override
    public void dismissPDialog() {
        this.view.dismissPDialog();
    }

    @Override
    public void loadDownline() {
        KeyDataEncryptor encryptor = new KeyDataEncryptor();
        final String keyEncode = encryptor.buildKeyData();
        final ActionDispatcher server = new ActionDispatcher();
        server.balanceTransferScreen = this;
        // Sends an empty payload, so only the key data and the action name identify the request.
        server.sendRequest("", keyEncode, "DownLineForDropDown");
    }

    @Override
    public void onDownlineResponse(String result) {
        AesCipher decryptor = new AesCipher();
        Gson gson = new Gson();
        final Type type = new TypeToken<ArrayList<DownLineMember>>() {
        }.getType();
        try {
            // Gson returns null for empty decrypted text, and then nothing reaches the view.
            // Malformed JSON throws and is printed.
            final ArrayList<DownLineMember> downLineArr = gson.fromJson(decryptor.decrypt(result), type);
            if (downLineArr != null) {
                this.view.showMemberList(downLineArr);
            }
        } catch (final Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void validateSenderBalance() {
        if (validateSender()) {
            try {
                parsedAmount = Double.parseDouble(view.getAmount());
            } catch (NumberFormatException e) {
                this.view.showAmountError();
                return;
            }
            this.parsedOpeningBalance = Double.parseDouble(this.view.getSenderOpeningBalance());
            // Unlike validateAndTransfer, this compares the stored opening balance with the
            // recharge balance, not the amount. The amount is parsed only to reject text that is
            // no number.
            if (this.parsedOpeningBalance > SessionData.rchBalance) {
                this.view.showInsufficientBalance();
            } else {
                this.view.showConfirmDialog();
            }
        }
    }

    @Override
    public void errorAlert(String message) {
        this.view.errorAlert(message);
    }

    @Override
    public void fetchUserDetails() {
        final AesCipher cipher = new AesCipher();
        final JSONObject jsonObject = new JSONObject();
        try {
            // The request carries only the view's mobile number, sent under the action ViewUser.
            jsonObject.put("MobileNumber", this.view.getMobileNumber());
            final String JSONString = jsonObject.toString();
            final String encrypted = cipher.encrypt(JSONString);
            this.logger.validate("encrypted String", encrypted);
            if (!encrypted.equals("")) {
                final ActionDispatcher server = new ActionDispatcher();
                server.balanceTransferScreen = this;
                server.sendRequest(encrypted, new KeyDataEncryptor().buildKeyData().trim(), "ViewUser");
                this.showProgress();
            }
        } catch (final JSONException e) {
            e.printStackTrace();
        } catch (final Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Checks in order the sender id, the balance type index, the balance type text and the amount.
     * The first failure shows its error and returns false.
     */
    public boolean validateSender() {
        if (this.view.getSenderId().trim().equals("") || this.view.getSenderId().trim().isEmpty() ||
                this.view.getSenderId().trim().length() <= 0) {
            this.view.showMemberError();
            return false;
        } else if (this.view.getBalanceTypeIndex() == 0) {
            this.view.showBalanceTypeError();
            return false;
        } else if (this.view.getBalanceType().trim().isEmpty() ||
                this.view.getBalanceType().trim().length() <= 0) {
            this.view.showBalanceTypeError();
            return false;
        } else if (this.view.getAmount().trim().isEmpty() ||
                this.view.getAmount().trim().length() <= 0 || this.view.getAmount().trim().equals("0")) {
            this.view.showAmountError();
            return false;
        }

        return true;
    }

    public boolean validateReceiver() {
        // Same order as validateSender, but the first check is on the receiver id, so an unpicked
        // member shows the member error before anything else.
        if (this.view.getReceiverId().trim().equals("") ||
                this.view.getReceiverId().trim().isEmpty() ||
                this.view.getSenderId().trim().length() <= 0) {
            this.view.showMemberError();
            return false;
        } else if (this.view.getBalanceTypeIndex() == 0) {
            this.view.showBalanceTypeError();
            return false;
        } else if (this.view.getBalanceType().trim().isEmpty() ||
                this.view.getBalanceType().trim().length() <= 0) {
            this.view.showBalanceTypeError();
            return false;
        } else if (this.view.getAmount().trim().isEmpty() ||
                this.view.getAmount().trim().length() <= 0 || this.view.getAmount().trim().equals("0")) {
            this.view.showAmountError();
            return false;
        }

        return true;
    }

    public void showProgress() {
        this.view.showPDialog();
    }


}
