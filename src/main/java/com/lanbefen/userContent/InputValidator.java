/*
 * Gives instance checks for form input. Each length check first calls isNotEmpty, so null or ""
 * always fails before any length is read.
 */
package com.lanbefen.userContent;

public class InputValidator {

    /**
     * Null and "" return false, and any other string returns true, even " ", because whitespace is
     * not trimmed.
     */
    public boolean isNotEmpty(String str) {
        if (str == null) {
            return false;
        } else if (str.equals("")) {
            return false;
        } else if (str.isEmpty()) {
            return false;
        } else if (str.length() > 0) {
            return true;
        } else {
            return false;
        }
    }

    /**
     * Counts characters of any kind, so "abcdefg" passes and a six-character string fails.
     */
    public boolean isMinLength7(String input) {
        if (!isNotEmpty(input)) {
            return false;
        } else if (input.length() < 7) {
            return false;
        } else {
            return true;
        }
    }

    public boolean isMinLength9(String input) {
        if (!isNotEmpty(input)) {
            return false;
        } else if (input.length() < 9) {
            return false;
        } else {
            return true;
        }
    }

    /**
     * Passes only at exactly 10 characters, and no digit check is made, so "abcdefghij" passes.
     */
    public boolean isTenDigits(String input) {
        if (!isNotEmpty(input)) {
            return false;
        } else if (input.length() != 10) {
            return false;
        } else {
            return true;
        }
    }

}
