/*
 * Groups the process-flow orders of one order date. The list and the date string are stored as
 * given, with no sorting and no check that each order belongs to that date.
 */
package com.dorbelia.mobile.bean.data2.flow;

import java.io.Serializable;
import java.util.List;

public class ProcessFlowDateVO implements Serializable {
    private List<ProcessFlowOrderVO> processFlowOrderVOS;
    private String orderDate;

    public List<ProcessFlowOrderVO> getProcessFlowOrderVOS() {
        return processFlowOrderVOS;
    }

    public void setProcessFlowOrderVOS(List<ProcessFlowOrderVO> processFlowOrderVOS) {
        this.processFlowOrderVOS = processFlowOrderVOS;
    }

    public String getOrderDate() {
        return orderDate;
    }

    public void setOrderDate(String orderDate) {
        this.orderDate = orderDate;
    }

}
