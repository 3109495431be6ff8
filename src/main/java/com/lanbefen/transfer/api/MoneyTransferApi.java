package com.lanbefen.transfer.api;

import com.lanbefen.userContent.ApiUrls;

import h.x;

import java.util.concurrent.TimeUnit;

import k.Call;
import k.s;
import k.y.d_2;
import k.y.p;

public interface MoneyTransferApi {

    /**
     * Must stay above retrofit: interface fields initialise in textual order, and createRetrofit
     * reads httpClient, which would still be null if declared later.
     */
    x httpClient = createHttpClient();

    /**
     * Runs once, when MoneyTransferApi is first initialised.
     */
    static x createHttpClient() {

        x.a_2 builder = new x.a_2();
        int DEFAULT_TIMEOUT =50 ;  // seconds, used for all three timeouts

        builder.a(DEFAULT_TIMEOUT, TimeUnit.SECONDS);
        builder.c(DEFAULT_TIMEOUT, TimeUnit.SECONDS);
        builder.b(DEFAULT_TIMEOUT, TimeUnit.SECONDS);
        return builder.a();
    }
    /**
     * Shared static instance; every presenter in this package goes through it.
     */
    s retrofit = createRetrofit();

    static s createRetrofit() {
        s.b_2 builder = new s.b_2();

        builder.a(ApiUrls.baseUrl);
        builder.a(k.x.a.a_2.a());
        builder.a(httpClient);

        return builder.a();
    }

    /**
     * Every endpoint except GetBanks takes a Request and a Keydata string and returns
     * MoneyTransferResponse.
     */
    @d_2("MoneyTransfer.asmx/GetBankDetailsByIFSC")
    Call<MoneyTransferResponse> getBankDetailsByIfsc(@p("Request") String question, @p("Keydata") String tag);


    @d_2("MoneyTransfer.asmx/VerifyOTPRefund")
    Call<MoneyTransferResponse> verifyOtpRefund(@p("Request") String question, @p("Keydata") String tag);


    @d_2("MoneyTransfer.asmx/SendOTPRefund")
    Call<MoneyTransferResponse> sendOtpRefund(@p("Request") String question, @p("Keydata") String tag);

    @d_2("MoneyTransfer.asmx/VerifyOTP")
    Call<MoneyTransferResponse> verifyOtp(@p("Request") String question, @p("Keydata") String tag);


    @d_2("MoneyTransfer.asmx/SendertBeneficiaryRegistration")
    Call<MoneyTransferResponse> registerSenderBeneficiary(@p("Request") String question, @p("Keydata") String tag);


    @d_2("MoneyTransfer.asmx/DeleteBeneficiary")
    Call<MoneyTransferResponse> deleteBeneficiary(@p("Request") String question, @p("Keydata") String tag);


    @d_2("MoneyTransfer.asmx/UpdateVerifyFlag")
    Call<MoneyTransferResponse> updateVerifyFlag(@p("Request") String question, @p("Keydata") String tag);


    @d_2("MoneyTransfer.asmx/VerifyAccount")
    Call<MoneyTransferResponse> verifyAccount(@p("Request") String question, @p("Keydata") String tag);

    @d_2("MoneyTransfer.asmx/TransactionDetails")
    Call<MoneyTransferResponse> transactionDetails(@p("Request") String question, @p("Keydata") String tag);



    @d_2("MoneyTransfer.asmx/Transfer")
    Call<MoneyTransferResponse> transfer(@p("Request") String question, @p("Keydata") String tag);


    @d_2("MoneyTransfer.asmx/BeneficiaryRegistration")
    Call<MoneyTransferResponse> registerBeneficiary(@p("Request") String question, @p("Keydata") String tag);


    /**
     * The only endpoint without a Request value; it sends Keydata alone.
     */
    @d_2("MoneyTransfer.asmx/GetBanks")
    Call<MoneyTransferResponse> getBanks(@p("Keydata") String tag);


    @d_2("MoneyTransfer.asmx/GetUserDetails")
    Call<MoneyTransferResponse> getUserDetails(@p("Request") String question, @p("Keydata") String tag);

}
