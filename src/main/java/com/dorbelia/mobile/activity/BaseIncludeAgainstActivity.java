/*
 * Adds a prepaid write-off switch to the bill detail screen, so the order can use the client's
 * advance balance (pre-receipt for sales, pre-payment for purchases) against its payable amount.
 * refreshYards wires the switch, the keypad popup and a ClientAmtPresenter. onDataChanged then
 * requests the client's totals, and onAmtLoaded stores them in clientAmt and advanceAmount before
 * calling resetDefaultWriteOffAmt to pick the default amount. The switch state, the share-money
 * row and the order's write-off flag and amount are updated together on these paths. Hand-typed
 * amounts come in through the keypad and must pass applyShareMoney's checks before they reach the
 * order.
 */
package com.dorbelia.mobile.activity;

import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.dorbelia.mobile.R;
import com.dorbelia.mobile.activity.comn.MyApplication;
import com.dorbelia.mobile.activity.refund.BaseBillDetailActivity;
import com.dorbelia.mobile.bean.client.ClientAmt;
import com.dorbelia.mobile.bean.crm.client.ClientInfoVO;
import com.dorbelia.mobile.bean.order2.OrderVO;
import com.dorbelia.mobile.dialog.KeyboardCallback;
import com.dorbelia.mobile.dialog.KeyboardPopup;
import com.dorbelia.mobile.payreceive.controller.ClientAmtPresenter;
import com.dorbelia.mobile.utility.DataUtil;
import com.dorbelia.mobile.utility.ToastUtil;
import com.dorbelia.mobile.view.SlideSwitch;

import java.math.BigDecimal;

public class BaseIncludeAgainstActivity extends BaseBillDetailActivity implements ClientAmtPresenter.ClientAmtCallback {

    @Nullable
    @BindView(R.id.slide_charge_against_lable)
    TextView slide_charge_against_lable;
    @Nullable
    @BindView(R.id.slide_charge_against)
    protected SlideSwitch slideChargeAgainst;
    @Nullable
    @BindView(R.id.tv_share_money)
    protected TextView tvShareMoney;
    @Nullable
    @BindView(R.id.rl_share_money)
    protected LinearLayout rlShareMoney;
    @Nullable
    @BindView(R.id.rl_charge_against)
    protected RelativeLayout rl_charge_against;

    /**
     * Created in refreshYards; onDataChanged uses it to request client totals, which come back
     * through onAmtLoaded.
     */
    ClientAmtPresenter writeOffPresenter;
    private KeyboardPopup moneyInputDialog;
    private KeyboardCallback inputListener;
    /**
     * When true, the next resetDefaultWriteOffAmt call only clears the flag and returns, keeping
     * the current amount; enableWriteOff clears it first so that switching on is not skipped.
     */
    protected boolean skipNextReset = false;
    /**
     * Time of the last toast from the touch listener, used to show it at most once per 500 ms.
     */
    private long lastToastTime = 0L;

    /**
     * The client's usable advance balance, set in onAmtLoaded either straight from the server
     * result or through updateVatAmt.
     */
    protected BigDecimal advanceAmount = BigDecimal.ZERO;
    /**
     * In refund mode onAmtLoaded skips the default amount, and updateVatAmt subtracts this order's
     * write-off instead of adding it.
     */
    protected boolean refundMode = false;

    @Override
    protected void refreshYards() {
        // Order matters here: initInputListener must run before the KeyboardPopup is built,
        // because the popup receives inputListener, which is null until then.
        super.refreshYards();
        loadOrderUrls();
        initInputListener();
        moneyInputDialog = new KeyboardPopup(activity, inputListener, 1);
        if (isSales) {
            slide_charge_against_lable.setText(getString(R.string.use_pre_receive));
        } else {
            slide_charge_against_lable.setText(getString(R.string.use_pre_pay));
        }
        writeOffPresenter = new ClientAmtPresenter(activity, this, logTag);
    }

