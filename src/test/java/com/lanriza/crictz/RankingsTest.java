/*
 * Opens the team and player ranking screens. It checks that each shows Test, ODI and T20 tabs with
 * the first tab's rows in rank order, and that the tab strip's indicator uses the app's
 * teamBackgound color.
 */
package com.lanriza.crictz;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;

import com.astuetz.PagerSlidingTabStrip;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "h1200dp")
public class RankingsTest {

    static void assertTabStrip(Activity screen) {
        PagerSlidingTabStrip tabs = screen.findViewById(R.id.tabs);
        assertEquals(screen.getResources().getColor(R.color.teamBackgound), tabs.getIndicatorColor());
    }

    @Test
    public void teamRankingsShowOneTabPerMatchTypeInRankOrder() throws Exception {
        TeamRankingActivity screen = Ui.open(TeamRankingActivity.class);
        String texts = Ui.texts(screen);
        // Each team row reads rank, team and three numbers. India has larger first two numbers
        // than Australia yet ranks second, so the order follows the last column: 124 above 120.
        assertTrue(texts, texts.startsWith("Team Rankings\nTest\nODI\nT20\n1\nAustralia\n30\n3720\n124\n2\nIndia\n32\n3850\n120\n3\nSouth Africa"));
        assertTabStrip(screen);
    }

    @Test
    public void playerRankingsShowOneTabPerMatchTypeInRankOrder() throws Exception {
        PlayerRankingActivity screen = Ui.open(PlayerRankingActivity.class);
        String texts = Ui.texts(screen);
        assertTrue(texts, texts.startsWith("Player Rankings\nTest\nODI\nT20\n1\nAiden Pretorius\nSouth Africa\n898\n2\nThabo Nkosi\nSouth Africa\n894"));
        assertTabStrip(screen);
    }
}
