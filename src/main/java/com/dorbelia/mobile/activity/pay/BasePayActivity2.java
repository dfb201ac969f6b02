/*
 * Runs the app's in-house payment flow through WeChat Pay, Alipay or the account wallet. The
 * wallet first has its balance checked and its password verified on the server. Then an account
 * order is created, then a payment record. After that the flow gets an Alipay sign string or
 * WeChat prepay data, or for the wallet goes straight to a status query. Every response comes back
 * through handleResult, which branches on requestUrl as recorded by acceptsEventCode. The steps
 * therefore share requestUrl, payWay, orderCode, orderId and payAmount, and must run one at a
 * time. Alipay results return through payHandler and WeChat results through an EventBus event, and
 * both end in the same status query.
 */
package com.dorbelia.mobile.activity.pay;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.util.Log;
import android.widget.Toast;

import com.alipay.sdk.app.PayTask;
import com.google.gson.reflect.TypeToken;
import com.dorbelia.mobile.R;
import com.dorbelia.mobile.activity.BaseHttpActivity;
import com.dorbelia.mobile.activity.me.CompanyPrintSettingActivity2;
import com.dorbelia.mobile.activity.me.RechargeActivity;
import com.dorbelia.mobile.bean.HttpErrorEvent;
import com.dorbelia.mobile.bean.HttpResult;
import com.dorbelia.mobile.bean.bss.AccountOrderPayVO;
import com.dorbelia.mobile.bean.bss.PayOrderVO;
import com.dorbelia.mobile.bean.bss.WechatPaySign;
import com.dorbelia.mobile.bean.sys.CheckPassVO;
import com.dorbelia.mobile.http.UrlUtils;
import com.dorbelia.mobile.utility.PayResult;
import com.dorbelia.mobile.utility.ToastUtil;
import com.dorbelia.mobile.view.dialog.InputDialog;
import com.dorbelia.mobile.view.dialog.PlainInputDialog;
import com.dorbelia.mobile.view.dialog.TipDialog;
import com.tencent.mm.opensdk.modelpay.PayReq;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;
import com.zalvania.base.bus.EventObject;
import com.zalvania.base.http.focus.bean.MZResponsePacking;
import com.zalvania.base.util.ActivityUtil;
import com.zalvania.base.util.activity.ActivityHolder;
import com.zalvania.base.util.activity.ThreadPoolManager;

import java.math.BigDecimal;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.HashMap;
import java.util.Map;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 支付界面基类
 */
public class BasePayActivity2 extends BaseHttpActivity {

    protected int payWayType = 2; //0代表微信，1代表支付宝，2代表钱包

    /**
     * Rebuilt on each sign request; only its JSON form is sent.
     */
    private Map alipayParams;
    private Map wechatParams;

    // 账户服务
    protected PayOrderVO payOrder = new PayOrderVO();
    protected AccountOrderPayVO accountPay = new AccountOrderPayVO(); //支付信息

    /**
     * Both are filled from the order-create response. orderCode is also part of the status URL
     * that acceptsEventCode and handleResult match.
     */
    protected Long orderId; //支付订单ID
    protected String orderCode; //支付订单号
    /**
     * Parsed with Double.parseDouble and new BigDecimal, so it must hold a plain decimal number
     * before any payment starts.
     */
    protected String payAmount;

    /**
     * When true, a created payment record only restores the pay button through onPayRetry, and no
     * channel is launched.
     */
    protected boolean isRetry = false; //是否是重新支付

    private IWXAPI wxApi; //微信支付

    /**
     * Set in onPayWaySelected to "wechatpay", "alipay" or "wallet". It is read when filling the
     * payment record and when choosing the next step.
     */
    private String payWay = null;
    /**
     * Overwritten by every acceptsEventCode call, so handleResult branches on the last URL seen.
     */
    protected String requestUrl;

    protected String extraParam;

    private PlainInputDialog passwordDialog;

    private TipDialog walletDialog; //余额不足提示

