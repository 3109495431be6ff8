package com.lanbefen.api;

/**
 * Status and Body of a reply; DataFetcher compares Status against SUCCESS and FAILURE.
 */
public class ApiResponse {

    @b.a.b.v.c_2("Body")
    @b.a.b.v.a_2
    private String body;

    @b.a.b.v.c_2("Status")
    @b.a.b.v.a_2
    private String status;

    public String getBody() {
        return body;
    }

    public String getStatus() {
        return status;
    }

}
