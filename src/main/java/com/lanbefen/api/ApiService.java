/*
 * Builds one shared OkHttp client and three Retrofit instances when the interface is first
 * initialized, and declares the POST endpoints that a Retrofit proxy of this interface exposes.
 * The constants are initialized from top to bottom, so the client exists before the three factory
 * methods pass it to their builders. All three instances share its timeouts and interceptor. Each
 * endpoint sends its two string arguments as the query parameters Request and Keydata, and Gson
 * converts the JSON reply to ApiResponse.
 */
package com.lanbefen.api;

import com.lanbefen.userContent.ServerConfig;

import okhttp3.OkHttpClient;

import java.util.concurrent.TimeUnit;

import retrofit2.Call;
import retrofit2.Retrofit;
import retrofit2.http.POST;
import retrofit2.http.Query;

public interface ApiService {

    /**
     * Interface fields are implicitly public static final and are initialized in declaration
     * order. This one must stay first, because the three factories below read it and would
     * otherwise see null.
     */
    OkHttpClient httpClient = createHttpClient();
    /**
     * An exception thrown by any factory, such as Retrofit rejecting a base URL, surfaces as
     * ExceptionInInitializerError when the interface is first initialized. Later uses of the
     * interface then fail with NoClassDefFoundError.
     */
    Retrofit retrofit = createRetrofit();
    Retrofit reportRetrofit = createReportRetrofit();
    Retrofit fallbackRetrofit = createFallbackRetrofit();

    /**
     * Connect, write and read timeouts are each 50 seconds, so a stalled call can wait that long
     * in each phase before failing with a SocketTimeoutException.
     */
    static OkHttpClient createHttpClient() {

        OkHttpClient.Builder builder = new OkHttpClient.Builder();
        builder.connectTimeout(50L, TimeUnit.SECONDS);

        // The logger discards every message
        okhttp3.logging.HttpLoggingInterceptor loggingInterceptor = new okhttp3.logging.HttpLoggingInterceptor(new okhttp3.logging.HttpLoggingInterceptor.Logger() {
            @Override
            public void log(String message) {

            }
        });

        // At BODY level the interceptor builds messages from the headers and bodies of each
        // request and response, and the empty logger above then drops them.
        loggingInterceptor.setLevel(okhttp3.logging.HttpLoggingInterceptor.Level.BODY);
        // Registered through addInterceptor, so it runs once per call as an application
        // interceptor, outside OkHttp's redirect and retry handling.
        builder.addInterceptor(loggingInterceptor);
        builder.writeTimeout(50L, TimeUnit.SECONDS);
        builder.readTimeout(50L, TimeUnit.SECONDS);

        return builder.build();
    }

    /**
     * Main instance, aimed at ServerConfig.baseUrl. Retrofit's baseUrl throws
     * IllegalArgumentException if the URL cannot be parsed or its path does not end in "/", which
     * relative endpoint paths need in order to append to it.
     */
    static Retrofit createRetrofit() {

        Retrofit.Builder builder = new Retrofit.Builder();
        builder.baseUrl(ServerConfig.baseUrl);
        builder.addConverterFactory(retrofit2.converter.gson.GsonConverterFactory.create());
        // Handing over the shared client makes calls through this instance use the same connection
        // pool, timeouts and interceptor as the other two instances.
        builder.client(httpClient);

        return builder.build();
    }

    /**
     * Returns the instance built for ServerConfig.reportBaseUrl. The earlier builder still parses
     * ServerConfig.alternateBaseUrl, so a malformed value there also makes this factory throw.
     */
    static Retrofit createReportRetrofit() {

        Retrofit.Builder builder = new Retrofit.Builder();
        builder.baseUrl(ServerConfig.alternateBaseUrl);
        builder.addConverterFactory(retrofit2.converter.gson.GsonConverterFactory.create());
        builder.client(httpClient);
        builder.build();

        builder = new Retrofit.Builder();
        builder.baseUrl(ServerConfig.reportBaseUrl);
        builder.addConverterFactory(retrofit2.converter.gson.GsonConverterFactory.create());
        builder.client(httpClient);

        return builder.build();
    }

    /**
     * Endpoint paths are relative, so a method below resolves against ServerConfig.fallbackBaseUrl
     * when it is called through a proxy created from this instance.
     */
    static Retrofit createFallbackRetrofit() {

        Retrofit.Builder builder = new Retrofit.Builder();
        builder.baseUrl(ServerConfig.fallbackBaseUrl);
        builder.addConverterFactory(retrofit2.converter.gson.GsonConverterFactory.create());
        builder.client(httpClient);

        return builder.build();
    }

