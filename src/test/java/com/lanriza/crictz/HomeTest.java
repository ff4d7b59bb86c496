package com.lanriza.crictz;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.LinearLayout;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import host.Start;

@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "h1200dp")
public class HomeTest {

    @Test
    public void liveMatchesShowInThePagerAndOpenTheirLiveScore() throws Exception {
        HomeActivity home = Ui.open(HomeActivity.class);
        String texts = Ui.texts(home);
        assertTrue(texts, texts.contains("Spring T20 Cup 2026\nEngland 305/6"));
        assertTrue(texts, texts.contains("South Africa  134/3"));
        assertTrue(texts, texts.contains("Sipho Dlamini\n7\n9\n1\n0\n77.78\nKyle Meyer\n69"));
        assertTrue(texts, texts.contains("0  1  6  1"));
        assertEquals(2, ((LinearLayout) home.findViewById(R.id.LayoutDots)).getChildCount());

        Ui.tap(home, "Spring T20 Cup 2026");
        Intent intent = shadowOf(home).getNextStartedActivity();
        assertEquals(TeamPlayers.class.getName(), intent.getComponent().getClassName());
        assertEquals("1005", intent.getStringExtra("MatchId"));
        assertEquals("yes", intent.getStringExtra("Result"));
        assertEquals("Live Score", intent.getStringExtra("Head"));
    }

    @Test
    public void withNothingLiveTheUpcomingMatchesShowAndOpenTheirSquads() throws Exception {
        HomeActivity home = Ui.open(HomeActivity.class);
        home.parseScoreBoardData(new JSONObject("{\"query\":{\"results\":null}}"));
        Start.settle();
        String texts = Ui.texts(home);
        assertTrue(texts, texts.contains("Winter Test Series 2027\n1st Test\n04 Jan 2027 (10:00 - 17:00)\nAustralia\nSouth Africa\nHarbour Oval"));
        assertEquals(3, ((LinearLayout) home.findViewById(R.id.onLayoutDots)).getChildCount());

        Ui.tap(home, "Winter Test Series 2027");
        Intent intent = shadowOf(home).getNextStartedActivity();
        assertEquals("1007", intent.getStringExtra("MatchId"));
        assertEquals("no", intent.getStringExtra("Result"));
    }
}
