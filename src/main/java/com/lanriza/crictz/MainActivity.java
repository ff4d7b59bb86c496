/*
 * Fetches a JSON feed of upcoming match series and shows it as a list, with a navigation drawer
 * that opens the other screens. onCreate builds the toolbar and drawer, checks connectivity, shows
 * a progress dialog and calls GetUpComingMatchData; that request's listener hands the body to
 * parseUpcomingMatchData. The parser walks query.results.Series into Series objects, using the
 * Prepare* helpers for teams, schedules, venues and results and DateFormat for start and end
 * dates, then binds the list to the RecyclerView. The progressDialog field is shared by onCreate
 * and the request callbacks, which dismiss it on success, on parse failure and on network error.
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
import android.view.Menu;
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

/**
 * Acts as its own drawer listener: onCreate registers this instance with
 * setNavigationItemSelectedListener, so drawer taps arrive in onNavigationItemSelected.
 */
public class MainActivity extends AppCompatActivity implements NavigationView.OnNavigationItemSelectedListener{

    /**
     * List view for the parsed series; looked up in onCreate and filled only by
     * parseUpcomingMatchData.
     */
    RecyclerView recyclerView;
    /**
     * Recreated on every successful parse rather than updated in place.
     */
    UpcomingMatchListAdapter mAdapter;
    /**
     * Holds the feed URL after '@' has been turned into '&'; stays empty when the device was
     * offline at start.
     */
    String upcomingmatchesurl="";
    /**
     * Set only when a request is started, so it stays null when offline; every dismiss therefore
     * checks for null and for isShowing first.
     */
    ProgressDialog progressDialog;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // The whole setup runs inside one try, so a failure at any step is printed and the
        // remaining steps are skipped.
        try {
            super.onCreate(savedInstanceState);
            setContentView(R.layout.activity_main);
            Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar);
            setSupportActionBar(toolbar);
            getSupportActionBar().setTitle("Upcoming Series");
            getSupportActionBar().setBackgroundDrawable(new ColorDrawable(getResources().getColor(R.color.scoreBackgound)));
            recyclerView = (RecyclerView) findViewById(R.id.rvUpcomingMatchDetails);

            DrawerLayout drawer = (DrawerLayout) findViewById(R.id.drawer_layout);
            ActionBarDrawerToggle toggle = new ActionBarDrawerToggle(
                    this, drawer, toolbar, R.string.navigation_drawer_open, R.string.navigation_drawer_close);
            // Registering the toggle and calling syncState lets the toolbar's drawer icon match
            // the drawer's current open or closed state.
            drawer.setDrawerListener(toggle);
            toggle.syncState();

            NavigationView navigationView = (NavigationView) findViewById(R.id.nav_view);
            navigationView.setNavigationItemSelectedListener(this);
            // A null tint list leaves the menu icons in their own colours instead of a single
            // tint.
            navigationView.setItemIconTintList(null);

