/*
 * An empty serializable type with no fields or methods of its own.
 */
package com.dorbelia.mobile.bean.delivery;

import java.io.Serializable;

public class UpdateAddress implements Serializable {

}
