/*
 * Declares the three actions of the cash collection screen; no call order is enforced here.
 */
package com.lanbefen.cashCollection.cashCollection;

/**
 * Actions the cash collection screen asks for: load the member list, validate the form, submit.
 */
public interface CashCollectionContract {

    void fetchDownLineMembers();

    void submitCollection();

    void validateForm();

}
