/*
 * Gives an in-memory list to a SwipeRefreshView in pages of 100 and appends each page to
 * loadedItems, which callers read through getLoadedItems. setItems loads the first page at once.
 * Later pages come from onLoadMore, which the view calls as its LoadMoreListener. That method adds
 * the next page after two seconds on a Handler, then notifies the BaseAdapter of a ListView that
 * it finds as the view's first child. page advances only after a full page, and a short page calls
 * setNoloadMoreData(false). The loading flag ignores any load request made while one is still
 * pending.
 */
package com.dorbelia.mobile.report.helper;

import android.os.Handler;
import android.view.View;
import android.widget.BaseAdapter;
import android.widget.ListAdapter;
import android.widget.ListView;

import com.dorbelia.mobile.utility.SwipeRefreshView;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;

/**
 * 分页加载控制器
 * 对本地数据分页加载
 */
public class PagedListLoader<T> implements SwipeRefreshView.LoadMoreListener {

    private List<T> allItems = new ArrayList<>();
    private List<T> loadedItems = new ArrayList<>();
    private int page = 0;
    private int pageSize = 100;
    private boolean loading = false;
    private SwipeRefreshView refreshView;

    public PagedListLoader(SwipeRefreshView refreshView) {
        this.refreshView = refreshView;
        // Registers this loader before any state is set, so that scroll-end events reach
        // onLoadMore.
        refreshView.setOnLoadListener(this);
        refreshView.setNoloadMoreData(true);
        refreshView.setRefreshing(true);
        // Sets the refreshing state through reflection as well and hides the spinner circle.
        forceRefreshingState(refreshView);
    }

    /**
     * 设置数据源
     */
    public void setItems(List<T> items) {
        // Page and loadedItems are reset, so a second call starts again from the first page.
        this.allItems = items;
        page = 0;
        loadedItems.clear();
        refreshView.setNoloadMoreData(true);
        loadNextPage();
    }

    @Override
    public void onLoadMore() {
        if (loading) {
            return;
        }
        loading = true;
        refreshView.setLoading(true);
        // new Handler() binds to the calling thread's Looper, so the runnable runs on that same
        // thread, and that thread must have a Looper.
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                loadNextPage();
                BaseAdapter adapter = findListAdapter();
                if (adapter != null) {
                    adapter.notifyDataSetChanged();
                }
                loading = false;
                refreshView.setLoading(false);
            }
        }, 2000);
    }

    private void loadNextPage() {
        // With pageSize 100 and page 2, the range is indices 200 to 299, and with 250 items only
        // 200 to 249 are taken.
        int start = page * pageSize;
        int end = start + pageSize;
        List<T> nextData = new ArrayList<>();
        // A null allItems yields an empty page.
        for (int i = start; i < end && allItems != null && i <= allItems.size() - 1; i++) {
            nextData.add(allItems.get(i));
        }
        loadedItems.addAll(nextData);

        // With 250 items, the first two calls add 100 each and leave page at 2, and the third adds
        // 50 and calls setNoloadMoreData(false). With exactly 200 items, a third call that adds
        // nothing is needed first.
        if (nextData.size() == pageSize) {
            page++;
        } else {
            refreshView.setNoloadMoreData(false);
        }
        nextData.clear();
    }

    private BaseAdapter findListAdapter() {
        View child = refreshView.getChildAt(0);
        // Only a ListView as the first child is checked, and any other layout skips the
        // notification.
        ListAdapter adapter = (child instanceof ListView) ? ((ListView) child).getAdapter() : null;
        return (adapter instanceof BaseAdapter) ? (BaseAdapter) adapter : null;
    }

    /**
     * 获取已加载的数据
     */
    public List<T> getLoadedItems() {
        // Returns the live list rather than a copy, and setItems clears it in place.
        return loadedItems;
    }

    /**
     * 强制刷新状态
     */
    public static void forceRefreshingState(SwipeRefreshView refreshView) {
        try {
            // Reads the fields mRefreshing and mCircleView declared in the superclass of the
            // view's runtime class, and any failure, such as a missing field, is silently ignored.
            Field mRefreshingField = refreshView.getClass().getSuperclass().getDeclaredField("mRefreshing");
            mRefreshingField.setAccessible(true);
            mRefreshingField.set(refreshView, true);

            Field mCircleViewField = refreshView.getClass().getSuperclass().getDeclaredField("mCircleView");
            mCircleViewField.setAccessible(true);
            View mCircleView = (View) mCircleViewField.get(refreshView);
            mCircleView.setVisibility(View.GONE);
        } catch (Exception e) {
            // ignore
        }
    }
}
