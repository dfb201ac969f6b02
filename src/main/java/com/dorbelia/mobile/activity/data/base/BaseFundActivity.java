/*
 * Income or expense fund report screen: it builds a ReportQueryVO, picks the income or expense
 * page endpoint from activityType, shows each page of rows with a total, and opens a detail screen
 * for a tapped row based on its batch number or bizType, after a permission check. The filter
 * drawer's category choice triggers a second request for fee details, and handleResult rebuilds
 * the fee-detail filter at index 3 from that answer. Both responses arrive through the same
 * acceptsEventCode/handleResult pair, told apart by lastRequestUrl. Export, print, email and
 * full-screen view all go through getExportName, which rewrites queryParams (client type, report
 * name, paging cleared) and stores encodedQueryParams and reportName, so callers run it before
 * reading those fields.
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
import com.dorbelia.mobile.activity.data.FullScreenLookActivity;
import com.dorbelia.mobile.activity.data.second.IncomeExpenseDetailActivity;
import com.dorbelia.mobile.activity.delivery.DeliveryDetailActivity;
import com.dorbelia.mobile.activity.delivery.ReceiveDetailActivity;
import com.dorbelia.mobile.activity.email.SendEmailActivity;
import com.dorbelia.mobile.activity.fee.FeelistDetailActivity;
import com.dorbelia.mobile.activity.product.ShowImageActivity;
import com.dorbelia.mobile.activity.purchase.PurchaseDetailActivity;
import com.dorbelia.mobile.activity.refund.PurchaseReturnBillDetailActivity;
import com.dorbelia.mobile.activity.refund.SalesReturnBillDetailActivity;
import com.dorbelia.mobile.activity.sales.OCRHandleActivity3;
import com.dorbelia.mobile.activity.sales.QuickSalesDetailActivity3;
import com.dorbelia.mobile.activity.sales.SalesDetailActivity;
import com.dorbelia.mobile.adapter.data.CapitalFlowAdapter;
import com.dorbelia.mobile.bean.HttpResult;
import com.dorbelia.mobile.bean.comm.EmailData;
import com.dorbelia.mobile.bean.data2.CapitalFlowDetailVO;
import com.dorbelia.mobile.bean.data2.CapitalFlowVO;
import com.dorbelia.mobile.bean.data2.SelectItemModel;
import com.dorbelia.mobile.bean.data2.SubSelectItemModel;
import com.dorbelia.mobile.bean.data2.account.ReportQueryVO;
import com.dorbelia.mobile.bean.order2.QuerySortVO;
import com.dorbelia.mobile.bean.sys.CashFlowDetailByCategoryIdVO;
import com.dorbelia.mobile.bean.sys.CashFlowDetailVO;
import com.dorbelia.mobile.cache2.CapitalFlowHolder;
import com.dorbelia.mobile.http.UrlConfig;
import com.dorbelia.mobile.payreceive.ui.activity.PayReceiveActivity;
import com.dorbelia.mobile.permission.OrderPermission;
import com.dorbelia.mobile.permission.PermissionManager;
import com.dorbelia.mobile.report.income_expense.base.FundFilterHelper;
import com.dorbelia.mobile.utility.SpUtil;
import com.dorbelia.mobile.utility.ToastUtil;
import com.dorbelia.mobile.utility.print.PrintPdfHelper;
import com.dorbelia.mobile.view.SlideView.SlideTitleView;
import com.zalvania.base.util.activity.LocaleUtil;
import com.zalvania.base.util.data.CurrencySymbols;

import java.lang.reflect.Type;
import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

/**
 * Rows are CapitalFlowDetailVO; queryParams, dataList, selectItems, activityType, pageIndex and
 * the other unlisted fields come from the base class and are read and rewritten by the overrides
 * here.
 */
public class BaseFundActivity extends BaseRefreshListActivity<CapitalFlowDetailVO> implements View.OnClickListener {

    @BindView(R.id.tv_totalAmt)
    TextView tv_totalAmt;

    /**
     * Holds the URL most recently passed to acceptsEventCode; handleResult branches on it to tell
     * page responses from fee-detail responses.
     */
    private String lastRequestUrl;

