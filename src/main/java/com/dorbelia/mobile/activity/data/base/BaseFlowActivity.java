/*
 * Shows a paged sales or purchase flow report as an always-expanded list of date groups with their
 * orders, choosing sales when activityType is "SaleFlow" and purchase for any other value.
 * initSearchView reads the launch extras, picks the endpoint and title, builds the adapter and
 * starts the first page request. The filter, sort and clear callbacks rewrite the shared
 * queryParams and then call onQueryChanged, which resets pageIndex to 0 and requests again. Each
 * loaded packet's total feeds showTotal, which fills the summary strip according to price
 * permissions and owner flags. Email and print both call scrollToPendingPosition, which writes the
 * report name, type and default sort onto queryParams and returns it as an encoded JSON string.
 */
package com.dorbelia.mobile.activity.data.base;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Base64;
import android.view.View;
import android.widget.BaseExpandableListAdapter;
import android.widget.ExpandableListView;

import butterknife.BindView;
import butterknife.OnClick;

import com.google.gson.reflect.TypeToken;
import com.dorbelia.mobile.R;
import com.dorbelia.mobile.activity.BaseReportRefreshListActivity4;
import com.dorbelia.mobile.activity.data.PurchaseFlowReportDetailActivity2;
import com.dorbelia.mobile.activity.data.SaleFlowReportDetailActivity2;
import com.dorbelia.mobile.activity.email.SendEmailActivity;
import com.dorbelia.mobile.adapter.data.FlowDateAdapter;
import com.dorbelia.mobile.bean.HttpResult;
import com.dorbelia.mobile.bean.comm.EmailData;
import com.dorbelia.mobile.bean.data2.SalesFlowOrderVO;
import com.dorbelia.mobile.bean.data2.SelectItemModel;
import com.dorbelia.mobile.bean.data2.SubSelectItemModel;
import com.dorbelia.mobile.bean.data2.account.ReportQueryVO;
import com.dorbelia.mobile.bean.data2.flow.SalesFlowDateVO;
import com.dorbelia.mobile.bean.data2.flow.SalesFlowDetailVO;
import com.dorbelia.mobile.bean.http.PacketPagingReportList;
import com.dorbelia.mobile.bean.order2.QuerySortVO;
import com.dorbelia.mobile.http.UrlConfig;
import com.dorbelia.mobile.permission.ReportPermission;
import com.dorbelia.mobile.utility.print.PrintPdfHelper;
import com.dorbelia.mobile.utility.SpUtil;
import com.zalvania.base.util.data.CurrencySymbols;
import com.zalvania.base.view.fill.CustomFillLayout;

import java.io.Serializable;
import java.math.BigDecimal;
import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Map;
import java.util.Set;

public class BaseFlowActivity extends BaseReportRefreshListActivity4<SalesFlowDateVO, PacketPagingReportList<SalesFlowDetailVO, SalesFlowDateVO>> {
    /**
     * Built in initSearchView over dataList as a FlowDateAdapter; bindAdapter attaches it to the
     * list and refreshAdapter notifies it.
     */
    protected BaseExpandableListAdapter adapter;
    /**
     * Both permissions are read once in initSearchView. The average price one gates the gross
     * profit line and is forwarded to the sales detail screen; the sales price one gates the total
     * amount line.
     */
    private boolean viewAvePricePermission;
    private boolean viewSalesPricePermission;

    /**
     * Set from the yard filter in notifyStateChanged, reset to false in clearSearch, and forwarded
     * to the detail screen on each child click.
     */
    private boolean showYardsFlag;

    /**
     * Holds the last value returned by scrollToPendingPosition.
     */
    private String encodedQuery;
    private String reportName;


    /**
     * Launch extras read in initSearchView. clientId narrows the query in onFilterCleared unless
     * it is empty or "0", and the two dates override the default range in getDateRange only when
     * both are present.
     */
    private String clientId;
    private String beginDate;
    private String endDate;

    @BindView(R.id.cfv_total)
    CustomFillLayout cfv_total;

