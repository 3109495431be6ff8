/*
 * Sends server requests through one Retrofit callback and routes each outcome back by a type
 * string. sendRequest maps the type to an ApiService call, keeps it in dataSource and enqueues it.
 * When the reply or failure comes, the callback closes that type's progress dialog with
 * dismissProgress. It then either passes the reply body to a presenter through handleSuccessBody
 * or handleFailureBody, or shows an error through showErrorMessage, showError or showErrorAlert.
 * The type string is the only key these six switches share, so a new type needs a case in each
 * switch that should react to it.
 */
package com.lanbefen.api;

import com.lanbefen.addComplaint.AddComplaintPresenter;
import com.lanbefen.balance.BalanceRequestCallbacks;
import com.lanbefen.balanceTransfer.BalanceTransferPresenter;
import com.lanbefen.changeMobileNumber.ChangeMobileNumberPresenter;
import com.lanbefen.changePassword.ChangePasswordPresenter;
import com.lanbefen.downlinelist.DownlineListPresenter;
import com.lanbefen.freeUserRegistration.FreeUserRegistrationPresenter;
import com.lanbefen.login.LoginPresenter;
import com.lanbefen.notification.NotificationPresenter;
import com.lanbefen.purchaseReport.ReportPresenter;
import com.lanbefen.recharge.RechargeCallback;
import com.lanbefen.recharge.electricity.ElectricityPresenter;
import com.lanbefen.report.balanceReport.BalanceReportPresenter;
import com.lanbefen.report.commissionStructure.CommissionStructurePresenter;
import com.lanbefen.report.complaintReport.ComplaintReportPresenter;
import com.lanbefen.report.dayReport.DayReportPresenter;
import com.lanbefen.report.lastTransaction.LastTransactionPresenter;
import com.lanbefen.report.searchMobile.SearchNumberCallback;
import com.lanbefen.stockRequest.StockRequestPresenter;
import com.lanbefen.userActivation.ActivationPresenter;
import com.lanbefen.userContent.ErrorMessages;
import com.lanbefen.validation.InputValidator;

import java.io.UnsupportedEncodingException;
import java.security.InvalidAlgorithmParameterException;
import java.security.InvalidKeyException;
import java.security.NoSuchAlgorithmException;

import javax.crypto.BadPaddingException;
import javax.crypto.IllegalBlockSizeException;
import javax.crypto.NoSuchPaddingException;

import retrofit2.Response;

/**
 * Screens assign their presenter field on an instance and call sendRequest on that same instance.
 * Field initializers, including apiService at the end of the class, run when the instance is
 * constructed, whatever their position among the methods, so apiService exists before the first
 * sendRequest.
 */
public class ActionDispatcher {

    //login
    public LoginPresenter loginScreen = null;
    //recharge
    public RechargeCallback rechargeScreen = null;
    /**
     * Each presenter field must be assigned before sendRequest runs with one of its types. The
     * handlers call them with no null check, so an unset field throws NullPointerException when
     * the reply arrives. Inside onResponse that exception is caught and printed, and the type's
     * alert is tried. Inside onFailure nothing catches it.
     */
    public FreeUserRegistrationPresenter freeUserRegistrationScreen = null;
    //reports
    public ReportPresenter purchaseReportScreen = null;
    //activation
    public ActivationPresenter userActivationScreen = null;
    //last trasaction
    public LastTransactionPresenter lastTransactionScreen = null;
    //complaint report
    public ComplaintReportPresenter complaintReportScreen = null;
    public ChangePasswordPresenter changePasswordScreen = null;
    public SearchNumberCallback searchMobileScreen = null;
    public DayReportPresenter dayReportScreen = null;
    /**
     * Serves four types: BalanceTransfer, BalanceReverse, DownLineForDropDown and ViewUser. Their
     * success bodies go to two methods, onTransferResponse and onDownlineResponse, but all four
     * share its dialog and its failure handler.
     */
    public BalanceTransferPresenter balanceTransferScreen = null;
    /**
     * Serves CheckAvailableBalance only, through dismissPDialog, errorAlert, onBalanceResponse and
     * onRequestFailure.
     */
    public BalanceRequestCallbacks availableBalanceScreen = null;
    public DownlineListPresenter downlineListScreen = null;
    /**
     * Serves BalanceTransReport, BalanceReceiveReport and WalletTranReport, which call three
     * different endpoints but share every handler.
     */
    public BalanceReportPresenter balanceReportScreen = null;
    public StockRequestPresenter stockRequestScreen = null;
    public ElectricityPresenter electricityScreen = null;
    public AddComplaintPresenter addComplaintScreen = null;
    public CommissionStructurePresenter commissionStructureScreen = null;
    /**
     * Read only in the GetNotification cases of the two body handlers. No dialog or error switch
     * names GetNotification, so a failed or non-200 request of that type changes nothing on
     * screen.
     */
    public NotificationPresenter notificationScreen = null;
    /**
     * Fully qualified because the imported simple name ReportPresenter already refers to the
     * purchase report presenter; this one serves StockReport.
     */
    public com.lanbefen.report.stockReport.ReportPresenter stockReportScreen = null;
    public ChangeMobileNumberPresenter mobileNumberScreen = null;
    //current api call
    retrofit2.Call<ApiResponse> dataSource;

