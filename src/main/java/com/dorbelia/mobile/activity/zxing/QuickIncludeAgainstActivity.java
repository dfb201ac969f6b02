/*
 * Adds a prepaid write-off to order screens, so an order can be settled against the client's
 * available advance: a slide switch turns the write-off on, a share-money row shows its amount,
 * and a keyboard popup lets the user edit it. initPayView must run first so the switch listeners,
 * keyboard callback, popup and ClientAmtPresenter exist. requestClientAmt then asks the presenter
 * for the client's balances, and onAmtLoaded stores them, derives advanceAmount through
 * calcAdvanceAmt and calls resetDefaultWriteOffAmt. arrearsAmount, set by setPrepaidLimit or
 * setReceivableLimit, caps the write-off together with advanceAmount, and the chosen flag and
 * amount are written into orderVO.
 */
package com.dorbelia.mobile.activity.zxing;

import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.dorbelia.mobile.R;
import com.dorbelia.mobile.activity.BaseImagePickerActivity2;
import com.dorbelia.mobile.activity.comn.MyApplication;
import com.dorbelia.mobile.bean.client.ClientAmt;
import com.dorbelia.mobile.bean.order2.OrderVO;
import com.dorbelia.mobile.bean.refund.OrderProductFlags;
import com.dorbelia.mobile.dialog.KeyboardCallback;
import com.dorbelia.mobile.dialog.KeyboardPopup;
import com.dorbelia.mobile.permission.PricePermission;
import com.dorbelia.mobile.payreceive.controller.ClientAmtPresenter;
import com.dorbelia.mobile.utility.DataUtil;
import com.dorbelia.mobile.utility.ToastUtil;
import com.dorbelia.mobile.view.PrePayReceiveBtn;
import com.dorbelia.mobile.view.SlideSwitch;

import java.math.BigDecimal;
import java.text.DecimalFormat;

public class QuickIncludeAgainstActivity extends BaseImagePickerActivity2 implements ClientAmtPresenter.ClientAmtCallback {

    /**
     * Called when the user confirms leaving an edited quick order: the order is saved first.
     */
    public interface LeaveConfirmListener {
        void onLeaveConfirm();
    }

    public interface OnChargeChangeListener {
        public void onChargeChanged();
    }

    /**
     * Null until the first onAmtLoaded; while it is null resetDefaultWriteOffAmt does nothing and
     * calcAdvanceAmt returns zero.
     */
    protected ClientAmt clientAmt;
    @Nullable
    @BindView(R.id.slide_charge_against_lable)
    TextView slide_charge_against_lable;
    @Nullable
    @BindView(R.id.slide_charge_against)
    SlideSwitch slideChargeAgainst;
    @Nullable
    @BindView(R.id.tv_share_money)
    TextView tvShareMoney;
    @Nullable
    @BindView(R.id.rl_share_money)
    protected LinearLayout rlShareMoney;
    @Nullable
    @BindView(R.id.rl_charge_against)
    protected RelativeLayout rl_charge_against;
    @Nullable
    @BindView(R.id.id_payreceive_btn)
    protected PrePayReceiveBtn id_payreceive_btn;
    ClientAmtPresenter payReceivePresenter;
    /**
     * Chooses receive or pay wording and whether requestClientAmt asks for a customer or a vendor.
     */
    protected boolean isReceive;
    /**
     * The value "ocring" makes the write-off read-only: taps on the amount are ignored and
     * onAmtLoaded locks the switch.
     */
    protected String orderKind;
    protected String orderType = "sales";
    /**
     * Upper bound for the write-off, set through setPrepaidLimit or setReceivableLimit; a negative
     * value takes its own branch in resetDefaultWriteOffAmt.
     */
    protected double arrearsAmount;
    private KeyboardPopup inputDialog;
    private KeyboardCallback inputListener;
    /**
     * One-shot guard: the next resetDefaultWriteOffAmt call clears it and returns without changing
     * anything.
     */
    protected boolean skipNextReset = false;
    /**
     * In limited mode an automatic reset leaves the write-off off unless the owner's auto-use
     * preference or an existing flag allows it, and a zero advance locks the switch.
     */
    protected boolean isLimitedMode = false;
    protected OrderVO orderVO = new OrderVO();
    /**
     * Always two decimals with at least one integer digit, so 5 is shown as 5.00 and 0.5 as 0.50.
     */
    protected DecimalFormat amountFormat = new DecimalFormat("################0.00");
    /**
     * When true, setPrepaidLimit updates arrearsAmount whatever the arrears type is.
     */
    protected Boolean needsReset = false;
    protected Boolean isAdvanceLocked = false;
    protected Boolean defaultFlag = true;
    protected OrderProductFlags orderProductFlags = new OrderProductFlags();
    /**
     * Time of the last rejection toast, used to show at most one such toast per 500 ms.
     */
    private long lastTouchTime = 0;
    BigDecimal advanceAmount = BigDecimal.ZERO; // 可用预存款

