/*
 * Runs a paged report screen. The query lives in pageParams and is posted as JSON through
 * httpRequester, and the paged replies are collected into dataList and the list view. Helper
 * callbacks (search, date state, filter, sort, refresh, load more) change pageParams, and most of
 * them end in requestData. A reply comes back through handleHttpResult, then updateList or
 * updateListWithTotal, which replaces the rows on the first page or appends them, and then
 * finishRefresh. Subclasses fill the empty hooks, such as prepareRequest, onListLoaded,
 * onEmptyData and getPrintInfo. Several methods cast pageParams to ReportQueryVO, so those paths
 * need that type.
 */
package com.dorbelia.mobile.report.base2;

import android.app.Activity;
import android.content.Intent;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.util.Base64;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.google.gson.Gson;
import com.dorbelia.mobile.R;
import com.dorbelia.mobile.activity.product.ShowImageActivity;
import com.dorbelia.mobile.bean.HttpResult;
import com.dorbelia.mobile.bean.crm.owner.OwnerVO;
import com.dorbelia.mobile.bean.data2.SelectItemModel;
import com.dorbelia.mobile.bean.data2.account.ReportQueryVO;
import com.dorbelia.mobile.bean.http.PageParams;
import com.dorbelia.mobile.bean.local.SortModel;
import com.dorbelia.mobile.bean.logistic.LogisticOrderQueryVO;
import com.dorbelia.mobile.bean.order2.PageVO;
import com.dorbelia.mobile.http.HttpRequestClient;
import com.dorbelia.mobile.report.helper.ReportUtils;
import com.dorbelia.mobile.report.slideview.SelectItemHelper;
import com.dorbelia.mobile.utility.CallThrottle;
import com.dorbelia.mobile.utility.ReportFilterFactory;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;

/**
 * T is the row type held in dataList and passed to the list hooks. The three bound views are
 * optional, so each use of them checks for null first.
 */
@SuppressWarnings("WeakerAccess")
public class BaseReportViewBinding<T> extends BaseHelperFuncViewBinding {

    @Nullable
    @BindView(R.id.ll_submit)
    protected LinearLayout ll_submit;
    @Nullable
    @BindView(R.id.iv_submit)
    protected ImageView iv_submit;
    @Nullable
    @BindView(R.id.title_txt)
    protected TextView title_txt;
    /**
     * Passed as the last argument of every putRequest call.
     */
    protected String keyword = "";
    /**
     * Tracks recent clicks per view id, so a quick second click on the same view is dropped.
     */
    protected CallThrottle debounceHelper = new CallThrottle();
    protected Gson gson = new Gson();
    /**
     * Holds the rows of every page loaded since the last first-page reply.
     */
    protected List<T> dataList = new ArrayList<>();
    protected HttpRequestClient httpRequester;
    protected OwnerVO ownerVO;
    /**
     * Is null until set or until requestData creates a plain PageParams. The ReportQueryVO casts
     * elsewhere need the subclass instead.
     */
    protected PageParams pageParams;
    /**
     * matchesUrl tests event codes against this value, and requestData posts to it.
     */
    protected String requestUrl;
    protected String requestKey;
    protected Type responseType;
    protected boolean multiSelect = true;
    protected String extraParam = "";
    /**
     * Set by onSelect, copied into the query by initListView, and cleared by resetFilters.
     */
    protected String mobileSearch = "";
    protected String title;
    protected String reportName;
    protected String statementType = "";
    protected Activity ac;
    protected boolean loadingLocked;
    private ReportCallback callback;
    private View.OnClickListener clickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            // ignore repeated clicks in quick succession
            if (debounceHelper.isFastClick(v.getId())) return;

