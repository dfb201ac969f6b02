/*
 * Groups edits to PaymentProxyVO records under one id. New records go in the add list, changed
 * records go in the edit list, and records to remove appear only as ids in the delete list. The
 * setters store the list references as given, and each list is null until set.
 */
package com.dorbelia.mobile.bean.order2;

import java.io.Serializable;
import java.util.List;

public class PaymentProxyListVO implements Serializable {

    private Long id;
    private List<PaymentProxyVO> paymentOrderVOAddList;
    private List<PaymentProxyVO> paymentOrderVOEditList;
    /**
     * Deletions carry only Long ids, not full records.
     */
    private List<Long> paymentOrderVODelList;

    public Long getId() {
        return id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public List<PaymentProxyVO> getPaymentOrderVOAddList() {
        return paymentOrderVOAddList;
    }

    public void setPaymentOrderVOAddList(List<PaymentProxyVO> paymentOrderVOAddList) {
        this.paymentOrderVOAddList = paymentOrderVOAddList;
    }

    public List<PaymentProxyVO> getPaymentOrderVOEditList() {
        return paymentOrderVOEditList;
    }

    public void setPaymentOrderVOEditList(List<PaymentProxyVO> paymentOrderVOEditList) {
        this.paymentOrderVOEditList = paymentOrderVOEditList;
    }

    public List<Long> getPaymentOrderVODelList() {
        return paymentOrderVODelList;
    }

    public void setPaymentOrderVODelList(List<Long> paymentOrderVODelList) {
        this.paymentOrderVODelList = paymentOrderVODelList;
    }

}
