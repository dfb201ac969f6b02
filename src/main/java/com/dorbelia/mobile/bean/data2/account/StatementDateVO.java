/*
 * Groups a statement's orders under one date string, together with a list of summary rows of
 * ReportOrderVO type. The two lists are stored independently, and nothing here checks that the
 * sums match the orders.
 */
package com.dorbelia.mobile.bean.data2.account;

import com.dorbelia.mobile.bean.data2.summary.ReportOrderVO;

import java.io.Serializable;
import java.util.List;

public class StatementDateVO implements Serializable {
    private List<StatementOrderVO> orderVOs;
    private List<ReportOrderVO> statementSumVOs;
    /**
     * Kept as a string; not parsed or format-checked.
     */
    private String date;

    public List<StatementOrderVO> getOrderVOs() {
        return orderVOs;
    }

    public void setOrderVOs(List<StatementOrderVO> orderVOs) {
        this.orderVOs = orderVOs;
    }

    public List<ReportOrderVO> getStatementSumVOs() {
        return statementSumVOs;
    }

    public void setStatementSumVOs(List<ReportOrderVO> statementSumVOs) {
        this.statementSumVOs = statementSumVOs;
    }

    public String getDate() {
        return date;
    }

    public void setDate(String date) {
        this.date = date;
    }

}
