package com.lanbefen.api;

import com.lanbefen.model.ApiResponse;
import com.lanbefen.userContent.ServerConfig;

import h.x;

import java.util.concurrent.TimeUnit;

import k.b_2;
import k.s;
import k.y.d_2;
import k.y.p;

/**
 * Declares the remote calls, each taking its payload as the Request and Keydata parameters. The
 * four constants below are built once, when the interface is first initialized.
 */
public interface ApiService {

    /**
     * Must stay first. Interface fields initialize in textual order, and the builders below read
     * httpClient, which would still be null if it were declared after them.
     */
    x httpClient = createHttpClient();
    /**
     * These three share one httpClient, so they share one logging setup and one set of 50-second
     * settings. They differ only in the ServerConfig base URL each one starts from.
     */
    s retrofit = createRetrofit();
    s reportRetrofit = createReportRetrofit();
    s fallbackRetrofit = createFallbackRetrofit();

    /**
     * Runs once, during interface initialization, to fill httpClient before any of the builders
     * use it.
     */
    static x createHttpClient() {

        x.a_2 builder = new x.a_2();
        // The same 50-second value recurs in the two settings below. Change all three together if
        // they are meant to stay equal.
        builder.a(50L, TimeUnit.SECONDS);

        // The logger discards every message
        h.g0.a_2 loggingInterceptor = new h.g0.a_2(new h.g0.a_2.b_2() {
            @Override
            public void a(String message) {

            }
        });

        loggingInterceptor.a(h.g0.a_2.a_3.BODY);
        builder.a(loggingInterceptor);
        builder.c(50L, TimeUnit.SECONDS);
        builder.b(50L, TimeUnit.SECONDS);

        return builder.a();
    }

    static s createRetrofit() {

        s.b_2 builder = new s.b_2();
        builder.a(ServerConfig.baseUrl);
        builder.a(k.x.a.a_2.a());
        builder.a(httpClient);

        return builder.a();
    }

    static s createReportRetrofit() {

        s.b_2 builder = new s.b_2();
        builder.a(ServerConfig.alternateBaseUrl);
        builder.a(k.x.a.a_2.a());
        builder.a(httpClient);
        builder.a();

        builder = new s.b_2();
        builder.a(ServerConfig.reportBaseUrl);
        builder.a(k.x.a.a_2.a());
        builder.a(httpClient);

        return builder.a();
    }

    static s createFallbackRetrofit() {

        s.b_2 builder = new s.b_2();
        builder.a(ServerConfig.fallbackBaseUrl);
        builder.a(k.x.a.a_2.a());
        builder.a(httpClient);

        return builder.a();
    }

    @d_2("LoginUser.asmx/SelectUser")
    b_2<ApiResponse> selectUser(@p("Request") String request, @p("Keydata") String keyData);

    @d_2("LoginUser.asmx/SelectUserWithOTP")
    b_2<ApiResponse> selectUserWithOtp(@p("Request") String request, @p("Keydata") String keyData);

    /**
     * Same UserRegistration method name as activateUser, but under a different service path, so
     * the two reach different endpoints.
     */
    @d_2("FreeUserRegistration.asmx/UserRegistration")
    b_2<ApiResponse> registerFreeUser(@p("Request") String request, @p("Keydata") String keyData);

    @d_2("ElectricityViewPay.asmx/PayBill")
    b_2<ApiResponse> payElectricityBill(@p("Request") String request, @p("Keydata") String keyData);

    @d_2("ElectricityViewPay.asmx/ViewBill")
    b_2<ApiResponse> viewElectricityBill(@p("Request") String request, @p("Keydata") String keyData);

    @d_2("AndroidRecharge.asmx/Recharge")
    b_2<ApiResponse> rechargeMobileNumber(@p("Request") String request, @p("Keydata") String keyData);

    @d_2("AddUPIMoneyApp.asmx/StatusCheck")
    b_2<ApiResponse> checkUpiWithdrawalStatus(@p("Request") String request, @p("Keydata") String keyData);

