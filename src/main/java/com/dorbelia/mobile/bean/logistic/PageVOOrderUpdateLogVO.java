/*
 * Wraps a list of OrderUpdateLogVO entries, kept by reference and null until set. It carries no
 * page number or total.
 */
package com.dorbelia.mobile.bean.logistic;

import com.dorbelia.mobile.bean.order2.OrderUpdateLogVO;

import java.io.Serializable;
import java.util.List;

public class PageVOOrderUpdateLogVO implements Serializable {
    private List<OrderUpdateLogVO> list;

    public List<OrderUpdateLogVO> getList() {
        return list;
    }

    public void setList(List<OrderUpdateLogVO> list) {
        this.list = list;
    }

}
