/*
 * Shows a paged, expandable list of sales-return or purchase-return records, choosing between them
 * by whether activityType contains "sales", with a totals strip above the list. initSearchView
 * sets the request URL, response type and query object before the base class loads pages;
 * onDataLoaded passes each packet's total to showTotal, and refreshAdapter keeps every group
 * expanded. Filter changes in notifyStateChanged copy the selected ids into the shared
 * ReportQueryVO and call onQueryChanged, which reloads from page zero. getExportName must run
 * before encodedQuery is read, because the print link and the email both reuse the Base64 string
 * it caches.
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
import com.dorbelia.mobile.activity.data.PurchaseRefundItemActivity;
import com.dorbelia.mobile.activity.data.SaleRefundItemActivity;
import com.dorbelia.mobile.activity.email.SendEmailActivity;
import com.dorbelia.mobile.adapter.data.RefundFlowExpandableAdapter;
import com.dorbelia.mobile.bean.HttpResult;
import com.dorbelia.mobile.bean.comm.EmailData;
import com.dorbelia.mobile.bean.data2.SelectItemModel;
import com.dorbelia.mobile.bean.data2.SubSelectItemModel;
import com.dorbelia.mobile.bean.data2.account.ReportQueryVO;
import com.dorbelia.mobile.bean.data2.flow.RefundFlowDetailVO;
import com.dorbelia.mobile.bean.data2.flow.RefundFlowOrderVO;
import com.dorbelia.mobile.bean.http.DateResultListVO;
import com.dorbelia.mobile.bean.http.PacketPagingReportList;
import com.dorbelia.mobile.http.UrlConfig;
import com.dorbelia.mobile.permission.ReportPermission;
import com.dorbelia.mobile.utility.SpUtil;
import com.dorbelia.mobile.utility.print.PrintPdfHelper;
import com.zalvania.base.util.data.CurrencySymbols;
import com.zalvania.base.view.fill.CustomFillLayout;

import java.math.BigDecimal;
import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Map;
import java.util.Set;

/**
 * 销售退货、采购退货流水明细
 */
public class BaseRefundActivity extends BaseReportRefreshListActivity4<DateResultListVO<RefundFlowOrderVO>, PacketPagingReportList<RefundFlowDetailVO, DateResultListVO<RefundFlowOrderVO>>> {
    @BindView(R.id.cfv_total)
    CustomFillLayout cfv_total;

    /**
     * Expandable adapter built over the same dataList the base class fills; group i maps to
     * dataList.get(i) and its children to that entry's order list.
     */
    protected BaseExpandableListAdapter adapter;

