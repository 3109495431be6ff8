/*
 * Posts the Request and Keydata query values to one of two endpoints and routes the reply by its
 * status. A SUCCESS with a non-empty body goes to the parsing callback, and a FAILURE with a
 * non-empty body goes to the failure callback. Anything else reports the status text as an error.
 * A non-200 HTTP code reports the server-error message, and a transport failure reports the
 * wrong-response message. Both calls run through enqueue, so the callbacks arrive later, not
 * inside execute or sendRequest.
 */
package com.lanbefen.allEDMT.aMoneyTransfer.api;

import com.lanbefen.validation.InputValidator;
import com.lanbefen.report.moneyTransferReport.MoneyTransferPresenterImpl;
import com.lanbefen.report.moneyTransferReport.moneyTransferReceipt.MoneyTransferReceiptPresenter;
import com.lanbefen.transfer.api.MoneyTransferApi;
import com.lanbefen.transfer.api.MoneyTransferResponse;
import com.lanbefen.userContent.ApiUrls;
import com.lanbefen.userContent.ErrorMessages;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;
import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;
import retrofit2.http.POST;
import retrofit2.http.Query;

/**
 * Sends the money transfer report (execute, results to presenter) and the receipt request
 * (sendRequest, results to listener) to the second money transfer service at ApiUrls.dmrUrl. Set
 * the matching field before calling.
 */
public class MoneyTransferApiTask {

    /** The report and receipt paths under ApiUrls.dmrUrl; built on first use. */
    interface ReportApi {
        /**
         * Interface fields are implicitly static and final, so every call shares this one
         * instance, which uses MoneyTransferApi's HTTP client. Its base URL is read only once, so
         * a later change to ApiUrls.dmrUrl is not seen.
         */
        Retrofit retrofit = new Retrofit.Builder().baseUrl(ApiUrls.dmrUrl)
                .addConverterFactory(GsonConverterFactory.create()).client(MoneyTransferApi.httpClient).build();

        /**
         * Both values travel as URL query parameters of a POST, with no request body.
         */
        @POST("MoneyTransfer.asmx/TransferReport")
        Call<MoneyTransferResponse> report(@Query("Request") String request, @Query("Keydata") String keyData);

        @POST("MoneyTransfer.asmx/TransferReceipt")
        Call<MoneyTransferResponse> receipt(@Query("Request") String request, @Query("Keydata") String keyData);
    }

    /**
     * Must be set before execute, because the callbacks call it without a null check.
     */
    public MoneyTransferPresenterImpl presenter = null;
    /**
     * Must be set before sendRequest, for the same reason.
     */
    public MoneyTransferReceiptPresenter listener = null;
    /**
     * Called with a tag and the body on success, and with the failure message on transport errors.
     * Its result is not used.
     */
    InputValidator logger = new InputValidator();

    public void execute(String request, String keyData) {
        Call<MoneyTransferResponse> call = ReportApi.retrofit.create(ReportApi.class).report(request, keyData);
        call.enqueue(new Callback<MoneyTransferResponse>() {
            @Override
            public void onResponse(Call<MoneyTransferResponse> call, Response<MoneyTransferResponse> response) {
                try {
                    if (response.code() == 200) {
                        // The status is compared ignoring case, so "Success" counts. A SUCCESS
                        // with an empty body falls through to notifyError with the status text.
                        if (response.body().getStatus().equalsIgnoreCase("SUCCESS") && !response.body().getBody().equals("")) {
                            logger.validate("onResponseBody", response.body().getBody());
                            presenter.parseReport(response.body().getBody());
                        } else if (response.body().getStatus().equalsIgnoreCase("FAILURE") && !response.body().getBody().equals("")) {
                            presenter.handleFailure(response.body().getBody());
                        } else {
                            presenter.notifyError(response.body().getStatus());
                        }
                    } else {
                        // Any other HTTP code, such as 500, reports the fixed server-error message
                        // instead of the body.
                        presenter.notifyError(ErrorMessages.msgServerError);
                    }
                } catch (Exception e) {
                    // Exceptions thrown while routing, or by the presenter, are only printed, and
                    // the presenter is not told.
                    e.printStackTrace();
                }
            }

            @Override
            public void onFailure(Call<MoneyTransferResponse> call, Throwable t) {
                logger.validate("onFailure", t.getMessage());
                // Timeouts and connection errors land here and get the fixed wrong-response
                // message. The throwable's own text goes only to logger.
                presenter.notifyError(ErrorMessages.msgWrongResponse);
            }
        });
    }

    /**
     * The request carries the BillNumber; a SUCCESS list goes to onReceiptList, FAILURE text to
     * onSingleReceipt.
     */
    public void sendRequest(String request, String keyData) {
        Call<MoneyTransferResponse> call = ReportApi.retrofit.create(ReportApi.class).receipt(request, keyData);
        call.enqueue(new Callback<MoneyTransferResponse>() {
            @Override
            public void onResponse(Call<MoneyTransferResponse> call, Response<MoneyTransferResponse> response) {
                try {
                    if (response.code() == 200) {
                        // Same routing as execute: a status that is neither SUCCESS nor FAILURE,
                        // or an empty body, goes to onError with the status text.
                        if (response.body().getStatus().equalsIgnoreCase("SUCCESS") && !response.body().getBody().equals("")) {
                            logger.validate("onResponseBody", response.body().getBody());
                            listener.onReceiptList(response.body().getBody());
                        } else if (response.body().getStatus().equalsIgnoreCase("FAILURE") && !response.body().getBody().equals("")) {
                            listener.onSingleReceipt(response.body().getBody());
                        } else {
                            listener.onError(response.body().getStatus());
                        }
                    } else {
                        listener.onError(ErrorMessages.msgServerError);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onFailure(Call<MoneyTransferResponse> call, Throwable t) {
                logger.validate("onFailure", t.getMessage());
                // Transport failures report the fixed wrong-response message.
                listener.onError(ErrorMessages.msgWrongResponse);
            }
        });
    }
}