    @d_2("AddUPIMoneyApp.asmx/Initiate")
    b_2<ApiResponse> initiateUpiWithdrawal(@p("Request") String request, @p("Keydata") String keyData);

    @d_2("AddUPIMoneyApp.asmx/SelectUPIReport")
    b_2<ApiResponse> upiWithdrawalReport(@p("Request") String request, @p("Keydata") String keyData);

    /**
     * Shares its method name with registerFreeUser but uses the UserActivation service path.
     */
    @d_2("UserActivation.asmx/UserRegistration")
    b_2<ApiResponse> activateUser(@p("Request") String request, @p("Keydata") String keyData);

    @d_2("LoginUser.asmx/SelectBalance")
    b_2<ApiResponse> selectBalance(@p("Request") String request, @p("Keydata") String keyData);

    /**
     * Returns com.lanbefen.api.ApiResponse, not the imported com.lanbefen.model.ApiResponse that
     * the other calls use, so callers must read it as that type.
     */
    @d_2("MoneyTransfer.asmx/CheckDefaultIFSC")
    b_2<com.lanbefen.api.ApiResponse> checkDefaultIfsc(@p("Request") String request, @p("Keydata") String keyData);

    @d_2("DateWiseReport.asmx/RechargeReport")
    b_2<ApiResponse> rechargeReport(@p("Request") String request, @p("Keydata") String keyData);

    @d_2("LastTenRechargeDetails.asmx/LastTenRechargeReport")
    b_2<ApiResponse> lastTenRecharges(@p("Request") String request, @p("Keydata") String keyData);

    @d_2("QuickSearch.asmx/SelectRechargeReport")
    b_2<ApiResponse> rechargeSearch(@p("Request") String request, @p("Keydata") String keyData);

    @d_2("SimplePlans.asmx/Select")
    b_2<ApiResponse> rechargePlanList(@p("Request") String request, @p("Keydata") String keyData);

    @d_2("SimplePlans.asmx/SelectDTHUser")
    b_2<ApiResponse> SelectDthUser(@p("Request") String request, @p("Keydata") String keyData);

    @d_2("SimplePlans.asmx/SelectDTHPlans")
    b_2<ApiResponse> selectDthPlans(@p("Request") String request, @p("Keydata") String keyData);

    @d_2("ROffers.asmx/Select")
    b_2<ApiResponse> selectROffers(@p("Request") String request, @p("Keydata") String keyData);

    @d_2("AEPS/Services.asmx/EnableDisable")
    b_2<ApiResponse> aepsEnableDisable(@p("Request") String request, @p("Keydata") String keyData);

    @d_2("BalanceRequest.asmx/BalRequest")
    b_2<ApiResponse> addFund(@p("Request") String request, @p("Keydata") String keyData);

    @d_2("BalanceReverse.asmx/BalReverse")
    b_2<ApiResponse> reverseFund(@p("Request") String request, @p("Keydata") String keyData);

    //BalTransfer
    @d_2("BalanceTransfer.asmx/BalTransfer")
    b_2<ApiResponse> processBalTransfer(@p("Request") String request, @p("Keydata") String keyData);

    /**
     * Uses a different service path from fetchWalletReceiver, despite the shared WalletReceiver
     * method name.
     */
    @d_2("Balancetransferreport.asmx/WalletReceiver")
    b_2<ApiResponse> walletReceiverReport(@p("Request") String request, @p("Keydata") String keyData);

    @d_2("BalanceTransfer.asmx/WalletReceiver")
    b_2<ApiResponse> fetchWalletReceiver(@p("Request") String request, @p("Keydata") String keyData);

    @d_2("ChangePassword.asmx/UpdatePassword")
    b_2<ApiResponse> changePassword(@p("Request") String request, @p("Keydata") String keyData);

    @d_2("update.asmx/UpdatePin")
    b_2<ApiResponse> updatePin(@p("Request") String request, @p("Keydata") String keyData);

