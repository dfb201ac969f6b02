/*
 * Pages through cash-flow records from /sys/cashFlow/pageList into a refreshable list. The list is
 * narrowed by type, date range, sort and filters, all held in one CashFlowQueryVO. Subclasses fix
 * cashFlowType and eventTag before onCreate, which then sets the url, the response type and the
 * query, and seeds the date range. The owning FeeListActivity calls setDateRange, applySortFilter,
 * applyFilter or reload; each writes into the shared query, returns to page 0 and calls loadData.
 * Results arrive over EventBus and are handled only when their tag matches this fragment's
 * eventTag.
 */
package com.dorbelia.mobile.fragment.fee;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AdapterView;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.dorbelia.mobile.R;
import com.dorbelia.mobile.activity.fee.FeeListActivity;
import com.dorbelia.mobile.activity.fee.FeelistDetailActivity;
import com.dorbelia.mobile.adapter.cashflow.CashFlowAdapter;
import com.dorbelia.mobile.bean.HttpErrorEvent;
import com.dorbelia.mobile.bean.HttpResult;
import com.dorbelia.mobile.bean.order2.PageVO;
import com.dorbelia.mobile.bean.order2.QuerySortVO;
import com.dorbelia.mobile.bean.sys.CashFlowVO;
import com.dorbelia.mobile.fragment.BaseNormalRefreshListFragment;
import com.dorbelia.mobile.params.CashFlowQueryVO;
import com.dorbelia.mobile.utility.CallThrottle;
import com.dorbelia.mobile.utility.ToastUtil;
import com.dorbelia.mobile.utility.PermissionChecker;
import com.zalvania.base.http.focus.bean.MZResponsePacking;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;
import java.util.Locale;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 基础列表页
 *
 */
