package com.lanbefen.transfer.api;

import com.lanbefen.n.InputValidator;
import com.lanbefen.userContent.ErrorMessages;

import k.Call;
import k.Callback;
import k.r;

public class BeneficiaryPresenter {


    public BeneficiaryCallback callback = null;

    InputValidator logger= new InputValidator();
    /**
     * Holds only the latest request; each register method replaces it.
     */
    Call<MoneyTransferResponse> currentCall;

    /**
     * Sends BeneficiaryRegistration. Assign callback before the reply arrives, since the handlers
     * call it directly.
     */
    public void registerBeneficiary(String request,String keyData){
        currentCall= MoneyTransferApi.retrofit.a(MoneyTransferApi.class).registerBeneficiary(request,keyData);
        currentCall.a(new Callback<MoneyTransferResponse>() {
            @Override
            public void onResponse(Call<MoneyTransferResponse> call, r<MoneyTransferResponse> response) {

                try {
                    if (response.b() == 200) {

                        // A SUCCESS or FAILURE with an empty body falls through to showError with
                        // the Status text. A null Status or Body throws and is caught below, so no
                        // callback fires.
                        if(response.a().getStatus().equalsIgnoreCase("SUCCESS") && !response.a().getBody().equals("")  ){
                            logger.validate("onResponseBody",response.a().getBody());
                            callback.showSuccess3(response.a().getBody());
                        } else if(response.a().getStatus().equalsIgnoreCase("FAILURE") && !response.a().getBody().equals("")){
                            callback.showFailure3(response.a().getBody());
                        } else { callback.showError(response.a().getStatus());}
                    }
                }
                catch (Exception e){e.printStackTrace();}

            }

            @Override
            public void onFailure(Call<MoneyTransferResponse> call, Throwable t) {
                // The Throwable message is only logged; the user sees the generic
                // msgWrongResponse.
                logger. validate("onFailure",t.getMessage());
                callback.showError(ErrorMessages.msgWrongResponse);
            }
        });
    }


    /**
     * Same handling as registerBeneficiary, but sends SendertBeneficiaryRegistration.
     */
    public void registerSender(String request,String keyData){
        currentCall= MoneyTransferApi.retrofit.a(MoneyTransferApi.class).registerSenderBeneficiary(request,keyData);
        currentCall.a(new Callback<MoneyTransferResponse>() {
            @Override
            public void onResponse(Call<MoneyTransferResponse> call, r<MoneyTransferResponse> response) {

                try {
                    if (response.b() == 200) {

                        if(response.a().getStatus().equalsIgnoreCase("SUCCESS") && !response.a().getBody().equals("")  ){
                            logger.validate("onResponseBody",response.a().getBody());
                            callback.showSuccess3(response.a().getBody());
                        } else if(response.a().getStatus().equalsIgnoreCase("FAILURE") && !response.a().getBody().equals("")){
                            callback.showFailure3(response.a().getBody());
                        } else { callback.showError(response.a().getStatus());}
                    }
                }
                catch (Exception e){e.printStackTrace();}

            }

            @Override
            public void onFailure(Call<MoneyTransferResponse> call, Throwable t) {
                logger. validate("onFailure",t.getMessage());
                callback.showError(ErrorMessages.msgWrongResponse);
            }
        });
    }
}
