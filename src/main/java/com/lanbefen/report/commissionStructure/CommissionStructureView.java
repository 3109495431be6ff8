/*
 * Callbacks a commission structure screen gives its presenter: dialogs, alerts and the row list.
 */
package com.lanbefen.report.commissionStructure;

import java.util.ArrayList;

public interface CommissionStructureView {
    void showPDialog();
    void dismissPDialog();
    void errorAlert(String msg);
    void showStructure(ArrayList<CommissionStructureItem> dataModelList);

}