    //logger
    InputValidator logger = new InputValidator();

    /**
     * Closes the waiting dialog of the screen that owns type, and both callbacks call it first.
     * LastTransactionInRecharge and GetNotification have no case, so no dialog is closed for them.
     * A null type would throw NullPointerException at the switch, as with every string switch in
     * this class.
     */
    private void dismissProgress(String type) {
        switch (type) {
            case "Login":
            case "LoginWithOTP":
            case "ForgotPassword":
                // LoginPresenter closes its dialog with hideProgress, while the other presenters
                // use dismissPDialog or dismissDialog; each case calls whichever name its
                // presenter type declares.
                loginScreen.hideProgress();
                break;
            case "Operator":
            case "Recharge":
                rechargeScreen.dismissDialog();
                break;
            case "FreeUserRegistration":
                freeUserRegistrationScreen.dismissPDialog();
                break;
            case "PurchaseReport":
            case "PurchaseReportCredit":
                purchaseReportScreen.dismissProgress();
                break;
            case "UserActivation":
                userActivationScreen.dismissPDialog();
                break;
            case "LastTransaction":
                lastTransactionScreen.dismissDialog();
                break;
            case "DayReport":
                dayReportScreen.dismissDialog();
                break;
            case "ChangePassword":
            case "ChangePin":
                changePasswordScreen.dismissPDialog();
                break;
            case "BalanceTransfer":
            case "BalanceReverse":
            case "DownLineForDropDown":
            case "ViewUser":
                balanceTransferScreen.dismissPDialog();
                break;
            case "CheckAvailableBalance":
                availableBalanceScreen.dismissPDialog();
                break;
            // DownLineList has its own screen, separate from DownLineForDropDown, which belongs to
            // the transfer screen.
            case "DownLineList":
                downlineListScreen.dismissPDialog();
                break;
            case "BalanceTransReport":
            case "BalanceReceiveReport":
            case "WalletTranReport":
                balanceReportScreen.dismissPDialog();
                break;
            case "StockRequest":
                stockRequestScreen.dismissPDialog();
                break;
            case "StockReport":
                stockReportScreen.dismissPDialog();
                break;
            case "SearchNumber":
                searchMobileScreen.dismissPDialog();
                break;
            case "ElectricityViewBill":
            case "ElectricityBillPay":
                electricityScreen.dismissPDialog();
                break;
            // String switches match exactly and by case, so callers must pass this type as spelled
            // here, with three m's.
            case "CommmissionStructure":
                commissionStructureScreen.dismissPDialog();
                break;
            case "AddComplaint":
                addComplaintScreen.dismissPDialog();
                break;
            // ViewComplaint uses the complaint report screen, not the add-complaint screen, so the
            // two complaint types close different dialogs.
            case "ViewComplaint":
                complaintReportScreen.dismissDialog();
                break;
            case "ChangeMobileNo":
                mobileNumberScreen.dismissPDialog();
                break;
        }
    }

