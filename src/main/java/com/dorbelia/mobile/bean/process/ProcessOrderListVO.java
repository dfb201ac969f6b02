/*
 * Wraps a list of OrderListVO rows. The field is typed as ArrayList, so the setter needs that
 * concrete class, not just any List.
 */
package com.dorbelia.mobile.bean.process;

import com.dorbelia.mobile.bean.order2.OrderListVO;

import java.io.Serializable;
import java.util.ArrayList;

public class ProcessOrderListVO implements Serializable {
    private ArrayList<OrderListVO> list;

    public ArrayList<OrderListVO> getList() {
        return list;
    }

    public void setList(ArrayList<OrderListVO> list) {
        this.list = list;
    }

}
