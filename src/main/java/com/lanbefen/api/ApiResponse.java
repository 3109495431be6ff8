package com.lanbefen.api;

/**
 * Status and Body of a reply; DataFetcher compares Status against SUCCESS and FAILURE.
 */
public class ApiResponse {

    @com.google.gson.annotations.SerializedName("Body")
    @com.google.gson.annotations.Expose
    private String body;

    @com.google.gson.annotations.SerializedName("Status")
    @com.google.gson.annotations.Expose
    private String status;

    public String getBody() {
        return body;
    }

    public String getStatus() {
        return status;
    }

    /** The Body, under the name some callers read it by. */
    public String getMessage() {
        return body;
    }

    /** The Body, under the name some callers read it by. */
    public String getData() {
        return body;
    }

}
