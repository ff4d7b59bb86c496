/*
 * Supplies one LiveScorePageFragment per team tab and titles each tab with a team name stored in
 * Globalclass. Titles are copied once, in the constructor.
 */
package com.lanriza.crictz.adapters;

import android.content.Context;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;

import com.lanriza.crictz.Globalclass;

public class LiveScoreFragmentPagerAdapter extends FragmentPagerAdapter {
    int PAGE_COUNT = 2;
    private String tabTitles[];
    Globalclass globalclass;
    public LiveScoreFragmentPagerAdapter(FragmentManager fm,Context context) {
        super(fm);
        globalclass=(Globalclass)context.getApplicationContext();
        // getPosition() sets the tab count and must be at least 1, because slot 0 is always
        // written. A count above 2 leaves the extra titles null.
        PAGE_COUNT=globalclass.getPosition();
        tabTitles = new String[PAGE_COUNT];
        tabTitles[0] = globalclass.getTeamName1();
        if (PAGE_COUNT>1)
          tabTitles[1] = globalclass.getTeamName2();

    }

    @Override
    public int getCount() {
        return PAGE_COUNT;
    }

    @Override
    public Fragment getItem(int position) {
        return LiveScorePageFragment.newInstance(position);
    }

    @Override
    public CharSequence getPageTitle(int position) {
       return tabTitles[position];
    }

}
