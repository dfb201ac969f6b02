/*
 * Lists fund-flow detail rows passed in through an in-memory store and opens the source document
 * of a tapped row. onCreate binds the views, reads the owner info and creates a PagedListLoader
 * over the swipe layout. refreshYards then reads the dates and title from the extras, reads the
 * logistics flag, fetches the rows and hands them to the loader. refreshListView shows either the
 * list, with its adapter and click listener, or the no-data view. itemClickListener dispatches on
 * the row's bizType. Before starting a detail activity it checks module permissions and, for
 * delivery and receipt rows, the logistics flag.
 */
package com.dorbelia.mobile.activity.data;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.dorbelia.mobile.R;
import com.dorbelia.mobile.activity.BaseHttpActivity;
import com.dorbelia.mobile.activity.delivery.DeliveryDetailActivity;
import com.dorbelia.mobile.activity.delivery.ReceiveDetailActivity;
import com.dorbelia.mobile.activity.fee.FeelistDetailActivity;
import com.dorbelia.mobile.activity.purchase.PurchaseDetailActivity;
import com.dorbelia.mobile.activity.refund.PurchaseReturnBillDetailActivity;
import com.dorbelia.mobile.activity.refund.SalesReturnBillDetailActivity;
import com.dorbelia.mobile.activity.sales.OCRHandleActivity3;
import com.dorbelia.mobile.activity.sales.QuickSalesDetailActivity3;
import com.dorbelia.mobile.activity.sales.SalesDetailActivity;
import com.dorbelia.mobile.adapter.data.FundFlowItemAdapter;
import com.dorbelia.mobile.bean.HttpResult;
import com.dorbelia.mobile.bean.data2.CapitalFlowDetailVO;
import com.dorbelia.mobile.cache.TransDataWithKeyStore;
import com.dorbelia.mobile.permission.PermissionManager;
import com.dorbelia.mobile.permission.OrderPermission;
import com.dorbelia.mobile.payreceive.ui.activity.PayReceiveActivity;
import com.dorbelia.mobile.report.helper.PagedListLoader;
import com.dorbelia.mobile.utility.SwipeRefreshView;
import com.dorbelia.mobile.utility.ToastUtil;

import java.util.List;

/**
 * 资金流水报表
 */
public class FundFlowDetailsListReportActivity extends BaseHttpActivity {

    @BindView(R.id.swipeRefresh)
    protected SwipeRefreshView swipeRefresh;
    @BindView(R.id.lv_data)
    protected ListView lv_data;
    @BindView(R.id.rl_no_data)
    protected RelativeLayout rl_no_data;

    private String beginDate, endDate;
    /**
     * Rows as stored. Click positions index this list, while the adapter shows the loader's loaded
     * items.
     */
    private List<CapitalFlowDetailVO> capitalFlowList;

    /**
     * Recreated on every refreshListView call rather than updated.
     */
    FundFlowItemAdapter itemAdapter;
    private String reportName;
    @BindView(R.id.title_txt)
    TextView title_txt;
    /**
     * Stays false when ownerVO is null; delivery and receipt rows then only show the module-closed
     * toast.
     */
    private boolean logisticsEnabled;

    /**
     * Created in onCreate before refreshYards, which feeds it the rows.
     */
    private PagedListLoader<CapitalFlowDetailVO> listHelper;

    @Override
    protected void handleResult(HttpResult result) {

    }

    @Override
    protected boolean acceptsEventCode(String requestType) {
        return false;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Assigned after super.onCreate returns, so code run inside the base onCreate still sees
        // the previous flavor value.
        flavor = FundFlowDetailsListReportActivity.class.getSimpleName();

        reportName = "FundFlowDetailsReportActivity";

        setContentView(R.layout.activity_fundflow_details_report);
        ButterKnife.bind(this);
        // activity is the Context used by the adapter, the permission checks, the toasts and the
        // intents in this class.
        activity = this;

        initStatusBar();

        // Must be loaded before refreshYards, which reads the logistics flag from it.
        ownerVO = getOwnerInfo();

        // The loader needs the bound swipeRefresh, so it is created after ButterKnife.bind.
        listHelper = new PagedListLoader<>(swipeRefresh);
        refreshYards();
    }

    protected void refreshYards() {
        // The starting intent must carry extras: beginDate, endDate and title are read from a
        // bundle that is used without a null check.
        Bundle bundle = getIntent().getExtras();
        beginDate = bundle.getString("beginDate");
        endDate = bundle.getString("endDate");
        title_txt.setText(bundle.getString("title"));
        if(ownerVO != null ) {
            // getOwnerBizVO() is used without a check, so a non-null owner must carry business
            // info.
            logisticsEnabled = ownerVO.getOwnerBizVO().isLogisticsFlag();
        }
        // Whoever opens this screen must first store the rows under the key CapitalFlowDetailVOs.
        // The raw List.class lookup gives an unchecked list, and a null result leads to the
        // no-data view.
        capitalFlowList = TransDataWithKeyStore.getInstance(false).getData(List.class, "CapitalFlowDetailVOs");

        // The loader receives the same list reference whose positions the click handler later
        // uses.
        listHelper.setItems(capitalFlowList);

        refreshListView();
    }

