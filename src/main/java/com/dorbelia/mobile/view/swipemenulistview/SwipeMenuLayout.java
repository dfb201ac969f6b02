/*
 * Moves the content and the menu together by one offset, from 0 when closed to the menu width when
 * fully open; onLayout shifts the content left by the offset and places the menu right after it.
 * onSwipe turns each drag into offsets and decides open or closed on release. smoothOpenMenu and
 * smoothCloseMenu animate the offset with a Scroller, which computeScroll steps each frame. The
 * open flag holds the target of the last open or close, not whether the animation has finished.
 */
package com.dorbelia.mobile.view.swipemenulistview;

import android.content.Context;
import android.view.MotionEvent;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.Scroller;

/**
 * One list row: the content view with the menu laid out to its right. Dragging left by more than
 * half the menu's width opens the menu, anything less closes it again.
 */
public class SwipeMenuLayout extends FrameLayout {

    private View contentView;
    private SwipeMenuView menuView;
    private int position;
    private int offset;
    private boolean open;
    private float downX;
    private int startOffset;
    private Scroller scroller;

    public SwipeMenuLayout(Context context, View contentView, SwipeMenuView menuView) {
        super(context);
        this.menuView = menuView;
        menuView.setLayout(this);
        scroller = new Scroller(context);
        setContentView(contentView);
        addView(menuView, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.MATCH_PARENT));
    }

    void setContentView(View view) {
        // Handing back the same view, as when the wrapped adapter reuses the content view, leaves
        // the layout untouched.
        if (contentView == view) {
            return;
        }
        if (contentView != null) {
            removeView(contentView);
        }
        contentView = view;
        // Default params make the content match the row's width and wrap its own height; existing
        // params are kept.
        if (view.getLayoutParams() == null) {
            view.setLayoutParams(new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
        }
        // Index 0 keeps the content below the menu in drawing order.
        addView(view, 0);
    }

    public View getContentView() {
        return contentView;
    }

    public SwipeMenuView getMenuView() {
        return menuView;
    }

    public int getPosition() {
        return position;
    }

    public void setPosition(int position) {
        this.position = position;
    }

    public boolean isOpen() {
        return open;
    }

    boolean onSwipe(MotionEvent event) {
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                downX = event.getX();
                startOffset = offset;
                scroller.forceFinished(true);
                break;
            case MotionEvent.ACTION_MOVE:
                // Dragging left makes the offset grow, e.g. down at x 300 from offset 0, then a
                // move to x 220 gives offset 80, later clamped by setOffset.
                setOffset((int) (downX - event.getX()) + startOffset);
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                // With a menu width of 200, a release at offset 101 opens and one at 100 closes.
                // The method returns false only on a release that closes the menu.
                if (offset > menuView.getMenuWidth() / 2) {
                    smoothOpenMenu();
                } else {
                    smoothCloseMenu();
                    return false;
                }
                break;
        }
        return true;
    }

    private void setOffset(int value) {
        // Clamped to 0 through the menu width, so dragging right past closed or left past fully
        // open stops there.
        offset = Math.max(0, Math.min(value, menuView.getMenuWidth()));
        requestLayout();
    }

    public void smoothOpenMenu() {
        open = true;
        // Animates from the current offset to the menu width over 300 ms, e.g. width 200 at offset
        // 120 scrolls by 80.
        scroller.startScroll(offset, 0, menuView.getMenuWidth() - offset, 0, 300);
        postInvalidate();
    }

    public void smoothCloseMenu() {
        open = false;
        scroller.startScroll(offset, 0, -offset, 0, 300);
        postInvalidate();
    }

    public void closeMenu() {
        // Stops any running animation first, or computeScroll would keep moving the offset after
        // the reset.
        scroller.forceFinished(true);
        open = false;
        setOffset(0);
    }

    @Override
    public void computeScroll() {
        if (scroller.computeScrollOffset()) {
            // Applies the Scroller's current x as the offset and asks for another frame until the
            // Scroller reports it has finished.
            setOffset(scroller.getCurrX());
            postInvalidate();
        }
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        measureChild(contentView, widthMeasureSpec, heightMeasureSpec);
        // Under an unspecified width the row takes the content's own width; otherwise it takes the
        // full given width, and the menu sits just outside it while closed.
        int width = MeasureSpec.getMode(widthMeasureSpec) == MeasureSpec.UNSPECIFIED
                ? contentView.getMeasuredWidth() : MeasureSpec.getSize(widthMeasureSpec);
        int height = contentView.getMeasuredHeight();
        // The menu is measured at exactly its menu width and at the content's height, so the row's
        // height is the content's height.
        menuView.measure(MeasureSpec.makeMeasureSpec(menuView.getMenuWidth(), MeasureSpec.EXACTLY),
                MeasureSpec.makeMeasureSpec(height, MeasureSpec.EXACTLY));
        setMeasuredDimension(width, height);
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        int width = getMeasuredWidth();
        int height = contentView.getMeasuredHeight();
        // With width 1080 and offset 200, the content spans -200 to 880 and the menu starts at
        // 880, ending at 1080 when its measured width is 200.
        contentView.layout(-offset, 0, width - offset, height);
        menuView.layout(width - offset, 0, width - offset + menuView.getMeasuredWidth(), height);
    }
}
