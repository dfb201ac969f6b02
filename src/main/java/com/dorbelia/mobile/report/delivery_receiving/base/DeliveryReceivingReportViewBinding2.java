/*
 * Drives the paged sales-delivery or purchase-receiving report list, with all query state held in
 * one shared ReportQueryVO, pageParams. onReady reads the intent extras, then picks the endpoint,
 * names and money permission from the title before base setup. prepareRequest, initSwitchHelper
 * and currentFilterText fill in the query, and filter changes go through DeliveryReceivingFilters
 * and reload from page zero. Each response refreshes the totals panel. getDefaultFilter turns the
 * same query into an encoded string used for full-screen view, printing and email, and tapping an
 * order opens a detail screen with its data passed through TransDataWithKeyStore.
 */
package com.dorbelia.mobile.report.delivery_receiving.base;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Base64;

import butterknife.BindView;

import com.google.gson.reflect.TypeToken;
import com.dorbelia.mobile.R;
import com.dorbelia.mobile.activity.data.DeliveryClientActivity2;
import com.dorbelia.mobile.activity.data.ReceivingSupplierActivity2;
import com.dorbelia.mobile.adapter.data.DeliveryReceivingAdapter;
import com.dorbelia.mobile.bean.HttpResult;
import com.dorbelia.mobile.bean.comm.EmailData;
import com.dorbelia.mobile.bean.data2.account.ReportQueryVO;
import com.dorbelia.mobile.bean.data2.flow.DeliveryFlowOrderVO;
import com.dorbelia.mobile.bean.data2.flow.ReportDetailVO;
import com.dorbelia.mobile.bean.http.DateResultListVO;
import com.dorbelia.mobile.bean.http.PacketPagingReportList;
import com.dorbelia.mobile.cache.TransDataWithKeyStore;
import com.dorbelia.mobile.http.UrlConfig;
import com.dorbelia.mobile.report.base2.PagingReportBinding;
import com.dorbelia.mobile.report.helper.ReportUtils;
import com.dorbelia.mobile.utility.SpUtil;
import com.dorbelia.mobile.utility.print.PrintPdfHelper;
import com.zalvania.base.util.data.CurrencyUtil;
import com.zalvania.base.view.fill.CustomFillLayout;

import java.math.BigDecimal;
import java.text.DecimalFormat;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Locale;

/**
 * 报表 销售出货 采购收货
 */
public class DeliveryReceivingReportViewBinding2 extends PagingReportBinding<DateResultListVO<DeliveryFlowOrderVO>, PacketPagingReportList<ReportDetailVO, DateResultListVO<DeliveryFlowOrderVO>>> implements DeliveryReceivingAdapter.OnOrderItemClickListener {
    @BindView(R.id.cfv_total)
    CustomFillLayout cfv_total;
    /**
     * Prints up to six decimals and drops trailing zeros. For example, 12.500 becomes "12.5" and 3
     * becomes "3".
     */
    private DecimalFormat quantityFormat = new DecimalFormat("0.######");

    private String reportType;
    private String orderType;
    private String clientType;
    private String flowName;
    /**
     * DeliveryReceivingFilters refills these lists in place and sets them directly on pageParams,
     * so the query and these fields share the same objects.
     */
    private List<String> clientClassifyIds = new ArrayList<>();
    private List<String> productTypeIds = new ArrayList<>();
    private List<String> warehouseIds = new ArrayList<>();
    /**
     * Set from the filter panel, cleared by resetFilters, and forwarded to the detail screen when
     * an order is tapped.
     */
    private boolean showYardsFlag;
    /**
     * Result of the money permission check in initReportType. It controls the amount line in the
     * totals and is passed to the adapter and the detail screen.
     */
    private boolean hasMoney;
    private String bizType;
    private String beginDate;
    private String endDate;
    private SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd", Locale.getDefault());
    /**
     * Kept as the raw intent string. prepareRequest parses it with Long.parseLong, so a non-empty,
     * non-numeric value throws NumberFormatException there.
     */
    private String clientId;
    private String relevanceId;


    DeliveryReceivingReportViewBinding2(Activity activity) {
        super(activity);
    }

