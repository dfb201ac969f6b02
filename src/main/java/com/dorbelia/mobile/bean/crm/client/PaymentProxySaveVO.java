/*
 * Save request for debt details: an order id, a list of PaymentProxyVO2 entries, an attachment
 * string and a confirmation flag. The attachment accessors are named getFileInfoId and
 * setFileInfoId but read and write the fileInfoIds field.
 */
package com.dorbelia.mobile.bean.crm.client;

import com.dorbelia.mobile.bean.order2.PaymentProxyVO2;

import java.io.Serializable;
import java.util.List;

/**
 * 欠款详情--修改<保存>接口
 *
 */

public class PaymentProxySaveVO implements Serializable {
    private List<PaymentProxyVO2> paymentProxyVOList;

    private Long id; // 订单id

    private String fileInfoIds; // 附件

    /**
     * Defaults to false until setOrConfirm is called.
     */
    private boolean orConfirm;

    public Long getId() {
        return id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public List<PaymentProxyVO2> getPaymentProxyVOList() {
        return paymentProxyVOList;
    }

    public void setPaymentProxyVOList(List<PaymentProxyVO2> paymentProxyVOList) {
        this.paymentProxyVOList = paymentProxyVOList;
    }

    public String getFileInfoId() {
        return fileInfoIds;
    }

    public void setFileInfoId(String fileInfoIds) {
        this.fileInfoIds = fileInfoIds;
    }

    public void setOrConfirm(boolean orConfirm) {
        this.orConfirm = orConfirm;
    }
}
