package com.lanbefen.downlinelist;

/**
 * Presenter calls for loading a downline list and handling its encrypted reply or failure.
 */
public interface DownlineListController {
    void loadDownline();

    void onFailure(String data);

    void onListResponse(String data);

    void dismissPDialog();

    void errorAlert(String error);
}
