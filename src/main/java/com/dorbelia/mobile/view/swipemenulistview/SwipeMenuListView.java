/*
 * Turns horizontal drags on list rows into swipe-menu gestures and leaves vertical drags to normal
 * list scrolling. On each down event startTouch records the point, finds the SwipeMenuLayout row
 * under it, closes any other row still open and hands the event to that row. onInterceptTouchEvent
 * takes the gesture once a move is clearly horizontal. onTouchEvent then fixes the direction in
 * touchState, forwards the moves and the final up or cancel to the row, and sends the list a
 * cancel so it neither scrolls nor clicks. Menu button clicks come back through onMenuItemClick.
 */
package com.dorbelia.mobile.view.swipemenulistview;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.ListAdapter;
import android.widget.ListView;

/**
 * A ListView whose rows slide left to show a menu of buttons (built per view type by the
 * SwipeMenuCreator). A click on a button goes to the OnMenuItemClickListener; the menu closes
 * unless the listener returns true. Only one row is open at a time.
 */
public class SwipeMenuListView extends ListView {

    /**
     * Row view types of the lists whose menu's second button depends on the row: delete after a
     * confirmation, a risky change (forbid) after a warning, or delete at once.
     */
    public static final int VIEW_TYPE_CONFIRM = 0;
    public static final int VIEW_TYPE_RISK = 1;
    public static final int VIEW_TYPE_DIRECT = 2;

    /**
     * Direction of the current gesture: NONE until a move passes the slop, then X (swipe the row)
     * or Y (scroll the list); startTouch resets it on every down.
     */
    private static final int TOUCH_NONE = 0;
    private static final int TOUCH_X = 1;
    private static final int TOUCH_Y = 2;

    private SwipeMenuCreator menuCreator;
    private SwipeMenuBinder bindView;
    private OnMenuItemClickListener onMenuItemClickListener;
    private OnSwipeListener onSwipeListener;

    /**
     * Down-point coordinates; every later move measures dx and dy from them, not from the previous
     * move.
     */
    private float downX;
    private float downY;
    private int touchState;
    /**
     * Distance in pixels, from the platform, that a finger must travel before a move counts as a
     * drag; every constructor reads it through init.
     */
    private int touchSlop;
    /**
     * The row under the current gesture, or null when the down hit no SwipeMenuLayout; it is the
     * only row that can be open, because startTouch closes the previous one.
     */
    private SwipeMenuLayout touchView;

    public SwipeMenuListView(Context context) {
        super(context);
        init();
    }

