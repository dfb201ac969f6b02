/*
 * Drives a pay/receive screen for one client or one order. It loads payment rows through
 * PayReceiveRequestHelper into paymentList, then spreads the amounts a user types (discount rate,
 * cheap amount, per-row receipt, a total preAmt and a writeOffAmt) across those rows and reports
 * totals to ClientPayReceiveView. Callers set query parameters, client amounts and editability
 * before loadData; onResult rebuilds paymentList and totalUnpaid, and later edits change the same
 * ClientPaymentVO objects in place. The otherAmt flag, taken from the first detail row, switches
 * most edit paths to a single-row mode, and clientAmt.advanceAmt caps what can be written off.
 */
package com.dorbelia.mobile.payreceive.controller;

import android.app.Activity;
import android.text.TextUtils;
import android.util.Log;

import com.google.gson.reflect.TypeToken;
import com.dorbelia.mobile.R;
import com.dorbelia.mobile.bean.HttpResult;
import com.dorbelia.mobile.bean.client.BatchGatheringPaymentQueryVO;
import com.dorbelia.mobile.bean.client.ClientAmt;
import com.dorbelia.mobile.bean.crm.client.ClientPaymentVO;
import com.dorbelia.mobile.bean.crm.client.PayReceiveListResp;
import com.dorbelia.mobile.bean.sys.PayWayVO;
import com.dorbelia.mobile.cache2.AppDataCache;
import com.dorbelia.mobile.payreceive.api.PayReceiveRequestAction;
import com.dorbelia.mobile.payreceive.api.PayReceiveRequestHelper;
import com.dorbelia.mobile.permission.OrderPermission;
import com.dorbelia.mobile.presenter2.BaseHttpPresenter;
import com.dorbelia.mobile.presenter2.ViewContract;
import com.dorbelia.mobile.utility.AmountCalculator;
import com.dorbelia.mobile.utility.DataUtil;
import com.dorbelia.mobile.utility.ValueUtil;
import com.zalvania.base.http.focus.bean.MZResponsePacking;

import java.math.BigDecimal;
import java.math.RoundingMode;
import java.util.ArrayList;
import java.util.List;

/**
 * Keeps the loaded rows in paymentList and their summed unpaid amount in totalUnpaid. Both are
 * cleared at the start of each onResult branch that receives data, so recalcAmounts always
 * accumulates totalUnpaid from zero. Rows with positive unpaidAmt and rows with negative unpaidAmt
 * are filled separately by the allocation methods, and a row takes part in settlement only while
 * its selected flag is set.
 */
public class ClientPayReceivePresenter extends BaseHttpPresenter {

    // query parameters
    private String payDate;
    /**
     * A clientType of "customer" picks the salespay permission key and, in otherAmt mode, only
     * allows zero or negative receipt amounts. Any other value picks purchasepay and only allows
     * positive ones.
     */
    private String clientType;
    private String clientId;
    private String orderId;
    private String orderNumber;
    private String orderType;

    // summary
    private BigDecimal totalUnpaid = BigDecimal.ZERO;

    // data
    private List<ClientPaymentVO> paymentList = new ArrayList<>();
    /**
     * Replaced as a whole by setClientAmt. Its advanceAmt is the upper bound for a positive
     * writeOffAmt in applyPayment. It is also the starting pool from which settleAmounts and
     * allocate hand out per-row orderWriteOffAmt values.
     */
    ClientAmt clientAmt = new ClientAmt();

    /**
     * Set only by the order-detail branch of onResult, from the first row's orderAmtType. When
     * true, getDisplayAmt shows amt instead of unpaidAmt and recalcAmounts keeps server unpaid
     * values. setReceiptAmount only sums receipts, and applyPayment puts the whole preAmt on the
     * first row.
     */
    boolean otherAmt = false;
    /**
     * Read by loadData and recalcAmounts together with the OrderPermission check. When false, the
     * detail request is sent as a view-only query and recalcAmounts takes the read-only path.
     */
    boolean editable = true;

    /**
     * this.request is cast to PayReceiveRequestHelper in loadData and getRequestAction. It must
     * therefore be the helper built in setTitle before either runs.
     */
    public ClientPayReceivePresenter(Activity _context, ClientPayReceiveView _view, String title) {
        super(_context, _view, title);
    }

    @Override
    public Object parseResult(String result, String url) {
        // Delegates to getRequestAction, so the parsed result is the PayReceiveRequestAction that
        // the helper matches to the url. onResult and onResponsePacking later compare the
        // inherited result against those actions.
        return getRequestAction(result, url);
    }

    @Override
    protected void setTitle(String title) {
        // Installs the helper bound to the inherited listener proxy. If another request type were
        // assigned afterwards, the casts elsewhere in this class would throw ClassCastException.
        this.request = new PayReceiveRequestHelper(this.listenerProxy, title);
    }

    public PayReceiveRequestAction getRequestAction(String result, String url) {
        return ((PayReceiveRequestHelper) this.request).actionForUrl(result, url);
    }

    /**
     * Must be called before loadData. An empty orderId makes loadData query the client's list by
     * clientId instead of a single order. payDate is only used later, by recalcUnpaid.
     */
    public void setQueryParams(String payDate, String clientType,
                               String clientId, String orderId, String orderNumber) {

        this.payDate = payDate;
        this.clientType = clientType;
        this.clientId = clientId;
        this.orderId = orderId;
        this.orderNumber = orderNumber;
    }

    public void setClientAmt(ClientAmt amt) {

        // Stores the caller's object itself, so later changes the caller makes to its advanceAmt
        // are seen by applyPayment, settleAmounts and allocate.
        this.clientAmt = amt;
    }


    /**
     * 加载应收款信息
     */
    public void loadData() {

        // The loading indicator shown here is hidden by onResult when data arrives, or by
        // onResponsePacking.
        showLoading(false);

        // Both branches send this query object and decode the reply as
        // HttpResult<PayReceiveListResp>. Only the id field, the action and the optional opType
        // differ.
        BatchGatheringPaymentQueryVO queryVO = new BatchGatheringPaymentQueryVO();
        queryVO.setPageNum("0");
        queryVO.setPageSize("0");
        queryVO.setClientType(this.clientType);

        // Without an orderId the request is REQUEST_PAGE_LIST keyed by clientId. With one it is
        // GET_ORDER_DETAIL keyed by the order id, which onResult handles in a separate branch.
        if (TextUtils.isEmpty(this.orderId)) {
            queryVO.setClientId(this.clientId);

            ((PayReceiveRequestHelper) this.request).sendRequest(
                    PayReceiveRequestAction.REQUEST_PAGE_LIST, queryVO,
                    new TypeToken<HttpResult<PayReceiveListResp>>() {
                    }.getType());
        } else {
            queryVO.setId(this.orderId);
            // The permission key depends only on clientType: "customer" maps to salespay and every
            // other value, including null, to purchasepay. recalcAmounts repeats the same mapping,
            // so both must change together.
            String orderEditPermission = "customer".equals(this.clientType) ? "salespay" : "purchasepay";
            // The opType is set to "view" when the presenter is not editable or the user may not
            // edit this order number. Otherwise it is left unset.
            if (!editable || !OrderPermission.getInstance().canEdit(context, orderNumber, orderEditPermission, false)) {
                queryVO.setOpType("view");
            }
            ((PayReceiveRequestHelper) this.request).sendRequest(
                    PayReceiveRequestAction.GET_ORDER_DETAIL, queryVO,
                    new TypeToken<HttpResult<PayReceiveListResp>>() {
                    }.getType());
        }
    }


