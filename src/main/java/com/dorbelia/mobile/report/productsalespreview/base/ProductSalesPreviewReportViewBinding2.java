/*
 * Drives the product sales summary screen. It sets the request URL, query object and response
 * type, and adds a header with pie chart, totals and switches above the paged list. It turns each
 * page-list response into list rows plus a chart summary. Filter, sort, switch and popup choices
 * write into the shared ReportQueryVO held in pageParams and usually reload from page 0. The same
 * pageParams is serialised to a URL-safe Base64 string for printing and email, and PieChartHelper
 * calls back here for slice labels, values and selection.
 */
package com.dorbelia.mobile.report.productsalespreview.base;

import android.app.Activity;
import android.text.TextUtils;
import android.util.Base64;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.google.gson.reflect.TypeToken;
import com.dorbelia.mobile.R;
import com.dorbelia.mobile.adapter.data.ProductSalesAdapter;
import com.dorbelia.mobile.bean.HttpResult;
import com.dorbelia.mobile.bean.comm.EmailData;
import com.dorbelia.mobile.bean.data2.account.ReportQueryVO;
import com.dorbelia.mobile.bean.data2.summary.ProductSalesDetailVO;
import com.dorbelia.mobile.bean.data2.summary.ProductSalesSumVO;
import com.dorbelia.mobile.bean.local.SortCondition;
import com.dorbelia.mobile.bean.local.SortModel;
import com.dorbelia.mobile.bean.order2.QuerySortVO;
import com.dorbelia.mobile.http.UrlConfig;
import com.dorbelia.mobile.picker.PieChartHelper;
import com.dorbelia.mobile.report.base2.BaseReportViewBinding;
import com.dorbelia.mobile.report.helper.ReportUtils;
import com.dorbelia.mobile.utility.ReportFilterFactory;
import com.dorbelia.mobile.utility.SpUtil;
import com.dorbelia.mobile.utility.print.PrintPdfHelper;
import com.dorbelia.mobile.view.SlideSwitch;
import com.dorbelia.mobile.view.popupWindow.DeliveryDatePopWindow;
import com.zalvania.base.util.data.CurrencySymbols;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import lecho.lib.hellocharts.view.PieChartView;

