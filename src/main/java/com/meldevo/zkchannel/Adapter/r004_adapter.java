/*
 * Fills a RecyclerView with movie_card items, one per r004_model in the given list, and loads each
 * item's image through the ImageLoader held by the Master singleton. When a card's image is
 * tapped, the item's change_web value picks the screen. The value "0" starts movie_view with the
 * item's id, image URL and description, and any other value starts web_view with the description
 * as its URL. Both screens are started from the Context passed to the constructor.
 */
package com.meldevo.zkchannel.Adapter;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.android.volley.toolbox.ImageLoader;
import com.android.volley.toolbox.NetworkImageView;
import com.meldevo.zkchannel.LoadData.Master;
import com.meldevo.zkchannel.Model.r004_model;
import com.meldevo.zkchannel.R;
import com.meldevo.zkchannel.movie_view;
import com.meldevo.zkchannel.web_view;

import java.util.ArrayList;

public class r004_adapter extends RecyclerView.Adapter<r004_adapter.ViewHolder> {

    private Context context;
    private ArrayList<r004_model> dataItem;
    /**
     * Taken from Master when the adapter is built, and fetched again in onBindViewHolder if it is
     * still null at bind time.
     */
    private ImageLoader imageLoader = Master.getInstance().getImageLoader();

    public r004_adapter(Context  context, ArrayList<r004_model> dataItem ) {
        this.context = context;
        this.dataItem = dataItem;

    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // attachToRoot is false because RecyclerView adds the item view to the parent itself.
        View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.movie_card,parent,false);
        return new ViewHolder(v);
    }

    @Override
    public void onBindViewHolder(@NonNull final ViewHolder holder, final int position) {

        if (imageLoader == null)
            imageLoader = Master.getInstance().getImageLoader();
        // Only the exact string "0" selects the movie screen; any other value, such as "00" or "
        // 0", falls to the web branch.
        if (dataItem.get(position).getChange_web().equals("0")){
            holder.image_view_01.setImageUrl(dataItem.get(position).getImageUrl(), imageLoader);
            holder.image_view_01.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // The listener reads dataItem at the position captured when the view was
                    // bound, so it uses whatever item sits at that index when the click happens.
                    Intent intent = new Intent(context, movie_view.class);
                    Bundle bundle = new Bundle();
                    bundle.putString("movie_id", dataItem.get(position).getId());
                    bundle.putString("movie_url", dataItem.get(position).getImageUrl());
                    bundle.putString("movie_name", dataItem.get(position).getDescription());
                    intent.putExtras(bundle);
                    context.startActivity(intent);
                }
            });
        }else{
            holder.image_view_01.setImageUrl(dataItem.get(position).getImageUrl(), imageLoader);
            holder.image_view_01.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    Intent intent = new Intent(context, web_view.class);
                    Bundle bundle = new Bundle();
                    bundle.putString("readUrl", dataItem.get(position).getDescription());
                    intent.putExtras(bundle);
                    context.startActivity(intent);
                }
            });
        }

    }

    @Override
    public int getItemCount() {
        return dataItem.size();
    }

    public class ViewHolder extends RecyclerView.ViewHolder {

        NetworkImageView image_view_01;

        public ViewHolder(@NonNull View itemView) {
            super(itemView);

            image_view_01 = itemView.findViewById(R.id.image_view_01);

        }
    }

}