public class FeeListFragment extends BaseNormalRefreshListFragment<CashFlowVO> {
    /**
     * Set by subclasses before onCreate; resetParams copies it into the query, and list taps pass
     * it on to the detail screen.
     */
    protected String cashFlowType;                 // 现金流类型
    protected CallThrottle clickFilter = new CallThrottle();
    private boolean canViewAllFee;//能查看所有的费用管理
    private boolean canViewOwnFee;//能查看自己所有的费用管理
    /**
     * True from onCreate until the first onResume, so that first resume does not start an extra
     * load.
     */
    private boolean skipResumeRefresh;
    /**
     * Date range that reload restores: a fixed start date up to the device's date at creation.
     */
    private String beginDate, endDate;
    private FeeListActivity feeListActivity;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The cast requires the host to be FeeListActivity; any other host throws a
        // ClassCastException here.
        feeListActivity = (FeeListActivity) getActivity();
        url = "/sys/cashFlow/pageList";
        // The anonymous TypeToken subclass keeps the generic type HttpResult<PageVO<CashFlowVO>>
        // at run time, so the response can be parsed into it.
        responseType2 = new TypeToken<HttpResult<PageVO<CashFlowVO>>>() {
        }.getType();
        pageParams = new CashFlowQueryVO();
        skipResumeRefresh = true;
        // Must come after pageParams is created, because the date range is written into the query
        // only when the query is non-null.
        scrollToSavedPosition();
    }

    @Override
    public void onResume() {
        super.onResume();
        // 跳过首次加载
        if (skipResumeRefresh) {
            skipResumeRefresh = false;
        } else {
            // Every later resume, such as after coming back from FeelistDetailActivity, reloads
            // from the first page.
            pageIndex = 0;
            loadData();
        }
    }

    // 初始化默认的日期范围
    public void scrollToSavedPosition() {
        // Formats today's date as yyyy-MM-dd with the device locale, giving the end of the default
        // range.
        SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyy-MM-dd", Locale.getDefault());
        beginDate = "1900-01-01";
        endDate = simpleDateFormat.format(new Date());

        if (null != pageParams) {
            ((CashFlowQueryVO) pageParams).setBeginCreateDate(beginDate);
            ((CashFlowQueryVO) pageParams).setEndCreateDate(endDate);

            pageIndex = 0;
        }
    }

    @Override
    protected View createCustomView(LayoutInflater inflater) {
        adapter = new CashFlowAdapter(getActivity(), dataList, R.layout.fragment_fee_outlay_item);
        return super.createCustomView(inflater);
    }

    @Override
    protected void resetParams() {
        ((CashFlowQueryVO) pageParams).setCashFlowType(cashFlowType);
        ((CashFlowQueryVO) pageParams).setMobileSearch(keyword);

        // A non-empty keyword sets forceRefresh; a null or empty keyword leaves the flag as it
        // was.
        if (!TextUtils.isEmpty(keyword))
            forceRefresh = true;
    }

    @Override
    public void reload() {
        // Clears the keyword and every sort and filter, keeping only the date range captured at
        // creation.
        keyword = null;

        if (null != pageParams) {
            ((CashFlowQueryVO) pageParams).setBeginCreateDate(beginDate);
            ((CashFlowQueryVO) pageParams).setEndCreateDate(endDate);
            ((CashFlowQueryVO) pageParams).setSortList(null);
            ((CashFlowQueryVO) pageParams).setPayWayId(null);
            ((CashFlowQueryVO) pageParams).setMobileSearch(null);
            ((CashFlowQueryVO) pageParams).setCategoryId(null);
            ((CashFlowQueryVO) pageParams).setDetailId(null);
            ((CashFlowQueryVO) pageParams).setHasPrint(null);

            pageIndex = 0;
        }

        loadData();

        // The activity's filters are reset only while the fragment is attached; the call goes
        // through the reference cached in onCreate.
        if (null != getActivity()) {
            feeListActivity.resetFilters();
        }
    }

    @Override
    protected void initSwipeRefresh() {
        super.initSwipeRefresh();
        //能查看所有的费用权限
        canViewAllFee = PermissionChecker.checkPermission(getActivity(), "", new Gson(), "fms:expensepay:view", "", true, false, false, "", "");
        //能查看自己的费用权限
        canViewOwnFee = PermissionChecker.checkPermission(getActivity(), "", new Gson(), "fms:expensepay:view:own", "", true, false, false, "", "");
        lv_data.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // 单击过滤
                if (!clickFilter.isAllowed(view.getId())) {
                    CashFlowVO itemData = dataList.get(position);
                    long cashFlowId = itemData.getId();
                    //判断是否有权限
                    if (canViewOwnFee || canViewAllFee) {
                        Intent intent = new Intent(getActivity(), FeelistDetailActivity.class);
                        intent.putExtra("cashFlowId", cashFlowId);
                        intent.putExtra("cashFlowType", cashFlowType);
                        intent.putExtra("detailId", dataList.get(position).getDetailId());
                        startActivity(intent);
                    } else {
                        ToastUtil.showToast(getActivity(), getString(R.string.str_view_fee));
                    }
                }
            }
        });
    }

    /**
     * 设置时间范围
     *
     * @param beginDate
     * @param endDate
     */
    public void setDateRange(String beginDate, String endDate) {
        if (pageParams != null) {
            ((CashFlowQueryVO) pageParams).setBeginCreateDate(beginDate);
            ((CashFlowQueryVO) pageParams).setEndCreateDate(endDate);

            // Each filter change resets pageIndex to 0 so the following loadData asks for the
            // first page.
            pageIndex = 0;
        }

        loadData();
    }

    /**
     * 应用排序过滤器
     *
     * @param list 排序条件
     */
    public void applySortFilter(List<QuerySortVO> list) {
        if (null != pageParams) {
            ((CashFlowQueryVO) pageParams).setSortList(list);

            pageIndex = 0;
        }

        loadData();
    }

    /**
     * 应用筛选器
     *
     * @param payWayId
     * @param categoryId
     * @param detailId
     * @param hasPrint
     */
    public void applyFilter(List<Long> payWayId, List<Long> categoryId, List<Long> detailId, List<String> hasPrint) {
        if (null != pageParams) {
            ((CashFlowQueryVO) pageParams).setPayWayId(payWayId);
            ((CashFlowQueryVO) pageParams).setCategoryId(categoryId);
            ((CashFlowQueryVO) pageParams).setDetailId(detailId);
            ((CashFlowQueryVO) pageParams).setHasPrint(hasPrint);

            pageIndex = 0;
        }

        loadData();
    }

    @Override
    protected boolean acceptsEventCode(String eventCode) {
        // Records the code so onResult can check it later; only codes containing the list url are
        // accepted.
        errorMessage = eventCode;
        if (eventCode.contains("/sys/cashFlow/pageList")) {
            return true;
        }
        return false;
    }

    @Override
    protected void onResult(HttpResult result) {
        // Passes results on only when the last recorded code was the list request, so
        // acceptsEventCode must have run first.
        if (errorMessage.contains("/sys/cashFlow/pageList")) {
            super.onResult(result);
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN, priority = 100)
    @Override
    public void onNetRequestSuccessed(MZResponsePacking<HttpResult> responsePacking) {
        // EventBus delivers these to every subscriber on the main thread, so the tag check drops
        // responses that belong to other fragments; priority 100 lets this fragment receive them
        // ahead of lower-priority subscribers.
        if (responsePacking == null) return;
        if (responsePacking.getEventTag() != null && eventTag.equals(responsePacking.getEventTag())) {
            if (!TextUtils.isEmpty(responsePacking.getEventCode())) {
                handleResponse(responsePacking);
            }
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN, priority = 100)
    @Override
    public void onNetRequestFailed(HttpErrorEvent errorResponse) {
        if (errorResponse == null) return;
        if (errorResponse.getEventTag() != null && eventTag.equals(errorResponse.getEventTag())) {
            // Failures whose event code is null or empty are ignored.
            if (!TextUtils.isEmpty(errorResponse.getEventCode())) {
                onRequestError(errorResponse);
            }
        }
    }
}