    @Override
    protected void updateTitleVisibility() {
        activity.setContentView(R.layout.activity_drawer_delivery_detail_container);
    }


    /**
     * Setting page zero before requestData makes the load start over from the first page instead
     * of appending the next one.
     */
    public void refreshFromFirstPage() {
        extendListView.setPageNumber(0);
        requestData();
    }

    @Override
    public void onReady() {
        // Intent parameters must be read first, because initReportType picks the URL and report
        // type from title.
        readIntentParams();
        initReportType();
        super.onReady();
    }

    @Override
    protected void onListViewReady() {
        // reportType and hasMoney are read once, when the adapter is built. They come from
        // initReportType, which onReady runs before super.onReady.
        DeliveryReceivingAdapter adapter = new DeliveryReceivingAdapter(activity, dataList, R.layout.listview_delivery_receiving, reportType, hasMoney);
        extendListView.setAdapter(adapter);
        adapter.setOnOrderItemClickListener(this);
    }

    private void readIntentParams() {
        bizType = activity.getIntent().getStringExtra("bizType");
        clientId = activity.getIntent().getStringExtra("clientId");
        relevanceId = activity.getIntent().getStringExtra("relevanceId");
        title = activity.getIntent().getStringExtra("activityType_cn");
        beginDate = activity.getIntent().getStringExtra("beginDate");
        endDate = activity.getIntent().getStringExtra("endDate");
        // With no begin date given, the default is the first day of the current month: the first
        // seven characters of the formatted date are year and month, and "-01" is appended.
        if (TextUtils.isEmpty(beginDate)) {
            Date date = new Date();
            beginDate = dateFormat.format(date);
            beginDate = beginDate.substring(0, 7) + "-01";
        }
        // With no end date given, the default is today, so the default range runs from the start
        // of this month to today.
        if (TextUtils.isEmpty(endDate)) {
            endDate = dateFormat.format(new Date());
        }
        title_txt.setText(title);
    }


    private void initReportType() {
        // With an empty title none of these report fields are set. Only pageParams, responseType
        // and sortEnabled below are initialised.
        if (!TextUtils.isEmpty(title)) {
            // Only an exact match with the delivery title string picks delivery. Any other
            // non-empty title picks the receiving report.
            if (activity.getResources().getString(R.string.report_delivery_list).equals(title)) {// 销售出货
                requestUrl = "/report/flow/delivery/pageList";
                reportType = "delivery";
                reportName = "deliveryDetail";
                orderType = "deliveryOrder";
                clientType = "customer";
                flowName = "DeliveryFlow";
                hasMoney = delegateCheck(gson, "biz:salesdelivery:money", null, false);
            } else {
                // 采购收货
                requestUrl = "/report/flow/receive/pageList";
                reportType = "receiving";
                reportName = "ReceivingDetail";
                orderType = "receiveOrder";
                clientType = "vendor";
                flowName = "ReceiveFlow";
                hasMoney = delegateCheck(gson, "biz:purchasedelivery:money", null, false);
            }
        }
        // A new ReportQueryVO replaces any earlier one, so filter values from before this call are
        // discarded.
        pageParams = new ReportQueryVO();
        // The anonymous TypeToken subclass captures the full nested generic type, which Gson needs
        // to deserialize the paged response.
        responseType = new TypeToken<HttpResult<PacketPagingReportList<ReportDetailVO, DateResultListVO<DeliveryFlowOrderVO>>>>() {

        }.getType();
        sortEnabled = false;
    }


    public void searchFromFirstPage() {
        extendListView.setPageNumber(0);
        requestData();
    }

    @Override
    protected void resetFilters() {
        // The base reset runs first. The lines after it then null out the query fields that this
        // report sets itself.
        super.resetFilters();
        ((ReportQueryVO) pageParams).setClientClassifyIds(null);
        ((ReportQueryVO) pageParams).setClientId(null);
        ((ReportQueryVO) pageParams).setClientType(null);
        ((ReportQueryVO) pageParams).setRelevanceId(null);
        ((ReportQueryVO) pageParams).setMobileSearch(null);
        ((ReportQueryVO) pageParams).setMobileSearchType(null);
        ((ReportQueryVO) pageParams).setProdTypeIds(null);
        ((ReportQueryVO) pageParams).setProdWHIds(null);
        // The local id lists are not cleared here. They are detached from the query by the null
        // setters above and refilled the next time filters are applied.
        showYardsFlag = false;
    }

