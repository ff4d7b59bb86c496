/*
 * Shows one cricket player's profile: onCreate reads the player id and name from the launching
 * intent, checks connectivity and starts one Volley GET for the profile JSON while a progress
 * dialog is shown. The success callback passes the reply to parseProfileData, which walks down to
 * query.results.PlayerProfile and hands its parts to the Prepare* methods; these store personal
 * data, per-format batting, bowling and career rows, and profile text on the application-wide
 * Globalclass. The pager adapter and tab strip are attached only after all of those writes. Each
 * of the three ways the request can finish (parsed, failed parsing, network error) dismisses the
 * dialog.
 */
package com.lanriza.crictz;

import android.app.ProgressDialog;
import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Bundle;
import android.support.design.widget.Snackbar;
import android.support.v4.view.ViewPager;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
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
import com.lanriza.crictz.adapters.PlayerFragmentPagerAdapter;
import com.lanriza.crictz.classfiles.Batting;
import com.lanriza.crictz.classfiles.CareerDetails;
import com.lanriza.crictz.classfiles.ProfileDetails;

import java.io.UnsupportedEncodingException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class PlayerInfoActivity extends AppCompatActivity {
    ViewPager viewPager;
    PagerSlidingTabStrip tabsStrip;
    List<ProfileDetails> profileDetailsList;
    Globalclass globalclass;
    /**
     * Stays empty when the intent carries an empty player id; otherwise holds the URL in its
     * unreplaced form, with any '@' still present.
     */
    String playerInfoUrl = "";
    /**
     * Null until a request is started, so every dismissal checks for null and isShowing first.
     */
    private ProgressDialog progressDialog;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        try {
            super.onCreate(savedInstanceState);
            setContentView(R.layout.activity_player_info);
            Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar);
            setSupportActionBar(toolbar);
            // Everything in onCreate sits in one try block, so an exception at any step is printed
            // and the remaining setup steps are skipped.
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);//back button on toolbar
            globalclass = (Globalclass) getApplicationContext();//Access Globals...
            //set color to header
            getSupportActionBar().setBackgroundDrawable(new ColorDrawable(getResources().getColor(R.color.scoreBackgound)));
            String playerId = getIntent().getStringExtra("PlayerId");
            String playerName = getIntent().getStringExtra("PlayerName");
            getSupportActionBar().setTitle(playerName);
            // With an empty id the request is skipped but the pager views are still looked up, so
            // the screen shows the toolbar and an empty pager.
            if (CheckInternetConnection()) {
                if (!playerId.equals("")) {
                    // The URL is the player id placed between two string resources.
                    playerInfoUrl = getString(R.string.profileurl1) + playerId + getString(R.string.profileurl2);
                    progressDialog = ProgressDialog.show(PlayerInfoActivity.this, getString(R.string.app_name), "Getting data. Please wait...", true);
                    // Every '@' in the assembled URL becomes '&' before the request is made, and
                    // this replaced form is also the key later removed from the cache.
                    GetProfileData(playerInfoUrl.replace("@", "&"));
                }
                // These lookups run after the request is queued but before any reply can be
                // handled, because Volley posts its callbacks to the main thread, which stays busy
                // in onCreate until it returns; parseProfileData relies on both fields being set.
                viewPager = (ViewPager) findViewById(R.id.viewpager);
                tabsStrip = (PagerSlidingTabStrip) findViewById(R.id.tabs);
            } else {
                // Without a connection nothing is requested and no pager views are looked up; the
                // snackbar action has no listener, so tapping it only dismisses it.
                Snackbar.make(findViewById(android.R.id.content), getString(R.string.netMessage), Snackbar.LENGTH_LONG).setAction("Action", null).show();
            }
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Every menu item is reported as handled by returning true, but only the toolbar's home
        // arrow acts, by going back.
        int id = item.getItemId();
        if (id == android.R.id.home) {
            onBackPressed();
        }
        return true;
    }

    @Override
    public void onBackPressed() {
        // Adds nothing to the default back behaviour.
        super.onBackPressed();
    }

    /**
     * Builds a JSON GET request with its own response parsing and retry policy, turns off caching
     * for it and adds it to the request queue held by the application object.
     */
    public void GetProfileData(String processUrl) {
        // Create Request to get the player profile Json from server
        JsonObjectRequest jsonObjectRequest = new JsonObjectRequest(Request.Method.GET, processUrl, null,
                // The second parameter Listener overrides the method onResponse() and passes
                //JSONObject as a parameter
                new Response.Listener<JSONObject>() {
                    // Takes the response from the JSON request
                    @Override
                    public void onResponse(JSONObject response) {
                        // The dialog is dismissed in both branches so it cannot stay on screen if
                        // parsing throws; parseProfileData catches its own exceptions, so the
                        // catch here mainly covers the dismissal.
                        try {
                            parseProfileData(response);
                            if (progressDialog != null && progressDialog.isShowing()) {
                                progressDialog.dismiss();
                            }
                        } catch (Exception ex) {
                            if (progressDialog != null && progressDialog.isShowing()) {
                                progressDialog.dismiss();
                            }
                        }
                    }
                },
                new Response.ErrorListener() {
                    @Override
                    public void onErrorResponse(VolleyError error) {
                        // A network or parse error only prints the trace and closes the dialog;
                        // the user gets no message and the pager keeps no adapter.
                        error.printStackTrace();
                        if (progressDialog != null && progressDialog.isShowing()) {
                            progressDialog.dismiss();
                        }
                    }
                })

        {
            @Override
            protected Response<JSONObject> parseNetworkResponse(NetworkResponse response) {
                // Decodes the body with the charset named in the response headers, parses it into
                // a JSONObject and attaches cache metadata from the headers; any decoding, JSON or
                // array-size failure becomes a ParseError, which Volley routes to the error
                // listener above.
                Response<JSONObject> parsed;
                try {
                    parsed = Response.success(new JSONObject(new String(response.data, HttpHeaderParser.parseCharset(response.headers))), HttpHeaderParser.parseCacheHeaders(response));
                } catch (UnsupportedEncodingException e) {
                    parsed = Response.error(new ParseError(e));
                } catch (JSONException je) {
                    parsed = Response.error(new ParseError(je));
                } catch (NegativeArraySizeException e) {
                    parsed = Response.error(new ParseError(e));
                }
                return parsed;
            }
        };
        // Each attempt may wait 50000 ms. Because retry rethrows the error it is given, the first
        // timeout or failure ends the request, so the retry count this policy reports is never
        // used to retry.
        jsonObjectRequest.setRetryPolicy(new RetryPolicy() {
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
        // The response is not written to Volley's cache, and the next call removes any entry
        // already stored under the same URL, so every opening of the screen fetches fresh data.
        jsonObjectRequest.setShouldCache(false);
        // Every call uses the app's one request queue.
        ((Globalclass) getApplicationContext()).getRequestQueue().add(jsonObjectRequest);
        ((Globalclass) getApplicationContext()).getRequestQueue().getCache().remove(processUrl);
    }

    /**
     * Fills the globals in a fixed order and attaches the pager last, so the tab pages are only
     * created after every Prepare* method has finished writing.
     */
    public void parseProfileData(JSONObject result) {
        try {
            JSONObject jsonObject = new JSONObject();
            if (result != null && !result.equals("")) {
                // Called before any of the Prepare* methods write into the globals.
                globalclass.initializeProfileDetails();
                // A reply without the query, results or PlayerProfile keys throws here; the catch
                // below prints it and the pager is never given an adapter.
                jsonObject = result.getJSONObject("query").getJSONObject("results").getJSONObject("PlayerProfile");
                PreparePersonalData(jsonObject);
                // The same MatchStats array feeds the batting, bowling and career builders; each
                // one catches its own exceptions, so a failure in one does not stop the next.
                PrepareBattingDetails(jsonObject.getJSONObject("CareerDetails").getJSONArray("MatchStats"));
                PrepareBowlingDetails(jsonObject.getJSONObject("CareerDetails").getJSONArray("MatchStats"));
                PrepareCareerDetails(jsonObject.getJSONObject("CareerDetails").getJSONArray("MatchStats"));
                PrepareProfileDetails(jsonObject.getJSONObject("CareerDetails"));
                //Set adapter to view pager
                viewPager.setAdapter(new PlayerFragmentPagerAdapter(getSupportFragmentManager()));
                tabsStrip.setViewPager(viewPager);
            }
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    /**
     * Builds a single ProfileDetails entry in a new list; if any key lookup throws, the list is
     * never stored on the global object.
     */
    public void PreparePersonalData(JSONObject profileDetails) {
        try {
            profileDetailsList = new ArrayList<>();
            ProfileDetails objDetails = new ProfileDetails();
            if (profileDetails != null && profileDetails.length() > 0) {
                // The full name is FirstName and LastName joined by one space.
                objDetails.FullName = profileDetails.getJSONObject("PersonalDetails").getString("FirstName") + " " + profileDetails.getJSONObject("PersonalDetails").getString("LastName");
                // Only the text before the first 'T' of DateOfBirth is given to DateFormat,
                // dropping any time part; if that text does not match the input pattern, DOB
                // becomes an empty string.
                objDetails.DOB = DateFormat(profileDetails.getJSONObject("PersonalDetails").getString("DateOfBirth").split("T")[0]);
                objDetails.POB = profileDetails.getJSONObject("PersonalDetails").getJSONObject("PlaceOfBirth").getString("City");
                objDetails.ImageUrl = profileDetails.getJSONObject("PersonalDetails").getString("PlayerLargeImgName");
                objDetails.BattingStyle = profileDetails.getJSONObject("CareerDetails").getJSONObject("Style").getString("Batting");
                objDetails.BowlingStyle = profileDetails.getJSONObject("CareerDetails").getJSONObject("Style").getString("Bowling");
                // Batting style, bowling style and team list come from the CareerDetails object,
                // not from PersonalDetails.
                objDetails.TeamsPlayed = PrepareTeamsPlayed(profileDetails.getJSONObject("CareerDetails").getJSONArray("Team"));
                profileDetailsList.add(objDetails);//adding object to list
                //Set ProfileDetails Global variable
                globalclass.setProfileDetails(profileDetailsList);
            }
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    /**
     * Produces one row per statistic heading, eleven rows in all, each with a column per match
     * format filled from the MatchStats entry whose mtype matches.
     */
    public void PrepareBattingDetails(JSONArray jsonArray) {
        try {
            List<Batting> listBatting = new ArrayList<Batting>();
            // Each heading is also the key read from the JSON; only the display label in Match is
            // shortened for five of them, for example StrikeRate shows as SR while the value is
            // still read from StrikeRate.
            String[] head = {"Matches", "Innings", "Runs", "Average", "StrikeRate", "NotOuts", "Highest", "Fifties", "Hundreds", "Fours", "Sixes"};
            for (int i = 0; i < head.length; i++) {//for batting heads
                Batting objBatting = new Batting();
                if (head[i].equals("StrikeRate")) {//condition 4 strikerate
                    objBatting.Match = "SR";
                } else if (head[i].equals("Fifties")) {//condition 4 fifties
                    objBatting.Match = "50's";
                } else if (head[i].equals("Hundreds")) {//condition 4 Hundreds
                    objBatting.Match = "100's";
                } else if (head[i].equals("Fours")) {//condition 4 Fours
                    objBatting.Match = "4's";
                } else if (head[i].equals("Sixes")) {//condition 4 Sixes
                    objBatting.Match = "6's";
                } else {//remainings
                    objBatting.Match = head[i];
                }
                // An entry whose mtype is none of the five cases is ignored and leaves its column
                // as the Batting object built it; if two entries share an mtype, the later one
                // overwrites the earlier.
                for (int j = 0; j < jsonArray.length(); j++) {//for matchtype data
                    switch (jsonArray.getJSONObject(j).getString("mtype")) {//match type
                        case "Test":
                            // isNull is true both for a missing Batting key and for a JSON null,
                            // and either case shows "-" in that column.
                            if (!jsonArray.getJSONObject(j).isNull("Batting")) {//check null
                                objBatting.Test = PrepareBattingObject(jsonArray.getJSONObject(j).getJSONArray("Batting"), head[i]);
                            } else {
                                objBatting.Test = "-";
                            }
                            break;
                        case "ODI":
                            if (!jsonArray.getJSONObject(j).isNull("Batting")) {//check null
                                objBatting.ODI = PrepareBattingObject(jsonArray.getJSONObject(j).getJSONArray("Batting"), head[i]);
                            } else {
                                objBatting.ODI = "-";
                            }
                            break;
                        case "T20":
                            if (!jsonArray.getJSONObject(j).isNull("Batting")) {//check null
                                objBatting.T20 = PrepareBattingObject(jsonArray.getJSONObject(j).getJSONArray("Batting"), head[i]);
                            } else {
                                objBatting.T20 = "-";
                            }
                            break;
                        case "IPL":
                            if (!jsonArray.getJSONObject(j).isNull("Batting")) {//check null
                                objBatting.IPL = PrepareBattingObject(jsonArray.getJSONObject(j).getJSONArray("Batting"), head[i]);
                            } else {
                                objBatting.IPL = "-";
                            }
                            break;
                        case "CLT20":
                            if (!jsonArray.getJSONObject(j).isNull("Batting")) {//check null
                                objBatting.CLT20 = PrepareBattingObject(jsonArray.getJSONObject(j).getJSONArray("Batting"), head[i]);
                            } else {
                                objBatting.CLT20 = "-";
                            }
                            break;
                    }
                }
                listBatting.add(objBatting);//adding to list
                //Setting Batting details globally
                globalclass.setBattingDetails(listBatting);
            }
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    /**
     * Returns the named statistic from the first array entry whose "value" is "all", or "-" when
     * there is no such entry, the array is empty or null, or a lookup throws before a match. For
     * example, with name Runs and entries whose value fields are "x" and "all", it returns the
     * Runs of the second entry.
     */
    public String PrepareBattingObject(JSONArray jsonArray, String name) {
        String value = "-";
        if (jsonArray != null) {
            try {
                if (jsonArray.length() > 0) {
                    for (int i = 0; i < jsonArray.length(); i++) {
                        if (jsonArray.getJSONObject(i).getString("value").equals("all")) {
                            if (!name.equals("Highest")) {
                                value = jsonArray.getJSONObject(i).getString(name);
                                break;
                            } else {
                                // Highest is a nested object, so the score is read from
                                // Highest.RunsScored.content instead of as a plain string.
                                value = jsonArray.getJSONObject(i).getJSONObject(name).getJSONObject("RunsScored").getString("content");
                                break;
                            }
                        }
                    }
                }
            } catch (Exception ex) {
                ex.printStackTrace();
            }
        }
        return value;
    }

    /**
     * Same shape as the batting builder, with eleven bowling headings and Bowling arrays, and it
     * reuses the Batting row type for its rows.
     */
    public void PrepareBowlingDetails(JSONArray jsonArray) {
        try {
            List<Batting> listBowling = new ArrayList<Batting>();
            String[] head = {"Matches", "Innings", "Balls", "Runs", "Wickets", "Average", "EconomyRate", "BBI", "FourWickets", "FiveWickets", "TenWickets"};
            for (int i = 0; i < head.length; i++) {//for bowling heads
                Batting objBatting = new Batting();
                if (head[i].equals("EconomyRate")) {//condition 4 EconomyRate
                    objBatting.Match = "Econ";
                } else if (head[i].equals("FourWickets")) {//condition 4 FourWickets
                    objBatting.Match = "4Wkts";
                } else if (head[i].equals("FiveWickets")) {//condition 4 FiveWickets
                    objBatting.Match = "5Wkts";
                } else if (head[i].equals("TenWickets")) {//condition 4 TenWickets
                    objBatting.Match = "10Wkts";
                } else {//remainings
                    objBatting.Match = head[i];
                }
                // Entries with an unlisted mtype are skipped, and a later entry with the same
                // mtype overwrites the earlier one, as in the batting builder.
                for (int j = 0; j < jsonArray.length(); j++) {//for matchtype data
                    switch (jsonArray.getJSONObject(j).getString("mtype")) {//match type
                        case "Test":
                            if (!jsonArray.getJSONObject(j).isNull("Bowling")) {//check null
                                objBatting.Test = PrepareBowlingObject(jsonArray.getJSONObject(j).getJSONArray("Bowling"), head[i]);
                            } else {
                                objBatting.Test = "-";
                            }
                            break;
                        case "ODI":
                            if (!jsonArray.getJSONObject(j).isNull("Bowling")) {//check null
                                objBatting.ODI = PrepareBowlingObject(jsonArray.getJSONObject(j).getJSONArray("Bowling"), head[i]);
                            } else {
                                objBatting.ODI = "-";
                            }
                            break;
                        case "T20":
                            if (!jsonArray.getJSONObject(j).isNull("Bowling")) {//check null
                                objBatting.T20 = PrepareBowlingObject(jsonArray.getJSONObject(j).getJSONArray("Bowling"), head[i]);
                            } else {
                                objBatting.T20 = "-";
                            }
                            break;
                        case "IPL":
                            if (!jsonArray.getJSONObject(j).isNull("Bowling")) {//check null
                                objBatting.IPL = PrepareBowlingObject(jsonArray.getJSONObject(j).getJSONArray("Bowling"), head[i]);
                            } else {
                                objBatting.IPL = "-";
                            }
                            break;
                        case "CLT20":
                            if (!jsonArray.getJSONObject(j).isNull("Bowling")) {//check null
                                objBatting.CLT20 = PrepareBowlingObject(jsonArray.getJSONObject(j).getJSONArray("Bowling"), head[i]);
                            } else {
                                objBatting.CLT20 = "-";
                            }
                            break;
                    }
                }
                listBowling.add(objBatting);//adding to list
                //Setting Bowling details globally
                globalclass.setBowlingDetails(listBowling);
            }
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    /**
     * Picks the first entry whose "value" or "team_context" is "all"; team_context is read only
     * when value is not "all". Returns "-" when nothing matches or a lookup throws first.
     */
    public String PrepareBowlingObject(JSONArray jsonArray, String name) {
        String value = "-";
        if (jsonArray != null) {
            try {
                if (jsonArray.length() > 0) {
                    for (int i = 0; i < jsonArray.length(); i++) {
                        if (jsonArray.getJSONObject(i).getString("value").equals("all") || jsonArray.getJSONObject(i).getString("team_context").equals("all")) {
                            if (!name.equals("BBI")) {
                                value = jsonArray.getJSONObject(i).getString(name);
                                break;
                            } else {
                                // BBI is built as runs given, a slash, then wickets taken; for
                                // example RunsGiven "24" and WicketsTaken "5" give "24/5".
                                value = jsonArray.getJSONObject(i).getJSONObject(name).getString("RunsGiven") + "/" + jsonArray.getJSONObject(i).getJSONObject(name).getString("WicketsTaken");
                                break;
                            }
                        }
                    }
                }
            } catch (Exception ex) {
                ex.printStackTrace();
            }
        }
        return value;
    }

    /**
     * Unlike the stat builders, this makes one row per MatchStats entry, labelled with that
     * entry's mtype, holding its debut and last-played text.
     */
    public void PrepareCareerDetails(JSONArray jsonArray) {
        try {
            List<CareerDetails> listCareer = new ArrayList<CareerDetails>();
            String[] head = {"Debut", "LastPlayed"};
            for (int i = 0; i < jsonArray.length(); i++) {//Match Types
                CareerDetails objCareer = new CareerDetails();
                objCareer.Match = jsonArray.getJSONObject(i).getString("mtype");
                // For the Debut heading a present Debut fills Debut and an absent one falls
                // through to a second null check that also fails, so nothing is set; for
                // LastPlayed a present value fills LastPlayed. An unlisted mtype still adds a row
                // with only Match set.
                for (int j = 0; j < head.length; j++) {//Debut & LastPlayed
                    switch (jsonArray.getJSONObject(i).getString("mtype")) {//match type
                        case "Test":
                            if (!jsonArray.getJSONObject(i).isNull(head[j]) && head[j].equals("Debut")) {//check null
                                objCareer.Debut = PrepareCareerObject(jsonArray.getJSONObject(i), head[j]);
                            } else {
                                if (!jsonArray.getJSONObject(i).isNull(head[j])) {//check null
                                    objCareer.LastPlayed = PrepareCareerObject(jsonArray.getJSONObject(i), head[j]);
                                }
                            }
                            break;
                        case "ODI":
                            if (!jsonArray.getJSONObject(i).isNull(head[j]) && head[j].equals("Debut")) {//check null
                                objCareer.Debut = PrepareCareerObject(jsonArray.getJSONObject(i), head[j]);
                            } else {
                                if (!jsonArray.getJSONObject(i).isNull(head[j])) {//check null
                                    objCareer.LastPlayed = PrepareCareerObject(jsonArray.getJSONObject(i), head[j]);
                                }
                            }
                            break;
                        case "T20":
                            if (!jsonArray.getJSONObject(i).isNull(head[j]) && head[j].equals("Debut")) {//check null
                                objCareer.Debut = PrepareCareerObject(jsonArray.getJSONObject(i), head[j]);
                            } else {
                                if (!jsonArray.getJSONObject(i).isNull(head[j])) {//check null
                                    objCareer.LastPlayed = PrepareCareerObject(jsonArray.getJSONObject(i), head[j]);
                                }
                            }
                            break;
                        case "IPL":
                            if (!jsonArray.getJSONObject(i).isNull(head[j]) && head[j].equals("Debut")) {//check null
                                objCareer.Debut = PrepareCareerObject(jsonArray.getJSONObject(i), head[j]);
                            } else {
                                if (!jsonArray.getJSONObject(i).isNull(head[j])) {//check null
                                    objCareer.LastPlayed = PrepareCareerObject(jsonArray.getJSONObject(i), head[j]);
                                }
                            }
                            break;
                        case "CLT20":
                            if (!jsonArray.getJSONObject(i).isNull(head[j]) && head[j].equals("Debut")) {//check null
                                objCareer.Debut = PrepareCareerObject(jsonArray.getJSONObject(i), head[j]);
                            } else {
                                if (!jsonArray.getJSONObject(i).isNull(head[j])) {//check null
                                    objCareer.LastPlayed = PrepareCareerObject(jsonArray.getJSONObject(i), head[j]);
                                }
                            }
                            break;
                    }
                }
                listCareer.add(objCareer);
                //Setting Career details globally
                globalclass.setCareerDetails(listCareer);
            }
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    /**
     * Formats one career milestone as the heading, ": vs ", the first opponent's content and the
     * formatted Date; for example heading Debut, team content X and formatted date D give "Debut:
     * vs X, D". The string is assigned only after every lookup succeeds, so any failure, an empty
     * object or a null object returns "".
     */
    public String PrepareCareerObject(JSONObject jsonObject, String name) {
        String value = "";
        if (jsonObject != null) {
            try {
                if (jsonObject.length() > 0) {
                    JSONObject objJsonObject = jsonObject.getJSONObject(name);
                    value = name + ": vs " + objJsonObject.getJSONArray("Team").getJSONObject(0).getString("content") + ", " + DateFormat(objJsonObject.getString("Date"));
                }
            } catch (Exception ex) {
                ex.printStackTrace();
            }
        }
        return value;
    }

    //prepare format of teams played
    public String PrepareTeamsPlayed(JSONArray jsonArray) {
        // Joins every team's content with ", " in array order, so teams A, B and C give "A, B, C";
        // a null or empty array gives "". If a later entry throws, the names joined so far are
        // returned.
        String teams = "";
        if (jsonArray != null) {
            try {
                if (jsonArray.length() > 0) {
                    for (int i = 0; i < jsonArray.length(); i++) {
                        if (i == 0) {
                            teams = jsonArray.getJSONObject(i).getString("content");
                        } else {
                            teams += ", " + jsonArray.getJSONObject(i).getString("content");
                        }
                    }
                }
            } catch (Exception ex) {
                ex.printStackTrace();
            }
        }
        return teams;
    }

    /**
     * Stores the Profile string from CareerDetails; if the key is missing the exception is printed
     * and the global profile is not set.
     */
    public void PrepareProfileDetails(JSONObject jsonObject) {
        try {
            if (jsonObject != null && jsonObject.length() > 0) {
                //set Profile
                globalclass.setProfile(jsonObject.getString("Profile"));
            }
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    /**
     * Parses the text with the pattern held in date_use_format and reformats it with the pattern
     * in date_display_format, making new formatters on each call; any parse failure returns an
     * empty string instead of throwing.
     */
    public String DateFormat(String strDate) {
        String convertedDate = "";
        try {
            SimpleDateFormat sdf = new SimpleDateFormat(getString(R.string.date_use_format));
            SimpleDateFormat objsdf = new SimpleDateFormat(getString(R.string.date_display_format));
            Date selectedDate = sdf.parse(strDate);
            //convert string into new format
            convertedDate = objsdf.format(selectedDate);
        } catch (Exception ex) {
            ex.printStackTrace();
        }
        return convertedDate;
    }

    /**
     * Returns true when there is an active network that is connected or still connecting, so a
     * request can still start while the link is not yet up and then fail into the error listener.
     */
    public boolean CheckInternetConnection() {
        ConnectivityManager cm = (ConnectivityManager) getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo activeNetwork = cm.getActiveNetworkInfo();
        return activeNetwork != null && activeNetwork.isConnectedOrConnecting();
    }
}
