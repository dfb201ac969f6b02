/*
 * Draws divider strips beside RecyclerView children, using the theme's list divider drawable, a
 * solid colour paint, or both. getItemOffsets reserves dividerSize pixels under every child, and
 * onDraw then paints one strip per visible child, choosing the edge from the orientation given at
 * construction.
 */
package com.dorbelia.mobile.utility.pinyinslide;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.dorbelia.mobile.R;

/**
 * 列表分割线
 */
public class ListDividerDecoration extends RecyclerView.ItemDecoration {

    private static final int[] ATTRS = new int[]{android.R.attr.listDivider};

    /**
     * Read from the theme's listDivider attribute; may be null, and the draw loops then skip it.
     */
    private Drawable divider;

    /**
     * Set only by the four-argument constructor, so the two-argument form draws only the theme
     * drawable.
     */
    private Paint paint;

    private int orientation;
    /**
     * Thickness in pixels; 2 unless the four-argument constructor overrides it.
     */
    private int dividerSize = 2;

    public ListDividerDecoration(Context context, int orientation) {
        // Only the two LinearLayoutManager orientations are accepted; anything else throws before
        // any field is set.
        if (orientation != LinearLayoutManager.VERTICAL && orientation != LinearLayoutManager.HORIZONTAL) {
            throw new IllegalArgumentException(context.getString(R.string.str_please_input_right_param));
        }
        this.orientation = orientation;
        final TypedArray typedArray = context.obtainStyledAttributes(ATTRS);
        divider = typedArray.getDrawable(0);
        // A TypedArray must be recycled once its values are read.
        typedArray.recycle();
    }

    public ListDividerDecoration(Context context, int orientation, int dividerSize, int dividerColor) {
        this(context, orientation);
        this.dividerSize = dividerSize;
        paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        paint.setColor(dividerColor);
        paint.setStyle(Paint.Style.FILL);//实心
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        super.getItemOffsets(outRect, view, parent, state);
        // The reserved space is always at the bottom, whatever the orientation.
        outRect.set(0, 0, 0, dividerSize);
    }

    @Override
    public void onDraw(Canvas c, RecyclerView parent, RecyclerView.State state) {
        super.onDraw(c, parent, state);
        // VERTICAL paints a strip at each child's right edge; HORIZONTAL paints one under its
        // bottom edge.
        if (orientation == LinearLayoutManager.VERTICAL) {
            drawRightDividers(c, parent);
        } else {
            drawBottomDividers(c, parent);
        }
    }

    private void drawBottomDividers(Canvas c, RecyclerView parent) {
        final int left = parent.getPaddingLeft();
        final int right = parent.getMeasuredWidth() - parent.getPaddingRight();
        final int childCount = parent.getChildCount();
        for (int i = 0; i < childCount; i++) {
            final View child = parent.getChildAt(i);
            final RecyclerView.LayoutParams params = (RecyclerView.LayoutParams) child.getLayoutParams();
            // A child with bottom 100 and bottomMargin 4, at size 2, gets a strip from y 104 to
            // 106 across the padded width.
            final int top = child.getBottom() + params.bottomMargin;
            final int bottom = top + dividerSize;
            if (divider != null) {
                divider.setBounds(left, top, right, bottom);
                divider.draw(c);
            }
            // Paint is drawn after the drawable, so when both exist the colour covers it.
            if (paint != null) {
                c.drawRect(left, top, right, bottom, paint);
            }
        }
    }

    private void drawRightDividers(Canvas c, RecyclerView parent) {
        final int top = parent.getPaddingTop();
        final int bottom = parent.getMeasuredHeight() - parent.getPaddingBottom();
        final int childCount = parent.getChildCount();
        for (int i = 0; i < childCount; i++) {
            final View child = parent.getChildAt(i);
            final RecyclerView.LayoutParams params = (RecyclerView.LayoutParams) child.getLayoutParams();
            final int left = child.getRight() + params.rightMargin;
            final int right = left + dividerSize;
            if (divider != null) {
                divider.setBounds(left, top, right, bottom);
                divider.draw(c);
            }
            if (paint != null) {
                c.drawRect(left, top, right, bottom, paint);
            }
        }
    }
}
