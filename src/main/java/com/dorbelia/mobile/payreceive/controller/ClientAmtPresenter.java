/*
 * Fetches a client's statistics and turns them into a ClientAmt whose unpaid and advance amounts
 * are adjusted for records already in the current payment list. Callers set the client through one
 * of the setters, plus the list, scene or force flag if needed, and then call requestTotalAmts.
 * The response arrives in onResult, which picks its branch from the action stored in result by
 * getRequestAction. It then passes the built ClientAmt to the view's onAmtLoaded.
 */
package com.dorbelia.mobile.payreceive.controller;

import android.app.Activity;
import android.text.TextUtils;
import android.util.Log;

import com.google.gson.reflect.TypeToken;
import com.dorbelia.mobile.bean.HttpResult;
import com.dorbelia.mobile.bean.client.ClientAmt;
import com.dorbelia.mobile.bean.crm.client.ClientPaymentVO;
import com.dorbelia.mobile.bean.crm.client.ClientStatisticsVO;
import com.dorbelia.mobile.bean.crm.client.PayReceiveListResp;
import com.dorbelia.mobile.payreceive.api.PayReceiveRequestAction;
import com.dorbelia.mobile.payreceive.api.PayReceiveRequestHelper;
import com.dorbelia.mobile.permission.OrderPermission;
import com.dorbelia.mobile.presenter2.BaseHttpPresenter;
import com.dorbelia.mobile.presenter2.ViewContract;
import com.dorbelia.mobile.utility.DataUtil;
import com.dorbelia.mobile.utility.ValueUtil;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * 请求客户可用资金
 */

public class ClientAmtPresenter extends BaseHttpPresenter {
    private String clientId;
    private String clientType;
    private String payScene;
    /**
     * Boxed so that null means not set. Only setClientWithForce assigns it, and onResult copies it
     * into the ClientAmt only when it is non-null.
     */
    Boolean forceRefresh;
    /**
     * Records already attached to the current payment. When this is set, onResult backs their
     * effect out of the server totals.
     */
    private PayReceiveListResp listResp;

    public ClientAmtPresenter(Activity context, ClientAmtCallback callback, String TAG) {
        super(context, callback, TAG);
    }

    @Override
    protected void setTitle(String title) {
        request = new PayReceiveRequestHelper(listenerProxy, title);
    }

    public PayReceiveRequestAction getRequestAction(String url, String method) {
        // Stores the resolved action in the shared result field, which onResult later switches on.
        result = ((PayReceiveRequestHelper) request).actionForUrl(url, method);
        return (PayReceiveRequestAction) result;
    }

    @Override
    public Object parseResult(String url, String method) {
        return getRequestAction(url, method);
    }

    // 传递参数
    public void setListResp(PayReceiveListResp listResp) {
        this.listResp = listResp;
    }

    public void setClient(String clientId, String clientType) {
        this.clientId = clientId;
        this.clientType = clientType;
    }
    public void setClientWithForce(String clientId, String clientType, boolean refresh) {
        this.clientId = clientId;
        this.clientType = clientType;
        this.forceRefresh = refresh;
    }

    public void setClientWithScene(String clientId, String clientType, String payScene) {
        this.clientId = clientId;
        this.clientType = clientType;
        this.payScene = payScene;
    }
    /**
     * 请求 相关合计金额
     */
    public void requestTotalAmts() {
        // Without a client id no request is sent and the view gets no callback.
        if (TextUtils.isEmpty(clientId)) {
            Log.i(title, ">>>>>>>>>>>> getTotalAmtInfos ERROR objectId NULL");
            return;
        }
        HashMap<String, String> params = new HashMap<>();
        params.put("clientId", clientId);
        params.put("clientType", clientType);

        PayReceiveRequestAction action = PayReceiveRequestAction.GET_TOTAL_AMTS;
        ((PayReceiveRequestHelper) request).sendRequest(action, params, new TypeToken<HttpResult<ClientStatisticsVO>>() {
        }.getType());
    }

