/*
 * Reserves a dividerSize gap under every RecyclerView child and paints dividers with the theme's
 * listDivider drawable and, with the four-argument constructor, a filled Paint rectangle.
 * getItemOffsets always reserves the bottom edge whatever the orientation, while onDraw picks one
 * of two drawing loops by the orientation given to the constructor. Each loop draws up to two
 * layers per child: the drawable first, then the colored rectangle at the same bounds.
 */
package com.dorbelia.mobile.view;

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
 * 分割线ItemDecoration
 *
 */
public class SimpleDividerItemDecoration extends RecyclerView.ItemDecoration {
    private Drawable divider;
    private int dividerSize = 2;
    private Paint paint;
    private static final int[] ATTRS = new int[]{android.R.attr.listDivider};
    private int orientation;

    public SimpleDividerItemDecoration(Context context, int orientation) {
        if (orientation != LinearLayoutManager.VERTICAL && orientation != LinearLayoutManager.HORIZONTAL) {
            // Orientation must be one of LinearLayoutManager's two constants; the message comes
            // from string resources, so context must already be usable here.
            throw new IllegalArgumentException(context.getString(R.string.str_please_input_right_param));
        }

        this.orientation = orientation;
        // Loads listDivider from the context theme; the drawable is null when the theme sets none.
        final TypedArray ta = context.obtainStyledAttributes(ATTRS);
        divider = ta.getDrawable(0);
        ta.recycle();
    }

    /**
     * 自定义分割线
     *
     * @param context       上下文
     * @param orientation   列表方向
     * @param dividerSize   分割线尺寸
     * @param dividerColor  分割线颜色
     */
    public SimpleDividerItemDecoration(Context context, int orientation, int dividerSize, int dividerColor) {
        // Chains to the two-argument constructor, so the theme drawable is still loaded and drawn
        // beneath the paint.
        this(context, orientation);
        this.dividerSize = dividerSize;

        paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        paint.setColor(dividerColor);
        paint.setStyle(Paint.Style.FILL);
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        super.getItemOffsets(outRect, view, parent, state);
        // Only the bottom gap is reserved, for both orientations; e.g. dividerSize 3 adds 3 px
        // under each item.
        outRect.set(0, 0, 0, dividerSize);
    }

    @Override
    public void onDraw(Canvas c, RecyclerView parent, RecyclerView.State state) {
        super.onDraw(c, parent, state);
        // Vertical lists draw through drawDividersRightOfChildren and horizontal lists through
        // drawDividersBelowChildren.
        if (orientation == LinearLayoutManager.VERTICAL) {
            drawDividersRightOfChildren(c, parent);
        } else {
            drawDividersBelowChildren(c, parent);
        }
    }

    /**
     * 绘制垂直分割线
     */
    private void drawDividersBelowChildren(Canvas c, RecyclerView parent) {
        final int left = parent.getPaddingLeft();
        final int right = parent.getMeasuredWidth() - parent.getPaddingRight();
        final int childCount = parent.getChildCount();
        for (int i = 0; i < childCount; i++) {
            final View child = parent.getChildAt(i);
            final RecyclerView.LayoutParams params = (RecyclerView.LayoutParams) child.getLayoutParams();
            // The strip starts at the child's bottom plus its bottom margin: bottom 80, margin 0
            // and size 2 give 80 to 82 across the padded width.
            final int top = child.getBottom() + params.bottomMargin;
            final int bottom = top + dividerSize;
            if (divider != null) {
                divider.setBounds(left, top, right, bottom);
                divider.draw(c);
            }
            if (paint != null) {
                c.drawRect(left, top, right, bottom, paint);
            }
        }
    }

    /**
     * 绘制水平分割线
     */
    private void drawDividersRightOfChildren(Canvas c, RecyclerView parent) {
        final int top = parent.getPaddingTop();
        final int bottom = parent.getMeasuredHeight() - parent.getPaddingBottom();
        final int childCount = parent.getChildCount();
        // Every child, the last one included, gets a divider.
        for (int i = 0; i < childCount; i++) {
            final View child = parent.getChildAt(i);
            final RecyclerView.LayoutParams params = (RecyclerView.LayoutParams) child.getLayoutParams();
            // The vertical strip starts at the child's right edge plus its right margin: right
            // 300, margin 8 and size 2 give x 308 to 310 over the padded height.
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
