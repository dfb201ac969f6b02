/*
 * Serializable class with no fields or methods, so its instances carry no data.
 */
package com.dorbelia.mobile.bean.client;

import java.io.Serializable;

public class UserInfo implements Serializable {

}
