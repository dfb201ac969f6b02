/*
 * Callbacks through which an implementer receives a loaded or changed logistics order, loaded
 * discounts and client details, an update log, and a client-lookup message with an error flag.
 */
package com.dorbelia.mobile.activity.logistics;

import com.dorbelia.mobile.bean.logistic.DiscountVO;
import com.dorbelia.mobile.bean.logistic.LogisticOrderVO;

import java.util.List;

/**
 * 物流订单界面回调
 */
public interface LogisticsDetailCallback {

    void onOrderNumberLoaded(LogisticOrderVO orderVO);

    void onOrderChanged( LogisticOrderVO orderVO, boolean forwardBillFlag);

    void onClientNotExist(String message, boolean isError);

    void onDiscountsLoaded(List<DiscountVO> discountList);

    void onClientInfoLoaded(LogisticOrderVO orderVO);

    void onUpdateLogLoaded(LogisticOrderVO orderVO);
}