    protected long lastClientId = 0;
    /**
     * Amount the order already wrote off before this edit; calcAdvanceAmt adds it back to the
     * available advance.
     */
    protected BigDecimal previousWriteOff = null;

    protected void initPayView() {
        bindSlideSwitch();
        initInputCallback();
        // The popup receives inputListener, so initInputCallback has to run before this line or
        // the popup would get a null callback.
        inputDialog = new KeyboardPopup(activity, inputListener, 1);
        if (isReceive)
            slide_charge_against_lable.setText(getString(R.string.use_pre_receive));
        else
            slide_charge_against_lable.setText(getString(R.string.use_pre_pay));

        payReceivePresenter = new ClientAmtPresenter(activity, this, flavor);

        // The cast requires the button's parent to give it FrameLayout parameters; the top margin
        // grows by the status bar height so the button clears it, and the button starts hidden.
        FrameLayout.LayoutParams lps = (FrameLayout.LayoutParams) id_payreceive_btn.getLayoutParams();
        lps.topMargin += statusBarHeight;
        id_payreceive_btn.setLayoutParams(lps);
        id_payreceive_btn.setVisibility(View.GONE);

    }

    void bindSlideSwitch() {
        // Starts with the switch off and the amount row hidden; the listeners below keep orderVO
        // in step with the switch.
        rlShareMoney.setVisibility(View.GONE);
        slideChargeAgainst.setState(false);
        slideChargeAgainst.setSlideable(true);

        slideChargeAgainst.setSlideListener(new SlideSwitch.SlideListener() {
            @Override
            public void onOpen(SlideSwitch view) {
                // Opening with no advance left and a non-negative arrears amount is refused: a
                // toast explains why and the switch is forced back off with the write-off cleared.
                if (advanceAmount.doubleValue() <= 0 && arrearsAmount >= 0) {/* 预存款 */
                    if (isLimitedMode) {
                        if (isReceive) {
                            ToastUtil.showToast(QuickIncludeAgainstActivity.this, getString(R.string.no_enough_receive_payment));
                        } else {
                            ToastUtil.showToast(QuickIncludeAgainstActivity.this, getString(R.string.no_enough_pay_payment));
                        }
                    } else {
                        ToastUtil.showToast(QuickIncludeAgainstActivity.this, getString(R.string.notice_against_pay_error2));
                    }

                    orderVO.setWriteoffPrepaidFlag(false);
                    rlShareMoney.setVisibility(View.GONE);
                    orderVO.setWriteoffPrepaidAmt(null);
                    slideChargeAgainst.setState(false);
                } else {
                    orderVO.setWriteoffPrepaidFlag(true);
                    // clicked is true so the limited-mode rule that keeps the switch off does not
                    // override a deliberate user action.
                    resetDefaultWriteOffAmt(true);
                }

            }

            @Override
            public void onClose(SlideSwitch view) {

                orderVO.setWriteoffPrepaidFlag(false);
                rlShareMoney.setVisibility(View.GONE);
                orderVO.setWriteoffPrepaidAmt(null);

            }

        });

        slideChargeAgainst.setTouchListener(new SlideSwitch.SlideTouchListener() {
            @Override
            public void onClick(View v) {
                // A tap is rejected unless the order is of kind "ocring" or the advance is above
                // zero; because lastTouchTime starts at 0 the first rejection always toasts, then
                // taps 300 ms apart give one toast and a tap 600 ms later gives another.
                if (!"ocring".equals(orderKind) && !DataUtil.isGreaterThan(advanceAmount, BigDecimal.ZERO)) {
                    Log.i(flavor, ">>>>>>> ------touchReject");
                    if (System.currentTimeMillis() - lastTouchTime > 500) {
                        lastTouchTime = System.currentTimeMillis();
                        if (isReceive)
                            ToastUtil.showToast(QuickIncludeAgainstActivity.this, getString(R.string.no_enough_receive_payment));
                        else
                            ToastUtil.showToast(QuickIncludeAgainstActivity.this, getString(R.string.no_enough_pay_payment));
                    }
                }
            }
        });
    }

