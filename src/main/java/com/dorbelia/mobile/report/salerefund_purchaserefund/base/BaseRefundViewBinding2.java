/*
 * Loads, shows and exports the paged refund flow report. onReady sets the endpoint, query object
 * and response type, and reads the permission and box settings before the base setup runs.
 * prepareRequest writes the refund type and client type before each request, and onListReceived
 * passes each page on and rebuilds the totals bar. Filter changes and resets reload from page
 * zero. Printing and email both serialize the query through getDefaultFilter.
 */
package com.dorbelia.mobile.report.salerefund_purchaserefund.base;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Base64;
import android.view.View;
import android.widget.ExpandableListView;

import butterknife.BindView;

import com.google.gson.reflect.TypeToken;
import com.dorbelia.mobile.R;
import com.dorbelia.mobile.activity.data.PurchaseRefundItemActivity;
import com.dorbelia.mobile.activity.data.SaleRefundItemActivity;
import com.dorbelia.mobile.adapter.data.RefundFlowExpandableAdapter;
import com.dorbelia.mobile.bean.HttpResult;
import com.dorbelia.mobile.bean.comm.EmailData;
import com.dorbelia.mobile.bean.data2.account.ReportQueryVO;
import com.dorbelia.mobile.bean.data2.flow.RefundFlowDetailVO;
import com.dorbelia.mobile.bean.data2.flow.RefundFlowOrderVO;
import com.dorbelia.mobile.bean.http.DateResultListVO;
import com.dorbelia.mobile.bean.http.PacketPagingReportList;
import com.dorbelia.mobile.http.UrlConfig;
import com.dorbelia.mobile.permission.ReportPermission;
import com.dorbelia.mobile.report.base2.PagingReportBinding;
import com.dorbelia.mobile.report.helper.ReportUtils;
import com.dorbelia.mobile.utility.SpUtil;
import com.dorbelia.mobile.utility.print.PrintPdfHelper;
import com.zalvania.base.util.data.CurrencySymbols;
import com.zalvania.base.view.fill.CustomFillLayout;

import java.math.BigDecimal;
import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

/**
 * Drives the sales-refund and purchase-refund flow reports; every branch between the two checks
 * whether activityType contains "sales".
 */
