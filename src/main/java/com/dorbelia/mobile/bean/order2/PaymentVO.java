/*
 * Declares no fields or methods; it only implements Serializable.
 */
package com.dorbelia.mobile.bean.order2;

import java.io.Serializable;

public class PaymentVO implements Serializable {

}
