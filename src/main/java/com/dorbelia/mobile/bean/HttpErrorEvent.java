/*
 * Gives the base library's HTTP response error event a type in this package.
 */
package com.dorbelia.mobile.bean;

import com.zalvania.base.http.focus.bean.HttpResponseErrorEvent;

public class HttpErrorEvent extends HttpResponseErrorEvent {

}
