/*
 * Groups sales quantities for today, yesterday, the month and the year with a list of per-client
 * entries and a total row of type ClientSalesDetailsDateVO. Every field is private and boxed, so
 * any value not set reads null, and callers doing arithmetic must guard against that.
 */
package com.dorbelia.mobile.bean.data2.summary;

import java.io.Serializable;
import java.math.BigDecimal;
import java.util.List;

public class ClientSalesDetailVO implements Serializable {
    private Long id;
    /**
     * The four period quantities are independent, and no method checks that todayQty is at most
     * monthQty or that monthQty is at most yearQty.
     */
    private BigDecimal todayQty;
    private BigDecimal yesterdayQty;
    private BigDecimal monthQty;
    private BigDecimal yearQty;
    private List<ClientSalesDetailClientVO> clientVOs;
    private ClientSalesDetailsDateVO total;

    public Long getId() {
        return id;
    }

    public void setId(Long id) {
        this.id = id;
    }
    public BigDecimal getTodayQty() {
        return todayQty;
    }

    public void setTodayQty(BigDecimal todayQty) {
        this.todayQty = todayQty;
    }
    public BigDecimal getYesterdayQty() {
        return yesterdayQty;
    }

    public void setYesterdayQty(BigDecimal yesterdayQty) {
        this.yesterdayQty = yesterdayQty;
    }

    public BigDecimal getMonthQty() {
        return monthQty;
    }

    public void setMonthQty(BigDecimal monthQty) {
        this.monthQty = monthQty;
    }
    public BigDecimal getYearQty() {
        return yearQty;
    }

    public void setYearQty(BigDecimal yearQty) {
        this.yearQty = yearQty;
    }

    /**
     * Returns the stored list itself, so edits made through it change this object.
     */
    public List<ClientSalesDetailClientVO> getClientVOs() {
        return clientVOs;
    }

    public void setClientVOs(List<ClientSalesDetailClientVO> clientVOs) {
        this.clientVOs = clientVOs;
    }

    public ClientSalesDetailsDateVO getTotal() {
        return total;
    }

    public void setTotal(ClientSalesDetailsDateVO total) {
        this.total = total;
    }
}
