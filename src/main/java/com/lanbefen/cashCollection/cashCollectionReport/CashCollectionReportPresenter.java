/*
 * CashCollectionReportPresenterImpl implements this; there, a successful validateDate leads
 * through the view to getCashCollectionReport.
 */
package com.lanbefen.cashCollection.cashCollectionReport;

/**
 * Actions the report screen asks for: load the member list, validate input, fetch the report.
 */
public interface CashCollectionReportPresenter {

    void loadDownLineMembers();

    void getCashCollectionReport();

    void validateDate();

}
