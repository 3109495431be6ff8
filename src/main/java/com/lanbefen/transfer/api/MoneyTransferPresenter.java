package com.lanbefen.transfer.api;

import com.lanbefen.moneyTransfer.report.ReportPresenter;
import com.lanbefen.n.InputValidator;
import com.lanbefen.userContent.ErrorMessages;

import k.Call;
import k.Callback;
import k.r;

public class MoneyTransferPresenter {


    /**
     * Each callback field serves its own set of methods; set the matching one before calling them,
     * because the handlers call it directly. senderCallback serves loadBankByIfsc and loadBanks.
     */
    public BankDetailsCallback senderCallback = null;
    public OtpCallback otpCallback = null;
    public TransferCallback transferCallback = null;
    /**
     * Receives sendRefundOtp, verifyRefundOtp and loadTransactionDetails results; its type is
     * ReportPresenter, not one of the callback interfaces.
     */
    public ReportPresenter reportCallback = null;
    public AccountCallback accountCallback = null;
    InputValidator logger = new InputValidator();
    /**
     * Shared by every method and overwritten on each call, so it refers only to the most recent
     * request.
     */
    Call<MoneyTransferResponse> currentCall;


    public void loadBankByIfsc(String request, String keyData) {
        currentCall = MoneyTransferApi.retrofit.a(MoneyTransferApi.class).getBankDetailsByIfsc(request, keyData);
        currentCall.a(new Callback<MoneyTransferResponse>() {
            @Override
            public void onResponse(Call<MoneyTransferResponse> call, r<MoneyTransferResponse> response) {
                try {
                    // Only a 200 result is handled; other values produce no callback. Status
                    // matches ignoring case, so "success" counts. An empty body drops to showError
                    // with the Status text itself.
                    if (response.b() == 200) {

                        if (response.a().getStatus().equalsIgnoreCase("SUCCESS") && !response.a().getBody().equals("")) {
                            logger.validate("onResponseBody", response.a().getBody());
                            senderCallback.showSuccess2(response.a().getBody());
                        } else if (response.a().getStatus().equalsIgnoreCase("FAILURE") && !response.a().getBody().equals("")) {
                            senderCallback.showFailure2(response.a().getBody());
                        } else {
                            senderCallback.showError(response.a().getStatus());
                        }
                    }
                } catch (Exception e) {
                    // Also catches a null Status or Body, which would throw from equalsIgnoreCase;
                    // no callback fires in that case.
                    e.printStackTrace();
                }

            }

            @Override
            public void onFailure(Call<MoneyTransferResponse> call, Throwable t) {
                logger.validate("onFailure", t.getMessage());
                // Network failure maps to the generic msgWrongResponse; the Throwable message is
                // only logged.
                senderCallback.showError(ErrorMessages.msgWrongResponse);
            }
        });
    }


