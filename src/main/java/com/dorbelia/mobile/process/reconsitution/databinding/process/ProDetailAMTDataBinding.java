/*
 * Prepares the shared order detail for amount calculation and works out how much client prepayment
 * is available. prepareOrderDetail copies the type, new-order flag, delivery, advance, contract
 * and payment fields from ProcessDataModel onto orderDetailVo. getTotalAmt runs that step, zeroes
 * the local write-off and asks AmountCalculator for the payable amount. loadClientAmt fetches the
 * client's advance and unpaid amounts and hands a ClientAmt to the listener, while getAdvanceAmt
 * reads dataModel.clientAmt from the model.
 */
package com.dorbelia.mobile.process.reconsitution.databinding.process;

import android.app.Activity;
import android.text.TextUtils;

import com.google.gson.reflect.TypeToken;
import com.dorbelia.mobile.bean.HttpResult;
import com.dorbelia.mobile.bean.client.ClientAmt;
import com.dorbelia.mobile.bean.crm.client.ClientStatisticsVO;
import com.dorbelia.mobile.http.container.HttpCallInfo;
import com.dorbelia.mobile.http.container.HttpContainerCallback;
import com.dorbelia.mobile.http.container.HttpContainerFactory;
import com.dorbelia.mobile.http.container.HttpTask;
import com.dorbelia.mobile.process.reconsitution.ProcessDataModel;
import com.dorbelia.mobile.process.reconsitution.requests.ProDetailAmtResponseListener;
import com.dorbelia.mobile.utility.AmountCalculator;
import com.dorbelia.mobile.utility.DataUtil;

import java.math.BigDecimal;
import java.math.RoundingMode;
import java.util.HashMap;

/**
 * 订单详情界面底部 总金额
 */
public class ProDetailAMTDataBinding {

    protected ProcessDataModel dataModel;// 单据相关model
    private ProDetailAmtResponseListener callback;
    private Activity activity;

    protected ProDetailAMTDataBinding(Activity activity, ProDetailAmtResponseListener callback) {
        this.activity = activity;
        this.callback = callback;
        dataModel = ProcessDataModel.getInstance();
    }

    public static ProDetailAMTDataBinding newInstance(Activity activity, ProDetailAmtResponseListener callback) {
        return new ProDetailAMTDataBinding(activity, callback);
    }


    public enum RESPONSE_ACTION {
        // 客户金额加载成功
        loadClientAmtSuccess,
    }

    /**
     * 默认的总金额
     */
    public BigDecimal getTotalAmt() {
        // The full preparation runs first, and then its copied write-off is overridden with zero,
        // so this payable amount leaves out any prepaid write-off.
        prepareOrderDetail();
        dataModel.orderDetailVo.setLocalWriteoffPrepaidAmt(BigDecimal.ZERO);

        return AmountCalculator.calcPayableAmt(dataModel.orderDetailVo);
    }


    public void prepareOrderDetail() {
        dataModel.orderDetailVo.setOrderType(dataModel.orderType);
        // 修改时候
        if (TextUtils.isEmpty(dataModel.orderDetailVo.getOrderStatus())
                || !"wait".equals(dataModel.orderDetailVo.getOrderStatus())) {
            // An order with no status, or with any status other than "wait", keeps the model's
            // new-order flag; a "wait" order is always treated as new.
            dataModel.orderDetailVo.setNewOrder(dataModel.isNewOrder);
        } else { // 待审核
            dataModel.orderDetailVo.setNewOrder(true);
        }

        if (null != dataModel.totalDeliveryAmt) {
            // Rounded half-up to two decimals, so 12.345 becomes 12.35; a null total leaves the
            // delivery amount as it was.
            dataModel.orderDetailVo.setDeliveryAmt(dataModel.totalDeliveryAmt.setScale(2,
                    RoundingMode.HALF_UP));
        }

        // Only with payBy "advance" is the partner expenses amount used, unchanged for "sales" and
        // negated for every other type (30 becomes -30); otherwise the advance is zero.
        if (dataModel.orderDetailVo.getPayBy() != null && "advance".equals(dataModel.orderDetailVo.getPayBy())) {
            if (dataModel.orderType.equals("sales")) {
                dataModel.orderDetailVo.setAdvanceAmt(dataModel.orderDetailVo.getPartnerExpensesAmt());
            } else {
                dataModel.orderDetailVo.setAdvanceAmt(BigDecimal.ZERO.subtract(dataModel.orderDetailVo
                        .getPartnerExpensesAmt()));
            }
        } else {
            dataModel.orderDetailVo.setAdvanceAmt(BigDecimal.ZERO);
        }
        // 合同金额
        dataModel.orderDetailVo.setContractAmt("contractAmount".equals(dataModel.ownerVO.getOwnerBizVO().getArrearsType()));
        dataModel.orderDetailVo.setHasDelivery(dataModel.allDeliveryFlag);

        // The received amount mirrors the paid amount, and the local write-off starts from the
        // stored write-off, which getTotalAmt then overrides.
        dataModel.orderDetailVo.setReceivedAmt(dataModel.orderDetailVo.getPaidAmt());
        dataModel.orderDetailVo.setLocalWriteoffPrepaidAmt(dataModel.orderDetailVo.getWriteoffPrepaidAmt());
    }

