/*
 * Drives both the delivery-reminder and the receiving-reminder report screens. The title in the
 * launching intent picks the endpoint, the report name and the summary labels. A ReportQueryVO
 * held in pageParams carries the query filters. Filter, sort and reset callbacks edit pageParams
 * and then call reload, which returns to page 0 and requests data. The response passes through
 * matchesUrl and then handleHttpResult into the list and the three summary totals. Print and email
 * serialize the same pageParams through getDefaultFilter, and tapping a row opens its detail
 * screen.
 */
package com.dorbelia.mobile.report.deliveryremind_receivingremind.base;

import android.app.Activity;
import android.content.Intent;
import android.text.TextUtils;
import android.util.Base64;
import android.view.View;
import android.widget.AdapterView;
import android.widget.TextView;

import butterknife.BindView;

import com.google.gson.reflect.TypeToken;
import com.dorbelia.mobile.R;
import com.dorbelia.mobile.adapter.data.DeliveryRemindAdapter;
import com.dorbelia.mobile.bean.HttpResult;
import com.dorbelia.mobile.bean.comm.EmailData;
import com.dorbelia.mobile.bean.data2.account.ReportQueryVO;
import com.dorbelia.mobile.bean.data2.remind.DeliveryRemindDetailVO;
import com.dorbelia.mobile.bean.data2.remind.DeliveryRemindOrderVO;
import com.dorbelia.mobile.bean.data2.remind.DeliveryRemindVO;
import com.dorbelia.mobile.bean.order2.QuerySortVO;
import com.dorbelia.mobile.http.UrlConfig;
import com.dorbelia.mobile.report.base2.BaseReportViewBinding;
import com.dorbelia.mobile.report.deliveryremind_receivingremind.DeliveryReceivingDetailsItemActivity_N2;
import com.dorbelia.mobile.report.helper.ReportUtils;
import com.dorbelia.mobile.utility.DateUtil;
import com.dorbelia.mobile.utility.SpUtil;
import com.dorbelia.mobile.utility.print.PrintPdfHelper;
import com.zalvania.base.util.resource.RichTextUtil;

import java.io.Serializable;
import java.text.DecimalFormat;
import java.util.Date;
import java.util.List;

/**
 * 出货/收货提醒报表
 */

public class DeliveryReceivingRemindReportViewBinding2 extends BaseReportViewBinding<DeliveryRemindOrderVO> {
    @BindView(R.id.sale_purchase_qty)
    TextView saleQty;
    @BindView(R.id.deliveried_receivied_qty)
    TextView deliveriedQty;
    @BindView(R.id.no_deliveried_receivied_qty)
    TextView noDeliveriedQty;
    /**
     * Label prefixes for the three summary lines. initQueryParams sets them from the report title,
     * and showSummary puts them in front of the formatted totals.
     */
    private String saleTip;
    private String deliveredTip;
    private String notDeliveredTip;
    /**
     * Drops trailing zeros and keeps up to six decimals: 12.500 shows as 12.5, 3.0 shows as 3, and
     * 0.1234567 shows as 0.123457.
     */
    private DecimalFormat qtyFormat = new DecimalFormat("0.######");
    /**
     * Parsed from the intent's clientID extra and copied into pageParams by prepareRequest. It
     * stays null when that extra is empty or missing.
     */
    private Long clientId;
    /**
     * The date field the query filters on. initQueryParams sets it to planDeldDate, and
     * resetFilters and getDefaultFilter put that value back into pageParams.
     */
    private String dateType;
    private String reportName2;

    DeliveryReceivingRemindReportViewBinding2(Activity act) {
        super(act);
    }

    @Override
    protected void updateTitleVisibility() {
        activity.setContentView(R.layout.activity_drawer_delivery_remind_container);
    }

    void refresh() {
        reload();
    }

    @Override
    public void onReady() {
        // initQueryParams runs first so that pageParams, requestUrl and activityType are already
        // set when super.onReady runs.
        initQueryParams();
        super.onReady();
    }

