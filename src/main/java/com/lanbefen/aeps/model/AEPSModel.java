/*
 * Sends three AEPS requests through Retrofit and reports each outcome to the IAEPSModel listener
 * held in iaepsModel. Each method builds an ApiService, enqueues the call and, in its callback,
 * sorts the ApiResponse: HTTP 200 with a non-empty body goes to the matching success or failure
 * callback by its status text, while an empty body, an unknown status, a non-200 code, an
 * exception while handling, or a transport failure ends in errorAlert. Most branches also pass a
 * tag and text to InputValidator.validate.
 */
package com.lanbefen.aeps.model;

import com.lanbefen.api.ApiService;
import com.lanbefen.api.ApiResponse;
import com.lanbefen.validation.InputValidator;
import com.lanbefen.userContent.ErrorMessages;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class AEPSModel {

    /**
     * The callbacks call this listener without a null check, so it must be assigned before a
     * request's response or failure arrives, or the callback throws NullPointerException.
     */
    public IAEPSModel iaepsModel = null;

    /**
     * Receives a tag and text at each logged step; tags such as onResponseBody, onResponseBodyF
     * and onResponseBodyElse tell which branch ran.
     */
    private InputValidator log = new InputValidator();

    /**
     * Get uniqueId, UDD and RequestId
     *
     * @param request - The encrypted request
     * @param token - The Unique token
     */
    public void getAEPSTransactionId(String request, String token) {

        // Built from reportRetrofit, the same field AEPSReportModel uses; AEPSTransactionReport
        // below uses ApiService.retrofit instead.
        ApiService service = ApiService.reportRetrofit.create(ApiService.class);
        Call<ApiResponse> call = service.initiateAepsTransaction(request, token);

        // enqueue returns at once and the request runs in the background, so this method gives no
        // result; the outcome arrives later through iaepsModel.
        call.enqueue(new Callback<ApiResponse>() {

            @Override
            public void onResponse(Call<ApiResponse> call, Response<ApiResponse> response) {
                try {
                    // Only status 200 counts as a reply; any other code, other 2xx ones included,
                    // ends in errorAlert with msgDataNotFound.
                    if (response.code() == 200) {
                        // A null body or a null getBody() throws here, and the catch below turns
                        // that into errorAlert with msgConnectFailed.
                        if (response.body().getBody().equals("")) { // Body is Empty
                            log.validate("onResponseBodyEmpty", "Empty Response Body");
                            iaepsModel.errorAlert(ErrorMessages.msgConnectFailed);
                        } else {
                            // Compared ignoring case, so "Success" and "SUCCESS" both take the
                            // success path, and a null status throws into the catch; the body goes
                            // on as a raw string for the listener to parse.
                            if (response.body().getStatus().equalsIgnoreCase("SUCCESS")) {
                                log.validate("onResponseBody", response.body().getBody());
                                iaepsModel.getAEPSTransactionIdResponse(response.body().getBody());
                            } else if (response.body().getStatus().equalsIgnoreCase("FAILURE")) { // Get Failure Response
                                log.validate("onResponseBodyF", response.body().getBody());
                                // A FAILURE status still carries a body, which is handed over
                                // unparsed.
                                iaepsModel.getAEPSTransactionIdFailResponse(response.body().getBody());
                            } else {
                                // Any other status text, for example "PENDING", is treated the
                                // same as a connection failure.
                                log.validate("onResponseBodyElse", response.body().getBody());
                                iaepsModel.errorAlert(ErrorMessages.msgConnectFailed);
                            }
                        }
                    } else
                        iaepsModel.errorAlert(ErrorMessages.msgDataNotFound);


                } catch (Exception e) {
                    // Also catches exceptions thrown by the listener's own callbacks above, in
                    // which case the listener then gets errorAlert as well.
                    e.printStackTrace();
                    // Checks body() for null so that building the log text does not throw again
                    // inside the catch; a non-null body with a null status still prints "null"
                    // through string concatenation.
                    log.validate("onResponseException", "onResponseException\n" + (response.body() == null ? "No body" : "Status : " + response.body().getStatus() + "\n" + "Body : " + response.body().getBody()));
                    iaepsModel.errorAlert(ErrorMessages.msgConnectFailed);
                }
            }

            @Override
            public void onFailure(Call<ApiResponse> call, Throwable t) {
                // Reached for transport errors such as no network or a timeout, not for HTTP error
                // codes; t.getMessage() can be null and is logged as is.
                log.validate("onFailure", t.getMessage());
                iaepsModel.errorAlert(ErrorMessages.msgConnectFailed);
            }
        });
    }


    /**
     * Enable the user's AEPS service
     *
     * @param request - The encrypted request
     * @param token - The Unique token
     */
    public void enableUserService(String request, String token) {

        // Same client and same response handling as getAEPSTransactionId; only the endpoint and
        // the listener methods differ.
        ApiService service = ApiService.reportRetrofit.create(ApiService.class);
        Call<ApiResponse> call = service.aepsEnableDisable(request, token);

        call.enqueue(new Callback<ApiResponse>() {

            @Override
            public void onResponse(Call<ApiResponse> call, Response<ApiResponse> response) {
                try {
                    if (response.code() == 200) {
                        if (response.body().getBody().equals("")) { // Body is Empty
                            log.validate("onResponseBodyEmpty", "Empty Response Body");
                            iaepsModel.errorAlert(ErrorMessages.msgConnectFailed);
                        } else {
                            if (response.body().getStatus().equalsIgnoreCase("SUCCESS")) {
                                log.validate("onResponseBody", response.body().getBody());
                                iaepsModel.enableUserServiceResponse(response.body().getBody());
                            } else if (response.body().getStatus().equalsIgnoreCase("FAILURE")) { // Get Failure Response
                                log.validate("onResponseBodyF", response.body().getBody());
                                iaepsModel.enableUserServiceFailResponse(response.body().getBody());
                            } else {
                                log.validate("onResponseBodyElse", response.body().getBody());
                                iaepsModel.errorAlert(ErrorMessages.msgConnectFailed);
                            }
                        }
                    } else
                        iaepsModel.errorAlert(ErrorMessages.msgDataNotFound);


                } catch (Exception e) {
                    e.printStackTrace();
                    log.validate("onResponseException", "onResponseException\n" + (response.body() == null ? "No body" : "Status : " + response.body().getStatus() + "\n" + "Body : " + response.body().getBody()));
                    iaepsModel.errorAlert(ErrorMessages.msgConnectFailed);
                }
            }

            @Override
            public void onFailure(Call<ApiResponse> call, Throwable t) {
                log.validate("onFailure", t.getMessage());
                iaepsModel.errorAlert(ErrorMessages.msgConnectFailed);
            }
        });
    }

    /**
     * get AEPS Transaction Report
     *
     * @param request - The encrypted request
     * @param token - The Unique token
     */
    public void AEPSTransactionReport(String request, String token) {

        // Uses ApiService.retrofit, a different field from the reportRetrofit that AEPSReportModel
        // uses for the same fetchAepsTransferReport endpoint.
        ApiService service = ApiService.retrofit.create(ApiService.class);
        Call<ApiResponse> call = service.fetchAepsTransferReport(request, token);

        call.enqueue(new Callback<ApiResponse>() {

            @Override
            public void onResponse(Call<ApiResponse> call, Response<ApiResponse> response) {
                try {
                    if (response.code() == 200) {
                        if (response.body().getBody().equals("")) { // Body is Empty
                            log.validate("onResponseBodyEmpty", "Empty Response Body");
                            iaepsModel.errorAlert(ErrorMessages.msgConnectFailed);
                        } else {
                            if (response.body().getStatus().equalsIgnoreCase("SUCCESS")) {
                                log.validate("onResponseBody", response.body().getBody());
                                // Success reaches AEPSTransactionReportResponse; every other case
                                // is decided by the same branches as the two methods above.
                                iaepsModel.AEPSTransactionReportResponse(response.body().getBody());
                            } else if (response.body().getStatus().equalsIgnoreCase("FAILURE")) { // Get Failure Response
                                log.validate("onResponseBodyF", response.body().getBody());
                                iaepsModel.AEPSTransactionReportFailResponse(response.body().getBody());
                            } else {
                                log.validate("onResponseBodyElse", response.body().getBody());
                                iaepsModel.errorAlert(ErrorMessages.msgConnectFailed);
                            }
                        }
                    } else
                        iaepsModel.errorAlert(ErrorMessages.msgDataNotFound);


                } catch (Exception e) {
                    e.printStackTrace();
                    log.validate("onResponseException", "onResponseException\n" + (response.body() == null ? "No body" : "Status : " + response.body().getStatus() + "\n" + "Body : " + response.body().getBody()));
                    iaepsModel.errorAlert(ErrorMessages.msgConnectFailed);
                }
            }

            @Override
            public void onFailure(Call<ApiResponse> call, Throwable t) {
                log.validate("onFailure", t.getMessage());
                iaepsModel.errorAlert(ErrorMessages.msgConnectFailed);
            }
        });
    }


}
