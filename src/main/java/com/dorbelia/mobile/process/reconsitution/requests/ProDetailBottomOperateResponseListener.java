/*
 * Callback receiving ProDetailBottomOperateDatabinding.RESPONSE_ACTION with loose arguments; the
 * implementer decides the argument order and what Object comes back.
 */
package com.dorbelia.mobile.process.reconsitution.requests;

import com.dorbelia.mobile.process.reconsitution.databinding.process.ProDetailBottomOperateDatabinding;

public interface ProDetailBottomOperateResponseListener {
    Object handleResponse(ProDetailBottomOperateDatabinding.RESPONSE_ACTION responseAction, Object... data);
}
