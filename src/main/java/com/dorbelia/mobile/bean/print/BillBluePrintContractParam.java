/*
 * Gathers, in one mutable bean, everything a single order print draws on: the order and its owner,
 * addresses, delivery date, product flags, a price permission, logistics entries, and the chosen
 * print size and order type. Every setter stores the reference it is given and every getter
 * returns that same reference, so the lists and the Date stay shared with whoever passed them in.
 */
package com.dorbelia.mobile.bean.print;

import com.dorbelia.mobile.bean.crm.owner.OwnerVO;
import com.dorbelia.mobile.bean.logistic.LogisticOrderListVO;
import com.dorbelia.mobile.bean.order2.OrderVO;
import com.dorbelia.mobile.bean.refund.OrderProductFlags;
import com.dorbelia.mobile.bean.sys.AddressVO;

import java.util.Date;
import java.util.List;

public class BillBluePrintContractParam {
    private OwnerVO ownerVO;
    private OrderVO orderDetailVo;
    private List<AddressVO> addresses;
    /**
     * java.util.Date is mutable, and since it is stored as given, changing the caller's Date
     * afterwards changes this one too.
     */
    private Date deliveryDate;
    private OrderProductFlags orderProductFlags;
    /**
     * Starts false, so a bean that never gets setHasViewUpdatePricePermission reports no
     * permission.
     */
    private boolean hasViewUpdatePricePermission;
    private List<LogisticOrderListVO> logisticOrderListAll; // 所有物流公司信息
    /**
     * Free-form String with no check here; null until set, just like orderType.
     */
    private String printSize;
    private String orderType;

    public String getOrderType() {
        return orderType;
    }

    public void setOrderType(String orderType) {
        this.orderType = orderType;
    }

    public OwnerVO getOwnerVO() {
        return ownerVO;
    }

    public void setOwnerVO(OwnerVO ownerVO) {
        this.ownerVO = ownerVO;
    }

    public OrderVO getOrderDetailVo() {
        return orderDetailVo;
    }

    public void setOrderDetailVo(OrderVO orderDetailVo) {
        this.orderDetailVo = orderDetailVo;
    }

    public List<AddressVO> getAddresses() {
        return addresses;
    }

    public void setAddresses(List<AddressVO> addresses) {
        this.addresses = addresses;
    }

    public Date getDeliveryDate() {
        return deliveryDate;
    }

    public void setDeliveryDate(Date deliveryDate) {
        this.deliveryDate = deliveryDate;
    }

    public OrderProductFlags getOrderProductFlags() {
        return orderProductFlags;
    }

    public void setOrderProductFlags(OrderProductFlags orderProductFlags) {
        this.orderProductFlags = orderProductFlags;
    }

    /**
     * The is-prefix makes the bean property name hasViewUpdatePricePermission, matching the field.
     */
    public boolean isHasViewUpdatePricePermission() {
        return hasViewUpdatePricePermission;
    }

    public void setHasViewUpdatePricePermission(boolean hasViewUpdatePricePermission) {
        this.hasViewUpdatePricePermission = hasViewUpdatePricePermission;
    }

    public List<LogisticOrderListVO> getLogisticOrderListAll() {
        return logisticOrderListAll;
    }

    public void setLogisticOrderListAll(List<LogisticOrderListVO> logisticOrderListAll) {
        this.logisticOrderListAll = logisticOrderListAll;
    }

    public String getPrintSize() {
        return printSize;
    }

    public void setPrintSize(String printSize) {
        this.printSize = printSize;
    }
}
