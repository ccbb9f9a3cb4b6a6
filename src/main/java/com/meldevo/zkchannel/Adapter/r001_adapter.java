/*
 * Binds a RecyclerView of poster cards from the movie_card layout, each holding only a network
 * image. Items with change_web equal to "0" open movie_view on tap, carrying the item's id, image
 * URL and description. Every other item opens web_view with its description as the readUrl extra.
 * Both branches set the listener on the same image view, so a reused card always ends up with the
 * listener for its current item. Images load through the ImageLoader from the Master singleton.
 */
package com.meldevo.zkchannel.Adapter;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.android.volley.toolbox.ImageLoader;
import com.android.volley.toolbox.NetworkImageView;
import com.meldevo.zkchannel.LoadData.Master;
import com.meldevo.zkchannel.Model.r001_model;
import com.meldevo.zkchannel.R;
import com.meldevo.zkchannel.movie_view;
import com.meldevo.zkchannel.web_view;

import java.util.ArrayList;

public class r001_adapter extends RecyclerView.Adapter<r001_adapter.ViewHolder>{

    private ArrayList<r001_model> dataItem;
    private Context context;
    /**
     * Taken from Master at construction; onBindViewHolder retries the lookup if it came back null.
     */
    private ImageLoader imageLoader = Master.getInstance().getImageLoader();

    public r001_adapter(Context context, ArrayList<r001_model> dataItem){
        this.context = context;
        this.dataItem = dataItem;
    }

    @Override
    public r001_adapter.ViewHolder onCreateViewHolder( ViewGroup parent,  int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.movie_card, parent, false);
        return new r001_adapter.ViewHolder(view);
    }

    @Override
    public void onBindViewHolder( r001_adapter.ViewHolder holder, final int position) {

        if (imageLoader == null) {
            imageLoader = Master.getInstance().getImageLoader();
        }

        // equals is called on change_web, so a null value there fails the bind. Only "0" selects
        // the movie screen.
        if (dataItem.get(position).getChange_web().equals("0")) {
            holder.image_view_01.setImageUrl(dataItem.get(position).getImageUrl(), imageLoader);

            holder.image_view_01.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    Intent i = new Intent(context, movie_view.class);
                    Bundle intent_bundle = new Bundle();
                    // Position is captured at bind time, and the tap reads dataItem at that index,
                    // so list edits need a notify call first.
                    intent_bundle.putString("movie_id", dataItem.get(position).getId());
                    intent_bundle.putString("movie_url", dataItem.get(position).getImageUrl());
                    intent_bundle.putString("movie_name", dataItem.get(position).getDescription());
                    i.putExtras(intent_bundle);
                    context.startActivity(i);
                }
            });
        } else {
            holder.image_view_01.setImageUrl(dataItem.get(position).getImageUrl(), imageLoader);

            holder.image_view_01.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    Intent i = new Intent(context, web_view.class);
                    Bundle intent_bundle = new Bundle();
                    // Unlike the movie branch, the page address handed to web_view is the
                    // description field, not the image URL.
                    intent_bundle.putString("readUrl", dataItem.get(position).getDescription());
                    i.putExtras(intent_bundle);
                    context.startActivity(i);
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

        public ViewHolder(View itemView) {
            super(itemView);
            image_view_01 = itemView.findViewById(R.id.image_view_01);
        }
    }
}
