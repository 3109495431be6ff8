// Stand-in for the AEPS device SDK's com.solnonia.minkspayaepslibrary.SolnoniaRegisterActivity (the fingerprint-device
// screen of the AEPS library), which can't be had: no device, no SDK in any registry.
package com.solnonia.minkspayaepslibrary;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import java.util.Locale;

/**
 * Plays a fingerprint device that always authenticates: takes the launch extras ("type" 4 = balance enquiry, 2 = cash
 * withdrawal; "amount"; "txn_req_id"), returns RESULT_OK with message, status, transType, bankRrn, balAmount and
 * transAmount, and finishes at once. The customer's bank account starts at OPENING_BALANCE; a withdrawal takes the amount
 * from it.
 */
public class SolnoniaRegisterActivity extends Activity {

    public static final double OPENING_BALANCE = 10000.0;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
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
