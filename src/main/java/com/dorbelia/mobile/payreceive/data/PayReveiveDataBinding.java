/*
 * Wires four presenters to one activity, view and key, and routes screen actions to them. create
 * builds the binding and its presenters. Callers then describe each action with a DealFlag and a
 * PayReceiveParams bag, and dispatch reads the fields it needs and calls the matching presenter. A
 * few flags answer at once by writing into params.result, which the caller reads after dispatch
 * returns; network loads answer later through the view callbacks. Deal_initData has to run first,
 * because it pushes the query settings into all four presenters.
 */
package com.dorbelia.mobile.payreceive.data;

import android.app.Activity;

import com.dorbelia.mobile.bean.client.ClientAmt;
import com.dorbelia.mobile.bean.crm.client.ClientPaymentVO;
import com.dorbelia.mobile.bean.crm.client.PayReceiveListResp;
import com.dorbelia.mobile.payreceive.PayReceiveKey;
import com.dorbelia.mobile.payreceive.controller.ClientAmtPresenter;
import com.dorbelia.mobile.payreceive.controller.ClientInfoPresenter;
import com.dorbelia.mobile.payreceive.controller.ClientPayReceivePresenter;
import com.dorbelia.mobile.payreceive.controller.PayReceiveOrderController;
import com.dorbelia.mobile.utility.DataUtil;

import java.math.BigDecimal;
import java.util.List;

public class PayReveiveDataBinding extends PayReceiveKey {

    /**
     * Set only by create; building through the protected constructor alone leaves all four null,
     * and dispatch would then throw a NullPointerException on first use.
     */
    ClientPayReceivePresenter calcPresenter;
    PayReceiveOrderController orderPresenter;
    ClientAmtPresenter totalPresenter;
    ClientInfoPresenter clientPresenter;

    protected PayReveiveDataBinding(String key) {
        super(key);
    }

    /**
     * Every presenter gets the same view object, which is why PayReceiveView extends each
     * presenter's view contract.
     */
    public static PayReveiveDataBinding create(Activity activity, String key, PayReceiveView view) {
        PayReveiveDataBinding binding = new PayReveiveDataBinding(key);
        binding.calcPresenter = new ClientPayReceivePresenter(activity, view, key);
        binding.orderPresenter = new PayReceiveOrderController(activity, view, key);
        binding.totalPresenter = new ClientAmtPresenter(activity, view, key);
        binding.clientPresenter = new ClientInfoPresenter(activity, view, key);

        return binding;
    }

    public interface PayReceiveView extends ClientAmtPresenter.ClientAmtCallback, ClientPayReceivePresenter.ClientPayReceiveView,
            PayReceiveOrderController.OrderView, ClientInfoPresenter.ClientInfoView {

    }

    /**
     * Every constant has a case in dispatch; the switch has no default, so a new constant without
     * a case would be silently ignored.
     */
    public enum DealFlag {
        Deal_initData,          // 初始化查询参数
        Deal_getTotalInfos,     // 拉取 单据余额
        Deal_getPayReceiveData, // 拉取收付款单列表
        Deal_calNoReceivedPrepaidAmt, // 未收款和预收款计算
        Deal_calTotalPay,       // 合计收款金额计算
        Deal_calCouponMoney,    // 代金券发生额
        Deal_calReceiptPayment,
        Deal_calDiscountRate,   // 折扣率
        Deal_dispatchTopInputMoney,
        Deal_updateListData,    // 刷新列表数据
        Deal_updatePhotoIds,    // 保存附件ids
        Deal_createOrder,       // 分别收款（保存）
        Deal_updatePayWayId,    // 设置付款方式
        Deal_createNewOrderInfo, // 创建新单据
        DEAL_ClientAmt,
        Deal_select_AgainstMoney, // 全额收款
        Deal_initDataAfterLoadDetail, // 加载订单详情后的数据初始化
        Deal_updateCheckValue,  // 更新分别收款 switch 的值
        Deal_deleteOrder,       // 删除单据
        Deal_getClientType,     // 获取客户类型
        Deal_getOrderNum,       // 拉取新单号
        Deal_print,             // 单据打印
        Deal_shareImage,        // 图片分享
        Deal_setNewOrderNumber, // 设置新订单号
        Deal_sendEmail,         // 发送email

        Deal_getClientInfos,        // 拉客户通用信息
        Deal_setClientInfos,        // 设置列表编辑的可编辑性
        Deal_checkOrderChanged,     // 分别到账检查是否有更改
    }

    /**
     * Mutable parameter bag whose setters return this for chaining. A field left unset keeps its
     * Java default (null, 0, 0.0 or false), and dispatch passes it on unchanged. dispatch reads
     * the private fields directly, which Java allows from the enclosing class.
     */
    public static class PayReceiveParams {
        private String clientName;
        private String clientType;
        private ClientPaymentVO clientPayment;
        private int payWayIndex;
        private String payWayName;
        private double discountRate;
        private String startDate;
        private String endDate;
        private List<ClientPaymentVO> paymentList;
        private String photoIds;
        private Long payWayId;
        private String orderNumber;
        private ClientAmt clientAmt;
        private String payWayType;
        private BigDecimal inputMoney;
        private BigDecimal topMoney;
        private boolean checked;
        private String newOrderNumber;
        public String orderId;
        private boolean valid;
        private PayReceiveListResp payReceiveList;
        private boolean clientFlag;
        private boolean modified;

