/*
 * Pages as many squad tabs as the caller asks for. It creates a TeamPlayerPageFragment for each
 * position, and that fragment uses the position to choose the team whose squad it shows.
 */
package com.lanriza.crictz.adapters;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;

/**
 * One squad page per tab: page 0 shows team 1 and page 1 team 2.
 */
public class TeamPlayerFragmentPagerAdapter extends FragmentPagerAdapter {
    int PAGE_COUNT = 2;
    public TeamPlayerFragmentPagerAdapter(FragmentManager fm, int tabCount) {
        super(fm);
        // The default of 2 is overwritten, so the count is always the caller's tabCount.
        PAGE_COUNT=tabCount;
    }

    @Override
    public int getCount() {
        return PAGE_COUNT;
    }

    @Override
    public Fragment getItem(int position) {
        return TeamPlayerPageFragment.newInstance(position);
    }
}
