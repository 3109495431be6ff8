/*
 * Implemented by the report screen. The string getters supply the request values, each edit*Error
 * method marks one field, and getCashCollectionReport is the view's step between successful
 * validation and the presenter's request.
 */
package com.lanbefen.cashCollection.cashCollectionReport;

import com.lanbefen.model.DownLineMember;

import java.util.ArrayList;

/**
 * Screen side of the report: supplies the dates and the selected member, shows the validation
 * errors and messages, and renders the member list and report rows.
 */
public interface CashCollectionReportView {

    String strFromDate();

    String strToDate();

    /**
     * Sent as the ReceiverID value; the presenter trims the dates but passes this string
     * unchanged.
     */
    String getReceiverID();

    void editFromDateError();

    void editMemberIdError();

    void editToDateError();

    void errorAlert(String message);

    void errorToast(String message);

    String getMemberName();

    void showDownLineMembers(ArrayList<DownLineMember> downlineMemberList);

    void getCashCollectionReport();

    void showCashCollectionReport(ArrayList<CashCollectionEntry> cashCollectionReportList);

}