    @Override
    public void onResult(HttpResult result) {
        // The branch is chosen by the inherited result action. Each branch replaces paymentList
        // and totalUnpaid only when the response carries data, and only then hides the loading
        // indicator.
        if (this.result == PayReceiveRequestAction.REQUEST_PAGE_LIST) {
            Log.i(title, title + " >>>>  handleNetResultObject : REQUEST_PAGE_LIST");

            PayReceiveListResp listResp = (PayReceiveListResp) result.getData();

            if (listResp != null) {
                List<ClientPaymentVO> arList = listResp.orderListVOS;
                // The list is cleared before rows are added, so a reload replaces rows rather than
                // appending them. otherAmt is not touched in this branch and keeps whatever the
                // last detail load set.
                paymentList.clear();
                totalUnpaid = BigDecimal.ZERO;

                if (!ValueUtil.isEmptyList(arList)) {

                    // Rows are added before orderAmt is set. This still works because paymentList
                    // holds the same objects as arList.
                    paymentList.addAll(arList);

                    for (ClientPaymentVO item : arList) {
                        // 设置订单金额
                        item.setOrderAmt(AmountCalculator.calcOriginalContractAmt(item));
                    }
                    // totalUnpaid
                    recalcAmounts(paymentList);
                }
                // showList is handed paymentList itself, not a copy, together with the totalUnpaid
                // that recalcAmounts just accumulated.
                if (this.view != null) {
                    ((ClientPayReceiveView) this.view).showList(paymentList, totalUnpaid);
                }
                hideLoading(true);
            }
        } else if (this.result == PayReceiveRequestAction.GET_ORDER_DETAIL) {
            // Detail responses may start with an order header row (one with an empty orderId)
            // followed by payment rows. The header's order-level fields are copied onto the
            // payment rows before they are shown.
            PayReceiveListResp qryOrderResp = (PayReceiveListResp) result.getData();

            if (qryOrderResp != null) {

                List<ClientPaymentVO> clientPaymentVOList = qryOrderResp.orderListVOS;
                paymentList.clear();

                totalUnpaid = BigDecimal.ZERO;

                if (!ValueUtil.isEmptyList(clientPaymentVOList)) {
                    // fill PayWayName
                    fillPayWayName(clientPaymentVOList);

                    // The flag is read from the first row before any header is removed. When a
                    // header exists, the header therefore decides otherAmt.
                    otherAmt = "otherAmt".equals(clientPaymentVOList.get(0).getOrderAmtType());
                    // A header is recognised only in position 0. A header-like row later in the
                    // list is treated as an ordinary payment row.
                    ClientPaymentVO orderItem = null;

                    // the first item without orderId holds the order information
                    if (TextUtils.isEmpty(clientPaymentVOList.get(0).getOrderId())) {
                        orderItem = clientPaymentVOList.get(0);
                    }

                    // Without a header, the first row whose orderPaymentAmtDetailId is above zero
                    // supplies the order information for every row, itself included. If no row has
                    // such an id, paymentList stays empty.
                    if (orderItem == null) {

                        for (ClientPaymentVO item : clientPaymentVOList) {
                            // the first item with PaymentAmtDetailId is required for copying basic values
                            if (item.getOrderPaymentAmtDetailId() > 0) {
                                // copyOrderInfo also calls initPaymentItem on each row, which sets
                                // orderAmt, the selected flag and the initial receipt amount.
                                copyOrderInfo(clientPaymentVOList, item);
                                paymentList.addAll(clientPaymentVOList);
                                break;
                            }
                        }
                    } else if (clientPaymentVOList.size() > 1) {

                        // remove order item from payment item list
                        clientPaymentVOList.remove(0);
                        // Example: rows [H, A, B] with H's orderId empty become [A, B], each
                        // carrying H's order number, pay way id, pay date, remark and client
                        // fields. A response holding only H leaves paymentList empty, since the
                        // size check fails.
                        copyOrderInfo(clientPaymentVOList, orderItem);
                        paymentList.addAll(clientPaymentVOList);
                    }
                    // totalUnpaid
                    recalcAmounts(paymentList);

                }
                // Unlike the list branch, the detail branch also passes the raw response to
                // onPayReceiveLoaded with success true.
                if (this.view != null) {
                    ((ClientPayReceiveView) this.view).showList(paymentList, totalUnpaid);
                    ((ClientPayReceiveView) this.view).onPayReceiveLoaded(qryOrderResp, true);
                }
                hideLoading(true);
            }
        }
    }

    // 加载订单类型
    public ClientPayReceivePresenter setOrderType(String orderType) {
        this.orderType = orderType;
        return this;
    }

    @Override
    public void onResponsePacking(MZResponsePacking responsePacking) {
        // After the base handling, the loading indicator is hidden. Only for an order-detail
        // request is the view told that loading failed, with a null response.
        super.onResponsePacking(responsePacking);
        hideLoading(true);

        if (this.result == PayReceiveRequestAction.GET_ORDER_DETAIL && this.view != null) {
            ((ClientPayReceiveView) this.view).onPayReceiveLoaded(null, false);
        }
    }

    /**
     * Rewrites paidAmt, and in edit mode unpaidAmt, on every row, and adds the resulting unpaid
     * amounts to the totalUnpaid field. The caller must zero totalUnpaid first, or earlier totals
     * are counted again.
     */
    void recalcAmounts(List<ClientPaymentVO> payArList) {

        String orderEditPermission = "customer".equals(this.clientType) ? "salespay" : "purchasepay";
        // Evaluated once for the whole list, with the same permission mapping as loadData. Rows
        // therefore all take the same path.
        boolean canEdit = editable && OrderPermission.getInstance().canEdit(context, orderNumber, orderEditPermission, false);

        for (ClientPaymentVO vo : payArList) {
            // Read-only path: only the prepaid write-off is folded into paidAmt, and the server's
            // unpaidAmt is summed unchanged.
            if (otherAmt || !canEdit) {
                vo.setPaidAmt(vo.getPaidAmt().add(vo.getWriteoffPrepaidAmtOrder()));
                totalUnpaid = totalUnpaid.add(vo.getUnpaidAmt());
            } else {
                // for other payment orders, recalculate unpaidAmt and paidAmt for UI updating
                BigDecimal newUnpaid = vo.getUnpaidAmt().add(vo.getAmt()).subtract(vo.getOrderAdvanceAmt());
                // Example: unpaid 100, amt 30 and orderAdvanceAmt 0 give newUnpaid 130. Paid 50
                // with writeoffPrepaidAmtOrder 10 gives newPaid 50 + 10 - 30 = 30. The row's own
                // amt thus moves from paid back into unpaid.
                BigDecimal newPaid = vo.getPaidAmt().add(vo.getWriteoffPrepaidAmtOrder()).subtract(vo.getAmt());
                // update
                vo.setUnpaidAmt(newUnpaid);
                vo.setPaidAmt(newPaid);
                // accumulate
                totalUnpaid = totalUnpaid.add(newUnpaid);
            }
        }
    }

    /**
     * Copies order-level and payment-level fields from orderItem onto each row, then initialises
     * the row. orderItem may itself be one of the rows, in which case it copies onto itself.
     */
    void copyOrderInfo(List<ClientPaymentVO> payArList, ClientPaymentVO orderItem) {

        for (ClientPaymentVO payItem : payArList) {

            // order information
            payItem.setOrderNumber(orderItem.getOrderNumber());
            payItem.setCompareOrderNumber(orderItem.getCompareOrderNumber());
            payItem.setPayAmt(orderItem.getPayAmt());
            payItem.setWriteoffPrepaidAmt(orderItem.getWriteoffPrepaidAmt());
            payItem.setRawTotalAmt(orderItem.getRawTotalAmt());
            payItem.setAdvanceAmt(orderItem.getAdvanceAmt());
            payItem.setCheckValue(orderItem.getCheckValue());
            payItem.setOrderDataType(orderItem.getOrderDataType());
            payItem.setOrderAmtType(orderItem.getOrderAmtType());

            // payment information
            payItem.setPayWayId(orderItem.getPayWayId());
            payItem.setPayDate(orderItem.getPayDate());
            payItem.setOrderPaymentAmtId(orderItem.getOrderPaymentAmtId());
            payItem.setRemark(orderItem.getRemark());
            payItem.setClientId(orderItem.getClientId());
            payItem.setClientName(orderItem.getClientName());

            // The old* amounts and paymentId are carried over as well, so every row reports the
            // same previous totals as the source row.
            payItem.setOldAdvanceAmt(orderItem.getOldAdvanceAmt());
            payItem.setOldPayAmt(orderItem.getOldPayAmt());
            payItem.setOldWriteoffPrepaidAmt(orderItem.getOldWriteoffPrepaidAmt());
            payItem.setPaymentId(orderItem.getPaymentId());

            // 应用订单展开总金额
            initPaymentItem(payItem);
        }
    }

    /**
     * Called once per row after the order fields are copied, because the orderAmt calculation
     * reads fields that copyOrderInfo has just filled.
     */
    void initPaymentItem(ClientPaymentVO item) {

        // 订单展开总金额
        item.setOrderAmt(AmountCalculator.calcOriginalContractAmt(item));
        // selected
        if (item.getOrderPaymentAmtDetailId() > 0) {
            // Rows that already have a saved detail id start selected. This method never clears
            // the flag, so a row selected earlier stays selected.
            item.setSelected(true);
        }
        // 设置应收金额
        item.setReceiptPaymentAmount(item.getAmt());
    }

    /**
     * 功能描述: 获取收款方式名称
     *
     * @return void
     * @methodName: fillPayWayName
     * @params: []
     */
    protected void fillPayWayName(List<ClientPaymentVO> list) {
        // All rows get one pay way name, looked up from the first row's payWayId. Rows whose own
        // payWayId differs still get that first name.
        if (!ValueUtil.isEmptyList(list)) {

            String grpPayWayId = list.get(0).getPayWayId();
            if (!TextUtils.isEmpty(grpPayWayId)) {

                String grpPayWayName = null;
                // The id is compared as a string against String.valueOf of each cached PayWayVO
                // id, and the match's account becomes the name.
                List<PayWayVO> payWayVOList = AppDataCache.getInstance().getOwner().getPayWayList();

                if (!ValueUtil.isEmptyList(payWayVOList)) {
                    for (PayWayVO payWayVO : payWayVOList) {
                        if (grpPayWayId.equals(String.valueOf(payWayVO.getId()))) {
                            grpPayWayName = payWayVO.getAccount();
                            break;
                        }
                    }

                } else {
                    // With no cached pay ways the method returns without touching any row.
                    return;
                }

                // When no cached entry matches, or the match has an empty account, rows keep their
                // existing payWay.
                if (!TextUtils.isEmpty(grpPayWayName)) {

                    for (ClientPaymentVO item : list) {
                        item.setPayWay(grpPayWayName);
                    }
                }
            }
        }
    }

    //====================================== UI updating =====================================

    public BigDecimal getDisplayAmt(ClientPaymentVO item) {

        // In otherAmt mode the row's own amt is displayed, because recalcAmounts left unpaidAmt as
        // the server sent it there.
        return otherAmt ? item.getAmt() : item.getUnpaidAmt();
    }

