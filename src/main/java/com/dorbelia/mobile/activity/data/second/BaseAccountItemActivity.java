/*
 * Shows one entry of a client or supplier account statement: the order header, fund figures, a
 * totals line, the order remark and a list of line items, with a link to the matching order
 * screen. onCreate binds the views and creates the paged list loader, then loadData reads the
 * launch extras and two objects from TransDataWithKeyStore, sets the labels, and calls fillTotals
 * and refreshView, which in turn calls fillAmounts. loadData fills bizType, fundVO, orderVO,
 * summary and details once, and every later method reads them, including the click handlers.
 * accountType picks client or supplier wording and must be set before loadData runs.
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
import com.dorbelia.mobile.activity.delivery.DeliveryDetailActivity;
import com.dorbelia.mobile.activity.delivery.ReceiveDetailActivity;
import com.dorbelia.mobile.activity.purchase.PurchaseDetailActivity;
import com.dorbelia.mobile.activity.refund.PurchaseReturnBillDetailActivity;
import com.dorbelia.mobile.activity.refund.SalesReturnBillDetailActivity;
import com.dorbelia.mobile.activity.sales.OCRHandleActivity3;
import com.dorbelia.mobile.activity.sales.QuickSalesDetailActivity3;
import com.dorbelia.mobile.activity.sales.SalesDetailActivity;
import com.dorbelia.mobile.adapter.data.StatementDetailAdapter;
import com.dorbelia.mobile.bean.HttpResult;
import com.dorbelia.mobile.bean.data2.account.StatementDetailVO;
import com.dorbelia.mobile.bean.data2.account.StatementFundVO;
import com.dorbelia.mobile.bean.data2.account.StatementOrderVO;
import com.dorbelia.mobile.cache.TransDataWithKeyStore;
import com.dorbelia.mobile.permission.OrderPermission;
import com.dorbelia.mobile.report.helper.PagedListLoader;
import com.dorbelia.mobile.utility.SwipeRefreshView;
import com.dorbelia.mobile.utility.ToastUtil;
import com.zalvania.base.util.data.CurrencySymbols;
import com.zalvania.base.view.fill.CustomFillLayout;

import java.math.BigDecimal;
import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.List;

public class BaseAccountItemActivity extends BaseHttpActivity {
    /**
     * Read with equals in loadData, fillAmounts and the item click listener but never assigned in
     * this class, so it must be non-null before onCreate reaches loadData. The values checked are
     * "clientAccountItem" and "supplierAccountItem"; any other value takes the supplier wording
     * for dates.
     */
    protected String accountType;

    @BindView(R.id.cfv_total)
    CustomFillLayout cfv_total;

    @BindView(R.id.tv_contractAmt)
    TextView contractAmt;        // 总金额
    @BindView(R.id.tv_debt_due_Amt)
    TextView debtDueAmt;         // 剩余欠款
    @BindView(R.id.tv_debt_due_Amt_cn)
    TextView debtDueAmt_cn;
    @BindView(R.id.tv_delivery_receiving_Amt)
    TextView deliveryReceivingAmt;   // 已送货
    @BindView(R.id.tv_delivery_receiving_Amt_cn)
    TextView deliveryReceivingAmt_cn;
    @BindView(R.id.ll_account_associate_business)
    LinearLayout ll_account_associate_business; // 点击查看详情
    @BindView(R.id.ll_account_detail)
    LinearLayout ll_account_detail;        //是否显示查看详情
    @BindView(R.id.ll_data)
    LinearLayout ll_data;
    @BindView(R.id.lv_data)
    ListView lv_data;                   // 二级页面的数据
    @BindView(R.id.tv_pay_received_Amt)
    TextView payReceivedAmt;       // 已经收到的货款
    @BindView(R.id.tv_pay_received_Amt_cn)
    TextView payReceivedAmt_cn;         // 已经收到的货款/已付
    @BindView(R.id.rl_no_data)
    RelativeLayout rl_no_data;
    @BindView(R.id.rl_remark)
    RelativeLayout rl_remark;
    @BindView(R.id.swipeRefresh)
    SwipeRefreshView swipeRefresh;
    @BindView(R.id.title_txt)
    TextView title_txt;                     // title
    @BindView(R.id.tv_accountDate)
    TextView tv_accountDate;            // 交易日期
    @BindView(R.id.tv_accountDate_cn)
    TextView tv_accountDate_cn;
    @BindView(R.id.tv_associate_business_number)
    TextView tv_associateBusinessNumber;    // 订单/交易的单号
    @BindView(R.id.tv_associate_business_cn) // 查看关联业务单据
    TextView tv_associateBusiness_cn;
    @BindView(R.id.tv_contractAmt_cn)
    TextView tv_contractAmt_cn;
    @BindView(R.id.tv_partnerExpensesAmt) //合作商品的欠尾款
    TextView tv_partnerExpensesAmt;
    @BindView(R.id.tv_refundStatus)
    TextView tv_refundStatus;           // 关于退货
    @BindView(R.id.tv_remark)
    TextView tv_remark;                 // 订单级备注
    @BindView(R.id.ll_3)
    LinearLayout ll_3;
    @BindView(R.id.ll_4)
    LinearLayout ll_4;
    @BindView(R.id.v_3)
    View v_3;
    @BindView(R.id.v_4)
    View v_4;

    private String orderId;
    private String requestUrl;

    private String clientName;
    private String flowType;
    private String detailShowState;
    private boolean logisticsEnabled;
    private boolean orderCancelEnabled;
    private String bizType;
    private StatementDetailVO summary;
    private StatementFundVO fundVO;
    private StatementOrderVO orderVO;
    /**
     * Never used in the code shown here; quantities reach the screen as strings already built by
     * StatementDetailVO.
     */
    private DecimalFormat qtyFormat = new DecimalFormat("0.####");      // 数量的小数位
    /**
     * Formats every money figure to exactly two decimals, for example 12.5 becomes "12.50" and 3
     * becomes "3.00"; values with more decimals are rounded by DecimalFormat's default rounding.
     */
    private DecimalFormat amtFormat = new DecimalFormat("0.00");      // 金额的小数位
    private StatementDetailAdapter detailAdapter;

    /**
     * The same list that is handed to listHelper.setItems; refreshView uses it for the empty check
     * and the item click listener indexes into it by row position.
     */
    List<StatementDetailVO> details;
    //是否为合作商品
    private boolean clientSkuFlag;
    /**
     * Built in onCreate around the swipe-refresh view; its loaded items back the list adapter.
     */
    private PagedListLoader<StatementDetailVO> listHelper;

    //是否显示码数
    private boolean showYardsFlag;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // flavor is assigned before super.onCreate, so it already holds this class's simple name
        // while the base class's onCreate runs.
        flavor = BaseAccountItemActivity.class.getSimpleName();
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_client_supplier_account_detail);
        // Must follow setContentView, or the @BindView fields would not find their views in the
        // inflated layout.
        ButterKnife.bind(this);
        initStatusBar();

        // Created before loadData because loadData calls setItems on it and later passes its
        // loaded items to the adapter.
        listHelper = new PagedListLoader<>(swipeRefresh);
        loadData();
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    /**
     * Copies the logistics and order-cancel flags from ownerVO. When ownerVO is null both flags
     * keep their previous values, which are false on a new instance, so date labels then fall back
     * to the sale or purchase wording.
     */
    public void refreshYards() {
        if (ownerVO != null) {
            logisticsEnabled = ownerVO.getOwnerBizVO().isLogisticsFlag();
            orderCancelEnabled = ownerVO.getOwnerBizVO().isOrderCancelFlag();
        }
    }

    /**
     * Preconditions: the intent must carry extras, including a non-null "isShow" string, and the
     * data store must hold a non-null "statementOrderVO", since each of these is dereferenced
     * without a check. "clientSkuFlag" and "showYardsFlag" default to false when absent.
     */
    public void loadData() {
        Bundle extras = getIntent().getExtras();

        clientName = extras.getString("clientName");
        // Set here from the extra, then replaced by orderVO's client name in refreshView when the
        // order has line items.
        title_txt.setText(clientName);

        flowType = getIntent().getStringExtra("type");

        orderId = extras.getString("orderId");

        clientSkuFlag = extras.getBoolean("clientSkuFlag");

        // Both objects are fetched by fixed keys; the screen that starts this activity is expected
        // to have stored them under "statementFundVO" and "statementOrderVO". fundVO may be null,
        // and fillAmounts then shows zero amounts.
        TransDataWithKeyStore dataStore = TransDataWithKeyStore.getInstance(false);
        fundVO = dataStore
                .getData(StatementFundVO.class, "statementFundVO");

        orderVO = dataStore.getData(StatementOrderVO.class, "statementOrderVO");

        showYardsFlag = extras.getBoolean("showYardsFlag", false);

        // 订单级的备注
        if (!TextUtils.isEmpty(orderVO.getSum().getRemark())) {
            rl_remark.setVisibility(View.VISIBLE);
            tv_remark.setText(orderVO.getSum().getRemark());
        } else {
            rl_remark.setVisibility(View.GONE);
        }

        // listview 的信息
        details = orderVO.getDetailVOs();
        // Hands the detail rows to the paged loader; the adapter created at the end of this method
        // shows listHelper.getLoadedItems(), not this list directly.
        listHelper.setItems(details);

        // 关联业务单据的类型
        bizType = orderVO.getBizType();
        summary = orderVO.getSum();

        // 是否显示查看其他功能详情
        detailShowState = extras.getString("isShow");
        // Only the exact string "open" shows the detail row; any other value hides it.
        if (detailShowState.equals("open")) {
            ll_account_detail.setVisibility(View.VISIBLE);
        } else {
            ll_account_detail.setVisibility(View.GONE);
        }
        // Must run before the date label choice below, because that choice reads logisticsEnabled.
        refreshYards();

        // 送货/销售日期
        if (accountType.equals("clientAccountItem")) { // 客户对账
            if (flowType.equals("delivery")) {
                if (!logisticsEnabled) {
                    tv_accountDate_cn.setText(getResources().getString(R.string.sale_date));
                } else {
                    tv_accountDate_cn.setText(getResources().getString(R.string.delivery_date));

                }
            } else {
                tv_accountDate_cn.setText(getResources().getString(R.string.sale_date));
            }
        } else { // 供应商对账
            if (flowType.equals("delivery")) {
                if (!logisticsEnabled) {
                    tv_accountDate_cn.setText(getResources().getString(R.string.str_purchase_date));
                } else {
                    tv_accountDate_cn.setText(getResources().getString(R.string.receiving_date));
                }
            } else {
                tv_accountDate_cn.setText(getResources().getString(R.string.str_purchase_date));
            }
        }

        // Runs before refreshView; it reads summary and details, which are both assigned above.
        fillTotals();

        refreshView();


        // Built last so the adapter sees the items already placed in listHelper; the owner info,
        // accountType and the two flags decide how each row is drawn.
        detailAdapter = new StatementDetailAdapter(activity, listHelper.getLoadedItems(), R.layout.listview_flow_detail, getOwnerInfo(), accountType, clientSkuFlag, showYardsFlag);
        lv_data.setAdapter(detailAdapter);
        lv_data.setOnItemClickListener(itemClickListener);
    }

    /**
     * Fills the header only when there is at least one line item. With an empty or null list the
     * header fields keep their layout defaults, and the visibility of the list, data area and
     * no-data view is also left untouched here.
     */
    void refreshView() {
        if (details != null && details.size() > 0) {
            swipeRefresh.setVisibility(View.VISIBLE);
            ll_data.setVisibility(View.VISIBLE);
            rl_no_data.setVisibility(View.GONE);

            fillAmounts(fundVO);

            // 客户名称
            title_txt.setText(orderVO.getClientName());

            // 关联单号/订单号
            tv_associateBusinessNumber.setText(orderVO.getOrderNumber());

            // 关联业务单据名称
            if (!TextUtils.isEmpty(orderVO.getBizType())) {
                // Every sales variant, including the quick-sale and OCR types, shares one label. A
                // bizType outside all these groups leaves the label unchanged.
                if (bizType.equals("salesOrder") || bizType.equals("ocring") || bizType.equals("enclosure") || bizType.equals("ocred") || bizType.equals("kfocr") ) {
                    tv_associateBusiness_cn.setText(getResources().getString(R.string.about_sale_order));
                } else if (bizType.equals("purchaseOrder")) {
                    tv_associateBusiness_cn.setText(getResources().getString(R.string.about_purchase_order));
                } else if (bizType.equals("receiveOrder")) {
                    tv_associateBusiness_cn.setText(getResources().getString(R.string.about_receive_order));
                } else if (bizType.equals("deliveryOrder")) {
                    tv_associateBusiness_cn.setText(getResources().getString(R.string.about_delivery_order));
                } else if (bizType.equals("salesRefund") || bizType.equals("purchaseRefund")) {
                    tv_associateBusiness_cn.setText(getResources().getString(R.string.link_refund_order));
                    // Overrides the date label chosen in loadData, so this line must keep running
                    // after loadData's label logic.
                    tv_accountDate_cn.setText(getResources().getString(R.string.refund_date));
                }
            }

            // 关联退货单的已退货金额
            if (orderVO != null && orderVO.getRefundAmt() != 0) {
                tv_refundStatus.setVisibility(View.VISIBLE);
                String orderBizType = orderVO.getBizType();
                double orderRefundAmt = orderVO.getRefundAmt();
                if (("salesOrder").equals(orderBizType) || ("purchaseOrder").equals(orderBizType)) {
                    if (orderRefundAmt != 0) {
                        // Example: a refund amount of 25.5 with a currency symbol of "¥" gives the
                        // written-off string followed by "¥25.50".
                        tv_refundStatus.setText(getResources().getString(R.string.str_write_offed) + CurrencySymbols.getCurrencySymbol(activity) + amtFormat.format(new BigDecimal(orderRefundAmt)));
                        tv_refundStatus.setTextColor(activity.getResources().getColor(R.color.blue_word));
                        tv_refundStatus.setBackground(activity.getResources().getDrawable(R.drawable.order_status_shape_for_pay));
                    }
                }
                if (("salesRefund").equals(orderBizType) || ("purchaseRefund").equals(orderBizType)) {
                    if (orderRefundAmt != 0) {
                        tv_refundStatus.setText(getResources().getString(R.string.str_write_off) + CurrencySymbols.getCurrencySymbol(activity) + amtFormat.format(new BigDecimal(orderRefundAmt)));
                        tv_refundStatus.setTextColor(activity.getResources().getColor(R.color.nopay));
                        tv_refundStatus.setBackground(activity.getResources().getDrawable(R.drawable.order_status_shape_for_no_pay));
                    }
                }
            } else {
                tv_refundStatus.setVisibility(View.GONE);
            }

            // 交易的日期
            tv_accountDate.setText(orderVO.getDate());


            // Inside this branch details always has items, so the associate-business row is shown
            // at full opacity and accepts clicks.
            if (details.size() != 0) {
                ll_account_associate_business.setAlpha(1.0f);
                ll_account_associate_business.setClickable(true);

            } else {
                ll_account_associate_business.setAlpha(0.5f);
                ll_account_associate_business.setClickable(false);
            }
        }
    }

    @Override
    protected boolean acceptsEventCode(final String url) {
        requestUrl = url;
        return url.contains("/report/account/statement/pageList");
    }

    @Override
    protected void handleResult(final HttpResult result) {

    }

    /**
     * 统计信息数据
     */
    private void fillTotals() {
        List<String> datas = new ArrayList<>();
        if (summary != null) {
            String qty = summary.getDisplayQty();
            // Falls back to the number of line items when no display quantity is supplied, or to
            // "0" when there is no list; for example, three detail rows give "3".
            if (qty == null) {
                qty = details == null ? "0" : String.valueOf(details.size());
            }
            BigDecimal amt = summary.getRawTotalAmt();
            int pieceQty = summary.getPieceQty();

            // With the owner's yards flag on, "(" plus the piece count plus the pi string is
            // appended; for example, qty "3" and pieceQty 2 give "3(2" followed by that string.
            if (getOwnerInfo().getOwnerBizVO().isYardsFlag()) {
                qty = qty + "(" + pieceQty + getResources().getString(R.string.pi);
            }
            datas.add(TextUtils.isEmpty(qty) ? "" : getResources().getString(R.string.totalSum) + qty);
            // A null raw total is shown as BigDecimal.ZERO, and the BigDecimal's own toString is
            // used rather than amtFormat, so its scale decides the decimals shown.
            datas.add(getResources().getString(R.string.totalAmt) + CurrencySymbols.getCurrencySymbol(activity) + (amt == null ? BigDecimal.ZERO : amt));

            String tax = "";
            String amount = "";
            //判断税和优惠金额显示
            if (summary.getTaxAmt() == 0) {
                tax = "";
            } else {
                tax = getResources().getString(R.string.str_tax) + CurrencySymbols.getCurrencySymbol(activity) + amtFormat.format(summary.getTaxAmt());
            }
            if (summary.getCheapAmt() == 0) {
                amount = "";
            } else {
                amount = getResources().getString(R.string.str_cheap_amt) + CurrencySymbols.getCurrencySymbol(activity) + amtFormat.format(summary.getCheapAmt());
            }

            // The bracket holds only the parts that are nonzero: both give "(tax;discount)", one
            // gives just that part, and when tax and discount are both zero no third line is
            // added.
            if (!TextUtils.isEmpty(tax) && !TextUtils.isEmpty(amount)) {
                datas.add("(" + tax + ";" + amount + ")");
            } else if (!TextUtils.isEmpty(tax) && TextUtils.isEmpty(amount)) {
                datas.add("(" + tax + ")");
            } else if (TextUtils.isEmpty(tax) && !TextUtils.isEmpty(amount)) {
                datas.add("(" + amount + ")");
            }

        } else {
            datas.add(getResources().getString(R.string.str_total_count_0));
            datas.add(getResources().getString(R.string.totalAmt) + CurrencySymbols.getCurrencySymbol(activity) + "0.00");
        }
        cfv_total.setData(datas, "expense");
    }

    /**
     * 资金数据
     */
    private void fillAmounts(StatementFundVO fundInfo) {

        // Refund orders show only two rows: the actual refund amount in the contract slot, and the
        // refund amount with an optional partner-expense suffix in the delivery slot.
        if (("salesRefund").equals(bizType)) {
            v_3.setVisibility(View.GONE);
            v_4.setVisibility(View.GONE);
            ll_3.setVisibility(View.GONE);
            ll_4.setVisibility(View.GONE);

            tv_contractAmt_cn.setText(getResources().getString(R.string.str_refund_actual));
            if (fundInfo != null) {
                String partnerStr = "";
                if (fundInfo.getPartnerExpensesAmt() == 0) {
                    partnerStr = "";
                } else {
                    // The suffix is the partner string resource, then the amount, then ")"; for
                    // example, 5 gives that string followed by "5.00)". A zero amount adds
                    // nothing.
                    partnerStr = getResources().getString(R.string.other_partner_amt_1) + amtFormat.format(fundInfo.getPartnerExpensesAmt()) + ")";
                }
                contractAmt.setText(CurrencySymbols.getCurrencySymbol(activity) + amtFormat.format(new BigDecimal(fundInfo.getActualRefundAmt())));
                deliveryReceivingAmt.setText(CurrencySymbols.getCurrencySymbol(activity) + amtFormat.format(new BigDecimal(fundInfo.getRefundAmt())) + (TextUtils.isEmpty(partnerStr) ? "" : partnerStr));
            } else {
                contractAmt.setText(CurrencySymbols.getCurrencySymbol(activity) + "0.00");
                deliveryReceivingAmt.setText(CurrencySymbols.getCurrencySymbol(activity) + "0.00");
            }
            deliveryReceivingAmt_cn.setText(getResources().getString(R.string.return_amt));


        } else if ("purchaseRefund".equals(bizType)) {
            v_3.setVisibility(View.GONE);
            v_4.setVisibility(View.GONE);
            ll_3.setVisibility(View.GONE);
            ll_4.setVisibility(View.GONE);

            tv_contractAmt_cn.setText(getResources().getString(R.string.str_refund_actual));
            if (fundInfo != null) {
                String partnerStr = "";
                if (fundInfo.getPartnerExpensesAmt() == 0) {
                    partnerStr = "";
                } else {
                    partnerStr = getResources().getString(R.string.other_partner_amt_1) + amtFormat.format(fundInfo.getPartnerExpensesAmt()) + ")";
                }
                contractAmt.setText(CurrencySymbols.getCurrencySymbol(activity) + amtFormat.format(new BigDecimal(fundInfo.getActualRefundAmt())));
                deliveryReceivingAmt.setText(CurrencySymbols.getCurrencySymbol(activity) + amtFormat.format(new BigDecimal(fundInfo.getRefundAmt())) + (TextUtils.isEmpty(partnerStr) ? "" : partnerStr));
            } else {
                contractAmt.setText(CurrencySymbols.getCurrencySymbol(activity) + "0.00");
                deliveryReceivingAmt.setText(CurrencySymbols.getCurrencySymbol(activity) + "0.00");
            }
            deliveryReceivingAmt_cn.setText(getResources().getString(R.string.return_amt));


        } else if (("purchaseOrder").equals(bizType)) {
            v_3.setVisibility(View.VISIBLE);
            v_4.setVisibility(View.VISIBLE);
            ll_3.setVisibility(View.VISIBLE);
            ll_4.setVisibility(View.VISIBLE);

            tv_contractAmt_cn.setText(getResources().getString(R.string.contract_amt));
            deliveryReceivingAmt_cn.setText(getResources().getString(R.string.receivedAmt));
            payReceivedAmt_cn.setText(getResources().getString(R.string.paidAmt));
            if (fundInfo != null) {
                contractAmt.setText(CurrencySymbols.getCurrencySymbol(activity) + amtFormat.format(new BigDecimal(fundInfo.getContractAmt())));
                deliveryReceivingAmt.setText(CurrencySymbols.getCurrencySymbol(activity) + amtFormat.format(new BigDecimal(fundInfo.getDeldAmt())));
                payReceivedAmt.setText(CurrencySymbols.getCurrencySymbol(activity) + amtFormat.format(new BigDecimal(fundInfo.getPaidAmt())));

                if (accountType.equals("supplierAccountItem") && fundInfo.getOverchargeAmt() > 0) {
                    debtDueAmt_cn.setText(getResources().getString(R.string.overPaidAmt));
                    debtDueAmt.setText(CurrencySymbols.getCurrencySymbol(activity) + amtFormat.format(new BigDecimal(fundInfo.getOverchargeAmt())));
                } else {
                    debtDueAmt_cn.setText(getResources().getString(R.string.str_noPurchasePaid));
                    debtDueAmt.setText(CurrencySymbols.getCurrencySymbol(activity) + amtFormat.format(new BigDecimal(fundInfo.getUnPaidAmt())));
                }

                //合作商品的欠尾款数据
                if ("clientAccountItem".equals(accountType) || "supplierAccountItem".equals(accountType)) {
                    String partnerStr = "";
                    if (fundInfo.getPartnerExpensesAmt() == 0) {
                        partnerStr = "";
                    } else {
                        partnerStr = getResources().getString(R.string.other_partner_amt_1) + amtFormat.format(fundInfo.getPartnerExpensesAmt()) + ")";
                    }
                    tv_partnerExpensesAmt.setText(partnerStr);
                }
            } else {
                contractAmt.setText(CurrencySymbols.getCurrencySymbol(activity) + "0.00");
                deliveryReceivingAmt.setText(CurrencySymbols.getCurrencySymbol(activity) + "0.00");
                payReceivedAmt.setText(CurrencySymbols.getCurrencySymbol(activity) + "0.00");
                debtDueAmt.setText(CurrencySymbols.getCurrencySymbol(activity) + "0.00");
                debtDueAmt_cn.setText(getResources().getString(R.string.str_noPurchasePaid));
            }


        } else {
            v_3.setVisibility(View.VISIBLE);
            v_4.setVisibility(View.VISIBLE);
            ll_3.setVisibility(View.VISIBLE);
            ll_4.setVisibility(View.VISIBLE);
            tv_contractAmt_cn.setText(getResources().getString(R.string.contract_amt));

            deliveryReceivingAmt_cn.setText(getResources().getString(R.string.str_delivery_amt));
            payReceivedAmt_cn.setText(getResources().getString(R.string.receivablesed));

            if (fundInfo != null) {
                contractAmt.setText(CurrencySymbols.getCurrencySymbol(activity) + amtFormat.format(new BigDecimal(fundInfo.getContractAmt())));
                deliveryReceivingAmt.setText(CurrencySymbols.getCurrencySymbol(activity) + amtFormat.format(new BigDecimal(fundInfo.getDeldAmt())));
                payReceivedAmt.setText(CurrencySymbols.getCurrencySymbol(activity) + amtFormat.format(new BigDecimal(fundInfo.getPaidAmt())));


                if (accountType.equals("clientAccountItem") && fundInfo.getOverchargeAmt() > 0) {
                    debtDueAmt_cn.setText(getResources().getString(R.string.str_overchargeSalesPaid));
                    debtDueAmt.setText(CurrencySymbols.getCurrencySymbol(activity) + amtFormat.format(new BigDecimal(fundInfo.getOverchargeAmt())));
                } else {
                    debtDueAmt_cn.setText(getResources().getString(R.string.unreceivables));
                    debtDueAmt.setText(CurrencySymbols.getCurrencySymbol(activity) + amtFormat.format(new BigDecimal(fundInfo.getUnPaidAmt())));
                }

                //合作商品的欠尾款数据
                if ("clientAccountItem".equals(accountType) || "supplierAccountItem".equals(accountType)) {
                    String partnerStr = "";
                    if (fundInfo.getPartnerExpensesAmt() == 0) {
                        partnerStr = "";
                    } else {
                        partnerStr = getResources().getString(R.string.other_partner_amt_1) + amtFormat.format(fundInfo.getPartnerExpensesAmt()) + ")";
                    }
                    tv_partnerExpensesAmt.setText(partnerStr);
                }
            } else {
                contractAmt.setText(CurrencySymbols.getCurrencySymbol(activity) + "0.00");
                deliveryReceivingAmt.setText(CurrencySymbols.getCurrencySymbol(activity) + "0.00");
                payReceivedAmt.setText(CurrencySymbols.getCurrencySymbol(activity) + "0.00");
                debtDueAmt.setText(CurrencySymbols.getCurrencySymbol(activity) + "0.00");
                debtDueAmt_cn.setText(getResources().getString(R.string.unreceivables));
            }


        }
    }

    @OnClick({R.id.title_back_img, R.id.ll_account_associate_business})
    public void onClick(View view) {
        // Returns early when screenHelper reports a repeat click on the same view id, so a quick
        // double tap cannot open two screens.
        if (screenHelper.isRepeatClick(view.getId())) return;

        switch (view.getId()) {
            case R.id.title_back_img:
                this.onBackPressed();
                break;

            case R.id.ll_account_associate_business:    // 查看详情
                openOrderDetail();
                break;
        }
    }

    /**
     * Opens the detail screen that matches bizType, reusing the launch extras with "orderId" set
     * from the field. When the user lacks the module permission it only shows a toast. bizType
     * must be non-null here, and a type outside these branches makes the tap do nothing.
     */
    public void openOrderDetail() {
        Intent intent = new Intent();
        Bundle bundle = getIntent().getExtras();
        // All six permission checks run up front, even though each branch reads only one of them.
        boolean isSales = OrderPermission.getInstance().canAccessModule(activity, "", "sales", false);
        boolean isPurchase = OrderPermission.getInstance().canAccessModule(activity, "", "purchase", false);
        boolean isReceive = OrderPermission.getInstance().canAccessModule(activity, "", "receive", false);
        boolean isDelivery = OrderPermission.getInstance().canAccessModule(activity, "", "delivery", false);
        boolean isSalesRefund = OrderPermission.getInstance().canAccessModule(activity, "", "salesRefund", false);
        boolean isPurchaseRefund = OrderPermission.getInstance().canAccessModule(activity, "", "purchaseRefund", false);

        if (bizType.equals("salesOrder")) {
            if (isSales) {
                bundle.putString("orderId", orderId);
                intent.setClass(activity, SalesDetailActivity.class);
                intent.putExtras(bundle);
                startActivity(intent);
            } else {
                ToastUtil.showToast(activity, getString(R.string.no_this_permission));
            }
        } else if (bizType.equals("kfocr") || bizType.equals("ocring") || ("enclosure").equals(bizType)) {
            if (isSales) {
                bundle.putString("orderId", orderId);
                intent.setClass(activity, QuickSalesDetailActivity3.class);
                intent.putExtras(bundle);
                startActivity(intent);
            } else {
                ToastUtil.showToast(activity, getString(R.string.no_this_permission));
            }
        } else if (bizType.equals("ocred")) {
            if (isSales) {
                bundle.putString("orderId", orderId);
                intent.setClass(activity, OCRHandleActivity3.class);
                intent.putExtras(bundle);
                startActivity(intent);
            } else {
                ToastUtil.showToast(activity, getString(R.string.no_this_permission));
            }
        } else if (bizType.equals("purchaseOrder")) {
            if (isPurchase) {
                bundle.putString("orderId", orderId);
                intent.setClass(activity, PurchaseDetailActivity.class);
                intent.putExtras(bundle);
                startActivity(intent);
            } else {
                ToastUtil.showToast(activity, getString(R.string.no_this_permission));
            }
        } else if (bizType.equals("receiveOrder")) {             // 显示收货单
            if (isReceive) {
                bundle.putString("orderId", orderId);
                intent.setClass(activity, ReceiveDetailActivity.class);
                intent.putExtras(bundle);
                startActivity(intent);
            } else {
                ToastUtil.showToast(activity, getString(R.string.no_this_permission));
            }
        } else if (bizType.equals("deliveryOrder")) {
            if (isDelivery) {
                bundle.putString("orderId", orderId);
                intent.setClass(activity, DeliveryDetailActivity.class);
                intent.putExtras(bundle);
                startActivity(intent);
            } else {
                ToastUtil.showToast(activity, getString(R.string.no_this_permission));
            }
        } else if (bizType.equals("salesRefund")) {
            if (isSalesRefund) {
                bundle.putString("orderId", orderId);
                intent.setClass(activity, SalesReturnBillDetailActivity.class);
                intent.putExtras(bundle);
                startActivity(intent);
            } else {
                ToastUtil.showToast(activity, getString(R.string.no_this_permission));
            }

        } else if (bizType.equals("purchaseRefund")) {
            if (isPurchaseRefund) {
                bundle.putString("orderId", orderId);
                intent.setClass(activity, PurchaseReturnBillDetailActivity.class);
                intent.putExtras(bundle);
                startActivity(intent);
            } else {
                ToastUtil.showToast(activity, getString(R.string.no_this_permission));
            }

        }
    }


    /**
     * Assigned when the instance is created, so it already exists when loadData attaches it to the
     * list.
     */
    AdapterView.OnItemClickListener itemClickListener = new AdapterView.OnItemClickListener() {
        @Override
        public void onItemClick(final AdapterView<?> parent, final View view, final int position, final long id) {
            // Acts only for the two statement account types and ignores repeat clicks, using the
            // view id as the click key.
            if ((
                    accountType.equals("clientAccountItem") || "supplierAccountItem".equals(accountType))
                    && !screenHelper.isRepeatClick(view.getId())) {
                // Only bundle (BOM) rows open the product group screen. The position indexes
                // details directly, which assumes the adapter's loaded items are in the same order
                // as details.
                if (details.get(position).isBom()) {
                    Intent intent = new Intent();
                    intent.setClass(BaseAccountItemActivity.this.activity, ProductGroupActivity.class);
                    Bundle bundle = new Bundle();
                    // Passes the row's order detail id, the order's bizType and the product name,
                    // which are enough for the group screen to identify the bundle.
                    bundle.putLong("orderDetailId", details.get(position).getOrderDetailId());
                    bundle.putString("bizType", bizType);
                    bundle.putString("productName", details.get(position).getProductName());
                    intent.putExtras(bundle);
                    startActivity(intent);
                }
            }
        }
    };



    @Override
    public void onDestroy() {
        super.onDestroy();
        // Runs after the base class's onDestroy has finished.
        saveChanges();
    }
}