    void loadOrderUrls() {
        // In OCR mode no listeners are attached and the switch is left as it is.
        if (isOcrMode) {
            return;
        }
        // Starts closed with the row hidden; the real state is applied later by onAmtLoaded or
        // bindOrderWriteOff.
        rlShareMoney.setVisibility(View.GONE);
        //预收款抵应付款
        slideChargeAgainst.setState(false);
        slideChargeAgainst.setSlideable(true);
        slideChargeAgainst.setSlideListener(new SlideSwitch.SlideListener() {
            @Override
            public void onOpen(SlideSwitch slideSwitch) {
                // Opening is refused when there is no advance balance and the payable is zero or
                // more, for example advance 0 and payable 120; the switch is forced back closed
                // and the order's flag and amount are cleared.
                if (DataUtil.isNonPositive(advanceAmount) && DataUtil.isNonNegative(calcPayableAmt())) {
                    if (isNewOrder) {
                        if (isSales) {
                            ToastUtil.showToast(BaseIncludeAgainstActivity.this, getString(R.string.no_enough_receive_payment));
                        } else {
                            ToastUtil.showToast(BaseIncludeAgainstActivity.this, getString(R.string.no_enough_pay_payment));
                        }
                    } else {
                        ToastUtil.showToast(BaseIncludeAgainstActivity.this, getString(R.string.notice_against_pay_error2));
                    }
                    order.setWriteoffPrepaidFlag(false);
                    rlShareMoney.setVisibility(View.GONE);
                    order.setWriteoffPrepaidAmt(null);
                    slideChargeAgainst.setState(false);
                } else {
                    enableWriteOff();
                }
            }

            @Override
            public void onClose(SlideSwitch slideSwitch) {
                // Closing drops the write-off entirely, with the amount set to null rather than
                // zero.
                order.setWriteoffPrepaidFlag(false);
                rlShareMoney.setVisibility(View.GONE);
                order.setWriteoffPrepaidAmt(null);
            }
        });
        slideChargeAgainst.setTouchListener(new SlideSwitch.SlideTouchListener() {
            @Override
            public void onClick(View view) {
                Log.i(logTag, ">>>>>>> ------touchReject");
                // Compares against the time of the last toast so that rapid repeated taps don't
                // stack toasts.
                if (System.currentTimeMillis() - lastToastTime > 500) {
                    lastToastTime = System.currentTimeMillis();
                    if (isSales) {
                        ToastUtil.showToast(BaseIncludeAgainstActivity.this, getString(R.string.no_enough_receive_payment));
                    } else {
                        ToastUtil.showToast(BaseIncludeAgainstActivity.this, getString(R.string.no_enough_pay_payment));
                    }
                }
            }
        });

    }

    /**
     * Sets the order flag before computing the amount, so resetDefaultWriteOffAmt sees the
     * write-off as switched on.
     */
    protected void enableWriteOff() {
        if (skipNextReset) {
            skipNextReset = false;
        }

        order.setWriteoffPrepaidFlag(true);
        resetDefaultWriteOffAmt(false);
    }

    /**
     * Unlike onClose, this leaves the order's write-off amount in place.
     */
    protected void resetWriteOff() {
        slideChargeAgainst.setState(false);
        rlShareMoney.setVisibility(View.GONE);
        order.setWriteoffPrepaidFlag(false);
    }

    void initInputListener() {
        // onSubmit gets the typed amount as its first argument. An empty value shows a toast and
        // keeps the dialog open, and num is only logged.
        inputListener = new KeyboardCallback() {
            @Override
            public void onCancel() {
                moneyInputDialog.dismiss();
            }

            @Override
            public void onSubmit(String classify, String moneys, int num) {
                if (!TextUtils.isEmpty(classify)) {
                    Log.i(logTag, ">>>>>>>>>>>>  flag = " + num);
                    // The dialog closes after applyShareMoney whether or not the value was
                    // accepted.
                    applyShareMoney(classify);
                    moneyInputDialog.dismiss();
                } else {
                    ToastUtil.showToast(BaseIncludeAgainstActivity.this, getString(R.string.money_no_null));
                }
            }
        };
    }