    @Override
    protected void prepareRequest() {
        super.prepareRequest();
        // The client id and client type are sent only when an id came in the intent. Client type
        // is "customer" for delivery and "vendor" for anything else. relevanceId is always copied,
        // even when null.
        if (!TextUtils.isEmpty(clientId)) {
            ((ReportQueryVO) pageParams).setClientId(Long.parseLong(clientId));
            ((ReportQueryVO) pageParams).setClientType(("delivery".equals(reportType) ? "customer" : "vendor"));
        }
        ((ReportQueryVO) pageParams).setRelevanceId(relevanceId);
        initListView();
    }

    @Override
    public String currentFilterText() {
        String currentDate;
        // Only when both dates are present is the label "begin~end" built and the dates written
        // into pageParams. Otherwise the base label is used and the query dates are left as they
        // were.
        if (!TextUtils.isEmpty(beginDate) && !TextUtils.isEmpty(endDate)) {
            currentDate = beginDate;
            currentDate += "~";
            currentDate += endDate;
            ((ReportQueryVO) pageParams).setBeginDate(beginDate);
            ((ReportQueryVO) pageParams).setEndDate(endDate);
        } else {
            currentDate = super.currentFilterText();
        }
        return currentDate;
    }

    @Override
    public void onStateReset(String title, String dateRange) {
        super.onStateReset(title, dateRange);
        // After the base resets its state, the list reloads from page zero.
        searchFromFirstPage();
    }


    @Override
    public void onTitleClick() {
        // getDefaultFilter is called for its encoded result, but it also changes pageParams: page
        // size and number become null and relevanceId becomes empty.
        ReportUtils.startFullScreenLook(activity, reportName, getDefaultFilter());
    }

    @Override
    public void onProdTypeChanged() {
        // The selections are applied before the yards flag is resolved. Both read the same current
        // select items, and then the list reloads from the first page.
        DeliveryReceivingFilters.applyFilterSelections(pageParams, switchHelper.getSelectItems(), clientClassifyIds, productTypeIds, warehouseIds);
        showYardsFlag = DeliveryReceivingFilters.resolveShowYards(ownerVO, pageParams, switchHelper.getSelectItems());
        searchFromFirstPage();
    }

    @Override
    protected String initSwitchHelper() {
        ((ReportQueryVO) pageParams).setType(orderType);
        ((ReportQueryVO) pageParams).setPageNum(extendListView.getPageNumber());
        ((ReportQueryVO) pageParams).setPageSize(extendListView.getPageSize());
        ((ReportQueryVO) pageParams).setClientType(("delivery".equals(reportType) ? "customer" : "vendor"));
        // Type, paging and client type are written into pageParams before the base result is
        // returned. This also restores the page fields that getDefaultFilter sets to null.
        return super.initSwitchHelper();
    }

    @Override
    protected String[] getPrintInfo() {
        // Returns the title and a print URL that carries the report name, the encoded filter from
        // getDefaultFilter and the token stored under "SP_USER_TOKEN".
        return new String[]
                {title, UrlConfig.getBaseUrl2() + "page/print/printHtml.jsp?reportName=" + reportName + "&searchJson=" + getDefaultFilter() + "&printType=pdf&access_token=" + SpUtil.getString(activity, "SP_USER_TOKEN")};
    }

    @Override
    public void onPrint() {
        super.onPrint();
        // The JSON returned by initSwitchHelper is what the PDF download receives. Calling it here
        // first rewrites type, paging and client type on pageParams.
        String V1_PrintJson = initSwitchHelper();
        // The file name is the compact day stamp, then "&&", then the title, then ".pdf".
        String fileName = ReportUtils.compactDayFormat.format(new Date()) + "&&" + title + ".pdf";
        PrintPdfHelper.downloadAndOpenPdf(fileName, reportName, V1_PrintJson, activity.getApplicationContext());
    }

