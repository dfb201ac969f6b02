/*
 * Shows the rows of one income or expense account entry for a client, with the client name as the
 * title, and opens the matching order screen when a row is tapped. onCreate first reads the date
 * range, batch number, search text and client name from the launching intent. initSearchView then
 * fills the list from the detail held in the CapitalFlowHolder singleton rather than from a
 * request. A paged request to the expense list URL is also configured: its results reach
 * handleResult, which swaps them into dataList, and onFilterCleared rebuilds the JSON request body
 * from the same intent values. Row taps dispatch on the row's bizType, checking module switches
 * from ownerVO and per-module permissions before starting a detail screen.
 */
package com.dorbelia.mobile.activity.data.second;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.AdapterView;

import butterknife.OnClick;

import com.google.gson.reflect.TypeToken;
import com.dorbelia.mobile.R;
import com.dorbelia.mobile.activity.BaseRefreshListActivity;
import com.dorbelia.mobile.activity.delivery.DeliveryDetailActivity;
import com.dorbelia.mobile.activity.delivery.ReceiveDetailActivity;
import com.dorbelia.mobile.activity.fee.FeelistDetailActivity;
import com.dorbelia.mobile.activity.purchase.PurchaseDetailActivity;
import com.dorbelia.mobile.activity.refund.PurchaseReturnBillDetailActivity;
import com.dorbelia.mobile.activity.refund.SalesReturnBillDetailActivity;
import com.dorbelia.mobile.activity.sales.OCRHandleActivity3;
import com.dorbelia.mobile.activity.sales.QuickSalesDetailActivity3;
import com.dorbelia.mobile.activity.sales.SalesDetailActivity;
import com.dorbelia.mobile.adapter.data.IncomeExpenseAdapter;
import com.dorbelia.mobile.bean.HttpResult;
import com.dorbelia.mobile.bean.data2.CapitalFlowDetailVO;
import com.dorbelia.mobile.bean.data2.CapitalFlowVO;
import com.dorbelia.mobile.cache2.CapitalFlowHolder;
import com.dorbelia.mobile.permission.PermissionManager;
import com.dorbelia.mobile.permission.OrderPermission;
import com.dorbelia.mobile.utility.ToastUtil;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class IncomeExpenseDetailActivity extends BaseRefreshListActivity<CapitalFlowDetailVO> {

    /**
     * Filled from the "activityType" extra in readQueryExtras; it starts as an empty string but
     * becomes null when the launching intent lacks that extra, since getStringExtra returns null
     * for a missing key.
     */
    private String activityType5 = "";

    /**
     * Checked by handleResult to decide whether a response belongs to the income or expense
     * page-list path; it is separate from the inherited requestUrl set in setupRefreshLayout.
     */
    private String requestUrl4;

    /**
     * Query values copied from the launching intent by readQueryExtras; any of them is null when
     * the caller omitted it, and onFilterCleared puts all four into the request body.
     */
    private String beginDate;
    private String endDate;
    private String batchNumber;
    private String searchContent;

    /**
     * Module switches read from ownerVO's business settings in initSearchView; both stay false
     * when ownerVO is null, and then refund, delivery and receive rows only show their
     * module-closed message.
     */
    private boolean orderCancelEnabled;
    private boolean logisticsEnabled;

    /**
     * Shown as the screen title; read from the lowercase "clientname" extra, unlike the camel-case
     * keys of the other extras.
     */
    private String clientName;

    /**
     * Answers false for every request URL, whatever its path.
     */
    @Override
    protected boolean acceptsEventCode(String requestUrl) {
        return false;
    }

    /**
     * Acts only when requestUrl4 contains the income or expense page-list path; any other response
     * is ignored. The cast to CapitalFlowVO relies on responseType, set in setupRefreshLayout,
     * parsing the body as HttpResult<CapitalFlowVO>.
     */
    @Override
    protected void handleResult(HttpResult hr) {
            if (requestUrl4.contains("/report/account/income/pageList") || requestUrl4.contains("/report/account/expense/pageList")) {
                // The list is emptied before the new rows go in, so each response replaces the
                // shown rows instead of appending: page 2 arriving after page 1 leaves only page
                // 2's rows in dataList. The clear also happens when the response has no data,
                // leaving the list empty.
                if (dataList != null && dataList.size() > 0) {
                    dataList.clear();
                }

                CapitalFlowVO capitalFlowVO = (CapitalFlowVO) hr.getData();
                if (capitalFlowVO != null) {
                    if (capitalFlowVO.getDetailVOs() != null) {
                        List<CapitalFlowDetailVO> list = capitalFlowVO.getDetailVOs();
                        // dataList and the page given to applyPageData hold the same rows; the
                        // adapter built in setupRefreshLayout and the tap handler both read
                        // dataList.
                        dataList.addAll(list);
                        applyPageData(list);
                    }
                }
            }
    }

    /**
     * After the base implementation runs, requestParams becomes a JSON object with keys beginDate,
     * endDate, batchNumber and mobileSearch, taken from the stored intent values. Null values are
     * handed to gson unchanged, so whether they appear in the JSON depends on how gson is
     * configured.
     */
    @Override
    protected void onFilterCleared() {
        super.onFilterCleared();

        Map<String,String> paramsMap = new HashMap<>();
        paramsMap.put("beginDate",beginDate);
        paramsMap.put("endDate",endDate);
        paramsMap.put("batchNumber",batchNumber);
        paramsMap.put("mobileSearch",searchContent);

        requestParams = gson.toJson(paramsMap);
    }

    @Override
    protected void onQueryChanged() {
        super.onQueryChanged();
        // Resetting to page 0 before requesting means a changed query always starts from the first
        // page instead of continuing from the old page index.
        pageIndex = 0;
        requestPage();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // flavor is assigned ahead of super.onCreate, so any use of it during the base setup
        // already sees this class's simple name.
        flavor = IncomeExpenseDetailActivity.class.getSimpleName();
        super.onCreate(savedInstanceState);
        initStatusBar();
        // The intent values are stored here so that onFilterCleared can later build the request
        // body from them.
        readQueryExtras();
        initSearchView();
    }

    @Override
    protected void refreshYards() {
        super.refreshYards();
        // Replaces the content view with this screen's layout once the base implementation has
        // run.
        setContentView(R.layout.activity_income_expense_detail);
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    /**
     * Loads the module switches and shows the rows already held by CapitalFlowHolder instead of
     * fetching them.
     */
    @Override
    protected void initSearchView() {
        super.initSearchView();
        if (ownerVO != null) {
            orderCancelEnabled = ownerVO.getOwnerBizVO().isOrderCancelFlag();
            logisticsEnabled = ownerVO.getOwnerBizVO().isLogisticsFlag();
        }
        // Disables srv_list_container so the user cannot trigger a refresh from it.
        srv_list_container.setEnabled(false);
        CapitalFlowDetailVO detailVO = CapitalFlowHolder.getInstance().getDetailVO();

        // A missing detail, a null batch list and an empty batch list all lead to
        // applyPageData(null).
        if (detailVO != null && detailVO.getBatchs() != null && !detailVO.getBatchs().isEmpty()) {
            List<CapitalFlowDetailVO> list = detailVO.getBatchs();
            applyPageData(list);
        } else {
            applyPageData(null);
        }
    }

    // Reads the query parameters passed in by the caller
    private void readQueryExtras() {
        activityType5 = getIntent().getStringExtra("activityType");
        beginDate = getIntent().getStringExtra("beginDate");
        endDate = getIntent().getStringExtra("endDate");
        batchNumber = getIntent().getStringExtra("batchNumber");
        searchContent = getIntent().getStringExtra("searchContent");
        clientName = getIntent().getStringExtra("clientname");
    }

    /**
     * Sets the title, the paging URL, the response type that handleResult casts to and the adapter
     * bound to dataList, then installs the tap handler that opens the order behind a row.
     */
    @Override
    protected void setupRefreshLayout() {
        super.setupRefreshLayout();
        title_txt.setText(clientName);
        requestUrl = "/report/account/expense/pageList";
        // The anonymous TypeToken subclass keeps the generic argument, so the body is parsed as
        // HttpResult wrapping a CapitalFlowVO.
        responseType = new TypeToken<HttpResult<CapitalFlowVO>>() {
        }.getType();

        listAdapter = new IncomeExpenseAdapter(activity, dataList, R.layout.listview_income_expense_detail);
        lv_data.setAdapter(listAdapter);

        lv_data.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Every permission is rechecked on each tap, so the result reflects the
                // permissions held at the moment of the tap.
                boolean salesPermission = OrderPermission.getInstance().canAccessModule(activity, "", "sales", false);
                boolean purchasePermission = OrderPermission.getInstance().canAccessModule(activity, "", "purchase", false);
                boolean receivePermission = OrderPermission.getInstance().canAccessModule(activity, "", "receive", false);
                boolean deliveryPermission = OrderPermission.getInstance().canAccessModule(activity, "", "delivery", false);
                boolean salesRefundPermission = OrderPermission.getInstance().canAccessModule(activity, "", "salesRefund", false);
                boolean purchaseRefundPermission = OrderPermission.getInstance().canAccessModule(activity, "", "purchaseRefund", false);
                // The fee check goes to PermissionManager with empty module arguments, while the
                // order modules above are asked of OrderPermission by module name.
                boolean feePermission = PermissionManager.getInstance().canAccessModule(activity, "", "", false);
                Intent intent = new Intent();
                Bundle bundle = new Bundle();
                // The row is taken from dataList at the tapped position. A null or empty bizType,
                // or one not matched below, does nothing.
                String bizType = dataList.get(position).getBizType();
                if (!TextUtils.isEmpty(bizType)) {
                    // These three variants share the quick-sales detail screen and the sales
                    // permission; "salesOrder" and "ocred" also use the sales permission but open
                    // other screens.
                    if ("ocring".equals(bizType) || "kfocr".equals(bizType) || "enclosure".equals(bizType)) {
                        if (salesPermission) {
                            bundle.putString("orderId",dataList.get(position).getOrderId());
                            intent.setClass(activity, QuickSalesDetailActivity3.class);
                            intent.putExtras(bundle);
                            startActivity(intent);
                        } else {
                            ToastUtil.showToast(activity,getString(R.string.no_this_permission));
                        }
                    } else if (bizType.equals("salesOrder")) {
                        if (salesPermission) {
                            bundle.putString("orderId",dataList.get(position).getOrderId());
                            intent.setClass(activity, SalesDetailActivity.class);
                            intent.putExtras(bundle);
                            startActivity(intent);
                        } else {
                            ToastUtil.showToast(activity,getString(R.string.no_this_permission));
                        }
                    } else if (bizType.equals("ocred")) {
                        if (salesPermission) {
                            bundle.putString("orderId",dataList.get(position).getOrderId());
                            intent.setClass(activity,OCRHandleActivity3.class);
                            intent.putExtras(bundle);
                            startActivity(intent);
                        } else {
                            ToastUtil.showToast(activity,getString(R.string.no_this_permission));
                        }
                    } else if (bizType.equals("purchaseOrder")) {
                        if (purchasePermission) {
                            bundle.putString("orderId",dataList.get(position).getOrderId());
                            intent.setClass(activity, PurchaseDetailActivity.class);
                            intent.putExtras(bundle);
                            startActivity(intent);
                        } else {
                            ToastUtil.showToast(activity,getString(R.string.no_this_permission));
                        }
                    } else if (bizType.equals("purchaseRefund")) {
                        // Refund rows test the return-module switch first: with orderCancelEnabled
                        // false the user gets the module-closed message even when holding the
                        // refund permission.
                        if (orderCancelEnabled) {
                            if (purchaseRefundPermission) {
                                bundle.putString("orderId",dataList.get(position).getOrderId());
                                intent.setClass(activity, PurchaseReturnBillDetailActivity.class);
                                intent.putExtras(bundle);
                                startActivity(intent);
                            } else {
                                ToastUtil.showToast(activity,getString(R.string.no_this_permission));
                            }
                        } else {
                            ToastUtil.showToast(activity,getResources().getString(R.string.str_sorry_return_model_is_closed));
                        }
                    } else if (bizType.equals("salesRefund")) {
                        if (orderCancelEnabled) {
                            if (salesRefundPermission) {
                                bundle.putString("orderId",dataList.get(position).getOrderId());
                                intent.setClass(activity, SalesReturnBillDetailActivity.class);
                                intent.putExtras(bundle);
                                startActivity(intent);
                            } else {
                                ToastUtil.showToast(activity,getString(R.string.no_this_permission));
                            }
                        } else {
                            ToastUtil.showToast(activity,getResources().getString(R.string.str_sorry_return_model_is_closed));
                        }
                    } else if (bizType.equals("deliveryOrder")) {
                        // Delivery and receive rows are gated the same way, by logisticsEnabled
                        // before their own permission.
                        if (logisticsEnabled) {
                            if (deliveryPermission) {
                                bundle.putString("orderId",dataList.get(position).getOrderId());
                                intent.setClass(activity, DeliveryDetailActivity.class);
                                intent.putExtras(bundle);
                                startActivity(intent);
                            } else {
                                ToastUtil.showToast(activity,getString(R.string.no_this_permission));
                            }
                        } else {
                            ToastUtil.showToast(activity,getResources().getString(R.string.str_sorry_delivery_model_is_closed));
                        }
                    } else if (bizType.equals("receiveOrder")) {
                        if (logisticsEnabled) {
                            if (receivePermission) {
                                bundle.putString("orderId",dataList.get(position).getOrderId());
                                intent.setClass(activity, ReceiveDetailActivity.class);
                                intent.putExtras(bundle);
                                startActivity(intent);
                            } else {
                                ToastUtil.showToast(activity,getString(R.string.no_this_permission));
                            }
                        } else {
                            ToastUtil.showToast(activity,getResources().getString(R.string.str_sorry_receive_model_is_closed));
                        }
                    } else if (bizType.equals("feeIncome")) {
                        if (feePermission) {
                            // Both fee row types open FeelistDetailActivity and differ only in the
                            // cashFlowType extra, which carries the row's bizType along with the
                            // order id.
                            bundle.putString("cashFlowType","feeIncome");
                            bundle.putString("orderId",dataList.get(position).getOrderId());
                            intent.setClass(activity, FeelistDetailActivity.class);
                            intent.putExtras(bundle);
                            startActivity(intent);
                        } else {
                            ToastUtil.showToast(activity,getString(R.string.no_this_permission));
                        }
                    } else if (bizType.equals("expensePayment")) {
                        if (feePermission) {
                            bundle.putString("cashFlowType","expensePayment");
                            bundle.putString("orderId",dataList.get(position).getOrderId());
                            intent.setClass(activity, FeelistDetailActivity.class);
                            intent.putExtras(bundle);
                            startActivity(intent);
                        } else {
                            ToastUtil.showToast(activity,getString(R.string.no_this_permission));
                        }
                    }
                }
            }
        });
    }

    @OnClick({R.id.title_back_img})
    public void income_expenseClick(View view) {
        // A repeat tap that screenHelper reports as too quick for this view id is dropped before
        // the back action runs.
        if (screenHelper.isFastDoubleClick(view.getId())) {
            return;
        }

        switch (view.getId()) {
            case R.id.title_back_img:
                onBackPressed();
                break;
            default:
                break;
        }
    }
}
