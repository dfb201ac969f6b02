/*
 * Gathers the inputs for a logistics order: sales order and logistic order ids, the client, a
 * warehouse id, a delivery way, display text and totals for boxes, volume and weight.
 * logisticOrderIds alone starts as an empty list, so it can be added to at once. Every other
 * field, including idList, is null until set. Totals are stored as given, with no check against
 * any order.
 */
package com.dorbelia.mobile.bean.logistic;

import com.dorbelia.mobile.bean.crm.client.ClientInfoVO;

import java.io.Serializable;
import java.math.BigDecimal;
import java.util.List;

public class LocalLogisticsParam implements Serializable {
    private Long prodWHId;
    private String displayBoxText;
    private String fromTag;
    // empty unless the caller names the sales order's shipments: the detail screen adds them all unguarded
    private List<Long> logisticOrderIds = new java.util.ArrayList<>();
    /**
     * Held as a String, while salesOrderId and the other ids are Longs. Comparing it with a
     * numeric id needs a conversion.
     */
    private String orderId;
    private String salesOrderNumber;
    private String delyWay;
    private ClientInfoVO clientInfoVO;
    private Long salesOrderId;
    /**
     * The totals are BigDecimal, so a value such as 2.5 is kept exactly. Nothing here sums them
     * from order lines.
     */
    private BigDecimal totalBox;
    private BigDecimal totalVolume;
    private BigDecimal totalWeight;
    /**
     * Separate from logisticOrderIds and null by default, so nothing can be appended to it until a
     * list is set.
     */
    private List<Long> idList;

    public LocalLogisticsParam() {
    }

    /**
     * Opens the logistics order with this id (the push and notice screens pass only the id).
     */
    public LocalLogisticsParam(String orderId) {
        this.orderId = orderId;
    }

    public String getFromTag() {
        return fromTag;
    }

    public void setFromTag(String fromTag) {
        this.fromTag = fromTag;
    }

    public List<Long> getLogisticOrderIds() {
        return logisticOrderIds;
    }

    /**
     * Replaces the starting empty list. Passing null removes that default, and a later add through
     * getLogisticOrderIds would then throw NullPointerException.
     */
    public void setLogisticOrderIds(List<Long> logisticOrderIds) {
        this.logisticOrderIds = logisticOrderIds;
    }

    public String getOrderId() {
        return orderId;
    }

    public void setOrderId(String orderId) {
        this.orderId = orderId;
    }

    public String getSalesOrderNumber() {
        return salesOrderNumber;
    }

    public void setSalesOrderNumber(String salesOrderNumber) {
        this.salesOrderNumber = salesOrderNumber;
    }

    public String getDelyWay() {
        return delyWay;
    }

    public void setDelyWay(String delyWay) {
        this.delyWay = delyWay;
    }

    public ClientInfoVO getClientInfoVO() {
        return clientInfoVO;
    }

    public void setClientInfoVO(ClientInfoVO clientInfoVO) {
        this.clientInfoVO = clientInfoVO;
    }

    public Long getSalesOrderId() {
        return salesOrderId;
    }

    public void setSalesOrderId(Long salesOrderId) {
        this.salesOrderId = salesOrderId;
    }

    public BigDecimal getTotalBox() {
        return totalBox;
    }

    public void setTotalBox(BigDecimal totalBox) {
        this.totalBox = totalBox;
    }

    public BigDecimal getTotalVolume() {
        return totalVolume;
    }

    public void setTotalVolume(BigDecimal totalVolume) {
        this.totalVolume = totalVolume;
    }

    public BigDecimal getTotalWeight() {
        return totalWeight;
    }

    public void setTotalWeight(BigDecimal totalWeight) {
        this.totalWeight = totalWeight;
    }

    public List<Long> getIdList() {
        return idList;
    }

    public void setIdList(List<Long> idList) {
        this.idList = idList;
    }

    public Long getProdWHId() {
        return prodWHId;
    }

    public void setProdWHId(Long prodWHId) {
        this.prodWHId = prodWHId;
    }

    public String getDisplayBoxText() {
        return displayBoxText;
    }

    public void setDisplayBoxText(String displayBoxText) {
        this.displayBoxText = displayBoxText;
    }
}
