/*
 * Builds the home screen: it checks connectivity, fetches a live-scores feed, and then shows
 * either a pager of live matches or a pager of upcoming matches, each with a row of page dots.
 * Control runs from onCreate to GetLiveScoreBoard to parseScoreBoardData, which queues
 * GetUpComingMatchData and, when a scorecard is present, passes it to one of the two
 * PrepareOngoingMatches overloads. The upcoming response goes through parseUpcomingMatchData and
 * then PrepareMatches. Each parsed list is stored in the application object Globalclass before its
 * pager adapter is created, and the isLiveScore flag decides whether the upcoming pager is shown.
 * The navigation drawer and GotoContest open other screens only when a network is reported.
 */
package com.lanriza.crictz;

import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.content.res.Resources;
import android.graphics.drawable.ColorDrawable;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Bundle;
import android.support.design.widget.NavigationView;
import android.support.design.widget.Snackbar;
import android.support.v4.content.ContextCompat;
import android.support.v4.view.GravityCompat;
import android.support.v4.view.ViewPager;
import android.support.v4.widget.DrawerLayout;
import android.support.v7.app.ActionBarDrawerToggle;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.util.Log;
import android.util.TypedValue;
import android.view.MenuItem;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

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
import com.lanriza.crictz.adapters.LiveMatchFragmentPagerAdapter;
import com.lanriza.crictz.adapters.UpcomingMatchFragmentPagerAdapter;
import com.lanriza.crictz.classfiles.Match;
import com.lanriza.crictz.classfiles.MatchTeam;
import com.lanriza.crictz.classfiles.Venue;

import java.io.UnsupportedEncodingException;
import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Registers itself as the drawer's item listener in onCreate, so every menu tap reaches
 * onNavigationItemSelected.
 */