    @POST("LoginUser.asmx/SelectUser")
    Call<ApiResponse> selectUser(@Query("Request") String request, @Query("Keydata") String keyData);

    @POST("LoginUser.asmx/SelectUserWithOTP")
    Call<ApiResponse> selectUserWithOtp(@Query("Request") String request, @Query("Keydata") String keyData);

    @POST("FreeUserRegistration.asmx/UserRegistration")
    Call<ApiResponse> registerFreeUser(@Query("Request") String request, @Query("Keydata") String keyData);

    @POST("ElectricityViewPay.asmx/PayBill")
    Call<ApiResponse> payElectricityBill(@Query("Request") String request, @Query("Keydata") String keyData);

    @POST("ElectricityViewPay.asmx/ViewBill")
    Call<ApiResponse> viewElectricityBill(@Query("Request") String request, @Query("Keydata") String keyData);

    @POST("AndroidRecharge.asmx/Recharge")
    Call<ApiResponse> rechargeMobileNumber(@Query("Request") String request, @Query("Keydata") String keyData);

    @POST("AddUPIMoneyApp.asmx/StatusCheck")
    Call<ApiResponse> checkUpiWithdrawalStatus(@Query("Request") String request, @Query("Keydata") String keyData);

    @POST("AddUPIMoneyApp.asmx/Initiate")
    Call<ApiResponse> initiateUpiWithdrawal(@Query("Request") String request, @Query("Keydata") String keyData);

    @POST("AddUPIMoneyApp.asmx/SelectUPIReport")
    Call<ApiResponse> upiWithdrawalReport(@Query("Request") String request, @Query("Keydata") String keyData);

    @POST("UserActivation.asmx/UserRegistration")
    Call<ApiResponse> activateUser(@Query("Request") String request, @Query("Keydata") String keyData);

    @POST("LoginUser.asmx/SelectBalance")
    Call<ApiResponse> selectBalance(@Query("Request") String request, @Query("Keydata") String keyData);

    @POST("MoneyTransfer.asmx/CheckDefaultIFSC")
    Call<ApiResponse> checkDefaultIfsc(@Query("Request") String request, @Query("Keydata") String keyData);

    @POST("DateWiseReport.asmx/RechargeReport")
    Call<ApiResponse> rechargeReport(@Query("Request") String request, @Query("Keydata") String keyData);

    @POST("LastTenRechargeDetails.asmx/LastTenRechargeReport")
    Call<ApiResponse> lastTenRecharges(@Query("Request") String request, @Query("Keydata") String keyData);

    @POST("QuickSearch.asmx/SelectRechargeReport")
    Call<ApiResponse> rechargeSearch(@Query("Request") String request, @Query("Keydata") String keyData);

    @POST("SimplePlans.asmx/Select")
    Call<ApiResponse> rechargePlanList(@Query("Request") String request, @Query("Keydata") String keyData);

    @POST("SimplePlans.asmx/SelectDTHUser")
    Call<ApiResponse> SelectDthUser(@Query("Request") String request, @Query("Keydata") String keyData);

    @POST("SimplePlans.asmx/SelectDTHPlans")
    Call<ApiResponse> selectDthPlans(@Query("Request") String request, @Query("Keydata") String keyData);

    @POST("ROffers.asmx/Select")
    Call<ApiResponse> selectROffers(@Query("Request") String request, @Query("Keydata") String keyData);

    /**
     * The AEPS/ prefix adds a directory level beneath whichever base URL the proxy uses.
     */
    @POST("AEPS/Services.asmx/EnableDisable")
    Call<ApiResponse> aepsEnableDisable(@Query("Request") String request, @Query("Keydata") String keyData);

    @POST("BalanceRequest.asmx/BalRequest")
    Call<ApiResponse> addFund(@Query("Request") String request, @Query("Keydata") String keyData);

    @POST("BalanceReverse.asmx/BalReverse")
    Call<ApiResponse> reverseFund(@Query("Request") String request, @Query("Keydata") String keyData);

    //BalTransfer
    @POST("BalanceTransfer.asmx/BalTransfer")
    Call<ApiResponse> processBalTransfer(@Query("Request") String request, @Query("Keydata") String keyData);

    /**
     * The path is sent with this casing, unlike BalanceTransferReport.asmx below, and it differs
     * from the BalanceTransfer.asmx/WalletReceiver path used by fetchWalletReceiver.
     */
    @POST("Balancetransferreport.asmx/WalletReceiver")
    Call<ApiResponse> walletReceiverReport(@Query("Request") String request, @Query("Keydata") String keyData);

