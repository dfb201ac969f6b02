/*
 * Drives the PSI report list. onReady sets the endpoint, the response type and a new
 * PurchaseAndSaleQueryVO as pageParams before the base setup runs. Filter, sort and date callbacks
 * change pageParams and then call reloadFirstPage, which goes back to page 0 and requests again.
 * Tapping a row stores it in TransDataStore and opens the detail screen. After each refresh the
 * adapter is told whether to hide content for dates before a cutoff month. Print, email and
 * print-info all build their payloads from pageParams.
 */
package com.dorbelia.mobile.report.purchaseandsale.base;

import android.app.Activity;
import android.content.Intent;
import android.util.Base64;
import android.view.View;
import android.widget.AdapterView;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.dorbelia.mobile.R;
import com.dorbelia.mobile.adapter.data.PurchaseSaleReportAdapter;
import com.dorbelia.mobile.bean.HttpResult;
import com.dorbelia.mobile.bean.comm.EmailData;
import com.dorbelia.mobile.bean.data2.PSIReportVO;
import com.dorbelia.mobile.bean.data2.SelectItemModel;
import com.dorbelia.mobile.bean.data2.account.ReportQueryVO;
import com.dorbelia.mobile.bean.local.SortModel;
import com.dorbelia.mobile.bean.order2.PageVO;
import com.dorbelia.mobile.bean.order2.QuerySortVO;
import com.dorbelia.mobile.cache.TransDataStore;
import com.dorbelia.mobile.http.UrlConfig;
import com.dorbelia.mobile.report.base2.BaseReportViewBinding;
import com.dorbelia.mobile.report.helper.ReportUtils;
import com.dorbelia.mobile.report.purchaseandsale.detail.PurchaseAndSaleDetailActivity_N;
import com.dorbelia.mobile.report.purchaseandsale.detail.PurchaseAndSaleDetailBuilder;
import com.dorbelia.mobile.report.slideview.SlideSelectView_N;
import com.dorbelia.mobile.utility.ReportFilterFactory;
import com.dorbelia.mobile.utility.SpUtil;
import com.dorbelia.mobile.utility.print.PrintPdfHelper;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

/**
 * View binding for the PSI (Purchase and Sale Inventory) report, built on
 * {@link BaseReportViewBinding} with {@link PSIReportVO}.
 *
 * <p>PSI-specific behaviour:
 * <ul>
 *   <li>Queried by a single month or day, not a date range.</li>
 *   <li>{@code quantityScreening} filter with numeric range for qty fields.</li>
 *   <li>Product sort options removed when owner disables the corresponding feature flag.</li>
 * </ul>
 */
public class PurchaseAndSaleReportBinding extends BaseReportViewBinding<PSIReportVO> {

    /**
     * This is created in onListViewReady, and finishRefresh dereferences it, so the list view must
     * be ready before the first refresh completes.
     */
    private PurchaseSaleReportAdapter adapter;

    /**
     * This is package-private because the activity's refreshYards creates it.
     */
    PurchaseAndSaleReportBinding(Activity activity) {
        super(activity);
    }

    // ── Layout ────────────────────────────────────────────────────────────────

    @Override
    protected void updateTitleVisibility() {
        activity.setContentView(R.layout.activity_drawer_purchase_and_sale_report_container);
    }

    // ── Init ──────────────────────────────────────────────────────────────────

    @Override
    public void onReady() {
        // The config must come first so the base onReady sees the URL, the response type and
        // pageParams.
        initReportConfig();
        super.onReady();
    }

    private void initReportConfig() {
        activityType = "PurchaseAndSaleReport";
        title = activity.getResources().getString(R.string.report_purchaseAndSaleReport);
        // The anonymous TypeToken subclass keeps the full generic type so Gson can parse a paged
        // HttpResult of PSIReportVO.
        responseType = new TypeToken<HttpResult<PageVO<PSIReportVO>>>() {}.getType();
        requestUrl = "/report/account/psi/pageList";
        // A new query object is created on every onReady, which drops any earlier filters.
        pageParams = new PurchaseAndSaleQueryVO();
        ((ReportQueryVO) pageParams).setReportName("PSIReport");
    }

    // ── Overrides ─────────────────────────────────────────────────────────────