public class ProductSalesPreviewReportViewBinding2 extends BaseReportViewBinding<ProductSalesDetailVO>
        implements View.OnClickListener, PieChartHelper.OnPieSliceListener {
    private TextView productDetails;
    private TextView salesAmtPercent;
    private TextView deliveryPercent;
    private TextView sumAmt;
    private SlideSwitch slideSwitch;
    private LinearLayout dataLayout;
    private PieChartView pieChart;
    private RelativeLayout pieNoData;
    private RelativeLayout logisticLayout;
    private TextView grossProfitTypeView;
    private TextView subProductSaleView;
    /**
     * Pie slices from the latest response, in chart order; slice indices passed in by
     * PieChartHelper index into this list.
     */
    private List<ProductSalesDetailVO> pieItems = new ArrayList<>();
    private PieChartHelper chartHelper;
    /**
     * Either "isClosed" or "isOpen", following the slide switch, and handed to the adapter.
     */
    private String salesState;
    private ProductSalesAdapter adapter;
    /**
     * Reusable buffers that ReportFilterHelper clears and refills from the filter selections
     * before setting them on pageParams.
     */
    private List<String> clientClassifyIds = new ArrayList<>();
    private List<String> warehouseIds = new ArrayList<>();
    /**
     * Amount basis copied into the query type: "salesAmt" by default, "deldAmt" after gross profit
     * by delivery amount is chosen.
     */
    private String amountType;
    private String reportName4;
    /**
     * Created on first use and reused for both popup modes.
     */
    private DeliveryDatePopWindow popupWindow = null;
    /**
     * Mirrors the slide switch; feeds the sort options and is written into the print and email
     * filter.
     */
    private boolean showFlag = false;

    @BindView(R.id.showData)
    LinearLayout showData;

    ProductSalesPreviewReportViewBinding2(Activity activity) {
        super(activity);
    }

    @Override
    protected void updateTitleVisibility() {
        activity.setContentView(R.layout.activity_drawer_product_sales_preview_container);
    }

    /**
     * Resets paging to the first page and requests again; the activity calls this on every resume.
     */
    public void refreshFromStart() {
        extendListView.setPageNumber(0);
        requestData();
    }

    @Override
    public void release() {
        super.release();
        // The null check lets release run before onReady has created the helper, or a second time.
        if (chartHelper != null) {
            chartHelper.unbind();
            chartHelper = null;
        }
    }

    @Override
    public void onReady() {
        // initConstants must run first because initHeaderView writes the subproduct flag into the
        // pageParams object created there.
        initConstants();
        initHeaderView();
        slideSwitch.setSlideListener(new SwitchListener());
        subProductSaleView.setOnClickListener(this);
        grossProfitTypeView.setOnClickListener(this);

        // 绑定饼图辅助类
        chartHelper = PieChartHelper.create();
        // Bound after initHeaderView because pieChart and pieNoData come from the inflated header.
        chartHelper.bind(this, showData, pieChart, pieNoData);
        super.onReady();
    }

    @Override
    protected void onListViewReady() {
        // The adapter starts with salesState "isClosed" and direct mode off, matching the switch
        // off and subproduct sales off; later changes go through setState and setDirectMode.
        adapter = new ProductSalesAdapter(activity, dataList, salesState, ownerVO);
        adapter.setDirectMode(false);
        extendListView.setAdapter(adapter);
    }

    private void initConstants() {
        // These values fix the paged endpoint, the parsed response type (ProductSalesSumVO inside
        // HttpResult) and the ReportQueryVO that every other method casts pageParams to.
        activityType = "ProductSalesSum";
        reportTitle = activity.getResources().getString(R.string.report_productSalesPreview);
        salesState = "isClosed";
        reportName4 = "ProductSales";
        amountType = "salesAmt";
        responseType = new TypeToken<HttpResult<ProductSalesSumVO>>() {
        }.getType();
        requestUrl = "/report/summary/productSales/pageList";
        pageParams = new ReportQueryVO();
    }

    private void initHeaderView() {
        View headerView = LayoutInflater.from(activity).inflate(R.layout.header_product_sales_preview_report, null);
        productDetails = headerView.findViewById(R.id.productdetails);
        salesAmtPercent = headerView.findViewById(R.id.salesAmt_percent);
        deliveryPercent = headerView.findViewById(R.id.sales_delivery_percent);
        grossProfitTypeView = headerView.findViewById(R.id.tv_grossProfitType);
        subProductSaleView = headerView.findViewById(R.id.tv_sub_product_sale);
        slideSwitch = headerView.findViewById(R.id.slideSwitch);
        sumAmt = headerView.findViewById(R.id.sumAmt);
        dataLayout = headerView.findViewById(R.id.data_ll);
        pieChart = headerView.findViewById(R.id.consume_pie_chart);
        pieNoData = headerView.findViewById(R.id.pie_no_data);
        logisticLayout = headerView.findViewById(R.id.rl_logistic);
        // The header scrolls with the list as its first row.
        lv_data.addHeaderView(headerView);
        // The subproduct toggle appears only for owners with composite processing, where the query
        // starts with the subproduct flag off. With ownerVO null, both this toggle and the
        // logistics area stay hidden.
        if (ownerVO != null && ownerVO.getOwnerBizVO().isCompositeProcessingFlag()) {
            ((ReportQueryVO) pageParams).setSubproductFlag(false);
            subProductSaleView.setText(activity.getResources().getString(R.string.str_no_subproduct_sales));
            subProductSaleView.setVisibility(View.VISIBLE);
        } else {
            subProductSaleView.setVisibility(View.GONE);
        }
        // Restores the switch from showFlag, which is false on the first build.
        slideSwitch.setState(showFlag);
        if (ownerVO != null && ownerVO.getOwnerBizVO().isLogisticsFlag()) {
            logisticLayout.setVisibility(View.VISIBLE);
        } else {
            logisticLayout.setVisibility(View.GONE);
        }
    }

    /**
     * Resets to page 0 before requesting, so results under a new filter, sort or type start from
     * the first page.
     */
    public void reloadFirstPage() {
        extendListView.setPageNumber(0);
        requestData();
    }

    /**
     * Copies the current amountType and search text into the query; this also replaces the fixed
     * "salesAmt" type that getDefaultFilter leaves in pageParams.
     */
    @Override
    protected void prepareRequest() {
        ((ReportQueryVO) pageParams).setType(amountType);
        ((ReportQueryVO) pageParams).setMobileSearch(mobileSearch);
    }

    @Override
    protected void resetFilters() {
        // After the base reset, clears product type, sort, warehouse, client class and search
        // type; the subproduct flag and amountType are kept.
        super.resetFilters();
        ((ReportQueryVO) pageParams).setProdTypeIds(null);
        ((ReportQueryVO) pageParams).setSortList(null);
        ((ReportQueryVO) pageParams).setProdWHIds(null);
        ((ReportQueryVO) pageParams).setClientClassifyIds(null);
        ((ReportQueryVO) pageParams).setMobileSearchType(null);
    }

    @Override
    public void onStateReset(String bizAlias, String prodAlias) {
        super.onStateReset(bizAlias, prodAlias);
        reloadFirstPage();
    }

    @Override
    public void onProdTypeChanged() {
        // Rebuilds the client class and warehouse id lists from the switch helper's current
        // selections before reloading.
        ReportFilterHelper.applyFilterSelections(pageParams, switchHelper.getSelectedItems(), clientClassifyIds, warehouseIds);
        reloadFirstPage();

    }

    @Override
    public void onSortChanged(List<SortModel> sortList) {
        // subProdSales is true only for composite processing owners whose query flag is
        // Boolean.TRUE; a null flag counts as false.
        boolean isCompositeProcessing = false;
        if (ownerVO != null && ownerVO.getOwnerBizVO().isCompositeProcessingFlag()) {
            isCompositeProcessing = true;
        }
        boolean subProdSales = isCompositeProcessing && ((ReportQueryVO) pageParams).getSubproductFlag() != null
                && ((ReportQueryVO) pageParams).getSubproductFlag();
        // Replaces the caller's list contents in place, so the caller sees sort options rebuilt
        // for the current showFlag and subproduct state.
        sortList.clear();
        sortList.addAll(ReportFilterFactory.createSortModelList(activity, activityType, new SortCondition(showFlag, subProdSales)));
    }

    /**
     * Stores the chosen sorts and reloads; getDefaultFilter reuses them and falls back to date
     * descending when none are set.
     */
    @Override
    public void onSortApplied(List<QuerySortVO> choosedSorts) {
        ((ReportQueryVO) pageParams).setSortList(choosedSorts);
        reloadFirstPage();
    }

    /**
     * Keeps salesState and showFlag in step with the switch, updates the adapter and refreshes the
     * sort popup, because the sort options depend on showFlag. No new request is made.
     */
    private class SwitchListener implements SlideSwitch.SlideListener {

        @Override
        public void onOpen(SlideSwitch slideSwitch) {
            salesState = "isOpen";
            showFlag = true;
            Log.e("report_tag", "---open---");
            adapter.setState(salesState);
            sortHelper.refreshPopup();
        }

        @Override
        public void onClose(SlideSwitch slideSwitch) {
            salesState = "isClosed";
            showFlag = false;
            Log.e("report_tag", "---close---");
            adapter.setState(salesState);
            sortHelper.refreshPopup();
        }
    }

    /**
     * 点击事件监听
     */
    @Override
    public void onClick(View v) {

        // Ignores repeated fast clicks on the same view id.
        if (debounceHelper.isFastClick(v.getId())) {
            return;
        }
        switch (v.getId()) {
            // Both labels open the same popup: gross profit type uses delivery mode, the
            // subproduct toggle uses the other mode. A choice that reaches the activity's
            // onFavoriteToggle is forwarded to applySelectedType.
            case R.id.tv_grossProfitType:
                showPopupWindow(true);
                break;
            case R.id.tv_sub_product_sale:
                showPopupWindow(false);
                break;
        }
    }

    @Override
    public void onPrint() {
        // The file name is the compact date, "&&", the report title and ".pdf"; the filter string
        // comes from getDefaultFilter.
        PrintPdfHelper.downloadAndOpenPdf(ReportUtils.compactDayFormat.format(new Date()) + "&&"
                        + reportTitle + ".pdf",
                "productSalesSum", getDefaultFilter(), activity.getApplicationContext());
    }

    @Override
    public void onEmail() {
        // The report title serves as both order number and subject; the filter is the same encoded
        // string used for printing.
        EmailData emailData = new EmailData();
        emailData.setOrderNumber(reportTitle);
        emailData.setTheme(reportTitle);
        emailData.setReportName(reportName4);
        emailData.setSendType("report");
        emailData.setBaseData(getDefaultFilter());
        ReportUtils.startSendEmail(activity, emailData, pageParams);
    }

    @Override
    protected String getDefaultFilter() {
        // Mutates pageParams. With no sort it stores date descending, and it fixes type to
        // "salesAmt", quantity type to "salesQty", plus showFlag and report name. Later list
        // requests carry these values until prepareRequest or resetFilters changes them.
        List<QuerySortVO> sortList = ((ReportQueryVO) pageParams).getSortList();
        if (sortList == null || sortList.isEmpty()) {
            sortList = new ArrayList<>();
            sortList.add(new QuerySortVO("date", "desc"));
        }
        ((ReportQueryVO) pageParams).setSortList(sortList);
        ((ReportQueryVO) pageParams).setType("salesAmt");
        ((ReportQueryVO) pageParams).setQtyType("salesQty");
        ((ReportQueryVO) pageParams).setShowFlag(showFlag);
        ((ReportQueryVO) pageParams).setReportName(reportName4);
        // Base64.DEFAULT inserts line breaks, hence the newline removal. The other replacements
        // swap "/", "+" and "=" for "_a", "_b" and "_c" so the string fits in a URL query; for
        // example, "ab+/==" becomes "ab_b_a_c_c". The swap is reversible because "_" is not in the
        // Base64 alphabet.
        String searchJson = Base64.encodeToString((gson.toJson(pageParams)).getBytes(), Base64.DEFAULT);
        searchJson = searchJson.replace("/", "_a");
        searchJson = searchJson.replace("+", "_b");
        searchJson = searchJson.replace("=", "_c");
        searchJson = searchJson.replace("\n", "");
        return searchJson;
    }

    @Override
    protected String[] getPrintInfo() {
        // Returns the title and a print URL that embeds the encoded filter and the stored user
        // token.
        return new String[]{
                reportTitle,
                UrlConfig.getBaseUrl2()
                        + "page/print/printHtml.jsp?reportName=productSalesSum&searchJson="
                        + getDefaultFilter() + "&printType=pdf&access_token="
                        + SpUtil.getString(activity, "SP_USER_TOKEN")};
    }

    private void showPopupWindow(boolean isDelivery) {
        // The popup and its dismiss listener are set up only once; dismissal restores full window
        // alpha.
        if (popupWindow == null) {
            popupWindow = new DeliveryDatePopWindow(activity);
            popupWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {

                @Override
                public void onDismiss() {
                    WindowManager.LayoutParams params = activity.getWindow().getAttributes();
                    params.alpha = 1f;
                    activity.getWindow().addFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
                    activity.getWindow().setAttributes(params);
                }
            });
        }
        // The popup is shown centred over pop_main_view, then the window is dimmed to 40% alpha;
        // the mode is set after showing.
        popupWindow.showAtLocation((View) activity.findViewById(R.id.pop_main_view), Gravity.CENTER, 0, 0);
        WindowManager.LayoutParams params = activity.getWindow().getAttributes();
        params.alpha = .4f;
        activity.getWindow().addFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
        activity.getWindow().setAttributes(params);
        popupWindow.setDeliveryMode(isDelivery);
    }

    public void applySelectedType(String tag) {
        // Each branch compares against a resource string. A tag matching none changes nothing but
        // still reloads page 0, and a null tag throws.
        if (tag.equals(activity.getResources().getString(R.string.str_gross_profit_by_deliveryAmt))) {
            // The first two branches switch the amount basis and its ratio label. The last two
            // toggle subproduct sales in both query and adapter and refresh the sort popup, since
            // onSortChanged reads that flag.
            amountType = "deldAmt";
            deliveryPercent.setText(activity.getResources().getString(R.string.str_deliveryAmt_radio));
            grossProfitTypeView.setText(tag);
        } else if (tag.equals(activity.getResources().getString(R.string.str_gross_profit_by_salesAmt))) {
            amountType = "salesAmt";
            deliveryPercent.setText(activity.getResources().getString(R.string.str_salesAmt_radio));
            grossProfitTypeView.setText(tag);
        } else if (tag.equals(activity.getResources().getString(R.string.str_subproduct_sales))) {
            ((ReportQueryVO) pageParams).setSubproductFlag(true);
            adapter.setDirectMode(true);
            subProductSaleView.setText(tag);
            sortHelper.refreshPopup();
        } else if(tag.equals(activity.getResources().getString(R.string.str_no_subproduct_sales))) {
            ((ReportQueryVO) pageParams).setSubproductFlag(false);
            adapter.setDirectMode(false);
            subProductSaleView.setText(tag);
            sortHelper.refreshPopup();
        }
        reloadFirstPage();
    }

    /**
     * Records the request URL in reportName so handleHttpResult can tell whether a result belongs
     * to the page-list request.
     */
    @Override
    protected boolean matchesUrl(String reportName) {
        // 记录url
        this.reportName = reportName;
        return reportName.contains(requestUrl);
    }

    @Override
    public void handleHttpResult(HttpResult result) {
        // Acts only when the last recorded URL is the page-list endpoint. A null body or empty
        // detail list shows the no-data view and leaves total and chart as they were.
        if (reportName.contains(requestUrl)) {
            ProductSalesSumVO reportSummaryVO = (ProductSalesSumVO) result.getData();
            if (reportSummaryVO != null) {
                if (reportSummaryVO.getDetailVOs() != null && !reportSummaryVO.getDetailVOs().isEmpty()) {
                    updateList(reportSummaryVO.getDetailVOs());
                    // A missing total or an empty raw amount shows 0.00 after the currency symbol.
                    if (reportSummaryVO.getTotal() == null || TextUtils.isEmpty(reportSummaryVO.getTotal().getRawTotalAmt())) {
                        sumAmt.setText(activity.getResources().getString(R.string.contains_tip)
                                + CurrencySymbols.getCurrencySymbol(activity) + "0.00");
                    } else {
                        sumAmt.setText(activity.getResources().getString(R.string.contains_tip)
                                + CurrencySymbols.getCurrencySymbol(activity) + reportSummaryVO.getTotal().getRawTotalAmt());
                    }
                    ReportUtils.highlightSeparator(sumAmt);
                    bindSummary(reportSummaryVO);
                    showData.setVisibility(View.VISIBLE);
                    rl_no_data.setVisibility(View.GONE);
                } else {
                    showData.setVisibility(View.VISIBLE);
                    rl_no_data.setVisibility(View.VISIBLE);
                }
            } else {
                showData.setVisibility(View.VISIBLE);
                rl_no_data.setVisibility(View.VISIBLE);
            }
        }
    }

    protected void bindSummary(ProductSalesSumVO sums) {
        List<ProductSalesDetailVO> pie = sums.getPie();
        // pieItems is refilled on every call, so the chart and slice callbacks use the latest pie
        // list.
        pieItems.clear();
        if (pie != null && !pie.isEmpty()) {
            pieItems.addAll(pie);
        }
        boolean hasChart = !pieItems.isEmpty();
        if (hasChart) {
            List<Float> values = new ArrayList<>();
            for (ProductSalesDetailVO detail : pieItems) {
                // Each slice's value is its ratio. Names other than "其他" gain spec and colour
                // suffixes when present; for example, "Shirt" with spec "L" and colour "Red"
                // becomes "Shirt-L-Red".
                values.add((float) detail.getRatio());
                if (!detail.getProductName().equals("其他")) {
                    if (!TextUtils.isEmpty(detail.getProdSpecName())) {
                        detail.setProductName(detail.getProductName() + "-" + detail.getProdSpecName());
                    }
                    if (!TextUtils.isEmpty(detail.getProdColourName())) {
                        detail.setProductName(detail.getProductName() + "-" + detail.getProdColourName());
                    }
                }
            }
            // 显示饼图
            dataLayout.setVisibility(View.VISIBLE);
            // The first slice is preselected: its name is shortened as in getSliceLabel, and the
            // colour returned by show tints the amount text.
            String raw = pieItems.get(0).getProductName();
            String label = !TextUtils.isEmpty(raw) && raw.length() > 16 ? raw.substring(0, 13) + "..." : raw;
            int color = chartHelper.show(true, label, formatRatio(0), values);
            productDetails.setText(pieItems.get(0).getProductName());
            salesAmtPercent.setText(CurrencySymbols.getCurrencySymbol(activity) + pieItems.get(0).getRawTotalAmt() + "(" + formatRatio(0) + ")");
            salesAmtPercent.setTextColor(color);
            pieChart.setVisibility(View.VISIBLE);
            pieNoData.setVisibility(View.GONE);
        } else {
            // 无饼图数据
            dataLayout.setVisibility(View.GONE);
            pieChart.setVisibility(View.GONE);
            pieNoData.setVisibility(View.VISIBLE);
        }
    }

    /**
     * index must be a valid position in pieItems; the header then shows that slice's full name,
     * amount, ratio and colour.
     */
    @Override
    public void onSliceSelected(int index, int color) {
        productDetails.setText(pieItems.get(index).getProductName());
        salesAmtPercent.setText(CurrencySymbols.getCurrencySymbol(activity) + pieItems.get(index).getRawTotalAmt() + "(" + formatRatio(index) + ")");
        salesAmtPercent.setTextColor(color);
    }

    @Override
    public String getSliceLabel(int index) {
        // Names longer than 16 characters keep the first 13 plus "...", so a 20-character name
        // becomes 16 characters long.
        String raw = pieItems.get(index).getProductName();
        return !TextUtils.isEmpty(raw) && raw.length() > 16 ? raw.substring(0, 13) + "..." : raw;
    }

    @Override
    public String getSliceValue(int index) {
        return formatRatio(index);
    }

    /**
     * Formats with two decimals plus a percent sign; for example, ratio 12.5 gives "12.50%".
     */
    private String formatRatio(int index) {
        return String.format("%.2f", (float) pieItems.get(index).getRatio()) + "%";
    }
}
