/*
 * Shows a cloud-shop order on the read-only sales detail screen and lets the user accept or reject
 * it. initExtraViews loads the order with a GET whose path carries both orderId and userCodeId.
 * Accepting runs in two steps. First the order's client is sent to the client-check endpoint. Then
 * the order goes to the save endpoint, either right after the check or after the user confirms the
 * tip that the check returns. Rejecting posts a refusal reason. handleResult routes each response
 * by testing which of these request paths the inherited errorMsg string contains, and passes
 * anything else to the base class.
 */
package com.dorbelia.mobile.activity.cloudShop;

import android.annotation.TargetApi;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import com.google.gson.reflect.TypeToken;
import com.dorbelia.mobile.R;
import com.dorbelia.mobile.activity.sales.BaseShowOnlySalesDetailActivity;
import com.dorbelia.mobile.activity.sales.SalesDetailActivity;
import com.dorbelia.mobile.bean.HttpResult;
import com.dorbelia.mobile.bean.client.CheckClientVO;
import com.dorbelia.mobile.bean.crm.client.ClientInParamVO;
import com.dorbelia.mobile.bean.order2.OrderVO;
import com.dorbelia.mobile.bean.order2.PostOrderVO;
import com.dorbelia.mobile.http.UrlUtils;
import com.dorbelia.mobile.utility.ToastUtil;

import java.lang.reflect.Type;

public class CloudShopSalesDetailActivity extends BaseShowOnlySalesDetailActivity {

