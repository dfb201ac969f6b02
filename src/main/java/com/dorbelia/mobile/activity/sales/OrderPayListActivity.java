/*
 * Shows the payments or receipts of one order, read from TransDataStore, and the order's paid,
 * unpaid or overpaid, delivery and contract amounts. showOrderInfo loads the order, the payment
 * list and the list holder. refreshAmounts then totals the list into the order's received amount.
 * showUnpaidAmount derives unpaidAmt, remainingAmt and currentOutPaidAmt from that total, and
 * getEditBalance reads all three when the edit screen is opened. Existing orders reload their list
 * through the presenter into onOrderListLoaded; new orders reread it from the store after the edit
 * screen returns. Leaving writes the order and list holder back to the store for the caller.
 */
package com.dorbelia.mobile.activity.sales;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.style.ForegroundColorSpan;
import android.util.Log;
import android.view.View;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.dorbelia.mobile.R;
import com.dorbelia.mobile.activity.comn.BaseActivity;
import com.dorbelia.mobile.adapter.sales.PaymentListAdapter;
import com.dorbelia.mobile.bean.order2.OrderVO;
import com.dorbelia.mobile.bean.order2.PaymentProxyListVO;
import com.dorbelia.mobile.bean.order2.PaymentProxyVO;
import com.dorbelia.mobile.cache.TransDataStore;
import com.dorbelia.mobile.permission.OrderPermission;
import com.dorbelia.mobile.payreceive.controller.OrderListPresenter;
import com.dorbelia.mobile.utility.AmountCalculator;
import com.dorbelia.mobile.utility.CallThrottle;
import com.dorbelia.mobile.utility.DataUtil;
import com.dorbelia.mobile.utility.PayListUtils;
import com.dorbelia.mobile.utility.AccessLogUtils;
import com.zalvania.base.util.data.CurrencySymbols;
import com.zalvania.base.util.data.DataUtils;

import java.math.BigDecimal;
import java.math.RoundingMode;
import java.text.DecimalFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.List;

/**
 * 订单收款列表Activity
 */
public class OrderPayListActivity extends BaseActivity implements View.OnClickListener, OrderListPresenter.OrderListCallback {

    @BindView(R.id.rl_no_data)
    RelativeLayout rl_no_data;
    @BindView(R.id.title_txt)
    TextView title_txt;
    @BindView(R.id.tv_pay_amt)
    TextView tv_pay_amt;
    @BindView(R.id.iv_submit)
    ImageView iv_submit;
    @BindView(R.id.tv_unpay_amt)
    TextView tv_unpay_amt;
    @BindView(R.id.tv_order_amt)
    TextView tv_order_amt;
    @BindView(R.id.tv_delivery_amt)
    TextView tv_delivery_amt;
    @BindView(R.id.lv_data)
    ListView lv_data;
    @BindView(R.id.ll_submit)
    LinearLayout ll_submit;
    @BindView(R.id.title_back_img)
    LinearLayout title_back_img;
    @BindView(R.id.ll_list_header)
    LinearLayout ll_list_header;
    @BindView(R.id.tv_list_header)
    TextView tv_list_header;
    @BindView(R.id.fl_list)
    FrameLayout fl_list;

    /**
     * Read from the intent extras in showOrderInfo and passed on unchanged to the edit screen.
     */
    private int requestCode;
    private PaymentListAdapter paymentAdapter;
    private OrderVO order;

    /**
     * Gets HALF_UP rounding in showOrderInfo, so an amount of 1.005 prints as "1.01".
     */
    private DecimalFormat moneyFormat = new DecimalFormat("0.00");

    /**
     * The list shown by the adapter; showOrderInfo, onActivityResult and onOrderListLoaded replace
     * the reference, so the adapter must be given the new list each time.
     */
    private List<PaymentProxyVO> payList = new ArrayList<>();
    /**
     * Carries the add list (new orders) or the edit list (existing orders) back through the store
     * when the screen is left.
     */
    private PaymentProxyListVO payListVO = new PaymentProxyListVO();
    /**
     * onClick drops a click whenever isThrottled returns true for the clicked view's id.
     */
    protected CallThrottle clickFilter = new CallThrottle();

    /**
     * Used by the scroll listener to parse and reformat a payment's date for the floating header.
     */
    private SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd");

