package com.lanriza.crictz;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;

import org.robolectric.RuntimeEnvironment;

import host.Start;
import server.DataServer;

/** Opens the app's screens as the host does, against the data server of stubs/, and reads them. */
final class Ui {

    /** Starts an activity with string extras (key, value, ...) and lets its network answers arrive. */
    static <T extends Activity> T open(Class<T> screen, String... extras) throws Exception {
        DataServer.ensureRunning();
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), screen);
        for (int k = 0; k < extras.length; k += 2) intent.putExtra(extras[k], extras[k + 1]);
        return screen.cast(Start.launch(intent));
    }

    /** Starts the activity that the given one asked for, as the host would. */
    static Activity follow(Activity from) throws Exception {
        return Start.launch(shadowOf(from).getNextStartedActivity());
    }

    /** The visible texts of a screen, one per line. */
    static String texts(Activity activity) {
        return String.join("\n", Start.texts(activity.getWindow().getDecorView()));
    }

    /** Taps the first view holding the text that listens to clicks, or an ancestor that does. */
    static void tap(Activity activity, String text) throws Exception {
        Start.tap(activity, text);
    }
}
