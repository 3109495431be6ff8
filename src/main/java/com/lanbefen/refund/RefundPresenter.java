package com.lanbefen.refund;

import com.lanbefen.api.ApiResponse;
import com.lanbefen.api.ApiService;

import k.Call;
import k.Callback;
import k.r;

public class RefundPresenter {

    /**
     * Assign before calling submitRefund; the response handler calls it directly.
     */
    public RefundCallback callback = null;

    public void submitRefund(String Request, String keydata)
    {

        ApiService.retrofit.a(ApiService.class).fetchSalesSummary(Request,keydata).a(new Callback<ApiResponse>() {
            @Override
            public void onResponse(Call<ApiResponse> call, r<ApiResponse> response) {


                String responseBody2="";

                String data=response.b()+"";
                try {

                    // Only 200 and 404 lead to a callback; any other value is ignored. Status is
                    // compared ignoring case.
                    if (response.b() == 200) {

                        if (response.a().getStatus().equalsIgnoreCase("SUCCESS") && !response.a().getBody().equals("")) {
                            responseBody2=response.a().getBody();
                            callback.onSuccess(response.a().getBody());


                        } else if (response.a().getStatus().equalsIgnoreCase("FAILURE") && !response.a().getBody().equals("")) {

                            callback.onError(response.a().getBody());
                        } else {
                            // Reached for an empty body or any other status, passing the body even
                            // when it is empty.
                            callback.onError(response.a().getBody());
                        }


                    } else if (response.b() == 404) {
                        callback.onNotFound();

                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onFailure(Call<ApiResponse> call, Throwable t) {

            }
        });

    }
}
