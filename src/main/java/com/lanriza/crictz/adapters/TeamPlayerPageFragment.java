/*
 * One squad page. The factory stores the page index in the arguments and onCreate reads it back.
 * onCreateView then picks the team 1 or team 2 squad list from the application object and lists it
 * through TeamPlayerListAdapter. Both squad lists must be stored before the pager creates these
 * pages.
 */
package com.lanriza.crictz.adapters;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.lanriza.crictz.Globalclass;
import com.lanriza.crictz.R;
import com.lanriza.crictz.classfiles.Squad;

import java.util.List;

/**
 * One team's squad. Page 0 reads the team 1 squad from the application object, any other page
 * the team 2 squad.
 */
public class TeamPlayerPageFragment extends Fragment {
    public static final String ARG_PAGE = "ARG_PAGE";
    private int mPage;
    Globalclass globalclass;

    public static TeamPlayerPageFragment newInstance(int page) {
        Bundle args = new Bundle();
        args.putInt(ARG_PAGE, page);
        TeamPlayerPageFragment fragment = new TeamPlayerPageFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mPage = getArguments().getInt(ARG_PAGE);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.listpage, container, false);
        globalclass = (Globalclass) getActivity().getApplicationContext();
        // Every page other than 0 falls through to team 2, so a third page would repeat the team 2
        // squad rather than fail.
        List<Squad> squadList = mPage == 0 ? globalclass.getTeam1SquaList() : globalclass.getTeam2SquaList();
        // There is no size check here: an empty list still gets an adapter and shows no rows.
        if (squadList != null) {
            RecyclerView recyclerView = (RecyclerView) view.findViewById(R.id.rvList);
            recyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
            recyclerView.setAdapter(new TeamPlayerListAdapter(squadList, getActivity()));
        }
        return view;
    }
}
