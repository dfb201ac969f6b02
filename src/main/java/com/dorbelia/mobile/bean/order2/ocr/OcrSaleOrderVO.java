/*
 * Holds a whole OCR-read sales order: client, dates, money totals, tax, discount, weighing and
 * measuring settings, display flags, linked logistics orders, prepaid write-off, the
 * OcrSaleOrderDetailVO lines and OcrSaleOrderBillVO payment rows. It is a plain mutable bean;
 * every setter stores its argument, and the getters return fields as stored except nine BigDecimal
 * getters, which return DataUtil.nullToZeroDecimal of the field. Related fields, such as client
 * against clientId and clientName or otherAmtVO against otherAmt, are set separately and nothing
 * here keeps them in step. logisticOrderIds is the one field with an initial value, an empty
 * ArrayList.
 */
package com.dorbelia.mobile.bean.order2.ocr;

import com.dorbelia.mobile.bean.crm.client.ClientInfoVO;
import com.dorbelia.mobile.bean.crm.owner.OwnerVO;
import com.dorbelia.mobile.bean.logistic.LogisticOrderListVO;
import com.dorbelia.mobile.bean.sys.AddressVO;
import com.dorbelia.mobile.utility.DataUtil;

import java.io.Serializable;
import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.List;

/**
 * 销售单实体类
 */

public class OcrSaleOrderVO implements Serializable {
    private Long id;      // 销售单单据id
    /**
     * Setting client does not fill clientId or clientName, nor the reverse; callers must set all
     * three if they are read apart.
     */
    private ClientInfoVO client;//客户实体类
    private Long clientId;//客户id
    private String clientName;//客户名称
    private String type;//订单类型
    private String orderNumber; // 订单号
    /**
     * Order, planned cash and delivery dates are plain Strings; no format is parsed or checked in
     * this class.
     */
    private String orderDate;  //订单日期
    private String planCashDate; //预计收款日期
    /**
     * Independent of otherAmt below; replacing the object does not change the BigDecimal, and the
     * reverse.
     */
    private OtherAmtVO otherAmtVO;//other_amt金额实体类
    private BigDecimal otherAmt;// Other_amt      本次其它费用
    /**
     * Unlike taxAmt, getTaxRate returns the raw field, so it yields null when never set and
     * callers doing arithmetic on it must handle that.
     */
    private BigDecimal taxRate;// 税率
    private BigDecimal taxAmt;// taxAmt 金额
    private BigDecimal cheapAmt; //cheap_amt      本次优惠
    /**
     * No rule here checks contractAmt against deldAmt, paidAmt, unpaidAmt, cheapAmt or otherAmt;
     * each amount is stored and returned on its own.
     */
    private BigDecimal contractAmt; //合同金额
    private BigDecimal deldAmt;//未发货金额
    private BigDecimal paidAmt; //paid_amt本次已付定金
    private BigDecimal unpaidAmt;//unpaid_amt未付
    private String measType; //计量类型
    /**
     * Primitive flags start false; measFlag is not tied to whether measType is set, and weightFlag
     * likewise stands apart from weightUnit and weightWay.
     */
    private boolean measFlag; //是否有计量类型
    private String delyDate; //发货日期
    private String weightUnit; //重量单位
    private String weightWay; //计重方式
    private boolean weightFlag; //订单重量、明细重量
    private String amtTypeName;      // 本次金额类型
    private boolean custFormulaFlag; // 客户配置公式状态
    private String address; // 地址
    private String goodsBinning; //装箱
    private String remark;//订单备注
    /**
     * Order-level rate kept apart from each line's own discount; nothing here applies this rate to
     * the details.
     */
    private BigDecimal discountRate;//折扣

