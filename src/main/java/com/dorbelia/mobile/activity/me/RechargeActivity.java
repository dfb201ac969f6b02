/*
 * Shows a wallet recharge screen where the user picks one of five preset amounts or types a custom
 * one, chooses one of two pay methods, and submits through onPayWaySelected. The amount is kept in
 * the inherited payAmount as a plain number string, and the pay label is rebuilt from it. Most
 * changes end in requestWalletBalance, which enables submit only with a valid amount, a loaded
 * balance and a chosen method. launch opens the screen only when the cached data state is "true".
 */
package com.dorbelia.mobile.activity.me;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.Editable;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.text.style.ForegroundColorSpan;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.BindViews;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.google.gson.reflect.TypeToken;
import com.dorbelia.mobile.R;
import com.dorbelia.mobile.activity.pay.BasePayActivity2;
import com.dorbelia.mobile.activity.pay.PayActivity2;
import com.dorbelia.mobile.bean.HttpResult;
import com.dorbelia.mobile.cache2.AppDataCache;
import com.dorbelia.mobile.utility.CallThrottle;
import com.dorbelia.mobile.utility.SpUtil;
import com.dorbelia.mobile.utility.ToastUtil;
import com.dorbelia.mobile.utility.UiUtils;
import com.dorbelia.mobile.view.ViewUtils;
import com.dorbelia.mobile.view.dialog.TipDialog;

import java.math.BigDecimal;
import java.text.DecimalFormat;
import java.util.List;
import java.util.Map;

public class RechargeActivity extends BasePayActivity2 {

    @BindView(R.id.tv_recharge)
    protected TextView tv_recharge;

    @BindView(R.id.tv_pay_money)
    protected TextView tv_pay_money;

    @BindView(R.id.tv_recharge_account)
    protected TextView tv_recharge_account;

    @BindView(R.id.tv_recharge_yue)
    protected TextView tv_recharge_yue;

    @BindView(R.id.et_recharge_custom)
    protected EditText et_recharge_custom;

    @BindViews({
            R.id.iv_weixin_selected,
            R.id.iv_zhifubao_selected
    })
    protected List<ImageView> ivPayMethodSelected;


    @BindViews({
            R.id.tv_recharge_50, R.id.tv_recharge_100, R.id.tv_recharge_200, R.id.tv_recharge_300,
            R.id.tv_recharge_500
    })
    protected List<TextView> rechargeMoneyTextView;

    @BindView(R.id.title_back_img)
    protected LinearLayout title_back_img;

    @BindView(R.id.title_txt)
    protected TextView title_txt;

    @BindView(R.id.ll_container_shue)
    protected LinearLayout ll_container_shue;

    /**
     * Starts at -1, so submit stays disabled until rl_pay_weixin or rl_pay_zhifubao sets it to 0
     * or 1.
     */
    private int selectedPayMethod = -1;

    private String jumpFrom;
    /**
     * Set only when the balance response arrives. Until then submit stays disabled, whatever the
     * amount.
     */
    private boolean balanceLoaded = false;

    /**
     * Two fixed decimals: a balance of 12.5 shows as 12.50.
     */
    private DecimalFormat decimalFormat = new DecimalFormat("0.00");

    protected CallThrottle clickFilter = new CallThrottle();

    /**
     * Opens the screen only when the cached data state equals "true"; otherwise it shows the buy
     * prompt. Every map entry becomes a string extra, and reqCode -1 starts the screen without
     * expecting a result.
     */
    public static void launch(Activity from, Map<String, String> params, int reqCode) {
        if ("true".equals(AppDataCache.getInstance().getDataState())) {
            Intent intent = new Intent();
            intent.setClass(from, RechargeActivity.class);
            if (params != null && !params.isEmpty()) {
                for (String key : params.keySet()) {
                    intent.putExtra(key, params.get(key));
                }
            }
            if (-1 == reqCode) {
                from.startActivity(intent);
            } else {
                from.startActivityForResult(intent, reqCode);
            }
        } else {
            showBuyDialog(from);
        }
    }

