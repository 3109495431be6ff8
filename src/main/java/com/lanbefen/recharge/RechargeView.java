/*
 * Screen contract that RechargePresenter drives: the getters read the form, the show and alert
 * methods report results, and the on…Valid methods continue after a check passes.
 */
package com.lanbefen.recharge;

import com.lanbefen.model.Transaction;

import java.util.ArrayList;

public interface RechargeView {
    public void showOperatorError();
    public void showNumberError();
    public void edtAmountError();
    public void successAlert(String msg);
    public void errorAlert(String msg);
    void showBillError(String msg);
    String getOperatorName();
    String getOperatorId();
    String getServiceId();
    String getConsumerNumber();
    String getAmount();
    Integer getSelectedIndex();
    void showTransactions(ArrayList<Transaction> transactionArrayList);
    void showPlans(String response);
    void showRofferPlans(String response);
    void dismissPDialog();
    /**
     * validateConsumerAndOperator rejects positions of 0 or less, while validateRechargeInput
     * treats getSelectedIndex 0 as no operator.
     */
    Integer getOperatorPosition();
    void showSelectOperatorError();

    void showOperators(ArrayList<Object> listdata);

    void showPDialog();

    void onAmountValid();
    void onDthNumberValid();
    void onViewPlanNumberValid();
    void onMobileNumberValid();
}
