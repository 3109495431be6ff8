/*
 * Presenter actions for the transfer screen: submit a transfer, look up an IFSC.
 */
package com.lanbefen.moneyTransfer.transfer;

public interface TransferPresenter {

    void submitTransfer();

    void lookupIfsc(String ifsc);
}
