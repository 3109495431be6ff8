/*
 * Validates a registration form held by an ActivationView and sends it as an encrypted JSON
 * request. submitIfValid runs validateInputs and asks the view for its confirmation only on
 * success. The view then calls registerUser, which takes the parent from its argument and the user
 * type from the view, or registerDefaultUser, which fixes them. Either one encrypts the body,
 * builds fresh key data and passes both to an ActionDispatcher under "UserActivation" with this
 * presenter attached. onResponse decrypts the reply and passes it to the view's alerts.
 */
package com.lanbefen.userActivation;

import com.lanbefen.api.ActionDispatcher;
import com.lanbefen.crypto.AesCipher;
import com.lanbefen.crypto.KeyDataEncryptor;
import com.lanbefen.validation.InputValidator;
import com.lanbefen.userContent.ErrorMessages;

import org.json.JSONException;
import org.json.JSONObject;

public class ActivationPresenterImpl implements ActivationPresenter {
    ActivationView  view;
    /**
     * Each raw and decrypted reply is passed to validate with a text label.
     */
    InputValidator logger=new InputValidator();
    public ActivationPresenterImpl(ActivationView view) {
        this.view= view;
    }

    @Override
    public void submitIfValid() {
        if (validateInputs()) {
            view.showConfirmDialog();
        }
    }

    /**
     * Every decrypted reply, including a rejection, goes to successAlert, and the view decides by
     * the message text. If decryption fails, errorAlert shows msgWrongResponse.
     */
    @Override
    public void onResponse(String bodyText) {
        dismissPDialog();
        AesCipher cipher=new AesCipher();
        logger.validate("bodyText : ",bodyText);
        try {
            String decryption = cipher.decrypt(bodyText);
            logger.validate("Decrypted body",decryption);
            view.successAlert(decryption);
        }
        catch (Exception e) {
            e.printStackTrace();
            errorAlert(ErrorMessages.msgWrongResponse);
        }
    }

    /**
     * parentId is sent as ParentID and UserTypeID comes from the view. The services argument
     * is not used, because Services is always "[1,2]".
     */
    @Override
    public void registerUser(String holderName, String mobileNo, String address,
                             String parentId, String services,String name,String email) {
        KeyDataEncryptor keyGenerator=new KeyDataEncryptor();
        // Key data is built per request and travels beside the encrypted body, not inside the
        // JSON.
        String keyData=keyGenerator.buildKeyData();
        AesCipher cipher=new AesCipher();
        JSONObject jsonObject=new JSONObject();
        try {
            jsonObject.put("Name", holderName);
            // Empty strings and fixed values fill the fields the form does not collect.
            jsonObject.put("ShopeName", "");
            jsonObject.put("MobileNo", mobileNo);
            jsonObject.put("Address", address);
            jsonObject.put("EmailId", email);
            jsonObject.put("PanNo", "");
            jsonObject.put("Adhar", "");
            jsonObject.put("Gst", "0000");
            jsonObject.put("ParentID", parentId);
            jsonObject.put("Services", "[1,2]");
            jsonObject.put("UserName", name);
            jsonObject.put("DateOfBirth", "");
            jsonObject.put("RechargePin", "1234");
            // ActivationFragment answers "2" or "3" depending on the session role.
            jsonObject.put("UserTypeID", view.getUserType());
            String dataToSend = cipher.encrypt(jsonObject.toString());
            // If encryption yields an empty string, no dispatcher is created and nothing is sent.
            if (!dataToSend.equals("")) {
                ActionDispatcher dispatcher=new ActionDispatcher();
                dispatcher.userActivationScreen =this;
                dispatcher.sendRequest(dataToSend, keyData,"UserActivation");
            }
        } catch (JSONException e) {
            e.printStackTrace();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Same body as registerUser, except ParentID, Services and UserTypeID are fixed. The
     * parentId and services arguments are ignored.
     */
    @Override
    public void registerDefaultUser(String holderName, String mobileNo, String address,
                             String parentId, String services,String name,String email) {
        KeyDataEncryptor keyGenerator=new KeyDataEncryptor();
        String keyData=keyGenerator.buildKeyData();
        AesCipher cipher=new AesCipher();
        JSONObject jsonObject=new JSONObject();
        try {
            jsonObject.put("Name", holderName);
            jsonObject.put("ShopeName", "");
            jsonObject.put("MobileNo", mobileNo);
            jsonObject.put("Address", address);
            jsonObject.put("EmailId", email);
            jsonObject.put("PanNo", "");
            jsonObject.put("Adhar", "");
            jsonObject.put("Gst", "0000");
            jsonObject.put("ParentID", "63");
            jsonObject.put("Services", "[1]");
            jsonObject.put("UserName", name);
            jsonObject.put("DateOfBirth", "");
            jsonObject.put("RechargePin", "1234");
            jsonObject.put("UserTypeID", "3");
            String dataToSend = cipher.encrypt(jsonObject.toString());
            if (!dataToSend.equals("")) {
                ActionDispatcher dispatcher=new ActionDispatcher();
                dispatcher.userActivationScreen =this;
                dispatcher.sendRequest(dataToSend, keyData,"UserActivation");
            }
        } catch (JSONException e) {
            e.printStackTrace();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * This does nothing. The views hide progress themselves in successAlert and errorAlert.
     */
    @Override
    public void dismissPDialog() {

    }

    @Override
    public void errorAlert(String msg) {
        view.errorAlert(msg);
    }

    /**
     * Checks run on name, address, mobile and email in that order and stop at the first failure,
     * which shows that field's error. The mobile must be exactly 10 characters, and only its
     * length is tested, so "123456789" fails while any 10-character text passes. The email only
     * needs to be non-empty; its format is not checked, and whether spaces count depends on the
     * view's getEmail.
     */
    public boolean validateInputs() {
        if (!view.getName().trim().isEmpty() && view.getName().trim().length() > 0) {
                    if (!view.getAddress().trim().isEmpty() && view.getAddress().trim().length() > 0) {
                        if (!view.getMobile().trim().isEmpty() && view.getMobile().trim().length() > 0) {
                            if (view.getMobile().length() != 10) {
                                view.showMobileError();
                                return false;
                            } else {
                                if (!view.getEmail().isEmpty() && view.getEmail().length() > 0) {

                                } else {
                                    view.showEmailError();
                                    return false;
                                }
                            }
                        } else {
                            view.showMobileError();
                            return false;
                        }
                    } else {
                        view.showAddressError();
                        return false;
                    }
        } else {
            view.showNameError();
            return false;
        }
        return true;
    }

}
