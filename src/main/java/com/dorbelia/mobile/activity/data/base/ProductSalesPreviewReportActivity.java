/*
 * Shows a paged product sales summary report with a pie chart of each product's share of sales,
 * built on a refreshing list base activity. initSearchView inflates the list header, sets the
 * request URL, the response type and a ReportQueryVO as queryParams, then binds a PieChartHelper
 * that calls back into onSliceSelected, getSliceLabel and getSliceValue. Resuming, changing the
 * query, filters or sort all reset pageIndex to 0 and call requestPage, and handleResult fills the
 * list, the total and the pie from the returned ProductSalesSumVO. getExportName writes
 * queryParams into encodedQueryJson, which getPrintInfo and onEmail refresh by calling it before
 * they read that field.
 */
package com.dorbelia.mobile.activity.data.base;

import android.content.Intent;
import android.os.Bundle;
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
import butterknife.OnClick;

import com.google.gson.reflect.TypeToken;
import com.dorbelia.mobile.R;
import com.dorbelia.mobile.activity.BaseRefreshListActivity;
import com.dorbelia.mobile.activity.email.SendEmailActivity;
import com.dorbelia.mobile.adapter.data.ProductSalesAdapter;
import com.dorbelia.mobile.bean.HttpResult;
import com.dorbelia.mobile.bean.comm.EmailData;
import com.dorbelia.mobile.bean.data2.SelectItemModel;
import com.dorbelia.mobile.bean.data2.SubSelectItemModel;
import com.dorbelia.mobile.bean.data2.account.ReportQueryVO;
import com.dorbelia.mobile.bean.data2.summary.ProductSalesDetailVO;
import com.dorbelia.mobile.bean.data2.summary.ProductSalesSumVO;
import com.dorbelia.mobile.bean.local.SortCondition;
import com.dorbelia.mobile.bean.local.SortModel;
import com.dorbelia.mobile.bean.order2.QuerySortVO;
import com.dorbelia.mobile.http.UrlConfig;
import com.dorbelia.mobile.picker.PieChartHelper;
import com.dorbelia.mobile.utility.AccessLogUtils;
import com.dorbelia.mobile.utility.ReportFilterFactory;
import com.dorbelia.mobile.utility.SpUtil;
import com.dorbelia.mobile.utility.print.PrintPdfHelper;
import com.dorbelia.mobile.view.SlideSwitch;
import com.dorbelia.mobile.view.popupWindow.DeliveryDatePopWindow;
import com.zalvania.base.util.data.CurrencySymbols;

import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Map;
import java.util.Set;

import lecho.lib.hellocharts.view.PieChartView;

/**
 * 产品销售总览表
 **/
public class ProductSalesPreviewReportActivity extends BaseRefreshListActivity<ProductSalesDetailVO> implements View.OnClickListener, PieChartHelper.OnPieSliceListener {

    /**
     * Header block showing the selected slice's product and amount; hidden when the response has
     * no pie entries.
     */
    private LinearLayout dataLayout;

    private TextView productNameView;
    private TextView salesAmtPercentView;
    private TextView salesDeliveryPercentView;
    private RelativeLayout logisticsLayout;
    private SlideSwitch slideSwitch;

    private TextView sumAmtView;
    private TextView grossProfitTypeView;
    private TextView subProductSaleView;
    private PieChartView pieChartView;
    private RelativeLayout pieNoDataLayout;

    /**
     * Stays null until getExportName first runs; onPrint reads whatever value it last produced.
     */
    private String encodedQueryJson;
    private DecimalFormat ratioFormat = new DecimalFormat("0.00");
    /**
     * Pie entries of the latest response, in the same order as the percentages handed to
     * chartHelper, so a slice index from a callback indexes this list directly.
     */
    private List<ProductSalesDetailVO> pieDetails = new ArrayList<>();
    private PieChartHelper chartHelper;

    /**
     * Either "isClosed" or "isOpen", following the slide switch and passed on to the adapter.
     */
    private String salesFilterState;
    /**
     * Written back into the query type whenever the filters are cleared.
     */
    private String amountTypeKey;