    /**
     * Copy of the server list made in onOrderListLoaded; returned as the edit list for existing
     * orders.
     */
    List<PaymentProxyVO> editedPayList = new ArrayList<>();

    /**
     * 未收款金额和未付款金额
     **/
    private BigDecimal unpaidAmt;
    /**
     * 打开编辑收款页时传递的余额
     **/
    private BigDecimal editBalance;


    /**
     * 已收、已付超出时的超出金额
     **/
    private BigDecimal currentOutPaidAmt = BigDecimal.ZERO;

    /**
     * Set by showUnpaidAmount: the overpaid amount when overpaid, otherwise the negated unpaid
     * amount, e.g. 30 unpaid gives -30.
     */
    private BigDecimal remainingAmt = BigDecimal.ZERO;
    private long resumeTime;
    private OrderListPresenter presenter;

    /**
     * Starts from the intent extra and is only ever switched to true, by a result from the edit
     * screen.
     */
    boolean hasSyncServer = false;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // flavor is set before super.onCreate and is used as the log tag and the presenter's tag.
        flavor = OrderPayListActivity.class.getSimpleName();
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_order_pay_list);
        activity = this;
        // Binding has to happen before setupViews, because showOrderInfo writes to the bound views
        // straight away, including top_bottom_btn2.
        ButterKnife.bind(this);
        initStatusBar();
        // The presenter must exist before setupViews, since showOrderInfo calls
        // presenter.setOrderInfo.
        presenter = new OrderListPresenter(activity, this, flavor);
        setupViews();
    }

    public void showOrderInfo() {
        // Default text; showTopBottomAmounts overwrites it when both refund and write-off amounts
        // are non-zero.
        top_bottom_btn2.setText(activity.getString(R.string.against_money) + CurrencySymbols.getCurrencySymbol(activity));
        moneyFormat.setRoundingMode(RoundingMode.HALF_UP);
        Bundle bundle = getIntent().getExtras();
        order = TransDataStore.getInstance(false).getData(OrderVO.class);

        payList = TransDataStore.getInstance(false).getDataList(PaymentProxyVO.class);
        payListVO = TransDataStore.getInstance(false).getData(PaymentProxyListVO.class);
        // Both values come from the launching intent's extras, so the bundle must be present.
        hasSyncServer = bundle.getBoolean("hasSyncServer");
        requestCode = bundle.getInt("requestCode");

        if (order != null) {
            presenter.setOrderInfo(String.valueOf(order.getId()), order.getOrderType());
            String orderType = null;
            // Purchase and process orders are checked against the "purchasepay" permission; every
            // other type uses "salespay".
            if ("purchase".equals(order.getOrderType())
                    || "process".equals(order.getOrderType()))
                orderType = "purchasepay";
            else
                orderType = "salespay";
            if (!OrderPermission.getInstance().canCreate(activity, orderType, false)) {
                ll_submit.setVisibility(View.GONE);
            } else {
                ll_submit.setVisibility(View.VISIBLE);
                iv_submit.setImageResource(R.mipmap.v26_icon_order_add);
            }
            // A new order takes its list from the holder's add list instead of the separately
            // stored list.
            if (order.isNewOrder() && payListVO != null) {
                payList = payListVO.getPaymentOrderVOAddList();
            }
            // Runs before the header texts are set, and it also stores the summed payments as the
            // order's received amount.
            refreshAmounts();
            if ("purchase".equals(order.getOrderType())) {
                title_txt.setText(getString(R.string.str_pay_list));
                tv_delivery_amt.setText(getResources().getString(R.string.receive_amt_tip) +
                        CurrencySymbols.getCurrencySymbol(activity) + moneyFormat.format(order.getDeliveryAmt()));
                tv_order_amt.setText(getResources().getString(R.string.contract_amt_tip1) +
                        CurrencySymbols.getCurrencySymbol(activity) + moneyFormat.format(AmountCalculator.calcNetAmt(order)));
            } else if ("process".equals(order.getOrderType())) {
                title_txt.setText(getString(R.string.str_pay_list));
                tv_delivery_amt.setText(getResources().getString(R.string.receive_amt_tip) +
                        CurrencySymbols.getCurrencySymbol(activity) + moneyFormat.format(order.getDeliveryAmt()));
                tv_order_amt.setText(getResources().getString(R.string.contract_amt_tip2) +
                        CurrencySymbols.getCurrencySymbol(activity) + moneyFormat.format(AmountCalculator.calcNetAmt(order)));
            } else {
                title_txt.setText(getString(R.string.str_collection_list));
                tv_delivery_amt.setText(getResources().getString(R.string.delivery_amt_tip) +
                        CurrencySymbols.getCurrencySymbol(activity) + moneyFormat.format(order.getDeliveryAmt()));
                tv_order_amt.setText(getResources().getString(R.string.contract_amt_tip1) +
                        CurrencySymbols.getCurrencySymbol(activity) + moneyFormat.format(AmountCalculator.calcNetAmt(order)));
            }

            showTopBottomAmounts(order.getRefundAmt(), order.getLocalWriteoffPrepaidAmt());
        }
    }

    @BindView(R.id.top_bottom_view)
    View top_bottom_view;
    @BindView(R.id.top_bottom_btn1)
    TextView top_bottom_btn1;
    @BindView(R.id.top_bottom_btn2)
    TextView top_bottom_btn2;

    /**
     * Zero refund and zero write-off hide the bar. Exactly one non-zero amount is shown in btn1
     * with btn2 hidden. Both non-zero fill both buttons. The write-off text reads the order again
     * instead of the parameter; the only caller passes the same value.
     */
    void showTopBottomAmounts(BigDecimal refundAmt, BigDecimal writeoffAmtLocal) {
        top_bottom_view.setVisibility(View.VISIBLE);
        if (refundAmt.compareTo(BigDecimal.ZERO) == 0 || writeoffAmtLocal.compareTo(BigDecimal.ZERO) == 0) {
            if (refundAmt.compareTo(BigDecimal.ZERO) != 0) {
                top_bottom_btn1.setText(getString(R.string.str_return_amt_money_colon) + CurrencySymbols.getCurrencySymbol(activity)
                        + moneyFormat.format(refundAmt));
                top_bottom_btn1.setVisibility(View.VISIBLE);
                top_bottom_btn2.setVisibility(View.GONE);
            } else if (writeoffAmtLocal.compareTo(BigDecimal.ZERO) != 0) {
                top_bottom_btn1.setText(getString(R.string.write_off_tip) + CurrencySymbols.getCurrencySymbol(activity)
                        + moneyFormat.format(order.getLocalWriteoffPrepaidAmt()));
                top_bottom_btn1.setVisibility(View.VISIBLE);
                top_bottom_btn2.setVisibility(View.GONE);
            } else {
                top_bottom_view.setVisibility(View.GONE);
            }
        } else {
            top_bottom_btn1.setText(getString(R.string.str_return_amt_money_colon) + CurrencySymbols.getCurrencySymbol(activity)
                    + moneyFormat.format(refundAmt));
            top_bottom_btn2.setText(getString(R.string.write_off_tip) + CurrencySymbols.getCurrencySymbol(activity)
                    + moneyFormat.format(order.getLocalWriteoffPrepaidAmt()));
            top_bottom_btn1.setVisibility(View.VISIBLE);
            top_bottom_btn2.setVisibility(View.VISIBLE);
        }
    }

    /**
     * 排序付款列表，并在每个日期的第一条上显示日期头
     */
    private void markDateHeaders() {
        // Headers are only ever set to true, never to false. With sorted dates A, A, B, items 0
        // and 2 get headers. getPayDate must not be null, because equals is called on it.
        if (payList != null && payList.size() > 0) {
            PayListUtils.sortPayList(payList, true);

            for (int i = 0; i < payList.size(); i++) {
                if (i == 0) {
                    payList.get(i).setShowHeader(true);
                } else {
                    if (!payList.get(i).getPayDate().equals(payList.get(i - 1).getPayDate())) {
                        payList.get(i).setShowHeader(true);
                    }
                }
            }
        }
    }

    /**
     * 刷新金额相关字段
     */
    private void refreshAmounts() {
        // Sums every payment amount; an empty or null list leaves the total at zero and shows the
        // no-data view.
        BigDecimal totalPayment = BigDecimal.ZERO;
        if (payList != null && payList.size() > 0) {
            for (int i = 0; i < payList.size(); i++) {
                totalPayment = totalPayment.add(payList.get(i).getAmt());
            }
            rl_no_data.setVisibility(View.GONE);
            lv_data.setVisibility(View.VISIBLE);
            fl_list.setVisibility(View.VISIBLE);
            markDateHeaders();
        } else {
            rl_no_data.setVisibility(View.VISIBLE);
            lv_data.setVisibility(View.GONE);
            fl_list.setVisibility(View.GONE);
        }
        // calcDisplayAmounts below reads this received amount, so it must be set first.
        order.setReceivedAmt(totalPayment);
        String[] amtDisplay;
        if ("purchase".equals(order.getOrderType())
                || "process".equals(order.getOrderType())) {
            tv_pay_amt.setText(getString(R.string.str_paid_amt_money_colon) + CurrencySymbols.getCurrencySymbol(activity)
                    + moneyFormat.format(order.getReceivedAmt()));
            amtDisplay = AmountCalculator.calcDisplayAmounts(order, getResources().getString(R.string.no_pay) +
                            CurrencySymbols.getCurrencySymbol(activity),
                    getResources().getString(R.string.more_pay)
                            + CurrencySymbols.getCurrencySymbol(activity),
                    getResources().getString(R.string.other_partner_amt_1)
                            + CurrencySymbols.getCurrencySymbol(activity));
        } else {
            tv_pay_amt.setText(getString(R.string.fmt_amount_received) + CurrencySymbols.getCurrencySymbol(activity)
                    + moneyFormat.format(order.getReceivedAmt()));
            amtDisplay = AmountCalculator.calcDisplayAmounts(order, getResources().getString(R.string.no_receive) +
                            CurrencySymbols.getCurrencySymbol(activity),
                    getResources().getString(R.string.more_receive)
                            + CurrencySymbols.getCurrencySymbol(activity),
                    getResources().getString(R.string.other_partner_amt_1)
                            + CurrencySymbols.getCurrencySymbol(activity));
        }
        // Index 0 is the display text; index 1 is a numeric string, and new BigDecimal throws
        // NumberFormatException if it does not parse.
        String unpaid = amtDisplay[0];
        unpaidAmt = new BigDecimal(amtDisplay[1]);
        // This has to run after unpaidAmt is set, because showUnpaidAmount reads and may reset it.
        showUnpaidAmount(unpaid);
    }

    protected void setupViews() {
        showOrderInfo();
        // The adapter starts with the list that showOrderInfo loaded.
        paymentAdapter = new PaymentListAdapter(payList, activity);
        lv_data.setAdapter(paymentAdapter);

        lv_data.setOnScrollListener(new AbsListView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(AbsListView view, int scrollState) {
            }

            // firstVisibleItem is used as an index into payList, so it relies on the adapter rows
            // following payList order. Parsing then formatting rewrites the date to the yyyy-MM-dd
            // pattern; if parsing fails, the raw string is shown.
            @Override
            public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
                //悬浮标题在有付款数据的情况下显示
                Log.e("zy_list", firstVisibleItem + "==" + visibleItemCount + "==" + totalItemCount);

                if(null == payList || payList.size() <= 0)return;

                try {
                String orgDateStr = dateFormat.format(dateFormat.parse(payList.get(firstVisibleItem).getPayDate()));
                tv_list_header.setText(orgDateStr);
                } catch (ParseException e) {
                    tv_list_header.setText(payList.get(firstVisibleItem).getPayDate());
                    e.printStackTrace();
                }
            }
        });
        lv_data.setOnItemClickListener(itemClickListener);
        title_back_img.setOnClickListener(this);
        ll_submit.setOnClickListener(this);
        // Only existing orders ask the server; a new order keeps the stored list.
        if (order != null && !order.isNewOrder()) {
            // 向服务端请求更新数据
            presenter.requestOrderList();
        }
    }

    /**
     * Tapping a row opens that position in "edit" mode.
     */
    AdapterView.OnItemClickListener itemClickListener = new AdapterView.OnItemClickListener() {

        @Override
        public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
            openEditPayment(position, "edit");
        }
    };

    @Override
    protected void onRestart() {
        super.onRestart();
    }

    @Override
    protected void onResume() {
        resumeTime = System.currentTimeMillis();
        super.onResume();
    }

    @Override
    public void onDestroy() {
        // Stay time in whole seconds since the last onResume, e.g. 12500 ms gives 12.
        long leaveTime = System.currentTimeMillis() - resumeTime;
        long stayTime = leaveTime / 1000L;
        AccessLogUtils.sendAccessLog(activity, stayTime, "收款",
                "收款", 11L);
        super.onDestroy();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only request code 1 with RESULT_OK is handled; every other result is ignored.
        switch (requestCode) {
            case 1:
                if (resultCode == RESULT_OK) {
                    // 是否已经同步到服务器
                    if (null != data && null != data.getExtras())
                        if (data.getBooleanExtra("hasSyncServer", false)) {
                            hasSyncServer = true;
                        }
                    Log.i(flavor, ">>> hasSyncServer " + hasSyncServer);

                    // Existing orders reload from the server. New orders reread the list from the
                    // store, rebuild the amounts and hand the new list reference to the adapter.
                    if (!order.isNewOrder()) {
                        // 向服务端请求更新数据
                        presenter.requestOrderList();
                    } else {
                        payList = TransDataStore.getInstance(false).getDataList(PaymentProxyVO.class);

                        refreshAmounts();
                        markDateHeaders();
                        paymentAdapter.setPayments(payList);
                        paymentAdapter.notifyDataSetChanged();
                    }
                }
                break;
            default:

        }

    }

    /**
     * 显示未收/未付金额文本，并据此计算余额和超出金额
     */
    private void showUnpaidAmount(String unpaid) {

        // Both values are reset so that the early return below leaves them at zero.
        remainingAmt = BigDecimal.ZERO;
        currentOutPaidAmt = BigDecimal.ZERO;

        // 已付、已收款超出
        if (unpaid.contains(getResources().getString(R.string.more_first))) {
            SpannableString unpaidStr = new SpannableString(unpaid);
            unpaidStr.setSpan(new ForegroundColorSpan(Color.parseColor("#FFFE3824")), 0, unpaidStr.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            tv_unpay_amt.setText(unpaidStr);

            remainingAmt = unpaidAmt;
            currentOutPaidAmt = unpaidAmt;
            unpaidAmt = BigDecimal.ZERO;
        } else {

            // A stopped order without a contract amount shows zero unpaid and returns, leaving
            // remainingAmt and currentOutPaidAmt at zero.
            if ("stop".equals(order.getOrderStatus()) && !order.isContractAmt()) {
                if ("purchase".equals(order.getOrderType())
                        || "process".equals(order.getOrderType())) {
                    tv_unpay_amt.setText(getResources().getString(R.string.no_pay)
                            + CurrencySymbols.getCurrencySymbol(activity) + "0.00");
                } else {
                    tv_unpay_amt.setText(getResources().getString(R.string.no_receive)
                            + CurrencySymbols.getCurrencySymbol(activity) + "0.00");
                }
                return;
            }

            // With no contract amount, no delivery and nothing received, the remaining amount is
            // computed on a deep copy marked as delivered, so the real order is not changed.
            if (!order.isContractAmt() && !order.isHasDelivery() && DataUtil.isEqual(order.getReceivedAmt(), BigDecimal.ZERO)) {
                OrderVO dataTemp = DataUtils.deepCopy(order);
                dataTemp.setHasDelivery(true);
                BigDecimal unpaidTemp = AmountCalculator.calcRemainingAmt(dataTemp);
                remainingAmt = remainingAmt.subtract(unpaidTemp);
            } else {
                // remainingAmt becomes the negated unpaid amount, e.g. 30 gives -30.
                remainingAmt = remainingAmt.subtract(unpaidAmt);
            }
            tv_unpay_amt.setText(unpaid);
        }
    }


    @Override
    public void onBackPressed() {
        Intent resultData = new Intent();
        Bundle dataBundle = new Bundle();// 用于装载返回的数据

        // showHeader is a display-only flag, so it is nulled before the list is stored.
        for (PaymentProxyVO paymentOrderVO : payList) {
            // 清理掉不用保存的字段
            paymentOrderVO.setShowHeader(null);
        }
        // A new order returns the whole list as its add list. An existing order returns the server
        // copy as its edit list, with the sync flag and overpaid amount set on the order.
        if (order.isNewOrder()) {
            payListVO.setPaymentOrderVOAddList(payList);
        } else {
            payListVO.setPaymentOrderVOEditList(editedPayList);
            order.setHasSyncServer(hasSyncServer);
            order.setCurrentOutPaidAmt(currentOutPaidAmt);
        }
        TransDataStore.getInstance(true).putData(order).putData(payListVO);

        // The bundle stays empty; the data goes back through TransDataStore.
        resultData.putExtras(dataBundle);
        setResult(RESULT_OK, resultData);
        super.onBackPressed();
    }


    @Override
    public void onClick(View v) {
        // Throttling is keyed by view id, so the back arrow and the add button are filtered
        // separately.
        if (clickFilter.isThrottled(v.getId()))
            return;
        switch (v.getId()) {
            // Stores the same data as onBackPressed, then finishes directly.
            case R.id.title_back_img:
                for (PaymentProxyVO paymentOrderVO : payList) {
                    paymentOrderVO.setShowHeader(null);
                }
                if (order.isNewOrder()) {
                    payListVO.setPaymentOrderVOAddList(payList);
                } else {
                    payListVO.setPaymentOrderVOEditList(editedPayList);
                    order.setCurrentOutPaidAmt(currentOutPaidAmt);
                    order.setHasSyncServer(hasSyncServer);
                }
                TransDataStore.getInstance(true).putData(payListVO).putData(order);
                finish();
                break;
            case R.id.ll_submit:
                // Position -1 marks an add for getEditBalance.
                openEditPayment(-1, "add");
                break;
        }
    }

    private void openEditPayment(int position, String actionType) {
        // Must run first, because it sets editBalance, which is read below.
        String unpaidaAmtTemp = getEditBalance(position);

        // Stores the order, list and holder so the edit screen can read them.
        TransDataStore.getInstance(true).putData(order).putData(payList).putData(payListVO);
        EditPaymentActivity.startPaymentForResult(activity, false, unpaidAmt.toString(), actionType, position, editBalance.toString(), unpaidaAmtTemp, currentOutPaidAmt.toString(), requestCode);
    }

    /**
     * 计算编辑时的余额并存入 editBalance；
     * 页面有未收/未付金额时，编辑时的余额 = 未收/未付金额 + 要编辑的金额
     *
     * @param position 要编辑的条目位置，新增时为 -1
     * @return 传给编辑页的剩余金额
     */
    private String getEditBalance(int position) {

        String result = "";

        // Example: 30 unpaid (remainingAmt -30) and editing a 50 item gives result -80 and
        // editBalance 80. Adding gives -30 and 30.
        if (unpaidAmt.compareTo(BigDecimal.ZERO) != 0) {
            if (position > -1) {
                result = remainingAmt.subtract(payList.get(position).getAmt()).toString();
                editBalance = unpaidAmt.add(payList.get(position).getAmt());
            } else {
                result = remainingAmt.toString();
                editBalance = unpaidAmt;
            }
        } else {
            // When nothing is unpaid, an edit's balance is the item amount minus the overpayment,
            // floored at zero. For example, with 20 overpaid, a 50 item gives 30 and a 10 item
            // gives 0. An add gets 0.
            if (position > -1) {
                result = remainingAmt.subtract(payList.get(position).getAmt()).toString();
                if (currentOutPaidAmt.compareTo(BigDecimal.ZERO) == 1) {
                    if (currentOutPaidAmt.compareTo(payList.get(position).getAmt()) == -1) {
                        editBalance = payList.get(position).getAmt().subtract(currentOutPaidAmt);
                    } else {
                        editBalance = BigDecimal.ZERO;
                    }
                } else {
                    // With no overpayment, currentOutPaidAmt is zero, so a 50 item gives an
                    // editBalance of 50.
                    if (currentOutPaidAmt.abs().compareTo(payList.get(position).getAmt().abs()) == -1) {
                        editBalance = payList.get(position).getAmt().subtract(currentOutPaidAmt);
                    } else {
                        editBalance = BigDecimal.ZERO;
                    }
                }
            } else {
                result = remainingAmt.toString();
                editBalance = BigDecimal.ZERO;
            }
        }
        return result;
    }

    @Override
    public void onOrderListLoaded(List<PaymentProxyVO> orderData) {
        // The old list object is emptied before the reference is replaced. editedPayList keeps the
        // server order, while payList is then sorted, sharing the same item objects.
        payList.clear();
        this.payList = orderData;
        editedPayList.clear();
        editedPayList.addAll(orderData);
        markDateHeaders();
        // The holder's edit list is payList itself until leaving swaps in editedPayList.
        payListVO.setPaymentOrderVOEditList(payList);
        refreshAmounts();
        paymentAdapter.setPayments(payList);
        paymentAdapter.notifyDataSetChanged();
    }
}
