/*
 * Response handler keyed by ProDetailProduvtsDatabinding.RESPONSE_ACTION; the varargs payload and
 * the returned Object are untyped, so both sides must agree on them.
 */
package com.dorbelia.mobile.process.reconsitution.requests;

import com.dorbelia.mobile.process.reconsitution.databinding.process.ProDetailProduvtsDatabinding;

public interface ProDetailProductsResponseListener {
    Object handleResponse(
            ProDetailProduvtsDatabinding.RESPONSE_ACTION responseAction, Object... data);
}
