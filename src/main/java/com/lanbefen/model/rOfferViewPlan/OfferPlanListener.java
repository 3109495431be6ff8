/*
 * Callback interface through which OfferPlanApi hands each reply, as a single string, to its
 * listener.
 */
package com.lanbefen.model.rOfferViewPlan;

/**
 * Implemented by RechargePresenter. OfferPlanApi passes the encrypted Body to the response and
 * failure methods, except onROfferError and errorAlert, which get plain text.
 */
public interface OfferPlanListener {

    void onBillResponse(String data);

    void onPostpaidResponse(String data);

    void onDthInfoFailure(String data);

    void onMobilePlanResponse(String data);

    void onROfferResponse(String data);

    /**
     * Receives decrypted FAILURE text, a bare status such as "SUCCESS", or a fixed message.
     */
    void onROfferError(String data);

    void onPlanFetchFailure(String data);

    void errorAlert(String data);
}
