/*
 * Draws dividers between RecyclerView items. It uses the theme's listDivider drawable and, when
 * built with a size and colour, a filled rectangle painted over the same area. getItemOffsets
 * reserves space after every item except the last adapter position. onDraw draws one divider for
 * each attached child in the chosen orientation.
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

public class DividerItemDecoration extends RecyclerView.ItemDecoration {

    /**
     * Read once in the constructor. A theme without listDivider leaves divider null, and then no
     * item gets an offset.
     */
    private static final int[] ATTRS = new int[]{android.R.attr.listDivider};

    private Drawable divider; // 分割线
    private Paint paint;
    private int orientation;
    /**
     * Thickness in pixels of the drawn divider: 2 unless the four-argument constructor sets it.
     * Offsets use the drawable's intrinsic size instead.
     */
    private int dividerHeight = 2;
    /**
     *
     * @param context value for style
     * @param orientation LinearLayoutManager.VERTICAL or LinearLayoutManager.HORIZONTAL;
     */
    public DividerItemDecoration(Context context, int orientation) {
        // Only the two LinearLayoutManager constants are accepted; anything else throws with a
        // localised message.
        if (orientation != LinearLayoutManager.VERTICAL && orientation != LinearLayoutManager.HORIZONTAL) {
            throw new IllegalArgumentException(context.getString(R.string.str_please_input_right_param));
        }
        this.orientation = orientation;
        TypedArray a = context.obtainStyledAttributes(ATTRS);
        divider = a.getDrawable(0);
        a.recycle();
    }

    public DividerItemDecoration(Context context, int orientation, int dividerHeight, int dividerColor) {
        this(context, orientation);
        this.dividerHeight = dividerHeight;
        // Only this constructor creates the paint, so the coloured rectangle is drawn only then.
        paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        paint.setColor(dividerColor);
        paint.setStyle(Paint.Style.FILL);
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        if (divider == null) {
            outRect.set(0, 0, 0, 0);
            return;
        }
        if (orientation == LinearLayoutManager.HORIZONTAL) {
            // HORIZONTAL reserves space below each item and VERTICAL reserves space to its right.
            // With 5 items, last is 4, so positions 0 to 3 get an offset and position 4 gets none.
            int last = state.getItemCount() - 1;
            if (parent.getChildAdapterPosition(view) < last)
                outRect.set(0, 0, 0, divider.getIntrinsicHeight());
            else
                outRect.set(0, 0, 0, 0);
        } else {
            int last = state.getItemCount() - 1;
            if (parent.getChildAdapterPosition(view) < last)
                outRect.set(0, 0, divider.getIntrinsicWidth(), 0);
            else
                outRect.set(0, 0, 0, 0);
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
     * 绘制竖直分割线
     * @param canvas
     * @param parent
     */
    private void drawVertical(Canvas canvas, RecyclerView parent) {
        // Vertical lines span the parent's height inside its padding and sit just right of each
        // child, past its right margin.
        final int top = parent.getPaddingTop();
        final int bottom = parent.getMeasuredHeight() - parent.getPaddingBottom();

        final int childCount = parent.getChildCount();
        for (int i = 0; i < childCount; i++) {
            final View child = parent.getChildAt(i);
            final RecyclerView.LayoutParams params =
                    (RecyclerView.LayoutParams) child.getLayoutParams();
            final int left = child.getRight() + params.rightMargin;
            final int right = left + dividerHeight;
            if (divider != null) {
                divider.setBounds(left, top, right, bottom);
                divider.draw(canvas);
            }
            if (paint != null) {
                canvas.drawRect(left, top, right, bottom, paint);
            }
        }
    }

    /**
     * 绘制水平分割线
     * @param canvas
     * @param parent
     */
    private void drawHorizontal(Canvas canvas, RecyclerView parent) {
        // Horizontal lines span the width inside the padding and start just below each child's
        // bottom margin, dividerHeight pixels tall.
        final int left = parent.getPaddingLeft();
        final int right = parent.getMeasuredWidth() - parent.getPaddingRight();

        final int childCount = parent.getChildCount();
        for (int i = 0; i < childCount; i++) {
            final View child = parent.getChildAt(i);
            final RecyclerView.LayoutParams params =
                    (RecyclerView.LayoutParams) child.getLayoutParams();
            final int top = child.getBottom() + params.bottomMargin;
            final int bottom = top + dividerHeight;
            if (divider != null) {
                divider.setBounds(left, top, right, bottom);
                divider.draw(canvas);
            }
            // The paint is drawn after the drawable, so its colour covers the drawable wherever
            // both exist.
            if (paint != null) {
                canvas.drawRect(left, top, right, bottom, paint);
            }
        }
    }
}
