/*
 * Handler keyed by ProDetailProduvtsVBinding.REQUEST_ACTION; callers and implementers must agree
 * on the varargs order and on the returned Object's type.
 */
package com.dorbelia.mobile.process.reconsitution.request;

import com.dorbelia.mobile.process.reconsitution.viewbinding.process.ProDetailProduvtsVBinding;

public interface ProDetailProductsRequestListener {
    Object handleRequest(
            ProDetailProduvtsVBinding.REQUEST_ACTION requestAction, Object... data);
}
