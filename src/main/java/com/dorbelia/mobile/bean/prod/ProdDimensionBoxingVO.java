/*
 * An empty serializable type with no fields or methods, so its instances carry no data.
 */
package com.dorbelia.mobile.bean.prod;

import java.io.Serializable;

public class ProdDimensionBoxingVO implements Serializable {

}
