/*
 * Shows a read-only list of statement lines passed in by the caller, with the counterpart's name
 * as the title, and opens the matching document detail screen when a line is tapped. Nothing is
 * fetched: initData reads the list from the Intent extras, acceptsEventCode rejects every URL and
 * handleResult does nothing. The screen opened for a tap depends on the line's bizType. Delivery
 * and receive documents also depend on whether the owner's business settings enable logistics.
 */
package com.dorbelia.mobile.activity.data.second;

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
import com.dorbelia.mobile.adapter.data.AccountBathDetailAdapter;
import com.dorbelia.mobile.bean.HttpResult;
import com.dorbelia.mobile.bean.data2.summary.ReportOrderVO;
import com.dorbelia.mobile.utility.SwipeRefreshView;
import com.dorbelia.mobile.utility.ToastUtil;

import java.util.List;

/**
 * 往来对账明细
 */

public class AccountBathDetailActivity extends BaseHttpActivity {
    @BindView(R.id.title_txt)
    TextView title_txt;

    @BindView(R.id.swipeRefresh)
    SwipeRefreshView swipeRefresh;
    @BindView(R.id.lv_data)
    ListView lv_data;

    @BindView(R.id.rl_no_data)
    RelativeLayout rl_no_data;

    /**
     * Statement lines from the Intent; list positions index straight into this list.
     */
    private List<ReportOrderVO> statementVOs;
    private AccountBathDetailAdapter adapter;
    /**
     * Stays false when ownerVO is null, which blocks opening delivery and receive documents.
     */
    private boolean logisticsEnabled;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        flavor = AccountBathDetailActivity.class.getSimpleName();
        setContentView(R.layout.activity_fundflow_details_report);
        ButterKnife.bind(this);
        // activity must be set before initData, which builds the adapter with it.
        activity = this;
        initStatusBar();
        initData();
    }

    protected void initData() {
        if (ownerVO != null) {
            logisticsEnabled = ownerVO.getOwnerBizVO().isLogisticsFlag();
        }
        Bundle bundle = getIntent().getExtras();
        // Expects extras holding clientName for the title and statementSumVOs as a serialized List
        // of ReportOrderVO.
        title_txt.setText(bundle.getString("clientName"));
        statementVOs = (List<ReportOrderVO>) bundle.getSerializable("statementSumVOs");
        updateListView();
    }

    private void updateListView() {
        // Null or empty data hides the list and shows the no-data layout; the click handler is
        // attached only when there are rows.
        if (statementVOs != null && statementVOs.size() > 0) {
            swipeRefresh.setVisibility(View.VISIBLE);
            rl_no_data.setVisibility(View.GONE);
            adapter = new AccountBathDetailAdapter(activity, statementVOs);
            lv_data.setAdapter(adapter);
            adapter.notifyDataSetChanged();
            lv_data.setOnItemClickListener(itemClickListener);
        } else {
            swipeRefresh.setVisibility(View.GONE);
            rl_no_data.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Routes the tapped line by bizType and passes its orderId as a String. ocring, kfocr and
     * enclosure open the quick-sales detail, normal opens the sales detail and ocred opens the OCR
     * handling screen. purchaseOrder, purchaseRefund and salesRefund open their bill details,
     * deliveryOrder and receiveOrder open the logistics details, and feeIncome or expensePayment
     * open the fee detail with a matching cashFlowType.
     */
    AdapterView.OnItemClickListener itemClickListener = new AdapterView.OnItemClickListener() {
        @Override
        public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
            Intent intent = new Intent();
            Bundle bundle = new Bundle();
            String bizType = statementVOs.get(position).getBizType();
            // An empty or unrecognised bizType starts nothing.
            if (!TextUtils.isEmpty(bizType)) {
                if ("ocring".equals(bizType) || "kfocr".equals(bizType) || "enclosure".equals(bizType)) {
                    bundle.putString("orderId", statementVOs.get(position).getOrderId().toString());
                    intent.setClass(activity, QuickSalesDetailActivity3.class);
                    intent.putExtras(bundle);
                    startActivity(intent);
                } else if (bizType.equals("normal")) {
                    bundle.putString("orderId", statementVOs.get(position).getOrderId().toString());
                    intent.setClass(activity, SalesDetailActivity.class);
                    intent.putExtras(bundle);
                    startActivity(intent);
                } else if (bizType.equals("ocred")) {
                    bundle.putString("orderId", statementVOs.get(position).getOrderId().toString());
                    intent.setClass(activity, OCRHandleActivity3.class);
                    intent.putExtras(bundle);
                    startActivity(intent);
                } else if (bizType.equals("purchaseOrder")) {
                    bundle.putString("orderId", statementVOs.get(position).getOrderId().toString());
                    intent.setClass(activity, PurchaseDetailActivity.class);
                    intent.putExtras(bundle);
                    startActivity(intent);
                } else if (bizType.equals("purchaseRefund")) {
                    bundle.putString("orderId", statementVOs.get(position).getOrderId().toString());
                    intent.setClass(activity, PurchaseReturnBillDetailActivity.class);
                    intent.putExtras(bundle);
                    startActivity(intent);
                } else if (bizType.equals("salesRefund")) {
                    bundle.putString("orderId", statementVOs.get(position).getOrderId().toString());
                    intent.setClass(activity, SalesReturnBillDetailActivity.class);
                    intent.putExtras(bundle);
                    startActivity(intent);
                } else if (bizType.equals("deliveryOrder")) {
                    // With logistics off, a toast says the delivery module is closed and no screen
                    // opens.
                    if (!logisticsEnabled) {
                        ToastUtil.showToast(activity, getResources().getString(R.string.str_sorry_delivery_model_is_closed));
                        return;
                    }
                    bundle.putString("orderId", statementVOs.get(position).getOrderId().toString());
                    intent.setClass(activity, DeliveryDetailActivity.class);
                    intent.putExtras(bundle);
                    startActivity(intent);
                } else if (bizType.equals("receiveOrder")) {
                    // Same gate as for delivery orders, with the receive-module message.
                    if (!logisticsEnabled) {
                        ToastUtil.showToast(activity, getResources().getString(R.string.str_sorry_receive_model_is_closed));
                        return;
                    }
                    bundle.putString("orderId", statementVOs.get(position).getOrderId().toString());
                    intent.setClass(activity, ReceiveDetailActivity.class);
                    intent.putExtras(bundle);
                    startActivity(intent);
                } else if (bizType.equals("feeIncome")) {
                    // Both fee types share one detail screen; cashFlowType is the only extra that
                    // differs between them.
                    bundle.putString("cashFlowType", "feeIncome");
                    bundle.putString("orderId", statementVOs.get(position).getOrderId().toString());
                    intent.setClass(activity, FeelistDetailActivity.class);
                    intent.putExtras(bundle);
                    startActivity(intent);
                } else if (bizType.equals("expensePayment")) {
                    bundle.putString("cashFlowType", "expensePayment");
                    bundle.putString("orderId", statementVOs.get(position).getOrderId().toString());
                    intent.setClass(activity, FeelistDetailActivity.class);
                    intent.putExtras(bundle);
                    startActivity(intent);
                }
            }
        }
    };

    @OnClick({R.id.title_back_img, R.id.ll_submit})
    public void onClick(View v) {
        // Only the back image is handled; a tap on ll_submit reaches here and does nothing.
        switch (v.getId()) {
            case R.id.title_back_img:
                onBackPressed();
                break;
        }
    }


    @Override
    protected boolean acceptsEventCode(String url) {
        // This screen makes no requests, so it claims no response.
        return false;
    }

    @Override
    protected void handleResult(HttpResult resp) {

    }
}
