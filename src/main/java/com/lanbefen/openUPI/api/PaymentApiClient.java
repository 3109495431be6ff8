/*
 * Wraps four encrypted server calls: each builds an ApiService client, passes the encrypted string
 * and key data, and enqueues the call, so the method returns before any reply exists. Each reply
 * is sorted first by HTTP code, then by the body's status and data, into one handler on the public
 * callback fields. Payment init and status-check replies go to paymentCallback; report and
 * downline replies go to reportCallback. The fields are read only when a reply or failure arrives,
 * so setting one after a call starts still works if it is set before the reply arrives.
 */
package com.lanbefen.openUPI.api;

import com.lanbefen.api.ApiResponse;
import com.lanbefen.validation.InputValidator;
import com.lanbefen.openUPI.PaymentPresenter;
import com.lanbefen.openUPI.pgReport.ReportPresenter;
import com.lanbefen.api.ApiService;
import com.lanbefen.userContent.ErrorMessages;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Sends encrypted payment and report requests and routes replies to a callback field. The caller
 * must set paymentCallback or reportCallback before calling the matching method.
 */
public class PaymentApiClient {

    /**
     * Read inside the enqueued callbacks of initiatePayment and fetchPaymentStatus, not when the
     * call is made.
     */
    public PaymentPresenter paymentCallback = null;
    /**
     * Read by the callbacks of fetchPgReport and fetchDownlineMembers; downline replies reach its
     * suggestion handlers.
     */
    public ReportPresenter reportCallback = null;

    /**
     * Receives a label plus the reply data or failure message at each logging point.
     */
    InputValidator logger = new InputValidator();

    public void initiatePayment(String encryptedString, String keyData) {

        // The three payment and report calls use fallbackRetrofit; fetchDownlineMembers uses
        // retrofit.
        ApiService serviceClient = ApiService.fallbackRetrofit.create(ApiService.class);

        // A new service proxy is created per call from the shared static Retrofit instance, and no
        // per-client state is kept between calls.
        Call<ApiResponse> paymentCall = serviceClient.initiateUpiWithdrawal(encryptedString,keyData);
        // enqueue runs the request in the background, and exactly one of onResponse or onFailure
        // runs later.
        paymentCall.enqueue(new Callback<ApiResponse>() {
            @Override
            public void onResponse(Call<ApiResponse> call, Response<ApiResponse> response) {
                try {
                    // Replies other than 200 show the generic wrong-response message, as a
                    // network failure does.
                    if (response.code() == 200) {
                        // SUCCESS or FAILURE, compared ignoring case, reaches its handler only
                        // with non-empty data. Any other case shows the raw status text as the
                        // alert.
                        if (response.body().getStatus().equalsIgnoreCase("SUCCESS") && !response.body().getData().equals("")) {
                            logger.validate("onResponseBody", response.body().getData());
                            paymentCallback.onInitTxResponse(response.body().getData());
                        } else if (response.body().getStatus().equalsIgnoreCase("FAILURE") && !response.body().getData().equals("")) {
                            paymentCallback.onInitTxFailure(response.body().getData());
                        } else {
                            // Reached, for example, by status "SUCCESS" with data "", which shows
                            // the word "SUCCESS" itself as the alert, or by "PENDING" with any
                            // data.
                            paymentCallback.errorAlert(response.body().getStatus());
                        }
                    } else {
                        // Only code 200 counts as a reply, so a 201 or a 500 both show this
                        // message.
                        paymentCallback.errorAlert(ErrorMessages.msgWrongResponse);
                    }
                } catch (Exception e) {
                    // A null body, status or data throws inside the try and is only printed; no
                    // callback runs.
                    e.printStackTrace();
                }
            }

            // Unlike onResponse, this handler has no try, so a null paymentCallback throws here
            // instead of being printed.
            @Override
            public void onFailure(Call<ApiResponse> call, Throwable t) {
                // A null failure message is accepted here, because validate treats a null second
                // string as blank and does not throw.
                logger.validate("onFailure", t.getMessage());
                // A network or conversion failure shows the generic wrong-response message.
                paymentCallback.errorAlert(ErrorMessages.msgWrongResponse);
            }

        });

    }

