/*
 * Runs the sales performance list on top of BaseReportViewBinding. onReady sets the response type,
 * the page-list URL, a ReportQueryVO as pageParams and the activity type, then calls the base
 * setup. The filter, search and product-type hooks write into that query and call reloadFirstPage,
 * which goes back to page 0 and requests data. handleHttpResult takes page-list replies, caches
 * the user rows in SaleResultCache and shows them. Tapping a row opens the detail screen. Print,
 * email and print info all serialize the same pageParams.
 */
package com.dorbelia.mobile.report.saleresultreport.base;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.util.Base64;
import android.view.View;
import android.widget.AdapterView;

import com.google.gson.reflect.TypeToken;
import com.dorbelia.mobile.R;
import com.dorbelia.mobile.activity.data.second.SaleResultReportDetailActivity;
import com.dorbelia.mobile.adapter.data.SalesPerformanceUserAdapter;
import com.dorbelia.mobile.bean.HttpResult;
import com.dorbelia.mobile.bean.comm.EmailData;
import com.dorbelia.mobile.bean.data2.account.ReportQueryVO;
import com.dorbelia.mobile.bean.data2.summary.SalesPerformanceUserVO;
import com.dorbelia.mobile.bean.data2.summary.SalesPerformanceVO;
import com.dorbelia.mobile.http.UrlConfig;
import com.dorbelia.mobile.report.base2.BaseReportViewBinding;
import com.dorbelia.mobile.report.helper.ReportUtils;
import com.dorbelia.mobile.utility.SaleResultCache;
import com.dorbelia.mobile.utility.SpUtil;
import com.dorbelia.mobile.utility.print.PrintPdfHelper;

import java.util.Date;
import java.util.List;

public class SaleResultReportViewBinding extends BaseReportViewBinding<SalesPerformanceUserVO> {

