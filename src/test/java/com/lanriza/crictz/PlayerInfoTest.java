/*
 * Opens the player screen for one player and reads its five pager pages in turn: info, batting,
 * bowling, career and profile. page jumps to a page without smooth scrolling, calls Start.settle
 * and returns all texts on screen, so each check sees the page just selected. Native graphics mode
 * gives real text measuring, which the line-count check relies on.
 */
package com.lanriza.crictz;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.support.v4.view.ViewPager;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

import host.Start;

@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "h1200dp")
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class PlayerInfoTest {

    static String page(PlayerInfoActivity screen, int page) throws Exception {
        ((ViewPager) screen.findViewById(R.id.viewpager)).setCurrentItem(page, false);
        Start.settle();
        return Ui.texts(screen);
    }

    @Test
    public void profileShowsFiveTabsWithADashWhereAFormatHasNoFigures() throws Exception {
        PlayerInfoActivity screen = Ui.open(PlayerInfoActivity.class, "PlayerId", "201", "PlayerName", "Liam Carter");
        String info = page(screen, 0);
        assertEquals(5, ((ViewPager) screen.findViewById(R.id.viewpager)).getAdapter().getCount());
        // at a phone's width the fifth tab, Profile, lies beyond the strip's edge
        assertTrue(info, info.startsWith("Liam Carter\nInfo\nBatting\nBowling\nCareer\nLiam Carter\n24 May 1990\nPerth\nRight-hand bat\nRight-arm offbreak\nAustralia, Perth Strikers"));
        String batting = page(screen, 1);
        // A dash stands for a format with no figures, here the fourth and fifth columns.
        assertTrue(batting, batting.contains("Matches\n8\n56\n58\n-\n-\nInnings"));
        assertTrue(batting, batting.contains("100's\n"));
        // each row name stays on one line at a phone's width
        assertEquals(1, Start.find(screen.getWindow().getDecorView(), "NotOuts").getLineCount());
        String bowling = page(screen, 2);
        // This player has no wickets figure in any of the five columns.
        assertTrue(bowling, bowling.contains("Wickets\n-\n-\n-\n-\n-\nAverage"));
        String career = page(screen, 3);
        assertTrue(career, career.contains("Test\nDebut: vs England, 12 Apr 2012\nLastPlayed: vs England, 01 Mar 2026\nODI"));
        String profile = page(screen, 4);
        assertTrue(profile, profile.endsWith("Liam Carter is a right-handed batsman from Perth. He captains Australia."));
    }
}
