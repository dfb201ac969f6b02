/*
 * Wraps a delivery reminder result: a list of per-order entries, one DeliveryRemindDetailVO used
 * as the total row, and a row count, each stored exactly as set.
 */
package com.dorbelia.mobile.bean.data2.remind;

import java.io.Serializable;
import java.util.List;

public class DeliveryRemindVO implements Serializable {
    private long id;
    private DeliveryRemindDetailVO total;
    private List<DeliveryRemindOrderVO> orderVOs;
    /**
     * Package-access int that need not equal orderVOs.size(), since nothing here compares them.
     */
    int totalRows;
    public List<DeliveryRemindOrderVO> getOrderVOs() {
        return orderVOs;
    }

    public void setOrderVOs(List<DeliveryRemindOrderVO> orderVOs) {
        this.orderVOs = orderVOs;
    }

    public int getTotalRows() {
        return totalRows;
    }

    public void setTotalRows(int totalRows) {
        this.totalRows = totalRows;
    }
    public long getId() {
        return id;
    }

    public void setId(long id) {
        this.id = id;
    }
    public DeliveryRemindDetailVO getTotal() {
        return total;
    }

    public void setTotal(DeliveryRemindDetailVO total) {
        this.total = total;
    }

}
