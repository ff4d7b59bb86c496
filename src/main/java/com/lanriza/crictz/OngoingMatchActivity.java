/*
 * Shows the ongoing cricket series as a list. On creation it checks connectivity, fetches a JSON
 * feed with Volley, and parses it into Series objects whose teams, schedules, venues and results
 * are built by the Prepare helpers. The steps are chained: the listener in GetOngoingMatchData
 * hands the response text to parseOngoingMatchData, which fills an UpcomingMatchListAdapter and
 * attaches it to the RecyclerView. The progress dialog opened in onCreate is shared state that
 * both the success and error paths dismiss. Most failures are caught and printed, which leaves the
 * list empty but the screen open.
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

/**
 * The activity is its own drawer listener, so onNavigationItemSelected receives the taps from the
 * NavigationView registered in onCreate.
 */
public class OngoingMatchActivity extends AppCompatActivity
        implements NavigationView.OnNavigationItemSelectedListener {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // All setup sits in one try block. If a view lookup or cast fails, the stack trace is
        // printed and every step after it, including the data fetch, is skipped.
        try
        {
            super.onCreate(savedInstanceState);
            setContentView(R.layout.activity_ongoing_match);
            Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar);
            setSupportActionBar(toolbar);

            //changes in action bar
            getSupportActionBar().setTitle("Ongoing Series");
            getSupportActionBar().setBackgroundDrawable(new ColorDrawable(getResources().getColor(R.color.scoreBackgound)));

            // recyclerView is kept in a field because parseOngoingMatchData, which runs later from
            // the network callback, attaches the adapter to it.
            recyclerView = (RecyclerView) findViewById(R.id.rvOngoingMatchDetails);
            DrawerLayout drawer = (DrawerLayout) findViewById(R.id.drawer_layout);
            ActionBarDrawerToggle toggle = new ActionBarDrawerToggle(
                    this, drawer, toolbar, R.string.navigation_drawer_open, R.string.navigation_drawer_close);
            // The toggle opens and closes the drawer from the toolbar icon, and syncState makes
            // that icon match the drawer's current open or closed state.
            drawer.setDrawerListener(toggle);
            toggle.syncState();

            NavigationView navigationView = (NavigationView) findViewById(R.id.nav_view);
            navigationView.setNavigationItemSelectedListener(this);
            // A null tint list shows the menu icons in their own colours instead of tinted by the
            // view.
            navigationView.setItemIconTintList(null);

            // Without a connection no request is made and no dialog is shown, so progressDialog
            // stays null; every dismiss below checks for null first.
            if(CheckInternetConnection())
            {
                // Every '@' in the URL resource becomes '&' before use; for example 'a=1@b=2'
                // turns into 'a=1&b=2'.
                ongoingmatchesurl = getString(R.string.ongoingSeriesUrl).replace("@", "&");
                // The dialog is opened before the request is queued, so both the response and the
                // error listener find it to dismiss. The final true makes it an indeterminate
                // spinner.
                progressDialog = ProgressDialog.show(OngoingMatchActivity.this,
                        getString(R.string.app_name), "Getting data. Please wait...", true);
                GetOngoingMatchData(ongoingmatchesurl);
            }
            else
            {
                Snackbar.make(findViewById(android.R.id.content), getString(R.string.netMessage), Snackbar.LENGTH_LONG)
                        .setAction("Action", null).show();
            }
        }
        catch(Exception ex)
        {
            ex.printStackTrace();
        }
    }

    @Override
    public boolean onNavigationItemSelected(MenuItem item) {
        DrawerLayout drawer = (DrawerLayout)findViewById(R.id.drawer_layout);
        try {
            // Each item follows the same pattern: start the matching screen only when online,
            // otherwise show the network message. This activity is not finished, so each choice
            // stacks a new screen on top of it. IDs not listed here do nothing except close the
            // drawer.
            switch (item.getItemId()) {
                case R.id.nav_home:
                    if(CheckInternetConnection()) {
                        Intent i = new Intent(this, HomeActivity.class);
                        startActivity(i);
                    }
                    else
                    {
                        Snackbar.make(findViewById(android.R.id.content), getString(R.string.netMessage), Snackbar.LENGTH_LONG)
                                .setAction("Action", null).show();
                    }
                    break;
                case R.id.nav_upcoming:
                    if(CheckInternetConnection()) {
                        Intent i = new Intent(this, MainActivity.class);
                        startActivity(i);
                    }
                    else
                    {
                        Snackbar.make(findViewById(android.R.id.content), getString(R.string.netMessage), Snackbar.LENGTH_LONG)
                                .setAction("Action", null).show();
                    }
                    break;
                case R.id.nav_past:
                    if(CheckInternetConnection()) {
                        Intent i = new Intent(this, PastMatchActivity.class);
                        startActivity(i);
                    }
                    else
                    {
                        Snackbar.make(findViewById(android.R.id.content), getString(R.string.netMessage), Snackbar.LENGTH_LONG)
                                .setAction("Action", null).show();
                    }
                    break;
                case R.id.nav_result:
                    if(CheckInternetConnection()) {
                        Intent i = new Intent(this, ResultsActivity.class);
                        startActivity(i);
                    }
                    else
                    {
                        Snackbar.make(findViewById(android.R.id.content), getString(R.string.netMessage), Snackbar.LENGTH_LONG)
                                .setAction("Action", null).show();
                    }
                    break;
                case R.id.nav_teamrank:
                    if(CheckInternetConnection()) {
                        Intent i = new Intent(this, TeamRankingActivity.class);
                        startActivity(i);
                    }
                    else
                    {
                        Snackbar.make(findViewById(android.R.id.content), getString(R.string.netMessage), Snackbar.LENGTH_LONG)
                                .setAction("Action", null).show();
                    }
                    break;
                case R.id.nav_playerrank:
                    if(CheckInternetConnection()) {
                        Intent i = new Intent(this, PlayerRankingActivity.class);
                        startActivity(i);
                    }
                    else
                    {
                        Snackbar.make(findViewById(android.R.id.content), getString(R.string.netMessage), Snackbar.LENGTH_LONG)
                                .setAction("Action", null).show();
                    }
                    break;
            }
        }
        catch(Exception ex)
        {
            // An exception from startActivity is printed, and the drawer still closes below.
            ex.printStackTrace();
        }
        // The drawer closes after any selection, even when offline or after an exception.
        // Returning true marks the item as handled.
        drawer.closeDrawer(GravityCompat.START);
        return true;
    }

    /**
     * Builds a GET JsonObjectRequest for processUrl with no request body. Volley runs it off the
     * main thread and delivers both listeners on the main thread, so they can touch the dialog and
     * the views.
     */
    public void GetOngoingMatchData(final String processUrl)
    {
        JsonObjectRequest jsonRequest = new JsonObjectRequest(Request.Method.GET,
                processUrl, null, new Response.Listener<JSONObject>()  {
            @Override
            public void onResponse(JSONObject response) {

                try
                {
                    // The parsed object is turned back into text because parseOngoingMatchData
                    // takes a String and parses it again.
                    Log.d("", response.toString());
                    parseOngoingMatchData(response.toString());
                    // The dialog is dismissed only after parsing, so it stays up while the list is
                    // built.
                    if (progressDialog != null && progressDialog.isShowing())
                    {
                        progressDialog.dismiss();
                    }
                }
                catch (Exception ex)
                {
                    ex.printStackTrace();
                    if (progressDialog != null && progressDialog.isShowing()) {
                        progressDialog.dismiss();
                    }
                }
            }
        }, new Response.ErrorListener() {

            @Override
            public void onErrorResponse(VolleyError error) {
                // Network failures, timeouts and the ParseErrors from parseNetworkResponse all
                // arrive here. The list stays empty and only the dialog is closed.
                error.printStackTrace();
                if (progressDialog != null && progressDialog.isShowing()) {
                    progressDialog.dismiss();
                }
            }
        }) {

            // Replaces Volley's default parsing. It decodes the body with the charset named in the
            // response headers and keeps the server's cache headers on the result.
            @Override
            protected Response<JSONObject> parseNetworkResponse(NetworkResponse response) {
                Response<JSONObject> response1 = null;
                try {
                    // parseCharset falls back to a default charset when the Content-Type header
                    // names none.
                    String jsonString = new String(response.data, HttpHeaderParser.parseCharset(response.headers));

                    response1 = Response.success(new JSONObject(jsonString),
                            HttpHeaderParser.parseCacheHeaders(response));
                } catch (UnsupportedEncodingException e) {
                    // Each caught failure becomes a ParseError, which Volley routes to the error
                    // listener instead of onResponse. Other exception types are not caught here.
                    response1 = Response.error(new ParseError(e));
                } catch (JSONException je) {
                    response1 = Response.error(new ParseError(je));
                } catch (NegativeArraySizeException e) {
                    response1 = Response.error(new ParseError(e));
                }

                return response1;
            }
        };

        jsonRequest.setRetryPolicy(new RetryPolicy() {
            @Override
            public int getCurrentTimeout() {
                // Each attempt may run up to 50000 ms, that is 50 seconds, before it times out.
                return 50000;
            }

            @Override
            public int getCurrentRetryCount() {
                // Volley keeps retrying until retry() throws; this one throws at once, so a
                // timed-out or failed attempt reaches the error listener and is not sent again.
                return 50000;
            }

            @Override
            public void retry(VolleyError error) throws VolleyError {
                throw error;
            }
        });

        jsonRequest.setShouldCache(false);
        // The request goes on the app's one queue. Caching is off, and the stale entry for the
        // same URL is removed from that queue's on-disk cache.
        ((Globalclass) getApplicationContext()).getRequestQueue().add(jsonRequest);
        ((Globalclass) getApplicationContext()).getRequestQueue().getCache().remove(processUrl);
    }

    /**
     * Expects text of the form {query:{results:{Series:...}}}. If query or results is missing,
     * getJSONObject throws and the outer catch leaves the screen without a list.
     */
    public void parseOngoingMatchData(String result)
    {
        try
        {
            if(result != null && !result.equals(""))
            {
                JSONObject jsonObject = new JSONObject(result);
                if (jsonObject != null && jsonObject.length() > 0)
                {
                    // Both Series holders start empty, and only the one matching the shape
                    // received is replaced, so at most one of the two branches below runs.
                    JSONArray jsonSeries = new JSONArray();
                    JSONObject jsonObjectSeries = new JSONObject();
                    JSONArray jsonTeams = new JSONArray();
                    JSONObject jsonSchedule = new JSONObject();
                    List<Series> listSeries = new ArrayList<Series>();

                    JSONObject jsonResults = jsonObject.getJSONObject("query").getJSONObject("results");
                    if (jsonResults != null && jsonResults.length() > 0)
                    {
                        // Series arrives as an array when there are several series and as a bare
                        // object when there is one. Any other value leaves both holders empty, and
                        // nothing is shown.
                        Object value = jsonResults.get("Series");
                        if (value instanceof JSONArray)
                        {
                            jsonSeries = (JSONArray)value;
                        }
                        else if (value instanceof JSONObject)
                        {
                            jsonObjectSeries = (JSONObject) value;
                        }
                    }
                    if (jsonSeries != null && jsonSeries.length() > 0)
                    {
                        for (int i = 0; i < jsonSeries.length(); i++)
                        {
                            Series objSeries = new Series();
                            // get(...).toString() throws when a key is missing, which aborts the
                            // whole parse and not just this series.
                            objSeries.SeriesId = jsonSeries.getJSONObject(i).get("SeriesId").toString();
                            objSeries.SeriesName = jsonSeries.getJSONObject(i).get("SeriesName").toString();
                            // split on 'T' keeps only the text before the first 'T', or the whole
                            // string if there is none. If that text does not match the input
                            // format, DateFormat returns an empty string.
                            objSeries.StartDate = DateFormat(jsonSeries.getJSONObject(i).get("StartDate").toString().split("T")[0]);
                            objSeries.EndDate = DateFormat(jsonSeries.getJSONObject(i).get("EndDate").toString().split("T")[0]);

                            //Participant
                            jsonTeams = jsonSeries.getJSONObject(i).getJSONObject("Participant").getJSONArray("Team");
                            // Team under Participant must be an array. A single object makes
                            // getJSONArray throw, and the outer catch abandons every series.
                            objSeries.TeamsList = PrepareTeams(jsonTeams);

                            //Schedule
                            Object value = jsonSeries.getJSONObject(i).getJSONObject("Schedule").get("Match");
                            // Match has the same array-or-object shape as Series. An array is
                            // serialised back to text and mapped by Gson, and a single object is
                            // built field by field. If Match is neither, ScheduleList is not
                            // assigned here.
                            if (value instanceof JSONArray)
                            {
                                JSONArray jsonSchedule1 = (JSONArray)value;
                                objSeries.ScheduleList = PrepareSchedule(jsonSchedule1.toString());
                            }
                            else if (value instanceof JSONObject)
                            {
                                JSONObject jsonObjectSchedule = (JSONObject)value;
                                objSeries.ScheduleList = PrepareSchedule(jsonObjectSchedule);
                            }

                            listSeries.add(objSeries);
                        }
                    }
                    else if (jsonObjectSeries != null && jsonObjectSeries.length() > 0)
                    {
                        // A lone series object goes through the same steps as one array element
                        // above, so the two paths must change together when fields are added.
                        Series objSeries = new Series();
                        objSeries.SeriesId = jsonObjectSeries.get("SeriesId").toString();
                        objSeries.SeriesName = jsonObjectSeries.get("SeriesName").toString();
                        objSeries.StartDate = DateFormat(jsonObjectSeries.get("StartDate").toString().split("T")[0]);
                        objSeries.EndDate = DateFormat(jsonObjectSeries.get("EndDate").toString().split("T")[0]);

                        //Participant
                        jsonTeams = jsonObjectSeries.getJSONObject("Participant").getJSONArray("Team");
                        objSeries.TeamsList = PrepareTeams(jsonTeams);

                        //Schedule
                        Object value = jsonObjectSeries.getJSONObject("Schedule").get("Match");
                        if (value instanceof JSONArray)
                        {
                            JSONArray jsonSchedule1 = (JSONArray)value;
                            objSeries.ScheduleList = PrepareSchedule(jsonSchedule1.toString());
                        }
                        else if (value instanceof JSONObject)
                        {
                            JSONObject jsonObjectSchedule = (JSONObject)value;
                            objSeries.ScheduleList = PrepareSchedule(jsonObjectSchedule);
                        }
                        listSeries.add(objSeries);
                    }

                    // The adapter is created only when at least one series was built. An empty
                    // result leaves the RecyclerView without an adapter.
                    if(listSeries != null && listSeries.size() > 0)
                    {
                        // A new adapter and layout manager are made on each successful parse, and
                        // they replace any earlier ones.
                        mAdapter = new UpcomingMatchListAdapter(listSeries, OngoingMatchActivity.this);
                        RecyclerView.LayoutManager mLayoutManager = new LinearLayoutManager(getApplicationContext());
                        recyclerView.setLayoutManager(mLayoutManager);
                        recyclerView.setItemAnimator(new DefaultItemAnimator());
                        recyclerView.setHasFixedSize(true);
                        // Up to 20 item views that have scrolled off screen are kept for reuse
                        // without rebinding.
                        recyclerView.setItemViewCacheSize(20);
                        recyclerView.setDrawingCacheEnabled(true);
                        recyclerView.setDrawingCacheQuality(View.DRAWING_CACHE_QUALITY_HIGH);
                        recyclerView.setAdapter(mAdapter);
                        // Nested scrolling is off, so the list does not pass its scrolling on to a
                        // scrolling parent.
                        recyclerView.setNestedScrollingEnabled(false);
                        mAdapter.setHasStableIds(true);
                        mAdapter.notifyDataSetChanged();
                    }
                }
            }
        }
        catch(Exception ex)
        {
            ex.printStackTrace();
        }
    }

    /**
     * Returns an empty list for null or empty input. If an entry lacks teamid or Name, the loop
     * stops there and the teams read so far are returned.
     */
    public List<Team> PrepareTeams(JSONArray jsonArray)
    {
        List<Team> listTeams = new ArrayList<Team>();
        if (jsonArray != null && jsonArray.length() > 0)
        {
            try
            {
                for (int j = 0; j < jsonArray.length(); j++)
                {
                    Team objTeam = new Team();
                    objTeam.teamid = jsonArray.getJSONObject(j).getString("teamid");
                    objTeam.Name = jsonArray.getJSONObject(j).getString("Name");
                    listTeams.add(objTeam);
                }
            }
            catch(Exception ex)
            {
                ex.printStackTrace();
            }
        }

        return listTeams;
    }

    /**
     * Maps JSON array text to Schedule objects by matching keys to the field names Schedule
     * declares, and nested values are mapped the same way by their declared types. Malformed text
     * leaves the empty list created first as the result.
     */
    public List<Schedule> PrepareSchedule(String result)
    {
        List<Schedule> listSchedule = new ArrayList<Schedule>();
        if (result != null && !result.equals(""))
        {
            try
            {
                Gson gson = new Gson();
                // The anonymous TypeToken subclass keeps the generic element type, which
                // List.class alone would lose, so Gson builds Schedule items instead of plain
                // maps.
                Type type = new TypeToken<List<Schedule>>(){}.getType();
                listSchedule = gson.fromJson(result, type);
            }
            catch(Exception ex)
            {
                ex.printStackTrace();
            }
        }

        return listSchedule;
    }

    /**
     * Builds the single-match case by hand. Every key read with getString, getJSONObject or
     * getJSONArray is required, and Result alone is optional.
     */
    public List<Schedule> PrepareSchedule(JSONObject jsonObject)
    {
        List<Schedule> listSchedule = new ArrayList<Schedule>();
        if (jsonObject != null && jsonObject.length() > 0)
        {
            try
            {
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
                // Team inside a match is read with getJSONArray, so a single object throws here
                // and the match is dropped.
                objSchedule.Team = PrepareTeam(jsonObject.getJSONArray("Team"));
                if (jsonObject.has("Result"))
                {
                    objSchedule.Result = PrepareResult(jsonObject.getJSONObject("Result"));
                }
                // The schedule is added only after every read succeeds, so a failure returns an
                // empty list rather than a half-filled entry.
                listSchedule.add(objSchedule);
            }
            catch(Exception ex)
            {
                ex.printStackTrace();
            }
        }
        return listSchedule;
    }

    /**
     * Reads Team, role and teamid for each side of a match. A failing entry ends the loop, and the
     * entries before it are kept.
     */
    public List<MatchTeam> PrepareTeam(JSONArray jsonArray)
    {
        List<MatchTeam> lstTeam = new ArrayList<MatchTeam>();
        if (jsonArray != null && jsonArray.length() > 0)
        {
            try {
                for (int i = 0; i < jsonArray.length(); i++) {
                    MatchTeam objTeam = new MatchTeam();
                    objTeam.Team = jsonArray.getJSONObject(i).getString("Team");
                    objTeam.role = jsonArray.getJSONObject(i).getString("role");
                    objTeam.teamid = jsonArray.getJSONObject(i).getString("teamid");
                    lstTeam.add(objTeam);
                }
            }
            catch(Exception ex)
            {
                ex.printStackTrace();
            }
        }
        return lstTeam;
    }

    /**
     * Always returns a Venue, never null. Empty input gives default fields, and a missing content
     * key leaves venueid set and content at its default.
     */
    public Venue PrepareVenue(JSONObject jsonObject)
    {
        Venue objVenue = new Venue();
        if (jsonObject != null && jsonObject.length() > 0)
        {
            try
            {
                objVenue.venueid = jsonObject.getString("venueid");
                objVenue.content = jsonObject.getString("content");
            }
            catch(Exception ex)
            {
                ex.printStackTrace();
            }
        }
        return objVenue;
    }

    /**
     * Like PrepareVenue, always returns an object. Here a failure is not logged, and the fields
     * after the failing key keep their defaults.
     */
    public Result PrepareResult(JSONObject jsonObject)
    {
        Result objResult = new Result();
        if (jsonObject != null && jsonObject.length() > 0)
        {
            try
            {
                objResult.by = jsonObject.getString("by");
                objResult.how = jsonObject.getString("how");
                objResult.isdl = jsonObject.getString("isdl");
                objResult.isff = jsonObject.getString("isff");
                objResult.isso = jsonObject.getString("isso");
                objResult.Date = jsonObject.getString("Date");
                objResult.Team = PrepareResultTeam(jsonObject.getJSONArray("Team"));
            }
            catch(Exception ex)
            {

            }
        }
        return objResult;
    }

    /**
     * Reads id and matchwon for each entry. It stops at the first bad entry and keeps the entries
     * read before it.
     */
    public List<ResultTeam> PrepareResultTeam(JSONArray jsonArray)
    {
        List<ResultTeam> lstTeam = new ArrayList<ResultTeam>();
        if (jsonArray != null && jsonArray.length() > 0)
        {
            try {
                for (int i = 0; i < jsonArray.length(); i++) {
                    ResultTeam objTeam = new ResultTeam();
                    objTeam.id = jsonArray.getJSONObject(i).getString("id");
                    objTeam.matchwon = jsonArray.getJSONObject(i).getString("matchwon");
                    lstTeam.add(objTeam);
                }
            }
            catch(Exception ex)
            {
                ex.printStackTrace();
            }
        }
        return lstTeam;
    }

    /**
     * Converts between the two patterns held in resources: it parses with date_use_format and
     * formats with date_display_format, both in the device's default locale. Null or unparseable
     * input gives an empty string, which the caller stores as the date.
     */
    public String DateFormat(String strDate)
    {
        String convertedDate = "";
        try
        {
            // New formatters are made on every call, so no SimpleDateFormat, which is not
            // thread-safe, is shared between calls.
            SimpleDateFormat sdf = new SimpleDateFormat(getString(R.string.date_use_format));
            SimpleDateFormat objsdf = new SimpleDateFormat(getString(R.string.date_display_format));
            Date selectedDate = sdf.parse(strDate);
            convertedDate = objsdf.format(selectedDate);
        }
        catch(Exception ex)
        {
            ex.printStackTrace();
        }

        return convertedDate;

    }

    /**
     * Returns true when an active network exists and is connected or still connecting. No active
     * network gives null and therefore false. A connection still being set up counts as online, so
     * a request made afterwards can still fail.
     */
    public boolean CheckInternetConnection()
    {
        ConnectivityManager cm =
                (ConnectivityManager)getSystemService(Context.CONNECTIVITY_SERVICE);

        NetworkInfo activeNetwork = cm.getActiveNetworkInfo();
        boolean isConnected = activeNetwork != null &&
                activeNetwork.isConnectedOrConnecting();
        return isConnected;
    }

    /**
     * Replaced in parseOngoingMatchData on each parse that yields at least one series.
     */
    UpcomingMatchListAdapter mAdapter;
    RecyclerView recyclerView;
    /**
     * Stays null when onCreate finds no connection, which is why every dismiss checks for null and
     * isShowing.
     */
    ProgressDialog progressDialog;
    /**
     * Holds the URL after '@' is replaced, and is set only when onCreate finds a connection.
     */
    String ongoingmatchesurl = "";
}
