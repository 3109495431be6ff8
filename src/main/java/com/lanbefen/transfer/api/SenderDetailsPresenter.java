/*
 * Fetches sender details through GetUserDetails and passes the reply to a SenderDetailsCallback.
 * Success and failure bodies go to their handlers, and everything else goes to errorAlert with the
 * Status text or an ErrorMessages text.
 */
package com.lanbefen.transfer.api;

import com.lanbefen.moneyTransfer.getSenderDetails.SenderDetailsCallback;
import com.lanbefen.validation.InputValidator;
import com.lanbefen.userContent.ErrorMessages;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class SenderDetailsPresenter {


    /**
     * Must be set before loadSenderDetails; both handlers call it directly, including onFailure,
     * which is outside any try.
     */
    public SenderDetailsCallback callback = null;
    InputValidator logger = new InputValidator();
    /**
     * Replaced on each call, so it refers only to the latest request.
     */
    Call<MoneyTransferResponse> currentCall;

    public void loadSenderDetails(String request, String keyData) {

     // request and keyData go out as the Request and Keydata query values.
     currentCall = MoneyTransferApi.retrofit.create(MoneyTransferApi.class).getUserDetails(request,keyData);
        currentCall.enqueue(new Callback<MoneyTransferResponse>() {
            @Override
            public void onResponse(Call<MoneyTransferResponse> call, Response<MoneyTransferResponse> response) {
                try {
                    if (response.code() == 200) {

                        // Only a 200 result reaches these checks; any other gets msgServerError. An
                        // empty body, even with SUCCESS, goes to errorAlert with the Status text
                        // rather than the body.
                        if(response.body().getStatus().equalsIgnoreCase("SUCCESS") && !response.body().getBody().equals("")  ){
                            logger.validate("onResponseBody",response.body().getBody());
                            callback.handleSenderDetailsResponse(response.body().getBody());
                        } else if(response.body().getStatus().equalsIgnoreCase("FAILURE") && !response.body().getBody().equals("")){
                            // Example: Status "FAILURE" with Body "x" calls
                            // handleSenderDetailsFailure("x"); a null Body throws and gives
                            // errorAlert(msgWrongResponse).
                            callback.handleSenderDetailsFailure(response.body().getBody());
                        } else { callback.errorAlert(response.body().getStatus());}
                    } else { callback.errorAlert(ErrorMessages.msgServerError);}
                }
                catch (Exception e){e.printStackTrace(); callback.errorAlert(ErrorMessages.msgWrongResponse);}
            }

            @Override
            public void onFailure(Call<MoneyTransferResponse> call, Throwable t) {
                // Network errors and unparseable replies both end here, giving the same
                // msgWrongResponse as a malformed reply.
                logger. validate("onFailure",t.getMessage());
                callback.errorAlert(ErrorMessages.msgWrongResponse);
            }
        });

    }
}
