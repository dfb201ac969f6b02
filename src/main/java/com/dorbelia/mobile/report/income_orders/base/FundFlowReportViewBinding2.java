/*
 * Drives the paged fund flow report: onReady sets the request URL, the ReportQueryVO query limited
 * to income and expense, and the response type. Before each request, prepareRequest fills in
 * mobile search, the platform and a default newest-first date sort. Filter panel choices go
 * through IncomeOrderFilter, and picking a category fetches that category's details. One result
 * handler tells category and detail responses apart from report pages using the URL that
 * matchesUrl recorded. Totals are shown in cfv_total, and print and email reuse the query encoded
 * as a filter string.
 */
package com.dorbelia.mobile.report.income_orders.base;

import android.app.Activity;
import android.text.TextUtils;
import android.util.Base64;
import android.util.Log;
import android.widget.ExpandableListView;

import butterknife.BindView;

import com.google.gson.reflect.TypeToken;
import com.dorbelia.mobile.R;
import com.dorbelia.mobile.adapter.data.CapitalFlowAdapter;
import com.dorbelia.mobile.bean.HttpResult;
import com.dorbelia.mobile.bean.comm.EmailData;
import com.dorbelia.mobile.bean.data2.CapitalFlowDetailVO;
import com.dorbelia.mobile.bean.data2.CapitalFlowVO;
import com.dorbelia.mobile.bean.data2.SelectItemModel;
import com.dorbelia.mobile.bean.data2.SubSelectItemModel;
import com.dorbelia.mobile.bean.data2.account.ReportQueryVO;
import com.dorbelia.mobile.bean.http.PacketPagingReportList;
import com.dorbelia.mobile.bean.order2.QuerySortVO;
import com.dorbelia.mobile.bean.sys.CashFlowCategoryByCashFlowTypeVO;
import com.dorbelia.mobile.bean.sys.CashFlowCategoryVO;
import com.dorbelia.mobile.bean.sys.CashFlowDetailByCategoryIdVO;
import com.dorbelia.mobile.bean.sys.CashFlowDetailVO;
import com.dorbelia.mobile.http.UrlConfig;
import com.dorbelia.mobile.report.base2.PagingReportBinding;
import com.dorbelia.mobile.report.helper.ReportUtils;
import com.dorbelia.mobile.report.income_expense.base.FundFilterHelper;
import com.dorbelia.mobile.report.slideview.SlideSelectView_N;
import com.dorbelia.mobile.utility.SpUtil;
import com.dorbelia.mobile.utility.print.PrintPdfHelper;
import com.zalvania.base.util.data.CurrencySymbols;
import com.zalvania.base.view.fill.CustomFillLayout;

import java.lang.reflect.Type;
import java.math.BigDecimal;
import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.List;

