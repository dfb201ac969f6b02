/*
 * Declares a serializable class with no state and no methods of its own.
 */
package com.dorbelia.mobile.bean.sales;

import java.io.Serializable;

public class SalesOrderDealBean implements Serializable {

}