    public void sendRefundOtp(String request, String keyData) {
        currentCall = MoneyTransferApi.retrofit.a(MoneyTransferApi.class).sendOtpRefund(request, keyData);
        currentCall.a(new Callback<MoneyTransferResponse>() {
            @Override
            public void onResponse(Call<MoneyTransferResponse> call, r<MoneyTransferResponse> response) {
                try {
                    if (response.b() == 200) {

                        if (response.a().getStatus().equalsIgnoreCase("SUCCESS") && !response.a().getBody().equals("")) {
                            logger.validate("onResponseBody", response.a().getBody());
                            reportCallback.handleRefundResponse(response.a().getBody());
                        } else if (response.a().getStatus().equalsIgnoreCase("FAILURE") && !response.a().getBody().equals("")) {
                            // FAILURE from both sendRefundOtp and verifyRefundOtp lands in
                            // handleRefundFailure, so that handler cannot tell which step failed.
                            reportCallback.handleRefundFailure(response.a().getBody());
                        } else {
                            reportCallback.showMessage(response.a().getStatus());
                        }
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }

            }

            @Override
            public void onFailure(Call<MoneyTransferResponse> call, Throwable t) {
                logger.validate("onFailure", t.getMessage());
                reportCallback.showMessage(ErrorMessages.msgWrongResponse);
            }
        });
    }


    /**
     * Only a non-empty SUCCESS reaches reportCallback. FAILURE, empty bodies, other result values
     * and network failures produce no callback at all.
     */
    public void loadTransactionDetails(String request, String keyData) {
        currentCall = MoneyTransferApi.retrofit.a(MoneyTransferApi.class).transactionDetails(request, keyData);
        currentCall.a(new Callback<MoneyTransferResponse>() {
            @Override
            public void onResponse(Call<MoneyTransferResponse> call, r<MoneyTransferResponse> response) {
                try {
                    if (response.b() == 200) {

                        if (response.a().getStatus().equalsIgnoreCase("SUCCESS") && !response.a().getBody().equals("")) {
                            logger.validate("onResponseTxReportBody", response.a().getBody());
                            reportCallback.fetchTransferReport(response.a().getBody());
                        }
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }

            }

            @Override
            public void onFailure(Call<MoneyTransferResponse> call, Throwable t) {
                // Logged only; reportCallback is not told about the failure.
                logger.validate("onTxReportFailure", t.getMessage());
            }
        });
    }


    /**
     * Like loadTransactionDetails, only a non-empty SUCCESS calls showBanks; everything else,
     * including onFailure, produces no callback.
     */
    public void loadBanks(String keyData) {
        currentCall = MoneyTransferApi.retrofit.a(MoneyTransferApi.class).getBanks(keyData);
        currentCall.a(new Callback<MoneyTransferResponse>() {
            @Override
            public void onResponse(Call<MoneyTransferResponse> call, r<MoneyTransferResponse> response) {

                try {
                    if (response.b() == 200) {

                        if (response.a().getStatus().equalsIgnoreCase("SUCCESS") && !response.a().getBody().equals("")) {
                            logger.validate("onResponseBody", response.a().getBody());
                            senderCallback.showBanks(response.a().getBody());
                        }
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onFailure(Call<MoneyTransferResponse> call, Throwable t) {
                logger.validate("onFailure", t.getMessage());
            }
        });
    }



    public void verifyRefundOtp(String request, String keyData) {
        currentCall = MoneyTransferApi.retrofit.a(MoneyTransferApi.class).verifyOtpRefund(request, keyData);
        currentCall.a(new Callback<MoneyTransferResponse>() {
            @Override
            public void onResponse(Call<MoneyTransferResponse> call, r<MoneyTransferResponse> response) {

                try {
                    if (response.b() == 200) {

                        if (response.a().getStatus().equalsIgnoreCase("SUCCESS") && !response.a().getBody().equals("")) {
                            logger.validate("onResponseBody", response.a().getBody());
                            // SUCCESS goes to handleOtpResponse, unlike sendRefundOtp, which uses
                            // handleRefundResponse.
                            reportCallback.handleOtpResponse(response.a().getBody());
                        } else if (response.a().getStatus().equalsIgnoreCase("FAILURE") && !response.a().getBody().equals("")) {
                            reportCallback.handleRefundFailure(response.a().getBody());
                        } else {
                            reportCallback.showMessage(response.a().getStatus());
                        }
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }

            }

            @Override
            public void onFailure(Call<MoneyTransferResponse> call, Throwable t) {
                logger.validate("onFailure", t.getMessage());
                reportCallback.showMessage(ErrorMessages.msgWrongResponse);
            }
        });
    }


    /**
     * Reports to otpCallback; verifyRefundOtp is the refund variant and reports to reportCallback
     * instead.
     */
    public void verifyOtp(String request, String keyData) {
        currentCall = MoneyTransferApi.retrofit.a(MoneyTransferApi.class).verifyOtp(request, keyData);
        currentCall.a(new Callback<MoneyTransferResponse>() {
            @Override
            public void onResponse(Call<MoneyTransferResponse> call, r<MoneyTransferResponse> response) {

                try {
                    if (response.b() == 200) {

                        if (response.a().getStatus().equalsIgnoreCase("SUCCESS") && !response.a().getBody().equals("")) {
                            logger.validate("onResponseBody", response.a().getBody());
                            otpCallback.showSuccess4(response.a().getBody());
                        } else if (response.a().getStatus().equalsIgnoreCase("FAILURE") && !response.a().getBody().equals("")) {
                            otpCallback.showFailure4(response.a().getBody());
                        } else {
                            otpCallback.showError(response.a().getStatus());
                        }
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }

            }

            @Override
            public void onFailure(Call<MoneyTransferResponse> call, Throwable t) {
                logger.validate("onFailure", t.getMessage());
                otpCallback.showError(ErrorMessages.msgWrongResponse);
            }
        });
    }

    /**
     * Calls the Transfer endpoint; results go to transferCallback, which must be set first.
     */
    public void transferMoney(String request, String keyData) {
        currentCall = MoneyTransferApi.retrofit.a(MoneyTransferApi.class).transfer(request, keyData);
        currentCall.a(new Callback<MoneyTransferResponse>() {
            @Override
            public void onResponse(Call<MoneyTransferResponse> call, r<MoneyTransferResponse> response) {

                try {
                    if (response.b() == 200) {

                        // A SUCCESS with an empty body is reported through showError, not
                        // showSuccess.
                        if (response.a().getStatus().equalsIgnoreCase("SUCCESS") && !response.a().getBody().equals("")) {
                            logger.validate("onResponseBody", response.a().getBody());
                            transferCallback.showSuccess(response.a().getBody());
                        } else if (response.a().getStatus().equalsIgnoreCase("FAILURE") && !response.a().getBody().equals("")) {
                            transferCallback.showFailure(response.a().getBody());
                        } else {
                            transferCallback.showError(response.a().getStatus());
                        }
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }

            }

            @Override
            public void onFailure(Call<MoneyTransferResponse> call, Throwable t) {
                logger.validate("onFailure", t.getMessage());
                transferCallback.showError(ErrorMessages.msgWrongResponse);
            }
        });
    }


    /**
     * Results go to accountCallback; an empty body with any status reaches showError with the
     * Status text.
     */
    public void updateVerifyFlag(String request, String keyData) {
        currentCall = MoneyTransferApi.retrofit.a(MoneyTransferApi.class).updateVerifyFlag(request, keyData);
        currentCall.a(new Callback<MoneyTransferResponse>() {
            @Override
            public void onResponse(Call<MoneyTransferResponse> call, r<MoneyTransferResponse> response) {

                try {
                    if (response.b() == 200) {

                        if (response.a().getStatus().equalsIgnoreCase("SUCCESS") && !response.a().getBody().equals("")) {
                            logger.validate("onResponseBody", response.a().getBody());
                            accountCallback.showSuccess(response.a().getBody());
                        } else if (response.a().getStatus().equalsIgnoreCase("FAILURE") && !response.a().getBody().equals("")) {
                            accountCallback.showFailure(response.a().getBody());
                        } else {
                            accountCallback.showError(response.a().getStatus());
                        }
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }

            }

            @Override
            public void onFailure(Call<MoneyTransferResponse> call, Throwable t) {
                logger.validate("onFailure", t.getMessage());
                accountCallback.showError(ErrorMessages.msgWrongResponse);
            }
        });
    }

}
