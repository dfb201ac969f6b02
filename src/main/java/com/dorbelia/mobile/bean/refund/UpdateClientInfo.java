/*
 * Declares a serializable class that carries no fields and no methods.
 */
package com.dorbelia.mobile.bean.refund;

import java.io.Serializable;

public class UpdateClientInfo implements Serializable {

}
