package com.dorbelia.mobile.utility;

/**
 * ToastUtil under the name the product screens import.
 */
public class ToastUtils extends ToastUtil {
}
