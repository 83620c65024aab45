/*
 * Starts the launcher activity, lets about a second of real time pass with main-looper work run in
 * between, then walks the window's view tree depth first. It prints one indented line for each
 * visible view that has an id name, text or an image, then lists every activity the screen asked
 * to start.
 */
package taldetro.wallpaper.live.change;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.res.Resources;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * The app's start, not a test (Surefire's default patterns leave it out): the README's start command
 * runs it. It starts the manifest's MAIN/LAUNCHER activity under Robolectric, as Android would,
 * lets the main looper run, and prints the visible views with their id names and texts.
 */
@RunWith(RobolectricTestRunner.class)
public class Start {

    @Test
    public void start() throws Exception {
        Context app = RuntimeEnvironment.getApplication();
        // The activity is found through the manifest's launch intent rather than by name, so this
        // follows whatever the manifest declares.
        Intent launch = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
        Class<? extends Activity> launcher =
                Class.forName(launch.getComponent().getClassName()).asSubclass(Activity.class);
        Activity activity = Robolectric.buildActivity(launcher, launch).setup().get();
        // Fifty rounds of 20 ms sleep followed by a full idle let background work post its results
        // back before anything is printed.
        for (int i = 0; i < 50; i++) {
            Thread.sleep(20);
            shadowOf(Looper.getMainLooper()).idle();
        }
        System.out.println("\n" + launcher.getSimpleName() + " shows:");
        print(activity.getWindow().getDecorView(), "  ");
        // Each call removes the intent it returns, so the loop ends once every started activity
        // has been printed.
        for (Intent next; (next = shadowOf(activity).getNextStartedActivity()) != null; ) {
            System.out.println("and opens " + next.getComponent().getShortClassName());
        }
    }

    private static void print(View view, String indent) {
        // An invisible view hides everything under it, so the walk stops at this view.
        if (view.getVisibility() != View.VISIBLE) {
            return;
        }
        String line = "";
        try {
            if (view.getId() != View.NO_ID) {
                line += " #" + view.getResources().getResourceEntryName(view.getId());
            }
        } catch (Resources.NotFoundException noIdName) {
        }
        if (view instanceof TextView) {
            line += " \"" + ((TextView) view).getText() + "\"";
        }
        if (view instanceof ImageView && ((ImageView) view).getDrawable() != null) {
            line += " [image]";
        }
        // Views with nothing to show print no line, but their children are still walked, each one
        // level deeper in indent.
        if (!line.isEmpty()) {
            System.out.println(indent + view.getClass().getSimpleName() + line);
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                print(((ViewGroup) view).getChildAt(i), indent + "  ");
            }
        }
    }
}
