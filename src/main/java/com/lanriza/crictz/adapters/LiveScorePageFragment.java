/*
 * Shows one team's innings from the scorecard lists held in the shared Globalclass application
 * object: page 0 reads the first team's lists and any other page reads the second team's.
 * newInstance stores the page number in the arguments, onCreate reads it back, and onCreateView
 * picks the matching batting, bowling, total and fall-of-wickets lists to fill two RecyclerViews
 * and three text sections. Each section is filled only when its list is non-null and non-empty, so
 * an absent list leaves that part of the layout as inflated.
 */
package com.lanriza.crictz.adapters;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.lanriza.crictz.Globalclass;
import com.lanriza.crictz.R;
import com.lanriza.crictz.classfiles.FOW;
import com.lanriza.crictz.classfiles.TeamBowl;
import com.lanriza.crictz.classfiles.TeamScore;
import com.lanriza.crictz.classfiles.TotalScore;

import java.util.ArrayList;
import java.util.List;

public class LiveScorePageFragment extends Fragment {

    // Store instance variables
    private int mPage;
    Globalclass globalclass;
    private ScoreListAdapter mAdapter;
    private BowlingListAdapter mAdapterBowl;
    private RecyclerView recyclerView, recyclerViewBowl;
    public static final String ARG_PAGE = "ARG_PAGE";
    // newInstance constructor for creating fragment with arguments
    public static LiveScorePageFragment newInstance(int page) {
        // The page number travels in the arguments Bundle, which the framework keeps when it
        // recreates the fragment, so onCreate can read it back.
        Bundle args = new Bundle();
        args.putInt(ARG_PAGE, page);
        LiveScorePageFragment fragmentFirst = new LiveScorePageFragment();
        fragmentFirst.setArguments(args);
        return fragmentFirst;
    }

    // Store instance variables based on arguments passed
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Throws if the fragment was not built through newInstance, since getArguments then
        // returns null.
        mPage = getArguments().getInt(ARG_PAGE);

    }

    // Inflate the view for the fragment based on layout XML
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.livescore_fragmentpage, container, false);
        // Any exception below is printed and swallowed; the view is still returned with whichever
        // sections were filled before it.
        try {
            // The application context must be a Globalclass instance for the getters below to
            // reach the match lists.
            globalclass =(Globalclass)getActivity().getApplicationContext();
            List<TeamScore> teamScoreList = new ArrayList<>();
            List<FOW> fallofWickets = new ArrayList<>();
            List<TeamBowl> teamBowlList = new ArrayList<>();
            List<TotalScore> team1TotalScoreList = new ArrayList<>();

            recyclerView = (RecyclerView) view.findViewById(R.id.rvScoreDetails);
            recyclerViewBowl = (RecyclerView) view.findViewById(R.id.rvBowlDetails);

            if (mPage == 0) {
                teamScoreList = globalclass.getTeam1Score();
                fallofWickets = globalclass.getFOW1();
                teamBowlList = globalclass.getTeamBowl1();
                team1TotalScoreList = globalclass.getTeam1TotalScore();
            } else {
                teamScoreList = globalclass.getTeam2Score();
                fallofWickets = globalclass.getFOW2();
                teamBowlList = globalclass.getTeamBowl2();
                team1TotalScoreList = globalclass.getTeam2TotalScore();
            }

            if (teamScoreList != null && teamScoreList.size() > 0) {
                mAdapter = new ScoreListAdapter(teamScoreList, getActivity());
                RecyclerView.LayoutManager mLayoutManager = new LinearLayoutManager(getActivity().getApplicationContext());
                recyclerView.setLayoutManager(mLayoutManager);
                recyclerView.setItemAnimator(new DefaultItemAnimator());
                recyclerView.setAdapter(mAdapter);
                mAdapter.notifyDataSetChanged();
            }

            if (team1TotalScoreList != null && team1TotalScoreList.size() > 0) {
                TextView txtWickets = (TextView) view.findViewById(R.id.txtWickets);
                TextView txtTotalScore = (TextView) view.findViewById(R.id.txtTotalScore);
                TextView txtRunRate = (TextView) view.findViewById(R.id.txtRunRate);

                // Only the first total entry is shown; with w=3 and o=20 the wickets line reads
                // "(3 wickets; 20 overs)".
                txtWickets.setText("(" + team1TotalScoreList.get(0).w + " wickets; " + team1TotalScoreList.get(0).o + " overs)");
                txtTotalScore.setText(team1TotalScoreList.get(0).r);
                txtRunRate.setText("(" + team1TotalScoreList.get(0).cr + " runs per over)");

            }
            if (fallofWickets != null && fallofWickets.size() > 0) {
                TextView txtFOW = (TextView) view.findViewById(R.id.txtFOW);
                String fow = "";
                // Joins each entry as t/o(ov ov), with ", " before all but the first: entries
                // t=1,o=12,ov=3.2 and t=2,o=40,ov=8.1 give "1/12(3.2 ov), 2/40(8.1 ov)".
                for (int i = 0; i < fallofWickets.size(); i++) {
                    if (i == 0) {
                        fow = fow + "" + fallofWickets.get(i).t + "/" + fallofWickets.get(i).o + "(" + fallofWickets.get(i).ov + " ov)";
                    } else {
                        fow = fow + ", " + fallofWickets.get(i).t + "/" + fallofWickets.get(i).o + "(" + fallofWickets.get(i).ov + " ov)";
                    }
                }

                txtFOW.setText(fow);

            }

            // The bowling list gets its own adapter and its own layout manager, because a
            // LayoutManager instance can belong to only one RecyclerView.
            if (teamBowlList != null && teamBowlList.size() > 0) {
                mAdapterBowl = new BowlingListAdapter(teamBowlList, getActivity());
                RecyclerView.LayoutManager mLayoutManager = new LinearLayoutManager(getActivity().getApplicationContext());
                recyclerViewBowl.setLayoutManager(mLayoutManager);
                recyclerViewBowl.setItemAnimator(new DefaultItemAnimator());
                recyclerViewBowl.setAdapter(mAdapterBowl);
                mAdapterBowl.notifyDataSetChanged();
            }
        }
        catch (Exception e){
            e.printStackTrace();
        }
        return view;
    }

}
