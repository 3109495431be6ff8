/*
 * Receives the list of balances once the presenter has decrypted and parsed it.
 */
package com.lanbefen.balance;

import com.lanbefen.model.BalanceItem;

import java.util.ArrayList;

public interface BalanceView {

    void availableBalance(ArrayList<BalanceItem> balances);

}