    /**
     * Checks a typed amount in this order: above a positive advance, sign opposite to the payable,
     * payable zero, above a positive payable, magnitude above a negative payable; only the last
     * branch writes it. Example: advance 50, payable 100, input 60 fails the first check; input 40
     * is stored.
     */
    void applyShareMoney(String moneyStr) {
        if (DataUtil.isPositive(advanceAmount) && DataUtil.isGreaterThanScaled(new BigDecimal(moneyStr), advanceAmount, 2)) {
            if (isSales) {
                ToastUtil.showToast(MyApplication.getInstance(), getString(R.string.notice_input_error4));
            } else {
                ToastUtil.showToast(MyApplication.getInstance(), getString(R.string.notice_input_error5));
            }
        } else {
            BigDecimal payable = calcPayableAmt();
            // A negative product means the input and the payable have opposite signs, e.g. payable
            // 100 and input -10.
            if (DataUtil.isNegative(payable.multiply(new BigDecimal(moneyStr)))) {
                ToastUtil.showToast(MyApplication.getInstance(), getString(R.string.notice_input_error6));
            } else if (DataUtil.isZero(payable)) {
                if (isSales) {
                    ToastUtil.showToast(MyApplication.getInstance(), getString(R.string.unpaid_zero_receive));
                } else {
                    ToastUtil.showToast(MyApplication.getInstance(), getString(R.string.unpaid_zero_pay));
                }
            } else if (DataUtil.isPositive(payable) && DataUtil.isGreaterThanScaled(new BigDecimal(moneyStr), payable, 2)) {
                if (isSales) {
                    ToastUtil.showToast(MyApplication.getInstance(), getString(R.string.notice_against_receive_error));
                } else {
                    ToastUtil.showToast(MyApplication.getInstance(), getString(R.string.notice_against_pay_error));
                }
            } else if (DataUtil.isNegative(payable) && DataUtil.isGreaterThanScaled(new BigDecimal(moneyStr).abs(), payable.abs(), 2)) {
                ToastUtil.showToast(MyApplication.getInstance(), getString(R.string.str_writeoff_outbound));
            } else {
                tvShareMoney.setText(moneyStr);
                order.setWriteoffPrepaidAmt(new BigDecimal(moneyStr));
            }
        }
    }

    /**
     * Empty or unparseable text yields zero; the parse exception is printed, not thrown.
     */
    BigDecimal parseShareMoney(TextView textView) {
        BigDecimal result = BigDecimal.ZERO;
        String value = textView.getText().toString();
        if (!TextUtils.isEmpty(value)) {
            try {
                result = new BigDecimal(value);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        return result;
    }

    /**
     * Opens the keypad with the current amount as both the initial value and the formatted hint.
     */
    void editShareMoney(BigDecimal shareAmount, int numType) {
        moneyInputDialog.setInputMode(2);
        moneyInputDialog.show3("0", numType, String.valueOf(shareAmount), getString(R.string.edit_jine), 2);
        moneyInputDialog.setHint(amtFormat.format(new BigDecimal(String.valueOf(shareAmount))));
    }

    @OnClick(R.id.tv_share_money)
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.tv_share_money:
                // The current row text, parsed as zero if it is empty, is the starting value for
                // the edit.
                editShareMoney(parseShareMoney(tvShareMoney), 10);
                break;
        }
    }

    /**
     * Restores the switch and the row from a saved order, formatting the stored amount with
     * amtFormat.
     */
    public void bindOrderWriteOff(OrderVO params) {
        if (params != null) {
            BigDecimal writeoffPrepaidAmt = params.getWriteoffPrepaidAmt();
            Boolean prepaidFlag = params.getWriteoffPrepaidFlag();
            slideChargeAgainst.setState(prepaidFlag);
            if (prepaidFlag) {
                rlShareMoney.setVisibility(View.VISIBLE);
                tvShareMoney.setText(amtFormat.format(writeoffPrepaidAmt));
            } else {
                rlShareMoney.setVisibility(View.GONE);
            }
        }
    }

    /**
     * Only runs for an order that has a non-zero client id; the client type string depends on
     * isSales, and the result arrives in onAmtLoaded.
     */
    public void onDataChanged() {
        if (order != null && order.getClientId() != 0) {
            String clientType = isSales ? "customer" : "vendor";
            writeOffPresenter.setClient(String.valueOf(order.getClientId()), clientType);
            writeOffPresenter.requestTotalAmts();
        }
    }

