/*
 * Turns pay/receive request actions into server paths and works out which action a response URL
 * belongs to. Fixed paths are chosen in sendRequest and sent with a body. Paths carrying ids are
 * built in sendRequestWithIds, stored in the four URL fields and sent without the body.
 * actionForUrl compares an incoming URL against the fixed paths and those stored fields, so a
 * response to an id-based request is only recognised after sendRequestWithIds has built its URL on
 * this same instance.
 */
package com.dorbelia.mobile.payreceive.api;

import android.text.TextUtils;

import com.dorbelia.mobile.http.UrlUtils;
import com.dorbelia.mobile.presenter.http.RequestCallback;
import com.dorbelia.mobile.presenter.http.ResponseListener;

import java.lang.reflect.Type;

public class PayReceiveRequestHelper extends RequestCallback<PayReceiveRequestAction> {

    // Last built URLs with filled ids, used to recognise responses in actionForUrl
    String deleteUrl = "";
    /**
     * Each field holds only the most recent URL for its action; a second request of the same kind
     * overwrites it, so responses are matched against the latest id only.
     */
    String salesListUrl = "";
    String purchaseListUrl = "";
    String processListUrl = "";

    public PayReceiveRequestHelper(ResponseListener listener, String mark) {
        super(listener, mark);
    }

    /**
     * Tests substrings in the order written and returns the first hit, or null if none matches.
     * Order matters: a URL containing /payment/alone/delete is classed as DELETE_ORDER_ORDER
     * before the stored deleteUrl is ever checked.
     */
    public PayReceiveRequestAction actionForUrl(String url, String json) {
        if (url.contains("/crm/client/order/pageUnpaidList")) {
            return PayReceiveRequestAction.REQUEST_PAGE_LIST;

        } else if (url.contains("/payment/orderPaymentAmt/save")) {
            return PayReceiveRequestAction.CREATE_ORDER;

        } else if (url.contains("/crm/client/statistics/amt/get")) {
            return PayReceiveRequestAction.GET_TOTAL_AMTS;

        } else if (url.contains("/sys/common/number/get")) {
            return PayReceiveRequestAction.CREATE_ORDER_NUM;

        } else if (url.contains("/payment/orderPaymentAmt/query")) {
            return PayReceiveRequestAction.GET_ORDER_DETAIL;

        } else if (!TextUtils.isEmpty(salesListUrl) && url.contains(salesListUrl)) {
            return PayReceiveRequestAction.REQUEST_ORDER_LIST_SALES;

        } else if (!TextUtils.isEmpty(purchaseListUrl) && url.contains(purchaseListUrl)) {
            return PayReceiveRequestAction.REQUEST_ORDER_LIST_PURCHASE;

        } else if (!TextUtils.isEmpty(processListUrl) && url.contains(processListUrl)) {
            return PayReceiveRequestAction.REQUEST_ORDER_LIST_PROCESS;

        } else if (url.contains("/payment/alone/save")) {
            return PayReceiveRequestAction.CREATE_ORDER_ORDER;

        } else if (url.contains("/payment/alone/delete")) {
            return PayReceiveRequestAction.DELETE_ORDER_ORDER;

        } else if (url.contains("/payment/alone/update")) {
            return PayReceiveRequestAction.UPDATE_ORDER_ORDER;

        } else if (!TextUtils.isEmpty(deleteUrl) && url.contains(deleteUrl)) {
            return PayReceiveRequestAction.DELETE_ORDER;

        } else if (url.contains("/sys/nonprodamt/type/save")) {
            return PayReceiveRequestAction.SYS_AMT_TYPE_SAVE;

        } else if (url.contains("/sys/nonprodamt/type/list")) {
            return PayReceiveRequestAction.SYS_AMT_TYPE_LIST;

        } else if (url.contains("/sys/nonprodamt/type/used/check")) {
            return PayReceiveRequestAction.SYS_NON_PRO_AMT_CHECK;

        } else {
            return null;
        }
    }

    /**
     * Only actions with a fixed path get a URL here. DELETE_ORDER, the three order lists and
     * SYS_AMT_TYPE_LIST have no case and fall to default with url still null; their paths are set
     * in sendRequestWithIds.
     */
    public void sendRequest(PayReceiveRequestAction action, Object body, Type type) {
        String url = null;
        switch (action) {
            case REQUEST_PAGE_LIST:
                url = "/crm/client/order/pageUnpaidList";
                break;

            case GET_ORDER_DETAIL:
                url = "/payment/orderPaymentAmt/query";
                break;

            case CREATE_ORDER:
                url = "/payment/orderPaymentAmt/save";
                break;

            case GET_TOTAL_AMTS:
                url = "/crm/client/statistics/amt/get";
                break;

            case CREATE_ORDER_NUM:
                url = "/sys/common/number/get";
                break;

            case CREATE_ORDER_ORDER:
                url = "/payment/alone/save";
                break;

            case DELETE_ORDER_ORDER:
                url = "/payment/alone/delete";
                break;

            case UPDATE_ORDER_ORDER:
                url = "/payment/alone/update";
                break;

            case SYS_AMT_TYPE_SAVE:
                url = "/sys/nonprodamt/type/save";
                break;

            case SYS_NON_PRO_AMT_CHECK:
                url = "/sys/nonprodamt/type/used/check";
                break;

            default:
                break;
        }
        sendRequestWithBody(action, url, body, type);
    }

    /**
     * Builds and sends id-based paths and ignores body in every case it handles; any other action
     * falls back to sendRequest with its body. id fills the first template slot, and id2 is read
     * only for DELETE_ORDER.
     */
    public void sendRequestWithIds(PayReceiveRequestAction action, Object body, Type type, String id, String id2) {
        switch (action) {
            case DELETE_ORDER:
                // The template is filled in two passes, id first and then id2 on the partly filled
                // result, and the final string stays in deleteUrl for actionForUrl.
                deleteUrl = UrlUtils.fillPlaceholder("/payment/{orderPaymentAmtId}/{orConfirm}/delete", id);
                deleteUrl = UrlUtils.fillPlaceholder(deleteUrl, id2);
                // Casting to RequestAction makes Java pick the inherited overload taking a
                // RequestAction and the built URL, not this class's sendRequest, whose second
                // parameter is the body.
                sendRequest((RequestCallback.RequestAction) action, deleteUrl, type);
                break;

            case REQUEST_ORDER_LIST_PURCHASE:
                purchaseListUrl = UrlUtils.fillPlaceholder("/order/purchase/payment/{salesOrderId}/list", id);
                sendRequest((RequestCallback.RequestAction) action, purchaseListUrl, type);
                break;

            case REQUEST_ORDER_LIST_SALES:
                salesListUrl = UrlUtils.fillPlaceholder("/order/sales/collection/{salesOrderId}/list", id);
                sendRequest((RequestCallback.RequestAction) action, salesListUrl, type);
                break;

            case REQUEST_ORDER_LIST_PROCESS:
                processListUrl = UrlUtils.fillPlaceholder("/order/process/payment/{orderId}/list", id);
                sendRequest((RequestCallback.RequestAction) action, processListUrl, type);
                break;

            case SYS_AMT_TYPE_LIST:
                // This path has no id, yet it is sent here without a body; actionForUrl recognises
                // its response through the fixed path.
                sendRequest((RequestCallback.RequestAction) action, "/sys/nonprodamt/type/list", type);
                break;

            default:
                // Actions without ids reuse the fixed-path mapping and keep their body.
                sendRequest(action, body, type);
                break;
        }
    }
}
