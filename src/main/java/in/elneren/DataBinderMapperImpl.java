/*
 * Maps Android layout resource ids to data binding objects for the app's screens. A static
 * SparseIntArray, filled once in the static block, turns each R.layout id into an internal number
 * from 1 to 44. The single-view getDataBinder switches on that number, checks the root view's tag
 * against the exact tag string for that layout, and constructs the binding class chosen for it.
 * Layout ids that are not in the table give null, and the array overload gives null on every path
 * that does not throw. The table, the switch and the LAYOUT_ constants must stay in step, so
 * adding a layout means adding a constant, a put and a case.
 */
package in.elneren;

import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import in.elneren.databinding.DateRangeListBinding;
import in.elneren.databinding.SenderSearchBinding;
import in.elneren.databinding.PrepaidRechargeBinding;
import in.elneren.databinding.BeneficiaryFormBinding;
import in.elneren.databinding.BillPaymentBinding;
import in.elneren.databinding.NumberSearchBinding;
import in.elneren.databinding.ServiceMenuBinding;
import in.elneren.databinding.BankTransferBinding;
import in.elneren.databinding.ActivityFcmDialogBinding;
import in.elneren.databinding.ActivitySignupBindingImpl;
import in.elneren.databinding.FragmentSuperDistributorBinding;
import in.elneren.databinding.ActivityAepsBindingImpl;
import in.elneren.databinding.ActivityFreeUserRegistrationBinding;
import in.elneren.databinding.ActivityStockRequestBinding;
import in.elneren.databinding.NewRechargeScreenBinding;
import in.elneren.databinding.ActivityAepsReportBindingImpl;
import in.elneren.databinding.ActivityLoginBindingImpl;
import in.elneren.databinding.ActivityTransferBindingImpl;
import in.elneren.databinding.RechargeDialogCustomBinding;
import in.elneren.databinding.ActivityAlleAddBeneficiaryBinding;
import in.elneren.databinding.ActivityAtransferBinding;
import in.elneren.databinding.ActivityMoneyTxReportBindingImpl;
import in.elneren.databinding.ActivityWalletToWalletTransferBinding;
import in.elneren.databinding.ActivityBalanceReportBinding;
import in.elneren.databinding.ActivityMoneyTxReportReceiptBinding;
import in.elneren.databinding.ActivityWalletTransferReportBinding;
import in.elneren.databinding.ActivityBalanceTransferBinding;
import in.elneren.databinding.ActivityOpenUpiBinding;
import in.elneren.databinding.FragmentDashboardBinding;
import in.elneren.databinding.ActivityCashCollectionBinding;
import in.elneren.databinding.ActivityPgReportBinding;
import in.elneren.databinding.FragmentDistributorAdminDashboardBinding;
import in.elneren.databinding.ActivityCashCollectionReportBindingImpl;
import in.elneren.databinding.ActivityPurchaseReportBinding;
import in.elneren.databinding.FragmentDistributorBindingImpl;
import in.elneren.databinding.ActivityChangeMobileNumberBinding;
import in.elneren.databinding.ActivityReportReceiptBindingImpl;
import in.elneren.databinding.FragmentDthBinding;
import in.elneren.databinding.ActivityChangePasswordBinding;
import in.elneren.databinding.ActivityReverseBinding;
import in.elneren.databinding.FragmentHomeBindingImpl;
import in.elneren.databinding.ActivityChangePinBindingImpl;
import in.elneren.databinding.ActivitySearchNumber2Binding;
import in.elneren.databinding.FragmentMoreBinding;

import java.util.ArrayList;
import java.util.List;

/**
 * Holds no instance state; every lookup goes through the static table, so the framework can call
 * any instance from any place without setup.
 */