    /**
     * 是否有编辑权限
     */
    public boolean isSwitchEnabled() {
        // Customers map to the salespay submodule; every other client type maps to purchasepay.
        String submoule = "customer".equals(clientType) ? "salespay" : "purchasepay";
        return OrderPermission.getInstance().canEdit(context, payScene, submoule, false);
    }

    // 请求结果处理
    @Override
    public void onResult(HttpResult result) {
        if (view == null) return;
        // The switch relies on this.result already holding the action resolved for this response.
        switch ((PayReceiveRequestAction) this.result) {
            case GET_TOTAL_AMTS:
                ClientStatisticsVO statisticsVO = (ClientStatisticsVO) result.getData();
                ClientAmt clientAmt = new ClientAmt();
                clientAmt.unpaidAmt = statisticsVO.getUnpaidAmt();
                clientAmt.advanceAmt = statisticsVO.getAdvanceAmt();
                // The unadjusted server value is kept here before advanceAmt is changed below.
                clientAmt.originalAdvanceAmt = statisticsVO.getAdvanceAmt();
                boolean switchEnabled = isSwitchEnabled();
                // 已存在结算单时，按首个单据回算可用预收款
                if (null != listResp && !ValueUtil.isEmptyList(listResp.orderListVOS) &&
                        !"otherAmt".equals(listResp.orderListVOS.get(0).getOrderAmtType()) && switchEnabled) {
                    // Only the first record drives the advance adjustment. All adjustments are
                    // skipped when that record's amount type is otherAmt or the user lacks edit
                    // permission.
                    ClientPaymentVO vo = listResp.orderListVOS.get(0);
                    if (vo.isSelectOfPayreceiveSwitch()) {
                        // 开关开启：减去本单付款金额
                        clientAmt.advanceAmt = clientAmt.advanceAmt.subtract(vo.getPayAmt());
                    } else {
                        // 开关关闭：加上本单核销预付款，减去本单预收款
                        clientAmt.advanceAmt = clientAmt.advanceAmt.add(vo.getWriteoffPrepaidAmt()).subtract(vo.getAdvanceAmt());
                    }

                    // A negative result is clamped to zero so the advance passed to the view is
                    // not negative.
                    if (DataUtil.isNegative(clientAmt.advanceAmt)) {
                        clientAmt.advanceAmt =BigDecimal.ZERO;
                    }
                    // 待收付款 = 源值 + 各单据金额 - 各单据预收款
                    List<ClientPaymentVO> paymentVOList =new ArrayList<>();
                    // Working on a copy lets the first entry be removed without changing listResp.
                    paymentVOList.addAll(listResp.orderListVOS);
                    // 去掉 orderId 为空的首项
                    if (TextUtils.isEmpty(paymentVOList.get(0).getOrderId())) paymentVOList.remove(0);
                    if (paymentVOList.size() > 0) {
                        // 累加 全部单据叠加
                        for (ClientPaymentVO paymentVO : paymentVOList) {
                            // Each record adds its amount and removes its order advance. For
                            // example, unpaid 200 plus amount 50 minus order advance 10 gives 240.
                            clientAmt.unpaidAmt = clientAmt.unpaidAmt.add(paymentVO.getAmt()).subtract(paymentVO.getOrderAdvanceAmt());
                        }
                    }
                    Log.i(title, ">>>>>>>>>  收付款单使用 " + clientAmt.advanceAmt);
                }
                if(null != forceRefresh){
                    clientAmt.forceRefreshAdvanceAmt=forceRefresh;
                }
                ((ClientAmtCallback) view).onAmtLoaded(clientAmt);
                break;
        }
    }

    /**
     * Implemented by the screen that receives the computed client amounts.
     */
    public interface ClientAmtCallback extends ViewContract {
        void onAmtLoaded(ClientAmt result);
    }
}