        /**
         * Written by dispatch for Deal_calNoReceivedPrepaidAmt, Deal_createNewOrderInfo,
         * Deal_getClientType and Deal_checkOrderChanged, and null until one of them runs.
         */
        public PayReceiveOutput result;

        /**
         * Only the fields filled by the flag just dispatched are meaningful. The others keep
         * earlier values or defaults, depending on whether that flag reuses or replaces the
         * object.
         */
        public static class PayReceiveOutput {
            public BigDecimal amount;
            public String clientType;
            public String orderNumber;
            public boolean orderChanged;

            public static PayReceiveOutput create() {
                return new PayReceiveOutput();
            }
        }

        public static PayReceiveParams create() {
            return new PayReceiveParams();
        }

        public PayReceiveParams setClientName(String clientName) {
            this.clientName = clientName;
            return this;
        }

        public PayReceiveParams setClientType(String clientType) {
            this.clientType = clientType;
            return this;
        }

        public PayReceiveParams setClientPayment(ClientPaymentVO clientPayment) {
            this.clientPayment = clientPayment;
            return this;
        }

        public PayReceiveParams setPayWayIndex(int payWayIndex) {
            this.payWayIndex = payWayIndex;
            return this;
        }

        public PayReceiveParams setPayWayName(String payWayName) {
            this.payWayName = payWayName;
            return this;
        }

        public PayReceiveParams setDiscountRate(double discountRate) {
            this.discountRate = discountRate;
            return this;
        }

        public PayReceiveParams setStartDate(String startDate) {
            this.startDate = startDate;
            return this;
        }

        public PayReceiveParams setEndDate(String endDate) {
            this.endDate = endDate;
            return this;
        }

        public PayReceiveParams setPaymentList(List<ClientPaymentVO> paymentList) {
            this.paymentList = paymentList;
            return this;
        }

        public PayReceiveParams setPhotoIds(String photoIds) {
            this.photoIds = photoIds;
            return this;
        }

        public PayReceiveParams setPayWayId(Long payWayId) {
            this.payWayId = payWayId;
            return this;
        }

        public PayReceiveParams setClientAmt(ClientAmt clientAmt) {
            this.clientAmt = clientAmt;
            return this;
        }

        public PayReceiveParams setOrderNumber(String orderNumber) {
            this.orderNumber = orderNumber;
            return this;
        }

        public PayReceiveParams setInputMoney(BigDecimal inputMoney) {
            this.inputMoney = inputMoney;
            return this;
        }

        public PayReceiveParams setTopMoney(BigDecimal topMoney) {
            this.topMoney = topMoney;
            return this;
        }

        public PayReceiveParams setChecked(boolean checked) {
            this.checked = checked;
            return this;
        }

        public PayReceiveParams setPayWayType(String payWayType) {
            this.payWayType = payWayType;
            return this;
        }

        public PayReceiveParams setClientFlag(boolean clientFlag) {
            this.clientFlag = clientFlag;
            return this;
        }

        public PayReceiveParams setValid(boolean valid) {
            this.valid = valid;
            return this;
        }

        public PayReceiveParams setPayReceiveList(PayReceiveListResp payReceiveList) {
            this.payReceiveList = payReceiveList;
            return this;
        }

        public PayReceiveParams setNewOrderNumber(String newOrderNumber) {
            this.newOrderNumber = newOrderNumber;
            return this;
        }

        public PayReceiveParams setOrderId(String orderId) {
            this.orderId = orderId;
            return this;
        }

        public PayReceiveParams setModified(boolean modified) {
            this.modified = modified;
            return this;
        }
    }

    /**
     * Pushes the order, client and pay-way settings into each presenter. It must come before the
     * load flags; loadClientDetail, for example, sends nothing until setIds has given it a
     * non-empty first argument.
     */
    void initData(String orderNumber, String clientName, String clientType, Long payWayId, String payWayType, String orderId) {
        calcPresenter.setQueryParams(orderNumber, clientName, clientType, payWayType, orderId);
        orderPresenter.setOrderInfo(clientType, payWayId, payWayType, clientName);
        totalPresenter.setClientWithScene(clientType, clientName, orderId);
        clientPresenter.setIds(clientType, clientName);
    }

