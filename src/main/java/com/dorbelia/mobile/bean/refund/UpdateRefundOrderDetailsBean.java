/*
 * Carries an edited refund order as one serializable object: header data, client info, money
 * amounts as BigDecimal, delivery addresses, display and unit switches, and the list of
 * UpdateRefundOrderDetail lines. Every member is a plain field with a getter and setter, and no
 * method computes or checks anything, so totals, tax and refund amounts must be filled
 * consistently by the caller. Reference-typed fields, including the BigDecimal amounts and the
 * ids, are null until set, while the boolean switches start false and vat starts at 0.
 */
package com.dorbelia.mobile.bean.refund;

import com.dorbelia.mobile.bean.delivery.UpdateAddress;

import java.io.Serializable;
import java.math.BigDecimal;
import java.util.List;

/**
 * Java serialization of an instance also writes clientInfo, each address and each detail line, so
 * those types must be serializable for it to succeed.
 */
public class UpdateRefundOrderDetailsBean implements Serializable {


    /**
     * A boxed Long, so the id can be null as well as a number. salesRefundOrderId is a separate
     * Long, and no method here relates the two or copies one into the other.
     */
    private Long id;
    private String orderNumber;
    private UpdateClientInfo clientInfo;
    /**
     * Kept as text; no date format is parsed or checked in this class.
     */
    private String orderDate;
    /**
     * Amount fields are BigDecimal values stored exactly as given, with no scale, rounding or sign
     * checks. None is recomputed from the detail lines, so totalAmt stays as set even after
     * refundOrderDetails changes.
     */
    private BigDecimal totalAmt;
    private BigDecimal vatAmt;
    private String remarkPrint;
    private BigDecimal otherAmt;
    private String otherAmtdesc;
    /**
     * An int, so it holds only whole numbers and starts at 0; vatAmt is a separate BigDecimal and
     * is not derived from it or from totalAmt.
     */
    private int vat;
    private boolean printOfGoodsFlag;
    private String orderType;   //订单类型
    private String payWay;
    private boolean writeoffFlag;
    private BigDecimal refundAmt;
    private BigDecimal cheapAmt;
    private List<UpdateAddress> addressList;    //收货地址
    private boolean goodsBinningFlag;
    /**
     * One string rather than a list; this class never splits or validates it, so any separator
     * format is up to the caller.
     */
    private String fileInfoIds;


    private String cartonType; //装箱单位
    private boolean productKgFlag;  //重量小数位开关
    private Long salesRefundOrderId;

    private String weightWay;        //计重方式
    private String weightUnit;

    private boolean productunitFlag;
    private boolean customFormulaFlag;
    private boolean yardsFlag;
    /**
     * Distinct from goodsBinningFlag: each has its own accessor pair, and setting one leaves the
     * other unchanged.
     */
    private boolean goodsBinningStatusFlag;

    private List<UpdateRefundOrderDetail> refundOrderDetails;



    public boolean isGoodsBinningStatusFlag() {
        return goodsBinningStatusFlag;
    }

    public void setGoodsBinningStatusFlag(boolean goodsBinningStatusFlag) {
        this.goodsBinningStatusFlag = goodsBinningStatusFlag;
    }

    public boolean isYardsFlag() {
        return yardsFlag;
    }

    public void setYardsFlag(boolean yardsFlag) {
        this.yardsFlag = yardsFlag;
    }


    public boolean isCustomFormulaFlag() {
        return customFormulaFlag;
    }

    public void setCustomFormulaFlag(boolean customFormulaFlag) {
        this.customFormulaFlag = customFormulaFlag;
    }

    public boolean isProductunitFlag() {
        return productunitFlag;
    }

    public void setProductunitFlag(boolean productunitFlag) {
        this.productunitFlag = productunitFlag;
    }

    public String getCartonType() {
        return cartonType;
    }

    public void setCartonType(String cartonType) {
        this.cartonType = cartonType;
    }

    public boolean isProductKgFlag() {
        return productKgFlag;
    }

    public void setProductKgFlag(boolean productKgFlag) {
        this.productKgFlag = productKgFlag;
    }

    public Long getSalesRefundOrderId() {
        return salesRefundOrderId;
    }

    public void setSalesRefundOrderId(Long salesRefundOrderId) {
        this.salesRefundOrderId = salesRefundOrderId;
    }

    public String getWeightWay() {
        return weightWay;
    }

