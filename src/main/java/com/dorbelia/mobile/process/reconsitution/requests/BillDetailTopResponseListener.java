/*
 * Response callback keyed by BillDetailTopDataBinding.RESPONSE_ACTION, taking untyped varargs and
 * returning an untyped Object.
 */
package com.dorbelia.mobile.process.reconsitution.requests;

import com.dorbelia.mobile.process.reconsitution.databinding.process.BillDetailTopDataBinding;

public interface BillDetailTopResponseListener {
    Object handleResponse(
            BillDetailTopDataBinding.RESPONSE_ACTION responseAction, Object... data);
}
