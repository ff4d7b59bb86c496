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
        assertTrue(texts, texts.startsWith("Live Score\nSouth Africa\nEngland\n134\n(3 wickets; 12.4 overs)\n(10.58 runs per over)"));
        assertTrue(texts, texts.contains("Sipho Dlamini\nnot out\n7\n9\n1\n0\n77.78"));
        assertTrue(texts, texts.contains("Pieter Jansen\nc Lowe b Fenwick\n15\n20\n2\n0\n75.00"));
        assertTrue(texts, texts.contains("Fall of wickets\n15/1(2.3 ov), 39/2(5.0 ov), 47/3(7.3 ov)"));
        assertTrue(texts, texts.contains("Alfie Denton\n3.0\n0\n13\n1\n4.33"));
    }

    @Test
    public void aMatchYetToBeginShowsItsStatusInsteadOfAScorecard() throws Exception {
        TeamPlayers screen = Ui.open(TeamPlayers.class, "MatchId", "1006", "Result", "yes");
        assertEquals("Match Result", screen.getSupportActionBar().getTitle());
        assertTrue(Ui.texts(screen).contains("Match yet to begin"));
        assertFalse(screen.findViewById(R.id.viewpager1).isShown());
        assertEquals(View.GONE, screen.findViewById(R.id.tabs).getVisibility());
    }
}
