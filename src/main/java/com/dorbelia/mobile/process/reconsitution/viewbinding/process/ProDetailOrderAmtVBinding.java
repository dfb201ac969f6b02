/*
 * Drives the amount panel of a process order screen. It shows order, discount, tax, other-cost,
 * paid, contract and prepaid write-off amounts held in the ProcessDataModel singleton, and lets
 * the user edit them. Input arrives through two KeyboardPopup callbacks, a PlainInputDialog, the
 * VatDialog and activity results. Each of these writes into orderDetailVo and calls
 * recalculateTotal, which re-rounds through updateAmountViews and then recomputes the default
 * write-off in resetWriteOffAmt. Totals, counts and navigation come from a
 * ProDetailOrderAmtRequestListener keyed by REQUEST_ACTION. The constructor registers with
 * EventBus so that RefreshTotalAmtEvent triggers a recalculation. onInit must run before refresh,
 * because refresh depends on the views and panels that onInit sets up.
 */
package com.dorbelia.mobile.process.reconsitution.viewbinding.process;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.text.InputType;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.google.gson.Gson;
import com.dorbelia.mobile.R;
import com.dorbelia.mobile.bean.client.ClientAmt;
import com.dorbelia.mobile.bean.order2.OrderVO;
import com.dorbelia.mobile.bean.order2.PaymentProxyListVO;
import com.dorbelia.mobile.bean.util.TransformMoney;
import com.dorbelia.mobile.cache.TransDataStore;
import com.dorbelia.mobile.dialog.KeyboardCallback;
import com.dorbelia.mobile.dialog.KeyboardPopup;
import com.dorbelia.mobile.permission.OrderPermission;
import com.dorbelia.mobile.permission.PricePermission;
import com.dorbelia.mobile.process.event.RefreshTotalAmtEvent;
import com.dorbelia.mobile.process.reconsitution.ProcessDataModel;
import com.dorbelia.mobile.process.reconsitution.request.ProDetailOrderAmtRequestListener;
import com.dorbelia.mobile.process.reconsitution.viewbinding.BaseActivityVBinding;
import com.dorbelia.mobile.utility.AmountCalculator;
import com.dorbelia.mobile.utility.DataUtil;
import com.dorbelia.mobile.utility.PermissionChecker;
import com.dorbelia.mobile.utility.SpUtil;
import com.dorbelia.mobile.view.PrePayReceiveBtn;
import com.dorbelia.mobile.view.SlideSwitch;
import com.dorbelia.mobile.view.ViewUtils;
import com.dorbelia.mobile.view.dialog.InputDialog;
import com.dorbelia.mobile.view.dialog.PlainInputDialog;
import com.dorbelia.mobile.view.dialog.VatDialog;
import com.zalvania.base.util.data.CurrencySymbols;

import java.math.BigDecimal;
import java.math.RoundingMode;
import java.text.DecimalFormat;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * Implements the VatDialog listener so that a picked or custom tax rate comes back through
 * onSelect.
 */
public class ProDetailOrderAmtVBinding extends BaseActivityVBinding implements VatDialog.OnVatSelectedListener {

    @BindView(R.id.pro_detail_order_amt_view)
    LinearLayout proDetailOrderAmtView;
    @BindView(R.id.tv_order_amt)
    TextView tv_order_amt;
    @BindView(R.id.tv_other_amt_2)
    TextView tv_other_amt_2;
    @BindView(R.id.tv_other_way)
    TextView tv_other_way;
    @BindView(R.id.tv_order_discount)
    TextView tv_order_discount;
    @BindView(R.id.tv_otherAmt)
    TextView tv_otherAmt;
    @BindView(R.id.tv_cheap_2)
    TextView tv_cheap_2;
    @BindView(R.id.tv_order_discount_label)
    TextView tv_order_discount_label;
    @BindView(R.id.tv_hetongAmt)
    TextView tv_hetongAmt;
    @BindView(R.id.tv_delAmt)
    TextView tv_delAmt;
    @BindView(R.id.tv_paid_amt)
    TextView tv_paid_amt;
    @BindView(R.id.slide_charge_against)
    SlideSwitch slideChargeAgainst;
    @BindView(R.id.tv_share_money)
    TextView tvShareMoney;
    @BindView(R.id.tv_yijingAmt)
    TextView tvYijingAmt;
    @BindView(R.id.slide_charge_against_lable)
    TextView slide_charge_against_lable;
    @BindView(R.id.rl_paid_amt)
    RelativeLayout rlPaidAmt;
    @BindView(R.id.rl_share_money)
    LinearLayout rlShareMoney;
    @BindView(R.id.rl_order_discount)
    RelativeLayout rl_order_discount;
    @BindView(R.id.rl_other_amt2)
    RelativeLayout rl_other_amt2;
    @BindView(R.id.rl_cheap_2)
    RelativeLayout rl_cheap_2;
    @BindView(R.id.tv_contract_amt)
    TextView tv_contract_amt;

    @BindView(R.id.yshjine_click)
    ImageView yshjineClick;
    @BindView(R.id.rl_charge_against)
    RelativeLayout rlChargeAgainst;
    @BindView(R.id.rl_sales_order_amt)
    RelativeLayout rl_sales_order_amt;
    @BindView(R.id.rl_contract_order_amt)
    RelativeLayout rl_contract_order_amt;
    @BindView(R.id.ll_money_show)
    LinearLayout ll_money_show;
    @BindView(R.id.iv_clear)
    ImageView iv_clear;

    @BindView(R.id.fl_use_pre_fund)
    FrameLayout flUsePreFund;


    /**
     * These three views are found with activity.findViewById in onInit and stay null until then.
     * The click listener, refresh and the tax paths all use them.
     */
    TextView vatRateLabel;
    TextView vatAmtLabel;
    RelativeLayout vatLayout;

    /**
     * Handles inputPanel submissions and dispatches on the type code: 10007 tax rate, 10008 tax
     * amount, 10011 discount percent.
     */
    protected KeyboardCallback inputListener;
    protected KeyboardPopup inputPanel;
    protected PlainInputDialog cheapAmtDialog;
    /**
     * Handles editPanel submissions, which always carry the prepaid write-off amount whatever type
     * code came with them.
     */
    private KeyboardCallback editListener;
    private KeyboardPopup editPanel;
    PrePayReceiveBtn prePayReceiveBtn;
    /**
     * Formats rates with no grouping and at most two decimals, dropping trailing zeros: 13.50
     * shows as 13.5 and 100 as 100.
     */
    protected DecimalFormat rateFormat = new DecimalFormat("###0.##");
    /**
     * Keys for requestHandler.handleRequest. Results for getOrderTotalMoney,
     * getOrderMostAgainstMoney and calculateTotalReceiveCount are cast to BigDecimal here; the
     * other keys are used only for their effects.
     */
    public enum REQUEST_ACTION {
        getOrderTotalMoney,
        getOrderMostAgainstMoney,
        orderPayList,
        startOtherAmtActivity,
        createLocalStr_PostSalePurchaseBean,
        jumpPaymentRelativeActivity,
        calculateTotalReceiveCount
    }
    /**
     * Carries the extras of a 10006 result to the request handler. The field defaults remain only
     * when the intent is null; if an intent lacks a string extra, getStringExtra overwrites the
     * default with null.
     */
    public static class PaymentJumpParams{
        public String jumpTo ="";
        public String unPaidAmt = "";
        public String onekeyPayment = "";
        public String type = "";
        public String originalOutPaidAmt = "";
        public String outPaidAmt = "";
        public int position = -1;
        public String orderId = "";
        public Double autoWriteoffAmt = 0.0;
        public Boolean hasSyncServer = false;
    }

