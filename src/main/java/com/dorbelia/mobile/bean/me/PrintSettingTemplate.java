/*
 * An empty serializable type with no fields or methods of its own.
 */
package com.dorbelia.mobile.bean.me;

import java.io.Serializable;

public class PrintSettingTemplate implements Serializable {

}
