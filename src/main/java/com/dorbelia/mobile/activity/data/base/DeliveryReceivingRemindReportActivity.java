/*
 * Shows a paged delivery-remind or receiving-remind report, chosen at startup by comparing the
 * intent's title extra with two string resources, which sets the endpoint, report name and summary
 * labels. The search setup builds a ReportQueryVO, sets the default date type and client id and
 * asks for page 0. Filter, sort and clear actions rewrite fields on that same query object and
 * reload from page 0. Each response tag is recorded by acceptsEventCode before handleResult checks
 * it; the total then fills three summary views and the order rows feed the list. Print, email and
 * print-info all reuse the query, which getExportName encodes into a URL-friendly Base64 string.
 */
package com.dorbelia.mobile.activity.data.base;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Base64;
import android.view.View;
import android.widget.AdapterView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.google.gson.reflect.TypeToken;
import com.dorbelia.mobile.R;
import com.dorbelia.mobile.activity.BaseRefreshListActivity;
import com.dorbelia.mobile.activity.data.second.DeliveryReceivingDetailsItemActivity;
import com.dorbelia.mobile.activity.email.SendEmailActivity;
import com.dorbelia.mobile.adapter.data.DeliveryRemindAdapter;
import com.dorbelia.mobile.bean.HttpResult;
import com.dorbelia.mobile.bean.comm.EmailData;
import com.dorbelia.mobile.bean.data2.SelectItemModel;
import com.dorbelia.mobile.bean.data2.SubSelectItemModel;
import com.dorbelia.mobile.bean.data2.account.ReportQueryVO;
import com.dorbelia.mobile.bean.data2.remind.DeliveryRemindDetailVO;
import com.dorbelia.mobile.bean.data2.remind.DeliveryRemindOrderVO;
import com.dorbelia.mobile.bean.data2.remind.DeliveryRemindVO;
import com.dorbelia.mobile.bean.order2.QuerySortVO;
import com.dorbelia.mobile.http.UrlConfig;
import com.dorbelia.mobile.utility.AccessLogUtils;
import com.dorbelia.mobile.utility.DateUtil;
import com.dorbelia.mobile.utility.SpUtil;
import com.dorbelia.mobile.utility.print.PrintPdfHelper;

import java.io.Serializable;
import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Set;

/**
 * 待发货/待收货Activity
 */
public class DeliveryReceivingRemindReportActivity extends BaseRefreshListActivity<DeliveryRemindOrderVO> {

    /**
     * Client filter taken from the clientID intent extra; it stays null when the extra is missing
     * or empty, so the query then carries no client.
     */
    private Long clientId;
    /**
     * Creation time in milliseconds, used by onDestroy to report how many whole seconds the screen
     * was open.
     */
    private long startTime;
    //查询参数
    private String dateType;
    private String clientType;
    /**
     * Last encoded query from getExportName; onEmail and getPrintInfo call that method first and
     * then read this field.
     */
    private String searchJson;
    /**
     * Tag of the most recent event offered to acceptsEventCode, whether or not it matched.
     */
    private String lastUrl;
    private String reportName;
    /**
     * Label prefixes for the three summary views: sale, delivered and not-delivered texts for the
     * delivery variant, and purchase, received and not-received texts for the receiving variant.
     */
    private String saleSumTip;
    private String deliveriedSumTip;
    private String notDeliverySumTip;

    @BindView(R.id.sale_purchase_qty)
    TextView saleQty;
    @BindView(R.id.deliveried_receivied_qty)
    TextView deliveriedQty;
    @BindView(R.id.no_deliveried_receivied_qty)
    TextView noDeliveriedQty;
    /**
     * Up to six decimals with trailing zeros dropped, so 12.50 shows as 12.5 and 3.0 as 3.
     */
    private DecimalFormat decimalFormat = new DecimalFormat("0.######");

    /**
     * Stays at the receiving key unless the title matches a known report title, which can switch
     * it to Delivery.
     */
    private String reportKey = "Receiving";

    /**
     * Every query change restarts from the first page, so pages from the old query are not mixed
     * with new results.
     */
    @Override
    protected void onQueryChanged() {
        super.onQueryChanged();
        pageIndex = 0;
        requestPage();
    }

