/*
 * Shows one match at a time from the app-wide match list, lets the user back one of its two teams,
 * and posts that guess with a name and phone number to a server. LoadTeams paints the match at an
 * index and clears any selection. Team1Click and Team2Click toggle a thumb image and the details
 * panel, and SubmitClick later reads the visibility of those thumbs as the chosen team. NextClick
 * and PrevClick move through the list using the shared indexes currentPosition, nextposition and
 * position. SubmitClick validates the form, copies it into fields and calls PostContestData, whose
 * getParams reads those fields; every reply ends in ShowAlert, which reloads the current match on
 * OK.
 */
package com.lanriza.crictz;

import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.support.v7.app.ActionBar;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.telephony.TelephonyManager;
import android.text.Html;
import android.view.MenuItem;
import android.view.View;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.StringRequest;
import com.bumptech.glide.Glide;
import com.lanriza.crictz.classfiles.Match;

import java.net.InetAddress;
import java.net.NetworkInterface;
import java.net.SocketException;
import java.util.Enumeration;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONObject;

public class ContestActivity extends AppCompatActivity {

    ActionBar actionBar;
    /**
     * Taken from Globalclass in onCreate; every index used below points into this list.
     */
    List<Match> matchList;
    Globalclass globalclass;
    ProgressDialog progressDialog;
    TelephonyManager telephonyManager;
    /**
     * Form values that SubmitClick copies in and getParams in PostContestData sends. deviceId
     * holds the text from getLocalIpAddress.
     */
    String contesturl="",name="",phone="",matchid="",teamname="",deviceId="",seriesname="";
    /**
     * Index of the match on screen. It starts at 0 in onCreate.
     */
    int currentPosition=-1;
    /**
     * Stays -1 until the first Next. After any Next or PrevClick move it equals currentPosition,
     * because each of those moves copies one index into the other.
     */
    int nextposition=-1;
    /**
     * Index that SubmitClick submits and ShowAlert reloads. Every navigation sets it to the shown
     * match after LoadTeams.
     */
    int position=-1;
    /**
     * Tell which team's thumb is showing, so that a second tap on the same team undoes the pick.
     */
    Boolean isTeam1Clicked=false,isTeam2Clicked=false;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_contest);
        // Pans the window instead of resizing it when the keyboard opens, so the name and phone
        // fields stay in view.
        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_PAN);
        Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        actionBar = getSupportActionBar();
        actionBar.setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setTitle("Guess & Win");
        getSupportActionBar().setBackgroundDrawable(new ColorDrawable(getResources().getColor(R.color.scoreBackgound)));
        // The application object is cast to Globalclass. It supplies both the match list and the
        // Volley request queue.
        globalclass=(Globalclass) getApplicationContext();
        final TextView txtVote = (TextView) findViewById(R.id.txtVote);
        txtVote.setText("Vote for your choice &");
        matchList= globalclass.getMatchlist();
        position=0;
        currentPosition=0;
        // Shows the first match. Because the index is 0, LoadTeams also hides Prev.
        LoadTeams(currentPosition);
        TextView txtNext = (TextView) findViewById(R.id.txtNext);
        TextView txtPrev = (TextView) findViewById(R.id.txtPrev);
        // Html.fromHtml drops the tags, so the label text is "Next". NextClick relies on this when
        // it compares the lowercased label with "next".
        txtNext.setText(Html.fromHtml("<u>Next</u>"));
        txtPrev.setText(Html.fromHtml("<u>Prev</u>"));
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // The toolbar's up arrow acts as back. True is returned for every item, so every menu
        // selection is treated as handled.
        if(item.getItemId() == android.R.id.home){
            this.onBackPressed();
        }
        return true;
    }
    @Override
    public void onBackPressed() {
        super.onBackPressed();
    }

    /**
     * Shows the match at the given index and hides both thumbs and the details panel, so no
     * selection stays after a reload. A bad index, or a match with fewer than two teams,
     * throws and is only logged.
     */
    public void LoadTeams(int position){
        try {
            if(matchList!=null&&matchList.size()>0)
            {
                ImageView imgTeam1 = (ImageView) findViewById(R.id.imgTeam1);
                ImageView imgTeam2 = (ImageView) findViewById(R.id.imgTeam2);
                TextView txtTeamName1= (TextView) findViewById(R.id.txtTeamName1);
                TextView txtTeamName2= (TextView) findViewById(R.id.txtTeamName2);
                TextView txtSeriesName= (TextView) findViewById(R.id.txtSeriesName);
                LinearLayout layoutDetails = (LinearLayout) findViewById(R.id.layoutDetails);
                ImageView imgThumb1 = (ImageView) findViewById(R.id.imgThumb1);
                ImageView imgThumb2 = (ImageView) findViewById(R.id.imgThumb2);
                // Builds the flag image file name by lowercasing the team name and removing
                // "women" and spaces. For example, "India Women" becomes "india women", then
                // "india ", then "india", and "india.png" is appended to countryimagesurl.
                String team1Name=matchList.get(position).Team.get(0).Team.toLowerCase().replace("women","").replace(" ","");
                String team2Name=matchList.get(position).Team.get(1).Team.toLowerCase().replace("women","").replace(" ","");
                // The tbd drawable shows while the flag image loads.
                Glide.with(ContestActivity.this).load(getString(R.string.countryimagesurl)+team1Name+".png").dontAnimate().placeholder(R.drawable.tbd).dontAnimate().into(imgTeam1);
                Glide.with(ContestActivity.this).load(getString(R.string.countryimagesurl)+team2Name+".png").dontAnimate().placeholder(R.drawable.tbd).dontAnimate().into(imgTeam2);
                // The shown name drops only "Women" or "women" and keeps spaces, so "India Women"
                // displays as "India " with a trailing space.
                txtTeamName1.setText(matchList.get(position).Team.get(0).Team.replace("Women","").replace("women",""));
                txtTeamName2.setText(matchList.get(position).Team.get(1).Team.replace("Women","").replace("women",""));
                txtSeriesName.setText(matchList.get(position).series_name);
                // Collapsing the panel and both thumbs makes SubmitClick see no selected team
                // until the user taps a team again.
                layoutDetails.setVisibility(View.GONE);
                imgThumb1.setVisibility(View.GONE);
                imgThumb2.setVisibility(View.GONE);
                isTeam1Clicked=false;
                isTeam2Clicked=false;
                // This only hides arrows and never shows them again; the click handlers do that.
                // With a single match both are hidden.
                if(position==0) {
                    TextView txtPrev = (TextView) findViewById(R.id.txtPrev);
                    txtPrev.setVisibility(View.INVISIBLE);
                }
                if(position==matchList.size()-1){
                    TextView txtNext= (TextView) findViewById(R.id.txtNext);
                    txtNext.setVisibility(View.INVISIBLE);
                }

            }
        }
        catch (Exception ex){
            ex.printStackTrace();
        }
    }

    public void HideKeyPad()
    {
        // Hides the soft keyboard using the content view's window token. It runs before validation
        // alerts and again after a result alert is closed.
        InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
        imm.hideSoftInputFromWindow(findViewById(android.R.id.content).getWindowToken(), 0);
    }

    /**
     * Validates in a fixed order and stops at the first failed check with one alert: a team must
     * be picked, then a name, then a phone number, then a phone of at least 10 characters. Only
     * after all pass does it send the guess.
     */
    public void SubmitClick(View view)
    {
        try
        {
            HideKeyPad();
            contesturl=getString(R.string.contesturl);
            telephonyManager = (TelephonyManager) getSystemService(Context.TELEPHONY_SERVICE);
            AlertDialog.Builder alertH = new AlertDialog.Builder(view.getContext());
            alertH.setTitle(getString(R.string.app_name));
            alertH.setPositiveButton(android.R.string.ok, new DialogInterface.OnClickListener() {
                public void onClick(DialogInterface dialog, int id) {
                    dialog.cancel();
                }
            });
            ImageView imgThumb1 = (ImageView) findViewById(R.id.imgThumb1);
            ImageView imgThumb2 = (ImageView) findViewById(R.id.imgThumb2);
            EditText txtName = (EditText) findViewById(R.id.txtName);
            EditText txtPhone = (EditText) findViewById(R.id.txtPhone);

            // A pick is read from thumb visibility rather than from the isTeam flags. The two
            // agree, because the click handlers always set both together.
            if(imgThumb1.getVisibility() == View.GONE && imgThumb2.getVisibility() == View.GONE){
                AlertDialog alertVal = alertH.create();
                alertVal.setMessage("Please select any team");
                alertVal.show();
            }
            else if(txtName.getText().toString().equals("")){
                AlertDialog alertVal = alertH.create();
                alertVal.setMessage("Please enter name");
                alertVal.show();
            }
            else
            {
                // The name is stored before the phone checks. If a phone check fails, this field
                // already holds the new name.
                name=txtName.getText().toString();
                if(txtPhone.getText().toString().equals(""))
                {
                    AlertDialog alertVal = alertH.create();
                    alertVal.setMessage("Please enter mobile number");
                    alertVal.show();
                }
                else if(txtPhone.getText().toString().length()<10)
                {
                    AlertDialog alertVal = alertH.create();
                    alertVal.setMessage("Please enter valid mobile number");
                    alertVal.show();
                }
                else
                {
                    phone=txtPhone.getText().toString();
                    // The sent DeviceID is the first non-loopback IP address text, or "" if none
                    // is found.
                    deviceId=getLocalIpAddress();
                    // The first check guarantees that one thumb is visible here. teamname keeps
                    // the full list name, including any "Women".
                    if(imgThumb1.getVisibility()==View.VISIBLE)
                    {
                        teamname=matchList.get(position).Team.get(0).Team;
                    }
                    else if(imgThumb2.getVisibility()==View.VISIBLE)
                    {
                        teamname=matchList.get(position).Team.get(1).Team;
                    }
                    // position is the index of the shown match, so the guess goes to the match on
                    // screen.
                    matchid=matchList.get(position).matchid;
                    seriesname=matchList.get(position).series_name;
                    // Both listeners in PostContestData dismiss this dialog.
                    progressDialog = ProgressDialog.show(this, getString(R.string.app_name), "Please wait...", true);
                    PostContestData(contesturl);
                }
            }
        }
        catch (Exception ex){
            ex.printStackTrace();
        }
    }

    /**
     * Returns the first non-loopback address found, in enumeration order, as its host address
     * text. Returns "" when none is found or on SocketException.
     */
    public String getLocalIpAddress() {
        String ipaddress="";
        try {
            for (Enumeration<NetworkInterface> en = NetworkInterface.getNetworkInterfaces(); en.hasMoreElements();)
            {
                NetworkInterface intf = en.nextElement();
                for (Enumeration<InetAddress> enumIpAddr = intf.getInetAddresses(); enumIpAddr.hasMoreElements();)
                {
                    InetAddress inetAddress = enumIpAddr.nextElement();
                    // The first non-loopback address can be IPv4 or IPv6 text, whichever the
                    // enumeration yields first.
                    if (!inetAddress.isLoopbackAddress()) {
                        ipaddress=inetAddress.getHostAddress();
                        return ipaddress;
                    }
                }
            }
        }
        catch (SocketException ex) {
            ex.printStackTrace();
        }
        return ipaddress;
    }

    /**
     * First tap picks team 1. It shows team 1's thumb and the details panel, hides team 2's thumb
     * and clears name and phone. A second tap clears the pick and collapses the panel.
     */
    public void Team1Click(View view){
        try {
            LinearLayout layoutDetails = (LinearLayout) findViewById(R.id.layoutDetails);
            ImageView imgThumb1 = (ImageView) findViewById(R.id.imgThumb1);
            ImageView imgThumb2 = (ImageView) findViewById(R.id.imgThumb2);
            TextView txtName = (TextView) findViewById(R.id.txtName);
            TextView txtPhone = (TextView) findViewById(R.id.txtPhone);
            if (!isTeam1Clicked) {
                isTeam1Clicked = true;
                // Resetting the other flag makes a later tap on team 2 select it rather than act
                // as an undo.
                isTeam2Clicked = false;
                imgThumb1.setVisibility(View.VISIBLE);
                imgThumb2.setVisibility(View.GONE);
                layoutDetails.setVisibility(View.VISIBLE);
                txtName.setText("");
                txtPhone.setText("");
            } else {
                isTeam1Clicked = false;
                imgThumb1.setVisibility(View.GONE);
                imgThumb2.setVisibility(View.GONE);
                layoutDetails.setVisibility(View.GONE);
            }
        }
        catch (Exception ex){
            ex.printStackTrace();
        }
    }


    /**
     * Mirror of Team1Click for team 2. It also resets the team 1 flag, so the two picks stay
     * mutually exclusive.
     */
    public void Team2Click(View view){
        try {
            LinearLayout layoutDetails = (LinearLayout) findViewById(R.id.layoutDetails);
            ImageView imgThumb1 = (ImageView) findViewById(R.id.imgThumb1);
            ImageView imgThumb2 = (ImageView) findViewById(R.id.imgThumb2);
            TextView txtName = (TextView) findViewById(R.id.txtName);
            TextView txtPhone = (TextView) findViewById(R.id.txtPhone);
            if (!isTeam2Clicked) {
                isTeam2Clicked = true;
                isTeam1Clicked = false;
                imgThumb1.setVisibility(View.GONE);
                imgThumb2.setVisibility(View.VISIBLE);
                layoutDetails.setVisibility(View.VISIBLE);
                txtName.setText("");
                txtPhone.setText("");
            } else {
                isTeam2Clicked = false;
                imgThumb1.setVisibility(View.GONE);
                imgThumb2.setVisibility(View.GONE);
                layoutDetails.setVisibility(View.GONE);
            }
        }catch (Exception ex){
            ex.printStackTrace();
        }
    }

    public void NextClick(View view) {
        try{
            TextView txtNext= (TextView) findViewById(R.id.txtNext);
            TextView txtPrev= (TextView) findViewById(R.id.txtPrev);
            String labelText=txtNext.getText().toString();
            // Moves only while the label reads "next" and nextposition is below the last index.
            // With 3 matches, the first tap goes from -1 to 1 (currentPosition + 1), and the
            // second goes to 2, which is the last index, so Next is hidden.
            if (labelText.toLowerCase().equals("next")&&nextposition<matchList.size() - 1) {
                // Both arrows are shown again here, because LoadTeams only ever hides them.
                txtNext.setVisibility(View.VISIBLE);
                txtPrev.setVisibility(View.VISIBLE);
                if (nextposition == -1) {
                    nextposition = currentPosition + 1;

                } else {
                    nextposition = nextposition + 1;
                }
                if (nextposition == matchList.size() - 1) {
                    txtNext.setVisibility(View.INVISIBLE);
                }
                LoadTeams(nextposition);
                // Set after loading so that SubmitClick targets the match now shown, and Prev
                // steps back from it.
                position=nextposition;
                currentPosition=nextposition;
            }
            else if(labelText.toLowerCase().equals("prev")){
                if(currentPosition==0){
                    currentPosition=nextposition-1;
                }else{
                    currentPosition=currentPosition-1;
                }
                // Back at the first match, the label is restored to "Next" so the forward branch
                // applies again.
                if(currentPosition==0){
                    txtNext.setText(Html.fromHtml("<u>Next</u>"));
                }
                LoadTeams(currentPosition);
                position=currentPosition;
            }
        }
        catch (Exception ex){
            ex.printStackTrace();
        }
    }

    public void PrevClick(View view) {
        try {
            TextView txtNext = (TextView) findViewById(R.id.txtNext);
            TextView txtPrev = (TextView) findViewById(R.id.txtPrev);
            txtPrev.setVisibility(View.VISIBLE);
            txtNext.setVisibility(View.VISIBLE);
            // Steps back one match. At index 0 it takes nextposition - 1 instead.
            if (currentPosition > -1) {
                if(currentPosition==0){
                    currentPosition=nextposition-1;
                }else{
                    currentPosition=currentPosition-1;
                }
                // Keeping nextposition equal to the shown index makes the next Next move exactly
                // one past it. For example, at 2, Prev gives 1 and 1, and Next then gives 2 again.
                nextposition=currentPosition;
                if (currentPosition == 0) {
                    txtPrev.setVisibility(View.INVISIBLE);
                }
                LoadTeams(currentPosition);
                position=currentPosition;
            }
        }catch (Exception ex){
            ex.printStackTrace();
        }
    }

    /**
     * Posts the guess as form fields. The success path parses the reply, and either path dismisses
     * the progress dialog; both can end in ShowAlert.
     */
    public void PostContestData(String parseUrl){
        StringRequest stringRequest = new StringRequest(Request.Method.POST, parseUrl, new Response.Listener<String>()
        {
            @Override
            public void onResponse(String response) {
                try {
                    // The dialog is dismissed after parsing, in both the normal and the exception
                    // path.
                    parseContestData(response);
                    if(progressDialog != null && progressDialog.isShowing()){
                        progressDialog.dismiss();
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    if(progressDialog != null && progressDialog.isShowing()){
                        progressDialog.dismiss();
                    }
                }
            }

        }, new Response.ErrorListener()
        {
            @Override
            public void onErrorResponse(VolleyError error) {
                error.printStackTrace();
                if(progressDialog != null && progressDialog.isShowing()){
                    progressDialog.dismiss();
                }
                // With no answer from the server (no connection, timeout) the network message shows;
                // an answer that refuses the guess shows the already-registered one.
                ShowAlert(error.networkResponse == null ? getString(R.string.netMessage) : "You are already registered your option for this match, Please try for other matches..");
            }
        })
        {
            @Override
            protected Map<String, String> getParams()
            {
                // These keys name the form fields sent to the server. seriesname and contesturl
                // are not among them.
                Map<String, String> params = new HashMap<>();
                params.put("Name", name);
                params.put("PhoneNo", phone);
                params.put("MatchNo", matchid);
                params.put("GuessTeam", teamname);
                params.put("DeviceID", deviceId);
                return params;
            }
        };
        ((Globalclass) getApplicationContext()).getRequestQueue().add(stringRequest);
        ((Globalclass) getApplicationContext()).getRequestQueue().getCache().remove(parseUrl);
    }

    /**
     * Expects a JSON object with an "isSuccess" value. Android's org.json getString coerces a JSON
     * boolean to text, and parseBoolean accepts "true" in any case. Any other value shows nothing,
     * and a missing key throws and is only logged.
     */
    public void parseContestData(String result) {
        try {
            if (result != null && !result.equals("")) {
                JSONObject jObject = new JSONObject(result);
                Boolean isSuccess = Boolean.parseBoolean(jObject.getString("isSuccess"));
                if (isSuccess) {
                    ShowAlert("Thank you for participation in this Contest, you will get informed soon...");
                }
            }
        }
        catch (Exception ex){
            ex.printStackTrace();
        }
    }

    /**
     * Shows msg with an OK button. OK reloads the match at position, which hides the thumbs and
     * panel and clears both flags, and then hides the keyboard.
     */
    public void ShowAlert(String msg){
        try
        {
            AlertDialog.Builder alertH = new AlertDialog.Builder(this);
            alertH.setTitle(getString(R.string.app_name));
            alertH.setPositiveButton(android.R.string.ok, new DialogInterface.OnClickListener() {
                public void onClick(DialogInterface dialog, int id) {
                    dialog.cancel();
                    LoadTeams(position);
                    HideKeyPad();
                }
            });
            AlertDialog alertVal = alertH.create();
            alertVal.setMessage(msg);
            alertVal.show();
        }
        catch (Exception ex){
            ex.printStackTrace();
        }
    }

}