    /**
     * Source of totals, counts and screen jumps; set by the two-argument constructor before onInit
     * runs.
     */
    ProDetailOrderAmtRequestListener requestHandler;

    /**
     * Shared singleton holding the order and its flags. Every method here reads or writes it, so
     * any code calling ProcessDataModel.getInstance sees the changes.
     */
    ProcessDataModel processDataModel = ProcessDataModel.getInstance();
    /**
     * Time in milliseconds of the last rejected-touch toast, used to space those toasts out.
     */
    private long lastTouchRejectTime = 0;

    /**
     * Registers for EventBus delivery of RefreshTotalAmtEvent but does not call onInit, so the
     * views and panels are not set up yet.
     */
    protected ProDetailOrderAmtVBinding(Activity activity) {
        super(activity);
        EventBus.getDefault().register(this);
    }

    /**
     * Assigns requestHandler before onInit so that the listeners installed there can use it.
     */
    protected ProDetailOrderAmtVBinding(Activity activity, ProDetailOrderAmtRequestListener requestHandler) {
        this(activity);
        this.requestHandler = requestHandler;
        onInit();
    }

    public static ProDetailOrderAmtVBinding create(Activity activity, ProDetailOrderAmtRequestListener requestHandler){
        return new ProDetailOrderAmtVBinding(activity, requestHandler);
    }

    @Override
    protected int getLayoutId() {
        return R.id.pro_detail_order_amt_view;
    }

    @Override
    protected String getLogTag() {
        return "ProDetailOrderAmtVBinding";
    }

    @Override
    public void onInit() {
        super.onInit();
        // Found on the activity rather than inside pro_detail_order_amt_view, so these views can
        // sit anywhere in the activity's layout.
        vatRateLabel = (TextView)activity.findViewById(R.id.tv_vat);
        vatAmtLabel = (TextView)activity.findViewById(R.id.tv_vat_amt);
        vatLayout = (RelativeLayout)activity.findViewById(R.id.rl_vat);
        prePayReceiveBtn = (PrePayReceiveBtn) activity.findViewById(R.id.id_payreceive_btn);

        // Both labels share vatClickListener, which tells them apart by identity comparison.
        vatRateLabel.setOnClickListener(vatClickListener);
        vatAmtLabel.setOnClickListener(vatClickListener);

        // Order matters: the two KeyboardCallback fields must be built before the KeyboardPopups
        // below receive them, or the popups would be given null callbacks.
        setupSlideSwitch();
        initInputListener();
        initEditListener();

        inputPanel = new KeyboardPopup(activity, inputListener, 1);
        editPanel = new KeyboardPopup(activity, editListener, 1);

        // The write-off switch label reads as pre-receive for receiving orders and as pre-pay
        // otherwise.
        if(processDataModel.isReceiveOrder){
            slide_charge_against_lable.setText(getStringRes(R.string.use_pre_receive));
        }else {
            slide_charge_against_lable.setText(getStringRes(R.string.use_pre_pay));
        }
        // The money section appears only when the process machining-amount view permission holds.
        ll_money_show.setVisibility(isMoneyShowAllowed()?View.VISIBLE:View.GONE);

        // Adds the status bar height to the button's existing top margin so it sits below the
        // status bar.
        FrameLayout.LayoutParams lp = (FrameLayout.LayoutParams)prePayReceiveBtn.getLayoutParams();
        lp.topMargin += ViewUtils.getStatusBarHeight(activity);
        prePayReceiveBtn.setLayoutParams(lp);

        // 隐藏入账功能
        prePayReceiveBtn.setVisibility(View.GONE);
    }

