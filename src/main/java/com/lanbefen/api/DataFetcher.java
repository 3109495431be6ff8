/*
 * Requests checkDefaultIfsc with the two given strings and reports the outcome to the listener
 * field, which must be set before the reply arrives. A 200 reply with a non-empty SUCCESS body
 * goes to onSuccess. A non-empty FAILURE body, or a transport failure's message, goes to
 * onFailure.
 */
package com.lanbefen.api;

import com.lanbefen.validation.InputValidator;

import retrofit2.Response;

public class DataFetcher {
    public ResponseListener listener = null;

    public void fetchResponse(String paramOne, String paramTwo) {
        ApiService combinedApiService = ApiService.retrofit.create(ApiService.class);
        retrofit2.Call<ApiResponse> dataSource = combinedApiService.checkDefaultIfsc(paramOne, paramTwo);
        dataSource.enqueue(new retrofit2.Callback<ApiResponse>() {
            // A failed call reaches the listener's onFailure with the failure's message.
            @Override
            public void onFailure(retrofit2.Call<ApiResponse> call, Throwable t) {
                listener.onFailure(t.getMessage());
            }

            @Override
            public void onResponse(retrofit2.Call<ApiResponse> call, Response<ApiResponse> response) {

                logger.validate("re", "" + response.code());
                try {
                    if (response.code() == 200) {
                        // Both statuses are matched ignoring case. A non-200 code, another status
                        // or an empty body calls neither listener method. An exception is only
                        // printed, so the listener then hears nothing.
                        if (response.body().getStatus().equalsIgnoreCase("SUCCESS") && !response.body().getBody().equals("")) {
                            logger.validate("onResponseBody", response.body().getBody());
                            listener.onSuccess(response.body().getBody());
                        } else if (response.body().getStatus().equalsIgnoreCase("FAILURE") && !response.body().getBody().equals("")) {
                            listener.onFailure(response.body().getBody());
                        }
                    }

                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });

    }

    InputValidator logger = new InputValidator();
}