    // 设置应收折扣率
    public void setDiscountRate2(int position, BigDecimal discountRate, boolean updateSummary) {

        // Every path below writes to the view, so nothing is changed when there is none, not even
        // the stored rate.
        if (this.view == null) return;

        // The accepted input range is 0 to 1000 inclusive, in percent. Values outside it leave the
        // row unchanged and show a zero total with a min or max message.
        if (discountRate.doubleValue() < 0) {
            ((ClientPayReceiveView) this.view).showTotal(
                    BigDecimal.ZERO, context.getString(R.string.order_discount_min));

        } else if (discountRate.doubleValue() > 1000) {
            ((ClientPayReceiveView) this.view).showTotal(
                    BigDecimal.ZERO, context.getString(R.string.order_discount_max));

        } else {
            // update the discount rate
            paymentList.get(position).setDiscountRate(
                    new BigDecimal(String.valueOf(discountRate)).divide(
                            new BigDecimal("100"), 4, RoundingMode.HALF_UP));

            // The rate is stored as a fraction with four decimals, rounded HALF_UP: 85 becomes
            // 0.8500 and 12.345 becomes 0.1235. recalcUnpaid then rebuilds only this row and
            // returns the new total over all rows.
            BigDecimal newTotalUnpaid = recalcUnpaid(position); // total unpaid changes from discount rate

            // update UI
            ((ClientPayReceiveView) this.view).showTotal(newTotalUnpaid, null);

            // if already exists payment, then settle
            if (paymentList.get(position).isSelected()) {
                // Only a selected row has a receipt amount to settle. Unselected rows change their
                // unpaid amount but not the summary.
                settleAmounts(updateSummary);
            }
        }
    }

    // 设置应收优惠
    public void setCheapAmt2(int position, final String cheapAmt, boolean updateSummary) {

        // Every path below writes to the view, so the stored cheap amount is unchanged when there
        // is none.
        if (this.view == null) return;

        try {
            // A non-numeric string throws here, and the catch below reports the server_error
            // message. The row keeps its previous cheap amount.
            BigDecimal inputAmt = new BigDecimal(cheapAmt);

            // The range check keeps magnitudes below 1E17. Larger values are rejected before they
            // reach the row.
            if (!isAmountInRange(inputAmt)) {
                // keep old value
                ((ClientPayReceiveView) this.view).showCheapAmtError(BigDecimal.ZERO,
                        context.getString(R.string.data_large));

            } else {
                // update the cheapAmt
                paymentList.get(position).setCheapAmt(inputAmt);

                // Same flow as the discount rate: only this row is recalculated, then the total
                // over all rows is shown.
                BigDecimal newTotalUnpaid = recalcUnpaid(position); // total unpaid changes from cheap amount

                // update UI
                ((ClientPayReceiveView) this.view).showCheapAmtError(newTotalUnpaid, null);

                // if already exists payment, then settle
                if (paymentList.get(position).isSelected()) {
                    settleAmounts(updateSummary);
                }
            }
        } catch (Exception e) {
            // Also catches an out-of-range position from paymentList.get, reporting it with the
            // same server_error message.
            e.printStackTrace();
            ((ClientPayReceiveView) this.view).showCheapAmtError(BigDecimal.ZERO,
                    context.getString(R.string.server_error));
        }
    }


    // 重新计算未付金额
    BigDecimal recalcUnpaid(int position) {

        // Sums unpaidAmt over all rows, recalculating only the row at position from its current
        // discount, cheap amount and payDate. All other rows contribute their stored unpaidAmt.
        BigDecimal sumUnpaid = BigDecimal.ZERO;
        BigDecimal itemUnpaid;

        // sum unpaidAmts
        for (int i = 0; i < paymentList.size(); i++) {

            ClientPaymentVO item = paymentList.get(i);

            // recalculate the updated item
            if (position == i) {

                // 订单合同金额
                item.setContractAmt(new BigDecimal(decimalFormat.format(
                        AmountCalculator.calcOrderAmt(item, this.clientType))));

                // 重新计算的未付金额
                itemUnpaid = AmountCalculator.calcUnpaidAmt(item, payDate, this.clientType);
                // The stored unpaid amount is passed through the inherited decimalFormat and
                // parsed back, so it carries that format's precision.
                item.setUnpaidAmt(new BigDecimal(decimalFormat.format(itemUnpaid)));

            } else {
                // Other rows are not recalculated, so an edit to one row cannot change another
                // row's unpaid amount.
                itemUnpaid = item.getUnpaidAmt();
            }
            sumUnpaid = sumUnpaid.add(itemUnpaid);
        }

        // 订单预收金额: when positive -> updating unpaid
        if (DataUtil.isPositive(paymentList.get(position).getReceiptPaymentAmount())
                && DataUtil.isNonNegative(paymentList.get(position).getUnpaidAmt())) {

            // When the row already has a positive receipt and a non-negative unpaid amount, any
            // excess becomes orderAdvanceAmt. Example: receipt 120 and unpaid 100 give 20. A
            // receipt of 80 gives -20, which is cleared to null.
            BigDecimal newPreAdvanceAmt = paymentList.get(position).getReceiptPaymentAmount()
                    .subtract(paymentList.get(position).getUnpaidAmt());

            // Rows whose orderType contains "Refund" never keep an advance amount. The orderType
            // must be non-null here, since contains is called on it.
            if (DataUtil.isPositive(newPreAdvanceAmt)
                    && !paymentList.get(position).getOrderType().contains("Refund")) {
                paymentList.get(position).setOrderAdvanceAmt(newPreAdvanceAmt);

            } else {
                paymentList.get(position).setOrderAdvanceAmt(null);
            }
        }
        // If the receipt condition above fails, orderAdvanceAmt keeps its previous value.
        return sumUnpaid;
    }

    boolean isAmountInRange(BigDecimal amount) {
        // The check is done on the double value, so 1E17 and above, or -1E17 and below, are out of
        // range. Every amount entered through this presenter passes this check first.
        return !(Math.abs(amount.doubleValue()) >= 1E17);
    }

    // update receipt amount
    public void setReceiptAmount(int position, String orderAmt, boolean updateSummary) {

        // Every path writes to the view, so the receipt is not stored when there is none.
        if (view == null) return;

        try {
            BigDecimal receiptAmt = new BigDecimal(orderAmt);

            // An out-of-range amount leaves the row untouched and shows an all-zero summary with
            // the data_large message.
            if (!isAmountInRange(receiptAmt)) {
                // keep old value
                ((ClientPayReceiveView) this.view).showSummary(
                        BigDecimal.ZERO, BigDecimal.ZERO, BigDecimal.ZERO, BigDecimal.ZERO,
                        context.getString(R.string.data_large));
                return;
            }

            ClientPaymentVO item = paymentList.get(position);

            // In otherAmt mode the sign is checked before storing. Customer receipts may not be
            // positive, and other client types' receipts must be positive; zero is therefore
            // rejected only for the latter.
            if (otherAmt) {
                // check for preVerify
                if ("customer".equals(this.clientType)) {
                    if (DataUtil.isPositive(receiptAmt)) {
                        ((ClientPayReceiveView) this.view).showSummary(
                                BigDecimal.ZERO, BigDecimal.ZERO, BigDecimal.ZERO, BigDecimal.ZERO,
                                context.getString(R.string.pre_payreceive_notice_negative));
                        return;
                    }
                } else {
                    if (DataUtil.isNonPositive(receiptAmt)) {
                        ((ClientPayReceiveView) this.view).showSummary(
                                BigDecimal.ZERO, BigDecimal.ZERO, BigDecimal.ZERO, BigDecimal.ZERO,
                                context.getString(R.string.pre_payreceive_notice));
                        return;
                    }
                }
            }

            // Entering an amount always selects the row, so the settlement below includes it even
            // if it was unselected before.
            item.setReceiptPaymentAmount(receiptAmt);

            // must check and set the select state
            item.setSelected(true);

            if (otherAmt) {
                // recalculate total receipt amount of selected items
                BigDecimal sum = BigDecimal.ZERO;

                // The otherAmt summary is just the sum of selected receipts. No write-off or
                // advance is derived.
                for (ClientPaymentVO payment : paymentList) {
                    if (payment.isSelected()) {
                        sum = sum.add(payment.getReceiptPaymentAmount());
                    }
                }
                // update summary
                ((ClientPayReceiveView) this.view).showSummary(
                        sum, BigDecimal.ZERO, BigDecimal.ZERO, BigDecimal.ZERO, null);

            } else {

                BigDecimal newUnpaid = BigDecimal.ZERO;

                // ensure to set orderAdvanceAmt value
                newUnpaid = item.getUnpaidAmt();

                // Example: unpaid 100 and receipt 150 give an advance of 50. A receipt of 100 or
                // less, a negative unpaid amount or a refund order gives zero.
                BigDecimal newPreAdvanceAmt = BigDecimal.ZERO;
                if (DataUtil.isNonNegative(newUnpaid)
                        && DataUtil.isGreaterThanScaled(receiptAmt, newUnpaid, 2)
                        && !paymentList.get(position).getOrderType().contains("Refund")) {

                    newPreAdvanceAmt = receiptAmt.subtract(newUnpaid);
                }
                // Unlike recalcUnpaid, a non-qualifying row gets zero rather than null here.
                // settleAmounts then recomputes every selected row's totals.
                item.setOrderAdvanceAmt(newPreAdvanceAmt);

                // update UI
                settleAmounts(updateSummary);
            }
        } catch (Exception e) {
            e.printStackTrace();
            ((ClientPayReceiveView) this.view).showSummary(
                    BigDecimal.ZERO, BigDecimal.ZERO, BigDecimal.ZERO, BigDecimal.ZERO,
                    context.getString(R.string.server_error));
        }
    }

    /**
     * Adds only negative unpaid amounts when isNegative is true, and only positive ones otherwise;
     * zeros are always skipped. Example: unpaid [100, -30, -20, 0] gives -50 or 100.
     */
    BigDecimal sumUnpaid(boolean isNegative) {
        BigDecimal sum = BigDecimal.ZERO;

        for (ClientPaymentVO item : paymentList) {
            if (isNegative) {
                if (DataUtil.isNegative(item.getUnpaidAmt())) {
                    sum = sum.add(item.getUnpaidAmt());
                }
            } else {
                if (DataUtil.isPositive(item.getUnpaidAmt())) {
                    sum = sum.add(item.getUnpaidAmt());
                }
            }
        }
        return sum;
    }

