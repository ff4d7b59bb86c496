package com.lanriza.crictz;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import org.robolectric.Robolectric;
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
        T activity = Robolectric.buildActivity(screen, intent).setup().get();
        Start.settle();
        return activity;
    }

    /** Starts the activity that the given one asked for, as the host would. */
    static Activity follow(Activity from) throws Exception {
        Intent intent = shadowOf(from).getNextStartedActivity();
        Activity activity = Robolectric.buildActivity(
                Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class), intent).setup().get();
        Start.settle();
        return activity;
    }

    /** The visible texts of a screen, one per line. */
    static String texts(Activity activity) {
        return String.join("\n", Start.texts(activity.getWindow().getDecorView()));
    }

    static TextView find(View view, String text) {
        if (view instanceof TextView && ((TextView) view).getText().toString().equals(text) && view.isShown()) return (TextView) view;
        if (view instanceof ViewGroup) {
            for (int k = 0; k < ((ViewGroup) view).getChildCount(); k++) {
                TextView found = find(((ViewGroup) view).getChildAt(k), text);
                if (found != null) return found;
            }
        }
        return null;
    }

    /** Taps the first view holding the text that listens to clicks, or an ancestor that does. */
    static void tap(Activity activity, String text) throws Exception {
        View view = find(activity.getWindow().getDecorView(), text);
        while (!view.hasOnClickListeners()) view = (View) view.getParent();
        view.performClick();
        Start.settle();
    }
}
