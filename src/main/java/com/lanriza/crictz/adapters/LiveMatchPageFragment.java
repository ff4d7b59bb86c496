/*
 * Shows the live score card for one match in a paged view, and refreshes it on a timer.
 * onCreateView takes the match at this page's index from the application's live match list and
 * builds two feed URLs. It then sends two Volley GET requests: one for the score summary and one
 * for the recent overs. Each response is parsed from nested JSON and written straight into views
 * found under the inflated root. A handler keeps repeating both requests while the fragment is
 * resumed and a network is available. onPause removes the pending refresh.
 */
package com.lanriza.crictz.adapters;

import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Bundle;
import android.os.Handler;
import android.support.design.widget.Snackbar;
import android.support.v4.app.Fragment;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.android.volley.NetworkResponse;
import com.android.volley.ParseError;
import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.Response;
import com.android.volley.RetryPolicy;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.HttpHeaderParser;
import com.android.volley.toolbox.JsonObjectRequest;
import com.lanriza.crictz.Globalclass;
import com.lanriza.crictz.R;
import com.lanriza.crictz.TeamPlayers;
import com.lanriza.crictz.classfiles.Ball;
import com.lanriza.crictz.classfiles.Match;
import com.lanriza.crictz.classfiles.RecentOvers;

import java.io.UnsupportedEncodingException;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class LiveMatchPageFragment extends Fragment {
    /**
     * Bundle key for the page index; onCreate reads it back into mPage.
     */
    public static final String ARG_PAGE = "ARG_PAGE";
    private int mPage;
    /**
     * Both URLs stay empty until onCreateView finds at least one live match; the refresh runnable
     * does nothing while either is empty.
     */
    String summaryUrl="" ;
    String recentOverUrl = "";

    Globalclass globalclass;
    List<Match> liveMatchList;
    int position;
    /**
     * Root of the inflated card; every view lookup in the parse and display methods goes through
     * it, so it must be set before any response arrives.
     */
    View view;
    ProgressDialog progressDialog;
    List<RecentOvers> listRecentOvers;

    /**
     * Created when the fragment is constructed, so posted runnables run on that thread's looper.
     */
    Handler timerHandler = new Handler();
    // Refreshes the score summary and recent overs every 15 seconds while connected
    Runnable timerRunnable = new Runnable() {

        @Override
        public void run() {
            try {

                // When the check fails, the runnable is not posted again, so polling stops until
                // onResume posts it anew.
                if(CheckInternetConnection())
                {
                    // Guards the runs posted from onResume or onCreateView when the match list was
                    // empty: with no URLs there is nothing to fetch and no rescheduling.
                    if (!summaryUrl.equals("") && !recentOverUrl.equals("")) {
                        // Every '@' in the built URL string becomes '&' before the request is
                        // sent; onCreateView does the same for the first fetch.
                        GetLiveScoreSummary(summaryUrl.replace("@", "&"));
                        GetRecentOverSummary(recentOverUrl.replace("@", "&"));
                        // Reschedules only after both requests are queued; requests run
                        // asynchronously, so one refresh can overlap the previous one if the
                        // network is slow.
                        timerHandler.postDelayed(this, 15000);
                    }
                }
                else
                {
                    // Shown on the activity's content view; getActivity() is needed here, so the
                    // runnable relies on onPause removing it before the fragment is detached.
                    Snackbar.make(getActivity().findViewById(android.R.id.content), getString(R.string.netMessage), Snackbar.LENGTH_LONG)
                            .setAction("Action", null).show();
                }
            } catch (Exception ex) {
                ex.printStackTrace();
            }
        }
    };
    /**
     * The page number is later used directly as an index into the live match list, so it must be
     * smaller than that list's size.
     */
    public static LiveMatchPageFragment newInstance(int page) {
        Bundle args = new Bundle();
        args.putInt(ARG_PAGE, page);
        LiveMatchPageFragment fragment = new LiveMatchPageFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onPause() {
        super.onPause();
        // Removes every pending post of this runnable, which also cuts off the self-rescheduling
        // chain.
        timerHandler.removeCallbacks(timerRunnable);
    }

    @Override
    public void onResume() {
        super.onResume();
        // Starts an immediate refresh on resume; with empty URLs the run ends without
        // rescheduling.
        timerHandler.postDelayed(timerRunnable, 0);

    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mPage = getArguments().getInt(ARG_PAGE);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflated without attaching; the pager or container adds it, and the same view stays the
        // target of all later updates.
        view = inflater.inflate(R.layout.livescorelistitem, container, false);
        try {
            String matchId = "";
            globalclass = ((Globalclass) getActivity().getApplicationContext());
            position = mPage;
            liveMatchList = globalclass.getLiveMatchlist();

            // With no live matches, the card stays as inflated: no URLs are built, no request is
            // sent, and no click handler is set.
            if (liveMatchList != null && liveMatchList.size() > 0) {
                // Posted before the URLs are assigned, but it runs only after this method returns
                // to the looper, by which point the URLs below are set.
                timerHandler.postDelayed(timerRunnable, 0);
                if (liveMatchList != null && liveMatchList.size() > 0) {
                    // An index past the list's end throws here; the outer catch swallows it and
                    // the view comes back unfilled.
                    matchId = liveMatchList.get(position).matchid;
                }
                // Each URL is a fixed prefix and suffix from string resources with the match id
                // between them.
                summaryUrl = getString(R.string.summaryurl1) + matchId + getString(R.string.summaryurl2);
                recentOverUrl = getString(R.string.recentOversUrl1) + matchId + getString(R.string.recentOversUrl2);
                GetLiveScoreSummary(summaryUrl.replace("@", "&"));
                GetRecentOverSummary(recentOverUrl.replace("@", "&"));
                // Tapping the card opens TeamPlayers for this match; the match is read from the
                // list again at click time using the stored position.
                view.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        try {
                            Match match = liveMatchList.get(position);
                            Intent i = new Intent(view.getContext(),
                                    TeamPlayers.class);
                            i.putExtra("MatchId", match.matchid);
                            i.putExtra("Result", "yes");
                            i.putExtra("Head", "Live Score");
                            view.getContext().startActivity(i);
                        } catch (Exception ex) {
                            ex.printStackTrace();
                        }
                    }
                });
            }

        } catch (Exception ex) {
            ex.printStackTrace();
        }
        return view;
    }

    /**
     * Fetches the score summary JSON and hands it to parseSummaryData on the response thread
     * Volley delivers on. Failures are only printed, so the card keeps its last shown values.
     */
    public void GetLiveScoreSummary(String processUrl) {
        JsonObjectRequest jsonRequest = new JsonObjectRequest(Request.Method.GET,
                processUrl, null, new Response.Listener<JSONObject>() {
            @Override
            public void onResponse(JSONObject response) {
                try {
                    Log.d("", response.toString());
                    parseSummaryData(response);
                } catch (Exception e) {
                    if (progressDialog != null && progressDialog.isShowing()) {
                        progressDialog.dismiss();
                    }
                }
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {

                error.printStackTrace();

            }
        }) {

            // Decodes the body with the charset from the response headers and builds a JSONObject.
            // Decode and JSON failures become ParseError and reach the error listener instead of
            // the success path.
            @Override
            protected Response<JSONObject> parseNetworkResponse(
                    NetworkResponse response) {

                Response<JSONObject> response1 = null;
                try {
                    String jsonString = new String(response.data,
                            HttpHeaderParser.parseCharset(response.headers));
                    response1 = Response.success(new JSONObject(jsonString),
                            HttpHeaderParser.parseCacheHeaders(response));
                } catch (UnsupportedEncodingException e) {
                    response1 = Response.error(new ParseError(e));
                } catch (JSONException je) {
                    response1 = Response.error(new ParseError(je));
                } catch (NegativeArraySizeException e) {
                    response1 = Response.error(new ParseError(e));
                }
                return response1;
            }
        };
        // With this policy a timeout is never retried: retry() rethrows, so Volley reports the
        // error to the error listener at once.
        jsonRequest.setRetryPolicy(new RetryPolicy() {

            @Override
            public int getCurrentTimeout() {
                // Timeout in milliseconds (50 seconds), far longer than the 15 second refresh
                // interval, so several requests for the same URL can be in flight together.
                return 50000;

            }

            @Override
            public int getCurrentRetryCount() {
                // Only reported to callers of the policy; the retry decision itself is made in
                // retry() below.
                return 50000;
            }

            @Override
            public void retry(VolleyError error) throws VolleyError {
                throw error;
            }
        });
        // Turns caching off, so each poll fetches fresh scores instead of a cached body.
        jsonRequest.setShouldCache(false);
        RequestQueue requestQueue = ((Globalclass) getActivity().getApplicationContext()).getRequestQueue();
        requestQueue.add(jsonRequest);
    }

    /**
     * Walks query.results.Scorecard. It takes the series name, the team list and the innings data,
     * then picks out the current innings totals, the batsmen block and, when present, the other
     * innings totals for prepareScore. A missing key throws JSONException, which the catch turns
     * into a no-op after dismissing any dialog.
     */
    public void parseSummaryData(JSONObject result) {
        try {
            if (result != null && !result.equals("")) {
                if (result.getJSONObject("query").getJSONObject("results") != null) {
                    TextView txtSeriesName = (TextView) view.findViewById(R.id.txtSeriesName);
                    JSONArray jsonArrayTeams = result.getJSONObject("query").getJSONObject("results").getJSONObject("Scorecard").getJSONArray("teams");
                    JSONObject jsonObjectScore = new JSONObject();
                    JSONArray jsonArrayScore = new JSONArray();
                    JSONObject json = result.getJSONObject("query").getJSONObject("results").getJSONObject("Scorecard");
                    if (json.has("series")) {
                        txtSeriesName.setText(json.getJSONObject("series").getString("series_name"));
                    }
                    // The feed sends past_ings as a single object when there is one innings and as
                    // an array when there are several, so both shapes are handled.
                    if (json.has("past_ings")) {
                        final Object value = json.get("past_ings");
                        if (value instanceof JSONArray) {
                            jsonArrayScore = (JSONArray) value;
                        } else if (value instanceof JSONObject) {
                            jsonObjectScore = (JSONObject) value;
                        }
                    }
                    JSONObject jsonObjectTotal = new JSONObject();
                    JSONObject jsonObjectTotal1 = new JSONObject();
                    JSONObject jsonObjectPlayers = new JSONObject();
                    // Object shape: one innings, so there is no second total and layoutScore1 will
                    // be hidden.
                    if (jsonObjectScore != null && jsonObjectScore.length()>0) {
                        jsonObjectTotal = jsonObjectScore.getJSONObject("s").getJSONObject("a");
                        jsonObjectPlayers = jsonObjectScore.getJSONObject("d").getJSONObject("a");
                    } else if (jsonArrayScore != null && jsonArrayScore.length()>0) {
                        // Array shape: entry 0 supplies the totals and batsmen shown in the main
                        // rows.
                        jsonObjectTotal = jsonArrayScore.getJSONObject(0).getJSONObject("s").getJSONObject("a");
                        // A second innings total is taken only when the array has exactly two
                        // entries; with three or more, only entry 0 is used.
                        if(jsonArrayScore.length()==2) {
                            jsonObjectTotal1 = jsonArrayScore.getJSONObject(1).getJSONObject("s").getJSONObject("a");
                        }
                        jsonObjectPlayers = jsonArrayScore.getJSONObject(0).getJSONObject("d").getJSONObject("a");
                    }
                    // Empty objects are passed for anything not found, and prepareScore uses
                    // length checks to skip those parts.
                    prepareScore(jsonObjectTotal,jsonArrayTeams,jsonObjectPlayers,jsonObjectTotal1);
                }

                if (progressDialog != null && progressDialog.isShowing()) {
                    progressDialog.dismiss();
                }
            }

        } catch (Exception ex) {
            if (progressDialog != null && progressDialog.isShowing()) {
                progressDialog.dismiss();
            }

            ex.printStackTrace();
        }
    }

    /**
     * Fills the card from parsed objects. jsonObject holds the main innings totals (r, w, o, b,
     * lb, wd, nb and team id i). jsonObject1 holds the other innings' totals or is empty.
     * jsonOPlayers holds the batsmen under key t. jsonArrayTeams supplies team names keyed by id.
     * Any exception stops the remaining updates, so views set before it keep their new values.
     */
    public void prepareScore(JSONObject jsonObject,JSONArray jsonArrayTeams, JSONObject jsonOPlayers,JSONObject jsonObject1) {
        try {
            LinearLayout Player1 = (LinearLayout)view.findViewById(R.id.Player1);
            LinearLayout Player2 = (LinearLayout)view.findViewById(R.id.Player2);

            TextView txtTeam1Score = (TextView)view.findViewById(R.id.txtTeam1Score);
            TextView txtTeam2Score = (TextView)view.findViewById(R.id.txtTeam2Score);

            TextView txtOvers1 = (TextView) view.findViewById(R.id.txtOvers1);
            TextView txtOvers2 = (TextView) view.findViewById(R.id.txtOvers2);

            TextView txtTotal1 = (TextView) view.findViewById(R.id.txtTotal1);
            TextView txtTotal2 = (TextView) view.findViewById(R.id.txtTotal2);
            TextView txtExtras = (TextView) view.findViewById(R.id.txtExtras);

            View viewPlayer2 = view.findViewById(R.id.viewPlayer2);

            LinearLayout layoutScore1 = (LinearLayout) view.findViewById(R.id.layoutScore1);
            // An empty jsonObject1 hides the second innings row, so a single innings match shows
            // only the main score.
            if(jsonObject1 != null && jsonObject1.length()>0){
                layoutScore1.setVisibility(View.VISIBLE);

                // Example: r "145" and w "6" give " 145/6", shown after the matching team's full
                // name.
                String score = " "+ jsonObject1.getString("r") +"/"+ jsonObject1.getString("w");

                String overs =" ( "+ jsonObject1.getString("o") + " overs)";
                txtOvers1.setText(overs);
                // The team is found by comparing the innings id with each team's id. If neither of
                // the first two teams matches, the overs text is updated but the score text keeps
                // its old value.
                if(jsonArrayTeams.getJSONObject(0).getString("i").equals(jsonObject1.getString("i"))){
                    txtTeam1Score.setText(jsonArrayTeams.getJSONObject(0).getString("fn")+""+score);
                }
                else if(jsonArrayTeams.getJSONObject(1).getString("i").equals(jsonObject1.getString("i"))){
                    txtTeam1Score.setText(jsonArrayTeams.getJSONObject(1).getString("fn")+""+score);
                }
            }
            else {
                layoutScore1.setVisibility(View.GONE);
            }

            if(jsonObject!=null&&jsonObject.length()>0){

                JSONArray jsonArrayPlayers = new JSONArray();
                JSONObject jsonObjectPlayers = new JSONObject();
                String teamName="";
                // Here the fallback is teams[1] whenever teams[0] does not match, so an unmatched
                // id still shows the second team's name.
                if(jsonArrayTeams.getJSONObject(0).getString("i").equals(jsonObject.getString("i"))){
                    teamName =  jsonArrayTeams.getJSONObject(0).getString("fn");
                }
                else {
                    teamName =  jsonArrayTeams.getJSONObject(1).getString("fn");
                }
                txtTeam2Score.setText(teamName+"  "+jsonObject.getString("r")+"/"+jsonObject.getString("w"));
                txtOvers2.setText("Overs :"+jsonObject.getString("o").toString());
                txtTotal1.setText("("+jsonObject.getString("w")+" wickets; "+jsonObject.getString("o")+" overs)");
                txtTotal2.setText(jsonObject.getString("r"));
                // Extras are byes plus leg byes plus wides plus no-balls. For example, b 2, lb 1,
                // wd 4 and nb 0 give 7. A non-numeric value throws NumberFormatException and skips
                // the batsmen rows.
                int extras = Integer.parseInt(jsonObject.getString("b")) +Integer.parseInt(jsonObject.getString("lb"))+
                        Integer.parseInt(jsonObject.getString("wd")) +Integer.parseInt(jsonObject.getString("nb"));

                txtExtras.setText(""+extras);


                // Batsmen come as an array when two are at the crease and as one object when only
                // one is listed; get throws if t is absent.
                final Object value = jsonOPlayers.get("t");
                if (value instanceof JSONArray) {
                    jsonArrayPlayers = (JSONArray) value;
                } else if (value instanceof JSONObject) {
                    jsonObjectPlayers = (JSONObject) value;
                }
                // The array branch reads entries 0 and 1. With a single entry, the second read
                // throws after player 1 is already filled and both rows are already visible.
                if(jsonArrayPlayers != null &&  jsonArrayPlayers.length()>0) {
                    Player1.setVisibility(View.VISIBLE);
                    Player2.setVisibility(View.VISIBLE);
                    viewPlayer2.setVisibility(View.VISIBLE);

                    Player1Details(jsonArrayPlayers.getJSONObject(0));
                    Player2Details(jsonArrayPlayers.getJSONObject(1));
                }
                // The single object branch hides the second batsman row and its divider, so only
                // one batsman is shown.
                if(jsonObjectPlayers != null &&  jsonObjectPlayers.length()>0) {
                    Player1.setVisibility(View.VISIBLE);
                    Player2.setVisibility(View.GONE);
                    viewPlayer2.setVisibility(View.GONE);
                    Player1Details(jsonObjectPlayers);
                }
            }

        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }
    /**
     * Copies one batsman's name, runs, balls, fours, sixes and strike rate into the first row. A
     * missing key or a non-numeric sr leaves the fields after it unchanged.
     */
    public void Player1Details(JSONObject jsonObject){
        try{
            TextView txtPlayer1 = (TextView) view.findViewById(R.id.txtP1Name);
            TextView txtP1Runs = (TextView) view.findViewById(R.id.txtP1Runs);
            TextView txtP1Balls = (TextView) view.findViewById(R.id.txtP1Balls);
            TextView txtP14s = (TextView) view.findViewById(R.id.txtP14s);
            TextView txtP16s = (TextView) view.findViewById(R.id.txtP16s);
            TextView txtP1SR = (TextView) view.findViewById(R.id.txtP1SR);

            // The name may contain the HTML entity for an apostrophe, which is turned back into a
            // plain apostrophe.
            txtPlayer1.setText(jsonObject.getString("name").replace("&#39;","'"));
            txtP1Runs.setText(jsonObject.getString("r"));
            txtP1Balls.setText(jsonObject.getString("b"));
            txtP14s.setText(jsonObject.getString("four"));
            txtP16s.setText(jsonObject.getString("six"));

            // Strike rate is rounded to two decimals in the default locale, for example "133.3333"
            // becomes "133.33". An empty or non-numeric value throws and leaves the old text.
            txtP1SR.setText(""+String.format("%.2f",Double.parseDouble(jsonObject.getString("sr"))));
        }
        catch (Exception ex){
            ex.printStackTrace();
        }
    }
    /**
     * Same as Player1Details but targets the second batsman row's views.
     */
    public void Player2Details(JSONObject jsonObject){
        try{
            TextView txtPlayer2 = (TextView) view.findViewById(R.id.txtP2Name);
            TextView txtP2Runs = (TextView) view.findViewById(R.id.txtP2Runs);
            TextView txtP2Balls = (TextView) view.findViewById(R.id.txtP2Balls);
            TextView txtP24s = (TextView) view.findViewById(R.id.txtP24s);
            TextView txtP26s = (TextView) view.findViewById(R.id.txtP26s);
            TextView txtP2SR = (TextView) view.findViewById(R.id.txtP2SR);

            txtPlayer2.setText(jsonObject.getString("name").replace("&#39;","'"));
            txtP2Runs.setText(jsonObject.getString("r"));
            txtP2Balls.setText(jsonObject.getString("b"));
            txtP24s.setText(jsonObject.getString("four"));
            txtP26s.setText(jsonObject.getString("six"));

            txtP2SR.setText(""+String.format("%.2f",Double.parseDouble(jsonObject.getString("sr"))));
        }
        catch (Exception ex){
            ex.printStackTrace();
        }
    }

    /**
     * Fetches the recent overs JSON and passes it to PrepareRecentOverList. Decoding, the no-retry
     * 50 second timeout and the disabled cache match GetLiveScoreSummary.
     */
    public void GetRecentOverSummary(String processUrl) {
        JsonObjectRequest jsonRequest = new JsonObjectRequest(Request.Method.GET,
                processUrl, null, new Response.Listener<JSONObject>() {
            @Override
            public void onResponse(JSONObject response) {
                try {
                    Log.d("", response.toString());
                    PrepareRecentOverList(response);
                } catch (Exception e) {
                    if (progressDialog != null && progressDialog.isShowing()) {
                        progressDialog.dismiss();
                    }
                }
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {

                error.printStackTrace();

            }
        }) {

            @Override
            protected Response<JSONObject> parseNetworkResponse(
                    NetworkResponse response) {

                Response<JSONObject> response1 = null;
                try {
                    String jsonString = new String(response.data,
                            HttpHeaderParser.parseCharset(response.headers));
                    response1 = Response.success(new JSONObject(jsonString),
                            HttpHeaderParser.parseCacheHeaders(response));
                } catch (UnsupportedEncodingException e) {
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
        jsonRequest.setShouldCache(false);
        RequestQueue requestQueue = ((Globalclass) getActivity().getApplicationContext()).getRequestQueue();
        requestQueue.add(jsonRequest);
    }

    /**
     * Rebuilds listRecentOvers from query.results.Over, turning each over and its balls into
     * RecentOvers and Ball objects, then renders them with PrepareOver. If Over is absent, the
     * list stays empty and PrepareOver leaves the previous text.
     */
    public void PrepareRecentOverList(JSONObject result)
    {
        try{
            // A fresh list on every response, so overs from earlier polls never pile up.
            listRecentOvers = new ArrayList<>();
            JSONObject jsonObjectRecent = new JSONObject();
            JSONArray jsonArrayRecent = new JSONArray();

            // Over, like past_ings, is an object for a single over and an array for several.
            if (result.getJSONObject("query").getJSONObject("results").has("Over")) {
                final Object value = result.getJSONObject("query").getJSONObject("results").get("Over");
                if (value instanceof JSONArray) {
                    jsonArrayRecent = (JSONArray) value;
                } else if (value instanceof JSONObject) {
                    jsonObjectRecent = (JSONObject) value;
                }
            }
            // Each over's Ball value is likewise an array or a single object; any other type
            // leaves objRecent.Ball unset, and PrepareOver will then throw on it.
            if(jsonArrayRecent != null && jsonArrayRecent.length()>0){
                for (int i=0;i<jsonArrayRecent.length();i++){
                    RecentOvers objRecent = new RecentOvers();
                    objRecent.num = jsonArrayRecent.getJSONObject(i).getString("num");
                    final Object value = jsonArrayRecent.getJSONObject(i).get("Ball");
                    if (value instanceof JSONArray) {
                        JSONArray jsonArrayBall1 = (JSONArray) value;
                        objRecent.Ball = PrepareBallList(jsonArrayBall1);

                    } else if (value instanceof JSONObject) {
                        JSONObject jsonObjectBall1 = (JSONObject) value;
                        objRecent.Ball = PrepareBallList(jsonObjectBall1);

                    }
                    listRecentOvers.add(objRecent);
                }
            }
            if(jsonObjectRecent != null && jsonObjectRecent.length()>0){
                // A single over: one pass, not one per key of the object.
                for (int i=0;i<1;i++){
                    RecentOvers objRecent = new RecentOvers();
                    objRecent.num = jsonObjectRecent.getString("num");

                    final Object value = jsonObjectRecent.get("Ball");
                    if (value instanceof JSONArray) {
                        JSONArray jsonArrayBall1 = (JSONArray) value;
                        objRecent.Ball = PrepareBallList(jsonArrayBall1);

                    } else if (value instanceof JSONObject) {
                        JSONObject jsonObjectBall1 = (JSONObject) value;
                        objRecent.Ball = PrepareBallList(jsonObjectBall1);

                    }
                    listRecentOvers.add(objRecent);
                }
            }
            // Rendering runs only after the whole list is built; an exception earlier in parsing
            // skips it and keeps the old recent overs text.
            PrepareOver();
        }
        catch (Exception ex)
        {
            ex.printStackTrace();
        }
    }

    /**
     * Copies the sixteen string fields of each ball entry into Ball objects in feed order. A null
     * or empty array gives an empty list.
     */
    public List<Ball> PrepareBallList(JSONArray jsonArray)
    {
        List<Ball> listBall =new ArrayList<>();
        try{
            if(jsonArray!=null) {
                if (jsonArray.length() > 0) {
                    for (int i = 0; i < jsonArray.length(); i++) {
                        Ball objBall = new Ball();
                        // Every key is required. The first missing one throws, and the catch
                        // returns the balls collected so far, so an over can come back partly
                        // filled.
                        objBall.type = jsonArray.getJSONObject(i).getString("type");
                        objBall.r = jsonArray.getJSONObject(i).getString("r");
                        objBall.n = jsonArray.getJSONObject(i).getString("n");
                        objBall.c = jsonArray.getJSONObject(i).getString("c");
                        objBall.a = jsonArray.getJSONObject(i).getString("a");
                        objBall.sfF = jsonArray.getJSONObject(i).getString("sfF");
                        objBall.fhF = jsonArray.getJSONObject(i).getString("fhF");
                        objBall.n3bF = jsonArray.getJSONObject(i).getString("n3bF");
                        objBall.wF = jsonArray.getJSONObject(i).getString("wF");
                        objBall.bF = jsonArray.getJSONObject(i).getString("bF");
                        objBall.lbF = jsonArray.getJSONObject(i).getString("lbF");
                        objBall.nF = jsonArray.getJSONObject(i).getString("nF");
                        objBall.wdF = jsonArray.getJSONObject(i).getString("wdF");
                        objBall.eF = jsonArray.getJSONObject(i).getString("eF");
                        objBall.f = jsonArray.getJSONObject(i).getString("f");
                        objBall.vF = jsonArray.getJSONObject(i).getString("vF");
                        listBall.add(objBall);
                    }
                }
            }
        }
        catch (Exception ex)
        {
            ex.printStackTrace();
        }
        return listBall;
    }

    /**
     * Single ball variant for when the feed sends Ball as one object. It returns a list of one, or
     * an empty list if the object is null, empty or lacks a key.
     */
    public List<Ball> PrepareBallList(JSONObject jsonObject)
    {
        List<Ball> listBall =new ArrayList<>();
        try{
            if(jsonObject!=null) {
                if (jsonObject.length() > 0) {
                    // A single ball: one pass, not one per key of the object.
                    for (int i = 0; i < 1; i++) {
                        Ball objBall = new Ball();
                        objBall.type = jsonObject.getString("type");
                        objBall.r = jsonObject.getString("r");
                        objBall.n = jsonObject.getString("n");
                        objBall.c = jsonObject.getString("c");
                        objBall.a = jsonObject.getString("a");
                        objBall.sfF = jsonObject.getString("sfF");
                        objBall.fhF = jsonObject.getString("fhF");
                        objBall.n3bF = jsonObject.getString("n3bF");
                        objBall.wF = jsonObject.getString("wF");
                        objBall.bF = jsonObject.getString("bF");
                        objBall.lbF = jsonObject.getString("lbF");
                        objBall.nF = jsonObject.getString("nF");
                        objBall.wdF = jsonObject.getString("wdF");
                        objBall.eF = jsonObject.getString("eF");
                        objBall.f = jsonObject.getString("f");
                        objBall.vF = jsonObject.getString("vF");
                        listBall.add(objBall);
                    }
                }
            }
        }
        catch (Exception ex)
        {
            ex.printStackTrace();
        }
        return listBall;
    }

    /**
     * Formats the recent overs into one line, in list order, separated by " | ". Each ball whose
     * type is "ball" becomes a short token and other types are skipped. Only the first four overs
     * and the last one are shown; for six or more overs, the middle ones are dropped.
     */
    public void PrepareOver()
    {
        try{
            if(listRecentOvers != null && listRecentOvers.size()>0){
                TextView txtRecentOvers = (TextView)view.findViewById(R.id.txtRecentOvers);
                String over1="",over2="",over3="",over4="",over5="";
                // over1 always holds the over being built. Before it is cleared, the previous
                // over's text is kept: at i = 1 into over2, at i = 2 into over3, at i = 3 into
                // over4 and at i = 4 into over5.
                for(int i=0;i<listRecentOvers.size();i++){
                    // over2 is set only if the first over produced text; over3 to over5 are set
                    // even when the saved over is empty.
                    if((i-1)==0 && !over1.equals("")){
                        over2 = over1 + " | ";
                    }
                    else if((i-1)==1){
                        over3 = over1 + " | ";
                    }
                    else if((i-1)==2){
                        over4 = over1 + " | ";
                    }
                    else if ((i-1)==3){
                        over5 = over1 + " | ";
                    }
                    // From i = 5 on, no branch above matches, so the text being cleared here is
                    // discarded.
                    over1 = "";
                    for(int j=0;j<listRecentOvers.get(i).Ball.size();j++)
                    {
                        Ball objBall = listRecentOvers.get(i).Ball.get(j);

                        // Types other than "ball" add nothing, so an over with none of them
                        // renders as an empty string.
                        if(objBall.type.equals("ball")){
                            // The checks run in a fixed order, so a wicket on a wide or no-ball
                            // shows as W. A wide with r "1" shows "1wd", and a leg bye shows
                            // "1lb".
                            if(objBall.wF.equals("1")){
                                over1  = over1 +"W"+" ";
                            }
                            else if(objBall.wdF.equals("1")){
                                over1  = over1 +objBall.r +"wd" +" ";
                            }
                            else if(objBall.lbF.equals("1")){
                                over1  = over1 +objBall.r +"lb" +" ";
                            }
                            else if(objBall.bF.equals("1")){
                                over1  = over1 +objBall.r +"b" +" ";
                            }
                            else if(objBall.nF.equals("1")){
                                over1  = over1 +objBall.r +"nb" +" ";
                            }
                            else{
                                // Plain deliveries show only the run count, followed by two spaces
                                // instead of one.
                                over1  = over1 +objBall.r +"  ";
                            }
                        }
                    }
                }
                // Example with three overs A, B and C: over2 is "A | ", over3 is "B | ", over4 and
                // over5 stay empty, and over1 holds C. The text is then "A | " + "  " + "B | " + "
                // " + "" + "  " + "" + "  " + C.
                txtRecentOvers.setText(over2+"  "+over3+"  "+over4+"  "+over5+"  "+over1);
            }
        }
        catch (Exception ex)
        {
            ex.printStackTrace();
        }
    }

    /**
     * Reports whether the system has an active network. It needs the fragment to be attached,
     * because it goes through getActivity().
     */
    public boolean CheckInternetConnection(){
        ConnectivityManager cm = (ConnectivityManager)getActivity().getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo activeNetwork = cm.getActiveNetworkInfo();
        // getActiveNetworkInfo returns null when there is no active network. A connection that is
        // still being set up also counts as connected.
        boolean isConnected = activeNetwork != null && activeNetwork.isConnectedOrConnecting();
        return isConnected;
    }
}
