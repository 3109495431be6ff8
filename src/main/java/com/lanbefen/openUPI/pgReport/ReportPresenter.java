/*
 * Declares the report presenter's steps: loading members, handling their encrypted replies and
 * errors, and validating dates.
 */
package com.lanbefen.openUPI.pgReport;

public interface ReportPresenter {

    void fetchSuggestions();

    void onSuggestionsResponse(String response);

    void onSuggestionsError(String message);

    void onReportResponse(String response);

    void onReportError(String error);

    void errorAlert(String alertMessage);

    void validateDate();
}
