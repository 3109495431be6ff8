/*
 * Declares what the report presenter needs from its screen: reading the dates and the chosen user
 * id, and showing suggestions, reports, alerts, field errors and progress.
 */
package com.lanbefen.openUPI.pgReport;

import java.util.ArrayList;

import com.lanbefen.model.DownLineMember;
import com.lanbefen.openUPI.json.PgTransaction;

public interface ReportView {

    String getSelectedUserId();

    void showSuggestions(ArrayList<DownLineMember> list);

    void showReport(ArrayList<PgTransaction> list);

    void dismissPDialog();

    void editFromDateError();

    void editToDateError();

    void errorAlert(String alertMessage);

    void showPDialog();

    String strFromDate();

    String strToDate();

}