    /**
     * 获取预付款额度
     */
    public BigDecimal getAdvanceAmt() {
        BigDecimal returnAdvanceAmt;
        // No loaded client amounts means there is no usable advance.
        if (dataModel.clientAmt == null) {
            returnAdvanceAmt = BigDecimal.ZERO;
        } else {
            // For a missing detail, a new order or a zero original write-off, the loaded advance
            // is returned unchanged; otherwise the order's own write-off is adjusted in.
            if (dataModel.orderDetailVo == null || dataModel.isNewOrder || DataUtil.isZero(dataModel.originalWriteoffAmt)) {

                returnAdvanceAmt = dataModel.clientAmt.advanceAmt;
            } else {
                BigDecimal writeoffAmt;
                if (dataModel.orderDetailVo.getWriteoffPrepaidAmt() == null) {
                    writeoffAmt = BigDecimal.ZERO;
                } else {
                    writeoffAmt = dataModel.orderDetailVo.getWriteoffPrepaidAmt();
                }
                BigDecimal advanceAmt = dataModel.clientAmt.advanceAmt;

                // Return orders subtract the write-off, so an advance of 100 with a write-off of
                // 20 gives 80.
                if (dataModel.isReturnBillOrder) {
                    returnAdvanceAmt = advanceAmt.subtract(writeoffAmt);
                } else {
                    // 超额付款时扣除多付金额
                    if ((DataUtil.isGreaterThan(dataModel.orderDetailVo.getDeldAmt(), BigDecimal.ZERO)
                            || DataUtil.isGreaterThan(dataModel.orderDetailVo.getContractAmt(), BigDecimal.ZERO))
                            && "overchargePurchasePaid".equals(dataModel.orderDetailVo.getOrderPaidStatus())
                            || "overchargeSalesPaid".equals(dataModel.orderDetailVo.getOrderPaidStatus())) {
                        // Because && binds tighter than ||, "overchargeSalesPaid" enters here
                        // whatever the amounts are, while "overchargePurchasePaid" also needs a
                        // positive deldAmt or contract amount. A negative overpaid amount counts
                        // as zero.
                        BigDecimal deldAmt;
                        if (DataUtil.isLessThan(dataModel.orderDetailVo.getOverpaidAmt(), BigDecimal.ZERO)) {
                            deldAmt = BigDecimal.ZERO;
                        } else {
                            deldAmt = dataModel.orderDetailVo.getOverpaidAmt();
                        }
                        // For example, an advance of 100, a write-off of 20 and an overpaid amount
                        // of 15 give 105.
                        returnAdvanceAmt = advanceAmt.add(writeoffAmt).subtract(deldAmt);
                    } else {

                        // Without an overcharge the write-off is added back, so 100 and 20 give
                        // 120.
                        returnAdvanceAmt = advanceAmt.add(writeoffAmt);
                    }
                }
            }
        }
        return returnAdvanceAmt;
    }

    /**
     * 获取预付款账户金额以及客户欠款
     */
    public void loadClientAmt() {
        // Skipped when there is no order or the client id is 0, and then no listener call happens.
        if (dataModel.orderDetailVo != null && dataModel.orderDetailVo.getClientId() != 0) {

            HttpTask task = new HttpTask<>();
            HashMap<String, Object> map = new HashMap<>();

            // Receive orders query the customer side; all other orders query the vendor side.
            String clientType = dataModel.isReceiveOrder ? "customer" : "vendor";

            map.put("clientId", dataModel.orderDetailVo.getClientId());
            map.put("clientType", clientType);
            task.setUrl("/crm/client/statistics/amt/get")
                    .setType(new TypeToken<HttpResult<ClientStatisticsVO>>() {
                    }.getType())
                    .setBody(map);
            HttpContainerFactory.create(activity, false).addTask(task).execute(new HttpContainerCallback() {
                @Override
                public boolean onResult(HttpResult result, HttpCallInfo callInfo) {
                    ClientStatisticsVO clientStatisticsVO = (ClientStatisticsVO) result.getData();

                    ClientAmt clientAmt = new ClientAmt();
                    clientAmt.unpaidAmt = clientStatisticsVO.getUnpaidAmt();
                    clientAmt.advanceAmt = clientStatisticsVO.getAdvanceAmt();
                    // Both advance fields start from the same fetched value.
                    clientAmt.originalAdvanceAmt = clientStatisticsVO.getAdvanceAmt();

                    if (null != callback) {
                        callback.handleResponse(RESPONSE_ACTION.loadClientAmtSuccess, clientAmt);
                    }

                    return false;
                }

                @Override
                public void onRequestError(HttpCallInfo callInfo) {

                }
            });
        }
    }

}
