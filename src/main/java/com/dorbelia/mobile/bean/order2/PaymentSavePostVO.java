/*
 * Carries an id and a list of PaymentProxyVO entries through public fields, with no accessors.
 */
package com.dorbelia.mobile.bean.order2;

import java.io.Serializable;
import java.util.List;

public class PaymentSavePostVO implements Serializable{
    public Long id;
    public List<PaymentProxyVO> paymentProxyVOList;
}
