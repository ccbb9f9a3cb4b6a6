/*
 * Binds grid cards from the grid_card layout, each showing an item's network image and
 * description. Items with change_web equal to "0" are movies: a tap anywhere on the card's
 * LinearLayout opens movie_view with the item's id, image URL and description. Other items are web
 * links: only the image takes taps, which open web_view with the item's web_link. RecyclerView
 * reuses cards across both kinds, so each branch clears the listener the other branch may have
 * left. Images load through the ImageLoader held by the Master singleton.
 */
package com.meldevo.zkchannel.Adapter;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.android.volley.toolbox.ImageLoader;
import com.android.volley.toolbox.NetworkImageView;
import com.meldevo.zkchannel.LoadData.Master;
import com.meldevo.zkchannel.Model.gm_model;
import com.meldevo.zkchannel.R;
import com.meldevo.zkchannel.movie_view;
import com.meldevo.zkchannel.web_view;

import java.util.ArrayList;

public class gm_adapter extends RecyclerView.Adapter<gm_adapter.ViewHolder>{

    private ArrayList<gm_model> dataItem;
    private Context context;
    /**
     * Fetched from the Master singleton at construction, and fetched again on bind if it was null
     * then.
     */
    private ImageLoader imageLoader = Master.getInstance().getImageLoader();

    public gm_adapter(Context context, ArrayList<gm_model> dataItem){
        this.context = context;
        this.dataItem = dataItem;
    }

    @Override
    public ViewHolder onCreateViewHolder( ViewGroup parent,  int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.grid_card, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder( ViewHolder holder, final int position) {

        if (imageLoader == null) {
            imageLoader = Master.getInstance().getImageLoader();
        }

        // equals is called on change_web, so every item needs a non-null value there. Any string
        // other than "0" makes a web item.
        if (dataItem.get(position).getChange_web().equals("0")) {
            holder.image_view_grid_card.setImageUrl(dataItem.get(position).getImageUrl(), imageLoader);
            holder.textView_grid_card.setText(dataItem.get(position).getDescription());

            // Movie items take taps on the whole card layout. Web items below take them only on
            // the image. A reused card drops the listener its other kind set.
            holder.image_view_grid_card.setOnClickListener(null);
            // Setting even a null listener makes a view clickable, and a clickable image would
            // catch the touch before the card layout does. That is why clickability is turned off
            // here; the web branch's setOnClickListener turns it back on.
            holder.image_view_grid_card.setClickable(false);
            holder.linearLayout_grid_card.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    Intent i = new Intent(context, movie_view.class);
                    Bundle intent_bundle = new Bundle();
                    // movie_view receives three extras: movie_id, movie_url (the same image URL
                    // shown on the card) and movie_name (the description).
                    intent_bundle.putString("movie_id", dataItem.get(position).getId());
                    intent_bundle.putString("movie_url", dataItem.get(position).getImageUrl());
                    intent_bundle.putString("movie_name", dataItem.get(position).getDescription());
                    i.putExtras(intent_bundle);
                    context.startActivity(i);
                }
            });
        } else {
            holder.image_view_grid_card.setImageUrl(dataItem.get(position).getImageUrl(), imageLoader);
            holder.textView_grid_card.setText(dataItem.get(position).getDescription());

            holder.linearLayout_grid_card.setOnClickListener(null);
            holder.image_view_grid_card.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    Intent i = new Intent(context, web_view.class);
                    Bundle intent_bundle = new Bundle();
                    // Reads dataItem at the position captured at bind time, so the list must not
                    // change unseen by the adapter between bind and tap.
                    intent_bundle.putString("readUrl", dataItem.get(position).getWeb_link());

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

        NetworkImageView image_view_grid_card;
        TextView textView_grid_card;
        LinearLayout linearLayout_grid_card;

        public ViewHolder(View itemView) {
            super(itemView);
            image_view_grid_card = itemView.findViewById(R.id.image_view_grid_card);
            linearLayout_grid_card = itemView.findViewById(R.id.linearLayout_grid_card);
            textView_grid_card = itemView.findViewById(R.id.textView_grid_card);
        }
    }
}