    void initInputCallback() {
        inputListener = new KeyboardCallback() {
            @Override
            public void onCancel() {
                inputDialog.dismiss();
            }

            @Override
            public void onSubmit(String value, String note, int flag) {
                // An empty entry keeps the popup open with a toast; a non-empty one goes to
                // applyInputAmount and the popup closes whether or not the amount was accepted.
                if (!TextUtils.isEmpty(value)) {
                    Log.i(flavor, ">>>>>>>>>>>>  flag = " + flag);
                    applyInputAmount(value);
                    inputDialog.dismiss();
                } else {
                    ToastUtil.showToast(QuickIncludeAgainstActivity.this, getString(R.string.money_no_null));
                }
            }
        };
    }

    void applyInputAmount(String value) {
        // The value must be numeric text. It is checked first against the advance, then, only when
        // arrearsAmount is not negative, against the arrears: with advance 100 and arrears 40, 50
        // is refused with the arrears message and 30 is stored.
        if (Double.parseDouble(value) > advanceAmount.doubleValue()) {
            if (isReceive) {
                ToastUtil.showToast(MyApplication.getInstance(), getString(R.string.notice_input_error4));
            } else {
                ToastUtil.showToast(MyApplication.getInstance(), getString(R.string.notice_input_error5));
            }
        } else if (arrearsAmount >= 0 && Double.parseDouble(value) > arrearsAmount) {
            if (isReceive) {
                ToastUtil.showToast(MyApplication.getInstance(), getString(R.string.notice_against_receive_error));
            } else {
                ToastUtil.showToast(MyApplication.getInstance(), getString(R.string.notice_against_pay_error));
            }
        } else {
            tvShareMoney.setText(value);
            orderVO.setWriteoffPrepaidAmt(new BigDecimal(value));
        }
    }

    public void setPrepaidLimit(double limit) {
        // With needsReset false exactly one of the two setters takes effect for a given arrears
        // type: this one for "contractAmount", setReceivableLimit for any other; each stores the
        // limit and recomputes the default write-off.
        if (needsReset) {
            arrearsAmount = limit;
            resetDefaultWriteOffAmt(false);
        } else if ("contractAmount".equals(ownerVO.getOwnerBizVO().getArrearsType())) {
            arrearsAmount = limit;
            resetDefaultWriteOffAmt(false);
        }
    }

    public void setReceivableLimit(double limit) {
        if (!"contractAmount".equals(ownerVO.getOwnerBizVO().getArrearsType())) {
            arrearsAmount = limit;
            resetDefaultWriteOffAmt(false);
        }
    }

