package com.lanbefen.api;

import com.lanbefen.n.InputValidator;

import k.r;

/**
 * Single-endpoint counterpart to ActionDispatcher; it reports to one ResponseListener instead of a
 * presenter per type.
 */
public class DataFetcher {
    public ResponseListener listener = null;

    public void fetchResponse(String paramOne, String paramTwo) {
        ApiService combinedApiService = ApiService.retrofit.a(ApiService.class);
        k.b_2<ApiResponse> dataSource = combinedApiService.checkDefaultIfsc(paramOne, paramTwo);
        dataSource.a(new k.d_2<ApiResponse>() {
            // Empty: on a failed call the listener hears nothing.
            @Override
            public void onFailure(k.b_2<ApiResponse> call, Throwable t) {
            }

            @Override
            public void onResponse(k.b_2<ApiResponse> call, r<ApiResponse> response) {

                logger.validate("re", "" + response.b());
                try {
                    // Non-200 replies, empty bodies and other statuses reach no listener method.
                    // Both statuses are matched ignoring case. listener must be set before the
                    // reply, or the call throws and is only printed.
                    if (response.b() == 200) {
                        if (response.a().getStatus().equalsIgnoreCase("SUCCESS") && !response.a().getBody().equals("")) {
                            logger.validate("onResponseBody", response.a().getBody());
                            listener.onSuccess(response.a().getBody());
                        } else if (response.a().getStatus().equalsIgnoreCase("FAILURE") && !response.a().getBody().equals("")) {
                            listener.onFailure(response.a().getBody());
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
