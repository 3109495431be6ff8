/*
 * A Volley request that skips body parsing. parseNetworkResponse wraps the raw NetworkResponse as
 * the result, and deliverResponse passes it to the listener, which Volley calls on the main
 * thread.
 */
package com.solnonia.minkspayaepslibrary;

import com.android.volley.NetworkResponse;
import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.toolbox.HttpHeaderParser;

/**
 * A request whose reply is handed over raw (status, headers and body bytes); the caller supplies headers and form
 * params by overriding getHeaders and getParams.
 */
public class VerifyBeneficiaryRequest extends Request<NetworkResponse> {
    private final Response.Listener<NetworkResponse> listener;

    public VerifyBeneficiaryRequest(int method, String url, Response.Listener<NetworkResponse> listener,
                                    Response.ErrorListener errorListener) {
        super(method, url, errorListener);
        this.listener = listener;
    }

    @Override
    protected Response<NetworkResponse> parseNetworkResponse(NetworkResponse response) {
        // Cache metadata is taken from the reply's HTTP headers, so the queue's cache can store
        // the reply under its own rules.
        return Response.success(response, HttpHeaderParser.parseCacheHeaders(response));
    }

    @Override
    protected void deliverResponse(NetworkResponse response) {
        // Failures never reach this method; Volley sends them to the errorListener given to super.
        listener.onResponse(response);
    }
}
