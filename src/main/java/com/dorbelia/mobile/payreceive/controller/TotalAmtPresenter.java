/*
 * Checks whether a client still owes money that a payment's excess could settle, and offers to
 * apply it. Callers set client details through one of the setters and then call loadTotalAmts with
 * the excess. That method validates its inputs, shows a loading dialog and requests the client's
 * statistics. onResult reads the unpaid amount, and showExceedDialog asks the user, then either
 * opens PayReceiveActivity or returns a result to the calling activity depending on jumpToPay.
 * Invalid input, errors, no debt and both dialog buttons each end with onAmtChecked, which is true
 * only on confirm.
 */
package com.dorbelia.mobile.payreceive.controller;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;

import com.google.gson.reflect.TypeToken;
import com.dorbelia.mobile.R;
import com.dorbelia.mobile.bean.HttpErrorEvent;
import com.dorbelia.mobile.bean.HttpResult;
import com.dorbelia.mobile.bean.client.ClientAmt;
import com.dorbelia.mobile.bean.crm.client.ClientStatisticsVO;
import com.dorbelia.mobile.payreceive.api.PayReceiveRequestAction;
import com.dorbelia.mobile.payreceive.api.PayReceiveRequestHelper;
import com.dorbelia.mobile.payreceive.ui.activity.PayReceiveActivity;
import com.dorbelia.mobile.presenter2.BaseHttpPresenter;
import com.dorbelia.mobile.presenter2.ViewContract;
import com.dorbelia.mobile.utility.DataUtil;
import com.dorbelia.mobile.utility.DialogUtils2;
import com.zalvania.base.http.focus.bean.MZResponsePacking;

import java.math.BigDecimal;
import java.text.DecimalFormat;
import java.util.HashMap;

/**
 * 请求客户总金额
 */

public class TotalAmtPresenter extends BaseHttpPresenter {
    private String clientId;
    private String clientName;
    private String clientType;

    private String source;
    /**
     * Set only by loadTotalAmts after validation and read by showExceedDialog.
     */
    private BigDecimal overPaidAmt;
    /**
     * Chooses between the receive/pay wording and the general wording in the dialog. Only
     * setParamsWithFlag sets it; otherwise it stays false.
     */
    private boolean receiveFlag;

    /**
     * When true, the dialog's choice goes back to the caller through setResult instead of opening
     * PayReceiveActivity. Only setFullParams sets it.
     */
    private boolean jumpToPay;
    /**
     * Passed on unchanged, either as the hasSyncServer extra or as an argument to
     * PayReceiveActivity.
     */
    private boolean syncServer;
    private int mode;
    /**
     * Formats amounts for the dialog with exactly two decimals; for example, 12.5 becomes 12.50.
     */
    private DecimalFormat decimalFormat2 = new DecimalFormat("0.00");

    public TotalAmtPresenter(Activity context, AmtCheckCallback callback, String TAG) {
        super(context, callback, TAG);
    }

    @Override
    protected void setTitle(String title) {
        request = new PayReceiveRequestHelper(listenerProxy, title);
    }

    public PayReceiveRequestAction getRequestAction(String url, String method) {
        result = ((PayReceiveRequestHelper) request).actionForUrl(url, method);
        return (PayReceiveRequestAction) result;
    }

    @Override
    public Object parseResult(String url, String method) {
        return getRequestAction(url, method);
    }

    /**
     * Leaves syncServer, mode, jumpToPay and receiveFlag at their previous values.
     */
    public void setParams(String clientId, String clientName, String clientType, String source) {
        this.clientId = clientId;
        this.clientName = clientName;
        this.clientType = clientType;
        this.source = source;
    }

    public void setFullParams(String clientId, String clientName, String clientType, String source, boolean syncServer, int mode, boolean jumpToPay) {
        this.clientId = clientId;
        this.clientName = clientName;
        this.clientType = clientType;
        this.source = source;
        this.syncServer = syncServer;
        this.mode = mode;
        this.jumpToPay = jumpToPay;
    }

    public void setParamsWithFlag(String clientId, String clientName, String clientType, boolean receiveFlag, String source) {
        this.clientId = clientId;
        this.clientName = clientName;
        this.clientType = clientType;
        this.receiveFlag = receiveFlag;
        this.source = source;
    }

    /**
     * 请求 相关合计金额
     */
    public void loadTotalAmts(BigDecimal overPaidAmt) {
        // With no client, false is reported at once and no request is sent.
        if (TextUtils.isEmpty(clientId)) {
            Log.i(title, ">>>>>>>>>>>> getTotalAmtInfos ERROR objectId NULL");
            ((AmtCheckCallback) view).onAmtChecked(false);
            return;
        }

        // Only a positive excess is worth checking; otherwise false is reported without a request.
        if (!DataUtil.isGreaterThanScaled(overPaidAmt, BigDecimal.ZERO, 2)) {
            Log.i(title, ">>>>>>>>>>>> getTotalAmtInfos ERROR overPaidAmt ZERO");
            ((AmtCheckCallback) view).onAmtChecked(false);
            return;
        }
        DialogUtils2.getInstance().showLoadingDialog(false);

        // Stored only after validation so that showExceedDialog sees the amount of the request in
        // flight.
        this.overPaidAmt = overPaidAmt;
        HashMap<String, String> params = new HashMap<>();
        params.put("clientId", clientId);
        params.put("clientType", clientType);

        PayReceiveRequestAction action = PayReceiveRequestAction.GET_TOTAL_AMTS;
        ((PayReceiveRequestHelper) request).sendRequest(action, params, new TypeToken<HttpResult<ClientStatisticsVO>>() {
        }.getType());
    }

