/*
 * Carries one logistics record for an order: id, delivery date, shipped amount, order and
 * comparison numbers, remark, photo ids, client address ids and the detail lines. Each detail line
 * holds its own yards list.
 */
package com.dorbelia.mobile.bean.order2;

import java.io.Serializable;
import java.util.List;

public class OrderLogisticsVO implements Serializable {
    private Long id; // 主键
    private String delyDate; // 送货日期
    /**
     * Kept as a String, so the amount travels as text and any arithmetic needs a parse first.
     */
    private String deldAmt; // 出库数量
    private String orderNumber; // 单号
    private String compareOrderNumber; // 对照单号
    private String remark; // 备注
    /**
     * Photo ids are held together in one String, while address ids come as a List of Long.
     */
    private String fileInfoIds; // 照片
    private List<Long> clientAddrIdList; // 地址id列表
    /**
     * Both lists are stored by reference, so changes the caller makes afterwards show through
     * here. A null list stays null.
     */
    private List<OrderLogisticsDetailVO> details; //定位记录


    public Long getId() {
        return id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public String getDelyDate() {
        return delyDate;
    }

    public void setDelyDate(String delyDate) {
        this.delyDate = delyDate;
    }

    public String getDeldAmt() {
        return deldAmt;
    }

    public void setDeldAmt(String deldAmt) {
        this.deldAmt = deldAmt;
    }

    public String getOrderNumber() {
        return orderNumber;
    }

    public void setOrderNumber(String orderNumber) {
        this.orderNumber = orderNumber;
    }

    public String getCompareOrderNumber() {
        return compareOrderNumber;
    }

    public void setCompareOrderNumber(String compareOrderNumber) {
        this.compareOrderNumber = compareOrderNumber;
    }

    public String getRemark() {
        return remark;
    }

    public void setRemark(String remark) {
        this.remark = remark;
    }

    public String getFileInfoIds() {
        return fileInfoIds;
    }

    public void setFileInfoIds(String fileInfoIds) {
        this.fileInfoIds = fileInfoIds;
    }

    public List<Long> getClientAddrIdList() {
        return clientAddrIdList;
    }

    public void setClientAddrIdList(List<Long> clientAddrIdList) {
        this.clientAddrIdList = clientAddrIdList;
    }

    public List<OrderLogisticsDetailVO> getDetails() {
        return details;
    }

    public void setDetails(List<OrderLogisticsDetailVO> details) {
        this.details = details;
    }
}
