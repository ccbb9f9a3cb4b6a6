/*
 * One spacing, fixed at construction, is applied to every item regardless of position.
 */
package com.meldevo.zkchannel;

import android.graphics.Rect;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

/**
 * Puts space pixels around each item.
 */
public class SpacesItemDecoration extends RecyclerView.ItemDecoration {

    private int space;

    public SpacesItemDecoration(int space) {
        this.space = space;
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        // Adjacent offsets add up: space 4 gives 8 px between items but 4 px at the edges.
        outRect.set(space, space, space, space);
    }
}