    /**
     * The three flags are assigned before super.onCreate runs, so they are already set during the
     * base class's creation.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        flavor = DeliveryReceivingRemindReportActivity.class.getSimpleName();
        hasSearch = true;
        showListWhenEmpty = true;
        super.onCreate(savedInstanceState);
        initStatusBar();
        startTime = System.currentTimeMillis();
    }

    @Override
    protected void refreshYards() {
        super.refreshYards();
        setContentView(R.layout.activity_drawer_delivery_remind_container);
    }

    /**
     * secondaryFilter is nulled before the base clear runs. Afterwards the query drops status,
     * warehouse, category, client type and search type, and returns to the stored dateType instead
     * of null.
     */
    @Override
    protected void clearSearch() {
        secondaryFilter = null;
        super.clearSearch();
        ((ReportQueryVO) queryParams).setOrderStatuses(null);
        ((ReportQueryVO) queryParams).setDateType(dateType);
        ((ReportQueryVO) queryParams).setProdWHIds(null);
        ((ReportQueryVO) queryParams).setClientClassifyIds(null);
        ((ReportQueryVO) queryParams).setClientType(null);
        ((ReportQueryVO) queryParams).setMobileSearchType(null);
    }

    /**
     * Reloads from page 0 each time the screen returns to the front, for example after coming back
     * from the detail screen.
     */
    @Override
    protected void onResume() {
        super.onResume();
        pageIndex = 0;
        requestPage();
    }

    /**
     * 设置标题名 和 查询条件content
     */
    private void initReportFromIntent() {
        // The title acts as the report selector: it is compared with the localized delivery and
        // receiving titles, and if it matches neither, none of the report fields below are set
        // here. A non-empty clientID extra must be a decimal long, or parseLong throws.
        titleText = getIntent().getStringExtra("activityType_cn");
        String str = getIntent().getStringExtra("clientID");
        if (!TextUtils.isEmpty(str)) {
            clientId = Long.parseLong(str);
        }

        if (!TextUtils.isEmpty(titleText)) {
            if (activity.getResources().getString(R.string.report_delivery_remind).equals(titleText)) {
                activityType = "DeliveryDetailsReportActivity";
                requestUrl = "/report/remind/delivery/pageList";
                reportKey = "Delivery";
                reportName = "DeliveryRemind";
                saleSumTip = getResources().getString(R.string.sale_sum_tip);
                deliveriedSumTip = getResources().getString(R.string.deliveried_sum_tip);
                notDeliverySumTip = getResources().getString(R.string.not_delivery_sum_tip);
            } else if (activity.getResources().getString(R.string.report_receiving_remind).equals(titleText)) {
                activityType = "ReceivingDetailsReportActivity";
                requestUrl = "/report/remind/receive/pageList";
                reportKey = "Receiving";
                reportName = "ReceiveRemind";
                saleSumTip = getResources().getString(R.string.purchase_sum_tip);
                deliveriedSumTip = getResources().getString(R.string.received_sum_tip);
                notDeliverySumTip = getResources().getString(R.string.displayNoInQty);
            }
        }

    }

    /**
     * Reports the visit length in whole seconds; 125400 ms gives 125 because of integer division.
     */
    @Override
    public void onDestroy() {
        long now = System.currentTimeMillis();
        long diff = (now - startTime) / 1000L;
        AccessLogUtils.sendAccessLog(activity, diff, titleText, 7);
        super.onDestroy();
    }

    /**
     * Intent parsing runs first because the adapter and the requests below depend on activityType
     * and requestUrl. queryParams is created before super.initSearchView runs.
     */
    @Override
    public void initSearchView() {
        initReportFromIntent();
        secondaryFilter = "";
        listAdapter = new DeliveryRemindAdapter(activity, dataList, activityType);
        lv_data.setAdapter(listAdapter);
        lv_data.setOnItemClickListener(itemClickListener);
        responseType = new TypeToken<HttpResult<DeliveryRemindVO>>() {
        }.getType();
        queryParams = new ReportQueryVO();
        super.initSearchView();
        //默认按要求发货日期查询
        dateType = "planDeldDate";
        ((ReportQueryVO) queryParams).setDateType(dateType);
        ((ReportQueryVO) queryParams).setClientId(clientId);

        // The default date type and client are applied after the base setup, then page 0 is
        // requested.
        pageIndex = 0;
        requestPage();
    }