public class FundFlowReportViewBinding2 extends PagingReportBinding<
        CapitalFlowVO,
        PacketPagingReportList<CapitalFlowDetailVO, CapitalFlowVO>> {
    /**
     * Bound by the generated FundFlowReportViewBinding2_ViewBinding class.
     */
    @BindView(R.id.cfv_total)
    CustomFillLayout cfv_total;
    /**
     * Read from ownerVO in onReady and passed as the last argument to the child click listener
     * factory. It stays false when ownerVO is null.
     */
    private boolean logisticsFlag;//是否为物流公司
    /**
     * Both dates come from intent extras and can be null when the extras are missing;
     * currentFilterText uses TextUtils.isEmpty, which covers null and empty.
     */
    private String beginDate = "";
    private String endDate = "";
    /**
     * Set to "fullLook" only by onTitleClick; getQueryWithoutPaging then leaves out the page
     * number and size.
     */
    private String printMode = "";

    /**
     * Two fixed decimals with no grouping, so 1234.5 becomes "1234.50".
     */
    private DecimalFormat amountFormat = new DecimalFormat("0.00");
    /**
     * Filled with income and expense in onReady; onCategorySelected does nothing while this list
     * is empty.
     */
    private List<String> capitalTypes = new ArrayList<>();
    private IncomeOrderFilter filterHelper2 = new IncomeOrderFilter();

    FundFlowReportViewBinding2(Activity activity) {
        super(activity);
    }

    @Override
    protected void updateTitleVisibility() {
        // Replaces the whole content view with the drawer container layout.
        activity.setContentView(R.layout.activity_drawer_flow_container);
    }

    /**
     * Sends two requests: the report query from page 0 and the cash flow category list for all
     * types.
     */
    public void refreshData() {
        resetPagingAndQuery();
        loadCashFlowCategories("all");
    }

    @Override
    public void onReady() {
        // Without ownerVO, logisticsFlag keeps its default of false.
        if (ownerVO != null) {
            logisticsFlag = ownerVO.getOwnerBizVO().isLogisticsFlag();
        }
        beginDate = activity.getIntent()
                .getStringExtra("beginDate");
        endDate = activity.getIntent()
                .getStringExtra("endDate");
        // Set before super.onReady; matchesUrl compares incoming URLs against this value.
        requestUrl = "/report/account/capitalFlow/pageList";
        pageParams = new ReportQueryVO();
        responseType = new TypeToken<HttpResult<PacketPagingReportList<CapitalFlowDetailVO, CapitalFlowVO>>>() {
        }.getType();
        title = activity.getString(R.string.report_fundflow);

        // Both types are placed on the query, so the report covers incoming and outgoing flows
        // together.
        capitalTypes.add("income");
        capitalTypes.add("expense");
        ((ReportQueryVO) pageParams).setCapitalTypes(capitalTypes);

        // Called last, so the base class sees the URL, query, response type and title set above.
        super.onReady();
    }

    @Override
    protected void onListViewReady() {
        // The adapter and the child click listener get the same dataList, which keeps clicked
        // positions aligned with the data shown.
        CapitalFlowAdapter adapter = new CapitalFlowAdapter(activity, dataList);
        extendListView.setAdapter(adapter);
        ((ExpandableListView) lv_data).setOnChildClickListener(
                IncomeOrderClickFactory.createChildClickListener(
                        activity,
                        dataList,
                        activityType,
                        pageParams,
                        logisticsFlag
                )
        );

    }

    public void resetPagingAndQuery() {
        // Going back to page 0 before requesting drops any pages already loaded into the list.
        extendListView.setPageNumber(0);
        requestData();
    }

    @Override
    protected void prepareRequest() {
        ((ReportQueryVO) pageParams).setMobileSearch(mobileSearch);
        ((ReportQueryVO) pageParams).setPlatform("mobile");

        // With no sort chosen, the query falls back to date descending, so the newest entries come
        // first.
        List<QuerySortVO> sortList = ((ReportQueryVO) pageParams).getSortList();
        if (sortList == null || sortList.isEmpty()) {
            sortList = new ArrayList<>();
            sortList.add(new QuerySortVO("date", "desc"));
        }
        ((ReportQueryVO) pageParams).setSortList(sortList);
    }

    @Override
    protected void resetFilters() {
        // The sort list is cleared too, so the next prepareRequest puts the date descending
        // default back.
        super.resetFilters();
        //自定义
        ((ReportQueryVO) pageParams).setPayWayIds(null);
        ((ReportQueryVO) pageParams).setCategoryIds(null);
        ((ReportQueryVO) pageParams).setDetailIds(null);
        ((ReportQueryVO) pageParams).setClientClassifyIds(null);
        ((ReportQueryVO) pageParams).setSortList(null);
        ((ReportQueryVO) pageParams).setUserInfoIds(null);
    }

    /**
     * The response comes back through matchesUrl and handleHttpResult, tagged by this URL.
     */
    private void loadCashFlowCategories(String capitalType) {
        CashFlowCategoryByCashFlowTypeVO params = new CashFlowCategoryByCashFlowTypeVO();
        params.setCashFlowType(capitalType);
        String json = gson.toJson(params);
        Log.e("-- postData = ", json);
        Type type = new TypeToken<HttpResult<List<CashFlowCategoryVO>>>() {
        }.getType();
        httpRequester.request("/sys/cashFlow/category/list", json, type, keyword);
    }

    @Override
    public String currentFilterText() {
        String currentRange;
        // When both intent dates are present, this also writes them into the query as a side
        // effect. For example, begin X and end Y give "X~Y".
        if (!TextUtils.isEmpty(beginDate) && !TextUtils.isEmpty(endDate)) {
            String startDate = beginDate;
            String endDate = FundFlowReportViewBinding2.this.endDate;
            //设置开始日期结束日期
            ((ReportQueryVO) pageParams).setBeginDate(startDate);
            ((ReportQueryVO) pageParams).setEndDate(endDate);
            currentRange = startDate + "~" + endDate;
        } else {
            // Without both dates, the base class builds the range text.
            currentRange = super.currentFilterText();
        }
        return currentRange;
    }

    @Override
    public void onStateReset(String dateRange, String filterSummary) {
        super.onStateReset(dateRange, filterSummary);
        // After the base reset, the report reloads from the first page.
        resetPagingAndQuery();
    }

    @Override
    public void onTitleClick() {
        // Switches the later query building to unpaged mode for the full-screen view.
        printMode = "fullLook";
        ReportUtils.startFullScreenLook(activity, activityType, initSwitchHelper());
    }

    @Override
    public void onSortApplied(List<QuerySortVO> sortList) {
        // Same fallback as prepareRequest: an empty or missing sort becomes date descending.
        if (sortList == null || sortList.isEmpty()) {
            sortList = new ArrayList<>();
            sortList.add(new QuerySortVO("date", "desc"));
        }
        ((ReportQueryVO) pageParams).setSortList(sortList);
        resetPagingAndQuery();
    }

    @Override
    public void onResult(boolean isSubSelect, List<SelectItemModel> list, List<SelectItemModel> tabSelectList) {
        // The filters are rebuilt first; then only the category selection, if any, gets a callback
        // attached.
        filterHelper2.buildFilters(activity, activityType, list);
        // 给收入类别选中项添加回调
        SelectItemModel incomeType = FundFilterHelper.findCategorySelection(list);
        if (incomeType != null) {
            // Changing the category selection triggers a detail list load, or clears the details,
            // through onCategorySelected.
            incomeType.setCallback(new SlideSelectView_N.OnItemSelectListener() {
                @Override
                public void onItemSelected(SelectItemModel selectedItem, int parentPosition) {
                    onCategorySelected(selectedItem);
                }
            });
        }
    }

    @Override
    public void onReset() {
        super.onReset();
        // Besides the base reset, clears the detail selections and hides the switch helper.
        filterHelper2.clearDetails();
        switchHelper.show(false);
    }

    @Override
    public void onProdTypeChanged() {
        // Copies the current selections into the query and then reloads from page 0.
        filterHelper2.applyFilters(pageParams, switchHelper.getItems());
        resetPagingAndQuery();
    }

    private void loadCategoryDetails(List<Long> categoryIds) {
        CashFlowDetailByCategoryIdVO params = new CashFlowDetailByCategoryIdVO();
        params.setCategoryId(categoryIds);
        String json = gson.toJson(params);
        Log.e("-- postData = ", json);
        Type type = new TypeToken<HttpResult<List<CashFlowDetailVO>>>() {
        }.getType();
        httpRequester.request("/sys/cashFlow/category/detail/list", json, type, keyword);
    }

    private void onCategorySelected(SelectItemModel selectedItem) {
        // Stops early while capitalTypes is still empty, before onReady has filled it.
        if (capitalTypes.isEmpty()) {
            return;
        }
        List<Long> ids = new ArrayList<>();
        for (SubSelectItemModel model : selectedItem.getSelectedSub()) {
            // Each selected id must be numeric text or parseLong throws NumberFormatException. For
            // example, ids "3" and "7" become [3, 7] and lead to one detail request.
            ids.add(Long.parseLong(model.getId()));
        }
        // With nothing selected, no request is sent; the detail choices are cleared and the helper
        // is hidden instead.
        if (ids.isEmpty()) {
            // 清除收支明细选中值
            filterHelper2.clearDetails();
            switchHelper.show(false);
        } else {
            loadCategoryDetails(ids);
        }
    }

    @Override
    protected boolean matchesUrl(String url) {
        // The URL is stored as a side effect; handleHttpResult branches on the value last stored
        // here.
        reportName = url;
        return url.contains(requestUrl) || url.contains("/sys/cashFlow/category/list")
                || url.contains("/sys/cashFlow/category/detail/list");
    }

    @Override
    protected void handleHttpResult(HttpResult httpResult) {
        // Category and detail responses go only to the filter helper and return early, so the base
        // handler never treats them as a report page.
        if (reportName.contains("/sys/cashFlow/category/detail/list")
                || reportName.contains("/sys/cashFlow/category/list")) {
            filterHelper2.handleResponse(reportName, httpResult);
            switchHelper.show(false);
            return;
        }
        super.handleHttpResult(httpResult);
    }

    @Override
    protected void onListReceived(PacketPagingReportList<CapitalFlowDetailVO, CapitalFlowVO> report) {
        // Only the total record is used here, to fill the summary lines.
        CapitalFlowDetailVO total = report.getTotal();
        showTotals(total);
    }

    private void showTotals(CapitalFlowDetailVO total) {
        List<String> data = new ArrayList<>();
        // A null total still produces three lines, each ending in "0.00".
        if (total != null) {
            data.add(activity.getResources()
                    .getString(R.string.str_total_income_amt) + CurrencySymbols.getCurrencySymbol(
                    activity
            ) + amountFormat.format(total.getIncome()));
            data.add(
                    activity.getResources()
                            .getString(R.string.str_total_expend_amt) + CurrencySymbols.getCurrencySymbol(
                            activity
                    ) + amountFormat.format(total.getExpense())
            );
            // The balance is wrapped in a BigDecimal before formatting; for example, 150.456
            // prints as 150.46 because DecimalFormat rounds half-even by default.
            data.add(
                    activity.getResources()
                            .getString(R.string.str_total_balance_amt) + CurrencySymbols.getCurrencySymbol(
                            activity
                    ) + amountFormat.format(new BigDecimal(total.getBalance()))
            );
        } else {
            data.add(
                    activity.getResources()
                            .getString(R.string.str_total_income_amt) + CurrencySymbols.getCurrencySymbol(
                            activity
                    ) + "0.00"
            );
            data.add(
                    activity.getResources()
                            .getString(R.string.str_total_expend_amt) + CurrencySymbols.getCurrencySymbol(
                            activity
                    ) + "0.00"
            );
            data.add(
                    activity.getResources()
                            .getString(R.string.str_total_balance_amt) + CurrencySymbols.getCurrencySymbol(
                            activity
                    ) + "0.00"
            );
        }

        cfv_total.a(data, "expense");
        // Each call passes a label plus the currency symbol, which matches the start of one of the
        // three lines built above.
        ReportUtils.applyLabelStyle(
                cfv_total,
                activity.getResources()
                        .getString(R.string.str_total_income_amt) + CurrencySymbols.getCurrencySymbol(
                        activity
                )
        );
        ReportUtils.applyLabelStyle(
                cfv_total,
                activity.getResources()
                        .getString(R.string.str_total_expend_amt) + CurrencySymbols.getCurrencySymbol(
                        activity
                )
        );
        ReportUtils.applyLabelStyle(
                cfv_total,
                activity.getResources()
                        .getString(R.string.str_total_balance_amt) + CurrencySymbols.getCurrencySymbol(
                        activity
                )
        );
    }

    @Override
    public void onPrint() {
        // The print PDF uses the CapitalFlow report name and the string from initSwitchHelper.
        PrintPdfHelper.downloadReportPdf(title, "report", "CapitalFlow", initSwitchHelper(), activity);
    }

    @Override
    public void onEmail() {
        EmailData emailData = new EmailData();
        emailData.setOrderNumber(title);
        emailData.setTheme(title);
        emailData.setReportName("CapitalFlow");
        emailData.setSendType("report");
        // The email carries the query as the encoded filter string from getDefaultFilter.
        emailData.setBaseData(getDefaultFilter());
        emailData.setClientName("");
        ReportUtils.startSendEmail(activity, emailData, pageParams);
    }

    @Override
    public String getDefaultFilter() {
        ((ReportQueryVO) pageParams).setCapitalTypes(capitalTypes);
        ((ReportQueryVO) pageParams).setReportName("CapitalFlow");
        ((ReportQueryVO) pageParams).setPageSize(null);
        ((ReportQueryVO) pageParams).setPageNum(null);
        // Before this line, the query itself has already been changed: its report name and capital
        // types are set and its paging is cleared.
        String param = gson.toJson(((ReportQueryVO) pageParams));
        // Base64 output is made path-safe: "/" becomes "_a", "+" becomes "_b", "=" becomes "_c",
        // and the line breaks that DEFAULT adds are removed. For example, "Zm9v+/==" becomes
        // "Zm9v_b_a_c_c".
        String filterString = Base64.encodeToString(param.getBytes(), Base64.DEFAULT)
                .replace("/", "_a")
                .replace("+", "_b")
                .replace("=", "_c")
                .replace("\n", "");
        return filterString;
    }

    @Override
    protected String[] getPrintInfo() {
        // The initSwitchHelper result is placed into the print URL path, and the user token is
        // added as access_token.
        String modify = initSwitchHelper();
        return new String[]{
                activity.getString(R.string.report_fundflow),
                UrlConfig.getBaseUrl2() + "CXF/rs/custom/print/report/CapitalFlow/" + modify + "?" + "access_token=" + SpUtil.get(
                        activity,
                        "SP_USER_TOKEN"
                )
        };
    }

    @Override
    protected ReportQueryVO getQueryWithoutPaging() {
        ReportQueryVO sortHelper = ((ReportQueryVO) pageParams).clone();
        sortHelper.setReportName("CapitalFlow");
        sortHelper.setType(null);
        sortHelper.setPlatform(null);
        // Full-screen view asks for everything without paging; otherwise the current page number
        // and size of the list are sent.
        if ("fullLook".equals(printMode)) {
            sortHelper.setPageNum(null);
            sortHelper.setPageSize(null);
        } else {
            sortHelper.setPageNum(extendListView.getPageNumber());
            sortHelper.setPageSize(extendListView.getPageSize());
        }
        // The type is "salesOrder" only when activityType is exactly "FundFlowReportActivity"; any
        // other value gives "purchaseOrder".
        sortHelper.setType("FundFlowReportActivity".equals(activityType) ? "salesOrder" : "purchaseOrder");
        return sortHelper;
    }

}
