/*
 * Declares a serializable type with no fields and no methods of its own.
 */
package com.dorbelia.mobile.bean.product;

import java.io.Serializable;

public class ProductDetailBean implements Serializable {

}
