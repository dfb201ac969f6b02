/*
 * Review screen for an order created by OCR, where the user either passes it or sends it back with
 * a reason. onCreate sets the OCR flags, initLists relabels the buttons and sets up the feedback
 * log list, and initExtraViews requests the order. handleResult picks a branch by which endpoint
 * errorMsg contains: the order response stores ocrOrder, redraws and requests the log list, and
 * the log response fills a two-item preview and releases the loading lock. Refusing goes through
 * showProcessTypeDialog to CancleOcrChangeActivity, and applyVatRate posts the cancel. Passing
 * calls saveOrder, which requests the confirm endpoint; both replies navigate away.
 */
package com.dorbelia.mobile.activity.sales;

import android.annotation.TargetApi;
import android.app.Dialog;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import com.google.gson.reflect.TypeToken;
import com.dorbelia.mobile.R;
import com.dorbelia.mobile.activity.me.RechargeActivity;
import com.dorbelia.mobile.adapter.sales.OcrLogAdapter;
import com.dorbelia.mobile.bean.HttpResult;
import com.dorbelia.mobile.bean.order2.ocr.OCRLogVO;
import com.dorbelia.mobile.bean.order2.ocr.OcrSaleOrderVO;
import com.dorbelia.mobile.http.UrlUtils;
import com.dorbelia.mobile.utility.ToastUtil;
import com.dorbelia.mobile.view.dialog.TipDialog;
import com.zalvania.base.http.focus.bean.MZResponsePacking;

