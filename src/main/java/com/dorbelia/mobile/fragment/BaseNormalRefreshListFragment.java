/*
 * Drives a paged list with pull-to-refresh and load-more. Either gesture, or the first activity
 * callback, calls loadData, which fills pageParams with pageIndex and pageSize and posts them to
 * url. onResult unwraps the PageVO list and hands it to onListLoaded, which replaces or appends to
 * dataList, decides whether another page exists and advances pageIndex. It then toggles the
 * no-data view and clears the refreshing and loadingMore flags through stopRefreshing. Subclasses
 * set adapter, url and responseType2 before the views are bound and the first load runs, and hook
 * in through resetParams, onDataReceived, onEmptyData and createCustomView.
 */
package com.dorbelia.mobile.fragment;

import android.graphics.Color;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.widget.SwipeRefreshLayout;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ListView;
import android.widget.RelativeLayout;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.dorbelia.mobile.R;
import com.dorbelia.mobile.bean.HttpErrorEvent;
import com.dorbelia.mobile.bean.HttpResult;
import com.dorbelia.mobile.bean.HttpResultList3;
import com.dorbelia.mobile.bean.http.PageParams;
import com.dorbelia.mobile.bean.order2.OrderQueryVO;
import com.dorbelia.mobile.bean.order2.PageVO;
import com.dorbelia.mobile.utility.SwipeRefreshView;
import com.dorbelia.mobile.utility.ActionListener;
import com.zalvania.base.http.focus.bean.MZResponsePacking;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;

/**
 * 普通刷新，下拉，上拉的基类
 */
public class BaseNormalRefreshListFragment<T> extends BaseNetFragment {
    @BindView(R.id.srv_list_container)
    protected SwipeRefreshView srv_list_container;
    @BindView(R.id.lv_data)
    protected ListView lv_data;
    @BindView(R.id.rl_no_data)
    protected RelativeLayout rl_no_data;
    /*分页参数*/
    protected PageParams pageParams;

    /**
     * Attached to lv_data in initSwipeRefresh and notified after every list load; notifyAdapter
     * dereferences it, so it must be non-null by the time onCreateView runs.
     */
    protected BaseAdapter adapter;

    // 刷新状态
    protected boolean loadingMore;
    /**
     * True from a pull-to-refresh until stopRefreshing, so a second pull cannot start another
     * request meanwhile.
     */
    private boolean refreshing = false;
    /**
     * Zero-based page sent as pageNum; while it is 0 the next result replaces dataList instead of
     * appending to it.
     */
    protected int pageIndex = 0;
    /**
     * Rows per request; prepareReload may enlarge it for one request and then sets it back to 30.
     */
    protected int pageSize = 30;
    /**
     * Rows accumulated across pages; its emptiness decides whether the no-data view is shown.
     */
    protected List<T> dataList = new ArrayList<>();

    /**
     * Passed to httpManager.post to parse the reply; onResult casts the data to PageVO, so it must
     * describe a result wrapping a PageVO.
     */
    protected Type responseType2;
    protected String url;

    /**
     * Gates both setSavedPosition and scrollToSavedPosition; while false the saved-position logic
     * does nothing.
     */
    protected boolean scrollEnabled = false;
    /**
     * Makes loadData call prepareRequest an extra time even when dataList already holds rows.
     */
    protected boolean forceRefresh = false;
    protected boolean skipInitialLoad = false;
    /**
     * Set by prepareReload and consumed by the next non-empty result, so the restoring scroll
     * happens only once.
     */
    private boolean pendingScroll;
    /**
     * Row index to restore; cleared by pull-to-refresh and after the posted scroll runs.
     */
    private int savedPosition;

    protected String keyword;

