/*
 * Rebuilds a list of OfferPlan objects from JSON with Gson and shows it in a vertical
 * RecyclerView.
 */
package com.lanbefen.model.rOfferViewPlan;

import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.lanbefen.adapter.RofferAdapter;
import com.lanbefen.entity.OfferPlan;

import in.elneren.R;

import java.util.ArrayList;

/**
 * Lists the R-offers passed as JSON in the "rofferPojos" extra. RofferAdapter returns the tapped
 * offer with result code 2 and finishes this screen.
 */
public class RofferActivity extends AppCompatActivity {

    RecyclerView recyclerView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_roffer);
        recyclerView = findViewById(R.id.recyclerRoffer);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        // The anonymous TypeToken subclass keeps the generic element type, so Gson builds
        // OfferPlan objects instead of maps. The intent must carry an extras bundle. A missing
        // "rofferPojos" key gives fromJson a null string, which yields a null list.
        ArrayList<OfferPlan> offers = new Gson().fromJson(getIntent().getExtras().getString("rofferPojos"),
                new TypeToken<ArrayList<OfferPlan>>() {
                }.getType());
        recyclerView.setAdapter(new RofferAdapter(this, offers));
    }
}
