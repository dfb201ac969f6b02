/*
 * Declares no fields or methods, so an instance holds no data of its own.
 */
package com.dorbelia.mobile.bean.comm;

import java.io.Serializable;

public class OtherAmtModel implements Serializable {

}