import java.lang.reflect.Type;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class OCRHandleActivity3 extends BaseShowOnlySalesDetailActivity {


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Set before super.onCreate so the parent's setup runs in OCR mode.
        isOcrOrder = true;
        isOcrMode = true;
        hasOcrPermission = true;

        super.onCreate(savedInstanceState);
    }

    @Override
    protected void initLists() {
        super.initLists();

        // ocrType extra from the launching intent; null if the caller did not supply it.
        ocrStatus = getIntent().getStringExtra("ocrType");

        title_txt.setText(getResources().getString(R.string.ocr_return_details));
        iv_print.setImageResource(R.mipmap.v26_icon_quick_reject);
        tv_delete.setText(getResources().getString(R.string.ocr_refuse));
        tv_save.setText(getResources().getString(R.string.ocr_pass));

        tv_log.setText(getString(R.string.feed_back_info));
        ll_log.setVisibility(View.VISIBLE);
        lv_log.setVisibility(View.VISIBLE);
        ocrLogAdapter = new OcrLogAdapter(activity, ocrLogList);
        lv_log.setAdapter(ocrLogAdapter);

    }

    @Override
    protected void initExtraViews() {

        refreshList();

        // Loading stays locked from this request until the log-list response arrives in
        // handleResult, which chains through the order response.
        setLoadingLocked(true);
        String saleOrderUrl = UrlUtils.fillPlaceholder("/order/ocr/{salesOrderId}/get", orderId);
        Type type = new TypeToken<HttpResult<OcrSaleOrderVO>>() {
        }.getType();
        httpClient.get(saleOrderUrl, type, flavor);
    }

    /**
     * Reads ocrOrder, which is only assigned from the /get response in handleResult, and copies
     * four of its settings into orderProductFlags before the parent applies them.
     */
    @Override
    protected void initOrderFlags() {
        orderProductFlags.setOwnerCfg(ocrOrder.getOwnerVO());
        orderProductFlags.setBoxingFlag(ocrOrder.isBoxFlag());
        orderProductFlags.setMeasFlag(ocrOrder.isMeasFlag());
        orderProductFlags.setClientSkuFlag(ocrOrder.isClientSkuFlag());

        super.initOrderFlags();
    }

    /**
     * This hook is reused here to load the OCR feedback log list, whose reply takes the log branch
     * of handleResult.
     */
    @Override
    protected void refreshDeliveredQty() {
        String logListUrl = UrlUtils.fillPlaceholder("/order/ocr/{salesOrderId}/log/list", orderId);
        Type type = new TypeToken<HttpResult<List<OCRLogVO>>>() {
        }.getType();
        httpClient.get(logListUrl, type, flavor);
    }

    /**
     * The placeholders are filled with orderId, so only responses for this order's OCR endpoints
     * are accepted, plus the cancel endpoint and whatever the parent accepts.
     */
    @Override
    protected boolean acceptsEventCode(String httpUrl) {
        return super.acceptsEventCode(httpUrl) ||
                httpUrl.contains("/order/ocr/cancel") ||
                httpUrl.contains(UrlUtils.fillPlaceholder("/order/ocr/{salesOrderId}/confirm", orderId)) ||
                httpUrl.contains(UrlUtils.fillPlaceholder("/order/ocr/{salesOrderId}/get", orderId)) ||
                httpUrl.contains(UrlUtils.fillPlaceholder("/order/ocr/{salesOrderId}/log/list", orderId));
    }

    @TargetApi(Build.VERSION_CODES.O)
    @Override
    protected void handleResult(HttpResult result) {
        if (errorMsg.contains(UrlUtils.fillPlaceholder("/order/ocr/{salesOrderId}/get", orderId))) { // get SalesOrderVO

            ocrOrder = (OcrSaleOrderVO) result.getData();

            refreshOrderView();

            refreshDeliveredQty();

        } else if (errorMsg.contains(UrlUtils.fillPlaceholder("/order/ocr/{salesOrderId}/log/list", orderId))) { // get logList

            List<OCRLogVO> inputLogs = (List<OCRLogVO>) result.getData();
            // A null or empty response keeps the previously loaded logs.
            if ((inputLogs != null) && (inputLogs.size() > 0)) {
                ocrLogAllList.clear();
                ocrLogAllList.addAll(inputLogs);
            }

            ocrLogList.clear();
            // Only the first two logs are previewed; with 5 logs the list shows entries 0 and 1.
            if (ocrLogAllList.size() > 2) {

                for (int i = 0; i < 2; i++) {
                    ocrLogList.add(ocrLogAllList.get(i));
                }
                rl_more.setVisibility(View.VISIBLE);
            } else {
                ocrLogList.addAll(ocrLogAllList);
                rl_more.setVisibility(View.VISIBLE);
            }
            ocrLogAdapter.notifyDataSetChanged();

            setLoadingLocked(false);

            saveChanges();

        } else if (errorMsg.contains("/order/ocr/cancel")) { // cancel

            saveChanges();

            // Only a TRUE reply shows the toast and opens QuickSalesDetailActivity3; false or null
            // leaves this screen open.
            Boolean resultB = (Boolean) result.getData();
            if (resultB == Boolean.TRUE) {
                ToastUtil.showToast(activity, getResources().getString(R.string.revert_ok));
                Intent intent = new Intent(activity, QuickSalesDetailActivity3.class);
                intent.putExtra("orderId", String.valueOf(orderId));
                startActivity(intent);
                finish();
            }
        } else if (errorMsg.contains(UrlUtils.fillPlaceholder("/order/ocr/{salesOrderId}/confirm", orderId))) { // confirm


            saveChanges();
            ToastUtil.showToast(activity, getResources().getString(R.string.ocr_pass_saleOrder));
            Intent intent = new Intent(activity, SalesDetailActivity.class);
            Bundle bundle = new Bundle();
            bundle.putString("orderId", orderId);
            // isPrintSave is added only when submitFlag is exactly "Y".
            if (!TextUtils.isEmpty(submitFlag) && submitFlag.equals("Y")) {
                bundle.putBoolean("isPrintSave", true);
            }
            intent.putExtras(bundle);
            startActivity(intent);
            finish();
        } else {
            super.handleResult(result);
        }
    }

    @Override
    protected void showResultError(MZResponsePacking data) {
        // A message starting with 4102 gets a recharge prompt instead of the parent's error
        // display; onRechargeClick then opens RechargeActivity.
        if (data.errorMessage.startsWith("4102")) {
            pendingDialogAction = 7;
            showConfirmDialog(getResources().getString(R.string.sorry_please_recharge_pass));
        } else {
            super.showResultError(data);
        }
    }

    /**
     * Posts the cancel with the reason text s as backRemark and the order id; the reply is handled
     * by the cancel branch of handleResult.
     */
    @Override
    protected void applyVatRate(String s) {

        refreshList();

        Map<String, String> param = new HashMap<>();
        param.put("backRemark", s);
        param.put("id", orderId);

        String jsonStr = gson.toJson(param);

        Type type = new TypeToken<HttpResult<Boolean>>() {
        }.getType();
        httpClient.post("/order/ocr/cancel", jsonStr, type, flavor);
    }

    /**
     * Confirmation is sent as a GET to the order's confirm endpoint; the reply takes the confirm
     * branch.
     */
    @Override
    protected void saveOrder() {
        refreshList();

        String confirmUrl = UrlUtils.fillPlaceholder("/order/ocr/{salesOrderId}/confirm", orderId);
        Type type = new TypeToken<HttpResult<Boolean>>() {
        }.getType();
        httpClient.get(confirmUrl, type, flavor);
    }

    @Override
    protected void showProcessTypeDialog() {
        // The dialog is built once and reused, and it is shown only if it is not already visible.
        if (actionSheet == null) {
            actionSheet = new TipDialog(activity).setPositiveText(getResources().getString(R.string.revert_return)).setNegativeText(getResources().getString(R.string.think)).setListener(new TipDialog.TipCallback() {
                @Override
                public void onTipResult(Dialog dialog, boolean isYesClick, String remark) {
                    if (isYesClick) {
                        dialog.dismiss();
                        Intent intent = new Intent(activity, CancleOcrChangeActivity.class);
                        // Opens the reason picker with request code 100; it answers with result
                        // code 101 and the reason under "cancelReason".
                        startActivityForResult(intent, 100);
                    }
                }
            });
            actionSheet.setCancelable(false);
        }

        if (!actionSheet.isShowing()) {
            actionSheet.show();
            actionSheet.setContentText(getResources().getString(R.string.sure_revert_quick_not_return_saleContact));

        }
    }

    @Override
    public void onRechargeClick() {
        RechargeActivity.launch(activity, null, -1);
    }
}
