/*
 * A paged query: PageParams supplies the paging fields and this class adds a business type string
 * and an order detail id.
 */
package com.dorbelia.mobile.bean.order2;

import com.dorbelia.mobile.bean.http.PageParams;

import java.io.Serializable;

public class DecompdDetialsQueryVO extends PageParams implements Serializable {
    private String bizType;
    /**
     * A boxed Long, so the id stays null until it is set.
     */
    private Long orderDetailId;

    public String getBizType() {
        return bizType;
    }

    public void setBizType(String bizType) {
        this.bizType = bizType;
    }

    public Long getOrderDetailId() {
        return orderDetailId;
    }

    public void setOrderDetailId(Long orderDetailId) {
        this.orderDetailId = orderDetailId;
    }
}
