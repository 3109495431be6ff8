/*
 * Loads the complaint list for a ComplaintReportView. loadComplaints builds key data and registers
 * itself on a new ActionDispatcher as the complaint screen. It sends the "ViewComplaint" action
 * with an empty body and opens the progress dialog. Replies come back through onResponse, which
 * decrypts them with AesCipher and parses them with Gson into ComplaintItem rows, or through
 * onError. onError decrypts the message and shows it as an alert.
 */
package com.lanbefen.report.complaintReport;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import com.lanbefen.api.ActionDispatcher;
import com.lanbefen.crypto.AesCipher;
import com.lanbefen.crypto.KeyDataEncryptor;
import com.lanbefen.model.ComplaintItem;

import java.util.ArrayList;

public class ComplaintReportPresenterImpl implements ComplaintReportPresenter{
    ComplaintReportView view;

    public ComplaintReportPresenterImpl(ComplaintReportView view) {
        this.view = view;
    }


    @Override
    public void dismissDialog() {
        view.dismissPDialog();
    }

    @Override
    public void onError(String response) {
        // Error text arrives encrypted in the same way as a normal reply.
        AesCipher cipher=new AesCipher();
        try {
          String data=cipher.decrypt(response);
            errorAlert(data);
        }catch (Exception e){

        }

    }

    public void loadComplaints() {
        KeyDataEncryptor encryptor=new KeyDataEncryptor();
        String strKeyData=encryptor.buildKeyData();
        ActionDispatcher dispatcher=new ActionDispatcher();
        dispatcher.complaintReportScreen=this;
        dispatcher.sendRequest("",strKeyData,"ViewComplaint");
        showProgress();
    }


    @Override
    public void onResponse(String response) {
        AesCipher cipher=new AesCipher();
        Gson g=new Gson();
        try {
            String data=cipher.decrypt(response);
            ArrayList<ComplaintItem> items=g.fromJson(data, new TypeToken<ArrayList<ComplaintItem>>(){}.getType());
            // A JSON null reply parses to null, and then the view is not called.
            if(items!=null){
                view.showComplaints(items);}
        }catch (Exception e){

        }
    }

    public void showProgress(){
        view.showPDialog();
    }


    @Override
    public void errorAlert(String msg) {
        view.errorAlert(msg);
    }
}
