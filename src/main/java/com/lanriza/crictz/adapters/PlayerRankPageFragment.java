/*
 * One page of the player ranking pager. newInstance stores the page index in the arguments and
 * onCreate reads it back. onCreateView then uses it to pick one entry of the application object's
 * player ranking list and shows that entry's players through PlayerRankListAdapter. Keeping the
 * index in the arguments lets it survive the framework recreating the fragment.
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
import com.lanriza.crictz.classfiles.Playerranking;

import java.util.List;

/**
 * The player ranking of one match type: the page number indexes the global player ranking list.
 */
public class PlayerRankPageFragment extends Fragment {
    public static final String ARG_PAGE = "ARG_PAGE";
    private int mPage;
    Globalclass globalclass;

    public static PlayerRankPageFragment newInstance(int page) {
        Bundle args = new Bundle();
        args.putInt(ARG_PAGE, page);
        PlayerRankPageFragment fragment = new PlayerRankPageFragment();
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
        List<Playerranking> rankingList = globalclass.getPlayerRankinglist();
        // The size check guards the index: with two ranking entries, pages 0 and 1 get a list,
        // while page 2 gets an empty page instead of an IndexOutOfBoundsException.
        if (rankingList != null && rankingList.size() > mPage) {
            RecyclerView recyclerView = (RecyclerView) view.findViewById(R.id.rvList);
            recyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
            recyclerView.setAdapter(new PlayerRankListAdapter(rankingList.get(mPage).players, getActivity()));
        }
        return view;
    }
}
