/*
 * Subclasses the support FileProvider without adding any behaviour of its own.
 */
package com.dorbelia.mobile.utility;

import android.support.v4.content.FileProvider;

public class CustomFileProvider extends FileProvider {

}
