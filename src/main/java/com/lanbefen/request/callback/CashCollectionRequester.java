/*
 * Starts three asynchronous Retrofit requests for cash collection data and turns each reply into
 * one listener call. All three sort replies the same way, reading the Message field: HTTP 200 with
 * status SUCCESS and a non-empty message, 200 with FAILURE and a non-empty message, any other 200,
 * a non-200 code, a transport failure, and an exception while sorting. Only the listener differs.
 * fetchReport reports to the concrete report presenter, while insertCollection and
 * fetchDownLineMembers report to the CashCollectionCallback, each through its own success and
 * failure pair.
 */
package com.lanbefen.request.callback;

import com.lanbefen.api.ApiService;
import com.lanbefen.cashCollection.cashCollectionReport.CashCollectionReportPresenterImpl;
import com.lanbefen.api.ApiResponse;
import com.lanbefen.validation.InputValidator;
import com.lanbefen.userContent.ErrorMessages;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Sends three requests and routes each reply to a listener. Both listener fields start null and
 * must be assigned before a reply arrives: fetchReport reports to reportPresenter, the other
 * two report to callback.
 */
public class CashCollectionRequester {

    /**
     * Shared by insertCollection and fetchDownLineMembers and read when a reply lands. It must
     * still be set then, including for the catch blocks, which also call it.
     */
    public CashCollectionCallback callback;
    /**
     * A concrete class rather than an interface; only fetchReport uses it.
     */
    public CashCollectionReportPresenterImpl reportPresenter;

    /**
     * Sets explicit nulls only. No listener can be passed in here, so wiring happens by field
     * assignment.
     */
    public CashCollectionRequester() {
        callback = null;
        reportPresenter = null;
    }

    /**
     * Results go only to reportPresenter: report text on SUCCESS, alert text on FAILURE.
     */
    public void fetchReport(String request, String keyData) {
        // A fresh ApiService proxy is made from the shared Retrofit instance for each request.
        Call<ApiResponse> call = ApiService.retrofit.create(ApiService.class).selectCashCollectionReport(
                request, keyData);
        call.enqueue(new Callback<ApiResponse>() {
            @Override
            public void onFailure(Call<ApiResponse> call, Throwable t) {
                // Each outcome passes its own tag to validate: onFailure, onResponseBody,
                // onResponseBodyF or onResponseBodyElse.
                new InputValidator().validate("onFailure", t.getMessage());
                // Every transport failure shows the no-internet message, whatever t holds.
                reportPresenter.errorAlert(ErrorMessages.msgNoInternet);
            }

            @Override
            public void onResponse(Call<ApiResponse> call, Response<ApiResponse> response) {
                try {
                    // A new InputValidator per reply, used only for the validate calls below.
                    InputValidator validator = new InputValidator();
                    // Only 200 from code() reaches status parsing; any other value also shows the
                    // no-internet message.
                    if(response.code() == 200){
                        // The status match ignores case, but the message must be non-empty;
                        // "SUCCESS" with an empty message falls to the last branch.
                        if(response.body().getStatus().equalsIgnoreCase("SUCCESS") && !response.body().getMessage().equals("")) {
                            validator.validate("onResponseBody", response.body().getMessage());
                            reportPresenter.handleReportResponse(response.body().getMessage());
                        }else if(response.body().getStatus().equalsIgnoreCase("FAILURE") && !response.body().getMessage().equals("")){
                            validator.validate("onResponseBodyF", response.body().getMessage());
                            // FAILURE text goes to handleAlertResponse. errorAlert is kept for
                            // status, transport and fixed messages.
                            reportPresenter.handleAlertResponse(response.body().getMessage());
                        }else{
                            validator.validate("onResponseBodyElse", response.body().getMessage());
                            // The status string itself becomes the error text, e.g. "PENDING";
                            // with "SUCCESS" and an empty message the user sees "SUCCESS".
                            reportPresenter.errorAlert(response.body().getStatus());
                        }
                    }else{
                        reportPresenter.errorAlert(ErrorMessages.msgNoInternet);
                    }
                } catch (Exception ex) {
                    // A null status or message throws inside the try; the listener gets the
                    // generic error.
                    ex.printStackTrace();
                    // The listener still hears about the failure, with the generic message rather
                    // than the exception text.
                    reportPresenter.errorAlert(ErrorMessages.msgGenericError);
                }

            }
        });
    }

