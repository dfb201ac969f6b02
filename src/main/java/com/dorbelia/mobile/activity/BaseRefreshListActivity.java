/*
 * Drives a paged list screen: pulling down restarts at page 0, and scrolling to the end fetches
 * the next page. requestPage writes pageIndex and pageSize into the inherited query params, stores
 * them as JSON and sends them to requestUrl. handleResult unpacks a PageVO and hands its list to
 * applyPageData, which appends rows, moves pageIndex, toggles load-more, switches between list and
 * empty view, and stops spinners. isRefreshing and isLoading block overlapping requests until
 * finishRefreshing clears them.
 */
package com.dorbelia.mobile.activity;

import android.graphics.Color;
import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.view.View;
import android.widget.BaseAdapter;
import android.widget.ListView;
import android.widget.RelativeLayout;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.dorbelia.mobile.R;
import com.dorbelia.mobile.bean.HttpErrorEvent;
import com.dorbelia.mobile.bean.HttpResult;
import com.dorbelia.mobile.bean.comm.Condition;
import com.dorbelia.mobile.bean.http.PageParams;
import com.dorbelia.mobile.bean.order2.PageVO;
import com.dorbelia.mobile.utility.SwipeRefreshView;
import com.zalvania.base.http.focus.bean.MZResponsePacking;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;

/**
 * 列表页基类：下拉刷新、上拉加载更多以及分页请求
 */

public class BaseRefreshListActivity<T> extends BaseReportWithSearchActivity {
    @BindView(R.id.srv_list_container)
    protected SwipeRefreshView srv_list_container;
    @BindView(R.id.lv_data)
    protected ListView lv_data;
    @BindView(R.id.rl_no_data)
    protected RelativeLayout rl_no_data;

    protected BaseAdapter listAdapter;
    protected Type responseType;
    protected String requestUrl;

    /**
     * Page number sent with the next request; 0 means the next response replaces dataList instead
     * of extending it.
     */
    protected int pageIndex = 0;
    /**
     * Besides the page length, 30 is the ceiling reload restores after it widens a page to cover a
     * saved position.
     */
    protected int pageSize = 30;
    protected boolean isLoading;
    protected boolean isRefreshing = false;

    protected List<T> dataList = new ArrayList<>();
    protected List<Condition> conditions = new ArrayList<>();

    /**
     * When true, an empty result leaves the list container visible next to the empty view instead
     * of hiding it.
     */
    protected boolean showListWhenEmpty = false;
    protected String requestParams = "";

    /**
     * Gates every pending-position step: with it false, setPendingPosition ignores its argument
     * and reload never schedules a scroll.
     */
    protected boolean keepScrollPosition = false;

