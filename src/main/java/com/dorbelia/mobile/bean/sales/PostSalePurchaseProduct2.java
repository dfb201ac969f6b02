/*
 * Defines a serializable class that carries no fields and no methods.
 */
package com.dorbelia.mobile.bean.sales;

import java.io.Serializable;

public class PostSalePurchaseProduct2 implements Serializable {

}
