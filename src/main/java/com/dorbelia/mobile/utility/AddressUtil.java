/*
 * Passes its arguments unchanged to AddressFilterUtil.filter, so both names give one result: a new
 * list, empty for null addresses.
 */
package com.dorbelia.mobile.utility;

import com.dorbelia.mobile.bean.sys.AddressVO;

import java.util.List;

/**
 * The address filter under the name the process screens use (see AddressFilterUtil).
 */
public class AddressUtil {

    public static List<AddressVO> filterAddressList(List<AddressVO> addresses, boolean isNewOrder, List<Long> existedIds) {
        return AddressFilterUtil.filter(addresses, isNewOrder, existedIds);
    }
}
