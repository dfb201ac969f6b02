/*
 * Middle level of the sales report tree: an open flag plus the OrderVOs beneath it; the setter
 * keeps the given list itself, so later edits show through.
 */
package com.dorbelia.mobile.bean.print;

import java.io.Serializable;
import java.util.List;

public class UserVOs implements Serializable {
    boolean openFlag;
    List<OrderVOs> orderVOs;

    public boolean isOpenFlag() {
        return openFlag;
    }

    public void setOpenFlag(boolean openFlag) {
        this.openFlag = openFlag;
    }

    public List<OrderVOs> getOrderVOs() {
        return orderVOs;
    }

    public void setOrderVOs(List<OrderVOs> orderVOs) {
        this.orderVOs = orderVOs;
    }
}
