/*
 * Checks the contest winners screen. A match with a result lists its numbered winners with their
 * phones, another participant's name must not appear, and a match not yet played ends the list
 * with "Match yet to begin".
 */
package com.lanriza.crictz;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "h1600dp")
public class ContestWinnerTest {

    @Test
    public void contestsListTheWinnersOnceTheMatchHasAResult() throws Exception {
        String texts = Ui.texts(Ui.open(ContestWinnerActivity.class));
        assertTrue(texts, texts.contains("Summer ODI Series 2026\n1st ODI\n2026-11-20\nIndia won by 25 runs\n#\nWinner\nPhone\n1\nRavi\n9876500011\n2\nTom\n0412300033\n"));
        assertFalse(texts, texts.contains("Meera"));
        assertTrue(texts, texts.endsWith("New Year Tri-Series 2027\nMatch 1\n2027-01-20\nMatch yet to begin"));
    }
}
