/*
 * Shows cricket team rankings as swipeable tabs, one per match type, fetched as JSON over the
 * network. onCreate sets up the toolbar and navigation drawer. Only when a connection is present
 * does it show a progress dialog and queue a Volley GET for the URL in the teamRankingUrl string
 * resource. parseTeamRankingyData turns the response into Ranking objects with GetTeamRankDetails,
 * stores each in the application-wide Globalclass, and then attaches TeamRankFragmentPagerAdapter
 * to the view pager and tab strip. Each success and failure path of the request dismisses the
 * dialog, and each drawer entry that opens another screen checks connectivity first.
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
import android.support.v4.view.ViewPager;
import android.support.v4.widget.DrawerLayout;
import android.support.v7.app.ActionBarDrawerToggle;
import android.support.v7.app.AppCompatActivity;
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
import com.astuetz.PagerSlidingTabStrip;
import com.lanriza.crictz.adapters.TeamRankFragmentPagerAdapter;
import com.lanriza.crictz.classfiles.Ranking;
import com.lanriza.crictz.classfiles.TeamRankingDetails;
import com.lanriza.crictz.classfiles.Teamrank;

import java.io.UnsupportedEncodingException;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class TeamRankingActivity extends AppCompatActivity
        implements NavigationView.OnNavigationItemSelectedListener {
    /**
     * Filled from a string resource in onCreate and passed to GetTeamRankingData; it also serves
     * as the key removed from the request cache.
     */
    String teamRankingUrl="";
    Globalclass globalclass ;
    /**
     * Reassigned for every match type during parsing, so after the loop it holds only the last
     * Ranking.
     */
    private List<Ranking> teamRanklist;
    /**
     * Rebuilt on each parse with one entry per match type; each entry wraps a list holding just
     * that match type's Ranking.
     */
    private List<TeamRankingDetails> teamRankingDetailslist;
    private ProgressDialog progressDialog;
    PagerSlidingTabStrip tabsStrip;
    ViewPager viewPager;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
       try  {
           super.onCreate(savedInstanceState);
            setContentView(R.layout.activity_team_ranking);

           Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar);
           setSupportActionBar(toolbar);

           getSupportActionBar().setTitle("Team Rankings");
           getSupportActionBar().setBackgroundDrawable(new ColorDrawable(getResources().getColor(R.color.scoreBackgound)));
           // The application object is cast to Globalclass; parsed rankings are stored there
           // through addTeamRanking.
           globalclass = (Globalclass) getApplicationContext();
           teamRankingUrl=getString(R.string.teamRankingUrl);

           DrawerLayout drawer = (DrawerLayout) findViewById(R.id.drawer_layout);
           ActionBarDrawerToggle toggle = new ActionBarDrawerToggle(
                   this, drawer, toolbar, R.string.navigation_drawer_open, R.string.navigation_drawer_close);
           drawer.setDrawerListener(toggle);
           // Aligns the toolbar's drawer icon with the drawer's current open or closed state.
           toggle.syncState();

           NavigationView navigationView = (NavigationView) findViewById(R.id.nav_view);
           navigationView.setNavigationItemSelectedListener(this);
           // A null tint list lets the menu icons keep their own colors instead of being tinted.
           navigationView.setItemIconTintList(null);

           // Offline, no request is sent and viewPager and tabsStrip stay unassigned; this is
           // harmless because parseTeamRankingyData, their only user, runs only from the response
           // listener.
           if (CheckInternetConnection())
           {
               progressDialog = ProgressDialog.show(this, getString(R.string.app_name), "Getting data. Please wait...", true);
               GetTeamRankingData(teamRankingUrl);
               // Looked up after the request is queued; the response listener reads these fields
               // when the reply arrives, so they must be set before then.
               viewPager=(ViewPager)findViewById(R.id.viewpager);
               tabsStrip=(PagerSlidingTabStrip)findViewById(R.id.tabs);
           }
           else {
               Snackbar.make(findViewById(android.R.id.content), getString(R.string.netMessage), Snackbar.LENGTH_LONG)
                       .setAction("Action", null).show();
           }
       }
        catch (Exception ex)
        {ex.printStackTrace();}
    }

    @Override
    public boolean onNavigationItemSelected(MenuItem item) {
        DrawerLayout drawer = (DrawerLayout) findViewById(R.id.drawer_layout);
        // Handle navigation view item clicks here.
        try
        {
            Intent i;
            // Every listed entry repeats the same connectivity check before starting its activity.
            // Any other item id starts nothing and only closes the drawer below.
            switch (item.getItemId()) {
                case R.id.nav_home:
                    if (CheckInternetConnection()) {
                        i = new Intent(this, HomeActivity.class);
                        startActivity(i);
                    } else {
                        Snackbar.make(findViewById(android.R.id.content), getString(R.string.netMessage), Snackbar.LENGTH_LONG)
                                .setAction("Action", null).show();
                    }
                    break;
                case R.id.nav_upcoming:
                    if (CheckInternetConnection()) {
                        i = new Intent(this, MainActivity.class);
                        startActivity(i);
                    } else {
                        Snackbar.make(findViewById(android.R.id.content), getString(R.string.netMessage), Snackbar.LENGTH_LONG)
                                .setAction("Action", null).show();
                    }
                    break;
                case R.id.nav_ongoing:
                    if (CheckInternetConnection()) {
                        i = new Intent(this, OngoingMatchActivity.class);
                        startActivity(i);
                    } else {
                        Snackbar.make(findViewById(android.R.id.content), getString(R.string.netMessage), Snackbar.LENGTH_LONG)
                                .setAction("Action", null).show();
                    }
                    break;
                case R.id.nav_past:
                    if (CheckInternetConnection()) {
                        i = new Intent(this, PastMatchActivity.class);
                        startActivity(i);
                    } else {
                        Snackbar.make(findViewById(android.R.id.content), getString(R.string.netMessage), Snackbar.LENGTH_LONG)
                                .setAction("Action", null).show();
                    }
                    break;
                case R.id.nav_result:
                    if (CheckInternetConnection()) {
                        i = new Intent(this, ResultsActivity.class);
                        startActivity(i);
                    } else {
                        Snackbar.make(findViewById(android.R.id.content), getString(R.string.netMessage), Snackbar.LENGTH_LONG)
                                .setAction("Action", null).show();
                    }
                    break;
                case R.id.nav_playerrank:
                    if (CheckInternetConnection()) {
                        i = new Intent(this, PlayerRankingActivity.class);
                        startActivity(i);
                    } else {
                        Snackbar.make(findViewById(android.R.id.content), getString(R.string.netMessage), Snackbar.LENGTH_LONG)
                                .setAction("Action", null).show();
                    }
                    break;
            }

        }
        catch (Exception ex)
        {ex.printStackTrace();}

        // Runs after every branch, including a caught exception. Returning true marks the tapped
        // item as selected.
        drawer.closeDrawer(GravityCompat.START);
        return true;
    }
    /**
     * Builds a JSON GET request with custom parsing and a custom retry policy, then queues it on
     * the shared queue from Globalclass. The result arrives asynchronously in onResponse or
     * onErrorResponse.
     */
    public void GetTeamRankingData(String processUrl)
    {
        JsonObjectRequest jsonRequest = new JsonObjectRequest(Request.Method.GET,
                processUrl,null,
                new Response.Listener<JSONObject>() {

                    @Override
                    public void onResponse(JSONObject response) {
                        try {

                            Log.d("", response.toString());
                            // The object is turned back into text because parseTeamRankingyData
                            // takes a String and builds its own JSONObject.
                            parseTeamRankingyData(response.toString());
                            // Dismissed only after parsing, so the dialog stays up until the pager
                            // is attached. The parser catches its own exceptions, so this line is
                            // normally reached.
                            if (progressDialog != null && progressDialog.isShowing()) {
                                progressDialog.dismiss();
                            }
                        }
                        catch (Exception ex)
                        {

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
        })
        {
            // Decodes the raw bytes itself. Encoding, JSON and negative-size errors all become a
            // ParseError, which Volley hands to the error listener instead of crashing.
            @Override
            protected Response<JSONObject> parseNetworkResponse(NetworkResponse response) {

                Response<JSONObject> response1;
                try {
                    // The charset is taken from the response headers by Volley's HttpHeaderParser.
                    String jsonString = new String(response.data,HttpHeaderParser.parseCharset(response.headers));
                    response1 = Response.success(new JSONObject(jsonString),
                            HttpHeaderParser.parseCacheHeaders(response));
                } catch (UnsupportedEncodingException e) {
                    response1 = Response.error(new ParseError(e));
                } catch (JSONException je) {
                    response1 = Response.error(new ParseError(je));
                }
                catch (NegativeArraySizeException e) {
                    response1 = Response.error(new ParseError(e));
                }
                return response1;
            }
        };
        // Volley timeouts are in milliseconds, so one attempt may wait up to 50 seconds.
        RetryPolicy policy = new RetryPolicy() {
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
                // Rethrowing stops the request at its first failure, so it is not retried despite
                // the large count above, and onErrorResponse runs after a single attempt.
                throw error;
            }
        };
        jsonRequest.setRetryPolicy(policy);
        // With caching off and the URL's cache entry removed after queuing, every visit fetches
        // fresh rankings instead of a stored copy.
        jsonRequest.setShouldCache(false);

        ((Globalclass) getApplicationContext()).getRequestQueue().add(jsonRequest);
        ((Globalclass) getApplicationContext()).getRequestQueue().getCache().remove(processUrl);
    }
    /**
     * Expects an object with a "rankings" array; each element has a "matchtype" and a "teamranks"
     * array. A null result skips all work, and no adapter is set.
     */
    public void parseTeamRankingyData(String result) {
        try
        {
            if (result != null && result != "") {

                // Called once per parse, before any ranking is added to globalclass.
                globalclass.intializeObjects();

                teamRankingDetailslist =new ArrayList<TeamRankingDetails>();

                JSONObject jObject = new JSONObject(result);
                JSONArray rankList = jObject.getJSONArray("rankings");

                for (int i = 0; i < rankList.length(); i++) {
                    Ranking objRanking=new Ranking();
                    TeamRankingDetails objDetails=new TeamRankingDetails();
                    teamRanklist=new ArrayList<Ranking>();

                    // get(...).toString() accepts a string or a number, so 1 becomes "1". A
                    // missing key throws JSONException, caught below. Rankings already added to
                    // globalclass stay there, but the pager gets no adapter.
                    objRanking.matchtype=rankList.getJSONObject(i).get("matchtype").toString();
                    objRanking.teamranks=  GetTeamRankDetails(rankList.getJSONObject(i).getJSONArray("teamranks"));

                    teamRanklist.add(objRanking);

                    globalclass.addTeamRanking(objRanking);
                    objDetails.rankings=teamRanklist;
                    teamRankingDetailslist.add(objDetails);
                }

                // Set only after every match type is stored, so the adapter is created after
                // globalclass holds all rankings.
                viewPager.setAdapter(new TeamRankFragmentPagerAdapter(getSupportFragmentManager(), this));
                tabsStrip.setViewPager(viewPager);
                tabsStrip.setIndicatorColor(getResources().getColor(R.color.teamBackgound));
            }
        }
        catch (Exception ex)
        {ex.printStackTrace();}

    }

    /**
     * Converts a "teamranks" array into Teamrank objects; every field is kept as text. A null or
     * empty array yields an empty list. If an entry fails, the exception is printed and the
     * entries parsed so far are returned: when the third entry lacks "rating", the list holds two
     * teams.
     */
    public List<Teamrank> GetTeamRankDetails(JSONArray teamRank)
    {
        List<Teamrank> objTeamrankList=new ArrayList<Teamrank>();

        if (teamRank != null) {
            try {
                if (teamRank.length()>0) {
                    for (int j = 0; j < teamRank.length(); j++) {
                        Teamrank objTeamrank=new Teamrank();
                        objTeamrank.rank=teamRank.getJSONObject(j).get("rank").toString();
                        objTeamrank.team=teamRank.getJSONObject(j).get("team").toString();
                        objTeamrank.matches=teamRank.getJSONObject(j).get("matches").toString();
                        objTeamrank.points=teamRank.getJSONObject(j).get("points").toString();
                        objTeamrank.rating=teamRank.getJSONObject(j).get("rating").toString();

                        objTeamrankList.add(objTeamrank);
                    }
                }

            }
            catch (Exception ex) {
                ex.printStackTrace();
            }
        }
        return  objTeamrankList;
    }
    /**
     * Returns true while a network is connected or still connecting. getActiveNetworkInfo returns
     * null when there is no default network, which counts as offline.
     */
    public boolean CheckInternetConnection() {
        ConnectivityManager cm = (ConnectivityManager) getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo activeNetwork = cm.getActiveNetworkInfo();
        return activeNetwork != null && activeNetwork.isConnectedOrConnecting();
    }

}