    /**
     * Returns true when no row has an unpaid amount of the requested sign. With positive=true,
     * rows [-5, 0] give true, because negatives are not looked at.
     */
    boolean isAllUnpaidZero(boolean positive) {
        boolean allZero = true;

        for (ClientPaymentVO item : paymentList) {
            if (positive) {
                if (DataUtil.isPositive(item.getUnpaidAmt())) {
                    allZero = false;
                    break;
                }
            } else {
                if (DataUtil.isNegative(item.getUnpaidAmt())) {
                    allZero = false;
                    break;
                }
            }
        }
        return allZero;
    }

    /**
     * Used before each fresh allocation so that rows not chosen this time carry no leftover
     * receipt, write-off or total fields.
     */
    void resetAllItems() {

        for (ClientPaymentVO item : paymentList) {
            resetItem(item);
        }
    }

    /**
     * Clears every amount the allocation methods write and unselects the row. unpaidAmt, discount
     * and cheap amount are left as they are.
     */
    void resetItem(ClientPaymentVO item) {
        item.setReceiptPaymentAmount(null);
        item.setOrderWriteOffAmt(null);
        item.setOrderAdvanceAmt(null);
        item.setWriteoffPrepaidAmt(null);
        item.setPayAmt(null);
        item.setAdvanceAmt(null);
        item.setRawTotalAmt(null);
        item.setSelected(false);
    }

    /**
     * Only read by loadData and recalcAmounts, so it must be set before loadData for the detail
     * load to honour it.
     */
    public void setEditable(boolean isEditable) {
        this.editable = isEditable;
    }

    public String getClientId() {
        return this.clientId;
    }