    public void dispatch(DealFlag flag, PayReceiveParams params) {
        switch (flag) {
            case Deal_initData:
                initData(params.orderNumber, params.clientName, params.clientType, params.payWayId, params.payWayType, params.orderId);
                break;

            case Deal_getPayReceiveData:
                calcPresenter.loadData();
                break;

            case Deal_calNoReceivedPrepaidAmt:
                // The result is created lazily and reused, so outputs from earlier flags on the
                // same params survive and only amount is overwritten.
                if (params.result == null) {
                    params.result = PayReceiveParams.PayReceiveOutput.create();
                }
                params.result.amount = calcPresenter.getDisplayAmt(params.clientPayment);
                break;

            case Deal_calTotalPay:
                calcPresenter.settleAmounts(params.checked);
                break;

            case Deal_calCouponMoney:
                calcPresenter.setCheapAmt2(params.payWayIndex, params.payWayName, params.checked);
                break;

            case Deal_calReceiptPayment:
                calcPresenter.setReceiptAmount(params.payWayIndex, params.payWayName, params.checked);
                break;

            case Deal_calDiscountRate:
                // new BigDecimal(double) keeps the exact binary value, so a rate of 0.1 arrives as
                // 0.1000000000000000055511151231257827021181583404541015625, and an unset rate
                // arrives as 0.
                calcPresenter.setDiscountRate2(params.payWayIndex, new BigDecimal(params.discountRate), params.checked);
                break;

            case Deal_dispatchTopInputMoney:
                // When DataUtil reports a negative input together with a zero top amount, the
                // switches are set to (true, false) before calcPresenter.applyPayment is called;
                // otherwise only applyPayment runs.
                if (DataUtil.isNegative(params.inputMoney) && DataUtil.isZero(params.topMoney)) {
                    orderPresenter.setSwitches(true, false);
                }
                calcPresenter.applyPayment(params.topMoney, params.inputMoney, params.modified);
                break;

            case Deal_updateListData:
                orderPresenter.setPayments(params.paymentList);
                break;

            case Deal_createOrder:
                // The payment list, pay-way id and photo ids are not passed here; only
                // Deal_updateListData, Deal_updatePayWayId and Deal_updatePhotoIds hand them to
                // orderPresenter.
                orderPresenter.createOrder(params.startDate, params.endDate, params.topMoney, false);
                break;

            case Deal_updatePayWayId:
                orderPresenter.setPayWayId(params.payWayId);
                break;

            case Deal_updatePhotoIds:
                // The same photoIds string goes to both presenters: to the order controller as
                // file ids and to calcPresenter through setOrderType.
                orderPresenter.setFileInfoIds(params.photoIds);
                calcPresenter.setOrderType(params.photoIds);
                break;

            case Deal_createNewOrderInfo:
                if (params.result == null) {
                    params.result = PayReceiveParams.PayReceiveOutput.create();
                }
                // orderNumber is taken from orderPresenter.getClientId() here, while
                // Deal_getClientType reads it from calcPresenter.getClientId().
                params.result.orderNumber = orderPresenter.getClientId();
                params.result.clientType = calcPresenter.getClientType();
                break;

            case Deal_getTotalInfos:
                // This only starts the request, and no value comes back in params.
                totalPresenter.requestTotalAmts();
                break;

            case DEAL_ClientAmt:
                calcPresenter.setClientAmt(params.clientAmt);
                break;

            case Deal_select_AgainstMoney:
                calcPresenter.allocatePreAmt(params.topMoney);
                break;

            case Deal_initDataAfterLoadDetail:
                // Both presenters receive the same list response object.
                orderPresenter.bindListResp(params.payReceiveList);
                totalPresenter.setListResp(params.payReceiveList);
                break;

            case Deal_updateCheckValue:
                // The switches are always updated, but allocateAll runs only when checked is true.
                orderPresenter.setSwitches(params.checked, params.valid);
                if (params.checked) {
                    calcPresenter.allocateAll(params.topMoney);
                }
                break;

            case Deal_deleteOrder:
                orderPresenter.deleteOrder(true);
                break;

            case Deal_getClientType:
                // This replaces any earlier result, so an amount or orderChanged written by an
                // earlier flag on these params is lost.
                params.result = PayReceiveParams.PayReceiveOutput.create();
                params.result.clientType = calcPresenter.getClientType();
                params.result.orderNumber = calcPresenter.getClientId();
                break;

            case Deal_getOrderNum:
                orderPresenter.requestOrderNumber();
                break;

            case Deal_print:
                orderPresenter.printOrder();
                break;

            case Deal_shareImage:
                orderPresenter.printOrderForResult();
                break;

            case Deal_setNewOrderNumber:
                orderPresenter.updateOrderNumber(params.newOrderNumber);
                break;

            case Deal_sendEmail:
                orderPresenter.sendEmail();
                break;

            case Deal_getClientInfos:
                // The reply reaches the view through showClientInfo, with null on either kind of
                // failure, and no callback at all if the client id is empty.
                clientPresenter.loadClientDetail();
                break;

            case Deal_setClientInfos:
                // clientFlag is false when it was never set.
                calcPresenter.setEditable(params.clientFlag);
                break;

            case Deal_checkOrderChanged:
                // This is a fresh result again: orderChanged is whatever hasChanged returns for
                // the given start date, end date and top money, and the other output fields start
                // at their defaults.
                params.result = PayReceiveParams.PayReceiveOutput.create();
                params.result.orderChanged = orderPresenter.hasChanged(params.startDate, params.endDate, params.topMoney);
                break;
        }
    }
}
