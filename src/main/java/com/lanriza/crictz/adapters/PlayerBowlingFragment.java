/*
 * Inflates the player details page and, when Globalclass holds bowling details, fills its
 * RecyclerView through PlayerDetailsListAdapter. The details are read from the application object
 * each time the view is created, so they must be stored there before this page is shown.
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

/**
 * Bowling page of the player pager: one row per bowling figure, one column per format.
 */
public class PlayerBowlingFragment extends Fragment {

    Globalclass globalclass;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view=inflater.inflate(R.layout.playerdetailspage, container, false);
        globalclass=(Globalclass)getActivity().getApplicationContext();
        // With no details, the page is returned without an adapter and shows an empty list.
        if(globalclass.getBowlingDetails()!=null){
            RecyclerView recyclerView=(RecyclerView)view.findViewById(R.id.rvList);
            recyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
            recyclerView.setAdapter(new PlayerDetailsListAdapter(globalclass.getBowlingDetails(), getActivity()));
        }
        return view;
    }
}
