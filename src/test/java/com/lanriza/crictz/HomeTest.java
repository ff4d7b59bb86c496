/*
 * Tests the home screen's two pagers. One shows live matches with score, batsmen and recent overs;
 * the other shows upcoming matches when the scoreboard reply holds no results. Tests feed replies
 * straight into the parse methods of HomeActivity and of the live card, using fetch to read a real
 * reply and then reshape it. This checks the parsers on both the array form and the single-object
 * form of a JSON list. Each tap is checked through the intent it starts: its target class and
 * extras.
 */
package com.lanriza.crictz;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.LinearLayout;
import android.widget.TextView;

import java.net.URL;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import com.lanriza.crictz.adapters.LiveMatchPageFragment;

import host.Start;

@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "h1200dp")
public class HomeTest {

    @Test
    public void liveMatchesShowInThePagerAndOpenTheirLiveScore() throws Exception {
        HomeActivity home = Ui.open(HomeActivity.class);
        String texts = Ui.texts(home);
        assertTrue(texts, texts.contains("Spring T20 Cup 2026\nEngland 166/1"));
        assertTrue(texts, texts.contains("South Africa  98/2"));
        assertTrue(texts, texts.contains("Thabo Nkosi\n59\n36\n7\n2\n163.89\nSipho Dlamini\n1"));
        assertTrue(texts, texts.contains("2  1wd 1  0  1"));
        // Two dots, one per live match in the pager.
        assertEquals(2, ((LinearLayout) home.findViewById(R.id.LayoutDots)).getChildCount());

        Ui.tap(home, "Spring T20 Cup 2026");
        Intent intent = shadowOf(home).getNextStartedActivity();
        assertEquals(TeamPlayers.class.getName(), intent.getComponent().getClassName());
        // A live match opens TeamPlayers with Result "yes" and the Live Score heading; the
        // upcoming test below expects "no".
        assertEquals("1005", intent.getStringExtra("MatchId"));
        assertEquals("yes", intent.getStringExtra("Result"));
        assertEquals("Live Score", intent.getStringExtra("Head"));

        // the second live match, its first innings under way
        Start.swipe(home, 1);
        texts = Ui.texts(home);
        assertTrue(texts, texts.contains("Spring T20 Cup 2026\nIndia  70/1"));
        assertTrue(texts, texts.contains("Rohan Desai\n33\n26\n3\n1\n126.92\nSanjay Iyer\n20"));
    }

    @Test
    public void withNothingLiveTheUpcomingMatchesShowAndOpenTheirSquads() throws Exception {
        HomeActivity home = Ui.open(HomeActivity.class);
        // A reply with null results means no live match, which switches the home screen to its
        // upcoming-match pager.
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

    @Test
    public void aSingleUpcomingMatchSentAsAnObjectShowsAndIsTheContestsOnlyOne() throws Exception {
        HomeActivity home = Ui.open(HomeActivity.class);
        home.parseScoreBoardData(new JSONObject("{\"query\":{\"results\":null}}"));
        Start.settle();
        JSONObject upcoming = fetch(home.getString(R.string.upcomingMatchUrl));
        JSONObject results = upcoming.getJSONObject("query").getJSONObject("results");
        // Replacing the Match array with its first element gives the single-object form of a
        // one-item list, which the parser must still handle. The pager then shows one dot.
        results.put("Match", results.getJSONArray("Match").getJSONObject(0));
        home.parseUpcomingMatchData(upcoming.toString());
        Start.settle();
        assertTrue(Ui.texts(home), Ui.texts(home).contains("Winter Test Series 2027\n1st Test"));
        assertEquals(1, ((LinearLayout) home.findViewById(R.id.onLayoutDots)).getChildCount());

        Ui.tap(home, "Guess & Win");
        ContestActivity contest = (ContestActivity) Ui.follow(home);
        assertTrue(Ui.texts(contest), Ui.texts(contest).contains("Winter Test Series 2027\nVote for your choice &\nAustralia\nSouth Africa"));
        // With only one contest match there is no Next link.
        assertFalse(contest.findViewById(R.id.txtNext).isShown());
    }

    @Test
    public void aSingleOverOrBallSentAsAnObjectShowsOnceInTheRecentOvers() throws Exception {
        HomeActivity home = Ui.open(HomeActivity.class);
        LiveMatchPageFragment card = (LiveMatchPageFragment) home.getSupportFragmentManager().getFragments().get(0);
        TextView strip = card.getView().findViewById(R.id.txtRecentOvers);
        assertTrue(strip.getText().toString(), strip.getText().toString().endsWith("|   2  1wd 1  0  1  "));
        JSONObject overs = fetch(home.getString(R.string.recentOversUrl1) + "1005" + home.getString(R.string.recentOversUrl2));
        JSONObject results = overs.getJSONObject("query").getJSONObject("results");
        // The fifth over, whose balls end the strip, replaces the whole Over array.
        JSONObject current = results.getJSONArray("Over").getJSONObject(4);
        results.put("Over", current);
        card.PrepareRecentOverList(overs);
        assertEquals("2  1wd 1  0  1", strip.getText().toString().trim());
        // Cutting that over's Ball array down to its first ball, as a single object, leaves the
        // strip showing only that ball.
        current.put("Ball", current.getJSONArray("Ball").getJSONObject(0));
        card.PrepareRecentOverList(overs);
        assertEquals("2", strip.getText().toString().trim());
    }

    /**
     * Reads the URL's reply as UTF-8 JSON. Any '@' in the stored URL strings becomes '&' before
     * the request is made.
     */
    static JSONObject fetch(String url) throws Exception {
        return new JSONObject(new String(new URL(url.replace("@", "&")).openStream().readAllBytes(), "UTF-8"));
    }
}
