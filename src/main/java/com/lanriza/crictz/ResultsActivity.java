/*
 * Sets up the toolbar and navigation drawer, then, only when a network is reported, shows a
 * progress dialog and queues one Volley GET for the results URL. On the main thread,
 * parseResultsData takes the "Match" value from query.results and wraps a single match into a
 * one-element array. PrepareMatches then turns that array into Match objects with Gson and binds
 * them to the RecyclerView. The progressDialog field is shared between onCreate and the listeners,
 * which dismiss it on success, on parse failure and on network error. Drawer items open the other
 * screens, each only when online.
 */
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
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.util.Log;
import android.view.MenuItem;

import com.android.volley.NetworkResponse;
import com.android.volley.ParseError;
import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.RetryPolicy;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.HttpHeaderParser;
import com.android.volley.toolbox.JsonObjectRequest;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.lanriza.crictz.adapters.ResultsListAdapter;
import com.lanriza.crictz.classfiles.Match;

import java.io.UnsupportedEncodingException;
import java.lang.reflect.Type;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Screen listing finished matches with their results, with the navigation drawer of the other
 * screens. Tapping a match opens its scorecard.
 */
public class ResultsActivity extends AppCompatActivity
        implements NavigationView.OnNavigationItemSelectedListener {
    /**
     * Stays null until a response holding at least one match arrives, and a new adapter is created
     * for each such response.
     */
    ResultsListAdapter mAdapter;
    RecyclerView recyclerView;
    /**
     * Set in onCreate only on the online path, so it is null when offline; the listeners check for
     * null before dismissing it.
     */
    ProgressDialog progressDialog;
    /**
     * Filled only on the online path, so it stays empty when no network is reported.
     */
    String resultsurl = "";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Any exception during setup is only printed, and the screen keeps whatever was built
        // before the failure.
        try {
            super.onCreate(savedInstanceState);
            setContentView(R.layout.activity_results);
            Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar);
            setSupportActionBar(toolbar);

            getSupportActionBar().setTitle("Results");
            getSupportActionBar().setBackgroundDrawable(new ColorDrawable(getResources().getColor(R.color.scoreBackgound)));
            // Looked up before the request is queued, because PrepareMatches binds the adapter to
            // it when the response arrives.
            recyclerView = (RecyclerView) findViewById(R.id.rvResultDetails);

            DrawerLayout drawer = (DrawerLayout) findViewById(R.id.drawer_layout);
            ActionBarDrawerToggle toggle = new ActionBarDrawerToggle(
                    this, drawer, toolbar, R.string.navigation_drawer_open, R.string.navigation_drawer_close);
            drawer.setDrawerListener(toggle);
            toggle.syncState();

            NavigationView navigationView = (NavigationView) findViewById(R.id.nav_view);
            navigationView.setNavigationItemSelectedListener(this);
            //remove icon tint
            navigationView.setItemIconTintList(null);

            // Connectivity is checked once. When offline, nothing is queued and only a snackbar
            // shows, with no later attempt to load.
            boolean isNetAvailable = CheckInternetConnection();
            if (isNetAvailable) {
                //get the values from resource dynamic url string
                resultsurl = getString(R.string.resultsUrl);
                // Every "@" in the resource string becomes "&", so for example "list?a=1@b=2" is
                // requested as "list?a=1&b=2".
                resultsurl = resultsurl.replace("@", "&");

                progressDialog = ProgressDialog.show(this, getString(R.string.app_name), "Getting data. Please wait...",
                        true);
                // Queued after the dialog is shown, so the listeners find the dialog set when they
                // run.
                GetResultsData(resultsurl);
            } else {
                // The snackbar's action has no listener, so tapping it does nothing beyond showing
                // the label.
                Snackbar.make(findViewById(android.R.id.content), getString(R.string.netMessage), Snackbar.LENGTH_LONG)
                        .setAction("Action", null).show();
            }
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }


    /**
     * Each listed item opens its screen on top of this one, and only when online; ids not listed
     * in the switch do nothing. The drawer is closed and true returned after the try, so a failure
     * while starting an activity still closes the drawer and marks the item selected.
     */
    @Override
    public boolean onNavigationItemSelected(MenuItem item) {
        DrawerLayout drawer = (DrawerLayout) findViewById(R.id.drawer_layout);
        try {


            // Handle navigation view item clicks here.
            int id = item.getItemId();

            switch (id) {
                case R.id.nav_home:
                    boolean isNetAvailable = CheckInternetConnection();
                    if (isNetAvailable) {
                        Intent i = new Intent(ResultsActivity.this, HomeActivity.class);
                        startActivity(i);
                    } else {
                        Snackbar.make(findViewById(android.R.id.content), getString(R.string.netMessage), Snackbar.LENGTH_LONG)
                                .setAction("Action", null).show();
                    }
                    break;
                case R.id.nav_upcoming: {
                    boolean isNetAvailable_upcoming = CheckInternetConnection();
                    if (isNetAvailable_upcoming) {
                        Intent i = new Intent(ResultsActivity.this, MainActivity.class);
                        startActivity(i);
                    } else {
                        Snackbar.make(findViewById(android.R.id.content), getString(R.string.netMessage), Snackbar.LENGTH_LONG)
                                .setAction("Action", null).show();
                    }
                    break;
                }
                case R.id.nav_ongoing: {
                    boolean isNetAvailable_ongoing = CheckInternetConnection();
                    if (isNetAvailable_ongoing) {
                        Intent i = new Intent(ResultsActivity.this, OngoingMatchActivity.class);
                        startActivity(i);
                    } else {
                        Snackbar.make(findViewById(android.R.id.content), getString(R.string.netMessage), Snackbar.LENGTH_LONG)
                                .setAction("Action", null).show();
                    }
                    break;
                }
                case R.id.nav_past: {
                    boolean isNetAvailable_past = CheckInternetConnection();
                    if (isNetAvailable_past) {
                        Intent i = new Intent(ResultsActivity.this, PastMatchActivity.class);
                        startActivity(i);
                    } else {
                        Snackbar.make(findViewById(android.R.id.content), getString(R.string.netMessage), Snackbar.LENGTH_LONG)
                                .setAction("Action", null).show();
                    }
                    break;
                }
                case R.id.nav_teamrank: {
                    boolean isNetAvailable_teamranking = CheckInternetConnection();
                    if (isNetAvailable_teamranking) {
                        Intent i = new Intent(ResultsActivity.this, TeamRankingActivity.class);
                        startActivity(i);
                    } else {
                        Snackbar.make(findViewById(android.R.id.content), getString(R.string.netMessage), Snackbar.LENGTH_LONG)
                                .setAction("Action", null).show();
                    }
                    break;
                }
                case R.id.nav_playerrank: {
                    boolean isNetAvailable_playerranking = CheckInternetConnection();
                    if (isNetAvailable_playerranking) {
                        Intent i = new Intent(ResultsActivity.this, PlayerRankingActivity.class);
                        startActivity(i);
                    } else {
                        Snackbar.make(findViewById(android.R.id.content), getString(R.string.netMessage), Snackbar.LENGTH_LONG)
                                .setAction("Action", null).show();
                    }
                    break;
                }
            }
        } catch (Exception ex) {
            ex.printStackTrace();
        }
        drawer.closeDrawer(GravityCompat.START);
        return true;
    }


    //start GetResultsData() to get data from json
    public void GetResultsData(String processUrl) {
        // The null body makes this a plain GET. Volley runs the listeners on the main thread,
        // which is why parsing can touch views directly.
        JsonObjectRequest jsonRequest = new JsonObjectRequest(Request.Method.GET, processUrl,
                null,
                new Response.Listener<JSONObject>() {
                    @Override
                    public void onResponse(JSONObject response) {
                        try {

                            // Logs the full response body under an empty tag.
                            Log.d("", response.toString());
                            // The parsed object is turned back into text and read again by
                            // parseResultsData.
                            parseResultsData(response.toString());


                            // The dialog is dismissed only after parsing, and the catch below
                            // dismisses it as well, so a parse failure never leaves it on screen.
                            if (progressDialog != null && progressDialog.isShowing()) {
                                progressDialog.dismiss();
                            }
                        } catch (Exception ex) {
                            ex.printStackTrace();
                            if (progressDialog != null && progressDialog.isShowing()) {
                                progressDialog.dismiss();
                            }
                        }

                    }
                }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {

                error.printStackTrace();
                // A network or parse error only closes the dialog. No message is shown and the
                // list stays empty.
                if (progressDialog != null && progressDialog.isShowing()) {
                    progressDialog.dismiss();
                }
            }
        }) {
            @Override
            protected Response<JSONObject> parseNetworkResponse(NetworkResponse response) {

                Response<JSONObject> objResponse = null;
                try {
                    // The charset comes from the response's Content-Type header. Volley falls back
                    // to its own default when the header names none.
                    String jsonString = new String(response.data, HttpHeaderParser.parseCharset(response.headers));
                    // Cache headers are parsed, but the request is marked not to cache.
                    objResponse = Response.success(new JSONObject(jsonString), HttpHeaderParser.parseCacheHeaders(response));
                } catch (UnsupportedEncodingException e) {
                    objResponse = Response.error(new ParseError(e));
                } catch (JSONException je) {
                    objResponse = Response.error(new ParseError(je));
                } catch (NegativeArraySizeException e) {
                    objResponse = Response.error(new ParseError(e));
                }
                // Every caught branch assigns a value, so this is never null. Any other exception
                // thrown above is not caught here and reaches Volley instead.
                return objResponse;

            }
        };
        // Each attempt waits up to 50000 ms, that is 50 seconds, before timing out.
        jsonRequest.setRetryPolicy(new RetryPolicy() {
            @Override
            public int getCurrentTimeout() {
                return 50000;
            }

            @Override
            public int getCurrentRetryCount() {
                return 50000;
            }

            @Override
            public void retry(VolleyError error) throws VolleyError {
                throw error;
            }
        });
        // The response is not written to the cache.
        jsonRequest.setShouldCache(false);
        ((Globalclass) getApplicationContext()).getRequestQueue().add(jsonRequest);
        // Any entry cached under this URL is removed, so a later load cannot be served an earlier
        // response.
        ((Globalclass) getApplicationContext()).getRequestQueue().getCache().remove(processUrl);
    }//end method GetResultsData()

    /*-start parseResultsData method
     ------------------------------*/
    public void parseResultsData(String result) {
        // Expects the body to hold query.results.Match. A missing "query" or "results" object
        // throws, which is only printed, so the list stays empty.
        try {
            if (result != null && !result.equals("")) {
                JSONObject jsonObject = new JSONObject(result);
                // An empty object such as {} is skipped, leaving the list empty.
                if (jsonObject != null && jsonObject.length() > 0) {
                    JSONArray jsonArray = new JSONArray();

                    // "Match" is an array for several matches, a single object for one
                    Object value = jsonObject.getJSONObject("query").getJSONObject("results").get("Match");
                    // Any other kind of value, such as a string or JSON null, leaves the array
                    // empty, and nothing is shown.
                    if (value instanceof JSONArray) {
                        jsonArray = (JSONArray) value;
                    } else if (value instanceof JSONObject) {
                        // With one object the array becomes one element long, so {"Match":{...}}
                        // is shown as a one-row list.
                        jsonArray.put(value);
                    }

                    if (jsonArray != null && jsonArray.length() > 0) {
                        // The array is turned back into text so Gson can read it as a list.
                        PrepareMatches(jsonArray.toString());
                    }
                }
            }
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    public void PrepareMatches(String result) {
        // Gson maps each array element onto a Match by field name. Malformed input throws, and the
        // exception is only printed.
        try {
            if (result != null && !result.equals("")) {
                Type listType = new TypeToken<List<Match>>() {}.getType();
                List<Match> listMatches = new Gson().fromJson(result, listType);
                // The adapter is attached only when at least one match was read, so an empty
                // result leaves the RecyclerView without a new adapter.
                if (listMatches != null && listMatches.size() > 0) {
                    mAdapter = new ResultsListAdapter(listMatches, this);
                    LinearLayoutManager mLayoutManager = new LinearLayoutManager(getApplicationContext());
                    // A fresh layout manager and item animator are set on every call, together
                    // with the new adapter.
                    recyclerView.setLayoutManager(mLayoutManager);
                    recyclerView.setItemAnimator(new DefaultItemAnimator());
                    recyclerView.setAdapter(mAdapter);
                }
            }
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    //check internet connection availability
    public boolean CheckInternetConnection() {
        // A network that is still connecting also counts as available, so the request may be
        // queued and then fail, ending in the error listener.
        boolean isNetworkAvailable = false;
        ConnectivityManager cm =
                (ConnectivityManager) getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo activeNetwork = cm.getActiveNetworkInfo();
        isNetworkAvailable = activeNetwork != null &&
                activeNetwork.isConnectedOrConnecting();
        return isNetworkAvailable;
    }//end internet connection

}