    private static void showBuyDialog(final Activity pActivity){
        TipDialog tipDialog = new TipDialog(pActivity);

        // Confirming opens PayActivity2 without extras or a request code. Either answer dismisses
        // the dialog.
        tipDialog.setListener(new TipDialog.TipCallback() {
            @Override
            public void onTipResult(Dialog pDialog, boolean pResult, String pDate) {
                if (pResult) {
                    PayActivity2.launch(pActivity, null, -1);
                    pDialog.dismiss();
                } else {
                    pDialog.dismiss();
                }
            }
        });
        // Not cancelable, so the back key cannot close it and the user must answer.
        tipDialog.setCancelable(false);

        if (!tipDialog.isShowing()) {
            tipDialog.show();
            tipDialog.setContentText(pActivity.getString(R.string.please_buy_mz));
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Set before super.onCreate, so the base creation already sees it. It is also the tag
        // passed with the balance request.
        this.flavor = RechargeActivity.class.getSimpleName();
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_recharge);
        ButterKnife.bind(this);


        // "recharge" makes handleResult process the balance reply in this class rather than in the
        // base class.
        extraParam = "recharge";
        payWayType = 0;
        // Sets up the views and preselects a preset before resetPayState asks for the balance.
        refreshYards();
        initStatusBar();

        resetPayState();

        // Read later by onPaySuccess, which finishes early when the value is
        // LogisticsDetailActivity.
        jumpFrom = getIntent().getStringExtra("jumpFrom");

    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    protected void refreshYards() {
        title_txt.setText(R.string.me_recharge);

        tv_recharge_account.setText(getString(R.string.recharge_account, SpUtil.getString(getApplicationContext(), "userDetailName")));
        // Preselects list position 2, the tv_recharge_200 preset.
        selectAmount(2);

        // Disabled until requestWalletBalance finds a valid amount, a loaded balance and a pay
        // method.
        tv_recharge.setEnabled(false);
        et_recharge_custom.setCursorVisible(false);
        et_recharge_custom.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                // Done commits the typed amount: it appends the unit, refreshes the label and
                // rechecks submit, then hides the keyboard.
                if (actionId == EditorInfo.IME_ACTION_DONE) {
                    payAmount = et_recharge_custom.getText().toString().trim();
                    et_recharge_custom.setCursorVisible(false);
                    formatCustomAmount(true);
                    requestAlipaySign();
                    requestWalletBalance();
                    UiUtils.hideSoftKeyboard(activity);

                }
                // Returns true for every action, so the editor's default handling never runs.
                return true;
            }
        });

        et_recharge_custom.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // When checkMoneyInput returns false, payAmount follows the field text.
                // formatCustomAmount's setText also fires this, so payAmount can briefly hold "30
                // " plus the unit, which requestAlipaySign then strips.
                if (!ViewUtils.checkMoneyInput(activity, s, et_recharge_custom)) {
                    payAmount = et_recharge_custom.getText().toString().trim();
                    requestAlipaySign();
                }
            }

            @Override
            public void afterTextChanged(Editable s) {
                // Runs on every change, including programmatic setText, so the submit state tracks
                // the field.
                requestWalletBalance();
            }
        });
        et_recharge_custom.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                // Focus on the field selects the custom slot, index 5, so typing replaces any
                // preset choice.
                if (hasFocus) {
                    selectAmount(5);
                }
            }
        });
    }

    @Override
    protected void resetPayState() {

        // The reply is parsed as HttpResult<Double> and reaches handleResult, which matches it by
        // URL.
        httpClient.
                sendRequest("/bss/account/wallet/balance/get",
                        new TypeToken<HttpResult<Double>>() {
                        }.getType(),
                        flavor);
    }

    @Override
    protected void handleResult(HttpResult hResult) {
        // requestUrl is the one recorded by acceptsEventCode for the last request.
        if (requestUrl.contains("/bss/account/wallet/balance/get")) {
            if ("recharge".equals(extraParam)) {
                // A null balance shows as 0.00. Otherwise the value goes through its decimal
                // string into BigDecimal, so 12.5 shows as 12.50.
                Double balance =   (Double) hResult.getData();
                tv_recharge_yue.setText(getString(R.string.recharge_yue,
                        balance == null || TextUtils.isEmpty(String.valueOf(balance)) ? "0.00" : decimalFormat.format(new BigDecimal(String.valueOf(balance)))));
                // Marks the balance as loaded and clears the container's focusability 200 ms later
                // through hideFocusHandler. It then rechecks submit, which may now be enabled.
                balanceLoaded = true;
                hideFocusHandler.sendEmptyMessageDelayed(1, 200);
                requestWalletBalance();
            } else {
                super.handleResult(hResult);
            }
        } else {
            super.handleResult(hResult);
        }
    }

    @Override
    protected boolean acceptsEventCode(String str) {
        // Stored even when the base declines the code.
        this.requestUrl = str;
        return super.acceptsEventCode(str);
    }

    @Override
    protected void onPaySuccess() {
        // When the screen was opened from LogisticsDetailActivity, a successful payment shows a
        // toast and returns RESULT_OK to that caller. Any other origin uses the base behavior.
        if("LogisticsDetailActivity".equals(jumpFrom)){
            ToastUtil.showToast(activity,getString(R.string.paid_ok));
            setResult(Activity.RESULT_OK);
            finish();
        }else {
            super.onPaySuccess();
        }
    }

    /**
     * Created on the thread that builds the activity, so handleMessage runs there. The message
     * content is ignored.
     */
    private Handler hideFocusHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            ll_container_shue.setFocusable(false);
            ll_container_shue.setFocusableInTouchMode(false);
        }
    };

    @OnClick({R.id.title_back_img, R.id.tv_recharge_50, R.id.tv_recharge_100, R.id.tv_recharge_200,
            R.id.tv_recharge_300, R.id.tv_recharge_500, R.id.et_recharge_custom, R.id.tv_recharge,
            R.id.rl_pay_weixin, R.id.rl_pay_zhifubao
    })
    public void rechargeClick(View v) {
        // Clicks that the throttle flags for this view id are dropped before dispatch.
        if (clickFilter.isFastClick(v.getId())) return;
        switch (v.getId()) {
            case R.id.title_back_img:
                finish();
                break;
            // Presets map to list positions 0 to 4 in rechargeMoneyTextView. The custom field is
            // 5, which matches no preset.
            case R.id.tv_recharge_50:
                selectAmount(0);
                break;
            case R.id.tv_recharge_100:
                selectAmount(1);
                break;
            case R.id.tv_recharge_200:
                selectAmount(2);
                break;
            case R.id.tv_recharge_300:
                selectAmount(3);
                break;
            case R.id.tv_recharge_500:
                selectAmount(4);
                break;

            case R.id.et_recharge_custom:
                selectAmount(5);
                break;

            // Methods 0 and 1 match the positions in ivPayMethodSelected. The custom amount gets
            // its unit back and submit is rechecked.
            case R.id.rl_pay_weixin:
                selectPayMethod(0);
                formatCustomAmount(true);
                requestWalletBalance();
                break;

            case R.id.rl_pay_zhifubao:
                selectPayMethod(1);
                formatCustomAmount(true);
                requestWalletBalance();
                break;

            case R.id.tv_recharge:
                // Submit first puts the unit back on the custom text, and that setText re-runs the
                // watcher. If payAmount is not a positive number, a toast is shown instead of
                // paying.
                formatCustomAmount(true);

                if (requestAccountPay()) {
                    onPayWaySelected(selectedPayMethod);
                } else {
                    ToastUtil.showToast(activity, getString(R.string.me_recharge_please_input_correct));
                }
                break;


        }
    }

    /**
     * True only when payAmount parses as a number above zero. For example, "0.00" gives false,
     * "abc" is caught and gives false, and "50" gives true.
     */
    private boolean requestAccountPay() {
        if (!TextUtils.isEmpty(payAmount)) {
            try {
                double amount = Double.parseDouble(payAmount);
                return !(amount <= 0);
            } catch (Exception e) {
            }
        }
        return false;
    }

    private void selectAmount(int amount) {
        // Custom slot: the unit is stripped for editing, the field is highlighted and payAmount
        // takes its text, which is empty if nothing was typed.
        if (amount >= 5) {
            formatCustomAmount(false);
            et_recharge_custom.setBackgroundResource(R.drawable.selectedshape);
            et_recharge_custom.setTextColor(getResources().getColor(R.color.chuku));
            payAmount = et_recharge_custom.getText().toString().trim();
            et_recharge_custom.setCursorVisible(true);
        } else {
            et_recharge_custom.setBackgroundResource(R.drawable.whiteshape);
            et_recharge_custom.setTextColor(getResources().getColor(R.color.info_text_dark));
            // Cleared before apply, so the chosen preset's setter supplies the amount. A preset
            // whose text lacks the unit leaves it null, which requestAlipaySign turns into 0.00.
            payAmount = null;
            et_recharge_custom.setCursorVisible(false);
            formatCustomAmount(true);
        }

        // ButterKnife calls the setter for each preset with its list position, and only the one
        // equal to amount is highlighted.
        ButterKnife.apply(rechargeMoneyTextView, amountSelectionSetter, amount);
        requestAlipaySign();
        requestWalletBalance();
    }

    private void requestAlipaySign() {
        // Besides building the label, this normalizes payAmount in place, and other methods read
        // the result.
        if(TextUtils.isEmpty(payAmount)){
            payAmount = "0.00";
        }
        String unit = getString(R.string.me_recharge_money_unit);
        // The extra character is the space that formatCustomAmount puts before the unit. "50 "
        // plus the unit loses unit.length() + 1 characters and becomes "50".
        int unitLength = unit.length() + 1;
        if (payAmount.endsWith(unit)) {
            payAmount = payAmount.substring(0, payAmount.length() - unitLength);
        }

        // A trailing point left while typing is dropped: "30." becomes "30".
        if(payAmount.endsWith(".")){
            payAmount = payAmount.substring(0,payAmount.length()-1);
        }
        String payText = getString(R.string.pay_money);
        String payStr = payText + payAmount + activity.getString(R.string.yuan);
        int len = payText.length();
        SpannableString spannableString = new SpannableString(payStr);
        ForegroundColorSpan colorSpan = new ForegroundColorSpan(Color.parseColor("#fe3824"));
        // The color starts after the pay_money prefix and runs to the end, covering the amount and
        // the yuan suffix.
        spannableString.setSpan(colorSpan, len, spannableString.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);

        tv_pay_money.setText(spannableString);
    }


    private void selectPayMethod(int method) {
        selectedPayMethod = method;
        ButterKnife.apply(ivPayMethodSelected, PAY_METHOD_SELECTION, method);
    }

    /**
     * Shows the selected icon only on the image whose list position equals the chosen method. The
     * rest get the unselected icon.
     */
    static final ButterKnife.Setter<ImageView, Integer> PAY_METHOD_SELECTION = new ButterKnife.Setter<ImageView, Integer>() {

        @Override
        public void set(ImageView view, Integer index, int position) {
            if (position == index) {
                view.setImageResource(R.mipmap.batch_selected);
            } else {
                view.setImageResource(R.mipmap.batch_noselected);
            }
        }
    };

    private ButterKnife.Setter<TextView, Integer> rechargeButtonSetter = new ButterKnife.Setter<TextView, Integer>() {

        @Override
        public void set(TextView view, Integer index, int position) {
            if (position == index) {
                view.setBackgroundResource(R.drawable.selectedshape);
                view.setTextColor(getResources().getColor(R.color.chuku));
            } else {
                view.setBackgroundResource(R.drawable.whiteshape);
                view.setTextColor(getResources().getColor(R.color.info_text_dark));
            }
        }
    };

    /**
     * Besides styling, the matched preset sets payAmount from its own text: "100 " plus the unit
     * becomes "100". Text without the unit leaves payAmount unchanged.
     */
    private ButterKnife.Setter<TextView, Integer> amountSelectionSetter = new ButterKnife.Setter<TextView, Integer>() {

        @Override
        public void set(TextView view, Integer index, int position) {
            if (position == index) {
                view.setBackgroundResource(R.drawable.selectedshape);
                view.setTextColor(getResources().getColor(R.color.chuku));
                String amount = view.getText().toString().trim();
                String unit = getString(R.string.me_recharge_money_unit);
                int unitLength = unit.length() + 1;
                if (amount.endsWith(unit)) {
                    payAmount = amount.substring(0, amount.length() - unitLength);
                }
            } else {
                view.setBackgroundResource(R.drawable.whiteshape);
                view.setTextColor(getResources().getColor(R.color.info_text_dark));
            }
        }
    };

    /**
     * With isClear true, the unit is appended after a space to a bare custom amount, dropping a
     * trailing point, so "30." becomes "30 " plus the unit. With false, the unit is stripped for
     * editing. Empty text is left alone, and each setText fires the field's text watcher.
     */
    private void formatCustomAmount(boolean isClear) {
        String amount = et_recharge_custom.getText().toString().trim();
        if (!TextUtils.isEmpty(amount)) {
            if (isClear) {
                if (!amount.endsWith(getString(R.string.me_recharge_money_unit))) {
                    if(amount.endsWith(".")){
                        amount = amount.substring(0,amount.length()-1);
                    }
                    et_recharge_custom.setText(amount + " " + getString(R.string.me_recharge_money_unit));
                }
            } else {
                if (amount.endsWith(getString(R.string.me_recharge_money_unit))) {
                    String unit = getString(R.string.me_recharge_money_unit);
                    int unitLength = unit.length() + 1;
                    if (amount.endsWith(unit)) {
                        amount = amount.substring(0, amount.length() - unitLength);
                        et_recharge_custom.setText(amount);
                    }
                }
            }
        }
    }

    protected void requestWalletBalance() {
        // The submit button is enabled only for a valid amount, a loaded balance and a chosen pay method
        if (requestAccountPay() && balanceLoaded
                && ((selectedPayMethod == 0 ) || ( 1 == selectedPayMethod))) {
            tv_recharge.setEnabled(true);
            return;
        }
        tv_recharge.setEnabled(false);
        return;
    }
}
