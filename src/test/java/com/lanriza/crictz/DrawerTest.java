/*
 * Opens each screen that has the navigation drawer and checks two things. Every other drawer item
 * must start its own activity, and with no active network every screen must show the app's
 * netMessage text. SCREENS and ITEMS are parallel arrays: index k pairs a screen with its menu
 * item, so the two must stay in the same order.
 */
package com.lanriza.crictz;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.net.ConnectivityManager;
import android.os.Looper;
import android.support.design.widget.NavigationView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import server.DataServer;

@RunWith(RobolectricTestRunner.class)
public class DrawerTest {

    static final Class<?>[] SCREENS = {HomeActivity.class, MainActivity.class, OngoingMatchActivity.class,
            PastMatchActivity.class, ResultsActivity.class, TeamRankingActivity.class, PlayerRankingActivity.class};
    static final int[] ITEMS = {R.id.nav_home, R.id.nav_upcoming, R.id.nav_ongoing, R.id.nav_past, R.id.nav_result,
            R.id.nav_teamrank, R.id.nav_playerrank};

    @Test
    public void eachDrawerItemOpensItsScreen() throws Exception {
        // DataServer must be running before any activity is set up in the loop.
        DataServer.ensureRunning();
        for (Class<?> screen : SCREENS) {
            Activity activity = Robolectric.buildActivity(screen.asSubclass(Activity.class)).setup().get();
            NavigationView drawer = activity.findViewById(R.id.nav_view);
            for (int k = 0; k < ITEMS.length; k++) {
                // The screen's own item is skipped, so each of the seven screens checks the six
                // other items.
                if (SCREENS[k] == screen) continue;
                drawer.getMenu().performIdentifierAction(ITEMS[k], 0);
                assertEquals(screen + " to " + SCREENS[k], SCREENS[k].getName(),
                        shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
            }
        }
    }

    @Test
    public void withNoNetworkEachScreenSaysSo() throws Exception {
        // Clearing the active network info makes the screens see no connection for the rest of
        // this test.
        shadowOf((ConnectivityManager) RuntimeEnvironment.getApplication().getSystemService(Context.CONNECTIVITY_SERVICE))
                .setActiveNetworkInfo(null);
        String message = RuntimeEnvironment.getApplication().getString(R.string.netMessage);
        for (Class<?> screen : SCREENS) {
            Activity activity = Robolectric.buildActivity(screen.asSubclass(Activity.class)).setup().get();
            // Idling the main looper runs whatever the setup posted to it before the texts are
            // read.
            shadowOf(Looper.getMainLooper()).idle();
            assertTrue(screen.getName(), Ui.texts(activity).contains(message));
        }
    }
}
