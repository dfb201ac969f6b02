/*
 * Holds a delivery-flow report as plain serializable data: a list of DeliveryFlowDateVO entries, a
 * ReportDetailVO total, a row count and an id, each with a plain getter and setter.
 */
package com.dorbelia.mobile.bean.data2;

import com.dorbelia.mobile.bean.data2.flow.ReportDetailVO;

import java.io.Serializable;
import java.util.List;

public class DeliveryFlowVO implements Serializable {
    List<DeliveryFlowDateVO> dateVOs;
    /*** <合计> ***/
    ReportDetailVO total;


    int totalRows;

    /**
     * Reads the id field declared at the end of the class; in Java, where a field is declared does
     * not affect access to it from methods.
     */
    public long getId() {
        return id;
    }

    public void setId(long id) {
        this.id = id;
    }

    public List<DeliveryFlowDateVO> getDateVOs() {
        return dateVOs;
    }

    public void setDateVOs(List<DeliveryFlowDateVO> dateVOs) {
        this.dateVOs = dateVOs;
    }

    public ReportDetailVO getTotal() {
        return total;
    }

    public void setTotal(ReportDetailVO total) {
        this.total = total;
    }

    public int getTotalRows() {
        return totalRows;
    }

    public void setTotalRows(int totalRows) {
        this.totalRows = totalRows;
    }

    long id;

}
