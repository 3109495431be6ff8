/*
 * Sends a sales-summary request through ApiService and routes the reply to RefundCallback. A 200
 * reply with SUCCESS and a non-empty body goes to onSuccess, any other 200 reply goes to onError
 * with its body, a 404 goes to onNotFound, and a call failure goes to onError with msgNoInternet.
 * Set callback before calling requestSalesSummary.
 */
package com.lanbefen.refund;

import com.lanbefen.api.ApiResponse;
import com.lanbefen.api.ApiService;
import com.lanbefen.userContent.ErrorMessages;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class RefundPresenter {

    /**
     * Assign before calling requestSalesSummary; the response handler calls it directly.
     */
    public RefundCallback callback = null;

    public void requestSalesSummary(String Request, String keydata)
    {

        ApiService.retrofit.create(ApiService.class).getSaleSummary(Request,keydata).enqueue(new Callback<ApiResponse>() {
            @Override
            public void onResponse(Call<ApiResponse> call, Response<ApiResponse> response) {


                try {

                    if (response.code() == 200) {

                        // FAILURE and any other Status both end in onError with the body, so
                        // Status only decides whether onSuccess runs; SUCCESS with body "" reaches
                        // onError("").
                        if (response.body().getStatus().equalsIgnoreCase("SUCCESS") && !response.body().getBody().equals("")) {
                            callback.onSuccess(response.body().getBody());


                        } else if (response.body().getStatus().equalsIgnoreCase("FAILURE") && !response.body().getBody().equals("")) {

                            callback.onError(response.body().getBody());
                        } else {
                            callback.onError(response.body().getBody());
                        }


                    } else if (response.code() == 404) {
                        callback.onNotFound();

                    }
                } catch (Exception e) {
                    // A null body, Status or Body throws and is only printed here, so the callback
                    // hears nothing; codes other than 200 and 404 also reach no callback.
                    e.printStackTrace();
                }
            }

            @Override
            public void onFailure(Call<ApiResponse> call, Throwable t) {
                callback.onError(ErrorMessages.msgNoInternet);
            }
        });

    }
}
