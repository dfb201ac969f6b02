/*
 * Drives a screen that lists the payments or collections recorded against one order and shows the
 * order's totals, unpaid or overpaid remainder, and refund and write-off figures. onInit reads the
 * order and any pending payment lists from TransDataStore and fills the header labels by order
 * type. For an existing order it asks OrderListPresenter to load the list, and the presenter
 * answers through onOrderListLoaded; a new order shows the list it was handed. refreshAmounts sums
 * the list, sorts it and marks date headers, then updateUnpaidText splits the calculated remainder
 * into unpaidAmt, outPaidAmt and originalOutPaidAmt. Adding or tapping a row passes the order, the
 * list and these amounts back through returnResult and finishes the activity, while the back
 * button stores them through saveResult.
 */
package com.dorbelia.mobile.payreceive.ui.widget;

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
import butterknife.OnClick;

import com.dorbelia.mobile.R;
import com.dorbelia.mobile.adapter.sales.PaymentListAdapter;
import com.dorbelia.mobile.bean.order2.OrderVO;
import com.dorbelia.mobile.bean.order2.PaymentProxyListVO;
import com.dorbelia.mobile.bean.order2.PaymentProxyVO;
import com.dorbelia.mobile.cache.TransDataStore;
import com.dorbelia.mobile.payreceive.controller.OrderListPresenter;
import com.dorbelia.mobile.permission.OrderPermission;
import com.dorbelia.mobile.presenter2.BaseActivityController;
import com.dorbelia.mobile.presenter2.ModelContract;
import com.dorbelia.mobile.utility.AmountCalculator;
import com.dorbelia.mobile.utility.CallThrottle;
import com.dorbelia.mobile.utility.DataUtil;
import com.dorbelia.mobile.utility.PayListUtils;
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
 * Binds to the PayListView contract and receives the presenter's loaded payments through
 * OrderListCallback; every method that reads order assumes onInit found one.
 */
public class OrderPayListViewBinding extends BaseActivityController<OrderPayListViewBinding.PayListView> implements OrderListPresenter.OrderListCallback {
    public interface PayListView extends ModelContract {}
    private OrderListPresenter paymentPresenter;

    /**
     * Keyed by view id in onClick, so each clickable view is filtered on its own.
     */
    protected CallThrottle clickFilter = new CallThrottle();
    private OrderVO order;
    /**
     * Formats every displayed amount to two decimals; onInit switches it to HALF_UP, so a
     * BigDecimal of 2.345 shows as "2.35".
     */
    private DecimalFormat df = new DecimalFormat("0.00");
    /**
     * Backs the adapter and all amount sums. It may be replaced by a list from TransDataStore,
     * proxyList's add list or the presenter's result, so the adapter is handed the new reference
     * each time.
     */
    private List<PaymentProxyVO> paymentList = new ArrayList<>();
    /**
     * Carries the add list for new orders or the edit list for existing ones back to the caller
     * through TransDataStore.
     */
    private PaymentProxyListVO proxyList = new PaymentProxyListVO();
    private PaymentListAdapter payAdapter;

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
    @BindView(R.id.top_bottom_btn1)
    TextView top_bottom_btn1;
    @BindView(R.id.top_bottom_btn2)
    TextView top_bottom_btn2;
    @BindView(R.id.top_bottom_view)
    View top_bottom_view;

    /**
     * Used by the scroll listener to reduce a row's pay date to its yyyy-MM-dd part for the
     * floating header.
     */
    private SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyy-MM-dd");
    /**
     * Copy of the server-loaded list, filled before sorting; saveResult returns it as the edit
     * list for existing orders.
     */
    List<PaymentProxyVO> originalPaymentList = new ArrayList<>();
    /**
     * Once true it stays true, because onActivityResult only ever raises it.
     */
    boolean hasSyncServer = false; // 是否有同步服务器数据标志

    public static OrderPayListViewBinding create(PayListView view) {
        return new OrderPayListViewBinding(view);
    }

    public OrderPayListViewBinding(PayListView view) {
        super(view);
    }

    /**
     *  ==================================================================================
     *  setting & initial
     *  ==================================================================================
     */
    public int getLayoutId() {
        return R.layout.activity_order_pay_list;
    }

