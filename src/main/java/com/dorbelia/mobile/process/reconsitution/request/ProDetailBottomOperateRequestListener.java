/*
 * Callback taking ProDetailBottomOperateVBinding.REQUEST_ACTION plus loose arguments; the
 * implementer gives them meaning and picks the returned Object.
 */
package com.dorbelia.mobile.process.reconsitution.request;

import com.dorbelia.mobile.process.reconsitution.viewbinding.process.ProDetailBottomOperateVBinding;

public interface ProDetailBottomOperateRequestListener {
    Object handleRequest(ProDetailBottomOperateVBinding.REQUEST_ACTION requestAction, Object... data);
}