    /**
     * Pattern without grouping, so a total of 1234.5 is shown as "1234.50".
     */
    private DecimalFormat decimalFormat = new DecimalFormat("0.00");

    /**
     * Written only by getExportName; onEmail and getPrintInfo call that method first so they read
     * a current value.
     */
    private String encodedQueryParams;
    /**
     * Set to "Expense" or "Income" by getExportName and sent in the email data; getPrintInfo uses
     * its own local of the same name instead.
     */
    private String reportName;
    private boolean orderCancelEnabled;
    /**
     * Copied from the owner settings in setupRefreshLayout; it stays false when ownerVO is null,
     * and then delivery and receive rows show the module-closed toast.
     */
    private boolean logisticsEnabled;

    /**
     * Filled with two entries in onCreate; the same list instance is put back into the query by
     * several overrides and handed to FundFilterHelper.
     */
    List<String> capitalTypes = new ArrayList<>();

    /**
     * Rows with a batch number and a non-null batch list open the income/expense detail; every
     * other row is routed by its bizType.
     */
    AdapterView.OnItemClickListener itemClickListener = new AdapterView.OnItemClickListener() {
        @Override
        public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
            Intent intent = new Intent();
            Bundle bundle = new Bundle();

            if (!TextUtils.isEmpty(dataList.get(position).getBatchNumber()) && dataList.get(position).getBatchs() != null) {
                if (PermissionManager.getInstance().hasPermission(activity, "", "", false)) {
                    // The whole row goes through the CapitalFlowHolder singleton, while the bundle
                    // carries only strings.
                    CapitalFlowHolder.getInstance().setCapitalFlowDetail(dataList.get(position));
                    intent.setClass(activity, IncomeExpenseDetailActivity.class);
                    bundle.putString("activityType", activityType);
                    // The cast holds because onCreate assigns a ReportQueryVO to queryParams.
                    bundle.putString("beginDate", ((ReportQueryVO) queryParams).getBeginDate());
                    bundle.putString("endDate", ((ReportQueryVO) queryParams).getEndDate());
                    bundle.putString("batchNumber", dataList.get(position).getBatchNumber());
                    bundle.putString("searchContent", mobileSearch);
                    bundle.putString("clientname", dataList.get(position).getClientName());
                    intent.putExtras(bundle);
                    startActivity(intent);
                } else {
                    ToastUtil.showToast(activity, getString(R.string.no_this_permission));
                }
            } else {
                // The creator id is passed only to the salespay and purchasepay checks; the other
                // checks pass an empty string.
                String accountId = dataList.get(position).getCreateBy();
                // Every flag is computed on each tap, although a given row uses at most one of
                // them.
                boolean salesPermit = OrderPermission.getInstance().canAccessModule(activity,
                        "", "sales", false);
                boolean purchasePermit = OrderPermission.getInstance().canAccessModule(activity,
                        "", "purchase", false);
                boolean receivePermit = OrderPermission.getInstance().canAccessModule(activity,
                        "", "receive", false);
                boolean deliveryPermit = OrderPermission.getInstance().canAccessModule(activity,
                        "", "delivery", false);
                boolean SalesReturnPermit = OrderPermission.getInstance().canAccessModule(activity,
                        "", "salesRefund", false);
                boolean PurchaseReturnPermit =
                        OrderPermission.getInstance().canAccessModule(activity,
                                "", "purchaseRefund", false);

                boolean feePermit = PermissionManager.getInstance().hasPermission(activity, "", "", false);
                boolean salesReceivePermit = OrderPermission.getInstance().canAccessModule(activity,
                        accountId, "salespay", false);
                boolean purchasePayPermit =
                        OrderPermission.getInstance().canAccessModule(activity,
                                accountId, "purchasepay", false);

                String bizType = dataList.get(position).getBizType();
                // A null or empty bizType, or one matching no branch below, makes the tap do
                // nothing.
                if (!TextUtils.isEmpty(bizType)) {

                    // ocring、kfocr、enclosure 跳快单详情
                    if ("ocring".equals(bizType) || "kfocr".equals(bizType) || "enclosure".equals
                            (bizType)) {
                        if (salesPermit) {
                            bundle.putString("orderId", dataList.get(position).getOrderId());
                            intent.setClass(activity, QuickSalesDetailActivity3.class);
                            intent.putExtras(bundle);
                            startActivity(intent);
                        } else {
                            ToastUtil.showToast(activity, getString(R.string
                                    .no_this_permission));
                        }
                    } else if (bizType.equals("salesOrder")) {
                        if (salesPermit) {
                            bundle.putString("orderId", dataList.get(position).getOrderId());
                            intent.setClass(activity, SalesDetailActivity.class);
                            intent.putExtras(bundle);
                            startActivity(intent);
                        } else {
                            ToastUtil.showToast(activity, getString(R.string
                                    .no_this_permission));
                        }
                    } else if (bizType.equals("ocred")) {
                        if (salesPermit) {
                            bundle.putString("orderId", dataList.get(position).getOrderId());
                            intent.setClass(activity, OCRHandleActivity3.class);
                            intent.putExtras(bundle);
                            startActivity(intent);
                        } else {
                            ToastUtil.showToast(activity, getString(R.string
                                    .no_this_permission));
                        }
                    } else if (bizType.equals("purchaseOrder")) {
                        if (purchasePermit) {
                            bundle.putString("orderId", dataList.get(position).getOrderId());
                            intent.setClass(activity, PurchaseDetailActivity.class);
                            intent.putExtras(bundle);
                            startActivity(intent);
                        } else {
                            ToastUtil.showToast(activity, getString(R.string
                                    .no_this_permission));
                        }
                    } else if (bizType.equals("purchaseRefund")) {
                        if (PurchaseReturnPermit) {
                            bundle.putString("orderId", dataList.get(position).getOrderId());
                            intent.setClass(activity, PurchaseReturnBillDetailActivity.class);
                            intent.putExtras(bundle);
                            startActivity(intent);
                        } else {
                            ToastUtil.showToast(activity, getString(R.string
                                    .no_this_permission));
                        }
                    } else if (bizType.equals("salesRefund")) {
                        if (SalesReturnPermit) {
                            bundle.putString("orderId", dataList.get(position).getOrderId());
                            intent.setClass(activity, SalesReturnBillDetailActivity.class);
                            intent.putExtras(bundle);
                            startActivity(intent);
                        } else {
                            ToastUtil.showToast(activity, getString(R.string
                                    .no_this_permission));
                        }
                    } else if (bizType.equals("deliveryOrder")) {
                        // The logistics switch is checked before the permission, so with the
                        // module off the closed-module toast appears whatever the permission is.
                        if (!logisticsEnabled) {
                            ToastUtil.showToast(activity, getResources().getString(R.string.str_sorry_delivery_model_is_closed));
                        } else {
                            if (deliveryPermit) {
                                bundle.putString("orderId", dataList.get(position).getOrderId());
                                intent.setClass(activity, DeliveryDetailActivity.class);
                                intent.putExtras(bundle);
                                startActivity(intent);
                            } else {
                                ToastUtil.showToast(activity, getString(R.string
                                        .no_this_permission));
                            }

                        }
                    } else if (bizType.equals("receiveOrder")) {
                        if (!logisticsEnabled) {
                            ToastUtil.showToast(activity, getResources().getString(R.string.str_sorry_receive_model_is_closed));
                        } else {
                            if (receivePermit) {
                                bundle.putString("orderId", dataList.get(position).getOrderId());
                                intent.setClass(activity, ReceiveDetailActivity.class);
                                intent.putExtras(bundle);
                                startActivity(intent);
                            } else {
                                ToastUtil.showToast(activity, getString(R.string
                                        .no_this_permission));
                            }

                        }
                    } else if (bizType.equals("feeIncome")) {
                        if (feePermit) {
                            // Fee income and expense payment open the same detail screen and
                            // differ only in the cashFlowType extra.
                            bundle.putString("cashFlowType", "feeIncome");
                            bundle.putString("orderId", dataList.get(position).getOrderId());
                            intent.setClass(activity, FeelistDetailActivity.class);
                            intent.putExtras(bundle);
                            startActivity(intent);
                        } else {
                            ToastUtil.showToast(activity, getString(R.string.no_this_permission));
                        }
                    } else if (bizType.equals("expensePayment")) {
                        if (feePermit) {
                            bundle.putString("cashFlowType", "expensePayment");
                            bundle.putString("orderId", dataList.get(position).getOrderId());
                            intent.setClass(activity, FeelistDetailActivity.class);
                            intent.putExtras(bundle);
                            startActivity(intent);
                        } else {
                            ToastUtil.showToast(activity, getString(R.string.no_this_permission));
                        }
                    } else if ("orderReceivePaymentAmt".equals(bizType)) {
                        if (salesReceivePermit) {
                            // A null client id becomes an empty string; "customer" marks the
                            // receiving side, and the payment branch below uses "vendor".
                            String currentClientId = dataList.get(position).getClientId()!= null ? String.valueOf(dataList.get(position).getClientId()) :"";
                            PayReceiveActivity.start(activity, currentClientId, dataList.get(position).getClientName(), "customer", dataList.get(position).getOrderId(), accountId);
                        } else {
                            ToastUtil.showToast(activity, getString(R.string.no_this_permission));
                        }
                    } else if ("orderPayPaymentAmt".equals(bizType)) {
                        if (purchasePayPermit) {
                            String currentClientId = dataList.get(position).getClientId()!= null ? String.valueOf(dataList.get(position).getClientId()) :"";
                            PayReceiveActivity.start(activity, currentClientId, dataList.get(position).getClientName(), "vendor", dataList.get(position).getOrderId(), accountId);
                        } else {
                            ToastUtil.showToast(activity, getString(R.string.no_this_permission));
                        }
                    }
                }
            }
        }
    };

    /**
     * Every query change restarts from page 0 and requests again; the other handlers here call
     * this after changing the query.
     */
    @Override
    protected void onQueryChanged() {
        super.onQueryChanged();
        pageIndex = 0;
        requestPage();
    }

    @Override
    protected void onSearchStateChanged(boolean hasSearch) {
        super.onSearchStateChanged(hasSearch);
        // Copies the drawer selections and the capital types into the query before reloading.
        FundFilterHelper.applyQueryFilters(queryParams, selectItems, capitalTypes);
        onQueryChanged();
    }

    @Override
    public void resetSelections() {
        // After the optional restore, every selection map is cleared, and only the "type" item
        // gets positions 0 and 1 checked again.
        if (hasSearch && selectEnabled) {
            restoreDefaultSelections();
        }
        for (SelectItemModel item : selectItems) {
            item.setSelectedMap(null);
            if ("type".equals(item.getKey())) {
                // 类型默认选中前两项
                Map<Integer, Boolean> map = new HashMap<>();
                map.put(0, true);
                map.put(1, true);
                item.setSelectedMap(map);
            }
        }
        notifyStateChanged();
    }

    @Override
    protected void clearSearch() {
        ((ReportQueryVO) queryParams).setPayWay(null);
        ((ReportQueryVO) queryParams).setPayWayIds(null);
        ((ReportQueryVO) queryParams).setOrderStatuses(null);
        ((ReportQueryVO) queryParams).setClientClassifyIds(null);
        ((ReportQueryVO) queryParams).setDetailIds(null);
        ((ReportQueryVO) queryParams).setUserInfoIds(null);
        ((ReportQueryVO) queryParams).setCategoryIds(null);
        // The seven filter fields above are nulled first; the capital types are set back after
        // super.clearSearch, so the query carries them once that call is done.
        restoreDefaultSelections();
        super.clearSearch();
        ((ReportQueryVO) queryParams).setCapitalTypes(capitalTypes);
    }

    @Override
    protected void onTitleClick() {
        super.onTitleClick();
        Intent intent = new Intent();
        intent.setClass(activity, FullScreenLookActivity.class);
        Bundle bundle = new Bundle();
        bundle.putString("activityType", activityType);
        // getExportName also nulls the page number and size in queryParams, and they stay null
        // until encodeQueryParams sets them again.
        bundle.putString("base64Data", getExportName());
        intent.putExtras(bundle);
        startActivity(intent);
    }

    @Override
    protected void onFilterCleared() {
        super.onFilterCleared();
        ((ReportQueryVO) queryParams).setMobileSearch(mobileSearch);
        // An empty activityType leaves the client type as it was; "Expense" gives "vendor" and any
        // other value gives "customer".
        if (!TextUtils.isEmpty(activityType)) {
            if (activityType.equals("Expense")) {
                ((ReportQueryVO) queryParams).setClientType("vendor");
            } else {
                ((ReportQueryVO) queryParams).setClientType("customer");
            }
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // These fields are assigned before super.onCreate, so they already hold these values while
        // it runs.
        flavor = BaseFundActivity.class.getSimpleName();
        hasSearch = true;
        showListWhenEmpty = true;
        queryParams = new ReportQueryVO();
        super.onCreate(savedInstanceState);
        initStatusBar();
        // The list gets these two entries once per instance, after super.onCreate, and is then
        // attached to the query.
        capitalTypes.add("cashFlow");
        capitalTypes.add("businessModule");
        ((ReportQueryVO) queryParams).setCapitalTypes(capitalTypes);
    }

    @Override
    protected void onSortChanged(List<QuerySortVO> sorts) {
        super.onSortChanged(sorts);
        // A null or empty sort list falls back to a single date-descending sort.
        if (sorts == null || sorts.isEmpty()) {
            sorts = new ArrayList<>();
            sorts.add(new QuerySortVO("date", "desc"));
        }
        ((ReportQueryVO) queryParams).setSortList(sorts);
        onQueryChanged();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Returning to the screen always reloads from page 0 and then reapplies the saved locale.
        pageIndex = 0;
        requestPage();
        LocaleUtil.applySavedLocale(activity);
    }

    @Override
    protected void onPrint() {
        super.onPrint();
        // File name is the compact date of now, "&&", the title and ".pdf"; the report id follows
        // activityType, and the query is encoded with its paging fields set.
        PrintPdfHelper.downloadAndOpenPdf(compactDateFormat.format(new Date()) + "&&" +
                        titleText + ".pdf",
                activityType.equals("Income") ? "CapitalIncome2" : "CapitalExpense2", encodeQueryParams(), getApplicationContext());
    }

    @Override
    protected String encodeQueryParams() {
        // Unlike getExportName, this path sets the page number and size before encoding instead of
        // clearing them.
        if (!TextUtils.isEmpty(activityType)) {
            if (activityType.equals("Expense")) {
                ((ReportQueryVO) queryParams).setClientType("vendor");
            } else {
                ((ReportQueryVO) queryParams).setClientType("customer");
            }
        }
        queryParams.setPageNum(pageIndex);
        queryParams.setPageSize(pageSize);
        return super.encodeQueryParams();
    }

    @Override
    protected String getExportName() {
        // With an empty activityType, neither client type nor reportName changes, and reportName
        // keeps any earlier value.
        if (!TextUtils.isEmpty(activityType)) {
            if (activityType.equals("Expense")) {
                ((ReportQueryVO) queryParams).setClientType("vendor");
                reportName = "Expense";
                ((ReportQueryVO) queryParams).setReportName(reportName);
            } else {
                reportName = "Income";
                ((ReportQueryVO) queryParams).setClientType("customer");
                ((ReportQueryVO) queryParams).setReportName(reportName);
            }
        }
        ((ReportQueryVO) queryParams).setPageSize(null);
        ((ReportQueryVO) queryParams).setPageNum(null);
        // The Base64 text is made URL-friendly: for example "ab+/cd==" followed by a line break
        // becomes "ab_b_acd_c_c". The "_" never occurs in Base64, so the three replacements cannot
        // run into one another, and removing "\n" joins the lines that Base64.DEFAULT wraps.
        encodedQueryParams = Base64.encodeToString(gson.toJson(queryParams).getBytes(), Base64.DEFAULT)
                .replace("/", "_a").replace("+", "_b")
                .replace("=", "_c").replace("\n", "");
        return encodedQueryParams;
    }

    @Override
    protected void onEmail() {
        // Called for its side effects: it refreshes encodedQueryParams and reportName, which the
        // email data reads below.
        getExportName();
        EmailData emailData = new EmailData();
        emailData.setOrderNumber(titleText);
        emailData.setTheme(titleText);
        emailData.setSendType("report");
        emailData.setBaseData(encodedQueryParams);
        emailData.setReportName(reportName);
        emailData.setClientName("");
        Intent intent = new Intent();
        intent.setClass(activity, SendEmailActivity.class);
        Bundle bundle = new Bundle();
        bundle.putSerializable("emailData", emailData);
        // The query sent along still has null paging fields, because getExportName cleared them
        // just before.
        bundle.putSerializable("param", queryParams);
        intent.putExtras(bundle);
        startActivity(intent);
    }

    @Override
    protected void onSecondaryFilterChanged() {
        // The capital types are attached again after the base class handles the secondary filter.
        super.onSecondaryFilterChanged();
        ((ReportQueryVO) queryParams).setCapitalTypes(capitalTypes);
    }

    @Override
    protected void initContentView() {
        super.initContentView();
        setContentView(R.layout.activity_drawer_fund_container);
    }

    @Override
    protected void setupRefreshLayout() {

        // These owner settings are read before the adapter and the tap handler are wired.
        if (ownerVO != null) {
            orderCancelEnabled = ownerVO.getOwnerBizVO().isOrderCancelFlag();
            logisticsEnabled = ownerVO.getOwnerBizVO().isLogisticsFlag();
        }

        // Only "Income" selects the income endpoint; any other value, "Expense" included, selects
        // the expense one.
        if (activityType.equals("Income")) {
            titleText = getResources().getString(R.string.incomefund_report);
            requestUrl = "/report/account/income/pageList";
        } else {
            titleText = getResources().getString(R.string.expensefund_report);
            requestUrl = "/report/account/expense/pageList";
        }
        // handleResult relies on this type when it casts getData() to CapitalFlowVO for page
        // responses.
        responseType = new TypeToken<HttpResult<CapitalFlowVO>>() {
        }.getType();

        listAdapter = new CapitalFlowAdapter(activity, dataList, R.layout.listview_income_expense_report, getResources());
        lv_data.setAdapter(listAdapter);
        lv_data.setOnItemClickListener(itemClickListener);

        // The select action in the title bar opens the left filter drawer.
        slide_title_view.setSelectClickListener(new SlideTitleView.SelectClickListener() {
            @Override
            public void onClick5() {
                drawer_layout.openDrawer(rl_left);
            }
        });

        // The base class's setup runs last, once requestUrl, responseType, the adapter and the
        // listener are in place.
        super.setupRefreshLayout();
    }

    @Override
    protected void onCategorySelected(SelectItemModel item, int second, HashMap<Integer, Boolean>
            selected) {
        super.onCategorySelected(item, second, selected);
        // Only the categoryIds item with a non-empty selection map is handled here; other items
        // just get the base behaviour.
        if ("categoryIds".equals(item.getKey()) && selected != null && !selected.isEmpty()) {
            List<Long> ids = new ArrayList<>();
            Iterator<Map.Entry<Integer, Boolean>> iterator
                    = selected.entrySet().iterator();
            // Collects the ids of checked positions: with {0:true, 2:false, 3:true} it takes the
            // ids of values 0 and 3. Long.parseLong throws if an id is not numeric.
            while (iterator.hasNext()) {
                Map.Entry<Integer, Boolean> entry = iterator.next();
                boolean checked = entry.getValue();
                if (checked) {
                    int index = entry.getKey();
                    String id = item.getValues().get(index).getId();
                    ids.add(Long.parseLong(id));
                }
            }
            // With nothing checked, a six-item list means the fee-detail item is present at index
            // 3, so it is removed before the drawer is reloaded.
            if (ids.isEmpty()) {
                if (selectItems.size() == 6) {
                    selectItems.remove(3);
                }
                List<SelectItemModel> newList = new ArrayList<>();
                for (SelectItemModel element : selectItems) {
                    int[] defaultPositions = toPositionArray(element.getSelectedMap());
                    element.setDefaultPositions(defaultPositions);
                    newList.add(element);
                }
                loadSelectItems(false, newList);
            } else {
                // Otherwise the fee details are requested, and the answer comes back through
                // acceptsEventCode and handleResult.
                loadFeeDetailByCategory(ids);
            }
        }
    }

    private void loadFeeDetailByCategory(List<Long> ids) {
        CashFlowDetailByCategoryIdVO categoryVO = new CashFlowDetailByCategoryIdVO();
        categoryVO.setCategoryId(ids);
        // This local shadows the page responseType field; handleResult casts this response's data
        // to List<CashFlowDetailVO>.
        Type responseType = new TypeToken<HttpResult<List<CashFlowDetailVO>>>() {
        }.getType();
        httpClient.postJson("/sys/cashFlow/category/detail/list", gson.toJson(categoryVO), responseType, flavor);
    }

    /**
     * Returns null for a null map, or else the keys whose value is true, in HashMap iteration
     * order: {0:true, 1:false, 2:true} gives 0 and 2.
     */
    private int[] toPositionArray(Map<Integer, Boolean> selectedMap) {
        int[] defaultPositions = null;
        List<Integer> list = new ArrayList<>();

        if (selectedMap != null) {
            for (Integer key : selectedMap.keySet()) {
                if (selectedMap.get(key) == true) {
                    list.add(key);
                }
            }
            defaultPositions = new int[list.size()];
            for (int i = 0; i < list.size(); i++) {
                defaultPositions[i] = list.get(i);
            }
        }
        return defaultPositions;
    }

    @Override
    protected boolean acceptsEventCode(String requestUrl) {
        // Matching is by substring, so any URL containing either endpoint is accepted, and it
        // becomes the branch key for the next handleResult.
        lastRequestUrl = requestUrl;
        return requestUrl.contains(this.requestUrl) || requestUrl.contains("/sys/cashFlow/category/detail/list");
    }

    @Override
    protected void handleResult(HttpResult resultVO) {
        // lastRequestUrl is set in acceptsEventCode, so this branch follows the latest request
        // routed there, not necessarily the response being handled. It is null until that method
        // has run once.
        if (lastRequestUrl.contains(requestUrl)) {
            // Null data passes a null list to applyPageData and leaves the total label unchanged.
            CapitalFlowVO capitalFlowVO = (CapitalFlowVO) resultVO.getData();
            List<CapitalFlowDetailVO> dataList = null;
            if (capitalFlowVO != null) {
                dataList = capitalFlowVO.getDetailVOs();
                // A non-zero total is formatted, for example 1234.5 as tip, currency symbol and
                // "1234.50"; zero is written as a fixed "0.00".
                if (capitalFlowVO.getAmt() != 0) {
                    tv_totalAmt.setText(getResources().getString(R.string.contains_tip) + CurrencySymbols.getCurrencySymbol(activity) + decimalFormat.format(capitalFlowVO.getAmt()));
                } else {
                    tv_totalAmt.setText(getResources().getString(R.string.contains_tip) + CurrencySymbols.getCurrencySymbol(activity) + "0.00");
                }
            }
            applyPageData(dataList);
        } else if (lastRequestUrl.contains("/sys/cashFlow/category/detail/list")) {
            List<CashFlowDetailVO> cashFlowDetailVOS = (List<CashFlowDetailVO>) resultVO.getData();
            SelectItemModel oldFeeDetail = null;
            // An existing fee-detail item is looked for at index 3 only when the drawer holds six
            // items.
            if (selectItems.size() == 6) {
                oldFeeDetail = selectItems.get(3);
            }
            SelectItemModel feeDetailModel = new SelectItemModel("feeDetail", getResources().getString(R.string.fee_detail));
            // A null or empty answer still inserts a fee-detail item, but with no values and no
            // selection.
            if (cashFlowDetailVOS != null && !cashFlowDetailVOS.isEmpty()) {
                List<SubSelectItemModel> values = new ArrayList<>();
                Map<Integer, Boolean> selectedMap = new HashMap<>();
                for (int i = 0; i < cashFlowDetailVOS.size(); i++) {
                    CashFlowDetailVO vo = cashFlowDetailVOS.get(i);
                    SubSelectItemModel subSelectItemModel = new SubSelectItemModel(vo.getNamePinYin(),
                            vo.getName(), String.valueOf(vo.getId()));
                    selectedMap.put(i, false);

                    // Earlier checks carry over by id: if the old values were [A, B] with B
                    // checked and the new ones are [B, C], the new map becomes {0:true, 1:false}.
                    if (oldFeeDetail != null && oldFeeDetail.getValues() != null && !oldFeeDetail.getValues().isEmpty()
                            && oldFeeDetail.getSelectedMap() != null) {
                        List<SubSelectItemModel> oldValues = oldFeeDetail.getValues();
                        for (int j = 0; j < oldValues.size(); j++) {
                            SubSelectItemModel oldSubItemModel = oldValues.get(j);
                            if (oldSubItemModel.getId().equals(subSelectItemModel.getId())) {
                                selectedMap.put(i, oldFeeDetail.getSelectedMap().get(j));
                                break;
                            }
                        }
                    }
                    values.add(subSelectItemModel);
                }
                feeDetailModel.setValues(values);
                feeDetailModel.setSelectedMap(selectedMap);
            }
            // The old item is replaced in place: it is removed and the new one is added at index
            // 3, which needs at least three items in selectItems, or add throws
            // IndexOutOfBoundsException.
            if (selectItems.size() == 6) {
                selectItems.remove(oldFeeDetail);
            }
            selectItems.add(3, feeDetailModel);

            // Default positions are rebuilt from each item's current selection map before the
            // drawer is reloaded with the new list.
            List<SelectItemModel> newList = new ArrayList<>();
            for (SelectItemModel element : selectItems) {
                int[] defaultPositions = toPositionArray(element.getSelectedMap());
                element.setDefaultPositions(defaultPositions);
                newList.add(element);
            }
            loadSelectItems(false, newList);
        }
    }

    @OnClick({R.id.title_back_img, R.id.ll_submit})
    @Override
    public void onClick(View v) {
        // A repeated click on the same view id is ignored before any action.
        if (screenHelper.isRepeatedClick(v.getId())) return;
        switch (v.getId()) {
            case R.id.title_back_img:
                onBackPressed();
                break;
            case R.id.ll_submit:
                // The share popup is anchored to the submit view.
                showSharePopup(ll_submit);
                break;
            case R.id.ll_share_picture:
                // The image screen gets the report name and the print URL that getPrintInfo
                // builds.
                Intent intent = new Intent(activity, ShowImageActivity.class);
                String[] printInfo = getPrintInfo();
                intent.putExtra("printName", printInfo[0]);
                intent.putExtra("printUrl", printInfo[1]);
                startActivity(intent);
                break;
        }
    }

    @Override
    protected String[] getPrintInfo() {
        // Runs first so encodedQueryParams is current and the paging fields are cleared; the local
        // reportName below shadows the field and holds the print report id.
        getExportName();
        String reportName;
        if (activityType.equals("Income")) {
            printInfo[0] = getResources().getString(R.string.incomefund_report);
            reportName = "CapitalIncome2";
        } else {
            printInfo[0] = getResources().getString(R.string.expensefund_report);
            reportName = "CapitalExpense2";
        }
        // The encoded query holds only letters, digits and "_", so it goes into the URL as it is,
        // followed by the PDF print type and the user token read from shared preferences.
        printInfo[1] = UrlConfig.getBaseUrl2() + "page/print/printHtml.jsp?" + "reportName=" +
                reportName + "&searchJson=" +
                encodedQueryParams + "&printType=pdf" + "&access_token=" + SpUtil.getString(activity, "SP_USER_TOKEN");
        return printInfo;
    }
}
