/*
 * Shows one wallpaper page: the image loaded by Glide from url, a caption, and two overlay menus
 * that fade in and out together when layout_02 is tapped. Download needs storage permission; when
 * online it fetches url with DownloadTask, and when offline it saves the bitmap the ImageView has
 * drawn. Set-wallpaper always uses that drawn bitmap, and back finishes the host through
 * ClubWallpaperActivity's static handle. The page's values come from the arguments bundle, so a
 * page the system recreates gets them back.
 */
package taldetro.wallpaper.live.change.OpenClubWallpaper;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.graphics.Bitmap;
import android.os.AsyncTask;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import com.bumptech.glide.Glide;

import java.net.MalformedURLException;
import java.net.URL;

import solution.piece.codelibrary.FunctionCollection;
import solution.piece.codelibrary.PermissionRuntime;
import solution.piece.codelibrary.WallpaperData.DownloadTask;

import taldetro.wallpaper.live.change.R;

public class FragmentClubWallpaper extends Fragment {

    ImageView button_back_press,button_download;
    ImageView imageview_frag_club;

    LinearLayout layout_01;
    LinearLayout layout_02;
    LinearLayout layout_03;

    Bitmap bitmap1;
    Button btnSetWallpaper;
    TextView txt_name_frag_player;


    FunctionCollection functionCollection;
    /**
     * true means both menus are hidden, so the next tap on layout_02 shows them.
     */
    boolean isMenuHidden=false;

    String id;
    String url;
    String player_name;

    /**
     * Duration in milliseconds, used for both fading in and fading out.
     */
    private final int ANIMATION_DURATION = 500;
    /**
     * Holds the download task most recently started from this page.
     */
    private AsyncTask mMyTask;




    /**
     * Used by the system when it recreates the page; the values come back from the arguments.
     */
    public FragmentClubWallpaper() {
    }

    /**
     * id is only logged. url feeds the image, the download and the wallpaper, and player_name the
     * caption. They are kept as arguments, so a recreated page has them too.
     */
    public FragmentClubWallpaper(String id,String url,String player_name) {
        Bundle arguments = new Bundle();
        arguments.putString("id", id);
        arguments.putString("url", url);
        arguments.putString("player_name", player_name);
        setArguments(arguments);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_club_wallpaper, container, false);
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        functionCollection=new FunctionCollection(getActivity());
        // Arguments are only set by the three-argument constructor; a page created only through
        // the empty constructor has no bundle, and these reads would throw.
        id = getArguments().getString("id");
        url = getArguments().getString("url");
        player_name = getArguments().getString("player_name");
        layout_01=view.findViewById(R.id.layout_01);
        layout_02=view.findViewById(R.id.layout_02);
        layout_03=view.findViewById(R.id.layout_03);

        button_download=view.findViewById(R.id.button_download);
        button_back_press=view.findViewById(R.id.button_back_press);
        imageview_frag_club=view.findViewById(R.id.imageview_frag_club);

        txt_name_frag_player=view.findViewById(R.id.txt_name_frag_player);
        btnSetWallpaper=view.findViewById(R.id.btnSetWallpaper);
        Log.d("GetCheckLog","id : "+id);



        // The menus start hidden, and isMenuHidden=true means the next tap on layout_02 shows
        // them.
        hideMenu(layout_01);
        hideMenu(layout_03);
        isMenuHidden=true;

        // The drawing cache lets getDrawingCache return what the view currently shows; a tap
        // before Glide finishes gets whatever was drawn at that moment.
        imageview_frag_club.setDrawingCacheEnabled(true);
        Glide.with(getActivity()).load(url).into(imageview_frag_club);
        txt_name_frag_player.setText(player_name);


        button_download.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // When StoragePermission returns false, the tap does nothing more here.
                if (new PermissionRuntime(getActivity()).StoragePermission()){


                    if (functionCollection.isConnectingToInternet())
                    {
                        // stringToURL returns null for a malformed url, and that null is what the
                        // task receives.
                        mMyTask = new DownloadTask(getActivity()).execute(stringToURL(url));


                    }else {
                        // Offline: save the image already shown in the view
                        bitmap1=imageview_frag_club.getDrawingCache();
                        // Only what the view has already drawn is saved, so the result is at the
                        // view's size and not the source image's size.
                        functionCollection.saveImageToInternalStorage(bitmap1);
                    }

                }


            }
        });

        button_back_press.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // The handle is null once the activity is destroyed, and the check keeps a late
                // tap from throwing.
                if (ClubWallpaperActivity.activity!=null){
                    ClubWallpaperActivity.activity.finish();
                }


            }
        });

        btnSetWallpaper.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Uses the same drawn-view bitmap as the offline save, so the wallpaper is at the
                // view's rendered size.
                bitmap1=imageview_frag_club.getDrawingCache();
                functionCollection.setWallpaper(getActivity(),bitmap1);
            }
        });

        layout_02.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // Each tap flips both menus and the flag.
                if (isMenuHidden){
                    showMenu(layout_01);
                    showMenu(layout_03);
                    isMenuHidden=false;

                }else {
                    hideMenu(layout_01);
                    hideMenu(layout_03);
                    isMenuHidden=true;

                }
            }
        });

    }



    public void showMenu(final LinearLayout linearLayout){
        linearLayout.setVisibility(View.VISIBLE);
        // ViewPropertyAnimator keeps its listener between animations, so clearing it stops
        // hideMenu's end action from setting the view back to GONE after this fade-in.
        linearLayout.animate()
                .alpha(1f)
                .setDuration(ANIMATION_DURATION)
                .setListener(null);
    }

    /**
     * Fades to alpha 0 and only then sets GONE, so the hidden menu takes up no space and receives
     * no taps.
     */
    private void hideMenu(final LinearLayout linearLayout) {
        linearLayout.animate()
                .alpha(0f)
                .setDuration(ANIMATION_DURATION)
                .setListener(new AnimatorListenerAdapter() {
                    @Override
                    public void onAnimationEnd(Animator animation) {
                        linearLayout.setVisibility(View.GONE);
                    }
                });
    }



    public URL stringToURL(String urlString){
        try {
            return new URL(urlString);
        } catch (MalformedURLException e) {
            e.printStackTrace();
            // A malformed string gives null instead of an exception; the stack trace is only
            // printed.
            return null;
        }
    }



}
