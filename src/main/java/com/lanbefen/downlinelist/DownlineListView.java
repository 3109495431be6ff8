/*
 * Screen operations the downline presenter needs: progress, error alerts and showing the parsed
 * member list.
 */
package com.lanbefen.downlinelist;

import com.lanbefen.model.DownLineMember;

import java.util.ArrayList;

public interface DownlineListView {
    void showPDialog();

    void dismissPDialog();

    void errorAlert(String error);

    void showList(ArrayList<DownLineMember> downlines);
}
