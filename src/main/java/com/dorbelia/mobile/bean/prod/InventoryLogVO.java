/*
 * One row of an inventory log: who created it and when, the in or out type, the linked order's id,
 * number and type with a deleted flag, and quantities given both as numbers and as display
 * strings. Fields are plain values with simple getters and setters and no derived results.
 */
package com.dorbelia.mobile.bean.prod;

import java.io.Serializable;
import java.math.BigDecimal;

public class InventoryLogVO implements Serializable {
    private String bomProdName;
    private String createBy;
    private String createByName;
    private String eventDate;
    private String ioType;
    /**
     * orderId is a primitive long, so an unset id reads as 0; orderDeleted likewise defaults to
     * false.
     */
    private long orderId;
    private String orderNumber;
    private String orderType;
    /**
     * The quantities use three types: pieceQty and stockPieceQty are doubles, qty is a BigDecimal
     * that may be null, and stockQty is a string.
     */
    private double pieceQty;
    /**
     * A BigDecimal keeps the exact decimal digits of the quantity, which a double such as pieceQty
     * may not.
     */
    private BigDecimal qty;
    private String showEventType;
    /**
     * The show fields are strings kept next to the raw values. None is computed from them in this
     * class, so updating qty does not change showStockQty.
     */
    private String showStockQty;
    private String showUnitName;
    private double stockPieceQty;
    private String stockQty;
    private boolean orderDeleted;

    public String getBomProdName() {
        return bomProdName;
    }

    public void setBomProdName(String bomProdName) {
        this.bomProdName = bomProdName;
    }

    public String getCreateBy() {
        return createBy;
    }

    public void setCreateBy(String createBy) {
        this.createBy = createBy;
    }

    public String getCreateByName() {
        return createByName;
    }

    public void setCreateByName(String createByName) {
        this.createByName = createByName;
    }

    public String getEventDate() {
        return eventDate;
    }

    public void setEventDate(String eventDate) {
        this.eventDate = eventDate;
    }

    public String getIoType() {
        return ioType;
    }

    public void setIoType(String ioType) {
        this.ioType = ioType;
    }

    public long getOrderId() {
        return orderId;
    }

    public void setOrderId(long orderId) {
        this.orderId = orderId;
    }

    public String getOrderNumber() {
        return orderNumber;
    }

    public void setOrderNumber(String orderNumber) {
        this.orderNumber = orderNumber;
    }

    public String getOrderType() {
        return orderType;
    }

    public void setOrderType(String orderType) {
        this.orderType = orderType;
    }

    public double getPieceQty() {
        return pieceQty;
    }

    public void setPieceQty(double pieceQty) {
        this.pieceQty = pieceQty;
    }

    public BigDecimal getQty() {
        return qty;
    }

    public void setQty(BigDecimal qty) {
        this.qty = qty;
    }

    public String getShowEventType() {
        return showEventType;
    }

    public void setShowEventType(String showEventType) {
        this.showEventType = showEventType;
    }

    public String getShowStockQty() {
        return showStockQty;
    }

    public void setShowStockQty(String showStockQty) {
        this.showStockQty = showStockQty;
    }

    public String getShowUnitName() {
        return showUnitName;
    }

    public void setShowUnitName(String showUnitName) {
        this.showUnitName = showUnitName;
    }

    public double getStockPieceQty() {
        return stockPieceQty;
    }

    public void setStockPieceQty(double stockPieceQty) {
        this.stockPieceQty = stockPieceQty;
    }

    public String getStockQty() {
        return stockQty;
    }

    public void setStockQty(String stockQty) {
        this.stockQty = stockQty;
    }

    public boolean isOrderDeleted() {
        return orderDeleted;
    }

    public void setOrderDeleted(boolean orderDeleted) {
        this.orderDeleted = orderDeleted;
    }

}