    public void onClientChanged(ClientInfoVO clientInfoVO) {
        // A client change only triggers a reload while isProcessing is set.
        if (isProcessing && clientInfoVO != null) {
            onDataChanged();
        }
    }

    @Override
    public void onAmtLoaded(ClientAmt result) {
        clientAmt = result;
        // 收付款可用金额
        if (lastClientId != order.getClientId()) {
            advanceAmount = result.advanceAmt;    // 更新单据入账金额
        } else {
            advanceAmount = updateVatAmt();
        }

        // The switch is locked for a new order with no advance and a non-negative payable, and
        // always in OCR mode; otherwise it is unlocked and mirrors the order's flag.
        if ((isNewOrder && DataUtil.isNonPositive(advanceAmount) && DataUtil.isNonNegative(calcPayableAmt())) || isOcrMode) {
            slideChargeAgainst.setNo(true);
            slideChargeAgainst.setSlideable(false);
        } else {
            slideChargeAgainst.setNo(false);
            slideChargeAgainst.setSlideable(true);
            slideChargeAgainst.setState(order.getWriteoffPrepaidFlag());
            if (order.getWriteoffPrepaidFlag()) {
                rlShareMoney.setVisibility(View.VISIBLE);
            } else {
                rlShareMoney.setVisibility(View.GONE);
            }
        }
        // Refund mode keeps the order's existing amount; otherwise the default is recomputed.
        if (!refundMode) {
            resetDefaultWriteOffAmt(true);
        }

        BigDecimal currentUnpaid = BigDecimal.ZERO;
        // If the client is unchanged and the order status is not "wait", this order's own unpaid
        // amount is taken out of the client total, e.g. 500 - 200 = 300; otherwise the full total
        // is passed on.
        if (lastClientId == order.getClientId() && !(order != null && !TextUtils.isEmpty(order.getOrderStatus()) && "wait".equals(order.getOrderStatus()))) {
            currentUnpaid = result.unpaidAmt.subtract(order.getUnpaidAmt());
        } else {
            currentUnpaid = result.unpaidAmt;   // 更新单据应收金额
        }
        refreshPayReceiveBtn(advanceAmount, currentUnpaid);
    }

    /**
     * Gives the advance balance as seen when editing an existing order: the server balance plus
     * this order's written-off amount. Example: advance 100 and write-off 40 give 140, or 60 in
     * refund mode. New orders, or a zero refundCache, get the plain server value; before any
     * totals are loaded the result is zero.
     */
    BigDecimal updateVatAmt() {
        if (clientAmt == null) {
            return BigDecimal.ZERO;
        }
        if (order != null && !isNewOrder && !DataUtil.isZero(refundCache)) {
            BigDecimal writeOffAmt = order.getWriteoffPrepaidAmt() == null ? BigDecimal.ZERO : order.getWriteoffPrepaidAmt();
            BigDecimal tempAdvanceAmt = clientAmt.advanceAmt;
            if (refundMode) {
                return tempAdvanceAmt.subtract(writeOffAmt);
            } else if (((DataUtil.isGreaterThan(order.getDeldAmt(), BigDecimal.ZERO) || DataUtil.isGreaterThan(order.getContractAmt(), BigDecimal.ZERO)) && ("overchargePurchasePaid".equals(order.getOrderPaidStatus())) || "overchargeSalesPaid".equals(order.getOrderPaidStatus()))) {
                // A negative overpaid amount counts as zero. Example: 100 + 40 - 15 = 125.
                BigDecimal overpaidAmt = DataUtil.isLessThan(order.getOverpaidAmt(), BigDecimal.ZERO) ? BigDecimal.ZERO : order.getOverpaidAmt();
                return tempAdvanceAmt.add(writeOffAmt).subtract(overpaidAmt);
            } else {
                return tempAdvanceAmt.add(writeOffAmt);
            }
        } else {
            return clientAmt.advanceAmt;
        }
    }

