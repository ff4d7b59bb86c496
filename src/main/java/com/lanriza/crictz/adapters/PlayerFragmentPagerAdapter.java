/*
 * Pager adapter for a player's five tabs; each position creates a new fragment for Info, Batting,
 * Bowling, Career or Profile, and the same position indexes tabTitles for the tab label.
 */
package com.lanriza.crictz.adapters;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;

public class PlayerFragmentPagerAdapter  extends FragmentPagerAdapter {
    /**
     * Must match the length of tabTitles and the cases in getItem, or getPageTitle indexes past
     * the array.
     */
    int PAGE_COUNT = 5;
    private String tabTitles[] = new String[] { "Info", "Batting", "Bowling","Career","Profile" };

    public PlayerFragmentPagerAdapter(FragmentManager fm) {
        super(fm);
    }

    @Override
    public int getCount() {
        return PAGE_COUNT;
    }

    @Override
    public Fragment getItem(int position) {
        // FragmentPagerAdapter calls this only when it holds no fragment for the position yet, and
        // otherwise reuses the existing one.
        Fragment objFragment=null;
        switch (position){
            case 0:
                 objFragment=new PlayerInfoFragment();
                 break;
            case 1:
                objFragment=new PlayerBattingFragment();
                break;
            case 2:
                objFragment=new PlayerBowlingFragment();
                break;
            case 3:
                objFragment=new PlayerCareerFragment();
                break;
            case 4:
                objFragment=new PlayerProfileFragment();
                break;
        }
         return objFragment;
    }

    @Override
    public CharSequence getPageTitle(int position) {
        return tabTitles[position];
    }
}
