/*
 * A serializable class with no fields, getters or methods of its own.
 */
package com.dorbelia.mobile.bean.data2;

import java.io.Serializable;

public class DeliveryFlowDateVO implements Serializable {

}
