/*
 * Binds a RecyclerView of cards from the g_card layout, each pairing a network image with a title
 * taken from the item's description. When change_web is "0", the item holds a YouTube video id:
 * the card shows that video's thumbnail from YouTube's image host, and a tap starts the standalone
 * YouTube player. Every other item loads its image URL directly, and a tap opens web_view, passing
 * the item's group value under readUrl. Images come through the ImageLoader shared from the Master
 * singleton.
 */
package com.meldevo.zkchannel.Adapter;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.android.volley.toolbox.ImageLoader;
import com.android.volley.toolbox.NetworkImageView;
import com.meldevo.zkchannel.LoadData.Master;
import com.meldevo.zkchannel.Model.mm_gview_model;
import com.meldevo.zkchannel.R;
import com.meldevo.zkchannel.web_view;
import com.google.android.youtube.player.YouTubeStandalonePlayer;

import java.util.ArrayList;

public class mm_gview_adapter extends RecyclerView.Adapter<mm_gview_adapter.ViewHolder> {

    private ArrayList<mm_gview_model> dataItem;
    private Context context;
    /**
     * Read from Master when the adapter is created; the null check in onBindViewHolder retries the
     * lookup.
     */
    private ImageLoader imageLoader = Master.getInstance().getImageLoader();

    public mm_gview_adapter(Context context, ArrayList<mm_gview_model> dataItem){
        this.context = context;
        this.dataItem = dataItem;
    }

    @Override
    public mm_gview_adapter.ViewHolder onCreateViewHolder( ViewGroup parent,  int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.g_card, parent, false);
        return new mm_gview_adapter.ViewHolder(view);
    }

    @Override
    public void onBindViewHolder( mm_gview_adapter.ViewHolder holder, final int position) {

        if (imageLoader == null) {
            imageLoader = Master.getInstance().getImageLoader();
        }

        // A null change_web would fail this equals call. Only "0" selects the video branch, and
        // anything else is treated as a web item.
        if (dataItem.get(position).getChange_web().equals("0")) {

            holder.textview_title.setText(dataItem.get(position).getDescription());

            // getImageUrl() holds a YouTube video id here
            String web_url_img = "https://img.youtube.com/vi/"+ dataItem.get(position).getImageUrl()+"/0.jpg";

            // The id sits between the fixed host prefix and "/0.jpg", so an id xyz gives the path
            // vi/xyz/0.jpg.
            holder.image_view_02.setImageUrl(web_url_img, imageLoader);

            holder.image_view_02.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Casting the context to Activity means this adapter must be built with an
                    // Activity, or the tap throws. The API key is read from the GOOGLE_API_KEY
                    // string resource.
                    Intent intent = YouTubeStandalonePlayer.createVideoIntent((Activity) context, context.getString(R.string.GOOGLE_API_KEY), dataItem.get(position).getImageUrl());

                    context.startActivity(intent);
                }
            });
        } else {

            holder.textview_title.setText(dataItem.get(position).getDescription());

            holder.image_view_02.setImageUrl(dataItem.get(position).getImageUrl(), imageLoader);

            holder.image_view_02.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Intent i = new Intent(context,web_view.class);
                    Bundle intent_bundle = new Bundle();
                    // The position captured at bind time indexes dataItem when the tap happens, so
                    // the list must be notified of any change before then.
                    intent_bundle.putString("readUrl", dataItem.get(position).getGroup());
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

        NetworkImageView image_view_02;
        TextView textview_title;

        public ViewHolder(View itemView) {
            super(itemView);
            image_view_02 = itemView.findViewById(R.id.image_view_02);
            textview_title = itemView.findViewById(R.id.textview_title);
        }
    }
}
