/*
 * Builds one tab page per entry of the team ranking list held by Globalclass, each titled with
 * that entry's matchtype. The constructor reads the list once and fixes the page count and titles,
 * so later changes to the global list are not seen. getItem creates a TeamRankPageFragment from
 * the position alone.
 */
package com.lanriza.crictz.adapters;

import android.content.Context;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;

import com.lanriza.crictz.Globalclass;
import com.lanriza.crictz.classfiles.Ranking;

import java.util.List;

public class TeamRankFragmentPagerAdapter extends FragmentPagerAdapter {

    int PAGE_COUNT =  0;
    private List<Ranking> teamRankinglist;
    Globalclass globalclass;
    private String[] tabTitles;

    public TeamRankFragmentPagerAdapter(FragmentManager fm,Context context) {
        super(fm);

        // The application object must be a Globalclass, or this cast throws and the adapter is not
        // built.
        globalclass = (Globalclass)context.getApplicationContext();

        // The list is the global one. If that is null or empty, PAGE_COUNT
        // stays 0 and tabTitles stays null, so no page or title is ever requested.
        teamRankinglist = globalclass.getTeamRankinglist();
        if(teamRankinglist != null && teamRankinglist.size() > 0){
            PAGE_COUNT = teamRankinglist.size();

            tabTitles = new String[teamRankinglist.size()];

            for(int i=0; i<teamRankinglist.size(); i++){
                // Titles follow list order, so tab i is titled from entry i, matching the page
                // created for position i.
                tabTitles[i] = String.valueOf(teamRankinglist.get(i).matchtype);
            }



        }
    }

    @Override
    public int getCount() {
        return PAGE_COUNT;
    }

    @Override
    public Fragment getItem(int position) {
        return TeamRankPageFragment.newInstance(position);
    }


    @Override
    public CharSequence getPageTitle(int position) {
        return tabTitles[position];
    }
}
