/*
 * Checks a payment request form on a RequestView and sends it as encrypted JSON, then shows the
 * decrypted reply on the view. submitRequest runs validateFields and asks the view for its
 * confirmation only when every check passes. sendRequest reads the view's getters into a JSON
 * body, encrypts it with AesCipher and hands it, with fresh key data, to an ActionDispatcher under
 * "StockRequest". Encrypted replies come back through handleSuccess or handleFailure, which
 * decrypt them and pass the text to the view's success or error alert.
 */
package com.lanbefen.stockRequest;

import com.lanbefen.api.ActionDispatcher;
import com.lanbefen.crypto.AesCipher;
import com.lanbefen.crypto.KeyDataEncryptor;
import com.lanbefen.validation.InputValidator;

import org.json.JSONException;
import org.json.JSONObject;

public class StockRequestPresenter implements RequestPresenter {
    RequestView view;
    /**
     * Each JSON body, encrypted body and raw or decrypted reply is passed to validate with a text
     * label, and one instance serves the presenter's whole life.
     */
    InputValidator logger=new InputValidator();
    public StockRequestPresenter(RequestView view) {
        this.view=view;
    }


    @Override
    public void sendRequest() {
        KeyDataEncryptor keyGenerator=new KeyDataEncryptor();
        // Key data is built fresh for each send and goes to the dispatcher beside the encrypted
        // body, not inside the JSON.
        String keyData=keyGenerator.buildKeyData();
        AesCipher cipher=new AesCipher();
        JSONObject jsonObject=new JSONObject();
        try
        {
            jsonObject.put("Amount",view.getAmount());
            jsonObject.put("PayMode",view.getPaymentMode());
            jsonObject.put("BankName",view.getBank());
            jsonObject.put("ParentID", view.getParentUserId());
            jsonObject.put("Remark",view.getRemark());
            jsonObject.put("BalanceType", view.getBalanceType());
            jsonObject.put("UTRNo",view.getUtr());
            // Type is fixed to "T" for every request, while the other values come straight from
            // the view.
            jsonObject.put("Type","T");
            String requestedString=jsonObject.toString();
            logger.validate("Balance Request",requestedString);
            String dataToSend = cipher.encrypt(requestedString);
            logger.validate("encrypted String",dataToSend);
            // An empty encrypted string stops here: no dispatcher is created, so no request goes
            // out and the view is not told.
            if (!dataToSend.equals("")) {
                ActionDispatcher dispatcher=new ActionDispatcher();
                // The dispatcher is given this presenter as stockRequestScreen before sendRequest
                // is called.
                dispatcher.stockRequestScreen =this;
                dispatcher.sendRequest(dataToSend, keyData,"StockRequest");
            }
        } catch (JSONException e) {
            e.printStackTrace();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * The decrypted body goes to showSuccess. If decryption throws, the exception
     * is only printed and the view is not told.
     */
    @Override
    public void handleSuccess(String bodyText) {
        logger.validate("encryptedResponse",bodyText);
        AesCipher cipher=new AesCipher();
        try {
            String decryption = cipher.decrypt(bodyText);
            logger.validate("Decrypted body",decryption);
            showSuccess(decryption);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * On a false result validateFields has already shown the field's error, so nothing more is
     * done here.
     */
    @Override
    public void submitRequest() {
        if (validateFields()) {
            view.showConfirmDialog();
        }
    }

    @Override
    public void handleFailure(String encryptedResponse) {
        // Mirrors handleSuccess, but the decrypted text goes to errorAlert and so to
        // view.errorAlert.
        logger.validate("Decrypted Fbody",encryptedResponse);
        AesCipher cipher=new AesCipher();
        try {
            String decryption = cipher.decrypt(encryptedResponse);
            logger.validate("DecryptedFF body",decryption);
            errorAlert(decryption);
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    public void showSuccess(String msg){
        view.successAlert(msg);
    }


    /**
     * Checks stop at the first failure, which shows only that field's error and returns false. The
     * amount must be non-blank after trimming. The payment mode is matched by lowercasing both
     * sides, so "BANK TRANSFER" selects the Bank Transfer rules, and a mode matching none of the
     * four names passes with only the amount checked.
     */
    public boolean validateFields(){
        if (!view.getAmount().trim().isEmpty() && view.getAmount().trim().length() > 0) {
            if(view.getPaymentMode().toLowerCase().equals("Cash".toLowerCase())) {
                if(view.getRemark().trim().isEmpty() || view.getRemark().trim().length()<=0) {
                    view.showRemarkError();
                    return false;
                }
            }
            else if(view.getPaymentMode().toLowerCase().equals("Bank Transfer".toLowerCase()))
            {
                // Bank Transfer needs a bank index other than 0, a non-blank UTR and a non-blank
                // remark, in that order. Example: with index 2 and UTR "  ", the UTR trims to
                // empty, so showUtrError runs and the remark is never checked.
                if(view.getBankIndex()==0) {
                    view.showBankError();
                    return false;
                }
                if(view.getUtr().trim().isEmpty() || view.getUtr().trim().length()<=0) {
                    view.showUtrError();
                    return false;
                }
                if(view.getRemark().trim().isEmpty() || view.getRemark().trim().length()<=0) {
                    view.showRemarkError();
                    return false;
                }
            }
            else if(view.getPaymentMode().toLowerCase().equals("Cash Deposit in Bank".toLowerCase()))
            {
                // Cash Deposit in Bank, and Credit below, check the bank index, then the bank name
                // text, then the remark. A blank name shows the same bank error as index 0.
                if(view.getBankIndex()==0) {
                    view.showBankError();
                    return false;
                }
                if(view.getBank().trim().isEmpty() || view.getBank().trim().length()<=0) {
                    view.showBankError();
                    return false;
                }
                if(view.getRemark().trim().isEmpty() || view.getRemark().trim().length()<=0) {
                    view.showRemarkError();
                    return false;
                }
            }
            else if(view.getPaymentMode().toLowerCase().equals("Credit".toLowerCase()))
            {
                if(view.getBankIndex()==0) {
                    view.showBankError();
                    return false;
                }
                if(view.getBank().trim().isEmpty() || view.getBank().trim().length()<=0) {
                    view.showBankError();
                    return false;
                }
                if(view.getRemark().trim().isEmpty() || view.getRemark().trim().length()<=0) {
                    view.showRemarkError();
                    return false;
                }
            }

        } else {
            view.showAmountError();
            return false;
        }
        return true;
    }

    @Override
    public void dismissPDialog() {
        view.dismissPDialog();
    }

    @Override
    public void errorAlert(String msg) {
        view.errorAlert(msg);
    }
}
