/*
 * Callbacks and date getters the money-transfer presenter uses: it reads both date strings,
 * reports a missing date or valid dates, and shows a report list or an error.
 */
package com.lanbefen.report.moneyTransferReport;

import com.lanbefen.allEDMT.aMoneyTransfer.model.MoneyTransfer;

import java.util.ArrayList;

public interface MoneyTransferView {

        void onDatesValid();

        void editFromDateError();

        void editToDateError();

        void showError(String s);

        void showFetchError(String data);

        void showReport(ArrayList<MoneyTransfer> reportList);

        String getToDate();

        String strFromDate();

}
