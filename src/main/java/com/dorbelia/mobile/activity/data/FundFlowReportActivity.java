/*
 * Shows a paged fund-flow report as an expandable list: each group is a CapitalFlowVO and its
 * children are CapitalFlowDetailVO rows, with a summary bar of income, expense and balance totals.
 * onResume requests page 0 and the cash-flow category list. acceptsEventCode stores each
 * response's payload, and handleResult routes category and fee-detail responses into the filter
 * drawer; every other response goes to the base class. The drawer's selection listeners turn
 * checked positions into id lists, and confirming calls applyFilters, which writes them as strings
 * into the shared ReportQueryVO and reloads from page 0. Tapping a child row opens a detail screen
 * chosen by its bizType, after permission checks.
 */
package com.dorbelia.mobile.activity.data;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Base64;
import android.util.Log;
import android.view.View;
import android.widget.BaseExpandableListAdapter;
import android.widget.ExpandableListView;

import butterknife.BindView;
import butterknife.OnClick;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.dorbelia.mobile.R;
import com.dorbelia.mobile.activity.BaseReportRefreshListActivity4;
import com.dorbelia.mobile.activity.delivery.DeliveryDetailActivity;
import com.dorbelia.mobile.activity.delivery.ReceiveDetailActivity;
import com.dorbelia.mobile.activity.email.SendEmailActivity;
import com.dorbelia.mobile.activity.fee.FeelistDetailActivity;
import com.dorbelia.mobile.activity.purchase.PurchaseDetailActivity;
import com.dorbelia.mobile.activity.refund.PurchaseReturnBillDetailActivity;
import com.dorbelia.mobile.activity.refund.SalesReturnBillDetailActivity;
import com.dorbelia.mobile.activity.sales.OCRHandleActivity3;
import com.dorbelia.mobile.activity.sales.QuickSalesDetailActivity3;
import com.dorbelia.mobile.activity.sales.SalesDetailActivity;
import com.dorbelia.mobile.adapter.data.CapitalFlowAdapter;
import com.dorbelia.mobile.bean.HttpResult;
import com.dorbelia.mobile.bean.comm.EmailData;
import com.dorbelia.mobile.bean.crm.client.ClientClassifyVO;
import com.dorbelia.mobile.bean.data2.CapitalFlowDetailVO;
import com.dorbelia.mobile.bean.data2.CapitalFlowVO;
import com.dorbelia.mobile.bean.data2.SelectItemModel;
import com.dorbelia.mobile.bean.data2.account.ReportQueryVO;
import com.dorbelia.mobile.bean.http.PacketPagingReportList;
import com.dorbelia.mobile.bean.local.SortModel;
import com.dorbelia.mobile.bean.order2.QuerySortVO;
import com.dorbelia.mobile.bean.prod.warehouse.EmployUserVO;
import com.dorbelia.mobile.bean.sys.CashFlowCategoryByCashFlowTypeVO;
import com.dorbelia.mobile.bean.sys.CashFlowCategoryVO;
import com.dorbelia.mobile.bean.sys.CashFlowDetailByCategoryIdVO;
import com.dorbelia.mobile.bean.sys.CashFlowDetailVO;
import com.dorbelia.mobile.bean.sys.PayWayVO;
import com.dorbelia.mobile.cache2.CapitalFlowHolder;
import com.dorbelia.mobile.http.UrlConfig;
import com.dorbelia.mobile.payreceive.ui.activity.PayReceiveActivity;
import com.dorbelia.mobile.permission.OrderPermission;
import com.dorbelia.mobile.permission.PermissionManager;
import com.dorbelia.mobile.utility.SortConfigs;
import com.dorbelia.mobile.utility.SpUtil;
import com.dorbelia.mobile.utility.ToastUtil;
import com.dorbelia.mobile.utility.print.PrintPdfHelper;
import com.dorbelia.mobile.view.SlideView.SlideSelectView;
import com.dorbelia.mobile.view.SlideView.SlideTitleView;
import com.dorbelia.mobile.view.popupWindow.SortPopupWindow;
import com.zalvania.base.view.fill.CustomFillLayout;

import java.io.Serializable;
import java.lang.reflect.Type;
import java.math.BigDecimal;
import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * The type arguments bind the base list to CapitalFlowVO groups and to a paged response whose
 * total row is a CapitalFlowDetailVO, which onReportData reads.
 */
