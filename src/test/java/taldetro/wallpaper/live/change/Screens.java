/*
 * Helpers that run the app through its own lifecycle and user actions rather than by calling
 * screen internals. Time moves forward in small rounds: each round sleeps so real background
 * threads can finish, then idles the paused main looper so their posted results and animations
 * run. launch and opened settle before they return, so callers always get a laid-out screen. page,
 * grid and card go from a pager down to the views of its current page.
 */
package taldetro.wallpaper.live.change;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Environment;
import android.view.View;

import androidx.fragment.app.FragmentPagerAdapter;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import java.io.File;
import java.time.Duration;
import java.util.Arrays;
import java.util.List;
import java.util.function.BooleanSupplier;

import org.robolectric.Robolectric;

/** Drives the app as a user would: lets it settle, finds pages and cards, follows started screens. */
public final class Screens {

    /** Starts the dashboard, as the launcher does, and lets it settle. */
    public static DashboardActivity launch() {
        DashboardActivity activity = Robolectric.buildActivity(DashboardActivity.class).setup().get();
        settle();
        return activity;
    }

    /** The files saved in the app's folder under the public pictures folder. */
    public static List<File> saved() {
        File[] files = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES).listFiles();
        // Only the first entry under Pictures is looked at; if there are no entries, the list is
        // empty.
        File[] inFolder = files.length == 0 ? new File[0] : files[0].listFiles();
        return Arrays.asList(inFolder);
    }

    /** Lets background work (Glide, the database) post back, and animations end. */
    public static void settle() {
        // Twenty rounds give about 400 ms of real sleep (20 × 20 ms) and 1 s of looper time (20 ×
        // 50 ms).
        for (int i = 0; i < 20; i++) {
            round();
        }
    }

    /** Settles until done holds, for at most ten seconds (a download's first run is slow). */
    public static void settleUntil(BooleanSupplier done) {
        // At most 500 rounds of 20 ms of sleep each give the ten seconds, and the loop stops as
        // soon as done holds.
        for (int i = 0; i < 500 && !done.getAsBoolean(); i++) {
            round();
        }
    }

    private static void round() {
        try {
            // The sleep lets real threads such as image loading and file writing make progress.
            Thread.sleep(20);
        } catch (InterruptedException e) {
            throw new AssertionError(e);
        }
        // idleFor runs every main-looper task that falls due within the next 50 ms of the shadow
        // clock, including delayed posts.
        shadowOf(getMainLooper()).idleFor(Duration.ofMillis(50));
    }

    /** The view of the page that the pager with this id shows. */
    public static View page(Activity activity, int pagerId) {
        ViewPager pager = activity.findViewById(pagerId);
        // This relies on getItem returning the very fragment the pager shows, which holds when the
        // adapter keeps its own instances, as FragmentAdapter does.
        return ((FragmentPagerAdapter) pager.getAdapter()).getItem(pager.getCurrentItem()).getView();
    }

    public static RecyclerView grid(View page) {
        return page.findViewById(R.id.recyclerview_images);
    }

    public static View card(View page, int position) {
        // Only laid-out items have a view holder; findViewHolderForAdapterPosition returns null
        // for the rest, so position must be on screen.
        return grid(page).findViewHolderForAdapterPosition(position).itemView.findViewById(R.id.imageview_player);
    }

    /** Starts the screen that from asked for last, which must be of the expected class. */
    public static <T extends Activity> T opened(Activity from, Class<T> expected) {
        Intent next = shadowOf(from).getNextStartedActivity();
        // The class is compared by name first, and the screen is then built from this same intent,
        // so its extras reach it as they would on a device.
        assertEquals(expected.getName(), next.getComponent().getClassName());
        T activity = Robolectric.buildActivity(expected, next).setup().get();
        settle();
        return activity;
    }
}
