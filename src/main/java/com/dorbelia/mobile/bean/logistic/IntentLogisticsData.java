/*
 * Serializable holder with public, unchecked fields for a LocalLogisticsParam and a sending and a
 * receiving AddressVO.
 */
package com.dorbelia.mobile.bean.logistic;

import com.dorbelia.mobile.bean.sys.AddressVO;

import java.io.Serializable;

public class IntentLogisticsData implements Serializable{

    public LocalLogisticsParam localLogisticsParam;
    public AddressVO sendAddressVO;
    public AddressVO receiveAddressVO;

}
