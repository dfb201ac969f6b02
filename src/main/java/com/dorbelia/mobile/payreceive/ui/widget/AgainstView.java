/*
 * A form block whose shared-amount text, when tapped, is checked against a client's advance amount
 * before a numeric keypad popup opens. If a ClientAmt has been set and
 * DataUtil.isGreaterThanScaled(value, advanceAmt, 2) holds, a toast is shown instead, and
 * advanceMode picks its text. Otherwise the keypad opens with the current value and a two-decimal
 * hint. Without setClientAmt the check is skipped and the editor always opens. The base class
 * handles inflation and binding.
 */
package com.dorbelia.mobile.payreceive.ui.widget;

import android.content.Context;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.dorbelia.mobile.R;
import com.dorbelia.mobile.activity.comn.MyApplication;
import com.dorbelia.mobile.bean.client.ClientAmt;
import com.dorbelia.mobile.dialog.KeyboardPopup;
import com.dorbelia.mobile.utility.ToastUtil;
import com.dorbelia.mobile.utility.DataUtil;
import com.dorbelia.mobile.view.SlideSwitch;

import java.math.BigDecimal;

/**
 * 对冲通用组件
 *
 */

public class AgainstView extends BaseComponentView {

    @BindView(R.id.slide_charge_against_lable)
    TextView slide_charge_against_lable;

    @BindView(R.id.slide_charge_against)
    SlideSwitch slideChargeAgainst;

    @BindView(R.id.tv_share_money)
    TextView tvShareMoney;
    @BindView(R.id.rl_share_money)
    LinearLayout rlShareMoney;
    /**
     * Null until setClientAmt is called. While it is null, no limit check runs.
     */
    private ClientAmt clientAmt;
    /**
     * Only chooses which error toast is shown: true picks notice_input_error4, false picks
     * notice_input_error5.
     */
    private boolean advanceMode;
    private KeyboardPopup inputHelper;

    public AgainstView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    public AgainstView(Context context) {
        this(context, null);
    }

    @Override
    public int getLayoutId() {
        return R.layout.against_view;
    }

    public void setClientAmt(ClientAmt clientAmt) {
        this.clientAmt = clientAmt;
    }

    @OnClick(R.id.tv_share_money)
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.tv_share_money:
                validateShareMoney();
                break;
            default:
                break;
        }
    }

    void validateShareMoney() {
        // Empty or invalid text becomes zero, so the comparison always gets a number.
        BigDecimal value = parseDecimal(tvShareMoney);
        // The null test short-circuits, so advanceAmt is read only when a ClientAmt exists.
        if (clientAmt != null && DataUtil.isGreaterThanScaled(value, clientAmt.advanceAmt, 2)) {
            if (advanceMode) {
                ToastUtil.showToast(MyApplication.getInstance(), getContext().getString(R.string.notice_input_error4));
            }
            else {
                ToastUtil.showToast(MyApplication.getInstance(), getContext().getString(R.string.notice_input_error5));
            }
        }
        else {
            showAmountEditor(value, 5);
        }
    }

    /**
     * BigDecimal keeps the text's exact digits and scale. For example, "12.50" stays at scale 2,
     * while "abc" prints a stack trace and returns ZERO.
     */
    BigDecimal parseDecimal(TextView tvMoney) {
        BigDecimal value = BigDecimal.ZERO;
        String text = tvMoney.getText().toString();
        if (!TextUtils.isEmpty(text)) {
            try {
                value = new BigDecimal(text);
            }
            catch (Exception e) {
                e.printStackTrace();
            }
        }
        return value;
    }

    void showAmountEditor(BigDecimal val, int aright) {
        inputHelper.setInputMode(2);
        // String.valueOf on a BigDecimal uses toString, which can give exponent form. For example,
        // new BigDecimal("1E+3") passes "1E+3" as the value, while the hint formatter shows
        // "1000.00".
        inputHelper.show3("0",
                aright,
                String.valueOf(val),
                getContext().getString(R.string.edit_jine),
                2);
        //设置输入框提示
        inputHelper.setHint(decimalFormat.format(new BigDecimal(String.valueOf(val))));
    }
}
