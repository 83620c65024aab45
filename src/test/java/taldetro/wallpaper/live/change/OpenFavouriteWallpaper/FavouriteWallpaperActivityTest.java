/*
 * Tests the Home pager, FavouriteWallpaperActivity, which pages through the decoded bundled
 * wallpapers held in SharedPrefManager.drawables. Most tests open it as a user would, through
 * openHomeCard, then press the current page's buttons and read the outcome from shadows: the
 * wallpaper manager's bitmap, the last permission request, the files under the pictures folder,
 * and the shared ad counter.
 */
package taldetro.wallpaper.live.change.OpenFavouriteWallpaper;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;
import static taldetro.wallpaper.live.change.Screens.card;
import static taldetro.wallpaper.live.change.Screens.launch;
import static taldetro.wallpaper.live.change.Screens.opened;
import static taldetro.wallpaper.live.change.Screens.page;
import static taldetro.wallpaper.live.change.Screens.saved;
import static taldetro.wallpaper.live.change.Screens.settle;

import android.Manifest;
import android.app.WallpaperManager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import com.facebook.ads.AdView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import taldetro.wallpaper.live.change.DashboardActivity;
import taldetro.wallpaper.live.change.R;
import taldetro.wallpaper.live.change.SharedPrefManager;

@RunWith(RobolectricTestRunner.class)
public class FavouriteWallpaperActivityTest {

    /** Opens the Home pager by tapping the card at position on the dashboard. */
    static FavouriteWallpaperActivity openHomeCard(int position) {
        // Each call launches a new dashboard, but SharedPrefManager is process-wide, so a test
        // that opens twice shares one ad counter across both openings.
        DashboardActivity dashboard = launch();
        card(page(dashboard, R.id.viewpager), position).performClick();
        return opened(dashboard, FavouriteWallpaperActivity.class);
    }

    @Test
    public void tappingTheSecondCardOpensItsPageWhoseBarsToggleAndBackCloses() {
        FavouriteWallpaperActivity pager = openHomeCard(1);
        ViewPager viewPager = pager.findViewById(R.id.viewPager);
        assertEquals(1, viewPager.getCurrentItem());
        // One page per decoded drawable, so the page count follows the number of bundled files.
        assertEquals(SharedPrefManager.getInstance(pager).drawables.length, viewPager.getAdapter().getCount());
        View page = page(pager, R.id.viewPager);
        assertNotNull(((ImageView) page.findViewById(R.id.imageview_frag_favourite)).getDrawable());

        assertEquals(View.GONE, page.findViewById(R.id.layout_03).getVisibility());
        // Tapping layout_02 shows layout_03, which starts out GONE.
        page.findViewById(R.id.layout_02).performClick();
        settle();
        assertEquals(View.VISIBLE, page.findViewById(R.id.layout_03).getVisibility());
        page.findViewById(R.id.layout_02).performClick();
        settle();
        // A second tap on layout_02 leaves layout_01 hidden as well.
        assertEquals(View.GONE, page.findViewById(R.id.layout_01).getVisibility());

        page.findViewById(R.id.button_back_press).performClick();
        assertTrue(pager.isFinishing());
    }

    @Test
    public void aHomePagerKeepsItsImagesWhenTheSystemRecreatesIt() {
        DashboardActivity dashboard = launch();
        card(page(dashboard, R.id.viewpager), 1).performClick();
        // recreate() destroys and rebuilds the activity. The restored fragments must still show
        // drawables, which survive because SharedPrefManager is static.
        FavouriteWallpaperActivity pager = Robolectric.buildActivity(FavouriteWallpaperActivity.class,
                shadowOf(dashboard).getNextStartedActivity()).setup().recreate().get();
        settle();
        List<Object> shown = new ArrayList<>();
        for (Fragment page : pager.getSupportFragmentManager().getFragments()) {
            shown.add(((ImageView) page.getView().findViewById(R.id.imageview_frag_favourite)).getDrawable());
        }
        Object[] drawables = SharedPrefManager.getInstance(pager).drawables;
        // Page 1 is current and the ViewPager keeps one page on each side, so pages 0, 1 and 2
        // make three fragments.
        assertEquals(3, shown.size());
        assertTrue(shown.containsAll(Arrays.asList(drawables[0], drawables[1], drawables[2])));
    }

    @Test
    public void setWallpaperSetsTheShownImage() {
        FavouriteWallpaperActivity pager = openHomeCard(0);
        page(pager, R.id.viewPager).findViewById(R.id.btnSetWallpaper).performClick();
        // Set wallpaper hands the page's image to WallpaperManager, so a system bitmap is now
        // stored.
        assertNotNull(shadowOf(WallpaperManager.getInstance(pager)).getBitmap(WallpaperManager.FLAG_SYSTEM));
    }

    @Test
    public void downloadSavesAPngOnlyWithStoragePermission() {
        FavouriteWallpaperActivity pager = openHomeCard(0);
        View download = page(pager, R.id.viewPager).findViewById(R.id.button_download);
        download.performClick();
        assertEquals(Manifest.permission.WRITE_EXTERNAL_STORAGE,
                shadowOf(pager).getLastRequestedPermission().requestedPermissions[0]);
        // Without the permission, download only requests WRITE_EXTERNAL_STORAGE and writes
        // nothing.
        assertTrue(saved().isEmpty());

        shadowOf(pager.getApplication()).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        download.performClick();
        // With the permission granted, the same click writes exactly one file, a non-empty .png.
        assertEquals(1, saved().size());
        assertTrue(saved().get(0).getName().endsWith(".png") && saved().get(0).length() > 0);
    }

    @Test
    public void aLaterOpenLoadsAnInterstitialThatBackDoesNotWaitFor() {
        // Starting the cycle at 1 makes the counts below follow from this test alone.
        SharedPrefManager.getInstance(RuntimeEnvironment.getApplication()).count_ads_second = 1;
        FavouriteWallpaperActivity first = openHomeCard(0);
        // At count 1, opening moves the counter to 2 and loads no interstitial; a banner AdView is
        // placed in layout_second instead.
        assertEquals(2, SharedPrefManager.getInstance(first).count_ads_second);
        assertNull(first.mInterstitialAd);
        assertTrue(((ViewGroup) first.findViewById(R.id.layout_second)).getChildAt(0) instanceof AdView);

        FavouriteWallpaperActivity later = openHomeCard(0);
        // At count 2 an interstitial is created. The stub never serves one, so isAdLoaded stays
        // false.
        assertNotNull(later.mInterstitialAd);
        assertFalse(later.mInterstitialAd.isAdLoaded());
        later.onBackPressed();
        // Back finishes at once, without waiting for the ad that never loaded.
        assertTrue(later.isFinishing());
        // The counter is still 2 after the second opening and its back press.
        assertEquals(2, SharedPrefManager.getInstance(later).count_ads_second);
    }
}