    /**
     * A tap on the rate label opens the rate picker; a tap on the amount label opens the tax
     * amount input.
     */
    View.OnClickListener vatClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            if(v == vatRateLabel){
                showVatSettingDialog();
            }else if(v == vatAmtLabel){
                editVatAmount();
            }
        }
    };

    /**
     * The picked or custom rate returns through onSelect, because this binding is passed as the
     * listener.
     */
    void showVatSettingDialog() {
        VatDialog.VatDialogBuilder builder = new VatDialog.VatDialogBuilder(activity, this);
        Log.e("ch_vat_setting", "--- orderType == " + processDataModel.orderType);
        builder.setTitle(getStringRes(R.string.tip_select_vat));
        builder.create().show();
    }

    /**
     * Allows typing a tax amount only when the tax rate is above zero, and expects getTaxRate to
     * be non-null. A nonzero current amount becomes the hint. The result comes back to
     * inputListener as type 10008.
     */
    void editVatAmount(){
        if (processDataModel.orderDetailVo.getTaxRate().compareTo(BigDecimal.ZERO) == 1) {

            String hintStr = getStringRes(R.string.hint_input_vat_amt);
            if (processDataModel.orderDetailVo.getTaxAmt() != null
                    && processDataModel.orderDetailVo.getTaxAmt().compareTo(BigDecimal.ZERO) != 0) {
                hintStr = processDataModel.dftwo.format(processDataModel.orderDetailVo.getTaxAmt());
            }
            inputPanel.setInputMode(2);
            inputPanel.showInput("", 10008, "", hintStr, 2);
        } else {
            showToast(getStringRes(R.string.vatAmt));
        }
    }

    /**
     * Copies the order creator into the shared model before checking the view-discount permission.
     * Later canEdit checks in onViewClicked therefore use that same creator.
     */
    protected boolean hasDiscountPermission() {
        if (processDataModel.orderDetailVo != null) {
            processDataModel.createBy = processDataModel.orderDetailVo.getCreateBy();
        }
        return PermissionChecker.checkPermission(activity, processDataModel.roleName, new Gson(),
                "biz:single:view:discount", processDataModel.createBy, false, false, false, "", "");
    }

    /**
     * View without edit permission greys out and disables the cheap amount. Neither permission
     * hides the cheap, sales, contract and VAT rows. Holding edit permission changes nothing here,
     * including when view permission is missing.
     */
    protected void applyOrderAmtPermissions() {
        boolean viewOrderAmtPermission = PricePermission.getInstance().canViewPrice(activity, processDataModel.orderType);
        boolean editOrderAmtPermission = PricePermission.getInstance().canUpdatePrice(activity, processDataModel.orderType);

        if (viewOrderAmtPermission && !editOrderAmtPermission) {
            tv_cheap_2.setEnabled(false);
            rl_cheap_2.setBackgroundResource(R.color.color_FFEBEAF2);
        } else if (!viewOrderAmtPermission && !editOrderAmtPermission) {
            rl_cheap_2.setVisibility(View.GONE);
            rl_sales_order_amt.setVisibility(View.GONE);
            rl_contract_order_amt.setVisibility(View.GONE);
            vatLayout.setVisibility(View.GONE);
        }
    }

    /**
     * Repopulates every amount label from orderDetailVo, which must be non-null along with its tax
     * rate, tax amount and cheap amount. It ends with recalculateTotal(false), which can re-round
     * the cheap amount and reset the write-off.
     */
    @Override
    public void refresh(){
        super.refresh();

        applyOrderAmtPermissions();

        showOtherAmtInfo();

        vatRateLabel.setText(getStringRes(R.string.vat_tip) + rateFormat.format(processDataModel.orderDetailVo.getTaxRate()) + "%");
        // The tax amount is rounded half-up to two places, so 12.345 shows as 12.35.
        vatAmtLabel.setText(getStringRes(R.string.shuie_amt) + CurrencySymbols.getCurrencySymbol(activity)
                + processDataModel.orderDetailVo.getTaxAmt().setScale(2, RoundingMode.HALF_UP));

        if (processDataModel.orderProductFlags.isOrderDiscountFlag() && hasDiscountPermission()) {
            rl_order_discount.setVisibility(View.VISIBLE);
        } else {
            rl_order_discount.setVisibility(View.GONE);
        }
        // The discount rate is stored as a fraction and shown as a percent: 0.95 shows as 95. New
        // orders start at 100, and the model is set to ONE to match.
        if (!processDataModel.isNewOrder) {
            tv_order_discount.setText(processDataModel.orderDetailVo.getDiscountRate() == null ? "100"
                    : rateFormat.format(processDataModel.orderDetailVo.getDiscountRate().multiply(BigDecimal.valueOf(100))));
        } else {
            tv_order_discount.setText("100");
            processDataModel.orderDetailVo.setDiscountRate(BigDecimal.ONE);
        }
        tv_cheap_2.setText(processDataModel.dftwo.format(processDataModel.orderDetailVo.getCheapAmt()));

        // A missing paid amount is shown as zero but is not written back to the order.
        if (processDataModel.orderDetailVo != null && processDataModel.orderDetailVo.getPaidAmt() != null) {
            tv_paid_amt.setText(processDataModel.dftwo.format(processDataModel.orderDetailVo.getPaidAmt()));
        } else {
            tv_paid_amt.setText(processDataModel.dftwo.format(BigDecimal.ZERO));
        }
        recalculateTotal(false);
    }

    /**
     * Only the first other-cost entry's payBy decides between the self and partner amounts, and
     * that payBy is copied into the order on every call. Nothing happens when orderDetailVo is
     * null.
     */
    public void showOtherAmtInfo() {
        if (processDataModel.orderDetailVo != null) {
            if (processDataModel.otherAmtModels.size() > 0) {
                tv_other_way.setVisibility(View.VISIBLE);
                String payBy = processDataModel.otherAmtModels.get(0).getPayBy();
                processDataModel.orderDetailVo.setPayBy(processDataModel.otherAmtModels.get(0).getPayBy());
                if ("selfPay".equals(payBy)) {
                    tv_other_amt_2.setText(processDataModel.dftwo.format(processDataModel.orderDetailVo.getSelfExpensesAmt()));
                    tv_other_way.setText(getStringRes(R.string.other_amt_self));
                } else {
                    tv_other_amt_2.setText(processDataModel.dftwo.format(processDataModel.orderDetailVo.getPartnerExpensesAmt()));
                    tv_other_way.setText(getStringRes(R.string.other_amt_partner));
                }
            } else {
                // INVISIBLE keeps the label's space, and tv_other_amt_2 keeps whatever text it
                // had.
                tv_other_way.setVisibility(View.INVISIBLE);
            }
        }
    }

    /**
     * Turns the write-off off, both on screen and in the order flag, but leaves the stored
     * write-off amount unchanged.
     */
    void resetWriteoff() {
        slideChargeAgainst.setState(false);
        rlShareMoney.setVisibility(View.GONE);
        processDataModel.orderDetailVo.setWriteoffPrepaidFlag(false);
    }

    /**
     * Uses the machining-amount view permission for the process order type.
     */
    boolean isMoneyShowAllowed(){
        return PricePermission.getInstance().canViewMachiningAmt(activity, "process");
    }

    /**
     * Starts the switch off and slideable with the share row hidden, then installs the slide and
     * rejected-touch listeners. New orders also get their flag cleared.
     */
    void setupSlideSwitch(){
        rlShareMoney.setVisibility(View.GONE);
        slideChargeAgainst.setState(false);
        slideChargeAgainst.setSlideable(true);

        slideChargeAgainst.setSlideListener(new SlideSwitch.SlideListener() {
            @Override
            public void onSlideOn(SlideSwitch ss) {
                if(requestHandler != null){
                    // Turning the switch on is refused when DataUtil reports the advance balance
                    // as non-positive and the order total as non-negative. For example, balance 0
                    // with total 150 is refused, while balance 0 with total -20 proceeds to
                    // enableWriteoff. Nothing happens when requestHandler is null.
                    BigDecimal totalMoney = (BigDecimal) requestHandler.handleRequest(REQUEST_ACTION.getOrderTotalMoney);
                    if (DataUtil.isNonPositive(ProcessDataModel.getInstance().maxAdvanceAmt)  && DataUtil.isNonNegative(totalMoney)) {
                        // 若无预收/预付金, 则提示
                        if(processDataModel.isNewOrder){
                            if (processDataModel.isReceiveOrder){
                                showToast(getStringRes(R.string.no_enough_receive_payment));
                            }else {
                                showToast(getStringRes(R.string.no_enough_pay_payment));
                            }
                        }else {
                            showToast(getStringRes(R.string.notice_against_pay_error2));
                        }
                        // Clears the flag and the amount, then forces the switch back off, because
                        // the slide has already moved it on.
                        processDataModel.orderDetailVo.setWriteoffPrepaidFlag(false);
                        rlShareMoney.setVisibility(View.GONE);
                        processDataModel.orderDetailVo.setWriteoffPrepaidAmt(null);
                        slideChargeAgainst.setState(false);
                    }else {
                        enableWriteoff();
                    }
                }
            }

            @Override
            public void onSlideOff(SlideSwitch ss) {
                processDataModel.orderDetailVo.setWriteoffPrepaidFlag(false);
                rlShareMoney.setVisibility(View.GONE);
                processDataModel.orderDetailVo.setWriteoffPrepaidAmt(null);
            }
        });
        slideChargeAgainst.setTouchListener(new SlideSwitch.SlideTouchListener() {
            @Override
            public void onTouchReject(View v) {
                // Example: rejected taps at 0, 300 and 700 ms after the last toast show toasts
                // only at 0 and 700 ms.
                Log.i(logTag, ">>>>>>> ------touchReject");
                // 如果点击频率过高, 会看见toast弹出不止一次; 这里控制弹出至少间隔500ms
                if ((System.currentTimeMillis() - lastTouchRejectTime) > 500L) {
                    lastTouchRejectTime = System.currentTimeMillis();

                    if(processDataModel.isReceiveOrder){
                        showToast(getStringRes(R.string.no_enough_receive_payment));
                    }else {
                        showToast(getStringRes(R.string.no_enough_pay_payment));
                    }
                }
            }
        });
        // New orders always open with the write-off off and the flag cleared.
        if(processDataModel.isNewOrder){
            resetWriteoff();
        }
    }

    /**
     * Empty input keeps the panel open with a toast. Non-empty input goes to applyWriteoffAmount,
     * and the panel closes even when that method rejects the value.
     */
    void initEditListener() {
        editListener = new KeyboardCallback() {
            @Override
            public void onCancel() {
                editPanel.dismiss();
            }
            @Override
            public void onSubmit(String inputText, String hint, int type) {
                if(!TextUtils.isEmpty(inputText)){
                    Log.i(logTag, ">>>>>>>>>>>>  flag = " + type);
                    applyWriteoffAmount(inputText);
                    editPanel.dismiss();
                }else {
                    showToast(getStringRes(R.string.money_no_null));
                }
            }
        };
    }

    /**
     * Unlike editListener, this panel closes on every submit, and empty input is ignored. Text
     * that is not a number makes new BigDecimal throw NumberFormatException.
     */
    public void initInputListener() {
        inputListener = new KeyboardCallback() {
            @Override
            public void onCancel() {
                inputPanel.dismiss();
            }

            @Override
            public void onSubmit(String inputText, String hint, int type) {
                if (!TextUtils.isEmpty(inputText)) {
                    if (type == 10007) {
                        applyTaxRate(inputText);
                    } else if (type == 10008) {
                        vatAmtLabel.setText(getStringRes(R.string.shuie_amt) + CurrencySymbols.getCurrencySymbol(activity) +
                                inputText);
                        // A typed tax amount is displayed as entered and stored unrounded; the
                        // total is recalculated without recomputing tax.
                        BigDecimal amount = new BigDecimal(inputText);
                        processDataModel.orderDetailVo.setTaxAmt(amount);
                        recalculateTotal(false);
                    } else if (type == 10011) {
                        tv_order_discount.setText(inputText);

                        // The percent becomes a fraction: 85 gives 0.85. Dividing by 100 always
                        // terminates, so divide without a scale cannot throw. Tax is recomputed
                        // only for after-tax orders.
                        processDataModel.orderDetailVo.setDiscountRate(new BigDecimal(inputText).divide(BigDecimal.valueOf(100)));
                        if (processDataModel.orderProductFlags.isAfterTax()) {
                            recalculateTotal(true);
                        } else {
                            recalculateTotal(false);
                        }
                    }
                }
                inputPanel.dismiss();
            }
        };
    }

    /**
     * Stores the rate, recomputes the tax through AmountCalculator and stores it rounded through
     * dftwo, then recalculates with tax recomputation. Both picked and typed rates come through
     * here.
     */
    private void applyTaxRate(String inputText) {
        vatRateLabel.setText((getStringRes(R.string.vat_tip)) + inputText + "%");
        processDataModel.orderDetailVo.setTaxRate(new BigDecimal(inputText));
        BigDecimal taxAmt = AmountCalculator.calcTaxAmt(processDataModel.orderDetailVo);
        processDataModel.orderDetailVo.setTaxAmt(new BigDecimal(processDataModel.dftwo.format(taxAmt)));
        vatAmtLabel.setText(getStringRes(R.string.shuie_tip) + CurrencySymbols.getCurrencySymbol(activity) + taxAmt.setScale(2, RoundingMode.HALF_UP));
        recalculateTotal(true);
    }

    /**
     * EventBus delivers this on the main thread. It copies the local product and delivery totals
     * into the model and recalculates with tax, but only when a local product total exists.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void refreshTotalAmt(RefreshTotalAmtEvent event){
        Log.i("TAG", ">>>>>>>>>>>> RefreshTotalAmtEvent ");
        if (processDataModel.orderDetailVo.getLocalTotalProductAmt() != null) {
            processDataModel.totalProductsAmt = processDataModel.orderDetailVo.getLocalTotalProductAmt();
            processDataModel.totalDeliveryAmt = processDataModel.orderDetailVo.getLocalTotalDeliveryAmt();
            recalculateTotal(true);
        }
    }

    /**
     * Checks run in this order: the amount must not exceed a positive advance balance, must have
     * the same sign as the order total, the total must not be zero, and the amount must not exceed
     * the total in size. Any failure shows a toast and keeps the previous amount. Example: balance
     * 500 and total 300 rejects 400 and stores 250. Total -80 rejects -100 through the magnitude
     * check.
     */
    void applyWriteoffAmount(String input) {
        // 要核销的预付款金额
        if (DataUtil.isPositive(processDataModel.maxAdvanceAmt)
                && DataUtil.isGreaterThanScaled(new BigDecimal(input), processDataModel.maxAdvanceAmt, 2)) {
            if (processDataModel.isReceiveOrder) {
                showToast(getStringRes(R.string.notice_input_error4));
            } else {
                showToast(getStringRes(R.string.notice_input_error5));
            }
            return;
        }
        // 要核销的订单金额
        BigDecimal totalMoney = (BigDecimal) requestHandler.handleRequest(REQUEST_ACTION.getOrderTotalMoney);
        // A negative product means the input and the total have opposite signs, for example total
        // 300 with input -50.
        if (DataUtil.isNegative(totalMoney.multiply(new BigDecimal(input)))) {
            showToast(getStringRes(R.string.notice_input_error6));
            return;
        }
        // With a zero total there is nothing to write off, so any amount is refused.
        if (DataUtil.isZero(totalMoney)) {
            if (processDataModel.isReceiveOrder) {
                showToast(getStringRes(R.string.unpaid_zero_receive));
            } else {
                showToast(getStringRes(R.string.unpaid_zero_pay));
            }
            return;
        } else if (DataUtil.isPositive(totalMoney)) {
            if(DataUtil.isGreaterThanScaled(new BigDecimal(input), totalMoney, 2)){
                if (processDataModel.isReceiveOrder) {
                    showToast(getStringRes(R.string.notice_against_receive_error));
                } else {
                    showToast(getStringRes(R.string.notice_against_pay_error));
                }
                return;
            }
        } else if (DataUtil.isNegative(totalMoney)) {
            // For negative totals, magnitudes are compared: total -80 accepts -60 and refuses
            // -100.
            if (DataUtil.isGreaterThanScaled(new BigDecimal(input).abs(), totalMoney.abs(), 2)) {
                showToast(getStringRes(R.string.str_writeoff_outbound));
                return;
            }
        }
        tvShareMoney.setText(input);
        processDataModel.orderDetailVo.setWriteoffPrepaidAmt(new BigDecimal(input));
    }

    /**
     * Returns ZERO when the text is empty or is not a plain decimal number; parse errors are only
     * printed.
     */
    BigDecimal parseAmount(TextView tv) {
        BigDecimal value = BigDecimal.ZERO;
        String input = tv.getText().toString();
        if (!TextUtils.isEmpty(input)) {
            try {
                value = new BigDecimal(input);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        return value;
    }

    /**
     * Opens editPanel with the current amount as the hint. The submission returns through
     * editListener, which only logs the type.
     */
    void showAmountEditor(BigDecimal amount, int type) {
        editPanel.setInputMode(2);
        editPanel.showInput("0", type, String.valueOf(amount), getStringRes(R.string.edit_jine), 2);
        editPanel.setHint(processDataModel.dftwo.format(new BigDecimal(String.valueOf(amount))));
    }

    /**
     * Syncs the switch and share row from the order's stored flag and amount. The Boolean flag is
     * unboxed, so it must not be null.
     */
    public void refreshWriteoffState(){
        if (processDataModel.orderDetailVo != null) {
            BigDecimal writeoffPrepaidAmt = processDataModel.orderDetailVo.getWriteoffPrepaidAmt();
            Boolean writeoffPrepaidFlag = processDataModel.orderDetailVo.getWriteoffPrepaidFlag();
            slideChargeAgainst.setState(writeoffPrepaidFlag);
            if (writeoffPrepaidFlag) {
                rlShareMoney.setVisibility(View.VISIBLE);
                tvShareMoney.setText(processDataModel.dftwo.format(writeoffPrepaidAmt));
            } else {
                rlShareMoney.setVisibility(View.GONE);
            }
        }
    }

    /**
     * Reapplies the default write-off only while the switch's open field is true.
     */
    public void checkWriteoffOnResume(){
        if (slideChargeAgainst.open) {
            enableWriteoff();
        }
    }

    /**
     * Clears forbidAutoAgainstAmt first so that resetWriteOffAmt recomputes instead of skipping,
     * then sets the flag and recomputes the default amount.
     */
    public void enableWriteoff() {
        if (processDataModel.forbidAutoAgainstAmt)
            processDataModel.forbidAutoAgainstAmt = false;
        processDataModel.orderDetailVo.setWriteoffPrepaidFlag(true);
        resetWriteOffAmt(false);
    }

    /**
     * Chooses the default write-off from the advance balance and the order total. It returns early
     * until onClientAmtLoaded has stored clientAmt. A set forbidAutoAgainstAmt suppresses exactly
     * one recomputation and is then cleared.
     */
    protected void resetWriteOffAmt(boolean onCreate) {
        if (processDataModel.clientAmt == null) {
            Log.i(logTag, ">>>>>>> resetDefaultWriteOffAmt Waiting...");
            return;
        }
        if (processDataModel.forbidAutoAgainstAmt) {
            processDataModel.forbidAutoAgainstAmt = false;
        } else {
            BigDecimal totalMoney = (BigDecimal) requestHandler.handleRequest(REQUEST_ACTION.getOrderTotalMoney);

            // No positive balance and a non-negative total: the write-off is switched off and its
            // amount cleared.
            if (DataUtil.isNonPositive(processDataModel.maxAdvanceAmt) && DataUtil.isNonNegative(totalMoney)) {
                slideChargeAgainst.setState(false);
                rlShareMoney.setVisibility(View.GONE);
                processDataModel.orderDetailVo.setWriteoffPrepaidFlag(false);
                processDataModel.orderDetailVo.setWriteoffPrepaidAmt(null);
            } else if ((processDataModel.maxAdvanceAmt == null || DataUtil.isZero(processDataModel.maxAdvanceAmt)) && DataUtil.isNegative(totalMoney)) {
                slideChargeAgainst.setNo(false);
                slideChargeAgainst.setSlideable(true);
                if (processDataModel.ownerVO.getPreferencesVO().getOwnerPreferencesOrderVO().getAutoUseAdvanceFlag() && processDataModel.isNewOrder) {
                    processDataModel.orderDetailVo.setWriteoffPrepaidFlag(true);
                }
                if (processDataModel.orderDetailVo.getWriteoffPrepaidFlag()) {
                    slideChargeAgainst.setState(true);
                    tvShareMoney.setText(totalMoney.setScale(2, RoundingMode.HALF_UP).toString());
                    processDataModel.orderDetailVo.setWriteoffPrepaidAmt(totalMoney);
                    rlShareMoney.setVisibility(View.VISIBLE);
                }
            } else {
                // The balance covers the total, so the whole total is written off. For example,
                // balance 500 and total 300 writes off 300. This applies when auto-use is on or
                // the order is not new; otherwise the switch stays off.
                if (DataUtil.isGreaterOrEqual(processDataModel.maxAdvanceAmt, totalMoney)) {
                    slideChargeAgainst.setNo(false);
                    slideChargeAgainst.setSlideable(true);
                    if (processDataModel.ownerVO.getPreferencesVO().getOwnerPreferencesOrderVO().getAutoUseAdvanceFlag() || !processDataModel.isNewOrder) {
                        // 订单核销总金额应设置为 order.totalAmt
                        tvShareMoney.setText(processDataModel.dftwo.format(totalMoney));
                        processDataModel.orderDetailVo.setWriteoffPrepaidAmt(totalMoney);
                        slideChargeAgainst.setState(true);
                        rlShareMoney.setVisibility(View.VISIBLE);
                        processDataModel.orderDetailVo.setWriteoffPrepaidFlag(true);
                    } else {
                        slideChargeAgainst.setState(false);
                        rlShareMoney.setVisibility(View.GONE);
                        processDataModel.orderDetailVo.setWriteoffPrepaidFlag(false);
                    }
                } else {
                    // 实际预收预付款
                    if (DataUtil.isPositive(processDataModel.maxAdvanceAmt)) {
                        // The balance is positive but below the total, so the write-off is capped
                        // at the balance. For example, balance 120 and total 300 writes off 120
                        // under the same auto-use or existing-order rule.
                        slideChargeAgainst.setNo(false);
                        slideChargeAgainst.setSlideable(true);
                        if (processDataModel.ownerVO.getPreferencesVO().getOwnerPreferencesOrderVO().getAutoUseAdvanceFlag() || !processDataModel.isNewOrder) {
                            // 订单核销总金额应设置为 maxAdvanceAmt
                            tvShareMoney.setText(processDataModel.dftwo.format(processDataModel.maxAdvanceAmt));
                            processDataModel.orderDetailVo.setWriteoffPrepaidAmt(processDataModel.maxAdvanceAmt);
                            slideChargeAgainst.setState(true);
                            rlShareMoney.setVisibility(View.VISIBLE);
                            processDataModel.orderDetailVo.setWriteoffPrepaidFlag(true);
                        } else {
                            slideChargeAgainst.setState(false);
                            rlShareMoney.setVisibility(View.GONE);
                            processDataModel.orderDetailVo.setWriteoffPrepaidFlag(false);
                        }
                    } else {
                        // A non-positive, nonzero balance that is below the total: the write-off
                        // is switched off and cleared.
                        slideChargeAgainst.setState(false);
                        rlShareMoney.setVisibility(View.GONE);
                        processDataModel.orderDetailVo.setWriteoffPrepaidFlag(false);
                        processDataModel.orderDetailVo.setWriteoffPrepaidAmt(null);
                    }
                }
            }
        }
    }

    /**
     * Replaces the advance and debt figures with zero when the role may not view them, then hands
     * them to the button. onInit hides that button.
     */
    public void updatePrePayButton(BigDecimal advanceAmt, BigDecimal debtAmt){
        boolean advanceViewFlag = PricePermission.getInstance(). canViewReceivableBalance(activity, "advance", "", processDataModel.roleName);
        boolean debtViewFlag = PricePermission.getInstance().canViewReceivableBalance(activity, "sumDebt", "",
                processDataModel.roleName);
        advanceAmt = !advanceViewFlag ? BigDecimal.ZERO : advanceAmt;
        debtAmt = !debtViewFlag ? BigDecimal.ZERO : debtAmt;
        prePayReceiveBtn.updateDisplay(processDataModel.isReceiveOrder, advanceAmt, debtAmt);
    }

    /**
     * Runs after the client balances arrive and stores clientAmt, which lets resetWriteOffAmt stop
     * waiting. After a client change the usable advance is the client's whole balance; otherwise
     * it is the handler's figure for this order. New orders with nothing to write off lock the
     * switch. Return-bill orders keep their write-off as it is.
     */
    public void onClientAmtLoaded(ClientAmt clientAmt){
        processDataModel.clientAmt = clientAmt;
        //更换客户后
        if (processDataModel.originalClientId != processDataModel.orderDetailVo.getClientId()) {
            processDataModel.maxAdvanceAmt = clientAmt.advanceAmt;
        } else {
            processDataModel.maxAdvanceAmt = (BigDecimal) requestHandler.handleRequest(REQUEST_ACTION.getOrderMostAgainstMoney);
        }
        BigDecimal totalMoney = (BigDecimal) requestHandler.handleRequest(REQUEST_ACTION.getOrderTotalMoney);
        // 禁止预收预付款抵扣
        if ((processDataModel.isNewOrder) && DataUtil.isNonPositive(processDataModel.maxAdvanceAmt)
                && DataUtil.isNonNegative(totalMoney)) {
            slideChargeAgainst.setNo(true);
            slideChargeAgainst.setSlideable(false);
        } else {
            slideChargeAgainst.setNo(false);
            slideChargeAgainst.setSlideable(true);
            // Otherwise the switch mirrors the stored flag before resetWriteOffAmt may change it.
            slideChargeAgainst.setState(processDataModel.orderDetailVo.getWriteoffPrepaidFlag());
            if (processDataModel.orderDetailVo.getWriteoffPrepaidFlag()) {
                rlShareMoney.setVisibility(View.VISIBLE);
            } else {
                rlShareMoney.setVisibility(View.GONE);
            }
        }
        if(!processDataModel.isReturnBillOrder){
            resetWriteOffAmt(true);
        }

        // For the same client and an order not in wait status, this order's unpaid amount is
        // subtracted from the client total. For example, a client unpaid total of 1000 with 200 on
        // this order shows 800. Otherwise the client total is shown.
        BigDecimal unpaidAmt = BigDecimal.ZERO;
        if (processDataModel.originalClientId == processDataModel.orderDetailVo.getClientId()
                && (processDataModel.orderDetailVo == null || TextUtils.isEmpty(processDataModel.orderDetailVo.getOrderStatus()) || !"wait".equals(processDataModel.orderDetailVo.getOrderStatus()))) {
            unpaidAmt = clientAmt.unpaidAmt.subtract(processDataModel.orderDetailVo.getUnpaidAmt());
        } else {
            unpaidAmt = clientAmt.unpaidAmt;
        }

        updatePrePayButton(processDataModel.maxAdvanceAmt, unpaidAmt);
    }

    /**
     * Handles ButterKnife clicks on seven ids. The discount, cheap and clear actions first require
     * OrderPermission.canEdit for the stored creator and order type.
     */
    @OnClick({R.id.rl_paid_amt, R.id.tv_share_money, R.id.tv_order_discount, R.id.rl_other_amt2, R.id.tv_cheap_2, R.id.tv_otherAmt, R.id.iv_clear})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.rl_paid_amt:
                Log.e(logTag, ">>> click rl_paid_amt");
                if(requestHandler != null){
                    requestHandler.handleRequest(REQUEST_ACTION.orderPayList);
                }
                break;
            case R.id.tv_share_money:
                Log.e(logTag, ">>> click tv_share_money");
                // Type 10 reaches editListener, which only logs it.
                showAmountEditor(parseAmount(tvShareMoney), 10);
                break;
            case R.id.tv_order_discount:
                Log.e(logTag, ">>> click tv_order_discount");
                if (OrderPermission.getInstance().canEdit(activity, processDataModel.createBy, processDataModel.orderType, true)) {
                    String hintStr = getStringRes(R.string.edit_discount_per);
                    if (processDataModel.orderDetailVo.getDiscountRate() != null) {
                        hintStr = rateFormat.format(processDataModel.orderDetailVo.getDiscountRate()
                                .multiply(new BigDecimal("100")));
                    }
                    // The discount edit reuses inputPanel; the submission arrives in inputListener
                    // as type 10011.
                    inputPanel.showInput("", 10011, "", hintStr, 4);
                }
                break;
            case R.id.rl_other_amt2:
                Log.e(logTag, ">>> click tv_other_amt_2");
                if (requestHandler != null) {
                    requestHandler.handleRequest(REQUEST_ACTION.startOtherAmtActivity);
                }
                break;
            case R.id.tv_cheap_2:
                Log.e(logTag, ">>> click rl_cheap_2");
                if (OrderPermission.getInstance().canEdit(activity, processDataModel.createBy, processDataModel.orderType, true)) {
                    showCheapAmtDialog("et_cheap", getStringRes(R.string.modify_sale_price));
                }
                break;
            case R.id.iv_clear:
                Log.e(logTag, ">>> click iv_clear");
                // Clear forces owner rounding through updateAmountViews. It passes taxChanged as
                // true only for after-tax orders, the only case where tax is recomputed.
                if (OrderPermission.getInstance().canEdit(activity, processDataModel.createBy, processDataModel.orderType, true)) {
                    if (processDataModel.orderProductFlags.isAfterTax()) {
                        updateAmountViews(tv_order_amt, tv_contract_amt, tv_cheap_2, true, true);
                    } else {
                        updateAmountViews(tv_order_amt, tv_contract_amt, tv_cheap_2, true, false);
                    }
                }
                break;
            default:
                break;
        }
    }

    /**
     * Selects the salespay or purchasepay function by order direction. New orders need create
     * permission. Existing orders pass with module access for the stored env_username, with create
     * permission, or with edit permission for the creator.
     */
    public boolean canShowPaidAmt() {
        Log.e(logTag, ">>>  Pro --- showPaidAmt");
        String functionId;
        if (processDataModel.isReceiveOrder) {
            functionId = "salespay";
        } else {
            functionId = "purchasepay";
        }

        if (processDataModel.isNewOrder) {
            return OrderPermission.getInstance().canCreate(activity, functionId, false);
        } else {
            return OrderPermission.getInstance().canAccessModule(activity, SpUtil.getString(activity, "env_username"), functionId, false)
                    || OrderPermission.getInstance().canCreate(activity, functionId, false)
                    || OrderPermission.getInstance().canEdit(activity, processDataModel.createBy, functionId, false);
        }

    }

    /**
     * Also records the result in the model's localOrderPermission, so each caller, the injector
     * included, stores it.
     */
    public boolean loadViewOrderAmtPermission() {
        boolean viewOrderAmtFlag = PricePermission.getInstance().canViewPrice(activity, processDataModel.orderType);
        processDataModel.localOrderPermission.setViewOrderAmtPermission(viewOrderAmtFlag);
        Log.e("ch_permissionst", "--- viewOrderAmtPermission == " + viewOrderAmtFlag);
        return viewOrderAmtFlag;
    }

    /**
     * Also records the result in the model's localOrderPermission for later readers.
     */
    public boolean loadEditOrderAmtPermission() {
        boolean editOrderAmtFlag = PricePermission.getInstance().canUpdatePrice(activity, processDataModel.orderType);
        processDataModel.localOrderPermission.setEditOrderAmtPermission(editOrderAmtFlag);
        Log.e("ch_permissionst", "--- editOrderAmtPermission == " + editOrderAmtFlag);
        return editOrderAmtFlag;
    }

    /**
     * Builds the dialog once and reuses it; later calls only change the input type, hint, tag and
     * title. Input is stripped of whitespace and rounded through dftwo, and values above 10^17 are
     * refused with the dialog left open. Not-a-number text makes new BigDecimal throw.
     */
    private void showCheapAmtDialog(final String tag, String title) {
        if (cheapAmtDialog == null) {
            cheapAmtDialog = new PlainInputDialog(activity);
            cheapAmtDialog.setPositiveText(activity.getResources().getString(R.string.ok))
                    .setNegativeText(activity.getResources().getString(R.string.cancel))
                    .setListener(new InputDialog.ResultListener() {
                        @Override
                        public void onResult(Dialog dialog, boolean ok, String priceStr, String unit) {
                            if (ok) {
                                if (!TextUtils.isEmpty(priceStr)) {
                                    // Removes every whitespace character, so "1 234.5" becomes
                                    // "1234.5".
                                    priceStr = priceStr.trim().replaceAll("\\s*", "");
                                    if (!TextUtils.isEmpty(priceStr)) {
                                        BigDecimal cheapAmt = new BigDecimal(priceStr);
                                        BigDecimal result = new BigDecimal(processDataModel.dftwo.format(cheapAmt));
                                        if (result.compareTo(BigDecimal.valueOf(100000000000000000L)) == 1) {
                                            showToast(getStringRes(R.string.limit_sale));
                                            return;
                                        }
                                        // Marks the amount as typed, so that the next
                                        // updateAmountViews without force keeps it instead of
                                        // re-rounding it.
                                        processDataModel.inputCheapAmt = true;
                                        processDataModel.orderDetailVo.setCheapAmt(result.setScale(2, RoundingMode.HALF_UP));
                                        tv_cheap_2.setText(processDataModel.dftwo.format(processDataModel.orderDetailVo.getCheapAmt()));
                                        if (processDataModel.orderProductFlags.isAfterTax()) {
                                            recalculateTotal(true);
                                        } else {
                                            recalculateTotal(false);
                                        }
                                        dialog.dismiss();
                                    } else {
                                        showToast(getStringRes(R.string.input_no_empty));
                                    }
                                } else {
                                    showToast(getStringRes(R.string.input_no_empty));
                                }
                            } else {
                                dialog.dismiss();
                            }
                        }
                    });
            cheapAmtDialog.setCancelable(false);
        }
        if (!cheapAmtDialog.isShowing()) {
            cheapAmtDialog.show();
            // The et_this_refund tag allows only unsigned decimals and shows the refund amount as
            // the hint. Other tags, including the et_cheap used here, also accept negative values.
            if ("et_this_refund".equals(tag)) {
                cheapAmtDialog.setInputType(InputType.TYPE_CLASS_NUMBER | InputType.TYPE_NUMBER_FLAG_DECIMAL);
                cheapAmtDialog.setHint(processDataModel.dftwo.format(processDataModel.orderDetailVo.getRefundAmt()));
            } else {
                cheapAmtDialog.setInputType(InputType.TYPE_CLASS_NUMBER | InputType.TYPE_NUMBER_FLAG_DECIMAL | InputType.TYPE_NUMBER_FLAG_SIGNED);
                cheapAmtDialog.setHint(processDataModel.dftwo.format(processDataModel.orderDetailVo.getCheapAmt()));
            }

            cheapAmtDialog.setTag(tag);
            cheapAmtDialog.setTitle(title);
        }
    }

    /**
     * 重新计算订单金额与合同金额，必要时重算税额
     */
    public void recalculateTotal(boolean isDiscountChange) {
        // When isDiscountChange is true, tax is recomputed and stored rounded through dftwo before
        // the amounts are re-rounded. The label is updated only for rates above zero.
        if (isDiscountChange) {
            BigDecimal txtAmt = AmountCalculator.calcTaxAmt(processDataModel.orderDetailVo);
            // 金额保留2位小数
            processDataModel.orderDetailVo.setTaxAmt(new BigDecimal(processDataModel.dftwo.format(txtAmt)));
            if (processDataModel.orderDetailVo.getTaxRate().compareTo(BigDecimal.ZERO) == 1) {
                vatAmtLabel.setText(getStringRes(R.string.shuie_amt) + CurrencySymbols.getCurrencySymbol(activity) + processDataModel.orderDetailVo.getTaxAmt().setScale(2, RoundingMode.HALF_UP));
            }
        }
        updateAmountViews(tv_order_amt, tv_contract_amt, tv_cheap_2, false, isDiscountChange);
        // Any nonzero receive count from the handler sets allDeliveryFlag.
        BigDecimal count = (BigDecimal) requestHandler.handleRequest(REQUEST_ACTION.calculateTotalReceiveCount);
        processDataModel.allDeliveryFlag = !DataUtil.isEqual(count, BigDecimal.ZERO);
    }

    /**
     * Shows the taxed order amount, then derives the net contract amount and decides whether to
     * re-round it by the owner's rule, which also returns a new cheap amount. New orders re-round
     * on force or on a two-decimal change from lastLocalContractAmt, unless a cheap amount was
     * just typed. Existing orders re-round on force, or on such a change with nothing typed. A
     * changed cheap amount marks tax as changed.
     */
    protected void updateAmountViews(TextView tvOrderAmt, TextView tvContractAmt, TextView tvCheapAmt,
                                     boolean force, boolean taxChanged) {
        tvOrderAmt.setText(processDataModel.dftwo.format(AmountCalculator.calcTaxedAmt(processDataModel.orderDetailVo)));
        BigDecimal netAmt = AmountCalculator.calcNetAmt(processDataModel.orderDetailVo);
        // A null lastLocalContractAmt counts as a change for new orders only; existing orders need
        // force or a previous amount to re-round.
        if (processDataModel.isNewOrder && !processDataModel.inputCheapAmt) {
            if (processDataModel.lastLocalContractAmt == null ||
                    !DataUtil.isEqualScaled(netAmt, processDataModel.lastLocalContractAmt, 2) || force) {
                TransformMoney transformMoney = AmountCalculator.roundAmountByOwner(
                        processDataModel.ownerVO, netAmt, processDataModel.orderDetailVo.getCheapAmt(), force);
                netAmt = transformMoney.getResultAmt();
                if (transformMoney.getDiscountAmt().compareTo(processDataModel.orderDetailVo.getCheapAmt()) != 0) {
                    taxChanged = true;
                }
                processDataModel.orderDetailVo.setCheapAmt(transformMoney.getDiscountAmt());
                tvCheapAmt.setText(processDataModel.dftwo.format(transformMoney.getDiscountAmt()));
            }
        } else {
            // 编辑订单金额和优惠金额时，都可能会发生四舍五入
            if (force) {
                // Force re-rounds even right after a typed cheap amount.
                TransformMoney transformMoney = AmountCalculator.roundAmountByOwner(
                        processDataModel.ownerVO, netAmt, processDataModel.orderDetailVo.getCheapAmt(), true);
                netAmt = transformMoney.getResultAmt();
                if (transformMoney.getDiscountAmt().compareTo(processDataModel.orderDetailVo.getCheapAmt()) != 0) {
                    taxChanged = true;
                }
                processDataModel.orderDetailVo.setCheapAmt(transformMoney.getDiscountAmt());
                tvCheapAmt.setText(processDataModel.dftwo.format(transformMoney.getDiscountAmt()));
            } else if (processDataModel.lastLocalContractAmt != null &&
                    !DataUtil.isEqualScaled(netAmt, processDataModel.lastLocalContractAmt, 2) &&
                    !processDataModel.inputCheapAmt) {
                // Passes force as false to the owner rounding, unlike the branch above.
                TransformMoney transformMoney = AmountCalculator.roundAmountByOwner(
                        processDataModel.ownerVO, netAmt, processDataModel.orderDetailVo.getCheapAmt(), false);
                netAmt = transformMoney.getResultAmt();
                if (transformMoney.getDiscountAmt().compareTo(processDataModel.orderDetailVo.getCheapAmt()) != 0) {
                    taxChanged = true;
                }
                processDataModel.orderDetailVo.setCheapAmt(transformMoney.getDiscountAmt());
                tvCheapAmt.setText(processDataModel.dftwo.format(transformMoney.getDiscountAmt()));
            }
        }
        processDataModel.orderDetailVo.setContractAmt(netAmt);
        // Cleared here so that a typed cheap amount shields only one recalculation.
        processDataModel.inputCheapAmt = false;
        processDataModel.lastLocalContractAmt = netAmt;
        processDataModel.orderDetailVo.setLocalSalesPurchaseTotalAmt(new BigDecimal(processDataModel.dftwo.format(netAmt)));
        tvContractAmt.setText(processDataModel.dftwo.format(netAmt));
        // The default write-off is recomputed against the new contract amount, which can replace
        // the current write-off amount.
        resetWriteOffAmt(false);
        // Only after-tax orders recompute tax here, and only when the caller asked for it or the
        // cheap amount moved.
        if (processDataModel.orderProductFlags.isAfterTax() && taxChanged) {
            BigDecimal txtAmt = AmountCalculator.calcTaxAmt(processDataModel.orderDetailVo);
            // 金额保留2位小数
            processDataModel.orderDetailVo.setTaxAmt(new BigDecimal(processDataModel.dftwo.format(txtAmt)));
            vatAmtLabel.setText(getStringRes(R.string.shuie_amt) + CurrencySymbols.getCurrencySymbol(activity) + txtAmt.setScale(2, RoundingMode.HALF_UP));
        }
    }

    /**
     * A non-empty rate from the picker is applied directly. An empty one opens inputPanel for a
     * custom rate, answered as type 10007, with any nonzero current rate as the hint.
     */
    @Override
    public void onSelect(String rate) {
        if (!TextUtils.isEmpty(rate)) {
            applyTaxRate(rate);
        } else {
            String hintStr = getStringRes(R.string.hint_input_vat);
            if (processDataModel.orderDetailVo.getTaxRate() != null
                    && processDataModel.orderDetailVo.getTaxRate().compareTo(BigDecimal.ZERO) != 0) {
                hintStr = rateFormat.format(processDataModel.orderDetailVo.getTaxRate());
            }
            inputPanel.showInput("", 10007, "", hintStr, 8);
        }
    }


    /**
     * Request code 10012 brings back other-cost results (amt, payBy, otherAmtList), and 10006
     * brings back payment results. For 10012, data and its amt extra must be non-null.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // An empty payBy clears both the self and partner amounts and hides the label, but still
        // shows amt.
        if (requestCode == 10012) {
            String amt = data.getStringExtra("amt");
            String payBy = data.getStringExtra("payBy");
            processDataModel.orderDetailVo.setPayBy(payBy);
            if (!TextUtils.isEmpty(payBy)) {
                tv_other_way.setVisibility(View.VISIBLE);
                if ("selfPay".equals(payBy)) {
                    tv_other_amt_2.setText(amt);
                    processDataModel.orderDetailVo.setSelfExpensesAmt(new BigDecimal(amt));
                    processDataModel.orderDetailVo.setPartnerExpensesAmt(null);
                    tv_other_way.setText(getStringRes(R.string.other_amt_self));
                } else {
                    tv_other_amt_2.setText(amt);
                    processDataModel.orderDetailVo.setPartnerExpensesAmt(new BigDecimal(amt));
                    processDataModel.orderDetailVo.setSelfExpensesAmt(null);
                    tv_other_way.setText(getStringRes(R.string.other_amt_partner));
                }
            } else {
                tv_other_amt_2.setText(amt);
                processDataModel.orderDetailVo.setPartnerExpensesAmt(null);
                processDataModel.orderDetailVo.setSelfExpensesAmt(null);
                tv_other_way.setVisibility(View.INVISIBLE);
            }
            // The model's list and the order's list are filled from two separate
            // getSerializableExtra calls.
            processDataModel.otherAmtModels.clear();
            processDataModel.otherAmtModels.addAll((List) data.getSerializableExtra("otherAmtList"));
            processDataModel.orderDetailVo.setOtherAmtList((List) data.getSerializableExtra("otherAmtList"));
            //重新计算订单总金额
            if (!"process".equals(processDataModel.orderType))
                recalculateTotal(false);
            // Process orders skip the total recalculation, but refreshAmounts still recomputes the
            // write-off.
            refreshAmounts();
        } else if(requestCode == 10006){
            handlePaymentJump(data);
        }
    }

    /**
     * jumpTo values list, pay and editPay are forwarded to the handler with the parsed extras. Any
     * other value, including a null intent, reads the OrderVO and payment list left in
     * TransDataStore and updates the paid amount.
     */
    public void handlePaymentJump(Intent data){
        PaymentJumpParams args = new PaymentJumpParams();
        if (data != null) {
            args.jumpTo = data.getStringExtra("jumpTo");
            args.unPaidAmt = data.getStringExtra("unPaidAmt");
            args.onekeyPayment = data.getStringExtra("onekeyPayment");
            args.type = data.getStringExtra("type");
            args.originalOutPaidAmt = data.getStringExtra("originalOutPaidAmt");
            args.outPaidAmt = data.getStringExtra("outPaidAmt");
            args.position = data.getIntExtra("position", -1);
            args.orderId = data.getStringExtra("orderId");
            args.autoWriteoffAmt = data.getDoubleExtra("autoWriteoffAmt", 0);
            args.hasSyncServer = data.getBooleanExtra("hasSyncServer", false);
        }
        Log.e("zy_jump", "" + args.jumpTo);
        // equals is called on the literals, so a null jumpTo falls through to the else branch
        // without throwing.
        if ("list".equals(args.jumpTo) || "pay".equals(args.jumpTo)|| "editPay".equals(args.jumpTo)) {
            requestHandler.handleRequest(REQUEST_ACTION.jumpPaymentRelativeActivity, args);
        } else {
            // When no OrderVO is stored, the paid amount stays as it was, but the model's payment
            // list is still replaced.
            OrderVO vo = TransDataStore.getInstance(false).getData(OrderVO.class);
            processDataModel.paymentProxyListVO = TransDataStore.getInstance(false).getData(PaymentProxyListVO.class);
            if (vo != null) {
                vo.setPaymentSaveList(processDataModel.paymentProxyListVO);
                tv_paid_amt.setText(processDataModel.dftwo.format(vo.getReceivedAmt()));
                processDataModel.orderDetailVo.setPaidAmt(vo.getReceivedAmt().setScale(2, RoundingMode.HALF_UP));
                processDataModel.currentOutPaidAmt = vo.getCurrentOutPaidAmt();
            }
            //非新建时更新received
            if (!processDataModel.isNewOrder) {
                // Only existing orders ask the handler to rebuild the local post bean after the
                // paid amount changes.
                requestHandler.handleRequest(REQUEST_ACTION.createLocalStr_PostSalePurchaseBean);
            }
        }
    }

    /**
     * Drops a pending forbidAutoAgainstAmt so the following resetWriteOffAmt always recomputes;
     * unlike enableWriteoff, it leaves the write-off flag untouched.
     */
    protected void refreshAmounts() {
        if (processDataModel.forbidAutoAgainstAmt)
            processDataModel.forbidAutoAgainstAmt = false;
        resetWriteOffAmt(false);
    }
}