    @Override
    protected void onListViewReady() {
        DeliveryRemindAdapter adapter = new DeliveryRemindAdapter(activity, dataList, activityType);
        extendListView.setAdapter(adapter);
        lv_data.setOnItemClickListener(itemClickListener);
    }

    private void initQueryParams() {
        extraParam = "";
        dateType = "planDeldDate";//默认查询日期
        responseType = new TypeToken<HttpResult<DeliveryRemindVO>>() {
        }.getType();
        title = activity.getIntent().getStringExtra("activityType_cn");
        sortEnabled = false;
        pageParams = new ReportQueryVO();
        ((ReportQueryVO) pageParams).setDateType(dateType);
        // clientID arrives as a string extra. Long.parseLong throws on non-numeric text.
        String clientIDStr = this.activity.getIntent().getStringExtra("clientID");
        if (!TextUtils.isEmpty(clientIDStr)) {
            clientId = Long.parseLong(clientIDStr);
        }
        // The title is compared with the two localized report names. If it matches neither,
        // activityType, requestUrl, reportName2 and the tips stay unset.
        if (!TextUtils.isEmpty(title)) {
            if (activity.getResources().getString(R.string.report_delivery_remind).equals(title)) {
                activityType = "DeliveryDetailsReportActivity";
                requestUrl = "/report/remind/delivery/pageList";
                reportName2 = "DeliveryRemind";
                saleTip = activity.getResources().getString(R.string.sale_sum_tip);
                deliveredTip = activity.getResources().getString(R.string.deliveried_sum_tip);
                notDeliveredTip = activity.getResources().getString(R.string.not_delivery_sum_tip);
            } else if (activity.getResources().getString(R.string.report_receiving_remind).equals(title)) {
                activityType = "ReceivingDetailsReportActivity";
                requestUrl = "/report/remind/receive/pageList";
                reportName2 = "ReceiveRemind";
                saleTip = activity.getResources().getString(R.string.purchase_sum_tip);
                deliveredTip = activity.getResources().getString(R.string.received_sum_tip);
                notDeliveredTip = activity.getResources().getString(R.string.displayNoInQty);
            }
        }
    }

    public void reload() {
        // Paging goes back to page 0 before the request, so each reload starts the list from the
        // top.
        extendListView.setPageNumber(0);
        requestData();
    }

    @Override
    protected void prepareRequest() {
        // Any type other than the delivery type is queried as vendor. clientId may be null when
        // the intent carried no client.
        if (activityType.equals("DeliveryDetailsReportActivity")) {
            ((ReportQueryVO) pageParams).setClientType("customer");
        } else {
            ((ReportQueryVO) pageParams).setClientType("vendor");
        }
        ((ReportQueryVO) pageParams).setClientId(clientId);
        initListView();
    }

    @Override
    protected void resetFilters() {
        super.resetFilters();
        // After the base reset, each filter field listed here is cleared, except dateType, which
        // goes back to the value set in initQueryParams.
        this.extraParam = null;
        ((ReportQueryVO) pageParams).setOrderStatuses(null);
        ((ReportQueryVO) pageParams).setDateType(dateType);
        ((ReportQueryVO) pageParams).setProdWHIds(null);
        ((ReportQueryVO) pageParams).setClientClassifyIds(null);
        ((ReportQueryVO) pageParams).setClientType(null);
        ((ReportQueryVO) pageParams).setMobileSearchType(null);
    }

    @Override
    public String currentFilterText() {
        // The range always spans the whole current calendar year. For year Y it stores Y-01-01 and
        // Y-12-31 in pageParams and returns "Y-01-01~Y-12-31", overwriting any earlier range.
        String beginDate = DateUtil.getCurrentYear() + "-01-01";
        String endDate = DateUtil.getCurrentYear() + "-12-31";
        ((ReportQueryVO) pageParams).setBeginDate(beginDate);
        ((ReportQueryVO) pageParams).setEndDate(endDate);
        return beginDate + "~" + endDate;
    }

