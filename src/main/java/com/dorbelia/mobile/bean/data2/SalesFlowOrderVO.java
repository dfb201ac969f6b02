/*
 * Carries one order of a sales flow: client and order identity, business type, a date string, its
 * detail rows and a summary row of the same detail type. Fields are only stored and returned, and
 * no method builds sum from detailVOs.
 */
package com.dorbelia.mobile.bean.data2;

import com.dorbelia.mobile.bean.data2.flow.SalesFlowDetailVO;

import java.io.Serializable;
import java.util.List;

public class SalesFlowOrderVO implements Serializable {
    private List<SalesFlowDetailVO> detailVOs;
    private String clientName;
    private String bizType;
    private Long clientId;
    private String date;
    /**
     * Primitive long, so an unset id reads 0, whereas clientId is a boxed Long that can be null.
     */
    private long orderId;
    private String orderNumber;
    /**
     * Same type as the detail rows but set on its own. This class does not keep it in step with
     * detailVOs.
     */
    private SalesFlowDetailVO sum;

    public String getClientName() {
        return clientName;
    }

    public void setClientName(String clientName) {
        this.clientName = clientName;
    }

    public String getBizType() {
        return bizType;
    }

    public void setBizType(String bizType) {
        this.bizType = bizType;
    }

    public Long getClientId() {
        return clientId;
    }

    public void setClientId(Long clientId) {
        this.clientId = clientId;
    }

    public String getDate() {
        return date;
    }

    public void setDate(String date) {
        this.date = date;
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

    public SalesFlowDetailVO getSum() {
        return sum;
    }

    public void setSum(SalesFlowDetailVO sum) {
        this.sum = sum;
    }

    public List<SalesFlowDetailVO> getDetailVOs() {
        return detailVOs;
    }

    public void setDetailVOs(List<SalesFlowDetailVO> detailVOs) {
        // Keeps the caller's list reference as given, so later changes to that list show through
        // the getter.
        this.detailVOs = detailVOs;
    }
}
