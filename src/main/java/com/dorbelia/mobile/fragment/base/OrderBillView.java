/*
 * Declares what an order bill view offers its presenter: a detail line by index, client info, the
 * order model alone or with product flags and a barcode flag, detail lists with an amount or a
 * finished flag, editability, loaded state and the current details; it also extends ActivityHost.
 */
package com.dorbelia.mobile.fragment.base;

import com.dorbelia.mobile.bean.crm.client.ClientInfoVO;
import com.dorbelia.mobile.bean.order2.OrderDetailVO;
import com.dorbelia.mobile.bean.order2.OrderVO;
import com.dorbelia.mobile.bean.refund.OrderProductFlags;
import com.zalvania.base.inject.provider.ActivityHost;

import java.math.BigDecimal;
import java.util.List;

public interface OrderBillView extends ActivityHost {
    OrderDetailVO getDetailAt(int detailIndex);


    void setClientInfo(ClientInfoVO clientInfo);

    void setOrderModel(OrderVO order);

    void setOrderWithFlags(OrderVO order, OrderProductFlags flags, boolean barcodeFlag);


    void setDetailsWithAmount(List<OrderDetailVO> details, BigDecimal amount);

    void setDetailsAndRefresh(List<OrderDetailVO> details, boolean finishedFlag);

    void setEditable(boolean b);

    void showOrder(OrderVO orderVO);

    boolean isLoaded();

    List<OrderDetailVO> getDetails();
}
