/*
 * Loads the payment records linked to one order. setOrderInfo must be called first.
 * requestOrderList then shows a loading indicator, picks a sales, purchase or process endpoint
 * from the order type, and sends the order id. onResult hides the indicator and passes the
 * PaymentProxyVO list to the view.
 */
package com.dorbelia.mobile.payreceive.controller;

import android.app.Activity;
import android.text.TextUtils;
import android.util.Log;

import com.google.gson.reflect.TypeToken;
import com.dorbelia.mobile.bean.HttpResult;
import com.dorbelia.mobile.bean.order2.PaymentProxyVO;
import com.dorbelia.mobile.payreceive.api.PayReceiveRequestAction;
import com.dorbelia.mobile.payreceive.api.PayReceiveRequestHelper;
import com.dorbelia.mobile.presenter2.BaseHttpPresenter;
import com.dorbelia.mobile.presenter2.ViewContract;

import java.util.List;

/**
 * 请求 单据列表
 */

public class OrderListPresenter extends BaseHttpPresenter {
    private String orderType;
    /**
     * Used as the path id of the request; an empty value stops requestOrderList before anything is
     * sent.
     */
    private String orderId;

    public OrderListPresenter(Activity context, OrderListCallback callback, String TAG) {
        super(context, callback, TAG);
    }

    @Override
    protected void setTitle(String title) {
        request = new PayReceiveRequestHelper(listenerProxy, title);
    }

    public PayReceiveRequestAction getRequestAction(String url, String method) {
        // Records which action the pending response belongs to; onResult casts and switches on
        // this field.
        result = ((PayReceiveRequestHelper) request).actionForUrl(url, method);
        return (PayReceiveRequestAction) result;
    }

    @Override
    public Object parseResult(String url, String method) {
        return getRequestAction(url, method);
    }

    public void setOrderInfo(String orderId, String orderType) {
        this.orderId = orderId;
        this.orderType = orderType;
    }

    /**
     * 请求 收付款单列表
     */
    public void requestOrderList() {
        // An empty or null order id returns before the loading indicator is shown, so nothing has
        // to be hidden later.
        if (TextUtils.isEmpty(orderId)) {
            Log.i(title, ">>>>>>>>>  deleteOrder ERROR orderId = NULL");
            return;
        }

        // 加载动画
        showLoading(false);

        // 根据订单类型 获取请求action
        PayReceiveRequestAction action = getRequestActionWithType();
        ((PayReceiveRequestHelper) request).sendRequestWithIds(action, null, new TypeToken<HttpResult<List<PaymentProxyVO>>>() {
        }.getType(), orderId, "");
    }

    // 根据订单类型 获取请求action
    private PayReceiveRequestAction getRequestActionWithType() {
        PayReceiveRequestAction action;
        // Any order type other than sales or purchase, including null, falls through to the
        // process endpoint.
        if ("sales".equals(orderType)) {
            action = PayReceiveRequestAction.REQUEST_ORDER_LIST_SALES;
        } else if ("purchase".equals(orderType)) {
            action = PayReceiveRequestAction.REQUEST_ORDER_LIST_PURCHASE;
        } else {
            action = PayReceiveRequestAction.REQUEST_ORDER_LIST_PROCESS;
        }
        return action;
    }

    // 请求结果处理
    @Override
    public void onResult(HttpResult result) {
        Log.i(title, title + " >>>>  handleNetResultObject PayReceiveOrderController : success");
        // A response that arrives with no view attached is dropped, and hideLoading is not called.
        if (view != null) {
            switch ((PayReceiveRequestAction) this.result) {
                // All three endpoints return a PaymentProxyVO list, so they share one branch.
                case REQUEST_ORDER_LIST_SALES:
                case REQUEST_ORDER_LIST_PROCESS:
                case REQUEST_ORDER_LIST_PURCHASE:
                    // The indicator is hidden before the list is handed to the view.
                    hideLoading(true);
                    // code、message、data（PaymentProxyVO对象数组）
                    List<PaymentProxyVO> data = (List<PaymentProxyVO>) result.getData();
                    ((OrderListCallback) view).onOrderListLoaded(data);
                    break;
            }
        }
    }

    /**
     * Implemented by the screen that shows the order's payment records.
     */
    public interface OrderListCallback extends ViewContract {
        void onOrderListLoaded(List<PaymentProxyVO> result);
    }
}
