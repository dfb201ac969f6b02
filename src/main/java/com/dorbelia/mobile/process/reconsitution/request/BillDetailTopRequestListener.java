/*
 * Handler for BillDetailTopVBinding.REQUEST_ACTION requests; the varargs payload and the Object
 * result are left untyped.
 */
package com.dorbelia.mobile.process.reconsitution.request;

import com.dorbelia.mobile.process.reconsitution.viewbinding.BillDetailTopVBinding;

public interface BillDetailTopRequestListener {

    Object handleRequest(BillDetailTopVBinding.REQUEST_ACTION requestAction, Object... data);
}
