/*
 * Requests the user's available balance and hands the decrypted, parsed result to a BalanceView.
 * fetchBalance builds encrypted key data and gives it to a new ActionDispatcher as a
 * "CheckAvailableBalance" request. The presenter registers itself as that dispatcher's
 * availableBalanceScreen, so the dispatcher holds it as the callback target. The failure, dialog
 * and error callbacks have empty bodies.
 */
package com.lanbefen.balance;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.lanbefen.model.BalanceItem;
import com.lanbefen.api.ActionDispatcher;
import com.lanbefen.crypto.AesCipher;
import com.lanbefen.crypto.KeyDataEncryptor;

import java.util.ArrayList;

public class BalancePresenter implements BalanceRequestCallbacks {
   BalanceView view;

   public BalancePresenter(BalanceView view){
       this.view=view;
   }

    @Override
    public void fetchBalance() {
        KeyDataEncryptor keyDataEncryptor=new KeyDataEncryptor();
        String reqParams = keyDataEncryptor.buildKeyData();
        ActionDispatcher requestSender=new ActionDispatcher();
        // Set before sendRequest, so the callback target is already in place when the request goes
        // out.
        requestSender.availableBalanceScreen=this;
        // The action name picks the server operation, and the parameters are the key data built
        // above.
        requestSender.sendRequest("",reqParams,"CheckAvailableBalance");

    }

    @Override
    public void onRequestFailure(String msg) {

    }

    // Decrypts the response and parses it as a list of balances.
    @Override
    public void onBalanceResponse(String encJsonBalancedData) {
        AesCipher aesCipher=new AesCipher();
        Gson gson=new Gson();
        try {
           String jsonBalanceData = aesCipher.decrypt(encJsonBalancedData);
            // The TypeToken carries the full generic type ArrayList<BalanceItem>, which a plain
            // class literal cannot express because of erasure.
            ArrayList<BalanceItem> balanceData = gson.fromJson(jsonBalanceData, new TypeToken<ArrayList<BalanceItem>>() {}.getType());
            // Gson's fromJson returns null for empty input, so the view only receives a parsed
            // list.
            if (balanceData != null) {
               view.availableBalance(balanceData);
            }
        } catch (Exception e) {
            // Decryption or parse failures are printed and nothing else happens, so the view is
            // not told about them.
            e.printStackTrace();
        }
    }

    @Override
    public void dismissPDialog() {

    }

    @Override
    public void errorAlert(String msg) {

    }

}
