/*
 * Draws a divider after each RecyclerView child in a linear list and reserves room for it. The
 * divider is the theme's listDivider drawable and, with the six-argument constructor, also a
 * filled Paint rectangle of a chosen color. getItemOffsets adds dividerSize below each item in
 * vertical lists or to its right in horizontal lists. onDraw paints into that gap, dispatching on
 * the same orientation field. The top and bottom insets shrink the divider's height only in the
 * horizontal drawing path.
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

/**
 * 分割线ItemDecoration
 *
 */
public class InsetDividerItemDecoration extends RecyclerView.ItemDecoration {
    /**
     * Theme's listDivider drawable; it is null when the theme sets none, and then only the paint
     * rectangle (if any) is drawn.
     */
    private Drawable divider;
    /**
     * Thickness in pixels of both the reserved gap and the drawn divider; 2 unless the
     * six-argument constructor overrides it.
     */
    private int dividerSize = 2;
    /**
     * Created only by the six-argument constructor; with the two-argument one it stays null, so no
     * colored rectangle is drawn.
     */
    private Paint paint;
    private static final int[] ATTRS = new int[]{android.R.attr.listDivider};
    private int orientation;
    private int  dividerTopInset = 0;
    private int  dividerBottomInset = 0;

    public InsetDividerItemDecoration(Context context, int orientation) {
        if (orientation != LinearLayoutManager.VERTICAL && orientation != LinearLayoutManager.HORIZONTAL) {
            throw new IllegalArgumentException("请输入正确的参数！");
        }

        this.orientation = orientation;
        // Reads listDivider from the context's theme; recycle releases the TypedArray and has to
        // come after getDrawable.
        final TypedArray ta = context.obtainStyledAttributes(ATTRS);
        divider = ta.getDrawable(0);
        ta.recycle();
    }

    /**
     * 自定义分割线
     *
     * @param context            上下文
     * @param orientation        列表方向
     * @param dividerSize        分割线尺寸
     * @param dividerTopInset    分割线顶部缩进
     * @param dividerBottomInset 分割线底部缩进
     * @param dividerColor       分割线颜色
     */
    public InsetDividerItemDecoration(Context context, int orientation, int dividerSize, int dividerTopInset, int dividerBottomInset, int dividerColor) {
        // Runs the orientation check and loads the theme drawable first, so with this constructor
        // both the drawable and the colored rectangle are drawn at the same bounds, with the paint
        // on top.
        this(context, orientation);
        this.dividerSize = dividerSize;
        this.dividerTopInset = dividerTopInset;
        this.dividerBottomInset = dividerBottomInset;

        paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        paint.setColor(dividerColor);
        paint.setStyle(Paint.Style.FILL);
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        super.getItemOffsets(outRect, view, parent, state);
        if (orientation == LinearLayoutManager.VERTICAL) {
            // Only the bottom (vertical) or right (horizontal) side is set; e.g. dividerSize 2 in
            // a vertical list pushes each next item down by 2 px.
            outRect.set(0, 0, 0, dividerSize);
        } else {
            outRect.set(0, 0, dividerSize, 0);
        }
    }

    @Override
    public void onDraw(Canvas c, RecyclerView parent, RecyclerView.State state) {
        super.onDraw(c, parent, state);
        if (orientation == LinearLayoutManager.VERTICAL) {
            drawVertical(c, parent);
        } else {
            drawHorizontal(c, parent);
        }
    }

    /**
     * 绘制垂直分割线
     */
    private void drawVertical(Canvas c, RecyclerView parent) {
        final int left = parent.getPaddingLeft();
        final int right = parent.getMeasuredWidth() - parent.getPaddingRight();
        final int childCount = parent.getChildCount();
        for (int i = 0; i < childCount; i++) {
            final View child = parent.getChildAt(i);
            final RecyclerView.LayoutParams params = (RecyclerView.LayoutParams) child.getLayoutParams();
            // The divider begins at the child's bottom edge plus its bottom margin: bottom 100,
            // margin 4 and size 2 give a strip from 104 to 106 across the padded width.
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
    private void drawHorizontal(Canvas c, RecyclerView parent) {
        final int top = parent.getPaddingTop();
        final int bottom = parent.getMeasuredHeight() - parent.getPaddingBottom();
        final int childCount = parent.getChildCount();
        // Stops at childCount-1, so the last visible child gets no drawn divider even though
        // getItemOffsets still reserved its gap.
        for (int i = 0; i < childCount-1; i++) {
            final View child = parent.getChildAt(i);
            final RecyclerView.LayoutParams params = (RecyclerView.LayoutParams) child.getLayoutParams();
            final int left = child.getRight() + params.rightMargin;
            final int right = left + dividerSize;
            if (divider != null) {
                // The insets trim the padded height: padding top 0, bottom edge 200 and insets 10
                // and 20 give a strip from y 10 to 180.
                divider.setBounds(left, top + dividerTopInset, right, bottom - dividerBottomInset);
                divider.draw(c);
            }
            if (paint != null) {
                c.drawRect(left, top+ dividerTopInset, right, bottom-dividerBottomInset, paint);
            }
        }
    }
}
