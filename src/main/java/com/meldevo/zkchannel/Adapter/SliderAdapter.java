/*
 * Feeds an auto-scrolling image slider. It keeps a list of SliderItem entries, inflates one slide
 * view per page, and binds each slide's caption, image and tap action. Callers replace, append or
 * remove entries through the three list methods. Each of those methods calls notifyDataSetChanged
 * so the slider rebuilds its pages from the current list and count. A tap on a slide opens its ad
 * link with a browsable view intent through the Context passed at construction.
 */
package com.meldevo.zkchannel.Adapter;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.net.Uri;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.meldevo.zkchannel.Model.SliderItem;
import com.meldevo.zkchannel.R;
import com.smarteist.autoimageslider.SliderViewAdapter;

import java.util.ArrayList;
import java.util.List;

public class SliderAdapter extends SliderViewAdapter<SliderAdapter.SliderAdapterVH> {

    /**
     * Starts as an empty list, so getCount returns 0 before any items arrive. renewItems swaps in
     * the caller's own list, and later addItem and deleteItem calls change that list in place.
     */
    private List<SliderItem> mSliderItems = new ArrayList<>();

    private Context context;

    public SliderAdapter(Context context) {

        this.context = context;
    }

    public void renewItems(List<SliderItem> sliderItems) {

        this.mSliderItems = sliderItems;

        notifyDataSetChanged();
    }

    /**
     * Removes by index from the current list, so the position must lie between 0 and getCount()
     * minus one.
     */
    public void deleteItem(int position) {

        this.mSliderItems.remove(position);

        notifyDataSetChanged();
    }

    public void addItem(SliderItem sliderItem) {

        this.mSliderItems.add(sliderItem);

        notifyDataSetChanged();
    }


    @Override
    public SliderAdapterVH onCreateViewHolder(ViewGroup parent) {

        // No parent is passed to inflate, so the slide's root view gets no layout params from the
        // slider container.
        View inflate = LayoutInflater.from(parent.getContext()).inflate(R.layout.image_slider_layout_item, null);

        return new SliderAdapterVH(inflate);
    }

    @Override
    public void onBindViewHolder(SliderAdapterVH viewHolder, int position) {

        final SliderItem sliderItem = mSliderItems.get(position);

        viewHolder.textViewDescription.setText(sliderItem.getDescription());
        // The plain float overload of setTextSize takes scaled pixels, so captions show at 16sp in
        // white, whatever the layout declares.
        viewHolder.textViewDescription.setTextSize(16);
        viewHolder.textViewDescription.setTextColor(Color.WHITE);

        Glide.with(viewHolder.itemView)
                .load(sliderItem.getImageUrl())
                .fitCenter()
                .into(viewHolder.imageViewBackground);

        viewHolder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                Uri parse = Uri.parse(sliderItem.getAdurl());

                // The view intent goes out only when the parsed ad link differs from Uri.EMPTY;
                // otherwise the tap does nothing.
                if(!Uri.EMPTY.equals(parse)) {

                    Intent intent = new Intent();

                    intent.setAction(Intent.ACTION_VIEW);
                    intent.addCategory(Intent.CATEGORY_BROWSABLE);
                    intent.setData(parse);
                    context.startActivity(intent);
                }
            }
        });

    }

    @Override
    public int getCount() {
        return mSliderItems.size();
    }

    public class SliderAdapterVH extends SliderViewAdapter.ViewHolder {

        View itemView;
        ImageView imageGifContainer;
        ImageView imageViewBackground;
        TextView textViewDescription;

        public SliderAdapterVH(View itemView) {
            super(itemView);
            imageViewBackground = itemView.findViewById(R.id.iv_auto_image_slider);
            imageGifContainer =  itemView.findViewById(R.id.iv_gif_container);
            textViewDescription = itemView.findViewById(R.id.tv_auto_image_slider);
            this.itemView = itemView;
        }
    }
}
