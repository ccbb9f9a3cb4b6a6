// Stand-in for the auto image slider library (not served here): shows one page of its adapter at a
// time and, once auto cycling starts, moves to the next page every scroll time, back to the first
// after the last. The other settings are kept but change nothing here.
package com.smarteist.autoimageslider;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

public class SliderView extends FrameLayout {

    private SliderViewAdapter adapter;
    private SliderViewAdapter.ViewHolder holder;
    private int page;
    private int scrollTimeInSec = 2;
    private boolean autoCycle;
    private SliderAnimations animation;
    private int autoCycleDirection;
    private int indicatorSelectedColor;
    private int indicatorUnselectedColor;

    private final Runnable next = new Runnable() {
        @Override
        public void run() {
            if (adapter != null && adapter.getCount() > 0) {
                page = (page + 1) % adapter.getCount();
                showPage();
            }
            postDelayed(this, scrollTimeInSec * 1000L);
        }
    };

    public SliderView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setSliderAdapter(SliderViewAdapter adapter) {
        this.adapter = adapter;
        adapter.sliderView = this;
        removeAllViews();
        holder = null;
        page = 0;
        showPage();
    }

    @SuppressWarnings("unchecked")
    void showPage() {
        if (adapter.getCount() == 0) {
            removeAllViews();
            holder = null;
            return;
        }
        if (holder == null) {
            holder = adapter.onCreateViewHolder(this);
            addView(holder.itemView);
        }
        page = Math.min(page, adapter.getCount() - 1);
        adapter.onBindViewHolder(holder, page);
    }

    public void setSliderTransformAnimation(SliderAnimations animation) {
        this.animation = animation;
    }

    public void setAutoCycleDirection(int direction) {
        this.autoCycleDirection = direction;
    }

    public void setIndicatorSelectedColor(int color) {
        this.indicatorSelectedColor = color;
    }

    public void setIndicatorUnselectedColor(int color) {
        this.indicatorUnselectedColor = color;
    }

    public void setScrollTimeInSec(int seconds) {
        this.scrollTimeInSec = seconds;
    }

    public void startAutoCycle() {
        if (!autoCycle) {
            autoCycle = true;
            postDelayed(next, scrollTimeInSec * 1000L);
        }
    }
}
