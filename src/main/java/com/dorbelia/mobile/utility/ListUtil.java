/*
 * A null-safe emptiness check, so callers need no separate null test before asking for the size.
 */
package com.dorbelia.mobile.utility;

import java.util.List;

public class ListUtil {

    /** True for a null or empty list. */
    public static boolean isEmpty(List<?> list) {
        return list == null || list.isEmpty();
    }
}
