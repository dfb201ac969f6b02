/*
 * One delivery line item that adds a pick-list printed flag, a free-form type string and a
 * delivered quantity to the shared order-detail bean; DeliveryOrderVo holds a list of these.
 */
package com.dorbelia.mobile.bean.delivery;

import com.dorbelia.mobile.bean.refund.BaseOrderDetailsBean;

public class LogisticsDetailsBean2 extends BaseOrderDetailsBean {

    private boolean printOfGoodsFlag; // 是否已打印拣货
    private String type;

    /**
     * Stored as a double, so fractional quantities are allowed; it reads 0 when never set.
     */
    private double trueDeliveiedQty;

    public boolean isPrintOfGoodsFlag() {
        return printOfGoodsFlag;
    }

    public void setPrintOfGoodsFlag(boolean printOfGoodsFlag) {
        this.printOfGoodsFlag = printOfGoodsFlag;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public double getTrueDeliveiedQty() {
        return trueDeliveiedQty;
    }

    public void setTrueDeliveiedQty(double trueDeliveiedQty) {
        this.trueDeliveiedQty = trueDeliveiedQty;
    }
}
