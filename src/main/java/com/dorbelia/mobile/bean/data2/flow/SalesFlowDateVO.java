/*
 * Groups the sales-flow orders of one date string. The list holds SalesFlowOrderVO from the parent
 * package and is stored as given, without sorting or date checks.
 */
package com.dorbelia.mobile.bean.data2.flow;

import com.dorbelia.mobile.bean.data2.SalesFlowOrderVO;

import java.io.Serializable;
import java.util.List;

public class SalesFlowDateVO implements Serializable {
    private List<SalesFlowOrderVO> orderVOs;
    private String date;

    public List<SalesFlowOrderVO> getOrderVOs() {
        return orderVOs;
    }

    public void setOrderVOs(List<SalesFlowOrderVO> orderVOs) {
        this.orderVOs = orderVOs;
    }

    public String getDate() {
        return date;
    }

    public void setDate(String date) {
        this.date = date;
    }

}
