/*
 * Runs a portrait-only pager with one FragmentClubWallpaper page for each ModalClub in
 * FootballUniSingleton.club_image_list, which AdapterClub fills before it starts this activity.
 * onCreate first reads the ad placement ids from shared preferences, because the banner and
 * interstitial setup that follows uses them. A counter in SharedPrefManager decides whether an
 * interstitial is loaded, and a loaded one is shown on back press. onDestroy releases both ad
 * objects and clears the static activity handle that the pages use to finish this screen.
 */
package taldetro.wallpaper.live.change.OpenClubWallpaper;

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
import solution.piece.codelibrary.ModalClass.ModalClub;
import solution.piece.codelibrary.WallpaperData.FootballUniSingleton;

import taldetro.wallpaper.live.change.AdapterClasses.FragmentAdapter;
import taldetro.wallpaper.live.change.R;
import taldetro.wallpaper.live.change.SharedPrefManager;

public class ClubWallpaperActivity extends AppCompatActivity {

    /**
     * Static handle to the current instance, set in onCreate and cleared in onDestroy, so the page
     * fragments can finish it.
     */
    public static Activity activity;
    FunctionCollection functionCollection;
    ViewPager viewPager;
    FragmentAdapter pagerAdapter;

    /**
     * These ad and app ids each fall back to "1" when no value is stored.
     */
    String app_id;
    String facebook_banner_id;
    String facebook_inter_id;
    String intertitial_id;
    String banner_id;

    private AdView mAdView;
    InterstitialAd mInterstitialAd;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        setContentView(R.layout.activity_club_wallpaper);
        // Set before FunctionCollection is built so that object receives this activity.
        activity=ClubWallpaperActivity.this;
        functionCollection=new FunctionCollection(activity);
        // Has to run before the ad code below, which reads facebook_banner_id and
        // facebook_inter_id.
        CheckAppUpdates();

        //check_time_to_show_ads---------------------------------------
        if (SharedPrefManager.getInstance(this).count_ads_first==1){
            SharedPrefManager.getInstance(this).count_ads_first=2;

        }else if (SharedPrefManager.getInstance(this).count_ads_first==2){
            //show_full_screen_ads
            showFullScreenAd();

        }else if (SharedPrefManager.getInstance(this).count_ads_first==3){
            SharedPrefManager.getInstance(this).count_ads_first=3;
            ClearAdsVariable();

        }


        //end_check_time_to_show_ads---------------------------------------

        showBannerAd();


        FootballUniSingleton.getInstance(this);
        // The list comes from static shared state, not from the Intent; if it is null, the loop in
        // addingFragmentsTOpagerAdapter throws, the exception is caught there, and the pager has
        // no pages.
        List<ModalClub> club_image_list=FootballUniSingleton.club_image_list;


        viewPager = findViewById(R.id.viewPager);
        pagerAdapter=new FragmentAdapter(getSupportFragmentManager());
        // All pages are added before setAdapter, so the pager sees the full count on its first
        // layout.
        addingFragmentsTOpagerAdapter(club_image_list);
        viewPager.setAdapter(pagerAdapter);


        // The true argument reverses the drawing order of pages while ZoomOutTransformation
        // animates each one.
        viewPager.setPageTransformer(true, new ZoomOutTransformation());
        viewPager.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {

            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });

    }


    /**
     * Pages follow the list order, which AdapterClub filled in the order Firebase returned the
     * children.
     */
    private void addingFragmentsTOpagerAdapter(List<ModalClub> club_image_list) {
        try {
            for (int i=0;i<club_image_list.size();i++)
            {
                Log.d("GetCheckLog21333","addingFragmentsTOpagerAdapter : "+club_image_list.get(i).getId());
                String id=club_image_list.get(i).getId();
                String image_url=club_image_list.get(i).getImage_url();
                String player_name=club_image_list.get(i).getPlayer_name();

                // Each page receives only the id, image URL and player name of its item.
                pagerAdapter.addFragments(new FragmentClubWallpaper(id,image_url,player_name));
            }


        }catch (Exception e){
            e.printStackTrace();
        }

    }

    public void CheckAppUpdates(){

        app_id =functionCollection.SharePrefGetValue("app_id","1");
        facebook_banner_id =functionCollection.SharePrefGetValue("facebook_banner_id","1");
        facebook_inter_id =functionCollection.SharePrefGetValue("facebook_inter_id","1");
        intertitial_id =functionCollection.SharePrefGetValue("intertitial_id","1");
        banner_id =functionCollection.SharePrefGetValue("banner_id","1");



    }


    /**
     * Builds a 50-dp-high banner for facebook_banner_id and adds it to layout_second before
     * requesting the ad; the listener only logs.
     */
    public void showBannerAd(){

        mAdView=new AdView(this,facebook_banner_id,AdSize.BANNER_HEIGHT_50);
        LinearLayout adContainer = findViewById(R.id.layout_second);
        adContainer.addView(mAdView);

        mAdView.setAdListener(new AdListener() {
            @Override
            public void onError(Ad ad, AdError adError) {
                Log.d("addddd","  error "+adError.getErrorMessage());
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
     * Only loads the interstitial; it is shown in onBackPressed if loading has finished by then.
     * If it has not, the counter stays 2, so the next open loads one again.
     */
    public void showFullScreenAd(){
        // Create the interstitial unit with the stored placement ID.
        mInterstitialAd = new InterstitialAd(this, facebook_inter_id);
        // Set a listener to get notified on changes or when the user interact with the ad.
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

        // Loaded here, shown when the user goes back
        mInterstitialAd.loadAd();
    }


    @Override
    public void onBackPressed() {

        if (mInterstitialAd != null && mInterstitialAd.isAdLoaded()) {
            // Moving the counter to 3 before showing means that later opens no longer load an
            // interstitial.
            SharedPrefManager.getInstance(this).count_ads_first=3;
            mInterstitialAd.show();
        }
        // The activity finishes on back whether or not an ad was shown.
        super.onBackPressed();
    }


    @Override
    protected void onDestroy() {
        ClearAdsVariable();
        // Cleared only when the handle still points at this instance, so a newer instance that set
        // it already keeps its handle.
        if (activity == this) {
            activity = null;
        }
        super.onDestroy();
    }


    /**
     * Either ad may never have been created (for example, no interstitial when the counter is 1 or
     * 3), hence the null checks.
     */
    public void ClearAdsVariable(){

        if (mInterstitialAd != null) {
            mInterstitialAd.destroy();
        }
        if (mAdView != null) {
            mAdView.destroy();
        }

    }


}