    /**
     * 设置默认查询日期为当年
     *
     * @return 日期范围文字
     */
    @Override
    public String getDefaultDateRange() {
        // This local startTime is a date string, not the creation timestamp field. For year Y, the
        // query runs from Y-01-01 to Y-12-31, the same bounds are stored as defaults and shown in
        // the filter, and the returned text is "Y-01-01 ~ Y-12-31".
        String startTime = DateUtil.getCurrentYear() + "-01-01";
        String endTime = DateUtil.getCurrentYear() + "-12-31";
        ((ReportQueryVO) queryParams).setBeginDate(startTime);
        ((ReportQueryVO) queryParams).setEndDate(endTime);
        this.defaultBeginDate = startTime;
        this.defaultEndDate = endTime;
        filter.setDateRange(startTime, endTime);
        return startTime + " ~ " + endTime;
    }

    @OnClick({R.id.ll_submit, R.id.title_back_img})
    public void onClick(View view) {
        // Taps repeated too quickly on the same view id are ignored.
        if (!screenHelper.isRepeatClick(view.getId())) {
            switch (view.getId()) {
                case R.id.title_back_img:
                    onBackPressed();
                    break;
                case R.id.ll_submit:
                    submitFilter(ll_submit);
                    break;
            }
        }

    }

    /**
     * 生成Base64编码的查询参数
     *
     * @return 编码后的查询参数
     */
    @Override
    protected String getExportName() {
        // This builds the encoded query and stores it in searchJson. It also writes clientType,
        // the report name and the dateType field into the shared query, so calling it changes
        // queryParams.
        if (activityType.equals("DeliveryDetailsReportActivity")) {
            clientType = "customer";
        } else {
            clientType = "vendor";
        }
        ((ReportQueryVO) queryParams).setDateType(dateType);
        ((ReportQueryVO) queryParams).setClientType(clientType);
        ((ReportQueryVO) queryParams).setReportName(reportName);
        // Base64 with default flags, then '/' becomes _a, '+' becomes _b, '=' becomes _c and line
        // breaks are removed, so "ab+/==" turns into "ab_b_a_c_c".
        searchJson = Base64.encodeToString(gson.toJson(queryParams).getBytes(), 0).replace("/", "_a").replace("+", "_b").replace("=", "_c").replace("\n", "");
        return searchJson;
    }

    @Override
    protected void onPrint() {
        super.onPrint();
        // The file name is a compact timestamp, then "&&", the title and ".pdf".
        String appId = compactDateFormat.format(new Date());
        String pdfName = appId + "&&" + titleText + ".pdf";
        // The report name is derived again from activityType rather than read from the field; any
        // non-delivery type maps to ReceiveRemind.
        String reportName = "DeliveryDetailsReportActivity".equals(activityType) ? "DeliveryRemind" : "ReceiveRemind";
        PrintPdfHelper.downloadAndOpenPdf(pdfName, reportName, encodeQueryParams(), getApplicationContext());
    }

    @Override
    protected void onEmail() {
        // Called for its side effect of refreshing searchJson and the query fields before they are
        // copied into the email data.
        getExportName();
        EmailData data = new EmailData();
        Intent intent = new Intent();
        intent.setClass(activity, SendEmailActivity.class);

        data.setOrderNumber(titleText);
        data.setTheme(titleText);
        data.setReportName(reportName);
        data.setSendType("report");
        data.setBaseData(searchJson);

        Bundle bundle = new Bundle();
        bundle.putSerializable("emailData", data);
        bundle.putSerializable("param", (ReportQueryVO) queryParams);
        intent.putExtras(bundle);

        startActivity(intent);
    }

    @Override
    protected String[] getPrintInfo() {
        // Refreshes searchJson first because the URL below embeds it.
        getExportName();
        printInfo[0] = titleText;
        String reportName = "DeliveryDetailsReportActivity".equals(activityType) ? "DeliveryRemind" : "ReceiveRemind";
        // The print page URL carries the report name, the encoded query, pdf as the print type and
        // the stored user token.
        printInfo[1] = UrlConfig.getBaseUrl2() + "page/print/printHtml.jsp?reportName=" + reportName + "&searchJson=" + searchJson + "&printType=pdf&access_token="
                + SpUtil.getString(activity, "SP_USER_TOKEN");
        return printInfo;
    }