    @Override
    protected void onListViewReady() {
        adapter = new PurchaseSaleReportAdapter(activity, ownerVO, dataList);
        extendListView.setAdapter(adapter);
        // Position i is used directly as an index into dataList.
        lv_data.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int i, long id) {
                // The row itself travels through TransDataStore, and only the date and the day
                // flag go as Intent extras.
                TransDataStore.getInstance(true).putData(dataList.get(i));
                Intent toDetail = new Intent(activity, PurchaseAndSaleDetailActivity_N.class);
                // This is true only when dateType is exactly "dayDate", so a month query passes
                // false.
                toDetail.putExtra("isDayType",
                        ((ReportQueryVO) pageParams).getDateType().equals("dayDate"));
                toDetail.putExtra("date", ((PurchaseAndSaleQueryVO) pageParams).getDate());
                activity.startActivity(toDetail);
            }
        });
    }

    /** Reload first page when the activity resumes. */
    void reloadOnResume() {
        // This does the same as reloadFirstPage: back to page 0, then request.
        extendListView.setPageNumber(0);
        requestData();
    }

    public void reloadFirstPage() {
        extendListView.setPageNumber(0);
        requestData();
    }

    /**
     * Besides the base reset, this clears the quantity type, the quantity range and the warehouse
     * ids, so the next request carries no quantity or warehouse filter.
     */
    @Override
    protected void resetFilters() {
        super.resetFilters();
        ((PurchaseAndSaleQueryVO) pageParams).setQtyType(null);
        ((PurchaseAndSaleQueryVO) pageParams).setBeginQty(null);
        ((PurchaseAndSaleQueryVO) pageParams).setEndQty(null);
        ((PurchaseAndSaleQueryVO) pageParams).setProdWHIds(null);
    }

    /**
     * Clears the inherited begin and end dates so that only dateType and date choose the period.
     */
    @Override
    protected void prepareRequest() {
        ((ReportQueryVO) pageParams).setBeginDate(null);
        ((ReportQueryVO) pageParams).setEndDate(null);
    }

    @Override
    public void onSortChanged(List<SortModel> list) {
        // The list is rebuilt from the defaults every time, so a sort key dropped earlier comes
        // back if its flag is now on.
        list.clear();
        list.addAll(ReportFilterFactory.createDefaultSortModels(activity, activityType));
        // Iterating over a copy lets entries be removed from list without a
        // ConcurrentModificationException. For example, with the spec flag off, prodSpecName is
        // dropped.
        List<SortModel> toRemove = new ArrayList<>(list);
        for (SortModel model : toRemove) {
            if (model.getKey().equals("prodSpecName") && !ownerVO.getOwnerItemVO().isSpecFlag()) {
                list.remove(model);
            }
            if (model.getKey().equals("prodColourName") && !ownerVO.getOwnerItemVO().isColorFlag()) {
                list.remove(model);
            }
            if (model.getKey().equals("prodLabelName") && !ownerVO.getOwnerItemVO().isProductTypeFlag()) {
                list.remove(model);
            }
            if (model.getKey().equals("unitName") && !ownerVO.getOwnerItemVO().isUnitFlag()) {
                list.remove(model);
            }
        }
    }

    @Override
    public void onResult(boolean bl, List<SelectItemModel> list, List<SelectItemModel> list1) {
        super.onResult(bl, list, list1);

        // Keep the quantity inputs in sync with the selected quantity type
        SelectItemModel quantityItem = PurchaseAndSaleUtils.findQuantityItem(list);
        if (quantityItem != null) {
            // When the chosen quantity type changes or is deselected, the min/max inputs and the
            // stored values are cleared, so a range typed for one type is not kept for another.
            quantityItem.setCallback(new SlideSelectView_N.OnItemSelectListener() {
                @Override
                public void onItemSelected(SelectItemModel item, int position) {
                    PurchaseAndSaleUtils.syncQuantityInputs(
                            switchHelper.findSquareView(item), item);
                }
            });
        }
    }

    @Override
    public void onProdTypeChanged() {
        List<SelectItemModel> items = switchHelper.getItems();
        // Only the quantityScreening and warehouse items are read. A blank minimum becomes
        // -Double.MAX_VALUE and a blank maximum becomes Double.MAX_VALUE, so min "5" with a blank
        // max gives beginQty 5.0 and endQty Double.MAX_VALUE.
        PurchaseAndSaleUtils.applySelectFilters(items, pageParams);
        reloadFirstPage();
    }

    @Override
    public void onSortApplied(List<QuerySortVO> list) {
        ((ReportQueryVO) pageParams).setSortList(list);
        reloadFirstPage();
    }



    // ── Date (overridden: PSI uses a month or day, not date range) ────────────

    @Override
    public String currentFilterText() {
        // The initial label is the current month, formatted by ReportUtils. pageParams is not
        // changed here.
        return ReportUtils.formatYearMonth(new Date());
    }

    @Override
    public void onStateChanged(String title, String content) {
        // This path always queries by month, using title as the date and ignoring content.
        slide_title_view.setContent(title);
        ((PurchaseAndSaleQueryVO) pageParams).setDateType("monthDate");
        ((PurchaseAndSaleQueryVO) pageParams).setDate(title);
    }

    @Override
    public void onStateReset(String content, String initText) {
        // A value of seven characters or fewer is treated as a month, and anything longer as a
        // day.
        if (content.length() > 7) {
            // longer than a month string: a single day
            ((PurchaseAndSaleQueryVO) pageParams).setDateType("dayDate");
            ((PurchaseAndSaleQueryVO) pageParams).setDate(content);
        } else {
            ((PurchaseAndSaleQueryVO) pageParams).setDateType("monthDate");
            ((PurchaseAndSaleQueryVO) pageParams).setDate(content);
        }
        reloadFirstPage();
    }

    // ── Adapter ───────────────────────────────────────────────────────────────

    @Override
    protected void finishRefresh() {
        super.finishRefresh();
        // The day flag and the date decide whether the adapter hides content. notifyDataSetChanged
        // then redraws the rows with the new flag.
        boolean hidden = PurchaseAndSaleDetailBuilder.isBeforeCutoffMonth(
                ((ReportQueryVO) pageParams).getDateType().equals("dayDate"),
                ((PurchaseAndSaleQueryVO) pageParams).getDate());
        adapter.setHidden(hidden);
        adapter.notifyDataSetChanged();
    }

    // ── Print / Email ─────────────────────────────────────────────────────────

    @Override
    public void onPrint() {
        super.onPrint();
        // The string returned by initSwitchHelper is passed as the filter payload of the PDF
        // download.
        String json = initSwitchHelper();
        PrintPdfHelper.downloadReportPdf(title, "report", "PSIReport", json, activity);
    }

    @Override
    public void onEmail() {
        // The email's base data is the encoded filter from getDefaultFilter.
        EmailData emailData = PurchaseAndSaleUtils.buildEmailData(title, getDefaultFilter());
        ReportUtils.startSendEmail(activity, emailData, pageParams);
    }

    @Override
    protected String getDefaultFilter() {
        String json = new Gson().toJson(pageParams);
        // Base64.DEFAULT wraps lines, so the newlines are stripped below.
        String encoded = Base64.encodeToString(json.getBytes(), Base64.DEFAULT);
        // '/', '+' and '=' are swapped for "_a", "_b" and "_c". For example, "ab+/==" becomes
        // "ab_b_a_c_c".
        return encoded.replace("/", "_a").replace("+", "_b")
                .replace("=", "_c").replace("\n", "");
    }

    @Override
    public String[] getPrintInfo() {
        return new String[]{
                title,
                UrlConfig.getBaseUrl2() + "CXF/rs/custom/print/report/PSIReport/"
                        + initSwitchHelper() + "?access_token=" + SpUtil.readString(activity, "SP_USER_TOKEN")
        };
    }

    @Override
    public ReportQueryVO getQueryWithoutPaging() {
        // The page fields are set on the clone rather than on pageParams. The clone carries the
        // current page number and page size.
        ReportQueryVO request = ((ReportQueryVO) pageParams).clone();
        request.setPageNum(extendListView.getPageNumber());
        request.setPageSize(extendListView.getPageSize());
        return request;
    }

    @Override
    public void onMenuShown() {
        // The null check skips hiding when no content view exists. Otherwise the separators and
        // the print, email and share-picture entries are hidden.
        View rootView = stateHelper.getContentView();
        if (rootView != null) {
            rootView.findViewById(R.id.view_sperate_line_1).setVisibility(View.GONE);
            rootView.findViewById(R.id.view).setVisibility(View.GONE);
            rootView.findViewById(R.id.line).setVisibility(View.GONE);
            rootView.findViewById(R.id.ll_print).setVisibility(View.GONE);
            rootView.findViewById(R.id.ll_email).setVisibility(View.GONE);
            rootView.findViewById(R.id.ll_share_picture).setVisibility(View.GONE);
        }
    }
}
