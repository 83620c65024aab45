/*
 * Builds the app's main screen: a three-page swipe pager with custom tab labels, two floating
 * buttons, a banner ad and an interstitial ad, and double-press back handling. onCreate first
 * loads the wallpaper assets into shared singletons and reads the update and ad settings from
 * shared preferences. Only then does it start the ads and build the pager, so the ad IDs and the
 * isUpdateAvaiable flag are set before anything reads them. The colour button sets a solid
 * one-pixel wallpaper through WallpaperManager, and the toggle button opens SettingDialog. Both ad
 * objects are released through ClearAdsVariable on exit and in onDestroy.
 */
package taldetro.wallpaper.live.change;

import android.app.AlertDialog;
import android.app.WallpaperManager;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.os.Handler;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;
import android.widget.Toolbar;

import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.facebook.ads.Ad;
import com.facebook.ads.AdError;
import com.facebook.ads.AdListener;
import com.facebook.ads.AdSize;
import com.facebook.ads.AdView;
import com.facebook.ads.InterstitialAd;
import com.facebook.ads.InterstitialAdListener;
import com.google.android.material.tabs.TabLayout;

import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import solution.piece.codelibrary.DialogUpdateAvaiable;
import solution.piece.codelibrary.FragmentAnimation.ZoomOutTransformation;
import solution.piece.codelibrary.FunctionCollection;
import solution.piece.codelibrary.RateUsDialog;
import solution.piece.codelibrary.WallpaperData.FootballUniSingleton;

import taldetro.wallpaper.live.change.OpenClubWallpaper.Fragment_Club;
import taldetro.wallpaper.live.change.OpenFavouriteWallpaper.Fragment_Favourite;
import taldetro.wallpaper.live.change.OpenPopularWallpaper.Fragment_Popular;

public class DashboardActivity extends AppCompatActivity {

    private Toolbar toolbar;
    private TabLayout tabLayout;
    private ViewPager viewPager;
    ImageView flt_btn_colour, flt_btn_toggle;

    /**
     * Drawable IDs for the Home, Popular and Category tabs, in pager order; setupTabIcons indexes
     * them by tab position.
     */
    private int[] tab_Icons = {
            R.drawable.tab_icon_home,
            R.drawable.tab_icon_popular_final,
            R.drawable.tab_icon_category,
    };

    /**
     * Index 0 is the grey used for unselected tab labels, and index 1 is the highlight colour for
     * the selected tab.
     */
    private int[] tabTextColor = {
            Color.rgb(204, 204, 204),
            Color.rgb(204, 153, 51),
    };

    FunctionCollection functionCollection;
    /**
     * Set by CheckAppUpdates; while true, back presses open the update dialog instead of exiting.
     */
    boolean isUpdateAvaiable = false;
    int update_version = 1;
    String app_id, update_type, facebook_banner_id, facebook_inter_id, intertitial_id, banner_id;
    /**
     * True only during the 2000 ms after a first back press; a second press inside that window
     * exits.
     */
    boolean doubleBackToExitPressedOnce = false;
    InterstitialAd mInterstitialAd;
    private AdView mAdView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        setContentView(R.layout.activity_dashboard);

        functionCollection = new FunctionCollection(this);
        // Runs before setupPagerAndTabs, so the image list and drawables are stored in their
        // singletons before the pager and its fragments are built.
        AsignValueToArrays();
        // Must run before showFullScreenAd and showBannerAd, which read the ad IDs it loads from
        // preferences.
        CheckAppUpdates();

        // When DialogRateGet returns true, RateUsDialog opens on top of the dashboard.
        if (functionCollection.DialogRateGet()) {
            startActivity(new Intent(this, RateUsDialog.class));
        }

        showFullScreenAd();
        showBannerAd();

