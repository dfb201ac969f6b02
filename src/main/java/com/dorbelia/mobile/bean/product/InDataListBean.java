/*
 * Defines a serializable class that holds no state and adds no behaviour.
 */
package com.dorbelia.mobile.bean.product;

import java.io.Serializable;

public class InDataListBean implements Serializable {

}