public class BaseRefundViewBinding2 extends PagingReportBinding<DateResultListVO<RefundFlowOrderVO>,
        PacketPagingReportList<RefundFlowDetailVO, DateResultListVO<RefundFlowOrderVO>>> {
    /**
     * Totals bar at the bottom of the report, filled by updateTotalBar and injected by the
     * generated view binder.
     */
    @BindView(R.id.cfv_total)
    CustomFillLayout cfv_total;
    //明细格式化类
    private DecimalFormat qtyFormat = new DecimalFormat("0.######");
    /**
     * Amounts always show two decimals, so 12.5 prints as "12.50", while qtyFormat above drops
     * trailing zeros and keeps up to six decimals, so 3.500000 prints as "3.5".
     */
    private DecimalFormat amountFormat = new DecimalFormat("0.00");
    /**
     * Report name that getDefaultFilter writes into the query; it keeps its last value when
     * activityType is empty.
     */
    private String reportName5;
    /**
     * Whether sales prices may be shown; when false, the two amount lines are left out of the
     * totals bar.
     */
    private boolean salesPriceFlag;
    /**
     * Set from the owner settings in updateBoxFlag; when true, a carton line is added to the
     * totals bar.
     */
    private boolean boxFlag;                             //箱子判断
    /**
     * Set by the show-yards filter, cleared on reset, and passed on to the item screen.
     */
    private boolean showYardsFlag;                      //是否展开匹数
    //请求参数
    private List<String> clientClassifyIds = new ArrayList<>();  //客户分类ID
    private List<String> productTypeIds = new ArrayList<>();    // 产品分类ID
    /**
     * clientClassifyIds and prodWHIds are cleared and refilled in place by ReportFilterHelper,
     * which may store these same list objects in the query.
     */
    private List<String> prodWHIds = new ArrayList<>();      //仓库ID

    /**
     * Package-private; created by BaseRefundActivity_N2.refreshYards.
     */
    BaseRefundViewBinding2(Activity activity) {
        super(activity);
    }

    /**
     * Replaces the activity's content view with the drawer flow container layout.
     */
    @Override
    protected void updateTitleVisibility() {
        ac.setContentView(R.layout.activity_drawer_flow_container);
    }

    /**
     * Resets paging to the first page and then requests; called on every resume of the activity.
     */
    public void refreshFromStart() {
        extendListView.setPageNumber(0);
        requestData();
    }

    @Override
    public void onReady() {
        // These fields are set first so they are in place when super.onReady runs at the end.
        this.requestUrl = "/report/flow/refund/pageList";
        this.pageParams = new ReportQueryVO();
        // The full generic type is captured through an anonymous TypeToken subclass so Gson can
        // parse the nested paged response.
        this.responseType = new TypeToken<HttpResult<PacketPagingReportList<RefundFlowDetailVO, DateResultListVO<RefundFlowOrderVO>>>>() {
        }.getType();

        if (activityType.contains("sales")) {
            this.title = ac.getResources().getString(R.string.report_salerefund);
        } else {
            this.title = ac.getResources().getString(R.string.report_purchaserefund);
        }

        salesPriceFlag = ReportPermission.getInstance().canViewFmsReportKey(ac, "biz:prod:view:salesPrice", true);
        // 更新箱子相关判断
        updateBoxFlag();
        sortEnabled = false;
        // 执行父类内容
        super.onReady();
    }

    @Override
    protected void onListViewReady() {
        // The adapter works over the shared dataList; each group in it holds a list of orders, and
        // the children are indexes into that list.
        RefundFlowExpandableAdapter expandableAdapter = new RefundFlowExpandableAdapter(ac, dataList);
        extendListView.setAdapter(expandableAdapter);
        ((ExpandableListView) lv_data).setOnChildClickListener(new ExpandableListView.OnChildClickListener() {
            @Override
            public boolean onChildClick(ExpandableListView parent, View v, int groupPosition, int childPosition, long id) {
                Intent intent = new Intent();
                if (activityType.contains("sales")) {
                    intent.setClass(ac, SaleRefundItemActivity.class);
                } else {
                    intent.setClass(ac, PurchaseRefundItemActivity.class);
                }
                Bundle bundle = new Bundle();
                // groupPosition selects the group and childPosition the order inside it, e.g. the
                // second order of the first group is dataList.get(0).getOrderVOs().get(1).
                RefundFlowOrderVO flowOrderVO = dataList.get(groupPosition).getOrderVOs().get(childPosition);
                // 存储查看单据数据源
                SpUtil.put(ac, gson.toJson(flowOrderVO), "SP_REPORT_ITEM_REFUND");
                // The order travels both through shared preferences under SP_REPORT_ITEM_REFUND
                // and as a serializable extra, along with the search text and the date range from
                // pageParams.
                bundle.putBoolean("showYardsFlag", showYardsFlag);
                bundle.putSerializable("RefundFlowOrderVO", flowOrderVO);
                bundle.putString("mobileSearch", mobileSearch);
                bundle.putString("beginDate", ((ReportQueryVO) pageParams).getBeginDate());
                bundle.putString("endDate", ((ReportQueryVO) pageParams).getEndDate());
                bundle.putString("orderId", String.valueOf(flowOrderVO.getOrderId()));
                intent.putExtras(bundle);
                ac.startActivity(intent);
                // Returning true marks the click as handled.
                return true;
            }
        });

    }

    /**
     * 更新箱子判断
     */
    private void updateBoxFlag() {
        // Without owner settings, boxFlag keeps its previous value, which is false on first use.
        if (null != ownerVO) {
            boxFlag = ownerVO.getOwnerItemVO().isBoxFlag();
        }
    }

    /**
     * Used after every filter change or state reset, so results always restart from page 0.
     */
    public void reloadPage() {
        extendListView.setPageNumber(0);
        requestData();
    }

    // 处理过后的分页参数
    @Override
    protected void prepareRequest() {
        // The base class fills the shared paging fields first; the refund type and client type are
        // then written onto the same pageParams.
        super.prepareRequest();
        // With an empty activityType neither type nor client type is set on the request.
        if (!TextUtils.isEmpty(activityType)) {
            if (activityType.contains("sales")) {
                ((ReportQueryVO) pageParams).setType("salesRefund");
                ((ReportQueryVO) pageParams).setClientType("customer");
            } else {
                ((ReportQueryVO) pageParams).setClientType("vendor");
                ((ReportQueryVO) pageParams).setType("purchaseRefund");
            }
        }
        initListView();
    }

    @Override
    protected void resetFilters() {
        // Type and client type stay null after this until prepareRequest sets them again on the
        // next request.
        super.resetFilters();
        // 销售类型
        ((ReportQueryVO) pageParams).setType(null);
        // 搜索条件
        ((ReportQueryVO) pageParams).setMobileSearch(null);
        ((ReportQueryVO) pageParams).setMobileSearchType(null);
        // 重置选择条件；客户分类，产品分类，仓库ID，客户类型
        ((ReportQueryVO) pageParams).setClientClassifyIds(null);
        ((ReportQueryVO) pageParams).setProdWHIds(null);
        ((ReportQueryVO) pageParams).setClientType(null);
        ((ReportQueryVO) pageParams).setProdTypeIds(null);
        // 显示匹数标志
        showYardsFlag = false;
    }

    @Override
    public void onStateReset(String keyName, String resetValue) {
        // A reset of any single filter state reloads from the first page.
        super.onStateReset(keyName, resetValue);
        reloadPage();
    }

    @Override
    public void onProdTypeChanged() {
        // 过滤条件提取
        ReportFilterHelper.applySelectFilters(pageParams, switchHelper.getSelectedItems(), clientClassifyIds,
                productTypeIds, prodWHIds);
        // 是否展示匹数过滤
        showYardsFlag = ReportFilterHelper.applyShowYardsFlag(ownerVO, pageParams, switchHelper.getSelectedItems());

        // Reloads only after both the select filters and the show-yards flag have been copied into
        // pageParams.
        reloadPage();
    }

    @Override
    protected void onListReceived(PacketPagingReportList<RefundFlowDetailVO, DateResultListVO<RefundFlowOrderVO>> response) {
        // The page goes to interceptResult with reportName, then the totals bar is rebuilt from
        // the response's total row, which may be null.
        super.interceptResult(reportName, response);
        updateTotalBar(response.getTotal());
    }

    // 更新底部控件
    public void updateTotalBar(RefundFlowDetailVO total) {
        String qtyTip0, qtyInfo = "", displayQty = "", amtTip1, amtTip2, boxTip, boxInfo;
        BigDecimal pieceQty = null;
        qtyTip0 = ac.getResources().getString(R.string.str_total_cartons);
        // A custom box title from the owner settings replaces the default carton label, with a
        // colon added.
        if (ownerVO.getOwnerItemVO().isBoxCustFlag()) {
            qtyTip0 = ownerVO.getOwnerItemVO().getTittltNameCn() + ":";
        }
        List<String> datas = new ArrayList<>();
        if (total != null) {
            displayQty = total.getDisplayQty() == null ? "0" : total.getDisplayQty();
            qtyInfo = displayQty;
            if (ownerVO.getOwnerBizVO().isYardsFlag()) {
                pieceQty = total.getPieceQty() != null ? total.getPieceQty() : BigDecimal.ZERO;
                // With yards enabled, the piece count is appended: displayQty "12" and pieceQty 3
                // give "12(3" followed by the pi string.
                qtyInfo = displayQty + '(' + pieceQty + ac.getResources().getString(R.string.pi);
            }
            datas.add(ac.getResources().getString(R.string.return_qty_tip) + qtyInfo);
            // Return amount goes through amountFormat; the raw total is printed as returned, or
            // "0" when null.
            amtTip1 = ac.getResources().getString(R.string.str_return_amt) + CurrencySymbols.getCurrencySymbol(ac) + amountFormat.format(total.getRefundAmt());
            amtTip2 = ac.getResources().getString(R.string.str_raw_total_amt) + CurrencySymbols.getCurrencySymbol(ac) + (total.getRawTotalAmt() == null ? "0" : total.getRawTotalAmt());
            if (salesPriceFlag) {
                datas.add(amtTip1);
                datas.add(amtTip2);
            }
            if (boxFlag) {
                boxTip = qtyTip0;
                // Cartons are parsed into a BigDecimal and trimmed by qtyFormat, so "4.500" prints
                // as "4.5".
                boxInfo = qtyFormat.format(new BigDecimal(total.getCartons() == null ? "0" : total.getCartons()));
                datas.add(boxTip + boxInfo);
            }
        } else {
            // With no total row, zeros are shown, and the quantity line uses the raw total number
            // label instead of the return quantity label.
            datas.add(ac.getResources().getString(R.string.str_raw_total_number) + "0");
            if (salesPriceFlag) {
                amtTip1 = ac.getResources().getString(R.string.str_return_amt) + CurrencySymbols.getCurrencySymbol(ac) + "0.00";
                amtTip2 = ac.getResources().getString(R.string.str_raw_total_amt) + CurrencySymbols.getCurrencySymbol(ac) + "0.00";
                datas.add(amtTip1);
                datas.add(amtTip2);
            }
            if (boxFlag) {
                boxTip = qtyTip0;
                boxInfo = "0";
                datas.add(boxTip + boxInfo);
            }
        }
        cfv_total.setData(datas, "expense");

        // A "(" in qtyInfo means the piece count was appended; with a pieceQty both numbers get
        // the keyword style, otherwise only displayQty does.
        if (qtyInfo.contains("(")) {
            if (pieceQty != null) {
                ReportUtils.applyKeywordStyle(cfv_total, ac.getResources().getString(R.string.return_qty_tip), displayQty, pieceQty.toString());
            } else {
                ReportUtils.applyKeywordStyle(cfv_total, ac.getResources().getString(R.string.return_qty_tip), displayQty);
            }
        } else {
            ReportUtils.applyLabelStyle(cfv_total, ac.getResources().getString(R.string.return_qty_tip));
        }
        // Label styles are applied even to labels whose lines were not added, such as the amount
        // labels when salesPriceFlag is false.
        ReportUtils.applyLabelStyle(cfv_total, ac.getResources().getString(R.string.str_return_amt) + CurrencySymbols.getCurrencySymbol(ac));
        ReportUtils.applyLabelStyle(cfv_total, qtyTip0);
        ReportUtils.applyLabelStyle(cfv_total, ac.getResources().getString(R.string.str_raw_total_amt) + CurrencySymbols.getCurrencySymbol(ac));
    }

    // 打印报表
    @Override
    public void onPrint() {
        super.onPrint();
        // The file name is today's compact date stamp, then "&&", then the title, with ".pdf" at
        // the end.
        String pdfName = ReportUtils.compactDayFormat.format(new Date()) + "&&" + title + ".pdf";
        // This local reportName5 shadows the field; only an exact "salesRefund" activityType maps to
        // SalesReturn.
        String reportName5 = "salesRefund".equals(activityType) ? "SalesReturn" : "PurchaseReturn";
        // getDefaultFilter also writes the field reportName5 into pageParams, so the query carries
        // the flow report name while the download uses the local return report name.
        PrintPdfHelper.downloadAndOpenPdf(pdfName, reportName5, getDefaultFilter(), ac.getApplicationContext());
    }

    // 邮件发送报表
    @Override
    public void onEmail() {
        EmailData emailData = new EmailData();
        emailData.setOrderNumber(title);
        emailData.setTheme(title);
        // Uses the same exact-match rule as onPrint; getDefaultFilter also updates pageParams as a
        // side effect.
        emailData.setReportName("salesRefund".equals(activityType) ? "SalesReturn" : "PurchaseReturn");
        emailData.setSendType("report");
        emailData.setBaseData(getDefaultFilter());
        ReportUtils.startSendEmail(ac, emailData, pageParams);
    }

    @Override
    protected String getDefaultFilter() {
        if (!TextUtils.isEmpty(activityType)) {
            if (activityType.contains("sales")) {
                ((ReportQueryVO) pageParams).setClientType("customer");
                reportName5 = "SalesRefundFlow";
            } else {
                ((ReportQueryVO) pageParams).setClientType("vendor");
                reportName5 = "PurchaseRefundFlow";
            }
        }
        ((ReportQueryVO) pageParams).setReportName(reportName5);
        // Base64 output is made safe for a query string: "/" becomes "_a", "+" becomes "_b", "="
        // becomes "_c", and the line breaks that Base64.DEFAULT inserts are dropped, so "ab+/="
        // turns into "ab_b_a_c".
        String baseData = Base64.encodeToString(gson.toJson((ReportQueryVO) pageParams).getBytes(), Base64.DEFAULT)
                .replace("/", "_a").replace("+", "_b").replace("=", "_c").replace("\n", "");
        return baseData;
    }

    @Override
    protected String[] getPrintInfo() {
        // getDefaultFilter runs while the URL is built, so pageParams is updated too; the token
        // stored under SP_USER_TOKEN is appended as access_token.
        String printReportUrl = UrlConfig.getBaseUrl2() + "page/print/printHtml.jsp?reportName=" + ("salesRefund".equals(activityType) ? "SalesReturn" : "PurchaseReturn") + "&searchJson=" + getDefaultFilter() + "&printType=pdf&access_token=" + SpUtil.get(ac, "SP_USER_TOKEN");
        return new String[]{title, printReportUrl};
    }
}
