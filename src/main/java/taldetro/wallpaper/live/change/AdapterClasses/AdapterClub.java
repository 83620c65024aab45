/*
 * Shows one card per category with its name and an image loaded by Glide, and turns a tap on the
 * image into a one-time Firebase Realtime Database read of that category's node. Each child of the
 * node becomes a ModalClub whose id is the child key. An empty result shows a toast. Otherwise the
 * list is stored in the static FootballUniSingleton.club_image_list and ClubWallpaperActivity is
 * started, and that activity builds its pages from the stored list, so the store must come before
 * the start.
 */
package taldetro.wallpaper.live.change.AdapterClasses;

import android.content.Context;
import android.content.Intent;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.google.firebase.database.DataSnapshot;
import com.google.firebase.database.DatabaseError;
import com.google.firebase.database.DatabaseReference;
import com.google.firebase.database.FirebaseDatabase;
import com.google.firebase.database.ValueEventListener;

import java.util.ArrayList;
import java.util.List;

import solution.piece.codelibrary.FunctionCollection;
import solution.piece.codelibrary.ModalClass.ModalClub;
import solution.piece.codelibrary.WallpaperData.FootballUniSingleton;

import taldetro.wallpaper.live.change.OpenClubWallpaper.ClubWallpaperActivity;
import taldetro.wallpaper.live.change.R;

public class AdapterClub extends RecyclerView.Adapter<AdapterClub.MyViewHolder> {

    List<ModalClub> itemList=new ArrayList<>();
    private Context mContext;
    /**
     * Reassigned on every tap, so it only ever holds the reference of the latest category read.
     */
    private DatabaseReference mDatabase;

    public AdapterClub(Context mContext, List<ModalClub> itemList) {
        this.mContext=mContext;
        this.itemList=itemList;
    }

    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {

        View v= LayoutInflater.from(parent.getContext())
                .inflate(R.layout.cardview_club,parent,false);

        return new MyViewHolder(v);
    }

    @Override
    public void onBindViewHolder(final MyViewHolder holder, final int position) {

        // The row uses category_image for the picture and category_name for the label; the label
        // text is also what a tap reads back.
        String image_url = itemList.get(position).getCategory_image();
        holder.text_club_name.setText(itemList.get(position).getCategory_name());
        Log.d("AlderLoggg2","image_url : "+image_url);
        Glide.with(mContext).load(image_url).into(holder.imageview_player);

        holder.imageview_player.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The visible label, not the position, picks the data: it becomes the last path
                // segment, so it must match a child key under UniversalWallpaper/Categories
                // exactly.
                DisplayDataFunction(holder.text_club_name.getText().toString());

            }
        });

    }

    public void DisplayDataFunction(String CategoryName){

        try{
            // For example, the name "Spain" gives the path UniversalWallpaper/Categories/Spain.
            mDatabase = FirebaseDatabase.getInstance().getReference()
                    .child("UniversalWallpaper/Categories/"+CategoryName);
            // keepSynced(true) keeps this node synced and cached locally, so a later read of the
            // same category can be answered from the local copy.
            mDatabase.keepSynced(true);
            Log.d("AlderLoggg32","post 1 UniversalWallpaper/Categories/"+CategoryName);

            mDatabase.keepSynced(true);
            // A new list is made for each tap and filled only inside the callback; it is final so
            // the anonymous listener can capture it.
            final List<ModalClub> club_image_list= new ArrayList<>();
            ValueEventListener eventListener = new ValueEventListener() {
                @Override
                public void onDataChange(DataSnapshot dataSnapshot) {
                    for (DataSnapshot ds : dataSnapshot.getChildren()) {

                        // The id comes from the child key, not from any stored field.
                        ModalClub account_data=ds.getValue(ModalClub.class);
                        account_data.setId(ds.getKey());
                        Log.d("AlderLoggg32","post 2 "+account_data);
                        Log.d("AlderLoggg32","post 3 "+account_data.getImage_url());
                        club_image_list.add(account_data);
                    }
                    // A missing node and a node with no children both arrive here with zero
                    // children, so either one only shows the toast and opens nothing.
                    if (club_image_list.size()==0){
                        FunctionCollection.DisplayCustomizeToast(mContext
                                ,"Sorry this category images will add soon",0,6,true);


                    }else {
                        FootballUniSingleton.getInstance(mContext);
                        // Must happen before startActivity, because ClubWallpaperActivity reads
                        // this static field in its onCreate.
                        FootballUniSingleton.club_image_list=club_image_list;
                        mContext.startActivity(new Intent(mContext,ClubWallpaperActivity.class));


                    }



                }

                @Override
                public void onCancelled(DatabaseError databaseError) {
                    // A cancelled read is only logged; the user sees no message and no screen
                    // opens.
                    Log.d("AlderLoggg32","onCancelled : "+databaseError.getMessage());
                }
            };
            // Heard once: the listener is dropped after the first result, so a later change of
            // this node neither adds to club_image_list again nor reopens the pager.
            mDatabase.addListenerForSingleValueEvent(eventListener);
        }catch (Exception e){
            // This catch only covers building the query and registering the listener; code inside
            // onDataChange runs later and is outside this try.
            FunctionCollection.DisplayCustomizeToast(mContext
                    ,"Error 1 : "+e.toString(),1,6,true);

        }

    }


    @Override
    public int getItemCount() {
        return itemList.size();
    }

    public class MyViewHolder extends RecyclerView.ViewHolder {

        ImageView imageview_player;
        TextView text_club_name;

        public MyViewHolder(View itemView) {
            super(itemView);

            imageview_player=itemView.findViewById(R.id.imageview_player);
            text_club_name=itemView.findViewById(R.id.text_club_name);
            setIsRecyclable(true);

        }
    }

}
