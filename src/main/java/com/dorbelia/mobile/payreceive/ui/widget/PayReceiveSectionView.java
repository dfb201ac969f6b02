/*
 * Shows the pay/receive block of a settlement bill: the order number, the pay or receive amount,
 * an offset ("against") slide switch with its offset amount row, and a pre-receive/pre-pay toggle.
 * It keeps the switch, the toggle and the amount labels consistent with each other. Callers choose
 * the wording with setReceiveMode, then push data through bindOrderList, or through setAmounts,
 * updateSwitchState and setWriteoffAmount, and read results back through the getters. The amount
 * fields and the flags isOtherAmt, isRefund, isNoResp and noListData are shared state that every
 * switch-state method reads. User edits go out through PayReceiveListener, and amount entry is
 * handed to a KeyboardPopup.
 */
package com.dorbelia.mobile.payreceive.ui.widget;

import android.content.Context;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.dorbelia.mobile.R;
import com.dorbelia.mobile.bean.client.ClientAmt;
import com.dorbelia.mobile.bean.crm.client.ClientPaymentVO;
import com.dorbelia.mobile.bean.crm.client.PayReceiveListResp;
import com.dorbelia.mobile.dialog.KeyboardPopup;
import com.dorbelia.mobile.utility.DataUtil;
import com.dorbelia.mobile.utility.DialogUtils2;
import com.dorbelia.mobile.utility.ToastUtil;
import com.dorbelia.mobile.utility.ValueUtil;
import com.dorbelia.mobile.view.SlideSwitch;
import com.zalvania.base.util.data.CurrencySymbols;
import com.mob.tools.utils.Strings;

import java.math.BigDecimal;
import java.util.List;

/**
 * The view fields below are filled by PayReceiveSectionView_ViewBinding, so they are usable only
 * between binding and unbind.
 */
public class PayReceiveSectionView extends BaseComponentView {

    @BindView(R.id.tv_payreceive_money_label)
    TextView tvPayreceiveMoneyLabel;
    @BindView(R.id.tv_payreceive_money)
    TextView tvPayreceiveMoney;
    @BindView(R.id.tv_receive_method_label)
    TextView tvReceiveMethodLabel;
    @BindView(R.id.yshjine_click2)
    ImageView yshjineClick2;
    @BindView(R.id.slide_charge_against)
    SlideSwitch slideChargeAgainst;
    @BindView(R.id.tv_payreceive_switch)
    TextView tvPayreceiveSwitch;
    @BindView(R.id.tv_share_money)
    TextView tvShareMoney;
    @BindView(R.id.rl_share_money)
    LinearLayout rlShareMoney;
    @BindView(R.id.slide_charge_against_lable)
    TextView slide_charge_against_lable;
    @BindView(R.id.tv_num_lable)
    TextView tvNumLable;
    @BindView(R.id.tv_num)
    TextView tvNum;
    @BindView(R.id.rl_receive_method)
    RelativeLayout rlReceiveMethod;
    @BindView(R.id.ll_return_bill_other_setting)
    LinearLayout llReturnBillOtherSetting;
    @BindView(R.id.tv_charge_against)
    TextView tvChargeAgainst;
    @BindView(R.id.tv_now_pre_against)
    TextView tvNowPreAgainst;
    @BindView(R.id.tv_money_symbol)
    TextView tv_money_symbol;

    /**
     * Picks the receive or pay wording and decides which sign of payReceiveAmount is zeroed when
     * the pre toggle is clicked on an other-amount bill.
     */
    private boolean isReceive;
    /**
     * When false, the offset switch starts non-slideable and touching it shows a no-permission
     * toast.
     */
    private boolean hasPermission = true;
    boolean noListData; //是否无关联单据
    boolean isOtherAmt = false; //其它收付款
    boolean isRefund = false; //是否为退款单
    private ClientAmt clientAmt;
    /**
     * Stays true until bindOrderList gets a non-null response; while true, updateSwitchState
     * recomputes the switch even when it is open.
     */
    boolean isNoResp = true;

