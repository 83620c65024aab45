/*
 * Each test starts a fresh dashboard through Screens.launch and drives it by clicks and back
 * presses. Results are read from Robolectric shadows: the latest toast, the latest alert dialog,
 * the bitmap stored by the wallpaper manager, and the next started activity, which Screens.opened
 * turns into a running screen of the expected class. Preferences written in one test stay in place
 * for later launches in the same test, and the settings and rate tests depend on that.
 */
package taldetro.wallpaper.live.change;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;
import static taldetro.wallpaper.live.change.Screens.card;
import static taldetro.wallpaper.live.change.Screens.grid;
import static taldetro.wallpaper.live.change.Screens.launch;
import static taldetro.wallpaper.live.change.Screens.opened;
import static taldetro.wallpaper.live.change.Screens.page;

import android.app.WallpaperManager;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.view.ViewGroup;
import android.widget.TextView;
import android.widget.ToggleButton;

import com.google.android.material.tabs.TabLayout;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

import solution.piece.codelibrary.DialogUpdateAvaiable;
import solution.piece.codelibrary.FunctionCollection;
import solution.piece.codelibrary.RateUsDialog;

@RunWith(RobolectricTestRunner.class)
public class DashboardActivityTest {

    @Test
    public void showsThreeTabsAndHighlightsTheSelectedOne() {
        DashboardActivity activity = launch();
        TabLayout tabs = activity.findViewById(R.id.tabs);
        assertEquals(3, tabs.getTabCount());
        // Tabs 0, 1 and 2 must carry these labels in this order, as custom TextViews and not as
        // plain tab text.
        String[] labels = {"Home", "Popular", "Category"};
        for (int i = 0; i < 3; i++) {
            assertEquals(labels[i], ((TextView) tabs.getTabAt(i).getCustomView()).getText().toString());
        }

        // Selecting tab 1 recolours its TextView to the gold value, and the tab that is no longer
        // selected goes back to grey.
        tabs.getTabAt(1).select();
        assertEquals(Color.rgb(204, 153, 51), ((TextView) tabs.getTabAt(1).getCustomView()).getCurrentTextColor());
        assertEquals(Color.rgb(204, 204, 204), ((TextView) tabs.getTabAt(0).getCustomView()).getCurrentTextColor());
    }

    @Test
    public void homeGridHoldsEveryBundledWallpaperAsAFavourite() throws Exception {
        DashboardActivity activity = launch();
        // The home grid is built from the files under assets/wallpaper, so the number of cards
        // must equal the number of files listed there.
        int bundled = activity.getAssets().list("wallpaper").length;
        assertTrue(bundled > 0);
        assertEquals(bundled, grid(page(activity, R.id.viewpager)).getAdapter().getItemCount());
        // The card view returned is the image inside the item, so its parent is needed to reach
        // the item's toggle.
        ViewGroup firstCard = (ViewGroup) card(page(activity, R.id.viewpager), 0).getParent();
        // Bundled wallpapers start out as favourites, so the first card's toggle is checked
        // without any tap.
        assertTrue(((ToggleButton) firstCard.findViewById(R.id.button_favourite_favourite)).isChecked());
    }

    @Test
    public void pickingAColourSetsAOneColourWallpaper() {
        DashboardActivity activity = launch();
        activity.findViewById(R.id.flt_btn_colour).performClick();
        // clickOnItem(2) picks the third entry of the colour list shown by the colour button.
        shadowOf(ShadowAlertDialog.getLatestAlertDialog()).clickOnItem(2);

        // Robolectric's legacy graphics keep no pixels: the wallpaper is checked as one pixel.
        Bitmap wallpaper = shadowOf(WallpaperManager.getInstance(activity)).getBitmap(WallpaperManager.FLAG_SYSTEM);
        assertEquals(1, wallpaper.getWidth() * wallpaper.getHeight());
        // The toast confirms the path that handled the dialog choice, not only that a bitmap was
        // stored.
        assertEquals("Colour is set Successfully", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void settingsToggleIsSavedAndRestored() {
        DashboardActivity activity = launch();
        activity.findViewById(R.id.flt_btn_toggle).performClick();
        SettingDialog settings = opened(activity, SettingDialog.class);
        ToggleButton toggle = settings.findViewById(R.id.toggleButton);
        // The toggle is unchecked on first open because nothing has been stored yet in this test.
        assertFalse(toggle.isChecked());
        toggle.performClick();
        assertEquals("Auto Daily Wallpaper changing is ON", ShadowToast.getTextOfLatestToast());
        settings.findViewById(R.id.btnClose).performClick();
        // btnClose finishes the SettingDialog activity; it does not just hide a view.
        assertTrue(settings.isFinishing());

        activity.findViewById(R.id.flt_btn_toggle).performClick();
        // A second opening is a new SettingDialog that reads the stored state, so a checked toggle
        // here proves the tap was saved.
        assertTrue(((ToggleButton) opened(activity, SettingDialog.class).findViewById(R.id.toggleButton)).isChecked());
    }

    @Test
    public void ratePromptOpensOnLaunchUntilItIsAnswered() {
        // The rate prompt is a started activity of its own. Its layout is the first child of the
        // content view, and child 2 of that layout is the answer tapped here.
        RateUsDialog rate = opened(launch(), RateUsDialog.class);
        ViewGroup choices = (ViewGroup) ((ViewGroup) rate.findViewById(android.R.id.content)).getChildAt(0);
        choices.getChildAt(2).performClick();
        assertTrue(rate.isFinishing());

        // Once an answer is given, a second launch starts no activity at all, so the prompt does
        // not come back.
        assertNull(shadowOf(launch()).getNextStartedActivity());
    }

    @Test
    public void backOpensTheUpdatePromptWhenANewerVersionIsStored() {
        // update_version is stored before launch, and the test expects that stored value of 6 to
        // make back open DialogUpdateAvaiable instead of leaving.
        new FunctionCollection(RuntimeEnvironment.getApplication()).SharePrefSaveValue("update_version", "6");
        DashboardActivity activity = launch();
        activity.onBackPressed();
        opened(activity, DialogUpdateAvaiable.class);
        // The update prompt takes the place of the exit path, so this back press does not finish
        // the dashboard.
        assertFalse(activity.isFinishing());
    }

    @Test
    public void backTwiceWithinTwoSecondsClosesTheApp() {
        DashboardActivity activity = launch();
        activity.onBackPressed();
        // The first press only shows back_press_message.
        assertEquals(activity.getString(R.string.back_press_message), ShadowToast.getTextOfLatestToast());
        assertFalse(activity.isFinishing());
        // The second press comes straight after the first, with no clock advance between them, and
        // finishes the activity.
        activity.onBackPressed();
        assertTrue(activity.isFinishing());
    }
}
