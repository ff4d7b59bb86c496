/*
 * Shows one upcoming match as a full page with series name, match number, date with time span, two
 * team names with flags, and venue. newInstance stores the page index in the arguments, onCreate
 * reads it into mPage, and onCreateView uses it as the index into the match list held by
 * Globalclass. Tapping the page opens TeamPlayers for that match. If the list is null or empty,
 * the layout is returned unfilled.
 */
package com.lanriza.crictz.adapters;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.lanriza.crictz.Globalclass;
import com.lanriza.crictz.R;
import com.lanriza.crictz.TeamPlayers;
import com.lanriza.crictz.classfiles.Match;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;

public class UpcomingMatchPageFragment extends Fragment {
    /**
     * Argument key under which newInstance stores the page index and onCreate reads it back.
     */
    public static final String ARG_PAGE = "ARG_PAGE";
    Globalclass globalclass;
    private int mPage;
    List<Match> matchList;
    int position;
    public static UpcomingMatchPageFragment newInstance(int page) {
        UpcomingMatchPageFragment fragment = new UpcomingMatchPageFragment();

        try {
            Bundle args = new Bundle();
            // Keeping the index in the arguments lets it survive when the system recreates the
            // fragment; a constructor field would be lost.
            args.putInt(ARG_PAGE, page);
            fragment.setArguments(args);
        }
        catch (Exception ex){
            ex.printStackTrace();
        }
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        try {
            super.onCreate(savedInstanceState);
            // If arguments are missing, the exception is caught and mPage stays 0, so the first
            // match is shown.
            mPage = getArguments().getInt(ARG_PAGE);
        }
        catch (Exception ex){
            ex.printStackTrace();
        }
    }

    /**
     * Parses with the date_use_format pattern and prints with date_display_format; any failure
     * returns an empty string.
     */
    public String DateFormat(String strDate){
        String convertedDate = "";
        try {
            SimpleDateFormat sdf = new SimpleDateFormat(getString(R.string.date_use_format));
            SimpleDateFormat objsdf = new SimpleDateFormat(getString(R.string.date_display_format));
            Date selectedDate = sdf.parse(strDate);
            convertedDate = objsdf.format(selectedDate);
        }
        catch (Exception ex){
            ex.printStackTrace();
        }
        return convertedDate;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // Inflated outside the try, so the layout is always returned, even when filling it fails.
        View view = inflater.inflate(R.layout.comingupmatchlistitem, container, false);
        try {

            globalclass = (Globalclass) getActivity().getApplicationContext();
            position = mPage;

            matchList = globalclass.getMatchlist();

            if (matchList != null && matchList.size() > 0) {

                // An index past the end of the list throws here, and the catch below leaves the
                // page unfilled.
                Match match = matchList.get(position);

                TextView txtSeriesName = (TextView)view.findViewById(R.id.txtSeriesName);
                TextView txtMatchNo = (TextView)view.findViewById(R.id.txtMatchNo);
                TextView txtDate = (TextView)view.findViewById(R.id.txtDate);
                TextView txtTeamName1 = (TextView)view.findViewById(R.id.txtTeamName1);
                TextView txtTeamName2 = (TextView)view.findViewById(R.id.txtTeamName2);
                ImageView imgTeam1 = (ImageView)view.findViewById(R.id.imgTeam1);
                ImageView imgTeam2 = (ImageView)view.findViewById(R.id.imgTeam2);
                TextView txtVenue = (TextView)view.findViewById(R.id.txtVenue);

                txtSeriesName.setText(match.series_name);
                txtMatchNo.setText(match.MatchNo);
                // Only the part of StartDate before the first "T" is reformatted, and the time
                // span follows in brackets.
                txtDate.setText(DateFormat(match.StartDate.split("T")[0]) + " (" + match.MatchTimeSpan + ")");
                txtTeamName1.setText(match.Team.get(0).Team.replace("Women","").replace("women",""));
                txtTeamName2.setText(match.Team.get(1).Team.replace("Women","").replace("women",""));

                // Flag keys remove "women" after lower-casing and drop all spaces, so "New Zealand
                // Women" loads countryimagesurl plus "newzealand.png".
                String team1Name = match.Team.get(0).Team.toLowerCase().replace("women","").replace(" ","");
                String team2Name = match.Team.get(1).Team.toLowerCase().replace("women","").replace(" ","");
                Glide.with(getActivity().getApplicationContext()).load(getString(R.string.countryimagesurl)+team1Name+".png")
                        .placeholder(R.drawable.tbd)
                        .dontAnimate()
                        .into(imgTeam1);
                Glide.with(getActivity().getApplicationContext()).load(getString(R.string.countryimagesurl)+team2Name+".png")
                        .placeholder(R.drawable.tbd)
                        .dontAnimate()
                        .into(imgTeam2);

                txtVenue.setText(match.Venue.content);

                view.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        try {
                            // The match is read again at click time from the same list and index.
                            Match match =  matchList.get(position);
                            Intent i = new Intent(view.getContext(), TeamPlayers.class);

                            i.putExtra("MatchId",match.matchid);
                            // The result flag is fixed to "no" here, while the schedule list
                            // derives it from whether Result is set.
                            i.putExtra("Result","no");

                            view.getContext().startActivity(i);
                        }
                        catch (Exception ex){
                            ex.printStackTrace();
                        }
                    }

                });
            }

        }
        catch (Exception e){
            e.printStackTrace();
        }
        return view;
    }
}