    // 修改单号的权限
    List<String> permissionList = null;

    // 需要考虑传递赋值的数据
    BigDecimal payReceiveAmount = BigDecimal.ZERO;// 收付款
    /**
     * Set only through setWriteoffAmount; with a non-positive advance it forces the offset switch
     * closed.
     */
    BigDecimal writeoffAmount = BigDecimal.ZERO;//本次实收/实付
    BigDecimal againstMoney = BigDecimal.ZERO;// 抵销金额
    BigDecimal rawTotalAmount = BigDecimal.ZERO; //本次应收/应付
    /**
     * Drives refreshAmounts: the available-advance hint is shown only when this is positive, and
     * getCurPayReceiveAmt falls back to it.
     */
    BigDecimal advanceAmount = BigDecimal.ZERO;//可用预收/预付款

    /**
     * Must be set through setKeyboardListener before an amount row is clicked, because
     * showAmountInput calls it without a null check.
     */
    private KeyboardPopup keyboardListener;

    /**
     * Optional; every call site checks it for null before notifying.
     */
    private PayReceiveListener payReceiveListener;

    /**
     * Callbacks for user-driven changes; onAgainstChanged gets false from the switch's onOpen and
     * true from its onClose.
     */
    public interface PayReceiveListener {
        void onOrderNumberChanged(String orderNumber);
        void onPayAmountChanged(BigDecimal amount);
        void onPreSwitchChanged(boolean selected);
        // 抵销开关
        void onAgainstChanged(boolean isAddSwitch);
    }

    public PayReceiveSectionView(Context context) {
        this(context, null);
    }

