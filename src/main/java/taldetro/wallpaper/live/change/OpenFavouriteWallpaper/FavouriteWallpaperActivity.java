/*
 * Shows the bundled wallpapers in a swipeable pager that opens on the image the user tapped, with
 * a banner ad and, on some visits, an interstitial. onCreate first reads ad ids from shared prefs
 * through FunctionCollection, then uses SharedPrefManager's count_ads_second as a visit counter
 * that decides whether an interstitial is loaded. There is one FragmentFavouriteWallpaper page per
 * entry in FootballUniSingleton's listImages, and the static activity field lets those pages close
 * this screen. onBackPressed shows a loaded interstitial and moves the counter to 3 before the
 * screen closes.
 */
package taldetro.wallpaper.live.change.OpenFavouriteWallpaper;

import android.app.Activity;
import android.content.pm.ActivityInfo;
import android.os.Bundle;
import android.util.Log;
import android.widget.LinearLayout;

import androidx.appcompat.app.AppCompatActivity;
import androidx.viewpager.widget.ViewPager;

import com.facebook.ads.Ad;
import com.facebook.ads.AdError;
import com.facebook.ads.AdListener;
import com.facebook.ads.AdSize;
import com.facebook.ads.AdView;
import com.facebook.ads.InterstitialAd;
import com.facebook.ads.InterstitialAdListener;

import java.util.List;

import solution.piece.codelibrary.FragmentAnimation.ZoomOutTransformation;
import solution.piece.codelibrary.FunctionCollection;
import solution.piece.codelibrary.WallpaperData.FootballUniSingleton;

import taldetro.wallpaper.live.change.AdapterClasses.FragmentAdapter;
import taldetro.wallpaper.live.change.R;
import taldetro.wallpaper.live.change.SharedPrefManager;

public class FavouriteWallpaperActivity extends AppCompatActivity {

    // viewPager
    ViewPager viewPager;

    // Favourite Wallpaper Pager Adapter
    FragmentAdapter pagerAdapter;

    /**
     * Static so FragmentFavouriteWallpaper pages can finish this activity from their back button;
     * set in onCreate and cleared in onDestroy.
     */
    public static Activity activity;

    private AdView mAdView;

    InterstitialAd mInterstitialAd;

    String facebook_banner_id;
    String facebook_inter_id;
    String app_id;
    String intertitial_id;
    String banner_id;

    FunctionCollection functionCollection;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        setContentView(R.layout.activity_favourite_wallpaper);

        // Set before any page is created, so page back buttons can find this activity.
        activity = FavouriteWallpaperActivity.this;

        functionCollection = new FunctionCollection(FavouriteWallpaperActivity.this);

        // Must run before the ad calls below, which read the ids it fills in.
        CheckAppUpdates();


        // The counter works like this: 1 becomes 2, so the next visit loads an interstitial; 2
        // loads one on this visit; 3 destroys the ad objects. Any other value does nothing here.
        if(SharedPrefManager.getInstance(FavouriteWallpaperActivity.this).count_ads_second==1){
            SharedPrefManager.getInstance(FavouriteWallpaperActivity.this).count_ads_second = 2;
        }else if(SharedPrefManager.getInstance(FavouriteWallpaperActivity.this).count_ads_second==2){
            // Only loads the ad; it is shown in onBackPressed if loading has finished by then.
            showFullScreenAd();
        }
        else if(SharedPrefManager.getInstance(FavouriteWallpaperActivity.this).count_ads_second==3){
            SharedPrefManager.getInstance(FavouriteWallpaperActivity.this).count_ads_second = 3;

            ClearAdsVariable();
        }

        Log.d("addddd"," size : " + SharedPrefManager.getInstance(FavouriteWallpaperActivity.this).count_ads_second);

        showBannerAd();


        // The page count follows this list's size, and page i later reads drawables[i] from
        // SharedPrefManager, so that array needs at least as many entries as this list.
        List<String> imageList = FootballUniSingleton.getInstance(FavouriteWallpaperActivity.this).listImages;

        // Clicked Image Position
        int clicked_position = FootballUniSingleton.getInstance(FavouriteWallpaperActivity.this).clickedImagePosition;

        viewPager = findViewById(R.id.viewPager);

        // Adding All the Fragments to List
        pagerAdapter = new FragmentAdapter(getSupportFragmentManager());

        for(int i=0;i< imageList.size();i++){
            // Each page keeps only its index; the image itself is looked up when the page builds
            // its view.
            pagerAdapter.addFragments(new FragmentFavouriteWallpaper(i));
        }

