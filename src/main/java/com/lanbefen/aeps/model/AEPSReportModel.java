/*
 * Fetches the AEPS transaction report through the reportRetrofit client and hands the outcome to
 * the IAepsReportPresenter in reportPresenter. The callback passes the raw body of a SUCCESS or
 * FAILURE reply, matched ignoring case, to AEPSReportResponse or AEPSReportFailResponse; an empty
 * body, another status, a non-200 code, an exception while handling, or a transport failure all
 * end in errorAlert with msgConnectFailed.
 */
package com.lanbefen.aeps.model;

import com.lanbefen.aeps.aepsReport.IAepsReportPresenter;
import com.lanbefen.api.ApiService;
import com.lanbefen.api.ApiResponse;
import com.lanbefen.validation.InputValidator;
import com.lanbefen.userContent.ErrorMessages;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class AEPSReportModel {

    /**
     * It must be set before getAEPSTransactionReport, because every callback calls it without a
     * null check.
     */
    public IAepsReportPresenter reportPresenter = null;

    /**
     * Used only to record each branch with a tag and text, the same way as in AEPSModel.
     */
    private InputValidator log = new InputValidator();

    /**
     * Get the AEPS transaction report
     *
     * @param request - The encrypted request
     * @param token - The Unique token
     */
    public void  getAEPSTransactionReport(String request, String token) {

        ApiService service = ApiService.reportRetrofit.create(ApiService.class);
        Call<ApiResponse> call = service.fetchAepsTransferReport(request, token);

        call.enqueue(new Callback<ApiResponse>() {

            @Override
            public void onResponse(Call<ApiResponse> call, Response<ApiResponse> response) {
                try {
                    // Unlike AEPSModel, a non-200 code here reports msgConnectFailed rather than
                    // msgDataNotFound, so the user sees the same message for HTTP errors as for
                    // lost connections.
                    if (response.code() == 200) {
                        // A null body throws here and lands in the catch, which gives the same
                        // msgConnectFailed alert.
                        if (response.body().getBody().equals("")) { // Body is Empty
                            log.validate("onResponseBodyEmpty", "Empty Response Body");
                            reportPresenter.errorAlert(ErrorMessages.msgConnectFailed);
                        } else {
                            if (response.body().getStatus().equalsIgnoreCase("SUCCESS")) {
                                log.validate("onResponseBody", response.body().getBody());
                                reportPresenter.AEPSReportResponse(response.body().getBody());
                            } else if (response.body().getStatus().equalsIgnoreCase("FAILURE")) { // Get Failure Response
                                log.validate("onResponseBodyF", response.body().getBody());
                                reportPresenter.AEPSReportFailResponse(response.body().getBody());
                            } else {

                                log.validate("onResponseBodyElse", response.body().getBody());
                                reportPresenter.errorAlert(ErrorMessages.msgConnectFailed);
                            }
                        }
                    } else
                        reportPresenter.errorAlert(ErrorMessages.msgConnectFailed);


                } catch (Exception e) {
                    e.printStackTrace();
                    log.validate("onResponseException", "onResponseException\n" + (response.body() == null ? "No body" : "Status : " + response.body().getStatus() + "\n" + "Body : " + response.body().getBody()));
                    reportPresenter.errorAlert(ErrorMessages.msgConnectFailed);
                }
            }

            @Override
            public void onFailure(Call<ApiResponse> call, Throwable t) {
                // t.getMessage() may be null for some failures; it is logged as is.
                log.validate("onFailure", t.getMessage());
                reportPresenter.errorAlert(ErrorMessages.msgConnectFailed);
            }
        });
    }


}
