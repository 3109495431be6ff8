/*
 * Checks, while enabled is true, that a pair of strings both hold non-whitespace text.
 */
package com.lanbefen.validation;

public class InputValidator {

    boolean enabled = true;

    /**
     * firstString is trimmed unchecked, so it must be non-null; a null or blank second string
     * gives false.
     */
    private boolean bothNotBlank(String firstString, String secondString) {
        if (firstString.trim().length() <= 0) {
            return false;
        }
        if (secondString == null) {
            return false;
        }
        return (secondString.trim().length() > 0);
    }

    // The result of the check is not used.
    public void validate(String firstString, String secondString) {
        if (enabled) bothNotBlank(firstString, secondString);
    }
}