    /**
     * Same flow as fetchReport, reported through showSuccess and showFailure on callback.
     */
    public void insertCollection(String request, String keyData) {
        Call<ApiResponse> call = ApiService.retrofit.create(ApiService.class).cashCollectionInsert(
                request, keyData);
        // The reply is handled after this method returns. insertCollection itself returns nothing
        // and reports nothing directly.
        call.enqueue(new Callback<ApiResponse>() {
            @Override
            public void onFailure(Call<ApiResponse> call, Throwable t) {
                new InputValidator().validate("onFailure", t.getMessage());
                // Any transport failure shows the same fixed no-internet text as in fetchReport.
                callback.errorAlert(ErrorMessages.msgNoInternet);
            }

            @Override
            public void onResponse(Call<ApiResponse> call, Response<ApiResponse> response) {
                try {
                    InputValidator validator = new InputValidator();
                    if(response.code() == 200){
                        // Example: status "failure" with message "Duplicate entry" goes to
                        // showFailure, since matching ignores case. Status "FAILURE" with an empty
                        // message goes to errorAlert as "FAILURE".
                        if(response.body().getStatus().equalsIgnoreCase("SUCCESS") && !response.body().getMessage().equals("")) {
                            validator.validate("onResponseBody", response.body().getMessage());
                            callback.showSuccess(response.body().getMessage());
                        }else if(response.body().getStatus().equalsIgnoreCase("FAILURE") && !response.body().getMessage().equals("")){
                            validator.validate("onResponseBodyF", response.body().getMessage());
                            callback.showFailure(response.body().getMessage());
                        }else{
                            validator.validate("onResponseBodyElse", response.body().getMessage());
                            callback.errorAlert(response.body().getStatus());
                        }
                    }else{
                        // Any code other than 200, e.g. 500, is shown as the no-internet message,
                        // not as a server error.
                        callback.errorAlert(ErrorMessages.msgNoInternet);
                    }
                } catch (Exception ex) {
                    ex.printStackTrace();
                    // This call needs callback set as well; with callback null it throws from
                    // inside the catch.
                    callback.errorAlert(ErrorMessages.msgGenericError);
                }

            }
        });
    }
    /**
     * Same flow again, reported through showSuccessMessage and showFailureMessage on callback.
     */
    public void fetchDownLineMembers(String request, String keyData) {
        Call<ApiResponse> call = ApiService.retrofit.create(ApiService.class).downLineMember(
                request, keyData);
        call.enqueue(new Callback<ApiResponse>() {
            @Override
            public void onFailure(Call<ApiResponse> call, Throwable t) {
                // A transport failure on the down-line request also shows the no-internet text
                // through the shared errorAlert.
                new InputValidator().validate("onFailure", t.getMessage());
                callback.errorAlert(ErrorMessages.msgNoInternet);
            }

            @Override
            public void onResponse(Call<ApiResponse> call, Response<ApiResponse> response) {
                try {
                    InputValidator validator = new InputValidator();
                    if(response.code() == 200){
                        if(response.body().getStatus().equalsIgnoreCase("SUCCESS") && !response.body().getMessage().equals("")) {
                            validator.validate("onResponseBody", response.body().getMessage());
                            // SUCCESS goes to showSuccessMessage rather than showSuccess, which
                            // lets the listener tell this reply from an insert reply.
                            callback.showSuccessMessage(response.body().getMessage());
                        }else if(response.body().getStatus().equalsIgnoreCase("FAILURE") && !response.body().getMessage().equals("")){
                            validator.validate("onResponseBodyF", response.body().getMessage());
                            // FAILURE goes to showFailureMessage. The shared errorAlert cases
                            // cannot be told apart by request.
                            callback.showFailureMessage(response.body().getMessage());
                        }else{
                            validator.validate("onResponseBodyElse", response.body().getMessage());
                            callback.errorAlert(response.body().getStatus());
                        }
                    }else{
                        callback.errorAlert(ErrorMessages.msgNoInternet);
                    }
                } catch (Exception ex) {
                    ex.printStackTrace();
                    callback.errorAlert(ErrorMessages.msgGenericError);
                }

            }
        });
    }
}
