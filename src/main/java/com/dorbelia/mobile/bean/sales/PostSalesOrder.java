/*
 * Declares a serializable type holding no state and adding no methods.
 */
package com.dorbelia.mobile.bean.sales;

import java.io.Serializable;

public class PostSalesOrder implements Serializable {

}
