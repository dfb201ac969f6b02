/*
 * Shows the sales-arrears or purchase-payables chart: a list header with the total, a pie chart of
 * the reply's pie items and a paged list of per-client unpaid amounts. The fragmentType argument
 * selects the side, and onViewCreated sends the first request. onLoadMore and searchWithParams
 * send later requests, each with pageNum and pageSize merged into the filter JSON. Replies that
 * pass the tag and code checks reach onResult, which rewrites the total, replaces or appends rows,
 * moves pageNum on after a full page and redraws the pie. loading2 and the swipe view's loading
 * state stop load-more requests from overlapping, and both are cleared on success and on failure.
 */
package com.dorbelia.mobile.fragment.data;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.RelativeLayout;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.google.gson.reflect.TypeToken;
import com.dorbelia.mobile.R;
import com.dorbelia.mobile.activity.data.PurchaseFlowReportActivity;
import com.dorbelia.mobile.activity.data.SaleFlowReportActivity;
import com.dorbelia.mobile.adapter.data.ReceivableArrearsAdapter;
import com.dorbelia.mobile.bean.HttpErrorEvent;
import com.dorbelia.mobile.bean.HttpResult;
import com.dorbelia.mobile.bean.data2.SalesArrearsDetailVO;
import com.dorbelia.mobile.bean.data2.SalesArrearsVO;
import com.dorbelia.mobile.fragment.BaseNetFragment;
import com.dorbelia.mobile.permission.ReportPermission;
import com.dorbelia.mobile.picker.PieChartHelper;
import com.dorbelia.mobile.report.helper.PagedListLoader;
import com.dorbelia.mobile.report.helper.ReportUtils;
import com.dorbelia.mobile.utility.SwipeRefreshView;
import com.dorbelia.mobile.utility.ToastUtil;
import com.zalvania.base.http.focus.bean.MZResponsePacking;
import com.zalvania.base.util.data.CurrencySymbols;

import java.lang.reflect.Type;
import java.text.DecimalFormat;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * sales arrears & purchase pay chart
 */