    protected   String errorMessage;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // A null custom view falls back to getLayoutId; binding must come before initView, which
        // uses the bound fields.
        View view = createCustomView(inflater);
        if(view == null){
            view = inflater.inflate(getLayoutId(),null);
        }
        ButterKnife.bind(this, view);
        initView(view);
        return view;
    }

    public int getLayoutId() {
        return R.layout.fragment_refresh_list;
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        if(!skipInitialLoad){
            Log.e("ch_client","--- BaseSelectClientSupplierFragment onActivityCreated doRefreshData ");
            loadData();
        }
    }

    protected View createCustomView(LayoutInflater inflater) {
        return null;
    }

    protected void resetParams() {

    }

    protected void onDataReceived(List<T> dataList) {
    }

    protected void onEmptyData() {
    }
    public void initView(View view) {
        keyword = null;
        initSwipeRefresh();
    }

    /**
     * Stores the event code in errorMessage and returns false, so onRequestError skips
     * updateEmptyView.
     */
    @Override
    protected boolean acceptsEventCode(String eventCode) {
        this.errorMessage = eventCode;
        return false;
    }

    @Override
    protected void showResponseError(MZResponsePacking responsePacking) {
        super.showResponseError(responsePacking);
        // After the base handling, shows the no-data view if nothing is loaded and stops the
        // spinners, so a failed request does not leave the indicator running.
        updateEmptyView();
    }

    @Override
    protected void onRequestError(HttpErrorEvent event) {
        super.onRequestError(event);
        if (acceptsEventCode(event.getEventCode())) {
            updateEmptyView();
        }
    }

    @Override
    protected void onStringResult(String string) {

    }

    @Override
    protected void onResult(HttpResult result) {
        // This local list shadows the field; it stays null when the result, its data or the page
        // is missing, and onListLoaded treats that like an empty page.
        List<T> dataList = null;
        if (result != null && result.getData() != null) {
            PageVO pageVO = (PageVO) result.getData();
            if (pageVO != null) {
                dataList = pageVO.getList();
            }
        }
        onListLoaded(dataList);
    }

    protected void onListLoaded(List<T> dataList) {
        // Page 0 is a fresh load, so old rows are dropped even when the new page turns out empty.
        if (pageIndex == 0) {
            this.dataList.clear();
        }
        if (dataList != null && !dataList.isEmpty()) {
            onDataReceived(dataList);
            this.dataList.addAll(dataList);
            scrollToSavedPosition();

            // With pageSize 30: 12 rows passes false (no more pages); 30 rows passes true and
            // moves pageIndex to 1; 75 rows is not a multiple, so false; 90 rows sets pageIndex to
            // 90 / 30 = 3 and passes true.
            int dataSize = dataList.size();
            if (dataSize < pageSize) {
                srv_list_container.setNoloadMoreData(false);
            }else if(dataSize == pageSize){
                srv_list_container.setNoloadMoreData(true);
                pageIndex++;
            }else if(dataSize % pageSize != 0){
                srv_list_container.setNoloadMoreData(false);
            }else {
                pageIndex = dataSize / pageSize;
                srv_list_container.setNoloadMoreData(true);
            }
        } else{
            // A null or empty page disables load-more.
            srv_list_container.setNoloadMoreData(false);
        }
        updateListVisibility();
        stopRefreshing();
    }

    @Override
    protected void onListResult(HttpResultList3 result) {
    }

    /**
     * Only ever shows the no-data view, never hides it; hiding is left to updateListVisibility and
     * onRefresh.
     */
    protected void updateEmptyView(){
        if(dataList.isEmpty()){
            if (View.GONE == this.rl_no_data.getVisibility()) {
                this.rl_no_data.setVisibility(View.VISIBLE);
            }
        }
        stopRefreshing();
    }

    protected void stopRefreshing() {
        if (refreshing) {
            srv_list_container.setRefreshing(false);
            refreshing = false;
        }
        if (loadingMore) {
            srv_list_container.setLoading(false);
            loadingMore = false;
        }
    }

    /**
     * The swipe container stays visible in both branches, so the pull gesture remains available
     * over the no-data view.
     */
    protected void updateListVisibility() {
        if (null != dataList && dataList.size() != 0) {
            srv_list_container.setVisibility(View.VISIBLE);
            rl_no_data.setVisibility(View.GONE);
        } else {
            srv_list_container.setVisibility(View.VISIBLE);
            onEmptyData();
            rl_no_data.setVisibility(View.VISIBLE);
        }
        notifyAdapter();
    }

    protected void initSwipeRefresh() {
        srv_list_container.setColorSchemeResources(android.R.color.holo_blue_bright, android.R.color.holo_green_light, android.R.color.holo_orange_light, android.R.color.holo_red_light);
        srv_list_container.setDistanceToTriggerSync(200);
        srv_list_container.setProgressBackgroundColorSchemeColor(Color.WHITE);
        // Size 0 is SwipeRefreshLayout.LARGE.
        srv_list_container.setSize(0);

        srv_list_container.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                if (!refreshing) {
                    refreshing = true;
                    pageIndex = 0;
                    // A manual refresh starts at the top, so any saved row is forgotten.
                    savedPosition = 0;
                    if (rl_no_data.getVisibility() == View.VISIBLE) {
                        rl_no_data.setVisibility(View.GONE);
                    }
                    // In both branches keyword ends null and pageIndex 0; loadData then calls
                    // resetParams itself.
                    if (getActivity() instanceof ActionListener) {
                        ((ActionListener) getActivity()).onAction();
                        keyword = null;
                    } else {
                        reload();
                    }
                    loadData();
                }
            }
        });
        srv_list_container.setOnLoadListener(new SwipeRefreshView.LoadMoreListener() {
            @Override
            public void onLoadMore() {
                // Same guard as onRefresh; loadingMore is cleared by stopRefreshing once a result
                // or error arrives.
                if (!loadingMore) {
                    loadingMore = true;
                    loadData();
                }
            }
        });
        stopRefreshing();
        bindAdapter();
    }

    /**
     * Resets the query state without fetching; callers follow it with loadData.
     */
    public void reload() {
        keyword = null;
        pageIndex = 0;
        resetParams();
    }

    public void onQueryChanged(OrderQueryVO queryVO) {
    }

    /**
     * Starts again from page 0 with the new keyword, so the result replaces dataList.
     */
    public void search(String keyword) {
        this.keyword = keyword;
        pageIndex = 0;
        resetParams();
        loadData();
    }

    public String getKeyword() {
        return "";
    }

    protected void loadData() {
        Log.e("ch_client","--- BaseSelectClientSupplierFragment doRefreshData ");
        if (dataList.isEmpty() || forceRefresh) {
            prepareRequest();
        }
        // A subclass may assign its own pageParams earlier; otherwise one plain instance is
        // created and then reused.
        if (pageParams == null) {
            pageParams = new PageParams();
        }
        // resetParams runs before pageNum and pageSize are written, so a subclass can add filters,
        // but these two values always override it.
        resetParams();

        pageParams.setPageNum(pageIndex);
        pageParams.setPageSize(pageSize);
        Log.e("-- listParams == ", gson2.toJson(pageParams));
        prepareRequest();
        httpManager.post(url, gson2.toJson(pageParams), responseType2, eventTag);
    }

    public void onPageReset() {
    }

    protected void notifyAdapter() {
        adapter.notifyDataSetChanged();
    }

    protected void bindAdapter() {
        lv_data.setAdapter(adapter);
    }

    /**
     * Posted to lv_data so it runs after updateListVisibility has notified the adapter, and the
     * count then includes the new rows.
     */
    private void scrollToSavedPosition() {
        if (!scrollEnabled || !pendingScroll || savedPosition <= 0) {
            return;
        }
        lv_data.post(new Runnable() {
            @Override
            public void run() {
                if (lv_data.getAdapter() != null) {
                    int totalCount = lv_data.getAdapter().getCount();
                    // If savedPosition is 50 and only 40 rows exist, it calls
                    // smoothScrollToPosition(40).
                    if (totalCount > savedPosition) {
                        lv_data.smoothScrollToPosition(savedPosition);
                    } else {
                        lv_data.smoothScrollToPosition(totalCount);
                    }
                }
                savedPosition = 0;
            }
        });
        // pendingScroll clears at once, while savedPosition clears only when the posted runnable
        // runs.
        pendingScroll = false;
    }

    protected void setSavedPosition(int position) {
        if (!scrollEnabled) {
            return;
        }
        savedPosition = position;
    }

    /**
     * With pageSize 30 and savedPosition 75: 75 % 30 is 15, so page is 2 + 1 = 3 and pageSize
     * becomes 90, letting one page-0 request reach row 75. A position of 30 or less leaves
     * pageSize unchanged.
     */
    protected void prepareReload() {
        if (scrollEnabled && savedPosition > 0) {
            pendingScroll = true;
            // 放大分页大小，一次加载到保存的位置
            if (savedPosition > pageSize) {
                int page = savedPosition % pageSize == 0 ? savedPosition / pageSize : savedPosition / pageSize + 1;
                pageSize = page * pageSize;
            }
        }
        pageIndex = 0;
        loadData();
        // Restored right after the request is built, so later load-more requests use 30-row pages
        // again.
        if (pageSize > 30)
            pageSize = 30;
    }
}