public class HomeActivity extends AppCompatActivity
        implements NavigationView.OnNavigationItemSelectedListener {
    /**
     * parseScoreBoardData and PrepareMatches change the visibility of these containers so that
     * only the live section or only the upcoming section shows.
     */
    RelativeLayout layoutUpcomingMatch, layoutLiveScore;
    LinearLayout layoutCountDown;
    /**
     * These stay empty until onCreate reads them from string resources, and they remain empty when
     * onCreate finds no network, in which case no request is made.
     */
    String upcomingMatchUrl = "", ongoingMatchUrl = "";
    /**
     * Shown in onCreate before the first request; each dismissal checks isShowing, so a second
     * dismissal is skipped.
     */
    ProgressDialog progressDialog;
    /**
     * listMatches sets how many dots addBottomDots draws and listTodayMatches sets how many
     * addLiveBottomDots draws; each parse replaces its list entirely.
     */
    List<Match> listMatches,listTodayMatches;
    Globalclass globalclass;

    ViewPager viewPagerUpcomingMatch,viewPagerLiveMatch;
    /**
     * mOnBoardingLayoutDots is looked up only on the no-scorecard branch and mLayoutDots only on
     * the scorecard branch, so each dot builder may run only after its own branch has set its
     * container.
     */
    LinearLayout mOnBoardingLayoutDots, mLayoutDots;
    /**
     * Both dot builders share this list; each rebuild discards the previous list, so it always
     * belongs to whichever builder ran last.
     */
    ArrayList<ImageView> dots;
    /**
     * Boxed flag compared with == false; it is set true once a scorecard is found, so the upcoming
     * response that arrives later stores its list but leaves the upcoming pager hidden.
     */
    Boolean isLiveScore=false;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Everything after super.onCreate is inside one try, so a failure during layout setup is
        // only printed and the screen stays as far as it got.
        try {
            super.onCreate(savedInstanceState);
            setContentView(R.layout.activity_home);
            Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar);
            setSupportActionBar(toolbar);
            getSupportActionBar().setTitle("Home");
            getSupportActionBar().setBackgroundDrawable(new ColorDrawable(getResources().getColor(R.color.scoreBackgound)));
            //Keep screen on
            getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);

            DrawerLayout drawer = (DrawerLayout) findViewById(R.id.drawer_layout);
            ActionBarDrawerToggle toggle = new ActionBarDrawerToggle(
                    this, drawer, toolbar, R.string.navigation_drawer_open, R.string.navigation_drawer_close);
            // Registering the toggle and calling syncState makes the toolbar's drawer icon match
            // the drawer's open or closed state.
            drawer.setDrawerListener(toggle);
            toggle.syncState();

            // The application object is cast to Globalclass; it supplies the shared request queue
            // and receives the match lists this activity parses.
            globalclass = (Globalclass) getApplicationContext();

            NavigationView navigationView = (NavigationView) findViewById(R.id.nav_view);
            navigationView.setNavigationItemSelectedListener(this);
            // A null tint list leaves the menu icons in their own colours instead of applying the
            // theme tint.
            navigationView.setItemIconTintList(null);
            layoutUpcomingMatch = (RelativeLayout) findViewById(R.id.layoutUpcomingMatch);
            layoutLiveScore = (RelativeLayout) findViewById(R.id.layoutLiveScore);
            layoutCountDown = (LinearLayout) findViewById(R.id.layoutCountDown);

            // With no active network nothing is fetched and neither pager is set up; only a long
            // snackbar tells the user.
            if (CheckInternetConnection()) {
                //Getting data from server
                upcomingMatchUrl=getString(R.string.upcomingMatchUrl).replace("@","&");
                ongoingMatchUrl=getString(R.string.ongoingMatchUrl).replace("@","&");

                // The dialog is indeterminate and has no cancel listener; only the response
                // callbacks dismiss it.
                progressDialog = ProgressDialog.show(HomeActivity.this, getString(R.string.app_name), "Getting data. Please wait...", true);
                // Only the live feed is requested here; the upcoming feed is requested from
                // parseScoreBoardData once the live response arrives.
                GetLiveScoreBoard(ongoingMatchUrl);

                // These are assigned after the request is queued, which works because Volley
                // delivers responses on the main thread, so no callback can run before onCreate
                // returns.
                viewPagerUpcomingMatch = (ViewPager) findViewById(R.id.viewpagerUpcoming);
                viewPagerLiveMatch= (ViewPager) findViewById(R.id.viewpagerLiveScore);

            } else {
                Snackbar.make(findViewById(android.R.id.content), getString(R.string.netMessage), Snackbar.LENGTH_LONG)
                        .setAction("Action", null).show();
            }
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    @Override
    public void onPause() {
        super.onPause();
    }

    @Override
    protected void onResume() {
        super.onResume();
    }


    /**
     * Every handled item follows the same pattern: with a network the matching screen starts, and
     * otherwise a snackbar shows and nothing starts. Ids without a case pass through the switch
     * unchanged.
     */
    @SuppressWarnings("StatementWithEmptyBody")
    @Override
    public boolean onNavigationItemSelected(MenuItem item) {
        Intent i = null;
        DrawerLayout drawer = (DrawerLayout) findViewById(R.id.drawer_layout);
        try {
            switch(item.getItemId()) {
                case R.id.nav_upcoming:
                    if (CheckInternetConnection()) {
                         i = new Intent(HomeActivity.this, MainActivity.class);
                        startActivity(i);
                    } else {
                        Snackbar.make(findViewById(android.R.id.content), getString(R.string.netMessage), Snackbar.LENGTH_LONG)
                                .setAction("Action", null).show();
                    }
                    break;
                case R.id.nav_ongoing:
                    if (CheckInternetConnection()) {
                        i = new Intent(HomeActivity.this, OngoingMatchActivity.class);
                        startActivity(i);
                    } else {
                        Snackbar.make(findViewById(android.R.id.content), getString(R.string.netMessage), Snackbar.LENGTH_LONG)
                                .setAction("Action", null).show();
                    }
                    break;
                case R.id.nav_past:
                    if (CheckInternetConnection()) {
                        i = new Intent(HomeActivity.this, PastMatchActivity.class);
                        startActivity(i);
                    } else {
                        Snackbar.make(findViewById(android.R.id.content), getString(R.string.netMessage), Snackbar.LENGTH_LONG)
                                .setAction("Action", null).show();
                    }
                    break;
                case R.id.nav_result:
                    if (CheckInternetConnection()) {
                        i = new Intent(HomeActivity.this, ResultsActivity.class);
                        startActivity(i);
                    } else {
                        Snackbar.make(findViewById(android.R.id.content), getString(R.string.netMessage), Snackbar.LENGTH_LONG)
                                .setAction("Action", null).show();
                    }
                    break;
                case R.id.nav_teamrank:
                    if (CheckInternetConnection()) {
                        i = new Intent(HomeActivity.this, TeamRankingActivity.class);
                        startActivity(i);
                    } else {
                        Snackbar.make(findViewById(android.R.id.content), getString(R.string.netMessage), Snackbar.LENGTH_LONG)
                                .setAction("Action", null).show();
                    }
                    break;
                case R.id.nav_playerrank:
                    if (CheckInternetConnection()) {
                        i = new Intent(HomeActivity.this, PlayerRankingActivity.class);
                        startActivity(i);
                    } else {
                        Snackbar.make(findViewById(android.R.id.content), getString(R.string.netMessage), Snackbar.LENGTH_LONG)
                                .setAction("Action", null).show();
                    }
                    break;
            }
        }catch (Exception ex){
            ex.printStackTrace();
        }
        // The drawer closes whether or not a screen started, and returning true marks the tapped
        // item as selected.
        drawer.closeDrawer(GravityCompat.START);
        return true;
    }


    /**
     * Queues a GET for the upcoming feed. The success callback parses the response through
     * parseUpcomingMatchData and dismisses the progress dialog, while the error callback only
     * prints the error and leaves the dialog as it is.
     */
    public void GetUpComingMatchData(String processUrl)
    {
        JsonObjectRequest jsonRequest = new JsonObjectRequest(Request.Method.GET, processUrl, null,
                new Response.Listener<JSONObject>() {
                    @Override
                    public void onResponse(JSONObject response) {
                        try {
                            Log.d("", response.toString());
                            // Parsing json object response
                            // response will be a json object
                            parseUpcomingMatchData(response.toString());
                            // Hiding the progress dialog after all task complete.
                            if (progressDialog != null && progressDialog.isShowing())
                                progressDialog.dismiss();
                        } catch (Exception ex) {
                            ex.printStackTrace();
                            if (progressDialog != null && progressDialog.isShowing())
                                progressDialog.dismiss();
                        }
                    }
                }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                error.printStackTrace();
            }

        }) {

            @Override
            protected Response<JSONObject> parseNetworkResponse(NetworkResponse response) {
                Response<JSONObject> res;
                try {
                    String jsonString = new String(response.data, HttpHeaderParser.parseCharset(response.headers));
                    res = Response.success(new JSONObject(jsonString), HttpHeaderParser.parseCacheHeaders(response));
                } catch (UnsupportedEncodingException e) {
                    res = Response.error(new ParseError(e));
                } catch (JSONException je) {
                    res = Response.error(new ParseError(je));
                }catch (NegativeArraySizeException ne) {
                    res = Response.error(new ParseError(ne));
                }
                return res;
            }
        };
        // you can also set how many times you want to retry
        jsonRequest.setRetryPolicy(new RetryPolicy() {
            // if SocketTimeoutException occurs
            @Override
            public int getCurrentTimeout() {
                // Each attempt may wait 50000 ms, which is 50 seconds, before it times out.
                return 50000;
            }

            @Override
            public int getCurrentRetryCount() {
                return 50000;
            }

            @Override
            public void retry(VolleyError error) throws VolleyError {
                // Rethrowing ends the request at its first timeout or failure and passes the error
                // to the error listener, so the retry count above never leads to another attempt.
                throw error;
            }
        });
        // With caching turned off, the response is not written to the queue's disk cache.
        jsonRequest.setShouldCache(false);
        // The request goes on the app's one queue. Removing by URL drops any stored response for
        // this GET from that queue's disk cache.
        ((Globalclass) getApplicationContext()).getRequestQueue().add(jsonRequest);
        ((Globalclass) getApplicationContext()).getRequestQueue().getCache().remove(processUrl);
    }

    /**
     * Reads query.results.Match from the upcoming feed. A blank string, an empty top-level object,
     * or a Match value that is neither an array nor an object ends here without changing the
     * screen, and any missing key throws an exception that is only printed.
     */
    public void parseUpcomingMatchData(String result) {
        try {
            if (result != null && !result.equals("")) {
                JSONObject jsonObject = new JSONObject(result);
                if (jsonObject != null && jsonObject.length() > 0) {
                    JSONArray jsonArray=new JSONArray();
                    JSONObject jsonObjectMatch=new JSONObject();

                    // "Match" is an array when there are several matches and a single object when
                    // there is one. A non-empty array wins; otherwise the object is passed on as a
                    // list of one.
                    Object value =  jsonObject.getJSONObject("query").getJSONObject("results").get("Match");
                    if (value instanceof JSONArray)
                    {
                        jsonArray = (JSONArray)value;
                    }
                    else if (value instanceof JSONObject) {
                        jsonObjectMatch = (JSONObject)value;
                    }

                    if(jsonArray!=null&&jsonArray.length()>0) {
                        PrepareMatches(jsonArray.toString());
                    }else if (jsonObjectMatch!=null&&jsonObjectMatch.length()>0){
                        PrepareMatches(new JSONArray().put(jsonObjectMatch).toString());
                    }
                }
            }
        } catch (Exception ex) {
            ex.printStackTrace();
        }

    }

    /**
     * Converts a JSON array of matches into Match objects with Gson and stores them in
     * Globalclass; unless a live scorecard is shown, it also shows the upcoming pager with dot 0
     * highlighted.
     */
    public void PrepareMatches(String result) {
        // Resetting the list first means addBottomDots never counts matches from an earlier
        // response.
        listMatches=new ArrayList<>();
        try {
            if (result != null && !result.equals("")) {
                Type listType = new TypeToken<List<Match>>() {}.getType();
                listMatches = new Gson().fromJson(result, listType);
                if(listMatches!=null&&listMatches.size()>0) {
                    // The stored list is reset before it is replaced, and the adapter created
                    // below receives only the fragment manager and this activity.
                    globalclass.initializeMatchObject();
                    globalclass.setMatchlist(listMatches);

                    if(isLiveScore==false) {
                        layoutUpcomingMatch.setVisibility(View.VISIBLE);
                        viewPagerUpcomingMatch.setVisibility(View.VISIBLE);
                        viewPagerUpcomingMatch.setAdapter(new UpcomingMatchFragmentPagerAdapter(getSupportFragmentManager(), this));
                        viewPagerUpcomingMatch.addOnPageChangeListener(viewPagerPageChangeListener);
                        // Dot 0 is highlighted because a newly set adapter shows its first page.
                        addBottomDots(0);
                    }
                }else {
                    // A response that parses to an empty list hides the upcoming section, while a
                    // blank input string changes nothing.
                    layoutUpcomingMatch.setVisibility(View.GONE);
                }
            }
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    /**
     * Builds one live Match from a single scorecard object: the match id comes from "mid", the
     * series id and name from "series", the number from "mn", the venue from "place", and one
     * MatchTeam from each "teams" entry using "i" and "fn".
     */
    public void PrepareOngoingMatches(JSONObject jsonObject) {
        try {
            listTodayMatches=new ArrayList<>();
            Match objMatch;
            Venue objVenue;
            List<MatchTeam> listTeam=new ArrayList<>();
            if (jsonObject != null && jsonObject.length() > 0) {
                objMatch = new Match();
                objVenue = new Venue();
                objMatch.matchid = jsonObject.getString("mid");
                objMatch.series_id = jsonObject.getJSONObject("series").getString("series_id");
                objMatch.series_name = jsonObject.getJSONObject("series").getString("series_name");
                objMatch.MatchNo = jsonObject.getString("mn");

                objVenue.venueid = jsonObject.getJSONObject("place").getString("vid");
                objVenue.content = jsonObject.getJSONObject("place").getString("stadium");
                objMatch.Venue = objVenue;

                // getJSONArray throws when "teams" is missing or is not an array, so such a
                // scorecard is dropped entirely and nothing is stored.
                if (jsonObject.getJSONArray("teams") != null && jsonObject.getJSONArray("teams").length() > 0) {
                    MatchTeam objTeam;
                    for (int i = 0; i < jsonObject.getJSONArray("teams").length(); i++) {
                        objTeam = new MatchTeam();
                        objTeam.teamid = jsonObject.getJSONArray("teams").getJSONObject(i).getString("i");
                        objTeam.Team = jsonObject.getJSONArray("teams").getJSONObject(i).getString("fn");

                        listTeam.add(objTeam);
                    }
                }
                objMatch.Team = listTeam;
                listTodayMatches.add(objMatch);
                // Here the list always holds the one match just built, so the storing and pager
                // setup below always run once that match exists.
                if(listTodayMatches!=null&&listTodayMatches.size()>0) {
                    globalclass.initializeLiveMatchObject();
                    globalclass.setLiveMatchlist(listTodayMatches);
                    globalclass.setMatchCount(listTodayMatches.size());

                    viewPagerLiveMatch.setVisibility(View.VISIBLE);
                    viewPagerLiveMatch.setAdapter(new LiveMatchFragmentPagerAdapter(getSupportFragmentManager(),this));
                    viewPagerLiveMatch.addOnPageChangeListener(viewPagerChangeListener);
                    // This call needs mLayoutDots, which parseScoreBoardData looks up before
                    // calling either overload.
                    addLiveBottomDots(0);
                }
            }
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    /**
     * Applies the same field mapping as the single-object overload to each scorecard in the array;
     * for example, two scorecards give two pages and two dots.
     */
    public void PrepareOngoingMatches(JSONArray jsonArray) {
        try {
            listTodayMatches=new ArrayList<>();
            JSONObject jsonObject;
            Match objMatch;
            Venue objVenue;
            List<MatchTeam> listTeam;
            if (jsonArray != null && jsonArray.length() > 0) {
                // One try wraps the whole loop, so a bad key in any scorecard stops the method
                // before anything is stored in Globalclass or the pager.
                for (int j = 0; j < jsonArray.length(); j++) {
                    jsonObject = jsonArray.getJSONObject(j);
                    objMatch = new Match();
                    objVenue = new Venue();
                    // A new team list for each match keeps each match's teams separate.
                    listTeam = new ArrayList<>();
                    objMatch.matchid = jsonObject.getString("mid");
                    objMatch.series_id = jsonObject.getJSONObject("series").getString("series_id");
                    objMatch.series_name = jsonObject.getJSONObject("series").getString("series_name");
                    objMatch.MatchNo = jsonObject.getString("mn");

                    objVenue.venueid = jsonObject.getJSONObject("place").getString("vid");
                    objVenue.content = jsonObject.getJSONObject("place").getString("stadium");
                    objMatch.Venue = objVenue;

                    if (jsonObject.getJSONArray("teams") != null && jsonObject.getJSONArray("teams").length() > 0) {
                        MatchTeam objTeam;
                        for (int i = 0; i < jsonObject.getJSONArray("teams").length(); i++) {
                            objTeam = new MatchTeam();
                            objTeam.teamid = jsonObject.getJSONArray("teams").getJSONObject(i).getString("i");
                            objTeam.Team = jsonObject.getJSONArray("teams").getJSONObject(i).getString("fn");

                            listTeam.add(objTeam);
                        }
                    }
                    objMatch.Team = listTeam;
                    listTodayMatches.add(objMatch);
                }
                if(listTodayMatches!=null&&listTodayMatches.size()>0) {
                    globalclass.initializeLiveMatchObject();
                    globalclass.setLiveMatchlist(listTodayMatches);
                    globalclass.setMatchCount(listTodayMatches.size());

                    viewPagerLiveMatch.setVisibility(View.VISIBLE);
                    viewPagerLiveMatch.setAdapter(new LiveMatchFragmentPagerAdapter(getSupportFragmentManager(),this));
                    viewPagerLiveMatch.addOnPageChangeListener(viewPagerChangeListener);
                    addLiveBottomDots(0);
                }
            }
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    /**
     * Queues a GET for the live feed. Both its success path and its error path dismiss the
     * progress dialog, and the success path passes the parsed object to parseScoreBoardData.
     */
    public void GetLiveScoreBoard(String processUrl)
    {
        JsonObjectRequest jsonRequest = new JsonObjectRequest(Request.Method.GET, processUrl, null,
                new Response.Listener<JSONObject>() {
                    @Override
                    public void onResponse(JSONObject response) {
                        try {
                            Log.d("", response.toString());
                            // Parsing json object response
                            // response will be a json object
                            parseScoreBoardData(response);
                            // Hiding the progress dialog after all task complete.
                            if (progressDialog != null && progressDialog.isShowing())
                                progressDialog.dismiss();
                        } catch (Exception e) {
                            if (progressDialog != null && progressDialog.isShowing())
                                progressDialog.dismiss();
                        }
                    }
                }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                // When the live request fails, the dialog is dismissed here; the upcoming feed is
                // then never requested, because only parseScoreBoardData queues it.
                if (progressDialog != null && progressDialog.isShowing())
                    progressDialog.dismiss();
                error.printStackTrace();
            }

        }) {

            @Override
            protected Response<JSONObject> parseNetworkResponse(NetworkResponse response) {
                Response<JSONObject> res;
                try {
                    String jsonString = new String(response.data, HttpHeaderParser.parseCharset(response.headers));
                    res = Response.success(new JSONObject(jsonString), HttpHeaderParser.parseCacheHeaders(response));
                } catch (UnsupportedEncodingException e) {
                    res = Response.error(new ParseError(e));
                } catch (JSONException je) {
                    res = Response.error(new ParseError(je));
                }catch (NegativeArraySizeException ne) {
                    res = Response.error(new ParseError(ne));
                }
                return res;
            }
        };
        // you can also set how many times you want to retry
        jsonRequest.setRetryPolicy(new RetryPolicy() {
            // if SocketTimeoutException occurs
            @Override
            public int getCurrentTimeout() {
                // Allows 50 seconds per attempt, the same as the upcoming request.
                return 50000;
            }

            @Override
            public int getCurrentRetryCount() {
                return 50000;
            }

            @Override
            public void retry(VolleyError error) throws VolleyError {
                // Rethrowing sends the first failure to the error listener without another
                // attempt.
                throw error;
            }
        });
        jsonRequest.setShouldCache(false);
        // The request goes on the app's one queue. Removing by URL drops any stored response for
        // this GET from that queue's disk cache.
        ((Globalclass) getApplicationContext()).getRequestQueue().add(jsonRequest);
        ((Globalclass) getApplicationContext()).getRequestQueue().getCache().remove(processUrl);
    }

    /**
     * Decides which section the home screen shows, based on query.results: a non-empty results
     * object means live matches, with Scorecard read as either an array or a single object, and
     * any other value shows the upcoming section.
     */
    public void parseScoreBoardData(JSONObject result) {
        JSONObject jsonObjectScorecard,jsonObjectScore;
        Object resultsValue,scorecardValue;
        JSONArray jsonArrayScore;
        try {
            if (result != null && !result.equals("")) {
                // The upcoming request is queued for every non-null response, so the upcoming list
                // reaches Globalclass even when live matches are shown; its callback runs only
                // after this method returns, by which time isLiveScore has been set.
                GetUpComingMatchData(upcomingMatchUrl);

                // Because these start empty, a results value that is an array or JSON null leaves
                // jsonObjectScorecard empty and leads to the upcoming branch below.
                jsonArrayScore = new JSONArray();
                jsonObjectScore = new JSONObject();
                jsonObjectScorecard=new JSONObject();
                resultsValue =  result.getJSONObject("query").get("results");
                if (resultsValue instanceof JSONArray)
                {
                    // an array of results is not used
                }
                else if (resultsValue instanceof JSONObject) {
                    jsonObjectScorecard = (JSONObject)resultsValue;
                }

                if (jsonObjectScorecard != null && jsonObjectScorecard.length() > 0) {
                    // Set before the pagers are built, so the pending upcoming response does not
                    // show its pager over the live one.
                    isLiveScore=true;

                    layoutUpcomingMatch.setVisibility(View.GONE);
                    layoutLiveScore.setVisibility(View.VISIBLE);

                    // Looked up before either overload runs, because addLiveBottomDots draws into
                    // this container.
                    mLayoutDots = (LinearLayout) findViewById(R.id.LayoutDots);
                    scorecardValue =  jsonObjectScorecard.get("Scorecard");
                    // A Scorecard that is neither an array nor an object still hides the upcoming
                    // section but builds no live pager.
                    if (scorecardValue instanceof JSONArray)
                    {
                        jsonArrayScore = (JSONArray)scorecardValue;
                        PrepareOngoingMatches(jsonArrayScore);
                    }
                    else if (scorecardValue instanceof JSONObject) {
                        jsonObjectScore = (JSONObject)scorecardValue;
                        PrepareOngoingMatches(jsonObjectScore);
                    }
                } else {
                    layoutUpcomingMatch.setVisibility(View.VISIBLE);
                    layoutLiveScore.setVisibility(View.GONE);
                    isLiveScore=false;

                    // Looked up here because only this branch can lead PrepareMatches to call
                    // addBottomDots.
                    mOnBoardingLayoutDots = (LinearLayout) findViewById(R.id.onLayoutDots);
                    GetUpComingMatchData(upcomingMatchUrl);
                }
            }
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }


    /**
     * Rebuilds one dot per upcoming match in mOnBoardingLayoutDots and highlights the dot at
     * position; position must be less than listMatches.size(), or get throws.
     */
    private void addBottomDots(int position) {
        dots = new ArrayList<>();
        mOnBoardingLayoutDots.removeAllViews();
        for (int i = 0; i < listMatches.size(); i++) {
            ImageView dot = new ImageView(this);
            dot.setImageDrawable(ContextCompat.getDrawable(this, R.drawable.dots));
            dot.setTag(i);
            LinearLayout.LayoutParams params
                    = new LinearLayout.LayoutParams(
                    LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
            {
                Resources res = getResources();

                // The margins are 0 dp on the left and 10 dp on the top, right and bottom,
                // converted to pixels for the screen density; at a density of 2.0, 10 dp becomes
                // 20 px after Math.round.
                float fPixelsLeft = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 0, res.getDisplayMetrics());
                float fPixelsTop = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 10, res.getDisplayMetrics());
                float fPixelsRight = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 10, res.getDisplayMetrics());
                float fPixelsBottom = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 10, res.getDisplayMetrics());

                params.setMargins(Math.round(fPixelsLeft), Math.round(fPixelsTop), Math.round(fPixelsRight), Math.round(fPixelsBottom));
            }

            mOnBoardingLayoutDots.addView(dot, params);

            dots.add(dot);
        }

        // The guard skips highlighting when there are no dots; when dots exist, an out-of-range
        // position throws.
        if (dots.size() > 0)
            dots.get(position).setImageDrawable(ContextCompat.getDrawable(this, R.drawable.dots_selected));

    }

    /**
     * Redraws the upcoming dots whenever a new page becomes selected; scroll callbacks are
     * ignored.
     */
    ViewPager.OnPageChangeListener viewPagerPageChangeListener = new ViewPager.OnPageChangeListener() {

        @Override
        public void onPageSelected(int position) {
            addBottomDots(position);
        }

        @Override
        public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

        }

        @Override
        public void onPageScrollStateChanged(int state) {

        }
    };


    /**
     * Works like addBottomDots, but counts listTodayMatches and draws into mLayoutDots, the
     * container found on the scorecard branch.
     */
    private void addLiveBottomDots(int position) {
        dots = new ArrayList<>();
        mLayoutDots.removeAllViews();
        for (int i = 0; i < listTodayMatches.size(); i++) {
            ImageView dot = new ImageView(this);
            dot.setImageDrawable(ContextCompat.getDrawable(this, R.drawable.dots));
            dot.setTag(i);
            LinearLayout.LayoutParams params
                    = new LinearLayout.LayoutParams(
                    LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
            {
                Resources res = getResources();

                float fPixelsLeft = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 0, res.getDisplayMetrics());
                float fPixelsTop = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 10, res.getDisplayMetrics());
                float fPixelsRight = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 10, res.getDisplayMetrics());
                float fPixelsBottom = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 10, res.getDisplayMetrics());

                params.setMargins(Math.round(fPixelsLeft), Math.round(fPixelsTop), Math.round(fPixelsRight), Math.round(fPixelsBottom));
            }

            mLayoutDots.addView(dot, params);

            dots.add(dot);
        }

        // As with the upcoming dots, an out-of-range position throws once at least one dot exists.
        if (dots.size() > 0)
            dots.get(position).setImageDrawable(ContextCompat.getDrawable(this, R.drawable.dots_selected));

    }

    /**
     * Redraws the live dots to match the selected live page; scroll callbacks are ignored.
     */
    ViewPager.OnPageChangeListener viewPagerChangeListener = new ViewPager.OnPageChangeListener() {

        @Override
        public void onPageSelected(int position) {

            addLiveBottomDots(position);
        }

        @Override
        public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

        }

        @Override
        public void onPageScrollStateChanged(int state) {

        }
    };

    /**
     * Its public signature with a View parameter fits an android:onClick attribute in a layout; it
     * opens the contest screen only when a network is reported.
     */
    public void GotoContest(View view)
    {
        try {
            if (CheckInternetConnection()) {
                Intent i = new Intent(HomeActivity.this, ContestActivity.class);
                startActivity(i);
            } else {
                Snackbar.make(findViewById(android.R.id.content), getString(R.string.netMessage), Snackbar.LENGTH_LONG)
                        .setAction("Action", null).show();
            }
        }catch(Exception ex){
            ex.printStackTrace();
        }
    }

    /**
     * Treats an active network that is still connecting as available, so a request can still fail
     * if the link never comes up; no active network gives false.
     */
    public boolean CheckInternetConnection()
    {
        ConnectivityManager cm =
                (ConnectivityManager)getSystemService(Context.CONNECTIVITY_SERVICE);

        NetworkInfo activeNetworkInfo = cm.getActiveNetworkInfo();
        boolean isConnected = activeNetworkInfo != null && activeNetworkInfo.isConnectedOrConnecting();
        return isConnected;
    }
}
