package com.lanbefen.allEDMT.aMoneyTransfer.api;

import com.lanbefen.n.InputValidator;
import com.lanbefen.report.moneyTransferReport.MoneyTransferPresenterImpl;
import com.lanbefen.report.moneyTransferReport.moneyTransferReceipt.MoneyTransferReceiptPresenter;
import com.lanbefen.transfer.api.MoneyTransferApi;
import com.lanbefen.transfer.api.MoneyTransferResponse;
import com.lanbefen.userContent.ErrorMessages;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Sends the money transfer report (execute, results to presenter) and the receipt request
 * (sendRequest, results to listener) through MoneyTransfer.asmx/TransactionDetails. Set the
 * matching field before calling.
 */
public class MoneyTransferApiTask {

    public MoneyTransferPresenterImpl presenter = null;
    public MoneyTransferReceiptPresenter listener = null;
    InputValidator logger = new InputValidator();

    public void execute(String request, String keyData) {
        Call<MoneyTransferResponse> call = MoneyTransferApi.retrofit.create(MoneyTransferApi.class).transactionDetails(request, keyData);
        call.enqueue(new Callback<MoneyTransferResponse>() {
            @Override
            public void onResponse(Call<MoneyTransferResponse> call, Response<MoneyTransferResponse> response) {
                try {
                    if (response.code() == 200) {
                        if (response.body().getStatus().equalsIgnoreCase("SUCCESS") && !response.body().getBody().equals("")) {
                            logger.validate("onResponseBody", response.body().getBody());
                            presenter.parseReport(response.body().getBody());
                        } else if (response.body().getStatus().equalsIgnoreCase("FAILURE") && !response.body().getBody().equals("")) {
                            presenter.handleFailure(response.body().getBody());
                        } else {
                            presenter.notifyError(response.body().getStatus());
                        }
                    } else {
                        presenter.notifyError(ErrorMessages.msgServerError);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onFailure(Call<MoneyTransferResponse> call, Throwable t) {
                logger.validate("onFailure", t.getMessage());
                presenter.notifyError(ErrorMessages.msgWrongResponse);
            }
        });
    }

    /**
     * The request carries the BillNumber; a SUCCESS list goes to onReceiptList, FAILURE text to
     * onSingleReceipt.
     */
    public void sendRequest(String request, String keyData) {
        Call<MoneyTransferResponse> call = MoneyTransferApi.retrofit.create(MoneyTransferApi.class).transactionDetails(request, keyData);
        call.enqueue(new Callback<MoneyTransferResponse>() {
            @Override
            public void onResponse(Call<MoneyTransferResponse> call, Response<MoneyTransferResponse> response) {
                try {
                    if (response.code() == 200) {
                        if (response.body().getStatus().equalsIgnoreCase("SUCCESS") && !response.body().getBody().equals("")) {
                            logger.validate("onResponseBody", response.body().getBody());
                            listener.onReceiptList(response.body().getBody());
                        } else if (response.body().getStatus().equalsIgnoreCase("FAILURE") && !response.body().getBody().equals("")) {
                            listener.onSingleReceipt(response.body().getBody());
                        } else {
                            listener.onError(response.body().getStatus());
                        }
                    } else {
                        listener.onError(ErrorMessages.msgServerError);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onFailure(Call<MoneyTransferResponse> call, Throwable t) {
                logger.validate("onFailure", t.getMessage());
                listener.onError(ErrorMessages.msgWrongResponse);
            }
        });
    }
}
