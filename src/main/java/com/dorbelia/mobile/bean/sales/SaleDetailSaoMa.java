/*
 * Wraps one SaleDetailContinue given at construction. There is no setter, so outside code cannot
 * swap the reference, and a null passed in is kept.
 */
package com.dorbelia.mobile.bean.sales;

/**
 * 举团扫码回传
 */
public class SaleDetailSaoMa {
    private SaleDetailContinue saoMa;

    public SaleDetailSaoMa(SaleDetailContinue saoMa) {
        this.saoMa = saoMa;
    }

    public SaleDetailContinue getSaoMa() {
        return saoMa;
    }
}