    /**
     * Reset on every onResume, so onDestroy logs time since the last resume, not since creation.
     */
    private long openTimeMillis;

    /**
     * Also feeds the SortCondition and the showFlag sent with exported queries.
     */
    private boolean showFlag = false;//滑动开关是否打开

    /**
     * Created on the first showFilterPopup call and reused afterwards.
     */
    private DeliveryDatePopWindow filterPopup = null;

    private String reportName;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Assigned before super.onCreate so the value is already set while the base class creates
        // the screen.
        flavor = ProductSalesPreviewReportActivity.class.getSimpleName();
        super.onCreate(savedInstanceState);
        initStatusBar();
    }

    @Override
    protected void onResume() {
        openTimeMillis = System.currentTimeMillis();
        super.onResume();
        // Each return to the screen reloads from the first page.
        pageIndex = 0;
        requestPage();
    }


    @Override
    protected void refreshYards() {
        super.refreshYards();
        setContentView(R.layout.activity_drawer_product_sales_preview_container);
    }

    @Override
    protected void loadSortModels() {
        if (sortEnabled) {
            sortModels.clear();
            // A null ownerVO disables the option; otherwise it starts from the composite
            // processing flag.
            boolean enableSubproductOption = ownerVO == null ? false : ownerVO.getOwnerBizVO().isCompositeProcessingFlag();
            // Kept on only if the query's subproductFlag is also true; a null flag counts as
            // false, so composite on with flag null gives false.
            if (enableSubproductOption) {
                // 启用复合加工模式
                if (((ReportQueryVO) queryParams).getSubproductFlag() != null && ((ReportQueryVO) queryParams).getSubproductFlag()) {
                    enableSubproductOption = true;
                } else {
                    enableSubproductOption = false;
                }
            }
            // The sort options depend on both the switch state and the subproduct option.
            List<SortModel> sortModelList = ReportFilterFactory.createSortModelList(activity, activityType, new SortCondition(showFlag, enableSubproductOption));
            sortModels.addAll(sortModelList);
        }
    }

    @Override
    public void onDestroy() {
        // Integer division truncates, so 1999 ms logs as 1 second.
        long secondsUsed = (System.currentTimeMillis() - openTimeMillis) / 1000;
        AccessLogUtils.sendAccessLog(activity, secondsUsed, "产品销售总览表", 7);
        // Unbound and nulled before super.onDestroy, so no slice callback can reach this activity
        // afterwards.
        if (chartHelper != null) {
            chartHelper.unbind();
            chartHelper = null;
        }
        super.onDestroy();
    }

    @BindView(R.id.showData)
    LinearLayout showData;

    @Override
    public void initSearchView() {
        // hasSearch and showListWhenEmpty are set before the base setup runs at the end of this
        // method.
        hasSearch = true;
        showListWhenEmpty = true;

        titleText = getResources().getString(R.string.report_productSalesPreview);
        activityType = "ProductSalesSum";
        // Starting state matches a closed slide switch and the "salesAmt" amount type.
        salesFilterState = "isClosed";
        amountTypeKey = "salesAmt";
        reportName = "ProductSales";

        View headerView = LayoutInflater.from(activity).inflate(R.layout.header_product_sales_preview_report, null);
        productNameView = (TextView) headerView.findViewById(R.id.productdetails);
        salesAmtPercentView = (TextView) headerView.findViewById(R.id.salesAmt_percent);
        salesDeliveryPercentView = (TextView) headerView.findViewById(R.id.sales_delivery_percent);
        slideSwitch = (SlideSwitch) headerView.findViewById(R.id.slideSwitch);


        sumAmtView = (TextView) headerView.findViewById(R.id.sumAmt);
        grossProfitTypeView = (TextView) headerView.findViewById(R.id.tv_grossProfitType);
        subProductSaleView = (TextView) headerView.findViewById(R.id.tv_sub_product_sale);

        dataLayout = (LinearLayout) headerView.findViewById(R.id.data_ll);
        pieChartView = (PieChartView) headerView.findViewById(R.id.consume_pie_chart);
        pieNoDataLayout = (RelativeLayout) headerView.findViewById(R.id.pie_no_data);
        logisticsLayout = (RelativeLayout) headerView.findViewById(R.id.rl_logistic);

        // The header is added before setAdapter, which older ListView versions require.
        lv_data.addHeaderView(headerView);
        // The adapter shares dataList with the base class and starts in the "isClosed" state.
        listAdapter = new ProductSalesAdapter(activity, dataList, salesFilterState, ownerVO);
        lv_data.setAdapter(listAdapter);
        lv_data.setFocusable(false);

        // The anonymous TypeToken subclass keeps the generic type, so Gson parses the body as
        // HttpResult of ProductSalesSumVO.
        responseType = new TypeToken<HttpResult<ProductSalesSumVO>>() {
        }.getType();
        // Also used by acceptsEventCode and handleResult to pick out this report's responses.
        requestUrl = "/report/summary/productSales/pageList";
        queryParams = new ReportQueryVO();

        ((ProductSalesAdapter) listAdapter).setDirectMode(false);

        boolean enableSubproductStat = ownerVO == null ? false : ownerVO.getOwnerBizVO().isCompositeProcessingFlag();
        // In composite processing mode the query starts with subproduct sales excluded, and the
        // label saying so is shown.
        if (enableSubproductStat) {
            // 复合加工模式，默认不含子产品销售
            ((ReportQueryVO) queryParams).setSubproductFlag(false);
            subProductSaleView.setText(getResources().getString(R.string.str_no_subproduct_sales));
            subProductSaleView.setVisibility(View.VISIBLE);
        } else {
            subProductSaleView.setVisibility(View.GONE);
        }
        if (ownerVO != null && ownerVO.getOwnerBizVO().isLogisticsFlag()) {
            logisticsLayout.setVisibility(View.VISIBLE);
        } else {
            logisticsLayout.setVisibility(View.GONE);
        }
        // Runs only after queryParams, requestUrl and the adapter are in place.
        super.initSearchView();

        slideSwitch.setSlideListener(new SlideSwitchListener());

        grossProfitTypeView.setOnClickListener(this);
        subProductSaleView.setOnClickListener(this);

        // The activity is passed as the slice listener, so chart callbacks index into pieDetails.
        chartHelper = PieChartHelper.create();
        chartHelper.bind(this, showData, pieChartView, pieNoDataLayout);
    }

    /**
     * Both branches update the adapter state and rebuild the sort options; neither sends a new
     * request.
     */
    private class SlideSwitchListener implements SlideSwitch.SlideListener {

        @Override
        public void onOpen(SlideSwitch slideSwitch) {
            salesFilterState = "isOpen";
            showFlag = true;
            Log.e("tag_report", "---open---");
            ((ProductSalesAdapter) listAdapter).setState(salesFilterState);
            loadSortModels();
        }

        @Override
        public void onClose(SlideSwitch slideSwitch) {
            salesFilterState = "isClosed";
            showFlag = false;
            Log.e("tag_report", "---close---");
            ((ProductSalesAdapter) listAdapter).setState(salesFilterState);
            loadSortModels();
        }
    }

    @Override
    @OnClick({R.id.ll_submit, R.id.title_back_img})
    public void onClick(View view) {
        // Repeated taps on the same view are ignored.
        if (screenHelper.isDuplicateClick(view.getId())) {
            return;
        }
        switch (view.getId()) {
            case R.id.ll_submit:
                showSharePopup(ll_submit);
                break;
            case R.id.title_back_img:
                onBackPressed();
                break;
            // These two ids are not in @OnClick; they arrive through setOnClickListener(this) in
            // initSearchView.
            case R.id.tv_grossProfitType:
                // true opens the popup in the gross profit type mode, false in the subproduct
                // sales mode.
                showFilterPopup(true);
                break;
            case R.id.tv_sub_product_sale:
                showFilterPopup(false);
                break;
        }
    }

    @Override
    protected void onPrint() {
        super.onPrint();
        // The PDF name is the compact date, "&&" and the title; the query part is the last
        // encodedQueryJson.
        PrintPdfHelper.downloadAndOpenPdf(
                compactDateFormat.format(new Date()) + "&&" + titleText + ".pdf",
                "productSalesSum",
                encodedQueryJson,
                getApplicationContext());
    }

    @Override
    protected String getExportName() {
        List<QuerySortVO> sortList = ((ReportQueryVO) queryParams).getSortList();
        // With no sort chosen, the export sorts by date descending.
        if (sortList == null || sortList.isEmpty()) {
            sortList = new ArrayList<>();
            sortList.add(new QuerySortVO("date", "desc"));
        }

        ((ReportQueryVO) queryParams).setSortList(sortList);
        ((ReportQueryVO) queryParams).setType("salesAmt");
        ((ReportQueryVO) queryParams).setQtyType("salesQty");
        ((ReportQueryVO) queryParams).setShowFlag(showFlag);
        ((ReportQueryVO) queryParams).setReportName(reportName);

        // The fields above are set on queryParams itself, so later page requests also carry them.
        String json = gson.toJson((ReportQueryVO) queryParams);
        // Base64.DEFAULT wraps lines, so newlines are removed; '/', '+' and '=' become "_a", "_b"
        // and "_c", so an encoded "ab+/==" becomes "ab_b_a_c_c".
        encodedQueryJson = Base64.encodeToString(json.getBytes(), Base64.DEFAULT)
                .replace("/", "_a")
                .replace("+", "_b")
                .replace("=", "_c")
                .replace("\n", "");
        return encodedQueryJson;
    }

    @Override
    protected String[] getPrintInfo() {
        // Called only to refresh encodedQueryJson; its return value is not used.
        getExportName();
        printInfo[0] = titleText;
        // The print URL carries the encoded query and the user token read from shared preferences.
        printInfo[1] = UrlConfig.getBaseUrl2() + "page/print/printHtml.jsp?reportName=productSalesSum&searchJson="
                + encodedQueryJson + "&printType=pdf&access_token=" + SpUtil.getString(activity, "SP_USER_TOKEN");
        return printInfo;
    }

    @Override
    protected void onEmail() {
        // Refreshes encodedQueryJson before it goes into the email data.
        getExportName();
        EmailData emailData = new EmailData();
        Intent intent = new Intent();
        intent.setClass(activity, SendEmailActivity.class);
        emailData.setOrderNumber(titleText);
        emailData.setTheme(titleText);
        emailData.setReportName(reportName);
        emailData.setSendType("report");
        emailData.setBaseData(encodedQueryJson);
        Bundle bundle = new Bundle();
        bundle.putSerializable("emailData", emailData);
        // The query object itself is passed along beside the encoded form.
        bundle.putSerializable("param", (ReportQueryVO) queryParams);
        intent.putExtras(bundle);
        startActivity(intent);
    }

    @Override
    protected void onQueryChanged() {
        super.onQueryChanged();
        pageIndex = 0;
        requestPage();
    }

    /**
     * Shows the filter popup centred over the page and dims the window to 0.4 alpha; the dismiss
     * listener sets it back to 1.
     */
    public void showFilterPopup(boolean isDel) {
        // The dismiss listener is attached only once, when the popup is first created.
        if (filterPopup == null) {
            filterPopup = new DeliveryDatePopWindow(this);
            filterPopup.setOnDismissListener(new PopupWindow.OnDismissListener() {
                @Override
                public void onDismiss() {
                    WindowManager.LayoutParams params = getWindow().getAttributes();
                    params.alpha = 1f;
                    getWindow().addFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
                    getWindow().setAttributes(params);
                }
            });
        }
        filterPopup.showAtLocation(findViewById(R.id.pop_main_view),
                Gravity.CENTER, 0, 0);
        WindowManager.LayoutParams lp = ProductSalesPreviewReportActivity.this.getWindow().getAttributes();
        lp.alpha = 0.4f;
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
        getWindow().setAttributes(lp);
        // The mode is set after the popup is shown.
        filterPopup.setDeliveryMode(isDel);
    }

    /**
     * Last URL passed to acceptsEventCode; handleResult reads it, so it must be set before a
     * result is handled.
     */
    protected String requestUrl2;

    @Override
    protected boolean acceptsEventCode(String url) {
        requestUrl2 = url;
        // A substring match, so any URL containing the report path is accepted.
        return url.contains(requestUrl);
    }

    @Override
    protected void handleResult(HttpResult result) {
        if (requestUrl2.contains(requestUrl)) {
            ProductSalesSumVO data = (ProductSalesSumVO) result.getData();
            if (data != null) {
                // A missing or empty detail list shows the no-data layout and leaves the list,
                // total and pie untouched.
                if (data.getDetailVOs() != null && !data.getDetailVOs().isEmpty()) {
                    applyPageData(data.getDetailVOs());

                    // A missing total or empty amount shows "0.00" after the currency symbol.
                    if (data.getTotal() != null && !TextUtils.isEmpty(data.getTotal().getRawTotalAmt())) {
                        sumAmtView.setText(getResources().getString(R.string.contains_tip) + CurrencySymbols.getCurrencySymbol(activity) + data.getTotal().getRawTotalAmt());
                    } else {
                        sumAmtView.setText(getResources().getString(R.string.contains_tip) + CurrencySymbols.getCurrencySymbol(activity) + "0.00");
                    }

                    // The pie is rebuilt only when the response also has list rows.
                    updatePieChart(data);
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


    /**
     * 设置的Pie图数据格式
     *
     * @param data
     */
    protected void updatePieChart(ProductSalesSumVO data) {
        // Copies the response's pie entries into pieDetails, feeds their ratios to the chart with
        // the first slice selected, and shows that slice's details.
        List<ProductSalesDetailVO> pie = data.getPie();
        pieDetails.clear();
        if (pie != null && !pie.isEmpty()) {
            pieDetails.addAll(pie);
        }
        final boolean pieStatus = !pieDetails.isEmpty();
        if (pieStatus) {
            List<Float> percentages = new ArrayList<>();
            for (ProductSalesDetailVO pieData : pieDetails) {
                percentages.add((float) pieData.getRatio());
                // The spec and then the colour are appended to the stored name, so "Shirt" with
                // spec "L" and colour "Red" becomes "Shirt-L-Red".
                if (!TextUtils.isEmpty(pieData.getProdSpecName())) {
                    pieData.setProductName(pieData.getProductName() + "-" + pieData.getProdSpecName());
                }
                if (!TextUtils.isEmpty(pieData.getProdColourName())) {
                    pieData.setProductName(pieData.getProductName() + "-" + pieData.getProdColourName());
                }
            }

            dataLayout.setVisibility(View.VISIBLE);
            String categoryName = pieDetails.get(0).getProductName();
            // Names over 16 characters keep 13 and get "...", so a 20-character name shows as 16.
            if (!TextUtils.isEmpty(categoryName) && categoryName.length() > 16) {
                categoryName = categoryName.substring(0, 13) + "...";
            }
            // The first slice starts selected, and the colour returned for it is applied to the
            // amount text.
            int selectedColor = chartHelper.show(pieStatus, categoryName, formatRatio(0), percentages);
            productNameView.setText(pieDetails.get(0).getProductName());
            salesAmtPercentView.setText(CurrencySymbols.getCurrencySymbol(activity) + pieDetails.get(0).getRawTotalAmt() + "(" + formatRatio(0) + ")");
            salesAmtPercentView.setTextColor(selectedColor);

            pieChartView.setVisibility(View.VISIBLE);
            pieNoDataLayout.setVisibility(View.GONE);
        } else {
            dataLayout.setVisibility(View.GONE);
            pieChartView.setVisibility(View.GONE);
            pieNoDataLayout.setVisibility(View.VISIBLE);
        }
    }

    @Override
    protected void clearSearch() {
        ((ReportQueryVO) queryParams).setProdTypeIds(null);
        ((ReportQueryVO) queryParams).setSortList(null);
        ((ReportQueryVO) queryParams).setProdWHIds(null);
        ((ReportQueryVO) queryParams).setClientClassifyIds(null);
        ((ReportQueryVO) queryParams).setMobileSearchType(null);
        // Query fields are cleared before the base reset runs.
        super.clearSearch();
    }

    @Override
    protected void onFilterCleared() {
        super.onFilterCleared();
        ((ReportQueryVO) queryParams).setType(amountTypeKey);
        ((ReportQueryVO) queryParams).setMobileSearch(mobileSearch);
        onSecondaryFilterChanged();
    }

    @Override
    protected void notifyStateChanged() {
        super.notifyStateChanged();

        // Position 1 of selectItems is read as client classifications and position 2 as
        // warehouses.
        SelectItemModel clientClassifyItem = selectItems.get(1);
        ((ReportQueryVO) queryParams).setClientClassifyIds(null);
        if (clientClassifyItem.getSelectedMap() != null) {
            Set<Map.Entry<Integer, Boolean>> selectedSet = clientClassifyItem.getSelectedMap().entrySet();
            List<String> clientClassifyIds = new ArrayList<>();
            // Keys index into the item's values; a map {0:true, 2:false, 3:true} collects the ids
            // of values 0 and 3.
            for (Map.Entry<Integer, Boolean> entry : selectedSet) {
                if (entry.getValue()) {
                    SubSelectItemModel item = (SubSelectItemModel) clientClassifyItem.getValues().get(entry.getKey());
                    clientClassifyIds.add(item.getId());
                }
            }
            ((ReportQueryVO) queryParams).setClientClassifyIds(clientClassifyIds);
        }

        SelectItemModel prodWHIdsItem = selectItems.get(2);
        ((ReportQueryVO) queryParams).setProdWHIds(null);
        if (prodWHIdsItem.getSelectedMap() != null) {
            Set<Map.Entry<Integer, Boolean>> selectedSet = prodWHIdsItem.getSelectedMap().entrySet();
            List<String> prodWHIds = new ArrayList<>();
            for (Map.Entry<Integer, Boolean> entry : selectedSet) {
                if (entry.getValue()) {
                    SubSelectItemModel item = (SubSelectItemModel) prodWHIdsItem.getValues().get(entry.getKey());
                    prodWHIds.add(item.getId());
                }
            }
            ((ReportQueryVO) queryParams).setProdWHIds(prodWHIds);
        }

        // Any selection change reloads from the first page.
        onQueryChanged();
    }

    @Override
    protected void onSortChanged(List<QuerySortVO> sortVOs) {
        super.onSortChanged(sortVOs);
        ((ReportQueryVO) queryParams).setSortList(sortVOs);
        onQueryChanged();
    }

    @Override
    public void onSliceSelected(int index, int color) {
        // Shows the tapped slice's product and amount in the slice's colour.
        productNameView.setText(pieDetails.get(index).getProductName());
        salesAmtPercentView.setText(CurrencySymbols.getCurrencySymbol(activity) + pieDetails.get(index).getRawTotalAmt() + "(" + formatRatio(index) + ")");
        salesAmtPercentView.setTextColor(color);
    }

    @Override
    public String getSliceLabel(int index) {
        String value = pieDetails.get(index).getProductName();
        // Same 16-character limit as the initial label: 13 characters plus "...".
        if (!TextUtils.isEmpty(value) && value.length() > 16) {
            value = value.substring(0, 13) + "...";
        }
        return value;
    }

    @Override
    public String getSliceValue(int index) {
        return formatRatio(index);
    }

    private String formatRatio(int index) {
        // Two decimals in the default locale plus a percent sign, so a ratio of 7.5 gives "7.50%".
        return String.format("%.2f", (float) pieDetails.get(index).getRatio()) + "%";
    }
}