    @POST("BalanceTransfer.asmx/WalletReceiver")
    Call<ApiResponse> fetchWalletReceiver(@Query("Request") String request, @Query("Keydata") String keyData);

    @POST("ChangePassword.asmx/UpdatePassword")
    Call<ApiResponse> changePassword(@Query("Request") String request, @Query("Keydata") String keyData);

    @POST("update.asmx/UpdatePin")
    Call<ApiResponse> updatePin(@Query("Request") String request, @Query("Keydata") String keyData);

    @POST("ChangeMobileNo.asmx/UpdateMobileNo")
    Call<ApiResponse> updateMobileNumber(@Query("Request") String request, @Query("Keydata") String keyData);

    @POST("CashCollection.asmx/Insert")
    Call<ApiResponse> cashCollectionInsert(@Query("Request") String request, @Query("Keydata") String keyData);

    @POST("Complaint.asmx/ComplaintInsert")
    Call<ApiResponse> complaintInsert(@Query("Request") String request, @Query("Keydata") String keyData);

    @POST("CashCollection.asmx/selectCashCollectionReport")
    Call<ApiResponse> selectCashCollectionReport(@Query("Request") String request, @Query("Keydata") String keyData);

    /**
     * Sent in lowercase, unlike the AndroidRecharge.asmx path used by rechargeMobileNumber.
     * Whether both spellings reach the same handler depends on the server.
     */
    @POST("androidrecharge.asmx/AllOperator")
    Call<ApiResponse> selectAllOperator(@Query("Request") String request, @Query("Keydata") String keyData);

    /**
     * downLineMember and SelectDownLine share this path and parameter names, so either one builds
     * an identical request.
     */
    @POST("DownlineReport.asmx/DownlineMember")
    Call<ApiResponse> downLineMember(@Query("Request") String request, @Query("Keydata") String keyData);

    @POST("DownlineReport.asmx/DownlineMember")
    Call<ApiResponse> SelectDownLine(@Query("Request") String request, @Query("Keydata") String keyData);

    /**
     * fetchBalanceTransferReport and getBalaceTransferReport build identical requests to the same
     * path.
     */
    @POST("BalanceTransferReport.asmx/BalanceTransfer")
    Call<ApiResponse> fetchBalanceTransferReport(@Query("Request") String request, @Query("Keydata") String keyData);

    @POST("BalanceTransferReport.asmx/BalanceTransfer")
    Call<ApiResponse> getBalaceTransferReport(@Query("Request") String request, @Query("Keydata") String keyData);

    /**
     * getBalanceRecieveReport and fetchReceivedBalanceReport build identical requests to the same
     * path.
     */
    @POST("BalanceTransferReport.asmx/BalanceReceive")
    Call<ApiResponse> getBalanceRecieveReport(@Query("Request") String request, @Query("Keydata") String keyData);

    @POST("BalanceTransferReport.asmx/BalanceReceive")
    Call<ApiResponse> fetchReceivedBalanceReport(@Query("Request") String request, @Query("Keydata") String keyData);

    @POST("CommisionStructure.asmx/SelectCommissionReport")
    Call<ApiResponse> getCommisionReport(@Query("Request") String request, @Query("Keydata") String keyData);

    @POST("selectNotification.asmx/selectNotification")
    Call<ApiResponse> getNotification(@Query("Request") String request, @Query("Keydata") String keyData);

    @POST("BalanceRequest.asmx/RequestReport")
    Call<ApiResponse> requestBalanceReport(@Query("Request") String request, @Query("Keydata") String keyData);

    @POST("ForgotPassword.asmx/ResetPassword")
    Call<ApiResponse> forgotPasswordChange(@Query("Request") String request, @Query("Keydata") String keyData);

    @POST("Complaint.asmx/ComplaintReport")
    Call<ApiResponse> getComplaintReport(@Query("Request") String request, @Query("Keydata") String keyData);

    @POST("GetSalesSummery.asmx/SalesSummaryReport")
    Call<ApiResponse> getSaleSummary(@Query("Request") String request, @Query("Keydata") String keyData);

    /**
     * Shares the AEPS/AEPSTransactionInit.asmx service with the transfer report below and takes
     * the same two query parameters.
     */
    @POST("AEPS/AEPSTransactionInit.asmx/InitiateTransaction")
    Call<ApiResponse> initiateAepsTransaction(@Query("Request") String request, @Query("Keydata") String keyData);

    @POST("AEPS/AEPSTransactionInit.asmx/AEPSTransferReport")
    Call<ApiResponse> fetchAepsTransferReport(@Query("Request") String request, @Query("Keydata") String keyData);

}
