/*
 * One static helper; the null test comes first, so trim() is never called on null.
 */
package com.solnonia.minkspayaepslibrary;

/**
 * Checks on the form input.
 */
public class ValidationUtils {

    /** True for null, "" and text of spaces only. */
    public static boolean isEmpty(String text) {
        return text == null || text.trim().length() == 0;
    }
}
