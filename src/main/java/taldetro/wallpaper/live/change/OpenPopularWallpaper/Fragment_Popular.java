/*
 * Keeps the grid in step with the database node for as long as the fragment's view exists. Every
 * change to the node rebuilds the whole list, stores it where PopularWallpaperActivity can read
 * it, and puts a new adapter on the grid. The listener is attached in onCreateView and detached in
 * onDestroyView, so the two calls must stay paired.
 */
package taldetro.wallpaper.live.change.OpenPopularWallpaper;

import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.firebase.database.DataSnapshot;
import com.google.firebase.database.DatabaseError;
import com.google.firebase.database.DatabaseReference;
import com.google.firebase.database.FirebaseDatabase;
import com.google.firebase.database.ValueEventListener;

import java.util.ArrayList;
import java.util.List;

import solution.piece.codelibrary.ModalClass.ModalPopular;
import solution.piece.codelibrary.WallpaperData.FootballUniSingleton;

import taldetro.wallpaper.live.change.AdapterClasses.AdapterPopular;
import taldetro.wallpaper.live.change.R;

/**
 * Two-column grid of the popular wallpapers read from the realtime database, one ModalPopular per
 * child node of UniversalWallpaper/Popular.
 */
public class Fragment_Popular extends Fragment {

    // Recyclear View
    RecyclerView recyclerview_images;

    // The listener on UniversalWallpaper/Popular while the view exists; removed in onDestroyView
    DatabaseReference mDatabase;
    ValueEventListener eventListener;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // Same layout as the category list: a single RecyclerView
        View view = inflater.inflate(R.layout.fragment_club, container, false);

        recyclerview_images = view.findViewById(R.id.recyclerview_images);
        recyclerview_images.setLayoutManager(new GridLayoutManager(getActivity(), 2));

        mDatabase = FirebaseDatabase.getInstance().getReference().child("UniversalWallpaper/Popular");
        // addValueEventListener returns the listener it was given. Keeping it in a field lets
        // onDestroyView remove exactly this listener; a new anonymous one would not match.
        eventListener = mDatabase.addValueEventListener(new ValueEventListener() {
            @Override
            public void onDataChange(DataSnapshot dataSnapshot) {
                // A new list on every change means a child removed from the database also drops
                // out of the grid and out of the shared list.
                List<ModalPopular> list = new ArrayList<>();
                for (DataSnapshot ds : dataSnapshot.getChildren()) {
                    ModalPopular popular = ds.getValue(ModalPopular.class);
                    // getValue fills only the node's own fields, so the child's key has to be
                    // copied in by hand as the item's id.
                    popular.setId(ds.getKey());
                    list.add(popular);
                }
                // Kept for PopularWallpaperActivity, which pages through the same list.
                FootballUniSingleton.popular_image_list = list;
                // The grid and FootballUniSingleton.popular_image_list hold the same list object,
                // in the order getChildren returns, so grid position n and pager page n show the
                // same wallpaper.
                recyclerview_images.setAdapter(new AdapterPopular(getActivity(), list));
            }

            @Override
            public void onCancelled(DatabaseError databaseError) {
                Log.d("Fragment_Popular", "onCancelled : " + databaseError.getMessage());
            }
        });
        return view;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Without this, the listener would keep calling back into the old view's RecyclerView and
        // keep replacing the shared list after the view has gone.
        mDatabase.removeEventListener(eventListener);
    }
}
