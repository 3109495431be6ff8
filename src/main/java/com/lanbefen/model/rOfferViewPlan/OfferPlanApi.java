/*
 * Starts four asynchronous Retrofit requests and turns each reply into at most one call on the
 * shared listener field. Every reply is sorted the same way: HTTP 200 with status SUCCESS and a
 * non-empty body, 200 with FAILURE and a non-empty body, any other 200, a non-200 code, and a
 * transport failure in onFailure. The R-offer path reports every error through onROfferError and
 * decrypts the FAILURE text first. The plan and DTH info paths report the leftover cases through
 * errorAlert. The two plan requests share PlansCallback, which reads the outer listener and
 * logger.
 */
package com.lanbefen.model.rOfferViewPlan;

import com.lanbefen.api.ApiService;
import com.lanbefen.crypto.AesCipher;
import com.lanbefen.api.ApiResponse;
import com.lanbefen.validation.InputValidator;
import com.lanbefen.userContent.ErrorMessages;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Sends the R-offer, plan and DTH customer-info requests and routes each reply to listener, which
 * must be assigned before a reply arrives.
 */
public class OfferPlanApi {

    /**
     * Read when each reply lands, not when the request is sent, so replacing it in between sends
     * the reply to the new listener.
     */
    public OfferPlanListener listener = null;

    /**
     * One instance is shared by all callbacks of this object. For each logged outcome, validate
     * gets a tag and the text.
     */
    InputValidator logger = new InputValidator();

    /**
     * ROffers.asmx/Select: SUCCESS body to onROfferResponse; FAILURE text, decrypted, to
     * onROfferError.
     */
    public void fetchROffer(String request, String keyData) {
        // A fresh ApiService proxy is created from the shared Retrofit instance for every request.
        Call<ApiResponse> call = ApiService.retrofit.create(ApiService.class).selectROffers(request, keyData);
        call.enqueue(new Callback<ApiResponse>() {
            @Override
            public void onResponse(Call<ApiResponse> call, Response<ApiResponse> response) {
                try {
                    if (response.code() == 200) {
                        // Status matching ignores case. A SUCCESS with an empty body skips both
                        // branches and reaches the last one.
                        if (response.body().getStatus().equalsIgnoreCase("SUCCESS") && !response.body().getBody().equals("")) {
                            logger.validate("onResponseBody", response.body().getBody());
                            listener.onROfferResponse(response.body().getBody());
                        } else if (response.body().getStatus().equalsIgnoreCase("FAILURE") && !response.body().getBody().equals("")) {
                            // Only this path decrypts before handing over, so onROfferError gets
                            // decrypted text here, just as it gets plain status and fixed messages
                            // on the other paths.
                            listener.onROfferError(new AesCipher().decrypt(response.body().getBody()));
                        } else {
                            // The status itself becomes the error text, e.g. "SUCCESS" when the
                            // body was empty, or "PENDING" for any other status.
                            listener.onROfferError(response.body().getStatus());
                        }
                    } else {
                        listener.onROfferError(ErrorMessages.msgServerError);
                    }
                } catch (Exception e) {
                    // A null body, status or listener throws inside the try and is only printed.
                    // The listener is not told.
                    e.printStackTrace();
                }
            }

            @Override
            public void onFailure(Call<ApiResponse> call, Throwable t) {
                logger.validate("onFailure", t.getMessage());
                // Any transport failure maps to the same fixed message, whatever t holds.
                listener.onROfferError(ErrorMessages.msgWrongResponse);
            }
        });
    }

    /**
     * SimplePlans.asmx/Select: SUCCESS body to onMobilePlanResponse, FAILURE body to
     * onPlanFetchFailure.
     */
    public void fetchMobilePlans(String request, String keyData) {
        Call<ApiResponse> call = ApiService.retrofit.create(ApiService.class).rechargePlanList(request, keyData);
        call.enqueue(new PlansCallback());
    }

    /**
     * SimplePlans.asmx/SelectDTHPlans: handled like the mobile plans; the view opens the DTH plan
     * list.
     */
    public void fetchDthPlans(String request, String keyData) {
        Call<ApiResponse> call = ApiService.retrofit.create(ApiService.class).selectDthPlans(request, keyData);
        // DTH plans go through the same callback, so a DTH SUCCESS also arrives at
        // onMobilePlanResponse.
        call.enqueue(new PlansCallback());
    }

    /**
     * SimplePlans.asmx/SelectDTHUser: the customer info (SUCCESS) goes to onROfferResponse, which
     * the DTH screen shows as the customer dialog; FAILURE goes to onDthInfoFailure.
     */
    public void fetchViewInfo(String request, String keyData) {
        Call<ApiResponse> call = ApiService.retrofit.create(ApiService.class).SelectDthUser(request, keyData);
        call.enqueue(new Callback<ApiResponse>() {
            @Override
            public void onResponse(Call<ApiResponse> call, Response<ApiResponse> response) {
                try {
                    if (response.code() == 200) {
                        if (response.body().getStatus().equalsIgnoreCase("SUCCESS") && !response.body().getBody().equals("")) {
                            logger.validate("onResponseBody", response.body().getBody());
                            // SUCCESS shares onROfferResponse with fetchROffer, so the listener
                            // method alone does not show which request answered.
                            listener.onROfferResponse(response.body().getBody());
                        } else if (response.body().getStatus().equalsIgnoreCase("FAILURE") && !response.body().getBody().equals("")) {
                            // Unlike the R-offer path, the FAILURE body is passed on without
                            // decryption.
                            listener.onDthInfoFailure(response.body().getBody());
                        } else {
                            // Leftover statuses, and non-200 codes below, go to errorAlert rather
                            // than to a request-specific method.
                            listener.errorAlert(response.body().getStatus());
                        }
                    } else {
                        listener.errorAlert(ErrorMessages.msgServerError);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onFailure(Call<ApiResponse> call, Throwable t) {
                logger.validate("onFailure", t.getMessage());
                listener.errorAlert(ErrorMessages.msgWrongResponse);
            }
        });
    }

    /**
     * Shared by both plan lists.
     */
    class PlansCallback implements Callback<ApiResponse> {
        /**
         * An inner class, not a static one, so it uses the enclosing object's listener and logger.
         * A new instance is made per call and holds no state of its own.
         */
        @Override
        public void onResponse(Call<ApiResponse> call, Response<ApiResponse> response) {
            try {
                if (response.code() == 200) {
                    if (response.body().getStatus().equalsIgnoreCase("SUCCESS") && !response.body().getBody().equals("")) {
                        logger.validate("onResponseBody", response.body().getBody());
                        listener.onMobilePlanResponse(response.body().getBody());
                    } else if (response.body().getStatus().equalsIgnoreCase("FAILURE") && !response.body().getBody().equals("")) {
                        listener.onPlanFetchFailure(response.body().getBody());
                    } else {
                        listener.errorAlert(response.body().getStatus());
                    }
                } else {
                    listener.errorAlert(ErrorMessages.msgServerError);
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        @Override
        public void onFailure(Call<ApiResponse> call, Throwable t) {
            logger.validate("onFailure", t.getMessage());
            listener.errorAlert(ErrorMessages.msgWrongResponse);
        }
    }
}