            switch (v.getId()) {
                case R.id.title_back_img:
                    activity.onBackPressed();
                    break;
                case R.id.ll_submit:
                    // Opens the date state panel anchored to the submit button.
                    stateHelper.show(activity, ll_submit);
                    break;
            }
        }
    };
    private Runnable onSlideLeftTask = new Runnable() {
        @Override
        public void run() {
            onSlideRight();
        }
    };
    private Runnable onSlideRightTask = new Runnable() {
        @Override
        public void run() {
            onSlideLeft();
        }
    };

    public BaseReportViewBinding(Activity activity) {
        this.activity = activity;
        this.ac = activity;
        // Runs before bindToActivity.
        updateTitleVisibility();
        bindToActivity(activity);
    }

    protected void updateTitleVisibility() {
    }

    public void setOwnerVO(OwnerVO ownerVO) {
        this.ownerVO = ownerVO;
    }

    public void setHttpRequester(HttpRequestClient httpRequester) {
        this.httpRequester = httpRequester;
    }

    public void setKeyword(String keyword) {
        this.keyword = keyword;
    }

    public void setActivityType(String activityType) {
        this.activityType = activityType;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    /**
     * The submit button is wired only when both of its views were bound. The back arrow is looked
     * up by id on the activity instead.
     */
    @Override
    public void onReady() {
        super.onReady();
        if (ll_submit != null && iv_submit != null) {
            ll_submit.setVisibility(View.VISIBLE);
            iv_submit.setImageResource(R.mipmap.v26_icon_order_sale_more);
            ll_submit.setOnClickListener(clickListener);
        }
        View backImg = activity.findViewById(R.id.title_back_img);
        if (backImg != null) {
            backImg.setOnClickListener(clickListener);
        }
        if (switchEnabled && switchHelper != null) {
            switchHelper.show(false);
        }
        // initSortHelper reads switchHelper.getItems() with no null check, so switchHelper must
        // exist by the time onReady runs.
        initSortHelper();
        // An empty or null title leaves whatever text the layout already holds.
        if (title_txt != null && !TextUtils.isEmpty(title)) title_txt.setText(title);
    }

    protected void initSortHelper() {
        SelectItemHelper.runForEachStatement(switchHelper.getItems(), onSlideLeftTask, onSlideRightTask);
    }

    void initSelectHelper() {
        if (extendListView != null) {
            extendListView.refreshData();
        }
    }

    protected void initFilterHelper() {
        titleHelper.setMode(true);
    }

    protected void initTitleHelper() {
        titleHelper.setMode(false);
    }

    /**
     * Works on a clone, so the live pageParams keep their page number and size. Throws
     * ClassCastException unless pageParams is a ReportQueryVO.
     */
    protected ReportQueryVO getQueryWithoutPaging() {
        ReportQueryVO clone = ((ReportQueryVO) pageParams).clone();
        clone.setPageNum(null);
        clone.setPageSize(null);    //每页大小
        return clone;
    }

    /**
     * JSON of the unpaged query, Base64-encoded, with '/', '+' and '=' turned into "_a", "_b" and
     * "_c" and the line breaks that Base64.DEFAULT adds removed. For example, an encoded tail
     * "x+/=\n" becomes "x_b_a_c".
     */
    protected String initSwitchHelper() {
        return Base64.encodeToString(gson.toJson(getQueryWithoutPaging()).getBytes(), Base64.DEFAULT)
                .replace("/", "_a")
                .replace("+", "_b")
                .replace("=", "_c")
                .replace("\n", "");
    }

    protected void initListView() {
        // While the select panel is showing, the search is limited to the single type "prodType".
        // Otherwise the type list is null.
        if (selectHelper.isShowing()) {
            List<String> strings = new ArrayList<>();
            strings.add("prodType");
            ((ReportQueryVO) pageParams).setMobileSearchType(strings);
        } else {
            ((ReportQueryVO) pageParams).setMobileSearchType(null);
        }
        ((ReportQueryVO) pageParams).setMobileSearch(mobileSearch);
    }

    protected void stopLoadMore() {
        if (extendListView != null) extendListView.refreshData();
    }

    /**
     * The callback is notified only when nothing is loaded yet or the first page is requested
     * other than by pull-down.
     */
    protected void requestData() {
        if (dataList.isEmpty()
           || (extendListView != null && extendListView.isFirstPage() && !extendListView.isRefreshing())) {
            notifyCallback();
        }

        // Runs before the null check, so a subclass may build pageParams here. If it does not, an
        // empty PageParams is used.
        prepareRequest();
        if (pageParams == null) pageParams = new PageParams();
        // Without a list view, pageParams is sent with whatever page values it already holds.
        if (extendListView != null) {
            pageParams.setPageNum(extendListView.getPageNumber());
            pageParams.setPageSize(extendListView.getPageSize());
        }
        // httpRequester must already be set through setHttpRequester, or this throws
        // NullPointerException.
        httpRequester.putRequest(requestUrl, gson.toJson(pageParams), responseType, keyword);
    }

    protected boolean matchesUrl(String eventCode) {
        // A substring match, so any event code containing the URL counts. Always false while
        // requestUrl is null.
        return requestUrl != null && eventCode.contains(requestUrl);
    }

    protected void handleHttpResult(HttpResult httpResult) {
        List<T> list = null;

        // A null result or null data gives a null list, which updateList treats the same as an
        // empty page. The data is cast to PageVO.
        if (httpResult != null && httpResult.getData() != null) {
            PageVO data = (PageVO) httpResult.getData();
            list = data.getList();
        }
        updateList(list);
    }

    /**
     * The first page (a refresh, a search or a new filter) replaces dataList, while a load-more
     * appends to it. The list view is told about every response, including a null one, and
     * loading always ends.
     */
    protected void updateList(List<T> list) {
        // Example: page one brings 20 rows, so dataList holds 20. A load-more of 20 makes 40. A
        // later first-page reply clears the list and leaves 20.
        if (extendListView != null && extendListView.isFirstPage()) {
            dataList.clear();
        }
        if (list == null || list.isEmpty()) {
            onEmptyData();
        } else {
            onListLoaded(list);
            dataList.addAll(list);
        }
        if (extendListView != null) extendListView.updateListData(list);
        finishRefresh();
    }

    /**
     * Unlike updateList, an empty or null page does not call onEmptyData, and the server total
     * goes to the list view with the rows.
     */
    protected void updateListWithTotal(List<T> list, long total) {
        if (extendListView != null && extendListView.isFirstPage()) {
            dataList.clear();
        }
        if (list != null && !list.isEmpty()) {
            onListLoaded(list);
            dataList.addAll(list);
        }
        if (extendListView != null) extendListView.updateListDataWithTotal(list, total);
        finishRefresh();
    }

    protected void onListLoaded(List<T> list) {

    }

    protected void onEmptyData() {

    }

    protected void finishRefresh() {
        if (extendListView != null) extendListView.finishRefreshAndLoad();
    }

    protected String getDefaultFilter() {
        return null;
    }

    public void onSlideLeft() {

    }

    public void onSlideRight() {

    }

    protected void prepareRequest() {

    }

    public void onProdTypeChanged() {

    }

    /**
     * Needs pageParams to be a ReportQueryVO and every helper to be non-null. The date range on
     * the query is left as it is.
     */
    protected void resetFilters() {
        mobileSearch = null;
        filterHelper.refresh();
        sortHelper.resetSort();
        selectHelper.dismiss();
        switchHelper.show(false);
        ((ReportQueryVO) pageParams).setMobileSearch(null);
        ((ReportQueryVO) pageParams).setProdTypeName(null);
        ((ReportQueryVO) pageParams).setProdTypeIds(null);
    }

    /**
     * The default returns null. onSharePicture reads entries 0 and 1, so a subclass that can share
     * must return at least two entries.
     */
    protected String[] getPrintInfo() {
        return null;
    }

    public void notifyCallback() {
        if (callback != null) {
            callback.refreshList();
        }
    }

    /**
     * Package-private. Without a callback, notifyCallback does nothing and delegateCheck returns
     * false.
     */
    void setCallback(ReportCallback callback) {
        this.callback = callback;
    }

    protected boolean delegateCheck(Gson gson, String tag, String payload, boolean hasNext) {
        return callback != null && callback.sendRequest(gson, tag, payload, hasNext);
    }

    // region HelperCallback

    @Override
    public void onSearch() {
        selectHelper.show(activity, activityType);
    }

    @Override
    public void onSharePicture() {
        String[] printInfo = getPrintInfo();
        Intent intent = new Intent(activity, ShowImageActivity.class);
        intent.putExtra("printName", printInfo[0]);
        intent.putExtra("printUrl", printInfo[1]);
        intent.putExtra("activityType", activityType);
        activity.startActivity(intent);
    }

    @Override
    public void onStateChanged(String begin, String end) {
        // Date fields are chosen by the query's concrete type. Any other PageParams type ignores
        // the range.
        if (pageParams instanceof ReportQueryVO) {
            ((ReportQueryVO) pageParams).setBeginDate(begin);
            ((ReportQueryVO) pageParams).setEndDate(end);
        } else if (pageParams instanceof LogisticOrderQueryVO) {
            ((LogisticOrderQueryVO) pageParams).setBeginCreateDate(begin);
            ((LogisticOrderQueryVO) pageParams).setEndCreateDate(end);
        }
    }

    @Override
    public void onStateReset(String begin, String end) {
        onStateChanged(begin, end);
    }

    @Override
    public void onSelect(String update) {
        mobileSearch = update;
        initListView();
        // The page goes back to 0 before the request, so the new search starts from the first
        // page.
        if (extendListView != null) extendListView.setPageNumber(0);
        requestData();
    }

    @Override
    public void onSortChanged(List<SortModel> sortModels) {
        // Fills the caller's list in place with the default sort models and discards what it held.
        sortModels.clear();
        sortModels.addAll(ReportFilterFactory.createDefaultSortModels(activity, activityType));
    }

    @Override
    public void onSortCleared() {
        // Clears the sort with an empty list rather than null.
        if (pageParams instanceof ReportQueryVO) {
            ((ReportQueryVO) pageParams).setSortList(new ArrayList<>());
        }
    }

    @Override
    public boolean hasProductType() {
        // ownerVO must be set through setOwnerVO first.
        return ownerVO.getOwnerItemVO().isProductTypeFlag();
    }

    @Override
    public void onResult(boolean load, List<SelectItemModel> list, List<SelectItemModel> next) {
        // Rebuilds the caller's list in place from next, using the current statementType and
        // multiSelect.
        list.clear();
        list.addAll(ReportFilterFactory.buildFilterItemsWithList(
                activity, activityType, load, next, statementType, multiSelect));
    }

    @Override
    public void onFilterChanged() {
        if (pageParams instanceof ReportQueryVO) {
            ((ReportQueryVO) pageParams).setProdTypeIds(ReportUtils.toIdStrings(switchHelper.getSelectedProdTypes()));
        }
        onProdTypeChanged();
    }

    @Override
    public void onReset() {
        if (pageParams instanceof ReportQueryVO) {
            ((ReportQueryVO) pageParams).setProdTypeIds(null);
        }
        onProdTypeChanged();
    }

    /**
     * Clears all filters and then asks the list view to reload. There is no direct requestData
     * call here.
     */
    @Override
    public void onRefresh() {
        resetFilters();
        stopLoadMore();
    }

    @Override
    public void onLoadMore() {
        requestData();
    }

    @Override
    public void onRefreshFirstPage() {
        requestData();
    }


// endregion
}
