/*
 * Holds the user-facing message texts as public static, non-final strings that any screen can show
 * or reassign. Some of them are format templates and must be filled before they are shown.
 */
package com.lanbefen.userContent;

public class ErrorMessages {

    public static String msgNoInternet = "Internet connection is not available";

    public static String msgInvalidLogin = "Please enter valid username or password";

    /**
     * The %s is meant for String.format, so String.format(msgEnterValue, "amount") gives "Please
     * enter amount". If it is shown unformatted, the %s appears as literal text.
     */
    public static String msgEnterValue = "Please enter %s";

    public static String msgGenericError = "Something wrong";

    /**
     * Same template rule as msgEnterValue: String.format(msgSelectValue, "bank") gives "Please
     * select bank".
     */
    public static String msgSelectValue = "Please select %s";

    public static String msgDataNotFound = "Data not found";

    public static String msgInsufficientBalance = "Insufficient balance to pay";

    public static String msgEmpty = "";

    public static String msgSameUser = "User should be different";

    public static String msgPageNotFound = "Page not found..!";

    public static String msgServerError = "Internal Server Error, means that server cannot process the request for an unknown reason";

    public static String msgWrongResponse = "Wrong response";

    public static String msgInvalidAmount = "Please enter valid amount";

    public static String msgSelectOperator = "Please select operator";

    public static String msgConnectFailed = "Unable to connect server";

    public static String billUnavailable = "Bill details not available";

}
