/*
 * Holds process-wide static state for the signed-in user, read directly by screens such as
 * UserProfile. Fields start as null, including the boxed numbers, except sessionFlag at 0,
 * firebaseToken as "" and a fresh LocationData.
 */
package com.lanbefen.userContent;

import com.lanbefen.location.LocationData;

public class SessionData {
    public static String userName;

    public static String userCode;

    public static String mobile;

    public static String token;

    public static String role;

    public static String emailId;

    public static String companyName;

    public static Double rchBalance, dmrBalance;

    public static Integer userId, parentId;

    public static String password;

    public static int sessionFlag;

    public static String appVersion;

    public static String firebaseToken = "";

    public static String operatorName;

    public static String ipAddress;

    public static LocationData location = new LocationData();
}
