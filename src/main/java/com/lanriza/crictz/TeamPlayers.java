/*
 * Shows either the two squads or a scorecard for one cricket match, loaded as JSON over HTTP with
 * Volley. onCreate checks connectivity, reads the match id and the Result extra from the launching
 * intent, builds the request URL and picks a mode: "no" fetches squads through GetTeamPlayersData,
 * any other value fetches the scorecard through GetLiveScoreBoard. Each response is parsed into
 * model lists, which are kept in fields and also passed to the shared Globalclass application
 * object before tabs and a ViewPager with a fragment adapter are attached. On the scorecard path
 * the order matters: innings totals first, then team naming and the player roster in parseTeams,
 * then batting, fall of wickets and bowling, which look player names up in that roster. Nearly
 * every parse step catches and prints its exceptions, so a malformed section stops that step while
 * lists set before it stay as they were.
 */
package com.lanriza.crictz;

import android.app.ProgressDialog;
import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Bundle;
import android.support.design.widget.Snackbar;
import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.support.v7.app.ActionBar;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.util.Log;
import android.view.MenuItem;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.android.volley.NetworkResponse;
import com.android.volley.ParseError;
import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.RetryPolicy;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.HttpHeaderParser;
import com.android.volley.toolbox.JsonObjectRequest;
import com.astuetz.PagerSlidingTabStrip;
import com.lanriza.crictz.adapters.LiveScoreFragmentPagerAdapter;
import com.lanriza.crictz.adapters.TeamPlayerFragmentPagerAdapter;
import com.lanriza.crictz.classfiles.FOW;
import com.lanriza.crictz.classfiles.Squad;
import com.lanriza.crictz.classfiles.TeamBowl;
import com.lanriza.crictz.classfiles.TeamNames;
import com.lanriza.crictz.classfiles.TeamScore;
import com.lanriza.crictz.classfiles.TeamSquad;
import com.lanriza.crictz.classfiles.ScorecardPlayer;
import com.lanriza.crictz.classfiles.TotalScore;

import java.io.UnsupportedEncodingException;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Fields hold the state shared across the parse steps. Volley delivers its listeners on the main
 * thread, so the parse methods run there one after another and read each other's fields without
 * locking.
 */
public class TeamPlayers extends AppCompatActivity {
    /**
     * The "" defaults let onCreate build a URL and compare strings even when intent extras are
     * missing. firstTeamName and secondTeamName become the two squad tab labels.
     */
    String playersUrl = "", firstTeamName = "", secondTeamName = "",matchId="";
    private TabLayout tabLayout;
    ProgressDialog progressDialog;
    /**
     * Teams array from the scorecard response. It is replaced only when "teams" is a JSON array,
     * so any other value leaves the earlier array, or null, for parseTeams.
     */
    JSONArray jsonArrayTeams;
    /**
     * Toss block, set only when "toss" is a JSON object. parseTeams reads its "win" and "bat"
     * strings from it.
     */
    JSONObject jsonObjectToss;
    Globalclass globalclass;
    /**
     * Squads of the first and second team entries in the squad response. The same lists are also
     * handed to Globalclass.
     */
    List<Squad> team1Squad, team2Squad;
    /**
     * Every player of every team in scorecard mode, filled by parseTeams. GetPlayerName searches
     * it to turn ids into names, so it must be filled before the batting and bowling rows are
     * built.
     */
    List<ScorecardPlayer> teamSquadList;
    /**
     * Batting rows per innings: past_ings index 0 goes to list 1 and any later index to list 2.
     */
    List<TeamScore> teamScore1List,teamScore2List;
    /**
     * Fall-of-wicket entries per innings, split by index the same way as the batting lists.
     */
    List<FOW> fallofWickets1,fallofWickets2;
    private ViewPager viewPager;
    ViewPager viewPager1;
    PagerSlidingTabStrip tabsStrip;
    /**
     * Bowling figures per innings: index 0 goes to list 1 and later indexes to list 2.
     */
    List<TeamBowl> team1BowlList,team2BowlList;
    String result ="";
    /**
     * Team id and name pairs, sorted into the first and second side by parseTeams.
     */
    List<TeamNames> team1Name,team2Name;
    /**
     * Last scorecard response. It is kept so that parseResult can work from it after
     * parseScoreBoardData throws.
     */
    JSONObject jsonObjectResult = new JSONObject();
    ActionBar actionBar;
    /**
     * Display names of the side placed first and second by parseTeams. GetFOW passes them on to
     * Globalclass.
     */
    String teamName1 = "",teamName2 = "";
    /**
     * Status text from the "ms" key. When the key is absent, it keeps its previous value, "" on a
     * first load.
     */
    String matchStatus = "";
    /**
     * Innings totals: list 1 holds innings 0 and list 2 any later innings. team2TotalScore stays
     * null when only a single innings object was parsed, and parseTeams uses that null to fall
     * back to the toss when it orders the teams.
     */
    List<TotalScore> team1TotalScore,team2TotalScore;
    /**
     * Sets up the toolbar, then either shows an offline snackbar or starts one of two network
     * loads. The progress dialog shown before the load is dismissed by the Volley listeners
     * whether the request succeeds, fails, or its success handler throws.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_team_players);
        Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        actionBar = getSupportActionBar();
        // This cast only succeeds when the app's Application class is Globalclass, and it throws
        // ClassCastException otherwise. Later, the parse steps hand their lists to this object and
        // both requests use its queue.
        globalclass = (Globalclass) getApplicationContext();
        actionBar.setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setBackgroundDrawable(new ColorDrawable(getResources().getColor(R.color.scoreBackgound)));
        LinearLayout layoutScore = (LinearLayout)findViewById(R.id.layoutScore);
        LinearLayout layoutPlayers = (LinearLayout)findViewById(R.id.layoutPlayers);
        // Without a connection nothing is requested and no dialog is shown, so both layouts keep
        // the visibility given in the XML.
        if(CheckInternetConnection())
        {
            // Missing extras leave matchId and result as "". An intent without a Result extra
            // therefore takes the scorecard branch below.
            if(getIntent().getStringExtra("MatchId") != null)
            {
                matchId = getIntent().getStringExtra("MatchId");
            }
            if(getIntent().getStringExtra("Result") != null)
            {
                result = getIntent().getStringExtra("Result");
            }
            // The URL is the match id placed between two string resources. Every '@' in it is
            // replaced by '&' when the request is made.
            playersUrl = getString(R.string.squadUrl1) + matchId + getString(R.string.squadUrl2);
            progressDialog = ProgressDialog.show(TeamPlayers.this, getString(R.string.app_name), "Getting data. Please wait...", true);
            // The comparison ignores case, so "No" or "NO" also selects the squad view. Any other
            // value, including "", selects the scorecard.
            if(result.toLowerCase().equals("no"))
            {
                getSupportActionBar().setTitle("Teams Squad");
                layoutScore.setVisibility(View.GONE);
                layoutPlayers.setVisibility(View.VISIBLE);
                GetTeamPlayersData(playersUrl.replace("@", "&"));
            }
            else
            {
                // Only the title depends on the Head extra. Both titles load the same scorecard
                // request.
                if(getIntent().getStringExtra("Head") != null)
                {
                    getSupportActionBar().setTitle("Live Score");
                }
                else
                {
                    getSupportActionBar().setTitle("Match Result");
                }
                layoutScore.setVisibility(View.VISIBLE);
                layoutPlayers.setVisibility(View.GONE);
                // The request is only queued here. Its listener runs later on the main thread,
                // after onCreate has returned, so viewPager1 and tabsStrip, looked up just below,
                // are set by the time parseScoreBoardData uses them.
                GetLiveScoreBoard(playersUrl.replace("@", "&"));
                viewPager1 = (ViewPager) findViewById(R.id.viewpager1);
                tabsStrip = (PagerSlidingTabStrip) findViewById(R.id.tabs);
            }
        }
        else
        {
            Snackbar.make(findViewById(android.R.id.content), getString(R.string.netMessage), Snackbar.LENGTH_LONG)
                    .setAction("Action", null).show();
        }
    }
    /**
     * Returns true for every item, so any menu id is reported as handled. Only the home arrow does
     * anything, and it goes back.
     */
    @Override
    public boolean onOptionsItemSelected(MenuItem item) {

        switch (item.getItemId()) {
            case android.R.id.home:
                onBackPressed();
                break;
        }
        return true;
    }
    /**
     * Adds nothing to the default back handling. The toolbar's up arrow is routed through here.
     */
    @Override
    public void onBackPressed() {
        super.onBackPressed();
    }
    /**
     * Builds a listener that moves the given pager to the tapped tab. Paired with the
     * TabLayoutOnPageChangeListener added in PrepareTeamSquads, it keeps tabs and pages in step in
     * both directions. Unselect and reselect do nothing.
     */
    private TabLayout.OnTabSelectedListener onTabSelectedListener(final ViewPager pager)
    {
        return new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab)
            {
                pager.setCurrentItem(tab.getPosition());
            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab)
            {
            }

