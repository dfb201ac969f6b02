/*
 * Holds the working state of a bill being edited: order, owner, client and payment objects,
 * product, address and logistic lists, edit-state flags, amounts and number formatters, all as
 * public fields that callers read and write directly. Because the class is Serializable, every
 * non-transient field type must also be serializable for an instance to be stored or passed that
 * way. The only behaviour is two synchronized setters that return this for chaining, and
 * initCountAndPriceFormat. initCountAndPriceFormat builds the count and price formatters from
 * orderProductFlags, so it has to run after those flags are set.
 */
package com.dorbelia.mobile.process.reconsitution.moel;

import com.dorbelia.mobile.bean.client.ClientAmt;
import com.dorbelia.mobile.bean.crm.owner.OwnerVO;
import com.dorbelia.mobile.bean.local.LocalOrderPermission;
import com.dorbelia.mobile.bean.logistic.LogisticOrderListVO;
import com.dorbelia.mobile.bean.order2.OrderDetailVO;
import com.dorbelia.mobile.bean.order2.OrderVO;
import com.dorbelia.mobile.bean.order2.PaymentProxyListVO;
import com.dorbelia.mobile.bean.order2.PaymentProxyVO;
import com.dorbelia.mobile.bean.refund.OrderProductFlags;
import com.dorbelia.mobile.bean.sys.AddressVO;
import com.zalvania.base.util.data.YCDecimalFormat;

import java.io.Serializable;
import java.math.BigDecimal;
import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

public class BillDataModel implements Serializable {
    /**
     * Starts as a default object rather than null, so permission checks can read it before a real
     * one is assigned.
     */
    public LocalOrderPermission localOrderPermission = new LocalOrderPermission();
    public long ownerId;
    public long userInfoId;
    public String createBy;
    public String roleName;
    // 关联对象

    public PaymentProxyListVO paymentProxyListVO;
    /**
     * Stays null until setOrderDetailVo is called; that setter is synchronized, but the field is
     * public, so direct writes do not take the lock.
     */
    public OrderVO orderDetailVo = null;
    public OwnerVO ownerVO;
    public ClientAmt clientAmt;
    public OrderProductFlags orderProductFlags = null;

    public BigDecimal totalProductsAmt;// 最新的商品总额

    public YCDecimalFormat ycCountFormat;
    public YCDecimalFormat ycPriceFormat;

    public List<OrderDetailVO> productList = new ArrayList<>();// 商品明细数据
    public List<AddressVO> allAddresses = new ArrayList<>();// 全部地址数据
    public List<AddressVO> addresses = new ArrayList<>();// 部分地址数据

    public List<LogisticOrderListVO> logisticOrderListAll = new ArrayList<>();// 物流单数据

    public String orderId;
    public String orderNumber;
    public String newOrderLogisticsNumber;

    public String orderNoStr;// 单号

    public boolean isWaitSave;// 是否待保存 未保存就为true 保存就为false
    public boolean isNewOrder = false;
    public boolean isPrintSave;// 是否打印时点击 保存而产生的修改
    public boolean isNeedRecordLocal;// 是否需要记录本地

    public boolean isReceiveOrder = true;// 是否是收款单
    public boolean isOCRFlag;// 名片识别流程
    public boolean isSelectClient = false;// 是否选择了客户 默认没有
    public boolean isChangeClient = false;// 是否切换客户 默认没有切换

    public BigDecimal totalDeliveryAmt;// 最新的配送费总额
    public Date deliveryDate;//配送费日期
    public boolean allDeliveryFlag;//全部商品配送
    public boolean isReturnBillOrder = false;// 是否退货 默认是未退货的

    public BigDecimal originalRefundAmt = null; //保存原始退货时商品合计金额
    public long originalClientId = 0l; //保存原始客户id

    public BigDecimal currentOutPaidAmt = null; //当前出仓已经过账的金额

    // 出仓单相关
    public boolean isSalesCreatePurchase; // 是否销售创建采购单跳转的出仓单
    public BigDecimal maxAdvanceAmt = BigDecimal.ZERO;
    public boolean forbidAutoAgainstAmt = false;
    public String orderType = "process";
    /**
     * Always prints exactly two decimals: 3 becomes 3.00, and 2.456 rounds to 2.46 under
     * DecimalFormat's default half-even rounding.
     */
    public DecimalFormat dftwo = new DecimalFormat("################0.00");
    /**
     * Prints up to six decimals with no trailing zeros: 1.50 becomes 1.5 and 2 becomes 2.
     */
    public DecimalFormat dfour = new DecimalFormat("############0.######");
    public BigDecimal originalWriteoffAmt;
    public String cloudShopFileInfoIds;
    public String fileInfoIdsStr;// 照片信息缓存
    public String localOrderDetailStr;// 订单详情本地缓存
    public boolean hasUpdatePricePermission;
    public boolean waitFlag; // 点击了暂存
    public boolean inputCheapAmt = false; // 手动输入了抹分

    /**
     * Protected, so instances come only from subclasses or this package; clear does nothing at
     * this level.
     */
    protected BillDataModel() {
    }

    protected void clear() {
    }

    /**
     * Returns this so calls can be chained, for example
     * setOrderDetailVo(order).setOrderProductFlags(flags).
     */
    public synchronized BillDataModel setOrderDetailVo(OrderVO orderDetailVo) {
        this.orderDetailVo = orderDetailVo;
        return this;
    }

    public synchronized BillDataModel setOrderProductFlags(OrderProductFlags orderProductFlags) {
        this.orderProductFlags = orderProductFlags;
        return this;
    }

    public BigDecimal lastLocalContractAmt = null;

    public List<PaymentProxyVO> otherAmtModels = new ArrayList<>();

    public void initCountAndPriceFormat() {
        // With null flags neither formatter is created and any earlier ones are kept, so callers
        // must set orderProductFlags first. Both formatters take the same custom digit settings
        // and differ only in count versus price type.
        if (orderProductFlags != null) {
            ycCountFormat = YCDecimalFormat.newInstance().setOrderDecimalFormat(orderProductFlags.getCustomDigitsVO()).setNumberFormatType(YCDecimalFormat.TYPE_NUMBER_FORMATTER.TYPE_ORDER_COUNT);
            ycPriceFormat = YCDecimalFormat.newInstance().setOrderDecimalFormat(orderProductFlags.getCustomDigitsVO()).setNumberFormatType(YCDecimalFormat.TYPE_NUMBER_FORMATTER.TYPE_ORDER_PRICE);
        }
    }
}
