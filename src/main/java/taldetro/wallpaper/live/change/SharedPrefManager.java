/*
 * Keeps one process-wide SharedPrefManager, created on the first getInstance call. Its context
 * argument is never used, and every screen reads and writes the same public fields directly.
 */
package taldetro.wallpaper.live.change;

import android.content.Context;
import android.graphics.drawable.Drawable;

/**
 * State shared by the screens while the app runs: the bundled wallpapers, decoded, and where each
 * pager stands in its interstitial cycle (1, 2 or 3).
 */
public class SharedPrefManager {

    private static SharedPrefManager instance;

    public Drawable[] drawables;

    // Category pager cycle
    public int count_ads_first = 1;

    // Home pager cycle
    public int count_ads_second = 1;

    /**
     * synchronized, so two threads that call this for the first time at once cannot each create
     * their own instance.
     */
    public static synchronized SharedPrefManager getInstance(Context context) {
        if (instance == null) {
            instance = new SharedPrefManager();
        }
        return instance;
    }
}
