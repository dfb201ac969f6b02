/*
 * Holds two independent payment states for a user, paid and overdue, both false until set; the
 * paid getter is named ispay() rather than isIspay().
 */
package com.dorbelia.mobile.bean.user;

import java.io.Serializable;

public class UserPayStatusVO implements Serializable {
    /**
     * 是否支付
     */
    boolean ispay;
    /**
     * 是否过时
     */
    boolean overdue;

    public boolean ispay() {
        return ispay;
    }

    public void setIspay(boolean ispay) {
        this.ispay = ispay;
    }

    public boolean isOverdue() {
        return overdue;
    }

    public void setOverdue(boolean overdue) {
        this.overdue = overdue;
    }
}
