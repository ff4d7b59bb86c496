/*
 * Shows a list of past cricket series, fetched as JSON over the network. onCreate builds the
 * drawer and toolbar, checks connectivity, and then starts a Volley GET while a blocking progress
 * dialog is on screen. The response is walked from query.results.Series into Series objects with
 * their teams and match schedules. Those objects are bound to the RecyclerView through
 * UpcomingMatchListAdapter. The progressDialog field is shared between onCreate and the request
 * callbacks, which dismiss it on success, parse failure or network error. Drawer items open other
 * screens only when the same connectivity check passes.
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
import android.view.View;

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
import com.lanriza.crictz.adapters.UpcomingMatchListAdapter;
import com.lanriza.crictz.classfiles.Result;
import com.lanriza.crictz.classfiles.Schedule;
import com.lanriza.crictz.classfiles.Series;
import com.lanriza.crictz.classfiles.Team;
import com.lanriza.crictz.classfiles.MatchTeam;
import com.lanriza.crictz.classfiles.ResultTeam;
import com.lanriza.crictz.classfiles.Venue;

import java.io.UnsupportedEncodingException;
import java.lang.reflect.Type;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class PastMatchActivity extends AppCompatActivity
        implements NavigationView.OnNavigationItemSelectedListener {
    /**
     * Replaced by a new adapter on every successful parse, so only the latest response is shown.
     */
    UpcomingMatchListAdapter mAdapter;
    RecyclerView recyclerView;
    /**
     * Stays null when onCreate finds no network, so every dismiss checks both for null and
     * isShowing before closing it.
     */
    ProgressDialog progressDialog;
    /**
     * Filled in only on the network-available path of onCreate.
     */
    String pastmatchesurl = "";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // All setup is inside one try, so any exception is only printed and leaves the screen
        // partly built with no error shown.
        try {
            super.onCreate(savedInstanceState);
            setContentView(R.layout.activity_past_match);
            Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar);
            setSupportActionBar(toolbar);

            getSupportActionBar().setTitle("Past Series");
            getSupportActionBar().setBackgroundDrawable(new ColorDrawable(getResources().getColor(R.color.scoreBackgound)));
            recyclerView = (RecyclerView) findViewById(R.id.rvPastMatchDetails);

            DrawerLayout drawer = (DrawerLayout) findViewById(R.id.drawer_layout);
            ActionBarDrawerToggle toggle = new ActionBarDrawerToggle(
                    this, drawer, toolbar, R.string.navigation_drawer_open, R.string.navigation_drawer_close);
            drawer.setDrawerListener(toggle);
            // Syncs the toolbar's drawer indicator with the drawer's current open or closed state.
            toggle.syncState();

            NavigationView navigationView = (NavigationView) findViewById(R.id.nav_view);
            navigationView.setNavigationItemSelectedListener(this);
            //remove icon tint
            navigationView.setItemIconTintList(null);

            // Connectivity is checked first, so no request or progress dialog is created when
            // offline.
            boolean isNetAvailable = CheckInternetConnection();
            if (isNetAvailable) {
                //get the values from resource dynamic url string
                pastmatchesurl = getString(R.string.pastSeriesUrl);
                // The string resource holds '@' where the URL needs '&', and every occurrence is
                // swapped; for example "a=1@b=2" becomes "a=1&b=2".
                pastmatchesurl = pastmatchesurl.replace("@", "&");

                // The dialog is indeterminate (the true argument) and is shown before the request
                // starts, so any callback that finishes the request can dismiss it.
                progressDialog = ProgressDialog.show(this, getString(R.string.app_name), "Getting data. Please wait...",
                        true);
                GetPastMatchData(pastmatchesurl);
            } else {
                // Offline, only a snackbar appears; the list stays empty and nothing retries
                // later.
                Snackbar.make(findViewById(android.R.id.content), getString(R.string.netMessage), Snackbar.LENGTH_LONG)
                        .setAction("Action", null).show();
            }
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }


    @Override
    public boolean onNavigationItemSelected(MenuItem item) {
        // The drawer is looked up outside the try, so it still closes below even if starting an
        // activity throws.
        DrawerLayout drawer = (DrawerLayout) findViewById(R.id.drawer_layout);
        try {


            // Handle navigation view item clicks here.
            int id = item.getItemId();

            // Every case follows the same pattern: check connectivity, then start the target
            // activity, or else show the offline snackbar. This activity is not finished, so it
            // stays on the back stack. Ids not listed here do nothing except close the drawer.
            switch (id) {
                case R.id.nav_home:
                    boolean isNetAvailable = CheckInternetConnection();
                    if (isNetAvailable) {
                        Intent i = new Intent(PastMatchActivity.this, HomeActivity.class);
                        startActivity(i);
                    } else {
                        Snackbar.make(findViewById(android.R.id.content), getString(R.string.netMessage), Snackbar.LENGTH_LONG)
                                .setAction("Action", null).show();
                    }
                    break;
                case R.id.nav_upcoming: {
                    boolean isNetAvailable_upcoming = CheckInternetConnection();
                    if (isNetAvailable_upcoming) {
                        Intent i = new Intent(PastMatchActivity.this, MainActivity.class);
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
                        Intent i = new Intent(PastMatchActivity.this, OngoingMatchActivity.class);
                        startActivity(i);
                    } else {
                        Snackbar.make(findViewById(android.R.id.content), getString(R.string.netMessage), Snackbar.LENGTH_LONG)
                                .setAction("Action", null).show();
                    }
                    break;
                }
                case R.id.nav_result: {
                    boolean isNetAvailable_results = CheckInternetConnection();
                    if (isNetAvailable_results) {
                        Intent i = new Intent(PastMatchActivity.this, ResultsActivity.class);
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
                        Intent i = new Intent(PastMatchActivity.this, TeamRankingActivity.class);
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
                        Intent i = new Intent(PastMatchActivity.this, PlayerRankingActivity.class);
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
        // Returning true tells NavigationView to show the item as selected.
        return true;
    }


    //start GetPastMatchData() to get data from json
    public void GetPastMatchData(String processUrl) {
        // GET with no request body; Volley runs both listeners on the main thread, so they can
        // touch the dialog and the views directly.
        JsonObjectRequest jsonRequest = new JsonObjectRequest(Request.Method.GET, processUrl,
                null,
                new Response.Listener<JSONObject>() {
                    @Override
                    public void onResponse(JSONObject response) {
                        try {

                            // Logged with an empty tag.
                            Log.d("", response.toString());
                            // The parsed object is turned back into a string because
                            // parsePastMatchData takes its input as a string.
                            parsePastMatchData(response.toString());


                            // parsePastMatchData catches its own exceptions, so this dismiss runs
                            // whether or not the list was filled.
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
                if (progressDialog != null && progressDialog.isShowing()) {
                    progressDialog.dismiss();
                }
            }
        }) {
            // Decodes the body with the charset named in the response headers. Encoding, JSON and
            // NegativeArraySizeException failures all become a ParseError, which Volley delivers
            // to onErrorResponse. Any other runtime exception is not caught here.
            @Override
            protected Response<JSONObject> parseNetworkResponse(NetworkResponse response) {

                Response<JSONObject> objResponse = null;
                try {
                    String jsonString = new String(response.data, HttpHeaderParser.parseCharset(response.headers));
                    objResponse = Response.success(new JSONObject(jsonString), HttpHeaderParser.parseCacheHeaders(response));
                } catch (UnsupportedEncodingException e) {
                    objResponse = Response.error(new ParseError(e));
                } catch (JSONException je) {
                    objResponse = Response.error(new ParseError(je));
                } catch (NegativeArraySizeException e) {
                    objResponse = Response.error(new ParseError(e));
                }
                return objResponse;

            }
        };
        // Each attempt waits up to 50000 ms. retry() rethrows the error at once, so the first
        // timeout or failure ends the request; the retry count returned here is reported but never
        // used to retry.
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
        // Caching is off for this request, and after it is queued any entry already cached under
        // this URL is removed, so an earlier stored copy is not reused.
        jsonRequest.setShouldCache(false);
        ((Globalclass) getApplicationContext()).getRequestQueue().add(jsonRequest);
        ((Globalclass) getApplicationContext()).getRequestQueue().getCache().remove(processUrl);
    }//end method GetPastMatchData()

    /*-start parsePastMatchData method
     ------------------------------*/


    public void parsePastMatchData(String result) {
        // Expects the shape {"query":{"results":{"Series":[...]}}}. Each array element becomes one
        // Series with formatted dates, its participant teams and its schedule. The single catch
        // lies outside the loop, so a missing key in any one series stops the whole parse and
        // nothing is displayed.
        try {
            if (result != null && !result.equals("")) {
                JSONObject jsonObject = new JSONObject(result);
                if (jsonObject != null && jsonObject.length() > 0) {
                    JSONObject jsonObjectQuery, jsonResults;
                    JSONArray jsonSeries = new JSONArray();
                    JSONArray jsonTeams = new JSONArray();
                    JSONArray jsonSchedule = new JSONArray();

                    // getJSONObject throws when "query" or "results" is missing; the catch at the
                    // end handles it, leaving the list empty.
                    jsonObjectQuery = jsonObject.getJSONObject("query");
                    jsonResults = jsonObjectQuery.getJSONObject("results");

                    if (jsonResults != null && jsonResults.length() > 0) {
                        // Series is read as an array; if it is a lone object, getJSONArray throws
                        // and the outer catch leaves the screen empty.
                        jsonSeries = jsonResults.getJSONArray("Series");
                    }

                    if (jsonSeries != null && jsonSeries.length() > 0) {
                        List<Series> listSeries = new ArrayList<Series>();
                        for (int i = 0; i < jsonSeries.length(); i++) {
                            Series objSeries1 = new Series();
                            objSeries1.SeriesId = jsonSeries.getJSONObject(i).get("SeriesId").toString();
                            objSeries1.SeriesName = jsonSeries.getJSONObject(i).get("SeriesName").toString();
                            // Keeps only the date part of an ISO timestamp, so
                            // "2017-03-05T10:00:00" becomes "2017-03-05" before it is reformatted.
                            // A value with no 'T' is passed through whole.
                            objSeries1.StartDate = DateFormat(jsonSeries.getJSONObject(i).get("StartDate").toString().split("T")[0]);
                            objSeries1.EndDate = DateFormat(jsonSeries.getJSONObject(i).get("EndDate").toString().split("T")[0]);
                            // Participant.Team must be an array, or getJSONArray throws and aborts
                            // the loop.
                            jsonTeams = jsonSeries.getJSONObject(i).getJSONObject("Participant").getJSONArray("Team");
                            objSeries1.TeamsList = PrepareTeams(jsonTeams);


                            // "Match" is an array for several matches, a single object for one
                            Object value = jsonSeries.getJSONObject(i).getJSONObject("Schedule").get("Match");
                            // An array goes through Gson, which maps keys onto Schedule fields by
                            // name. A single object is copied field by field instead. If "Match"
                            // is some other type, ScheduleList is left unset; if it is missing,
                            // get throws.
                            if (value instanceof JSONArray) {
                                jsonSchedule = (JSONArray) value;
                                objSeries1.ScheduleList = PrepareSchedule(jsonSchedule.toString());
                            } else if (value instanceof JSONObject) {
                                JSONObject jsonObjectSchedule = (JSONObject) value;
                                objSeries1.ScheduleList = PrepareSchedule(jsonObjectSchedule);
                            }
                            listSeries.add(objSeries1);
                        }

                        if (listSeries != null && listSeries.size() > 0) {
                            // The adapter receives the whole list at once; any earlier adapter and
                            // its list are discarded.
                            mAdapter = new UpcomingMatchListAdapter(listSeries, this);
                            LinearLayoutManager mLayoutManager = new LinearLayoutManager(getApplicationContext());
                            recyclerView.setLayoutManager(mLayoutManager);
                            recyclerView.setItemAnimator(new DefaultItemAnimator());
                            recyclerView.setHasFixedSize(true);
                            // Keeps up to 20 off-screen item views ready, so scrolling back does
                            // not rebind them.
                            recyclerView.setItemViewCacheSize(20);
                            recyclerView.setDrawingCacheEnabled(true);
                            recyclerView.setDrawingCacheQuality(View.DRAWING_CACHE_QUALITY_HIGH);
                            // Lets the list scroll by itself instead of passing scroll events on
                            // to a parent view.
                            recyclerView.setNestedScrollingEnabled(false);

                            recyclerView.setAdapter(mAdapter);
                            mAdapter.setHasStableIds(true);
                            mAdapter.notifyDataSetChanged();
                        }
                    }
                }
            }
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    /**
     * Reads teamid and Name from each element. If a key is missing, getString throws and the teams
     * read so far are returned. A null or empty array gives an empty list, never null.
     */
    public List<Team> PrepareTeams(JSONArray jsonArray) {
        List<Team> listTeams = new ArrayList<Team>();
        if (jsonArray != null) {
            try {
                if (jsonArray.length() > 0) {
                    for (int j = 0; j < jsonArray.length(); j++) {
                        Team objTeam = new Team();
                        objTeam.teamid = jsonArray.getJSONObject(j).getString("teamid");
                        objTeam.Name = jsonArray.getJSONObject(j).getString("Name");
                        listTeams.add(objTeam);
                    }
                }
            } catch (Exception ex) {
                ex.printStackTrace();
            }
        }
        return listTeams;
    }

    /*-----------------------------------
    -start PrepareSchedule method
    ---------------------------------*/
    public List<Schedule> PrepareSchedule(String result) {

        // Uses a TypeToken because a List<Schedule> loses its element type at runtime, and Gson
        // needs it to build Schedule objects. Null, empty or malformed input leaves the initial
        // empty list in place.
        List<Schedule> listSchedule = new ArrayList<>();
        if (result != null) {
            try {
                if (!result.equals("")) {
                    Type type = new TypeToken<List<Schedule>>() {
                    }.getType();
                    listSchedule = new Gson().fromJson(result, type);
                }
            } catch (Exception ex) {
                ex.printStackTrace();
            }
        }
        return listSchedule;
    }


    /*start PrepareSchedule method
    ---------------------------------*/
    public List<Schedule> PrepareSchedule(JSONObject jsonObject) {

        // Wraps a single Match object as a one-element list. Venue, Team and the scalar keys are
        // all required. The object is added last, so any missing key throws first and an empty
        // list is returned. Result is optional: without it, Schedule.Result is left unset.
        List<Schedule> listSchedule = new ArrayList<Schedule>();

        if (jsonObject != null) {
            try {
                if (jsonObject.length() > 0) {
                    Schedule objSchedule = new Schedule();
                    objSchedule.group = jsonObject.getString("group");
                    objSchedule.matchid = jsonObject.getString("matchid");
                    objSchedule.mtype = jsonObject.getString("mtype");
                    objSchedule.stage = jsonObject.getString("stage");
                    objSchedule.status = jsonObject.getString("status");
                    objSchedule.MatchNo = jsonObject.getString("MatchNo");
                    objSchedule.Venue = PrepareVenue(jsonObject.getJSONObject("Venue"));
                    objSchedule.StartDate = jsonObject.getString("StartDate");
                    objSchedule.EndDate = jsonObject.getString("EndDate");
                    objSchedule.MatchTimeSpan = jsonObject.getString("MatchTimeSpan");
                    // Team must be an array of per-match entries, which PrepareTeam reads.
                    objSchedule.Team = PrepareTeam(jsonObject.getJSONArray("Team"));
                    if (jsonObject.has("Result")) {
                        objSchedule.Result = PrepareResult(jsonObject.getJSONObject("Result"));
                    }
                    listSchedule.add(objSchedule);
                }

            } catch (Exception ex) {
                ex.printStackTrace();
            }
        }
        return listSchedule;
    }
    //end PrepareSchedule method

    /*-----------------------------------
    -start PrepareTeam method
    ---------------------------------*/
    public List<MatchTeam> PrepareTeam(JSONArray jsonArray) {
        // Reads Team, role and teamid per element. On a missing key, the entries parsed before it
        // are kept and returned.
        List<MatchTeam> lstTeam = new ArrayList<>();
        if (jsonArray != null) {
            try {
                if (jsonArray.length() > 0) {
                    for (int i = 0; i < jsonArray.length(); i++) {
                        MatchTeam objTeam = new MatchTeam();
                        objTeam.Team = jsonArray.getJSONObject(i).getString("Team");
                        objTeam.role = jsonArray.getJSONObject(i).getString("role");
                        objTeam.teamid = jsonArray.getJSONObject(i).getString("teamid");
                        lstTeam.add(objTeam);
                    }
                }
            } catch (Exception ex) {
                ex.printStackTrace();
            }
        }
        return lstTeam;
    }
    //end PrepareTeam method

    /*-----------------------------------
    -start PrepareVenue method
    ---------------------------------*/
    public Venue PrepareVenue(JSONObject jsonObject) {
        // Always returns a Venue object, even for null input. If "content" is missing, venueid may
        // already be set while content stays unset.
        Venue objVenue = new Venue();
        if (jsonObject != null) {
            try {
                if (jsonObject.length() > 0) {
                    objVenue.venueid = jsonObject.getString("venueid");
                    objVenue.content = jsonObject.getString("content");
                }
            } catch (Exception ex) {
                ex.printStackTrace();
            }
        }
        return objVenue;

    }
    //end PrepareVenue method

    /*-----------------------------------
    -start PrepareResult method
    ---------------------------------*/
    public Result PrepareResult(JSONObject jsonObject) {
        // Always returns a Result object. The isdl, isff and isso flags are kept as the raw
        // strings from the JSON and are not parsed. Team is read last, so a failure there leaves
        // the scalar fields already filled.
        Result objResult = new Result();
        if (jsonObject != null) {
            try {
                if (jsonObject.length() > 0) {
                    objResult.by = jsonObject.getString("by");
                    objResult.how = jsonObject.getString("how");
                    objResult.isdl = jsonObject.getString("isdl");
                    objResult.isff = jsonObject.getString("isff");
                    objResult.isso = jsonObject.getString("isso");
                    objResult.Date = jsonObject.getString("Date");
                    objResult.Team = PrepareResultTeam(jsonObject.getJSONArray("Team"));
                }
            } catch (Exception ex) {
                ex.printStackTrace();
            }
        }
        return objResult;
    }
    //end Prepare Result method

    /*-----------------------------------
    -start PrepareResultTeam method
    ---------------------------------*/
    public List<ResultTeam> PrepareResultTeam(JSONArray jsonArray) {
        // Reads id and matchwon as strings for each team; a missing key returns the entries parsed
        // before it.
        List<ResultTeam> lstTeam = new ArrayList<>();
        if (jsonArray != null) {
            try {
                if (jsonArray.length() > 0) {
                    for (int i = 0; i < jsonArray.length(); i++) {
                        ResultTeam objTeam = new ResultTeam();
                        objTeam.id = jsonArray.getJSONObject(i).getString("id");
                        objTeam.matchwon = jsonArray.getJSONObject(i).getString("matchwon");
                        lstTeam.add(objTeam);
                    }
                }
            } catch (Exception ex) {
                ex.printStackTrace();
            }
        }
        return lstTeam;
    }//end PrepareResultTeam method

    /*** date format for UI
     */
    public String DateFormat(String strDate) {
        // Parses with one pattern from string resources and formats with another; both formatters
        // use the default locale and are created fresh on each call. A null or unparseable input
        // is caught and returns "", so that series shows an empty date rather than failing.
        String convertedDate = "";
        try {
            SimpleDateFormat sdf = new SimpleDateFormat(getString(R.string.date_use_format));
            SimpleDateFormat objsdf = new SimpleDateFormat(getString(R.string.date_display_format));
            //for input
            Date selectedDate = null;
            selectedDate = sdf.parse(strDate);
            //output format
            convertedDate = objsdf.format(selectedDate);
        } catch (Exception ex) {
            ex.printStackTrace();
        }
        return convertedDate;
    }

    //check internet connection availability
    public boolean CheckInternetConnection() {
        // With no active network, getActiveNetworkInfo returns null and the result is false. A
        // network that is still connecting counts as available, so a request started then can
        // still fail and reach the error listener.
        boolean isNetworkAvailable = false;
        ConnectivityManager cm =
                (ConnectivityManager) getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo activeNetwork = cm.getActiveNetworkInfo();
        isNetworkAvailable = activeNetwork != null &&
                activeNetwork.isConnectedOrConnecting();
        return isNetworkAvailable;
    }//end internet connection

}