    /**
     * initSlideSwitch runs after super(context, attrs) and needs the bound views to exist by then;
     * it installs the switch listeners once per instance.
     */
    public PayReceiveSectionView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        initSlideSwitch();
    }

    @Override
    public int getLayoutId() {
        return R.layout.pay_receive_child_view;
    }

    /**
     * 设置应收和应付的文字
     *
     * @param isReceive true:应收，false:应付
     */
    public void setReceiveMode(boolean isReceive) {
        this.isReceive = isReceive;
        // Sets the currency symbol on every call, not only when the mode changes.
        tv_money_symbol.setText(CurrencySymbols.getCurrencySymbol(getContext()));
        if (isReceive) {
            tvNumLable.setText(getContext().getString(R.string.num_receive));
            tvPayreceiveMoneyLabel.setText(getContext().getString(R.string.collections_amt));
            tvPayreceiveSwitch.setText(getContext().getString(R.string.prereceivables));
            tvReceiveMethodLabel.setText(getContext().getString(R.string.receipt_way));
            slide_charge_against_lable.setText(getContext().getString(R.string.use_pre_receive));
            tvChargeAgainst.setText(ValueUtil.replaceCurrencySymbol(getContext(), getContext().getString(R.string.against_receive)));
            tvNowPreAgainst.setText(ValueUtil.replaceCurrencySymbol(getContext(), getContext().getString(R.string.now_pre_receive)));
        } else {
            tvNumLable.setText(getContext().getString(R.string.num_pay));
            tvPayreceiveMoneyLabel.setText(getContext().getString(R.string.pay_amt));
            tvPayreceiveSwitch.setText(getContext().getString(R.string.pre_pay));
            tvReceiveMethodLabel.setText(getContext().getString(R.string.pay_way));
            slide_charge_against_lable.setText(getContext().getString(R.string.use_pre_pay));
            tvChargeAgainst.setText(ValueUtil.replaceCurrencySymbol(getContext(), getContext().getString(R.string.against_pay)));
            tvNowPreAgainst.setText(ValueUtil.replaceCurrencySymbol(getContext(), getContext().getString(R.string.now_pre_pay)));
        }
        // Both hint labels start hidden; refreshAmounts decides later whether the advance hint is
        // shown.
        tvChargeAgainst.setVisibility(GONE);
        tvNowPreAgainst.setVisibility(GONE);
    }

    /**
     * 设置单号信息，应收或应付单号
     */
    public void setOrderNumber(String orderNumber) {
        tvNum.setText(orderNumber);
    }

    public String getOrderNumber() {
        // Returns the displayed text, which may already hold an order number edited through the
        // dialog.
        return tvNum.getText().toString();
    }

    /**
     * 结算单渐隐渐现更新开关状态
     *
     * @param clientPaymentVO
     * @param returnBillList
     */
    public void updateSwitchState(ClientAmt clientPaymentVO, List<ClientPaymentVO> returnBillList) {
        // Stored for onClose and setWriteoffAmount, which apply their forced-close rule only once
        // this is non-null.
        this.clientAmt = clientPaymentVO;
        // Other-amount and refund bills can never use the offset, so the switch is marked
        // unavailable and locked whatever the data says.
        if (isOtherAmt || isRefund) {
            slideChargeAgainst.setNo(true);
            slideChargeAgainst.setSlideable(false);
            // The pre toggle is disabled as soon as any return bill is selected; for example, one
            // selected bill out of three leaves needSwitch true.
            if ((isRefund || isOtherAmt) && returnBillList != null) {
                boolean needSwitch = false;
                for (ClientPaymentVO clientPaymentVO1 : returnBillList) {
                    if (clientPaymentVO1.isSelected()) {
                        needSwitch = true;
                        break;
                    }
                }
                tvPayreceiveSwitch.setEnabled(!needSwitch);
            }
        } else {// 普通正向收付款单
            // Recomputes only before a response is bound or while the switch is closed, so an open
            // switch restored from bound data is not overridden.
            if (isNoResp || !slideChargeAgainst.open) {
                // clientAmt must be non-null here. With advanceAmt 0 and writeoffAmount 0 the
                // switch is forced closed and the offset row hidden; with advanceAmt 50 it can
                // slide unless the pre toggle is selected.
                if (DataUtil.isNonPositive(this.clientAmt.advanceAmt) && DataUtil.isNonNegative(writeoffAmount)) {
                    slideChargeAgainst.setState(false);
                    slideChargeAgainst.setNo(true);
                    slideChargeAgainst.setSlideable(false);
                    rlShareMoney.setVisibility(GONE);
                } else {
                    slideChargeAgainst.setNo(false);
                    slideChargeAgainst.setSlideable(!tvPayreceiveSwitch.isSelected());
                }
            }
        }
    }

    /**
     * 渐现渐隐绑定数据
     *
     * @param resp
     */
    public void bindOrderList(PayReceiveListResp resp) {
        // A null response only sets isNoResp; an empty order list leaves every field and view
        // unchanged. Only the first order is read.
        isNoResp = resp == null;
        if (resp != null && !ValueUtil.isEmptyList(resp.orderListVOS)) {
            ClientPaymentVO paymentVO = resp.orderListVOS.get(0);
            tvNum.setText(paymentVO.getOrderNumber());
            // 收付款
            payReceiveAmount = paymentVO.getPayAmt();
            // 抵销金额
            againstMoney = paymentVO.getWriteoffPrepaidAmt();
            // 本次应收/应付
            rawTotalAmount = paymentVO.getRawTotalAmt();
            // 可用预收/预付款
            advanceAmount = paymentVO.getAdvanceAmt();
            // For other-amount bills the offset is locked off and only the pay amount label is
            // updated, without calling refreshAmounts, so onPayAmountChanged is not fired here.
            if ("otherAmt".equals(paymentVO.getOrderAmtType())) { // 其它收付款
                isOtherAmt = true;
                slideChargeAgainst.setNo(true);
                slideChargeAgainst.setSlideable(false);
                slideChargeAgainst.setState(false);
                slide_charge_against_lable.setEnabled(false);
                rlShareMoney.setVisibility(GONE);
                tvPayreceiveMoney.setText(decimalFormat.format(payReceiveAmount));
                tvChargeAgainst.setVisibility(GONE);
                tvNowPreAgainst.setVisibility(GONE);
            } else {// 非其它收付款
                isOtherAmt = false;
                // An open offset shows the offset row and disables the pre toggle, since the two
                // cannot be on together.
                if (paymentVO.isOpenOfAgainstSwitch()) { // 抵销开关的开启状态
                    slideChargeAgainst.setState(true);
                    rlShareMoney.setVisibility(View.VISIBLE);
                    tvPayreceiveSwitch.setSelected(false);
                    tvPayreceiveSwitch.setEnabled(false);
                } else {
                    slideChargeAgainst.setState(false);
                    tvPayreceiveSwitch.setSelected(false);
                    tvPayreceiveSwitch.setEnabled(true);
                }
                // Runs after the offset block, so its selected state decides the toggle's final
                // selection; the listener is told only when the toggle is selected.
                if (paymentVO.isSelectOfPayreceiveSwitch()) {// 收付款按钮的开启状态
                    tvPayreceiveSwitch.setSelected(true);
                    slideChargeAgainst.setSlideable(false);
                    slide_charge_against_lable.setEnabled(false);
                    if (payReceiveListener != null) {
                        payReceiveListener.onPreSwitchChanged(true);
                    }
                } else {
                    tvPayreceiveSwitch.setSelected(false);
                    slideChargeAgainst.setSlideable(true);
                    slide_charge_against_lable.setEnabled(true);
                }
                // Pushes the bound amounts into the labels and fires onPayAmountChanged.
                refreshAmounts();
            }
        }

    }

    public void showAgainstOn() {
        // Repeats the visual part of the switch's onOpen without notifying the listener.
        slideChargeAgainst.setState(true);
        rlShareMoney.setVisibility(VISIBLE);
        tvPayreceiveSwitch.setEnabled(false);

    }

    /**
     * Both setters return this so they can be chained.
     */
    public PayReceiveSectionView setKeyboardListener(KeyboardPopup keyboardListener) {
        this.keyboardListener = keyboardListener;
        return this;
    }

    public PayReceiveSectionView setPayReceiveListener(PayReceiveListener payReceiveListener) {
        this.payReceiveListener = payReceiveListener;
        return this;
    }

    /**
     * Receives clicks routed from the binding class; a tap on tv_receive_method is accepted but
     * does nothing.
     */
    @OnClick({R.id.tv_share_money, R.id.tv_num, R.id.ll_payreceive_money, R.id.tv_payreceive_switch, R.id.tv_receive_method})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.tv_num:
                onOrderNumberClick();
                break;
            case R.id.ll_payreceive_money:
                onPayMoneyClick();
                break;
            case R.id.tv_receive_method:
                break;
            case R.id.tv_payreceive_switch:// 预收/预付的开关
                // The toggle's selected state is the pre-receive/pre-pay flag itself, so flipping
                // it here is the whole state change.
                tvPayreceiveSwitch.setSelected(!tvPayreceiveSwitch.isSelected());
                if (isOtherAmt || isRefund) {
                    slideChargeAgainst.setSlideable(false);
                    slide_charge_against_lable.setEnabled(false);
                } else {
                    // The offset switch and its label are locked while the toggle is selected, and
                    // unlocked again when it is cleared.
                    slideChargeAgainst.setSlideable(!tvPayreceiveSwitch.isSelected());
                    slide_charge_against_lable.setEnabled(!tvPayreceiveSwitch.isSelected());
                }
                if (payReceiveListener != null) {
                    payReceiveListener.onPreSwitchChanged(tvPayreceiveSwitch.isSelected());
                }
                // On other-amount bills, an amount whose sign matches the mode is reset: receive
                // with 30 becomes 0, pay with -30 becomes 0; then refreshAmounts redisplays it and
                // notifies the listener.
                if (isOtherAmt) {
                    if (isReceive && DataUtil.isNonNegative(payReceiveAmount)) {// 应收款
                        payReceiveAmount = BigDecimal.ZERO;
                        refreshAmounts();
                    }

                    if (!isReceive && DataUtil.isNonPositive(payReceiveAmount)) {// 应付款
                        payReceiveAmount = BigDecimal.ZERO;
                        refreshAmounts();
                    }
                }
                break;
            case R.id.tv_share_money:// 抵销金额
                onShareMoneyClick();
                break;
        }

    }

    /**
     * Sets noListData so the touch listener stops showing hint toasts, and locks the offset
     * switch.
     */
    protected void showNoListData() {
        noListData = true;
        slideChargeAgainst.setNo(true);
        slideChargeAgainst.setSlideable(false);
        Log.e("TAG", ">>>>>>>>>  NO LIST DATA");
    }

    /**
     * 初始化抵销开关
     */
    void initSlideSwitch() {
        rlShareMoney.setVisibility(GONE);

        slideChargeAgainst.setState(false);
        slideChargeAgainst.setSlideable(hasPermission);
        slideChargeAgainst.setSlideListener(new SlideSwitch.SlideListener() {
            @Override
            public void onOpen(SlideSwitch slideSwitch) {// 打开
                // Opening the offset shows the amount row and disables the pre toggle, keeping the
                // two features mutually exclusive.
                rlShareMoney.setVisibility(View.VISIBLE);
                tvPayreceiveSwitch.setEnabled(false);
                if (payReceiveListener != null) {
                    payReceiveListener.onAgainstChanged(false);
                }
            }

            @Override
            public void onClose(SlideSwitch slideSwitch) {// 关闭
                // 无可用预收款/付款且有写本次实收款/实付款的话，强制关闭，不能打开
                if (clientAmt != null && DataUtil.isNonPositive(clientAmt.advanceAmt) && DataUtil.isNonNegative(writeoffAmount)) {
                    slideChargeAgainst.setState(false);
                    slideChargeAgainst.setNo(true);
                    slideChargeAgainst.setSlideable(false);
                }
                rlShareMoney.setVisibility(GONE);
                tvPayreceiveSwitch.setEnabled(true);
                tvPayreceiveSwitch.setSelected(false);
                // The offset amount is reset to zero, and "0.00" shown, only when a listener is
                // set.
                if (payReceiveListener != null) {
                    againstMoney = BigDecimal.ZERO;
                    tvShareMoney.setText("0.00");
                    payReceiveListener.onAgainstChanged(true);
                }
            }
        });

        // Touch hints explain why the switch cannot be used; no hint appears when there is no list
        // data or the pre toggle is selected.
        slideChargeAgainst.setTouchListener(new SlideSwitch.SlideTouchListener() {//点击toggle相关提示语处理

            @Override
            public void onSwitchTouch(View v) {
                if (!noListData && !tvPayreceiveSwitch.isSelected()) {
                    if (isOtherAmt) {
                        ToastUtil.showToast(getContext(), getContext().getString(R.string.forbid_use_advanceAmt));
                    } else if (isRefund) {
                        ToastUtil.showToast(getContext(), getContext().getString(R.string.forbid_use_advanceAmt_refund));
                    } else {
                        // Returns after the permission hint so the balance hint is not stacked on
                        // top of it.
                        if (!hasPermission) {
                            ToastUtil.showToast(getContext(), getContext().getString(R.string.tip_no_permission));
                            return;
                        }
                        if (null != clientAmt) {// 提示余额不足
                            // Checks the original advance rather than the current advance, and
                            // shows the insufficient-balance text that matches the mode.
                            if (DataUtil.isZero(clientAmt.originalAdvanceAmt)) {
                                if (isReceive) {
                                    ToastUtil.showToast(getContext(), getContext().getString(R.string.no_enough_receive_payment));
                                } else {
                                    ToastUtil.showToast(getContext(), getContext().getString(R.string.no_enough_pay_payment));
                                }
                            }
                        }
                    }
                }
            }
        });
    }

    public boolean isAgainstOn() { // 是否打开抵销开关
        // Reads SlideSwitch's open field directly.
        return slideChargeAgainst.open;
    }

    /**
     * 预收款开关状态
     *
     * @return true: 预收款打开，抵销开关不能滑动
     */
    public boolean isPreSwitchSelected() {
        return tvPayreceiveSwitch.isSelected();
    }

    /**
     * 点击收付款金额
     */
    void onPayMoneyClick() {
        // Starts from the displayed label; parseAmount yields zero when that text is not a plain
        // decimal.
        BigDecimal shareMoney = parseAmount(tvPayreceiveMoney);
        // The tag is passed to the keyboard so its result can be told apart from an offset-amount
        // edit, which uses 5.
        int amtInputMode = 2;//收付款
        showAmountInput(shareMoney, amtInputMode);
    }

    /**
     * 点击抵销金额
     */
    void onShareMoneyClick() {
        BigDecimal shareMoney = parseAmount(tvShareMoney);
        int amtInputMode = 5;//抵销金额
        showAmountInput(shareMoney, amtInputMode);
    }

    /**
     * 设置修改结算单单号的权限
     *
     * @param permissionList
     */
    public void setPermissionData(List<String> permissionList) {
        this.permissionList = permissionList;
    }

    /**
     * 点击订单号，修改单号
     */
    void onOrderNumberClick() {
        // The dialog opens only when the permission list contains "editOrderNumber"; a null or
        // empty list does nothing.
        if (!ValueUtil.isEmptyList(permissionList)) {
            if (permissionList.contains("editOrderNumber")) {
                DialogUtils2.showOrderNumberDialog(tvNum.getText().toString(), Strings.getString(R.string.please_fix_order_number), new DialogUtils2.OrderNumberCallback() {
                    @Override
                    public void onConfirm(String orderNumber) {
                        // Blank input is ignored; the label is updated before the listener is
                        // told.
                        if (!TextUtils.isEmpty(orderNumber)) {
                            setOrderNumber(orderNumber);
                            if (payReceiveListener != null) {
                                payReceiveListener.onOrderNumberChanged(orderNumber);
                            }
                        }
                    }
                });
            }
        }
    }

    /**
     * 将TextView中的金额转成BigDecimal
     *
     * @param view
     * @return
     */
    BigDecimal parseAmount(TextView view) {
        // Empty text gives zero, and a parse failure is printed and also gives zero; for example
        // "12.50" gives 12.50 and "abc" gives 0.
        BigDecimal amount = BigDecimal.ZERO;
        String moneyAmount = view.getText().toString();
        if (!TextUtils.isEmpty(moneyAmount)) {
            try {
                amount = new BigDecimal(moneyAmount);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        return amount;
    }

    /**
     * 输入金额
     *
     * @param amount
     * @param inputTag 2:收付款金额 5:抵销金额
     */
    void showAmountInput(BigDecimal amount, int inputTag) {
        keyboardListener.setInputMode(2);
        // The amount is passed as its plain string, and the hint shows the same value through
        // decimalFormat.
        keyboardListener.show3("0", inputTag, String.valueOf(amount), getContext().getString(R.string.edit_jine), 2);
        keyboardListener.setHint(decimalFormat.format(new BigDecimal(String.valueOf(amount))));
    }

    /**
     * 获取收付款金额
     */
    public BigDecimal getInputPayReceiveMoney() {
        // Returns the field, not the label; keyboard edits reach this field only when a caller
        // passes them back through setAmounts.
        return payReceiveAmount;
    }

    /**
     * 获取抵销金额
     */
    public BigDecimal getAgainstMoney() {
        return againstMoney;
    }

    /**
     * 设置渐现渐隐中修改后展示的金额
     *
     * @param amount
     */
    public void setWriteoffAmount(BigDecimal amount) {
        // Ignored until updateSwitchState has set clientAmt. For example, advanceAmt 0 and amount
        // 10 lock the switch closed, while advanceAmt 0 and amount -5 make it slideable again
        // unless the pre toggle is selected.
        if (clientAmt != null) {
            writeoffAmount = amount;
            if (DataUtil.isNonPositive(clientAmt.advanceAmt) && DataUtil.isNonNegative(writeoffAmount)) {
                slideChargeAgainst.setState(false);
                slideChargeAgainst.setNo(true);
                slideChargeAgainst.setSlideable(false);
                rlShareMoney.setVisibility(GONE);
            } else {
                slideChargeAgainst.setNo(false);
                slideChargeAgainst.setSlideable(!tvPayreceiveSwitch.isSelected());
            }
        }
    }

    /**
     * 设置金额数据
     *
     * @param payReceiveAmount 收付款金额
     * @param againstAmt       抵销金额
     */
    public void setAmounts(BigDecimal payReceiveAmount, BigDecimal againstAmt, BigDecimal rawTotalAmount, BigDecimal advanceAmt, List<ClientPaymentVO> returnBillList) {
        // Replaces all four amounts and redisplays them before applying the same
        // selected-return-bill rule as updateSwitchState.
        this.payReceiveAmount = payReceiveAmount;
        this.againstMoney = againstAmt;
        this.rawTotalAmount = rawTotalAmount;
        this.advanceAmount = advanceAmt;
        refreshAmounts();
        if ((isRefund || isOtherAmt) && returnBillList != null) {
            boolean needSwitch = false;
            for (ClientPaymentVO clientPaymentVO : returnBillList) {
                if (clientPaymentVO.isSelected()) {
                    needSwitch = true;
                    break;
                }
            }
            tvPayreceiveSwitch.setEnabled(!needSwitch);
        }
    }

    /**
     * 1、开启收付款时：返回收付款金额
     * 2、开启抵销时：返回抵销金额
     * 3、默认返回可用预收款金额
     *
     * @return 返回当前的收付款金额
     */
    public BigDecimal getCurPayReceiveAmt() {
        // A selected pre toggle returns the displayed pay amount. Otherwise an open offset whose
        // displayed amount is negative returns that amount negated: "-20.00" gives 20.00, while
        // "20.00" falls through to advanceAmount.
        if (tvPayreceiveSwitch.isSelected() && !TextUtils.isEmpty(tvPayreceiveMoney.getText().toString())) {
            return new BigDecimal(tvPayreceiveMoney.getText().toString());
        } else if (slideChargeAgainst.open && !TextUtils.isEmpty(tvShareMoney.getText().toString()) && DataUtil.isLessThan(new BigDecimal(tvShareMoney.getText().toString()), BigDecimal.ZERO)) {
            // 抵销-使用预付款
            return BigDecimal.ZERO.subtract(new BigDecimal(tvShareMoney.getText().toString()));
        }
        return advanceAmount;
    }

    /**
     * 更新金额显示，根据给定的值
     */
    public void refreshAmounts() {
        // The listener is notified on every refresh, even when the amount has not changed.
        tvPayreceiveMoney.setText(decimalFormat.format(payReceiveAmount));
        if (payReceiveListener != null) {
            payReceiveListener.onPayAmountChanged(payReceiveAmount);
        }

        tvShareMoney.setText(decimalFormat.format(againstMoney));
        // Only a positive advance shows the hint: advanceAmount 0 hides both labels. The
        // charge-against text is filled with rawTotalAmount but stays hidden in both branches.
        if (DataUtil.isPositive(advanceAmount)) {
            if (isReceive) {
                tvChargeAgainst.setText(ValueUtil.replaceCurrencySymbol(getContext(), String.format(getContext().getString(R.string.against_receive),
                        decimalFormat.format(rawTotalAmount))));
                tvNowPreAgainst.setText(ValueUtil.replaceCurrencySymbol(getContext(), String.format(getContext().getString(R.string.now_pre_receive),
                        decimalFormat.format(advanceAmount))));
            } else {
                tvChargeAgainst.setText(ValueUtil.replaceCurrencySymbol(getContext(), String.format(getContext().getString(R.string.against_pay),
                        decimalFormat.format(rawTotalAmount))));
                tvNowPreAgainst.setText(ValueUtil.replaceCurrencySymbol(getContext(), String.format(getContext().getString(R.string.now_pre_pay),
                        decimalFormat.format(advanceAmount))));
            }
            tvChargeAgainst.setVisibility(GONE);
            tvNowPreAgainst.setVisibility(VISIBLE);
        } else {
            tvChargeAgainst.setVisibility(GONE);
            tvNowPreAgainst.setVisibility(GONE);
        }
    }
}
