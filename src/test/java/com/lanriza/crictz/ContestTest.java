/*
 * Drives the guess-and-win contest from the home screen under Robolectric. It covers paging
 * between contest matches with Prev and Next, the order of validation messages on submit, a
 * successful entry and the refusal of a second entry for the same match. submit fills the name and
 * phone fields, taps Submit, reads the newest alert dialog's message, closes it with the positive
 * button and calls Start.settle before returning the message.
 */
package com.lanriza.crictz;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.widget.EditText;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowAlertDialog;

import host.Start;

@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "h1200dp")
public class ContestTest {

    static String submit(ContestActivity contest, String name, String phone) throws Exception {
        ((EditText) contest.findViewById(R.id.txtName)).setText(name);
        ((EditText) contest.findViewById(R.id.txtPhone)).setText(phone);
        Ui.tap(contest, "Submit");
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        String message = shadowOf(dialog).getMessage().toString();
        // Closing the dialog first means the next getLatestAlertDialog call returns the dialog of
        // the next submit, not this one.
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        Start.settle();
        return message;
    }

    @Test
    public void aGuessFromHomeIsCheckedSentAndNotTakenTwice() throws Exception {
        HomeActivity home = Ui.open(HomeActivity.class);
        Ui.tap(home, "Guess & Win");
        ContestActivity contest = (ContestActivity) Ui.follow(home);
        assertTrue(Ui.texts(contest), Ui.texts(contest).contains("Winter Test Series 2027\nVote for your choice &\nAustralia\nSouth Africa\nNext"));
        assertFalse(contest.findViewById(R.id.txtPrev).isShown());

        Ui.tap(contest, "Next");
        Ui.tap(contest, "Next");
        assertTrue(Ui.texts(contest), Ui.texts(contest).contains("New Year Tri-Series 2027\nVote for your choice &\nEngland\nIndia\nPrev"));
        assertFalse(contest.findViewById(R.id.txtNext).isShown());
        Ui.tap(contest, "Prev");
        // After going back, the two teams appear in the opposite order from the first visit, and
        // both Prev and Next show.
        assertTrue(Ui.texts(contest), Ui.texts(contest).contains("Winter Test Series 2027\nVote for your choice &\nSouth Africa\nAustralia\nPrev\nNext"));
        Ui.tap(contest, "Next");
        Ui.tap(contest, "Prev");
        assertTrue(Ui.texts(contest), Ui.texts(contest).contains("Winter Test Series 2027\nVote for your choice &\nSouth Africa\nAustralia\nPrev\nNext"));
        Ui.tap(contest, "Next");

        // Builds a number from the clock so repeated runs don't hit the already-registered answer.
        // For example, 1700000123456 ms gives substring(4) "000123456" and the phone "9000123456",
        // ten digits.
        String phone = "9" + String.valueOf(System.currentTimeMillis()).substring(4);
        assertEquals("Please select any team", submit(contest, "Asha", phone));
        Ui.tap(contest, "India");
        assertTrue(contest.findViewById(R.id.layoutDetails).isShown());
        assertEquals("Please enter name", submit(contest, "", phone));
        assertEquals("Please enter mobile number", submit(contest, "Asha", ""));
        assertEquals("Please enter valid mobile number", submit(contest, "Asha", "98765"));
        assertEquals("Thank you for participation in this Contest, you will get informed soon...", submit(contest, "Asha", phone));
        Ui.tap(contest, "England");
        assertEquals("You are already registered your option for this match, Please try for other matches..", submit(contest, "Asha", phone));
    }
}