public class DataBinderMapperImpl extends DataBinderMapper {
    /**
     * Each internal id must be unique and greater than zero, because the lookup treats 0 as
     * "layout not found"; the values run 1 to 44 in the alphabetical order of the layout names.
     */
    private static final int LAYOUT_ACTIVITYACTIVATION = 1;
    private static final int LAYOUT_ACTIVITYADDBENEFIARY = 2;
    private static final int LAYOUT_ACTIVITYAEPS = 3;
    private static final int LAYOUT_ACTIVITYAEPSREPORT = 4;
    private static final int LAYOUT_ACTIVITYALLEADDBENEFICIARY = 5;
    private static final int LAYOUT_ACTIVITYATRANSFER = 6;
    private static final int LAYOUT_ACTIVITYBALANCEREPORT = 7;
    private static final int LAYOUT_ACTIVITYBALANCETRANSFER = 8;
    private static final int LAYOUT_ACTIVITYCASHCOLLECTION = 9;
    private static final int LAYOUT_ACTIVITYCASHCOLLECTIONREPORT = 10;
    private static final int LAYOUT_ACTIVITYCHANGEMOBILENUMBER = 11;
    private static final int LAYOUT_ACTIVITYCHANGEPASSWORD = 12;
    private static final int LAYOUT_ACTIVITYCHANGEPIN = 13;
    private static final int LAYOUT_ACTIVITYDAYREPORT = 14;
    private static final int LAYOUT_ACTIVITYELECTRICITY = 15;
    private static final int LAYOUT_ACTIVITYFCMDIALOG = 16;
    private static final int LAYOUT_ACTIVITYFREEUSERRAGISTRATION = 17;
    private static final int LAYOUT_ACTIVITYLOGIN = 18;
    private static final int LAYOUT_ACTIVITYMONEYTXREPORT = 19;
    private static final int LAYOUT_ACTIVITYMONEYTXREPORTRECEIPT = 20;
    private static final int LAYOUT_ACTIVITYOPENUPI = 21;
    private static final int LAYOUT_ACTIVITYPGREPORT = 22;
    private static final int LAYOUT_ACTIVITYPURCHASEREPORT = 23;
    private static final int LAYOUT_ACTIVITYREPORTRECEIPT = 24;
    private static final int LAYOUT_ACTIVITYREVERSE = 25;
    private static final int LAYOUT_ACTIVITYSEARCHNUMBER = 26;
    private static final int LAYOUT_ACTIVITYSEARCHNUMBER2 = 27;
    private static final int LAYOUT_ACTIVITYSEARCHNUMBERAMONEYTRANSFER = 28;
    private static final int LAYOUT_ACTIVITYSIGNUP = 29;
    private static final int LAYOUT_ACTIVITYSTOCKREQUEST = 30;
    private static final int LAYOUT_ACTIVITYTRANSFER = 31;
    private static final int LAYOUT_ACTIVITYWALLETTOWALLETTRANSFER = 32;
    private static final int LAYOUT_ACTIVITYWALLETTRANSFERREPORT = 33;
    private static final int LAYOUT_FRAGMENTDASHBOARD = 34;
    private static final int LAYOUT_FRAGMENTDISTRIBUTOR = 35;
    private static final int LAYOUT_FRAGMENTDISTRIBUTORADMINDASHBOARD = 36;
    private static final int LAYOUT_FRAGMENTDTH = 37;
    private static final int LAYOUT_FRAGMENTHOME = 38;
    private static final int LAYOUT_FRAGMENTMORE = 39;
    private static final int LAYOUT_FRAGMENTPREPAID = 40;
    private static final int LAYOUT_FRAGMENTRETAILER = 41;
    private static final int LAYOUT_FRAGMENTSUPERDISTRIBUTOR = 42;
    private static final int LAYOUT_NEWRECHARGESCREEN = 43;
    private static final int LAYOUT_RECHARGEDIALOGCUSTOM = 44;
    /**
     * Sized for the 44 entries put below, so the table can hold all of them without growing; keys
     * are R.layout ids and values are the LAYOUT_ constants.
     */
    private static final SparseIntArray INTERNAL_LAYOUT_ID_LOOKUP =
          new SparseIntArray(44);