    /**
     * Chooses the message for onFailure, when no HTTP reply arrived. Each type gets a fixed
     * message, msgNoInternet or msgGenericError, never the throwable's text. For example,
     * BalanceTransfer shows msgNoInternet while BalanceReverse on the same screen shows
     * msgGenericError. LastTransactionInRecharge and GetNotification have no case, so their
     * failures show nothing.
     */
    private void showErrorMessage(String type) {
        switch (type) {
            case "Login":
            case "LoginWithOTP":
            case "ForgotPassword":
                loginScreen.errorAlert(ErrorMessages.msgNoInternet);
                break;
            case "Operator":
            case "Recharge":
                rechargeScreen.errorAlert(ErrorMessages.msgNoInternet);
                break;
            // FreeUserRegistration and UserActivation show msgGenericError on a transport failure,
            // unlike the login and recharge types above, which show msgNoInternet.
            case "FreeUserRegistration":
                freeUserRegistrationScreen.errorAlert(ErrorMessages.msgGenericError);
                break;
            case "UserActivation":
                userActivationScreen.errorAlert(ErrorMessages.msgGenericError);
                break;
            case "LastTransaction":
                lastTransactionScreen.errorAlert(ErrorMessages.msgNoInternet);
                break;
            case "DayReport":
                dayReportScreen.errorAlert(ErrorMessages.msgNoInternet);
                break;
            case "ChangePassword":
            case "ChangePin":
                changePasswordScreen.errorAlert(ErrorMessages.msgNoInternet);
                break;
            case "PurchaseReport":
            case "PurchaseReportCredit":
                purchaseReportScreen.errorAlert(ErrorMessages.msgNoInternet);
                break;
            case "BalanceTransfer":
                balanceTransferScreen.errorAlert(ErrorMessages.msgNoInternet);
                break;
            // Same screen as BalanceTransfer above; only the message differs.
            case "BalanceReverse":
            case "DownLineForDropDown":
            case "ViewUser":
                balanceTransferScreen.errorAlert(ErrorMessages.msgGenericError);
                break;
            case "CheckAvailableBalance":
                availableBalanceScreen.errorAlert(ErrorMessages.msgGenericError);
                break;
            case "DownLineList":
                downlineListScreen.errorAlert(ErrorMessages.msgGenericError);
                break;
            case "BalanceTransReport":
            case "BalanceReceiveReport":
            case "WalletTranReport":
                balanceReportScreen.errorAlert(ErrorMessages.msgNoInternet);
                break;
            case "StockRequest":
                stockRequestScreen.errorAlert(ErrorMessages.msgNoInternet);
                break;
            case "StockReport":
                stockReportScreen.errorAlert(ErrorMessages.msgNoInternet);
                break;
            case "SearchNumber":
                searchMobileScreen.errorAlert(ErrorMessages.msgGenericError);
                break;
            case "ElectricityViewBill":
            case "ElectricityBillPay":
                electricityScreen.errorAlert(ErrorMessages.msgGenericError);
                break;
            case "CommmissionStructure":
                commissionStructureScreen.errorAlert(ErrorMessages.msgGenericError);
                break;
            case "AddComplaint":
                addComplaintScreen.errorAlert(ErrorMessages.msgGenericError);
                break;
            case "ViewComplaint":
                complaintReportScreen.errorAlert(ErrorMessages.msgNoInternet);
                break;
            case "ChangeMobileNo":
                mobileNumberScreen.errorAlert(ErrorMessages.msgNoInternet);
                break;
        }
    }