    public SwipeMenuListView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public SwipeMenuListView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        init();
    }

    private void init() {
        touchSlop = ViewConfiguration.get(getContext()).getScaledTouchSlop();
    }

    @Override
    public void setAdapter(ListAdapter adapter) {
        // An adapter that is already a SwipeMenuAdapter is reused rather than wrapped again, and
        // the wrapper is given this list before ListView receives it.
        SwipeMenuAdapter wrapper = adapter instanceof SwipeMenuAdapter
                ? (SwipeMenuAdapter) adapter : new SwipeMenuAdapter(getContext(), adapter);
        wrapper.setListView(this);
        super.setAdapter(wrapper);
    }

    public void setMenuCreator(SwipeMenuCreator menuCreator) {
        this.menuCreator = menuCreator;
    }

    /**
     * Package-private, so the package's other classes can read the creator and binder the screen
     * has set.
     */
    SwipeMenuCreator getMenuCreator() {
        return menuCreator;
    }

    public void setBindView(SwipeMenuBinder bindView) {
        this.bindView = bindView;
    }

    SwipeMenuBinder getBindView() {
        return bindView;
    }

    public void setOnMenuItemClickListener(OnMenuItemClickListener listener) {
        this.onMenuItemClickListener = listener;
    }

    public void setOnSwipeListener(OnSwipeListener listener) {
        this.onSwipeListener = listener;
    }

    /**
     * Called by a menu button; the listener's return value decides whether the menu stays open,
     * and with no listener set the row always closes.
     */
    void onMenuItemClick(SwipeMenuLayout layout, SwipeMenu menu, int index) {
        boolean keepOpen = false;
        if (onMenuItemClickListener != null) {
            keepOpen = onMenuItemClickListener.onMenuItemClick(layout.getPosition(), menu, index);
        }
        if (!keepOpen) {
            layout.smoothCloseMenu();
        }
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        switch (ev.getAction()) {
            case MotionEvent.ACTION_DOWN:
                // The list's own handling of the down runs first and the touch is recorded
                // afterwards, so the list keeps its normal pressed and scroll setup.
                boolean handled = super.onInterceptTouchEvent(ev);
                startTouch(ev);
                return handled;
            case MotionEvent.ACTION_MOVE:
                float dx = Math.abs(ev.getX() - downX);
                float dy = Math.abs(ev.getY() - downY);
                // Intercepts only when a row was hit and the move is past the slop and wider than
                // it is tall; with slop 8, dx 20 and dy 5 take the gesture, while dx 20 and dy 25
                // leave it to the list.
                if (touchView != null && dx > touchSlop && dx > dy) {
                    return true;
                }
                break;
        }
        return super.onInterceptTouchEvent(ev);
    }

    private void startTouch(MotionEvent ev) {
        downX = ev.getX();
        downY = ev.getY();
        touchState = TOUCH_NONE;
        // pointToPosition gives -1 over no row, and getChildAt returns null for an index outside
        // the visible children, so touchView becomes null there.
        int position = pointToPosition((int) ev.getX(), (int) ev.getY());
        View view = getChildAt(position - getFirstVisiblePosition());
        SwipeMenuLayout newTouchView = view instanceof SwipeMenuLayout ? (SwipeMenuLayout) view : null;
        // Closing here keeps a single row open: touching another row, or empty space, slides the
        // old menu shut.
        if (touchView != null && touchView != newTouchView && touchView.isOpen()) {
            touchView.smoothCloseMenu();
        }
        touchView = newTouchView;
        if (touchView != null) {
            touchView.onSwipe(ev);
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        switch (ev.getAction()) {
            case MotionEvent.ACTION_DOWN:
                startTouch(ev);
                break;
            case MotionEvent.ACTION_MOVE:
                float dx = Math.abs(ev.getX() - downX);
                float dy = Math.abs(ev.getY() - downY);
                // Once the gesture is X, every move goes to the row and the list gets a cancel, so
                // it neither scrolls nor fires a click or long press for this gesture.
                if (touchState == TOUCH_X) {
                    if (touchView != null) {
                        touchView.onSwipe(ev);
                    }
                    cancelListTouch(ev);
                    return true;
                } else if (touchState == TOUCH_NONE && touchView != null) {
                    // Vertical is tested first, so a move past the slop in both directions
                    // scrolls. The move that sets X is not forwarded to the row and reaches the
                    // list's own handler.
                    if (dy > touchSlop) {
                        touchState = TOUCH_Y;
                    } else if (dx > touchSlop) {
                        touchState = TOUCH_X;
                        if (onSwipeListener != null) {
                            onSwipeListener.onSwipeStart(touchView.getPosition());
                        }
                    }
                }
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                // The final up or cancel goes to the row so it can settle open or shut, and
                // onSwipeEnd reports the same row position as onSwipeStart. A gesture that never
                // became X falls through to the list as a normal tap or scroll.
                if (touchState == TOUCH_X) {
                    if (touchView != null) {
                        touchView.onSwipe(ev);
                        if (onSwipeListener != null) {
                            onSwipeListener.onSwipeEnd(touchView.getPosition());
                        }
                    }
                    cancelListTouch(ev);
                    return true;
                }
                break;
        }
        return super.onTouchEvent(ev);
    }

    private void cancelListTouch(MotionEvent ev) {
        // A copy of the current event with its action changed to cancel goes only to ListView's
        // handler; the copy came from obtain, so it is recycled here.
        MotionEvent cancel = MotionEvent.obtain(ev);
        cancel.setAction(MotionEvent.ACTION_CANCEL);
        super.onTouchEvent(cancel);
        cancel.recycle();
    }

    public interface OnMenuItemClickListener {
        /** @return true to keep the menu open after the click */
        boolean onMenuItemClick(int position, SwipeMenu menu, int index);
    }

    public interface OnSwipeListener {
        void onSwipeStart(int position);

        void onSwipeEnd(int position);
    }
}