    static {
        // Runs once when the class loads, before any getDataBinder call, so the table is complete
        // by the first lookup; each line links one layout resource to the constant its switch case
        // tests.
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_activation, LAYOUT_ACTIVITYACTIVATION);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_add_benefiary, LAYOUT_ACTIVITYADDBENEFIARY);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_aeps, LAYOUT_ACTIVITYAEPS);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_aeps_report, LAYOUT_ACTIVITYAEPSREPORT);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_alle_add_beneficiary, LAYOUT_ACTIVITYALLEADDBENEFICIARY);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_atransfer, LAYOUT_ACTIVITYATRANSFER);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_balance_report, LAYOUT_ACTIVITYBALANCEREPORT);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_balance_transfer, LAYOUT_ACTIVITYBALANCETRANSFER);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_cash_collection, LAYOUT_ACTIVITYCASHCOLLECTION);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_cash_collection_report, LAYOUT_ACTIVITYCASHCOLLECTIONREPORT);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_change_mobile_number, LAYOUT_ACTIVITYCHANGEMOBILENUMBER);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_change_password, LAYOUT_ACTIVITYCHANGEPASSWORD);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_change_pin, LAYOUT_ACTIVITYCHANGEPIN);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_day_report, LAYOUT_ACTIVITYDAYREPORT);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_electricity, LAYOUT_ACTIVITYELECTRICITY);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_fcm_dialog, LAYOUT_ACTIVITYFCMDIALOG);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_free_user_ragistration, LAYOUT_ACTIVITYFREEUSERRAGISTRATION);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_login, LAYOUT_ACTIVITYLOGIN);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_money_tx_report, LAYOUT_ACTIVITYMONEYTXREPORT);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_money_tx_report_receipt, LAYOUT_ACTIVITYMONEYTXREPORTRECEIPT);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_open_u_p_i, LAYOUT_ACTIVITYOPENUPI);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_p_g_report, LAYOUT_ACTIVITYPGREPORT);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_purchase_report, LAYOUT_ACTIVITYPURCHASEREPORT);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_report_receipt, LAYOUT_ACTIVITYREPORTRECEIPT);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_reverse, LAYOUT_ACTIVITYREVERSE);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_search_number, LAYOUT_ACTIVITYSEARCHNUMBER);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_search_number2, LAYOUT_ACTIVITYSEARCHNUMBER2);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_search_number_amoney_transfer, LAYOUT_ACTIVITYSEARCHNUMBERAMONEYTRANSFER);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_signup, LAYOUT_ACTIVITYSIGNUP);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_stock_request, LAYOUT_ACTIVITYSTOCKREQUEST);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_transfer, LAYOUT_ACTIVITYTRANSFER);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_wallet_to_wallet_transfer, LAYOUT_ACTIVITYWALLETTOWALLETTRANSFER);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_wallet_transfer_report, LAYOUT_ACTIVITYWALLETTRANSFERREPORT);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_dashboard, LAYOUT_FRAGMENTDASHBOARD);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_distributor, LAYOUT_FRAGMENTDISTRIBUTOR);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_distributor_admin_dashboard, LAYOUT_FRAGMENTDISTRIBUTORADMINDASHBOARD);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_dth, LAYOUT_FRAGMENTDTH);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_home, LAYOUT_FRAGMENTHOME);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_more, LAYOUT_FRAGMENTMORE);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_prepaid, LAYOUT_FRAGMENTPREPAID);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_retailer, LAYOUT_FRAGMENTRETAILER);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_super_distributor, LAYOUT_FRAGMENTSUPERDISTRIBUTOR);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.new_recharge_screen, LAYOUT_NEWRECHARGESCREEN);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.recharge_dialog_custom, LAYOUT_RECHARGEDIALOGCUSTOM);
    }

    /**
     * Builds the binding for a layout inflated from a single root view. Example:
     * R.layout.activity_login is looked up to 18, which selects case LAYOUT_ACTIVITYLOGIN; if the
     * view's tag is "layout/activity_login_0", a new ActivityLoginBindingImpl wrapping that view
     * and component comes back, and any other tag throws.
     */
    @Override
    public ViewDataBinding getDataBinder(DataBindingComponent component,
                                         View view,
                                         int localizedLayoutId) {
        // SparseIntArray.get returns 0 for a key it doesn't hold, so a layout without data binding
        // comes back as 0 here rather than throwing.
        int internalId = INTERNAL_LAYOUT_ID_LOOKUP.get(localizedLayoutId);
        // Only layouts in the table go further; for any other id the method skips the tag check
        // and reaches the final return null, so an untagged view of an unknown layout does not
        // throw.
        if (internalId > 0) {
            // The view is dereferenced only on this path, so a null view fails with a
            // NullPointerException only when the layout id is in the table.
            final Object tag = view.getTag();
            // A root with no tag can't be checked against any case, so the method fails before the
            // switch instead of returning a binding for an unverified view.
            if (tag == null) {
                throw new RuntimeException("view must have a tag");
            }
            // Each case first compares the tag, then builds; every case either returns a new
            // binding or throws, so no case falls through to the next one.
            switch (internalId) {
                // The binding class picked in each case is set by this switch alone and need not
                // match the layout's name; changing which class a layout uses means editing only
                // its case.
                case LAYOUT_ACTIVITYACTIVATION: {
                    // The literal is on the left, so equals runs on the string; a tag that is not
                    // a String, or is a String with a different value, fails the test instead of
                    // throwing a ClassCastException.
                    if ("layout/activity_activation_0".equals(tag)) {
                        return new BeneficiaryFormBinding(component, view);
                    }
                    // The message holds the layout name and the received tag's text, so a log
                    // shows which layout got which tag.
                    throw new IllegalArgumentException("The tag for activity_activation is invalid. Received: " + tag);
                }
                case LAYOUT_ACTIVITYADDBENEFIARY: {
                    if ("layout/activity_add_benefiary_0".equals(tag)) {
                        return new BankTransferBinding(component, view);
                    }
                    throw new IllegalArgumentException("The tag for activity_add_benefiary is invalid. Received: " + tag);
                }
                case LAYOUT_ACTIVITYAEPS: {
                    if ("layout/activity_aeps_0".equals(tag)) {
                        return new ActivityAepsBindingImpl(component, view);
                    }
                    throw new IllegalArgumentException("The tag for activity_aeps is invalid. Received: " + tag);
                }
                case LAYOUT_ACTIVITYAEPSREPORT: {
                    if ("layout/activity_aeps_report_0".equals(tag)) {
                        return new ActivityAepsReportBindingImpl(component, view);
                    }
                    throw new IllegalArgumentException("The tag for activity_aeps_report is invalid. Received: " + tag);
                }
                case LAYOUT_ACTIVITYALLEADDBENEFICIARY: {
                    if ("layout/activity_alle_add_beneficiary_0".equals(tag)) {
                        return new ActivityAlleAddBeneficiaryBinding(component, view);
                    }
                    throw new IllegalArgumentException("The tag for activity_alle_add_beneficiary is invalid. Received: " + tag);
                }
                case LAYOUT_ACTIVITYATRANSFER: {
                    if ("layout/activity_atransfer_0".equals(tag)) {
                        return new ActivityAtransferBinding(component, view);
                    }
                    throw new IllegalArgumentException("The tag for activity_atransfer is invalid. Received: " + tag);
                }
                case LAYOUT_ACTIVITYBALANCEREPORT: {
                    if ("layout/activity_balance_report_0".equals(tag)) {
                        return new ActivityBalanceReportBinding(component, view);
                    }
                    throw new IllegalArgumentException("The tag for activity_balance_report is invalid. Received: " + tag);
                }
                case LAYOUT_ACTIVITYBALANCETRANSFER: {
                    if ("layout/activity_balance_transfer_0".equals(tag)) {
                        return new ActivityBalanceTransferBinding(component, view);
                    }
                    throw new IllegalArgumentException("The tag for activity_balance_transfer is invalid. Received: " + tag);
                }
                case LAYOUT_ACTIVITYCASHCOLLECTION: {
                    if ("layout/activity_cash_collection_0".equals(tag)) {
                        return new ActivityCashCollectionBinding(component, view);
                    }
                    throw new IllegalArgumentException("The tag for activity_cash_collection is invalid. Received: " + tag);
                }
                case LAYOUT_ACTIVITYCASHCOLLECTIONREPORT: {
                    if ("layout/activity_cash_collection_report_0".equals(tag)) {
                        return new ActivityCashCollectionReportBindingImpl(component, view);
                    }
                    throw new IllegalArgumentException("The tag for activity_cash_collection_report is invalid. Received: " + tag);
                }
                case LAYOUT_ACTIVITYCHANGEMOBILENUMBER: {
                    if ("layout/activity_change_mobile_number_0".equals(tag)) {
                        return new ActivityChangeMobileNumberBinding(component, view);
                    }
                    throw new IllegalArgumentException("The tag for activity_change_mobile_number is invalid. Received: " + tag);
                }
                case LAYOUT_ACTIVITYCHANGEPASSWORD: {
                    if ("layout/activity_change_password_0".equals(tag)) {
                        return new ActivityChangePasswordBinding(component, view);
                    }
                    throw new IllegalArgumentException("The tag for activity_change_password is invalid. Received: " + tag);
                }
                case LAYOUT_ACTIVITYCHANGEPIN: {
                    if ("layout/activity_change_pin_0".equals(tag)) {
                        return new ActivityChangePinBindingImpl(component, view);
                    }
                    throw new IllegalArgumentException("The tag for activity_change_pin is invalid. Received: " + tag);
                }
                // The tag and layout name here are activity_day_report, while the binding built is
                // DateRangeListBinding; the tag test uses the layout name, not the class name.
                case LAYOUT_ACTIVITYDAYREPORT: {
                    if ("layout/activity_day_report_0".equals(tag)) {
                        return new DateRangeListBinding(component, view);
                    }
                    throw new IllegalArgumentException("The tag for activity_day_report is invalid. Received: " + tag);
                }
                case LAYOUT_ACTIVITYELECTRICITY: {
                    if ("layout/activity_electricity_0".equals(tag)) {
                        return new BillPaymentBinding(component, view);
                    }
                    throw new IllegalArgumentException("The tag for activity_electricity is invalid. Received: " + tag);
                }
                case LAYOUT_ACTIVITYFCMDIALOG: {
                    if ("layout/activity_fcm_dialog_0".equals(tag)) {
                        return new ActivityFcmDialogBinding(component, view);
                    }
                    throw new IllegalArgumentException("The tag for activity_fcm_dialog is invalid. Received: " + tag);
                }
                case LAYOUT_ACTIVITYFREEUSERRAGISTRATION: {
                    if ("layout/activity_free_user_ragistration_0".equals(tag)) {
                        return new ActivityFreeUserRegistrationBinding(component, view);
                    }
                    throw new IllegalArgumentException("The tag for activity_free_user_ragistration is invalid. Received: " + tag);
                }
                case LAYOUT_ACTIVITYLOGIN: {
                    if ("layout/activity_login_0".equals(tag)) {
                        return new ActivityLoginBindingImpl(component, view);
                    }
                    throw new IllegalArgumentException("The tag for activity_login is invalid. Received: " + tag);
                }
                case LAYOUT_ACTIVITYMONEYTXREPORT: {
                    if ("layout/activity_money_tx_report_0".equals(tag)) {
                        return new ActivityMoneyTxReportBindingImpl(component, view);
                    }
                    throw new IllegalArgumentException("The tag for activity_money_tx_report is invalid. Received: " + tag);
                }
                case LAYOUT_ACTIVITYMONEYTXREPORTRECEIPT: {
                    if ("layout/activity_money_tx_report_receipt_0".equals(tag)) {
                        return new ActivityMoneyTxReportReceiptBinding(component, view);
                    }
                    throw new IllegalArgumentException("The tag for activity_money_tx_report_receipt is invalid. Received: " + tag);
                }
                // The tag spells the layout name as it stands in resources, with underscores
                // between single letters; the string must match that resource name character for
                // character.
                case LAYOUT_ACTIVITYOPENUPI: {
                    if ("layout/activity_open_u_p_i_0".equals(tag)) {
                        return new ActivityOpenUpiBinding(component, view);
                    }
                    throw new IllegalArgumentException("The tag for activity_open_u_p_i is invalid. Received: " + tag);
                }
                // Like activity_open_u_p_i above, the tag keeps the underscored spelling of the
                // resource name.
                case LAYOUT_ACTIVITYPGREPORT: {
                    if ("layout/activity_p_g_report_0".equals(tag)) {
                        return new ActivityPgReportBinding(component, view);
                    }
                    throw new IllegalArgumentException("The tag for activity_p_g_report is invalid. Received: " + tag);
                }
                case LAYOUT_ACTIVITYPURCHASEREPORT: {
                    if ("layout/activity_purchase_report_0".equals(tag)) {
                        return new ActivityPurchaseReportBinding(component, view);
                    }
                    throw new IllegalArgumentException("The tag for activity_purchase_report is invalid. Received: " + tag);
                }
                case LAYOUT_ACTIVITYREPORTRECEIPT: {
                    if ("layout/activity_report_receipt_0".equals(tag)) {
                        return new ActivityReportReceiptBindingImpl(component, view);
                    }
                    throw new IllegalArgumentException("The tag for activity_report_receipt is invalid. Received: " + tag);
                }
                case LAYOUT_ACTIVITYREVERSE: {
                    if ("layout/activity_reverse_0".equals(tag)) {
                        return new ActivityReverseBinding(component, view);
                    }
                    throw new IllegalArgumentException("The tag for activity_reverse is invalid. Received: " + tag);
                }
                case LAYOUT_ACTIVITYSEARCHNUMBER: {
                    if ("layout/activity_search_number_0".equals(tag)) {
                        return new NumberSearchBinding(component, view);
                    }
                    throw new IllegalArgumentException("The tag for activity_search_number is invalid. Received: " + tag);
                }
                case LAYOUT_ACTIVITYSEARCHNUMBER2: {
                    if ("layout/activity_search_number2_0".equals(tag)) {
                        return new ActivitySearchNumber2Binding(component, view);
                    }
                    throw new IllegalArgumentException("The tag for activity_search_number2 is invalid. Received: " + tag);
                }
                // The layout name activity_search_number_amoney_transfer maps to
                // SenderSearchBinding; the tag still uses the full layout name.
                case LAYOUT_ACTIVITYSEARCHNUMBERAMONEYTRANSFER: {
                    if ("layout/activity_search_number_amoney_transfer_0".equals(tag)) {
                        return new SenderSearchBinding(component, view);
                    }
                    throw new IllegalArgumentException("The tag for activity_search_number_amoney_transfer is invalid. Received: " + tag);
                }
                case LAYOUT_ACTIVITYSIGNUP: {
                    if ("layout/activity_signup_0".equals(tag)) {
                        return new ActivitySignupBindingImpl(component, view);
                    }
                    throw new IllegalArgumentException("The tag for activity_signup is invalid. Received: " + tag);
                }
                case LAYOUT_ACTIVITYSTOCKREQUEST: {
                    if ("layout/activity_stock_request_0".equals(tag)) {
                        return new ActivityStockRequestBinding(component, view);
                    }
                    throw new IllegalArgumentException("The tag for activity_stock_request is invalid. Received: " + tag);
                }
                case LAYOUT_ACTIVITYTRANSFER: {
                    if ("layout/activity_transfer_0".equals(tag)) {
                        return new ActivityTransferBindingImpl(component, view);
                    }
                    throw new IllegalArgumentException("The tag for activity_transfer is invalid. Received: " + tag);
                }
                case LAYOUT_ACTIVITYWALLETTOWALLETTRANSFER: {
                    if ("layout/activity_wallet_to_wallet_transfer_0".equals(tag)) {
                        return new ActivityWalletToWalletTransferBinding(component, view);
                    }
                    throw new IllegalArgumentException("The tag for activity_wallet_to_wallet_transfer is invalid. Received: " + tag);
                }
                case LAYOUT_ACTIVITYWALLETTRANSFERREPORT: {
                    if ("layout/activity_wallet_transfer_report_0".equals(tag)) {
                        return new ActivityWalletTransferReportBinding(component, view);
                    }
                    throw new IllegalArgumentException("The tag for activity_wallet_transfer_report is invalid. Received: " + tag);
                }
                case LAYOUT_FRAGMENTDASHBOARD: {
                    if ("layout/fragment_dashboard_0".equals(tag)) {
                        return new FragmentDashboardBinding(component, view);
                    }
                    throw new IllegalArgumentException("The tag for fragment_dashboard is invalid. Received: " + tag);
                }
                case LAYOUT_FRAGMENTDISTRIBUTOR: {
                    if ("layout/fragment_distributor_0".equals(tag)) {
                        return new FragmentDistributorBindingImpl(component, view);
                    }
                    throw new IllegalArgumentException("The tag for fragment_distributor is invalid. Received: " + tag);
                }
                case LAYOUT_FRAGMENTDISTRIBUTORADMINDASHBOARD: {
                    if ("layout/fragment_distributor_admin_dashboard_0".equals(tag)) {
                        return new FragmentDistributorAdminDashboardBinding(component, view);
                    }
                    throw new IllegalArgumentException("The tag for fragment_distributor_admin_dashboard is invalid. Received: " + tag);
                }
                case LAYOUT_FRAGMENTDTH: {
                    if ("layout/fragment_dth_0".equals(tag)) {
                        return new FragmentDthBinding(component, view);
                    }
                    throw new IllegalArgumentException("The tag for fragment_dth is invalid. Received: " + tag);
                }
                case LAYOUT_FRAGMENTHOME: {
                    if ("layout/fragment_home_0".equals(tag)) {
                        return new FragmentHomeBindingImpl(component, view);
                    }
                    throw new IllegalArgumentException("The tag for fragment_home is invalid. Received: " + tag);
                }
                case LAYOUT_FRAGMENTMORE: {
                    if ("layout/fragment_more_0".equals(tag)) {
                        return new FragmentMoreBinding(component, view);
                    }
                    throw new IllegalArgumentException("The tag for fragment_more is invalid. Received: " + tag);
                }
                // The fragment_prepaid layout is bound by PrepaidRechargeBinding; as with every
                // case, the tag must end in "_0".
                case LAYOUT_FRAGMENTPREPAID: {
                    if ("layout/fragment_prepaid_0".equals(tag)) {
                        return new PrepaidRechargeBinding(component, view);
                    }
                    throw new IllegalArgumentException("The tag for fragment_prepaid is invalid. Received: " + tag);
                }
                // The fragment_retailer layout is bound by ServiceMenuBinding, so code that casts
                // the result for this layout must cast to that class.
                case LAYOUT_FRAGMENTRETAILER: {
                    if ("layout/fragment_retailer_0".equals(tag)) {
                        return new ServiceMenuBinding(component, view);
                    }
                    throw new IllegalArgumentException("The tag for fragment_retailer is invalid. Received: " + tag);
                }
                case LAYOUT_FRAGMENTSUPERDISTRIBUTOR: {
                    if ("layout/fragment_super_distributor_0".equals(tag)) {
                        return new FragmentSuperDistributorBinding(component, view);
                    }
                    throw new IllegalArgumentException("The tag for fragment_super_distributor is invalid. Received: " + tag);
                }
                case LAYOUT_NEWRECHARGESCREEN: {
                    if ("layout/new_recharge_screen_0".equals(tag)) {
                        return new NewRechargeScreenBinding(component, view);
                    }
                    throw new IllegalArgumentException("The tag for new_recharge_screen is invalid. Received: " + tag);
                }
                case LAYOUT_RECHARGEDIALOGCUSTOM: {
                    if ("layout/recharge_dialog_custom_0".equals(tag)) {
                        return new RechargeDialogCustomBinding(component, view);
                    }
                    throw new IllegalArgumentException("The tag for recharge_dialog_custom is invalid. Received: " + tag);
                }
            }
        }
        // Reached only when the layout id is not in the table, because every case inside the
        // switch returns or throws; the data binding library can then try the dependency mappers
        // listed by collectDependencies.
        return null;
    }

    /**
     * Handles layouts inflated as several root views; it checks the first view's tag for known
     * layouts but builds no binding, so a call that does not throw returns null.
     */
    @Override
    public ViewDataBinding getDataBinder(DataBindingComponent component,
                                         View[] views, int localizedLayoutId) {
        // A null or empty array skips all checks and returns null; the length test also keeps
        // views[0] below from indexing an empty array.
        if (!((views == null) || (views.length == 0))) {
            // Uses the same table as the single-view overload, so "known layout" means the same 44
            // entries in both.
            final int internalId = INTERNAL_LAYOUT_ID_LOOKUP.get(localizedLayoutId);
            // As in the single-view overload, 0 from the lookup means an unknown layout, which
            // returns null without touching the views.
            if (internalId > 0) {
                // Only the first view is inspected; the other views in the array are never read,
                // and a null first element throws a NullPointerException here.
                if (views[0].getTag() == null) {
                    throw new RuntimeException("view must have a tag");
                }
            }
        }
        // Every path that gets this far returns null, including a known layout whose first view
        // has a tag, since no case here maps any layout to a binding.
        return null;
    }

    /**
     * Returns the other mappers the data binding library should also consult, so layouts that this
     * class does not know can still be bound by them.
     */
    @Override
    public List<DataBinderMapper> collectDependencies() {
        // Capacity 1 matches the single mapper added below; the list is new on each call, so
        // callers can't change a shared copy.
        ArrayList<DataBinderMapper> dependencies =
            new ArrayList<DataBinderMapper>(1);
        // Adds the mapper generated for the androidx base adapters library; removing it would take
        // that library's bindings out of the lookup chain.
        dependencies.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
        // Contains exactly one mapper; this class is not in the list, so the dependency chain
        // doesn't loop back to it.
        return dependencies;
    }

}