    @Override
    public void onStateReset(String ordrStatusReset, String prodTypeIdReset) {
        super.onStateReset(ordrStatusReset, prodTypeIdReset);
        reload();
    }

    @Override
    public void onSortApplied(List<QuerySortVO> querySortVOList) {
        ((ReportQueryVO) pageParams).setSortList(querySortVOList);
        reload();
    }

    @Override
    public void onProdTypeChanged() {
        // ReportFilterApplier copies the selected items into pageParams but never sets clientType,
        // which resetFilters may have nulled. So clientType is restored here from activityType
        // before the reload.
        ReportFilterApplier.applyFilters(pageParams, switchHelper.getSelectedItems());
        if (!TextUtils.isEmpty(activityType)) {
            if (activityType.equals("DeliveryDetailsReportActivity")) {
                ((ReportQueryVO) pageParams).setClientType("customer");
            } else {
                ((ReportQueryVO) pageParams).setClientType("vendor");
            }
        }
        reload();
    }

    @Override
    public void onPrint() {
        // The file name is today's compact date, then "&&", then the report title, with a .pdf
        // extension.
        String fileName = ReportUtils.compactDayFormat.format(new Date()) + "&&" + title + ".pdf";
        String type = "DeliveryDetailsReportActivity".equals(activityType) ? "DeliveryRemind" : "ReceiveRemind";
        PrintPdfHelper.downloadAndOpenPdf(fileName, type, getDefaultFilter(), activity.getApplicationContext());
    }

    @Override
    public void onEmail() {
        EmailData emailData = new EmailData();
        emailData.setOrderNumber(title);
        emailData.setTheme(title);
        emailData.setReportName(reportName2);
        emailData.setSendType("report");
        emailData.setBaseData(getDefaultFilter());
        ReportUtils.startSendEmail(activity, emailData, pageParams);
    }

    @Override
    protected String[] getPrintInfo() {
        String[] str = new String[2];
        str[0] = title;
        String reportName = "DeliveryDetailsReportActivity".equals(activityType) ? "DeliveryRemind" : "ReceiveRemind";
        str[1] = UrlConfig.getBaseUrl2() + "page/print/printHtml.jsp?reportName=" + reportName + "&searchJson=" + getDefaultFilter() + "&printType=pdf&access_token=" + SpUtil.getString(activity, "SP_USER_TOKEN");
        return str;
    }

    @Override
    protected String getDefaultFilter() {
        // clientType, dateType and reportName are rewritten before serializing, so the exported
        // filter matches the current report type even after a reset.
        String type = activityType.equals("DeliveryDetailsReportActivity") ? "customer" : "vendor";
        ((ReportQueryVO) pageParams).setDateType(dateType);
        ((ReportQueryVO) pageParams).setClientType(type);
        ((ReportQueryVO) pageParams).setReportName(reportName2);
        // The JSON is Base64-encoded. Then "/", "+" and "=" become "_a", "_b" and "_c", and the
        // line breaks that Base64.DEFAULT inserts are removed, giving one string that goes into
        // the print URL.
        return Base64.encodeToString(gson.toJson(pageParams).getBytes(), Base64.DEFAULT).replace("/", "_a").replace("+", "_b").replace("=", "_c").replace("\n", "");
    }