    public void setWeightWay(String weightWay) {
        this.weightWay = weightWay;
    }

    public String getWeightUnit() {
        return weightUnit;
    }

    public void setWeightUnit(String weightUnit) {
        this.weightUnit = weightUnit;
    }



    public boolean isPrintOfGoodsFlag() {
        return printOfGoodsFlag;
    }
    public void setPrintOfGoodsFlag(boolean printOfGoodsFlag) {
        this.printOfGoodsFlag = printOfGoodsFlag;
    }

    public String getFileInfoIds() {
        return fileInfoIds;
    }

    public void setFileInfoIds(String fileInfoIds) {
        this.fileInfoIds = fileInfoIds;
    }


    public int getVat() {
        return vat;
    }
    public void setVat(int vat) {
        this.vat = vat;
    }


    public Long getId() {
        return id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public String getOrderNumber() {
        return orderNumber;
    }

    public void setOrderNumber(String orderNumber) {
        this.orderNumber = orderNumber;
    }

    public UpdateClientInfo getClientInfo() {
        return clientInfo;
    }

    public void setClientInfo(UpdateClientInfo clientInfo) {
        this.clientInfo = clientInfo;
    }

    public String getOrderDate() {
        return orderDate;
    }

    public void setOrderDate(String orderDate) {
        this.orderDate = orderDate;
    }

    public BigDecimal getTotalAmt() {
        return totalAmt;
    }

    public void setTotalAmt(BigDecimal totalAmt) {
        this.totalAmt = totalAmt;
    }

    public BigDecimal getVatAmt() {
        return vatAmt;
    }

    public void setVatAmt(BigDecimal vatAmt) {
        this.vatAmt = vatAmt;
    }

    public String getRemarkPrint() {
        return remarkPrint;
    }

    public void setRemarkPrint(String remarkPrint) {
        this.remarkPrint = remarkPrint;
    }

    public BigDecimal getOtherAmt() {
        return otherAmt;
    }

    public void setOtherAmt(BigDecimal otherAmt) {
        this.otherAmt = otherAmt;
    }

    public String getOtherAmtdesc() {
        return otherAmtdesc;
    }

    public void setOtherAmtdesc(String otherAmtdesc) {
        this.otherAmtdesc = otherAmtdesc;
    }

    public String getOrderType() {
        return orderType;
    }

    public void setOrderType(String orderType) {
        this.orderType = orderType;
    }

    public boolean isProductMeasFlag() {
        return productMeasFlag;
    }

    public void setProductMeasFlag(boolean productMeasFlag) {
        this.productMeasFlag = productMeasFlag;
    }

    /**
     * Declared after its accessors, which Java permits since field order does not affect access;
     * it starts false like the other switches.
     */
    private boolean productMeasFlag;


    /**
     * Like the detail list, the address list is returned as the same reference the setter stored,
     * null until set.
     */
    public List<UpdateAddress> getAddressList() {
        return addressList;
    }

    public void setAddressList(List<UpdateAddress> addressList) {
        this.addressList = addressList;
    }



    public String getPayWay() {
        return payWay;
    }

    public void setPayWay(String payWay) {
        this.payWay = payWay;
    }

    public boolean isWriteoffFlag() {
        return writeoffFlag;
    }

    public void setWriteoffFlag(boolean writeoffFlag) {
        this.writeoffFlag = writeoffFlag;
    }

    public BigDecimal getRefundAmt() {
        return refundAmt;
    }

    public void setRefundAmt(BigDecimal refundAmt) {
        this.refundAmt = refundAmt;
    }

    public BigDecimal getCheapAmt() {
        return cheapAmt;
    }

    public void setCheapAmt(BigDecimal cheapAmt) {
        this.cheapAmt = cheapAmt;
    }

    public boolean isGoodsBinningFlag() {
        return goodsBinningFlag;
    }

    public void setGoodsBinningFlag(boolean goodsBinningFlag) {
        this.goodsBinningFlag = goodsBinningFlag;
    }
    /**
     * Returns the stored list reference without copying, null until set, so adding or removing
     * lines through it changes this bean's content directly.
     */
    public List<UpdateRefundOrderDetail> getRefundOrderDetails() {
        return refundOrderDetails;
    }

    public void setRefundOrderDetails(List<UpdateRefundOrderDetail> refundOrderDetails) {
        this.refundOrderDetails = refundOrderDetails;
    }


}
