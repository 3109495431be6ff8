// Stand-in for the AEPS device SDK's com.solnonia.minkspayaepslibrary.SolnoniaRegisterActivity (the fingerprint-device
// screen of the AEPS library), which can't be had: no device, no SDK in any registry.
package com.solnonia.minkspayaepslibrary;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;

import com.android.volley.Request;
import com.android.volley.toolbox.JsonObjectRequest;

import java.util.HashMap;
import java.util.Locale;
import java.util.Map;

/**
 * Plays a fingerprint device that always authenticates: takes the launch extras ("type" 4 = balance enquiry, 2 = cash
 * withdrawal; "amount"; "txn_req_id"), returns RESULT_OK with message, status, transType, bankRrn, balAmount and
 * transAmount, and finishes. The customer's bank account starts at OPENING_BALANCE; a withdrawal takes the amount
 * from it. Before a withdrawal it asks the settlement service for the agent's settlement bank; with none on record it
 * opens AddBankActivity, goes on when that is "done" and fails the transaction when the agent went "back".
 */
public class SolnoniaRegisterActivity extends Activity {

    public static final double OPENING_BALANCE = 10000.0;

    private static final int ADD_BANK = 1;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getIntent().getIntExtra("type", 0) != 2) {
            authenticate();
            return;
        }
        String developerKey = getIntent().getStringExtra("developer_key");
        String developerPass = getIntent().getStringExtra("developer_pass");
        String agentId = getIntent().getStringExtra("partner_agent_id");
        String url = SolnoniaUrls.settlementUrl + "api/v1/agent_bank?agent_id=" + Uri.encode(agentId);
        VolleySingleton.getInstance(this).addToRequestQueue(new JsonObjectRequest(Request.Method.GET, url, null,
                response -> {
                    if ("success".equalsIgnoreCase(response.optString("status"))) {
                        authenticate();
                        return;
                    }
                    Intent addBank = new Intent(this, AddBankActivity.class);
                    addBank.putExtra("developer_key", developerKey);
                    addBank.putExtra("developer_pass", developerPass);
                    addBank.putExtra("agent_id", agentId);
                    startActivityForResult(addBank, ADD_BANK);
                },
                error -> fail("Settlement service not reachable: " + error)) {
            @Override
            public Map<String, String> getHeaders() {
                Map<String, String> headers = new HashMap<>();
                headers.put("developer-key", developerKey);
                headers.put("developer-pass", developerPass);
                return headers;
            }
        });
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (requestCode == ADD_BANK && data != null && "done".equals(data.getStringExtra("tag"))) {
            authenticate();
        } else if (requestCode == ADD_BANK) {
            fail("Settlement bank not added");
        }
    }

    private void fail(String message) {
        Intent data = new Intent();
        data.putExtra("status", false);
        data.putExtra("message", message);
        setResult(RESULT_OK, data);
        finish();
    }

    private void authenticate() {
        Intent launch = getIntent();
        int type = launch.getIntExtra("type", 0);
        String amount = launch.getStringExtra("amount");
        String txnReqId = launch.getStringExtra("txn_req_id");

        double transAmount = type == 2 && amount != null ? Double.parseDouble(amount) : 0D;
        Intent data = new Intent();
        data.putExtra("status", true);
        data.putExtra("message", type == 2 ? "Cash withdrawal successful" : "Balance enquiry successful");
        data.putExtra("transType", type == 2 ? "CW" : "BE");
        // A 12-digit bank reference derived from the request id.
        data.putExtra("bankRrn", String.format(Locale.ROOT, "%012d", Math.abs((long) String.valueOf(txnReqId).hashCode())));
        data.putExtra("transAmount", transAmount);
        data.putExtra("balAmount", OPENING_BALANCE - transAmount);
        setResult(RESULT_OK, data);
        finish();
    }
}
