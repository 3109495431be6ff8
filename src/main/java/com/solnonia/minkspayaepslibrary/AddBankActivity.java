/*
 * Collects a beneficiary's first and last name, account number, IFSC and a bank chosen on a
 * separate list screen, checks them with a verify call, and after the user confirms the returned
 * details, registers the account with the settlement API. onCreate reads the developer key,
 * developer pass and agent id from the launching intent. The bank field opens
 * SolnoniaBanksListsActivity, and onActivityResult stores its id and name. Submit validates the
 * form and calls verifyBeneficiary; the Yes button of its confirmation dialog calls
 * submitBankDetails. The activity finishes with RESULT_OK tagged "done" after registration or
 * "back" on the back key.
 */
package com.solnonia.minkspayaepslibrary;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.text.InputFilter;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import com.android.volley.DefaultRetryPolicy;
import com.android.volley.NetworkResponse;
import com.android.volley.Request;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.JsonObjectRequest;

import java.util.HashMap;
import java.util.Map;
import java.util.Random;

import org.json.JSONException;
import org.json.JSONObject;

public class AddBankActivity extends AppCompatActivity {
    /**
     * Input fields; submit copies their text into the String fields below, and the request
     * callbacks read those copies later.
     */
    private EditText firstNameinput, lastNameInput, accountNoInput, ifscInput;
    private ProgressBar progressBar;
    private TextView bankNameView, errorMessageView;
    /**
     * Set on each submit tap and read by getParams when Volley builds the verify body, so they
     * must be assigned before a request is queued; selectedBankName comes only from
     * onActivityResult.
     */
    private String beneficiaryFirstName, beneficiaryLastName, ifscCode, accountNo, selectedBankName;
    /**
     * Bank id from the list screen's result; stays 0 until a bank is picked and is sent in both
     * requests.
     */
    private int bankListId = 0;
    String agentId = "";
    /**
     * Filled from the verify response and reused by submitBankDetails, so the account number, bank
     * name and IFSC that get registered are the verified values, not the typed ones.
     */
    String beneficiaryAccountNo = "";
    String verifiedBankName = "";
    String verifiedIfsc = "";
    private LinearLayout contentLayout;
    /**
     * accountHolderName is built on submit as "first last"; verifiedName is taken from
     * data.beneficiary_name of the verify response.
     */
    String accountHolderName,verifiedName;
    /**
     * Credentials sent as headers on every request here and passed on to the bank list screen.
     */
    String developerKey;
    String developerPass;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.content_add_bank);
        // An extra missing from the intent reads back as null, which replaces the empty default of
        // agentId.
        if (getIntent() != null) {
            developerKey = getIntent().getStringExtra("developer_key");
            developerPass = getIntent().getStringExtra("developer_pass");
            agentId = getIntent().getStringExtra("agent_id");
        }


        firstNameinput = findViewById(R.id.edt_first_name);
        contentLayout = findViewById(R.id.linearlayout);
        lastNameInput = findViewById(R.id.edt_last_name);
        bankNameView = findViewById(R.id.txt_bank_name);
        accountNoInput = findViewById(R.id.edt_account_no);
        ifscInput = findViewById(R.id.edt_ifsc_code);
        // The AllCaps filter upper-cases the IFSC as it is typed; getParams upper-cases it again
        // before sending.
        ifscInput.setFilters(new InputFilter[]{new InputFilter.AllCaps()});
        progressBar = findViewById(R.id.progressbar);
        errorMessageView = findViewById(R.id.txt_error_message);
        Button submitButton = findViewById(R.id.btn_submit);
        bankNameView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent bankListIntent = new Intent(AddBankActivity.this, SolnoniaBanksListsActivity.class);
                bankListIntent.putExtra("developer_key", developerKey);
                bankListIntent.putExtra("developer_pass", developerPass);
                // Request code 122 must match the check in onActivityResult, or the chosen bank is
                // ignored.
                startActivityForResult(bankListIntent, 122);
            }
        });

         submitButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                beneficiaryFirstName = firstNameinput.getText().toString();
                beneficiaryLastName = lastNameInput.getText().toString();

                ifscCode = ifscInput.getText().toString();
                accountNo = accountNoInput.getText().toString();
                // Every check runs instead of stopping at the first failure, so all empty fields
                // show their error together.
                boolean cancel = false;
                if (ValidationUtils.isEmpty(beneficiaryFirstName)) {
                    firstNameinput.setError("The first name field is required.");
                    cancel = true;
                }
                if (ValidationUtils.isEmpty(beneficiaryLastName)) {
                    lastNameInput.setError("The last name field is required.");
                    cancel = true;
                }

                if (ValidationUtils.isEmpty(ifscCode)) {
                    ifscInput.setError("The Ifsc code field is required.");
                    cancel = true;
                }
                if (ValidationUtils.isEmpty(accountNo)) {
                    accountNoInput.setError("The account No field is required.");
                    cancel = true;
                }
                // The bank name can only be filled by picking from the list; typing is not
                // possible, so this flags a missing selection.
                if (ValidationUtils.isEmpty(selectedBankName)) {
                    bankNameView.setError("The bank name field is required.");
                    cancel = true;
                }
                // For example, "Asha" and "Rao" give "Asha Rao", which the dialog shows and
                // submitBankDetails sends as account_holder_name.
                accountHolderName = beneficiaryFirstName+" "+beneficiaryLastName;
                if (!cancel) {
                    // A new 100-letter id is generated for each verify attempt.
                    String txn_req_id = randomLetters(100);
                    verifyBeneficiary(SolnoniaUrls.mtApiUrl + "api/v1/sdk/beneficiary/verify",txn_req_id);
                }
            }
        });

    }

    // Builds a string of random lowercase letters, used as the transaction request id
    static String randomLetters(int lettersNum){
        Random random = new Random();
        StringBuffer buffer = new StringBuffer(lettersNum);
        for(int i = 0 ; i < lettersNum ; i++){
            // nextFloat is in [0, 1), so times 26 truncates to 0..25 and maps onto 'a'..'z'; for
            // example 0.5 gives 13, which is 'n'.
            buffer.append((char) ('a' + (int) (random.nextFloat() * 26)));
        }

        return buffer.toString();
    }


    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent intent) {
        // A cancelled list screen returns RESULT_CANCELED, so an earlier selection stays; a
        // missing id extra reads as 0.
        if (resultCode == RESULT_OK && requestCode == 122) {
            bankListId = intent.getIntExtra("id", 0);
            selectedBankName = intent.getStringExtra("name");
            bankNameView.setText(selectedBankName);

        }
    }

    @Override
    public void onBackPressed() {
        // Back reports RESULT_OK with tag "back", so the caller tells it apart from a completed
        // registration tagged "done".
        Intent data = new Intent();
        data.putExtra("tag","back");
        setResult(RESULT_OK, data);
        finish();
    }

    private void verifyBeneficiary(final String url, final String txn_req_id) {
        // The form is hidden while the request runs; each error path and the No button show it
        // again, while Yes leaves it hidden as submitBankDetails takes over.
        progressBar.setVisibility(View.VISIBLE);
        contentLayout.setVisibility(View.GONE);
        // VerifyBeneficiaryRequest hands back the raw NetworkResponse, so the body bytes are
        // decoded and parsed as JSON here.
        VerifyBeneficiaryRequest verify_beneficiary_post_request = new VerifyBeneficiaryRequest(Request.Method.POST, url,
                new com.android.volley.Response.Listener<NetworkResponse>() {
                    @Override
                    public void onResponse(NetworkResponse response) {
                        if (response != null) {
                            try {
                               JSONObject response_object = new JSONObject(new String(response.data));
                                // The dialog opens only when status is "success" and both data and
                                // data.beneficiary_data exist; a missing level shows the top-level
                                // message instead, and a missing key makes getString throw into
                                // the catch below.
                                if (response_object.getString("status").equalsIgnoreCase("success")) {
                                    if (response_object.has("data")) {
                                        final JSONObject data_object = response_object.getJSONObject("data");
                                        if (data_object.has("beneficiary_data")) {
                                            final JSONObject beneficiary_data = data_object.getJSONObject("beneficiary_data");
                                            // This name comes from data, while the dialog's
                                            // verified name comes from beneficiary_data.
                                            verifiedName = data_object.getString("beneficiary_name");
                                            String validBeneficiaryName = beneficiary_data.getString("beneficiary_name");
                                            beneficiaryAccountNo = beneficiary_data.getString("beneficiary_account_no");
                                            verifiedBankName = beneficiary_data.getString("bank_name");
                                            verifiedIfsc = beneficiary_data.getString("beneficiary_ifsc");
                                            AlertDialog.Builder builder = new AlertDialog.Builder(AddBankActivity.this);
                                            builder.setTitle("Verification Status : " + response_object.getString("message"));
                                            // Places the name the user typed next to the verified
                                            // name so the user can compare them before confirming.
                                            builder.setMessage("Account Holder Name enter by you: "+accountHolderName+
                                                    "\nAccount Holder Name : "+validBeneficiaryName+
                                                    "\nBank A/c no : "+beneficiaryAccountNo+
                                                    "\nBank Name : "+verifiedBankName+
                                                    "\nIFSC : "+verifiedIfsc+
                                                    "\nIs this your valid bank account?");
                                            // Only Yes or No closes it: back or a tap outside would leave the
                                            // form hidden behind the progress bar.
                                            builder.setCancelable(false);
                                            builder.setPositiveButton("Yes", new DialogInterface.OnClickListener() {
                                                @Override
                                                public void onClick(DialogInterface dialog, int id) {
                                                    dialog.cancel();
                                                    // Confirmation starts registration using the
                                                    // verified account number and IFSC stored just
                                                    // above.
                                                    submitBankDetails();

                                                }
                                            });

                                            builder.setNegativeButton("No", new DialogInterface.OnClickListener() {
                                                @Override
                                                public void onClick(DialogInterface dialog, int id) {
                                                    dialog.cancel();
                                                    // Rejecting restores the form so the user can edit
                                                    // and submit again.
                                                    progressBar.setVisibility(View.GONE);
                                                    contentLayout.setVisibility(View.VISIBLE);

                                                }
                                            });
                                            AlertDialog alertDialog = builder.create();
                                            alertDialog.show();
                                        } else {
                                            // Success with data but no beneficiary_data.
                                            String errorMsg  = response_object.getString("message");
                                            errorMessageView.setText(errorMsg);
                                            errorMessageView.setVisibility(View.VISIBLE);
                                            progressBar.setVisibility(View.GONE);
                                            contentLayout.setVisibility(View.VISIBLE);
                                        }
                                    }
                                    else {
                                        // Success without a data object.
                                        String errorMsg  = response_object.getString("message");
                                        errorMessageView.setText(errorMsg);
                                        errorMessageView.setVisibility(View.VISIBLE);
                                        progressBar.setVisibility(View.GONE);
                                        contentLayout.setVisibility(View.VISIBLE);
                                    }
                                }
                                else {
                                    String errorMsg  = response_object.getString("message");
                                    errorMessageView.setText(errorMsg);
                                    errorMessageView.setVisibility(View.VISIBLE);
                                    progressBar.setVisibility(View.GONE);
                                    contentLayout.setVisibility(View.VISIBLE);
                                }
                            } catch (JSONException e) {
                                // Reached on unparsable JSON or any missing key; the parser's
                                // message is shown and the form restored.
                                e.printStackTrace();
                                errorMessageView.setText(e.getMessage());
                                errorMessageView.setVisibility(View.VISIBLE);
                                progressBar.setVisibility(View.GONE);
                                contentLayout.setVisibility(View.VISIBLE);
                            }
                        }
                    }
                },
                new com.android.volley.Response.ErrorListener() {
                    @Override
                    public void onErrorResponse(VolleyError error) {
                        error.printStackTrace();
                        // A lookup failure message becomes a readable no-internet notice; any
                        // other error shows its own message as is.
                        if (error.getMessage() != null && error.getMessage().contains("java.net.UnknownHostException")) {
                            errorMessageView.setText("Internet connection not available !!");
                        } else {
                            errorMessageView.setText(error.getMessage());
                        }
                        errorMessageView.setVisibility(View.VISIBLE);
                        progressBar.setVisibility(View.GONE);
                        contentLayout.setVisibility(View.VISIBLE);
                    }
                }

        )
        {
            @Override
            public Map<String, String> getHeaders() {
                Map<String, String> headers = new HashMap<String, String>();
                headers.put("developer-key",developerKey);
                headers.put("developer-pass",developerPass);
                return headers;
            }

            @Override
            protected Map<String, String> getParams() {
                Map<String, String> params = new HashMap<String, String>();
                params.put("beneficiary_first_name", beneficiaryFirstName.trim());
                params.put("beneficiary_last_name", beneficiaryLastName.trim());
                params.put("beneficiary_bank_id", "" + bankListId);
                params.put("beneficiary_bank_name", ""+verifiedBankName);
                params.put("beneficiary_account_no", accountNo.trim());
                params.put("beneficiary_ifsc", ifscCode.trim().toUpperCase());
                params.put("agent_id", agentId);
                params.put("txn_req_id", txn_req_id);

                return params;
            }
        };

        // 40-second timeout with zero retries, so a slow verify is reported as an error instead of
        // being sent again.
        verify_beneficiary_post_request.setRetryPolicy(new DefaultRetryPolicy(40000, 0, 1f));
        VolleySingleton.getInstance(this).addToRequestQueue(verify_beneficiary_post_request);

    }



    /**
     * Registers the verified account; runs only from the dialog's Yes button, after
     * verifyBeneficiary has filled the verified fields.
     */
    private void submitBankDetails() {
        progressBar.setVisibility(View.VISIBLE);
        contentLayout.setVisibility(View.GONE);
        // account_holder_name is the typed name, while ifsc_code and account_no come from the
        // verify response.
        JSONObject params = new JSONObject();
        try {
            params.put("account_holder_name", accountHolderName.trim());
            params.put("ifsc_code", verifiedIfsc.trim().toUpperCase());
            params.put("account_no", ""+beneficiaryAccountNo);
            // bank_list_id goes in as a JSON number, unlike the text form used in the verify
            // request.
            params.put("bank_list_id", bankListId);
            params.put("agent_id", agentId.trim());

        } catch (JSONException e) {
            e.printStackTrace();
        }
        JsonObjectRequest jsonObjectRequest = new JsonObjectRequest(Request.Method.POST, SolnoniaUrls.settlementUrl + "api/v1/agent_bank",
                params, response -> {

            try {
                // On success the activity shows a toast, returns RESULT_OK tagged "done" and
                // closes; any other status shows the server's message.
                if (response.getString("status").equalsIgnoreCase("success")) {

                    Toast.makeText(AddBankActivity.this, "Details Added Successfully", Toast.LENGTH_LONG).show();

                    Intent data = new Intent();
                    data.putExtra("tag","done");
                    setResult(RESULT_OK, data);
                    finish();
                } else {
                    String errorMsg = response.getString("message");
                    errorMessageView.setText(errorMsg);
                    errorMessageView.setVisibility(View.VISIBLE);
                    progressBar.setVisibility(View.GONE);
                    contentLayout.setVisibility(View.VISIBLE);
                }
            } catch (JSONException e) {
                e.printStackTrace();
                errorMessageView.setText(e.getMessage());
                errorMessageView.setVisibility(View.VISIBLE);
                progressBar.setVisibility(View.GONE);
                contentLayout.setVisibility(View.VISIBLE);
            }
        }, error -> {
            // 0 stands for "no HTTP status" when the error carries no network response.
            int statusCode = error.networkResponse != null ? error.networkResponse.statusCode : 0;
            // Without a network response (e.g. no connection) only the error message can be shown
            if (error.networkResponse == null || statusCode == 200) {
                error.printStackTrace();
                // If getMessage() returns null, contains throws and the catch shows that
                // exception's own message.
                try {

                    if (error.getMessage().contains("java.net.UnknownHostException")) {
                        errorMessageView.setText("Internet connection not available !!");
                    } else {
                        errorMessageView.setText(error.getMessage());
                    }
                    errorMessageView.setVisibility(View.VISIBLE);
                    progressBar.setVisibility(View.GONE);
                    contentLayout.setVisibility(View.VISIBLE);
                } catch (Exception e) {
                    errorMessageView.setText(e.getMessage());
                    errorMessageView.setVisibility(View.VISIBLE);
                    progressBar.setVisibility(View.GONE);
                    contentLayout.setVisibility(View.VISIBLE);
                }
            } else if (statusCode == 400) {
                // Joins the per-field messages under data, each followed by a newline; e.g.
                // ifsc_code "Invalid" and account_no "Required" give "Invalid\nRequired\n".
                // Without data, the raw body is shown; if the body is not JSON, the previous error
                // text stays.
                String errorMsg = "";
                try {
                    String responseBody = new String(error.networkResponse.data);
                    JSONObject response = new JSONObject(responseBody);
                    if (response.has("data")) {
                        JSONObject object = response.getJSONObject("data");
                        if (object.has("account_holder_name")) {
                            errorMsg = errorMsg + object.getString("account_holder_name") + "\n";
                        }
                        if (object.has("ifsc_code")) {
                            errorMsg += object.getString("ifsc_code") + "\n";
                        }

                        if (object.has("account_no")) {
                            errorMsg += object.getString("account_no") + "\n";
                        }
                        if (object.has("agent_id")) {
                            errorMsg += object.getString("agent_id") + "\n";
                        }
                        errorMessageView.setText(errorMsg);
                    } else {
                        errorMessageView.setText(responseBody);
                    }

                } catch (JSONException e) {
                    e.printStackTrace();

                }
            } else {
                // Any other status shows only the code, e.g. 500 gives "500  Server Code".
                errorMessageView.setText(error.networkResponse.statusCode + "  Server Code");
            }

            // Shared tail for every error branch: show the message and bring the form back.
            errorMessageView.setVisibility(View.VISIBLE);
            progressBar.setVisibility(View.GONE);
            contentLayout.setVisibility(View.VISIBLE);
        }) {
            @Override
            public Map<String, String> getHeaders() {
                Map<String, String> headers = new HashMap<String, String>();
                headers.put("Content-Type", "application/json");
                headers.put("developer-key",developerKey);
                headers.put("developer-pass",developerPass);
                return headers;
            }

        };
        // 40-second timeout with up to two retries, so the registration post can be sent more than
        // once on timeouts.
        jsonObjectRequest.setRetryPolicy(new DefaultRetryPolicy(40000, 2, 1f));
        VolleySingleton.getInstance(this).addToRequestQueue(jsonObjectRequest);
    }



}