    /**
     * Returns early while totals are not loaded, when skipNextReset is set (it is cleared), or in
     * OCR mode; otherwise it sets the default write-off from advanceAmount and the payable.
     */
    protected void resetDefaultWriteOffAmt(boolean initOrderWriteOffAmt) {
        if (clientAmt == null) {
            Log.i(logTag, ">>>>>>> resetDefaultWriteOffAmt Waiting...");
            return;
        }
        if (skipNextReset) {
            skipNextReset = false;
            return;
        }
        if (isOcrMode) {
            return;
        }
        BigDecimal payable = BigDecimal.ZERO;
        payable = calcPayableAmt();
        // No advance and a payable of zero or more: the write-off is switched off and the amount
        // cleared.
        if (DataUtil.isNonPositive(advanceAmount) && DataUtil.isNonNegative(calcPayableAmt())) {
            slideChargeAgainst.setState(false);
            rlShareMoney.setVisibility(View.GONE);
            order.setWriteoffPrepaidFlag(false);
            order.setWriteoffPrepaidAmt(null);
        } else if ((advanceAmount != null && !DataUtil.isZero(advanceAmount)) || !DataUtil.isNegative(payable)) {
            // The advance covers the whole payable, so the default is the payable; e.g. advance
            // 150 and payable 100 give 100.
            if (DataUtil.isGreaterOrEqual(advanceAmount, payable)) {
                slideChargeAgainst.setNo(false);
                slideChargeAgainst.setSlideable(true);
                // A new order without the auto-use flag keeps the switch usable but off.
                if (!orderProductFlags.isAutoUseAdvanceFlag() && isNewOrder) {
                    slideChargeAgainst.setState(false);
                    rlShareMoney.setVisibility(View.GONE);
                    order.setWriteoffPrepaidFlag(false);
                } else {
                    tvShareMoney.setText(amtFormat.format(payable));
                    order.setWriteoffPrepaidAmt(payable);
                    slideChargeAgainst.setState(true);
                    rlShareMoney.setVisibility(View.VISIBLE);
                    order.setWriteoffPrepaidFlag(true);
                }
            } else if (DataUtil.isPositive(advanceAmount)) {
                slideChargeAgainst.setNo(false);
                slideChargeAgainst.setSlideable(true);
                if (!orderProductFlags.isAutoUseAdvanceFlag() && isNewOrder) {
                    slideChargeAgainst.setState(false);
                    rlShareMoney.setVisibility(View.GONE);
                    order.setWriteoffPrepaidFlag(false);
                } else {
                    tvShareMoney.setText(amtFormat.format(advanceAmount));
                    order.setWriteoffPrepaidAmt(advanceAmount);
                    slideChargeAgainst.setState(true);
                    rlShareMoney.setVisibility(View.VISIBLE);
                    order.setWriteoffPrepaidFlag(true);
                }
            } else {
                slideChargeAgainst.setState(false);
                rlShareMoney.setVisibility(View.GONE);
                order.setWriteoffPrepaidFlag(false);
                order.setWriteoffPrepaidAmt(null);
            }
        } else {
            slideChargeAgainst.setNo(false);
            slideChargeAgainst.setSlideable(true);
            if (orderProductFlags.isAutoUseAdvanceFlag() && isNewOrder) {
                order.setWriteoffPrepaidFlag(true);
            }

            if (order.getWriteoffPrepaidFlag()) {
                slideChargeAgainst.setState(true);
                tvShareMoney.setText(payable.setScale(2, BigDecimal.ROUND_HALF_UP).toString());
                order.setWriteoffPrepaidAmt(payable);
                rlShareMoney.setVisibility(View.VISIBLE);
            }
        }
    }

    @Override
    public boolean checkEditPermission() {
        boolean isPermission = super.checkEditPermission();

        if (!isPermission) {
            slideChargeAgainst.setSlideable(false);
        }
        return isPermission;
    }

    @Override
    public boolean checkViewAmtPermission() {
        return super.checkViewAmtPermission();
    }

    @Override
    public boolean checkEditAmtPermission() {
        boolean isAmtShow = super.checkEditAmtPermission();

        if (!isAmtShow) {
            slideChargeAgainst.setSlideable(false);
        }
        return isAmtShow;
    }

    @Override
    public boolean checkOcrPermission() {
        boolean isOcr = super.checkOcrPermission();
        if (!isOcr) {
            slideChargeAgainst.setSlideable(false);
        }
        return isOcr;
    }
}
