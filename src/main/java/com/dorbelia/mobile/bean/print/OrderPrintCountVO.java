/*
 * Declares no fields or methods; it only implements Serializable.
 */
package com.dorbelia.mobile.bean.print;

import java.io.Serializable;

public class OrderPrintCountVO implements Serializable {

}