    double parseViewAmount(TextView tView) {
        // Empty or unparsable text yields 0; a parse failure is only printed.
        String amt = tView.getText().toString();
        double amtNum = 0;
        if (!TextUtils.isEmpty(amt)) {
            try {
                amtNum = Double.valueOf(amt);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        return amtNum;
    }

    void showAmountInput(double amt, int flag) {
        inputDialog.setInputMode(2);
        // The current amount is passed as the preset value and, formatted to two decimals, as the
        // hint.
        inputDialog.show3("0", flag, String.valueOf(amt), getString(R.string.edit_jine), 2);
        inputDialog.setHint(amountFormat.format(new BigDecimal(String.valueOf(amt))));
    }

    @OnClick({R.id.tv_share_money})
    public void onViewClicked(View view) {
        // Orders of kind "ocring" cannot edit the write-off amount.
        if ("ocring".equals(orderKind)) {
            return;
        }
        switch (view.getId()) {
            case R.id.tv_share_money:
                // Flag 10 is passed through to the keyboard callback, which only logs it.
                showAmountInput(parseViewAmount(tvShareMoney), 10);
                break;
        }
    }

    /**
     * 冲账金额
     */
    public void refreshWriteOff(OrderVO orderVO) {
        // The parameter shadows the orderVO field, so only the switch and amount row are restored
        // here and the field is left untouched.
        if (null == orderVO) {
            return;
        }
        BigDecimal writeoffPrepaidAmt = orderVO.getWriteoffPrepaidAmt();
        Boolean writeoffPrepaidFlag = orderVO.getWriteoffPrepaidFlag();

        slideChargeAgainst.setState(writeoffPrepaidFlag);
        if (writeoffPrepaidFlag) {
            rlShareMoney.setVisibility(View.VISIBLE);
            tvShareMoney.setText(amountFormat.format(writeoffPrepaidAmt));
        } else {
            rlShareMoney.setVisibility(View.GONE);
        }
    }

    /**
     * 请求客户余额
     */

    public void requestClientAmt() {
        // A client id of 0 means no client is chosen, so no request is made.
        if (orderVO == null || orderVO.getClientId() == 0) {
            return;
        }
        // The presenter's answer is handled by onAmtLoaded, the ClientAmtCallback method this
        // class implements.
        String type = isReceive ? "customer" : "vendor";
        payReceivePresenter.setClient(String.valueOf(orderVO.getClientId()), type);
        payReceivePresenter.requestTotalAmts();
    }

    public void updatePayReceiveAmt(BigDecimal network, BigDecimal balance) {
        if (network == null && balance == null) {
            return;
        }
        Log.i(flavor, ">>>>>>>>    updatePayReceiveAmt Network = " + network.doubleValue());

        // Each amount is shown as zero unless PricePermission allows viewing it for this order's
        // creator and type: "advance" gates the advance, "sumDebt" gates the balance.
        boolean canAdvanceShow = PricePermission.getInstance().canViewReceivableBalance(activity, "advance", orderVO.getCreateBy(), getOrderType2());
        boolean canBalanceShow = PricePermission.getInstance().canViewReceivableBalance(activity, "sumDebt", orderVO.getCreateBy(), getOrderType2());

        BigDecimal networkDis = canAdvanceShow ? network : BigDecimal.ZERO;
        BigDecimal balancedis = canBalanceShow ? balance : BigDecimal.ZERO;
        id_payreceive_btn.updateDisplay(isReceive, networkDis, balancedis);
    }

    @Override
    public void onAmtLoaded(ClientAmt amt) {
        this.clientAmt = amt;

        if (lastClientId != orderVO.getClientId()) {
            advanceAmount = amt.advanceAmt;
        } else {
            advanceAmount = calcAdvanceAmt();
        }

        advanceAmount = calcAdvanceAmt();
        // The switch is locked off when limited mode has no advance left or the order is of kind
        // "ocring"; otherwise it is unlocked.
        if (isLimitedMode && advanceAmount.doubleValue() <= 0) {
            slideChargeAgainst.setNo(true);
            slideChargeAgainst.setSlideable(false);
        } else {
            if ("ocring".equals(orderKind)) {
                slideChargeAgainst.setNo(true);
                slideChargeAgainst.setSlideable(false);
            } else {
                slideChargeAgainst.setNo(false);
                slideChargeAgainst.setSlideable(true);
            }
        }
        // Called with clicked false, so the limited-mode rule can keep the switch off.
        resetDefaultWriteOffAmt(false);

        // The balance excludes this order's own unpaid amount: a client unpaid total of 500 with
        // 120 on this order shows 380.
        BigDecimal balance = amt.unpaidAmt.subtract(orderVO.getUnpaidAmt());
        updatePayReceiveAmt(advanceAmount, balance);

    }

    BigDecimal calcAdvanceAmt() {
        if (clientAmt == null) {
            return BigDecimal.ZERO;
        } else if (orderVO != null && !isLimitedMode && !DataUtil.isZero(previousWriteOff)) {//修改使用预付款，需要将原来使用的预付款算回来
            BigDecimal previousWriteOffAmt;
            if (previousWriteOff == null) {
                previousWriteOffAmt = BigDecimal.ZERO;
            } else {
                previousWriteOffAmt = previousWriteOff;
            }
            BigDecimal advanceApp = clientAmt.advanceAmt;

            // For overcharged orders a positive overpaid amount is deducted: advance 50, previous
            // write-off 30 and overpaid 10 give 70.
            if ("overchargePurchasePaid".equals(orderVO.getOrderPaidStatus()) || "overchargeSalesPaid".equals(orderVO.getOrderPaidStatus())) {
                BigDecimal chargeAmt = BigDecimal.ZERO;
                //超额付款金额
                if (DataUtil.isGreaterThan(orderVO.getOverpaidAmt(), BigDecimal.ZERO)) {
                    chargeAmt = orderVO.getOverpaidAmt();
                }
                return advanceApp.add(previousWriteOffAmt).subtract(chargeAmt);
            }
            return advanceApp.add(previousWriteOffAmt);
        } else {
            return clientAmt.advanceAmt;
        }
    }

    protected void resetDefaultWriteOffAmt(boolean clicked) {

        // Nothing is decided until balances arrive; onAmtLoaded calls this method once clientAmt
        // is set.
        if (clientAmt == null) {
            Log.i(flavor, ">>>>>>> resetDefaultWriteOffAmt Waiting...");
            return;
        } else if (skipNextReset) {
            skipNextReset = false;
            return;
        }
        double arrears = arrearsAmount;

        // No advance and non-negative arrears: the write-off is cleared and the switch turned off.
        if (advanceAmount.doubleValue() <= 0 && arrears >= 0) {

            slideChargeAgainst.setState(false);
            rlShareMoney.setVisibility(View.GONE);

            orderVO.setWriteoffPrepaidFlag(false);
            orderVO.setWriteoffPrepaidAmt(null);
            return;
        } else if ((advanceAmount == null || advanceAmount.doubleValue() == 0.0) && arrears < 0) {// 无预收款&&负应收

            slideChargeAgainst.setNo(false);
            slideChargeAgainst.setSlideable(true);

            if (ownerVO.getPreferencesVO().getOwnerPreferencesOrderVO().getAutoUseAdvanceFlag() && isLimitedMode) {// 自动使用预收/付款
                orderVO.setWriteoffPrepaidFlag(true);
            }

            if (orderVO.getWriteoffPrepaidFlag()) {
                slideChargeAgainst.setState(true);
                tvShareMoney.setText(amountFormat.format(new BigDecimal(arrears)));
                orderVO.setWriteoffPrepaidAmt(new BigDecimal(arrears));
                rlShareMoney.setVisibility(View.VISIBLE);
            }

            return;
        }
        // Advance covers the arrears, so the arrears amount is written off (advance 100, arrears
        // 30 store 30), except that in limited mode without the auto-use preference an automatic
        // reset leaves the switch off unless orderVO already has the flag set.
        if (advanceAmount.doubleValue() >= arrears) {// 有预收付款，金额>应收/付
            // 不会使用预存款，并且不是不受限制的单据。则不自动勾选
            if (!(ownerVO.getPreferencesVO().getOwnerPreferencesOrderVO().getAutoUseAdvanceFlag()) && isLimitedMode &&
                    !clicked && !orderVO.getWriteoffPrepaidFlag()) {
                slideChargeAgainst.setState(false);
                rlShareMoney.setVisibility(View.GONE);
                orderVO.setWriteoffPrepaidFlag(false);
            } else {
                tvShareMoney.setText(amountFormat.format(new BigDecimal(arrears)));
                orderVO.setWriteoffPrepaidAmt(new BigDecimal(arrears));
                slideChargeAgainst.setState(true);
                rlShareMoney.setVisibility(View.VISIBLE);
                orderVO.setWriteoffPrepaidFlag(true);
            }
        } else {// 有预收付款，金额<应收/付
            // Advance below the arrears, so the whole advance is written off (advance 20, arrears
            // 50 store 20), under the same limited-mode rule.
            if (advanceAmount.doubleValue() > 0) {
                // 不会使用预存款，并且不是不受限制的单据。则不自动勾选
                if (!(ownerVO.getPreferencesVO().getOwnerPreferencesOrderVO().getAutoUseAdvanceFlag()) && isLimitedMode &&
                        !clicked && !orderVO.getWriteoffPrepaidFlag()) {
                    slideChargeAgainst.setState(false);
                    rlShareMoney.setVisibility(View.GONE);
                    orderVO.setWriteoffPrepaidFlag(false);
                } else {
                    tvShareMoney.setText(amountFormat.format(new BigDecimal(advanceAmount.doubleValue())));
                    orderVO.setWriteoffPrepaidAmt(advanceAmount);
                    slideChargeAgainst.setState(true);
                    rlShareMoney.setVisibility(View.VISIBLE);
                    orderVO.setWriteoffPrepaidFlag(true);
                }
            } else {
                // A non-positive advance here leaves nothing to write off, so the flag and amount
                // are cleared.
                slideChargeAgainst.setState(false);
                rlShareMoney.setVisibility(View.GONE);
                orderVO.setWriteoffPrepaidFlag(false);
                orderVO.setWriteoffPrepaidAmt(null);
            }

        }

    }
}
