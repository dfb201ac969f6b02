/*
 * Returns a new list, never null and never the caller's own list, and keeps the addresses in their
 * given order. A null address list gives an empty list, and so does a null id list on a saved
 * order.
 */
package com.dorbelia.mobile.utility;

import com.dorbelia.mobile.bean.sys.AddressVO;

import java.util.ArrayList;
import java.util.List;

/**
 * Picks the client addresses an order shows: a new order starts with all of the client's
 * addresses, a saved order with the addresses whose ids it already holds.
 */
public class AddressFilterUtil {

    public static List<AddressVO> filter(List<AddressVO> addresses, boolean isNewOrder, List<Long> existedIds) {
        List<AddressVO> result = new ArrayList<>();
        if (addresses == null) {
            return result;
        }
        if (isNewOrder) {
            result.addAll(addresses);
            return result;
        }
        if (existedIds != null) {
            for (AddressVO address : addresses) {
                for (Long id : existedIds) {
                    // Ids are compared as text, so a match holds whatever numeric type getId
                    // returns. The break adds each address at most once even when an id repeats in
                    // the list.
                    if (id != null && String.valueOf(id).equals(String.valueOf(address.getId()))) {
                        result.add(address);
                        break;
                    }
                }
            }
        }
        return result;
    }
}