    // 支付宝支付的回调
    private Handler payHandler = new Handler() {
        // Only messages with what 1 are handled; the Alipay runnable posts them.
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case 1: { // 支付调用完成，未必是成功支付

                    PayResult payResult = new PayResult((Map<String, String>) msg.obj);
                    /**
                     * 对于支付结果，请商户依赖服务端的异步通知结果。同步通知结果，仅作为支付结束的通知。
                     */
                    String resultInfo = payResult.getResult();
                    // Any status other than "9000" ends the attempt on the device without asking
                    // the server. The pay button is enabled again, loading is unlocked and a
                    // failure toast is shown.
                    String resultStatus = payResult.getResultStatus();

                    // 判断resultStatus 为9000则代表支付成功
                    if (TextUtils.equals(resultStatus, "9000")) {
                        // 查询支付结果
                        queryPayStatus();

                    } else {
                        setPayEnabled(true);
                        setLoadingLocked(false);
                        saveChanges();
                        Toast.makeText(activity, getString(R.string.pay_fail), Toast.LENGTH_SHORT).show();
                    }
                    break;
                }
                default:
                    break;
            }
        }
    };

    // 记录请求地址，并判断是否为支付相关请求
    @Override
    protected boolean acceptsEventCode(String url) {
        // Also accepts the status URL of the current orderCode, so a status reply for another
        // order code is not treated as a payment response.
        requestUrl = url;
        return url.contains("/bss/account/order/create")
                || url.contains("/bss/account/order/pay/wechat/qrcode/get")
                || url.contains("/bss/account/order/pay/ali/sign/get")
                || url.contains(UrlUtils.fillPlaceholder("/bss/account/order/pay/status/get/{orderCode}/APP", orderCode))
                || url.contains("/bss/account/order/pay/create")
                || url.contains("/bss/account/wallet/balance/get")
                || url.contains("/sys/common/passowrd/check");
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        activity = this;
        loadingDialog2.setCanceledOnTouchOutside(false); //点击外部不可取消
    }

    /**
     * The dialog is built once and reused. Its positive button opens recharge with request code
     * 103, which onActivityResult watches for.
     */
    public void showWalletDialog() {
        if(walletDialog == null) {
            walletDialog = new TipDialog(activity)
                    .setListener(new TipDialog.TipCallback() {
                        @Override
                        public void onTipResult(Dialog dialog, boolean isPositive, String tag) {
                            if (isPositive) {
                                // 到充值界面
                                Map<String, String> map = new HashMap<>();
                                map.put("jumpFrom", "LogisticsDetailActivity");
                                RechargeActivity.launch(activity, map, 103);
                            }
                            dialog.dismiss();
                        }
                    })
                    .setPositiveText(getString(R.string.recharge_right_now))
                    .setNegativeText(getString(R.string.str_know));
        }

        if(!walletDialog.isShowing()) {
            walletDialog.show();
            // The content text is set after show on every display.
            walletDialog.setContentText(getString(R.string.str_wallet_not_enough));
        }

    }

    /**
     * Only closes the balance prompt if it is open.
     */
    private void refreshYards() {
        if(walletDialog != null && walletDialog.isShowing()) {
            walletDialog.dismiss();
        }
    }

    /**
     * The payWay is kept as the dialog tag. A "wallet" tag sends the password to the server check,
     * and any other tag goes to onPasswordEntered.
     */
    protected void showPasswordDialog(final String payWay) {
        if(passwordDialog == null) {
            passwordDialog = new PlainInputDialog(activity);
            passwordDialog.setPositiveText(activity.getResources().getString(R.string.ok))
                    .setNegativeText(activity.getResources().getString(R.string.cancel))
                    .setListener(new InputDialog.ResultListener() {
                        @Override
                        public void onResult(Dialog dialog, boolean isPositive, String content, String tag) {
                            if (isPositive) {
                               if (!TextUtils.isEmpty(content)) {
                                   // The pattern removes all whitespace, so " 12 34 " becomes
                                   // "1234". Input that is empty after stripping shows a toast and
                                   // keeps the dialog open.
                                   content = content.trim().replaceAll("\\s*","");
                                   if (!TextUtils.isEmpty(content)) {
                                       // 钱包支付先校验密码，密码通过才能继续
                                       if ("wallet".equals(tag)) {
                                           checkWalletPassword(content);
                                       } else {
                                           onPasswordEntered(tag, content);
                                       }
                                   } else {
                                       ToastUtil.showToast(activity, getString(R.string.password_not_null));
                                   }
                               } else {
                                   ToastUtil.showToast(activity, getString(R.string.password_not_null));
                               }
                            } else {
                                dialog.dismiss();
                            }
                        }
                    });
            // With cancelable off, only the cancel button closes the dialog.
            passwordDialog.setCancelable(false);
        }

        if(!passwordDialog.isShowing()) {
            passwordDialog.show();
            // Cleared and reset on each show, so a reused dialog never keeps an earlier entry.
            passwordDialog.setText("");
            passwordDialog.setPasswordMode(true);
            passwordDialog.setTag(payWay);
            passwordDialog.setTitle(getString(R.string.edit_password));
        }

    }

    protected void dismissPasswordDialog() {
        if(passwordDialog != null && passwordDialog.isShowing()) {
            passwordDialog.dismiss();
        }
    }

    /**
     * Empty by default; receives the password for non-wallet tags.
     */
    protected void onPasswordEntered(String payWay, String password) {

    }

    /**
     * Empty by default; called when a password check passes outside the wallet flow.
     */
    protected void onPasswordPassed(String password) {

    }

    protected void checkWalletPassword(String password) {
        CheckPassVO vo = new CheckPassVO();
        // handleResult continues the wallet payment only when the check result's event param
        // contains this same "mzWalletPay" text.
        vo.setCheckPasswordType("mzWalletPay");
        vo.setPassword(password);
        java.lang.reflect.Type type = new TypeToken<HttpResult<Boolean>>() {
        }.getType();
        httpClient.post("/sys/common/passowrd/check", gson.toJson(vo), type, flavor);
    }

    /**
     * Unlocks loading; used on the success path before onPaySuccess.
     */
    protected void resetPayState() {
        setLoadingLocked(false);
        saveChanges();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // 充值返回后重新查询钱包余额
        if (103 == requestCode && -1 == resultCode) {
            setLoadingLocked(true);
            refreshList();
            requestWalletBalance();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Dialogs are dismissed before their references are dropped so none stays attached to the
        // destroyed activity.
        dismissPasswordDialog();
        passwordDialog = null;
        refreshYards();
        walletDialog = null;
    }

    /**
     * Each branch is one step of the flow, chosen by the URL of the response. The create path
     * "/order/create" is not part of "/order/pay/create", so the two branches do not overlap.
     */
    @Override
    protected void handleResult(HttpResult result) {

        //创建订单
        if (requestUrl.contains("/bss/account/order/create")) {

            // This local shadows the payOrder field, so only the code and id are taken from the
            // response.
            PayOrderVO payOrder = (PayOrderVO) result.getData();
            orderCode = payOrder.getOrderCode();
            orderId = payOrder.getId();

            if (isRetry) { //如果是重新支付则直接发起支付
                requestAccountPay();
            } else {
                requestAccountPay();
            }
        } else if (requestUrl.contains("/bss/account/order/pay/create")) { //创建支付

            // The retry path restores the pay button instead of launching a payment channel.
            if (isRetry) {
                onPayRetry();
            } else {
                if ("alipay".equals(payWay)) {
                    requestAlipaySign();
                } else if ("wechatpay".equals(payWay)) {
                    requestWechatQrcode();
                } else {
                    // The wallet needs no third-party step, so it goes straight to the status
                    // query.
                    queryPayStatus();
                }
            }
        } else if (requestUrl.contains("/bss/account/order/pay/ali/sign/get")) {
            payWithAlipay((String) result.getData());
        } else if (requestUrl.contains("/bss/account/order/pay/wechat/qrcode/get")) {

            // Without WeChat installed, the attempt stops before any WeChat API object is created.
            if (!ActivityUtil.isWechatInstalled(activity)) {
                setLoadingLocked(false);
                saveChanges();
                Toast.makeText(activity, getString(R.string.please_wechat_install_pay), Toast.LENGTH_SHORT).show();
            } else {
                WechatPaySign signParams = (WechatPaySign) result.getData();
                wxApi = WXAPIFactory.createWXAPI(activity, "YOUR_WECHAT_APP_ID", false);
                wxApi.registerApp("YOUR_WECHAT_APP_ID");
                launchWechatPay(signParams);
            }
        } else if (requestUrl.contains(UrlUtils.fillPlaceholder("/bss/account/order/pay/status/get/{orderCode}/APP", orderCode))) {
            setPayEnabled(true);
            // A true result marks the order paid. The result code depends on the "from" extra: 101
            // for "sales", -1 for the print-settings screen, and unset otherwise.
            if((boolean)result.getData()) {
                resetPayState();
                //付款成功后，按来源设置返回结果
                String from = getIntent().getStringExtra("from");
                if ("sales".equals(from)) {
                    setResult(101);
                } else if (CompanyPrintSettingActivity2.class.getSimpleName().equals(from)) {
                    setResult(-1);
                }
                onPaySuccess();
            }else {
                setLoadingLocked(false);
                saveChanges();
                Toast.makeText(activity, getString(R.string.pay_fail),Toast.LENGTH_SHORT).show();
            }
        } else if (requestUrl.contains("/bss/account/wallet/balance/get")) {
            setLoadingLocked(false);
            saveChanges();
            // Compared as doubles. For example, a balance of 50.0 against payAmount "49.90" opens
            // the password dialog, while a balance that is null, 0 or below the amount opens the
            // recharge prompt.
            Double balance = (Double) result.getData();
            if (balance != null && balance > 0) {
                if (balance >= Double.parseDouble(payAmount)) {
                    showPasswordDialog("wallet");
                } else {
                    showWalletDialog();
                }
            } else {
                showWalletDialog();
            }
        } else if (requestUrl.contains("/sys/common/passowrd/check")) {
            // A passed check closes the dialog. A failed one keeps it open with an error toast.
            if ((boolean) result.getData()) {
                dismissPasswordDialog();
                // 钱包支付，还需要发起余额支付请求再提交到服务器进行真正的操作
                if (!TextUtils.isEmpty(result.getEventParam()) && result.getEventParam().contains("mzWalletPay")) {
                    setLoadingLocked(true);
                    refreshList();
                    // The wallet payment goes on from order creation.
                    onFavoriteToggle("wallet");
                } else {
                    onPasswordPassed(result.getEventParam());
                }

            } else {
                ToastUtil.showToast(activity, getString(R.string.password_error));
            }
        }
    }


    /**
     * Index -1 means nothing is chosen. 1 is Alipay and 2 is the wallet, and any other index, 0
     * included, falls back to WeChat Pay. The wallet first goes through the balance check and
     * password; the other ways start order creation at once.
     */
    public synchronized void onPayWaySelected(int index) {

        if (-1 == index) {
            Toast.makeText(activity, getString(R.string.select_pay_way), Toast.LENGTH_SHORT).show();
        } else {
            String payWay = "wechatpay";
            if (index == 1) {
                payWay = "alipay";
            } else if (index == 2) {
                payWay = "wallet";
            }
            this.payWay = payWay;
            setLoadingLocked(true);
            refreshList();
            // 余额支付，先查询钱包余额
            if ("wallet".equals(payWay)) {
                requestWalletBalance();
            } else {
                onFavoriteToggle(payWay);
            }

        }
    }

    /**
     * The reply is handled in handleResult's balance branch.
     */
    private void requestWalletBalance() {
        java.lang.reflect.Type type = new TypeToken<HttpResult<Double>>() {
        }.getType();
        httpClient.get("/bss/account/wallet/balance/get", type, flavor);
    }

    /**
     * Disables the pay button and shows a no-repeat toast, then creates the order.
     */
    private void onFavoriteToggle(String payWay) {
        setPayEnabled(false);
        Toast.makeText(activity, getString(R.string.turrning_pay_not_repeat_pay), Toast.LENGTH_SHORT).show();
        onSelected(payWay);
    }

    /**
     * Any payWay other than "wechatpay" or "wallet" maps to the "ALIPAY" channel. The created,
     * begin and end dates are all today in yyyy-MM-dd.
     */
    protected void fillPayOrder(String payWay) {
        String channel = "ALIPAY";
        if ("wechatpay".equals(payWay)) {
            channel = "WEIXIN";
        } else if ("wallet".equals(payWay)) {
            channel = "WALLET";
        }

        payOrder.setChannel(channel);
        payOrder.setTotalAmt(Double.parseDouble(payAmount));
        payOrder.setOrderCode(orderCode);

        payOrder.setTimeNum(Long.parseLong("0"));
        payOrder.setOrderCreateDate(new SimpleDateFormat("yyyy-MM-dd").format(new Date()));
        payOrder.setOrderBeginDate(new SimpleDateFormat("yyyy-MM-dd").format(new Date()));
        payOrder.setOrderEndDate(new SimpleDateFormat("yyyy-MM-dd").format(new Date()));

    }

    /**
     * Needs orderId from the create response, so it runs only after that step. Both the total and
     * the paid amount take payAmount, and the account and voucher parts are 0.
     */
    protected void fillAccountPay() {
        accountPay.setPayStatus("notpaid");
        accountPay.setPayWay(payWay);
        accountPay.setAccountAmt(0D);

        accountPay.setAccountOrderId(orderId);
        accountPay.setCurrency("RMB");

        accountPay.setTotalAmt(Double.parseDouble(payAmount));
        accountPay.setAmt(Double.parseDouble(payAmount));

        accountPay.setPayDate(new SimpleDateFormat("yyyy-MM-dd").format(new Date()));
        accountPay.setRemark("");
        accountPay.setVouchertAmt(0D);
    }

    /**
     * 选择完支付方式完成
     */
    private void onSelected(String payWay) {

        // Order creation is the first server step; handleResult then makes the payment record.
        fillPayOrder(payWay);
        String postData = gson.toJson(payOrder);
        java.lang.reflect.Type type = new TypeToken<HttpResult<PayOrderVO>>() {
        }.getType();
        httpClient.post("/bss/account/order/create", postData, type, flavor);
    }

    /**
     * The second server step, started from the order-create branch of handleResult.
     */
    private void requestAccountPay() {
        fillAccountPay();
        Log.e("ch_pay", String.format("2、accountorderpay/create request == %s", gson.toJson(accountPay)));
        java.lang.reflect.Type type = new TypeToken<HttpResult<AccountOrderPayVO>>() {
        }.getType();
        httpClient.post("/bss/account/order/pay/create", gson.toJson(accountPay), type, flavor);
    }

    /**
     * 重新支付时恢复付款按钮
     */
    public void onPayRetry() {
        setPayEnabled(true);
    }

    private void requestAlipaySign() {
        alipayParams = new HashMap();
        // The order code, not the numeric id, goes under the "orderId" key; the amount is sent as
        // the yuan string.
        alipayParams.put("orderId", orderCode);
        alipayParams.put("actualPay", payAmount);
        String postData = gson.toJson(alipayParams);
        Log.e("-- postData == ", postData);
        java.lang.reflect.Type type = new TypeToken<HttpResult<String>>() {
        }.getType();
        httpClient.post("/bss/account/order/pay/ali/sign/get", postData, type, flavor);
    }

    private void requestWechatQrcode() {
        wechatParams = new HashMap();
        wechatParams.put("orderId", orderCode);
        // 把元转为分
        BigDecimal bigDecimal = new BigDecimal(payAmount);
        // Rounded half-up to 2 places, then scaled to fen. For example, "12.345" becomes 12.35 and
        // then 1235.
        BigDecimal yuan = bigDecimal.setScale(2, BigDecimal.ROUND_HALF_UP);
        BigDecimal fen = yuan.multiply(new BigDecimal(100));
        // intValue keeps only the low 32 bits, so the amount in fen must stay within int range.
        wechatParams.put("actualPay", fen.intValue());
        wechatParams.put("type", "APP");

        java.lang.reflect.Type type = new TypeToken<HttpResult<WechatPaySign>>() {
        }.getType();
        String postData = gson.toJson(wechatParams);
        Log.e("-- postData == ", postData);
        httpClient.post("/bss/account/order/pay/wechat/qrcode/get", postData, type, flavor);
    }

    /**
     * PayTask.payV2 blocks until the Alipay screen returns, so it runs on a pool thread. The
     * result map is posted to payHandler with what 1.
     */
    private void payWithAlipay(String payInfo) {

        final String pInfo = payInfo;
        final Runnable payRunnable = new Runnable() {
            @Override
            public void run() {
                String orderInfo = "";
                try {
                    orderInfo = pInfo;
                } catch (Exception e) {
                    e.printStackTrace();
                }
                PayTask alipay = new PayTask(activity);
                Map<String, String> result = alipay.payV2(orderInfo, true);
                Log.i("msp", result.toString());

                Message msg = new Message();
                msg.what = 1;
                msg.obj = result;
                payHandler.sendMessage(msg);
            }
        };
        // The nanoTime suffix gives each payment thread its own name.
        String threadName = this.getClass().getSimpleName() + "-" + System.nanoTime();
        // 必须异步调用
        ThreadPoolManager.getInstance().execute(threadName, payRunnable);
    }

    /**
     * Sending needs wxApi, which handleResult creates and registers just before. A blank sign or
     * any exception while building the request ends the attempt with the same failure reset.
     */
    private void launchWechatPay(WechatPaySign params) {

        try {
            if (!TextUtils.isEmpty(params.getSign())) {
                PayReq req = new PayReq();
                req.appId = "YOUR_WECHAT_APP_ID";
                req.partnerId = "YOUR_WECHAT_PARTNER_ID";
                req.prepayId = params.getPrepay_id();
                req.nonceStr = params.getNonce_str();
                req.packageValue = "Sign=WXPay";
                req.timeStamp = params.getTimestamp().toString();
                req.sign = params.getSign();

                wxApi.sendReq(req);
            } else {
                setPayEnabled(true);
                Log.e("ch_pay", getString(R.string.pay_fail_wechat_data));
                setLoadingLocked(false);
                saveChanges();
                Toast.makeText(activity, getString(R.string.pay_fail), Toast.LENGTH_SHORT).show();
            }
        } catch (Exception e) {
            setPayEnabled(true);
            Log.e("ch_pay", getString(R.string.pay_fail_wechat_data));
            Log.e("PAY_GET", "异常：" + e.getMessage());
            setLoadingLocked(false);
            saveChanges();
            Toast.makeText(activity, getString(R.string.pay_fail), Toast.LENGTH_SHORT).show();
        }
    }

    // 微信支付结果处理
    @Subscribe(threadMode = ThreadMode.MAIN, priority = 100)
    public void onEventSuccess(EventObject eventSuccess) {

        if (eventSuccess != null && eventSuccess.getEventTag() != null && PayActivity2.class.getSimpleName().equals(eventSuccess.getEventTag())) {

            String nowActivityName = activity.toString();
            String topActivityName = "";
            Activity topActivity = ActivityHolder.getInstance().getActivity();
            if (topActivity != null) {
                topActivityName = topActivity.toString();
            }
            Log.e("ch_http", "--- nowActivityName == " + nowActivityName + ", topActivityName == " + topActivityName);

            // 如果当前界面是最上层的界面（多个订单支付界面时，只响应最上层的界面）
            if (nowActivityName.equals(topActivityName)) {
                String errCode = eventSuccess.getEventCode();
                try {
                    // The pay button is enabled only when the code parses as an int; a null or
                    // non-numeric code throws, is printed and skips it.
                    int errCodeInt = Integer.parseInt(errCode);
                    setPayEnabled(true);

                } catch (Exception e) {
                    e.printStackTrace();
                }
                // Code "0" is confirmed with the server through the status query; any other code
                // only unlocks loading.
                if ("0".equals(errCode)) {
                    queryPayStatus();
                } else {
                    setLoadingLocked(false);
                    saveChanges();
                }
            }
        }
    }

    /**
     * Shows a toast and closes the screen by default; result codes are set before this call.
     */
    protected void onPaySuccess() {

        // 提示支付成功并关闭界面
        ToastUtil.showToast(activity, getString(R.string.paid_ok));
        finish();
    }

    /**
     * Only logs here. Every failure, retry and error path calls it with true to allow another
     * attempt.
     */
    public void setPayEnabled(boolean enabled) {
        Log.e("ch_http", "--- pay enable == " + enabled);
    }

    // 查询支付结果
    private void queryPayStatus() {
        // The same filled URL is matched in acceptsEventCode and handleResult, so orderCode must
        // not change until the reply arrives.
        String postUrl = UrlUtils.fillPlaceholder("/bss/account/order/pay/status/get/{orderCode}/APP", orderCode);
        java.lang.reflect.Type type = new TypeToken<HttpResult<Boolean>>() {
        }.getType();
        httpClient.get(postUrl, type, flavor);
    }

    @Override
    protected void showResultError(MZResponsePacking data) {
        // After the base error display, the pay button is enabled again so the user can retry.
        super.showResultError(data);
        setPayEnabled(true);
    }

    @Override
    protected void handleRequestError(HttpErrorEvent event) {
        // Request failures also enable the pay button again after the base handling.
        super.handleRequestError(event);
        setPayEnabled(true);
    }
}
