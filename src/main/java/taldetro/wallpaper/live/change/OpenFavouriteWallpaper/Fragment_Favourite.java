/*
 * Shows the bundled wallpaper drawables as a two-column grid that is rebuilt each time the
 * fragment resumes. showFavourites makes one ModalFavourite per entry in FootballUniSingleton's
 * listImages, taking drawable i from SharedPrefManager for each. It then attaches a fresh
 * AdapterFavourite over that new list.
 */
package taldetro.wallpaper.live.change.OpenFavouriteWallpaper;

import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.List;

import solution.piece.codelibrary.ModalClass.ModalClub;
import solution.piece.codelibrary.ModalClass.ModalFavourite;
import solution.piece.codelibrary.ModalClass.ModalPopular;
import solution.piece.codelibrary.WallpaperData.FootballUniSingleton;

import taldetro.wallpaper.live.change.AdapterClasses.AdapterFavourite;
import taldetro.wallpaper.live.change.R;
import taldetro.wallpaper.live.change.SharedPrefManager;

public class Fragment_Favourite extends Fragment {

    // Recyclear View
    RecyclerView recyclerview_images;

    // List of Modal class for Popular Images
    List<ModalPopular> listPopular;

    // List of Modal Favourite
    List<ModalFavourite> listFavourite;

    // List of Club
    List<ModalClub> listClub;

    public Fragment_Favourite() {
        // Required empty public constructor
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        View view = inflater.inflate(R.layout.fragment_favourite, container, false);

        recyclerview_images = view.findViewById(R.id.recyclerview_images);
        return view;
    }


    @Override
    public void onResume() {
        super.onResume();
        // Runs on every resume, so coming back from the pager rebuilds the grid from current data.
        showFavourites();
        Log.d("AppLoggg2","onResume Fragment is Called " );
    }

    private void showFavourites(){

        try {
            // Initialize List
            listFavourite = new ArrayList<>();

            // The item count comes from listImages but the drawables come from SharedPrefManager;
            // if the array is shorter, the index exception is caught below and the grid keeps its
            // previous adapter.
            List<String> imageList = FootballUniSingleton.getInstance(getActivity()).listImages;

            for (int i = 0; i < imageList.size(); i++) {
                listFavourite.add(new ModalFavourite(SharedPrefManager.getInstance(getActivity()).drawables[i]));
            }

            RecyclerView.ItemAnimator itemAnimator = new DefaultItemAnimator();
            itemAnimator.setAddDuration(1000);
            itemAnimator.setRemoveDuration(1000);

            // Layout Manager
            GridLayoutManager gridLayoutManager = new GridLayoutManager(getActivity(), 2);

            // A span count of 2 lays the items out in two columns.
            recyclerview_images.setLayoutManager(gridLayoutManager);
            // Replaced by the animator built above, so the 1000 ms add and remove durations are
            // the ones that apply.
            recyclerview_images.setItemAnimator(new DefaultItemAnimator());
            AdapterFavourite adapterFavourite = new AdapterFavourite(getActivity(), listFavourite);

            recyclerview_images.setAdapter(adapterFavourite);
            recyclerview_images.setItemAnimator(itemAnimator);
            adapterFavourite.notifyDataSetChanged();
        }catch(Exception ex){
            // Failures only print a stack trace; the user sees no message and the grid is left as
            // it was.
            ex.printStackTrace();
        }

    }
}
