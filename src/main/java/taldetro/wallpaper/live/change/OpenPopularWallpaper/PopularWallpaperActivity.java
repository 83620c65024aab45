/*
 * Reuses the category pager to show the popular wallpapers. It copies the popular list into the
 * list that ClubWallpaperActivity reads, and once the pages exist it moves the pager to the
 * wallpaper that was tapped.
 */
package taldetro.wallpaper.live.change.OpenPopularWallpaper;

import android.os.Bundle;

import androidx.viewpager.widget.ViewPager;

import java.util.ArrayList;

import solution.piece.codelibrary.ModalClass.ModalClub;
import solution.piece.codelibrary.WallpaperData.FootballUniSingleton;

import taldetro.wallpaper.live.change.OpenClubWallpaper.ClubWallpaperActivity;
import taldetro.wallpaper.live.change.R;

/**
 * The category pager over the popular wallpapers, opened on the tapped one. Its pages, ads and
 * back button are those of ClubWallpaperActivity.
 */
public class PopularWallpaperActivity extends ClubWallpaperActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // ClubWallpaperActivity builds its pages from club_image_list in onCreate.
        FootballUniSingleton.club_image_list = new ArrayList<ModalClub>(FootballUniSingleton.popular_image_list);
        // The copy above has to come before this call, because this call builds the pages from
        // club_image_list. This call must come before setCurrentItem, because R.id.viewPager and
        // its adapter only exist afterwards.
        super.onCreate(savedInstanceState);
        ((ViewPager) findViewById(R.id.viewPager)).setCurrentItem(FootballUniSingleton.clickedImagePosition);
    }
}
