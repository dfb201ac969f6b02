/*
 * A reusable form block whose layout is inflated and bound by the base class. Tapping the
 * payment-amount text reads its current number and opens a numeric keypad popup preloaded with
 * that value, with a two-decimal hint from the shared formatter. Clicks on the other two bound
 * texts reach the same handler but take the default branch, which does nothing.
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
import com.dorbelia.mobile.dialog.KeyboardPopup;

import java.math.BigDecimal;

/**
 * 对冲通用组件
 *
 */

public class AgainstRefundView extends BaseComponentView {

    @BindView(R.id.tv_payreceive_money)
    TextView tvPayreceiveMoney;
    @BindView(R.id.tv_for_against)
    TextView tvForAgainst;
    @BindView(R.id.tv_for_payreceive)
    TextView tvForPayreceive;
    @BindView(R.id.ll_return_bill_other_setting)
    LinearLayout llReturnBillOtherSetting;
    @BindView(R.id.tv_money_symbol)
    TextView tvMoneySymbol;

    private KeyboardPopup inputHelper;

    public AgainstRefundView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    public AgainstRefundView(Context context) {
        this(context, null);
    }

    @Override
    public int getLayoutId() {
        return R.layout.against_refund;
    }

    @OnClick({R.id.tv_payreceive_money, R.id.tv_for_against, R.id.tv_for_payreceive})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.tv_payreceive_money:
                editPayreceiveMoney();
                break;
            default:
                break;
        }
    }

    void editPayreceiveMoney() {
        // Empty or unparseable text gives 0, so the editor opens at 0.0 instead of throwing.
        double ori = parseDouble(tvPayreceiveMoney);
        showAmountEditor(ori, 5);
    }

    /**
     * Returns 0 for empty text and for any text Double.valueOf rejects. For example, "12.5" gives
     * 12.5, while "abc" prints a stack trace and gives 0.
     */
    double parseDouble(TextView tvMoney) {
        double value = 0;
        String text = tvMoney.getText().toString();
        if (!TextUtils.isEmpty(text)) {
            try {
                value = Double.valueOf(text);
            }
            catch (Exception e) {
                e.printStackTrace();
            }
        }
        return value;
    }

    void showAmountEditor(double val, int aright) {
        inputHelper.setInputMode(2);
        // The value reaches the popup as String.valueOf(double), so 12.5 becomes "12.5". The hint
        // goes through BigDecimal and the base formatter, so 12.5 shows as "12.50" and 0.0 as
        // "0.00".
        inputHelper.show3("0",
                aright,
                String.valueOf(val),
                getContext().getString(R.string.edit_jine),
                2);
        //设置输入框提示
        inputHelper.setHint(decimalFormat.format(new BigDecimal(String.valueOf(val))));
    }

}
