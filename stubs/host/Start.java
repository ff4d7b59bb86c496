/*
 * Stand-in for the device that hosts the app: the README's start command. It starts the data
 * server of stubs/ unless something answers on its port, launches an activity of the app under
 * Robolectric with Globalclass as the application (the manifest's launcher, or the one named by
 * -Dstart="<Activity> Key=Value ..." with those string extras, as an intent would), lets the
 * network answers arrive, taps the text given by -Dtap="<text>" if any (following the screen it
 * opens), swipes the screen's pager on by -Dswipe=<pages> if given, prints the toolbar title and
 * every visible text of the screen (and of a dialog on top) and saves a picture of it to
 * target/screen.png.
 *
 * Surefire's default includes skip this class; it runs only with -Dtest=Start.
 */
package host;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Rect;
import android.os.Looper;
import android.support.v4.view.ViewPager;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;

import java.io.FileOutputStream;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import server.DataServer;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class Start {

    @Test
    public void start() throws Exception {
        DataServer.ensureRunning();
        String[] args = System.getProperty("start", "").trim().split("\\s+");
        Intent intent;
        if (args[0].isEmpty()) {
            intent = RuntimeEnvironment.getApplication().getPackageManager()
                    .getLaunchIntentForPackage(RuntimeEnvironment.getApplication().getPackageName());
        } else {
            intent = new Intent(RuntimeEnvironment.getApplication(),
                    Class.forName("com.lanriza.crictz." + args[0]));
            for (int k = 1; k < args.length; k++) {
                String[] kv = args[k].split("=", 2);
                intent.putExtra(kv[0], kv.length > 1 ? kv[1] : "");
            }
        }
        Activity activity = launch(intent);
        if (!System.getProperty("tap", "").isEmpty()) {
            tap(activity, System.getProperty("tap"));
            Intent next = shadowOf(activity).getNextStartedActivity();
            if (next != null) activity = launch(next);
        }
        if (!System.getProperty("swipe", "").isEmpty()) swipe(activity, Integer.parseInt(System.getProperty("swipe")));
        show(activity);
        View screen = activity.getWindow().getDecorView();
        Bitmap bitmap = Bitmap.createBitmap(screen.getWidth(), screen.getHeight(), Bitmap.Config.ARGB_8888);
        screen.draw(new Canvas(bitmap));
        try (FileOutputStream out = new FileOutputStream("target/screen.png")) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("Picture of the screen: target/screen.png");
    }

    /** Starts the activity an intent names and lets its network answers arrive. */
    public static Activity launch(Intent intent) throws Exception {
        Activity activity = Robolectric.buildActivity(
                Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class), intent).setup().get();
        settle();
        return activity;
    }

    /**
     * Taps the first shown view holding the text that listens to clicks, or an ancestor that does,
     * and lets what it scrolls or animates run.
     */
    public static void tap(Activity activity, String text) throws InterruptedException {
        View view = find(activity.getWindow().getDecorView(), text);
        while (!view.hasOnClickListeners()) view = (View) view.getParent();
        view.performClick();
        frames(activity);
    }

    /** Swipes the first shown pager of the screen on by the given number of pages. */
    public static void swipe(Activity activity, int pages) throws InterruptedException {
        ViewPager pager = pager(activity.getWindow().getDecorView());
        pager.setCurrentItem(pager.getCurrentItem() + pages);
        frames(activity);
    }

    /** Draws a second of frames, as a display would, for what was scrolled or animated, then settles. */
    static void frames(Activity activity) throws InterruptedException {
        View screen = activity.getWindow().getDecorView();
        Canvas canvas = new Canvas(Bitmap.createBitmap(screen.getWidth(), screen.getHeight(), Bitmap.Config.ARGB_8888));
        for (int frame = 0; frame < 60; frame++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(16));
            screen.draw(canvas);
        }
        settle();
    }

    static ViewPager pager(View view) {
        if (view instanceof ViewPager && view.isShown()) return (ViewPager) view;
        if (view instanceof ViewGroup) {
            for (int k = 0; k < ((ViewGroup) view).getChildCount(); k++) {
                ViewPager found = pager(((ViewGroup) view).getChildAt(k));
                if (found != null) return found;
            }
        }
        return null;
    }

    public static TextView find(View view, String text) {
        if (view instanceof TextView && ((TextView) view).getText().toString().equals(text) && view.isShown()) return (TextView) view;
        if (view instanceof ViewGroup) {
            for (int k = 0; k < ((ViewGroup) view).getChildCount(); k++) {
                TextView found = find(((ViewGroup) view).getChildAt(k), text);
                if (found != null) return found;
            }
        }
        return null;
    }

    /** Runs the main looper while the network answers arrive: until no dialog waits, or 10 s. */
    public static void settle() throws InterruptedException {
        long end = System.currentTimeMillis() + 10000, quiet = System.currentTimeMillis() + 1500;
        while (System.currentTimeMillis() < end) {
            Thread.sleep(25);
            shadowOf(Looper.getMainLooper()).idle();
            Dialog dialog = ShadowDialog.getLatestDialog();
            if (dialog != null && dialog.isShowing() && dialog instanceof android.app.ProgressDialog) {
                quiet = System.currentTimeMillis() + 1000;
            } else if (System.currentTimeMillis() > quiet) {
                return;
            }
        }
    }

    /** Prints the toolbar title and the visible texts of the screen and of a dialog on top. */
    public static void show(Activity activity) {
        System.out.println("== " + ((AppCompatActivity) activity).getSupportActionBar().getTitle());
        for (String text : texts(activity.getWindow().getDecorView())) System.out.println(text);
        Dialog dialog = ShadowDialog.getLatestDialog();
        if (dialog != null && dialog.isShowing()) {
            System.out.println("== dialog");
            for (String text : texts(dialog.getWindow().getDecorView())) System.out.println(text);
        }
    }

    /** The texts of the shown TextViews under a view, in layout order. */
    public static List<String> texts(View view) {
        List<String> list = new ArrayList<>();
        if (!view.isShown()) return list;
        if (view instanceof TextView && ((TextView) view).getText().length() > 0 && view.getGlobalVisibleRect(new Rect())) {
            list.add(((TextView) view).getText().toString());
        }
        if (view instanceof ViewGroup) {
            for (int k = 0; k < ((ViewGroup) view).getChildCount(); k++) list.addAll(texts(((ViewGroup) view).getChildAt(k)));
        }
        return list;
    }
}
