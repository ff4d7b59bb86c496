/*
 * Supplies one LiveMatchPageFragment per live match and passes the page index to each. The count
 * comes from Globalclass.getMatchCount once, in the constructor, replacing the initial 1. A later
 * change in Globalclass takes effect only in a newly built adapter.
 */
package com.lanriza.crictz.adapters;

import android.content.Context;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;

import com.lanriza.crictz.Globalclass;

public class LiveMatchFragmentPagerAdapter  extends FragmentPagerAdapter{
    int PAGE_COUNT = 1;
    Globalclass globalclass;
    public LiveMatchFragmentPagerAdapter(FragmentManager fm,Context context) {
        super(fm);
        globalclass=(Globalclass)context.getApplicationContext();
        PAGE_COUNT=globalclass.getMatchCount();
    }

    @Override
    public int getCount() {
        return PAGE_COUNT;
    }

    @Override
    public Fragment getItem(int position) {

        return LiveMatchPageFragment.newInstance(position);
    }

}