public class SalePurchaseDebtChartFragment extends BaseNetFragment implements PieChartHelper.OnPieSliceListener,
        SwipeRefreshView.LoadMoreListener {

    @BindView(R.id.swipeRefresh)
    protected SwipeRefreshView swipeRefresh;
    @BindView(R.id.lv_data)
    protected ListView lv_data;

    @BindView(R.id.rl_no_data)
    protected RelativeLayout rl_no_data;

    /**
     * Holder for a separate header layout, added as the list's first row, which is why the row
     * listener subtracts one from position.
     */
    private SalePurchaseDebtChartHead header;
    private PieChartHelper pieHelper;

    private ReceivableArrearsAdapter adapter;
    private String lastRequestUrl;
    private Type responseType3 = new TypeToken<HttpResult<SalesArrearsVO>>() {
    }.getType();

    /**
     * debtType goes into the arguments under fragmentType; onViewCreated reads it back and uses
     * SaleDebt when it is missing.
     */
    public static SalePurchaseDebtChartFragment newInstance(String debtType) {
        SalePurchaseDebtChartFragment listFragment = new SalePurchaseDebtChartFragment();
        Bundle bundle = new Bundle();
        bundle.putString("fragmentType", debtType);
        listFragment.setArguments(bundle);
        return listFragment;
    }

    @Override
    @Subscribe(threadMode = ThreadMode.MAIN, priority = 100)
    public void onNetRequestSuccessed(MZResponsePacking<HttpResult> responsePacking) {
        if (responsePacking == null || responsePacking.getEventTag() == null || !eventTag.equals(responsePacking.getEventTag()))
            return;
        if (TextUtils.isEmpty(responsePacking.getEventCode()))
            return;

        handleResponse(responsePacking);
    }

    @Override
    @Subscribe(threadMode = ThreadMode.MAIN, priority = 100)
    public void onNetRequestFailed(HttpErrorEvent httpErrorEvent) {
        if (httpErrorEvent == null || httpErrorEvent.getEventTag() == null || !eventTag.equals(httpErrorEvent.getEventTag()))
            return;
        if (TextUtils.isEmpty(httpErrorEvent.getEventCode()))
            return;

        onRequestError(httpErrorEvent);
        // Failure also releases the load-more guard, so the next scroll can try again.
        loading2 = false;
        swipeRefresh.setLoading(false);
    }


    @Override
    protected boolean acceptsEventCode(String url) {
        // Either endpoint is accepted whatever debtType is; the URL is kept for the recheck in
        // onResult.
        lastRequestUrl = url;
        return url.contains("/report/account/salesArrears/pageList") ||
                url.contains("/report/account/purchasePay/pageList");
    }

    @Override
    protected void onResult(HttpResult result) {
        if (lastRequestUrl.contains("/report/account/salesArrears/pageList") ||
                lastRequestUrl.contains("/report/account/purchasePay/pageList")) {
            //表头
            SalesArrearsVO data = (SalesArrearsVO) result.getData();
            // For null data nothing on screen changes, but the loading guard below is still
            // cleared.
            if (data != null) {
                double totalAmt = data.getSumUnPaidAmt();
                header.tv_total_amt.setText(getResources().getString(R.string.contains_tip) + CurrencySymbols.getCurrencySymbol(getActivity()) + amountFormat.format(totalAmt));
                ReportUtils.highlightSeparator(header.tv_total_amt);

                //饼状图数据清除
                pieItems.clear();

                //列表
                if (pageNum == 0) {
                    // On the first page the old rows are dropped, so a new search replaces the
                    // list instead of appending to it.
                    details.clear();
                }
                if (data.getDetailVOs() != null && data.getDetailVOs().size() > 0) {
                    swipeRefresh.setVisibility(View.VISIBLE);
                    rl_no_data.setVisibility(View.GONE);

                    details.addAll(data.getDetailVOs());
                    adapter.notifyDataSetChanged();

                    // A full page (30 rows) means more may follow, so pageNum moves on, for
                    // example from 0 to 1 for the next request. A shorter page calls
                    // setNoloadMoreData(false), the opposite value to the one initViews and
                    // searchWithParams set when starting over.
                    if (data.getDetailVOs().size() == pageSize) {
                        ++pageNum;
                    } else {
                        swipeRefresh.setNoloadMoreData(false);
                    }
                } else
                {
                    // If the pie has items, the block below shows the list again, so the no-data
                    // view stays only when the reply has neither rows nor pie items.
                    swipeRefresh.setVisibility(View.GONE);
                    rl_no_data.setVisibility(View.VISIBLE);
                }

                //饼状图数据
                List<Float> ratios = new ArrayList<>();
                // pieItems and ratios are filled in the same order, so a slice index picks the
                // matching item.
                if (data.getPie() != null && !data.getPie().isEmpty()) {
                    pieItems.addAll(data.getPie());
                    for (SalesArrearsDetailVO item : data.getPie()) {
                        ratios.add(Float.valueOf((float) item.getRatio()));
                    }
                }

                //饼状图展示
                boolean showChart = pieItems.size() > 0;


                if (showChart) {
                    header.rl_pie_nodata.setVisibility(View.GONE);
                    header.ll_header.setVisibility(View.VISIBLE);
                    header.rl_total_amt.setVisibility(View.VISIBLE);
                    header.pie_chart.setVisibility(View.VISIBLE);
                    swipeRefresh.setVisibility(View.VISIBLE);
                    rl_no_data.setVisibility(View.GONE);

                    // Names longer than 16 characters become their first 13 plus "...", 16 in all;
                    // this is the same rule getSliceLabel uses.
                    String name = pieItems.get(0).getClientName();
                    if (!TextUtils.isEmpty(name) && name.length() > 16) {
                        name = name.substring(0, 13) + "...";
                    }
                    // The chart opens on slice 0, and the colour it returns tints the amount text
                    // so it matches that slice.
                    int color = pieHelper.show(showChart, name, formatRatio(0), ratios);

                    // The header shows the full client name, unlike the shortened chart label.
                    header.tv_client_name.setText(pieItems.get(0).getClientName());
                    header.tv_sales_purchase_percent.setText(
                            CurrencySymbols.getCurrencySymbol(getActivity()) +
                                    amountFormat.format(pieItems.get(0).getUnPaidAmt()) + "(" +
                                    formatRatio(0) + ")");
                    header.tv_sales_purchase_percent.setTextColor(color);

                } else {
                    header.ll_header.setVisibility(View.GONE);

                    header.pie_chart.setVisibility(View.GONE);
                    header.rl_pie_nodata.setVisibility(View.VISIBLE);
                }
            }
            // Clears the load-more guard for accepted results; the failure path clears it in
            // onNetRequestFailed.
            loading2 = false;
            swipeRefresh.setLoading(false);
        }
    }

    /**
     * details is the adapter's backing list, so it is changed in place and never replaced.
     */
    private List<SalesArrearsDetailVO> details = new ArrayList<>();
    private List<SalesArrearsDetailVO> pieItems = new ArrayList<>();
    /**
     * Read from the fragmentType argument; SaleDebt chooses sales, and PurchasePay or
     * PurchaseArrears choose payables.
     */
    private String debtType; //PurchasePay PurchaseArrears SaleDebt

    /**
     * Next page to request, starting at 0; onResult moves it on after a full page and
     * searchWithParams resets it.
     */
    private int pageNum = 0;
    private int pageSize = 30;
    /**
     * True while a load-more request is in flight; onResult or onNetRequestFailed clears it.
     */
    private boolean loading2 = false;

    private DecimalFormat amountFormat = new DecimalFormat("0.00");
    private boolean hasOwnViewPermission;
    private boolean hasViewPermission;
    private boolean hasFlowPermission;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        // The tag is set before super.onCreate; the handlers compare incoming events against it.
        eventTag = SalePurchaseDebtChartFragment.class.getSimpleName();
        super.onCreate(savedInstanceState);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // pieHelper is released with the view; initViews makes a new one when the view is created
        // again.
        pieHelper.unbind();
        pieHelper = null;
    }

    @Override
    @Nullable
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container,
                             @Nullable Bundle savedInstanceState) {
        View customView = inflater.inflate(R.layout.chart_saledebt_purchasepay, null);
        ButterKnife.bind(this, customView);

        // The header is inflated here, before initViews adds it to the list.
        View chartHead = inflater.inflate(R.layout.chart_saledebt_purchasepay_head, null);
        header = new SalePurchaseDebtChartHead(chartHead);
        PagedListLoader.forceRefreshingState(swipeRefresh);
        return customView;
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        debtType = getArguments().getString("fragmentType", "SaleDebt");
        // initViews must run first because it sets listUrl. searchContent is usually still null at
        // this point, so addPagingParams returns it unchanged and no paging fields are sent.
        initViews(view);
        httpManager.sendRequest(listUrl, addPagingParams(searchContent), responseType3, eventTag);
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
    }


    private String listUrl;

    /**
     * The header is added before setAdapter, which older ListView versions require. A debtType
     * other than the three known values leaves listUrl null.
     */
    public void initViews(View view) {
        lv_data.addHeaderView(header.rootView);
        if ("SaleDebt".equals(debtType)) {
            header.tv_no_ratio.setText(R.string.str_noamt_ratio);
            listUrl = "/report/account/salesArrears/pageList";
        } else if ("PurchasePay".equals(debtType) || "PurchaseArrears".equals(debtType)) {
            header.tv_no_ratio.setText(R.string.str_nopay_ratio);
            listUrl = "/report/account/purchasePay/pageList";
        }

        swipeRefresh.setOnLoadListener(this);
        // Load more is switched on at start; searchWithParams switches it on again with the same
        // call.
        swipeRefresh.setNoloadMoreData(true);
        //列表条目
        adapter = new ReceivableArrearsAdapter(getActivity(), details, R.layout.listview_saledebt_purchasepay_chart);
        lv_data.setAdapter(adapter);
        //列表条目点击事件监听
        lv_data.setOnItemClickListener(itemClickListener);

        //避免lv_data抢获焦点
        lv_data.setFocusable(false);

        //权限初始化
        hasOwnViewPermission = ReportPermission.getInstance().canViewFmsReportKey(
                getActivity(),
                "SaleDebt".equals(debtType) ? "biz:sales:view:own" : "biz:purchase:view:own", true);
        hasViewPermission = ReportPermission.getInstance().canViewFmsReportKey(
                getActivity(),
                "SaleDebt".equals(debtType) ? "biz:sales:view" : "biz:purchase:view", true);
        hasFlowPermission = ReportPermission.getInstance().canViewFmsReport(
                getActivity(),
                "SaleDebt".equals(debtType) ? "SalesFlow" : "PurchaseFlow");

        //饼状图初始化
        pieHelper = PieChartHelper.create();
        // This fragment is the slice listener, so the onSliceSelected and getSlice methods below
        // receive indices into pieItems.
        pieHelper.bind(this, null, header.pie_chart, null);
    }

    @Override
    public void onLoadMore() {
        // The guard stops a second request while one is pending; it is set before sending, so
        // repeated scroll callbacks do nothing.
        if (loading2 == false) {
            //获取接口数据
            loading2 = true;
            swipeRefresh.setLoading(true);
            Log.e("ch_http", "--- call onLoad ---");
            httpManager.sendRequest(listUrl, addPagingParams(searchContent), responseType3, eventTag);
        }
    }

    protected String searchContent;

    /**
     * Resetting pageNum makes the next reply replace the rows. Load more is switched on again only
     * while the list is visible.
     */
    public void searchWithParams(String json, boolean ignoreRequest) {
        searchContent = json;
        pageNum = 0;
        if (swipeRefresh != null && swipeRefresh.getVisibility() == View.VISIBLE) {
            swipeRefresh.setNoloadMoreData(true);
        }
        if (!ignoreRequest) {
            Log.e("ch_http", "--- getSearchContent ---");
            httpManager.sendRequest(listUrl, addPagingParams(json), responseType3, eventTag);
        }
    }

    /**
     * The parsed filter is copied into a new map with pageNum and pageSize added, so a filter with
     * only an endDate goes out with pageNum 0 and pageSize 30 as well. Empty json, or JSON that
     * parses to null, is returned unchanged with no paging fields.
     */
    private String addPagingParams(String json) {
        if (!TextUtils.isEmpty(json)) {
            Map params = gson2.fromJson(json, Map.class);
            if (params != null) {
                Map newParams = new HashMap();
                newParams.putAll(params);
                newParams.put("pageNum", pageNum);
                newParams.put("pageSize", pageSize);
                json = gson2.toJson(newParams);
            }
        }
        return json;
    }

    private SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd", Locale.getDefault());
    AdapterView.OnItemClickListener itemClickListener = new AdapterView.OnItemClickListener() {
        @Override
        public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
            if (!hasViewPermission && !hasOwnViewPermission) {
                //nopermission
                ToastUtil.showToast(getActivity(), "SaleDebt".equals(debtType) ? getString(R.string.str_has_no_view_client) : getString(R.string.str_has_no_view_supplier));
                return;
            }

            if (!hasFlowPermission) {
                //nopermission
                ToastUtil.showToast(getActivity(), "SaleDebt".equals(debtType) ? getString(R.string.str_has_no_view_sale_flow) : getString(R.string.str_has_no_view_purchase_flow));
                return;
            }

            Intent intent = new Intent();
            Bundle bundle = new Bundle();
            String beginDate = null;
            String endDate = null;
            if (!TextUtils.isEmpty(searchContent)) {
                Map params = gson2.fromJson(searchContent, Map.class);
                if (params != null) {
                    endDate = (String) params.get("endDate");
                    beginDate = (String) params.get("beginDate");
                }
            }
            if (TextUtils.isEmpty(endDate)) {
                endDate = dateFormat.format(new Date());
            }
            if (TextUtils.isEmpty(beginDate)) {
                beginDate = endDate.substring(0, 7) + "-01";
            }

            bundle.putString("beginDate", beginDate);
            bundle.putString("endDate", endDate);
            // Position 0 is the header, so it opens nothing; other rows are shifted by one to
            // index details.
            if (position == 0) {
                return;
            }
            int pagePosition = position - 1;
            bundle.putString("clientId", String.valueOf(details.get(pagePosition).getClientId()));
            intent.putExtras(bundle);

            if ("SaleDebt".equals(debtType)) {
                intent.setClass(getActivity(), SaleFlowReportActivity.class);
            } else {
                intent.setClass(getActivity(), PurchaseFlowReportActivity.class);
            }
            startActivity(intent);

        }
    };

    /**
     * The ratio is printed to two decimals with the default locale, then a percent sign is added;
     * for example 12.3456 gives 12.35%.
     */
    private String formatRatio(int i) {
        String str = String.format("%.2f", Float.valueOf((float) pieItems.get(i).getRatio()));
        return str + "%";
    }

    @Override
    public void onSliceSelected(int index, int color) {
        // Repeats the first-slice header text of onResult for the chosen slice, tinted with that
        // slice's colour.
        header.tv_client_name.setText(pieItems.get(index).getClientName());
        header.tv_sales_purchase_percent.setText(
                CurrencySymbols.getCurrencySymbol(getActivity()) +
                        amountFormat.format(pieItems.get(index).getUnPaidAmt()) + "(" +
                        formatRatio(index) + ")");
        header.tv_sales_purchase_percent.setTextColor(color);
    }

    @Override
    public String getSliceLabel(int index) {
        String name = pieItems.get(index).getClientName();
        if (!TextUtils.isEmpty(name) && name.length() > 16) {
            name = name.substring(0, 13) + "...";
        }
        return name;
    }

    @Override
    public String getSliceValue(int index) {
        return formatRatio(index);
    }

}
