/*
 * Generic report result in which M is the type of the total, sum and subtotal rows and N is the
 * type of each entry in the dateVOs list. totalRows is stored separately and is not derived from
 * the size of dateVOs.
 */
package com.dorbelia.mobile.bean.http;

import java.io.Serializable;
import java.util.List;

/**
 * 对返回的数据进一步加工
 */
public class PacketPagingReportList<M, N> implements Serializable {

    /**
     * id is a boxed Long, so it can be null, unlike totalRows, which defaults to 0.
     */
    private Long id;
    private M total;// 总计
    private M sum;// 合计
    private M fund;//小计
    private long totalRows;// 总行数
    private List<N> dateVOs;

    public Long getId() {
        return id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public M getTotal() {
        return total;
    }

    public void setTotal(M total) {
        this.total = total;
    }

    public M getSum() {
        return sum;
    }

    public void setSum(M sum) {
        this.sum = sum;
    }

    public M getFund(){
        return fund;
    }

    public void setFund(M fund){
        this.fund = fund;
    }

    public long getTotalRows() {
        return totalRows;
    }

    public void setTotalRows(long totalRows) {
        this.totalRows = totalRows;
    }

    public List<N> getDateVOs() {
        return dateVOs;
    }

    public void setDateVOs(List<N> dateVOs) {
        this.dateVOs = dateVOs;
    }
}