            @Override
            public void onTabReselected(TabLayout.Tab tab)
            {
            }
        };
    }
    /**
     * Fetches the squad JSON and passes it to parseTeamPlayerData. Every outcome dismisses the
     * progress dialog, including an exception thrown inside the success listener, which is
     * printed.
     */
    public void GetTeamPlayersData(String processUrl)
    {
        JsonObjectRequest jsonRequest = new JsonObjectRequest(Request.Method.GET, processUrl, null,
                new Response.Listener<JSONObject>() {
                    @Override
                    public void onResponse(JSONObject response) {
                        try
                        {
                            Log.d("", response.toString());
                            parseTeamPlayerData(response);
                            if(progressDialog != null && progressDialog.isShowing()) {
                                progressDialog.dismiss();
                            }
                        } catch (Exception ex)
                        {
                            ex.printStackTrace();
                            if(progressDialog != null && progressDialog.isShowing()) {
                                progressDialog.dismiss();
                            }
                        }
                    }
                },
                new Response.ErrorListener()
                {
                    @Override
                    public void onErrorResponse(VolleyError error)
                    {
                        error.printStackTrace();
                        if(progressDialog != null && progressDialog.isShowing()) {
                            progressDialog.dismiss();
                        }
                    }
                }
        ) {
            // Builds the JSON object from the raw bytes, decoded with the charset taken from the
            // response headers. A bad encoding, invalid JSON or the caught array-size error
            // becomes a ParseError, which Volley sends to the error listener instead of the
            // success one.
            @Override
            protected Response<JSONObject> parseNetworkResponse(NetworkResponse response) {
                Response<JSONObject> resp = null;
                try {
                    String jsonString = new String(response.data,
                            HttpHeaderParser.parseCharset(response.headers));
                    resp = Response.success(new JSONObject(jsonString),
                            HttpHeaderParser.parseCacheHeaders(response));
                } catch (UnsupportedEncodingException e) {
                    resp = Response.error(new ParseError(e));
                } catch (JSONException je) {
                    resp = Response.error(new ParseError(je));
                } catch (NegativeArraySizeException nase) {
                    resp = Response.error(new ParseError(nase));
                }
                return resp;
            }
        };
        // The request gets a 50000 ms timeout. retry rethrows the error it receives, which Volley
        // treats as giving up, so a failed or timed-out request goes straight to the error
        // listener and the returned retry count does not add attempts.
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


        // Caching is off for this request, and any entry already cached under this URL is removed.
        // Each opening of the screen therefore fetches fresh data.
        jsonRequest.setShouldCache(false);
        ((Globalclass) getApplicationContext()).getRequestQueue().add(jsonRequest);
        ((Globalclass) getApplicationContext()).getRequestQueue().getCache().remove(processUrl);

    }
    /**
     * Walks query.results.Scorecard.teams and passes a non-empty array to PrepareTeamSquads. A
     * missing key throws, the exception is printed, and the squad view stays empty.
     */
    public void parseTeamPlayerData(JSONObject result)
    {
        try
        {
            if(result != null && !result.equals(""))
            {
                JSONArray jsonArrayTeams = result.getJSONObject("query").getJSONObject("results").
                        getJSONObject("Scorecard").getJSONArray("teams");
                if(jsonArrayTeams != null && jsonArrayTeams.length()>0)
                {
                    PrepareTeamSquads(jsonArrayTeams);
                }
            }
        }catch (Exception ex)
        {
            ex.printStackTrace();
        }
    }
    /**
     * Turns each team entry into a TeamSquad, then assigns index 0 to team 1 and every later index
     * to team 2, so with three entries the third overwrites the second. After that it adds exactly
     * two tabs and connects the squad pager to them.
     */
    public void PrepareTeamSquads(JSONArray jsonArray)
    {
        try
        {
            if(jsonArray != null && jsonArray.length() > 0)
            {
                List<TeamSquad> listTeamSquad = new ArrayList<TeamSquad>();
                for(int i = 0; i < jsonArray.length(); i++)
                {
                    TeamSquad objTeamSquad = new TeamSquad();
                    objTeamSquad.i = jsonArray.getJSONObject(i).getString("i");
                    objTeamSquad.fn = jsonArray.getJSONObject(i).getString("fn");
                    // When "squad" is null, the TeamSquad keeps the squad value it was constructed
                    // with, and that value is what gets stored and published for that team.
                    if(!jsonArray.getJSONObject(i).isNull("squad")) {
                        objTeamSquad.squad = PrepareSquad(jsonArray.getJSONObject(i).getJSONArray("squad"));
                    }
                    listTeamSquad.add(objTeamSquad);
                }
                if(listTeamSquad != null && listTeamSquad.size() > 0)
                {
                    for(int i = 0; i < listTeamSquad.size(); i++)
                    {
                        if(i==0)
                        {
                            // Both spellings of Women are removed from the label. For example,
                            // "India Women" becomes "India " with its trailing space kept.
                            firstTeamName = listTeamSquad.get(i).fn.replace("Women","").replace("women","");
                            team1Squad = listTeamSquad.get(i).squad;
                            globalclass.setTeam1SquaList(team1Squad);
                        }
                        else
                        {
                            secondTeamName = listTeamSquad.get(i).fn.replace("Women","").replace("women","");
                            team2Squad = listTeamSquad.get(i).squad;
                            globalclass.setTeam2SquaList(team2Squad);
                        }
                    }
                    // Tabs are added only on this path. Every later squad load would add two more
                    // tabs to the same TabLayout.
                    tabLayout = (TabLayout) findViewById(R.id.tabLayout);
                    tabLayout.addTab(tabLayout.newTab().setText(firstTeamName));
                    tabLayout.addTab(tabLayout.newTab().setText(secondTeamName));
                    tabLayout.setTabGravity(TabLayout.GRAVITY_FILL);

                    viewPager = (ViewPager) findViewById(R.id.viewpager);
                    // The page count comes from the tab count, which is 2 when the TabLayout
                    // starts without tabs.
                    final TeamPlayerFragmentPagerAdapter adapter = new TeamPlayerFragmentPagerAdapter(getSupportFragmentManager(), tabLayout.getTabCount());
                    viewPager.setAdapter(adapter);
                    // Swiping moves the tab indicator, and the listener set next makes taps move
                    // the pager.
                    viewPager.addOnPageChangeListener(new TabLayout.TabLayoutOnPageChangeListener(tabLayout));
                    tabLayout.setOnTabSelectedListener(onTabSelectedListener(viewPager));
                }
            }
        }catch (Exception ex)
        {
            ex.printStackTrace();
        }
    }
    /**
     * Builds one Squad per player. captain, keeper and vicecaptain default to "" when absent, but
     * photo, age, i, medium, full and the nested hand.long and bwlstyle.long are required. A
     * missing required key throws and ends the loop, and the players read so far are still
     * returned.
     */
    public List<Squad> PrepareSquad(JSONArray jsonArray)
    {
        List<Squad> listSquad = new ArrayList<Squad>();
        try
        {
            if(jsonArray != null && jsonArray.length() > 0)
            {
                for(int i = 0; i < jsonArray.length(); i++)
                {
                    Squad objSquad = new Squad();
                    objSquad.photo = jsonArray.getJSONObject(i).getString("photo");
                    objSquad.age = jsonArray.getJSONObject(i).getString("age");
                    objSquad.i = jsonArray.getJSONObject(i).getString("i");
                    objSquad.medium = jsonArray.getJSONObject(i).getString("medium");
                    objSquad.full = jsonArray.getJSONObject(i).getString("full");
                    if(jsonArray.getJSONObject(i).has("captain")) {
                        objSquad.captain = jsonArray.getJSONObject(i).getString("captain");
                    }
                    else
                    {
                        objSquad.captain = "";
                    }
                    if(jsonArray.getJSONObject(i).has("keeper")) {
                        objSquad.keeper = jsonArray.getJSONObject(i).getString("keeper");
                    }
                    else
                    {
                        objSquad.keeper = "";
                    }
                    if(jsonArray.getJSONObject(i).has("vicecaptain")) {
                        objSquad.vicecaptain = jsonArray.getJSONObject(i).getString("vicecaptain");
                    }
                    else
                    {
                        objSquad.vicecaptain = "";
                    }
                    objSquad.BattingStyle = jsonArray.getJSONObject(i).getJSONObject("hand").getString("long");
                    objSquad.BowlingStyle = jsonArray.getJSONObject(i).getJSONObject("bwlstyle").getString("long");
                    listSquad.add(objSquad);
                }
            }
        }catch (Exception ex)
        {
            ex.printStackTrace();
        }
        return listSquad;
    }
    /**
     * Uses the same request setup as GetTeamPlayersData, but the body goes to parseScoreBoardData.
     * Unlike the squad request, an exception in the success listener here only dismisses the
     * dialog and is not printed.
     */
    public void GetLiveScoreBoard(String processUrl)
    {
        JsonObjectRequest jsonRequest = new JsonObjectRequest(Request.Method.GET, processUrl, null,
                new Response.Listener<JSONObject>() {
                    @Override
                    public void onResponse(JSONObject response) {
                        try
                        {
                            Log.d("", response.toString());
                            parseScoreBoardData(response);
                            if(progressDialog != null && progressDialog.isShowing()) {
                                progressDialog.dismiss();
                            }
                        } catch (Exception ex)
                        {
                            if(progressDialog != null && progressDialog.isShowing()) {
                                progressDialog.dismiss();
                            }
                        }
                    }
                },
                new Response.ErrorListener()
                {
                    @Override
                    public void onErrorResponse(VolleyError error)
                    {
                        error.printStackTrace();
                        if(progressDialog != null && progressDialog.isShowing()) {
                            progressDialog.dismiss();
                        }
                    }
                }
        ) {
            // Same decoding as the squad request: charset from the headers, and parse failures
            // turned into ParseError for the error listener.
            @Override
            protected Response<JSONObject> parseNetworkResponse(NetworkResponse response) {
                Response<JSONObject> resp = null;
                try {
                    String jsonString = new String(response.data,
                            HttpHeaderParser.parseCharset(response.headers));
                    resp = Response.success(new JSONObject(jsonString),
                            HttpHeaderParser.parseCacheHeaders(response));
                } catch (UnsupportedEncodingException e) {
                    resp = Response.error(new ParseError(e));
                } catch (JSONException je) {
                    resp = Response.error(new ParseError(je));
                } catch (NegativeArraySizeException nase) {
                    resp = Response.error(new ParseError(nase));
                }
                return resp;
            }
        };
        // Same 50000 ms timeout and no-retry behaviour as the squad request.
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
        // As with the squad request, nothing is cached and any cached entry for the URL is
        // removed.
        jsonRequest.setShouldCache(false);
        ((Globalclass) getApplicationContext()).getRequestQueue().add(jsonRequest);
        ((Globalclass) getApplicationContext()).getRequestQueue().getCache().remove(processUrl);
    }
    /**
     * Main entry point for the scorecard. It stores the response and reads the status. For a match
     * not yet begun it shows only the status text; otherwise it fills all scorecard lists and
     * builds the score pager. Any exception, including a missing teams, toss or past_ings key
     * (org.json's get throws), falls back to parseResult on the stored response.
     */
    public void parseScoreBoardData(JSONObject result)
    {
        try
        {
            if(result != null && !result.equals(""))
            {
                jsonObjectResult = result;
                JSONArray jsonArrayScore = new JSONArray();
                JSONObject jsonObjectScore = new JSONObject();
                TextView txtxMatchStatus = (TextView)findViewById(R.id.txtxMatchStatus);
                JSONObject jsonObjectScorecard = result.getJSONObject("query").getJSONObject("results").
                        getJSONObject("Scorecard");
                // A missing "ms" leaves matchStatus at its previous value, so the not-started test
                // below may use an old status.
                if(jsonObjectScorecard != null && jsonObjectScorecard.has("ms"))
                {
                     matchStatus = jsonObjectScorecard.getString("ms");
                }

                // These comparisons are lowercase. An exact "match is yet to start" or "match yet
                // to begin", or any text containing "match begin", counts as not started. For
                // example, "Match begins soon" matches through the contains test.
                if (matchStatus.toLowerCase().equals("match is yet to start") || matchStatus.toLowerCase().contains("match begin")
                        ||matchStatus.toLowerCase().equals("match yet to begin") )
                {
                    txtxMatchStatus.setVisibility(View.VISIBLE);
                    txtxMatchStatus.setText(matchStatus);
                    viewPager1.setVisibility(View.GONE);
                    tabsStrip.setVisibility(View.GONE);

                }
                else
                {
                    txtxMatchStatus.setVisibility(View.GONE);
                    // get throws when "teams" is missing, which sends control to parseResult. A
                    // value that is not an array leaves jsonArrayTeams unchanged.
                    Object value = jsonObjectScorecard.get("teams");
                    if (value instanceof JSONArray) {
                        jsonArrayTeams = result.getJSONObject("query").getJSONObject("results").
                                getJSONObject("Scorecard").getJSONArray("teams");
                    }
                    // get throws when "toss" is missing. A present value that is not an object
                    // leaves jsonObjectToss at its earlier value, or null.
                    if(jsonObjectScorecard.get("toss") instanceof JSONObject) {
                        jsonObjectToss = result.getJSONObject("query").getJSONObject("results").
                                getJSONObject("Scorecard").getJSONObject("toss");
                    }
                    // past_ings is an array when several innings exist and a single object when
                    // there is one. In the object case only its s.a block reaches prepareTotal,
                    // which fills just the team 1 total.
                    value = jsonObjectScorecard.get("past_ings");
                    if (value instanceof JSONArray)
                    {
                        jsonArrayScore = (JSONArray)value;
                        prepareTotal(jsonArrayScore);
                    }
                    else if(value instanceof JSONObject)
                    {
                        jsonObjectScore = (JSONObject)value;
                        prepareTotal(jsonObjectScore.getJSONObject("s").getJSONObject("a"));
                    }
                    // This call must come after prepareTotal, because parseTeams chooses the first
                    // side from team1TotalScore and team2TotalScore. It must also come before
                    // GetFOW and prepareTeamBowl, which read the team names and the roster it
                    // builds.
                    parseTeams(jsonArrayTeams, jsonObjectToss);
                    // jsonArrayScore starts as an empty array and jsonObjectScore as an empty
                    // object, so only the branch for the shape actually read can run.
                    if (jsonArrayScore != null && jsonArrayScore.length() > 0)
                    {
                        GetFOW(jsonArrayScore);
                        prepareTeamBowl(jsonArrayScore);
                    }
                    else if(jsonObjectScore != null && jsonObjectScore.length() > 0)
                    {
                        GetFOW(jsonObjectScore);
                        prepareTeamBowl(jsonObjectScore);
                    }
                    // Shown again here because an earlier not-started response may have hidden
                    // them.
                    viewPager1.setVisibility(View.VISIBLE);
                    tabsStrip.setVisibility(View.VISIBLE);
                    // A new adapter is created on every scorecard load, and only after all the
                    // Globalclass setters above have run.
                    viewPager1.setAdapter(new LiveScoreFragmentPagerAdapter(getSupportFragmentManager(), TeamPlayers.this));
                    tabsStrip.setViewPager(viewPager1);
                    tabsStrip.setIndicatorColor(getResources().getColor(R.color.teamBackgound));
                }
            }
        }catch (Exception ex)
        {
            parseResult(jsonObjectResult);
            ex.printStackTrace();
        }
    }
    /**
     * Single-innings total: builds one TotalScore from the given s.a object and publishes it as
     * team 1. team2TotalScore is not touched, so on a first load it stays null.
     */
    public void prepareTotal(JSONObject jsonObject)
    {
        try
        {
            if(jsonObject != null && jsonObject.length() > 0)
            {
                TotalScore objTotal = new TotalScore();
                team1TotalScore = new ArrayList<TotalScore>();
                objTotal.o = jsonObject.getString("o");
                objTotal.r = jsonObject.getString("r");
                objTotal.cr = jsonObject.getString("cr");
                objTotal.w = jsonObject.getString("w");
                objTotal.i = jsonObject.getString("i");
                team1TotalScore.add(objTotal);
                globalclass.setTeam1TotalScore(team1TotalScore);
            }
        }catch(Exception ex)
        {
            ex.printStackTrace();
        }
    }
    /**
     * Multi-innings totals: both lists are recreated, innings 0 goes to team 1 and every later
     * innings is added to team 2, so in a four-innings match team 2 holds three entries. Both
     * lists are published only if the whole array parses, because a throw skips the setters.
     */
    public void prepareTotal(JSONArray jsonArray)
    {
        try
        {
            if(jsonArray != null && jsonArray.length() > 0)
            {
                team1TotalScore = new ArrayList<TotalScore>();
                team2TotalScore = new ArrayList<TotalScore>();
                for(int i = 0; i < jsonArray.length();  i++)
                {
                    TotalScore objTotal = new TotalScore();
                    objTotal.o = jsonArray.getJSONObject(i).getJSONObject("s").getJSONObject("a").getString("o");
                    objTotal.r = jsonArray.getJSONObject(i).getJSONObject("s").getJSONObject("a").getString("r");
                    objTotal.cr = jsonArray.getJSONObject(i).getJSONObject("s").getJSONObject("a").getString("cr");
                    objTotal.w = jsonArray.getJSONObject(i).getJSONObject("s").getJSONObject("a").getString("w");
                    objTotal.i = jsonArray.getJSONObject(i).getJSONObject("s").getJSONObject("a").getString("i");
                    if(i==0)
                    {
                        team1TotalScore.add(objTotal);
                    }
                    else
                    {
                        team2TotalScore.add(objTotal);
                    }
                }
                globalclass.setTeam1TotalScore(team1TotalScore);
                globalclass.setTeam2TotalScore(team2TotalScore);
            }
        }catch(Exception ex)
        {
            ex.printStackTrace();
        }
    }
    /**
     * Fallback after parseScoreBoardData fails. Only when the status is play in progress, drinks
     * or innings break does it read past_ings, and only as an array, to rebuild batting, wickets
     * and bowling. In every case that does not throw it then sets a fresh score adapter, without
     * changing the pager or strip visibility.
     */
    public void parseResult(JSONObject jsonObjectResult)
    {
        try
        {
            // Reads ms again into a local variable that shadows the field. A missing key throws,
            // and in that case no adapter is set.
            String matchStatus = jsonObjectResult.getJSONObject("query").getJSONObject("results").
                    getJSONObject("Scorecard").getString("ms");
            JSONArray jsonArrayScore = new JSONArray();
            if (matchStatus.toLowerCase().equals("play in progress") || matchStatus.toLowerCase().equals("drinks")
                    || matchStatus.toLowerCase().equals("innings break"))
            {
                jsonArrayScore = jsonObjectResult.getJSONObject("query").getJSONObject("results").
                        getJSONObject("Scorecard").getJSONArray("past_ings");
            }
            // With any other status jsonArrayScore stays empty, so only the adapter is rebuilt.
            if (jsonArrayScore != null && jsonArrayScore.length() > 0)
            {
                GetFOW(jsonArrayScore);
                prepareTeamBowl(jsonArrayScore);
            }
                viewPager1.setAdapter(new LiveScoreFragmentPagerAdapter(getSupportFragmentManager(), TeamPlayers.this));
                tabsStrip.setViewPager(viewPager1);
                tabsStrip.setIndicatorColor(getResources().getColor(R.color.teamBackgound));
        }catch (Exception ex)
        {
            ex.printStackTrace();
        }
    }
    /**
     * Sorts teams into the first and second side and builds the full player roster. When a
     * second-innings total exists, the team whose id equals the first innings' "i" is team 1.
     * Otherwise the toss decides: with bat "1" the toss winner is team 1, and with any other bat
     * value the toss winner is team 2.
     */
    public void parseTeams(JSONArray jsonArrayTeams, JSONObject jsonObject)
    {
        try
        {
            if(jsonArrayTeams != null && jsonArrayTeams.length() > 0)
            {
                team1Name = new ArrayList<TeamNames>();
                team2Name = new ArrayList<TeamNames>();
                String win = "",bat="";
                // Without a toss object, win and bat stay "". In the toss branch no team id then
                // equals win, and since bat is not "1" every team is written to teamName1, so the
                // last one wins and teamName2 is left unchanged.
                if(jsonObject != null)
                {
                    win = jsonObject.getString("win");
                    bat = jsonObject.getString("bat");
                }
                for(int i = 0; i < jsonArrayTeams.length(); i++)
                {
                    TeamNames objName = new TeamNames();
                    // Example: toss win "5" with bat "1" makes the team with i "5" teamName1 and
                    // the other teamName2. The same toss with any other bat value makes team "5"
                    // teamName2.
                    if(team2TotalScore == null)
                    {
                        if(bat.equals("1"))
                        {
                            if(win.equals(jsonArrayTeams.getJSONObject(i).getString("i")))
                            {
                                teamName1 = jsonArrayTeams.getJSONObject(i).getString("fn");
                            }
                            else
                            {
                                teamName2 = jsonArrayTeams.getJSONObject(i).getString("fn");
                            }
                        }
                        else
                        {
                            if(win.equals(jsonArrayTeams.getJSONObject(i).getString("i")))
                            {
                                teamName2 = jsonArrayTeams.getJSONObject(i).getString("fn");
                            }
                            else
                            {
                                teamName1 = jsonArrayTeams.getJSONObject(i).getString("fn");
                            }
                        }
                    }
                    else if(team1TotalScore != null && team1TotalScore.size()>0)
                    {
                        // The id in the first innings total decides the order whatever the toss
                        // said. Because team1TotalScore is recreated on each multi-innings parse,
                        // this follows the latest response.
                        if(team1TotalScore.get(0).i.equals(jsonArrayTeams.getJSONObject(i).getString("i")))
                        {
                            teamName1 = jsonArrayTeams.getJSONObject(i).getString("fn");
                        }
                        else
                        {
                            teamName2 = jsonArrayTeams.getJSONObject(i).getString("fn");
                        }
                    }
                    objName.i = jsonArrayTeams.getJSONObject(i).getString("i");
                    objName.name = jsonArrayTeams.getJSONObject(i).getString("fn");
                    // The id and name lists use a narrower rule in the toss case. Only a toss
                    // winner with bat "1" goes into team1Name, and every other team, including the
                    // toss winner when bat is not "1", goes into team2Name.
                    if(team2TotalScore == null)
                    {
                        if(win.equals(jsonArrayTeams.getJSONObject(i).getString("i")) && bat.equals("1"))
                        {
                            team1Name.add(objName);
                        }
                        else
                        {
                            team2Name.add(objName);
                        }
                    }
                    else if(team1TotalScore != null && team1TotalScore.size()>0)
                    {
                        if(team1TotalScore.get(0).i.equals(jsonArrayTeams.getJSONObject(i).getString("i")))
                        {
                            team1Name.add(objName);
                        }
                        else
                        {
                            team2Name.add(objName);
                        }
                    }
                }
                // The roster puts the players of all teams into one list. captain, vicecaptain and
                // keeper are required keys here, unlike in PrepareSquad. A team without a squad
                // array, or a player missing a key, throws, and then the roster is not published.
                teamSquadList = new ArrayList<ScorecardPlayer>();
                for(int j = 0; j < jsonArrayTeams.length(); j++)
                {
                    JSONArray jsonArrayPlayers = jsonArrayTeams.getJSONObject(j).getJSONArray("squad");
                    if(jsonArrayPlayers != null && jsonArrayPlayers.length() > 0)
                    {
                        for(int i = 0; i < jsonArrayPlayers.length(); i++)
                        {
                            ScorecardPlayer objSquad = new ScorecardPlayer();
                            objSquad.i = jsonArrayPlayers.getJSONObject(i).getString("i");
                            objSquad.full = jsonArrayPlayers.getJSONObject(i).getString("full");
                            objSquad.captain = jsonArrayPlayers.getJSONObject(i).getString("captain");
                            objSquad.vicecaptain = jsonArrayPlayers.getJSONObject(i).getString("vicecaptain");
                            objSquad.photo = jsonArrayPlayers.getJSONObject(i).getString("photo");
                            objSquad.medium = jsonArrayPlayers.getJSONObject(i).getString("medium");
                            objSquad.age = jsonArrayPlayers.getJSONObject(i).getString("age");
                            objSquad.keeper = jsonArrayPlayers.getJSONObject(i).getString("keeper");
                            teamSquadList.add(objSquad);
                        }
                    }
                }
                globalclass.setTeamSquad(teamSquadList);
            }
        }catch (Exception ex)
        {
            ex.printStackTrace();
        }
    }
    /**
     * Searches the roster by player id from the start and returns the first match's full name. It
     * returns "" when the roster is null or empty, or has no such id.
     */
    public String GetPlayerName(String id)
    {
        String playerName = "";
        try
        {
            if(teamSquadList != null && teamSquadList.size()>0)
            {
                for(int i = 0; i < teamSquadList.size(); i++)
                {
                    if(teamSquadList.get(i).i.equals(id))
                    {
                        playerName = teamSquadList.get(i).full;
                        break;
                    }
                }
            }
        }catch (Exception ex)
        {
            ex.printStackTrace();
        }
        return playerName;
    }
    /**
     * Batting and fall-of-wicket parse for several innings. Innings index 0 fills the list 1
     * versions and any later index fills the list 2 versions. After each innings that has batting
     * rows, every non-empty list is published again.
     */
    public void GetFOW(JSONArray jsonArray)
    {
        try
        {
            JSONArray jsonArrayFOW = new JSONArray();
            JSONObject jsonObjectFOW = new JSONObject();
            // When the first innings' s.i is "1", only the first team name is published, with
            // position 1. Otherwise both names are published, with position 2.
            if(jsonArray.getJSONObject(0).getJSONObject("s").getString("i").equals("1"))
            {
                globalclass.setTeamName1(teamName1);
                globalclass.setPosition(1);
            }
            else
            {
                globalclass.setTeamName1(teamName1);
                globalclass.setTeamName2(teamName2);
                globalclass.setPosition(2);
            }
            for(int j = 0; j < jsonArray.length(); j++)
            {
                Object value = jsonArray.getJSONObject(j).getJSONObject("s").get("fw");
                // org.json's NULL sentinel reports itself equal to null, so a JSON null fw is
                // skipped here. A missing fw key has already thrown inside get.
                if(!value.equals(null)) {
                    // fw is an array when several wickets fell and a single object when only one
                    // did.
                    if (value instanceof JSONArray) {
                        jsonArrayFOW = (JSONArray) value;
                    } else if (value instanceof JSONObject) {
                        jsonObjectFOW = (JSONObject) value;
                    }
                }
                if(jsonArrayFOW != null && jsonArrayFOW.length() > 0)
                {
                    if(j==0)
                        fallofWickets1 = new ArrayList<FOW>();
                    else
                        fallofWickets2 = new ArrayList<FOW>();
                    for (int i = 0; i < jsonArrayFOW.length(); i++) {
                        FOW objFOW = new FOW();
                        objFOW.o = jsonArrayFOW.getJSONObject(i).getString("o");
                        objFOW.t = jsonArrayFOW.getJSONObject(i).getString("t");
                        objFOW.id = jsonArrayFOW.getJSONObject(i).getString("id");
                        objFOW.ov = jsonArrayFOW.getJSONObject(i).getString("ov");
                        if(j==0)
                            fallofWickets1.add(objFOW);
                        else
                            fallofWickets2.add(objFOW);
                    }
                    // Clearing the consumed value stops the next innings from reading it again
                    // when that innings has no fw of this shape. The null check above then skips
                    // it.
                    jsonArrayFOW = null;

                }
                // Runs after the array block in the same pass, but the two shapes cannot both hold
                // a value from this innings, because the loop clears each one after use.
                if(jsonObjectFOW != null && jsonObjectFOW.length() > 0)
                {
                    if(j==0)
                        fallofWickets1 = new ArrayList<FOW>();
                    else
                        fallofWickets2 = new ArrayList<FOW>();
                    FOW objFOW = new FOW();
                    objFOW.o = jsonObjectFOW.getString("o");
                    objFOW.t = jsonObjectFOW.getString("t");
                    objFOW.id = jsonObjectFOW.getString("id");
                    objFOW.ov = jsonObjectFOW.getString("ov");
                    if(j==0)
                        fallofWickets1.add(objFOW);
                    else
                        fallofWickets2.add(objFOW);
                    jsonObjectFOW = null;
                }

                // The batting rows must be an array. A single object makes getJSONArray throw,
                // which ends parsing for the remaining innings and skips their publishing.
                JSONArray jsonObjectTeamScore = jsonArray.getJSONObject(j).getJSONObject("d").getJSONObject("a").getJSONArray("t");
                if(jsonObjectTeamScore != null && jsonObjectTeamScore.length() > 0)
                {
                    if(j==0)
                        teamScore1List = new ArrayList<TeamScore>();
                    else
                        teamScore2List = new ArrayList<TeamScore>();
                    for(int i = 0; i < jsonObjectTeamScore.length(); i++)
                    {
                        TeamScore objScore = new TeamScore();
                        // Names come from the roster, so parseTeams must have run first. An id not
                        // in the roster gives an empty name.
                        objScore.name = GetPlayerName(jsonObjectTeamScore.getJSONObject(i).getString("i"));
                        objScore.c = jsonObjectTeamScore.getJSONObject(i).getString("c");
                        objScore.b = jsonObjectTeamScore.getJSONObject(i).getString("b");
                        objScore.r = jsonObjectTeamScore.getJSONObject(i).getString("r");
                        objScore.sr = jsonObjectTeamScore.getJSONObject(i).getString("sr");
                        objScore.four = jsonObjectTeamScore.getJSONObject(i).getString("four");
                        objScore.six = jsonObjectTeamScore.getJSONObject(i).getString("six");

                        if(j==0)
                            teamScore1List.add(objScore);
                        else
                            teamScore2List.add(objScore);

                    }
                    // Publishing happens inside the batting branch, so an innings with no batting
                    // rows publishes nothing new, even when its wickets were parsed.
                    if(fallofWickets1 != null && fallofWickets1.size() > 0)
                    {
                        globalclass.setFOW1(fallofWickets1);
                    }
                    if(fallofWickets2 != null && fallofWickets2.size() > 0)
                    {
                        globalclass.setFOW2(fallofWickets2);
                    }
                    if(teamScore1List != null && teamScore1List.size() > 0)
                    {
                        globalclass.setTeam1Score(teamScore1List);
                    }
                    if(teamScore2List != null && teamScore2List.size() > 0)
                    {
                        globalclass.setTeam2Score(teamScore2List);
                    }
                }
            }
        }catch (Exception ex)
        {
            ex.printStackTrace();
        }
    }
    /**
     * Single-innings version: batting rows go to teamScore1List and fall of wickets to
     * fallofWickets1. Any exception passes the same object to parseFOW, which tries the wickets
     * again on the assumption that fw is one object.
     */
    public void GetFOW(JSONObject jsonObject)
    {
        try
        {
            JSONArray jsonArrayFOW = new JSONArray();
            JSONObject jsonObjFOW = new JSONObject();
            if(jsonObject.getJSONObject("s").getString("i").equals("1"))
            {
                globalclass.setTeamName1(teamName1);
                globalclass.setPosition(1);
            }
            else
            {
                globalclass.setTeamName1(teamName1);
                globalclass.setTeamName2(teamName2);
                globalclass.setPosition(2);
            }
            // A single batting object instead of an array throws here, before fw is read, which
            // leaves wickets to the parseFOW fallback.
            JSONArray jsonObjectTeamScore = jsonObject.getJSONObject("d").getJSONObject("a").getJSONArray("t");
            if(jsonObjectTeamScore != null && jsonObjectTeamScore.length() > 0)
            {
                teamScore1List = new ArrayList<TeamScore>();
                for(int i = 0; i < jsonObjectTeamScore.length(); i++)
                {
                    TeamScore objScore = new TeamScore();
                    objScore.name = GetPlayerName(jsonObjectTeamScore.getJSONObject(i).getString("i"));
                    objScore.c = jsonObjectTeamScore.getJSONObject(i).getString("c");
                    objScore.b = jsonObjectTeamScore.getJSONObject(i).getString("b");
                    objScore.r = jsonObjectTeamScore.getJSONObject(i).getString("r");
                    objScore.sr = jsonObjectTeamScore.getJSONObject(i).getString("sr");
                    objScore.four = jsonObjectTeamScore.getJSONObject(i).getString("four");
                    objScore.six = jsonObjectTeamScore.getJSONObject(i).getString("six");

                    teamScore1List.add(objScore);

                }
            }
            // get throws when fw is missing. A JSON null fw is neither shape, so both starting
            // values stay empty and fallofWickets1 keeps its earlier contents.
            Object value = jsonObject.getJSONObject("s").get("fw");
            if (value instanceof JSONArray) {
                jsonArrayFOW = (JSONArray) value;
            } else if (value instanceof JSONObject) {
                jsonObjFOW = (JSONObject) value;
            }
            if(jsonArrayFOW != null && jsonArrayFOW.length() > 0)
            {
                fallofWickets1 = new ArrayList<FOW>();
                for (int i = 0; i < jsonArrayFOW.length(); i++) {
                    FOW objFOW = new FOW();
                    objFOW.o = jsonArrayFOW.getJSONObject(i).getString("o");
                    objFOW.t = jsonArrayFOW.getJSONObject(i).getString("t");
                    objFOW.id = jsonArrayFOW.getJSONObject(i).getString("id");
                    objFOW.ov = jsonArrayFOW.getJSONObject(i).getString("ov");
                    fallofWickets1.add(objFOW);
                }
            }
            else if(jsonObjFOW != null && jsonObjFOW.length() > 0)
            {
                fallofWickets1 = new ArrayList<FOW>();
                FOW objFOW = new FOW();
                objFOW.o = jsonObjFOW.getString("o");
                objFOW.t = jsonObjFOW.getString("t");
                objFOW.id = jsonObjFOW.getString("id");
                objFOW.ov = jsonObjFOW.getString("ov");
                fallofWickets1.add(objFOW);
            }
            // When team 1 has no wickets, this passes fallofWickets2 as it stands, which is null
            // unless an earlier parse set it.
            if(fallofWickets1 != null && fallofWickets1.size() > 0)
            {
                globalclass.setFOW1(fallofWickets1);
            }
            else
            {
                globalclass.setFOW2(fallofWickets2);
            }
            // In the same way, an empty batting result publishes teamScore2List in its current
            // state.
            if(teamScore1List != null && teamScore1List.size() > 0)
            {
                globalclass.setTeam1Score(teamScore1List);
            }else
            {
                globalclass.setTeam2Score(teamScore2List);
            }
        }catch (Exception ex)
        {
            parseFOW(jsonObject);
            ex.printStackTrace();
        }
    }
    /**
     * Fallback used by GetFOW(JSONObject). fallofWickets1 is replaced by an empty list first, then
     * s.fw is read as a single object and stored as its only entry. If fw is missing or not an
     * object, the read throws and nothing is published.
     */
    public void parseFOW(JSONObject jsonObject)
    {
        try
        {
            if(jsonObject != null && jsonObject.length() > 0) {
                fallofWickets1 = new ArrayList<FOW>();
                JSONObject jsonObjectFOW = jsonObject.getJSONObject("s").getJSONObject("fw");
                FOW objFOW = new FOW();
                objFOW.o = jsonObjectFOW.getString("o");
                objFOW.t = jsonObjectFOW.getString("t");
                objFOW.id = jsonObjectFOW.getString("id");
                objFOW.ov = jsonObjectFOW.getString("ov");
                fallofWickets1.add(objFOW);
                if (fallofWickets1 != null && fallofWickets1.size() > 0) {
                    globalclass.setFOW1(fallofWickets1);
                }
                // This publishes whichever batting list exists from earlier steps; it does not
                // read new batting rows.
                if (teamScore1List != null && teamScore1List.size() > 0) {
                    globalclass.setTeam1Score(teamScore1List);
                } else {
                    globalclass.setTeam2Score(teamScore2List);
                }
            }
        }catch (Exception ex)
        {
            ex.printStackTrace();
        }
    }
    /**
     * Bowling figures for each innings, from d.o.t, which may be an array or a single object.
     * Index 0 goes to team1BowlList and later indexes to team2BowlList, and non-empty lists are
     * published again after each innings.
     */
    public void prepareTeamBowl(JSONArray jsonArray)
    {
        try
        {
            if(jsonArray != null && jsonArray.length() > 0)
            {
                JSONArray jsonArrayTeamBowl = new JSONArray();
                JSONObject jsonObjectTeamBowl = new JSONObject();
                for(int i = 0; i < jsonArray.length(); i++)
                {
                    // A missing d, o or t key throws and stops the remaining innings. Lists
                    // already published stay in Globalclass.
                    Object value = jsonArray.getJSONObject(i).getJSONObject("d").getJSONObject("o").get("t");
                    if (value instanceof JSONArray) {
                        jsonArrayTeamBowl = (JSONArray) value;
                    } else if (value instanceof JSONObject) {
                        jsonObjectTeamBowl = (JSONObject) value;
                    }
                    if(jsonArrayTeamBowl != null && jsonArrayTeamBowl.length() > 0)
                    {
                        if(i == 0)
                            team1BowlList = new ArrayList<TeamBowl>();
                        else
                            team2BowlList = new ArrayList<TeamBowl>();
                        for (int j = 0; j < jsonArrayTeamBowl.length(); j++) {
                            TeamBowl objBowl = new TeamBowl();
                            objBowl.name = GetPlayerName(jsonArrayTeamBowl.getJSONObject(j).getString("i"));
                            objBowl.o = jsonArrayTeamBowl.getJSONObject(j).getString("o");
                            objBowl.mo = jsonArrayTeamBowl.getJSONObject(j).getString("mo");
                            objBowl.r = jsonArrayTeamBowl.getJSONObject(j).getString("r");
                            objBowl.w = jsonArrayTeamBowl.getJSONObject(j).getString("w");
                            objBowl.sr = jsonArrayTeamBowl.getJSONObject(j).getString("sr");
                            if(i == 0)
                                team1BowlList.add(objBowl);
                            else
                                team2BowlList.add(objBowl);
                        }
                        // Cleared so the next innings does not reuse this array.
                        jsonArrayTeamBowl = null;
                    }
                    if(jsonObjectTeamBowl != null && jsonObjectTeamBowl.length() > 0)
                    {
                        if(i == 0)
                            team1BowlList = new ArrayList<TeamBowl>();
                        else
                            team2BowlList = new ArrayList<TeamBowl>();
                        TeamBowl objBowl = new TeamBowl();
                        objBowl.name = GetPlayerName(jsonObjectTeamBowl.getString("i"));
                        objBowl.o = jsonObjectTeamBowl.getString("o");
                        objBowl.mo = jsonObjectTeamBowl.getString("mo");
                        objBowl.r = jsonObjectTeamBowl.getString("r");
                        objBowl.w = jsonObjectTeamBowl.getString("w");
                        objBowl.sr = jsonObjectTeamBowl.getString("sr");
                        if(i == 0)
                            team1BowlList.add(objBowl);
                        else
                            team2BowlList.add(objBowl);
                        // Cleared for the same reason, so a later innings whose t is an array does
                        // not also re-add this bowler.
                        jsonObjectTeamBowl = null;
                    }
                    if(team1BowlList != null && team1BowlList.size()>0)
                    {
                        globalclass.setTeamBowl1(team1BowlList);
                    }
                    if(team2BowlList != null && team2BowlList.size()>0)
                    {
                        globalclass.setTeamBowl2(team2BowlList);
                    }
                }
            }
        }catch (Exception ex)
        {
            ex.printStackTrace();
        }
    }
    /**
     * Single-innings bowling: team1BowlList is always recreated, while team2BowlList keeps its
     * earlier contents and is published again if it is not empty.
     */
    public void prepareTeamBowl(JSONObject jsonObject)
    {
        try
        {
            if(jsonObject != null && jsonObject.length() > 0)
            {
                JSONArray jsonArrayTeamBowl = new JSONArray();
                JSONObject jsonObjectTeamBowl = new JSONObject();
                Object value = jsonObject.getJSONObject("d").getJSONObject("o").get("t");
                if (value instanceof JSONArray) {
                    jsonArrayTeamBowl = (JSONArray) value;
                } else if (value instanceof JSONObject) {
                    jsonObjectTeamBowl = (JSONObject) value;
                }
                // The list is recreated before the shape checks. When d.o.t is neither shape, the
                // list is left empty and nothing is published.
                team1BowlList = new ArrayList<TeamBowl>();
                if(jsonArrayTeamBowl != null && jsonArrayTeamBowl.length() > 0)
                {
                    for (int j = 0; j < jsonArrayTeamBowl.length(); j++) {
                        TeamBowl objBowl = new TeamBowl();
                        objBowl.name = GetPlayerName(jsonArrayTeamBowl.getJSONObject(j).getString("i"));
                        objBowl.o = jsonArrayTeamBowl.getJSONObject(j).getString("o");
                        objBowl.mo = jsonArrayTeamBowl.getJSONObject(j).getString("mo");
                        objBowl.r = jsonArrayTeamBowl.getJSONObject(j).getString("r");
                        objBowl.w = jsonArrayTeamBowl.getJSONObject(j).getString("w");
                        objBowl.sr = jsonArrayTeamBowl.getJSONObject(j).getString("sr");

                        team1BowlList.add(objBowl);
                    }
                    if(team1BowlList != null && team1BowlList.size()>0)
                    {
                        globalclass.setTeamBowl1(team1BowlList);
                    }
                    if(team2BowlList != null && team2BowlList.size()>0)
                    {
                        globalclass.setTeamBowl2(team2BowlList);
                    }
                }
                else if(jsonObjectTeamBowl != null && jsonObjectTeamBowl.length() > 0)
                {
                    TeamBowl objBowl = new TeamBowl();
                    objBowl.name = GetPlayerName(jsonObjectTeamBowl.getString("i"));
                    objBowl.o = jsonObjectTeamBowl.getString("o");
                    objBowl.mo = jsonObjectTeamBowl.getString("mo");
                    objBowl.r = jsonObjectTeamBowl.getString("r");
                    objBowl.w = jsonObjectTeamBowl.getString("w");
                    objBowl.sr = jsonObjectTeamBowl.getString("sr");
                    team1BowlList.add(objBowl);
                    if(team1BowlList != null && team1BowlList.size()>0)
                    {
                        globalclass.setTeamBowl1(team1BowlList);
                    }
                    if(team2BowlList != null && team2BowlList.size()>0)
                    {
                        globalclass.setTeamBowl2(team2BowlList);
                    }
                }
            }
        }catch (Exception ex)
        {
            ex.printStackTrace();
        }
    }
    /**
     * Returns true only when an active network exists and reports itself as connected or
     * connecting. A null active network counts as offline.
     */
    public boolean CheckInternetConnection()
    {
        ConnectivityManager cm = (ConnectivityManager) getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo activeNetwork = cm.getActiveNetworkInfo();
        return activeNetwork != null && activeNetwork.isConnectedOrConnecting();
    }
}
