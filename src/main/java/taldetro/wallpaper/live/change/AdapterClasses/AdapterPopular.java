/*
 * Shows popular wallpapers as cards whose images Glide loads from each item's image_url. A tap
 * writes the tapped index to the static FootballUniSingleton.clickedImagePosition and then starts
 * PopularWallpaperActivity, so the index is set before that activity starts.
 */
package taldetro.wallpaper.live.change.AdapterClasses;

import android.content.Context;
import android.content.Intent;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ToggleButton;

import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;

import java.util.ArrayList;
import java.util.List;

import solution.piece.codelibrary.ModalClass.ModalPopular;
import solution.piece.codelibrary.WallpaperData.FootballUniSingleton;

import taldetro.wallpaper.live.change.OpenPopularWallpaper.PopularWallpaperActivity;
import taldetro.wallpaper.live.change.R;

public class AdapterPopular extends RecyclerView.Adapter<AdapterPopular.MyViewHolder> {

    /**
     * The constructor replaces this list with the one it is given, and getItemCount reads that
     * list directly.
     */
    List<ModalPopular> itemList=new ArrayList<>();
    private Context mContext;

    public AdapterPopular(Context mContext, List<ModalPopular> itemList) {
        this.mContext=mContext;
        this.itemList=itemList;
    }

    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {

        View v= LayoutInflater.from(parent.getContext())
                .inflate(R.layout.cardview_popular,parent,false);

        return new MyViewHolder(v);
    }

    @Override
    public void onBindViewHolder(final MyViewHolder holder, final int position) {

        String image_url = itemList.get(position).getImage_url();

        Log.d("AlderLoggg2","image_url : "+image_url);
        // Glide cancels any earlier load aimed at the same ImageView, so a recycled card does not
        // end up showing the previous item's image.
        Glide.with(mContext).load(image_url).into(holder.imageview_player);

        holder.imageview_player.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                FootballUniSingleton.getInstance(mContext);
                // The position is the one captured at bind time; after the list changes, a rebind
                // is needed before it matches the item again.
                FootballUniSingleton.clickedImagePosition=position;
                mContext.startActivity(new Intent(mContext, PopularWallpaperActivity.class));


            }
        });


    }

    @Override
    public int getItemCount() {
        return itemList.size();
    }

    public class MyViewHolder extends RecyclerView.ViewHolder {

        ImageView imageview_player;
        ToggleButton button_adapter_favourite;

        public MyViewHolder(View itemView) {
            super(itemView);

            imageview_player=itemView.findViewById(R.id.imageview_player);
            button_adapter_favourite=itemView.findViewById(R.id.button_adapter_favourite);

        }
    }

}