    /**
     * A single list instance is reused: notifyStateChanged clears and refills it and hands it to
     * the query, so the query sees later changes to it.
     */
    List<String> orderStatuses = new ArrayList<>();

    /**
     * Re-attaches the shared status list after the base handles a secondary filter change.
     */
    @Override
    protected void onSecondaryFilterChanged() {
        super.onSecondaryFilterChanged();
        ((ReportQueryVO) queryParams).setOrderStatuses(orderStatuses);

    }

    /**
     * After the base clears the filter, the list is refreshed, and the client type (from
     * activityType) and the intent's client id are restored before applyFilter runs.
     */
    @Override
    protected void onFilterCleared() {
        super.onFilterCleared();
        refreshList();
        if (activityType.equals("DeliveryDetailsReportActivity")) {
            ((ReportQueryVO) queryParams).setClientType("customer");
        } else {
            ((ReportQueryVO) queryParams).setClientType("vendor");
        }
        ((ReportQueryVO) queryParams).setClientId(clientId);
        applyFilter();
    }

    /**
     * A null total shows 0 on all three labels. Otherwise each null quantity shows 0, and when the
     * owner's yards flag is on, "(", the piece count and the pi string are appended to each
     * figure.
     */
    public void updateSummary(DeliveryRemindDetailVO total) {
        if (total == null) {
            saleQty.setText(saleSumTip + "0");
            deliveriedQty.setText(deliveriedSumTip + "0");
            noDeliveriedQty.setText(notDeliverySumTip + "0");
        } else {
            String saleStr = total == null ? "0" : decimalFormat.format(total.getQty());
            String deliveredStr = total.getDeldQty() == null ? "0" : decimalFormat.format(total.getDeldQty());
            String notDeliverStr = total.getNoDeldQty() == null ? "0" : decimalFormat.format(total.getNoDeldQty());
            if (getOwnerInfo().getOwnerBizVO().isYardsFlag()) {
                String pi = getResources().getString(R.string.pi);
                saleStr += "(" + total.getPieceQty() + pi;
                deliveredStr += "(" + total.getDeldPieceQty() + pi;
                notDeliverStr += "(" + total.getNoDeldPieceQty() + pi;
            }
            saleQty.setText(saleSumTip + saleStr);
            deliveriedQty.setText(deliveriedSumTip + deliveredStr);
            noDeliveriedQty.setText(notDeliverySumTip + notDeliverStr);
        }
    }

