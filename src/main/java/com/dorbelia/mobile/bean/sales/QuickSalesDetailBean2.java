/*
 * Pairs a full QuickSalesDetailBean with a separate customer record, a logistics ids String and a
 * paid amount String, each only stored and returned.
 */
package com.dorbelia.mobile.bean.sales;

import com.dorbelia.mobile.bean.HttpResult;

/**
 * 修改快速销售数据类,集团订单客户变更
 */
public class QuickSalesDetailBean2 extends HttpResult {

    private QuickSalesDetailBean salesOrder;
    /**
     * The field name starts with a capital letter. In setClientInfoVo the bare name therefore
     * refers to this field, while the lowercase parameter is a different variable, because Java
     * names are case-sensitive.
     */
    private ClientInfo2 ClientInfoVo;
    private String logisticsIds;
    /**
     * paidAmt is a String here, and no numeric check is done on it.
     */
    private String paidAmt;

    public String getPaidAmt() {
        return paidAmt;
    }

    public void setPaidAmt(String paidAmt) {
        this.paidAmt = paidAmt;
    }

    public String getLogisticsIds() {
        return logisticsIds;
    }

    public void setLogisticsIds(String logisticsIds) {
        this.logisticsIds = logisticsIds;
    }

    public ClientInfo2 getClientInfoVo() {
        return ClientInfoVo;
    }

    public void setClientInfoVo(ClientInfo2 clientInfoVo) {
        ClientInfoVo = clientInfoVo;
    }

    public QuickSalesDetailBean getSalesOrder() {
        return salesOrder;
    }

    public void setSalesOrder(QuickSalesDetailBean salesOrder) {
        this.salesOrder = salesOrder;
    }
}
