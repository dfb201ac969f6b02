/*
 * A list container that adds pull-to-refresh, load-more and page tracking to a plain or expandable
 * list. It gets its views either by inflating a layout in setListType or by moving existing views
 * into itself through the three-view constructor. setupRefreshView routes gestures to the caller's
 * listeners, and busy flags ignore repeat gestures. After fetching, the caller passes the rows to
 * updateListData or updateListDataWithTotal, which decide whether more pages exist, advance
 * pageNumber, switch between the list and the no-data view, and stop the animations. When enabled,
 * scroll restore enlarges the first reload to reach the last clicked row and scrolls back to it.
 */
package com.dorbelia.mobile.report.view;

import android.content.Context;
import android.graphics.Color;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.widget.SwipeRefreshLayout;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;
import android.widget.BaseAdapter;
import android.widget.BaseExpandableListAdapter;
import android.widget.ExpandableListAdapter;
import android.widget.ExpandableListView;
import android.widget.FrameLayout;
import android.widget.ListAdapter;
import android.widget.ListView;

import com.dorbelia.mobile.R;
import com.dorbelia.mobile.utility.SwipeRefreshView;

import java.util.ArrayList;
import java.util.List;

/**
 * explain 自定义列表控件（增加下拉刷新和上拉加载）
 * 1、创建自定义控件
 * 2、设置下拉刷新和上拉加载的监听
 * 3、初始化刷新控件样式
 * 4、设置列表适配器
 * 5、刷新或加载数据
 * 6、清空列表数据[可选]
 */
public class ExtendListView extends FrameLayout {
    //刷新控件
    private SwipeRefreshView refreshView;
    private ListView listView;
    private View noDataView;
    //列表适配器
    private ListAdapter listAdapter;
    private ExpandableListAdapter expandableAdapter;
    //下拉刷新监听
    private SwipeRefreshLayout.OnRefreshListener refreshListener;
    //上拉加载监听
    private SwipeRefreshView.LoadMoreListener loadListener;
    private OnRefreshFirstPageListener firstPageListener;

    private ExtendListType listType;

    /**
     * Set when a gesture fires its callback and cleared only by finishRefreshAndLoad; while set,
     * further gestures of that kind are ignored.
     */
    private boolean isRefreshing = false;
    private boolean isLoadingMore = false;
    /**
     * Count of pages accepted so far, starting at 0; the update methods advance it and
     * performRefresh resets it.
     */
    private int pageNumber = 0;
    /**
     * Page size with a default of 30; performRefresh may enlarge it during a reload callback and
     * then caps it back to 30.
     */
    private int pageSize = 30;
    private boolean enableScrollToPosition = false;//是否要保存和记录最后一次的点击位置，即启用Scrollto函数
    /**
     * Recorded only while enableScrollToPosition is true; performRefresh and
     * scrollToCurrentPosition read it.
     */
    private int currentClickPosition;
    private boolean needScrollToPosition;

    public ExtendListView(@NonNull Context context) {
        super(context);
    }