    /**
     * Null until set, unlike logisticOrderIds, which starts as an empty list; the two lists are
     * not kept in step.
     */
    private List<LogisticOrderListVO> salesLogisticOrderList; //关联的物流单
    /**
     * Held as one String; this class does not split it into separate ids.
     */
    private String fileInfoIds;//上传的图片附件ids
    /**
     * Null until set; getDetails returns the list reference itself, so changes made through it
     * alter this order.
     */
    private List<OcrSaleOrderDetailVO> details;    // 销售明细
    private List<OcrSaleOrderBillVO> paymentList;    // 预收金额
    private List<AddressVO> addressList;   //发货地址

    /**
     * Only field with an initializer, so getLogisticOrderIds returns a usable list on a new object
     * until the setter replaces it, possibly with null.
     */
    private List<Long> logisticOrderIds = new ArrayList<>();  //关联的物流单Id
    /**
     * These display and state flags are primitives that default to false and are only stored and
     * read; no method here derives one from another.
     */
    private boolean boxFlag; //装箱标志
    private boolean yardsFlag;//是否显示码数
    private boolean clientSkuFlag;//是否显示客户sku
    private boolean multiUnitFlag;//是否显示计量单位
    private boolean boxCustFlag; //是否显示箱数
    private boolean available; //可用性
    private boolean discountFlag; //折扣标志
    private boolean orderDiscountFlag;//判断是否是显示订单上的折扣百分比
    private boolean productDiscountFlag;//判断是否是显示订单产品上的折扣百分比


    private boolean writeoffPrepaidFlag; //冲销预收标志
    /**
     * Getter returns the raw field, unlike the other amounts, and nothing ties it to
     * writeoffPrepaidFlag being true.
     */
    private BigDecimal writeoffPrepaidAmt;//冲消预收款金额
    private OwnerVO ownerVO;

    /**
     * Order-level warehouse; each detail line carries its own prodWHId and nothing here copies
     * this value down to them.
     */
    private Long prodWHId;   //产品仓库Id
    /**
     * Order-level reconciliation inputs, separate from the same-named fields on each detail line;
     * the getter below zero-maps through DataUtil but the sign stays a raw String.
     */
    private BigDecimal inputBalanceQty;//输入对账数量
    private String inputBalanceSign; //输入红蓝字标志

    /**
     * Returns the field unchanged, so null comes back as null.
     */
    public BigDecimal getWriteoffPrepaidAmt() {
        return writeoffPrepaidAmt;
    }

    public void setWriteoffPrepaidAmt(BigDecimal writeoffPrepaidAmt) {
        this.writeoffPrepaidAmt = writeoffPrepaidAmt;
    }

    public boolean isWriteoffPrepaidFlag() {
        return writeoffPrepaidFlag;
    }

    public void setWriteoffPrepaidFlag(boolean writeoffPrepaidFlag) {
        this.writeoffPrepaidFlag = writeoffPrepaidFlag;
    }

    public ClientInfoVO getClient() {
        return client;
    }

    public void setClient(ClientInfoVO client) {
        this.client = client;
    }

