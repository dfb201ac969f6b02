/*
 * Holds one row of sales figures: packing, prices, sales and refund quantities, amount, and the
 * spec, colour and batch it belongs to. The same type serves as a dated row, as the sum in
 * ClientSalesDetailsProductVO and as the total in ClientSalesDetailVO, so its fields can carry
 * either one date or an aggregate. All numbers are BigDecimal and all fields private, and each
 * reads null until set.
 */
package com.dorbelia.mobile.bean.data2.summary;

import java.io.Serializable;
import java.math.BigDecimal;

public class ClientSalesDetailsDateVO implements Serializable {
    private Long id;
    /**
     * Kept as a String and never parsed here, so its format is whatever the producer sets, and
     * sorting by it is textual.
     */
    private String date;
    private BigDecimal cartons;
    private BigDecimal eachCarton;
    /**
     * A BigDecimal here, while the field of the same name in DeliveryRemindDetailVO is a String.
     */
    private BigDecimal displayQty;
    private BigDecimal unitPrice;
    private BigDecimal purchasePrice;
    /**
     * Sales and refunds are kept apart, and no net value is derived. For 10 sold and 2 refunded,
     * the caller must compute the net of 8 itself.
     */
    private BigDecimal salesQty;
    private BigDecimal refundQty;
    /**
     * BigDecimal.equals compares scale as well as value, so 5.0 and 5.00 are unequal. Use
     * compareTo to compare amounts like this one.
     */
    private BigDecimal rawTotalAmt;
    private BigDecimal pieceQty;
    private String invBatchNumber;
    private String prodSpecName;
    private String prodColourName;


    public Long getId() {
        return id;
    }

    public void setId(Long id) {
        this.id = id;
    }
    public String getDate() {
        return date;
    }

    public void setDate(String date) {
        this.date = date;
    }
    public BigDecimal getCartons() {
        return cartons;
    }

    public void setCartons(BigDecimal cartons) {
        this.cartons = cartons;
    }
    public BigDecimal getEachCarton() {
        return eachCarton;
    }

    public void setEachCarton(BigDecimal eachCarton) {
        this.eachCarton = eachCarton;
    }
    public BigDecimal getDisplayQty() {
        return displayQty;
    }

    public void setDisplayQty(BigDecimal displayQty) {
        this.displayQty = displayQty;
    }
    public BigDecimal getUnitPrice() {
        return unitPrice;
    }

    public void setUnitPrice(BigDecimal unitPrice) {
        this.unitPrice = unitPrice;
    }

    public BigDecimal getPurchasePrice() {
        return purchasePrice;
    }

    public void setPurchasePrice(BigDecimal purchasePrice) {
        this.purchasePrice = purchasePrice;
    }
    public BigDecimal getRawTotalAmt() {
        return rawTotalAmt;
    }

    public void setRawTotalAmt(BigDecimal rawTotalAmt) {
        this.rawTotalAmt = rawTotalAmt;
    }
    public BigDecimal getSalesQty() {
        return salesQty;
    }

    public void setSalesQty(BigDecimal salesQty) {
        this.salesQty = salesQty;
    }
    public BigDecimal getRefundQty() {
        return refundQty;
    }

    public void setRefundQty(BigDecimal refundQty) {
        this.refundQty = refundQty;
    }


    public String getProdSpecName() {
        return prodSpecName;
    }

    public void setProdSpecName(String prodSpecName) {
        this.prodSpecName = prodSpecName;
    }

    public String getProdColourName() {
        return prodColourName;
    }

    public void setProdColourName(String prodColourName) {
        this.prodColourName = prodColourName;
    }

    public String getInvBatchNumber() {
        return invBatchNumber;
    }

    public void setInvBatchNumber(String invBatchNumber) {
        this.invBatchNumber = invBatchNumber;
    }

    public BigDecimal getPieceQty() {
        return pieceQty;
    }

    public void setPieceQty(BigDecimal pieceQty) {
        this.pieceQty = pieceQty;
    }
}