    public void fetchPaymentStatus(String encryptedString, String KeyData) {

        ApiService serviceClient = ApiService.fallbackRetrofit.create(ApiService.class);

        // Same two arguments, in the same order, as initiatePayment, but sent to the status-check
        // endpoint.
        Call<ApiResponse> paymentCall = serviceClient.checkUpiWithdrawalStatus(encryptedString,KeyData);
        paymentCall.enqueue(new Callback<ApiResponse>() {
            @Override
            public void onResponse(Call<ApiResponse> call, Response<ApiResponse> response) {
                try {
                    if (response.code() == 200) {
                        // Same status routing as initiatePayment, delivered to the
                        // update-transaction callbacks.
                        if (response.body().getStatus().equalsIgnoreCase("SUCCESS") && !response.body().getData().equals("")) {
                            logger.validate("onResponseBody", response.body().getData());
                            // The data string is passed on unparsed; the callback decides how to
                            // decode it.
                            paymentCallback.onUpdateTxResponse(response.body().getData());
                        } else if (response.body().getStatus().equalsIgnoreCase("FAILURE") && !response.body().getData().equals("")) {
                            paymentCallback.onUpdateTxFailure(response.body().getData());
                        } else {
                            // Statuses other than SUCCESS or FAILURE, whatever their data, arrive
                            // here as the alert text.
                            paymentCallback.errorAlert(response.body().getStatus());
                        }
                    } else {
                        paymentCallback.errorAlert(ErrorMessages.msgWrongResponse);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onFailure(Call<ApiResponse> call, Throwable t) {
                logger.validate("onFailure", t.getMessage());
                paymentCallback.errorAlert(ErrorMessages.msgWrongResponse);
            }

        });

    }

    public void fetchPgReport(String encryptedString, String KeyData) {

        ApiService serviceClient = ApiService.fallbackRetrofit.create(ApiService.class);

        // Report requests share the client and routing of the payment calls; only the callback
        // field differs.
        Call<ApiResponse> reportCall = serviceClient.upiWithdrawalReport(encryptedString,KeyData);
        reportCall.enqueue(new Callback<ApiResponse>() {
            @Override
            public void onResponse(Call<ApiResponse> call, Response<ApiResponse> response) {
                try {
                    if (response.code() == 200) {
                        // Same status routing, but delivered to reportCallback, which must be set.
                        if (response.body().getStatus().equalsIgnoreCase("SUCCESS") && !response.body().getData().equals("")) {
                            logger.validate("onResponseBody", response.body().getData());
                            reportCallback.onReportResponse(response.body().getData());
                        } else if (response.body().getStatus().equalsIgnoreCase("FAILURE") && !response.body().getData().equals("")) {
                            // FAILURE with non-empty data goes to onReportError rather than
                            // errorAlert.
                            reportCallback.onReportError(response.body().getData());
                        } else {
                            reportCallback.errorAlert(response.body().getStatus());
                        }
                    } else {
                        reportCallback.errorAlert(ErrorMessages.msgWrongResponse);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onFailure(Call<ApiResponse> call, Throwable t) {
                logger.validate("onFailure", t.getMessage());
                // A null reportCallback throws here without being caught, since no try wraps this
                // call.
                reportCallback.errorAlert(ErrorMessages.msgWrongResponse);
            }

        });

    }

    /**
     * Replies reach reportCallback's suggestion handlers, so a screen that uses this needs
     * reportCallback set even though no report is fetched.
     */
    public void fetchDownlineMembers(String encryptedString, String KeyData) {

        // Uses ApiService.retrofit, not the fallback client used by the other calls.
        ApiService serviceClient = ApiService.retrofit.create(ApiService.class);

        // Same argument order as the other three calls, sent to the downline endpoint.
        Call<ApiResponse> downlineCall = serviceClient.downLineMember(encryptedString,KeyData);
        downlineCall.enqueue(new Callback<ApiResponse>() {
            @Override
            public void onResponse(Call<ApiResponse> call, Response<ApiResponse> response) {
                try {
                    if (response.code() == 200) {
                        if (response.body().getStatus().equalsIgnoreCase("SUCCESS") && !response.body().getData().equals("")) {
                            logger.validate("onResponseBody", response.body().getData());
                            // Successful downline data goes to onSuggestionsResponse, not
                            // onReportResponse.
                            reportCallback.onSuggestionsResponse(response.body().getData());
                        } else if (response.body().getStatus().equalsIgnoreCase("FAILURE") && !response.body().getData().equals("")) {
                            reportCallback.onSuggestionsError(response.body().getData());
                        } else {
                            reportCallback.errorAlert(response.body().getStatus());
                        }
                    } else {
                        // A non-200 code shows the generic wrong-response text through the same
                        // reportCallback.
                        reportCallback.errorAlert(ErrorMessages.msgWrongResponse);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onFailure(Call<ApiResponse> call, Throwable t) {
                logger.validate("onFailure", t.getMessage());
                // Network or conversion failures end in the same generic alert as a non-200 code.
                reportCallback.errorAlert(ErrorMessages.msgWrongResponse);
            }

        });

    }

}