    private void refreshListView() {
        // Null and empty lists both take the no-data branch, where no click listener is set.
        if (capitalFlowList != null && capitalFlowList.size() > 0) {
            swipeRefresh.setVisibility(View.VISIBLE);
            rl_no_data.setVisibility(View.GONE);
            // Clicks look up capitalFlowList by position, so this relies on getLoadedItems listing
            // rows in the same order from index 0.
            itemAdapter = new FundFlowItemAdapter(activity, listHelper.getLoadedItems(), R.layout.listview_fund_flow_item);
            lv_data.setAdapter(itemAdapter);
            itemAdapter.notifyDataSetChanged();
            lv_data.setOnItemClickListener(itemClickListener);
        } else {
            swipeRefresh.setVisibility(View.GONE);
            rl_no_data.setVisibility(View.VISIBLE);
        }
    }

    /**
     * A null, empty or unknown bizType does nothing. Known values open the matching detail screen
     * with the row's orderId, or show a no-permission toast.
     */
    AdapterView.OnItemClickListener itemClickListener = new AdapterView.OnItemClickListener() {
        @Override
        public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
            final Intent intent = new Intent();
            Bundle bundle = new Bundle();

            String bizType = capitalFlowList.get(position).getBizType();

            // All seven permission flags are computed on every click, whichever branch then uses
            // them. The fee flag comes from PermissionManager with empty strings rather than from
            // OrderPermission.
            boolean hasSalesReadModule = OrderPermission.getInstance().canAccessModule(activity, "", "sales", false);
            boolean hasPurchaseReadModule = OrderPermission.getInstance().canAccessModule(activity, "", "purchase", false);
            boolean hasReceiveReadModule = OrderPermission.getInstance().canAccessModule(activity, "", "receive", false);
            boolean hasDeliveryReadModule = OrderPermission.getInstance().canAccessModule(activity, "", "delivery", false);
            boolean hasSalerefundReadModule = OrderPermission.getInstance().canAccessModule(activity, "", "salesRefund", false);
            boolean hasPurchaserefundReadModule = OrderPermission.getInstance().canAccessModule(activity, "", "purchaseRefund", false);
            boolean hasFeeReadModule = PermissionManager.getInstance().canAccessModule(activity, "", "", false);

            // Checking emptiness here lets the later bizType.equals calls run without a null
            // check.
            if (!TextUtils.isEmpty(bizType)) {
                // The three values ocring, kfocr and enclosure share QuickSalesDetailActivity3
                // under the sales permission.
                if("ocring".equals(bizType) || "kfocr".equals(bizType) || "enclosure".equals(bizType)){
                    if (hasSalesReadModule) {
                        bundle.putString("orderId", capitalFlowList.get(position).getOrderId());
                        intent.setClass(activity, QuickSalesDetailActivity3.class);
                        intent.putExtras(bundle);
                        startActivity(intent);
                    } else {
                        ToastUtil.showToast(activity, getString(R.string.no_this_permission));
                    }
                }else if (bizType.equals("salesOrder")) { //销售开单
                    if (hasSalesReadModule) {
                        bundle.putString("orderId", capitalFlowList.get(position).getOrderId());
                        intent.setClass(activity, SalesDetailActivity.class);
                        intent.putExtras(bundle);
                        startActivity(intent);
                    } else {
                        ToastUtil.showToast(activity, getString(R.string.no_this_permission));
                    }

                } else if (bizType.equals("ocred")) { //销售开单
                    // ocred rows also need the sales permission but open OCRHandleActivity3
                    // instead.
                    if (hasSalesReadModule) {
                        bundle.putString("orderId", capitalFlowList.get(position).getOrderId());
                        intent.setClass(activity, OCRHandleActivity3.class);
                        intent.putExtras(bundle);
                        startActivity(intent);
                    } else {
                        ToastUtil.showToast(activity, getString(R.string.no_this_permission));
                    }
                } else if (bizType.equals("purchaseOrder")) { //采购
                    if (hasPurchaseReadModule) {
                        bundle.putString("orderId", capitalFlowList.get(position).getOrderId());
                        intent.setClass(activity,  PurchaseDetailActivity.class);
                        intent.putExtras(bundle);
                        startActivity(intent);
                    } else {
                        ToastUtil.showToast(activity, getString(R.string.no_this_permission));
                    }
                } else if (bizType.equals("purchaseRefund")) { //采购退货
                    if (hasPurchaserefundReadModule) {
                        bundle.putString("orderId", capitalFlowList.get(position).getOrderId());
                        intent.setClass(activity,  PurchaseReturnBillDetailActivity.class);
                        intent.putExtras(bundle);
                        startActivity(intent);
                    } else {
                        ToastUtil.showToast(activity, getString(R.string.no_this_permission));
                    }
                } else if (bizType.equals("salesRefund")) { //销售退货
                    if (hasSalerefundReadModule) {
                        bundle.putString("orderId", capitalFlowList.get(position).getOrderId());
                        intent.setClass(activity,  SalesReturnBillDetailActivity.class);
                        intent.putExtras(bundle);
                        startActivity(intent);
                    } else {
                        ToastUtil.showToast(activity, getString(R.string.no_this_permission));
                    }
                } else if (bizType.equals("deliveryOrder")) { //交货
                    // The logistics flag is checked first, so with logistics off the closed-module
                    // toast shows even to users holding the delivery permission.
                    if(!logisticsEnabled){
                        ToastUtil.showToast(activity,getResources().getString(R.string.str_sorry_delivery_model_is_closed));
                    }else {
                        if (hasDeliveryReadModule) {
                            bundle.putString("orderId", capitalFlowList.get(position).getOrderId());
                            intent.setClass(activity,  DeliveryDetailActivity.class);
                            intent.putExtras(bundle);
                            startActivity(intent);
                        } else {
                            ToastUtil.showToast(activity, getString(R.string.no_this_permission));
                        }
                    }

                } else if (bizType.equals("receiveOrder")) { //收货
                    // Same order as delivery: the logistics flag first, then the receive
                    // permission.
                    if(!logisticsEnabled){
                        ToastUtil.showToast(activity,getResources().getString(R.string.str_sorry_receive_model_is_closed));
                    }else {
                        if (hasReceiveReadModule) {
                            bundle.putString("orderId", capitalFlowList.get(position).getOrderId());
                            intent.setClass(activity,  ReceiveDetailActivity.class);
                            intent.putExtras(bundle);
                            startActivity(intent);
                        } else {
                            ToastUtil.showToast(activity, getString(R.string.no_this_permission));
                        }
                    }
                } else if (bizType.equals("feeIncome")) { //业务收入单
                    if (hasFeeReadModule) {
                        // Fee income and expense payment rows both open FeelistDetailActivity and
                        // differ only in the cashFlowType extra.
                        bundle.putString("cashFlowType", "feeIncome");
                        bundle.putString("orderId", capitalFlowList.get(position).getOrderId());
                        intent.setClass(activity,  FeelistDetailActivity.class);
                        intent.putExtras(bundle);
                        startActivity(intent);
                    } else {
                        ToastUtil.showToast(activity, getString(R.string.no_this_permission));
                    }
                } else if (bizType.equals("expensePayment")) { //业务支出单
                    if (hasFeeReadModule) {
                        bundle.putString("cashFlowType", "expensePayment");
                        bundle.putString("orderId", capitalFlowList.get(position).getOrderId());
                        intent.setClass(activity,  FeelistDetailActivity.class);
                        intent.putExtras(bundle);
                        startActivity(intent);
                    } else {
                        ToastUtil.showToast(activity, getString(R.string.no_this_permission));
                    }
                } else if ("orderReceivePaymentAmt".equals(bizType)) { //收款单
                    // Receipt and payment rows open PayReceiveActivity without a permission check.
                    // objectId is put only when clientId is non-null, and queryType customer
                    // versus vendor is the only difference between the two branches.
                    bundle.putString("objectName", capitalFlowList.get(position).getClientName());
                    if (capitalFlowList.get(position).getClientId() != null) {
                        bundle.putString("objectId", (capitalFlowList.get(position).getClientId()).toString());
                    }
                    bundle.putString("queryType", "customer");
                    bundle.putString("orderId", capitalFlowList.get(position).getOrderId());
                    intent.setClass(activity, PayReceiveActivity.class);
                    intent.putExtras(bundle);
                    startActivity(intent);
                } else if ("orderPayPaymentAmt".equals(bizType)) { //付款单
                    // For payments the counterparty is still read from the row's clientName and
                    // clientId fields.
                    bundle.putString("objectName", capitalFlowList.get(position).getClientName());
                    if (capitalFlowList.get(position).getClientId() != null) {
                        bundle.putString("objectId", (capitalFlowList.get(position).getClientId()).toString());
                    }
                    bundle.putString("queryType", "vendor");
                    bundle.putString("orderId", capitalFlowList.get(position).getOrderId());
                    intent.setClass(activity, PayReceiveActivity.class);
                    intent.putExtras(bundle);
                    startActivity(intent);
                }
            }
        }
    };

    @OnClick({R.id.title_back_img, R.id.ll_submit})
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.title_back_img:
                // The title back image acts like the system back key.
                onBackPressed();
                break;
        }
    }
}
