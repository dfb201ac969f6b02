/*
 * Serializable class with no fields or methods, so its instances carry no data.
 */
package com.dorbelia.mobile.bean.comm;

import java.io.Serializable;

public class Address implements Serializable {

}
