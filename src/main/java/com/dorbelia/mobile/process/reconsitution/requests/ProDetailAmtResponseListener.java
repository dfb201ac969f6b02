/*
 * Response handler for ProDetailAMTDataBinding.RESPONSE_ACTION values; the meaning of the varargs
 * and the result are left to implementers.
 */
package com.dorbelia.mobile.process.reconsitution.requests;

import com.dorbelia.mobile.process.reconsitution.databinding.process.ProDetailAMTDataBinding;

public interface ProDetailAmtResponseListener {

    Object handleResponse(
            ProDetailAMTDataBinding.RESPONSE_ACTION responseAction, Object... data);
}
