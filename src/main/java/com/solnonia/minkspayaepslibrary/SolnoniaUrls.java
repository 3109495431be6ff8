/*
 * Two static, mutable base addresses, each ending in "/" so request paths can be appended to them.
 */
package com.solnonia.minkspayaepslibrary;

/**
 * Base addresses of the bank-list/verify service and of the settlement service. Settings: tests and the start point
 * them elsewhere.
 */
public class SolnoniaUrls {

    public static String mtApiUrl = "https://prod-mt-api.payments.example/";

    public static String settlementUrl = "https://prod-settlement.payments.example/";

}
