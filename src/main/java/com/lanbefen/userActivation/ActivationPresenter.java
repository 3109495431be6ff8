/*
 * Presenter contract for the registration screens, covering validation, the two registration
 * requests and reply handling, implemented by ActivationPresenterImpl.
 */
package com.lanbefen.userActivation;

public interface ActivationPresenter {
    void submitIfValid();
    void onResponse(String bodyText);
    void registerUser(String holderName, String mobileNo, String address, String parentId, String services, String name,String email);
    void registerDefaultUser(String holderName, String mobileNo, String address, String parentId, String services, String name,String email);
    void dismissPDialog();
    void errorAlert(String msg);
}
