/*
 * Holds a sales-flow report as plain serializable data: a list of SalesFlowDateVO entries, a
 * SalesFlowDetailVO total, a row count and an id, each exposed through an unchecked getter and
 * setter.
 */
package com.dorbelia.mobile.bean.data2;

import com.dorbelia.mobile.bean.data2.flow.SalesFlowDateVO;
import com.dorbelia.mobile.bean.data2.flow.SalesFlowDetailVO;

import java.io.Serializable;
import java.util.List;

public class SalesFlowVO implements Serializable {

    /***
     * <日期集合>
     ***/
    List<SalesFlowDateVO> dateVOs;

    /***
     * <合计>
     ***/
    SalesFlowDetailVO total;

    /*****
     * <返回总条数>
     ***/
    int totalRows;


    public SalesFlowDetailVO getTotal() {
        return total;
    }

    public void setTotal(SalesFlowDetailVO total) {
        this.total = total;
    }

    public int getTotalRows() {
        return totalRows;
    }

    /**
     * totalRows is stored independently and need not match the size of dateVOs.
     */
    public void setTotalRows(int totalRows) {
        this.totalRows = totalRows;
    }


    public long getId() {
        return id;
    }

    public void setId(long id) {
        this.id = id;
    }


    /**
     * Declared after its accessors, which has no effect on them. Like the other fields, it starts
     * at 0 until setId is called.
     */
    long id;


    public List<SalesFlowDateVO> getDateVOs() {
        return dateVOs;
    }

    public void setDateVOs(List<SalesFlowDateVO> dateVOs) {
        this.dateVOs = dateVOs;
    }


}