    public void showSummary(DeliveryRemindDetailVO deliveryRemindDetailVO) {
        // With no totals, each line shows its label followed by 0, and setRichText is then applied
        // with an empty value.
        if (deliveryRemindDetailVO == null) {
            saleQty.setText(saleTip + 0);
            deliveriedQty.setText(deliveredTip + 0);
            noDeliveriedQty.setText(notDeliveredTip + 0);
            RichTextUtil.setRichText(saleQty, true, saleTip, "");
            RichTextUtil.setRichText(deliveriedQty, true, deliveredTip, "");
            RichTextUtil.setRichText(noDeliveriedQty, true, notDeliveredTip, "");

        } else {
            String saleQtyString = qtyFormat.format(deliveryRemindDetailVO.getQty());
            String deliveriedQtyString = "";
            // The delivered and undelivered quantities may be null and then show as 0. The ordered
            // quantity is formatted without that check.
            if (deliveryRemindDetailVO.getDeldQty() == null) {
                deliveriedQtyString = "0";
            } else {
                deliveriedQtyString = qtyFormat.format(deliveryRemindDetailVO.getDeldQty());
            }
            String deNoliveriedQtyString = "";
            if (deliveryRemindDetailVO.getNoDeldQty() == null) {
                deNoliveriedQtyString = "0";
            } else {
                deNoliveriedQtyString = qtyFormat.format(deliveryRemindDetailVO.getNoDeldQty());
            }
            // When the owner's yards flag is on, each line also shows the piece count in
            // parentheses, and both numbers are highlighted. Otherwise only the quantity is shown
            // and the separator is highlighted.
            if (ownerVO.getOwnerBizVO().isYardsFlag()) {
                saleQty.setText(saleTip + saleQtyString + "(" + deliveryRemindDetailVO.getPieceQty() + activity.getResources().getString(R.string.pi));
                deliveriedQty.setText(deliveredTip + deliveriedQtyString + "(" + deliveryRemindDetailVO.getDeldPieceQty() + activity.getResources().getString(R.string.pi));
                noDeliveriedQty.setText(notDeliveredTip + deNoliveriedQtyString + "(" + deliveryRemindDetailVO.getNoDeldPieceQty() + activity.getResources().getString(R.string.pi));
                ReportUtils.highlightKeywords(saleQty, saleQtyString, String.valueOf(deliveryRemindDetailVO.getPieceQty()));
                ReportUtils.highlightKeywords(deliveriedQty, deliveriedQtyString, String.valueOf(deliveryRemindDetailVO.getDeldPieceQty()));
                ReportUtils.highlightKeywords(noDeliveriedQty, deNoliveriedQtyString, String.valueOf(deliveryRemindDetailVO.getNoDeldPieceQty()));
            } else {
                saleQty.setText(saleTip + saleQtyString);
                deliveriedQty.setText(deliveredTip + deliveriedQtyString);
                noDeliveriedQty.setText(notDeliveredTip + deNoliveriedQtyString);

                ReportUtils.highlightSeparator(saleQty);
                ReportUtils.highlightSeparator(deliveriedQty);
                ReportUtils.highlightSeparator(noDeliveriedQty);
            }
        }
    }

    @Override
    protected boolean matchesUrl(String url) {
        // Stores the URL in reportName as a side effect. handleHttpResult checks that field, so
        // matchesUrl must run for a response before that response is handled.
        this.reportName = url;
        return url.contains(requestUrl);
    }

    @Override
    protected void handleHttpResult(HttpResult httpResult) {
        if (reportName.contains(requestUrl)) {
            DeliveryRemindVO deliveryRemindVO = (DeliveryRemindVO) httpResult.getData();
            // The rows go to the list, and the total object feeds the summary lines; a null total
            // shows zeros.
            updateList(deliveryRemindVO.getOrderVOs());
            showSummary(deliveryRemindVO.getTotal());
        }
    }

    private AdapterView.OnItemClickListener itemClickListener = new AdapterView.OnItemClickListener() {
        @Override
        public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
            // The detail screen receives the list URL, the current query parameters, the tapped
            // row and the report type.
            Intent it = new Intent(activity, DeliveryReceivingDetailsItemActivity_N2.class);
            it.putExtra("listUrl", requestUrl);
            it.putExtra("listParams", pageParams);
            it.putExtra("orderDetail", (Serializable) dataList.get(i));
            it.putExtra("activityType", activityType);
            it.putExtra("", dataList.get(i).getBizType());
            activity.startActivity(it);
        }
    };
}
