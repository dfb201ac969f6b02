/*
 * Shows a paged sales-performance report with one row per salesperson, filtered by date range,
 * search text and a chosen set of salesperson ids held in a ReportQueryVO. Each resume or filter
 * change resets pageIndex to 0 and calls requestPage, which copies the search text into the query,
 * serializes it to JSON and posts it to requestUrl. acceptsEventCode records the URL that
 * answered, and for list responses handleResult caches the user list and passes it to
 * onListLoaded. The print, email and PDF actions reuse the same query, encoded by getExportName.
 * Tapping a row opens SaleResultReportDetailActivity for that salesperson with the current date
 * range.
 */
package com.dorbelia.mobile.activity.data.base;

import android.content.Intent;
import android.os.Bundle;
import android.util.Base64;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AdapterView;

import butterknife.OnClick;

import com.google.gson.reflect.TypeToken;
import com.dorbelia.mobile.R;
import com.dorbelia.mobile.activity.BaseRefreshListActivity;
import com.dorbelia.mobile.activity.data.second.SaleResultReportDetailActivity;
import com.dorbelia.mobile.activity.email.SendEmailActivity;
import com.dorbelia.mobile.adapter.data.SalesPerformanceUserAdapter;
import com.dorbelia.mobile.bean.HttpResult;
import com.dorbelia.mobile.bean.comm.EmailData;
import com.dorbelia.mobile.bean.data2.SelectItemModel;
import com.dorbelia.mobile.bean.data2.SubSelectItemModel;
import com.dorbelia.mobile.bean.data2.account.ReportQueryVO;
import com.dorbelia.mobile.bean.data2.summary.SalesPerformanceUserVO;
import com.dorbelia.mobile.bean.data2.summary.SalesPerformanceVO;
import com.dorbelia.mobile.http.UrlConfig;
import com.dorbelia.mobile.utility.SaleResultCache;
import com.dorbelia.mobile.utility.SpUtil;
import com.dorbelia.mobile.utility.AccessLogUtils;
import com.dorbelia.mobile.utility.print.PrintPdfHelper;
import com.dorbelia.mobile.view.CustomPopupWindow;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Map;
import java.util.Set;

/**
 * 销售统计（即销售员销售统计）
 */

public class SaleResultReportActivity extends BaseRefreshListActivity<SalesPerformanceUserVO> {

