/*
 * Loads category entries from the Firebase Realtime Database path UniversalWallpaper/CategoryName
 * and shows them as a one-column list. onCreateView finds the RecyclerView and calls
 * DisplayDataFunction, which attaches a value listener. Each callback refills the shared list and
 * calls ShowCategories, which builds a fresh adapter over that list. onResume calls ShowCategories
 * again with the same list, and onDestroyView detaches the listener, so each view has one listener
 * at a time.
 */
package taldetro.wallpaper.live.change.OpenClubWallpaper;

import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.firebase.database.DataSnapshot;
import com.google.firebase.database.DatabaseError;
import com.google.firebase.database.DatabaseReference;
import com.google.firebase.database.FirebaseDatabase;
import com.google.firebase.database.ValueEventListener;

import java.util.ArrayList;
import java.util.List;

import solution.piece.codelibrary.ModalClass.ModalClub;

import taldetro.wallpaper.live.change.AdapterClasses.AdapterClub;
import taldetro.wallpaper.live.change.R;

public class Fragment_Club extends Fragment {


    // Recyclear View
    RecyclerView recyclerview_images;

    // List of Modal Club
    List<ModalClub> list;


    //Firebase Database Initialize
    DatabaseReference mDatabase;

    // The listener on mDatabase while the view exists; removed in onDestroyView
    ValueEventListener eventListener;


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        View view = inflater.inflate(R.layout.fragment_club, container, false);


        recyclerview_images = view.findViewById(R.id.recyclerview_images);

        Log.d("AppLoggg22","dataSnapshot 2222" );

        DisplayDataFunction();
        return view;
    }
    public void DisplayDataFunction(){
        try {

            Log.d("AppLogggss","DisplayDataFunction");

            // Holds the reference in a field so onDestroyView can remove the listener from the
            // same location.
            mDatabase = FirebaseDatabase.getInstance().getReference().child("UniversalWallpaper/CategoryName");

            // Keeps this location's data fetched and cached on the device, so the list can fill
            // from the local copy while offline.
            mDatabase.keepSynced(true);

            // Created before the listener is attached, because both onDataChange and onResume read
            // this field; onResume can run before the first snapshot arrives and then shows an
            // empty list.
            list = new ArrayList<>();

            // addValueEventListener fires once with the current data and again on every later
            // change, so onDataChange can run many times, until onDestroyView removes it.
            eventListener = mDatabase.addValueEventListener(new ValueEventListener() {
                @Override
                public void onDataChange(DataSnapshot dataSnapshot) {

                    Log.d("AppLogggss","snapshot 3 " + dataSnapshot );

                    // Each snapshot holds the full category list
                    list.clear();

                    for (DataSnapshot childSnapshot: dataSnapshot.getChildren() ) {

                        // Firebase maps the child's fields onto a ModalClub by name.
                        ModalClub post = childSnapshot.getValue(ModalClub.class);

                        Log.d("AppLoggg","post 3 " + post.getCategory_image() );
                        Log.d("AppLoggg","post 3 " + post.getCategory_name() );

                        list.add(post);
                    }

                    // Rebinds the list view on every update, not just the first one.
                    ShowCategories(list);
                }

                @Override
                public void onCancelled(DatabaseError databaseError) {
                    // On cancel, for example when reads are denied, the list keeps whatever it
                    // last held.
                    Log.d("AppLogggss","onCancelled : " + databaseError.getMessage());
                }
            });
        }catch(Exception ex){
            // This only catches failures while building the reference or attaching the listener;
            // exceptions inside the callbacks happen later, on the main thread, and are not caught
            // here.
            Log.d("AppLogggss","ex : " + ex.toString() );
            ex.printStackTrace();
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // The next onCreateView adds a new listener for its new view.
        if (eventListener != null) {
            mDatabase.removeEventListener(eventListener);
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // Reattaches an adapter over the current list, which stays empty until a snapshot has been
        // delivered.
        ShowCategories(list);
        Log.d("AppLoggg2","onResume Fragment is Called " );
    }

    /**
     * Makes a new layout manager and adapter on every call instead of notifying an existing
     * adapter, so it can be called repeatedly with the same list.
     */
    public void ShowCategories(List<ModalClub> list){
        RecyclerView.ItemAnimator itemAnimator = new DefaultItemAnimator();
        itemAnimator.setAddDuration(1000);
        itemAnimator.setRemoveDuration(1000);

        // Layout Manager
        GridLayoutManager gridLayoutManager = new GridLayoutManager(getActivity(), 1);

        // A span count of 1 makes the grid a single column.
        recyclerview_images.setLayoutManager(gridLayoutManager);
        // Replaced by the animator from above a few lines later, so the 1000 ms add and remove
        // durations are the ones that apply.
        recyclerview_images.setItemAnimator(new DefaultItemAnimator());
        AdapterClub adapterClub = new AdapterClub(getActivity(), list);

        recyclerview_images.setAdapter(adapterClub);
        recyclerview_images.setItemAnimator(itemAnimator);
        adapterClub.notifyDataSetChanged();
    }

}
