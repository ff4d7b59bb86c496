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
import android.view.MenuItem;

import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.JsonObjectRequest;
import com.android.volley.toolbox.Volley;
import com.astuetz.PagerSlidingTabStrip;
import com.lanriza.crictz.adapters.PlayerRankFragmentPagerAdapter;
import com.lanriza.crictz.classfiles.Player;
import com.lanriza.crictz.classfiles.PlayerRankingDetails;
import com.lanriza.crictz.classfiles.Playerranking;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * The player twin of TeamRankingActivity: downloads the player rankings, adds one Playerranking
 * per match type to Globalclass and shows them as tabs through PlayerRankFragmentPagerAdapter.
 */
public class PlayerRankingActivity extends AppCompatActivity
        implements NavigationView.OnNavigationItemSelectedListener {

    Globalclass globalclass;
    private List<PlayerRankingDetails> playerRankingDetailslist;
    ProgressDialog progressDialog;
    PagerSlidingTabStrip tabsStrip;
    ViewPager viewPager;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        try {
            super.onCreate(savedInstanceState);
            setContentView(R.layout.activity_team_ranking);
            Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar);
            setSupportActionBar(toolbar);
            getSupportActionBar().setTitle("Player Rankings");
            getSupportActionBar().setBackgroundDrawable(new ColorDrawable(getResources().getColor(R.color.scoreBackgound)));
            globalclass = (Globalclass) getApplicationContext();
            DrawerLayout drawer = (DrawerLayout) findViewById(R.id.drawer_layout);
            ActionBarDrawerToggle toggle = new ActionBarDrawerToggle(
                    this, drawer, toolbar, R.string.navigation_drawer_open, R.string.navigation_drawer_close);
            drawer.setDrawerListener(toggle);
            toggle.syncState();
            NavigationView navigationView = (NavigationView) findViewById(R.id.nav_view);
            navigationView.setNavigationItemSelectedListener(this);
            navigationView.setItemIconTintList(null);
            viewPager = (ViewPager) findViewById(R.id.viewpager);
            tabsStrip = (PagerSlidingTabStrip) findViewById(R.id.tabs);
            if (CheckInternetConnection()) {
                progressDialog = ProgressDialog.show(this, getString(R.string.app_name), "Getting data. Please wait...", true);
                GetPlayerRankingData(getString(R.string.playerRankingUrl));
            } else {
                Snackbar.make(findViewById(android.R.id.content), getString(R.string.netMessage), Snackbar.LENGTH_LONG)
                        .setAction("Action", null).show();
            }
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    @Override
    public boolean onNavigationItemSelected(MenuItem item) {
        DrawerLayout drawer = (DrawerLayout) findViewById(R.id.drawer_layout);
        Class<?> screen = null;
        switch (item.getItemId()) {
            case R.id.nav_home: screen = HomeActivity.class; break;
            case R.id.nav_upcoming: screen = MainActivity.class; break;
            case R.id.nav_ongoing: screen = OngoingMatchActivity.class; break;
            case R.id.nav_past: screen = PastMatchActivity.class; break;
            case R.id.nav_result: screen = ResultsActivity.class; break;
            case R.id.nav_teamrank: screen = TeamRankingActivity.class; break;
        }
        if (screen != null) {
            if (CheckInternetConnection()) {
                startActivity(new Intent(this, screen));
            } else {
                Snackbar.make(findViewById(android.R.id.content), getString(R.string.netMessage), Snackbar.LENGTH_LONG)
                        .setAction("Action", null).show();
            }
        }
        drawer.closeDrawer(GravityCompat.START);
        return true;
    }

    public void GetPlayerRankingData(String processUrl) {
        JsonObjectRequest jsonRequest = new JsonObjectRequest(Request.Method.GET, processUrl, null,
                new Response.Listener<JSONObject>() {
                    @Override
                    public void onResponse(JSONObject response) {
                        parsePlayerRankingData(response);
                        if (progressDialog != null && progressDialog.isShowing())
                            progressDialog.dismiss();
                    }
                }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                if (progressDialog != null && progressDialog.isShowing())
                    progressDialog.dismiss();
                error.printStackTrace();
            }
        });
        jsonRequest.setShouldCache(false);
        Volley.newRequestQueue(this).add(jsonRequest);
    }

    /**
     * Expects {"playerrankings":[{"matchtype":..,"players":[{"rank","player","team","rating"}]}]}.
     * Every value is kept as text.
     */
    public void parsePlayerRankingData(JSONObject result) {
        try {
            globalclass.intializeObjects();
            playerRankingDetailslist = new ArrayList<PlayerRankingDetails>();
            JSONArray rankList = result.getJSONArray("playerrankings");
            for (int i = 0; i < rankList.length(); i++) {
                Playerranking objRanking = new Playerranking();
                objRanking.matchtype = rankList.getJSONObject(i).get("matchtype").toString();
                objRanking.players = new ArrayList<Player>();
                JSONArray players = rankList.getJSONObject(i).getJSONArray("players");
                for (int j = 0; j < players.length(); j++) {
                    Player objPlayer = new Player();
                    objPlayer.rank = players.getJSONObject(j).get("rank").toString();
                    objPlayer.player = players.getJSONObject(j).get("player").toString();
                    objPlayer.team = players.getJSONObject(j).get("team").toString();
                    objPlayer.rating = players.getJSONObject(j).get("rating").toString();
                    objRanking.players.add(objPlayer);
                }
                globalclass.addPlayerRanking(objRanking);
                PlayerRankingDetails objDetails = new PlayerRankingDetails();
                objDetails.playerrankings = new ArrayList<Playerranking>();
                objDetails.playerrankings.add(objRanking);
                playerRankingDetailslist.add(objDetails);
            }
            viewPager.setAdapter(new PlayerRankFragmentPagerAdapter(getSupportFragmentManager(), this));
            tabsStrip.setViewPager(viewPager);
            tabsStrip.setIndicatorColor(getResources().getColor(R.color.teamBackgound));
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    public boolean CheckInternetConnection() {
        ConnectivityManager cm = (ConnectivityManager) getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo activeNetwork = cm.getActiveNetworkInfo();
        return activeNetwork != null && activeNetwork.isConnectedOrConnecting();
    }
}
