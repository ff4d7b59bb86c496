package com.lanriza.crictz;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.support.design.widget.TabLayout;
import android.view.View;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;

@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "h1600dp")
public class TeamPlayersTest {

    @Test
    public void squadsShowInTwoTabsAndOpenPlayerProfiles() throws Exception {
        TeamPlayers screen = Ui.open(TeamPlayers.class, "MatchId", "1001", "Result", "no");
        assertEquals("Teams Squad", screen.getSupportActionBar().getTitle());
        TabLayout tabs = screen.findViewById(R.id.tabLayout);
        assertEquals("India", tabs.getTabAt(0).getText());
        assertEquals("Australia", tabs.getTabAt(1).getText());
        String texts = Ui.texts(screen);
        assertTrue(texts, texts.contains("Rohan Desai (Captain)\nRight-hand bat\nRight-arm offbreak\nVikram Rao (Wicket Keeper)"));

        Ui.tap(screen, "Vikram Rao (Wicket Keeper)");
        Intent intent = shadowOf(screen).getNextStartedActivity();
        assertEquals(PlayerInfoActivity.class.getName(), intent.getComponent().getClassName());
        assertEquals("102", intent.getStringExtra("PlayerId"));
        assertEquals("Vikram Rao", intent.getStringExtra("PlayerName"));
    }

    @Test
    public void scorecardShowsOneTabPerInningsWithBattingBowlingWicketsAndTotal() throws Exception {
        TeamPlayers screen = Ui.open(TeamPlayers.class, "MatchId", "1005", "Result", "yes", "Head", "Live Score");
        assertEquals("Live Score", screen.getSupportActionBar().getTitle());
        String texts = Ui.texts(screen);
        // the latest innings first: South Africa's, still batting
        assertTrue(texts, texts.startsWith("Live Score\nSouth Africa\nEngland\n98\n(2 wickets; 12.4 overs)\n(7.74 runs per over)"));
        assertTrue(texts, texts.contains("Thabo Nkosi\nnot out\n59\n36\n7\n2\n163.89"));
        assertTrue(texts, texts.contains("Pieter Jansen\nc Denton b Lowe\n13\n15\n2\n0\n86.67"));
        assertTrue(texts, texts.contains("Fall of wickets\n30/1(3.5 ov), 77/2(9.4 ov)"));
        assertTrue(texts, texts.contains("Alfie Denton\n3.0\n0\n18\n0\n6.00"));
    }

    @Test
    public void aMatchYetToBeginShowsItsStatusInsteadOfAScorecard() throws Exception {
        TeamPlayers screen = Ui.open(TeamPlayers.class, "MatchId", "1007", "Result", "yes");
        assertEquals("Match Result", screen.getSupportActionBar().getTitle());
        assertTrue(Ui.texts(screen).contains("Match yet to begin"));
        assertFalse(screen.findViewById(R.id.viewpager1).isShown());
        assertEquals(View.GONE, screen.findViewById(R.id.tabs).getVisibility());
    }

    @Test
    public void anUnknownMatchClosesTheProgressDialog() throws Exception {
        for (String result : new String[] {"no", "yes"}) {
            Ui.open(TeamPlayers.class, "MatchId", "9999", "Result", result);
            assertFalse(result, ShadowDialog.getLatestDialog().isShowing());
        }
    }
}
