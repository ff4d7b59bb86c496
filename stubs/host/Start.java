/*
 * Stand-in for the device that hosts the app: the README's start command. It starts the data
 * server of stubs/ unless something answers on its port, launches an activity of the app under
 * Robolectric with Globalclass as the application (the manifest's launcher, or the one named by
 * -Dstart="<Activity> Key=Value ..." with those string extras, as an intent would), lets the
 * network answers arrive, prints the toolbar title and every visible text of the screen (and of
 * a dialog on top) and saves a picture of it to target/screen.png.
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
        Activity activity = Robolectric.buildActivity(
                Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class), intent).setup().get();
        settle();
        show(activity);
        View screen = activity.getWindow().getDecorView();
        Bitmap bitmap = Bitmap.createBitmap(screen.getWidth(), screen.getHeight(), Bitmap.Config.ARGB_8888);
        screen.draw(new Canvas(bitmap));
        try (FileOutputStream out = new FileOutputStream("target/screen.png")) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("Picture of the screen: target/screen.png");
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
