/*
 * Presenter calls for loading the commission structure and handling its reply.
 */
package com.lanbefen.report.commissionStructure;

public interface CommissionStructurePresenter {
    void loadStructure();
    void onResponse(String response);
    void onFailure(String errorMessage);
    void dismissPDialog();
    void errorAlert(String msg);

}
