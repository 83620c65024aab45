/*
 * Tests the Popular and Category tabs against a fixed JSON database. The Before method points the
 * database stub at the test file before launching, and the After method clears the property so
 * that later tests read the sample database again. tab selects a tab and waits for its
 * database-backed grid. caption reads the name shown on a pager's current page. The expected
 * counts and names all come from the contents of test-database.json.
 */
package taldetro.wallpaper.live.change;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;
import static taldetro.wallpaper.live.change.Screens.card;
import static taldetro.wallpaper.live.change.Screens.grid;
import static taldetro.wallpaper.live.change.Screens.opened;
import static taldetro.wallpaper.live.change.Screens.page;
import static taldetro.wallpaper.live.change.Screens.saved;
import static taldetro.wallpaper.live.change.Screens.settle;
import static taldetro.wallpaper.live.change.Screens.settleUntil;

import android.Manifest;
import android.app.Activity;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.tabs.TabLayout;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import taldetro.wallpaper.live.change.OpenClubWallpaper.ClubWallpaperActivity;
import taldetro.wallpaper.live.change.OpenClubWallpaper.FragmentClubWallpaper;
import taldetro.wallpaper.live.change.OpenPopularWallpaper.PopularWallpaperActivity;

/** The Popular and Category tabs, over the database file src/test/resources/test-database.json. */
@RunWith(RobolectricTestRunner.class)
public class DatabaseTabsTest {

    DashboardActivity dashboard;

    @Before
    public void launch() {
        // This must be set before launch, because the database stub reads whichever file this
        // property names when the tabs query it.
        System.setProperty("firebase.database.file", "src/test/resources/test-database.json");
        dashboard = Screens.launch();
    }

    @After
    public void useTheSampleDatabaseAgain() {
        System.clearProperty("firebase.database.file");
    }

    View tab(int position) {
        ((TabLayout) dashboard.findViewById(R.id.tabs)).getTabAt(position).select();
        // Selecting a tab is not enough on its own: the new page's fragment, its listener and the
        // adapter it sets all run through the main looper.
        settle();
        return page(dashboard, R.id.viewpager);
    }

    static String caption(Activity pager) {
        // R.id.viewPager is the pager inside an opened wallpaper screen, not the dashboard's
        // R.id.viewpager.
        return ((TextView) page(pager, R.id.viewPager).findViewById(R.id.txt_name_frag_player)).getText().toString();
    }

    @Test
    public void categoryTabListsTheCategories() {
        View categories = tab(2);
        // Category grid, traced from the test file: two categories, the second of them named
        // Empty.
        assertEquals(2, grid(categories).getAdapter().getItemCount());
        assertEquals("Empty", ((TextView) ((View) card(categories, 1).getParent())
                .findViewById(R.id.text_club_name)).getText().toString());
    }

    @Test
    public void openingACategoryPagesThroughItsWallpapersOrSaysItHasNone() {
        View categories = tab(2);
        card(categories, 1).performClick();
        settle();
        // The second category has no wallpapers, so tapping it shows this toast and does not open
        // a pager.
        assertEquals("Sorry this category images will add soon", ShadowToast.getTextOfLatestToast());
        shadowOf(dashboard).clearNextStartedActivities();
        assertNull(shadowOf(dashboard).getNextStartedActivity());

        card(categories, 0).performClick();
        settle();
        // The first category opens ClubWallpaperActivity with one page per wallpaper, in database
        // key order: Sand first, then Waves.
        ClubWallpaperActivity club = opened(dashboard, ClubWallpaperActivity.class);
        ViewPager pager = club.findViewById(R.id.viewPager);
        assertEquals(2, pager.getAdapter().getCount());
        assertEquals("Sand", caption(club));
        pager.setCurrentItem(1);
        settle();
        assertEquals("Waves", caption(club));
    }

    @Test
    public void aCategoryPagerKeepsItsPagesWhenTheSystemRecreatesIt() {
        card(tab(2), 0).performClick();
        settle();
        // The activity is built by hand from the recorded intent so that its ActivityController
        // can recreate it, the way a configuration change would.
        ActivityController<ClubWallpaperActivity> club = Robolectric.buildActivity(
                ClubWallpaperActivity.class, shadowOf(dashboard).getNextStartedActivity()).setup();
        club.recreate();
        settle();
        List<String> captions = new ArrayList<>();
        // After recreate, the pages are fragments restored by the fragment manager, so they are
        // read from there rather than through the adapter.
        for (Fragment page : club.get().getSupportFragmentManager().getFragments()) {
            if (page instanceof FragmentClubWallpaper) {
                captions.add(((TextView) page.getView().findViewById(R.id.txt_name_frag_player)).getText().toString());
            }
        }
        // Both pages must come back with their captions, in their original order.
        assertEquals(Arrays.asList("Sand", "Waves"), captions);
    }

    @Test
    public void tappingTheSecondPopularCardOpensTheSecondWallpaper() {
        // Popular card 1 must open the pager on page 1, whose caption in the test file is Second.
        card(tab(1), 1).performClick();
        PopularWallpaperActivity popular = opened(dashboard, PopularWallpaperActivity.class);
        ViewPager pager = popular.findViewById(R.id.viewPager);
        assertEquals(1, pager.getCurrentItem());
        assertEquals("Second", caption(popular));

        // The back button on the page finishes only the popular pager.
        page(popular, R.id.viewPager).findViewById(R.id.button_back_press).performClick();
        assertTrue(popular.isFinishing());
    }

    @Test
    public void categoryDownloadSavesTheImageAtItsUrlOrSaysItFailed() {
        card(tab(2), 0).performClick();
        settle();
        ClubWallpaperActivity pager = opened(dashboard, ClubWallpaperActivity.class);
        // With storage permission granted, download saves the image instead of asking for the
        // permission.
        shadowOf(pager.getApplication()).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE);

        page(pager, R.id.viewPager).findViewById(R.id.button_download).performClick();
        // Saving runs off the main thread, so the test waits for the download's toast rather than
        // settling for a fixed time.
        settleUntil(() -> ShadowToast.shownToastCount() == 1);
        assertEquals(1, saved().size());

        ((ViewPager) pager.findViewById(R.id.viewPager)).setCurrentItem(1);
        settle();
        // The second wallpaper's image cannot be fetched from its URL, so this download reports a
        // failure.
        page(pager, R.id.viewPager).findViewById(R.id.button_download).performClick();
        settleUntil(() -> ShadowToast.shownToastCount() == 2);
        assertEquals("Failed to save the wallpaper", ShadowToast.getTextOfLatestToast());
        // The failed download writes no file, so the saved count is still one.
        assertEquals(1, saved().size());
    }
}
