/*
 * Shows a paged, searchable list of logistics orders and opens a detail screen when a row is
 * tapped. Setup gives the base list activity the page-list endpoint, its response type, the
 * adapter and a LogisticOrderQueryVO. Each filter, sort or search change then writes into that
 * shared query object and calls onQueryChanged, which goes back to page 0 and requests it. Network
 * results are screened twice: acceptsEventCode records the URL and admits two endpoints, and
 * handleResult passes on only the page-list one. Clearing the search resets the query to an open
 * start date ending today, with the filters and sort cleared as enabled.
 */
package com.dorbelia.mobile.activity.me;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.AdapterView;

import butterknife.OnClick;

import com.google.gson.reflect.TypeToken;
import com.dorbelia.mobile.R;
import com.dorbelia.mobile.activity.BaseRefreshListActivity;
import com.dorbelia.mobile.activity.logistics.LogisticsDetailActivity;
import com.dorbelia.mobile.adapter.logistics.LogisticsListOrderAdapter;
import com.dorbelia.mobile.bean.HttpResult;
import com.dorbelia.mobile.bean.data2.SelectItemModel;
import com.dorbelia.mobile.bean.data2.SubSelectItemModel;
import com.dorbelia.mobile.bean.data2.account.ReportQueryVO;
import com.dorbelia.mobile.bean.local.SortModel;
import com.dorbelia.mobile.bean.logistic.LocalLogisticsParam;
import com.dorbelia.mobile.bean.logistic.LogisticOrderListVO;
import com.dorbelia.mobile.bean.logistic.LogisticOrderQueryVO;
import com.dorbelia.mobile.bean.order2.PageVO;
import com.dorbelia.mobile.bean.order2.QuerySortVO;
import com.dorbelia.mobile.view.popupWindow.SortPopupWindow;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Map;
import java.util.Set;

public class LogisticsListOrderActivity extends BaseRefreshListActivity<LogisticOrderListVO> {
    private String requestUrl10;

