/*
 * Defines a serializable type with no state and no methods of its own.
 */
package com.dorbelia.mobile.bean.stock;

import java.io.Serializable;

public class CostList implements Serializable {

}