    private int selectedIndex = 0;
    /**
     * Wall-clock millis of the latest onResume; onDestroy subtracts it to get the time spent on
     * the screen.
     */
    private long startTime;
    /**
     * Last result of getExportName; getPrintInfo and onEmail call getExportName first so this
     * matches the current query.
     */
    private String encodedQuery;
    /**
     * URL most recently passed to acceptsEventCode; handleResult reads it to tell list responses
     * from print-page responses.
     */
    private String requestUrl3;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // flavor and queryParams are assigned before super.onCreate so they already hold values
        // during the base class's creation work; flavor also tags the HTTP request in requestPage.
        flavor = SaleResultReportActivity.class.getSimpleName();
        queryParams = new ReportQueryVO();
        super.onCreate(savedInstanceState);
        initStatusBar();
    }

    @Override
    protected void refreshYards() {
        super.refreshYards();
        setContentView(R.layout.activity_drawer_sale_result_container);
    }

    @Override
    protected void onResume() {
        // Reset on every resume, so the duration logged in onDestroy counts only from the last
        // time the screen came to the front.
        startTime = System.currentTimeMillis();
        super.onResume();
        // Every resume reloads from the first page, so returning from the detail screen shows
        // fresh figures.
        pageIndex = 0;
        requestPage();
    }
    @Override
    protected void notifyStateChanged() {
        super.notifyStateChanged();
        // The first select item holds the salesperson choices, and its selected map is keyed by
        // index into getValues(). userInfoIds is nulled first so a missing map sends no user
        // filter. Example: the map {0=true, 2=false, 3=true} collects the ids of values 0 and 3.
        SelectItemModel selectItemModel = selectItems.get(0);
        ((ReportQueryVO) queryParams).setUserInfoIds(null);
        if (selectItemModel.getSelectedMap() != null) {
            Set<Map.Entry<Integer, Boolean>> set = selectItemModel.getSelectedMap().entrySet();
            List<String> list = new ArrayList<>();
            for (Map.Entry<Integer, Boolean> entry : set) {
                if (entry.getValue().booleanValue()) {
                    list.add(((SubSelectItemModel) selectItemModel.getValues().get(entry.getKey())).getId());
                }
            }
            ((ReportQueryVO) queryParams).setUserInfoIds(list);
        }
        // Restarts from page 0 with the new filter.
        onQueryChanged();
    }

    @Override
    protected void onQueryChanged() {
        super.onQueryChanged();
        pageIndex = 0;
        requestPage();
    }

    @Override
    protected String getExportName() {
        ((ReportQueryVO) queryParams).setReportName("SalesPerformance");
        // Base64.DEFAULT output can contain '/', '+', '=' and line breaks. These are swapped for
        // _a, _b and _c, and the breaks are removed. Base64 never emits '_', so the swap can be
        // undone. Example: a chunk ending 'x/+=' becomes 'x_a_b_c'.
        encodedQuery = Base64.encodeToString(gson.toJson((ReportQueryVO) queryParams).getBytes(),
                Base64.DEFAULT).replace("/", "_a").replace("+", "_b").replace("=", "_c").replace("\n", "");
        return encodedQuery;
    }

    @Override
    protected String[] getPrintInfo() {
        // Called only for its side effect of refreshing encodedQuery.
        getExportName();
        printInfo[0] = titleText;
        // The print URL carries the encoded query and the stored user token as access_token.
        printInfo[1] = UrlConfig.getBaseUrl2() + "page/print/printHtml.jsp?reportName=SalesPerformance&searchJson=" +
                encodedQuery + "&printType=pdf&access_token=" + SpUtil.getString(activity, "SP_USER_TOKEN");
        return printInfo;
    }

    @Override
    protected void onEmail() {
        getExportName();
        EmailData emailData = new EmailData();
        emailData.setOrderNumber(titleText);
        emailData.setTheme(titleText);
        emailData.setReportName("SalesPerformance");
        emailData.setSendType("report");
        // The server gets the same encoded query used for printing, plus the raw query object
        // under param.
        emailData.setBaseData(encodedQuery);
        Intent intent = new Intent();
        intent.setClass(activity, SendEmailActivity.class);
        Bundle bundle = new Bundle();
        bundle.putSerializable("emailData", emailData);
        bundle.putSerializable("param", (ReportQueryVO) queryParams);
        intent.putExtras(bundle);
        startActivity(intent);
    }

    @Override
    protected void clearSearch() {
        ((ReportQueryVO)queryParams).setBeginDate(null);
        ((ReportQueryVO)queryParams).setEndDate(null);
        ((ReportQueryVO)queryParams).setMobileSearch(null);
        ((ReportQueryVO)queryParams).setUserInfoIds(null);
        // Filters are cleared on the query before the base clearSearch runs.
        super.clearSearch();
    }

    @Override
    protected void initSearchView() {
        hasSearch = true;
        showListWhenEmpty = true;
        activityType = "SalesPerformance";
        titleText = getResources().getString(R.string.report_saleresult);
        // 销售员销售业绩统计adapter
        listAdapter = new SalesPerformanceUserAdapter(activity, dataList, R.layout.listview_saleresult);
        lv_data.setAdapter(listAdapter);
        lv_data.setOnItemClickListener(itemClickListener);

        // The response type and URL here must match what handleResult casts and what
        // acceptsEventCode compares against.
        responseType = new TypeToken<HttpResult<SalesPerformanceVO>>() {}.getType();
        requestUrl = "/report/summary/salesPerformance/pageList";

        // Replaces the query built in onCreate, so any filters set on it before this point are
        // dropped.
        queryParams = new ReportQueryVO();
        super.initSearchView();
    }

    @Override
    protected void onStop() {
        super.onStop();
    }

    @Override
    protected void showSharePopup(View view) {
        View contentView = LayoutInflater.from(activity).inflate(R.layout.popwindow_data_2, null);
        bindShareButtons(contentView);
        // These items in popwindow_data_2 are made visible here to offer email and picture sharing
        // next to the buttons wired by bindShareButtons.
        contentView.findViewById(R.id.ll_email).setVisibility(View.VISIBLE);
        contentView.findViewById(R.id.view_sperate_line_1).setVisibility(View.VISIBLE);
        contentView.findViewById(R.id.ll_share_picture).setVisibility(View.VISIBLE);
        contentView.findViewById(R.id.view).setVisibility(View.VISIBLE);
        // Shown as a drop-down under the tapped view, with the background dimmed by 0.7.
        sharePopup = new CustomPopupWindow.Builder(activity)
                .setContentView(contentView).setDimAmount(0.7f).setDimBackground(true).build().showAsDropDown(view,-90, -30);
    }

    /**
     * Opens the detail screen for the tapped salesperson with the current date range and search
     * text, so it shows the same slice of data.
     */
    AdapterView.OnItemClickListener itemClickListener = new AdapterView.OnItemClickListener() {
        @Override
        public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
            try {
                Intent intent = new Intent(SaleResultReportActivity.this, SaleResultReportDetailActivity.class);
                Bundle bundle = new Bundle();
                bundle.putString("userId",String.valueOf(dataList.get(position).getUserId()));
                bundle.putString("beginDate", ((ReportQueryVO) queryParams).getBeginDate());
                bundle.putString("endDate", ((ReportQueryVO) queryParams).getEndDate());
                bundle.putString("searchContent",mobileSearch);
                // The row's orders are handed over through a static field rather than through the
                // Bundle.
                SaleResultReportDetailActivity.cachedOrders = dataList.get(position).getOrderVOs();
                bundle.putString("username",dataList.get(position).getUsername());
                bundle.putInt("salesPosition",position);
                SaleResultCache.loadSaleResult(activity, position, -1);
                intent.putExtras(bundle);
                startActivity(intent);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    };

    @Override
    protected void requestPage() {
        // With no rows loaded yet, refreshList runs before the request is sent.
        if (dataList.isEmpty()){
            refreshList();
        }
        // Must run before serialization so that the current mobileSearch text is included in
        // requestParams.
        onFilterCleared();
        requestParams = gson.toJson(queryParams);//把查询条件转发出去，
        httpClient.postJson(requestUrl, requestParams, responseType, flavor);
    }

    @Override
    protected void onFilterCleared() {
        ((ReportQueryVO) queryParams).setMobileSearch(mobileSearch);
    }

    @Override
    protected boolean acceptsEventCode(String url) {
        requestUrl3 = url;
        // Accepts both the list endpoint and the sales-performance print page; recording url here
        // is what lets handleResult branch.
        return url.contains(requestUrl) || url.contains("page/print/printHtmlForSalesPerformance.jsp?reportName=SalesPerformance&printType=pdf&mobileSearch=");
    }

    @Override
    protected void handleResult(HttpResult resp) {
        // Only list responses are processed; an accepted print-page response is left untouched.
        if (requestUrl3.contains(requestUrl)) {
            SalesPerformanceVO entity = (SalesPerformanceVO) resp.getData();
            // The cache is cleared first, so a response with null data leaves it empty and the
            // list unchanged.
            SaleResultCache.saveSaleResult(activity,null);
            if (entity != null) {
                List<SalesPerformanceUserVO> result = entity.getUserVOs();
                SaleResultCache.saveSaleResult(activity,result);
                // onListLoaded runs only with a non-null user list; an empty list is still passed
                // on.
                if (entity.getUserVOs() != null) {
                    onListLoaded(result);
                }
            }
        }
    }

    @OnClick({R.id.title_back_img, R.id.ll_submit})
    public void onClick(View view) {
        // Repeated taps on the same view within the fast-click window are dropped.
        if (clickFilter.isFastClick(view.getId()))
            return;
        switch (view.getId()) {
            case R.id.title_back_img:
                onBackPressed();
                break;
            case R.id.ll_submit:
                showSharePopup(ll_submit);
                break;
            default:
                break;
        }
    }

    /**
     * 调用打印<用于销售业绩统计>
     */
    @Override
    protected void onPrint() {
        super.onPrint();
        String conditions = gson.toJson(queryParams);
        String url = UrlConfig.getBaseUrl2()+"page/print/printHtml.jsp?reportName=SalesPerformance&searchJson=";
        // Unlike getExportName, this encodes the query JSON with PrintPdfHelper.encodeFileName.
        url += PrintPdfHelper.encodeFileName(conditions);
        // The PDF file name is the current compact timestamp, then '&&', then the report title, as
        // in <stamp>&&<title>.pdf.
        PrintPdfHelper.postAndOpenPdf(compactDateFormat.format(new Date()) + "&&" + getResources().getString(R.string.report_saleresult) + ".pdf",
                url,
                conditions,
                "",
                getApplicationContext());
    }

    @Override
    protected void bindShareButtons(View contentView) {
        super.bindShareButtons(contentView);
    }
    @Override
    public void onDestroy() {
        long endTime = System.currentTimeMillis();
        // Integer division truncates to whole seconds, so 59999 ms is logged as 59.
        long time = (endTime - startTime)/ 1000;
        if (activity != null) {
            AccessLogUtils.sendAccessLog(activity, time, getResources().getString(R.string.report_saleresult), 7);
            super.onDestroy();
        }
    }
}
