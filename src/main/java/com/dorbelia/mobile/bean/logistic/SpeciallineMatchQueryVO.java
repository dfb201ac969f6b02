/*
 * Carries the from and to addresses used as input for matching special lines; both are plain
 * fields with no checks.
 */
package com.dorbelia.mobile.bean.logistic;

import com.dorbelia.mobile.bean.sys.AddressVO;

import java.io.Serializable;

public class SpeciallineMatchQueryVO implements Serializable {

    private AddressVO fromAddressVO;

    private AddressVO toAddressVO;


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