    @Override
    public void onEmail() {
        // The title serves as both the order number and the theme. The encoded filter travels as
        // the base data, and pageParams is passed along as well.
        EmailData emailData = new EmailData();
        emailData.setOrderNumber(title);
        emailData.setTheme(title);
        emailData.setReportName(reportName);
        emailData.setSendType("report");
        emailData.setBaseData(getDefaultFilter());
        ReportUtils.startSendEmail(activity, emailData, pageParams);
    }

    @Override
    public String getDefaultFilter() {
        // Throws NullPointerException if reportType was never set, as happens when title
        // is empty.
        if (reportType.equals("delivery")) {
            // These values are re-derived from reportType on every call, overwriting whatever the
            // fields held before.
            orderType = "deliveryOrder";
            clientType = "customer";
            flowName = "DeliveryFlow";
        } else {
            orderType = "receiveOrder";
            clientType = "vendor";
            flowName = "ReceiveFlow";
        }
        ((ReportQueryVO) pageParams).setType(orderType);
        ((ReportQueryVO) pageParams).setRelevanceId("");
        ((ReportQueryVO) pageParams).setClientType(clientType);
        ((ReportQueryVO) pageParams).setReportName(flowName);
        ((ReportQueryVO) pageParams).setPageSize(null);
        ((ReportQueryVO) pageParams).setPageNum(null);
        // Gson serializes pageParams after the overrides above, so the filter never carries paging
        // and always carries an empty relevanceId.
        String param = gson.toJson(pageParams);
        // Base64.DEFAULT inserts line breaks, which are removed. "/", "+" and "=" are mapped to
        // "_a", "_b" and "_c", so an encoded "x/y+z==" becomes "x_ay_bz_c_c".
        return Base64.encodeToString(param.getBytes(), Base64.DEFAULT).replace("/", "_a").replace("+", "_b").replace("=", "_c").replace("\n", "");
    }

    @Override
    protected void onListReceived(PacketPagingReportList<ReportDetailVO, DateResultListVO<DeliveryFlowOrderVO>> packetData) {
        // Only the summary total from the response is used here.
        updateTotalPanel(packetData.getTotal());
    }



    /**
     * Builds the summary lines in this order: total quantity, then cartons when the owner's box
     * flag is on, then the amount when hasMoney is true. It then highlights the numbers that
     * follow each label. A null total shows zeros.
     */
    public void updateTotalPanel(ReportDetailVO total) {
        List<String> totals = new ArrayList<>();
        String totalItemCartons = activity.getResources().getString(R.string.str_total_cartons);
        // When the owner has a custom carton name, that name plus ":" replaces the default carton
        // label, and the keyword styling below looks for that same label.
        if (ownerVO.getOwnerItemVO().isBoxCustFlag()) {  //自定义“箱数”为其他的名称，则 “总资源：箱数” 字段前的名称需要动态显示“总资源：自定义名称”
            totalItemCartons = ownerVO.getOwnerItemVO().getTittltNameCn() + ":";
        }
        List<String> allCartonSumKeyWords = new ArrayList<>();
        List<String> qtyKeyWords = new ArrayList<>();
        String amtSumStr = "";
        if (total != null) {
            // A missing amount shows as "0.00", and missing cartons are formatted as "0".
            String totalAmount = (total.getRawTotalAmt() == null) ? "0.00" : total.getRawTotalAmt();
            String allCartonSum = quantityFormat.format((total.getCartons() == null) ? BigDecimal.ZERO : total.getCartons());
            allCartonSumKeyWords.add(allCartonSum);
            String qtyStr = total.getDisplayQty();
            qtyKeyWords.add(qtyStr);
            // With yards enabled, the piece count is appended after the quantity. For example,
            // display quantity "120" and 8 pieces give "120(8" followed by the pi text, and "8" is
            // also highlighted.
            if (ownerVO.getOwnerBizVO().isYardsFlag() && total.getDisplayQty() != null) {
                qtyStr = qtyStr + "(" + total.getPieceQty() + activity.getResources().getString(R.string.pi);
                qtyKeyWords.add(total.getPieceQty() + "");
            }
            totals.add(activity.getResources().getString(R.string.totalSum) + qtyStr);
            if (ownerVO.getOwnerItemVO().isBoxFlag()) {
                if (total.getCartons() != null && ownerVO.getOwnerBizVO().isYardsFlag()) {
                    // The raw BigDecimal carton value is appended after the formatted one, so it
                    // can differ in trailing zeros. For example, formatted "5" may show raw
                    // "5.00".
                    allCartonSum = allCartonSum + "(" + total.getCartons() + activity.getResources().getString(R.string.pi);
                    allCartonSumKeyWords.add(total.getCartons() + "");
                }
                totals.add(totalItemCartons + allCartonSum);
            }
            amtSumStr = activity.getResources().getString(R.string.totalAmt) + CurrencyUtil.getSymbol(activity) + totalAmount;
        } else {
            // With no total, the quantity line is a fixed resource string, but "0" is still
            // registered as its highlighted keyword.
            qtyKeyWords.add(0 + "");
            totals.add(activity.getResources().getString(R.string.str_total_count_0));
            if (ownerVO.getOwnerItemVO().isBoxFlag()) {
                totals.add(totalItemCartons + "0");
            }
            amtSumStr = activity.getResources().getString(R.string.totalAmt) + CurrencyUtil.getSymbol(activity) + "0.00";
        }

        // The amount line is built in both branches but is added only with money permission, and
        // it always comes last.
        if (hasMoney) {
            totals.add(amtSumStr);
        }
        cfv_total.setItems(totals, "expense");
        ReportUtils.applyKeywordStyle(cfv_total, activity.getResources().getString(R.string.totalSum), qtyKeyWords.toArray(new String[0]));
        ReportUtils.applyKeywordStyle(cfv_total, totalItemCartons, allCartonSumKeyWords.toArray(new String[0]));
        ReportUtils.applyLabelStyle(cfv_total, activity.getResources().getString(R.string.totalAmt) + CurrencyUtil.getSymbol(activity));
    }

