/*
 * Shows a paged process-flow report in an expandable list, with groups of ProcessFlowDateVO
 * holding orders as children, plus quantity, carton and money totals and a fund detail panel
 * toggled by a switch. The base list activity drives loading: each reload sets pageIndex to 0 and
 * calls requestPage, responseType describes the expected response, groups are read from dataList,
 * and totals are passed to showSummary. Sort, filter and search changes write into the shared
 * queryParams and then reload through onQueryChanged. Print, PDF and email actions build a
 * separate query from queryParams, the selected status and warehouse lists and showFundFlag, and
 * send it on as an encoded string.
 */
package com.dorbelia.mobile.activity.data.base;

import android.content.Intent;
import android.os.Bundle;
import android.util.Base64;
import android.view.View;
import android.widget.BaseExpandableListAdapter;
import android.widget.ExpandableListView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.google.gson.reflect.TypeToken;
import com.dorbelia.mobile.R;
import com.dorbelia.mobile.activity.BaseReportRefreshListActivity4;
import com.dorbelia.mobile.activity.data.second.ProcessFlowProductActivity;
import com.dorbelia.mobile.activity.email.SendEmailActivity;
import com.dorbelia.mobile.adapter.data.ProcessFlowAdapter;
import com.dorbelia.mobile.bean.HttpResult;
import com.dorbelia.mobile.bean.comm.EmailData;
import com.dorbelia.mobile.bean.data2.SelectItemModel;
import com.dorbelia.mobile.bean.data2.account.ReportQueryVO;
import com.dorbelia.mobile.bean.data2.flow.ProcessFlowDateVO;
import com.dorbelia.mobile.bean.data2.flow.ProcessFlowDetailVO;
import com.dorbelia.mobile.bean.http.PacketPagingReportList;
import com.dorbelia.mobile.bean.order2.QuerySortVO;
import com.dorbelia.mobile.http.UrlConfig;
import com.dorbelia.mobile.utility.print.PrintPdfHelper;
import com.dorbelia.mobile.utility.SpUtil;
import com.dorbelia.mobile.view.SlideSwitch;
import com.zalvania.base.util.data.CurrencySymbols;

import java.math.BigDecimal;
import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Map;
import java.util.Set;