    /**
     * Opens the detail screen for the tapped row, passing the row itself, activityType and the
     * row's bizType; position indexes dataList directly.
     */
    AdapterView.OnItemClickListener itemClickListener = new AdapterView.OnItemClickListener() {
        @Override
        public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
            Intent intent = new Intent(activity, DeliveryReceivingDetailsItemActivity.class);
            intent.putExtra("orderDetail", (Serializable) dataList.get(position));
            intent.putExtra("activityType", activityType);
            intent.putExtra("bizType", dataList.get(position).getBizType());
            startActivity(intent);
        }
    };

    /**
     * Every tag is recorded, matched or not, and any tag containing this report's request URL is
     * accepted.
     */
    @Override
    protected boolean acceptsEventCode(String tag) {
        lastUrl = tag;
        if (tag.contains(requestUrl)) {
            return true;
        } else {
            return false;
        }
    }

    @Override
    protected void handleResult(HttpResult result) {
        // This depends on acceptsEventCode having recorded lastUrl first. Other responses are
        // ignored here.
        if (lastUrl.contains(requestUrl)) {
            // 结果包含合计(total)和单据列表(orderVOs)
            DeliveryRemindVO resultData = (DeliveryRemindVO) result.getData();
            // The summary is updated before the rows are handed to the paging logic; a null total
            // is handled inside updateSummary.
            updateSummary(resultData.getTotal());
            applyPageData(resultData.getOrderVOs());
        }
    }

    /**
     * Rebuilds the query from the drawer's selection groups: index 0 holds the date type, 1 order
     * statuses, 2 client categories and 4 warehouses. Client type is then set from activityType,
     * and the query reloads from page 0.
     */
    @Override
    protected void notifyStateChanged() {
        super.notifyStateChanged();
        SelectItemModel dateItems = (SelectItemModel) selectItems.get(0);
        String status;
        // Only the first checked entry in map iteration order sets the date type. With no
        // selection map the default planDeldDate is used; with a map but nothing checked, the
        // previous date type is kept.
        if (dateItems.getSelectedMap() != null) {
            Set<Map.Entry<Integer, Boolean>> entries = dateItems.getSelectedMap().entrySet();
            Iterator<Map.Entry<Integer, Boolean>> iterator = entries.iterator();
            while (iterator.hasNext()) {
                Map.Entry<Integer, Boolean> next = iterator.next();
                if (next.getValue()) {
                    status = ((SubSelectItemModel) (dateItems.getValues().get(next.getKey()))).getKey();
                    ((ReportQueryVO) queryParams).setDateType(status);
                    break;
                }
            }
        } else {
            ((ReportQueryVO) queryParams).setDateType("planDeldDate");

        }

        SelectItemModel statusItems = (SelectItemModel) selectItems.get(1);
        ((ReportQueryVO) queryParams).setOrderStatuses(null);
        // For example, a selected map {0:true, 1:false, 2:true} adds the keys of values 0 and 2.
        // With no selection map, the query keeps null statuses.
        orderStatuses.clear();
        Set<Map.Entry<Integer, Boolean>> entries;
        if (statusItems.getSelectedMap() != null) {
            entries = statusItems.getSelectedMap().entrySet();
            for (Map.Entry<Integer, Boolean> entry : entries) {
                if (entry.getValue()) {
                    status = ((SubSelectItemModel) (statusItems.getValues().get(entry.getKey()))).getKey();
                    orderStatuses.add(status);
                }
            }

            ((ReportQueryVO) queryParams).setOrderStatuses(orderStatuses);
        }

        SelectItemModel clientCategoryItems = (SelectItemModel) selectItems.get(2);
        ((ReportQueryVO) queryParams).setClientClassifyIds(null);
        // The category and warehouse groups send each checked item's id, whereas the status and
        // date groups send its key.
        if (clientCategoryItems.getSelectedMap() != null) {
            Set<Map.Entry<Integer, Boolean>> entrys = clientCategoryItems.getSelectedMap().entrySet();
            List<String> clientCategoryItemsId = new ArrayList<>();
            Iterator<Map.Entry<Integer, Boolean>> iterator = entrys.iterator();
            while (iterator.hasNext()) {
                Map.Entry<Integer, Boolean> next = iterator.next();
                if (next.getValue()) {
                    String idCategory = ((SubSelectItemModel) (clientCategoryItems.getValues().get(next.getKey()))).getId();
                    clientCategoryItemsId.add(idCategory);
                }
            }
            ((ReportQueryVO) queryParams).setClientClassifyIds(clientCategoryItemsId);
        }
//        查询仓库id
        SelectItemModel warehouseItems = (SelectItemModel) selectItems.get(4);
        ((ReportQueryVO) queryParams).setProdWHIds(null);
        if (warehouseItems.getSelectedMap() != null) {
            Set<Map.Entry<Integer, Boolean>> entrys = warehouseItems.getSelectedMap().entrySet();
            List<String> warehouseItemsId = new ArrayList<>();
            Iterator<Map.Entry<Integer, Boolean>> iterator = entrys.iterator();
            while (iterator.hasNext()) {
                Map.Entry<Integer, Boolean> next = iterator.next();
                if (next.getValue()) {
                    String idWarehouse = ((SubSelectItemModel) (warehouseItems.getValues().get(next.getKey()))).getId();
                    warehouseItemsId.add(idWarehouse);
                }
            }
            ((ReportQueryVO) queryParams).setProdWHIds(warehouseItemsId);
        }
//      将客户类型存入筛选记录queryParams
        if (!TextUtils.isEmpty(activityType)) {
            if (activityType.equals("DeliveryDetailsReportActivity")) {
                ((ReportQueryVO) queryParams).setClientType("customer");
            } else {
                ((ReportQueryVO) queryParams).setClientType("vendor");
            }
        }
        onQueryChanged();
    }

    /**
     * The new sort list replaces the query's sort, then the reload starts at page 0.
     */
    @Override
    protected void onSortChanged(List<QuerySortVO> newOrders) {
        super.onSortChanged(newOrders);
        // 排序修改 sort changed
        ((ReportQueryVO) queryParams).setSortList(newOrders);
        onQueryChanged();
    }

}
