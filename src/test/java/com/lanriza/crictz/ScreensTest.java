/*
 * Confirms the test application is a Globalclass, then builds every activity listed in the app's
 * manifest and checks that each has a toolbar. It counts Volley NetworkDispatcher threads before
 * and after. If screens each made their own request queue, the count would grow by more than the
 * four threads of one queue.
 */
package com.lanriza.crictz;

import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.pm.ActivityInfo;
import android.content.pm.PackageManager;

import com.android.volley.NetworkDispatcher;

import org.robolectric.RuntimeEnvironment;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class ScreensTest {

    @Test
    public void everyActivityOfTheManifestOpens() throws Exception {
        assertTrue(RuntimeEnvironment.getApplication() instanceof Globalclass);
        ActivityInfo[] activities = RuntimeEnvironment.getApplication().getPackageManager()
                .getPackageInfo("com.lanriza.crictz", PackageManager.GET_ACTIVITIES).activities;
        long dispatchers = networkDispatchers();
        for (ActivityInfo info : activities) {
            // Class.forName loads each manifest activity by its full class name; an entry that
            // isn't an Activity fails the asSubclass cast.
            Activity activity = Robolectric.buildActivity(Class.forName(info.name).asSubclass(Activity.class)).setup().get();
            assertNotNull(info.name, activity.findViewById(R.id.toolbar));
        }
        // every screen sends its requests through the app's one queue and its four network threads
        assertTrue(networkDispatchers() - dispatchers <= 4);
    }

    static long networkDispatchers() {
        return Thread.getAllStackTraces().keySet().stream().filter(t -> t instanceof NetworkDispatcher).count();
    }
}
