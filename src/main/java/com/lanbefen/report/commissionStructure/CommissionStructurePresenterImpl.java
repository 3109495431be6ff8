/*
 * Fetches the commission structure for a CommissionStructureView. loadStructure builds key data
 * and registers itself on a new ActionDispatcher as the commission screen. It then sends the
 * "CommmissionStructure" action with an empty body and opens the progress dialog. The reply comes
 * back through onResponse, which decrypts it with AesCipher and parses it with Gson into
 * CommissionStructureItem rows. Any non-null list is passed to the view.
 */
package com.lanbefen.report.commissionStructure;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import com.lanbefen.api.ActionDispatcher;
import com.lanbefen.crypto.AesCipher;
import com.lanbefen.crypto.KeyDataEncryptor;

import java.util.ArrayList;

public class CommissionStructurePresenterImpl implements CommissionStructurePresenter {
    CommissionStructureView view;
    public CommissionStructurePresenterImpl(CommissionStructureView view) {
        this.view = view;
    }

    private void showProgress(){
        view.showPDialog();
    }
    @Override
    public void loadStructure() {
        KeyDataEncryptor encryptor=new KeyDataEncryptor();
        String strKeyData=encryptor.buildKeyData();
        ActionDispatcher dispatcher=new ActionDispatcher();
        dispatcher.commissionStructureScreen=this;
        dispatcher.sendRequest("",strKeyData,"CommmissionStructure");
        showProgress();
    }


    @Override
    public void onResponse(String response) {
        AesCipher cipher=new AesCipher();
        Gson g=new Gson();
        try {
            String data=cipher.decrypt(response);
            // A reply of JSON null parses to null, and the view is then not called.
            ArrayList<CommissionStructureItem> items=g.fromJson(data, new TypeToken<ArrayList<CommissionStructureItem>>(){}.getType());
            if(items!=null){
            view.showStructure(items);}
        }catch (Exception e){

        }
    }

    @Override
    public void onFailure(String errorMessage) {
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
