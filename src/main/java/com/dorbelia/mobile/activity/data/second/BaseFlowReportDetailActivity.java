/*
 * Shows the detail of one sales or purchase flow report entry: its rows, order header and summary
 * totals all arrive through intent extras and TransDataWithKeyStore, and no network result is
 * handled here. onCreate binds views, reads owner flags and builds the PagedListLoader, then
 * initFlowDetail reads permissions and extras, wires the slide switch, and calls refreshList2 and
 * updateDeliveryViews in that order. The shared slideState string drives both the adapter's
 * display and whether updateTotals adds a gross profit line. Clicks open the order detail screen,
 * the delivery or receiving list, or, for BOM rows, the product group screen, each chosen by
 * bizType.
 */
package com.dorbelia.mobile.activity.data.second;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.AdapterView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.dorbelia.mobile.R;
import com.dorbelia.mobile.activity.BaseHttpActivity;
import com.dorbelia.mobile.activity.data.ProductGroupActivity;
import com.dorbelia.mobile.activity.purchase.PurchaseDetailActivity;
import com.dorbelia.mobile.activity.sales.QuickSalesDetailActivity3;
import com.dorbelia.mobile.activity.sales.SalesDetailActivity;
import com.dorbelia.mobile.adapter.data.FlowDetailAdapter;
import com.dorbelia.mobile.bean.HttpResult;
import com.dorbelia.mobile.bean.crm.owner.OwnerVO;
import com.dorbelia.mobile.bean.data2.flow.SalesFlowDetailVO;
import com.dorbelia.mobile.cache.TransDataWithKeyStore;
import com.dorbelia.mobile.permission.OrderPermission;
import com.dorbelia.mobile.permission.ReportPermission;
import com.dorbelia.mobile.report.delivery_receiving.base.DeliveryReceivingReportActivity_N2;
import com.dorbelia.mobile.report.helper.PagedListLoader;
import com.dorbelia.mobile.utility.SwipeRefreshView;
import com.dorbelia.mobile.utility.ToastUtil;
import com.dorbelia.mobile.view.SlideSwitch;
import com.zalvania.base.util.data.CurrencySymbols;
import com.zalvania.base.view.fill.CustomFillLayout;

import java.math.BigDecimal;
import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.List;

public class BaseFlowReportDetailActivity extends BaseHttpActivity {

    /**
     * Passed to FlowDetailAdapter and to the delivery/receiving screen; refreshList2 picks the
     * adapter constructor from this value, not from bizType. No code in this class assigns it.
     */
    protected String activityType;
    private String orderId;
    private String beginDate;
    private String endDate;
    private String clientId;
    /**
     * Order kind from the extras: "purchaseOrder" and "salesOrder" pick labels and gate the
     * delivery link, and the quick-sales values pick a detail screen in openDetailOrder.
     */
    private String bizType;
    private OwnerVO ownerVO2;
    private boolean showYards;
    private boolean avePricePermission;
    private boolean boxFlag;
    /**
     * Set only when owner info exists; false otherwise, which dims the delivery link in
     * initFlowDetail.
     */
    private boolean logisticsFlag;
    private boolean canViewSalesPrice;
    private boolean canViewDeliveryReceiving;
    /**
     * "0.####" keeps up to four decimals and drops trailing zeros (12.50 gives "12.5", 3.0 gives
     * "3"), while amountFormat always shows two (1234.5 gives "1234.50").
     */
    private DecimalFormat cartonFormat = new DecimalFormat("0.####");
    private DecimalFormat qtyFormat = new DecimalFormat("0.######");
    private DecimalFormat amountFormat = new DecimalFormat("0.00");
    private FlowDetailAdapter detailAdapter;

    @BindView(R.id.title_txt)
    TextView title_txt;
    @BindView(R.id.rl_showgrossprofit_purchaseprice)
    LinearLayout rl_showgrossprofit_purchaseprice;
    @BindView(R.id.tv_sales_purchase_detail)
    TextView tv_salesPurchaseDetail;
    @BindView(R.id.swipeRefresh)
    SwipeRefreshView swipeRefresh;
    @BindView(R.id.listview)
    ListView mlistview;
    @BindView(R.id.rl_no_data)
    RelativeLayout rl_no_data;
    @BindView(R.id.tv_delivery_receiving_associate)
    TextView tv_associateDelivery;
    @BindView(R.id.tv_dataText)
    TextView tv_dataText;
    @BindView(R.id.tv_orderNumber)
    TextView tv_orderNumber;
    @BindView(R.id.tv_date)
    TextView tv_date;
    @BindView(R.id.ll_delivery_receiving_details)
    LinearLayout ll_deliveryRreceivingDetail;
    @BindView(R.id.slideSwitch)
    SlideSwitch slideSwitch;
    @BindView(R.id.cfv_total)
    CustomFillLayout cfv_total;

