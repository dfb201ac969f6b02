/*
 * Serializable carrier with public, unchecked fields for query conditions and a list of order
 * detail lines, with no behavior of its own.
 */
package com.dorbelia.mobile.process.bean;

import com.dorbelia.mobile.bean.order2.OrderDetailVO;

import java.io.Serializable;
import java.util.ArrayList;

public class ProdProcessQueryVO implements Serializable{
    // 查询条件vo
    public Long prodWHId;
    public Long clientId;
    public String orderNumber;
    public String ioType;
    public String measType;

    //一键入库/出库信息
    public ArrayList<OrderDetailVO> orderDetails;
}
