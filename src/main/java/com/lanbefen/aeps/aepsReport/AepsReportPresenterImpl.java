/*
 * Holds the AEPS report logic for the view. validateDate checks the receiver ID, the from date and
 * the to date, in that order, and the first empty one stops the search. getAepsTransactionReport
 * puts the three values into a JSON request and encrypts it with AesCipher. It passes that
 * request, with freshly built key data, to AEPSReportModel, which reports back to this presenter.
 * The success and failure handlers both hide the progress dialog, decrypt the reply, and pass a
 * parsed list or a message on to the view.
 */
package com.lanbefen.aeps.aepsReport;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import com.lanbefen.aeps.aepsReport.json.AepsReportPojo;
import com.lanbefen.aeps.model.AEPSReportModel;
import com.lanbefen.crypto.AesCipher;
import com.lanbefen.crypto.KeyDataEncryptor;
import com.lanbefen.validation.InputValidator;

import java.util.ArrayList;

import org.json.JSONObject;

public class AepsReportPresenterImpl implements IAepsReportPresenter {

    IAepsReportView iAepsReportView;
    InputValidator log = new InputValidator();

    public AepsReportPresenterImpl(IAepsReportView iAepsReportView) {
        this.iAepsReportView = iAepsReportView;
    }

    @Override
    public void AEPSReportResponse(String response) {
            // The dialog is hidden before decryption, so it closes even if decryption or parsing
            // fails.
            iAepsReportView.dismissPDialog();
            AesCipher aesCipher = new AesCipher();
            Gson gson = new Gson();
            try {
                String msg = aesCipher.decrypt(response);
                // The decrypted text is read as a JSON array of entries. A null result shows
                // nothing, and an exception is only printed, so the list stays as fetchAepsReport
                // cleared it.
                ArrayList<AepsReportPojo> aepsReportPojo = gson.fromJson(msg, new TypeToken<ArrayList<AepsReportPojo>>(){}.getType());

                if (aepsReportPojo != null) {
                    iAepsReportView.showAepsReport(aepsReportPojo);
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
    }

    @Override
    public void AEPSReportFailResponse(String response) {
        iAepsReportView.dismissPDialog();
        String message;
        AesCipher aesCipher = new AesCipher();
        try {
            message = aesCipher.decrypt(response);
            // The decrypted message goes to the view's errorAlert, which shows an empty-state text
            // for "data not available" messages and an alert for any other message.
            iAepsReportView.errorAlert(message);
        }catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void validateDate() {

        // The isEmpty and equals("") checks test the same thing. Each branch reports only the
        // first empty field.
        if (iAepsReportView.getReceiverID().isEmpty() || iAepsReportView.getReceiverID().equalsIgnoreCase(""))
            iAepsReportView.getReceiverIDError();
        else if (iAepsReportView.strFromDate().equals("") || iAepsReportView.strFromDate().isEmpty())
            iAepsReportView.editFromDateError();
        else if (iAepsReportView.strToDate().equals("") || iAepsReportView.strToDate().isEmpty())
            iAepsReportView.editToDateError();
        else {
            iAepsReportView.fetchAepsReport();
        }
    }

    @Override
    public void getAepsTransactionReport() {
        // Key data is built for each request and sent to the model along with the encrypted body.
        String keyData = new KeyDataEncryptor().buildKeyData();
        AesCipher aesCipher = new AesCipher();
        JSONObject aepsReportObj = new JSONObject();

        try {
            // The request keys are SelectedUserID, Date and ToDate. The dates are the dd/MM/yyyy
            // field text.
            aepsReportObj.put("SelectedUserID", iAepsReportView.getReceiverID());
            aepsReportObj.put("Date", iAepsReportView.strFromDate());
            aepsReportObj.put("ToDate", iAepsReportView.strToDate());

            String jsonReports = aepsReportObj.toString();

            log.validate("Report Request", jsonReports);

            String encReports = aesCipher.encrypt(jsonReports);

            log.validate("encrypted String", encReports);

            // Nothing is sent when encryption returns an empty string. The model reports back
            // through reportPresenter, which is set to this presenter.
            if (!encReports.equals("")) {
                AEPSReportModel aepsReportModel = new AEPSReportModel();
                // The model calls back on this presenter, which is how AEPSReportResponse and
                // AEPSReportFailResponse are reached.
                aepsReportModel.reportPresenter = this;
                aepsReportModel.getAEPSTransactionReport(encReports, keyData);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void getAepsReport(ArrayList<AepsReportPojo> aepsReportPojo) {

    }

    @Override
    public void successAlert(String msg) {
        iAepsReportView.successAlert(msg);
    }

    @Override
    public void errorAlert(String msg) {
        iAepsReportView.errorAlert(msg);
    }
}
