/*
 * Groups one save request's payments into separate add, edit and delete lists of PaymentVO,
 * together with the ids they apply to. Setters store the caller's list object itself and getters
 * return it, so later changes to a list are seen through the bean; any list is null until set.
 */
package com.dorbelia.mobile.bean.order2;

import java.io.Serializable;
import java.util.List;

public class PaymentSaveListVO implements Serializable{
    private List<PaymentVO> paymentAddList;
    private List<PaymentVO> paymentEditList;
    private List<PaymentVO> paymentDelList;

    /**
     * Boxed Long, so null when unset.
     */
    private Long orderId;
    private Long id;

    public Long getId() {
        return id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public Long getOrderId() {
        return orderId;
    }

    public void setOrderId(Long orderId) {
        this.orderId = orderId;
    }

    public List<PaymentVO> getPaymentAddList() {
        return paymentAddList;
    }

    public void setPaymentAddList(List<PaymentVO> paymentAddList) {
        this.paymentAddList = paymentAddList;
    }

    public List<PaymentVO> getPaymentEditList() {
        return paymentEditList;
    }

    public void setPaymentEditList(List<PaymentVO> paymentEditList) {
        this.paymentEditList = paymentEditList;
    }

    public List<PaymentVO> getPaymentDelList() {
        return paymentDelList;
    }

    public void setPaymentDelList(List<PaymentVO> paymentDelList) {
        this.paymentDelList = paymentDelList;
    }
}