    /**
     * Shows a caller-supplied message with the same routing as dismissProgress. Its only caller is
     * onResponse, which passes msgServerError when code() is not 200.
     */
    private void showError(String type, String message) {
        switch (type) {
            case "Login":
            case "LoginWithOTP":
            case "ForgotPassword":
                loginScreen.errorAlert(message);
                break;
            case "Operator":
            case "Recharge":
                rechargeScreen.errorAlert(message);
                break;
            case "FreeUserRegistration":
                freeUserRegistrationScreen.errorAlert(message);
                break;
            case "UserActivation":
                userActivationScreen.errorAlert(message);
                break;
            case "LastTransaction":
                lastTransactionScreen.errorAlert(message);
                break;
            case "DayReport":
                dayReportScreen.errorAlert(message);
                break;
            case "BalanceTransReport":
            case "BalanceReceiveReport":
            case "WalletTranReport":
                balanceReportScreen.errorAlert(message);
                break;
            case "ChangePassword":
            case "ChangePin":
                changePasswordScreen.errorAlert(message);
                break;
            case "PurchaseReport":
            case "PurchaseReportCredit":
                purchaseReportScreen.errorAlert(message);
                break;
            case "BalanceTransfer":
            case "BalanceReverse":
            case "DownLineForDropDown":
            case "ViewUser":
                balanceTransferScreen.errorAlert(message);
                break;
            case "CheckAvailableBalance":
                availableBalanceScreen.errorAlert(message);
                break;
            case "DownLineList":
                downlineListScreen.errorAlert(message);
                break;
            case "StockRequest":
                stockRequestScreen.errorAlert(message);
                break;
            case "StockReport":
                stockReportScreen.errorAlert(message);
                break;
            case "SearchNumber":
                searchMobileScreen.errorAlert(message);
                break;
            case "ElectricityViewBill":
            case "ElectricityBillPay":
                electricityScreen.errorAlert(message);
                break;
            case "CommmissionStructure":
                commissionStructureScreen.errorAlert(message);
                break;
            case "AddComplaint":
                addComplaintScreen.errorAlert(message);
                break;
            case "ViewComplaint":
                complaintReportScreen.errorAlert(message);
                break;
            case "ChangeMobileNo":
                mobileNumberScreen.errorAlert(message);
                break;
        }
    }

    /**
     * Handles replies that came back but could not be used. These are a 200 whose status is
     * neither a non-empty SUCCESS nor a non-empty FAILURE, and any exception caught in onResponse.
     * Most types get msgGenericError; ForgotPassword, Recharge, StockReport, ViewComplaint and
     * ChangeMobileNo get msgNoInternet.
     */
    private void showErrorAlert(String type) {
        switch (type) {
            // Login and LoginWithOTP are separate cases here with the same message, while the
            // other switches let them fall through together.
            case "Login":
                loginScreen.errorAlert(ErrorMessages.msgGenericError);
                break;
            case "ForgotPassword":
                loginScreen.errorAlert(ErrorMessages.msgNoInternet);
                break;
            case "LoginWithOTP":
                loginScreen.errorAlert(ErrorMessages.msgGenericError);
                break;
            // Operator and Recharge share a screen but not a message here: an unusable operator
            // reply shows msgGenericError, an unusable recharge reply msgNoInternet.
            case "Operator":
                rechargeScreen.errorAlert(ErrorMessages.msgGenericError);
                break;
            case "Recharge":
                rechargeScreen.errorAlert(ErrorMessages.msgNoInternet);
                break;
            case "FreeUserRegistration":
                freeUserRegistrationScreen.errorAlert(ErrorMessages.msgGenericError);
                break;
            case "UserActivation":
                userActivationScreen.errorAlert(ErrorMessages.msgGenericError);
                break;
            case "LastTransaction":
                lastTransactionScreen.errorAlert(ErrorMessages.msgGenericError);
                break;
            case "DayReport":
                dayReportScreen.errorAlert(ErrorMessages.msgGenericError);
                break;
            case "ChangePassword":
            case "ChangePin":
                changePasswordScreen.errorAlert(ErrorMessages.msgGenericError);
                break;
            case "PurchaseReport":
            case "PurchaseReportCredit":
                purchaseReportScreen.errorAlert(ErrorMessages.msgGenericError);
                break;
            case "BalanceTransfer":
            case "BalanceReverse":
            case "DownLineForDropDown":
            case "ViewUser":
                balanceTransferScreen.errorAlert(ErrorMessages.msgGenericError);
                break;
            case "CheckAvailableBalance":
                availableBalanceScreen.errorAlert(ErrorMessages.msgGenericError);
                break;
            case "DownLineList":
                downlineListScreen.errorAlert(ErrorMessages.msgGenericError);
                break;

            case "BalanceTransReport":
            case "BalanceReceiveReport":
            case "WalletTranReport":
                balanceReportScreen.errorAlert(ErrorMessages.msgGenericError);
                break;
            case "StockRequest":
                stockRequestScreen.errorAlert(ErrorMessages.msgGenericError);
                break;
            case "StockReport":
                stockReportScreen.errorAlert(ErrorMessages.msgNoInternet);
                break;
            case "SearchNumber":
                searchMobileScreen.errorAlert(ErrorMessages.msgGenericError);
                break;
            case "ElectricityViewBill":
            case "ElectricityBillPay":
                electricityScreen.errorAlert(ErrorMessages.msgGenericError);
                break;
            case "CommmissionStructure":
                commissionStructureScreen.errorAlert(ErrorMessages.msgGenericError);
                break;
            case "AddComplaint":
                addComplaintScreen.errorAlert(ErrorMessages.msgGenericError);
                break;
            case "ViewComplaint":
                complaintReportScreen.errorAlert(ErrorMessages.msgNoInternet);
                break;
            case "ChangeMobileNo":
                mobileNumberScreen.errorAlert(ErrorMessages.msgNoInternet);
                break;
        }
    }