    protected Type checkClientType = new TypeToken<HttpResult<CheckClientVO>>() {}.getType();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Set before super.onCreate, so it is already true while the base class runs its creation
        // steps; isCloudShopOrder is set only after them.
        fromCloudShop = true;
        super.onCreate(savedInstanceState);
        isCloudShopOrder = true;
    }

    @Override
    protected void initLists() {
        super.initLists();
        rlShareMoney.setVisibility(View.GONE);
        title_txt.setText(getResources().getString(R.string.str_sales_order_detail));
        iv_print.setVisibility(View.INVISIBLE);

        tv_delete.setText(getResources().getString(R.string.cloud_shop_reject));
        tv_save.setText(getResources().getString(R.string.cloud_shop_accept));
    }

    @Override
    protected void readIntentExtras() {
        // Read before the base extras because initExtraViews and acceptsEventCode both build the
        // order path from it.
        userCodeId = getIntent().getStringExtra("userCodeId");
        super.readIntentExtras();
    }

    @Override
    protected void initExtraViews() {
        startLoading();
        // The value put in for {orderId} is orderId and userCodeId joined by a slash, e.g. "42/u7"
        // for order 42 and user code u7.
        String url = UrlUtils.fillPlaceholder("/order/cloudshop/{orderId}/get", orderId + "/" + userCodeId);
        // The loaded order comes back in the first branch of handleResult.
        httpClient.get(url, orderResultType, flavor);
    }

    /**
     * 接单
     */
    @Override
    protected void saveOrder() {
        // Accepting does not save at once; the client check runs first, and its result decides
        // whether a confirm tip is shown before saveOrder2.
        requestProcessOrder();
    }

    /**
     * 接单逻辑
     */
    @Override
    protected void saveOrder2() {
        PostOrderVO vo = new PostOrderVO();
        // Long.valueOf throws NumberFormatException if orderId is not a decimal number.
        vo.setId(Long.valueOf(orderId));
        vo.setUserCodeId4XS(userCodeId);
        // With Gson's default settings null fields are left out of the JSON, so these three fields
        // are not sent.
        vo.setInDecompd(null);
        vo.setProcessed(null);
        vo.setOutDecompd(null);
        httpClient.post("/order/cloudshop/save", gson.toJson(vo), orderResultType, flavor);
    }

    private void requestProcessOrder() {
        startLoading();
        // The lock keeps loading up through both the check and the save; it is released when the
        // check returns a tip or when the save returns.
        setLoadingLocked(true);
        ClientInParamVO vo = new ClientInParamVO();
        // Requires that the order is already loaded and that its client and the client's user info
        // are non-null.
        vo.setClientName(order.getClient().getUserInfoVO().getName());
        vo.setCloudUserId(order.getClient().getId());
        vo.setClientType("customer");
        vo.setUserCode(userCodeId);
        httpClient.post("/crm/client/cloud/client/check", gson.toJson(vo), checkClientType, flavor);
    }

    /**
     * 拒单
     *
     * @param refuseReason
     */
    @Override
    protected void applyVatRate(String refuseReason) {
        // The answer is a Boolean; handleResult closes the screen only when it is true.
        startLoading();
        PostOrderVO vo = new PostOrderVO();
        vo.setId(Long.valueOf(orderId));
        vo.setRefuseReason(refuseReason);
        vo.setUserCodeId4XS(userCodeId);
        vo.setInDecompd(null);
        vo.setProcessed(null);
        vo.setOutDecompd(null);
        httpClient.post("/order/cloudshop/reject", gson.toJson(vo), booleanResultType, flavor);
    }

    @Override
    protected boolean acceptsEventCode(String url) {
        // The get path must be built exactly as in initExtraViews, or the loaded order would not
        // be accepted here.
        return super.acceptsEventCode(url) ||
                url.contains(UrlUtils.fillPlaceholder("/order/cloudshop/{orderId}/get", orderId + "/" + userCodeId)) ||
                url.contains("/order/cloudshop/reject") ||
                url.contains("/order/cloudshop/save") ||
                url.contains("/crm/client/cloud/client/check");
    }

    @TargetApi(Build.VERSION_CODES.O)
    @Override
    protected void handleResult(HttpResult result) {
        // The loaded order replaces order before the view is redrawn.
        if (errorMsg.contains(UrlUtils.fillPlaceholder("/order/cloudshop/{orderId}/get", orderId + "/" + userCodeId)))  {
            order = (OrderVO) result.getData();
            refreshOrderView();
            saveChanges();
        } else if (errorMsg.contains("/order/cloudshop/reject")) {
            // On a false or null answer the screen stays open and only this saveChanges call runs.
            saveChanges();
            Boolean rejectResult = (Boolean) result.getData();
            if (rejectResult != null && rejectResult) {
                ToastUtil.showToast(activity, getResources().getString(R.string.cloud_shop_reject_tip));
                finish();
            }
        } else if (errorMsg.contains("/order/cloudshop/save")) {
            setLoadingLocked(false);
            saveChanges();
            OrderVO vo = (OrderVO) result.getData();
            ToastUtil.showToast(activity, getResources().getString(R.string.cloud_shop_accept_tip));
            Intent intent = new Intent(activity, SalesDetailActivity.class);
            Bundle bundle = new Bundle();
            bundle.putString("orderId", String.valueOf(vo.getId()));
            // The new detail screen is told to print after saving only when submitFlag is exactly
            // "Y".
            if (!TextUtils.isEmpty(submitFlag) && submitFlag.equals("Y"))
                bundle.putBoolean("isPrintSave", true);
            intent.putExtras(bundle);
            startActivity(intent);
            finish();
        } else if (errorMsg.contains("/crm/client/cloud/client/check")) {
            CheckClientVO vo = (CheckClientVO) result.getData();
            // A non-empty content means the server wants the user to confirm first; pending action
            // 11 marks that confirm so the save can continue from the dialog.
            if (vo != null && !TextUtils.isEmpty(vo.getContent())) {
                setLoadingLocked(false);
                saveChanges();
                pendingDialogAction = 11;
                showConfirmTip(vo.getContent());
            } else  {
                // No tip, so the save is posted at once and the loading lock stays on until its
                // result arrives.
                saveOrder2();
            }
        } else  {
            super.handleResult(result);
        }
    }
}
