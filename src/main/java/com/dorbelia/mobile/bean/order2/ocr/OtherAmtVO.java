/*
 * Declares no fields or methods; it only implements Serializable.
 */
package com.dorbelia.mobile.bean.order2.ocr;

import java.io.Serializable;

public class OtherAmtVO implements Serializable {

}
