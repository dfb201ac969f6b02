/*
 * Callback keyed by BillDetailTitleVBinding.REQUEST_ACTION; the implementer decides what the
 * varargs mean and what Object it returns.
 */
package com.dorbelia.mobile.process.reconsitution.request;

import com.dorbelia.mobile.process.reconsitution.viewbinding.BillDetailTitleVBinding;

public interface BillDetailTitleRequestListener {
    Object handleRequest(
            BillDetailTitleVBinding.REQUEST_ACTION requestAction, Object... data);
}
