/*
 * A plain mutable holder: a new item has id 0 and a null name until its setters are called.
 */
package com.solnonia.minkspayaepslibrary;

/**
 * One bank of the settlement bank list: the server's bank_id and bank_name.
 */
public class BankItem {
    private int id;
    private String name;

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }
}
