/*
 * Types responses as the base library's ResponseBody carrying a payload of type A.
 */
package com.dorbelia.mobile.bean;

import com.zalvania.base.http.focus.bean.ResponseBody;

public class HttpResult<A> extends ResponseBody<A> {

}