    @d_2("ChangeMobileNo.asmx/UpdateMobileNo")
    b_2<ApiResponse> updateMobileNumber(@p("Request") String request, @p("Keydata") String keyData);

    @d_2("CashCollection.asmx/Insert")
    b_2<ApiResponse> cashCollectionInsert(@p("Request") String request, @p("Keydata") String keyData);

    @d_2("Complaint.asmx/ComplaintInsert")
    b_2<ApiResponse> complaintInsert(@p("Request") String request, @p("Keydata") String keyData);

    @d_2("CashCollection.asmx/selectCashCollectionReport")
    b_2<ApiResponse> selectCashCollectionReport(@p("Request") String request, @p("Keydata") String keyData);

    @d_2("androidrecharge.asmx/AllOperator")
    b_2<ApiResponse> selectAllOperator(@p("Request") String request, @p("Keydata") String keyData);

    @d_2("DownlineReport.asmx/DownlineMember")
    b_2<ApiResponse> downLineMember(@p("Request") String request, @p("Keydata") String keyData);

    /**
     * Same path and parameters as downLineMember, so both names send identical requests.
     */
    @d_2("DownlineReport.asmx/DownlineMember")
    b_2<ApiResponse> SelectDownLine(@p("Request") String request, @p("Keydata") String keyData);

    @d_2("BalanceTransferReport.asmx/BalanceTransfer")
    b_2<ApiResponse> fetchBalanceTransferReport(@p("Request") String request, @p("Keydata") String keyData);

    /**
     * Same path and parameters as fetchBalanceTransferReport, so either name gives the same call.
     */
    @d_2("BalanceTransferReport.asmx/BalanceTransfer")
    b_2<ApiResponse> getBalaceTransferReport(@p("Request") String request, @p("Keydata") String keyData);

    @d_2("BalanceTransferReport.asmx/BalanceReceive")
    b_2<ApiResponse> getBalanceRecieveReport(@p("Request") String request, @p("Keydata") String keyData);

    /**
     * Same path and parameters as getBalanceRecieveReport, so either name gives the same call.
     */
    @d_2("BalanceTransferReport.asmx/BalanceReceive")
    b_2<ApiResponse> fetchReceivedBalanceReport(@p("Request") String request, @p("Keydata") String keyData);

    @d_2("CommisionStructure.asmx/SelectCommissionReport")
    b_2<ApiResponse> getCommisionReport(@p("Request") String request, @p("Keydata") String keyData);

    @d_2("selectNotification.asmx/selectNotification")
    b_2<ApiResponse> getNotification(@p("Request") String request, @p("Keydata") String keyData);

    @d_2("BalanceRequest.asmx/RequestReport")
    b_2<ApiResponse> requestBalanceReport(@p("Request") String request, @p("Keydata") String keyData);

    @d_2("ForgotPassword.asmx/ResetPassword")
    b_2<ApiResponse> forgotPasswordChange(@p("Request") String request, @p("Keydata") String keyData);

    @d_2("Complaint.asmx/ComplaintReport")
    b_2<ApiResponse> getComplaintReport(@p("Request") String request, @p("Keydata") String keyData);

    /**
     * Like checkDefaultIfsc, this returns com.lanbefen.api.ApiResponse rather than the model type
     * the other calls return.
     */
    @d_2("GetSalesSummery.asmx/SalesSummaryReport")
    b_2<com.lanbefen.api.ApiResponse> getSaleSummary(@p("Request") String request, @p("Keydata") String keyData);

    @d_2("AEPS/AEPSTransactionInit.asmx/InitiateTransaction")
    b_2<ApiResponse> initiateAepsTransaction(@p("Request") String request, @p("Keydata") String keyData);

    @d_2("AEPS/AEPSTransactionInit.asmx/AEPSTransferReport")
    b_2<ApiResponse> fetchAepsTransferReport(@p("Request") String request, @p("Keydata") String keyData);

}
