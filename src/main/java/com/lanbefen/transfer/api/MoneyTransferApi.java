/*
 * Declares the MoneyTransfer endpoints and builds the shared OkHttpClient and Retrofit instance
 * they run on. Interface fields are static and set once in textual order, so httpClient exists
 * before createRetrofit reads it; moving retrofit above httpClient would hand the builder null.
 * Every endpoint is a POST that sends its values as URL query parameters and expects a Status/Body
 * reply.
 */
package com.lanbefen.transfer.api;

import com.lanbefen.userContent.ApiUrls;

import okhttp3.OkHttpClient;

import java.util.concurrent.TimeUnit;

import retrofit2.Call;
import retrofit2.Retrofit;
import retrofit2.http.POST;
import retrofit2.http.Query;

public interface MoneyTransferApi {

    OkHttpClient httpClient = createHttpClient();

    static OkHttpClient createHttpClient() {

        OkHttpClient.Builder builder = new OkHttpClient.Builder();
        int DEFAULT_TIMEOUT =50 ;  // seconds, used for all three timeouts

        builder.connectTimeout(DEFAULT_TIMEOUT, TimeUnit.SECONDS);
        builder.writeTimeout(DEFAULT_TIMEOUT, TimeUnit.SECONDS);
        builder.readTimeout(DEFAULT_TIMEOUT, TimeUnit.SECONDS);
        return builder.build();
    }
    Retrofit retrofit = createRetrofit();

    static Retrofit createRetrofit() {
        Retrofit.Builder builder = new Retrofit.Builder();

        // The endpoint paths below are relative, so they are resolved against this base URL.
        builder.baseUrl(ApiUrls.baseUrl);
        // Gson fills MoneyTransferResponse from the JSON keys Status and Body.
        builder.addConverterFactory(retrofit2.converter.gson.GsonConverterFactory.create());
        builder.client(httpClient);

        return builder.build();
    }

    @POST("MoneyTransfer.asmx/GetBankDetailsByIFSC")
    Call<MoneyTransferResponse> getBankDetailsByIfsc(@Query("Request") String request, @Query("Keydata") String keyData);


    @POST("MoneyTransfer.asmx/VerifyOTPRefund")
    Call<MoneyTransferResponse> verifyOtpRefund(@Query("Request") String request, @Query("Keydata") String keyData);


    /**
     * Used by MoneyTransferPresenter.sendRefundOtp, whose reply goes to the report presenter.
     */
    @POST("MoneyTransfer.asmx/SendOTPRefund")
    Call<MoneyTransferResponse> sendOtpRefund(@Query("Request") String request, @Query("Keydata") String keyData);

    @POST("MoneyTransfer.asmx/VerifyOTP")
    Call<MoneyTransferResponse> verifyOtp(@Query("Request") String request, @Query("Keydata") String keyData);


    /**
     * Called by BeneficiaryPresenter.registerSender.
     */
    @POST("MoneyTransfer.asmx/SendertBeneficiaryRegistration")
    Call<MoneyTransferResponse> registerSenderBeneficiary(@Query("Request") String request, @Query("Keydata") String keyData);


    @POST("MoneyTransfer.asmx/DeleteBeneficiary")
    Call<MoneyTransferResponse> deleteBeneficiary(@Query("Request") String request, @Query("Keydata") String keyData);


    @POST("MoneyTransfer.asmx/UpdateVerifyFlag")
    Call<MoneyTransferResponse> updateVerifyFlag(@Query("Request") String request, @Query("Keydata") String keyData);


    @POST("MoneyTransfer.asmx/VerifyAccount")
    Call<MoneyTransferResponse> verifyAccount(@Query("Request") String request, @Query("Keydata") String keyData);

    @POST("MoneyTransfer.asmx/TransactionDetails")
    Call<MoneyTransferResponse> transactionDetails(@Query("Request") String request, @Query("Keydata") String keyData);



    @POST("MoneyTransfer.asmx/Transfer")
    Call<MoneyTransferResponse> transfer(@Query("Request") String request, @Query("Keydata") String keyData);


    @POST("MoneyTransfer.asmx/BeneficiaryRegistration")
    Call<MoneyTransferResponse> registerBeneficiary(@Query("Request") String request, @Query("Keydata") String keyData);


    /**
     * The only endpoint without a Request value; loadBanks sends just keyData.
     */
    @POST("MoneyTransfer.asmx/GetBanks")
    Call<MoneyTransferResponse> getBanks(@Query("Keydata") String keyData);


    /**
     * Called by SenderDetailsPresenter.loadSenderDetails.
     */
    @POST("MoneyTransfer.asmx/GetUserDetails")
    Call<MoneyTransferResponse> getUserDetails(@Query("Request") String request, @Query("Keydata") String keyData);

}
