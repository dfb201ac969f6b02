/*
 * Drives one paged list of client records: ButterKnife binds the container, list and empty view,
 * and onReady wraps them in an ExtendListView that reports first-page refreshes and load-more back
 * here. Both events, and search, go through requestPage, which builds PageParams from the list's
 * current page number and size and sends them with requestUrl, responseType and clientType through
 * the requester. The response is fed to onPageLoaded, which replaces items on the first page and
 * appends otherwise. onReady must run before any request or result, and requester and requestUrl
 * must be set, since requestPage uses them.
 */
package com.dorbelia.mobile.client_supplier.fragment;

import android.app.Activity;
import android.support.v4.widget.SwipeRefreshLayout;
import android.util.Log;
import android.view.View;
import android.widget.ListView;
import android.widget.RelativeLayout;

import butterknife.BindView;

import com.google.gson.Gson;
import com.dorbelia.mobile.R;
import com.dorbelia.mobile.bean.HttpResult;
import com.dorbelia.mobile.bean.crm.client.ClientInfoPageVO;
import com.dorbelia.mobile.bean.http.PageParams;
import com.dorbelia.mobile.bean.order2.PageVO;
import com.dorbelia.mobile.bean.order2.QuerySortVO;
import com.dorbelia.mobile.client_supplier.base.ClientListState;
import com.dorbelia.mobile.databinding.BaseBinding;
import com.dorbelia.mobile.http.HttpRequestClient;
import com.dorbelia.mobile.report.view.ExtendListView;
import com.dorbelia.mobile.utility.SwipeRefreshView;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;

public class BaseClientSupplierPageViewBinding extends BaseBinding
        implements SwipeRefreshLayout.OnRefreshListener, ExtendListView.OnRefreshFirstPageListener, SwipeRefreshView.LoadMoreListener {

    @BindView(R.id.srv_list_container)
    protected SwipeRefreshView srv_list_container;
    @BindView(R.id.lv_data)
    protected ListView lv_data;
    @BindView(R.id.rl_no_data)
    protected RelativeLayout rl_no_data;

    protected ClientListState clientConfig;
    protected String clientType;
    protected HttpRequestClient requester;
    protected Gson gson;

    /**
     * Created on the first request and then reused, so fields a subclass sets in onBeforeRequest
     * carry over between pages.
     */
    protected PageParams pageParams;
    /**
     * Holds every row loaded so far across pages; requestPage checks whether it is empty.
     */
    protected List<ClientInfoPageVO> items = new ArrayList<>();

    protected String filterText;
    /**
     * Used both as the endpoint for putRequest and as the text matchesFilter looks for.
     */
    protected String requestUrl;
    protected ExtendListView extendListView;
    protected String keyword;
    protected Type responseType;

    /**
     * Optional; without it, prepareRequest is skipped, getSortField returns an empty string and
     * validateParams returns false.
     */
    private ClientPageCallback callback;
    protected boolean refreshing = false;
    protected boolean initialized = false;

    public BaseClientSupplierPageViewBinding(Activity activity) {
        this.activity = activity;
        this.gson = new Gson();
    }

    public View inflateLayout() {
        return View.inflate(activity, R.layout.fragment_client_refresh, null);
    }

    public void setClientType2(String clientType2) {
        this.clientType = clientType2;
    }

    public void setRequester(HttpRequestClient requester) {
        this.requester = requester;
    }

    public void setGson(Gson gson2) {
        this.gson = gson2;
    }

    public void setKeyword(String keyword) {
        this.keyword = keyword;
    }

    public void setCallback(ClientPageCallback callback) {
        this.callback = callback;
    }

    public void setClientConfig(ClientListState config) {
        this.clientConfig = config;
    }

    @Override
    public void onReady() {
        // Every method here that touches extendListView needs this to have run first.
        extendListView = new ExtendListView(srv_list_container, lv_data, rl_no_data);
        extendListView.setonRefreshFirstPageListener(this);
        extendListView.setOnRefreshListener(this);
        extendListView.setOnLoadListener(this);
        extendListView.setupRefreshView();
        onListReady();
    }

    protected void onListReady() {
    }

    // Remembers the event code and reports whether it belongs to this list's request.
    public boolean matchesFilter(String filter) {
        filterText = filter;
        // Throws if filter or requestUrl is null; a filter that contains the request URL anywhere
        // returns true.
        return filter.contains(requestUrl);
    }

    @SuppressWarnings("unchecked")
    public void onPageLoaded(HttpResult result) {
        List list = null;
        if (result != null && result.getData() != null) {
            list = ((PageVO) result.getData()).getList();
        }
        if (extendListView.isFirstPage()) {
            items.clear();
        }
        if (list != null) {
            items.addAll(list);
        }
        extendListView.updateListData(list);
        extendListView.completeRefresh();
    }

    public void onLoadFinished() {
        extendListView.clearList();
    }

    public void search(String text) {
        keyword = text;
        // Restarts paging before the request; onBeforeRequest runs here and again inside
        // requestPage, so hooks must tolerate a second call.
        extendListView.setPageNumber(0);
        onBeforeRequest();
        requestPage();
    }

    public void onFilterChanged(String filter) {
    }

    public void finishRefresh() {
        extendListView.refreshData();
    }

    public void requestPage() {
        // prepareRequest runs when nothing is loaded yet, or for a first-page request that is not
        // a pull-to-refresh; loading a further page of a filled list skips it.
        if ((items.isEmpty() || (extendListView.isFirstPage() && !extendListView.isRefreshing())) && callback != null) {
            callback.prepareRequest();
        }
        if (pageParams == null) {
            pageParams = new PageParams();
        }
        // The hook runs before the page number and size are written, so those two always come from
        // extendListView, whatever the hook set.
        onBeforeRequest();
        pageParams.setPageNum(extendListView.getPageNumber());
        pageParams.setPageSize(extendListView.getPageSize());
        Log.e("-- listParams == ", gson.toJson(pageParams));
        requester.putRequest(requestUrl, gson.toJson(pageParams), responseType, clientType);
    }

    protected void onBeforeRequest() {
    }

    @Override
    public void onRefresh() {
    }

    @Override
    public void onRefreshFirstPage() {
        requestPage();
    }

    @Override
    public void onLoadMore() {
        requestPage();
    }

    public void onReset() {
    }

    public void onSortChanged(List<QuerySortVO> querySort) {
    }

    protected String getSortField() {
        return callback != null ? callback.getSortField() : "";
    }

    public boolean validateParams(Gson gson, String checkTime, String checkCode, boolean isScanQrCode) {
        return callback != null && callback.validateParams(gson, checkTime, checkCode, isScanQrCode);
    }

    public void onExtraChanged(String key, String value) {
    }
}
