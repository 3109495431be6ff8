package com.lanbefen.request.callback;

import com.lanbefen.api.ApiService;
import com.lanbefen.cashCollection.cashCollectionReport.CashCollectionPresenterImpl;
import com.lanbefen.model.ApiResponse;
import com.lanbefen.n.InputValidator;
import com.lanbefen.userContent.ErrorMessages;

import k.Call;
import k.Callback;
import k.Response;

/**
 * Sends three requests and routes each reply to a listener. Both listener fields start null and
 * must be assigned before a reply arrives: processPrimary reports to cashCollectionView, the other
 * two report to callback.
 */
public class RechargeRequester {

    public RechargeCallback callback;
    public CashCollectionPresenterImpl cashCollectionView;

    public RechargeRequester() {
        callback = null;
        cashCollectionView = null;
    }

    /**
     * Results go only to cashCollectionView: report text on SUCCESS, alert text on FAILURE.
     */
    public void processPrimary(String primary, String secondary) {
        Call<ApiResponse> call = ApiService.retrofit.create(ApiService.class).selectCashCollectionReport(
                primary, secondary);
        call.enqueue(new Callback<ApiResponse>() {
            @Override
            public void onFailure(Call<ApiResponse> call, Throwable t) {
                // Each outcome passes its own tag to validate: onFailure, onResponseBody,
                // onResponseBodyF or onResponseBodyElse.
                new InputValidator().validate("onFailure", t.getMessage());
                // Every transport failure shows the no-internet message, whatever t holds.
                cashCollectionView.errorAlert(ErrorMessages.msgNoInternet);
            }

            @Override
            public void onResponse(Call<ApiResponse> call, Response<ApiResponse> response) {
                try {
                    InputValidator validator = new InputValidator();
                    // Only 200 from b() reaches status parsing; any other value also shows the
                    // no-internet message.
                    if(response.b() == 200){
                        // The status match ignores case, but the message must be non-empty;
                        // "SUCCESS" with an empty message falls to the last branch.
                        if(response.a().getStatus().equalsIgnoreCase("SUCCESS") && !response.a().getMessage().equals("")) {
                            validator.validate("onResponseBody", response.a().getMessage());
                            cashCollectionView.handleReportResponse(response.a().getMessage());
                        }else if(response.a().getStatus().equalsIgnoreCase("FAILURE") && !response.a().getMessage().equals("")){
                            validator.validate("onResponseBodyF", response.a().getMessage());
                            cashCollectionView.handleAlertResponse(response.a().getMessage());
                        }else{
                            validator.validate("onResponseBodyElse", response.a().getMessage());
                            // The status string itself becomes the error text, e.g. "PENDING";
                            // with "SUCCESS" and an empty message the user sees "SUCCESS".
                            cashCollectionView.errorAlert(response.a().getStatus());
                        }
                    }else{
                        cashCollectionView.errorAlert(ErrorMessages.msgNoInternet);
                    }
                } catch (Exception ex) {
                    // A null status or message throws inside the try; it is only printed, and no
                    // listener method is called.
                    ex.printStackTrace();
                }

            }
        });
    }

    /**
     * Same flow as processPrimary, reported through showSuccess and showFailure on callback.
     */
    public void processSecondary(String primary, String secondary) {
        Call<ApiResponse> call = ApiService.retrofit.create(ApiService.class).insertCashCollection(
                primary, secondary);
        call.enqueue(new Callback<ApiResponse>() {
            @Override
            public void onFailure(Call<ApiResponse> call, Throwable t) {
                new InputValidator().validate("onFailure", t.getMessage());
                callback.errorAlert(ErrorMessages.msgNoInternet);
            }

            @Override
            public void onResponse(Call<ApiResponse> call, Response<ApiResponse> response) {
                try {
                    InputValidator validator = new InputValidator();
                    if(response.b() == 200){
                        if(response.a().getStatus().equalsIgnoreCase("SUCCESS") && !response.a().getMessage().equals("")) {
                            validator.validate("onResponseBody", response.a().getMessage());
                            callback.showSuccess(response.a().getMessage());
                        }else if(response.a().getStatus().equalsIgnoreCase("FAILURE") && !response.a().getMessage().equals("")){
                            validator.validate("onResponseBodyF", response.a().getMessage());
                            callback.showFailure(response.a().getMessage());
                        }else{
                            validator.validate("onResponseBodyElse", response.a().getMessage());
                            callback.errorAlert(response.a().getStatus());
                        }
                    }else{
                        callback.errorAlert(ErrorMessages.msgNoInternet);
                    }
                } catch (Exception ex) {
                    ex.printStackTrace();
                }

            }
        });
    }
    /**
     * Same flow again, reported through showSuccessMessage and showFailureMessage on callback.
     */
    public void processTertiary(String primary, String secondary) {
        Call<ApiResponse> call = ApiService.retrofit.create(ApiService.class).fetchDownlineMember(
                primary, secondary);
        call.enqueue(new Callback<ApiResponse>() {
            @Override
            public void onFailure(Call<ApiResponse> call, Throwable t) {
                new InputValidator().validate("onFailure", t.getMessage());
                callback.errorAlert(ErrorMessages.msgNoInternet);
            }

            @Override
            public void onResponse(Call<ApiResponse> call, Response<ApiResponse> response) {
                try {
                    InputValidator validator = new InputValidator();
                    if(response.b() == 200){
                        if(response.a().getStatus().equalsIgnoreCase("SUCCESS") && !response.a().getMessage().equals("")) {
                            validator.validate("onResponseBody", response.a().getMessage());
                            callback.showSuccessMessage(response.a().getMessage());
                        }else if(response.a().getStatus().equalsIgnoreCase("FAILURE") && !response.a().getMessage().equals("")){
                            validator.validate("onResponseBodyF", response.a().getMessage());
                            callback.showFailureMessage(response.a().getMessage());
                        }else{
                            validator.validate("onResponseBodyElse", response.a().getMessage());
                            callback.errorAlert(response.a().getStatus());
                        }
                    }else{
                        callback.errorAlert(ErrorMessages.msgNoInternet);
                    }
                } catch (Exception ex) {
                    ex.printStackTrace();
                }

            }
        });
    }
}
