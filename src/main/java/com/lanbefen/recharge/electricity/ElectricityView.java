/*
 * Declares what the presenter needs from the screen: getters for form input and fixed request
 * values, plus callbacks for field errors, progress, the confirmation dialog, fetched bill details
 * and the final success or error message.
 */
package com.lanbefen.recharge.electricity;

public interface ElectricityView {
    String getOperatorId();

    void showAmountError();

    void showBillDetails(BillDetails billDetails);

    void showMessage(String message);

    String getAmount();

    void dismissPDialog();

    String getBillingUnit();

    void errorAlert(String message);

    void showConfirmDialog();

    String getRechargePin();

    String getDeviceId();

    String getConsumerNo();

    void showMobileError();

    String getCustomerMobile();

    void showOperatorError();

    String getServiceId();

    String getConsumerName();

    void showConsumerError();

    String getProcessingCycle();

    void showPDialog();

    void successAlert(String message);
}
