/*
 * Shows one bundled wallpaper drawable as a pager page, chosen by position from
 * SharedPrefManager's drawables array. Tapping layout_02 fades the bars layout_01 and layout_03 in
 * or out. Those bars hold buttons to save the image after storage permission, set it as wallpaper,
 * and close the host activity. The save and set buttons take the ImageView's drawing cache as the
 * bitmap and pass it to FunctionCollection. setWallpaper and saveTempBitmap do the same jobs
 * directly, through WallpaperManager and a PNG file in the download folder.
 */
package taldetro.wallpaper.live.change.OpenFavouriteWallpaper;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.app.WallpaperManager;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.os.AsyncTask;
import android.os.Bundle;
import android.provider.MediaStore;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import com.facebook.ads.AdView;
import com.facebook.ads.InterstitialAd;

import java.io.File;
import java.io.FileOutputStream;
import java.text.SimpleDateFormat;
import java.util.Date;

import solution.piece.codelibrary.FunctionCollection;
import solution.piece.codelibrary.PermissionRuntime;
import solution.piece.codelibrary.WallpaperData.FootballUniSingleton;

import taldetro.wallpaper.live.change.R;
import taldetro.wallpaper.live.change.SharedPrefManager;

public class FragmentFavouriteWallpaper extends Fragment {

    // Button Set Wallpaper
    Button btnSetWallpaper;

    // Image View Fragment Favourite
    ImageView imageview_frag_favourite;

    // TextView to display name of the club and player
    TextView txt_name_frag_player;

    ImageView button_download, button_back_press;


    // Layout One
    LinearLayout layout_01;

    // Layout Two ( Click on Wallpaper )
    LinearLayout layout_02;

    // Layout Three
    LinearLayout layout_03;

    String id;
    String url;
    String player_name;
    boolean is_from_club;

    private AsyncTask mMyTask;
    /**
     * True while both bars are hidden; the layout_02 tap handler reads it to pick show or hide.
     */
    boolean isMenuHidden = false;
    /**
     * Fade length in milliseconds for both showMenu and hideMenu.
     */
    private final int ANIMATION_DURATION = 500;
    Drawable drawable;
    Bitmap bitmap1;

    private AdView mAdView;

    InterstitialAd mInterstitialAd;

    String facebook_banner_id;
    String facebook_inter_id;
    String app_id;
    String intertitial_id;
    String banner_id;

    FunctionCollection functionCollection;

    /**
     * Used by the system when it recreates the page; the position comes back from the arguments.
     */
    public FragmentFavouriteWallpaper(){
    }

