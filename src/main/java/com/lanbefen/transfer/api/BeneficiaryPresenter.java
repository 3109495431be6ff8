/*
 * Registers a beneficiary or a sender-beneficiary through MoneyTransferApi and reports the reply
 * to a BeneficiaryCallback. Both methods handle the reply the same way: a 200 with SUCCESS and a
 * non-empty Body calls showRegistrationSuccess, and FAILURE with a non-empty Body calls
 * showRegistrationFailure. Any other 200 reply calls showError with the Status, and other codes or
 * call failures call showError with an ErrorMessages text. Set callback before calling either
 * method.
 */
package com.lanbefen.transfer.api;

import com.lanbefen.validation.InputValidator;
import com.lanbefen.userContent.ErrorMessages;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class BeneficiaryPresenter {


    /**
     * Read by every handler with no null check, so it must be assigned before registerBeneficiary
     * or registerSender runs.
     */
    public BeneficiaryCallback callback = null;

    InputValidator logger= new InputValidator();
    /**
     * Holds the most recent call from either method; a second request replaces the reference,
     * while the first still runs its own handler.
     */
    Call<MoneyTransferResponse> currentCall;

    public void registerBeneficiary(String request,String keyData){
        // Hits the BeneficiaryRegistration endpoint, with request and keyData sent as the Request
        // and Keydata query values.
        currentCall= MoneyTransferApi.retrofit.create(MoneyTransferApi.class).registerBeneficiary(request,keyData);
        currentCall.enqueue(new Callback<MoneyTransferResponse>() {
            @Override
            public void onResponse(Call<MoneyTransferResponse> call, Response<MoneyTransferResponse> response) {

                try {
                    // Non-200 codes such as 404 or 500 never read the body and give
                    // msgServerError.
                    if (response.code() == 200) {

                        // A SUCCESS or FAILURE with an empty body falls through to showError with
                        // the Status text. A null Status or Body throws and is caught below, where
                        // showError gets msgWrongResponse.
                        if(response.body().getStatus().equalsIgnoreCase("SUCCESS") && !response.body().getBody().equals("")  ){
                            logger.validate("onResponseBody",response.body().getBody());
                            callback.showRegistrationSuccess(response.body().getBody());
                        } else if(response.body().getStatus().equalsIgnoreCase("FAILURE") && !response.body().getBody().equals("")){
                            callback.showRegistrationFailure(response.body().getBody());
                        } else { callback.showError(response.body().getStatus());}
                    } else { callback.showError(ErrorMessages.msgServerError);}
                }
                catch (Exception e){e.printStackTrace(); callback.showError(ErrorMessages.msgWrongResponse);}

            }

            @Override
            public void onFailure(Call<MoneyTransferResponse> call, Throwable t) {
                // The failure message is logged, and the user sees msgWrongResponse, the same text
                // used when a reply cannot be read.
                logger. validate("onFailure",t.getMessage());
                callback.showError(ErrorMessages.msgWrongResponse);
            }
        });
    }


    public void registerSender(String request,String keyData){
        // Same handling as registerBeneficiary, but against the SendertBeneficiaryRegistration
        // endpoint; only the endpoint differs.
        currentCall= MoneyTransferApi.retrofit.create(MoneyTransferApi.class).registerSenderBeneficiary(request,keyData);
        currentCall.enqueue(new Callback<MoneyTransferResponse>() {
            @Override
            public void onResponse(Call<MoneyTransferResponse> call, Response<MoneyTransferResponse> response) {

                try {
                    if (response.code() == 200) {

                        // Example: Status "failure" with Body "x" calls
                        // showRegistrationFailure("x"); Status "SUCCESS" with Body "" calls
                        // showError("SUCCESS").
                        if(response.body().getStatus().equalsIgnoreCase("SUCCESS") && !response.body().getBody().equals("")  ){
                            logger.validate("onResponseBody",response.body().getBody());
                            callback.showRegistrationSuccess(response.body().getBody());
                        } else if(response.body().getStatus().equalsIgnoreCase("FAILURE") && !response.body().getBody().equals("")){
                            callback.showRegistrationFailure(response.body().getBody());
                        } else { callback.showError(response.body().getStatus());}
                    } else { callback.showError(ErrorMessages.msgServerError);}
                }
                catch (Exception e){e.printStackTrace(); callback.showError(ErrorMessages.msgWrongResponse);}

            }

            @Override
            public void onFailure(Call<MoneyTransferResponse> call, Throwable t) {
                logger. validate("onFailure",t.getMessage());
                callback.showError(ErrorMessages.msgWrongResponse);
            }
        });
    }
}