    /**
     * 功能描述: 核销预付款
     *
     * @return void
     * @methodName: applyPayment
     * @params: [preAmt, writeOffAmt, updateSummary]
     */
    public void applyPayment(final BigDecimal preAmt, final BigDecimal writeOffAmt,
                             final boolean updateSummary) {
        // Splits a total received amount (preAmt) and an amount written off against the client's
        // advance (writeOffAmt) across the rows. Rows are filled in list order, positive-unpaid
        // rows by positive amounts and negative-unpaid rows by negative amounts. The chosen totals
        // are then stamped on selected rows and shown. The outer branch is chosen by whether
        // writeOffAmt is zero.
        if (this.view == null) return;

        try {

            // When writeOffAmt is '0'
            if (DataUtil.isZero(writeOffAmt)) {
                // With both amounts zero, every row is reset and the summary shows zeros.
                if (DataUtil.isZero(preAmt)) {
                    resetAllItems();
                    ((ClientPayReceiveView) this.view).showSummary(BigDecimal.ZERO, BigDecimal.ZERO,
                            BigDecimal.ZERO, BigDecimal.ZERO, null);

                } else if (!isAmountInRange(preAmt)) {
                    // keep old value
                    ((ClientPayReceiveView) this.view).showSummary(preAmt, BigDecimal.ZERO,
                            BigDecimal.ZERO, BigDecimal.ZERO,
                            context.getString(R.string.data_large));

                } else if (DataUtil.isPositive(preAmt)) { // when preAmt is positive

                    // A positive preAmt with otherAmt set is valid only for non-customer clients.
                    if (otherAmt) {

                        if ("customer".equals(this.clientType)) {
                            ((ClientPayReceiveView) this.view).showSummary(
                                    BigDecimal.ZERO, BigDecimal.ZERO, BigDecimal.ZERO, BigDecimal.ZERO,
                                    context.getString(R.string.pre_payreceive_notice_negative));

                        } else {
                            // update select state and payAmt
                            // only one item can be applied when otherAmt
                            resetAllItems();
                            // In otherAmt mode the whole amount goes to the first row. The method
                            // assumes paymentList is not empty here, and every other row stays
                            // unselected.
                            paymentList.get(0).setReceiptPaymentAmount(preAmt);
                            paymentList.get(0).setSelected(true);

                            // set all items' values
                            setAllocation(BigDecimal.ZERO, preAmt, BigDecimal.ZERO, BigDecimal.ZERO);
                            // summary
                            ((ClientPayReceiveView) this.view).showSummary(
                                    preAmt, BigDecimal.ZERO, BigDecimal.ZERO, BigDecimal.ZERO, null);
                        }

                    } else {
                        // reset all select states and payAmt firstly for updating
                        resetAllItems();

                        // Positive-unpaid rows are filled in list order until preAmt is used up.
                        // Example: preAmt 150 and unpaid [100, -20, 80] give 100 to row 0, skip
                        // row 1 and give 50 to row 2, leaving 0. With preAmt 250 the leftover is
                        // 70.
                        BigDecimal deductAmt = preAmt;

                        // only one item to apply or inner items order by unpaidAmt
                        for (ClientPaymentVO item : paymentList) {

                            if (DataUtil.isPositive(item.getUnpaidAmt())
                                    && DataUtil.isPositive(deductAmt)) {

                                // settle payAmt refer to unpaidAmt
                                if (DataUtil.isLessThanScaled(deductAmt, item.getUnpaidAmt(), 2)) {
                                    item.setReceiptPaymentAmount(deductAmt);
                                    deductAmt = BigDecimal.ZERO;

                                } else {
                                    item.setReceiptPaymentAmount(item.getUnpaidAmt());
                                    deductAmt = deductAmt.subtract(item.getUnpaidAmt());
                                }
                                item.setSelected(true);

                            } else {
                                item.setSelected(false);
                            }
                        }

                        // advanceAmt is the part actually placed on rows, and the leftover
                        // deductAmt is reported as the final summary value. With 250 against [100,
                        // 80], that is 180 and 70.
                        BigDecimal orderAmt = preAmt;
                        BigDecimal advanceAmt = preAmt.subtract(deductAmt);

                        // set all items' orderWriteOffAmt and orderAdvanceAmt
                        setAllocation(BigDecimal.ZERO, orderAmt, advanceAmt, deductAmt);

                        // update UI
                        ((ClientPayReceiveView) this.view).showSummary(
                                orderAmt, BigDecimal.ZERO, advanceAmt, deductAmt, null);
                    }

                } else { // when preAmt is negative

                    // A negative preAmt with otherAmt set is valid only for customer clients, and
                    // it goes entirely to the first row.
                    if (otherAmt) { // when otherAmt

                        if ("customer".equals(this.clientType)) {
                            // update select state and payAmt
                            // only one item can be applied when otherAmt
                            resetAllItems();
                            paymentList.get(0).setReceiptPaymentAmount(preAmt);
                            paymentList.get(0).setSelected(true);

                            // set all items' values
                            setAllocation(BigDecimal.ZERO, preAmt, BigDecimal.ZERO, BigDecimal.ZERO);
                            // summary
                            ((ClientPayReceiveView) this.view).showSummary(
                                    preAmt, BigDecimal.ZERO, BigDecimal.ZERO, BigDecimal.ZERO, null);

                        } else {
                            ((ClientPayReceiveView) this.view).showSummary(
                                    BigDecimal.ZERO, BigDecimal.ZERO, BigDecimal.ZERO, BigDecimal.ZERO,
                                    context.getString(R.string.pre_payreceive_notice));
                        }

                    } else { // when order type

                        // validateAmount shows its own error when it fails. settleNegative then,
                        // only when updateSummary is set, selects all negative rows at their full
                        // unpaid amount if the amount exceeds their total.
                        if (!validateAmount(preAmt, false)) { // for invalid sum error
                            if (updateSummary) {
                                // reset to unpaid values for invalid amount
                                settleNegative(preAmt);
                            }

                        } else {
                            // reset all select states and payAmt firstly for updating
                            resetAllItems();

                            // Negative-unpaid rows are filled in list order. Example: preAmt -50
                            // and unpaid [-30, -40] give -30 to row 0, leaving -20, then -20 to
                            // row 1. The summary reports preAmt with no advance.
                            BigDecimal deductAmt = preAmt;

                            // only one item to apply or inner items order by unpaidAmt
                            for (ClientPaymentVO item : paymentList) {

                                if (DataUtil.isNegative(item.getUnpaidAmt())
                                        && DataUtil.isNegative(deductAmt)) {

                                    // settle payAmt refer to unpaidAmt
                                    if (DataUtil.isLessOrEqual(deductAmt, item.getUnpaidAmt())) {
                                        item.setReceiptPaymentAmount(item.getUnpaidAmt());
                                        deductAmt = deductAmt.subtract(item.getUnpaidAmt());

                                    } else {
                                        item.setReceiptPaymentAmount(deductAmt);
                                        deductAmt = BigDecimal.ZERO;
                                    }
                                    item.setSelected(true);

                                } else {
                                    item.setSelected(false);
                                }
                            }

                            BigDecimal orderAmt = preAmt;
                            BigDecimal advanceAmt = BigDecimal.ZERO;

                            // set all items' orderWriteOffAmt and orderAdvanceAmt
                            setAllocation(BigDecimal.ZERO, orderAmt, advanceAmt, BigDecimal.ZERO);

                            // update UI
                            ((ClientPayReceiveView) this.view).showSummary(
                                    orderAmt, BigDecimal.ZERO, advanceAmt, BigDecimal.ZERO, null);
                        }
                    }
                }

            } else { // when writeOffAmt is not zero

                // When either amount is out of range, both are echoed back with the data_large
                // message and no row is changed.
                if (!isAmountInRange(writeOffAmt) || !isAmountInRange(preAmt)) {
                    ((ClientPayReceiveView) this.view).showSummary(preAmt, writeOffAmt,
                            BigDecimal.ZERO, BigDecimal.ZERO,
                            context.getString(R.string.data_large));

                } else {

                    // Checks run in order: writeOffAmt must not exceed clientAmt.advanceAmt, at
                    // least one row must have positive unpaid, writeOffAmt must not exceed the
                    // positive unpaid total, and a negative preAmt must pass validateAmount. The
                    // first failure shows its message and stops.
                    if (DataUtil.isPositive(writeOffAmt)) { // when writeOffAmt is positive

                        if (DataUtil.isGreaterThanScaled(writeOffAmt, clientAmt.advanceAmt, 2)) { // invalid input

                            if ("customer".equals(clientType)) {
                                ((ClientPayReceiveView) this.view).showSummary(preAmt, writeOffAmt,
                                        BigDecimal.ZERO, BigDecimal.ZERO,
                                        context.getString(R.string.notice_input_error4));

                            } else {
                                ((ClientPayReceiveView) this.view).showSummary(preAmt, writeOffAmt,
                                        BigDecimal.ZERO, BigDecimal.ZERO,
                                        context.getString(R.string.notice_input_error5));
                            }

                        } else if (isAllUnpaidZero(true)) {
                            ((ClientPayReceiveView) this.view).showSummary(preAmt, writeOffAmt,
                                    BigDecimal.ZERO, BigDecimal.ZERO,
                                    context.getString(R.string.notice_input_no_positive));

                        } else if (DataUtil.isGreaterThanScaled(writeOffAmt, sumUnpaid(false), 2)) {
                            // invalid unpaid summary

                            ((ClientPayReceiveView) this.view).showSummary(preAmt, writeOffAmt,
                                    BigDecimal.ZERO, BigDecimal.ZERO,
                                    context.getString(R.string.notice_input_error2));

                        } else if (!DataUtil.isNegative(preAmt) ||
                                validateAmount(preAmt, false)) { // a negative preAmt must pass the sum check
                            // reset all select states and payAmt firstly for updating
                            resetAllItems();

                            // The write-off fills positive rows first, setting both receipt and
                            // orderWriteOffAmt. end remembers the last row touched, so preAmt can
                            // continue from there.
                            BigDecimal deductAmt = writeOffAmt;
                            int end = 0;

                            // inner items as per order by unpaidAmt
                            for (int i = 0; i < paymentList.size(); i++) {

                                ClientPaymentVO item = paymentList.get(i);

                                if (DataUtil.isPositive(item.getUnpaidAmt())
                                        && DataUtil.isPositive(deductAmt)) {

                                    // settle payAmt refer to unpaidAmt
                                    if (DataUtil.isGreaterOrEqual(deductAmt, item.getUnpaidAmt())) {
                                        item.setReceiptPaymentAmount(item.getUnpaidAmt());
                                        item.setOrderWriteOffAmt(item.getUnpaidAmt());
                                        deductAmt = deductAmt.subtract(item.getUnpaidAmt());

                                    } else {
                                        item.setReceiptPaymentAmount(deductAmt);
                                        item.setOrderWriteOffAmt(deductAmt);
                                        deductAmt = BigDecimal.ZERO;
                                    }

                                    item.setSelected(true);
                                    end = i;

                                } else {
                                    item.setSelected(false);
                                }
                            }

                            // With preAmt zero, only the write-off is distributed, and no advance
                            // or leftover is reported.
                            if (DataUtil.isZero(preAmt)) {
                                // set all items' orderWriteOffAmt and payAmt
                                setAllocation(writeOffAmt, preAmt, BigDecimal.ZERO, BigDecimal.ZERO);

                                // summary when preAmt is 0
                                ((ClientPayReceiveView) this.view).showSummary(preAmt, writeOffAmt,
                                        BigDecimal.ZERO, BigDecimal.ZERO, null);

                            } else if (DataUtil.isPositive(preAmt)) { // preAmt is positive
                                // skip the last written-off item when it is fully paid
                                if (DataUtil.isGreaterOrEqual(paymentList.get(end).getReceiptPaymentAmount(),
                                        paymentList.get(end).getUnpaidAmt())) {
                                    end++;
                                }

                                // Example: writeOffAmt 120, preAmt 100, unpaid [100, 80]. The
                                // write-off gives row 0 its full 100 and row 1 gets 20, with end
                                // 1. preAmt then tops row 1 up by 60 to 80, leaving 40. The result
                                // is advance 60 and leftover 40.
                                BigDecimal payAmtSum = preAmt;

                                // items whose payAmt isn't actual amt
                                if (end < paymentList.size()) {

                                    for (int j = end; j < paymentList.size(); j++) {

                                        ClientPaymentVO item = paymentList.get(j);

                                        if (DataUtil.isPositive(item.getUnpaidAmt())
                                                && DataUtil.isPositive(payAmtSum)
                                                && DataUtil.isLessThanScaled( // 实收小于未收时才更新payAmt
                                                item.getReceiptPaymentAmount(), item.getUnpaidAmt(), 2)) {

                                            BigDecimal allDeductAmt = item.getUnpaidAmt()
                                                    .subtract(item.getReceiptPaymentAmount());

                                            // settle payAmt refer to preAmt
                                            if (DataUtil.isGreaterOrEqual(payAmtSum, allDeductAmt)) {
                                                item.setReceiptPaymentAmount(item.getUnpaidAmt());
                                                payAmtSum = payAmtSum.subtract(allDeductAmt);

                                            } else {
                                                item.setReceiptPaymentAmount(payAmtSum.add(
                                                        item.getReceiptPaymentAmount()));
                                                payAmtSum = BigDecimal.ZERO;
                                            }
                                            item.setSelected(true);

                                        } else {
                                            item.setSelected(false);
                                        }
                                    }
                                }

                                // advanceAmt>0
                                BigDecimal advanceAmt = preAmt.subtract(payAmtSum);

                                // set all items' values
                                setAllocation(writeOffAmt, preAmt, advanceAmt, payAmtSum);

                                // summary
                                ((ClientPayReceiveView) this.view).showSummary(preAmt, writeOffAmt,
                                        advanceAmt, payAmtSum, null);

                            } else { // when preAmt is negative

                                // A negative preAmt fills negative-unpaid rows in list order after
                                // the write-off. Rows it skips keep whatever selection the
                                // write-off pass gave them.
                                BigDecimal payAmtSum = preAmt;

                                // only one item to apply or inner items order by unpaidAmt
                                for (ClientPaymentVO item : paymentList) {

                                    if (DataUtil.isNegative(item.getUnpaidAmt())
                                            && DataUtil.isNegative(payAmtSum)) {

                                        // settle payAmt refer to unpaidAmt
                                        if (DataUtil.isLessOrEqual(payAmtSum, item.getUnpaidAmt())) {
                                            item.setReceiptPaymentAmount(item.getUnpaidAmt());
                                            payAmtSum = payAmtSum.subtract(item.getUnpaidAmt());

                                        } else {
                                            item.setReceiptPaymentAmount(payAmtSum);
                                            payAmtSum = BigDecimal.ZERO;
                                        }

                                        item.setSelected(true);
                                    }
                                }

                                // set all items' values
                                setAllocation(writeOffAmt, preAmt, BigDecimal.ZERO, BigDecimal.ZERO);

                                // summary
                                ((ClientPayReceiveView) this.view).showSummary(preAmt, writeOffAmt,
                                        BigDecimal.ZERO, BigDecimal.ZERO, null);
                            }
                        }

                    } else { // when writeOffAmt is negative

                        // A negative write-off must fit within the negative unpaid total. When
                        // preAmt is also negative, their sum is checked too, with the
                        // refund-with-payment message.
                        if (validateAmount(writeOffAmt, false) &&
                                (!DataUtil.isNegative(preAmt) ||
                                        validateAmount(writeOffAmt.add(preAmt), true))) {
                            // reset all select states and payAmt firstly for updating
                            resetAllItems();

                            // Mirror of the positive write-off pass, on negative-unpaid rows: a
                            // more negative remaining amount takes the row's full unpaid amount.
                            BigDecimal deductAmt = writeOffAmt;
                            int end = 0;

                            // inner items as per order by unpaidAmt
                            for (int i = 0; i < paymentList.size(); i++) {

                                ClientPaymentVO item = paymentList.get(i);

                                if (DataUtil.isNegative(item.getUnpaidAmt())
                                        && DataUtil.isNegative(deductAmt)) {

                                    // settle payAmt refer to unpaidAmt
                                    if (DataUtil.isLessOrEqual(deductAmt, item.getUnpaidAmt())) {
                                        item.setReceiptPaymentAmount(item.getUnpaidAmt());
                                        item.setOrderWriteOffAmt(item.getUnpaidAmt());
                                        deductAmt = deductAmt.subtract(item.getUnpaidAmt());

                                    } else {
                                        item.setReceiptPaymentAmount(deductAmt);
                                        item.setOrderWriteOffAmt(deductAmt);
                                        deductAmt = BigDecimal.ZERO;
                                    }

                                    item.setSelected(true);
                                    end = i;

                                } else {
                                    item.setSelected(false);
                                }
                            }

                            // With preAmt zero, only the negative write-off is distributed, and
                            // the summary shows preAmt as zero.
                            if (DataUtil.isZero(preAmt)) {
                                // set all items' orderWriteOffAmt and payAmt
                                setAllocation(writeOffAmt, BigDecimal.ZERO,
                                        BigDecimal.ZERO, BigDecimal.ZERO);

                                // summary when preAmt is 0
                                ((ClientPayReceiveView) this.view).showSummary(
                                        BigDecimal.ZERO, writeOffAmt,
                                        BigDecimal.ZERO, BigDecimal.ZERO, null);

                            } else if (DataUtil.isNegative(preAmt)) { // preAmt is negative
                                // skip the last written-off item when it is fully paid
                                if (paymentList.get(end).getReceiptPaymentAmount()
                                        == paymentList.get(end).getUnpaidAmt()) {
                                    end++;
                                }

                                // items whose payAmt isn't actual amt
                                if (end < paymentList.size()) {

                                    // The remaining negative preAmt tops up negative rows from end
                                    // onward while their receipt is smaller in magnitude than
                                    // their unpaid amount.
                                    BigDecimal payAmtSum = preAmt;

                                    for (int m = end; m < paymentList.size(); m++) {

                                        ClientPaymentVO item = paymentList.get(m);

                                        if (DataUtil.isNegative(item.getUnpaidAmt())
                                                && DataUtil.isNegative(payAmtSum)
                                                && DataUtil.isLessThanScaled( // 实付 < 未付
                                                item.getReceiptPaymentAmount().abs(),
                                                item.getUnpaidAmt().abs(), 2)) {

                                            BigDecimal allDeductAmt = item.getUnpaidAmt()
                                                    .subtract(item.getReceiptPaymentAmount());

                                            // settle payAmt refer to preAmt
                                            if (DataUtil.isLessOrEqual(payAmtSum, allDeductAmt)) {
                                                item.setReceiptPaymentAmount(item.getUnpaidAmt());
                                                payAmtSum = payAmtSum.subtract(allDeductAmt);

                                            } else {
                                                item.setReceiptPaymentAmount(payAmtSum.add(
                                                        item.getReceiptPaymentAmount()));
                                                payAmtSum = BigDecimal.ZERO;
                                            }
                                            item.setSelected(true);

                                        } else {
                                            item.setSelected(false);
                                        }
                                    }
                                }

                                // set all items' values
                                setAllocation(writeOffAmt, preAmt, BigDecimal.ZERO, BigDecimal.ZERO);

                                // summary
                                ((ClientPayReceiveView) this.view).showSummary(
                                        preAmt, writeOffAmt, BigDecimal.ZERO, BigDecimal.ZERO, null);

                            } else { // when preAmt is positive

                                // A positive preAmt then fills positive rows. Example: writeOffAmt
                                // -30, preAmt 50, unpaid [-30, 40]: the write-off takes row 0's
                                // -30, and preAmt gives row 1 40 and reselects it. advance 40 and
                                // leftover 10 go to setAllocation.
                                BigDecimal payAmtSum = preAmt;

                                // only one item to apply or inner items order by unpaidAmt
                                for (ClientPaymentVO item : paymentList) {

                                    if (DataUtil.isPositive(item.getUnpaidAmt()) &&
                                            DataUtil.isPositive(payAmtSum)) {

                                        // settle payAmt refer to unpaidAmt
                                        if (DataUtil.isGreaterOrEqual(payAmtSum, item.getUnpaidAmt())) {
                                            item.setReceiptPaymentAmount(item.getUnpaidAmt());
                                            payAmtSum = payAmtSum.subtract(item.getUnpaidAmt());

                                        } else {
                                            item.setReceiptPaymentAmount(payAmtSum);
                                            payAmtSum = BigDecimal.ZERO;
                                        }
                                        item.setSelected(true);
                                    }
                                }

                                // set all items' values
                                BigDecimal advanceAmt = preAmt.subtract(payAmtSum);
                                // The leftover payAmtSum is the part of preAmt that no positive
                                // row could absorb.
                                setAllocation(writeOffAmt, preAmt, advanceAmt, payAmtSum);

                                // summary
                                ((ClientPayReceiveView) this.view).showSummary(
                                        preAmt, writeOffAmt, advanceAmt, payAmtSum, null);
                            }
                        }
                    }
                }
            }
        } catch (Exception e) {}
    }