    @Override
    public void onOrderItemClick(int index, List<DeliveryFlowOrderVO> reportDetailVOList, int whichPart) {
        // index picks the row in dataList, and whichPart picks the order within that row. The same
        // whichPart also indexes the list the adapter passed in.
        List<DeliveryFlowOrderVO> deliveryFlowOrderVOS = dataList.get(index).getOrderVOs();
        DeliveryFlowOrderVO orderVO = reportDetailVOList.get(whichPart);
        long clientId = deliveryFlowOrderVOS.get(whichPart).getClientId();

        List<ReportDetailVO> reportDetailVOS = deliveryFlowOrderVOS.get(whichPart).getDetailVOs();
        ReportDetailVO sum = deliveryFlowOrderVOS.get(whichPart).getSum();
        Bundle bundle = new Bundle();
        bundle.putBoolean("showYardsFlag", showYardsFlag);
        bundle.putString("beginDate", ((ReportQueryVO) pageParams).getBeginDate());
        bundle.putString("endDate", ((ReportQueryVO) pageParams).getEndDate());
        bundle.putString("searchContent", mobileSearch);
        bundle.putString("bizType", bizType);
        bundle.putString("clientId", clientId + "");
        bundle.putBoolean("hasMoney", hasMoney);

        // The order, its detail list and its sum go through TransDataWithKeyStore rather than the
        // Bundle. The detail screen must read them with these same keys.
        TransDataWithKeyStore transDataWithKeyStore = TransDataWithKeyStore.getInstance(true);
        transDataWithKeyStore.putData(orderVO, "deliveryFlowOrderVO");
        transDataWithKeyStore.putData(reportDetailVOS, "reportDetailVOList");
        transDataWithKeyStore.putData(sum, "reportDetailVO");

        Intent intent = new Intent();
        intent.putExtras(bundle);
        // "delivery" opens the customer detail screen. Any other value, including null, opens the
        // supplier screen.
        if (!TextUtils.isEmpty(reportType) && "delivery".equals(reportType)) {
            intent.setClass(activity, DeliveryClientActivity2.class);
        } else {
            intent.setClass(activity, ReceivingSupplierActivity2.class);
        }
        activity.startActivity(intent);

    }
}
