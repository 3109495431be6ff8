/*
 * Checks the date range, sends the day report request and turns the replies into view calls.
 * requestReport needs both dates non-empty. It puts them in a JSON object under "Date" and
 * "ToDate" and encrypts that with AesCipher. If the result is not empty, it sends it as the
 * "DayReport" action through a new ActionDispatcher pointing back at this presenter, then opens
 * the progress dialog. onResponse decrypts the reply and parses it into Transaction rows for
 * showReport. onError decrypts the message for an alert; both fall back to the generic error.
 */
package com.lanbefen.report.dayReport;

import android.annotation.SuppressLint;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import com.lanbefen.api.ActionDispatcher;
import com.lanbefen.crypto.AesCipher;
import com.lanbefen.crypto.KeyDataEncryptor;
import com.lanbefen.model.Transaction;
import com.lanbefen.validation.InputValidator;
import com.lanbefen.userContent.ErrorMessages;

import java.util.ArrayList;

import org.json.JSONException;
import org.json.JSONObject;

public class DayReportPresenterImpl implements DayReportPresenter {
    /**
     * requestReport hands this the plain payload and the encrypted payload, each with a label.
     */
    InputValidator logger=new InputValidator();
    DayReportView view;

    public DayReportPresenterImpl(DayReportView view) {
        this.view = view;
    }

    @Override
    public void dismissDialog() {
        view.dismissPDialog();
    }

    @Override
    @SuppressLint("LongLogTag")
    public void onResponse(String response) {
        AesCipher cipher=new AesCipher();
        Gson g=new Gson();
        try {
            String data=cipher.decrypt(response);
            data.toString();
            ArrayList<Transaction> items=g.fromJson(data, new TypeToken<ArrayList<Transaction>>(){}.getType());
            // A JSON null reply gives null items and leaves the list as it is.
            if(items!=null){
                view.showReport(items);}
        }catch (Exception e){
            // Decrypt or parse failures get the generic error alert.
            e.printStackTrace();
            errorAlert(ErrorMessages.msgGenericError);
        }
    }

    public void showProgress(){
        view.showPDialog();
    }

    @Override
    public void onError(String errorMessage) {
        AesCipher cipher=new AesCipher();
        try {
            // Error text also arrives encrypted. If decryption fails, the generic error is shown.
            String message=cipher.decrypt(errorMessage);
            message.toString();
            errorAlert(message);
        }catch(Exception e){
            e.printStackTrace();
            errorAlert(ErrorMessages.msgGenericError);
        }
    }

    public void requestReport() {
        // From Date is checked first, so when both fields are empty only the From Date alert shows
        // and takes focus.
        if(view.strFromDate().equals("")||view.strFromDate().isEmpty()){
            view.editFromDateError();
        } else if (view.strToDate().equals("")||view.strToDate().isEmpty()) {
            view.editToDateError();
        }else {
            KeyDataEncryptor encryptor=new KeyDataEncryptor();
            String strKeyData=encryptor.buildKeyData();
            //request data builder
            AesCipher aesCipher=new AesCipher();
            JSONObject payload=new JSONObject();
            String strJsonData="";
            try {
                payload.put("Date",view.strFromDate());
                payload.put("ToDate",view.strToDate());
                strJsonData=payload.toString();
                logger.validate("Report Request",strJsonData);
                String enc =aesCipher.encrypt(strJsonData);
                logger.validate("encrypted String",enc);
                // An empty encryption result sends nothing and opens no dialog.
                if(!enc.equals("")) {
                    ActionDispatcher dispatcher = new ActionDispatcher();
                    dispatcher.dayReportScreen = this;
                    dispatcher.sendRequest(enc, strKeyData, "DayReport");
                    showProgress();
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }catch (Exception e){
                e.printStackTrace();
            }
        }
    }

    @Override
    public void errorAlert(String msg) {
view.errorAlert(msg);
    }
}