    /**
     * Quantities keep up to six decimals with no trailing zeros, so 2.5 shows as "2.5" and 3.0 as
     * "3". Amounts always show two decimals, so 7 shows as "7.00".
     */
    private DecimalFormat qtyFormat = new DecimalFormat("0.######");
    private DecimalFormat amountFormat = new DecimalFormat("0.00");

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Assigned before super.onCreate, so the value is already in place while the base class
        // runs its creation steps.
        flavor = BaseFlowActivity.class.getSimpleName();
        super.onCreate(savedInstanceState);
        initStatusBar();
    }

    @Override
    protected void refreshYards() {
        super.refreshYards();
        // Runs after the base refresh, so this layout replaces whatever content view was set
        // before.
        setContentView(R.layout.activity_drawer_flow_container);
    }





    /**
     * 添加时间
     */
    @Override
    public String getDateRange() {
        // When both launch dates are present, a begin B and end E return "B~E" and also become the
        // default dates and the filter range, so a later filter reset keeps them. Otherwise the
        // base range is used.
        String dateRange;
        if(!TextUtils.isEmpty(beginDate) && !TextUtils.isEmpty(endDate)){
            //从列表跳转  如果有时间则生成筛选缓存
            defaultBeginDate = beginDate;
            defaultEndDate = endDate;
            filter.setDateRange(beginDate, endDate);
            dateRange = beginDate + "~" + endDate;
        }else {
            dateRange = super.getDateRange();
        }
        return dateRange;
    }

    @Override
    protected void initSearchView() {
        this.hasSearch = true;
        this.showListWhenEmpty = true;


        clientId = getIntent().getStringExtra("clientId");
        beginDate = getIntent().getStringExtra("beginDate");
        endDate = getIntent().getStringExtra("endDate");


        // Any activityType other than "SaleFlow" selects the purchase endpoint and title.
        if (activityType.equals("SaleFlow")) {
            this.requestUrl = "/report/flow/sales/pageList";
            this.titleText = getString(R.string.report_sales_flow);
        } else {
            this.requestUrl = "/report/flow/purchase/pageList";
            this.titleText = getString(R.string.report_purchase_flow);
        }
        this.queryParams = new ReportQueryVO();
        // The anonymous TypeToken subclass keeps the full generic type, so the response can be
        // parsed into the nested paging packet.
        this.responseType = new TypeToken<HttpResult<PacketPagingReportList<SalesFlowDetailVO, SalesFlowDateVO>>>() {

        }.getType();

        adapter = new FlowDateAdapter(activity, dataList);

        super.initSearchView();
        viewAvePricePermission = ReportPermission.getInstance().canViewFmsReportKey(activity,
                "biz:inventory:view:avePrice", true);
        viewSalesPricePermission = ReportPermission.getInstance().canViewFmsReportKey(activity,
                "biz:prod:view:salesPrice", true);

        ((ExpandableListView) lv_data).setOnChildClickListener(new ExpandableListView.OnChildClickListener() {
            @Override
            public boolean onChildClick(ExpandableListView parent, View v, int groupPosition, int childPosition, long id) {
                Intent intent = new Intent();
                Bundle bundle = new Bundle();

                // The clicked order's detail rows and sum are passed along serialized, so the
                // detail screen starts with that data.
                SalesFlowOrderVO salesFlowOrderVO = dataList.get(groupPosition).getOrderVOs().get(childPosition);
                bundle.putString("title", salesFlowOrderVO.getClientName());
                // A clientId of zero or less is left out of the bundle.
                if(salesFlowOrderVO.getClientId() > 0){
                    bundle.putString("clientId", String.valueOf(salesFlowOrderVO.getClientId()));
                }
                bundle.putBoolean("showYardsFlag", showYardsFlag);
                bundle.putString("orderNumber", salesFlowOrderVO.getOrderNumber());
                // Passes the current query range rather than the launch dates, so the detail
                // screen covers the same period as this list.
                bundle.putString("beginDate", queryParams.getBeginDate());
                bundle.putString("endDate", queryParams.getEndDate());
                bundle.putString("activityType", activityType);
                bundle.putString("bizType", salesFlowOrderVO.getBizType());
                bundle.putString("date", salesFlowOrderVO.getDate());
                bundle.putString("orderId", String.valueOf(salesFlowOrderVO.getOrderId()));
                bundle.putSerializable("SalesFlowDetailVOs", (Serializable) dataList.get(groupPosition).getOrderVOs().get(childPosition).getDetailVOs());
                bundle.putSerializable("SalesFlowDetailVO", dataList.get(groupPosition).getOrderVOs()
                        .get(childPosition).getSum());

                // With an empty activityType no screen opens, but the click is still reported as
                // handled.
                if (!TextUtils.isEmpty(activityType)) {
                    if (activityType.equals("SaleFlow")) {
                        bundle.putBoolean("hasViewAvePricePermission", viewAvePricePermission);

                        intent.setClass(activity, SaleFlowReportDetailActivity2.class);
                        intent.putExtras(bundle);
                        startActivity(intent);
                    } else {

                        intent.setClass(activity, PurchaseFlowReportDetailActivity2.class);
                        intent.putExtras(bundle);
                        startActivity(intent);

                    }
                }

                // Returning true consumes the click, so the list does no default handling.
                return true;
            }
        });

        // Loads the first page as soon as the search view is set up.
        pageIndex = 0;
        requestPage();
    }

    @Override
    protected void refreshAdapter() {
        // Every loaded group is expanded. The group click listener returns true, so tapping a
        // header cannot collapse it.
        int groupCount = dataList.size();
        for (int i = 0; i < groupCount; i++) {
            ((ExpandableListView) lv_data).expandGroup(i);
        }
        ((ExpandableListView) lv_data).setOnGroupClickListener(new ExpandableListView.OnGroupClickListener() {
            @Override
            public boolean onGroupClick(ExpandableListView parent, View v, int groupPosition, long id) {
                return true;
            }
        });
        adapter.notifyDataSetChanged();
    }

    /**
     * Setting the group indicator to null hides the expand arrow, since the groups stay open
     * anyway.
     */
    @Override
    protected void bindAdapter() {
        ((ExpandableListView) lv_data).setGroupIndicator(null);
        ((ExpandableListView) lv_data).setAdapter(adapter);
    }

    @Override
    protected void requestPage() {
        super.requestPage();
    }

    @Override
    protected void notifyStateChanged() {
        super.notifyStateChanged();
        // Filter slots are read by position: 0 date type, 1 client classes, 3 warehouses, 4 users,
        // and 5 yards only when the owner uses yards. Each query field is cleared first, so a slot
        // with no selected map leaves it null, while a map with nothing selected gives an empty
        // list.
        SelectItemModel selectModel = selectItems.get(0);
        queryParams.setDateType(null);
        if (selectModel.getSelectedMap() != null) {
            Set<Map.Entry<Integer, Boolean>> selectedMap = selectModel.getSelectedMap().entrySet();
            for (Map.Entry<Integer, Boolean> entry : selectedMap) {
                // Only the first selected entry, in the map's iteration order, supplies the date
                // type key.
                if (entry.getValue()) {
                    String key = ((SubSelectItemModel) selectModel.getValues()
                            .get(entry.getKey())).getKey();
                    queryParams.setDateType(key);
                    break;
                }
            }
        }
        selectModel = selectItems.get(1);
        queryParams.setClientClassifyIds(null);
        if (selectModel.getSelectedMap() != null) {
            Set<Map.Entry<Integer, Boolean>> selectedMap = selectModel.getSelectedMap().entrySet();
            List<String> clientClassifyIds = new ArrayList<>();
            for (Map.Entry<Integer, Boolean> entry : selectedMap) {
                if (entry.getValue()) {
                    String classifyId = ((SubSelectItemModel) selectModel.getValues()
                            .get(entry.getKey())).getId();
                    clientClassifyIds.add(classifyId);
                }
            }
            queryParams.setClientClassifyIds(clientClassifyIds);
        }

        selectModel = selectItems.get(3);
        ((ReportQueryVO) queryParams).setProdWHIds(null);
        if (selectModel.getSelectedMap() != null) {
            Set<Map.Entry<Integer, Boolean>> selectedMap = selectModel.getSelectedMap().entrySet();
            List<String> wareIds = new ArrayList<>();
            for (Map.Entry<Integer, Boolean> entry : selectedMap) {
                if (entry.getValue()) {
                    String wareId = ((SubSelectItemModel) selectModel.getValues()
                            .get(entry.getKey())).getId();
                    wareIds.add(wareId);
                }
            }
            ((ReportQueryVO) queryParams).setProdWHIds(wareIds);
        }

        selectModel = selectItems.get(4);
        queryParams.setUserInfoIds(null);
        if (selectModel.getSelectedMap() != null) {
            Set<Map.Entry<Integer, Boolean>> selectedMap = selectModel.getSelectedMap().entrySet();
            List<String> userInfoIds = new ArrayList<>();
            for (Map.Entry<Integer, Boolean> entry : selectedMap) {
                if (entry.getValue()) {
                    String userId = ((SubSelectItemModel) selectModel.getValues()
                            .get(entry.getKey())).getId();
                    userInfoIds.add(userId);
                }
            }
            queryParams.setUserInfoIds(userInfoIds);
        }
        if (ownerVO.getOwnerBizVO().isYardsFlag()) {
            selectModel = selectItems.get(5);
            if (selectModel.getSelectedMap() != null) {
                Set<Map.Entry<Integer, Boolean>> selectedMap = selectModel.getSelectedMap().entrySet();
                List<String> yardPieceIds = new ArrayList<>();
                // showYardsFlag is true when any entry is selected, whatever the map's iteration
                // order.
                showYardsFlag = false;
                for (Map.Entry<Integer, Boolean> entry : selectedMap) {
                    if (entry.getValue()) {
                        String yardId = ((SubSelectItemModel) selectModel.getValues().get(entry.getKey())).getId();
                        yardPieceIds.add(yardId);
                        showYardsFlag = entry.getValue();
                    }
                    ((ReportQueryVO) queryParams).setShowYardsFlag(showYardsFlag);
                }
            }
        }
        // Restarts from the first page with the new filters.
        onQueryChanged();
    }


    @Override
    protected void onSortChanged(List<QuerySortVO> sortList) {
        super.onSortChanged(sortList);
        // update query and request list
        if (sortList == null || sortList.isEmpty()) {
            sortList = new ArrayList<QuerySortVO>();
            QuerySortVO querySortVO = new QuerySortVO("date", "desc");
            sortList.add(querySortVO);
        }
        ((ReportQueryVO) queryParams).setSortList(sortList);
        onQueryChanged();
    }

    @Override
    protected void clearSearch() {
        // Resets this screen's extra filters and the yard flag before the base clear runs.
        queryParams.setClientClassifyIds(null);
        queryParams.setUserInfoIds(null);
        ((ReportQueryVO) queryParams).setProdWHIds(null);
        ((ReportQueryVO) queryParams).setProdTypeIds(null);
        queryParams.setMobileSearchType(null);
        showYardsFlag = false;
        super.clearSearch();
    }

    @Override
    protected void onFilterCleared() {
        super.onFilterCleared();
        // After the base reset, restores the defaults. These are the orderDate date type if none
        // is set, customer or vendor client type from activityType, the mobile search, a
        // date-descending sort, and the launch clientId.
        if (TextUtils.isEmpty(queryParams.getDateType())) {
            queryParams.setDateType("orderDate");
        }
        if (!TextUtils.isEmpty(activityType)) {
            ((ReportQueryVO) queryParams).setClientType(activityType.equals("SaleFlow") ? "customer" : "vendor");
        }
        applyMobileSearch();

        List<QuerySortVO> sortList = ((ReportQueryVO) queryParams).getSortList();
        if (sortList == null || sortList.isEmpty()) {
            sortList = new ArrayList<QuerySortVO>();
            QuerySortVO querySortVO = new QuerySortVO("date", "desc");
            sortList.add(querySortVO);
            ((ReportQueryVO) queryParams).setSortList(sortList);
        }
        // 筛选 客户（单个）
        if (!TextUtils.isEmpty(clientId) && !"0".equals(clientId)) {
            // A clientId that is not a number leaves the client filter unset; the exception is
            // only printed.
            try {
                queryParams.setClientId(Long.parseLong(clientId));
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    @Override
    protected void onDataLoaded(PacketPagingReportList<SalesFlowDetailVO, SalesFlowDateVO> packetPaging) {
        // Totals come from the packet's total row, not from summing the rows of the loaded page.
        showTotal(packetPaging.getTotal());
    }

    public void showTotal(SalesFlowDetailVO sum) {
        // These placeholders are shown when sum is null. Tax, cheap and payment then stay empty
        // and add no line.
        String total = "0";
        String totalCartons = "0";
        String totalAmt = "0.00";
        String productProfit = "0.00"; // 毛利

        String tax = "";
        String cheap = "";
        String payment = "";

        if (sum != null) {
            total = sum.getDisplayQty();
            // 判断是否有码单
            if (getOwnerInfo().getOwnerBizVO().isYardsFlag()) {
                // With yards enabled the piece count is appended, so quantity "10" with 4 pieces
                // gives "10(4" followed by the pi string.
                total = total + "(" + sum.getPieceQty() + getResources().getString(R.string.pi);
            }
            totalCartons = qtyFormat.format(sum.getCartons());
            // An empty raw total stays "0.00". Otherwise the string is parsed as a BigDecimal and
            // formatted to two decimals.
            totalAmt = TextUtils.isEmpty(sum.getRawTotalAmt()) ? "0.00" :
                    amountFormat.format(new BigDecimal(sum.getRawTotalAmt()));
            productProfit = amountFormat.format(sum.getRawGrossProfitAmt()); //毛利
            // A zero tax, cheap or self expense amount leaves its string empty, so its line is
            // skipped below.
            if (sum.getTaxAmt() != 0.00) {
                tax = getResources().getString(R.string.str_tax) +
                        CurrencySymbols.getCurrencySymbol(activity) +
                        amountFormat.format(sum.getTaxAmt());
            }
            if (sum.getCheapAmt() != 0.00) {
                cheap = getResources().getString(R.string.str_cheap_amt) +
                        CurrencySymbols.getCurrencySymbol(activity) +
                        amountFormat.format(sum.getCheapAmt());
            }
            if (sum.getSelfExpensesAmt() != 0.00) {
                payment = amountFormat.format(sum.getSelfExpensesAmt());
            }

        }
        // Lines are added in a fixed order: quantity, cartons, total amount, gross profit, tax and
        // cheap, then self payment. Only the quantity line is unconditional.
        List<String> totalList = new ArrayList<>();
        totalList.add(getResources().getString(R.string.totalSum) + total);
        if (ownerVO != null && ownerVO.getOwnerItemVO().isBoxFlag()) {
            String total_cartons = getResources().getString(R.string.str_total_cartons);
            // A custom carton title replaces the standard label, with a colon appended.
            if (ownerVO.getOwnerItemVO().isBoxCustFlag()) {
                total_cartons = getOwnerInfo().getOwnerItemVO().getTittltNameCn() + ":";
            }
            totalList.add(total_cartons + totalCartons);
        }
        if (viewSalesPricePermission) {
            totalList.add(getResources().getString(R.string.totalAmt) + CurrencySymbols.getCurrencySymbol(activity) + totalAmt);
        }
        if ("SaleFlow".equals(activityType) && viewAvePricePermission) {
            // 销售流水
            totalList.add(getResources().getString(R.string.str_gross_profit) + CurrencySymbols.getCurrencySymbol(activity) + productProfit); // 毛利
        }
        // Tax and cheap share one bracketed line. When both are present it reads "(tax;cheap)";
        // when only one is present it reads "(tax)" or "(cheap)".
        if (!TextUtils.isEmpty(tax) && !TextUtils.isEmpty(cheap)) {
            totalList.add("(" + tax + ";" + cheap + ")");
        } else if (!TextUtils.isEmpty(tax) && TextUtils.isEmpty(cheap)) {
            totalList.add("(" + tax + ")");
        } else if (TextUtils.isEmpty(tax) && !TextUtils.isEmpty(cheap)) {
            totalList.add("(" + cheap + ")");
        }
        if (!TextUtils.isEmpty(payment)) {
            totalList.add("(" + getResources().getString(R.string.str_cost_self_payment) +
                    CurrencySymbols.getCurrencySymbol(activity) + payment + ")");
        }
        cfv_total.setData(totalList, "expense");
    }

    /**
     * This does more than return a string. It writes reportName, type, a default date-descending
     * sort and the report name into queryParams before serializing, so email and print see those
     * changes.
     */
    public String scrollToPendingPosition() {
        if ("SaleFlow".equals(activityType)) {
            reportName = "SalesFlow";
            queryParams.setType("salesOrder");
        } else {
            reportName = "PurchaseFlow";
            queryParams.setType("purchaseOrder");
        }

        // update query and request list
        List<QuerySortVO> sortList = ((ReportQueryVO) queryParams).getSortList();
        if (sortList == null || sortList.isEmpty()) {
            sortList = new ArrayList<QuerySortVO>();
            QuerySortVO querySortVO = new QuerySortVO("date", "desc");
            sortList.add(querySortVO);
            ((ReportQueryVO) queryParams).setSortList(sortList);
        }

        queryParams.setReportName(reportName);
        queryParams.setDateType(queryParams.getDateType());
        // Base64.DEFAULT wraps lines, so newlines are stripped. "/", "+" and "=" are swapped for
        // two-character codes so the result can sit in the print URL's query string; for example
        // "ab+/=" becomes "ab_b_a_c".
        encodedQuery = Base64.encodeToString(gson.toJson(queryParams).getBytes(), Base64.DEFAULT);
        encodedQuery = encodedQuery.replace("/", "_a").replace("+", "_b").replace("=", "_c").replace("\n", "");
        return encodedQuery;
    }

    @Override
    protected void onEmail() {
        super.onEmail();
        // The email carries the encoded query as base data and the query object itself as "param".
        // Both are taken after scrollToPendingPosition has updated the query.
        EmailData emailData = new EmailData();
        emailData.setOrderNumber(titleText);
        emailData.setTheme(titleText);
        emailData.setReportName("SaleFlow");
        emailData.setSendType("report");
        emailData.setBaseData(scrollToPendingPosition());
        emailData.setClientName("");
        Intent intent = new Intent();
        intent.setClass(activity, SendEmailActivity.class);
        Bundle bundle = new Bundle();
        bundle.putSerializable("emailData", emailData);

        bundle.putSerializable("param", (ReportQueryVO) queryParams);

        intent.putExtras(bundle);
        startActivity(intent);
    }


    @Override
    protected String[] getPrintInfo() {
        // Fills the shared printInfo array. Slot 0 is the title. Slot 1 is a PDF print URL
        // carrying activityType as the report name, the encoded query and the saved user token.
        printInfo[0] = titleText;
        String reportName = activityType;

        printInfo[1] = UrlConfig.getBaseUrl2() +
                "page/print/printHtml.jsp?reportName=" + reportName
                + "&searchJson=" + scrollToPendingPosition()
                + "&printType=pdf"
                + "&access_token=" + SpUtil.getString(activity, "SP_USER_TOKEN");
        return printInfo;
    }

    @Override
    protected ReportQueryVO buildExportQuery() {
        ReportQueryVO reportQueryVO = super.buildExportQuery();
        // The export type follows activityType the same way as the print and email query.
        reportQueryVO.setType("SaleFlow".equals(activityType) ? "salesOrder" : "purchaseOrder");

        return reportQueryVO;
    }

    @Override
    protected void onPrint() {
        super.onPrint();
        // The file name is the current compact timestamp, then "&&", then the title with ".pdf".
        PrintPdfHelper.downloadAndOpenPdf(compactDateFormat.format(new Date())
                        + "&&" + titleText + ".pdf",
                activityType, encodeQueryParams(), getApplicationContext());
    }

    @OnClick({R.id.title_back_img, R.id.ll_submit})
    public void onClick(View v) {
        // Taps on a view that isFastClick flags as a repeat are ignored.
        if (screenHelper.isFastClick(Integer.valueOf(v.getId()))) {
            return;
        }
        switch (v.getId()) {
            case R.id.title_back_img: {
                onBackPressed();
                break;
            }
            case R.id.ll_submit: {
                // The submit view opens the share popup anchored on ll_submit.
                showSharePopup(ll_submit);
                break;
            }
        }
    }

    @Override
    protected void onQueryChanged() {
        super.onQueryChanged();
        // Any query change restarts paging from page 0 before requesting.
        pageIndex = 0;
        requestPage();
    }

    @Override
    protected void onResume() {
        super.onResume();
    }


}
