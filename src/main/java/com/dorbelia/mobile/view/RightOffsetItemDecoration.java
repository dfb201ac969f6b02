/*
 * Adds a fixed right gap to every RecyclerView item.
 */
package com.dorbelia.mobile.view;

import android.graphics.Rect;
import android.support.v7.widget.RecyclerView;
import android.view.View;

/**
 * recyclerview右边偏移
 *
 */
public class RightOffsetItemDecoration extends RecyclerView.ItemDecoration {
    private int rightOffset;

    public RightOffsetItemDecoration(int offset) {
        rightOffset = offset;
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        // Only the right side is written; the other sides keep whatever the Rect already held.
        outRect.right = rightOffset;
    }
}
