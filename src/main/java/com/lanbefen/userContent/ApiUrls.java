/*
 * Public static, non-final base addresses for the web services, billing, money transfer, UPI and
 * store pages, so any code can read or reassign them.
 */
package com.lanbefen.userContent;

public class ApiUrls {

    public static String baseUrl = "http://recharge.example/webservices/";

    public static String playStoreUrl = "http://play.google.com/store/apps/details?id=in.elneren";

    public static String billingUrl = "http://billing.example/";

    public static String dmrUrl = "http://recharge.example/AlleDMR/";

    public static String siteUrl = "http://recharge.example/";

    public static String upiUrl = "http://recharge.example/ICICIUPI/";

}