    /**
     * 挂起的位置
     */
    private int pendingPosition;
    /**
     * Set only by reload and cleared once scrollToPendingPosition has posted its scroll, so saved
     * positions are restored only after a reload.
     */
    private boolean scrollPending;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        refreshYards();
        ButterKnife.bind(this);
        // Comes after binding because it ends in setupRefreshLayout, which configures the bound
        // refresh view and list.
        initSearchView();
    }

    @Override
    protected boolean acceptsEventCode(String payload) {
        // Accepting no event code means handleRequestError here never switches to the empty state;
        // subclasses that want that override this check.
        return false;
    }

    protected void refreshYards() {
    }

    protected void handleView(View view) {
    }

    protected void onListLoaded(List<T> currentList) {
    }

    protected void hasDefaultPositions() {
    }

    /**
     * 适配器加载数据
     *
     * @param currentList
     */
    public void applyPageData(List<T> currentList) {
        // A first-page response replaces the list, even when it is empty, so a refresh that
        // returns nothing ends with the empty view.
        if (pageIndex == 0) {
            dataList.clear();
        }
        // Null or empty page: load-more is turned off and rows already loaded stay.
        if (currentList == null || currentList.isEmpty()) {
            srv_list_container.setNoloadMoreData(false);
        } else {
            onListLoaded(currentList);
            dataList.addAll(currentList);
            // Called after the rows are added, so the posted scroll sees the new count.
            scrollToPendingPosition();
            int listSize = currentList.size();
            // With pageSize 30: 12 rows stop paging; 30 rows keep paging and move to the next
            // page; 45 rows stop; 60 rows set pageIndex to 60 / 30 = 2 and keep paging.
            if (listSize < pageSize) {
                srv_list_container.setNoloadMoreData(false);
            } else if (listSize == pageSize) {
                srv_list_container.setNoloadMoreData(true);
                pageIndex++;
            } else if (listSize % pageSize != 0) {
                srv_list_container.setNoloadMoreData(false);
            } else {
                pageIndex = listSize / pageSize;
                srv_list_container.setNoloadMoreData(true);
            }
        }
        updateListVisibility();

        // Runs on every outcome, so a spinner started by pull or load-more is always stopped once
        // a page arrives.
        finishRefreshing();
    }

    @Override
    protected void initSearchView() {
        super.initSearchView();
        setupRefreshLayout();
    }

    /**
     * 供子类覆盖
     *
     * @param errorContent
     */
    @Override
    protected void showResultError(MZResponsePacking errorContent) {
        super.showResultError(errorContent);
        updateEmptyState();
    }

    @Override
    protected void handleRequestError(HttpErrorEvent errorEvent) {
        super.handleRequestError(errorEvent);
        if (acceptsEventCode(errorEvent.getEventCode())) {
            updateEmptyState();
        }
    }

    @Override
    protected void handleResult(HttpResult result) {
        PageVO packet = null;
        // A missing result or payload goes through applyPageData as a null list, which is treated
        // like an empty page.
        if (result != null && result.getData() != null) {
            packet = (PageVO) result.getData();
        }
        List<T> currentList = packet != null ? packet.getList() : null;
        applyPageData(currentList);
    }

    protected void updateEmptyState() {
        // With no rows the empty view is shown; either way the spinners are stopped.
        if (dataList.isEmpty()) {
            if (View.GONE == rl_no_data.getVisibility()) {
                rl_no_data.setVisibility(View.VISIBLE);
            }
        }
        finishRefreshing();
    }

    /**
     * 刷新完成可以取消SwipeRefreshLayout的滚动条
     */
    protected void finishRefreshing() {
        if (isRefreshing) {
            srv_list_container.setRefreshing(false);
            isRefreshing = false;
        }
        if (isLoading) {
            srv_list_container.setLoading(false);
            isLoading = false;
        }
    }

    /**
     * 根据实际情况更新列表可见性
     */
    protected void updateListVisibility() {
        if (dataList != null && dataList.size() != 0) {
            srv_list_container.setVisibility(View.VISIBLE);
            rl_no_data.setVisibility(View.GONE);
        } else {
            hasDefaultPositions();
            if (showListWhenEmpty) {
                srv_list_container.setVisibility(View.VISIBLE);
            } else {
                srv_list_container.setVisibility(View.GONE);
            }
            rl_no_data.setVisibility(View.VISIBLE);
        }

        refreshAdapter();
    }

    protected void setupRefreshLayout() {
        srv_list_container.setColorSchemeResources(
                android.R.color.holo_blue_bright,
                android.R.color.holo_green_light,
                android.R.color.holo_orange_light,
                android.R.color.holo_red_light
        );

        srv_list_container.setDistanceToTriggerSync(200);// 设置手指在屏幕下拉多少距离会触发下拉刷新
        srv_list_container.setProgressBackgroundColorSchemeColor(Color.WHITE);
        srv_list_container.setSize(0);
        srv_list_container.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // A pull while a refresh is already running sends no second request.
                if (!isRefreshing) {
                    startRefresh();
                }
            }
        });
        srv_list_container.setOnLoadListener(new SwipeRefreshView.LoadMoreListener() {
            @Override
            public void onLoadMore() {
                if (!isLoading) {
                    // Marked before requesting so further load-more triggers are ignored until
                    // finishRefreshing clears the flag.
                    isLoading = true;
                    requestPage();
                }
            }
        });

        finishRefreshing();
        bindAdapter();
    }

    protected void requestPage() {
        // refreshList runs when nothing is loaded yet, or for a page-0 request that was not
        // started by a pull (reload, for example).
        if (dataList.isEmpty() || (pageIndex == 0 && !isRefreshing)) {
            refreshList();
        }
        onFilterCleared();
        if (queryParams == null) {
            queryParams = new PageParams();
        }
        // The params object is reused, so these two values overwrite those of the previous
        // request.
        queryParams.setPageNum(pageIndex);
        queryParams.setPageSize(pageSize);
        requestParams = gson.toJson(queryParams);
        httpClient.sendRequest(requestUrl, requestParams, responseType, flavor);
    }

    /**
     * 开始刷新
     */
    protected void startRefresh() {
        // Set first so requestPage skips refreshList, and so the response's finishRefreshing stops
        // this spinner.
        isRefreshing = true;
        pendingPosition = 0;
        // Together with clearing conditions and the search, the refresh asks again for the
        // unfiltered first page.
        pageIndex = 0;
        conditions.clear();
        clearSearch();
        if (rl_no_data.getVisibility() == View.VISIBLE) {
            rl_no_data.setVisibility(View.GONE);
        }
        requestPage();
    }

    /**
     * 刷新适配器
     */
    protected void refreshAdapter() {
        listAdapter.notifyDataSetChanged();
    }

    /**
     * 绑定适配器
     */
    protected void bindAdapter() {
        lv_data.setAdapter(listAdapter);
    }

    /**
     * 数据加载后平滑滚动到挂起的位置（超出条数时滚动到末尾）
     */
    private void scrollToPendingPosition() {
        // Posting defers the scroll until the ListView has handled the adapter change from
        // updateListVisibility.
        if (keepScrollPosition && scrollPending && pendingPosition > 0) {
            lv_data.post(new Runnable() {
                @Override
                public void run() {
                    if (lv_data.getAdapter() != null) {
                        int count = lv_data.getAdapter().getCount();
                        // Clamped to the adapter size: with pendingPosition 45 and 40 rows it
                        // scrolls to 40.
                        if (count > pendingPosition) {
                            lv_data.smoothScrollToPosition(pendingPosition);
                        } else {
                            lv_data.smoothScrollToPosition(count);
                        }
                    }
                    pendingPosition = 0;
                }
            });
            // Cleared at once, not inside the runnable, so a later page in the same cycle does not
            // post a second scroll.
            scrollPending = false;
        }
    }

    protected void setPendingPosition(int position) {
        if (keepScrollPosition) {
            pendingPosition = position;
        }
    }

    protected void reload() {
        // To restore a saved position, reload asks for enough rows in one page to reach it.
        if (keepScrollPosition && pendingPosition > 0) {
            scrollPending = true;
            if (pendingPosition > pageSize) {
                int step = pendingPosition / pageSize;
                if (pendingPosition % pageSize != 0) {
                    step += 1;
                }
                // With pendingPosition 45 and pageSize 30: step is 1, remainder 15 raises it to 2,
                // so this request asks for 60 rows.
                pageSize = pageSize * step;
            }
        }
        pageIndex = 0;
        requestPage();

        // Only the request just sent uses the widened size; later pages go back to at most 30.
        if (pageSize > 30) {
            pageSize = 30;
        }
    }
}
