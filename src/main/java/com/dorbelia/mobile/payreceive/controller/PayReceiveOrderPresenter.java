/*
 * Creates numbers for payment and receipt records and saves those records. requestOrderNumber
 * sends a number request with an SK or FK prefix. saveOrder chooses delete, create or update from
 * the saveAction string and sends either the id list or the post body. In onResult, the action
 * stored in result by getRequestAction selects the branch. A number response goes to
 * onNumberCreated, every save variant unwraps a Boolean for onSaveResult, and the loading
 * indicator is hidden in each case.
 */
package com.dorbelia.mobile.payreceive.controller;

import android.app.Activity;
import android.util.Log;

import com.google.gson.reflect.TypeToken;
import com.dorbelia.mobile.bean.HttpResult;
import com.dorbelia.mobile.bean.order2.PaymentSavePostVO;
import com.dorbelia.mobile.bean.sys.NumberGetVO;
import com.dorbelia.mobile.payreceive.api.PayReceiveRequestAction;
import com.dorbelia.mobile.payreceive.api.PayReceiveRequestHelper;
import com.dorbelia.mobile.presenter2.BaseHttpPresenter;
import com.dorbelia.mobile.presenter2.ViewContract;

import java.util.List;

/**
 * 收付款单 交易
 */

public class PayReceiveOrderPresenter extends BaseHttpPresenter {

    public PayReceiveOrderPresenter(Activity context, OrderCallback callback, String TAG) {
        super(context, callback, TAG);
    }

    @Override
    protected void setTitle(String title) {
        request = new PayReceiveRequestHelper(listenerProxy, title);
    }

    public PayReceiveRequestAction getRequestAction(String url, String method) {
        // Records which request the pending response answers; onResult casts and switches on this
        // field.
        result = ((PayReceiveRequestHelper) request).actionForUrl(url, method);
        return (PayReceiveRequestAction) result;
    }

    @Override
    public Object parseResult(String url, String method) {
        return getRequestAction(url, method);
    }

    /**
     * 请求 订单号
     */
    public void requestOrderNumber(boolean income) {
        NumberGetVO numberVO = new NumberGetVO();
        // Requests a four-character serial. Income picks the SK prefix and anything else picks FK.
        numberVO.setLength("4");
        if (income) {
            numberVO.setPrefix("SK");
        } else {
            numberVO.setPrefix("FK");
        }
        // 加载动画
        showLoading(false);
        ((PayReceiveRequestHelper) request).sendRequestWithIds(PayReceiveRequestAction.CREATE_ORDER_NUM, numberVO, new TypeToken<HttpResult<String>>() {
        }.getType(), "", "");
    }

    /**
     * 保存订单
     */
    public void saveOrder(List<Long> deleteIds, String saveAction, PaymentSavePostVO payReceiveVO) {
        // 加载动画
        showLoading(false);
        // Only "del" deletes, with deleteIds as the body, and only "add" creates. Any other value,
        // including null, is sent as an update of payReceiveVO.
        if ("del".equals(saveAction)) {
            // 删除
            PayReceiveRequestAction action = PayReceiveRequestAction.DELETE_ORDER_ORDER;
            ((PayReceiveRequestHelper) request).sendRequest(action, deleteIds, new TypeToken<HttpResult<Boolean>>() {
            }.getType());
        } else if ("add".equals(saveAction)) {
            // 添加
            PayReceiveRequestAction action = PayReceiveRequestAction.CREATE_ORDER_ORDER;
            ((PayReceiveRequestHelper) request).sendRequestWithIds(action, payReceiveVO, new TypeToken<HttpResult<Boolean>>() {
            }.getType(), "", "");
        } else {
            // 修改
            PayReceiveRequestAction action = PayReceiveRequestAction.UPDATE_ORDER_ORDER;
            ((PayReceiveRequestHelper) request).sendRequestWithIds(action, payReceiveVO, new TypeToken<HttpResult<Boolean>>() {
            }.getType(), "", "");
        }
    }

    // 请求结果处理
    @Override
    public void onResult(HttpResult result) {
        Log.i(title, title + " >>>>  handleNetResultObject PayReceiveOrderController : success");
        // With no view attached, the response is ignored and the indicator shown by the request
        // stays visible.
        if (view != null) {
            switch ((PayReceiveRequestAction) this.result) {
                // The data is the new number as a string, passed on unchanged.
                case CREATE_ORDER_NUM:
                    hideLoading(true);
                    // code、message、data（String类型数字）
                    String orderNum = (String) result.getData();
                    ((OrderCallback) view).onNumberCreated(orderNum);
                    break;
                case CREATE_ORDER_ORDER:
                case UPDATE_ORDER_ORDER:
                // All three save actions return a Boolean, so they share one branch. A null data
                // value cannot be unboxed.
                case DELETE_ORDER_ORDER:
                    // 保存结果
                    hideLoading(true);
                    // code、message、data（Boolean类型）
                    final boolean isSuccess = (boolean) (result.getData());
                    ((OrderCallback) view).onSaveResult(isSuccess);
                    break;
            }
        }
    }

    /**
     * Implemented by the screen that edits a payment or receipt record.
     */
    public interface OrderCallback extends ViewContract {
        void onNumberCreated(String orderNum);

        void onSaveResult(Boolean isSuccess);
    }
}
