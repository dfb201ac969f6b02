/*
 * Callback for ProDetailOrderAmtVBinding.REQUEST_ACTION requests; the varargs payload and the
 * Object result have no fixed type in this contract.
 */
package com.dorbelia.mobile.process.reconsitution.request;

import com.dorbelia.mobile.process.reconsitution.viewbinding.process.ProDetailOrderAmtVBinding;

public interface ProDetailOrderAmtRequestListener {
    Object handleRequest(
            ProDetailOrderAmtVBinding.REQUEST_ACTION requestAction, Object... data);
}
