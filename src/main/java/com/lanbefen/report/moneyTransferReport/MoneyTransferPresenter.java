/*
 * Actions the money-transfer report screen asks of its presenter.
 */
package com.lanbefen.report.moneyTransferReport;

public interface MoneyTransferPresenter {

        void fetchReport();

        void validateDate();

}