public class ProcessFlowActivity extends BaseReportRefreshListActivity4<ProcessFlowDateVO, PacketPagingReportList<ProcessFlowDetailVO, ProcessFlowDateVO>> {
    /**
     * View fields are assigned by the binding class in this package when ButterKnife.bind runs,
     * and its unbind sets them to null again, so they can only be used between those two calls.
     */
    @BindView(R.id.tv_takeDelQty)
    TextView tv_takeDelQty;
    @BindView(R.id.tv_delStockQty)
    TextView tv_delStockQty;
    @BindView(R.id.tv_takeDelCarton)
    TextView tv_takeDelCarton;
    @BindView(R.id.tv_delStockCarton)
    TextView tv_delStockCarton;
    @BindView(R.id.tv_noDelQty)
    TextView tv_noDelQty;
    @BindView(R.id.tv_wastageQty)
    TextView tv_wastageQty;
    @BindView(R.id.tv_totalAmt)
    TextView tv_totalAmt;
    @BindView(R.id.title_txt)
    TextView title_txt;
    @BindView(R.id.tv_contractAmt_cn)
    TextView tv_contractAmt_cn;
    @BindView(R.id.tv_contractAmt)
    TextView tv_contractAmt;
    @BindView(R.id.tv_delivery_receiving_Amt_cn)
    TextView tv_deldAmt_cn;
    @BindView(R.id.tv_delivery_receiving_Amt)
    TextView tv_deldAmt;
    @BindView(R.id.tv_pay_received_Amt_cn)
    TextView tv_paidAmt_cn;
    @BindView(R.id.tv_pay_received_Amt)
    TextView tv_paidAmt;
    @BindView(R.id.tv_debt_due_Amt_cn)
    TextView tv_unpaidAmt_cn;
    @BindView(R.id.tv_debt_due_Amt)
    TextView tv_unpaidAmt;
    @BindView(R.id.tv_partnerExpensesAmt)
    TextView tv_partnerExpensesAmt;
    @BindView(R.id.slideSwitch)
    SlideSwitch slideSwitch;
    @BindView(R.id.ll_account_detail)
    LinearLayout ll_accountDetail;
    @BindView(R.id.ll_carton)
     LinearLayout ll_carton;
    /**
     * Formats amounts with exactly two decimals and no grouping separators; for example 1234.5
     * becomes 1234.50.
     */
    private DecimalFormat amountFormat = new DecimalFormat("0.00");
    /**
     * Mirrors the fund switch; it is sent as showFlag in the exported query and passed to the
     * product detail screen.
     */
    private boolean showFundFlag = false;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Assigned before super.onCreate so the value is already in place while the base class's
        // onCreate runs.
        flavor = ProcessFlowActivity.class.getSimpleName();
        super.onCreate(savedInstanceState);
        // Binding looks up every annotated view by id and throws on a missing required one, so it
        // has to come after the layout is set; initStatusBar runs after binding.
        ButterKnife.bind(this);
        this.initStatusBar();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Reloads from the first page each time the screen returns to the foreground, including
        // after coming back from the product or email screens.
        pageIndex = 0;
        requestPage();
    }

    @Override
    protected void refreshYards() {
        // After the base class's own refreshYards work, replaces the content view with this
        // report's layout.
        super.refreshYards();
        setContentView(R.layout.pro_drawer_activity_data_process_flow);
    }

    @Override
    protected void initSearchView() {
        // These configuration fields are filled before super.initSearchView is called, so the base
        // setup can read this report's URL, adapter, response type and query object.
        hasSearch = true;
        showListWhenEmpty = true;
        this.activityType = "processFlow";
        titleText = getResources().getString(R.string.process_flow_report);
        title_txt.setText(getResources().getString(R.string.process_flow));
        requestUrl = "/report/flow/process/pageList";
        adapter = new ProcessFlowAdapter(activity, dataList, ownerVO);
        // The anonymous TypeToken subclass keeps the full generic type, so the response can be
        // read as an HttpResult wrapping a PacketPagingReportList of detail totals and date
        // groups.
        responseType = new TypeToken<HttpResult<PacketPagingReportList<ProcessFlowDetailVO, ProcessFlowDateVO>>>() {
        }.getType();
        queryParams = new ReportQueryVO();

        slideSwitch.setSlideListener(new FundSwitchListener());
        // The carton rows are shown only when the owner's box flag is set.
        if (!ownerVO.getOwnerItemVO().isBoxFlag()) {
            ll_carton.setVisibility(View.GONE);
        } else {
            ll_carton.setVisibility(View.VISIBLE);
        }

        super.initSearchView();
        ((ExpandableListView) lv_data).setOnChildClickListener(new ExpandableListView.OnChildClickListener() {
            @Override
            public boolean onChildClick(ExpandableListView parent, View v, int groupPosition, int childPosition, long id) {
                // Opens the product screen for the tapped order. groupPosition selects the group
                // in dataList and childPosition selects the order inside it. The current
                // showFundFlag is passed so the detail screen matches the switch, and returning
                // true marks the click as handled.
                Intent intent = new Intent();
                intent.setClass(activity, ProcessFlowProductActivity.class);
                Bundle bundle = new Bundle();
                bundle.putSerializable("processFlowOrderVO", dataList.get(groupPosition).getProcessFlowOrderVOS().get(childPosition));

                bundle.putBoolean("showFundFlag", showFundFlag);
                intent.putExtras(bundle);
                startActivity(intent);

                return true;
            }
        });


    }


    @OnClick({R.id.title_back_img, R.id.ll_submit})
    public void onClick(View view) {
        // Drops a repeated tap on the same view id, as judged by clickFilter2, on top of the
        // debouncing listener that the binding class installs.
        if (clickFilter2.isRepeatClick(view.getId())) {
            return;
        }
        switch (view.getId()) {
            case R.id.ll_submit:
                showSharePopup(ll_submit);
                break;
            case R.id.title_back_img:
                onBackPressed();
                break;
            default:
        }
    }

    @Override
    protected void refreshAdapter() {
        // Every group is expanded after each data change, so all orders are visible without
        // tapping a group.
        int groupCount = dataList.size();;
        for (int position = 0; position < groupCount; position++) {
            ((ExpandableListView) lv_data).expandGroup(position);
        }
        ((ExpandableListView) lv_data).setOnGroupClickListener(new ExpandableListView.OnGroupClickListener() {
            @Override
            public boolean onGroupClick(ExpandableListView parent, View v, int groupPosition, long id) {
                // Consuming group clicks stops a tap from collapsing the expanded groups.
                return true;
            }
        });
        adapter.notifyDataSetChanged();
    }

    /**
     * Hides the default group arrow, since groups are kept expanded, and attaches the adapter
     * created in initSearchView.
     */
    @Override
    protected void bindAdapter() {

        ((ExpandableListView) lv_data).setGroupIndicator(null);
        ((ExpandableListView) lv_data).setAdapter(adapter);
    }

    /**
     * Typed as an expandable adapter so that ExpandableListView.setAdapter accepts it; it is
     * created in initSearchView and must exist before bindAdapter or refreshAdapter uses it.
     */
    protected BaseExpandableListAdapter adapter;

    @Override
    protected void showSummary(PacketPagingReportList<ProcessFlowDetailVO, ProcessFlowDateVO> result) {
        // sum carries the quantity and carton totals and fund carries the money totals; either one
        // may be null, and fillSummary then shows zeros for it.
        fillSummary(result.getSum(), result.getFund());
    }

    private void fillSummary(ProcessFlowDetailVO sum, ProcessFlowDetailVO fund) {
        // The labels of the first three money rows are reset on every fill, while the last row's
        // label changes with the overpaid logic below.
        tv_contractAmt_cn.setText(getResources().getString(R.string.actualPaid));
        tv_deldAmt_cn.setText(getResources().getString(R.string.receivedAmt));
        tv_paidAmt_cn.setText(getResources().getString(R.string.paidAmt));
        if (fund != null) {
            tv_contractAmt.setText(CurrencySymbols.getCurrencySymbol(activity) + amountFormat.format(fund.getContractAmt()));
            tv_deldAmt.setText(CurrencySymbols.getCurrencySymbol(activity) + amountFormat.format(fund.getDeldAmt()));
            tv_paidAmt.setText(CurrencySymbols.getCurrencySymbol(activity) + amountFormat.format(fund.getPaidAmt()));
            // Compared with equals, which also checks scale: a partner expense of 0.00 hides the
            // row, but a value of 0 or 0.000 counts as different and shows it.
            BigDecimal decimal = new BigDecimal("0.00");

            if (!decimal.equals(fund.getPartnerExpensesAmt())) {
                tv_partnerExpensesAmt.setVisibility(View.VISIBLE);
                tv_partnerExpensesAmt.setText(getResources().getString(R.string.fee_advance_pay_tip) + CurrencySymbols.getCurrencySymbol(activity) + amountFormat.format(fund.getPartnerExpensesAmt()));
            } else {
                tv_partnerExpensesAmt.setVisibility(View.GONE);
            }
            // When there is an overpaid amount and the unpaid amount is zero (any scale), the last
            // row switches its label and value to the overpaid amount; otherwise it shows the
            // unpaid amount.
            if (!decimal.equals(fund.getOverPaidAmt())) {

                // The null test comes first so that compareTo never receives null; a null unpaid
                // amount takes the unpaid branch.
                if (fund.getUnpaidAmt() == null || decimal.compareTo(fund.getUnpaidAmt()) != 0) {
                    tv_unpaidAmt_cn.setText(getResources().getString(R.string.unpayAmt));
                    tv_unpaidAmt.setText(CurrencySymbols.getCurrencySymbol(activity) + amountFormat.format(fund.getUnpaidAmt()));
                } else {
                    tv_unpaidAmt_cn.setText(getResources().getString(R.string.overPaidAmt));
                    tv_unpaidAmt.setText(CurrencySymbols.getCurrencySymbol(activity) + amountFormat.format(fund.getOverPaidAmt()));
                }
            } else {
                tv_unpaidAmt_cn.setText(getResources().getString(R.string.unpayAmt));
                tv_unpaidAmt.setText(CurrencySymbols.getCurrencySymbol(activity) + amountFormat.format(fund.getUnpaidAmt()));
            }
        } else {
            // With no fund totals, every money row shows the currency symbol and 0.00, and the
            // partner expense row keeps whatever visibility it had before.
            tv_unpaidAmt_cn.setText(getResources().getString(R.string.unpayAmt));
            tv_contractAmt.setText(CurrencySymbols.getCurrencySymbol(activity) + "0.00");
            tv_deldAmt.setText(CurrencySymbols.getCurrencySymbol(activity) + "0.00");
            tv_paidAmt.setText(CurrencySymbols.getCurrencySymbol(activity) + "0.00");
            tv_unpaidAmt.setText(CurrencySymbols.getCurrencySymbol(activity) + "0.00");
        }
        if (sum != null) {
            // Quantity values are appended as the server returns them, without going through
            // amountFormat.
            tv_takeDelQty.setText(getResources().getString(R.string.displayInQty) + sum.getDisplayInQty());
            tv_delStockQty.setText(getResources().getString(R.string.displayOutQty) + sum.getDisplayOutQty());
            // When the custom box flag is set, the carton rows use the in or out prefix plus the
            // owner's custom title and a colon; otherwise they use the fixed carton labels. A null
            // carton total is shown as 0.00.
            if (ownerVO.getOwnerItemVO().isBoxCustFlag()){
                if (sum.getInCartons() != null) {
                    tv_takeDelCarton.setText(getResources().getString(R.string.in) + ownerVO.getOwnerItemVO().getTittltNameCn() + ":" + sum.getInCartons().toString());
                } else {
                    tv_takeDelCarton.setText(getResources().getString(R.string.in) + ownerVO.getOwnerItemVO().getTittltNameCn() + ":" + "0.00");
                }
                if (sum.getOutCartons() != null) {
                    tv_delStockCarton.setText(getResources().getString(R.string.out) + ownerVO.getOwnerItemVO().getTittltNameCn() + ":" + sum.getOutCartons().toString());
                }else {
                    tv_delStockCarton.setText(getResources().getString(R.string.out) + ownerVO.getOwnerItemVO().getTittltNameCn() + ":" + "0.00");
                }
            }else {

                if (sum.getInCartons() != null) {
                    tv_takeDelCarton.setText(getResources().getString(R.string.inCartons) + sum.getInCartons().toString());
                } else {
                    tv_takeDelCarton.setText(getResources().getString(R.string.inCartons) + "0.00");
                }
                if (sum.getOutCartons() != null) {
                    tv_delStockCarton.setText(getResources().getString(R.string.outCartons) + sum.getOutCartons().toString());
                }else {
                    tv_delStockCarton.setText(getResources().getString(R.string.outCartons) + "0.00");
                }
            }
             tv_noDelQty.setText(getResources().getString(R.string.displayNoInQty) + sum.getDisplayNoInQty());
            tv_wastageQty.setText(getResources().getString(R.string.displayLossQty) + sum.getDisplayLossQty());
            // The total amount is appended unformatted, unlike the fund amounts, which go through
            // amountFormat.
            tv_totalAmt.setText(getResources().getString(R.string.other_total_amt) + CurrencySymbols.getCurrencySymbol(activity) + sum.getFullRawTotalAmt());
        } else {
            // With no totals, the quantity and carton rows show 0 while the amount row shows 0.00,
            // which differs from the 0.00 shown for a null carton total above.
            tv_takeDelQty.setText(getResources().getString(R.string.displayInQty) + "0");
            tv_delStockQty.setText(getResources().getString(R.string.displayOutQty) + "0");
            if (ownerVO.getOwnerItemVO().isBoxCustFlag()){
                tv_takeDelCarton.setText(getResources().getString(R.string.in) + ownerVO.getOwnerItemVO().getTittltNameCn() + ":" + "0");
                tv_delStockCarton.setText(getResources().getString(R.string.out) + ownerVO.getOwnerItemVO().getTittltNameCn() + ":" + "0");
            }else {
                tv_takeDelCarton.setText(getResources().getString(R.string.inCartons) + "0");
                tv_delStockCarton.setText(getResources().getString(R.string.outCartons) + "0");
            }
            tv_noDelQty.setText(getResources().getString(R.string.displayNoInQty) + "0");
            tv_wastageQty.setText(getResources().getString(R.string.displayLossQty) + "0");
            tv_totalAmt.setText(getResources().getString(R.string.other_total_amt) + CurrencySymbols.getCurrencySymbol(activity) + "0.00");
        }
    }

    @Override
    protected void onSortChanged(List<QuerySortVO> sort) {
        super.onSortChanged(sort);
        // A null or empty sort falls back to date descending, so the query sent always carries a
        // sort order; onQueryChanged then reloads from page 0.
        if (sort == null || sort.isEmpty()) {
            sort = new ArrayList<>();
            sort.add(new QuerySortVO("date", "desc"));
        }
        ((ReportQueryVO) queryParams).setSortList(sort);
        onQueryChanged();
    }

    @Override
    protected void onFilterCleared() {
        // Re-applies the current mobile search text after the base class clears the filters.
        super.onFilterCleared();
        applyMobileSearch();
    }

    /**
     * Clears the date range, order status, product type and warehouse filters on the shared query
     * before the base class clears its own search state.
     */
    @Override
    protected void clearSearch() {
        ((ReportQueryVO) queryParams).setBeginDate(null);
        ((ReportQueryVO) queryParams).setEndDate(null);
        ((ReportQueryVO) queryParams).setOrderStatuses(null);
        ((ReportQueryVO) queryParams).setProdTypeIds(null);
        ((ReportQueryVO) queryParams).setProdWHIds(null);
        super.clearSearch();
    }

    @Override
    protected void notifyStateChanged() {
        super.notifyStateChanged();
        // Index 0 of selectItems is read as the order-status filter and index 2 as the warehouse
        // filter; index 1 is not read here. Each filter is set to null first, so a null selection
        // map leaves that filter cleared.
        SelectItemModel selectItemModels = selectItems.get(0);
        ((ReportQueryVO) queryParams).setOrderStatuses(null);
        if (selectItemModels.getSelectedMap() != null) {
            Set<Map.Entry<Integer, Boolean>> set = selectItemModels.getSelectedMap().entrySet();
            List<String> selectedTypeIdList = new ArrayList<String>();
            // Map keys are positions in getValues: for {0=true, 2=false, 3=true}, the keys of
            // values 0 and 3 are collected. The status filter collects getKey.
            for (Map.Entry<Integer, Boolean> mapEntry : set) { // 判断是否选中
                if (mapEntry.getValue()) {
                    selectedTypeIdList.add(selectItemModels.getValues().get(mapEntry.getKey()).getKey());
                }
            }
            // Also stored in the field, so the print and email queries use the same selection.
            selectedOrderStatuses = selectedTypeIdList;
            ((ReportQueryVO) queryParams).setOrderStatuses(selectedOrderStatuses);

        }
        SelectItemModel selectItemModels3 = selectItems.get(2);
        ((ReportQueryVO) queryParams).setProdWHIds(null);
        if (selectItemModels3.getSelectedMap() != null) {
            Set<Map.Entry<Integer, Boolean>> set3 = selectItemModels3.getSelectedMap().entrySet();
            List<String> selectedTypeIdList3 = new ArrayList<String>();

            for (Map.Entry<Integer, Boolean> mapEntry3 : set3) { // 判断是否选中
                if (mapEntry3.getValue()) {
                    // The warehouse filter collects getId, not the getKey used by the status
                    // filter.
                    selectedTypeIdList3.add(selectItemModels3.getValues().get(mapEntry3.getKey()).getId());
                }
            }
            selectedWarehouseIds = selectedTypeIdList3;
            ((ReportQueryVO) queryParams).setProdWHIds(selectedWarehouseIds);
        }

        // Reloads from page 0 with the new filters.
        onQueryChanged();
    }

    // 单据状态
    List<String> selectedOrderStatuses = new ArrayList<String>();
    List<String> selectedUnused = new ArrayList<String>();
    /**
     * Warehouse ids chosen in the third filter; buildQuery reuses them for exports.
     */
    List<String> selectedWarehouseIds = new ArrayList<String>();

    /**
     * Keeps the fund detail panel and showFundFlag in step with the switch. The null checks cover
     * a callback arriving after unbind has set the view fields to null.
     */
    private class FundSwitchListener implements SlideSwitch.SlideListener {
        @Override
        public void open(SlideSwitch slideSwitch) {
            if (ll_accountDetail != null) {
                ll_accountDetail.setVisibility(View.VISIBLE);
            }
            showFundFlag = true;
        }

        @Override
        public void close(SlideSwitch slideSwitch) {
            if (ll_accountDetail != null) {
                ll_accountDetail.setVisibility(View.GONE);
            }
            showFundFlag = false;
        }
    }

    /**
     * Builds a new query object rather than changing queryParams. Dates and product types come
     * from queryParams, and statuses and warehouses come from the arguments. The search text goes
     * into prodTypeName when the popup is in product-type mode and into mobileSearch otherwise,
     * and the other field is set to null.
     */
    private ReportQueryVO buildQuery(List<String> selectedOrderStatuses, List<String> selectedUnused, List<String> selectedWarehouseIds) {
        ReportQueryVO params = new ReportQueryVO();
        params.setBeginDate(((ReportQueryVO) queryParams).getBeginDate());
        params.setEndDate(((ReportQueryVO) queryParams).getEndDate());
        params.setOrderStatuses(selectedOrderStatuses);
        params.setProdWHIds(selectedWarehouseIds);
        params.setProdTypeIds(((ReportQueryVO) queryParams).getProdTypeIds());
        params.setReportName(this.activityType);
        if (searchPopup != null && searchPopup.isProdTypeSearch()) {
            params.setProdTypeName(mobileSearch);
            params.setMobileSearch(null);
        } else {
            params.setProdTypeName(null);
            params.setMobileSearch(mobileSearch);
        }
        params.setShowFlag(showFundFlag);
        params.setReportName("ProcessFlow");
        return params;
    }

    /**
     * Serialises the query to JSON and Base64-encodes it. It then replaces '/', '+' and '=' with
     * _a, _b and _c and removes the line breaks that Base64.DEFAULT inserts, so the text can go
     * into the print URL. For example, the JSON {} encodes to e30= plus a newline and becomes
     * e30_c.
     */
    private String encodeQuery(ReportQueryVO params) {
        String json = gson.toJson(params);
        String searchJson = Base64.encodeToString(json.getBytes(), Base64.DEFAULT);
        searchJson = searchJson.replace("/", "_a");
        searchJson = searchJson.replace("+", "_b");
        searchJson = searchJson.replace("=", "_c");
        searchJson = searchJson.replace("\n", "");
        return searchJson;
    }

    @Override
    protected void onPrint() {
        // The file name is the current time in compactDateFormat, then &&, the title and .pdf;
        // processOrderFlow is passed as the report name.
        PrintPdfHelper.downloadAndOpenPdf(compactDateFormat.format(new Date()) + "&&" + titleText +
                ".pdf", "processOrderFlow", encodeQuery(buildQuery(selectedOrderStatuses, selectedUnused, selectedWarehouseIds)), activity);

    }

    @Override
    protected String[] getPrintInfo() {
        // The stored user token is read through SpUtil under SP_USER_TOKEN and appended to the URL
        // as access_token.
        String token = SpUtil.getString(activity, "SP_USER_TOKEN");
        String url = UrlConfig.getBaseUrl2() + "page/print/printHtml.jsp?reportName=processOrderFlow" + "&searchJson="
                + encodeQuery(buildQuery(selectedOrderStatuses, selectedUnused, selectedWarehouseIds)) + "&printType=pdf" + "&access_token=" + token;
        // Fills the shared printInfo array in place, with the title in slot 0 and the URL in slot
        // 1.
        printInfo[0] = titleText;
        printInfo[1] = url;
        return printInfo;
    }

    @Override
    protected void onEmail() {
        // The email screen receives both the encoded query as baseData and a second, separately
        // built query object as param.
        EmailData emailData = new EmailData();
        emailData.setOrderNumber(getResources().getString(R.string.report_process_flow));
        emailData.setTheme(getResources().getString(R.string.report_process_flow));
        emailData.setReportName("processOrderFlow");
        emailData.setSendType("report");
        emailData.setBaseData(encodeQuery(buildQuery(selectedOrderStatuses, selectedUnused, selectedWarehouseIds)));
        Intent intent = new Intent();
        intent.setClass(activity, SendEmailActivity.class);
        Bundle bundle = new Bundle();
        bundle.putSerializable("emailData", emailData);
        bundle.putSerializable("param", buildQuery(selectedOrderStatuses, selectedUnused, selectedWarehouseIds));
        intent.putExtras(bundle);
        startActivity(intent);
    }

    @Override
    protected void onQueryChanged() {
        super.onQueryChanged();
        // Any query change restarts paging at page 0 before the request.
        pageIndex = 0;
        requestPage();
    }


    @Override
    protected void onDestroy() {
        super.onDestroy();
    }
}
