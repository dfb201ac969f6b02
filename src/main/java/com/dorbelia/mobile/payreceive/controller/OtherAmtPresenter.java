/*
 * Serves the other-income and other-expense flow. It requests a new record number with an SK or FK
 * prefix, loads and saves the list of amount types, and checks whether a type is already in use.
 * Each request shows a loading indicator, and onResult switches on the action stored by
 * getRequestAction to hide it and call the matching OtherAmtCallback method. The skipLoading flag
 * set by requestOrderNumber is shared state: it also decides whether requestAmtTypeList shows the
 * indicator and whether the number response hides it.
 */
package com.dorbelia.mobile.payreceive.controller;

import android.app.Activity;
import android.util.Log;

import com.google.gson.reflect.TypeToken;
import com.dorbelia.mobile.bean.HttpResult;
import com.dorbelia.mobile.bean.sys.NonprodAmtSaveVO;
import com.dorbelia.mobile.bean.sys.NumberGetVO;
import com.dorbelia.mobile.bean.sys.OwnerOtherAmtVO;
import com.dorbelia.mobile.bean.sys.PaymentAmtTypeUsedCheckVO;
import com.dorbelia.mobile.payreceive.api.PayReceiveRequestAction;
import com.dorbelia.mobile.payreceive.api.PayReceiveRequestHelper;
import com.dorbelia.mobile.presenter2.BaseHttpPresenter;
import com.dorbelia.mobile.presenter2.ViewContract;

import java.util.List;

/**
 * 其他收付
 */

public class OtherAmtPresenter extends BaseHttpPresenter {
    /**
     * Keeps its last value until the next requestOrderNumber call, so it also governs later
     * requestAmtTypeList calls. It is false until first set.
     */
    private boolean skipLoading;

    public OtherAmtPresenter(Activity context, OtherAmtCallback callback, String TAG) {
        super(context, callback, TAG);
    }

    @Override
    protected void setTitle(String title) {
        request = new PayReceiveRequestHelper(listenerProxy, title);
    }

    public PayReceiveRequestAction getRequestAction(String url, String method) {
        // Stores the action so that onResult can tell which of the four requests answered.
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
    public void requestOrderNumber(boolean skipLoading, boolean income) {
        // Must be stored before the request is sent because onResult reads it when the number
        // arrives.
        this.skipLoading = skipLoading;

        NumberGetVO numberVO = new NumberGetVO();
        // Requests a four-character serial. Income selects the SK prefix and anything else selects
        // FK.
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
     * sys 类型 列表
     */
    public void requestAmtTypeList() {
        // With skipLoading true the indicator is not shown here, although the SYS_AMT_TYPE_LIST
        // branch still calls hideLoading.
        if (!skipLoading) {
            // 加载动画
            showLoading(false);
        }
        PayReceiveRequestAction action = PayReceiveRequestAction.SYS_AMT_TYPE_LIST;
        ((PayReceiveRequestHelper) request).sendRequestWithIds(action, null, new TypeToken<HttpResult<List<OwnerOtherAmtVO>>>() {
        }.getType(), "", "");
    }

    /**
     * sys 类型 保存
     */
    public void saveAmtType(NonprodAmtSaveVO saveVO) {
        // 加载动画
        showLoading(false);

        // 请求参数
        PayReceiveRequestAction action = PayReceiveRequestAction.SYS_AMT_TYPE_SAVE;
        ((PayReceiveRequestHelper) request).sendRequest(action, saveVO, new TypeToken<HttpResult<List<OwnerOtherAmtVO>>>() {
        }.getType());
    }

    /**
     * 检查类型是否被占用
     */
    public void checkAmtTypeUsed(PaymentAmtTypeUsedCheckVO checkVO) {
        // 加载动画
        showLoading(false);

        // 请求参数
        PayReceiveRequestAction action = PayReceiveRequestAction.SYS_NON_PRO_AMT_CHECK;
        ((PayReceiveRequestHelper) request).sendRequest(action, checkVO, new TypeToken<HttpResult<Boolean>>() {
        }.getType());
    }

    // 请求结果处理
    @Override
    public void onResult(HttpResult result) {
        Log.i(title, title + " >>>>  handleNetResultObject PayReceiveOrderController : success");
        // Responses that arrive after the view is gone are ignored without touching the indicator.
        if (view != null) {
            switch ((PayReceiveRequestAction) this.result) {
                case CREATE_ORDER_NUM:
                    // requestOrderNumber always shows the indicator, but this branch hides it only
                    // when skipLoading is false and leaves it visible otherwise.
                    if (!skipLoading) {
                        hideLoading(true);
                    }
                    // code、message、data（String类型数字）
                    String orderNum = (String) result.getData();
                    ((OtherAmtCallback) view).onOrderNumberCreated(orderNum, skipLoading);
                    break;
                // The data is cast to a list of OwnerOtherAmtVO, which matches the type token used
                // in requestAmtTypeList.
                case SYS_AMT_TYPE_LIST:
                    hideLoading(true);
                    // 类型列表
                    List<OwnerOtherAmtVO> typeList = (List<OwnerOtherAmtVO>) (result.getData());
                    ((OtherAmtCallback) view).onAmtTypesLoaded(typeList);
                    break;
                // The whole HttpResult is forwarded, not just its data, so the view can read the
                // full response.
                case SYS_AMT_TYPE_SAVE:
                    hideLoading(true);
                    ((OtherAmtCallback) view).onAmtTypeSaved(result);
                    break;
                // The data must be a non-null Boolean because it is unboxed for onAmtTypeChecked.
                case SYS_NON_PRO_AMT_CHECK:
                    hideLoading(true);
                    ((OtherAmtCallback) view).onAmtTypeChecked(((Boolean) result.getData()));
                    break;
            }
        }
    }

    /**
     * Implemented by the screen that manages other amounts; one method exists for each response
     * handled in onResult.
     */
    public interface OtherAmtCallback extends ViewContract {
        void onOrderNumberCreated(String orderNum, boolean skipLoading);

        void onAmtTypesLoaded(List<OwnerOtherAmtVO> result);

        void onAmtTypeChecked(boolean result);

        void onAmtTypeSaved(HttpResult result);
    }
}