    public Long getId() {
        return id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public String getAddress() {
        return address;
    }

    public void setAddress(String address) {
        this.address = address;
    }

    /**
     * Returns DataUtil.nullToZeroDecimal of the field; the setter stores null as given.
     */
    public BigDecimal getDeldAmt() {
        return DataUtil.nullToZeroDecimal(deldAmt);
    }

    public void setDeldAmt(BigDecimal deldAmt) {
        this.deldAmt = deldAmt;
    }

    public String getMeasType() {
        return measType;
    }

    public void setMeasType(String measType) {
        this.measType = measType;
    }

    public boolean isMeasFlag() {
        return measFlag;
    }

    public void setMeasFlag(boolean measFlag) {
        this.measFlag = measFlag;
    }

    public BigDecimal getCheapAmt() {
        return DataUtil.nullToZeroDecimal(cheapAmt);
    }

    public void setCheapAmt(BigDecimal cheapAmt) {
        this.cheapAmt = cheapAmt;
    }

    public String getClientName() {
        return clientName;
    }

    public void setClientName(String clientName) {
        this.clientName = clientName;
    }

    public boolean isCustFormulaFlag() {
        return custFormulaFlag;
    }

    public void setCustFormulaFlag(boolean custFormulaFlag) {
        this.custFormulaFlag = custFormulaFlag;
    }

    public String getDelyDate() {
        return delyDate;
    }

    public void setDelyDate(String delyDate) {
        this.delyDate = delyDate;
    }

    public String getFileInfoIds() {
        return fileInfoIds;
    }

    public void setFileInfoIds(String fileInfoIds) {
        this.fileInfoIds = fileInfoIds;
    }

    public String getGoodsBinning() {
        return goodsBinning;
    }

    public void setGoodsBinning(String goodsBinning) {
        this.goodsBinning = goodsBinning;
    }

    public boolean isBoxFlag() {
        return boxFlag;
    }

    public void setBoxFlag(boolean boxFlag) {
        this.boxFlag = boxFlag;
    }

    public String getOrderDate() {
        return orderDate;
    }

    public void setOrderDate(String orderDate) {
        this.orderDate = orderDate;
    }

    public String getPlanCashDate() {
        return planCashDate;
    }

    public void setPlanCashDate(String planCashDate) {
        this.planCashDate = planCashDate;
    }

    public String getOrderNumber() {
        return orderNumber;
    }

    public void setOrderNumber(String orderNumber) {
        this.orderNumber = orderNumber;
    }

    public BigDecimal getOtherAmt() {
        return DataUtil.nullToZeroDecimal(otherAmt);
    }

    public void setOtherAmt(BigDecimal otherAmt) {
        this.otherAmt = otherAmt;
    }

    public String getAmtTypeName() {
        return amtTypeName;
    }

    public void setAmtTypeName(String amtTypeName) {
        this.amtTypeName = amtTypeName;
    }

    public boolean isWeightFlag() {
        return weightFlag;
    }

    public void setWeightFlag(boolean weightFlag) {
        this.weightFlag = weightFlag;
    }

    public boolean isBoxCustFlag() {
        return boxCustFlag;
    }

    public void setBoxCustFlag(boolean boxCustFlag) {
        this.boxCustFlag = boxCustFlag;
    }

    public boolean isAvailable() {
        return available;
    }

    public void setAvailable(boolean available) {
        this.available = available;
    }

    public String getRemark() {
        return remark;
    }

    public void setRemark(String remark) {
        this.remark = remark;
    }

    public BigDecimal getContractAmt() {
        return DataUtil.nullToZeroDecimal(contractAmt);
    }

    public void setContractAmt(BigDecimal contractAmt) {
        this.contractAmt = contractAmt;
    }

    public BigDecimal getTaxAmt() {
        return DataUtil.nullToZeroDecimal(taxAmt);
    }

    public void setTaxAmt(BigDecimal taxAmt) {
        this.taxAmt = taxAmt;
    }

    public String getWeightUnit() {
        return weightUnit;
    }

    public void setWeightUnit(String weightUnit) {
        this.weightUnit = weightUnit;
    }

    public String getWeightWay() {
        return weightWay;
    }

    public void setWeightWay(String weightWay) {
        this.weightWay = weightWay;
    }

    public boolean isYardsFlag() {
        return yardsFlag;
    }

    public void setYardsFlag(boolean yardsFlag) {
        this.yardsFlag = yardsFlag;
    }

    public boolean isClientSkuFlag() {
        return clientSkuFlag;
    }

    public void setClientSkuFlag(boolean clientSkuFlag) {
        this.clientSkuFlag = clientSkuFlag;
    }

    public List<OcrSaleOrderDetailVO> getDetails() {
        return details;
    }

    public void setDetails(List<OcrSaleOrderDetailVO> details) {
        this.details = details;
    }

    public List<OcrSaleOrderBillVO> getPaymentList() {
        return paymentList;
    }

    public void setPaymentList(List<OcrSaleOrderBillVO> paymentList) {
        this.paymentList = paymentList;
    }

    public List<AddressVO> getAddressList() {
        return addressList;
    }

    public void setAddressList(List<AddressVO> addressList) {
        this.addressList = addressList;
    }

    public boolean isMultiUnitFlag() {
        return multiUnitFlag;
    }

    public void setMultiUnitFlag(boolean multiUnitFlag) {
        this.multiUnitFlag = multiUnitFlag;
    }

    public boolean isDiscountFlag() {
        return discountFlag;
    }

    public void setDiscountFlag(boolean discountFlag) {
        this.discountFlag = discountFlag;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public Long getClientId() {
        return clientId;
    }

    public void setClientId(Long clientId) {
        this.clientId = clientId;
    }

    public BigDecimal getUnpaidAmt() {
        return DataUtil.nullToZeroDecimal(unpaidAmt);
    }

    public void setUnpaidAmt(BigDecimal unpaidAmt) {
        this.unpaidAmt = unpaidAmt;
    }

    public BigDecimal getPaidAmt() {
        return DataUtil.nullToZeroDecimal(paidAmt);
    }

    public void setPaidAmt(BigDecimal paidAmt) {
        this.paidAmt = paidAmt;
    }

    /**
     * Raw return, in contrast to getTaxAmt.
     */
    public BigDecimal getTaxRate() {
        return taxRate;
    }

    public void setTaxRate(BigDecimal taxRate) {
        this.taxRate = taxRate;
    }

    public OtherAmtVO getOtherAmtVO() {
        return otherAmtVO;
    }

    public void setOtherAmtVO(OtherAmtVO otherAmtVO) {
        this.otherAmtVO = otherAmtVO;
    }

    public boolean isOrderDiscountFlag() {
        return orderDiscountFlag;
    }

    public void setOrderDiscountFlag(boolean orderDiscountFlag) {
        this.orderDiscountFlag = orderDiscountFlag;
    }

    public boolean isProductDiscountFlag() {
        return productDiscountFlag;
    }

    public void setProductDiscountFlag(boolean productDiscountFlag) {
        this.productDiscountFlag = productDiscountFlag;
    }

    public BigDecimal getDiscountRate() {
        return DataUtil.nullToZeroDecimal(discountRate);
    }

    public void setDiscountRate(BigDecimal discountRate) {
        this.discountRate = discountRate;
    }

    /**
     * Returns the live list, so adding ids through it mutates this order's list directly.
     */
    public List<Long> getLogisticOrderIds() {
        return logisticOrderIds;
    }

    /**
     * Replaces the whole list, including the initial empty one; passing null makes the getter
     * return null.
     */
    public void setLogisticOrderIds(List<Long> logisticOrderIds) {
        this.logisticOrderIds = logisticOrderIds;
    }

    public List<LogisticOrderListVO> getSalesLogisticOrderList() {
        return salesLogisticOrderList;
    }

    public void setSalesLogisticOrderList(List<LogisticOrderListVO> salesLogisticOrderList) {
        this.salesLogisticOrderList = salesLogisticOrderList;
    }

    public OwnerVO getOwnerVO() {
        return ownerVO;
    }

    public void setOwnerVO(OwnerVO ownerVO) {
        this.ownerVO = ownerVO;
    }

    public Long getProdWHId() {
        return prodWHId;
    }

    public void setProdWHId(Long prodWHId) {
        this.prodWHId = prodWHId;
    }

    public BigDecimal getInputBalanceQty() {
        return DataUtil.nullToZeroDecimal(inputBalanceQty);
    }

    public void setInputBalanceQty(BigDecimal inputBalanceQty) {
        this.inputBalanceQty = inputBalanceQty;
    }

    public String getInputBalanceSign() {
        return inputBalanceSign;
    }

    public void setInputBalanceSign(String inputBalanceSign) {
        this.inputBalanceSign = inputBalanceSign;
    }
}