    /**
     * Checks a negative amount against the sum of negative unpaid rows and shows the error itself
     * when it fails. Callers only need the boolean. Example: negatives [-30, -40] sum to -70, so
     * -80 fails and -70 passes.
     */
    boolean validateAmount(BigDecimal amount, boolean isRefundWithPayment) {

        boolean preVerify = true;

        // The local totalUnpaid hides the field of the same name. The field is neither read nor
        // changed here.
        BigDecimal totalUnpaid = sumUnpaid(true);
        if (DataUtil.isZero(totalUnpaid)) {
            ((ClientPayReceiveView) this.view).showSummary(
                    BigDecimal.ZERO, BigDecimal.ZERO, BigDecimal.ZERO, BigDecimal.ZERO,
                    context.getString(R.string.input_error_negative));
            preVerify = false;

        } else if (DataUtil.isGreaterThanScaled(amount.abs(), totalUnpaid.abs(), 2)) { // invalid

            if (isRefundWithPayment) {
                // summary
                ((ClientPayReceiveView) this.view).showSummary(
                        BigDecimal.ZERO, BigDecimal.ZERO, BigDecimal.ZERO, BigDecimal.ZERO,
                        context.getString(R.string.notice_input_minus_error2));

            } else {
                // summary
                ((ClientPayReceiveView) this.view).showSummary(
                        BigDecimal.ZERO, BigDecimal.ZERO, BigDecimal.ZERO, BigDecimal.ZERO,
                        context.getString(R.string.notice_input_minus_error));
            }
            preVerify = false;
        }
        return preVerify;
    }

    // 负数重置金额
    void settleNegative(BigDecimal amount) {

        // Acts in only two cases: no negative rows, or an amount larger in magnitude than their
        // total. Any amount inside that total leaves rows and summary as they are.
        BigDecimal unpaidAll = sumUnpaid(true);
        BigDecimal amountAll;

        if (DataUtil.isZero(unpaidAll)) {

            for (ClientPaymentVO item : paymentList) {
                item.setReceiptPaymentAmount(null);
                item.setSelected(false);
            }
            ((ClientPayReceiveView) this.view).showSummary(
                    BigDecimal.ZERO, BigDecimal.ZERO, BigDecimal.ZERO, BigDecimal.ZERO, null);

        } else if (DataUtil.isGreaterThanScaled(amount.abs(), unpaidAll.abs(), 2)) {

            // Example: amount -80 with negatives [-30, -40]. Both rows are selected at their own
            // unpaid amount, both get payAmt -70, and the summary shows -70.
            resetAllItems();
            amountAll = BigDecimal.ZERO;

            for (ClientPaymentVO item : paymentList) {
                if (DataUtil.isNegative(item.getUnpaidAmt())) {
                    item.setReceiptPaymentAmount(item.getUnpaidAmt());
                    amountAll = amountAll.add(item.getUnpaidAmt());
                    item.setSelected(true);
                }
            }

            // A second pass is needed because the total is known only after every negative row has
            // been visited.
            for (ClientPaymentVO item : paymentList) {
                if (item.isSelected()) {
                    item.setPayAmt(amountAll);
                }
            }

            ((ClientPayReceiveView) this.view).showSummary(
                    amountAll, BigDecimal.ZERO, BigDecimal.ZERO, BigDecimal.ZERO, null);
        }
    }

    /**
     * True only when unpaid and receipt are both positive or both negative. A zero on either side
     * counts as a mismatch, so such rows take no part in write-off calculations.
     */
    boolean hasMatchingSign(ClientPaymentVO item) {
        return (DataUtil.isPositive(item.getUnpaidAmt()) &&
                DataUtil.isPositive(item.getReceiptPaymentAmount()))
                || (DataUtil.isNegative(item.getUnpaidAmt()) &&
                DataUtil.isNegative(item.getReceiptPaymentAmount()));
    }

    //========================================= Payment Calculation =========================================