    public ExtendListView(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    public ExtendListView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    /**
     * Takes its context from refreshView and immediately moves the given views inside this
     * container.
     */
    public ExtendListView(SwipeRefreshView refreshView, ListView listView, View noDataView) {
        super(refreshView.getContext());
        this.refreshView = refreshView;
        this.listView = listView;
        this.noDataView = noDataView;
        wrapIntoParent();
    }

    public void setListType(ExtendListType listType) {
        this.listType = listType;
        // Inflation happens only while refreshView is null, so after the three-view constructor or
        // a second call this method changes only the stored type.
        initChildViews();
    }

    /**
     * 设置下拉刷新监听器
     */
    public void setOnRefreshListener(SwipeRefreshLayout.OnRefreshListener listener) {
        refreshListener = listener;
    }

    /**
     * 设置上拉加载监听器
     */
    public void setOnLoadListener(SwipeRefreshView.LoadMoreListener listener) {
        loadListener = listener;
    }

    /**
     * 设置刷新第一页监听器
     */
    public void setonRefreshFirstPageListener(OnRefreshFirstPageListener listener) {
        firstPageListener = listener;
    }

    private void initChildViews() {
        if (refreshView == null) {
            if (listType == ExtendListType.list) {
                // Any value other than list, including null, inflates the expandable layout.
                inflate(getContext(), R.layout.fragment_refresh_list, this);
            } else {
                inflate(getContext(), R.layout.fragment_refresh_expandable_list, this);
            }
            refreshView = (SwipeRefreshView) findViewById(R.id.srv_list_container);
            listView = (ListView) findViewById(R.id.lv_data);
            noDataView = findViewById(R.id.rl_no_data);
        }
    }

    /**
     * Puts this container at refreshView's index in its parent with its layout params, then moves
     * refreshView inside it. noDataView moves too only if it shares that parent. listType is set
     * from the list view's class. If refreshView has no ViewGroup parent, all three references are
     * cleared and the container holds no views.
     */
    private void wrapIntoParent() {
        if (refreshView != null) {
            ViewParent parent = refreshView.getParent();
            if (parent instanceof ViewGroup) {
                ViewGroup viewParent = (ViewGroup) parent;
                // This view is added before refreshView is removed, so the index read here is
                // still refreshView's own position.
                viewParent.addView(this, viewParent.indexOfChild(refreshView), refreshView.getLayoutParams());
                viewParent.removeView(refreshView);
                addView(refreshView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
                if (noDataView.getParent() == viewParent) {
                    viewParent.removeView(noDataView);
                    addView(noDataView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
                }
                if (listView instanceof ExpandableListView) {
                    listType = ExtendListType.expandableList;
                } else {
                    listType = ExtendListType.list;
                }
            } else {
                refreshView = null;
                listView = null;
                noDataView = null;
            }
        }
    }

    /**
     * 初始化刷新控件
     */
    public void setupRefreshView() {
        refreshView.setColorSchemeResources(android.R.color.holo_blue_bright, android.R.color.holo_green_light,
                android.R.color.holo_orange_light, android.R.color.holo_red_light);
        refreshView.setDistanceToTriggerSync(200);// 设置手指在屏幕下拉多少距离会触发下拉刷新
        refreshView.setProgressBackgroundColorSchemeColor(Color.WHITE); // 设定下拉圆圈的背景
        refreshView.setSize(SwipeRefreshLayout.LARGE);
        refreshView.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {//刷新监听器
            @Override
            public void onRefresh() {
                //如果是已经在刷新状态则直接返回
                if (isRefreshing || refreshListener == null) {
                    return;
                }
                isRefreshing = true;//赋值并非真正的刷新，只是触发了刷新
                //刷新操作----回调方法，在回调方法中去进行数据的访问
                performRefresh(true);
            }
        });
        refreshView.setOnLoadListener(new SwipeRefreshView.LoadMoreListener() {//上拉加载更多
            @Override
            public void onLoadMore() {
                //如果是已经在加载状态则直接返回
                if (isLoadingMore || loadListener == null) {
                    return;
                }
                // loadListener then does the work; the flag stays set until the caller finishes
                // with an update method or finishRefreshAndLoad.
                isLoadingMore = true;//赋值并非真正的加载，只是触发了加载
                //加载操作
                loadListener.onLoadMore();
            }
        });
        //如果在前面有设置刷新则强制关闭刷新动画
        finishRefreshAndLoad();
    }

    /**
     * 设置列表适配器
     */
    public void setAdapter(ListAdapter adapter) {
        // The adapter is stored before the type check, so it stays recorded even when the
        // exception is thrown.
        listAdapter = adapter;
        // ExpandableListView extends ListView, so this instanceof check is what tells the two list
        // kinds apart.
        if (listView instanceof ExpandableListView) {
            throw new IllegalStateException("ExpandableListView can not use ListAdapter!!!");
        } else {
            listView.setAdapter(adapter);
        }
    }

    public void setAdapter(ExpandableListAdapter adapter) {
        expandableAdapter = adapter;
        if (!(listView instanceof ExpandableListView)) {
            throw new IllegalStateException("ListView can not use ExpandableListAdapter!!!");
        } else {
            ((ExpandableListView) listView).setGroupIndicator(null);
            ((ExpandableListView) listView).setAdapter(adapter);
        }
    }

    /**
     * 通知数据已经改变
     */
    public void notifyAdapterChanged() {
        // Adopts an adapter set straight on the list view when none was stored here. Only
        // BaseAdapter and BaseExpandableListAdapter subclasses are notified; other adapters are
        // left alone.
        if (listView instanceof ExpandableListView) {
            ExpandableListAdapter adapterTemp =
                    ((ExpandableListView) listView).getExpandableListAdapter();
            if (adapterTemp != null && expandableAdapter == null) {
                expandableAdapter = adapterTemp;
            }
        } else if (listView != null) {
            ListAdapter adapterTemp = listView.getAdapter();
            if (adapterTemp != null && listAdapter == null) {
                listAdapter = adapterTemp;
            }
        }
        if (listAdapter instanceof BaseAdapter) {
            ((BaseAdapter) listAdapter).notifyDataSetChanged();
        }
        if (expandableAdapter instanceof BaseExpandableListAdapter) {
            ((BaseExpandableListAdapter) expandableAdapter).notifyDataSetChanged();
        }
    }

    /**
     * 完成刷新和加载的动画
     */
    public void finishRefreshAndLoad() {
        // Each animation is stopped only when its flag is set, so calling this when idle does
        // nothing.
        if (isRefreshing) {
            refreshView.setRefreshing(false);
            isRefreshing = false;
        }
        if (isLoadingMore) {
            refreshView.setLoading(false);
            isLoadingMore = false;
        }
    }

    /**
     * 是否有下一页
     * 根据返回数据的条数和每页条数判断
     *
     * @param data 成功获取的数据
     * @param <T>  泛型，不限定任何类型
     */
    public <T> void updateListData(List<T> data) {
        // With pageSize 30: null, empty or 12 rows means no more pages; exactly 30 passes true and
        // moves pageNumber up by one. 45 rows means no more pages, while 60 rows (an enlarged
        // first reload) sets pageNumber to 60/30 = 2 and passes true.
        if (data == null || data.isEmpty()) {
            refreshView.setNoloadMoreData(false);
        } else {
            // Restoring the scroll is attempted only when rows arrived.
            scrollToCurrentPosition();
            int dataCount = data.size();
            if (dataCount < pageSize) {
                refreshView.setNoloadMoreData(false);
            } else if (dataCount == pageSize) {
                refreshView.setNoloadMoreData(true);
                pageNumber++;
            } else {
                if ((dataCount % pageSize) != 0) {
                    refreshView.setNoloadMoreData(false);
                } else {
                    pageNumber = dataCount / pageSize;
                    refreshView.setNoloadMoreData(true);
                }
            }
        }
        // setListState reads pageNumber after it has been advanced above.
        setListState(data);
        completeRefresh();
    }

    /**
     * 看一共多少页，当前是第几页，来判断是否有下一页
     *
     * @param data   成功获取的数据
     * @param total  已兼容总数为0的情况
     * @param <Data> 泛型，不限定任何类型
     */
    public <Data> void updateListDataWithTotal(List<Data> data, long total) {
        if (data == null || data.isEmpty()) {
            refreshView.setNoloadMoreData(false);
        } else {
            // With pageSize 30 and total 75, pageNumber 0 gives 30 < 75, so more pages remain and
            // pageNumber becomes 1. Then 60 < 75 makes it 2, and then 90 >= 75 ends paging. A
            // total of 0 ends paging at once.
            if (((pageNumber + 1) * pageSize) >= total) {
                refreshView.setNoloadMoreData(false);
            } else {
                refreshView.setNoloadMoreData(true);
                pageNumber++;
            }
        }
        setListState(data);
        completeRefresh();
    }

    public void completeRefresh() {
        finishRefreshAndLoad();
        notifyAdapterChanged();
    }

    private <T> void setListState(List<T> data) {
        // The no-data view replaces the list only on the first page; an empty later page keeps the
        // list shown. The refresh view stays visible in both cases so pulling still works.
        if (pageNumber == 0 && (data == null || data.isEmpty())) {
            refreshView.setVisibility(VISIBLE);
            listView.setVisibility(GONE);
            noDataView.setVisibility(VISIBLE);
        } else {
            refreshView.setVisibility(VISIBLE);
            listView.setVisibility(VISIBLE);
            noDataView.setVisibility(GONE);
        }
    }

    public void clearList() {
        // Shows the no-data view only while pageNumber is 0; neither pageNumber nor the adapter
        // data is reset here.
        setListState(new ArrayList<>());
        finishRefreshAndLoad();
    }

    public void expandAllGroups() {
        // Only applies to an expandable list that already has an adapter.
        if (!(listView instanceof ExpandableListView) || expandableAdapter == null) {
            return;
        }
        int count = expandableAdapter.getGroupCount();
        for (int i = 0; i < count; i++) {
            ((ExpandableListView) listView).expandGroup(i);
        }
        ((ExpandableListView) listView).setOnGroupClickListener(
                new ExpandableListView.OnGroupClickListener() {
            @Override
            public boolean onGroupClick(ExpandableListView parent,
                                        View v, int groupPosition, long id) {
                // Returning true consumes every group click, so the expanded groups cannot be
                // collapsed by tapping.
                return true;
            }
        });
    }

    private void scrollToCurrentPosition() {
        // Runs only for a plain list with scroll restore enabled, a pending reload request and a
        // saved position above 0.
        if (listType == ExtendListType.list && enableScrollToPosition
                && needScrollToPosition && currentClickPosition > 0) {
            // Posted so the scroll runs after the list has taken the new rows; if fewer rows exist
            // than the saved position, it scrolls to the row count instead.
            listView.post(new Runnable() {

                @Override
                public void run() {
                    if (listView.getAdapter() != null) {
                        int count = listView.getAdapter().getCount();
                        if (count > currentClickPosition) {
                            listView.smoothScrollToPosition(currentClickPosition);
                        } else {
                            listView.smoothScrollToPosition(count);
                        }
                    }
                    currentClickPosition = 0;
                }
            });
            // Cleared at once so a later page load does not scroll again; the position itself is
            // cleared when the posted task runs.
            needScrollToPosition = false;
        }
    }

    public void setCurrentClickPosition(int position) {
        if (enableScrollToPosition) {
            this.currentClickPosition = position;
        }

    }
    /**
     * When a click position is saved, pageSize becomes the smallest multiple that covers it:
     * position 45 with size 30 gives 2 pages, so 60; position 60 also gives 60; 30 or less keeps
     * 30. pageNumber then returns to 0. A true flag clears the position and calls refreshListener;
     * false calls firstPageListener, if set, and keeps the position. Afterwards any pageSize above
     * 30 is cut back to 30, so a listener sees the enlarged size only during its callback.
     */
    private void performRefresh(boolean refresh) {
        if (enableScrollToPosition && currentClickPosition > 0) {
            needScrollToPosition = true;
            if (currentClickPosition > pageSize) {
                int mod = currentClickPosition % pageSize == 0
                        ? (currentClickPosition / pageSize) : (currentClickPosition / pageSize + 1);
                pageSize = mod * pageSize;
            }
        }

        pageNumber = 0;
        if (refresh) {
            currentClickPosition = 0;
            refreshListener.onRefresh();
        } else if (firstPageListener != null) {
            firstPageListener.onRefreshFirstPage();
        }
        if (pageSize > 30) {
            pageSize = 30;
        }
    }

    /**
     * Reloads the first page through firstPageListener without setting isRefreshing or starting
     * the pull animation.
     */
    public void refreshData() {
        performRefresh(false);
    }

    public boolean isRefreshing() {
        return isRefreshing;
    }

    public void setPageNumber(int pageNumber) {
        this.pageNumber = pageNumber;
    }

    /**
     * A value above 30 lasts only until the next performRefresh caps it to 30.
     */
    public void setPageSize(int pageSize) {
        this.pageSize = pageSize;
    }

    public int getPageNumber() {
        return pageNumber;
    }

    public int getPageSize() {
        return pageSize;
    }

    /**
     * Stays true until an update method has advanced pageNumber past 0.
     */
    public boolean isFirstPage() {
        return pageNumber == 0;
    }

    @Override
    public void setEnabled(boolean enabled) {
        super.setEnabled(enabled);
        // Also turns the pull and load gestures of the inner refresh view on or off.
        refreshView.setEnabled(enabled);
    }

    /**
     * 下拉刷新第一页的监听器
     */
    public interface OnRefreshFirstPageListener {
        void onRefreshFirstPage();
    }
}
