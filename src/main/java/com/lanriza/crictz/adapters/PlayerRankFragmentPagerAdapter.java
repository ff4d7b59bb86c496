/*
 * Pager adapter with one page per ranking entry held in Globalclass, each tab titled by that
 * entry's matchtype; each page is a PlayerRankPageFragment created with its position.
 */
package com.lanriza.crictz.adapters;

import android.content.Context;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;

import com.lanriza.crictz.Globalclass;
import com.lanriza.crictz.classfiles.Playerranking;

import java.util.List;

public class PlayerRankFragmentPagerAdapter extends FragmentPagerAdapter {
    int PAGE_COUNT = 0;
    private String tabTitles[];
    Globalclass globalclass;
    private List<Playerranking> playerRankinglist;
    public PlayerRankFragmentPagerAdapter(FragmentManager fm,Context context) {
        super(fm);
        // Page count and titles are read once here, so a ranking list replaced later in
        // Globalclass does not change this adapter.
        globalclass=(Globalclass)context.getApplicationContext();
        playerRankinglist=globalclass.getPlayerRankinglist();
        // With a null or empty list, PAGE_COUNT stays 0 and tabTitles stays null, so the pager
        // shows no pages.
        if(playerRankinglist!=null && playerRankinglist.size()>0){
            PAGE_COUNT=playerRankinglist.size();
            tabTitles=new String[playerRankinglist.size()];
            for(int i=0;i<playerRankinglist.size();i++){
                tabTitles[i]=String.valueOf(playerRankinglist.get(i).matchtype);
            }
        }
    }

    @Override
    public int getCount() {
        return PAGE_COUNT;
    }

    @Override
    public Fragment getItem(int position) {
        return PlayerRankPageFragment.newInstance(position);
    }

    @Override
    public CharSequence getPageTitle(int position) {
        return tabTitles[position];
    }
}
