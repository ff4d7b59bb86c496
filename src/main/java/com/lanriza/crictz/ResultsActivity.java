package com.lanriza.crictz;

import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Bundle;
import android.support.design.widget.NavigationView;
import android.support.design.widget.Snackbar;
import android.support.v4.view.GravityCompat;
import android.support.v4.widget.DrawerLayout;
import android.support.v7.app.ActionBarDrawerToggle;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.MenuItem;

import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.JsonObjectRequest;
import com.android.volley.toolbox.Volley;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.lanriza.crictz.adapters.ResultsListAdapter;
import com.lanriza.crictz.classfiles.Match;

import java.util.List;

import org.json.JSONObject;

/**
 * Screen listing finished matches with their results, with the navigation drawer of the other
 * screens. Tapping a match opens its scorecard.
 */
public class ResultsActivity extends AppCompatActivity
        implements NavigationView.OnNavigationItemSelectedListener {

    RecyclerView recyclerView;
    ProgressDialog progressDialog;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        try {
            super.onCreate(savedInstanceState);
            setContentView(R.layout.activity_results);
            Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar);
            setSupportActionBar(toolbar);
            getSupportActionBar().setTitle("Results");
            getSupportActionBar().setBackgroundDrawable(new ColorDrawable(getResources().getColor(R.color.scoreBackgound)));
            recyclerView = (RecyclerView) findViewById(R.id.rvResultDetails);
            DrawerLayout drawer = (DrawerLayout) findViewById(R.id.drawer_layout);
            ActionBarDrawerToggle toggle = new ActionBarDrawerToggle(
                    this, drawer, toolbar, R.string.navigation_drawer_open, R.string.navigation_drawer_close);
            drawer.setDrawerListener(toggle);
            toggle.syncState();
            NavigationView navigationView = (NavigationView) findViewById(R.id.nav_view);
            navigationView.setNavigationItemSelectedListener(this);
            navigationView.setItemIconTintList(null);
            if (CheckInternetConnection()) {
                progressDialog = ProgressDialog.show(this, getString(R.string.app_name), "Getting data. Please wait...", true);
                GetResultsData(getString(R.string.resultsUrl).replace("@", "&"));
            } else {
                Snackbar.make(findViewById(android.R.id.content), getString(R.string.netMessage), Snackbar.LENGTH_LONG)
                        .setAction("Action", null).show();
            }
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    @Override
    public boolean onNavigationItemSelected(MenuItem item) {
        DrawerLayout drawer = (DrawerLayout) findViewById(R.id.drawer_layout);
        Class<?> screen = null;
        switch (item.getItemId()) {
            case R.id.nav_home: screen = HomeActivity.class; break;
            case R.id.nav_upcoming: screen = MainActivity.class; break;
            case R.id.nav_ongoing: screen = OngoingMatchActivity.class; break;
            case R.id.nav_past: screen = PastMatchActivity.class; break;
            case R.id.nav_teamrank: screen = TeamRankingActivity.class; break;
            case R.id.nav_playerrank: screen = PlayerRankingActivity.class; break;
        }
        if (screen != null) {
            if (CheckInternetConnection()) {
                startActivity(new Intent(this, screen));
            } else {
                Snackbar.make(findViewById(android.R.id.content), getString(R.string.netMessage), Snackbar.LENGTH_LONG)
                        .setAction("Action", null).show();
            }
        }
        drawer.closeDrawer(GravityCompat.START);
        return true;
    }

    public void GetResultsData(String processUrl) {
        JsonObjectRequest jsonRequest = new JsonObjectRequest(Request.Method.GET, processUrl, null,
                new Response.Listener<JSONObject>() {
                    @Override
                    public void onResponse(JSONObject response) {
                        parseResultsData(response);
                        if (progressDialog != null && progressDialog.isShowing())
                            progressDialog.dismiss();
                    }
                }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                if (progressDialog != null && progressDialog.isShowing())
                    progressDialog.dismiss();
                error.printStackTrace();
            }
        });
        jsonRequest.setShouldCache(false);
        Volley.newRequestQueue(this).add(jsonRequest);
    }

    /**
     * Expects {"query":{"results":{"Match":...}}}, "Match" an array for several matches and a
     * single object for one. Gson maps each match onto Match by its field names.
     */
    public void parseResultsData(JSONObject result) {
        try {
            String matches = result.getJSONObject("query").getJSONObject("results").get("Match").toString();
            if (!matches.startsWith("[")) {
                matches = "[" + matches + "]";
            }
            List<Match> listMatches = new Gson().fromJson(matches, new TypeToken<List<Match>>() {}.getType());
            recyclerView.setLayoutManager(new LinearLayoutManager(this));
            recyclerView.setAdapter(new ResultsListAdapter(listMatches, this));
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    public boolean CheckInternetConnection() {
        ConnectivityManager cm = (ConnectivityManager) getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo activeNetwork = cm.getActiveNetworkInfo();
        return activeNetwork != null && activeNetwork.isConnectedOrConnecting();
    }
}
