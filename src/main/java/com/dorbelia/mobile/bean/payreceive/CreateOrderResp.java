/*
 * Holds one saved order record as public, mutable fields with no methods or checks, so code that
 * fills or reads it works on the fields directly.
 */
package com.dorbelia.mobile.bean.payreceive;

import java.io.Serializable;

// 收款单或付款单保存
public class CreateOrderResp implements Serializable {

    public String id;
    public int clientId;
    public int paymentId;
    public String type;
    public String orderNumber;
    public int ownerId;
    public boolean isDel;
    public int version;
    /**
     * Dates are kept as raw strings, and nothing here parses them.
     */
    public String createDate;
    public String lastUpdateDate;
    public String lastUpdateBy;
    public String createBy;
    public double payAmt;
    public String payDate;
    public int payWayId;
    public double rawTotalAmt;
    public double advanceAmt;
    public double writeoffPrepaidAmt;
    public String delDate;
    public boolean orFrame;
    public String checkValue;
}
