/*
 * Extends HttpResult with two order references, salesOrder and purchaseOrder. Each is a nested
 * SalesOrderBean carrying only an int id, and both are null until set.
 */
package com.dorbelia.mobile.bean.sales;

import com.dorbelia.mobile.bean.HttpResult;

public class SalesOrderId extends HttpResult {
    private SalesOrderBean salesOrder;
    private SalesOrderBean purchaseOrder;

    public SalesOrderBean getSalesOrder() {
        return salesOrder;
    }

    public SalesOrderBean getPurchaseOrder() {
        return purchaseOrder;
    }

    public void setSalesOrder(SalesOrderBean salesOrder) {
        this.salesOrder = salesOrder;
    }

    public void setPurchaseOrder(SalesOrderBean purchaseOrder) {
        this.purchaseOrder = purchaseOrder;
    }

    /**
     * Static, so it can be created without an enclosing SalesOrderId. Its id reads 0 when never
     * set.
     */
    public static class SalesOrderBean {
        private int id;

        public int getId() {
            return id;
        }

        public void setId(int id) {
            this.id = id;
        }
    }
}
