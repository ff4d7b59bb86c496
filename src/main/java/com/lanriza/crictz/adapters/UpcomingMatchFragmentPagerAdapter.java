/*
 * Sizes a pager from the application object's match list. It builds an UpcomingMatchPageFragment
 * for each position and passes the position as that page's index into the list.
 */
package com.lanriza.crictz.adapters;

import android.content.Context;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;

import com.lanriza.crictz.Globalclass;

/**
 * One UpcomingMatchPageFragment per match of the global match list, counted once in the
 * constructor.
 */
public class UpcomingMatchFragmentPagerAdapter extends FragmentPagerAdapter {
    int PAGE_COUNT = 0;
    Globalclass globalclass;
    public UpcomingMatchFragmentPagerAdapter(FragmentManager fm, Context context) {
        super(fm);
        globalclass=(Globalclass)context.getApplicationContext();
        // The count is taken once: matches stored later don't change getCount until a new adapter
        // is built, and a null list gives zero pages.
        if(globalclass.getMatchlist()!=null)
            PAGE_COUNT=globalclass.getMatchlist().size();
    }

    @Override
    public int getCount() {
        return PAGE_COUNT;
    }

    @Override
    public Fragment getItem(int position) {
        return UpcomingMatchPageFragment.newInstance(position);
    }
}
