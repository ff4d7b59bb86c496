/*
 * Downloads a list of contests with their winners and shows it in a RecyclerView. onCreate checks
 * connectivity and, if connected, shows a progress dialog and calls GetContestWinner; otherwise it
 * only shows a Snackbar. The reply is decoded by a custom parseNetworkResponse and then passed to
 * parseContestWinnerData. That method builds ContestWinner objects, each with a Winner list from
 * prepareWinnerList, and hands them to ContestWinnerListAdapter. Both the success and error
 * listeners dismiss the dialog.
 */
package com.lanriza.crictz;

import android.app.ProgressDialog;
import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Bundle;
import android.support.design.widget.Snackbar;
import android.support.v7.app.ActionBar;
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
import com.lanriza.crictz.adapters.ContestWinnerListAdapter;
import com.lanriza.crictz.classfiles.ContestWinner;
import com.lanriza.crictz.classfiles.Winner;

import java.io.UnsupportedEncodingException;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class ContestWinnerActivity extends AppCompatActivity {

    ActionBar actionBar;
    Globalclass globalclass;
    ProgressDialog progressDialog;
    RecyclerView recyclerView;
    ContestWinnerListAdapter mAdapter;
    String contestWinnerUrl="";
    /**
     * Rebuilt from scratch on each parse and passed to the adapter.
     */
    List<ContestWinner> listContestWinner;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_contest_winner);
        Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        actionBar = getSupportActionBar();
        actionBar.setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setTitle("Contest Winners");
        getSupportActionBar().setBackgroundDrawable(new ColorDrawable(getResources().getColor(R.color.scoreBackgound)));
        globalclass=(Globalclass) getApplicationContext();
        // The request is made only when a network is connected or connecting.
        if(CheckInternetConnection()) {
            contestWinnerUrl=getString(R.string.contestwinnerurl);
            progressDialog = ProgressDialog.show(this, getString(R.string.app_name), "Getting data. Please wait...", true);
            GetContestWinner(contestWinnerUrl);
        }
        else{
            Snackbar.make(findViewById(android.R.id.content), getString(R.string.netMessage), Snackbar.LENGTH_LONG).setAction("Action", null).show();
        }
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if(item.getItemId() == android.R.id.home){
            this.onBackPressed();
        }
        return true;
    }
    @Override
    public void onBackPressed() {
        super.onBackPressed();
    }

    //---call service---//
    public void GetContestWinner(String processUrl){
        // GET with no request body. The listeners below receive the JSONObject built in
        // parseNetworkResponse.
        JsonObjectRequest jsonRequest = new JsonObjectRequest(Request.Method.GET, processUrl,null, new Response.Listener<JSONObject>()
        {
            @Override
            public void onResponse(JSONObject response) {
                try {
                    Log.d("", response.toString());
                    parseContestWinnerData(response);
                    // The dialog is dismissed whether parsing succeeds or throws.
                    if(progressDialog != null && progressDialog.isShowing()){
                        progressDialog.dismiss();
                    }
                } catch (Exception e) {
                    if(progressDialog != null && progressDialog.isShowing()){
                        progressDialog.dismiss();
                    }
                }
            }

        }, new Response.ErrorListener()
        {
            @Override
            public void onErrorResponse(VolleyError error) {
                // On failure the dialog closes and no message is shown, so the list stays as the
                // layout left it.
                if(progressDialog != null && progressDialog.isShowing()){
                    progressDialog.dismiss();
                }
                error.printStackTrace();
            }
        })
        {
            @Override
            protected Response<JSONObject> parseNetworkResponse(NetworkResponse response) {
                Response<JSONObject> parsed;
                try {
                    String jsonString = new String(response.data, HttpHeaderParser.parseCharset(response.headers));
                    parsed = Response.success(new JSONObject(jsonString), HttpHeaderParser.parseCacheHeaders(response));
                } catch (UnsupportedEncodingException e) {
                    parsed = Response.error(new ParseError(e));
                } catch (JSONException je) {
                    parsed = Response.error(new ParseError(je));
                }catch (NegativeArraySizeException e) {
                    parsed = Response.error(new ParseError(e));
                }

                return parsed;
            }
        };
        // Each attempt waits up to 50000 ms. retry rethrows the error, so a failed attempt is not
        // retried and goes straight to the error listener.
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
        // The request skips Volley's cache, and any stored entry for this URL is removed after
        // queuing, so each open fetches fresh data.
        jsonRequest.setShouldCache(false);
        ((Globalclass) getApplicationContext()).getRequestQueue().add(jsonRequest);
        ((Globalclass) getApplicationContext()).getRequestQueue().getCache().remove(processUrl);
    }

    //---parse the contest winner data---//
    public void parseContestWinnerData(JSONObject result) {
        try
        {
            recyclerView=(RecyclerView)findViewById(R.id.rvContestWinnerDetails);
            listContestWinner = new ArrayList<>();
            if(result!=null && !result.equals(""))
            {
                // Each entry of the "contest" array must have every key read below. A missing key
                // throws, the exception is only logged, and the adapter is never set.
                JSONArray jsonArray = result.getJSONArray("contest");
                for(int i=0;i<jsonArray.length();i++)
                {
                    ContestWinner objContest=new ContestWinner();
                    objContest.seriesname=jsonArray.getJSONObject(i).getString("seriesname");
                    objContest.matchno=jsonArray.getJSONObject(i).getString("matchno");
                    objContest.date=jsonArray.getJSONObject(i).getString("date");
                    objContest.matchstatus=jsonArray.getJSONObject(i).getString("matchstatus");
                    // Only "true", in any case, turns showwinners on.
                    objContest.showwinners=Boolean.parseBoolean(jsonArray.getJSONObject(i).getString("showwinners"));
                    // Winners come from each entry's "winners" array.
                    objContest.winners=prepareWinnerList(jsonArray.getJSONObject(i).getJSONArray("winners"));
                    listContestWinner.add(objContest);
                }
                // The RecyclerView is shown and bound only when at least one contest was parsed.
                // An empty array leaves it untouched.
                if(listContestWinner!=null && listContestWinner.size()>0) {
                    recyclerView.setVisibility(View.VISIBLE);
                    mAdapter = new ContestWinnerListAdapter(listContestWinner,this);
                    LinearLayoutManager mLayoutManager = new LinearLayoutManager(this);
                    recyclerView.setLayoutManager(mLayoutManager);
                    recyclerView.setItemAnimator(new DefaultItemAnimator());
                    recyclerView.setHasFixedSize(true);
                    // Keeps up to 20 off-screen item views ready, so scrolling back does not
                    // rebind them.
                    recyclerView.setItemViewCacheSize(20);
                    recyclerView.setDrawingCacheEnabled(true);
                    recyclerView.setDrawingCacheQuality(View.DRAWING_CACHE_QUALITY_HIGH);
                    recyclerView.setAdapter(mAdapter);
                    mAdapter.notifyDataSetChanged();
                }
            }
        }
        catch (Exception ex){
            ex.printStackTrace();
        }
    }

    /**
     * Returns a list that is empty rather than null when the array is null or empty. If an entry
     * lacks "name" or "phone", the loop stops and the winners read before it are returned.
     */
    public List<Winner> prepareWinnerList(JSONArray jsonArray){
        List<Winner> listWinner=new ArrayList<>();
        if(jsonArray!=null)
        {
            try {
                if(jsonArray.length()>0)
                {
                    for (int i = 0; i < jsonArray.length(); i++)
                    {
                        Winner objWinner=new Winner();
                        objWinner.name=jsonArray.getJSONObject(i).getString("name");
                        objWinner.phone=jsonArray.getJSONObject(i).getString("phone");
                        listWinner.add(objWinner);
                    }
                }
            }
            catch (Exception ex)
            {
                ex.printStackTrace();
            }
        }
        return listWinner;
    }

    //----check internet state----//
    public boolean CheckInternetConnection() {
        ConnectivityManager cm = (ConnectivityManager) this.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo activeNetwork = cm.getActiveNetworkInfo();
        boolean isConnected = activeNetwork != null && activeNetwork.isConnectedOrConnecting();
        return isConnected;
    }

}