    /**
     * Receives the body of a SUCCESS reply. LastTransactionInRecharge calls the same endpoint as
     * LastTransaction, but its body goes to the recharge screen's onLastTransactionResponse. BalanceTransfer
     * and BalanceReverse share onTransferResponse. DownLineForDropDown and ViewUser share
     * onDownlineResponse.
     */
    private void handleSuccessBody(String response, String type) {
        switch (type) {
            // ForgotPassword is grouped with the login types in the dialog and error switches, but
            // here it is handled apart at the end of this switch by handleForgotPasswordResponse.
            case "Login":
            case "LoginWithOTP":
                // Login and LoginWithOTP bodies go to the same parser, and the type that started
                // the request is not passed along.
                loginScreen.handleLoginResponse(response);
                break;
            case "Operator":
                rechargeScreen.onOperatorResponse(response);
                break;
            case "Recharge":
                rechargeScreen.onRechargeResponse(response);
                break;
            case "FreeUserRegistration":
                freeUserRegistrationScreen.handleResponse(response);
                break;
            case "UserActivation":
                userActivationScreen.onResponse(response);
                break;
            case "LastTransaction":
                lastTransactionScreen.parseResponse(response);
                break;
            case "LastTransactionInRecharge":
                rechargeScreen.onLastTransactionResponse(response);
                break;
            case "DayReport":
                dayReportScreen.onResponse(response);
                break;
            case "PurchaseReport":
            case "PurchaseReportCredit":
                purchaseReportScreen.handleReportBody(response);
                break;
            case "ChangePassword":
            case "ChangePin":
                changePasswordScreen.onChangeSuccess(response);
                break;
            case "BalanceTransfer":
            case "BalanceReverse":
                balanceTransferScreen.onTransferResponse(response);
                break;
            case "DownLineForDropDown":
            case "ViewUser":
                balanceTransferScreen.onDownlineResponse(response);
                break;
            case "CheckAvailableBalance":
                availableBalanceScreen.onBalanceResponse(response);
                break;
            case "DownLineList":
                downlineListScreen.onListResponse(response);
                break;
            case "BalanceTransReport":
            case "BalanceReceiveReport":
            case "WalletTranReport":
                balanceReportScreen.handleDataResponse(response);
                break;
            case "StockRequest":
                stockRequestScreen.handleSuccess(response);
                break;
            case "StockReport":
                stockReportScreen.handleReport(response);
                break;
            case "GetNotification":
                notificationScreen.onNotificationResponse(response);
                break;
            case "SearchNumber":
                searchMobileScreen.onSearchResponse(response);
                break;
            // The electricity types share a dialog and error routing but not a body handler: a
            // fetched bill and a finished payment go to different methods.
            case "ElectricityViewBill":
                electricityScreen.onBillFetched(response);
                break;
            case "ElectricityBillPay":
                electricityScreen.onPaymentSuccess(response);
                break;
            case "CommmissionStructure":
                commissionStructureScreen.onResponse(response);
                break;
            case "AddComplaint":
                addComplaintScreen.handleSuccess(response);
                break;
            case "ViewComplaint":
                complaintReportScreen.onResponse(response);
                break;
            case "ChangeMobileNo":
                mobileNumberScreen.handleSuccess(response);
                break;
            case "ForgotPassword":
                loginScreen.handleForgotPasswordResponse(response);
                break;
        }
    }

