/*
 * Immutable value for one spinner entry. The constructor sets all three fields and nothing changes
 * them later.
 */
package com.lanbefen.recharge;

/**
 * One operator entry of the operator spinners: display name, operator id sent with the recharge,
 * and icon resource.
 */
public class OperatorItem {

    private String name;
    private String id;
    private int icon;

    /**
     * Values are stored as given; a null name or id is not rejected.
     */
    public OperatorItem(String name, String id, int icon) {
        this.name = name;
        this.id = id;
        this.icon = icon;
    }

    public String getName() {
        return name;
    }

    public String getId() {
        return id;
    }

    public int getIcon() {
        return icon;
    }
}