    /**
     * Shows the bundled wallpaper at this position of SharedPrefManager's drawables. Only the
     * position is kept, as an argument, so a recreated page finds its image too.
     */
    public FragmentFavouriteWallpaper(int position){
        Bundle arguments = new Bundle();
        // The key must match the one read in onViewCreated.
        arguments.putInt("position", position);
        setArguments(arguments);
    }


    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {


        return inflater.inflate(R.layout.fragment_favourite_wallpaper,container,false);
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        functionCollection = new FunctionCollection(getActivity());
        // Needs the "position" argument that the one-argument constructor sets, and that position
        // must lie within the drawables array.
        drawable = SharedPrefManager.getInstance(getActivity()).drawables[getArguments().getInt("position")];

       // Initialize UI
        layout_01 = view.findViewById(R.id.layout_01);
        layout_02 = view.findViewById(R.id.layout_02);
        layout_03 = view.findViewById(R.id.layout_03);
        button_download = view.findViewById(R.id.button_download);
        button_back_press = view.findViewById(R.id.button_back_press);
        imageview_frag_favourite = view.findViewById(R.id.imageview_frag_favourite);
        txt_name_frag_player = view.findViewById(R.id.txt_name_frag_player);
        btnSetWallpaper = view.findViewById(R.id.btnSetWallpaper);

        // Both bars start faded out and GONE; isMenuHidden = true means the next tap on layout_02
        // shows them.
        hideMenu(layout_01);
        hideMenu(layout_03);

        isMenuHidden = true;

        // Cache the Image View
        imageview_frag_favourite.setDrawingCacheEnabled(true);

        // Set Image on the Image View
        imageview_frag_favourite.setImageDrawable(drawable);

        // Download on Click Listener
        button_download.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Saves only when StoragePermission returns true; the drawing cache is the
                // ImageView as drawn on screen, at the view's size, not the drawable's own pixels.
                if(new PermissionRuntime(getActivity()).StoragePermission()) {

                    bitmap1 = imageview_frag_favourite.getDrawingCache();
                    functionCollection.saveImageToInternalStorage(bitmap1);
                }
            }
        });

        button_back_press.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Closes the hosting activity through its static reference, which is null until
                // that activity's onCreate has run and again once it is destroyed.
                if(FavouriteWallpaperActivity.activity!=null)
                    FavouriteWallpaperActivity.activity.finish();
            }
        });

        // Click Event of Set wallpaper button
        btnSetWallpaper.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Uses the same drawing-cache bitmap as the download button, so the wallpaper is
                // the image as shown in the view.
                bitmap1 = imageview_frag_favourite.getDrawingCache();

                functionCollection.setWallpaper(getActivity(),bitmap1);
            }
        });

        layout_02.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Each tap toggles the bars and flips the flag.
                if(isMenuHidden){
                    showMenu(layout_01);
                    showMenu(layout_03);

                    isMenuHidden = false;
                }else{
                    hideMenu(layout_01);
                    hideMenu(layout_03);
                    isMenuHidden = true;
                }
            }
        });

    }



    // Set Wallpaper
    public void setWallpaper(Bitmap bitmap){
        // Recycles the bitmap once it is set, so a caller must not draw it again; a null bitmap
        // and any exception both end in the same failure toast.
        WallpaperManager wallpaperManager = WallpaperManager.getInstance(getActivity());
        try {
            if (bitmap != null) {
                wallpaperManager.setBitmap(bitmap);
                bitmap.recycle();

            } else {
                Toast.makeText(getActivity(), "Failed to set wallpaper", Toast.LENGTH_LONG).show();
            }
        }catch(Exception ex){
            Toast.makeText(getActivity(), "Failed to set wallpaper", Toast.LENGTH_LONG).show();
        }
    }

    // Save the bitmap to the download folder and the media store
    public void saveTempBitmap(Bitmap bitmap)
    {
        if(new PermissionRuntime(getActivity()).StoragePermission()) {
            // The file goes into the folder returned by FootballUniSingleton, and the call is
            // skipped entirely when permission is not granted.
            String root = FootballUniSingleton.getInstance(getActivity()).GetDownloadFolder();


            // Names the file from the current time, to the second, in the pattern yyyyMMdd_HHmmss.
            String formattedDate = new SimpleDateFormat("yyyyMMdd_HHmmss").format(new Date());
            String newName = "Shutta_" + formattedDate + ".PNG";


            File myDir = new File(root, newName);

            try (FileOutputStream out = new FileOutputStream(myDir)) {
                if (!myDir.exists()) {
                    myDir.createNewFile();
                }
                // PNG is lossless, so the quality value of 100 has no effect on the output.
                bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
                out.flush();
                out.close();
                Toast.makeText(getActivity(), "File Found Successfully", Toast.LENGTH_SHORT).show();
                // Copies the saved file into the media store so gallery apps can list it, using
                // the file name as both title and description.
                String path = MediaStore.Images.Media.insertImage(getActivity().getContentResolver(), myDir.getAbsolutePath(), myDir.getName(), myDir.getName());
                File finalFile = new File(path);

            } catch (Exception e) {
                // Any failure, from opening the stream to the media store insert, ends here and
                // shows the exception text in a toast.
                e.printStackTrace();
                Toast.makeText(getActivity(), "Save Failed : " + e.toString(), Toast.LENGTH_SHORT).show();
            }
        }
    }

    /**
     * Makes the bar VISIBLE before fading it up from its current alpha. It clears the listener
     * because the view's animator keeps the listener from the last hideMenu; without this, that
     * listener would set the bar GONE when this fade ends.
     */
    public void showMenu(LinearLayout layout) {

        layout.setVisibility(View.VISIBLE);
        layout.animate()
                .alpha(1f)
                .setDuration(ANIMATION_DURATION)
                .setListener(null);
    }

    /**
     * Fades the bar to alpha 0 and then sets it GONE, so the hidden bar takes no space and gets no
     * taps.
     */
    private void hideMenu(final LinearLayout layout) {
        layout.animate()
                .alpha(0f)
                .setDuration(ANIMATION_DURATION)
                .setListener(new AnimatorListenerAdapter() {
                    @Override
                    public void onAnimationEnd(Animator animation) {
                        layout.setVisibility(View.GONE);

                    }
                });
    }

}
