/*
 * Maps an order type string to the server paths that type uses and returns them in an
 * OrderUrlBean. The paths cover create, delete, detail and update, and for refunds the maximum
 * write-off amount. Paths with {orderId} keep it as a literal placeholder. Delivery and receive
 * get no create path, and only the two refund types get a write-off path. An unknown or null type
 * returns a bean on which no setter was called.
 */
package com.dorbelia.mobile.utility;

import com.dorbelia.mobile.bean.order2.OrderUrlBean;

/**
 * 订单工厂
 * 封装所有共用订单的URL
 * 以便统一进行调用
 */
public class OrderUrlFactory {
    /**
     * Comparison is exact and case-sensitive, and "sales" and "salesRefund" are separate keys, so
     * a refund order must pass its own type to get the /order/refund/ paths.
     */
    public static OrderUrlBean buildOrderUrls(final String _type) {
        OrderUrlBean result = new OrderUrlBean();

        if ("sales".equals(_type)) {
            result.setCreateOrder("/order/sales/create");
            result.setDeleteOrder("/order/sales/{orderId}/delete");
            result.setGetOrderDetail("/order/sales/{orderId}/get");
            result.setUpdateOrderDetail("/order/sales/update");
        } else if ("purchase".equals(_type)) {
            result.setCreateOrder("/order/purchase/create");
            result.setDeleteOrder("/order/purchase/{orderId}/delete");
            result.setGetOrderDetail("/order/purchase/{orderId}/get");
            result.setUpdateOrderDetail("/order/purchase/update");
        } else if ("salesRefund".equals(_type)) {
            result.setCreateOrder("/order/refund/sales/create");
            result.setDeleteOrder("/order/refund/sales/{orderId}/delete");
            result.setGetOrderDetail("/order/refund/sales/{orderId}/get");
            result.setUpdateOrderDetail("/order/refund/sales/update");
            // Only the two refund types set this write-off maximum path, and it carries no
            // {orderId} placeholder.
            result.setWriteOffAmt("/order/refund/sales/writeoff/maxAmt/get");
        } else if ("purchaseRefund".equals(_type)) {
            result.setCreateOrder("/order/refund/purchase/create");
            result.setDeleteOrder("/order/refund/purchase/{orderId}/delete");
            result.setGetOrderDetail("/order/refund/purchase/{orderId}/get");
            result.setUpdateOrderDetail("/order/refund/purchase/update");
            result.setWriteOffAmt("/order/refund/purchase/writeoff/maxAmt/get");
        } else if ("delivery".equals(_type)) {
            // No create path is set for delivery orders, so that field keeps whatever a new
            // OrderUrlBean holds.
            result.setDeleteOrder("/order/delivery/{orderId}/delete");
            result.setGetOrderDetail("/order/delivery/{orderId}/get");
            result.setUpdateOrderDetail("/order/delivery/update");
        } else if ("receive".equals(_type)) {
            result.setDeleteOrder("/order/receive/{orderId}/delete");
            result.setGetOrderDetail("/order/receive/{orderId}/get");
            result.setUpdateOrderDetail("/order/receive/update");
        } else if ("transfer".equals(_type)) {
            result.setDeleteOrder("/order/transfer/{orderId}/delete");
            result.setGetOrderDetail("/order/transfer/{orderId}/get");
            result.setUpdateOrderDetail("/order/transfer/update");
            result.setCreateOrder("/order/transfer/create");
        } else if ("process".equals(_type)) {
            result.setDeleteOrder("/order/process/{orderId}/delete");
            result.setGetOrderDetail("/order/process/{orderId}/get");
            result.setUpdateOrderDetail("/order/process/update");
            result.setCreateOrder("/order/process/create");
        }

        return result;
    }

}
