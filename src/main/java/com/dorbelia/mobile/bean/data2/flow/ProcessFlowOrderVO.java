/*
 * Holds one order of the process flow: client name, order id and number, its detail rows, a
 * summary row of the same detail type and a separate fund object. Values are only stored and
 * returned, and sum is not derived from processFlowDetailVOS here.
 */
package com.dorbelia.mobile.bean.data2.flow;

import java.io.Serializable;
import java.util.List;

public class ProcessFlowOrderVO implements Serializable {
    private String clientName;
    private ProcessFlowOrderFundVO fund;
    /**
     * Boxed Long named id rather than orderId, and may be null.
     */
    private Long id;
    private String orderNumber;
    private List<ProcessFlowDetailVO> processFlowDetailVOS;
    /**
     * Same type as the detail rows but set on its own, not summed here.
     */
    private ProcessFlowDetailVO sum;

    public String getClientName() {
        return clientName;
    }

    public void setClientName(String clientName) {
        this.clientName = clientName;
    }

    public ProcessFlowOrderFundVO getFund() {
        return fund;
    }

    public void setFund(ProcessFlowOrderFundVO fund) {
        this.fund = fund;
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

    public List<ProcessFlowDetailVO> getProcessFlowDetailVOS() {
        return processFlowDetailVOS;
    }

    public void setProcessFlowDetailVOS(List<ProcessFlowDetailVO> processFlowDetailVOS) {
        this.processFlowDetailVOS = processFlowDetailVOS;
    }

    public ProcessFlowDetailVO getSum() {
        return sum;
    }

    public void setSum(ProcessFlowDetailVO sum) {
        this.sum = sum;
    }

}