    /**
     * 功能描述: 根据选中的订单金额重新计算所有的实际付款/实际写数/预收
     *
     * @return void
     * @methodName: settleAmounts
     * @params: [updateSummary]
     */
    public void settleAmounts(boolean updateSummary) {

        // check the data list
        if (paymentList.isEmpty()) return;

        // Recomputes the summary from the rows' current selection and receipts. Pass one gathers
        // totals, updateSummary caps them by clientAmt.advanceAmt, and pass two hands out per-row
        // write-offs and stamps the totals. With updateSummary false, the write-off part is forced
        // to zero.
        showLoading(false);

        BigDecimal amtSum = BigDecimal.ZERO;
        BigDecimal actualAmt = BigDecimal.ZERO;
        BigDecimal orderWriteOffSum = BigDecimal.ZERO;
        BigDecimal orderAdvanceTotal = BigDecimal.ZERO;
        // availableAdvance starts at the client's advance and grows with each selected negative
        // row. It is then spent row by row in the second pass.
        BigDecimal availableAdvance = clientAmt.advanceAmt;
        BigDecimal receiveTotal = BigDecimal.ZERO;

        // product of each amount
        for (ClientPaymentVO item : paymentList) {

            // For each selected row, amtSum takes the full receipt, while actualAmt takes the
            // smaller-magnitude of unpaid and receipt. orderAdvanceTotal is recomputed from
            // sumOrderAdvance on each selected row and ends as that whole-list sum, or zero when
            // nothing is selected.
            if (item.isSelected()) {

                amtSum = amtSum.add(item.getReceiptPaymentAmount());

                // Rows whose unpaid and receipt signs differ still add their receipt to amtSum,
                // but contribute nothing to actualAmt, receiveTotal or availableAdvance.
                if (hasMatchingSign(item)) {

                    if (DataUtil.isLessOrEqual(
                            item.getUnpaidAmt().abs(), item.getReceiptPaymentAmount().abs())) {
                        actualAmt = actualAmt.add(item.getUnpaidAmt());

                    } else {
                        actualAmt = actualAmt.add(item.getReceiptPaymentAmount());
                    }

                    // A negative row adds its full receipt to receiveTotal and its covered
                    // magnitude to availableAdvance. A positive row adds only the covered part, at
                    // most its unpaid amount.
                    if (DataUtil.isNegative(item.getUnpaidAmt())) {
                        receiveTotal = receiveTotal.add(item.getReceiptPaymentAmount());
                        availableAdvance = DataUtil.isLessOrEqual(
                                item.getUnpaidAmt().abs(), item.getReceiptPaymentAmount().abs()) ?
                                availableAdvance.add(item.getUnpaidAmt().abs()) :
                                availableAdvance.add(item.getReceiptPaymentAmount().abs());

                    } else if (DataUtil.isPositive(item.getUnpaidAmt())) {
                        // Example: unpaid 100 with receipt 120 adds 100, and unpaid 40 with
                        // receipt 30 adds 30, so receiveTotal is 130.
                        receiveTotal = DataUtil.isLessOrEqual(
                                item.getUnpaidAmt(), item.getReceiptPaymentAmount()) ?
                                receiveTotal.add(item.getUnpaidAmt()) :
                                receiveTotal.add(item.getReceiptPaymentAmount());
                    }
                }
                // sum of the selected orders' advance amounts
                orderAdvanceTotal = sumOrderAdvance();
            }
        }

        // Example with advanceAmt 50 and the two rows above: amtSum 150 and actualAmt 130. Since
        // amtSum is positive, actualAmt is capped to 50 and amtSum becomes 100, and the last value
        // reported is receiveTotal minus actualAmt, 80.
        if (updateSummary) {

            // When amtSum is zero or negative, the cap applies only if actualAmt is non-negative,
            // above the advance and not smaller in magnitude than amtSum.
            if (DataUtil.isPositive(amtSum)) {
                // limit to the client's advance amount
                if (DataUtil.isGreaterThanScaled(actualAmt, clientAmt.advanceAmt, 2)) {
                    actualAmt = clientAmt.advanceAmt;
                }
                amtSum = amtSum.subtract(actualAmt);

            } else {
                // limit to the client's advance amount
                if (!DataUtil.isGreaterThanScaled(amtSum.abs(), actualAmt.abs(), 2) &&
                        !DataUtil.isNegative(actualAmt) &&
                        DataUtil.isGreaterThanScaled(actualAmt, clientAmt.advanceAmt, 2)) {
                    actualAmt = clientAmt.advanceAmt;
                }
                amtSum = amtSum.subtract(actualAmt);
            }

            // check orderWriteOff
            if (DataUtil.isNegative(actualAmt) && DataUtil.isPositive(receiveTotal)) {
                // A negative write-off against a positive receipt total is moved back into amtSum.
                // Nothing is then written off.
                amtSum = amtSum.add(actualAmt);
                actualAmt = BigDecimal.ZERO;
            }
        } else {
            // Without updateSummary nothing is written off, so the whole receiveTotal becomes
            // orderWriteOffSum.
            actualAmt = BigDecimal.ZERO;
        }
        // 实付
        orderWriteOffSum = receiveTotal.subtract(actualAmt);

        // Per-row write-offs come from availableAdvance. Example, continuing with a pool of 50:
        // row 1's covered 100 exceeds it, so it gets 50 and the pool drops to -50. Row 2 then gets
        // null because the pool is no longer positive.
        for (ClientPaymentVO item : paymentList) {

            if (item.isSelected()) {

                // Only sign-matched rows get a new orderWriteOffAmt here. Other selected rows keep
                // the value they already had but still receive the totals below.
                if (updateSummary && hasMatchingSign(item)) {

                    // the smaller of unpaid and receipt amounts
                    BigDecimal refundCheck = DataUtil.isLessThanScaled(
                            item.getUnpaidAmt().abs(), item.getReceiptPaymentAmount().abs(), 2) ?
                            item.getUnpaidAmt() : item.getReceiptPaymentAmount();

                    // orderWriteOffAmt
                    if (DataUtil.isPositive(item.getUnpaidAmt())) {

                        if (DataUtil.isPositive(availableAdvance)) {
                            if (DataUtil.isLessThanScaled(refundCheck, availableAdvance, 2)) {
                                item.setOrderWriteOffAmt(refundCheck);

                            } else {
                                item.setOrderWriteOffAmt(availableAdvance);
                            }
                            // The pool falls by the full covered amount, not by what was assigned.
                            // It can therefore go negative and stop later rows from getting a
                            // write-off.
                            availableAdvance = availableAdvance.subtract(refundCheck);

                        } else {
                            item.setOrderWriteOffAmt(null);
                        }

                    } else {
                        // Negative rows are written off by their covered amount without touching
                        // the pool.
                        item.setOrderWriteOffAmt(refundCheck);
                    }
                }
                // update summary details
                setItemAllocation(item, actualAmt, amtSum, orderWriteOffSum, orderAdvanceTotal);
            }
        }
        // The view is cast without a null check here, unlike the public edit methods that call
        // this one after their own check.
        hideLoading(true);

        // summary
        ((ClientPayReceiveView) this.view).showSummary(
                amtSum, actualAmt, orderWriteOffSum, orderAdvanceTotal, null);
    }

    // 获取预收金额的sum
    BigDecimal sumOrderAdvance() {

        // Counts only selected rows whose orderType does not contain "Refund" and whose
        // orderAdvanceAmt is above zero. orderType must be non-null for every row.
        BigDecimal sum = BigDecimal.ZERO;
        for (ClientPaymentVO item : paymentList) {
            sum = item.isSelected() && !item.getOrderType().contains("Refund")
                    && DataUtil.isGreaterThanScaled(item.getOrderAdvanceAmt(), BigDecimal.ZERO, 2) ?
                    sum.add(item.getOrderAdvanceAmt()) : sum;
        }
        return sum;
    }

    // 获取退货单的amt之和
    BigDecimal sumRefundAmt() {

        // Sums, over selected refund-type rows with positive unpaid and receipt, the excess of
        // receipt over unpaid rounded HALF_UP to two decimals. Example: unpaid 80 and receipt
        // 100.456 add 20.46. An excess that formats to zero is skipped.
        BigDecimal sum = BigDecimal.ZERO;

        for (ClientPaymentVO item : paymentList) {
            sum = item.isSelected() && item.getOrderType().contains("Refund")
                    && DataUtil.isPositive(item.getUnpaidAmt()) &&
                    DataUtil.isPositive(item.getReceiptPaymentAmount()) &&
                    DataUtil.isGreaterThanScaled(new BigDecimal(decimalFormat.format(
                            item.getReceiptPaymentAmount().subtract(item.getUnpaidAmt()))),
                            BigDecimal.ZERO, 2) ?
                    sum.add(item.getReceiptPaymentAmount()
                            .subtract(item.getUnpaidAmt()).setScale(2, RoundingMode.HALF_UP)) : sum;
        }
        return sum;
    }

