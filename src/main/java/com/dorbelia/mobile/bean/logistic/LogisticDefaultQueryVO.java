/*
 * Carries a boxed client id, null until set, and separate from and to AddressVO objects. Both
 * addresses are stored by reference, so changing an AddressVO after setting it also changes this
 * object.
 */
package com.dorbelia.mobile.bean.logistic;

import com.dorbelia.mobile.bean.sys.AddressVO;

import java.io.Serializable;

public class LogisticDefaultQueryVO implements Serializable {
    private Long clientId;
    private AddressVO fromAddressVO;
    private AddressVO toAddressVO;

    public Long getClientId() {
        return clientId;
    }

    public void setClientId(Long clientId) {
        this.clientId = clientId;
    }

    public AddressVO getFromAddressVO() {
        return fromAddressVO;
    }

    public void setFromAddressVO(AddressVO fromAddressVO) {
        this.fromAddressVO = fromAddressVO;
    }

    public AddressVO getToAddressVO() {
        return toAddressVO;
    }

    public void setToAddressVO(AddressVO toAddressVO) {
        this.toAddressVO = toAddressVO;
    }

}
