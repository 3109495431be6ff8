/*
 * Static, mutable addresses that all start out equal.
 */
package com.lanbefen.userContent;

/**
 * Base URLs of the ApiService Retrofit instances. ApiService reads them once, when the interface is
 * first initialised, so a different server must be set here before that.
 */
public class ServerConfig {

    /**
     * Each value ends in "/", which Retrofit requires of a base URL.
     */
    public static String baseUrl = "http://recharge.example/webservices/";

    public static String alternateBaseUrl = "http://recharge.example/webservices/";

    public static String reportBaseUrl = "http://recharge.example/webservices/";

    public static String fallbackBaseUrl = "http://recharge.example/webservices/";

}
