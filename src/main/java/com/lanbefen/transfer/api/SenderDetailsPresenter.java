package com.lanbefen.transfer.api;

import com.lanbefen.moneyTransfer.getSenderDetails.SenderDetailsCallback;
import com.lanbefen.n.InputValidator;
import com.lanbefen.userContent.ErrorMessages;

import k.Call;
import k.Callback;
import k.r;

public class SenderDetailsPresenter {


    public SenderDetailsCallback callback = null;
    InputValidator logger = new InputValidator();
    /**
     * Replaced on every loadSenderDetails; only the latest call is kept.
     */
    Call<MoneyTransferResponse> currentCall;

    public void loadSenderDetails(String request, String keyData) {

     currentCall = MoneyTransferApi.retrofit.a(MoneyTransferApi.class).getUserDetails(request,keyData);
        currentCall.a(new Callback<MoneyTransferResponse>() {
            @Override
            public void onResponse(Call<MoneyTransferResponse> call, r<MoneyTransferResponse> response) {
                try {
                    if (response.b() == 200) {

                        // Only a 200 result reaches these checks. An empty body, even with
                        // SUCCESS, goes to errorAlert with the Status text rather than the body.
                        if(response.a().getStatus().equalsIgnoreCase("SUCCESS") && !response.a().getBody().equals("")  ){
                            logger.validate("onResponseBody",response.a().getBody());
                            callback.handleSenderDetailsResponse(response.a().getBody());
                        } else if(response.a().getStatus().equalsIgnoreCase("FAILURE") && !response.a().getBody().equals("")){
                            callback.handleSenderDetailsFailure(response.a().getBody());
                        } else { callback.errorAlert(response.a().getStatus());}
                    }
                }
                catch (Exception e){e.printStackTrace();}
            }

            @Override
            public void onFailure(Call<MoneyTransferResponse> call, Throwable t) {
                // The cause is only logged; errorAlert always gets msgWrongResponse here.
                logger. validate("onFailure",t.getMessage());
                callback.errorAlert(ErrorMessages.msgWrongResponse);
            }
        });

    }
}