    /**
     * On a row tap, sends the tapped user's id, name and position, along with the query's date
     * range and the search text, to the detail screen. Any exception, such as a stale position, is
     * printed and the tap does nothing further.
     */
    private AdapterView.OnItemClickListener orderClickListener = new AdapterView.OnItemClickListener() {
        @Override
        public void onItemClick(AdapterView<?> adapterView, View view, int position, long id) {
            try {
                Intent intent = new Intent(activity, SaleResultReportDetailActivity.class);
                Bundle bundle = new Bundle();
                bundle.putString("userId", String.valueOf(dataList.get(position).getUserId()));
                bundle.putString("beginDate", ((ReportQueryVO) pageParams).getBeginDate());
                bundle.putString("endDate", ((ReportQueryVO) pageParams).getEndDate());
                bundle.putString("searchContent", mobileSearch);
                // The order list goes through a static field instead of the bundle, and it is set
                // before startActivity, so it is already in place when the detail screen starts.
                SaleResultReportDetailActivity.cachedOrders = dataList.get(position).getOrderVOs();
                bundle.putString("username", dataList.get(position).getUsername());
                bundle.putInt("salesPosition", position);
                SaleResultCache.loadSaleResult(activity, position, -1);
                intent.putExtras(bundle);
                activity.startActivity(intent);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    };

    SaleResultReportViewBinding(Activity activity) {
        super(activity);
    }

    @Override
    protected void updateTitleVisibility() {
        // Replaces the whole content view with the sales-result drawer container layout.
        activity.setContentView(R.layout.activity_drawer_sale_result_container);
    }

    public void refresh() {
        reloadFirstPage();
    }

    /**
     * The anonymous TypeToken subclass keeps the full generic type HttpResult<SalesPerformanceVO>
     * at runtime, so the reply can be parsed into it.
     */
    @Override
    public void onReady() {
        // responseType, requestUrl, pageParams and activityType must all be set before
        // super.onReady(), which uses them to build the request and the screen.
        responseType = new TypeToken<HttpResult<SalesPerformanceVO>>() {
        }.getType();

        requestUrl = "/report/summary/salesPerformance/pageList";
        pageParams = new ReportQueryVO();
        activityType = "SalesPerformance";
        reportTitle = activity.getResources().getString(R.string.report_saleresult);

        sortEnabled = false;

        super.onReady();
    }

    @Override
    protected void onListViewReady() {
        // The adapter is built over dataList itself, the same list the click listener indexes by
        // position.
        SalesPerformanceUserAdapter adapter = new SalesPerformanceUserAdapter(activity, dataList,
                R.layout.listview_saleresult);
        extendListView.setAdapter(adapter);
        lv_data.setOnItemClickListener(orderClickListener);
    }

    public void reloadFirstPage() {
        // Resetting to page 0 makes requestData fetch the first page again; refresh, onStateReset
        // and onProdTypeChanged all reload through here.
        extendListView.setPageNumber(0);
        requestData();
    }

    /**
     * Copies the current search text into the query object used for the request.
     */
    @Override
    protected void prepareRequest() {
        ((ReportQueryVO) pageParams).setMobileSearch(mobileSearch);
    }

    @Override
    protected void resetFilters() {
        // After the base reset, the search text and selected users are also cleared from the
        // query.
        super.resetFilters();
        ((ReportQueryVO) pageParams).setMobileSearch(null);
        ((ReportQueryVO) pageParams).setUserInfoIds(null);
    }

    @Override
    public void onStateReset(String key, String label) {
        super.onStateReset(key, label);
        reloadFirstPage();
    }

    @Override
    public void onProdTypeChanged() {
        // The user selection is written into pageParams before the reload, so the first page is
        // requested with it.
        SaleResultQueryHelper.applySelectedUsers(pageParams, switchHelper.getSelectItemModels());
        reloadFirstPage();
    }

    @Override
    public void onPrint() {
        // The query is serialized to JSON once and used both in the encoded print URL and as the
        // posted body.
        String lastFilter = gson.toJson(pageParams);
        String urlPdf = UrlConfig.getBaseUrl2() + "page/print/printHtml.jsp?reportName=SalesPerformance&searchJson="
                + PrintPdfHelper.encodeFileName(lastFilter);


        // The PDF name is today's compact date, then "&&", then the report title and ".pdf".
        PrintPdfHelper.postAndOpenPdf(ReportUtils.compactDayFormat.format(new Date()) + "&&"
                        + activity.getResources().getString(R.string.report_saleresult) + ".pdf",
                urlPdf,
                lastFilter, "",
                activity.getApplicationContext());
    }

    @Override
    public void onEmail() {
        // The report title is used as both order number and theme; the base data is the encoded
        // filter from getDefaultFilter.
        EmailData emailData = new EmailData();
        emailData.setOrderNumber(reportTitle);
        emailData.setTheme(reportTitle);
        emailData.setReportName("SalesPerformance");
        emailData.setSendType("report");
        emailData.setBaseData(getDefaultFilter());
        ReportUtils.startSendEmail(activity, emailData, pageParams);
    }

    /**
     * This sets reportName on the shared pageParams, so the query keeps it afterwards.
     * Base64.DEFAULT breaks lines, and those breaks are removed. For example, output ending
     * "a/b+c=" becomes "a_ab_bc_c".
     */
    @Override
    protected String getDefaultFilter() {
        ((ReportQueryVO) pageParams).setReportName("SalesPerformance");
        // Base64 后替换特殊字符，便于放入 URL
        return Base64.encodeToString(gson.toJson((ReportQueryVO) pageParams).getBytes(),
                Base64.DEFAULT).replace("/", "_a").replace("+", "_b").replace("=", "_c").replace("\n", "");
    }

    @Override
    protected String[] getPrintInfo() {
        // Returns the title and a PDF print URL built from the encoded filter and the stored user
        // token.
        return new String[]{reportTitle,
                UrlConfig.getBaseUrl2() + "page/print/printHtml.jsp?reportName=SalesPerformance&searchJson="
                        + getDefaultFilter() + "&printType=pdf&access_token="
                        + SpUtil.getString(activity, "SP_USER_TOKEN")};
    }

    @Override
    protected boolean matchesUrl(String url) {
        // The matched URL is stored in reportName, and handleHttpResult reads that field to tell
        // page-list replies from print replies.
        reportName = url;
        return (url.contains(requestUrl) ||
                url.contains("page/print/printHtmlForSalesPerformance.jsp?reportName=SalesPerformance&printType=pdf&mobileSearch="));
    }

    @Override
    public void handleHttpResult(HttpResult result) {
        // Only page-list replies are handled; a matching print URL reply does nothing here.
        if (reportName.contains(requestUrl)) {
            SalesPerformanceVO vo = (SalesPerformanceVO) result.getData();
            // The cache is cleared first. If data is null, it stays cleared and the list is left
            // unchanged.
            SaleResultCache.saveSaleResult(activity, null);
            if (vo != null) {
                List<SalesPerformanceUserVO> list = vo.getUserVOs();
                SaleResultCache.saveSaleResult(activity, list);
                // When the user list is null, the cache is saved with null and the shown list
                // stays as it was.
                if (vo.getUserVOs() != null) {
                    updateList(list);
                }
            }
        }
    }
}