    /**
     * Receives the body of a FAILURE reply. Operator, Recharge, FreeUserRegistration and
     * UserActivation hand it to the same method as a SUCCESS body, so for them the call alone does
     * not say which status came back. Login and LoginWithOTP go to handleAppVersionResponse, and
     * ForgotPassword goes to onLoginFailure. The checked encoding and crypto exceptions come from
     * presenter methods called here and are declared so that they reach onResponse's catch.
     */
    private void handleFailureBody(String response, String type) throws UnsupportedEncodingException, InvalidAlgorithmParameterException, InvalidKeyException, NoSuchAlgorithmException, BadPaddingException, IllegalBlockSizeException, NoSuchPaddingException {
        switch (type) {
            case "Login":
            case "LoginWithOTP":
                loginScreen.handleAppVersionResponse(response);
                break;
            case "Operator":
                rechargeScreen.onOperatorResponse(response);
                break;
            case "Recharge":
                rechargeScreen.onRechargeResponse(response);
                break;
            case "FreeUserRegistration":
                freeUserRegistrationScreen.handleResponse(response);
                break;
            case "UserActivation":
                userActivationScreen.onResponse(response);
                break;
            case "LastTransaction":
                lastTransactionScreen.onError(response);
                break;
            case "LastTransactionInRecharge":
                rechargeScreen.onFailureResponse(response);
                break;
            case "DayReport":
                dayReportScreen.onError(response);
                break;
            case "PurchaseReport":
            case "PurchaseReportCredit":
                purchaseReportScreen.handleFailure(response);
                break;
            case "ChangePassword":
            case "ChangePin":
                changePasswordScreen.onChangeFailure(response);
                break;
            case "BalanceTransfer":
            // All four transfer-screen types share one failure handler, although handleSuccessBody
            // splits their success bodies between two methods.
            case "BalanceReverse":
            case "DownLineForDropDown":
            case "ViewUser":
                balanceTransferScreen.onFailureResponse(response);
                break;
            case "CheckAvailableBalance":
                availableBalanceScreen.onRequestFailure(response);
                break;
            case "DownLineList":
                downlineListScreen.onFailure(response);
                break;
            case "BalanceTransReport":
            case "BalanceReceiveReport":
            case "WalletTranReport":
                balanceReportScreen.handleErrorResponse(response);
                break;
            case "StockRequest":
                stockRequestScreen.handleFailure(response);
                break;
            case "StockReport":
                stockReportScreen.handleError(response);
                break;
            // The FAILURE body of GetNotification goes to decryptNotification, while its SUCCESS
            // body goes to onNotificationResponse.
            case "GetNotification":
                notificationScreen.decryptNotification(response);
                break;
            case "SearchNumber":
                searchMobileScreen.onError(response);
                break;
            case "ElectricityViewBill":
                electricityScreen.onBillFetchFailure(response);
                break;
            case "ElectricityBillPay":
                electricityScreen.onPaymentFailure(response);
                break;
            case "CommmissionStructure":
                commissionStructureScreen.onFailure(response);
                break;
            case "AddComplaint":
                addComplaintScreen.handleFailure(response);
                break;
            case "ViewComplaint":
                complaintReportScreen.onError(response);
                break;
            case "ChangeMobileNo":
                mobileNumberScreen.handleFailure(response);
                break;
            case "ForgotPassword":
                loginScreen.onLoginFailure(response);
                break;
        }
    }

