package com.lanriza.crictz;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "h2400dp")
public class SeriesTest {

    static void assertTapOpens(Activity screen, String match, String matchId, String result) throws Exception {
        Ui.tap(screen, match);
        Intent intent = shadowOf(screen).getNextStartedActivity();
        assertEquals(TeamPlayers.class.getName(), intent.getComponent().getClassName());
        assertEquals(matchId, intent.getStringExtra("MatchId"));
        assertEquals(result, intent.getStringExtra("Result"));
    }

    @Test
    public void upcomingSeriesShowTheirTeamsAndMatches() throws Exception {
        MainActivity screen = Ui.open(MainActivity.class);
        String texts = Ui.texts(screen);
        assertTrue(texts, texts.contains("Winter Test Series 2027\n04 Jan 2027 - 12 Jan 2027\nAustralia\nSouth Africa\n1st Test"));
        // a series of one match, sent as a single object rather than an array
        assertTrue(texts, texts.contains("New Year Tri-Series 2027\n20 Jan 2027 - 20 Jan 2027\nEngland\nIndia\nMatch 1\n20 Jan 2027 (09:00 - 17:30)"));
        assertTapOpens(screen, "2nd Test", "1008", "no");
    }

    @Test
    public void ongoingSeriesShowPlayedAndComingMatches() throws Exception {
        OngoingMatchActivity screen = Ui.open(OngoingMatchActivity.class);
        String texts = Ui.texts(screen);
        assertTrue(texts, texts.contains("Spring T20 Cup 2026\n14 Dec 2026 - 17 Dec 2026"));
        assertTrue(texts, texts.contains("India has won the match by 6 wickets\nMatch 2"));
        assertTapOpens(screen, "Match 2", "1005", "no");
    }

    @Test
    public void pastSeriesShowWinnersAndAbandonedMatches() throws Exception {
        PastMatchActivity screen = Ui.open(PastMatchActivity.class);
        String texts = Ui.texts(screen);
        assertTrue(texts, texts.contains("Harbour Oval\nIndia has won the match by 25 runs"));
        assertTrue(texts, texts.contains("Riverside Ground\nMatch abandoned"));
        assertTrue(texts, texts.contains("South Africa has won the match by 7 wickets"));
        assertTapOpens(screen, "1st ODI", "1001", "yes");
    }

    @Test
    public void resultsListFinishedMatchesAndOpenTheirScorecards() throws Exception {
        ResultsActivity screen = Ui.open(ResultsActivity.class);
        String texts = Ui.texts(screen);
        assertTrue(texts, texts.contains("Summer ODI Series 2026\n1st ODI\n20 Nov 2026 (09:00 - 17:30)\nIndia\nAustralia\nHarbour Oval\nIndia has won the match by 25 runs"));
        assertTrue(texts, texts.contains("Match abandoned"));
        assertTapOpens(screen, "Only T20", "1003", "yes");
    }
}
