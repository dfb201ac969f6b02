/*
 * Declares a serializable type that holds no fields and defines no methods.
 */
package com.dorbelia.mobile.bean.refund;

import java.io.Serializable;

public class UpdateRefundOrderDetail implements Serializable {

}