    @Override
    public void onError(HttpErrorEvent error) {
        // Closes the dialog opened by loadTotalAmts and reports false when the request fails.
        if (view != null) {
            DialogUtils2.getInstance().hideLoadingDialog();
            Log.i(title, ">>>>>>>>>>>> getTotalAmtInfos handleNetFail");
            ((AmtCheckCallback) view).onAmtChecked(false);
        }
    }

    @Override
    public void onResponsePacking(MZResponsePacking packing) {
        // Failure responses from the server end the same way as transport errors.
        if (view != null) {
            DialogUtils2.getInstance().hideLoadingDialog();
            Log.i(title, ">>>>>>>>>>>> getTotalAmtInfos handleHttpError");
            ((AmtCheckCallback) view).onAmtChecked(false);
        }
    }

    // 请求结果处理
    @Override
    public void onResult(HttpResult result) {
        if (view == null) return;
        switch ((PayReceiveRequestAction) this.result) {
            case GET_TOTAL_AMTS:
                DialogUtils2.getInstance().hideLoadingDialog();
                ClientStatisticsVO statisticsVO = (ClientStatisticsVO) result.getData();
                ClientAmt clientAmt = new ClientAmt();
                // Only the unpaid amount is read; the client's advance plays no part in this
                // check.
                clientAmt.unpaidAmt = statisticsVO.getUnpaidAmt();
                // 弹窗提示
                showExceedDialog(clientAmt.unpaidAmt);
                break;
        }
    }

    // 提示超额弹窗
    void showExceedDialog(final BigDecimal unpaidAmt) {
        // The dialog appears only if both debt and excess are above zero after half-up rounding to
        // two decimals. For example, 0.004 rounds to 0.00 and leads straight to false.
        if (DataUtil.isGreaterThan(unpaidAmt.setScale(2, BigDecimal.ROUND_HALF_UP), BigDecimal.ZERO) &&
                DataUtil.isGreaterThan(overPaidAmt.setScale(2, BigDecimal.ROUND_HALF_UP), BigDecimal.ZERO)) {
            String overAmt = decimalFormat2.format(overPaidAmt);
            String debtAmt = decimalFormat2.format(unpaidAmt);

            String tips;
            // Four message variants come from the receive flag crossed with customer versus other
            // client types. Each fills the excess first and the debt second.
            if (receiveFlag) {
                if ("customer".equals(clientType)) {
                    tips = context.getString(R.string.exceed_receive_to_debt, overAmt, debtAmt);
                } else {
                    tips = context.getString(R.string.exceed_pay_to_debt, overAmt, debtAmt);
                }
            } else {
                if ("customer".equals(clientType)) {
                    tips = context.getString(R.string.exceed_money_to_debt, overAmt, debtAmt);
                } else {
                    tips = context.getString(R.string.exceed_money_to_debt_pay, overAmt, debtAmt);
                }
            }

            // The write-off is the smaller of the excess and the debt; for example, an excess of
            // 300.00 with a debt of 120.00 gives 120.00.
            final BigDecimal autoWriteoffAmt = DataUtil.isGreaterThan(overPaidAmt, unpaidAmt) ? unpaidAmt : overPaidAmt;
            DialogUtils2.showTextInputDialog(tips, new DialogUtils2.TextInputCallback() {
                @Override
                public void onCancel() {
                    // When jumpToPay is true, cancel still sets RESULT_OK with jumpTo set to list;
                    // otherwise no activity result is set.
                    if (jumpToPay) {
                        Intent intent = new Intent();
                        Bundle bundle = new Bundle();
                        bundle.putString("jumpTo", "list");
                        bundle.putBoolean("hasSyncServer", syncServer);
                        intent.putExtras(bundle);
                        ((Activity) context).setResult(Activity.RESULT_OK, intent);
                    }

                    ((AmtCheckCallback) view).onAmtChecked(false);
                }

                @Override
                public void onConfirm(String content) {
                    // Without jumpToPay, PayReceiveActivity opens with the write-off amount. With
                    // it, the amount goes back to the caller as a double under autoWriteoffAmt,
                    // with jumpTo set to pay.
                    if (!jumpToPay) {
                        PayReceiveActivity.start(context, clientId, clientName, clientType, autoWriteoffAmt, source, syncServer);
                    }else{
                        Intent intent = new Intent();
                        Bundle bundle=new Bundle();
                        bundle.putString("jumpTo", "pay");
                        bundle.putBoolean("hasSyncServer", syncServer);
                        bundle.putDouble("autoWriteoffAmt", autoWriteoffAmt.doubleValue());
                        intent.putExtras(bundle);
                        ((Activity) context).setResult(Activity.RESULT_OK, intent);
                    }

                    ((AmtCheckCallback) view).onAmtChecked(true);
                }
            });
        } else {
            ((AmtCheckCallback) view).onAmtChecked(false);
        }
    }

    /**
     * Receives true only when the user confirms the write-off, and false in every other ending.
     */
    public interface AmtCheckCallback extends ViewContract {
        void onAmtChecked(boolean result);
    }
}