    /**
     * Read from the owner's enterprise info during initSearchView.
     */
    private long enterpriseId;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // These are assigned before super.onCreate, so they are already set while the base class's
        // onCreate runs.
        flavor = LogisticsListOrderActivity.class.getSimpleName();
        hasSearch = true;
        hasSearch = true;
        super.onCreate(savedInstanceState);
        initStatusBar();
    }

    @Override
    protected void setupRefreshLayout() {
        super.setupRefreshLayout();
    }

    @Override
    protected void initSearchView() {
        hasSearch = true;
        hasSearch = true;
        activityType = "LogisticsListOrderActivity";
        titleText = getString(R.string.logistics_Order_list);
        title_txt.setText(titleText);
        // getOwnerInfo and its enterprise info must both be non-null here, or setup throws on this
        // line.
        ownerVO = getOwnerInfo();
        enterpriseId = ownerVO.getEnterpriseInfoVO().getId();

        requestUrl = "/order/logistic/pageList";
        responseType =
                new TypeToken<HttpResult<PageVO<LogisticOrderListVO>>>() {
                }.getType();
        listAdapter = new LogisticsListOrderAdapter(activity, dataList, R.layout.listview_logistic_orderlist);
        // This object is the one that every later cast to LogisticOrderQueryVO writes filters,
        // sorts, search text and dates into.
        queryParams = new LogisticOrderQueryVO();

        super.initSearchView();
        iv_submit.setImageResource(R.mipmap.v26_icon_order_sale_search);
        lv_data.setOnItemClickListener(itemClickListener);

    }

    @Override
    protected String getPageRouteName() {
        return "LogisticsListOrderActivity";
    }

    /**
     * Returns true when the URL contains either the page-list path or the user cache-list path,
     * and stores the URL for handleResult as a side effect. For example, a cache-list URL is
     * accepted here but then dropped by handleResult.
     */
    @Override
    protected boolean acceptsEventCode(String url) {
        this.requestUrl10 = url;
        return (url.contains("/order/logistic/pageList") || url.contains("/sys/user/cacheList"));
    }

    @Override
    protected void handleResult(HttpResult result) {
        // Only page list results are passed on, and a user cache list result stops here.
        // acceptsEventCode must have run first, or requestUrl10 is null and this throws.
        if (requestUrl10.contains("/order/logistic/pageList"))
            super.handleResult(result);
    }

    @Override
    protected void onSortChanged(List<QuerySortVO> sorts) {
        // The new sorts are written to the query before onQueryChanged, so the new request uses
        // them.
        super.onSortChanged(sorts);
        ((LogisticOrderQueryVO) queryParams).setSortList(sorts);
        onQueryChanged();
    }


    /**
     * Each query change copies the mobile search text into the query and sets pageIndex to 0, so
     * the request starts from the first page rather than the page last loaded.
     */
    @Override
    protected void onQueryChanged() {
        super.onQueryChanged();
        applyMobileSearch();
        pageIndex = 0;
        requestPage();
    }

    /**
     * Rebuilds the filters from the select items by position: item 0 gives status keys, item 1
     * gives creator ids, and item 2, read only when there are exactly three items, gives source
     * keys. Each filter is set to null first, so an item whose selected map is null leaves no
     * filter. A non-null map with nothing checked gives an empty list instead.
     */
    @Override
    protected void onSearchStateChanged(boolean hasSelections) {
        super.onSearchStateChanged(hasSelections);
        SelectItemModel model = selectItems.get(0);
        ((LogisticOrderQueryVO) queryParams).setPaymentStatusAndOrderStatus(null);
        if (model.getSelectedMap() != null) {
            Set<Map.Entry<Integer, Boolean>> set = model.getSelectedMap().entrySet();
            List<String> orderStates = new ArrayList<>();
            // Only entries whose value is true count. With selectedMap {0=true, 2=false}, only the
            // key of values.get(0) is added.
            for (Map.Entry<Integer, Boolean> entry : set) {
                if (entry.getValue()) {
                    orderStates.add(model.getValues().get(entry.getKey()).getKey());
                }
            }
            ((LogisticOrderQueryVO) queryParams).setPaymentStatusAndOrderStatus(orderStates);
        }

        model = selectItems.get(1);
        ((LogisticOrderQueryVO) queryParams).setCreateById(null);
        if (model.getSelectedMap() != null) {
            Set<Map.Entry<Integer, Boolean>> set = model.getSelectedMap().entrySet();
            List<Long> createBys = new ArrayList<>();
            for (Map.Entry<Integer, Boolean> entry : set) {
                if (entry.getValue()) {
                    String userId = model.getValues().get(entry.getKey()).getId();
                    // Empty ids are skipped. Any other id must parse as a long, or Long.parseLong
                    // throws NumberFormatException.
                    if (!TextUtils.isEmpty(userId))
                        createBys.add(Long.parseLong(userId));
                }
            }
            ((LogisticOrderQueryVO) queryParams).setCreateById(createBys);
        }
        if (selectItems.size() == 3) {
            model = selectItems.get(2);
            ((LogisticOrderQueryVO) queryParams).setSource(null);
            if (model.getSelectedMap() != null) {
                Set<Map.Entry<Integer, Boolean>> set = model.getSelectedMap().entrySet();
                List<String> sources = new ArrayList<>();
                for (Map.Entry<Integer, Boolean> entry : set) {
                    if (entry.getValue()) {
                        sources.add(model.getValues().get(entry.getKey()).getKey());
                    }
                }
                ((LogisticOrderQueryVO) queryParams).setSource(sources);
            }
        }
        onQueryChanged();
    }


    @Override
    protected void onResume() {
        super.onResume();
        // Each resume reloads the first page, so coming back from the detail screen requests the
        // list again.
        pageIndex = 0;
        requestPage();
    }

    @Override
    protected void applyMobileSearch() {
        ((LogisticOrderQueryVO) queryParams).setMobileSearch(mobileSearch);
    }


    @Override
    protected void refreshYards() {
        super.refreshYards();
        this.setContentView(R.layout.activity_drawer_logistics_order_container);
    }


    @Override
    protected void clearSearch() {
        // Does nothing when the screen has no search. It resets only the query and the views, and
        // sends no request itself.
        if (hasSearch) {
            this.setDefaultDateRange();
            ((LogisticOrderQueryVO) queryParams).setOrderNo(null);
            // The returned text, " ~ " followed by today's date, becomes the date label.
            slide_title_view.setContent(this.setDefaultDateRange());
            filter.clear(); //清空key
            mobileSearch = null;
            ((LogisticOrderQueryVO) queryParams).setMobileSearch(mobileSearch);
            ((LogisticOrderQueryVO) queryParams).setQuerySummary(null);
            searchPopup.setSearchText((String) null);
            // Select filters are cleared only when selection is enabled, and the slide select view
            // is reset only if it exists.
            if (selectEnabled) {
                ((LogisticOrderQueryVO) queryParams).setCreateById(null);
                ((LogisticOrderQueryVO) queryParams).setPaymentStatusAndOrderStatus(null);
                ((LogisticOrderQueryVO) queryParams).setSource(null);
                if(slideSelectView != null) {
                    slideSelectView.reset();
                }
            }

            // Sort is cleared the same way, and the sort label goes back to the plain sort string.
            if (sortEnabled) {
                ((LogisticOrderQueryVO) queryParams).setSortList(null);
                slide_title_view.setSortContent(activity.getResources().getString(R.string.sort));
                if (sortPopup != null) {
                    sortPopup.clearSortStates();
                }
            }
        }
    }


    @Override
    protected void showSortPopup() {
        // The popup and its listener are created on first use and reused afterwards.
        if (sortPopup == null) {
            sortPopup = new SortPopupWindow(activity, sortModels);
            sortPopup.setListener(new SortPopupWindow.SortListener() {
                @Override
                public void onItemSelected(List<SortModel> models, int position) {

                    // The entry is taken from sortModels by position. For a model named Date with
                    // sortState true, the label becomes Date followed by the asc string, and the
                    // query gets QuerySortVO(key, "asc"). A name that is empty or equals the plain
                    // sort string gets no suffix.
                    SortModel model = sortModels.get(position);
                    String sortName = sortModels.get(position).getName();
                    if (!TextUtils.isEmpty(sortName) && !activity.getResources().getString(R.string.sort).equals(sortName)) {
                        sortName = sortName + (model.isSortState() ? activity.getResources().getString(R.string.asc) : activity.getResources().getString(R.string.desc));
                    }
                    slide_title_view.setSortContent(sortName);
                    List<QuerySortVO> sorts = new ArrayList<>();
                    sorts.add(new QuerySortVO(model.getKey(), model.getSortState() ? "asc" : "desc"));
                    LogisticsListOrderActivity.this.onSortChanged(sorts);
                }

                @Override
                public void onReset() {
                    slide_title_view.setSortContent(activity.getResources().getString(R.string.sort));

                    sortPopup.dismiss();
                    // An empty list clears the sort in the query and requests the first page
                    // again.
                    LogisticsListOrderActivity.this.onSortChanged(new ArrayList<>());
                }
            });
        }
        // Works as a toggle: when the popup is open it closes and requests again, otherwise it
        // loads the current sort models and opens below ll_view.
        if (sortPopup != null && sortPopup.isShowing()) {
            sortPopup.dismiss();
            onQueryChanged();
        } else {
            sortPopup.setSortModels(sortModels);
            sortPopup.showAsDropDown(ll_view);
        }
    }

    /**
     * A row tap opens the detail screen and passes the tapped order's id, as a string, inside a
     * LocalLogisticsParam. position is used directly as an index into dataList.
     */
    AdapterView.OnItemClickListener itemClickListener = new AdapterView.OnItemClickListener() {
        @Override
        public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
            Intent intent = new Intent();
            Bundle bundle = new Bundle();
            intent.putExtras(bundle);
            LogisticOrderListVO logisticOrderListVO = dataList.get(position);
            intent.putExtra("LocalLogisticsParam", new LocalLogisticsParam(String.valueOf(logisticOrderListVO.getId())));
            intent.setClass(activity, LogisticsDetailActivity.class);
            startActivity(intent);
        }
    };

    /**
     * The back image leaves the screen, and the submit area opens the search popup.
     */
    @OnClick({R.id.title_back_img, R.id.ll_submit})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.title_back_img:
                onBackPressed();
                break;
            case R.id.ll_submit:
                showSearchPopup();
                break;
        }
    }


    @Override
    protected void showSearchPopup() {
        // 隐藏输入法
        InputMethodManager imm = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
        //显示或者隐藏输入法
        imm.toggleSoftInput(0, InputMethodManager.HIDE_NOT_ALWAYS);
        // The keyboard is toggled before the base class shows the popup.
        super.showSearchPopup();
    }

    /**
     * Sets an open begin date and today as the end date on the query, and returns the range text.
     */
    @Override
    public String setDefaultDateRange() {
        // temp is today's date in dateFormat. The begin date is set to an empty string, so the
        // returned range reads " ~ " followed by that date.
        String temp = dateFormat.format(new Date());
        Log.i("TAG", ">>>>>> beginDate " + "");
        // ReportQueryVO is checked first. If queryParams is neither type, no dates are set, but
        // the text is still returned.
        if (queryParams instanceof ReportQueryVO) {
            ((ReportQueryVO) queryParams).setBeginDate("");
            ((ReportQueryVO) queryParams).setEndDate(temp);
        } else if (queryParams instanceof LogisticOrderQueryVO) {
            ((LogisticOrderQueryVO) queryParams).setBeginCreateDate("");
            ((LogisticOrderQueryVO) queryParams).setEndCreateDate(temp);
        }
        return " ~ " + temp;
    }

}