        viewPager.setAdapter(pagerAdapter);
        // true reverses the drawing order of pages; ZoomOutTransformation is applied to each page
        // as it scrolls.
        viewPager.setPageTransformer(true,new ZoomOutTransformation());


        viewPager.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int i, float v, int i1) {

            }

            @Override
            public void onPageSelected(int i) {

            }

            @Override
            public void onPageScrollStateChanged(int i) {

            }
        });

        // Called after the adapter is set so the index is valid; for example, clickedImagePosition
        // 3 opens the fourth page.
        viewPager.setCurrentItem(clicked_position);
    }

    /**
     * Fills the ad id fields from shared prefs; any key that was never saved gives "1".
     */
    public void CheckAppUpdates(){
        app_id = functionCollection.SharePrefGetValue("app_id","1");
        facebook_banner_id = functionCollection.SharePrefGetValue("facebook_banner_id","1");
        facebook_inter_id = functionCollection.SharePrefGetValue("facebook_inter_id","1");
        intertitial_id = functionCollection.SharePrefGetValue("intertitial_id","1");
        banner_id = functionCollection.SharePrefGetValue("banner_id","1");
    }

    /**
     * Adds a 50dp-high banner to layout_second and loads it; the listener only logs the results,
     * so a failed load leaves the container empty.
     */
    public void showBannerAd(){
        // Instantiate an AdView view
        mAdView = new AdView(this, facebook_banner_id, AdSize.BANNER_HEIGHT_50);


        // Find the Ad Container
        LinearLayout adContainer = findViewById(R.id.layout_second);

        // Add the ad view to your activity layout
        adContainer.addView(mAdView);

        // Listen for ad events
        mAdView.setAdListener(new AdListener() {
            @Override
            public void onError(Ad ad, AdError adError) {
                Log.d("addddd","  error " + adError.getErrorMessage() );
            }

            @Override
            public void onAdLoaded(Ad ad) {
                Log.d("addddd"," onAdLoaded ");
            }

            @Override
            public void onAdClicked(Ad ad) {
                Log.d("addddd"," onAdClicked ");
            }

            @Override
            public void onLoggingImpression(Ad ad) {
                Log.d("addddd"," onLonggingImression ");
            }
        });
        // Request an ad
        mAdView.loadAd();

    }

    /**
     * Creates and loads the interstitial without showing it; load errors are logged and the other
     * callbacks do nothing.
     */
    public void showFullScreenAd(){
        mInterstitialAd = new InterstitialAd(FavouriteWallpaperActivity.this, facebook_inter_id);
        mInterstitialAd.setAdListener(new InterstitialAdListener() {
            @Override
            public void onInterstitialDisplayed(Ad ad) {
                // Interstitial ad displayed callback
            }

            @Override
            public void onInterstitialDismissed(Ad ad) {
                // Interstitial dismissed callback

            }

            @Override
            public void onError(Ad ad, AdError adError) {
                // Ad error callback
                Log.e("FacebookAdsLogs", "Interstitial ad failed to load: " + adError.getErrorMessage());
            }

            @Override
            public void onAdLoaded(Ad ad) {
                // Interstitial ad is loaded and ready to be displayed

            }

            @Override
            public void onAdClicked(Ad ad) {
                // Ad clicked callback
            }

            @Override
            public void onLoggingImpression(Ad ad) {
                // Ad impression logged callback
            }
        });
        mInterstitialAd.loadAd();
    }

    @Override
    public void onBackPressed() {
        // Shows the ad only when loading has finished; the counter is set to 3 so the next
        // onCreate takes the clearing branch.
        if(mInterstitialAd!=null) {
            if (mInterstitialAd.isAdLoaded()) {
                SharedPrefManager.getInstance(FavouriteWallpaperActivity.this).count_ads_second = 3;
                mInterstitialAd.show();
            }
        }
        // Runs whether or not an ad was shown, so the activity closes behind the interstitial.
        super.onBackPressed();
    }

    @Override
    protected void onDestroy() {
        // Destroys whichever ad objects were created, since either field can still be null.
        ClearAdsVariable();
        // Clears the static field only if it still points to this instance, so a newer instance's
        // reference is kept.
        if(activity == this) {
            activity = null;
        }
        super.onDestroy();
    }

    public void ClearAdsVariable(){

        if(mInterstitialAd!=null) {
            mInterstitialAd.destroy();
        }
        if(mAdView!=null) {
            mAdView.destroy();
        }
    }


}