    @Override
    public void onInit() {

        // Default label only; updateWriteoffButtons replaces or hides it right after.
        top_bottom_btn2.setText(activity.getString(R.string.against_money) + CurrencySymbols.getCurrencySymbol(activity));
        df.setRoundingMode(RoundingMode.HALF_UP);
        // Must run first, since order is set here; with no order the whole setup below is skipped
        // and the screen keeps its bare layout.
        loadIntentData();
        if (order != null) {
            paymentPresenter = new OrderListPresenter(activity, this, tag);
            paymentPresenter.setOrderInfo(String.valueOf(order.getId()),order.getOrderType());
            // Without access to the purchasepay or salespay module the add-payment button is
            // hidden.
            if (!checkPermission()) {
                ll_submit.setVisibility(View.GONE);
            } else {
                ll_submit.setVisibility(View.VISIBLE);
                iv_submit.setImageResource(R.mipmap.v26_icon_order_add);
            }
            // Runs before the labels below so that order.receivedAmt and unpaidAmt are already
            // set.
            refreshAmounts();
            // Purchase and process orders both use the pay title and receive-amount label and
            // differ only in the contract label; any other type is treated as a sales collection.
            if ("purchase".equals(order.getOrderType())) {
                title_txt.setText(activity.getString(R.string.str_pay_list));
                tv_delivery_amt.setText(activity.getResources().getString(R.string.receive_amt_tip) + CurrencySymbols.getCurrencySymbol(activity) + df.format(order.getDeliveryAmt()));
                tv_order_amt.setText(activity.getResources().getString(R.string.contract_amt_tip1) + CurrencySymbols.getCurrencySymbol(activity) + df.format(AmountCalculator.calcNetAmt(order)));
            } else if ("process".equals(order.getOrderType())) {
                title_txt.setText(activity.getString(R.string.str_pay_list));
                tv_delivery_amt.setText(activity.getResources().getString(R.string.receive_amt_tip) + CurrencySymbols.getCurrencySymbol(activity) + df.format(order.getDeliveryAmt()));
                tv_order_amt.setText(activity.getResources().getString(R.string.contract_amt_tip2) + CurrencySymbols.getCurrencySymbol(activity) + df.format(AmountCalculator.calcNetAmt(order)));
            } else {
                title_txt.setText(activity.getString(R.string.str_collection_list));
                tv_delivery_amt.setText(activity.getResources().getString(R.string.delivery_amt_tip) + CurrencySymbols.getCurrencySymbol(activity) + df.format(order.getDeliveryAmt()));
                tv_order_amt.setText(activity.getResources().getString(R.string.contract_amt_tip1) + CurrencySymbols.getCurrencySymbol(activity) + df.format(AmountCalculator.calcNetAmt(order)));
            }

            updateWriteoffButtons(order.getRefundAmt(), order.getLocalWriteoffPrepaidAmt());

            payAdapter = new PaymentListAdapter(paymentList, activity);
            lv_data.setAdapter(payAdapter);
            // Keeps the floating header text equal to the pay date of the first visible row; an
            // unparsable date is shown as its raw string.
            lv_data.setOnScrollListener(new AbsListView.OnScrollListener() {
                @Override
                public void onScrollStateChanged(AbsListView absListView, int i){
                }
                @Override
                public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount){
                    Log.e("zy_list",firstVisibleItem+"=="+visibleItemCount+"=="+totalItemCount);
                    // The listener can fire while the list is empty, and get(firstVisibleItem)
                    // would then fail.
                    if (paymentList == null || paymentList.size() <= 0) return;

                    try {
                        tv_list_header.setText(simpleDateFormat.format(simpleDateFormat.parse(
                                paymentList.get(firstVisibleItem).getPayDate())));
                    }catch (ParseException e){
                        tv_list_header.setText(paymentList.get(firstVisibleItem).getPayDate());
                        e.printStackTrace();
                    }
                }
            });
            lv_data.setOnItemClickListener(onItemClickListener);
            // Existing orders reload from the server, which ends in onOrderListLoaded; new orders
            // keep the list read from the store.
            if (null != order&&!order.isNewOrder())
                paymentPresenter.requestOrderList();
        }
    }

    /**
     * 加载传递进来的数据
     */
    private void loadIntentData() {
        // Extras supply only the sync flag; the order and lists come from TransDataStore, read
        // here with getInstance(false) and written in returnResult and saveResult with
        // getInstance(true).
        Bundle bundle = activity.getIntent().getExtras();
        order = TransDataStore.getInstance(false).getData(OrderVO.class);
        List<PaymentProxyVO> tempPaymentList = TransDataStore.getInstance(false).getDataList(PaymentProxyVO.class);
        // A missing list keeps the empty default, so later size checks see zero rather than null.
        if (tempPaymentList != null) paymentList = tempPaymentList;
        PaymentProxyListVO tempProxyList = TransDataStore.getInstance(false).getData(PaymentProxyListVO.class);
        if (tempProxyList != null) proxyList = tempProxyList;

        hasSyncServer = bundle.getBoolean("hasSyncServer");

        // For a new order the add list inside proxyList wins over the separately passed payment
        // list.
        if (proxyList != null && order != null && proxyList.getPaymentOrderVOAddList() != null &&
                order.isNewOrder()) {
            paymentList = proxyList.getPaymentOrderVOAddList();
        }
    }

    /**
     * Sends the current state to the caller and closes the screen. A position of -1 means a new
     * payment and type "add"; otherwise it is the tapped row with type "edit".
     */
    private void returnResult(int position, String type) {
        Intent intent = new Intent();
        Bundle bundle = new Bundle();
        // Must run before the bundle is filled, because it also sets onekeyPaymentAmt, which is
        // stored below.
        String outPaidAmt = computeOutPaidAmt(position);
        TransDataStore.getInstance(true).putData(order).putData(paymentList)
                .putData(proxyList);
        bundle.putString("jumpTo", "editPay");
        bundle.putString("unPaidAmt", unpaidAmt.toString());
        bundle.putString("onekeyPayment", onekeyPaymentAmt.toString());
        bundle.putString("type", type);
        bundle.putString("originalOutPaidAmt", originalOutPaidAmt.toString());
        bundle.putString("outPaidAmt", outPaidAmt);
        bundle.putInt("position", position);
        bundle.putBoolean("hasSyncServer", hasSyncServer);
        intent.putExtras(bundle);
        activity.setResult(activity.RESULT_OK, intent);
        activity.finish();
    }

    /**
     * Returns the overpaid amount left once the selected row is taken out, and sets
     * onekeyPaymentAmt to the amount that row may be raised to. With unpaidAmt 30 (so outPaidAmt
     * is -30) and a row of 20, it returns "-50" and onekeyPaymentAmt is 50. With
     * originalOutPaidAmt 15 and a row of 40, it returns "-25" and onekeyPaymentAmt is 25; a row of
     * 10 gives 0.
     */
    private String computeOutPaidAmt(int position) {
        String moreAmt = "";// 支出部分
        // A non-zero unpaidAmt means updateUnpaidText found no overpayment, so the remainder plus
        // the edited row's amount is what can be entered.
        if(unpaidAmt.compareTo(BigDecimal.ZERO)!=0){//有未收款部分
            if(position>-1){
                moreAmt = outPaidAmt.subtract(paymentList.get(position).getAmt()).toString();
                onekeyPaymentAmt = unpaidAmt.add(paymentList.get(position).getAmt());
            }else{
                moreAmt = outPaidAmt.toString();
                onekeyPaymentAmt = unpaidAmt;
            }
        }else{//没有未收款部分
            if(position>-1){
                moreAmt = outPaidAmt.subtract(paymentList.get(position).getAmt()).toString();
                if(originalOutPaidAmt.compareTo(BigDecimal.ZERO)==1){
                    if(originalOutPaidAmt.compareTo(paymentList.get(position).getAmt())==-1){
                        onekeyPaymentAmt = paymentList.get(position).getAmt().subtract(originalOutPaidAmt);
                    }else{
                        onekeyPaymentAmt = BigDecimal.ZERO;
                    }
                }else{
                    // A zero or negative overpayment is compared by absolute value, so -15 against
                    // a row of 40 gives 40 - (-15) = 55.
                    if (originalOutPaidAmt.abs().compareTo(paymentList.get(position).getAmt().abs())==-1) {
                        onekeyPaymentAmt = paymentList.get(position).getAmt().subtract(originalOutPaidAmt);
                    } else {
                        onekeyPaymentAmt = BigDecimal.ZERO;
                    }
                }
            }else{
                moreAmt = outPaidAmt.toString();
                onekeyPaymentAmt = BigDecimal.ZERO;
            }
        }
        return moreAmt;
    }

    /**
     * Non-zero refund and write-off amounts show both buttons. If only one is non-zero, it goes on
     * the first button and the second is hidden; if both are zero, the whole bar is hidden.
     */
    void updateWriteoffButtons (BigDecimal refundAmt, BigDecimal writeoffPrepaidAmt){

        top_bottom_view.setVisibility(View.VISIBLE);

        if(refundAmt.compareTo(BigDecimal.ZERO) != 0 && writeoffPrepaidAmt.compareTo(BigDecimal.ZERO) != 0) {
            top_bottom_btn1.setText(activity.getString(R.string.str_return_amt_money_colon) + CurrencySymbols.getCurrencySymbol(activity) + df.format(refundAmt));
            top_bottom_btn2.setText(activity.getString(R.string.write_off_tip) + CurrencySymbols.getCurrencySymbol(activity) + df.format(order.getLocalWriteoffPrepaidAmt()));

            top_bottom_btn1.setVisibility(View.VISIBLE);
            top_bottom_btn2.setVisibility(View.VISIBLE);
        } else {
            if(refundAmt.compareTo(BigDecimal.ZERO) != 0) {
                top_bottom_btn1.setText(activity.getString(R.string.str_return_amt_money_colon) + CurrencySymbols.getCurrencySymbol(activity) + df.format(refundAmt));
                top_bottom_btn1.setVisibility(View.VISIBLE);
                top_bottom_btn2.setVisibility(View.GONE);
            } else {
                if(writeoffPrepaidAmt.compareTo(BigDecimal.ZERO) != 0) {
                    top_bottom_btn1.setText(activity.getString(R.string.write_off_tip) + CurrencySymbols.getCurrencySymbol(activity) + df.format(order.getLocalWriteoffPrepaidAmt()));
                    top_bottom_btn1.setVisibility(View.VISIBLE);
                    top_bottom_btn2.setVisibility(View.GONE);
                } else {
                    top_bottom_view.setVisibility(View.GONE);
                }
            }
        }
    }

    /**
     * 获取维护的paymentList中header信息，同时进行排序
     */
    private void sortPaymentHeaders() {
        if (paymentList == null || paymentList.size() <= 0) return;

        PayListUtils.sortPayments(paymentList, true);

        for (int i = 0; i < paymentList.size(); i++) {
            if (i == 0) {
                paymentList.get(i).setShowHeader(true);
            } else if (!paymentList.get(i).getPayDate().equals(paymentList.get(i - 1).getPayDate())) {
                paymentList.get(i).setShowHeader(true);
            }
        }
    }

    /**
     * Sums every row's amount into order.receivedAmt, switching between the list and the no-data
     * view, and refreshes the paid and remainder texts. Rows of 40 and 60 give 100.
     * AmountCalculator returns the display text in txts[0] and the numeric remainder in txts[1].
     */
    private void refreshAmounts() {
        BigDecimal receivedAmt = BigDecimal.ZERO;
        if (paymentList != null && paymentList.size() > 0) {
            for (int i = 0; i < paymentList.size(); i++) {
                receivedAmt = receivedAmt.add(paymentList.get(i).getAmt());
            }
            rl_no_data.setVisibility(View.GONE);
            lv_data.setVisibility(View.VISIBLE);
            fl_list.setVisibility(View.VISIBLE);

            sortPaymentHeaders();

        } else {
            rl_no_data.setVisibility(View.VISIBLE);
            lv_data.setVisibility(View.GONE);
            fl_list.setVisibility(View.GONE);
        }
        // Written into the order so that AmountCalculator and updateUnpaidText read the new total.
        order.setReceivedAmt(receivedAmt);
        String[] txts = null;
        if ("purchase".equals(this.order.getOrderType()) || "process".equals(this.order.getOrderType())) {
            tv_pay_amt.setText(activity.getString(R.string.str_paid_amt_money_colon) + CurrencySymbols.getCurrencySymbol(activity) + df.format(this.order.getReceivedAmt()));
            txts = AmountCalculator.calcDisplayAmounts(this.order,
                    activity.getResources().getString(R.string.no_pay) + CurrencySymbols.getCurrencySymbol(activity),
                    activity.getResources().getString(R.string.more_pay) + CurrencySymbols.getCurrencySymbol(activity),
                    activity.getResources().getString(R.string.other_partner_amt_1) + CurrencySymbols.getCurrencySymbol(activity));
        } else {
            tv_pay_amt.setText(activity.getString(R.string.fmt_amount_received) + CurrencySymbols.getCurrencySymbol(activity) + df.format(this.order.getReceivedAmt()));
            txts = AmountCalculator.calcDisplayAmounts(this.order,
                    activity.getResources().getString(R.string.no_receive) + CurrencySymbols.getCurrencySymbol(activity),
                    activity.getResources().getString(R.string.more_receive) + CurrencySymbols.getCurrencySymbol(activity),
                    activity.getResources().getString(R.string.other_partner_amt_1) + CurrencySymbols.getCurrencySymbol(activity));
        }
        String txt = txts[0];
        // txts[1] must be a plain decimal string, or the BigDecimal constructor throws
        // NumberFormatException.
        unpaidAmt = new BigDecimal(txts[1]);
        updateUnpaidText(txt);
    }

    // region amount txt
    private BigDecimal unpaidAmt;
    /**
     * Set only by computeOutPaidAmt and passed on as "onekeyPayment".
     */
    private BigDecimal onekeyPaymentAmt;
    /**
     * Overpaid amount as first computed, kept apart from outPaidAmt and stored on the order in
     * saveResult.
     */
    private BigDecimal originalOutPaidAmt = BigDecimal.ZERO;
    /**
     * Overpaid amount, or minus the remainder when nothing is overpaid; computeOutPaidAmt
     * subtracts the edited row from it.
     */
    private BigDecimal outPaidAmt = BigDecimal.ZERO;

    /**
     * Both amounts are reset first, so each refresh starts from zero. A text containing the
     * more_first label means overpayment: it is shown in red, its value moves into outPaidAmt and
     * originalOutPaidAmt, and unpaidAmt becomes zero. Otherwise outPaidAmt becomes the negative
     * remainder and originalOutPaidAmt stays zero.
     */
    private void updateUnpaidText(String txt) {
        outPaidAmt = BigDecimal.ZERO;
        originalOutPaidAmt = BigDecimal.ZERO;
        //记录超出部分为多收款和付款
        if (txt.contains(activity.getResources().getString(R.string.more_first))) {//有多收款部分
            Spannable spannable = new SpannableString(txt);
            spannable.setSpan(new ForegroundColorSpan(Color.parseColor("#FFFE3824")), 0, spannable.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            tv_unpay_amt.setText(spannable);

            //保存多出部分值
            outPaidAmt = unpaidAmt;
            originalOutPaidAmt = unpaidAmt;
            unpaidAmt = BigDecimal.ZERO;
        } else {
            // 判断是否终止订单
            if (("stop").equals(order.getOrderStatus()) && !order.isContractAmt()) {
                if ("purchase".equals(order.getOrderType()) || "process".equals(order.getOrderType())) {
                    tv_unpay_amt.setText(activity.getResources().getString(R.string.no_pay) + CurrencySymbols.getCurrencySymbol(activity) + "0.00");
                } else {
                    tv_unpay_amt.setText(activity.getResources().getString(R.string.no_receive) + CurrencySymbols.getCurrencySymbol(activity) + "0.00");
                }
            } else {
                // order has no delivery yet: compute on a copy with hasDelivery=true
                if (!order.isContractAmt() && !order.isHasDelivery()
                        && DataUtil.isEqual(order.getReceivedAmt(), BigDecimal.ZERO)) {// 该单没有收款情况下
                    OrderVO transOrder = DataUtils.deepCopy(order);
                    transOrder.setHasDelivery(true);
                    BigDecimal unpaidAmt2 = AmountCalculator.calcRemainingAmt(transOrder);
                    outPaidAmt = outPaidAmt.subtract(unpaidAmt2);
                } else {
                    outPaidAmt = outPaidAmt.subtract(unpaidAmt);
                }
                tv_unpay_amt.setText(txt);
            }
        }

    }
    // endregion

    // region Event
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        switch (requestCode) {
            case 1:
                if (resultCode == activity.RESULT_OK) {
                    if (data != null && data.getExtras() != null) {
                        boolean tempHasSyncServer = data.getBooleanExtra("hasSyncServer", false);
                        if (tempHasSyncServer) hasSyncServer = true;
                    }
                    Log.i(tag, ">>> hasSyncServer " + hasSyncServer);

                    if (!order.isNewOrder()) {
                        paymentPresenter.requestOrderList();
                    } else {
                        paymentList = TransDataStore.getInstance(false).getDataList(PaymentProxyVO.class);
                        // Recomputes sums and headers before the adapter gets the new list
                        // reference, since the adapter still holds the old one.
                        refreshAmounts();
                        sortPaymentHeaders();
                        payAdapter.setPayments(paymentList);
                        payAdapter.notifyDataSetChanged();
                    }
                }
                break;
            default:
                break;
        }
    }

    @OnClick({R.id.ll_submit, R.id.title_back_img})
    public void onClick(View view) {
        if (clickFilter.isAllowed(view.getId())) return;
        // Nothing runs until the model is attached.
        if (model == null) return;
        switch (view.getId()) {
            case R.id.ll_submit:  // 增加收款单
                returnResult(-1, "add");
                break;
            case R.id.title_back_img://返回
                // saveResult only sets the result, so finish is called here afterwards.
                saveResult();
                activity.finish();
                break;
        }
    }

    /**
     * Takes the server list as the live list. The snapshot is copied before sorting, so
     * originalPaymentList keeps the server's order, although it holds the same row objects and so
     * sees their header flags.
     */
    @Override
    public void onOrderListLoaded(List<PaymentProxyVO> result) {
        paymentList.clear();
        paymentList = result;
        originalPaymentList.clear();
        originalPaymentList.addAll(result);
        sortPaymentHeaders();
        // The edit list points at the live list until saveResult swaps in the snapshot.
        proxyList.setPaymentOrderVOEditList(paymentList);
        refreshAmounts();
        payAdapter.setPayments(paymentList);
        payAdapter.notifyDataSetChanged();
    }

    /**
     * The row index is passed to returnResult as it is, and this matches paymentList because no
     * header views are added to the ListView.
     */
    AdapterView.OnItemClickListener onItemClickListener = new AdapterView.OnItemClickListener() {
        @Override
        public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
            returnResult(i, "edit");
        }
    };
    // endregion

    //region savePaymentData
    public void saveResult() {
        Intent intent = new Intent();
        Bundle bundle = new Bundle();
        for (PaymentProxyVO proxy : paymentList) {
            proxy.setShowHeader(null);
        }
        if (proxyList == null)
            proxyList = new PaymentProxyListVO();
        if (order.isNewOrder()) {
            proxyList.setPaymentOrderVOAddList(paymentList);
        } else {
            proxyList.setPaymentOrderVOEditList(originalPaymentList);
            order.setHasSyncServer(hasSyncServer);
            order.setCurrentOutPaidAmt(originalOutPaidAmt);
        }
        TransDataStore.getInstance(true).putData(order).putData(proxyList);

        intent.putExtras(bundle);
        activity.setResult(activity.RESULT_OK, intent);
    }
    //endregion

    private boolean checkPermission() {
        String moduleCode;
        if ("purchase".equals(order.getOrderType()) || "process".equals(order.getOrderType())) {
            moduleCode = "purchasepay";
        } else {
            moduleCode = "salespay";
        }

        return OrderPermission.getInstance().canAccessModule(activity, moduleCode, false);// 员工是否可见某单据
    }
}