            // The request and its progress dialog are started only when a network is connected or
            // connecting; otherwise only a snackbar is shown and the list stays empty.
            if (CheckInternetConnection()) {
                upcomingmatchesurl = getString(R.string.upcomingSeriesUrl);
                // Every '@' in the stored URL is turned into '&'; for example "a=1@b=2" becomes
                // "a=1&b=2".
                upcomingmatchesurl = upcomingmatchesurl.replace("@", "&");

                // The indeterminate dialog must be shown before the request is queued, because the
                // callbacks in GetUpComingMatchData are what close it.
                progressDialog = ProgressDialog.show(this, getString(R.string.app_name), "Getting data. Please wait...", true);
                GetUpComingMatchData(upcomingmatchesurl);
            } else {
                Snackbar.make(findViewById(android.R.id.content), getString(R.string.netMessage), Snackbar.LENGTH_LONG)
                        .setAction("Action", null).show();
            }
        }
        catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.menu_main, menu);
        return true;
    }


    @Override
    public boolean onNavigationItemSelected(MenuItem item) {
        // Fetched before the try so the drawer can still be closed after an exception in the
        // switch.
        DrawerLayout drawer = (DrawerLayout) findViewById(R.id.drawer_layout);
        try {

            // Each item follows the same pattern: check connectivity, then start the matching
            // activity, or show the network snackbar and stay here.
            switch (item.getItemId()) {
                case R.id.nav_home:
                    if (CheckInternetConnection()) {
                        Intent i = new Intent(MainActivity.this, HomeActivity.class);
                        startActivity(i);
                    } else {
                        Snackbar.make(findViewById(android.R.id.content), getString(R.string.netMessage), Snackbar.LENGTH_LONG)
                                .setAction("Action", null).show();
                    }
                    break;
                case R.id.nav_ongoing:
                    if (CheckInternetConnection()) {
                        Intent i = new Intent(MainActivity.this, OngoingMatchActivity.class);
                        startActivity(i);
                    } else {
                        Snackbar.make(findViewById(android.R.id.content), getString(R.string.netMessage), Snackbar.LENGTH_LONG)
                                .setAction("Action", null).show();
                    }
                    break;
                case R.id.nav_past:
                    if (CheckInternetConnection()) {
                        Intent i = new Intent(MainActivity.this, PastMatchActivity.class);
                        startActivity(i);
                    } else {
                        Snackbar.make(findViewById(android.R.id.content), getString(R.string.netMessage), Snackbar.LENGTH_LONG)
                                .setAction("Action", null).show();
                    }
                    break;
                case R.id.nav_result:
                    if (CheckInternetConnection()) {
                        Intent i = new Intent(MainActivity.this, ResultsActivity.class);
                        startActivity(i);
                    } else {
                        Snackbar.make(findViewById(android.R.id.content), getString(R.string.netMessage), Snackbar.LENGTH_LONG)
                                .setAction("Action", null).show();
                    }
                    break;
                case R.id.nav_teamrank:
                    if (CheckInternetConnection()) {
                        Intent i = new Intent(MainActivity.this, TeamRankingActivity.class);
                        startActivity(i);
                    } else {
                        Snackbar.make(findViewById(android.R.id.content), getString(R.string.netMessage), Snackbar.LENGTH_LONG)
                                .setAction("Action", null).show();
                    }
                    break;
                case R.id.nav_playerrank:
                    if (CheckInternetConnection()) {
                        Intent i = new Intent(MainActivity.this, PlayerRankingActivity.class);
                        startActivity(i);
                    } else {
                        Snackbar.make(findViewById(android.R.id.content), getString(R.string.netMessage), Snackbar.LENGTH_LONG)
                                .setAction("Action", null).show();
                    }
                    break;
                default:
                    break;
            }
        }
        catch (Exception ex) {
            ex.printStackTrace();
        }
        // Runs for every item, including unknown ids and failed launches, so the drawer never
        // stays open after a tap.
        drawer.closeDrawer(GravityCompat.START);
        // Returning true marks the tapped item as the selected one in the drawer.
        return true;
    }

    /**
     * Sends a GET request whose body, once parsed as a JSONObject, goes to parseUpcomingMatchData
     * on success; both outcomes close the progress dialog. The request is added to the queue held
     * by the application object, cast to Globalclass.
     */
    public void GetUpComingMatchData(String processUrl) {
        JsonObjectRequest jsonRequest = new JsonObjectRequest
                (Request.Method.GET, processUrl, null, new Response.Listener<JSONObject>() {
                    @Override
                    public void onResponse(JSONObject response) {
                        try {
                            Log.d("", response.toString());
                            parseUpcomingMatchData(response.toString());
                            // Dismissed after parsing, so the dialog stays up while the list is
                            // being built.
                            if (progressDialog != null && progressDialog.isShowing())
                                progressDialog.dismiss();
                        } catch (Exception ex) {
                            ex.printStackTrace();
                            // Also closing the dialog on a parse exception keeps it from blocking
                            // the screen when the body is malformed.
                            if (progressDialog != null && progressDialog.isShowing())
                                progressDialog.dismiss();
                        }
                    }
                }, new Response.ErrorListener() {
                    @Override
                    public void onErrorResponse(VolleyError error) {
                        error.printStackTrace();
                        // A network or parse error only prints the trace and closes the dialog;
                        // the list stays empty with no message to the user.
                        if (progressDialog != null && progressDialog.isShowing())
                            progressDialog.dismiss();
                    }
                }) {

            // Turns the raw bytes into a JSONObject and reports every decode failure as a
            // ParseError, so it reaches onErrorResponse instead of escaping the request.
            @Override
            protected Response<JSONObject> parseNetworkResponse(NetworkResponse response) {

                Response<JSONObject> parsedResponse;

                try {
                    // Decodes with the charset named in the response headers, so a body in any
                    // declared charset becomes the right Java string.
                    String jsonString = new String(response.data,
                            HttpHeaderParser.parseCharset(response.headers));

                    // Cache metadata is still computed from the headers even though caching is
                    // switched off further down.
                    parsedResponse = Response.success(new JSONObject(jsonString),
                            HttpHeaderParser.parseCacheHeaders(response));
                } catch (UnsupportedEncodingException e) {
                    parsedResponse = Response.error(new ParseError(e));
                } catch (JSONException je) {
                    parsedResponse = Response.error(new ParseError(je));
                } catch (NegativeArraySizeException e) {
                    parsedResponse = Response.error(new ParseError(e));
                }

                return parsedResponse;
            }

        };
        // Custom policy: each attempt may take up to 50000 ms, and retry rethrows the error it is
        // given, so the first timeout or failure goes straight to the error listener.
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
        // The response is kept out of Volley's cache, and the cache entry stored under the same
        // URL is also removed, so each launch reads fresh data.
        jsonRequest.setShouldCache(false);
        ((Globalclass) getApplicationContext()).getRequestQueue().add(jsonRequest);
        ((Globalclass) getApplicationContext()).getRequestQueue().getCache().remove(processUrl);
    }

    /**
     * Expects a body shaped as query.results.Series, where Series is an array of objects each
     * holding SeriesId, SeriesName, StartDate, EndDate, Participant.Team and Schedule.Match. Any
     * missing key or wrong type throws a JSONException that the outer catch prints, leaving the
     * list unchanged.
     */
    public void parseUpcomingMatchData(String result) {
        try {
            // A null or empty body is ignored and the list is left as it was.
            if (result != null && !result.equals("")) {
                JSONObject jsonObject = new JSONObject(result);
                if (jsonObject != null && jsonObject.length() > 0) {
                    // Starts as an empty array so that, if results is empty, the length check
                    // below skips parsing instead of reading null.
                    JSONArray jsonSeries = new JSONArray();
                    JSONArray UpcomingSeriesArray = new JSONArray();
                    JSONObject UpcomingSeriesObj = new JSONObject();
                    // getJSONObject throws when query or results is missing, which jumps to the
                    // outer catch.
                    JSONObject jsonResults = jsonObject.getJSONObject("query").getJSONObject("results");
                    if (jsonResults != null && jsonResults.length() > 0) {
                        // getJSONArray throws if Series is a single object rather than an array,
                        // so a one-series feed ends in the catch and nothing is shown.
                        jsonSeries = jsonResults.getJSONArray("Series");
                    }
                    if (jsonSeries != null && jsonSeries.length() > 0) {
                        List<Series> listSeries = new ArrayList<Series>();
                        for (int i = 0; i < jsonSeries.length(); i++) {
                            Series objSeries = new Series();
                            objSeries.SeriesId = jsonSeries.getJSONObject(i).get("SeriesId").toString();
                            objSeries.SeriesName = jsonSeries.getJSONObject(i).get("SeriesName").toString();
                            // Only the part before the first 'T' is formatted, so "dateTtime"
                            // keeps "date"; if DateFormat cannot parse it the field becomes "".
                            objSeries.StartDate = DateFormat(jsonSeries.getJSONObject(i).get("StartDate").toString().split("T")[0]);
                            objSeries.EndDate = DateFormat(jsonSeries.getJSONObject(i).get("EndDate").toString().split("T")[0]);
                            // Participant.Team must be an array here; a single team object throws
                            // and abandons the whole parse.
                            JSONArray jsonTeams = jsonSeries.getJSONObject(i).getJSONObject("Participant").getJSONArray("Team");
                            objSeries.TeamsList = PrepareTeams(jsonTeams);
                            // "Match" is an array for several matches, a single object for one
                            Object value = jsonSeries.getJSONObject(i).getJSONObject("Schedule").get("Match");
                            // Dispatches on the runtime type: an array goes through the Gson
                            // overload after being serialized back to text, an object goes through
                            // the field-by-field overload. Any other type leaves ScheduleList
                            // unset.
                            if (value instanceof JSONArray) {
                                JSONArray jsonSchedule = (JSONArray) value;
                                objSeries.ScheduleList = PrepareSchedule(jsonSchedule.toString());
                            }
                            else if (value instanceof JSONObject) {
                                JSONObject jsonObjectSchedule = (JSONObject) value;
                                objSeries.ScheduleList = PrepareSchedule(jsonObjectSchedule);
                            }

                            listSeries.add(objSeries);
                        }

                        // The adapter and layout manager are replaced only when at least one
                        // series was parsed; an empty Series array leaves the earlier list on
                        // screen.
                        if (listSeries != null && listSeries.size() > 0) {
                            mAdapter = new UpcomingMatchListAdapter(listSeries, MainActivity.this);
                            RecyclerView.LayoutManager mLayoutManager = new LinearLayoutManager(getApplicationContext());
                            recyclerView.setLayoutManager(mLayoutManager);
                            recyclerView.setItemAnimator(new DefaultItemAnimator());
                            recyclerView.setHasFixedSize(true);
                            recyclerView.setItemViewCacheSize(20);
                            recyclerView.setDrawingCacheEnabled(true);
                            recyclerView.setDrawingCacheQuality(View.DRAWING_CACHE_QUALITY_HIGH);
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
     * Copies teamid and Name from each element; if element j lacks a key, the teams before j are
     * kept, the rest are dropped, and the list is still returned.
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

    /**
     * Maps a JSON array text straight onto Schedule objects with Gson, so the names of the
     * Schedule fields must match the JSON keys. Null, an empty string or a Gson failure returns an
     * empty list.
     */
    public List<Schedule> PrepareSchedule(String result) {
        List<Schedule> listSchedule = new ArrayList<Schedule>();
        if (result != null) {
            try {
                if (!result.equals("")) {
                    // The anonymous TypeToken subclass keeps the generic List<Schedule> type,
                    // which a plain class literal would lose.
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


    /**
     * Builds a one-element list from a single Match object by reading each key in turn. The
     * element is added only after every required key has been read, so a missing key yields an
     * empty list rather than a half-filled Schedule.
     */
    public List<Schedule> PrepareSchedule(JSONObject jsonObject) {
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
                    // A missing Venue key throws here and empties the result, while a missing key
                    // inside Venue only leaves that Venue partly filled.
                    objSchedule.Venue = PrepareVenue(jsonObject.getJSONObject("Venue"));
                    objSchedule.StartDate = jsonObject.getString("StartDate");
                    objSchedule.EndDate = jsonObject.getString("EndDate");
                    objSchedule.MatchTimeSpan = jsonObject.getString("MatchTimeSpan");
                    objSchedule.Team = PrepareTeam(jsonObject.getJSONArray("Team"));
                    // Result is optional: schedules without it keep a null Result instead of
                    // failing.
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

    /**
     * Same pattern as PrepareTeams, but reads the per-match keys Team, role and teamid; elements
     * after the first failing one are dropped.
     */
    public List<MatchTeam> PrepareTeam(JSONArray jsonArray) {
        List<MatchTeam> lstTeam = new ArrayList<MatchTeam>();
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

    /**
     * Always returns a Venue object; on an empty object or a missing key its fields keep their
     * defaults or whatever was read before the failure.
     */
    public Venue PrepareVenue(JSONObject jsonObject) {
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

    /**
     * Always returns a Result; a missing key silently stops filling it, so fields read earlier
     * stay set and the rest keep their defaults, with no trace printed.
     */
    public Result PrepareResult(JSONObject jsonObject) {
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
                    // A missing Team array leaves Team at its default, since the exception is
                    // swallowed above.
                    objResult.Team = PrepareResultTeam(jsonObject.getJSONArray("Team"));
                }
            } catch (Exception e) {

            }
        }
        return objResult;
    }

    /**
     * Builds one ResultTeam per element from id and matchwon; a failing element ends the loop and
     * keeps the earlier entries.
     */
    public List<ResultTeam> PrepareResultTeam(JSONArray jsonArray) {
        List<ResultTeam> lstTeam = new ArrayList<ResultTeam>();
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
    }

    /**
     * Reparses a date string with the format held in date_use_format and rewrites it with
     * date_display_format. Returns "" when the input does not match, which is what the series
     * dates show on failure.
     */
    public String DateFormat(String strDate) {
        String convertedDate = "";
        try {
            // Both formatters are built on every call and use the device's default locale.
            SimpleDateFormat sdf = new SimpleDateFormat(getString(R.string.date_use_format));
            SimpleDateFormat objsdf = new SimpleDateFormat(getString(R.string.date_display_format));

            Date selectedDate = sdf.parse(strDate);

            convertedDate = objsdf.format(selectedDate);

        } catch (Exception ex) {
            ex.printStackTrace();
        }
        return convertedDate;
    }

    /**
     * Returns true when there is an active network that is connected or still connecting, so a
     * network that is only connecting also counts as online.
     */
    public boolean CheckInternetConnection() {
        ConnectivityManager cm = (ConnectivityManager) getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo activeNetwork = cm.getActiveNetworkInfo();
        boolean isConnected = activeNetwork != null && activeNetwork.isConnectedOrConnecting();
        if (isConnected)
            return true;
        else
            return false;
    }

}
