/*
 * Adds pull-up loading for a ListView child to the pull-to-refresh layout. onLayout finds the
 * first ListView child once and attaches a scroll listener. Both that listener and the move events
 * seen in dispatchTouchEvent ask canLoadMore, and when it agrees the footer is added and the
 * LoadMoreListener is called. The host ends a load with setLoading(false), which removes the
 * footer and resets the drag positions. Loading is allowed only after setNoloadMoreData(true).
 * Horizontal drags are not intercepted, so the children keep them.
 */
package com.dorbelia.mobile.utility;

import android.content.Context;
import android.support.v4.widget.SwipeRefreshLayout;
import android.util.AttributeSet;
import android.util.Log;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.AbsListView;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.dorbelia.mobile.R;

/**
 * 封装SwipeRefreshLayout
 */
public class SwipeRefreshView extends SwipeRefreshLayout {

    private boolean dragging;
    private final View footerView;
    private final ProgressBar loadProgress;
    private final TextView loadText;
    /**
     * The system's scaled touch slop, used both as the minimum upward drag for loading and as the
     * threshold for treating a drag as horizontal.
     */
    private final int touchSlop;
    private LoadMoreListener loadListener;
    private ListView listView;
    private float downY;
    private float downX;
    private float moveY;
    private float pressY;
    /**
     * Blocks repeated load requests while one is in progress; only setLoading(false) clears it.
     */
    private boolean loading = false;
    private boolean noMoreData;

    public SwipeRefreshView(Context context, AttributeSet attrs) {
        super(context, attrs);
        footerView = View.inflate(context, R.layout.view_footer, null);
        loadProgress = (ProgressBar) footerView.findViewById(R.id.load_progress);
        loadText = (TextView) footerView.findViewById(R.id.load_text);
        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
        System.out.println("====" + touchSlop);
        Log.e("TAG11", "--- getChildCount == " + getChildCount());
    }

    @Override
    protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
        super.onLayout(changed, left, top, right, bottom);
        // The search stops at the first ListView, so the listener is attached once; if the list is
        // not a direct child, loading never triggers.
        if (listView == null) {
            for (int i = 0; i < getChildCount(); i++) {
                View child = getChildAt(i);
                if (child instanceof ListView) {
                    listView = (ListView) child;
                    attachScrollListener();
                    break;
                }
            }
        }
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent event) {
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                pressY = event.getY();
                break;
            case MotionEvent.ACTION_MOVE:
                // The footer height is added twice, which shortens the measured drag. Example: a
                // press at y 800, a move to 500 and a 60-pixel footer give moveY 620, a drag of
                // 180 compared against the slop.
                moveY = event.getY() + footerView.getHeight() + footerView.getHeight();
                if (canLoadMore()) {
                    loadMore();
                }
                break;
            default:
                break;
        }
        return super.dispatchTouchEvent(event);
}

    @Override
    public boolean onInterceptTouchEvent(MotionEvent event) {
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                downY = event.getY();
                downX = event.getX();
                dragging = false;
                break;
            case MotionEvent.ACTION_MOVE:
                if (!dragging) {
                    float yDiff = event.getY();
                    float xDiff = Math.abs(event.getX() - downX);
                    yDiff = Math.abs(yDiff - downY);
                    // A move counts as horizontal only when it passes the slop and exceeds the
                    // vertical distance; from then until up or cancel, the gesture is left to the
                    // children.
                    if (xDiff > touchSlop && xDiff > yDiff) {
                        dragging = true;
                        return false;
                    }
                } else {
                    return false;
                }
                break;
            case MotionEvent.ACTION_CANCEL:
            case MotionEvent.ACTION_UP:
                dragging = false;
                break;
        }
        return super.onInterceptTouchEvent(event);
    }

    private boolean canLoadMore() {
        boolean condition1 = (pressY - moveY) >= touchSlop; //首先判断滑动距离是否够
        boolean condition2 = false; //判断能否加载
        if (listView != null && listView.getAdapter() != null) {
            condition2 = listView.getLastVisiblePosition() == (listView.getAdapter().getCount() - 1);
        }
        boolean condition3 = !loading; //是否在加载数据
        boolean condition4 = moveY > 0;
        // All five must hold: enough upward drag, the last item visible, no load in progress, a
        // positive moveY, and the flag set by setNoloadMoreData being true.
        return condition1 && condition2 && condition3 && condition4 && noMoreData;
    }

    private void loadMore() {
        if (loadListener != null) {
            // The loading flag is set before the callback, so further move events cannot start a
            // second load.
            setLoading(true);
            loadListener.onLoadMore();
        }
    }

    /**
     * 设置是否应该显示加载状态.
     */
    public void setLoading(boolean loading) {
        this.loading = loading;
        if (this.loading) {
            if (listView != null && listView.getFooterViewsCount() == 0) {
                listView.addFooterView(footerView);
            }
        } else {
            if (listView != null && listView.getFooterViewsCount() > 0) {
                listView.removeFooterView(footerView);
            }
            // Zeroing both positions makes canLoadMore fail on the moveY check until the next move
            // event, so the scroll listener cannot retrigger from a stale drag.
            pressY = 0;
            moveY = 0;
        }
    }

    private void attachScrollListener() {
        listView.setOnScrollListener(new AbsListView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(AbsListView absListView, int scrollState) {
                // Scroll-state changes reuse the last pressY and moveY recorded by
                // dispatchTouchEvent.
                if (canLoadMore()) {
                    loadMore();
                }
            }

            @Override
            public void onScroll(AbsListView absListView, int firstVisibleItem, int visibleItemCount, int totalItemCount) {

            }
        });
    }

    //新增无更多数据时设置不可上拉加载
    public void setNoloadMoreData(boolean noData) {
        this.noMoreData = noData;
    }

    public void setOnLoadListener(LoadMoreListener loadListener) {
        this.loadListener = loadListener;
    }

    public interface LoadMoreListener {
        void onLoadMore();
    }
}