    /**
     * Variant of settleAmounts used when the user enters a total preAmt. The first pass is the
     * same, but it also counts selected and sign-matched rows. The totals are then chosen from
     * preAmt and the client's advance, and reported as payAmt, write-off, advanceSum and
     * orderAdvanceSum.
     */
    void allocate(boolean updateSummary, BigDecimal preAmt) {

        if (paymentList.isEmpty()) return;

        BigDecimal amtSum = BigDecimal.ZERO;
        BigDecimal actualAmt = BigDecimal.ZERO;
        BigDecimal orderWriteOffSum = BigDecimal.ZERO;
        BigDecimal orderAdvanceSum = BigDecimal.ZERO;

        // Here the per-row write-off pool starts at the client's advance, and only negative rows
        // add to it.
        BigDecimal orderAdvanceTotal = clientAmt.advanceAmt;

        // If the counts differ, at least one selected row has a zero or opposite-signed receipt,
        // which sends the summary to the fallback branch below.
        int selectedNum = 0;
        int matchedNum = 0;

        for (ClientPaymentVO item : paymentList) {

            if (item.isSelected()) {

                selectedNum++;

                amtSum = amtSum.add(item.getReceiptPaymentAmount());

                if (hasMatchingSign(item)) {

                    if (DataUtil.isLessOrEqual(
                            item.getUnpaidAmt().abs(), item.getReceiptPaymentAmount().abs())) {

                        actualAmt = actualAmt.add(item.getUnpaidAmt());

                    } else {

                        actualAmt = actualAmt.add(item.getReceiptPaymentAmount());
                    }

                    ++matchedNum;

                    if (DataUtil.isNegative(item.getUnpaidAmt())) {

                        orderAdvanceTotal = DataUtil.isLessOrEqual(
                                item.getUnpaidAmt().abs(), item.getReceiptPaymentAmount().abs()) ?
                                orderAdvanceTotal.add(item.getUnpaidAmt().abs()) :
                                orderAdvanceTotal.add(item.getReceiptPaymentAmount().abs());
                    }
                }
            }
        }

        // With updateSummary false, write-off and order advance stay zero, so advanceSum equals
        // actualAmt.
        if (updateSummary) {
            // all selected items have matching signs
            if (selectedNum == matchedNum) {

                // A negative preAmt with nothing covered makes preAmt itself the payment, with no
                // write-off or advance.
                if (DataUtil.isNegative(preAmt) && DataUtil.isZero(actualAmt)) {
                    orderAdvanceSum = BigDecimal.ZERO;
                    amtSum = preAmt;
                    orderWriteOffSum = actualAmt;

                } else if (DataUtil.isNegative(actualAmt)) {

                    // A negative actualAmt is taken out of amtSum. If the remainder is still
                    // negative there is no advance. Otherwise the advance is the remainder less
                    // positive receipts on negative rows and less sumRefundAmt.
                    amtSum = amtSum.subtract(actualAmt);

                    if (DataUtil.isNegative(amtSum)) {
                        orderAdvanceSum = BigDecimal.ZERO;
                        orderWriteOffSum = actualAmt;

                    } else {
                        // remove positive receipts of selected refund items
                        BigDecimal newPreRefundSum = amtSum;

                        for (ClientPaymentVO item : paymentList) {

                            if (item.isSelected() && DataUtil.isNegative(item.getUnpaidAmt()) &&
                                    DataUtil.isPositive(item.getReceiptPaymentAmount())) {
                                newPreRefundSum = newPreRefundSum.subtract(
                                        item.getReceiptPaymentAmount());
                            }
                        }
                        orderAdvanceSum = newPreRefundSum.subtract(sumRefundAmt());
                        orderWriteOffSum = actualAmt;
                    }

                } else {

                    // limit to the client's advance amount
                    if (DataUtil.isGreaterThan(actualAmt, clientAmt.advanceAmt)) {
                        // The write-off is the covered amount, capped at the client's advance.
                        orderWriteOffSum = clientAmt.advanceAmt;
                    } else {
                        orderWriteOffSum = actualAmt;
                    }

                    // Example: advanceAmt 50, preAmt 200, one row with unpaid 100 and receipt 100.
                    // actualAmt 100 is capped to a write-off of 50, and orderAdvanceSum is 200 -
                    // (100 - 50) - 0 = 150. advanceSum is 100 - 50 = 50.
                    if (DataUtil.isGreaterThanScaled(actualAmt, clientAmt.advanceAmt, 2) &&
                            DataUtil.isPositive(preAmt)) {

                        orderWriteOffSum = clientAmt.advanceAmt;
                        orderAdvanceSum = preAmt.subtract(actualAmt.subtract(orderWriteOffSum))
                                .subtract(sumRefundAmt());
                        amtSum = preAmt;

                    } else if (DataUtil.isNegative(preAmt)) {
                        orderAdvanceSum = BigDecimal.ZERO;
                        amtSum = preAmt;

                    } else {
                        // remove un-matched refund amounts of selected orders
                        BigDecimal unMatchedRefund = preAmt;

                        // Within the advance, the order advance starts from preAmt. Positive
                        // receipts on negative rows are taken off, and for negative rows the
                        // amount by which the receipt goes past the unpaid is added back. Example:
                        // unpaid -30 with receipt -50 adds 20 to preAmt 100.
                        for (ClientPaymentVO item : paymentList) {

                            if (item.isSelected() && DataUtil.isNegative(item.getUnpaidAmt()) &&
                                    DataUtil.isPositive(item.getReceiptPaymentAmount())) {
                                unMatchedRefund = unMatchedRefund.subtract(item.getReceiptPaymentAmount());
                            }

                            if (item.isSelected() && DataUtil.isNegative(item.getUnpaidAmt()) &&
                                    DataUtil.isNegative(item.getReceiptPaymentAmount()) &&
                                    DataUtil.isGreaterThanScaled(
                                            item.getUnpaidAmt(), item.getReceiptPaymentAmount(), 2)) {
                                unMatchedRefund = unMatchedRefund.add(
                                        item.getUnpaidAmt().subtract(item.getReceiptPaymentAmount()));
                            }
                        }

                        // sumRefundAmt is subtracted in both preAmt-positive cases, so refund
                        // overpayments never count as advance.
                        orderAdvanceSum = unMatchedRefund.subtract(sumRefundAmt());
                        amtSum = preAmt;
                    }
                }

            } else {

                // limit to the client's advance amount
                if (DataUtil.isGreaterThan(actualAmt, clientAmt.advanceAmt)) {
                    // With mixed signs, the capped write-off is taken from amtSum, and the order
                    // advance comes straight from the rows' own orderAdvanceAmt values.
                    orderWriteOffSum = clientAmt.advanceAmt;
                } else {
                    orderWriteOffSum = actualAmt;
                }
                amtSum = amtSum.subtract(orderWriteOffSum);
                // In this branch amtSum stays the sum of receipts less the write-off, rather than
                // being replaced by preAmt.
                orderAdvanceSum = sumOrderAdvance();
            }
        }

        // 实付
        BigDecimal advanceSum = actualAmt.subtract(orderWriteOffSum);

        // adjust values over each item
        for (ClientPaymentVO items : paymentList) {

            // Same per-row write-off pass as in settleAmounts, drawing on orderAdvanceTotal. The
            // same four totals are then stamped on every selected row.
            if (items.isSelected()) {

                if (updateSummary && hasMatchingSign(items)) {

                    // the smaller of unpaid and receipt amounts
                    BigDecimal finalWriteOffSum = DataUtil.isLessThanScaled(
                            items.getUnpaidAmt().abs(), items.getReceiptPaymentAmount().abs(), 2) ?
                            items.getUnpaidAmt() : items.getReceiptPaymentAmount();

                    if (DataUtil.isPositive(items.getUnpaidAmt())) {

                        if (DataUtil.isPositive(orderAdvanceTotal)) {
                            if (DataUtil.isLessThanScaled(finalWriteOffSum, orderAdvanceTotal, 2)) {
                                items.setOrderWriteOffAmt(finalWriteOffSum);

                            } else {
                                items.setOrderWriteOffAmt(orderAdvanceTotal);
                            }
                            orderAdvanceTotal = orderAdvanceTotal.subtract(finalWriteOffSum);

                        } else {
                            items.setOrderWriteOffAmt(null);
                        }

                    } else {
                        items.setOrderWriteOffAmt(finalWriteOffSum);
                    }
                }

                // set values
                setItemAllocation(items, orderWriteOffSum, amtSum, advanceSum, orderAdvanceSum);
            }
        }

        // summary
        ((ClientPayReceiveView) this.view).showSummary(
                amtSum, orderWriteOffSum, advanceSum, orderAdvanceSum, null);
    }

    /**
     * Stamps the same four totals on every selected row; they are not per-row shares. Unselected
     * rows keep the values resetAllItems left them.
     */
    void setAllocation(BigDecimal orderWriteOffSum,
                       BigDecimal preAmt, BigDecimal advanceSum, BigDecimal allAdvanceSum) {

        for (ClientPaymentVO item : paymentList) {
            if (item.isSelected()) {
                setItemAllocation(item, orderWriteOffSum, preAmt, advanceSum, allAdvanceSum);
            }
        }
    }

    /**
     * The fields written are writeoffPrepaidAmt, payAmt, rawTotalAmt and advanceAmt. settleAmounts
     * passes its actualAmt, amtSum, orderWriteOffSum and orderAdvanceTotal in that order, so its
     * orderWriteOffSum lands in rawTotalAmt.
     */
    void setItemAllocation(ClientPaymentVO item,
                           BigDecimal orderWriteOffSum,
                           BigDecimal payAmt, BigDecimal advanceAmt, BigDecimal allOrderAdvanceAmt) {

        item.setWriteoffPrepaidAmt(orderWriteOffSum);
        item.setPayAmt(payAmt);
        item.setRawTotalAmt(advanceAmt);
        item.setAdvanceAmt(allOrderAdvanceAmt);
    }

    //================================= One Button Complete ====================================
    /*
     * 一键收款
     */
    public void allocateAll(BigDecimal amount) {

        // A negative amount is rejected with the pre_payreceive_notice message and no row changes.
        // Zero is accepted.
        if (DataUtil.isNegative(amount)) {
            ((ClientPayReceiveView) this.view).showSummary(
                    amount, BigDecimal.ZERO, BigDecimal.ZERO, BigDecimal.ZERO,
                    context.getString(R.string.pre_payreceive_notice));

        } else {
            // Every row is reset and unselected, then given the whole amount as payAmt. No
            // write-off or advance is computed.
            for (ClientPaymentVO item : paymentList) {
                resetItem(item);
                item.setPayAmt(amount);
            }
            ((ClientPayReceiveView) this.view).showSummary(
                    amount, BigDecimal.ZERO, BigDecimal.ZERO, BigDecimal.ZERO, null);
        }
    }

    public void allocatePreAmt(BigDecimal preAmt) {
        // Always recomputes with updateSummary true, so the client's advance cap is applied.
        allocate(true, preAmt);
    }

    public String getClientType() {
        return clientType;
    }

    /**
     * Callback surface for this presenter. Wherever an error string is passed it is non-null, and
     * the accompanying amounts are either zeros or the rejected inputs echoed back.
     */
    public interface ClientPayReceiveView extends ViewContract {
        /**
         * Called with the response and true after an order-detail load, and with null and false
         * from onResponsePacking for that request.
         */
        void onPayReceiveLoaded(PayReceiveListResp resp, boolean success);

        void showTotal(BigDecimal total, String error);

        /**
         * The argument order is payAmt, writeOffAmt, rawTotalAmt, advanceAmt. The allocation
         * methods pass their totals in this order, matching the fields setItemAllocation writes on
         * each row.
         */
        void showSummary(BigDecimal payAmt, BigDecimal writeOffAmt, BigDecimal rawTotalAmt,
                         BigDecimal advanceAmt, String error);

        void showList(List<ClientPaymentVO> list, BigDecimal totalUnpaid);

        void showCheapAmtError(BigDecimal total, String error);
    }
}