    /**
     * Drops trailing zeros in carton counts, so "2.500" is shown as 2.5 and "3" as 3.
     */
    private DecimalFormat qtyFormat = new DecimalFormat("0.######");
    /**
     * Always keeps two decimals for amounts, so a refund total of 5 is shown as 5.00.
     */
    private DecimalFormat amountFormat = new DecimalFormat("0.00");
    private String reportName;
    /**
     * Filled only by getExportName; getPrintInfo and onEmail call that method first so they never
     * read a stale or null value.
     */
    private String encodedQuery;
    /**
     * Set from the owner's item settings in scrollToPendingPosition; decides whether showTotal
     * adds the carton row.
     */
    private boolean boxFlag;
    /**
     * Updated by the yards filter in notifyStateChanged, reset by clearSearch, and passed to the
     * detail screen on child click.
     */
    private boolean showYardsFlag;
    private boolean priceVisible;//当前登录用户是否有价格查看权限

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Assigned before super.onCreate so the value is already in place for any base-class setup
        // that reads it.
        flavor = BaseRefundActivity.class.getSimpleName();
        super.onCreate(savedInstanceState);
        initStatusBar();
    }

    @Override
    protected void refreshYards() {
        super.refreshYards();
        setContentView(R.layout.activity_drawer_flow_container);
    }

    @Override
    protected void initSearchView() {
        hasSearch = true;
        showListWhenEmpty = true;
        // The sales/purchase split is not in the URL; it travels in the query's type and
        // clientType, which onFilterCleared sets.
        requestUrl = "/report/flow/refund/pageList";
        if (activityType.contains("sales")) {
            titleText = getResources().getString(R.string.report_salerefund);
        } else {
            titleText = getResources().getString(R.string.report_purchaserefund);
        }
        responseType = new TypeToken<HttpResult<PacketPagingReportList<RefundFlowDetailVO, DateResultListVO<RefundFlowOrderVO>>>>() {
        }.getType();
        queryParams = new ReportQueryVO();
        // Without this permission the refund amount and raw total rows are left out of the totals
        // strip.
        priceVisible = ReportPermission.getInstance().canViewFmsReportKey(activity, "biz:prod:view:salesPrice", true);
        // Created before super.initSearchView so the adapter exists when the base class binds and
        // refreshes the list.
        adapter = new RefundFlowExpandableAdapter(activity, dataList);
        ((ExpandableListView) lv_data).setOnChildClickListener(new ExpandableListView.OnChildClickListener() {
            @Override
            public boolean onChildClick(ExpandableListView parent, View v, int groupPosition, int childPosition, long id) {
                Intent intent = new Intent();
                if (activityType.contains("sales")) {
                    intent.setClass(activity, SaleRefundItemActivity.class);
        } else {
                    intent.setClass(activity, PurchaseRefundItemActivity.class);
        }

                Bundle bundle = new Bundle();
                // The group position indexes dataList and the child position indexes that group's
                // order list, the same layout the adapter shows.
                RefundFlowOrderVO refundFlowOrderVO = (dataList.get(groupPosition)).getOrderVOs().get(childPosition);
                // The order goes both to shared preferences as JSON and into the bundle as a
                // Serializable, so the detail screen can read it either way.
                SpUtil.saveString(activity, gson.toJson(refundFlowOrderVO), "SP_REPORT_ITEM_REFUND");
                bundle.putBoolean("showYardsFlag", showYardsFlag);
                bundle.putSerializable("RefundFlowOrderVO", refundFlowOrderVO);
                bundle.putString("mobileSearch", mobileSearch);
                // The detail screen gets the same date range as the current query, so its data
                // matches the row that was tapped.
                bundle.putString("beginDate", ((ReportQueryVO) queryParams).getBeginDate());
                bundle.putString("endDate", ((ReportQueryVO) queryParams).getEndDate());
                bundle.putString("orderId", String.valueOf(refundFlowOrderVO.getOrderId()));
                intent.putExtras(bundle);
                startActivity(intent);
                // Returning true marks the click as handled.
                return true;
            }
        });
        super.initSearchView();
        // Must follow super.initSearchView so ownerVO is read after base setup; when ownerVO is
        // null, boxFlag keeps its previous value.
        scrollToPendingPosition();
    }

    public void scrollToPendingPosition() {
        if (ownerVO != null) {
            boxFlag = ownerVO.getOwnerItemVO().isBoxFlag();
        }
    }

    @Override
    protected void refreshAdapter() {
        // Every group is expanded on each refresh, because new pages add groups that would
        // otherwise show collapsed.
        for (int i = 0, count = dataList.size(); i < count; i++) {
            ((ExpandableListView) lv_data).expandGroup(i);
        }
        ((ExpandableListView) lv_data).setOnGroupClickListener(new ExpandableListView.OnGroupClickListener() {
            @Override
            public boolean onGroupClick(ExpandableListView parent, View v, int groupPosition, long id) {
                // Consuming group clicks stops the user from collapsing a group, so children stay
                // visible.
                return true;
            }
        });
        adapter.notifyDataSetChanged();
    }

    @Override
    protected void bindAdapter() {
        ((ExpandableListView) lv_data).setGroupIndicator(null);
        ((ExpandableListView) lv_data).setAdapter(adapter);
    }

    @Override
    protected void clearSearch() {
        ((ReportQueryVO) queryParams).setType(null);
        ((ReportQueryVO) queryParams).setMobileSearch(null);
        ((ReportQueryVO) queryParams).setMobileSearchType(null);
        ((ReportQueryVO) queryParams).setClientClassifyIds(null);
        ((ReportQueryVO) queryParams).setProdWHIds(null);
        ((ReportQueryVO) queryParams).setClientType(null);
        ((ReportQueryVO) queryParams).setProdTypeIds(null);
        // The yards flag lives in this class, not in the query object, so it is reset here before
        // the base class clears the rest.
        showYardsFlag = false;
        super.clearSearch();
    }

    @Override
    protected void onFilterCleared() {
        super.onFilterCleared();
        // With an empty activityType neither type nor clientType is set, and the query goes out
        // with both null.
        if (!TextUtils.isEmpty(activityType)) {
            if (activityType.contains("sales")) {
                ((ReportQueryVO) queryParams).setType("salesRefund");
                ((ReportQueryVO) queryParams).setClientType("customer");
            } else {
                ((ReportQueryVO) queryParams).setClientType("vendor");
                ((ReportQueryVO) queryParams).setType("purchaseRefund");
            }
        }
        // Runs after type and clientType are restored, so the search text is applied to a query
        // that already has its sales or purchase scope.
        applyMobileSearch();
    }

    @Override
    protected void notifyStateChanged() {
        super.notifyStateChanged();
        // Filter slot 0 feeds client classify ids; each selected-map key is an index into the
        // slot's values, so key 2 mapped to true adds getValues().get(2).getId().
        SelectItemModel prodTypeSelectItem = selectItems.get(0);
        ((ReportQueryVO) queryParams).setClientClassifyIds(null);
        // A null map leaves the ids null, meaning no filter; a map with every entry false yields
        // an empty list instead.
        if (prodTypeSelectItem.getSelectedMap() != null) {
            Set<Map.Entry<Integer, Boolean>> ectMap = prodTypeSelectItem.getSelectedMap().entrySet();
            List<String> prodTypeIds = new ArrayList<>();
            for (Map.Entry<Integer, Boolean> en : ectMap) {
                if (en.getValue()) {
                    prodTypeIds.add((prodTypeSelectItem.getValues().get(en.getKey()).getId()));
                }
            }
            ((ReportQueryVO) queryParams).setClientClassifyIds(prodTypeIds);
        }

        // Slot 2 feeds warehouse ids the same way; slot 1 is not read here.
        SelectItemModel prodWHSelectItem = selectItems.get(2);
        ((ReportQueryVO) queryParams).setProdWHIds(null);
        if (prodWHSelectItem.getSelectedMap() != null) {
            Set<Map.Entry<Integer, Boolean>> ectMap = prodWHSelectItem.getSelectedMap().entrySet();
            List<String> prodWHIds = new ArrayList<>();
            for (Map.Entry<Integer, Boolean> en : ectMap) {
                if (en.getValue()) {
                    prodWHIds.add(prodWHSelectItem.getValues().get(en.getKey()).getId());
                }
            }
            ((ReportQueryVO) queryParams).setProdWHIds(prodWHIds);
        }

        // Slot 3 is read only when the owner has yards enabled.
        if (ownerVO.getOwnerBizVO().isYardsFlag()) {
            SelectItemModel showYardsSelectItem = selectItems.get(3);
            if (showYardsSelectItem.getSelectedMap() != null) {
                Set<Map.Entry<Integer, Boolean>> ectMap = showYardsSelectItem.getSelectedMap().entrySet();
                List showYardFlag = new ArrayList<>();
                for (Map.Entry<Integer, Boolean> e : ectMap) {
                    if (e.getValue()) {
                        showYardFlag.add((showYardsSelectItem.getValues().get(e.getKey()).getId()));
                        // Each entry overwrites the flag, so after the loop it holds the value of
                        // the last entry visited in map order, and the query is updated on every
                        // pass.
                        showYardsFlag = e.getValue();
                    } else {
                        showYardsFlag = false;
                    }
                    ((ReportQueryVO) queryParams).setShowYardsFlag(showYardsFlag);
                }
            }

        }

        // Reloads from the first page with the new filters.
        onQueryChanged();
    }

    @Override
    protected void onDataLoaded(PacketPagingReportList<RefundFlowDetailVO, DateResultListVO<RefundFlowOrderVO>> packet) {
        super.onDataLoaded(packet);
        // The total is taken from the packet itself and not summed from the rows, so it covers the
        // whole query rather than only the loaded pages.
        showTotal(packet.getTotal());
    }

    public void showTotal(RefundFlowDetailVO totalInfo) {
        String title = getResources().getString(R.string.str_total_cartons);
        // Owners with a custom box label see that name plus a colon instead of the default cartons
        // title.
        if (getOwnerInfo().getOwnerItemVO().isBoxCustFlag()) {
            title = getOwnerInfo().getOwnerItemVO().getTittltNameCn() + ":";
        }
        List list = new ArrayList();
        if (totalInfo != null) {
            String totalQty = "0";
            // A missing display quantity is shown as "0" rather than "null".
            if (totalInfo.getDisplayQty() == null) {
                totalQty = "0";
            } else {
                totalQty = totalInfo.getDisplayQty();
            }
            String refundQtyStr = "";
            if (!getOwnerInfo().getOwnerBizVO().isYardsFlag()) {
                //不开启匹数
                refundQtyStr = totalQty;
            } else {
                // With yards on, the piece count follows the quantity: display quantity "12" and 3
                // pieces give "12(3" plus the pieces unit string; null pieces count as 0.
                refundQtyStr = totalQty + "(" + (totalInfo.getPieceQty() != null ? totalInfo.getPieceQty() : BigDecimal.ZERO)
                        + getResources().getString(R.string.pi);
            }
            refundQtyStr = getResources().getString(R.string.return_qty_tip) + refundQtyStr;
            list.add(refundQtyStr);

            String refundAmt = getResources().getString(R.string.str_return_amt) + CurrencySymbols.getCurrencySymbol(activity) + amountFormat.format((totalInfo.getRefundAmt()));
            // Unlike the refund amount, the raw total is added as the server sent it and is not
            // passed through amountFormat.
            String totalRawAmt = getResources().getString(R.string.str_raw_total_amt) + CurrencySymbols.getCurrencySymbol(activity) + (totalInfo.getRawTotalAmt() == null ? "0" : totalInfo.getRawTotalAmt());

            if (priceVisible) {
                list.add(refundAmt);
                list.add(totalRawAmt);
            }

            if (boxFlag) {
                // A null carton count is treated as "0" before formatting, so the row shows 0.
                list.add(title + qtyFormat.format(new BigDecimal(totalInfo.getCartons() == null ? "0" : totalInfo.getCartons())));
            }
        } else {
            String totalRawQty = getResources().getString(R.string.str_raw_total_number) + "0";
            list.add(totalRawQty);
            if (priceVisible) {
                list.add(getResources().getString(R.string.str_return_amt) + CurrencySymbols.getCurrencySymbol(activity) + "0.00");
                list.add(getResources().getString(R.string.str_raw_total_amt) + CurrencySymbols.getCurrencySymbol(activity) + "0.00");
            }
            if (boxFlag) {
                list.add(title + "0");
            }
        }

        // The list holds between one and four rows, depending on the price permission and boxFlag.
        cfv_total.fillData(list, "expense");
    }

    @OnClick({R.id.title_back_img, R.id.ll_submit})
    public void onClick(View view) {
        // A repeated click on the same view is ignored.
        if (screenHelper.isRepeatClick(view.getId())) {
            return;
        }
        switch (view.getId()) {
            case R.id.ll_submit:
                showSharePopup(ll_submit);
                break;
            case R.id.title_back_img:
                onBackPressed();
                break;
        }
    }


    /**
     * 打印报表pdf
     */
    @Override
    protected void onPrint() {
        super.onPrint();
        // The file name is the formatted current time, "&&", then the title; the report key is
        // SalesReturn only when activityType equals "salesRefund" exactly.
        PrintPdfHelper.downloadAndOpenPdf(compactDateFormat.format(new Date()) + "&&" + titleText + ".pdf",
                "salesRefund".equals(activityType) ? "SalesReturn" : "PurchaseReturn", encodeQueryParams(), getApplicationContext());

    }

    @Override
    protected String getExportName() {
        // Sets clientType and reportName as a side effect, so the query object changes each time
        // an export name is requested.
        if (!TextUtils.isEmpty(activityType)) {
            if (activityType.contains("sales")) {
                ((ReportQueryVO) queryParams).setClientType("customer");
                reportName = "SalesRefundFlow";
            } else {
                ((ReportQueryVO) queryParams).setClientType("vendor");
                reportName = "PurchaseRefundFlow";
            }
        }
        ((ReportQueryVO) queryParams).setReportName(reportName);
        // The JSON query is Base64 encoded, then "/", "+" and "=" become "_a", "_b" and "_c" and
        // line breaks are dropped, because Base64.DEFAULT wraps lines; an encoding ending "ab=="
        // becomes "ab_c_c".
        encodedQuery = Base64.encodeToString(gson.toJson((ReportQueryVO) queryParams).getBytes(), Base64.DEFAULT).replace("/", "_a").replace("+", "_b").replace("=", "_c").replace("\n", "");
        return encodedQuery;
    }

    /**
     * 报表标题和pdf打印链接
     */
    @Override
    protected String[] getPrintInfo() {
        // Called for its side effect of refreshing encodedQuery before the URL is built.
        getExportName();
        printInfo[0] = titleText;
        String reportName = "salesRefund".equals(activityType) ? "SalesReturn" : "PurchaseReturn";
        // The link carries the encoded query and the stored user token as URL parameters.
        printInfo[1] = UrlConfig.getBaseUrl2() + "page/print/printHtml.jsp?reportName=" + reportName + "&searchJson=" + encodedQuery +
                "&printType=pdf&access_token=" + SpUtil.getString(activity, "SP_USER_TOKEN");
        return printInfo;
    }

    @Override
    protected void onEmail() {
        super.onEmail();
        // Refreshes encodedQuery and reportName on the query object before both are placed in the
        // email data.
        getExportName();
        EmailData baseData = new EmailData();

        Intent intent = new Intent();
        intent.setClass(activity, SendEmailActivity.class);
        baseData.setOrderNumber(titleText);
        baseData.setTheme(titleText);
        baseData.setReportName("salesRefund".equals(activityType) ? "SalesReturn" : "PurchaseReturn");
        baseData.setSendType("report");
        baseData.setBaseData(encodedQuery);
        Bundle bundle = new Bundle();
        bundle.putSerializable("emailData", baseData);
        bundle.putSerializable("param", (ReportQueryVO) queryParams);
        intent.putExtras(bundle);
        startActivity(intent);
    }

    @Override
    protected void onQueryChanged() {
        super.onQueryChanged();
        // Resets paging so the first page replaces the list instead of appending to it.
        pageIndex = 0;
        requestPage();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Reloads the first page each time the screen returns to the foreground, including after
        // coming back from a detail screen.
        pageIndex = 0;
        requestPage();
    }
}
