/*
 * Groups a refund flow: its id, a RefundFlowDetailVO held as the total, a list of RefundFlowDateVO
 * entries and a row count, all as package-access fields with plain getters and setters.
 */
package com.dorbelia.mobile.bean.data2.flow;

import java.io.Serializable;
import java.util.List;

public class RefundFlowVO implements Serializable {
    long id;

    public long getId() {
        return id;
    }

    public void setId(long id) {
        this.id = id;
    }

    public RefundFlowDetailVO getTotal() {
        return total;
    }

    public void setTotal(RefundFlowDetailVO total) {
        this.total = total;
    }

    public List<RefundFlowDateVO> getDateVOs() {
        return dateVOs;
    }

    public void setDateVOs(List<RefundFlowDateVO> dateVOs) {
        this.dateVOs = dateVOs;
    }



    RefundFlowDetailVO total;
    /**
     * dateVOs stays null until set, and totalRows is set on its own rather than taken from
     * dateVOs.size(), so the two can differ.
     */
    List<RefundFlowDateVO> dateVOs;
    int totalRows;

    public int getTotalRows() {
        return totalRows;
    }

    public void setTotalRows(int totalRows) {
        this.totalRows = totalRows;
    }

}
