/*
 * Declares no fields, so an instance carries no data and only its type distinguishes it.
 */
package com.dorbelia.mobile.bean.sys;

import java.io.Serializable;

public class PaymentAmtTypeUsedCheckVO implements Serializable {

}
