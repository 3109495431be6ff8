/*
 * Fixed label arrays for choice lists. In depositTypes, index 0 holds the "Select Type" prompt, so
 * real types start at index 1.
 */
package com.lanbefen.userContent;

public class TransactionOptions {

    public static String[] debitCreditTypes = {"Debit", "Credit"};

    public static String[] transferReceiveTypes = {"Transfer", "Receive"};

    public static String[] receiveTypes = {"Receive"};

    public static String[] receiveOptions = {"Receive"};

    public static String[] depositTypes = {"Select Type", "Cash", "Bank Transfer", "Cash Deposit in Bank", "Credit"};

}
