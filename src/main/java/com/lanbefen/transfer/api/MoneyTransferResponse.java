package com.lanbefen.transfer.api;

import b.a.b.v.a_2;
import b.a.b.v.c_2;

/**
 * Presenters require status SUCCESS or FAILURE and a non-empty body.
 */
public class MoneyTransferResponse {

    @a_2
    @c_2("Status")
    private String status;

    public String getBody() {
        return body;
    }

    @a_2
    @c_2("Body")
    private String body;


    public String getStatus() {
        return status;
    }


}
