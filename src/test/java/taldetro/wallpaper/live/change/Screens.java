package taldetro.wallpaper.live.change;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

import androidx.fragment.app.FragmentPagerAdapter;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import java.time.Duration;
import java.util.function.BooleanSupplier;

import org.robolectric.Robolectric;

/** Drives the app as a user would: lets it settle, finds pages and cards, follows started screens. */
public final class Screens {

    /** Lets background work (Glide, the database) post back, and animations end. */
    public static void settle() {
        for (int i = 0; i < 20; i++) {
            round();
        }
    }

    /** Settles until done holds, for at most ten seconds (a download's first run is slow). */
    public static void settleUntil(BooleanSupplier done) {
        for (int i = 0; i < 500 && !done.getAsBoolean(); i++) {
            round();
        }
    }

    private static void round() {
        try {
            Thread.sleep(20);
        } catch (InterruptedException e) {
            throw new AssertionError(e);
        }
        shadowOf(getMainLooper()).idleFor(Duration.ofMillis(50));
    }

    /** The view of the page that the pager with this id shows. */
    public static View page(Activity activity, int pagerId) {
        ViewPager pager = activity.findViewById(pagerId);
        return ((FragmentPagerAdapter) pager.getAdapter()).getItem(pager.getCurrentItem()).getView();
    }

    public static RecyclerView grid(View page) {
        return page.findViewById(R.id.recyclerview_images);
    }

    public static View card(View page, int position) {
        return grid(page).findViewHolderForAdapterPosition(position).itemView.findViewById(R.id.imageview_player);
    }

    /** Starts the screen that from asked for last, which must be of the expected class. */
    public static <T extends Activity> T opened(Activity from, Class<T> expected) {
        Intent next = shadowOf(from).getNextStartedActivity();
        assertEquals(expected.getName(), next.getComponent().getClassName());
        T activity = Robolectric.buildActivity(expected, next).setup().get();
        settle();
        return activity;
    }
}
