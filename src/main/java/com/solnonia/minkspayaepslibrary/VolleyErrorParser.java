/*
 * A single static method checks a failure in a fixed order: timeout, no connection, the server's
 * reply, and then the error's own message.
 */
package com.solnonia.minkspayaepslibrary;

import com.android.volley.NoConnectionError;
import com.android.volley.TimeoutError;
import com.android.volley.VolleyError;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Turns a failed request into the text shown to the user: the server's "message" when its reply carries one, otherwise
 * the status code, or the kind of connection failure.
 */
public class VolleyErrorParser {

    public static String getErrorMessage(VolleyError error) {
        // The two connection checks come first and return fixed texts, whatever else the error
        // carries.
        if (error instanceof TimeoutError) {
            return "Request timed out, please try again";
        }
        if (error instanceof NoConnectionError) {
            return "Internet connection not available !!";
        }
        if (error.networkResponse != null) {
            if (error.networkResponse.data != null) {
                try {
                    // The body is decoded with the platform's default charset. A body that is not
                    // a JSON object lands in the catch and falls through to the status code.
                    JSONObject response = new JSONObject(new String(error.networkResponse.data));
                    if (response.has("message")) {
                        return response.getString("message");
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
            // For example, a 500 reply without a "message" field gives "500  Server Code", with
            // two spaces.
            return error.networkResponse.statusCode + "  Server Code";
        }
        // Reached only when there is no reply at all.
        return error.getMessage() != null ? error.getMessage() : "Something went wrong";
    }
}
