/*
 * Shows the banks fetched from the API in a searchable list and returns the one the user taps to
 * the screen that started it. onCreate reads the developer credentials, binds the adapter to the
 * shared banks list and calls loadBanks. loadBanks fills that list in place from the response and
 * notifies the adapter. Search text is passed to the adapter's filter. A tap reaches
 * onBankSelected, which returns the bank's "id" and "name" with RESULT_OK, the keys
 * AddBankActivity reads.
 */
package com.solnonia.minkspayaepslibrary;

import android.content.Intent;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.widget.ProgressBar;
import android.widget.SearchView;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.android.volley.DefaultRetryPolicy;
import com.android.volley.Request;
import com.android.volley.toolbox.JsonObjectRequest;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class SolnoniaBanksListsActivity extends AppCompatActivity implements BankListAdapter.BankSelectListener {
    private RecyclerView banksRecyclerView;
    TextView statusMessageView;
    private ProgressBar progressBar;
    private BankListAdapter adapter;
    /**
     * The adapter calls back through this listener, which is the activity itself, so a tapped row
     * arrives in onBankSelected.
     */
    private final BankListAdapter.BankSelectListener selectListener = this;
    String developerKey,developerPass;
    /**
     * Owned here and handed to the adapter by reference; loadBanks appends to this same list, so
     * the adapter sees new items once notified.
     */
    private ArrayList<BankItem> banks = new ArrayList<BankItem>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_solnonia_buisiness_state);
        Toolbar toolbar = findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        toolbar.setTitle("Select Bank");
        statusMessageView = findViewById(R.id.txt_error_message);
        banksRecyclerView = findViewById(R.id.rc_state_lists);
        progressBar = findViewById(R.id.progressbar);
        // Credentials passed on by AddBankActivity, sent as headers on the bank-list request.
        developerKey = getIntent().getStringExtra("developer_key");
        developerPass = getIntent().getStringExtra("developer_pass");
        LinearLayoutManager mLayoutManager = new LinearLayoutManager(this);
        banksRecyclerView.setLayoutManager(mLayoutManager);
        banksRecyclerView.setItemAnimator(new DefaultItemAnimator());
        adapter = new BankListAdapter(banks, selectListener);
        banksRecyclerView.setAdapter(adapter);
        loadBanks();
    }

    private void loadBanks() {
        // While loading, only the spinner is visible.
        progressBar.setVisibility(View.VISIBLE);
        statusMessageView.setVisibility(View.GONE);
        banksRecyclerView.setVisibility(View.GONE);
        JSONObject params = new JSONObject();
        try {
            params.put("txn_req_id", "");
        } catch (JSONException e) {
            e.printStackTrace();
        }
        JsonObjectRequest jsonObjectRequest = new JsonObjectRequest(Request.Method.GET, SolnoniaUrls.mtApiUrl + "api/v1/banks",
                params, response -> {
            progressBar.setVisibility(View.GONE);
            if (response != null) {
                try {
                    // When the status is not "success", the server's message is shown and the list
                    // stays hidden.
                    if (response.getString("status").equalsIgnoreCase("success")) {
                        if (response.has("data")) {
                            JSONArray bankArray = response.getJSONArray("data");
                            if (bankArray != null) {
                                // An empty data array shows "No Banks Found" instead of an empty
                                // list.
                                if (bankArray.length() == 0) {
                                    progressBar.setVisibility(View.GONE);
                                    statusMessageView.setVisibility(View.VISIBLE);
                                    banksRecyclerView.setVisibility(View.GONE);
                                    statusMessageView.setText("No Banks Found");
                                } else {
                                    // Each entry becomes a BankItem; e.g.
                                    // {"bank_id":12,"bank_name":" Some Bank "} gives id 12 and
                                    // name "Some Bank".
                                    for (int i = 0; i < bankArray.length(); i++) {
                                        BankItem item = null;
                                        try {
                                            JSONObject object = bankArray.getJSONObject(i);
                                            int id = object.getInt("bank_id");
                                            String bankName = object.getString("bank_name");

                                            item = new BankItem();
                                            item.setId(id);
                                            item.setName(bankName.trim());

                                        } catch (JSONException e) {
                                            e.printStackTrace();
                                        }
                                        banks.add(item);
                                    }
                                    // Notified once after the loop, so the list redraws with all
                                    // banks at once.
                                    adapter.notifyDataSetChanged();
                                    progressBar.setVisibility(View.GONE);
                                    statusMessageView.setVisibility(View.GONE);
                                    banksRecyclerView.setVisibility(View.VISIBLE);
                                }
                            }
                        }
                    } else {
                        String errorMsg = response.getString("message");
                        statusMessageView.setText(errorMsg);
                        statusMessageView.setVisibility(View.VISIBLE);
                    }
                } catch (JSONException e) {
                    // Reached when status or data is missing or malformed; the parser's message is
                    // shown.
                    statusMessageView.setText(e.getMessage());
                    statusMessageView.setVisibility(View.VISIBLE);
                }
            }


        }, error -> {

            // VolleyErrorParser turns the error into display text, which replaces the hidden list.
            String message = VolleyErrorParser.getErrorMessage(error);
            progressBar.setVisibility(View.GONE);
            statusMessageView.setVisibility(View.VISIBLE);
            banksRecyclerView.setVisibility(View.GONE);
            statusMessageView.setText(message);

        }) {
            @Override
            public Map<String, String> getHeaders() {
                Map<String, String> headers = new HashMap<String, String>();
                headers.put("Content-Type", "application/json");
                headers.put("developer-key", developerKey);
                headers.put("developer-pass", developerPass);
                return headers;
            }

        };
        // 40-second timeout with no retries.
        jsonObjectRequest.setRetryPolicy(new DefaultRetryPolicy(40000, 0, 1f));
        VolleySingleton.getInstance(this).addToRequestQueue(jsonObjectRequest);
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Failures while building the search menu are swallowed; returning true still shows the
        // menu.
        try {
            MenuInflater menuInflater = getMenuInflater();
            menuInflater.inflate(R.menu.menu_searchview, menu);
            MenuItem item = menu.findItem(R.id.action_search);
            SearchView searchView = (SearchView) item.getActionView();
            setupSearchView(searchView);
        } catch (Exception e) {

        }

        return true;
    }

    private void setupSearchView(SearchView searchView) {
        try {
            // Both submitting and each text change filter the adapter. A change returns true
            // (handled), while submit returns false so the SearchView's default submit action
            // still runs.
            searchView.setOnQueryTextListener(new SearchView.OnQueryTextListener() {
                @Override
                public boolean onQueryTextSubmit(String query) {
                    try {
                        adapter.getFilter().filter(query);
                        adapter.notifyDataSetChanged();
                    } catch (NullPointerException e) {
                        e.printStackTrace();
                    }


                    return false;
                }

                @Override
                public boolean onQueryTextChange(String newText) {
                    try {
                        adapter.getFilter().filter(newText);
                        adapter.notifyDataSetChanged();
                    } catch (NullPointerException e) {
                        e.printStackTrace();
                    }

                    return true;
                }
            });
        } catch (Exception exp) {

        }


    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();
        // The toolbar's Up button behaves like the back key.
        if (id == android.R.id.home) {
            onBackPressed();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    public void onBankSelected(BankItem item) {
        Intent data = new Intent();
        data.putExtra("id", item.getId());
        data.putExtra("name", item.getName());
        setResult(RESULT_OK, data);
        finish();

    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        // Reports RESULT_CANCELED, so AddBankActivity keeps any bank it already had.
        Intent data = new Intent();
        setResult(RESULT_CANCELED, data);
        finish();
    }

}
