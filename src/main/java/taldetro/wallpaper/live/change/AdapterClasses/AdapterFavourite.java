/*
 * Shows favourite wallpapers that are already held in memory as Drawables, with each card's toggle
 * shown as checked. A tap stores the tapped index in the static
 * FootballUniSingleton.clickedImagePosition before starting FavouriteWallpaperActivity, so the
 * index is in place when that activity starts.
 */
package taldetro.wallpaper.live.change.AdapterClasses;

import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ToggleButton;

import androidx.recyclerview.widget.RecyclerView;

import java.util.List;

import solution.piece.codelibrary.ModalClass.ModalFavourite;
import solution.piece.codelibrary.WallpaperData.FootballUniSingleton;

import taldetro.wallpaper.live.change.OpenFavouriteWallpaper.FavouriteWallpaperActivity;
import taldetro.wallpaper.live.change.R;

public class AdapterFavourite extends RecyclerView.Adapter<AdapterFavourite.MyViewHolder> {

    List<ModalFavourite> listImages;
    private Context mContext;

    public AdapterFavourite(Context mContext, List<ModalFavourite> listImages) {
        this.mContext = mContext;
        this.listImages = listImages;
    }

    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View v= LayoutInflater.from(parent.getContext())
                .inflate(R.layout.cardview_favourite,parent,false);
        return new MyViewHolder(v);
    }

    @Override
    public void onBindViewHolder(final MyViewHolder holder, final int position) {
        try {
            // No loading library is used: the drawable is set directly from the model.
            Drawable drawable=listImages.get(position).getDrawable();
            Log.d("asssddff",""+drawable);
            holder.imageview_player.setImageDrawable(drawable);
            // Set on every bind whatever the item holds, so a recycled holder never keeps an
            // unchecked toggle.
            holder.button_favourite_favourite.setChecked(true);


            holder.imageview_player.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    FootballUniSingleton.getInstance(mContext);
                    // The index is the one captured when this row was bound, so a change to
                    // listImages needs a notify call to rebind, or the stored index may point at a
                    // different item.
                    FootballUniSingleton.clickedImagePosition=position;
                    mContext.startActivity(new Intent(mContext, FavouriteWallpaperActivity.class));

                }
            });

        }catch (Exception e){
            // A failure while binding is only printed; the holder keeps whatever it showed before.
            e.printStackTrace();
        }



    }

    @Override
    public int getItemCount() {
        return listImages.size();
    }

    public class MyViewHolder extends RecyclerView.ViewHolder {

        ImageView imageview_player;
        ToggleButton button_favourite_favourite;


        public MyViewHolder(View itemView) {
            super(itemView);
            imageview_player=itemView.findViewById(R.id.imageview_player);
            button_favourite_favourite=itemView.findViewById(R.id.button_favourite_favourite);
            setIsRecyclable(true);
        }
    }
}