public class FundFlowReportActivity
        extends BaseReportRefreshListActivity4<CapitalFlowVO, PacketPagingReportList<CapitalFlowDetailVO, CapitalFlowVO>> {
    /**
     * Formats amounts with exactly two decimals, e.g. 1500 becomes "1500.00" and 12.345 is rounded
     * to two places.
     */
    private DecimalFormat amountFormat = new DecimalFormat("0.00");
    /**
     * Created in initSearchView over the base dataList, attached in bindAdapter and notified in
     * refreshAdapter.
     */
    protected BaseExpandableListAdapter adapter;

    @BindView(R.id.cfv_total)
    CustomFillLayout cfv_total;
    /**
     * beginDate and endDate are read from the intent extras in initSearchView; getDateRange uses
     * them only when both are non-empty.
     */
    private String beginDate;
    private String endDate;
    /**
     * Filled with "income" and "expense" in onCreate, so the query covers both directions;
     * getExportName writes it into the query again, and collectCategoryIds requires it to be
     * non-empty.
     */
    List<String> capitalTypes = new ArrayList<>();
    /**
     * Each map links a drawer position to its checked state. A listener replaces the field with
     * the map it receives, and rebuildDrawerSections reads it back through getCheckedPositions to
     * restore the checks.
     */
    private Map<Integer, Boolean> payWaySelected = new HashMap<>();
    private Map<Integer, Boolean> feeTypeSelected = new HashMap<>();
    private Map<Integer, Boolean> feeDetailSelected = new HashMap<>();
    private Map<Integer, Boolean> clientClassifySelected = new HashMap<>();
    private Map<Integer, Boolean> createBySelected = new HashMap<>();

    /**
     * The positions in the pay-account section are indexes into this list, so it must stay in the
     * order it was loaded in for collectPayWayIds to map a position to the right id.
     */
    private List<PayWayVO> payWays = new ArrayList<>();
    /**
     * Filled from the category list response; categoryNames is built from the same data in the
     * same order, so drawer positions index this list.
     */
    private List<CashFlowCategoryVO> categories = new ArrayList<>();
    List<String> categoryNames;
    /**
     * Holds the latest fee-detail response, position-aligned with detailNames and with the keys of
     * feeDetailSelected.
     */
    private List<CashFlowDetailVO> details = new ArrayList<>();

    private List<ClientClassifyVO> clientClassifies = new ArrayList<>();

    private List<EmployUserVO> employees = new ArrayList<>();
    /**
     * These id lists hold the current drawer selection and are passed to applyFilters only when
     * the drawer is confirmed.
     */
    List<Long> payWayIds = new ArrayList<>();
    List<Long> categoryIds = new ArrayList<>();
    List<Long> detailIds = new ArrayList<>();
    List<Long> clientClassifyIds = new ArrayList<>();
    List<Long> userInfoIds = new ArrayList<>();
    List<String> detailNames = new ArrayList<>();
    /**
     * Keeps each fee detail's id with its checked state, so onCategoryDetailsLoaded can restore
     * checks by id after the detail list is fetched again for a new set of categories.
     */
    List<SelectItemModel> selectItems2 = new ArrayList<>();

    private boolean logisticsEnabled;
    /**
     * Set by getExportName and read by onEmail as the email's base data.
     */
    private String encodedParams;
    /**
     * Current sort order. requestPage puts date-descending here when it is null or empty.
     */
    List<QuerySortVO> sortList;
    /**
     * Set to "fullLook" by onTitleClick; buildExportQuery then leaves paging out of the exported
     * query.
     */
    String lookMode = "";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // flavor, activityType and queryParams are assigned ahead of super.onCreate, so they
        // already hold values while the base class's creation steps run.
        flavor = FundFlowReportActivity.class.getSimpleName();
        activityType = "FundFlowReportActivity";
        queryParams = new ReportQueryVO();
        super.onCreate(savedInstanceState);
        initStatusBar();
        // capitalTypes is then put on whatever queryParams holds after super.onCreate returns.
        capitalTypes.add("income");
        capitalTypes.add("expense");
        ((ReportQueryVO) queryParams).setCapitalTypes(capitalTypes);
    }

    @Override
    protected void onDestroy() {
        // After the base teardown every cached list and selection map is emptied. categoryNames
        // needs a null check because it is created only once a category response with data has
        // arrived.
        super.onDestroy();
        payWaySelected.clear();
        feeTypeSelected.clear();
        feeDetailSelected.clear();
        clientClassifySelected.clear();
        createBySelected.clear();
        payWays.clear();
        categories.clear();
        details.clear();
        clientClassifies.clear();
        employees.clear();
        payWayIds.clear();
        categoryIds.clear();
        detailIds.clear();
        clientClassifyIds.clear();
        userInfoIds.clear();
        detailNames.clear();
        selectItems2.clear();
        if (categoryNames != null && categoryNames.size() > 0) {
            categoryNames.clear();
        }
    }

    @Override
    protected void refreshYards() {
        super.refreshYards();
        // The drawer container layout is set after the base refresh has run.
        setContentView(R.layout.activity_drawer_flow_container);
    }

    @Override
    public String getDateRange() {
        // With both extras present, this writes them into the query as a side effect and returns
        // them joined by "~", e.g. begin "A" and end "B" give "A~B"; otherwise the base range is
        // used and the query dates are left alone.
        if (!TextUtils.isEmpty(beginDate) && !TextUtils.isEmpty(endDate)) {
            String begin = beginDate;
            String end = endDate;
            ((ReportQueryVO) queryParams).setBeginDate(begin);
            ((ReportQueryVO) queryParams).setEndDate(end);
            return begin + "~" + end;
        }
        return super.getDateRange();
    }

    @Override
    protected void onTitleClick() {
        super.onTitleClick();
        // Marks full-screen viewing, so an export built afterwards covers all rows instead of one
        // page.
        lookMode = "fullLook";
        Intent intent = new Intent();
        intent.setClass(activity, FullScreenLookActivity.class);
        Bundle bundle = new Bundle();
        bundle.putString("activityType", activityType);
        // The full-screen screen receives the current query encoded by the base class's
        // encodeQueryParams.
        bundle.putString("base64Data", encodeQueryParams());
        intent.putExtras(bundle);
        startActivity(intent);
    }

    @Override
    protected boolean acceptsEventCode(String payload) {
        // The payload is kept in a field because handleResult has no other way to tell which
        // request a result belongs to.
        this.payload = payload;
        // Accepts the report's own page request and the two cash-flow category endpoints; any
        // other payload is rejected.
        return payload.contains(requestUrl) ||
                payload.contains("/sys/cashFlow/category/list") ||
                payload.contains("/sys/cashFlow/category/detail/list")
                ;
    }

    @Override
    @SuppressWarnings("unchecked")
    protected void handleResult(HttpResult result) {
        // Fee-detail response: the field is replaced by the new list and the detail section is
        // rebuilt with earlier checks restored.
        if (payload.contains("/sys/cashFlow/category/detail/list")) {
            if (details != null && details.size() > 0) {
                details.clear();
            }
            details = (List<CashFlowDetailVO>) result.getData();
            onCategoryDetailsLoaded(details);
        } else if (payload.contains("/sys/cashFlow/category/list")) {
            // Category response: categoryNames is rebuilt only when the data is non-empty, so an
            // empty or null response leaves the previous names in place while categories itself
            // ends up empty.
            List<CashFlowCategoryVO> data = (List<CashFlowCategoryVO>) result.getData();
            categories.clear();
            // A null data list leaves the categories empty. The null checks that follow guard
            // building the names.
            if (data != null) {
                categories.addAll(data);
            }
            if (categories != null) {
                if (data != null && data.size() > 0) {
                    categoryNames = new ArrayList<>();
                    for (CashFlowCategoryVO category : data) {
                        categoryNames.add(category.getName());
                    }
                }
                // The drawer is rebuilt so the fee type section matches the names just loaded.
                rebuildDrawerSections();
            }
        } else {
            super.handleResult(result);
        }
    }

    @Override
    protected void onReportData(PacketPagingReportList<CapitalFlowDetailVO, CapitalFlowVO> rsp) {
        // Only the response's total row is used here; the base class handles the list rows.
        showSummary(rsp.getTotal());
    }

    /**
     * Builds three labelled lines (income, expense, balance). A null total shows "0.00" for each,
     * e.g. an income total of 250 shows the income label followed by "250.00".
     */
    private void showSummary(CapitalFlowDetailVO totalVO) {
        List<String> contentList = new ArrayList<>();
        String incomeAmount;
        String expendAmount;
        String balanceAmount;
        if (totalVO != null) {
            incomeAmount = getResources().getString(R.string.str_total_income_amt) + amountFormat.format(totalVO.getIncome());
            expendAmount = getResources().getString(R.string.str_total_expend_amt) + amountFormat.format(totalVO.getExpense());
            // The balance is wrapped in a BigDecimal before formatting, unlike income and expense,
            // which are formatted directly.
            balanceAmount = getResources().getString(R.string.str_total_balance_amt) + amountFormat.format(new BigDecimal(totalVO.getBalance()));
        } else {
            incomeAmount = getResources().getString(R.string.str_total_income_amt) + "0.00";
            expendAmount = getResources().getString(R.string.str_total_expend_amt) + "0.00";
            balanceAmount = getResources().getString(R.string.str_total_balance_amt) + "0.00";
        }
        contentList.add(incomeAmount);
        contentList.add(expendAmount);
        contentList.add(balanceAmount);
        cfv_total.setData(contentList, "expense");
    }

    @Override
    protected void initSearchView() {
        if (ownerVO != null) {
            // Read once here; it later decides whether delivery and receive rows can be opened at
            // all.
            logisticsEnabled = ownerVO.getOwnerBizVO().isLogisticsFlag();

        }
        hasSearch = true;
        showListWhenEmpty = true;
        beginDate = getIntent().getStringExtra("beginDate");
        endDate = getIntent().getStringExtra("endDate");
        // acceptsEventCode matches this URL to claim the report's page responses.
        requestUrl = "/report/account/capitalFlow/pageList";
        titleText = getString(R.string.report_fundflow);
        // The query object is replaced here, so anything set on the earlier one is gone unless
        // written again afterwards.
        queryParams = new ReportQueryVO();

        // Tells the base class how to parse the page response into groups and a total row.
        responseType = new TypeToken<HttpResult<PacketPagingReportList<CapitalFlowDetailVO,
                CapitalFlowVO>>>() {
        }.getType();
        adapter = new CapitalFlowAdapter(activity, dataList);
        // The title bar's select button opens the filter drawer.
        slide_title_view.setSelectListener(new SlideTitleView.SelectClickListener() {
            @Override
            public void onClick5() {
                drawer_layout.openDrawer(rl_left);
            }
        });
        // The base setup runs only after the URL, response type and adapter are in place.
        super.initSearchView();

        ((ExpandableListView) lv_data).setOnChildClickListener(new ExpandableListView.OnChildClickListener() {
            @Override
            public boolean onChildClick(ExpandableListView parent, View v, int groupPosition,
                                        int childPosition, long id) {
                Intent intent = new Intent();
                Bundle bundle = new Bundle();
                CapitalFlowDetailVO detailVO = ((List<CapitalFlowVO>) dataList).get(groupPosition)
                        .getDetailVOs().get(childPosition);
                bundle.putString("title", detailVO.getPayWay());
                // clientId is put only for a positive id; a null or zero id leaves the key out.
                if (detailVO.getClientId() != null && detailVO.getClientId() > 0) {
                    bundle.putString("clientId", String.valueOf(detailVO.getClientId()));
                }
                bundle.putString("orderNumber", detailVO.getOrderNumber());
                bundle.putString("beginDate", ((ReportQueryVO) queryParams).getBeginDate());
                bundle.putString("endDate", ((ReportQueryVO) queryParams).getEndDate());
                bundle.putString("activityType", activityType);
                bundle.putString("bizType", detailVO.getBizType());
                bundle.putString("date", detailVO.getDate());
                // String.valueOf turns a null orderId into the text "null"; every branch that
                // opens an order screen overwrites this key with the raw id.
                bundle.putString("orderId", String.valueOf(detailVO.getOrderId()));
                if (detailVO.getBatchs() != null) {
                    bundle.putSerializable("CapitalFlowDetailVOs", (Serializable) detailVO.getBatchs());
                }
                // Navigation runs only when activityType equals this report's own type string.
                if (!TextUtils.isEmpty(activityType) && activityType.equals("FundFlowReportActivity")) {
                    // Rows carrying batches open the batch list screen. The row is also handed
                    // over through the CapitalFlowHolder singleton, in addition to the serialized
                    // batches put in the bundle above.
                    if (detailVO.getBatchs() != null) {
                        intent.setClass(activity, FundFlowDetailsListReportActivity.class);
                        CapitalFlowHolder.getInstance().setDetail(detailVO);
                        bundle.putString("activityType", activityType);
                        bundle.putString("beginDate", ((ReportQueryVO) queryParams).getBeginDate());
                        bundle.putString("endDate", ((ReportQueryVO) queryParams).getEndDate());
                        intent.putExtras(bundle);
                        startActivity(intent);
                    } else {
                        // Rows without batches are routed by bizType. All permission flags are
                        // computed first; only the two payment checks use the row's creator id.
                        String bizType = detailVO.getBizType();
                        String ownerUserInfoId = detailVO.getCreateBy();
                        boolean allowSales = OrderPermission.getInstance().canAccessModule(activity, "", "sales", false);
                        boolean allowPurchase = OrderPermission.getInstance().canAccessModule(activity, "", "purchase", false);
                        boolean allowReceive = OrderPermission.getInstance().canAccessModule(activity, "", "receive", false);
                        boolean allowDelivery = OrderPermission.getInstance().canAccessModule(activity, "", "delivery", false);
                        boolean allowSaleRefund = OrderPermission.getInstance().canAccessModule(activity, "", "salesRefund", false);
                        boolean allowPurchaseRefund = OrderPermission.getInstance().canAccessModule(activity, "", "purchaseRefund", false);

                        boolean allowFee = PermissionManager.getInstance().hasPermission(activity, "", "", false);

                        boolean allowSalesPay = OrderPermission.getInstance().canAccessModule(activity, ownerUserInfoId, "salespay", false);
                        boolean allowPurchasePay = OrderPermission.getInstance().canAccessModule(activity, ownerUserInfoId, "purchasepay", false);
                        if (!TextUtils.isEmpty(bizType)) {
                            // The three OCR-related types all open the quick sales detail screen
                            // and need sales permission.
                            if ("ocring".equals(bizType) || "kfocr".equals(bizType) || "enclosure".equals(bizType)) {
                                if (allowSales) {
                                    bundle.putString("orderId", detailVO.getOrderId());
                                    intent.setClass(activity, QuickSalesDetailActivity3.class);
                                    intent.putExtras(bundle);
                                    startActivity(intent);
                                } else {
                                    ToastUtil.showToast(activity, getString(R.string.no_this_permission));
                                }
                            } else if ("salesOrder".equals(bizType)) {
                                if (allowSales) {
                                    bundle.putString("orderId", detailVO.getOrderId());
                                    intent.setClass(activity, SalesDetailActivity.class);
                                    intent.putExtras(bundle);
                                    startActivity(intent);
                                } else {
                                    ToastUtil.showToast(activity, getString(R.string.no_this_permission));
                                }
                            } else if ("ocred".equals(bizType)) {
                                if (allowSales) {
                                    bundle.putString("orderId", detailVO.getOrderId());
                                    intent.setClass(activity, OCRHandleActivity3.class);
                                    intent.putExtras(bundle);
                                    startActivity(intent);
                                } else {
                                    ToastUtil.showToast(activity, getString(R.string.no_this_permission));
                                }
                            } else if ("purchaseOrder".equals(bizType)) {
                                if (allowPurchase) {
                                    bundle.putString("orderId", detailVO.getOrderId());
                                    intent.setClass(activity, PurchaseDetailActivity.class);
                                    intent.putExtras(bundle);
                                    startActivity(intent);
                                } else {
                                    ToastUtil.showToast(activity, getString(R.string.no_this_permission));
                                }
                            } else if ("purchaseRefund".equals(bizType)) {
                                if (allowPurchaseRefund) {
                                    bundle.putString("orderId", detailVO.getOrderId());
                                    intent.setClass(activity, PurchaseReturnBillDetailActivity.class);
                                    intent.putExtras(bundle);
                                    startActivity(intent);
                                } else {
                                    ToastUtil.showToast(activity, getString(R.string.no_this_permission));
                                }
                            } else if ("salesRefund".equals(bizType)) {
                                if (allowSaleRefund) {
                                    bundle.putString("orderId", detailVO.getOrderId());
                                    intent.setClass(activity, SalesReturnBillDetailActivity.class);
                                    intent.putExtras(bundle);
                                    startActivity(intent);
                                } else {
                                    ToastUtil.showToast(activity, getString(R.string.no_this_permission));
                                }
                            } else if ("deliveryOrder".equals(bizType)) {
                                // Delivery and receive rows first need the logistics flag from the
                                // owner's business settings and then the module permission; each
                                // failure shows its own message.
                                if (!logisticsEnabled) {
                                    ToastUtil.showToast(activity, getResources().getString(R.string.str_sorry_delivery_model_is_closed));
                                } else {
                                    if (allowDelivery) {
                                        bundle.putString("orderId", detailVO.getOrderId());
                                        intent.setClass(activity, DeliveryDetailActivity.class);
                                        intent.putExtras(bundle);
                                        startActivity(intent);
                                    } else {
                                        ToastUtil.showToast(activity, getString(R.string.no_this_permission));
                                    }
                                }
                            } else if ("receiveOrder".equals(bizType)) {
                                if (!logisticsEnabled) {
                                    ToastUtil.showToast(activity, getResources().getString(R.string.str_sorry_receive_model_is_closed));
                                } else {
                                    if (allowReceive) {
                                        bundle.putString("orderId", detailVO.getOrderId());
                                        intent.setClass(activity, ReceiveDetailActivity.class);
                                        intent.putExtras(bundle);
                                        startActivity(intent);
                                    } else {
                                        ToastUtil.showToast(activity, getString(R.string.no_this_permission));
                                    }
                                }
                            } else if ("feeIncome".equals(bizType)) {
                                // Fee income and expense payment share one detail screen, and the
                                // cashFlowType extra tells it which kind it shows.
                                if (allowFee) {
                                    bundle.putString("cashFlowType", "feeIncome");
                                    bundle.putString("orderId", detailVO.getOrderId());
                                    intent.setClass(activity, FeelistDetailActivity.class);
                                    intent.putExtras(bundle);
                                    startActivity(intent);
                                } else {
                                    ToastUtil.showToast(activity, getString(R.string.no_this_permission));
                                }
                            } else if ("expensePayment".equals(bizType)) {
                                if (allowFee) {
                                    bundle.putString("cashFlowType", "expensePayment");
                                    bundle.putString("orderId", detailVO.getOrderId());
                                    intent.setClass(activity, FeelistDetailActivity.class);
                                    intent.putExtras(bundle);
                                    startActivity(intent);
                                } else {
                                    ToastUtil.showToast(activity, getString(R.string.no_this_permission));
                                }
                            } else if ("orderReceivePaymentAmt".equals(bizType)) {
                                // Payment rows open the pay/receive screen as "customer" or
                                // "vendor"; a null client id is sent as an empty string.
                                if (allowSalesPay) {
                                    String clientId = detailVO.getClientId() != null ? String.valueOf(detailVO.getClientId()) : "";
                                    PayReceiveActivity.start(activity, clientId, detailVO.getClientName(), "customer", detailVO.getOrderId(), detailVO.getCreateBy());
                                } else {
                                    ToastUtil.showToast(activity, getString(R.string.no_this_permission));
                                }
                            } else if ("orderPayPaymentAmt".equals(bizType)) {
                                if (allowPurchasePay) {
                                    String clientId = detailVO.getClientId() != null ? String.valueOf(detailVO.getClientId()) : "";
                                    PayReceiveActivity.start(activity, clientId, detailVO.getClientName(), "vendor", detailVO.getOrderId(), detailVO.getCreateBy());
                                } else {
                                    ToastUtil.showToast(activity, getString(R.string.no_this_permission));
                                }
                            }
                        }
                    }
                }
                // The click is reported as handled for every row, including a bizType that matches
                // no branch, where nothing opens.
                return true;
            }
        });
    }


    /**
     * Rebuilds the drawer from scratch in a fixed order: pay account, fee type, fee detail, client
     * classification, creator. A section is added only when its name list is non-empty, and checks
     * are restored from the matching selection map. The confirm/cancel listener is set again on
     * each rebuild.
     */
    private void rebuildDrawerSections() {
        if (slideSelectView != null) {
            slideSelectView.clearSections();
        }

        // Pay accounts are reloaded from preferences on every rebuild, which replaces the payWays
        // list that positions index.
        final List<String> payways = loadPayWayNames();
        if (payways != null && payways.size() > 0) {
            String[] payWayNames = payways.toArray(new String[payways.size()]);
            slideSelectView.addSection(getResources().getString(R.string.company_setting_pay_account), payWayNames, 12, new SlideSelectView.SelectionListener() {

                @Override
                public void onSelectionChanged(int position, HashMap<Integer, Boolean> maps) {
                    // Stores the map the view reports and recomputes the pay account ids straight
                    // away, so confirm sends the latest choice.
                    payWaySelected = maps;
                    collectPayWayIds();
                }
            }, getCheckedPositions(payWaySelected));
        }

        if (categoryNames != null && categoryNames.size() > 0) {
            String[] names = categoryNames.toArray(new String[categoryNames.size()]);
            slideSelectView.addSection(getResources().getString(R.string.fee_type), names, 12, new SlideSelectView.SelectionListener() {

                @Override
                public void onSelectionChanged(int position, HashMap<Integer, Boolean> maps) {
                    // Changing fee types can start a fee-detail request or remove the detail
                    // section, through collectCategoryIds.
                    feeTypeSelected = maps;
                    collectCategoryIds();
                }
            }, getCheckedPositions(feeTypeSelected));
        }

        if (detailNames != null && detailNames.size() > 0) {
            String[] names = detailNames.toArray(new String[detailNames.size()]);
            slideSelectView.addSection(getResources().getString(R.string.fee_detail), names, 12, new SlideSelectView.SelectionListener() {

                @Override
                public void onSelectionChanged(int position, HashMap<Integer, Boolean> maps) {
                    // Detail choices are recorded by id in selectItems2 so they survive a reload
                    // of the detail list.
                    feeDetailSelected = maps;
                    updateDetailSelection(feeDetailSelected, details);
                }
            }, getCheckedPositions(feeDetailSelected));
        }

        final List<String> clientClassifys = loadClientClassifyNames();
        if (clientClassifys != null && clientClassifys.size() > 0) {
            String[] classifyNames = clientClassifys.toArray(new String[clientClassifys.size()]);
            slideSelectView.addSection(getResources().getString(R.string.client_tip), classifyNames, 12, new SlideSelectView.SelectionListener() {

                @Override
                public void onSelectionChanged(int position, HashMap<Integer, Boolean> maps) {
                    clientClassifySelected = maps;
                    collectClientClassifyIds();
                }
            }, getCheckedPositions(clientClassifySelected));
        }

        final List<String> employeesName = loadCreateByNames();
        if (employeesName != null && employeesName.size() > 0) {
            String[] typeName = employeesName.toArray(new String[employeesName.size()]);
            slideSelectView.addSection(getResources().getString(R.string.createBy_tip), typeName, 12, new SlideSelectView.SelectionListener() {

                @Override
                public void onSelectionChanged(int position, HashMap<Integer, Boolean> maps) {
                    createBySelected = maps;
                    collectUserInfoIds();
                }
            }, getCheckedPositions(createBySelected));
        }
        slideSelectView.setConfirmCancelListener(new SlideSelectView.ConfirmCancelListener() {

            @Override
            public void onConfirm() {
                // Confirm sends the id lists collected so far and closes the drawer.
                applyFilters(payWayIds, categoryIds, detailIds, clientClassifyIds, userInfoIds);
                drawer_layout.closeDrawers();
            }

            @Override
            public void onCancel() {
                // Cancel empties every selection map and id list and the detail names, so after
                // the rebuild the fee detail section is gone while the other sections remain,
                // shown unchecked. The report then reloads with no filters.
                payWaySelected.clear();
                feeTypeSelected.clear();
                feeDetailSelected.clear();
                createBySelected.clear();
                clientClassifySelected.clear();
                detailNames.clear();
                selectItems2.clear();
                payWayIds.clear();
                categoryIds.clear();
                detailIds.clear();
                clientClassifyIds.clear();
                userInfoIds.clear();
                rebuildDrawerSections();
                slideSelectView.resetSelections();
                applyFilters(null, null, null, null, null);
                drawer_layout.closeDrawers();
            }
        });
    }

    /**
     * Walks positions 0 to size-1 of the map, so its keys must run from 0 without gaps and details
     * must have at least as many entries. Example: {0:false,1:true,2:false} with detail ids 7, 9,
     * 11 gives three SelectItemModels and detailIds [9].
     */
    private void updateDetailSelection(Map<Integer, Boolean> feeDetailSelected,
                                       List<CashFlowDetailVO> details) {
        selectItems2.clear();
        detailIds.clear();
        for (int i = 0; i < feeDetailSelected.size(); i++) {
            SelectItemModel selectItemModel = new SelectItemModel();
            selectItemModel.setId(details.get(i).getId());
            selectItemModel.setSelect(feeDetailSelected.get(i));
            selectItems2.add(selectItemModel);
            if (Boolean.TRUE.equals(feeDetailSelected.get(i))) {
                detailIds.add(details.get(i).getId());
            }
        }
    }

    /**
     * Preferences are read only when ownerVO is set and the stored JSON is non-empty; otherwise
     * the previous payWays list stays. Each name is the account text, in list order.
     */
    private List<String> loadPayWayNames() {
        List<String> names = new ArrayList<>();

        Type type = new TypeToken<List<PayWayVO>>() {
        }.getType();
        if (ownerVO != null) {
            String jsonPayWays = SpUtil.getString(activity, "PayWayVoList");
            if (!TextUtils.isEmpty(jsonPayWays)) {
                payWays = new Gson().fromJson(jsonPayWays, type);
            }
        }

        if (payWays != null && payWays.size() > 0) {
            for (PayWayVO payWay : payWays) {
                names.add(payWay.getAccount());
            }
        }

        return names;
    }

    /**
     * Drawer positions are used as indexes into payWays. Each map value is unboxed, so a null
     * value would throw.
     */
    private void collectPayWayIds() {
        payWayIds.clear();
        for (Integer key : payWaySelected.keySet()) {
            if (payWaySelected.get(key)) {
                payWayIds.add(payWays.get(key).getId());
            }
        }
    }

    /**
     * Posts the requested cash-flow type and tags the request with flavor; its result comes back
     * through acceptsEventCode and handleResult.
     */
    private void requestCashFlowCategories(String cashFlowType) {
        CashFlowCategoryByCashFlowTypeVO cashFlowCategoryByCashFlowTypeVO = new CashFlowCategoryByCashFlowTypeVO();
        cashFlowCategoryByCashFlowTypeVO.setCashFlowType(cashFlowType);
        String postData = gson.toJson(cashFlowCategoryByCashFlowTypeVO);
        Log.e("-- postData = ", postData);
        Type type = new TypeToken<HttpResult<List<CashFlowCategoryVO>>>() {
        }.getType();
        httpClient.post("/sys/cashFlow/category/list", postData, type, flavor);
    }

    /**
     * Maps checked fee type positions to category ids, e.g. {0:true,2:true} over category ids
     * [3,5,8] gives [3,8]. Any ids lead to one detail request; none clears the detail state and
     * rebuilds, which removes the detail section.
     */
    private void collectCategoryIds() {
        categoryIds.clear();
        if (feeTypeSelected != null && capitalTypes.size() > 0) {
            for (Integer key : feeTypeSelected.keySet()) {
                if (feeTypeSelected.get(key) && categories != null && categories.size() > 0) {
                    categoryIds.add(categories.get(key).getId());
                }
            }

        }
        if (categoryIds != null && categoryIds.size() > 0) {
            requestCategoryDetails(categoryIds);
        } else {
            feeDetailSelected.clear();
            detailNames.clear();
            rebuildDrawerSections();
        }
    }

    /**
     * Builds a fresh map with every detail position unchecked, then checks a position when
     * selectItems2 holds a selected entry with that detail's id. Example: id 9 was selected and
     * the new ids are [4,9], so the map becomes {0:false,1:true}.
     */
    private void onCategoryDetailsLoaded(List<CashFlowDetailVO> details) {
        detailNames = extractDetailNames(details);
        Map<Integer, Boolean> maps = new HashMap<>();
        if (detailNames != null && detailNames.size() > 0) {
            for (int i = 0; i < detailNames.size(); i++) {
                if (this.details != null && this.details.size() > 0) {
                    maps.put(i, false);
                    if (selectItems2 != null && selectItems2.size() > 0) {
                        for (SelectItemModel obj : selectItems2) {
                            if (obj.getId().equals(details.get(i).getId()) && obj.getSelect()) {
                                maps.remove(i);
                                maps.put(i, true);
                            }
                        }
                    }
                } else {
                    maps.put(i, false);
                }
            }
        }
        feeDetailSelected = maps;
        rebuildDrawerSections();
        // Stores the parameter list as the current details; handleResult has already put the same
        // list in this field.
        this.details = details;
    }

    private List<String> extractDetailNames(List<CashFlowDetailVO> details) {
        List<String> names = new ArrayList<>();
        if (details != null && details.size() > 0) {
            for (CashFlowDetailVO vo : details) {
                names.add(vo.getName());
            }
        }

        return names;
    }


    /**
     * The classification list is fetched again on each rebuild, so positions always index the list
     * that produced the names.
     */
    private List<String> loadClientClassifyNames() {
        clientClassifies = SortConfigs.getClientClassifies(activity, "");
        List<String> classifyNames = new ArrayList<>();
        if (clientClassifies != null && clientClassifies.size() > 0) {
            for (ClientClassifyVO clientClassify : clientClassifies) {
                classifyNames.add(clientClassify.getClientClassify());
            }
        }

        return classifyNames;
    }

    private void collectClientClassifyIds() {
        clientClassifyIds.clear();
        for (Integer key : clientClassifySelected.keySet()) {
            if (clientClassifySelected.get(key)) {
                // Positions index clientClassifies as loaded by the latest rebuild.
                clientClassifyIds.add(clientClassifies.get(key).getId());
            }
        }
    }

    /**
     * Creators come from the JSON stored under "SP_CREATEBY_NAME"; empty JSON keeps the previously
     * loaded employees.
     */
    private List<String> loadCreateByNames() {
        String jsonPayWays = SpUtil.getString(activity, "SP_CREATEBY_NAME");
        Type type = new TypeToken<List<EmployUserVO>>() {
        }.getType();
        if (!TextUtils.isEmpty(jsonPayWays)) {
            employees = new Gson().fromJson(jsonPayWays, type);
        }
        List<String> createByNames = new ArrayList<>();
        if (employees != null && employees.size() > 0) {
            for (EmployUserVO userVO : employees) {
                createByNames.add(userVO.getName());
            }
        }
        return createByNames;

    }

    private void collectUserInfoIds() {
        userInfoIds.clear();
        for (Integer key : createBySelected.keySet()) {
            if (createBySelected.get(key)) {
                // The filter uses each employee's userInfoId, not its list position.
                userInfoIds.add(employees.get(key).getUserInfoId());
            }
        }
    }

    /**
     * All chosen category ids go in one request, and a single detail list comes back for them.
     */
    private void requestCategoryDetails(List<Long> categoryIds) {
        CashFlowDetailByCategoryIdVO vo = new CashFlowDetailByCategoryIdVO();
        vo.setCategoryId(categoryIds);
        String postData = gson.toJson(vo);
        Log.e("-- postData = ", postData);
        Type type = new TypeToken<HttpResult<List<CashFlowDetailVO>>>() {
        }.getType();
        httpClient.post("/sys/cashFlow/category/detail/list", postData, type, flavor);
    }

    /**
     * Returns the positions whose value is true, e.g. {0:true,1:false,3:true} gives the two
     * positions 0 and 3. A null map gives a null array, and an empty map gives an empty one.
     */
    private int[] getCheckedPositions(Map<Integer, Boolean> fromSelectMap) {
        List<Integer> selPos = new ArrayList<>();
        int[] selectPositions = null;
        if (fromSelectMap != null) {
            for (Integer key : fromSelectMap.keySet()) {
                if (fromSelectMap.get(key)) {
                    selPos.add(key);
                }
            }

            selectPositions = new int[selPos.size()];
            for (int i = 0; i < selPos.size(); i++) {
                selectPositions[i] = selPos.get(i);
            }
        }

        return selectPositions;
    }

    /**
     * @param payWayIds        支付账户
     * @param categoryIds      分类
     * @param detailIds        明细
     * @param clientClassifyIds 伙伴分类
     * @param userInfoIds 录入人
     */
    public void applyFilters(List<Long> payWayIds, List<Long> categoryIds, List<Long> detailIds, List<Long> clientClassifyIds, List<Long> userInfoIds) {
        // Each id list becomes a list of strings, e.g. [12, 40] becomes ["12","40"]. A null or
        // empty list becomes null, which clears that filter on the query.
        List<String> payWayStrIds = null;
        if (payWayIds != null && payWayIds.size() > 0) {
            payWayStrIds = new ArrayList<>();
            for (int i = 0; i < payWayIds.size(); i++) {
                payWayStrIds.add(String.valueOf(payWayIds.get(i)));
            }
        }
        List<String> categoryStrIds = null;
        if (categoryIds != null && categoryIds.size() > 0) {
            categoryStrIds = new ArrayList<>();
            for (int i = 0; i < categoryIds.size(); i++) {
                categoryStrIds.add(String.valueOf(categoryIds.get(i)));
            }
        }

        List<String> detailStrIds = null;
        if (detailIds != null && detailIds.size() > 0) {
            detailStrIds = new ArrayList<>();
            for (int i = 0; i < detailIds.size(); i++) {
                detailStrIds.add(String.valueOf(detailIds.get(i)));
            }
        }
        List<String> clientClassifyStrIds = null;
        if (clientClassifyIds != null && clientClassifyIds.size() > 0) {
            clientClassifyStrIds = new ArrayList<>();
            for (int i = 0; i < clientClassifyIds.size(); i++) {
                clientClassifyStrIds.add(String.valueOf(clientClassifyIds.get(i)));
            }
        }
        List<String> userInfoStrIds = null;
        if (userInfoIds != null && userInfoIds.size() > 0) {
            userInfoStrIds = new ArrayList<>();
            for (int i = 0; i < userInfoIds.size(); i++) {
                userInfoStrIds.add(String.valueOf(userInfoIds.get(i)));
            }
        }
        // All five filters are written together, so a reset with all nulls clears every one before
        // the reload.
        if (queryParams != null) {
            ((ReportQueryVO) queryParams).setPayWayIds(payWayStrIds);
            ((ReportQueryVO) queryParams).setCategoryIds(categoryStrIds);
            ((ReportQueryVO) queryParams).setDetailIds(detailStrIds);
            ((ReportQueryVO) queryParams).setClientClassifyIds(clientClassifyStrIds);
            ((ReportQueryVO) queryParams).setUserInfoIds(userInfoStrIds);

        }

        // The reload restarts at page 0 through onQueryChanged.
        onQueryChanged();
    }

    /**
     * Left empty, so calls from the base class do nothing here.
     */
    @Override
    protected void refreshSelectItems(boolean isClear) {
    }

    @Override
    protected void onQueryChanged() {
        super.onQueryChanged();
        // Any change to filters or sort restarts paging from the first page before requesting.
        pageIndex = 0;
        requestPage();
    }

    @Override
    protected void clearSearch() {
        ((ReportQueryVO) queryParams).setPayWayIds(null);
        ((ReportQueryVO) queryParams).setCategoryIds(null);
        ((ReportQueryVO) queryParams).setDetailIds(null);
        ((ReportQueryVO) queryParams).setClientClassifyIds(null);
        ((ReportQueryVO) queryParams).setSortList(null);
        ((ReportQueryVO) queryParams).setUserInfoIds(null);

        payWaySelected.clear();
        feeTypeSelected.clear();
        clientClassifySelected.clear();
        createBySelected.clear();
        feeDetailSelected.clear();
        detailNames.clear();
        selectItems2.clear();
        rebuildDrawerSections();
        slideSelectView.resetSelections();
        applyFilters(null, null, null, null, null);
        drawer_layout.closeDrawers();
        super.clearSearch();
    }

    @Override
    protected void onResume() {
        // Every resume reloads the first page and the category list, so the report is fresh after
        // returning from a detail screen.
        super.onResume();
        pageIndex = 0;
        requestPage();
        requestCashFlowCategories("all");
    }

    @OnClick({R.id.title_back_img, R.id.ll_submit})
    public void onClick(View v) {
        // Repeated fast taps on the same view are ignored.
        if (screenHelper.isFastClick(v.getId())) {
            return;
        }
        switch (v.getId()) {
            case R.id.title_back_img:
                onBackPressed();
                break;
            case R.id.ll_submit:
                showSharePopup(ll_submit);
                break;
            default:
                break;
        }
    }

    @Override
    protected String[] getPrintInfo() {
        // The print address joins the base URL, the encoded query and the access token from
        // preferences.
        String encodedParams = encodeQueryParams();
        printInfo[0] = getString(R.string.report_fundflow);
        printInfo[1] = UrlConfig.getBaseUrl() + "CXF/rs/custom/print/report/CapitalFlow/" + encodedParams + "?access_token=" + SpUtil.getString(activity, "SP_USER_TOKEN");
        return printInfo;
    }

    @Override
    protected void refreshAdapter() {
        int count = dataList.size();
        // Every group is expanded after each refresh, and the group click listener returns true,
        // so a tap cannot collapse a group.
        for (int i = 0; i < count; i++) {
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

    @Override
    protected void onSortChanged(List<QuerySortVO> sort) {
        super.onSortChanged(sort);
        // A null or empty sort falls back to date descending before reloading from page 0.
        if (sort == null || sort.isEmpty()) {
            sort = new ArrayList<>();
            sort.add(new QuerySortVO("date", "desc"));
        }
        ((ReportQueryVO) queryParams).setSortList(sort);
        onQueryChanged();
    }

    @Override
    protected void showSortPopup() {
        // The popup is created once. A pick builds a single-key sort and adds the asc or desc text
        // to the label unless the label is the plain sort text. Reset restores that label and
        // sends an empty sort, which onSortChanged turns into the date default.
        if (sortPopup == null) {
            sortPopup = new SortPopupWindow(activity, sortModels);
            sortPopup.setListener(new SortPopupWindow.SortListener() {
                @Override
                public void onItemSelected(List<SortModel> sortModels, int position) {
                    SortModel model = FundFlowReportActivity.this.sortModels.get(position);
                    String content = FundFlowReportActivity.this.sortModels.get(position).getName();
                    if (!TextUtils.isEmpty(content) && !activity.getResources().getString(R.string.sort).equals(content)) {
                        content += model.isSortState() ? activity.getResources().getString(R.string.asc) : activity.getResources().getString(R.string.desc);
                    }
                    slide_title_view.setSortContent(content);
                    sortList = new ArrayList<>();
                    sortList.add(new QuerySortVO(model.getKey(), model.getSortState() ? "asc" : "desc"));
                    onSortChanged(sortList);
                }

                @Override
                public void onReset() {
                    slide_title_view.setSortContent(activity.getResources().getString(R.string.sort));
                    sortPopup.dismiss();
                    sortList = null;
                    List<QuerySortVO> sortModels = new ArrayList<>();
                    onSortChanged(sortModels);
                }
            });
        }
        // Tapping while the popup is open closes it and reloads; otherwise it opens with the
        // current sort models.
        if (sortPopup != null && sortPopup.isShowing()) {
            sortPopup.dismiss();
            onQueryChanged();
        } else {
            sortPopup.setSortModels(sortModels);
            sortPopup.showAsDropDown(ll_view);
        }
    }

    @Override
    protected void bindAdapter() {
        ((ExpandableListView) lv_data).setGroupIndicator(null);
        ((ExpandableListView) lv_data).setAdapter(adapter);
    }

    @Override
    protected void requestPage() {
        ((ReportQueryVO) queryParams).setMobileSearch(mobileSearch);
        ((ReportQueryVO) queryParams).setPlatform("mobile");
        if (sortList == null || sortList.isEmpty()) {
            sortList = new ArrayList<>();
            sortList.add(new QuerySortVO("date", "desc"));
        }
        ((ReportQueryVO) queryParams).setSortList(sortList);
        super.requestPage();
    }

    /**
     * The query itself is changed here: both capital types, the report name, and paging cleared,
     * and paging stays cleared until other code sets it again.
     */
    @Override
    public String getExportName() {
        ((ReportQueryVO) queryParams).setCapitalTypes(capitalTypes);
        ((ReportQueryVO) queryParams).setReportName("CapitalFlow");
        ((ReportQueryVO) queryParams).setPageSize(null);
        ((ReportQueryVO) queryParams).setPageNum(null);
        // Base64 of the query JSON. The replacements remove "/", "+" and "=", e.g. "ab+/=" becomes
        // "ab_b_a_c", and the line breaks that Base64.DEFAULT inserts are removed.
        encodedParams = Base64.encodeToString(gson.toJson(((ReportQueryVO) queryParams)).getBytes(), Base64.DEFAULT);
        encodedParams = encodedParams.replace("/", "_a").replace("+", "_b").replace("=", "_c").replace("\n", "");
        return encodedParams;
    }

    @Override
    protected void onEmail() {
        // Called for its side effect: it fills encodedParams, which the email data needs.
        getExportName();
        EmailData mailData = new EmailData();
        mailData.setOrderNumber(titleText);
        mailData.setTheme(titleText);
        mailData.setReportName("CapitalFlow");
        mailData.setSendType("report");
        mailData.setBaseData(encodedParams);
        mailData.setClientName("");
        Intent intent = new Intent();
        intent.setClass(activity, SendEmailActivity.class);
        Bundle bundle = new Bundle();
        bundle.putSerializable("emailData", mailData);
        bundle.putSerializable("param", (ReportQueryVO) queryParams);
        intent.putExtras(bundle);
        startActivity(intent);
    }

    @Override
    protected ReportQueryVO buildExportQuery() {
        // Works on a clone, so the live query keeps its values. In full-look mode paging is
        // dropped so the whole report is covered; otherwise the current page and page size are
        // used.
        ReportQueryVO vo = ((ReportQueryVO) queryParams).clone();
        vo.setReportName("CapitalFlow");
        vo.setType(null);
        vo.setPlatform(null);
        if ("fullLook".equals(lookMode)) {
            vo.setPageNum(null);
            vo.setPageSize(null);
        } else {
            vo.setPageNum(pageIndex);
            vo.setPageSize(pageSize);
        }
        // The type becomes "salesOrder" when activityType is this report's type and
        // "purchaseOrder" otherwise, replacing the null set above.
        vo.setType("FundFlowReportActivity".equals(activityType) ? "salesOrder" : "purchaseOrder");
        return vo;
    }

    @Override
    protected void onPrint() {
        super.onPrint();
        String encodedParams = encodeQueryParams();
        // The PDF is requested with the query encoded by the base class's encodeQueryParams and
        // this report's name.
        PrintPdfHelper.downloadReportPdf(titleText, "report", "CapitalFlow", encodedParams, activity);
    }
}