    private List<SalesFlowDetailVO> flowDetails;
    private SalesFlowDetailVO flowDetail;
    private PagedListLoader<SalesFlowDetailVO> listHelper;
    /**
     * Only "isClosed" or "isOpened"; the same string goes to the adapter and is compared in
     * updateTotals, so both sides must use these exact values.
     */
    private String slideState = "isClosed";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // The bind must run after setContentView so the @BindView fields resolve against this
        // layout; initFlowDetail reads those fields, so it must come last.
        flavor = BaseFlowReportDetailActivity.class.getSimpleName();
        setContentView(R.layout.activity_report_flow_detail);
        ButterKnife.bind(this);
        activity = this;

        initStatusBar();

        // When getOwnerInfo returns null, boxFlag and logisticsFlag stay false.
        ownerVO2 = getOwnerInfo();
        if (ownerVO2 != null) {
            boxFlag = ownerVO2.getOwnerItemVO().isBoxFlag();
            logisticsFlag = ownerVO2.getOwnerBizVO().isLogisticsFlag();
        }

        // Must exist before initFlowDetail, because refreshList2 hands the rows to this loader and
        // builds the adapter from its loaded items.
        listHelper = new PagedListLoader<SalesFlowDetailVO>(swipeRefresh);

        initFlowDetail();
    }


    protected void initFlowDetail() {

        // Read before refreshList2 runs, since updateTotals checks canViewSalesPrice; either the
        // delivery or the receiving key is enough to show the link block.
        canViewSalesPrice = ReportPermission.getInstance().canViewFmsReportKey(activity, "biz:prod:view:salesPrice", true);
        canViewDeliveryReceiving = ReportPermission.getInstance().canViewFmsReportKey(activity, "fms:report:deliveryDetail", true) ||
                ReportPermission.getInstance().canViewFmsReportKey(activity, "fms:report:receivingDetail", true);
        // The extras are read without a null check, so this screen expects to be started with
        // them.
        Bundle b =  getIntent().getExtras() ;

        showYards = b.getBoolean("showYardsFlag");
        bizType = b.getString("bizType");
        orderId = b.getString("orderId");
        clientId = b.getString("clientId");
        beginDate = b.getString("beginDate");
        endDate = b.getString("endDate");

        avePricePermission = b.getBoolean("hasViewAvePricePermission");
        title_txt.setText(b.getString("title"));
        tv_orderNumber.setText(b.getString("orderNumber"));
        tv_date.setText(b.getString("date"));

        TransDataWithKeyStore store = TransDataWithKeyStore.getInstance(false);
        // Rows and the summary record come from the shared store under fixed keys; either may be
        // null, which refreshList2 and the slide handlers check before use.
        flowDetails = store.getData(List.class, "SalesFlowDetailVOs");
        flowDetail = store.getData(SalesFlowDetailVO.class, "SalesFlowDetailVO");

        // Each handler sets slideState first so that updateTotals and the adapter see the new
        // state; the adapter is null until refreshList2 has found rows.
        slideSwitch.setSlideListener(new SlideSwitch.SlideListener() {
            @Override
            public void onOpen(SlideSwitch slideSwitch) {
                slideState = "isOpened";
                if (flowDetail != null) {
                    updateTotals(flowDetail);
                }
                if (detailAdapter != null) {
                    detailAdapter.setStatus(slideState);
                }
            }

            @Override
            public void onClose(SlideSwitch slideSwitch) {
                slideState = "isClosed";
                if (detailAdapter != null) {
                    detailAdapter.setStatus(slideState);
                }
                if (flowDetail != null) {
                    updateTotals(flowDetail);
                }
            }
        });

        // The link stays active only when logistics is on, the displayed delivered quantity is not
        // "0", and bizType is a purchase or sales order. This runs after binding, so
        // setClickable(false) overrides the clickable flag that attaching the click listener
        // turned on.
        if (!(logisticsFlag && !"0".equals(flowDetail.getDisplayDeldQty())
                && ("purchaseOrder".equals(bizType) || "salesOrder".equals(bizType)))) {
            ll_deliveryRreceivingDetail.setAlpha(0.5f);
            ll_deliveryRreceivingDetail.setClickable(false);
        }
        // Rows and totals are drawn first; updateDeliveryViews may then hide the whole link block.
        refreshList2();
        updateDeliveryViews();

    }

    /**
     * Does nothing when bizType is empty, leaving the layout's default labels. Logistics is read
     * again from getOwnerInfo, and the block shows only with both logistics and permission; any
     * non-empty bizType other than "purchaseOrder" gets the sales labels and the gross profit row,
     * shown only with avePricePermission.
     */
    void updateDeliveryViews() {
        if (!TextUtils.isEmpty(bizType)) {

            if (getOwnerInfo().getOwnerBizVO().isLogisticsFlag()) { // 是否开启 物流;
                // 是否有权限
                if (canViewDeliveryReceiving) {
                    ll_deliveryRreceivingDetail.setVisibility(View.VISIBLE);
                } else {
                    ll_deliveryRreceivingDetail.setVisibility(View.GONE);
                }
            } else {
                ll_deliveryRreceivingDetail.setVisibility(View.GONE);
            }
            if ("purchaseOrder".equals(bizType)) {
                tv_salesPurchaseDetail.setText(getResources().getString(R.string.about_purchase_order));
                tv_associateDelivery.setText(getResources().getString(R.string.str_link_report_receiving_list));
                tv_dataText.setText(getResources().getString(R.string.str_purchase_date));

            } else {
                if (avePricePermission) {
                    rl_showgrossprofit_purchaseprice.setVisibility(View.VISIBLE);
                } else {
                    rl_showgrossprofit_purchaseprice.setVisibility(View.GONE);
                }
                tv_salesPurchaseDetail.setText(getResources().getString(R.string.about_sale_order));
                tv_associateDelivery.setText(getResources().getString(R.string.str_link_report_delivery_list));
                tv_dataText.setText(getResources().getString(R.string.sale_date));
            }
        }
    }



    /**
     * No event code is accepted and handleResult is empty, so the screen works only from the data
     * it was handed.
     */
    @Override
    protected boolean acceptsEventCode(String nettag) {
        return false;
    }

    @Override
    protected void handleResult(HttpResult result) {

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    /**
     * With at least one row, shows the list, draws totals, and builds a new adapter each call;
     * with null or empty rows, shows the no-data view and leaves the list and totals untouched.
     */
    protected void refreshList2() {
        if (flowDetails != null && flowDetails.size() > 0) {
            swipeRefresh.setVisibility(View.VISIBLE);
            rl_no_data.setVisibility(View.GONE);
            if (flowDetail != null) {
                updateTotals(flowDetail);
            }
            listHelper.setItems(flowDetails);
            // The purchase adapter is built without slideState; every other activityType gets the
            // current switch state.
            if ("purchaseOrder".equals(activityType)) {
                detailAdapter = new FlowDetailAdapter(activity, getOwnerInfo(), listHelper.getLoadedItems(), activityType, showYards);
                mlistview.setAdapter(detailAdapter);
            } else {
                detailAdapter = new FlowDetailAdapter(activity, slideState, getOwnerInfo(), listHelper.getLoadedItems(), activityType, showYards);
                mlistview.setAdapter(detailAdapter);
            }

            // Attached only when rows exist, since the listener indexes flowDetails by position.
            mlistview.setOnItemClickListener(onItemClickListener);
        } else {
            swipeRefresh.setVisibility(View.GONE);
            rl_no_data.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Builds the summary lines in a fixed order (quantity, cartons, amount, gross profit, tax and
     * discount, self expenses) and hands them to cfv_total. For example, with sales price
     * permission, a raw total of "1234.5", tax 10 and no discount, the lines include the amount
     * ending in "1234.50" and a bracketed tax line.
     */
    private void updateTotals(SalesFlowDetailVO f) {
        String tax = "";
        String cheapAmt = "";
        String selfExpensesAmt = "";
        String totalAmt = "";
        List<String> lstStr = new ArrayList<>();

        String totalQty = f.getDisplayQty();
        // A carton count of exactly 0 is shown as "0" without formatting.
        String totalCatons = f.getCartons() == 0 ? "0" : cartonFormat.format(f.getCartons()); // 总件数;
        // Uses the inherited ownerVO, not ownerVO2, and the yards suffix adds the piece count
        // after the quantity.
        if (ownerVO.getOwnerBizVO().isYardsFlag()) {
            totalQty += "(" + f.getPieceQty() + getResources().getString(R.string.pi); // 总码数;
        }

        // An empty raw total shows "0"; otherwise it is parsed as BigDecimal, so a non-numeric
        // string throws NumberFormatException.
        totalAmt = TextUtils.isEmpty(f.getRawTotalAmt()) ? "0" : amountFormat.format(new BigDecimal(f.getRawTotalAmt())); // 总金额;
        // Tax and discount text are built only when non-zero; an empty string later means the
        // value is left out of the bracketed line.
        if (f.getTaxAmt() != 0.0) {
            tax = getResources().getString(R.string.str_tax) + CurrencySymbols.getCurrencySymbol(activity)
                    + amountFormat.format(f.getTaxAmt());  // 税金;
        }
        if (f.getCheapAmt() != 0.0) {
            cheapAmt = getResources().getString(R.string.str_cheap_amt) + CurrencySymbols.getCurrencySymbol(activity)
                    + amountFormat.format(f.getCheapAmt()); // 优惠金额;
        }

        lstStr.add(getResources().getString(R.string.totalSum) + totalQty); // 总数量;

        if (ownerVO != null && ownerVO.getOwnerItemVO().isBoxFlag()) {
            String titleName = getResources().getString(R.string.str_total_cartons);
            // With a custom box title, the owner's own title name plus a colon replaces the
            // default cartons label.
            titleName = ownerVO.getOwnerItemVO().isBoxCustFlag() ? getOwnerInfo().getOwnerItemVO().getTittltNameCn() + ":" : titleName;
            lstStr.add(titleName + totalCatons); // 总件数;
        }

        if (canViewSalesPrice) {
            lstStr.add(getResources().getString(R.string.totalAmt) + CurrencySymbols.getCurrencySymbol(activity)
                    + totalAmt);// 总金额;
        }

        String grossProfitAmtTotal = amountFormat.format(f.getRawGrossProfitAmt());
        // Gross profit appears only with average price permission while the switch is open. Both
        // branches give the same text for zero, since amountFormat renders 0 as "0.00".
        if (avePricePermission && "isOpened".equals(slideState)) {
            if (f.getRawGrossProfitAmt() != 0.0) {
                String grossProfitAmt = getResources().getString(R.string.str_gross_profit) + CurrencySymbols.getCurrencySymbol(activity)
                        + grossProfitAmtTotal;
                lstStr.add(grossProfitAmt); // 毛利;
            } else {
                String grossProfitAmt = getResources().getString(R.string.str_gross_profit) + CurrencySymbols.getCurrencySymbol(activity)
                        + "0.00";
                lstStr.add(grossProfitAmt); // 毛利;
            }

        }

        // Tax and discount share one bracket joined by ";" when both are set, e.g.
        // "(tax;discount)"; when neither is set, no line is added.
        if (canViewSalesPrice) {
            if (!TextUtils.isEmpty(tax) && !TextUtils.isEmpty(cheapAmt)) {
                lstStr.add("(" + tax + ";" + cheapAmt + ")");
            } else if (!TextUtils.isEmpty(tax) && TextUtils.isEmpty(cheapAmt)) {
                lstStr.add("(" + tax + ")");
            } else if (TextUtils.isEmpty(tax) && !TextUtils.isEmpty(cheapAmt)) {
                lstStr.add("(" + cheapAmt + ")");
            }
            if (f.getSelfExpensesAmt() != 0) {
                selfExpensesAmt = getResources().getString(R.string.order_other_self) + CurrencySymbols.getCurrencySymbol(activity)
                        + amountFormat.format(f.getSelfExpensesAmt()) + ")";
                lstStr.add(selfExpensesAmt);
            }
        }

        // The "expense" argument is passed to CustomFillLayout together with the lines.
        cfv_total.setFillData(lstStr, "expense");
    }

    @OnClick({R.id.title_back_img, R.id.ll_detailOrder, R.id.ll_delivery_receiving_details})
    public void onBaseFlowReportDetailActivityClick(View view) {
        // Drops a repeated click on the same view id as judged by screenHelper.
        if (screenHelper.isRepeatClick(view.getId())) {
            return;
        }
        switch (view.getId()) {
            case R.id.title_back_img:
                onBackPressed();
                break;
            case R.id.ll_detailOrder:
                openDetailOrder();
                break;
            // The order id is sent as relevanceId together with the date range; clientId is added
            // only when non-empty. The label is the delivery list for "salesOrder" and the
            // receiving list for every other bizType.
            case R.id.ll_delivery_receiving_details: {
                Intent intent = new Intent();
                Bundle bundle = new Bundle();
                bundle.putString("activityType", activityType);
                if ("salesOrder".equals(bizType)) {
                    bundle.putString("activityType_cn", getString(R.string.report_delivery_list));
                } else {
                    bundle.putString("activityType_cn", getString(R.string.report_receiving_list));
                }
                bundle.putString("relevanceId", orderId); // 关联id
                bundle.putString("beginDate", beginDate); // 开始时间
                bundle.putString("endDate", endDate); // 结束时间

                bundle.putString("bizType", bizType);
                if (!TextUtils.isEmpty(clientId)) {
                    bundle.putString("clientId", clientId);
                }
                intent.putExtras(bundle);
                intent.setClass(activity, DeliveryReceivingReportActivity_N2.class);
                startActivity(intent);
                break;
            }
        }
    }


    /**
     * Forwards the incoming extras with the order id added again under "orderId" and "id" and
     * bizType under "type". Both module permissions are read up front; a bizType outside the
     * listed values, or an empty one, opens nothing and shows no toast.
     */
    private void openDetailOrder() {
        Bundle bundle = getIntent().getExtras();
        Intent intent = new Intent();
        String orderId = bundle.getString("orderId");
        bundle.putString("orderId", orderId);
        bundle.putString("id", orderId);
        bundle.putString("type", bizType);
        intent.putExtras(bundle);

        boolean canAccessSales = OrderPermission.getInstance().canAccessModule(activity, "", "sales", false);
        boolean canAccessPurchase = OrderPermission.getInstance().canAccessModule(activity, "", "purchase", false);

        if (!TextUtils.isEmpty(bizType)) {
            if ("purchaseOrder".equals(bizType)) {
                if (canAccessPurchase) {
                    intent.setClass(activity, PurchaseDetailActivity.class);
                    startActivity(intent);
                } else {
                    ToastUtil.showToast(activity, getString(R.string.no_this_permission));
                }
            } else if ("ocring".equals(bizType) || "ocred".equals(bizType) || "kfocr".equals(bizType) || "enclosure".equals(bizType)) {
                if (canAccessSales) {
                    intent.setClass(this, QuickSalesDetailActivity3.class);
                    startActivity(intent);
                } else {
                    ToastUtil.showToast(activity, getString(R.string.no_this_permission));
                }
            } else if ("salesOrder".equals(bizType)) {
                if (canAccessSales) {
                    intent.setClass(this, SalesDetailActivity.class);
                    startActivity(intent);
                } else {
                    ToastUtil.showToast(activity, getString(R.string.no_this_permission));
                }
            }

        }

    }

    /**
     * Opens ProductGroupActivity only for BOM rows, passing the row's order detail id, bizType and
     * product name; other rows do nothing. The position indexes flowDetails directly, so the
     * adapter must list rows in that same order.
     */
    AdapterView.OnItemClickListener onItemClickListener = new AdapterView.OnItemClickListener() {


        @Override
        public void onItemClick(AdapterView<?> parent, View itemView,
                                int position, long id) {

            if (screenHelper.isRepeatClick(itemView.getId())) {
                return;
            }
            if (flowDetails.get(position).isBom()) {
                Intent intent = new Intent();
                intent.setClass(activity, ProductGroupActivity.class);
                Bundle bundle = new Bundle();
                bundle.putLong("orderDetailId", flowDetails.get(position).getOrderDetailId());

                bundle.putString("bizType", bizType);

                bundle.putString("productName", flowDetails.get(position).getProductName());
                intent.putExtras(bundle);
                startActivity(intent);
            }

        }


    };

}
