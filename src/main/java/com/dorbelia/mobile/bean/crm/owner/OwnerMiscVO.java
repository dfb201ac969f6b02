/*
 * Declares no fields or methods, so an instance carries no data of its own.
 */
package com.dorbelia.mobile.bean.crm.owner;

import java.io.Serializable;

public class OwnerMiscVO implements Serializable {

}