    /**
     * Starts the request for type and returns at once; Retrofit runs the call in the background
     * and the callback below reports the result later. param1 and param2 go to the ApiService
     * method in that order, except for the types noted at their cases, which replace one of them
     * with an empty string.
     */
    public void sendRequest(final String param1, final String param2, final String type) {

        // dataSource is overwritten on every call and refers only to the latest request. A type
        // with no case here leaves it as it was. It is null before the first match, so the
        // dataSource.enqueue call below then throws NullPointerException, or reuses the earlier request.
        switch (type) {
            case "Operator":
                dataSource = apiService.selectAllOperator(param1, param2);
                break;
            case "Login":
                // Login, LoginWithOTP, ForgotPassword and FreeUserRegistration send an empty
                // string as the second argument, so param2 is not used for them.
                dataSource = apiService.selectUser(param1, "");
                break;
            case "LoginWithOTP":
                dataSource = apiService.selectUserWithOtp(param1, "");
                break;
            case "ForgotPassword":
                dataSource = apiService.forgotPasswordChange(param1, "");
                break;
            case "FreeUserRegistration":
                dataSource = apiService.registerFreeUser(param1, "");
                break;
            case "Recharge":
                // Recharge and Operator share rechargeScreen; their bodies go to
                // onRechargeResponse and onOperatorResponse respectively, for SUCCESS and FAILURE
                // alike.
                dataSource = apiService.rechargeMobileNumber(param1, param2);
                break;
            case "DayReport":
                dataSource = apiService.rechargeReport(param1, param2);
                break;
            case "UserActivation":
                dataSource = apiService.activateUser(param1, param2);
                break;
            // No dialog or error switch has a case for LastTransactionInRecharge. The recharge
            // screen therefore hears of this request only when a 200 reply carries a non-empty
            // SUCCESS or FAILURE body.
            case "LastTransactionInRecharge":
            case "LastTransaction":
                dataSource = apiService.lastTenRecharges(param1, param2);
                break;
            // PurchaseReport and PurchaseReportCredit call different endpoints but share
            // purchaseReportScreen in every switch.
            case "PurchaseReport":
                dataSource = apiService.getBalaceTransferReport(param1, param2);
                break;
            case "PurchaseReportCredit":
                dataSource = apiService.getBalanceRecieveReport(param1, param2);
                break;
            case "ChangePassword":
                dataSource = apiService.changePassword(param1, param2);
                break;
            // ChangePassword and ChangePin differ only here, in the endpoint; everywhere else they
            // share changePasswordScreen.
            case "ChangePin":
                dataSource = apiService.updatePin(param1, param2);
                break;
            case "BalanceTransfer":
                dataSource = apiService.processBalTransfer(param1, param2);
                break;
            case "DownLineForDropDown":
                dataSource = apiService.downLineMember(param1, param2);
                break;
            case "BalanceReverse":
                dataSource = apiService.reverseFund(param1, param2);
                break;
            case "CheckAvailableBalance":
                dataSource = apiService.selectBalance(param1, param2);
                break;
            case "DownLineList":
                // DownLineList, GetNotification and CommmissionStructure send an empty first
                // argument, so only param2 reaches the server.
                dataSource = apiService.SelectDownLine("", param2);
                break;
            case "BalanceTransReport":
                dataSource = apiService.fetchBalanceTransferReport(param1, param2);
                break;
            case "BalanceReceiveReport":
                dataSource = apiService.fetchReceivedBalanceReport(param1, param2);
                break;
            case "WalletTranReport":
                dataSource = apiService.fetchWalletReceiver(param1, param2);
                break;
            case "StockRequest":
                dataSource = apiService.addFund(param1, param2);
                break;
            case "StockReport":
                dataSource = apiService.requestBalanceReport(param1, param2);
                break;
            // ViewUser calls walletReceiverReport, yet its results reach the transfer screen's
            // onDownlineResponse, together with DownLineForDropDown.
            case "ViewUser":
                dataSource = apiService.walletReceiverReport(param1, param2);
                break;
            case "GetNotification":
                dataSource = apiService.getNotification("", param2);
                break;
            case "CommmissionStructure":
                dataSource = apiService.getCommisionReport("", param2);
                break;
            case "SearchNumber":
                dataSource = apiService.rechargeSearch(param1, param2);
                break;
            case "ElectricityViewBill":
                dataSource = apiService.viewElectricityBill(param1, param2);
                break;
            case "ElectricityBillPay":
                dataSource = apiService.payElectricityBill(param1, param2);
                break;
            case "AddComplaint":
                dataSource = apiService.complaintInsert(param1, param2);
                break;
            case "ViewComplaint":
                dataSource = apiService.getComplaintReport(param1, param2);
                break;
            case "ChangeMobileNo":
                dataSource = apiService.updateMobileNumber(param1, param2);
                break;

        }

        // The anonymous callback captures the final type parameter. dataSource is overwritten by
        // each later call, so the callback identifies its request by this captured string, not by
        // the field.
        dataSource.enqueue(new retrofit2.Callback<ApiResponse>() {
            @Override
            public void onFailure(retrofit2.Call<ApiResponse> call, Throwable t) {
                // Retrofit calls this when no HTTP response was obtained or it could not be
                // processed, such as a network error or timeout; HTTP error codes arrive in
                // onResponse instead.
                dismissProgress(type);
                // The throwable's text goes only to the log; the user sees the type's fixed
                // message.
                logger.validate("onFailure", t.toString());
                showErrorMessage(type);
            }

            @Override
            public void onResponse(retrofit2.Call<ApiResponse> call, Response<ApiResponse> response) {
                // Dismissal comes first, so every branch below, the catch included, only has to
                // show a message or pass the body on.
                dismissProgress(type);
                // The empty-string concatenation turns the int code, for example 200, into the
                // text "200" for the logger.
                logger.validate("onResponseCode", "" + response.code());
                // error responses carry no body
                if (response.body() != null) {
                    logger.validate("ResponseBody", response.body().getStatus());
                }
                try {
                    // Only a code() of exactly 200 is read as a usable reply. Every other value shows
                    // msgServerError through showError, without reading the body.
                    if (response.code() == 200) {
                        // Unlike the guarded log above, this dereferences the body directly. A 200
                        // reply with a null body throws NullPointerException here, which the catch
                        // prints before showing the type's alert.
                        logger.validate("ResponseBody", response.body().getStatus());
                        // SUCCESS is matched ignoring case and needs a non-empty body. Status
                        // "success" with any non-empty Body goes to handleSuccessBody, while
                        // Status "SUCCESS" with Body "" fails both tests and ends in
                        // showErrorAlert. A null Status or Body throws here and ends in the catch.
                        if (response.body().getStatus().equalsIgnoreCase("SUCCESS") && !response.body().getBody().isEmpty()) {
                            logger.validate("onResponseBody", response.body().getBody());
                            logger.validate("onResponseSStatus", response.body().getStatus());
                            handleSuccessBody(response.body().getBody(), type);

                        } else if (response.body().getStatus().equals("FAILURE") && !response.body().getBody().equals("")) {
                            logger.validate("onResponseFBody", response.body().getBody());
                            logger.validate("onResponseFStatus", response.body().getStatus());
                            // May throw the encoding and crypto exceptions that handleFailureBody
                            // declares; they land in the catch below.
                            handleFailureBody(response.body().getBody(), type);
                        } else {
                            // Reached for any other status, including "failure" in lower case
                            // because FAILURE is compared exactly, and for SUCCESS or FAILURE with
                            // an empty body.
                            showErrorAlert(type);
                        }
                    } else {
                        // Any other code, for example 404 or 500, and also a 2xx such as 201 or
                        // 204, shows msgServerError on the type's screen.
                        showError(type, ErrorMessages.msgServerError);
                    }
                } catch (Exception e) {
                    // Exceptions from parsing or from a presenter end here. The progress is
                    // already closed; the type's alert tells the user.
                    e.printStackTrace();
                    showErrorAlert(type);
                }
            }
        });
    }

    //ApiService
    ApiService apiService = ApiService.retrofit.create(ApiService.class);
}
