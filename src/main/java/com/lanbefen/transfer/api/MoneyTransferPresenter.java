/*
 * Runs the MoneyTransfer requests for bank lookup, refund OTPs, transaction reports, OTP checks,
 * transfers and the verify flag, and hands each reply to the callback field tied to that method.
 * Each method builds a call from MoneyTransferApi, stores it in currentCall and enqueues it. The
 * reply handler then picks a callback method from the HTTP code, from the Status text compared
 * ignoring case, and from whether Body is empty. loadTransactionDetails and loadBanks report only
 * success; their other outcomes reach no callback.
 */
package com.lanbefen.transfer.api;

import com.lanbefen.moneyTransfer.report.ReportPresenter;
import com.lanbefen.validation.InputValidator;
import com.lanbefen.userContent.ErrorMessages;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class MoneyTransferPresenter {


    /**
     * Each callback field serves its own set of methods; set the matching one before calling them,
     * because the handlers call it directly. bankDetailsCallback serves loadBankByIfsc and loadBanks.
     */
    public BankDetailsCallback bankDetailsCallback = null;
    /**
     * Used only by verifyOtp.
     */
    public OtpCallback otpCallback = null;
    /**
     * Used only by transferMoney.
     */
    public TransferCallback transferCallback = null;
    /**
     * Typed as ReportPresenter itself rather than an interface; sendRefundOtp, verifyRefundOtp and
     * loadTransactionDetails call its handle and showMessage methods.
     */
    public ReportPresenter reportCallback = null;
    /**
     * Used only by updateVerifyFlag.
     */
    public AccountCallback accountCallback = null;
    /**
     * Is passed each successful body and each onFailure message, tagged with a key string.
     */
    InputValidator logger = new InputValidator();
    /**
     * Shared by all methods and replaced on each request; it keeps only the latest call, while
     * earlier ones still run their handlers.
     */
    Call<MoneyTransferResponse> currentCall;


    public void loadBankByIfsc(String request, String keyData) {
        // request and keyData become the Request and Keydata query values of GetBankDetailsByIFSC.
        currentCall = MoneyTransferApi.retrofit.create(MoneyTransferApi.class).getBankDetailsByIfsc(request, keyData);
        currentCall.enqueue(new Callback<MoneyTransferResponse>() {
            @Override
            public void onResponse(Call<MoneyTransferResponse> call, Response<MoneyTransferResponse> response) {
                try {
                    // Any other result than 200 gets msgServerError. Status matches ignoring case,
                    // so "success" counts. An empty body drops to showError with the Status text
                    // itself.
                    if (response.code() == 200) {

                        // An exception thrown by showBankDetails itself is also caught below, so
                        // the callback can get showError right after a success call.
                        if (response.body().getStatus().equalsIgnoreCase("SUCCESS") && !response.body().getBody().equals("")) {
                            logger.validate("onResponseBody", response.body().getBody());
                            bankDetailsCallback.showBankDetails(response.body().getBody());
                        } else if (response.body().getStatus().equalsIgnoreCase("FAILURE") && !response.body().getBody().equals("")) {
                            bankDetailsCallback.showBankDetailsFailure(response.body().getBody());
                        } else {
                            bankDetailsCallback.showError(response.body().getStatus());
                        }
                    } else {
                        bankDetailsCallback.showError(ErrorMessages.msgServerError);
                    }
                } catch (Exception e) {
                    // Also catches a null Status or Body, which would throw from equalsIgnoreCase;
                    // showError then gets msgWrongResponse.
                    e.printStackTrace();
                    bankDetailsCallback.showError(ErrorMessages.msgWrongResponse);
                }

            }

            @Override
            public void onFailure(Call<MoneyTransferResponse> call, Throwable t) {
                logger.validate("onFailure", t.getMessage());
                // Transport errors and unreadable JSON both land here, so the user sees the same
                // msgWrongResponse as for a malformed reply.
                bankDetailsCallback.showError(ErrorMessages.msgWrongResponse);
            }
        });
    }


    /**
     * Asks the server to send a refund OTP; the reply goes to reportCallback, which must be set
     * first.
     */
    public void sendRefundOtp(String request, String keyData) {
        currentCall = MoneyTransferApi.retrofit.create(MoneyTransferApi.class).sendOtpRefund(request, keyData);
        currentCall.enqueue(new Callback<MoneyTransferResponse>() {
            @Override
            public void onResponse(Call<MoneyTransferResponse> call, Response<MoneyTransferResponse> response) {
                try {
                    // Codes other than 200, such as 404 or 500, give showMessage(msgServerError)
                    // without reading the body.
                    if (response.code() == 200) {

                        if (response.body().getStatus().equalsIgnoreCase("SUCCESS") && !response.body().getBody().equals("")) {
                            logger.validate("onResponseBody", response.body().getBody());
                            // A FAILURE body goes to handleRefundFailure, the same method
                            // verifyRefundOtp uses, so that handler receives only the body and not
                            // which step failed.
                            reportCallback.handleRefundResponse(response.body().getBody());
                        } else if (response.body().getStatus().equalsIgnoreCase("FAILURE") && !response.body().getBody().equals("")) {
                            reportCallback.handleRefundFailure(response.body().getBody());
                        } else {
                            // Example: Status "PENDING" with any Body, or any Status with Body "",
                            // shows the Status text through showMessage.
                            reportCallback.showMessage(response.body().getStatus());
                        }
                    } else {
                        reportCallback.showMessage(ErrorMessages.msgServerError);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    // A null Status or Body, or a throw from a reportCallback method, ends here
                    // with msgWrongResponse.
                    reportCallback.showMessage(ErrorMessages.msgWrongResponse);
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
     * Fetches the transaction report; only a 200 SUCCESS reply with a non-empty Body reaches
     * reportCallback, through handleReportResponse.
     */
    public void loadTransactionDetails(String request, String keyData) {
        currentCall = MoneyTransferApi.retrofit.create(MoneyTransferApi.class).transactionDetails(request, keyData);
        currentCall.enqueue(new Callback<MoneyTransferResponse>() {
            @Override
            public void onResponse(Call<MoneyTransferResponse> call, Response<MoneyTransferResponse> response) {
                try {
                    // Unlike the other handlers there is no else branch: FAILURE, an empty Body or
                    // a non-200 code ends with no callback, and exceptions are only printed.
                    if (response.code() == 200) {

                        if (response.body().getStatus().equalsIgnoreCase("SUCCESS") && !response.body().getBody().equals("")) {
                            logger.validate("onResponseTxReportBody", response.body().getBody());
                            reportCallback.handleReportResponse(response.body().getBody());
                        }
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }

            }

            @Override
            public void onFailure(Call<MoneyTransferResponse> call, Throwable t) {
                // A transport failure is logged under onTxReportFailure and reaches no callback.
                logger.validate("onTxReportFailure", t.getMessage());
            }
        });
    }


    /**
     * Loads the bank list with keyData only; the result goes to bankDetailsCallback.showBanks.
     */
    public void loadBanks(String keyData) {
        currentCall = MoneyTransferApi.retrofit.create(MoneyTransferApi.class).getBanks(keyData);
        currentCall.enqueue(new Callback<MoneyTransferResponse>() {
            @Override
            public void onResponse(Call<MoneyTransferResponse> call, Response<MoneyTransferResponse> response) {

                try {
                    // Same success-only pattern as loadTransactionDetails: any other outcome is
                    // dropped, so a caller waiting for showBanks gets no error call.
                    if (response.code() == 200) {

                        if (response.body().getStatus().equalsIgnoreCase("SUCCESS") && !response.body().getBody().equals("")) {
                            logger.validate("onResponseBody", response.body().getBody());
                            bankDetailsCallback.showBanks(response.body().getBody());
                        }
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onFailure(Call<MoneyTransferResponse> call, Throwable t) {
                // Logged only; the bank list stays unloaded and no callback runs.
                logger.validate("onFailure", t.getMessage());
            }
        });
    }



    /**
     * Checks a refund OTP against VerifyOTPRefund; its errors share reportCallback.showMessage
     * with sendRefundOtp, and only this method uses handleOtpResponse.
     */
    public void verifyRefundOtp(String request, String keyData) {
        currentCall = MoneyTransferApi.retrofit.create(MoneyTransferApi.class).verifyOtpRefund(request, keyData);
        currentCall.enqueue(new Callback<MoneyTransferResponse>() {
            @Override
            public void onResponse(Call<MoneyTransferResponse> call, Response<MoneyTransferResponse> response) {

                try {
                    if (response.code() == 200) {

                        if (response.body().getStatus().equalsIgnoreCase("SUCCESS") && !response.body().getBody().equals("")) {
                            logger.validate("onResponseBody", response.body().getBody());
                            reportCallback.handleOtpResponse(response.body().getBody());
                        } else if (response.body().getStatus().equalsIgnoreCase("FAILURE") && !response.body().getBody().equals("")) {
                            reportCallback.handleRefundFailure(response.body().getBody());
                        } else {
                            reportCallback.showMessage(response.body().getStatus());
                        }
                    } else {
                        reportCallback.showMessage(ErrorMessages.msgServerError);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    reportCallback.showMessage(ErrorMessages.msgWrongResponse);
                }

            }

            @Override
            public void onFailure(Call<MoneyTransferResponse> call, Throwable t) {
                logger.validate("onFailure", t.getMessage());
                // Same message as every other onFailure here; the Throwable's message is only
                // logged.
                reportCallback.showMessage(ErrorMessages.msgWrongResponse);
            }
        });
    }


    /**
     * Checks an OTP through VerifyOTP and reports only to otpCallback, which must be set before
     * the call.
     */
    public void verifyOtp(String request, String keyData) {
        currentCall = MoneyTransferApi.retrofit.create(MoneyTransferApi.class).verifyOtp(request, keyData);
        currentCall.enqueue(new Callback<MoneyTransferResponse>() {
            @Override
            public void onResponse(Call<MoneyTransferResponse> call, Response<MoneyTransferResponse> response) {

                try {
                    if (response.code() == 200) {

                        // Example: Status "Failure" with Body "x" calls showOtpFailure("x"), since
                        // Status is compared ignoring case.
                        if (response.body().getStatus().equalsIgnoreCase("SUCCESS") && !response.body().getBody().equals("")) {
                            logger.validate("onResponseBody", response.body().getBody());
                            otpCallback.showOtpResponse(response.body().getBody());
                        } else if (response.body().getStatus().equalsIgnoreCase("FAILURE") && !response.body().getBody().equals("")) {
                            otpCallback.showOtpFailure(response.body().getBody());
                        } else {
                            otpCallback.showError(response.body().getStatus());
                        }
                    } else {
                        otpCallback.showError(ErrorMessages.msgServerError);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    otpCallback.showError(ErrorMessages.msgWrongResponse);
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
     * Sends the transfer through the Transfer endpoint and reports to transferCallback; the
     * handling matches verifyOtp branch for branch.
     */
    public void transferMoney(String request, String keyData) {
        currentCall = MoneyTransferApi.retrofit.create(MoneyTransferApi.class).transfer(request, keyData);
        currentCall.enqueue(new Callback<MoneyTransferResponse>() {
            @Override
            public void onResponse(Call<MoneyTransferResponse> call, Response<MoneyTransferResponse> response) {

                try {
                    if (response.code() == 200) {

                        if (response.body().getStatus().equalsIgnoreCase("SUCCESS") && !response.body().getBody().equals("")) {
                            logger.validate("onResponseBody", response.body().getBody());
                            transferCallback.showSuccess(response.body().getBody());
                        } else if (response.body().getStatus().equalsIgnoreCase("FAILURE") && !response.body().getBody().equals("")) {
                            transferCallback.showFailure(response.body().getBody());
                        } else {
                            transferCallback.showError(response.body().getStatus());
                        }
                    } else {
                        // A non-200 code such as 500 never reads the body and gives
                        // msgServerError.
                        transferCallback.showError(ErrorMessages.msgServerError);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    transferCallback.showError(ErrorMessages.msgWrongResponse);
                }

            }

            @Override
            public void onFailure(Call<MoneyTransferResponse> call, Throwable t) {
                logger.validate("onFailure", t.getMessage());
                // A transfer whose reply never arrives or cannot be parsed also reports
                // msgWrongResponse, the same as a reply with a null Status.
                transferCallback.showError(ErrorMessages.msgWrongResponse);
            }
        });
    }


    /**
     * Calls UpdateVerifyFlag and reports to accountCallback through showSuccess, showFailure or
     * showError.
     */
    public void updateVerifyFlag(String request, String keyData) {
        currentCall = MoneyTransferApi.retrofit.create(MoneyTransferApi.class).updateVerifyFlag(request, keyData);
        currentCall.enqueue(new Callback<MoneyTransferResponse>() {
            @Override
            public void onResponse(Call<MoneyTransferResponse> call, Response<MoneyTransferResponse> response) {

                try {
                    if (response.code() == 200) {

                        if (response.body().getStatus().equalsIgnoreCase("SUCCESS") && !response.body().getBody().equals("")) {
                            logger.validate("onResponseBody", response.body().getBody());
                            // Example: Status "SUCCESS" with Body "ok" logs and then calls
                            // showSuccess("ok"); Body "" with the same Status calls
                            // showError("SUCCESS").
                            accountCallback.showSuccess(response.body().getBody());
                        } else if (response.body().getStatus().equalsIgnoreCase("FAILURE") && !response.body().getBody().equals("")) {
                            accountCallback.showFailure(response.body().getBody());
                        } else {
                            accountCallback.showError(response.body().getStatus());
                        }
                    } else {
                        accountCallback.showError(ErrorMessages.msgServerError);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    accountCallback.showError(ErrorMessages.msgWrongResponse);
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
