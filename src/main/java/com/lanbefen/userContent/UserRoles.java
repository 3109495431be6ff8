/*
 * Public static role-name strings. The API user and FOS names are upper-case, so exact comparisons
 * must keep that case.
 */
package com.lanbefen.userContent;

public class UserRoles {

    public static String roleAdmin = "Admin";

    public static String roleDistributor = "Distributor";

    public static String roleApiUser = "APIUSER";

    public static String roleSuperDistributor = "SuperDistributor";

    public static String roleRetailer = "Retailer";

    public static String roleFos = "FOS";

}
