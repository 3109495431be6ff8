/*
 * A single static slot shared across the app; it holds null until something sets it.
 */
package com.lanbefen.userContent;

/**
 * The bill number of the money transfer receipt being shown.
 */
public class ReceiptSession {

    public static String billNumber;

}