        flt_btn_colour = findViewById(R.id.flt_btn_colour);
        flt_btn_colour.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ShowColourDialog();
            }
        });

        flt_btn_toggle = findViewById(R.id.flt_btn_toggle);
        flt_btn_toggle.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivity(new Intent(DashboardActivity.this, SettingDialog.class));
            }
        });


        setupPagerAndTabs();
    }

    /**
     * The order of steps matters. The adapter must hold its three fragments before
     * setupWithViewPager creates one tab per page, because setupTabIcons then calls getTabAt(0) to
     * getTabAt(2), which return null on a pager without those pages.
     */
    public void setupPagerAndTabs() {

        viewPager = findViewById(R.id.viewpager);
        setupViewPager(viewPager);

        tabLayout = findViewById(R.id.tabs);
        tabLayout.setupWithViewPager(viewPager);

        setupTabIcons();
        viewPager.setPageTransformer(true, new ZoomOutTransformation());
    }

    /**
     * Replaces each tab's view with an inflated custom_tab TextView holding its label and a left
     * icon; the listener below captures the three views and recolours them on every selection.
     */
    private void setupTabIcons() {

        TextView tabzero = (TextView) LayoutInflater.from(this).inflate(R.layout.custom_tab, null);
        tabzero.setText("Home");
        tabzero.setTextSize(12);
        // Home is the page shown at start, so its label starts highlighted.
        tabzero.setTextColor(tabTextColor[1]);
        tabzero.setCompoundDrawablesWithIntrinsicBounds(tab_Icons[0], 0, 0, 0);
        tabLayout.getTabAt(0).setCustomView(tabzero);


        TextView tabOne = (TextView) LayoutInflater.from(this).inflate(R.layout.custom_tab, null);
        tabOne.setText("Popular");
        tabOne.setCompoundDrawablesWithIntrinsicBounds(tab_Icons[1], 0, 0, 0);
        tabOne.setTextColor(tabTextColor[0]);
        tabLayout.getTabAt(1).setCustomView(tabOne);

        TextView tabtwo = (TextView) LayoutInflater.from(this).inflate(R.layout.custom_tab, null);
        tabtwo.setText("Category");
        tabtwo.setTextColor(tabTextColor[0]);
        tabtwo.setCompoundDrawablesWithIntrinsicBounds(tab_Icons[2], 0, 0, 0);
        tabLayout.getTabAt(2).setCustomView(tabtwo);

        // Each selection resets all three labels: the selected position gets tabTextColor[1] and
        // every other position gets tabTextColor[0]. Selecting Popular (position 1), for example,
        // turns Home and Category grey and highlights Popular. Icon and text size are set to the
        // same values in both branches.
        tabLayout.setOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                int position = tab.getPosition();
                if (position == 0) {
                    tabzero.setCompoundDrawablesWithIntrinsicBounds(tab_Icons[0], 0, 0, 0);
                    tabzero.setTextColor(tabTextColor[1]);
                    tabzero.setTextSize(12);
                } else {
                    tabzero.setCompoundDrawablesWithIntrinsicBounds(tab_Icons[0], 0, 0, 0);
                    tabzero.setTextColor(tabTextColor[0]);
                    tabzero.setTextSize(12);
                }
                if (position == 1) {
                    tabOne.setCompoundDrawablesWithIntrinsicBounds(tab_Icons[1], 0, 0, 0);
                    tabOne.setTextColor(tabTextColor[1]);
                    tabOne.setTextSize(12);
                } else {
                    tabOne.setCompoundDrawablesWithIntrinsicBounds(tab_Icons[1], 0, 0, 0);
                    tabOne.setTextColor(tabTextColor[0]);
                    tabOne.setTextSize(12);
                }
                if (position == 2) {
                    tabtwo.setCompoundDrawablesWithIntrinsicBounds(tab_Icons[2], 0, 0, 0);
                    tabtwo.setTextColor(tabTextColor[1]);
                    tabtwo.setTextSize(12);
                } else {
                    tabtwo.setCompoundDrawablesWithIntrinsicBounds(tab_Icons[2], 0, 0, 0);
                    tabtwo.setTextColor(tabTextColor[0]);
                    tabtwo.setTextSize(12);
                }

            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {

            }

            @Override
            public void onTabReselected(TabLayout.Tab tab) {
            }
        });
    }

    /**
     * The page order here fixes the tab positions used above: 0 is Home (Fragment_Favourite), 1 is
     * Popular, and 2 is Category (Fragment_Club).
     */
    private void setupViewPager(ViewPager viewPager) {

        ViewPagerAdapter adapter = new ViewPagerAdapter(getSupportFragmentManager());
        adapter.addFrag(new Fragment_Favourite(), "Home");
        adapter.addFrag(new Fragment_Popular(), "Popular");
        adapter.addFrag(new Fragment_Club(), "Category");
        viewPager.setAdapter(adapter);
    }

    /**
     * Lists the solid_colors string array and, when an item is picked, installs that colour as the
     * wallpaper.
     */
    public void ShowColourDialog() {
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setTitle(getString(R.string.pick_color));

        builder.setItems(getResources().getStringArray(R.array.solid_colors), new DialogInterface.OnClickListener() {

            final Context context = DashboardActivity.this;

            @Override
            public void onClick(DialogInterface dialog, int which) {
                // Positions 0 to 5 map to fixed colours; any other position keeps the default
                // black.
                int color = Color.BLACK;
                switch (which) {
                    case 0:
                        color = Color.parseColor("#CC0000");
                        break;
                    case 1:
                        color = Color.parseColor("#669900");
                        break;
                    case 2:
                        color = Color.parseColor("#0099CC");
                        break;
                    case 3:
                        color = Color.parseColor("#9933CC");
                        break;
                    case 4:
                        color = Color.parseColor("#FF8800");
                        break;
                    case 5:
                        color = Color.WHITE;
                        break;
                }

                try {
                    WallpaperManager manager = WallpaperManager
                            .getInstance(context);
                    // A 1x1 ARGB_8888 bitmap filled with the colour is passed to
                    // WallpaperManager.setBitmap, and it is recycled only after setBitmap returns.
                    Bitmap bm = Bitmap.createBitmap(1, 1,
                            Bitmap.Config.ARGB_8888);
                    Canvas c = new Canvas(bm);
                    c.drawColor(color);
                    c.save();
                    manager.setBitmap(bm);
                    bm.recycle();
                } catch (IOException e) {
                    // On IOException the failure toast shows, and the return skips the success
                    // toast below.
                    Toast.makeText(DashboardActivity.this, "Failed to set the colour", Toast.LENGTH_SHORT).show();
                    return;
                }

                Toast.makeText(DashboardActivity.this, "Colour is set Successfully", Toast.LENGTH_SHORT).show();
            }
        });

        builder.create().show();
    }

    /**
     * While an update is available, every back press opens DialogUpdateAvaiable and the activity
     * stays. Otherwise the first press shows a toast and arms doubleBackToExitPressedOnce. A
     * second press within 2000 ms releases the ads, finishes this task's activities with
     * finishAffinity and exits.
     */
    @Override
    public void onBackPressed() {
        if (isUpdateAvaiable) {
            startActivity(new Intent(DashboardActivity.this, DialogUpdateAvaiable.class));
        } else {

            if (doubleBackToExitPressedOnce) {

                ClearAdsVariable();
                finishAffinity();
                super.onBackPressed();
                return;
            }
            this.doubleBackToExitPressedOnce = true;
            FunctionCollection.DisplayCustomizeToast(DashboardActivity.this, getResources().getString(R.string.back_press_message), 1, 6, true);
            // Disarms the flag 2000 ms after the first press, so two presses 3 s apart each only
            // show the toast.
            new Handler().postDelayed(new Runnable() {
                @Override
                public void run() {
                    doubleBackToExitPressedOnce = false;
                }
            }, 2000);
        }
    }

    /**
     * Keeps fragments and titles in two parallel lists that addFrag grows together, so index i in
     * one list matches index i in the other; getItem, getCount and getPageTitle read them by pager
     * position.
     */
    class ViewPagerAdapter extends FragmentPagerAdapter {
        private final List<Fragment> mFragmentList = new ArrayList<>();
        private final List<String> mFragmentTitleList = new ArrayList<>();

        public ViewPagerAdapter(FragmentManager manager) {
            super(manager);
        }

        @Override
        public Fragment getItem(int position) {
            return mFragmentList.get(position);
        }

        @Override
        public int getCount() {
            return mFragmentList.size();
        }

        public void addFrag(Fragment fragment, String title) {
            mFragmentList.add(fragment);
            mFragmentTitleList.add(title);
        }

        @Override
        public CharSequence getPageTitle(int position) {
            return mFragmentTitleList.get(position);
        }
    }

    /**
     * Reads the ad IDs and update settings from shared preferences into fields, using the given
     * defaults for missing keys. It then compares the stored update_version with the fixed current
     * version 5: a stored "6" sets isUpdateAvaiable, while "5" or the default "1" clears it.
     */
    public void CheckAppUpdates() {
        try {

            app_id = functionCollection.SharePrefGetValue("app_id", "1");
            update_type = functionCollection.SharePrefGetValue("update_type", "normal");
            // parseInt throws on a non-numeric stored value, and the catch below swallows it. The
            // ad ID fields after this line then stay unassigned (null on a first call) and
            // isUpdateAvaiable keeps false.
            update_version = Integer.parseInt(functionCollection.SharePrefGetValue("update_version", "1"));
            facebook_banner_id = functionCollection.SharePrefGetValue("facebook_banner_id", "1");
            facebook_inter_id = functionCollection.SharePrefGetValue("facebook_inter_id", "1");
            intertitial_id = functionCollection.SharePrefGetValue("intertitial_id", "1");
            banner_id = functionCollection.SharePrefGetValue("banner_id", "1");

            Log.d("DashboardActivityLog", "Current version : " + 5);
            if (update_version > 5) {
                Log.d("DashboardActivityLog", "Update Available");
                isUpdateAvaiable = true;
            } else {
                Log.d("DashboardActivityLog", "Update Not Available");
                isUpdateAvaiable = false;
            }
        } catch (Exception e) {
        }
    }

    /**
     * Lists every file in the assets folder wallpaper and decodes each one into a Drawable at the
     * same index, so listImages.get(i) and drawables[i] describe the same file. Both are stored in
     * their singletons only after every file has opened; any exception returns early and stores
     * neither.
     */
    public void AsignValueToArrays() {
        try {
            String[] fileNames = getAssets().list("wallpaper");
            List<String> listImages = new ArrayList<String>(Arrays.asList(fileNames));
            Drawable[] drawables = new Drawable[listImages.size()];

            for (int i = 0; i < listImages.size(); i++)
                try (InputStream stream = getAssets().open("wallpaper" + "/" + listImages.get(i))) {
                    drawables[i] = Drawable.createFromStream(stream, null);
                }

            FootballUniSingleton.getInstance(this).listImages = listImages;
            SharedPrefManager.getInstance(this).drawables = drawables;

            Log.d("SifatLoggg22", "listImages : " + FootballUniSingleton.getInstance(this).listImages.size());
            Log.d("SifatLoggg22", "drawables : " + SharedPrefManager.getInstance(this).drawables.length);
        } catch (Exception e) {
            return;
        }

        Log.d("SifatLoggg22", "size : " + FootballUniSingleton.getInstance(DashboardActivity.this).listImages.size());
        Log.d("SifatLoggg22", "size : " + SharedPrefManager.getInstance(DashboardActivity.this).drawables.length);
    }

    /**
     * Creates a 90-dp-high banner with facebook_banner_id, adds it to the layout_second container
     * and starts loading it; the listener only logs each event.
     */
    public void showBannerAd() {
        mAdView = new AdView(this, facebook_banner_id, AdSize.BANNER_HEIGHT_90);
        LinearLayout adContainer = findViewById(R.id.layout_second);
        adContainer.addView(mAdView);
        mAdView.setAdListener(new AdListener() {
            @Override
            public void onError(Ad ad, AdError adError) {
                Log.d("addddd", "  error " + adError.getErrorMessage());
                // Ad error callback
            }

            @Override
            public void onAdLoaded(Ad ad) {
                Log.d("addddd", " onAdLoaded ");
                // Ad loaded callback
            }

            @Override
            public void onAdClicked(Ad ad) {
                Log.d("addddd", " onAdClicked ");
                // Ad clicked callback
            }

            @Override
            public void onLoggingImpression(Ad ad) {
                Log.d("addddd", " onLonggingImression ");
                // Ad impression logged callback
            }
        });

        mAdView.loadAd();
    }

    /**
     * Loads an interstitial with facebook_inter_id. The listener shows it as soon as loading
     * completes, so it appears over the dashboard with no further call, and load errors are only
     * logged.
     */
    public void showFullScreenAd() {
        mInterstitialAd = new InterstitialAd(this, facebook_inter_id);
        mInterstitialAd.setAdListener(new InterstitialAdListener() {
            @Override
            public void onInterstitialDisplayed(Ad ad) {
            }

            @Override
            public void onInterstitialDismissed(Ad ad) {
            }

            @Override
            public void onError(Ad ad, AdError adError) {
                Log.e("FacebookAdsLogs", "Interstitial ad failed to load: " + adError.getErrorMessage());
            }

            @Override
            public void onAdLoaded(Ad ad) {
                mInterstitialAd.show();
            }

            @Override
            public void onAdClicked(Ad ad) {
            }

            @Override
            public void onLoggingImpression(Ad ad) {
            }
        });
        mInterstitialAd.loadAd();
    }

    @Override
    protected void onDestroy() {
        // Releases both ad objects before the activity is torn down.
        ClearAdsVariable();
        super.onDestroy();
    }

    /**
     * The null checks let this run whichever ads exist; on a double-back exit it runs once from
     * onBackPressed and again from onDestroy.
     */
    public void ClearAdsVariable() {
        if (mInterstitialAd != null)
            mInterstitialAd.destroy();
        if (mAdView != null)
            mAdView.destroy();
    }

}
