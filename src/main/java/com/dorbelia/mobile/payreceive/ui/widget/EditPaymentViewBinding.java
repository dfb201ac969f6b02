/*
 * Drives the screen for adding, editing or deleting one receipt or payment on an order: receipts
 * for sales orders, payments for purchase or process orders. onInit reads the order, the payment
 * list and the amounts handed over through TransDataStore and the intent extras, fills the form,
 * and asks the presenters for a new number or a fresh payment list. Taps on the bound views open
 * the amount keyboard, date picker, pay-way screen and number dialog, each of which writes into
 * the shared payment object. On submit or delete, validateAndSubmit checks the form and the
 * client's advance balance. postPayment then either edits the in-memory list for an unsaved order
 * or sends the change to the server, whose reply returns through onSaveResult, submitPayment and
 * onAmtChecked before the activity goes back.
 */
package com.dorbelia.mobile.payreceive.ui.widget;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.bigkoo.pickerview.builder.TimePickerBuilder;
import com.bigkoo.pickerview.listener.OnTimeSelectListener;
import com.bigkoo.pickerview.view.TimePickerView;
import com.dorbelia.mobile.R;
import com.dorbelia.mobile.activity.me.PayWayListActivity;
import com.dorbelia.mobile.bean.client.ClientAmt;
import com.dorbelia.mobile.bean.crm.owner.OwnerVO;
import com.dorbelia.mobile.bean.order2.OrderVO;
import com.dorbelia.mobile.bean.order2.PaymentProxyListVO;
import com.dorbelia.mobile.bean.order2.PaymentProxyVO;
import com.dorbelia.mobile.bean.order2.PaymentSavePostVO;
import com.dorbelia.mobile.bean.sys.PayWayVO;
import com.dorbelia.mobile.cache.TransDataStore;
import com.dorbelia.mobile.dialog.KeyboardCallback;
import com.dorbelia.mobile.dialog.KeyboardPopup;
import com.dorbelia.mobile.payreceive.controller.ClientAmtPresenter;
import com.dorbelia.mobile.payreceive.controller.OrderListPresenter;
import com.dorbelia.mobile.payreceive.controller.PayReceiveOrderPresenter;
import com.dorbelia.mobile.payreceive.controller.TotalAmtPresenter;
import com.dorbelia.mobile.permission.OrderPermission;
import com.dorbelia.mobile.presenter2.BaseActivityController;
import com.dorbelia.mobile.presenter2.ModelContract;
import com.dorbelia.mobile.utility.AmountCalculator;
import com.dorbelia.mobile.utility.CallThrottle;
import com.dorbelia.mobile.utility.DataUtil;
import com.dorbelia.mobile.utility.DialogUtils2;
import com.dorbelia.mobile.utility.PayListUtils;
import com.dorbelia.mobile.utility.ToastUtil;
import com.dorbelia.mobile.utility.ValueUtil;
import com.zalvania.base.util.data.CurrencySymbols;
import com.zalvania.base.util.data.DataUtils;

import java.math.BigDecimal;
import java.math.RoundingMode;
import java.text.DecimalFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

/**
 * 应收 应付添加、编辑单据
 */
public class EditPaymentViewBinding extends BaseActivityController<EditPaymentViewBinding.PaymentView> implements PayReceiveOrderPresenter.OrderCallback, OrderListPresenter.OrderListCallback, TotalAmtPresenter.AmtCheckCallback, ClientAmtPresenter.ClientAmtCallback {
    /**
     * Built by initKeyboardListener, which onInit calls before constructing amountDialog, because
     * the popup receives this callback when it is created.
     */
    private KeyboardCallback keyboardCallback;

    @BindView(R.id.title_txt)
    TextView title_txt;
    @BindView(R.id.title_back_img)
    LinearLayout title_back_img;
    @BindView(R.id.orderAmt_text)
    TextView orderAmt_text;
    @BindView(R.id.order_date_text)
    TextView order_date_text;
    @BindView(R.id.btn_delete)
    TextView btn_delete;
    @BindView(R.id.edit_remark)
    EditText edit_remark;
    @BindView(R.id.btn_submit)
    TextView btn_submit;
    @BindView(R.id.tv_orderDate)
    TextView tv_orderDate;
    @BindView(R.id.tv_payway)
    TextView tv_payway;
    @BindView(R.id.tv_order_num)
    TextView tv_order_num;
    @BindView(R.id.tv_order_num_label)
    TextView tv_order_num_label;
    @BindView(R.id.payway_text)
    TextView payway_text;
    @BindView(R.id.tv_amt)
    TextView tv_amt;
    @BindView(R.id.rl_order_date)
    RelativeLayout rl_order_date;
    @BindView(R.id.rl_pay_way)
    RelativeLayout rl_pay_way;

    /**
     * Built once in initDatePicker. Its listener writes into payment, so a date can only be picked
     * after onInit has set payment.
     */
    private TimePickerView datePicker;

    /**
     * Mode read from the "flag" extra. The code compares it with "add" and "edit"; a delete passes
     * "del" to validateAndSubmit as a parameter and never stores it here.
     */
    private String flag = "";

    /**
     * Rounds to two decimals. onInit switches it to HALF_UP, so an entered 12.345 is stored on
     * payment as 12.35.
     */
    private DecimalFormat amountFormat = new DecimalFormat("0.00");
    /**
     * Gives the yyyy-MM-dd text used both for the date label and for the pay date stored on
     * payment.
     */
    private SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd");
    /**
     * The one record this screen edits. In edit mode it is the same object held in payments at
     * position, so setters called on it also change that list entry.
     */
    private PaymentProxyVO payment;
    /**
     * Chosen pay way. postPayment copies its id and account onto payment, and the pay-way click
     * reads its id, so it must be non-null before that row is tapped.
     */
    private PayWayVO payWay;
    OwnerVO ownerVO;
    String createBy;
    String payFlowType;

    /**
     * Number sent with the payment. It may come from the server (onNumberCreated), from the edited
     * record, or from the number dialog.
     */
    protected String orderNumber;
    /**
     * Number the record had on arrival: the stored number when editing, or the server-issued one
     * for a new record. postPayment sends it next to orderNumber.
     */
    protected String compareOrderNumber;
    protected PayReceiveOrderPresenter paymentPresenter;
    private String amtInput;
    private Long clientId;
    /**
     * Index of the edited entry in payments, read from the "pos" extra. It stays -1 when adding,
     * which several branches treat the same as "add".
     */
    private int position = -1;
    /**
     * Payments of the order. Depending on the source, this comes from TransDataStore, the
     * paymentProxyList add list, or the server list delivered to onOrderListLoaded.
     */
    private List<PaymentProxyVO> payments = new ArrayList<>();
    /**
     * Set just before a delete is validated. onSaveResult uses it to tell a delete reply from a
     * save reply.
     */
    private boolean deleting = false;
    /**
     * Sent back in finishWithResult. It is true only after a round trip to the server, and false
     * when the screen is left without one.
     */
    boolean hasSyncServer;
    /**
     * False for purchase and process orders. It picks between customer/vendor, receive/pay texts
     * and the two payFlowType values.
     */
    protected boolean receivable = true;
    ClientAmt clientAmt;
    private boolean fromOrder = false;
    OrderVO order;
    private OrderListPresenter paymentListHelper;
    /**
     * Amount fields parsed from extras or recomputed by recalcReceivedAmt. A negative outPaidAmt
     * means an amount still owed; a positive one means an overpayment.
     */
    BigDecimal prepaidAmt = BigDecimal.ZERO;
    BigDecimal unPaidAmt = BigDecimal.ZERO;
    BigDecimal outPaidAmt = BigDecimal.ZERO;
    BigDecimal originalOutPaidAmt = BigDecimal.ZERO;
    /**
     * Amount the order-amount label copies into the amount field. When fromOrder is set, the click
     * replaces it with unPaidAmt.
     */
    BigDecimal onekeyPaymentAmt = BigDecimal.ZERO;
    private String paidTitle;
    private int sourceType;
    /**
     * Copy of the server list taken in onOrderListLoaded.
     */
    List<PaymentProxyVO> editedPayments = new ArrayList<>();
    /**
     * Carries the add and edit lists between screens through TransDataStore.
     */
    PaymentProxyListVO paymentProxyList = new PaymentProxyListVO();
    @BindView(R.id.id_payment_view)
    View id_payment_view;
    /**
     * Created lazily on the first submitPayment and reused after that, so setFullParams and the
     * data handoff happen only once.
     */
    TotalAmtPresenter paymentSubmitter;
    ClientAmtPresenter clientAmtLoader;
    /**
     * Throttle keyed by view id, consulted at the start of onClick.
     */
    protected CallThrottle clickThrottle = new CallThrottle();
    /**
     * Keyboard popup used for the amount. It reports back through keyboardCallback with input mode
     * 2.
     */
    public KeyboardPopup amountDialog;

    public EditPaymentViewBinding(PaymentView view) {
        super(view);
    }

    public static EditPaymentViewBinding create(PaymentView view) {
        return new EditPaymentViewBinding(view);
    }

    /**
     * Must be called before onInit runs if a default pay way is to be shown for a new record.
     */
    public void setOwnerAndPayWay(OwnerVO ownerVO, PayWayVO payWayVO) {
        this.payWay = payWayVO;
        this.ownerVO = ownerVO;
    }

    public int getLayoutId() {
        return R.layout.activity_add_order_pay;
    }

    @Override
    public void onInit() {
        // Today's date goes into the label first. The edit branch below overwrites it with the
        // stored date.
        tv_orderDate.setText(formatDate(new Date()));
        amountFormat.setRoundingMode(RoundingMode.HALF_UP);

        // The callback has to exist before the KeyboardPopup on the next line is given it.
        initKeyboardListener();
        amountDialog = new KeyboardPopup(activity, keyboardCallback, 2);

        // Presenters are created before readArguments, because readArguments may already call
        // paymentListHelper.
        clientAmtLoader = new ClientAmtPresenter(activity, this, tag);
        paymentListHelper = new OrderListPresenter(activity, this, tag);
        paymentPresenter = new PayReceiveOrderPresenter(activity, this, tag);
        initDatePicker();

        Bundle bundle = activity.getIntent().getExtras();
        // Without an order, onInit returns early, leaving the labels, payment and flag at their
        // defaults.
        order = TransDataStore.getInstance(false).getData(OrderVO.class);
        if (order == null) {
            Log.e(tag, ">>> orderVO == null");
            return;
        }

        readArguments(bundle);

        // Purchase and process orders count as payable, and every other type counts as receivable.
        // For example, "process" gives receivable false and payFlowType "purchasepay".
        boolean isPurchase = order.getOrderType().equals("purchase")
                || order.getOrderType().equals("process");
        receivable = !isPurchase;
        payFlowType = receivable ? "salespay" : "purchasepay";

        if ("edit".equals(flag)) {
            // Edit mode requires position to be a valid index into payments; the entry there
            // becomes the working record.
            payment = payments.get(position);

            try {
                // Parsing and re-formatting cuts any time part from the stored pay date and keeps
                // only the day.
                String date = dateFormat.format(dateFormat.parse(payment.getPayDate()));
                tv_orderDate.setText(date);
            } catch (ParseException e) {
                // If parsing fails, the label falls back to the first eleven characters of the raw
                // stored string.
                tv_orderDate.setText(payment.getPayDate().substring(0, 11));
                e.printStackTrace();
            }
            // Shows the stored amount rounded HALF_UP to two decimals.
            tv_amt.setText(amountFormat.format(payment.getAmt()));
            tv_payway.setText(payment.getPayWay());
            edit_remark.setText(payment.getRemark());
            // Records the stored number both as the comparison value and as the current number.
            compareOrderNumber = payment.getOrderNumber();
            setOrderNumber(payment.getOrderNumber());
        } else {
            payment = new PaymentProxyVO();
            // A new record gets its number from the server through onNumberCreated.
            loadPaymentData();

            if (payWay != null) {
                tv_payway.setText(payWay.getAccount());
            }
        }

        // The pay date is set to today only for a new payment, so an edited payment keeps its old
        // date unless the date picker is used again.
        if (!"edit".equals(flag)) {
            payment.setPayDate(formatDate(new Date()));
        }

        // Four combinations of payable/receivable and add/edit choose the labels and paidTitle. An
        // order type other than purchase, process or sales matches none of them and keeps the
        // layout texts.
        if (isPurchase && "edit".equals(flag)) {
            payway_text.setText(activity.getResources().getString(R.string.order_purchase_way));
            orderAmt_text.setText(activity.getString(R.string.str_pay_amt));
            order_date_text.setText(activity.getString(R.string.str_pay_date));
            title_txt.setText(activity.getString(R.string.str_payment_record_detail));
            btn_delete.setText(activity.getString(R.string.delete));
            paidTitle = activity.getResources().getString(R.string.paid);
        } else if (isPurchase && "add".equals(flag)) {
            payway_text.setText(activity.getResources().getString(R.string.order_purchase_way));
            orderAmt_text.setText(activity.getString(R.string.str_pay_amt));
            order_date_text.setText(activity.getString(R.string.str_pay_date));
            title_txt.setText(activity.getString(R.string.str_create_pay_date));
            btn_delete.setText(activity.getString(R.string.cancel));
            paidTitle = activity.getResources().getString(R.string.paid);
        } else if (order.getOrderType().equals("sales") && "add".equals(flag)) {
            payway_text.setText(activity.getResources().getString(R.string.order_sales_way));
            orderAmt_text.setText(activity.getString(R.string.collections_amt));
            order_date_text.setText(activity.getString(R.string.collections_date));
            title_txt.setText(activity.getString(R.string.str_create_collections_date));
            btn_delete.setText(activity.getString(R.string.cancel));
            paidTitle = activity.getResources().getString(R.string.shoukuan);
        } else if (order.getOrderType().equals("sales") && "edit".equals(flag)) {
            payway_text.setText(activity.getResources().getString(R.string.order_sales_way));
            orderAmt_text.setText(activity.getString(R.string.collections_amt));
            order_date_text.setText(activity.getString(R.string.collections_date));
            title_txt.setText(activity.getString(R.string.str_collections_detail));
            btn_delete.setText(activity.getString(R.string.delete));
            paidTitle = activity.getResources().getString(R.string.shoukuan);
        }

        // Runs last so the number label uses the receivable value set above.
        initOrderNumField();
    }

    @SuppressWarnings("unchecked")
    private void readArguments(Bundle bundle) {
        List<PaymentProxyVO> orderPayments = TransDataStore.getInstance(false).getDataList(PaymentProxyVO.class);
        if (orderPayments != null) {
            // A null result from TransDataStore keeps the empty list created with the field.
            payments = orderPayments;
        }
        PaymentProxyListVO orderProxyList = TransDataStore.getInstance(false).getData(PaymentProxyListVO.class);
        if (orderProxyList != null) {
            paymentProxyList = orderProxyList;
        }
        clientId = order.getClientId();
        // For an order not yet saved, the list being built in paymentProxyList replaces the one
        // above.
        if (paymentProxyList != null && paymentProxyList.getPaymentOrderVOAddList() != null && order.isNewOrder()) {
            payments = paymentProxyList.getPaymentOrderVOAddList();
        }
        flag = bundle.getString("flag");
        fromOrder = bundle.getBoolean("fromOrder");
        position = bundle.getInt("pos", -1);
        // createBy is taken only when position points inside payments; the permission checks in
        // onClick use it.
        if (!ValueUtil.isEmptyList(payments) && position > -1 && payments.size() > position) {
            createBy = payments.get(position).getCreateBy();
        }
        // The prepaid amount is copied from the order's write-off amount.
        prepaidAmt = order.getLocalWriteoffPrepaidAmt();

        // For a saved order opened from its detail, the server list is requested;
        // onOrderListLoaded later replaces payments and recomputes the amounts.
        if (fromOrder && !order.isNewOrder()) {
            paymentListHelper.setOrderInfo(String.valueOf(order.getId()), order.getOrderType());
            paymentListHelper.requestOrderList();
        }

        // Each amount extra is parsed only when non-empty, so a missing extra leaves the field at
        // zero.
        String amt = bundle.getString("unPaidAmt");
        if (!TextUtils.isEmpty(amt)) {
            unPaidAmt = new BigDecimal(amt);
        }

        String amt2 = bundle.getString("outPaidAmt");
        if (!TextUtils.isEmpty(amt2)) {
            outPaidAmt = new BigDecimal(amt2);
        }

        String amt3 = bundle.getString("originalOutPaidAmt");
        if (!TextUtils.isEmpty(amt3)) {
            originalOutPaidAmt = new BigDecimal(amt3);
        }

        String amt4 = bundle.getString("onekeyPayment");
        if (!TextUtils.isEmpty(amt4)) {
            onekeyPaymentAmt = new BigDecimal(amt4);
        }

        // Recomputes the amounts right away from the local list. For a saved order they are
        // computed again when the server list arrives.
        if (fromOrder) {
            recalcReceivedAmt();
        }
    }

    private String formatDate(Date date) {
        return dateFormat.format(date);
    }

    /**
     * Request code 1 matches the pay-way screen started from onClick. A missing "payWayVo" extra
     * keeps the current pay way.
     */
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (requestCode == 1 && resultCode == Activity.RESULT_OK && data != null) {
            if (data.getSerializableExtra("payWayVo") != null) {
                payWay = (PayWayVO) data.getSerializableExtra("payWayVo");
                tv_payway.setText(payWay.getAccount());
            }
        }
    }

    @OnClick({R.id.title_back_img, R.id.tv_amt, R.id.rl_order_date, R.id.rl_pay_way, R.id.btn_delete, R.id.btn_submit, R.id.orderAmt_text})
    public void onClick(View v) {
        InputMethodManager imm = (InputMethodManager) activity.getSystemService(Context.INPUT_METHOD_SERVICE);
        // ignore repeated clicks
        if (clickThrottle.isAllowed(v.getId())) {
            return;
        }
        if (model == null) {
            return;
        }

        switch (v.getId()) {
            case R.id.orderAmt_text:
                // Example: an unPaidAmt of 45.678 fills the field with 45.68 and stores 45.68 on
                // payment. A zero amount leaves the field unchanged.
                if (fromOrder) {
                    onekeyPaymentAmt = unPaidAmt;
                }
                if (onekeyPaymentAmt.compareTo(BigDecimal.ZERO) != 0) {
                    tv_amt.setText(amountFormat.format(onekeyPaymentAmt));
                    payment.setAmt(new BigDecimal(amountFormat.format(onekeyPaymentAmt)));
                }
                break;
            case R.id.title_back_img:
                hasSyncServer = false;
                activity.onBackPressed();
                break;
            case R.id.tv_amt:
                // The keyboard opens with the current amount formatted to two decimals, or with a
                // hint text when the field is empty.
                amtInput = activity.getResources().getString(R.string.other_amt_hint);
                if (!TextUtils.isEmpty(tv_amt.getText().toString())) {
                    amtInput = amountFormat.format(new BigDecimal(tv_amt.getText().toString()));
                }

                imm.hideSoftInputFromWindow(v.getWindowToken(), 0);
                // Input mode 2 is the value onSubmit checks before it accepts the entered amount.
                amountDialog.showAmountInput(String.valueOf(position), 2, "", amtInput, 2);
                break;

            case R.id.rl_order_date:
                datePicker.show();
                imm.hideSoftInputFromWindow(v.getWindowToken(), 0);
                break;
            case R.id.rl_pay_way:
                Intent intent = new Intent(activity, PayWayListActivity.class);
                intent.putExtra("titleStr", paidTitle);
                // Passes the current pay way's id so the list screen can mark it. The result
                // returns to onActivityResult.
                intent.putExtra("payWayId", String.valueOf(payWay.getId()));
                activity.startActivityForResult(intent, 1);
                imm.hideSoftInputFromWindow(v.getWindowToken(), 0);
                break;
            case R.id.btn_delete:
                // Cancelling an add just leaves the screen.
                if ("add".equals(flag) || position == -1) {
                    hasSyncServer = false;
                    activity.onBackPressed();
                } else {
                    // Deleting from an unsaved order needs no permission. A saved one checks
                    // canDelete against the record's creator.
                    if (order.isNewOrder() || OrderPermission.getInstance().canDelete(activity, createBy, payFlowType, true)) {
                        deleting = true;
                        validateAndSubmit("del");
                    }
                }
                break;
            case R.id.btn_submit:
                // New orders, adds and records without a position need create permission; editing
                // a saved record needs edit permission for its creator.
                if (order.isNewOrder() || "add".equals(flag) || position == -1) {
                    if (!OrderPermission.getInstance().canCreate(activity, payFlowType, true)) {
                        return;
                    }
                } else {
                    if (!OrderPermission.getInstance().canEdit(activity, createBy, payFlowType, true)) {
                        return;
                    }
                }
                // Resets deleting so that onSaveResult treats the reply as a save.
                deleting = false;
                validateAndSubmit(flag);
                break;
            default:
                break;
        }
    }

    /**
     * The parameter flag shadows the field. A delete skips the amount and pay-way checks.
     */
    void validateAndSubmit(String flag) {
        if (!"del".equals(flag)) {
            // Only these exact texts count as zero. Text such as "0.000" passes this check.
            if (tv_amt.getText().toString().equals("")
                    || tv_amt.getText().toString().equals("0")
                    || tv_amt.getText().toString().equals("0.0")
                    || tv_amt.getText().toString().equals("0.00")) {
                ToastUtil.showToast(activity, activity.getString(R.string.tip_money_un_equal_zero));
                return;
            }

            if (TextUtils.isEmpty(tv_payway.getText().toString())) {
                ToastUtil.showToast(activity, activity.getResources().getString(R.string.pay_way_select));
                return;
            }
        }

        // When checkBalance returns false, it has already shown its own dialog, which can still
        // submit after confirmation.
        if (checkBalance(flag)) {
            // Only a delete on a saved order asks for confirmation. Deleting from an unsaved order
            // happens at once.
            if ("del".equals(flag) && !order.isNewOrder()) {
                DialogUtils2.showActionDialog(activity.getString(R.string.sure_delete), new DialogUtils2.ConfirmCallback() {
                    @Override
                    public void onConfirm() {
                        submitWithThrottle(flag);
                    }
                });
            } else {
                submitWithThrottle(flag);
            }
        }
    }

    void submitWithThrottle(String flag) {
        // Posts at most once per 500 ms. lastPostTime starts at zero, so the first post always
        // goes through.
        if (System.currentTimeMillis() - lastPostTime > 500) {
            lastPostTime = System.currentTimeMillis();
            postPayment(flag);
        } else {
            Log.i(tag, ">>>>>>>>>>>  lastPostTime error");
        }
    }

    /**
     * Links a record to this order and client and marks its amount type as "contractAmt".
     */
    void fillPaymentDefaults(PaymentProxyVO payment) {
        payment.setClientId(clientId);
        payment.setOrderType(order.getOrderType());
        payment.setOrderId(order.getId());
        payment.setOrderAmtType("contractAmt");
    }

    private long lastPostTime;

    /**
     * Copies the form onto payment, then either changes the local list (unsaved order) or calls
     * the server (saved order).
     */
    private void postPayment(String flag) {
        String remarks = edit_remark.getText().toString();
        payment.setRemark(remarks);
        // An empty number does not overwrite the one already on payment.
        if (!TextUtils.isEmpty(orderNumber)) {
            payment.setOrderNumber(orderNumber);
        }
        if (!TextUtils.isEmpty(compareOrderNumber)) {
            payment.setCompareOrderNumber(compareOrderNumber);
        }
        if (payWay != null) {
            payment.setPayWayId(payWay.getId());
            payment.setPayWay(payWay.getAccount());
        }
        // payAmt mirrors amt, which the keyboard and the order-amount label keep rounded to two
        // decimals.
        payment.setPayAmt(payment.getAmt());

        // For an unsaved order nothing goes to the server. The list is changed in place, saved
        // through PayListUtils, and the screen is left with hasSyncServer false.
        if (order.isNewOrder()) {
            Bundle bundle = new Bundle();
            Intent intent = new Intent();
            fillPaymentDefaults(payment);
            // An existing entry is removed on delete, or replaced at the same index on save. With
            // position -1 the record is appended.
            if (position >= 0) {
                if (deleting) {
                    payments.remove(position);
                } else {
                    payments.remove(position);
                    payments.add(position, payment);
                }
            } else {
                payments.add(payment);
            }

            PayListUtils.savePayments(payments, true);
            hasSyncServer = false;
            activity.onBackPressed();
        } else {
            // A delete sends only the record id. A record without an id is logged, and nothing is
            // sent.
            if ("del".equals(flag)) {
                if (payment.getId() == null) {
                    Log.i(tag, "单据ID不存在");
                } else {
                    List<Long> idList = new ArrayList<>();
                    idList.add(payment.getId());
                    paymentPresenter.saveOrder(idList, flag, null);
                }
            } else {
                PaymentSavePostVO postVO = new PaymentSavePostVO();
                postVO.paymentProxyVOList = new ArrayList<>();
                // Defaults are filled only on add, so an edited record keeps its own client, order
                // and type values.
                if ("add".equals(flag)) {
                    fillPaymentDefaults(payment);
                }
                // showHeader is cleared before the single record is wrapped in the post object.
                payment.setShowHeader(null);
                postVO.paymentProxyVOList.add(payment);
                paymentPresenter.saveOrder(null, flag, postVO);
            }
        }
    }

    /**
     * Hands the list, order and proxy list back through TransDataStore and sets RESULT_OK with
     * "jumpTo" = "list" and the current hasSyncServer.
     */
    public void finishWithResult() {
        TransDataStore.getInstance(true)
                .putData(payments)
                .putData(order)
                .putData(paymentProxyList);

        Intent data = new Intent();

        Bundle bundle = new Bundle();
        bundle.putString("jumpTo", "list");
        bundle.putBoolean("hasSyncServer", hasSyncServer);
        data.putExtras(bundle);

        activity.setResult(Activity.RESULT_OK, data);
    }

    private void initDatePicker() {
        Calendar calendar = Calendar.getInstance();
        // Shows year, month and day only, starting at today. A pick updates both the label and
        // payment.
        datePicker = new TimePickerBuilder(activity, new OnTimeSelectListener() {
            @Override
            public void onTimeSelect(Date date, View v) {
                tv_orderDate.setText(formatDate(date));
                payment.setPayDate(formatDate(date));
            }
        })
                .setType(new boolean[]{true, true, true, false, false, false})
                .setLabel(activity.getString(R.string.year_short), activity.getString(R.string.str_month_short),
                        activity.getString(R.string.str_day_short),
                        activity.getString(R.string.str_hour_short),
                        activity.getString(R.string.str_minute_short),
                        activity.getString(R.string.str_second_short))
                .setContentTextSize(16)
                .setTitleSize(16)
                .setTitleText(order_date_text.getText().toString())
                .setSubCalSize(16)
                .setTitleBgColor(Color.parseColor("#00A6F5"))
                .setCancelColor(Color.WHITE)
                .setSubmitColor(Color.WHITE)
                .setTitleColor(Color.WHITE)
                .setDate(calendar)
                .build();
    }

    public void initKeyboardListener() {
        keyboardCallback = new KeyboardCallback() {
            @Override
            public void onCancel() {
                amountDialog.dismiss();
            }

            @Override
            public void onSubmit(String amt, String id, int input) {
                // Only mode 2 with a non-empty amount is accepted. The label shows the raw text
                // while payment stores it rounded, for example "12.345" shown and 12.35 stored.
                if (!TextUtils.isEmpty(amt)) {
                    if (input == 2) {
                        tv_amt.setText(amt);
                        payment.setAmt(new BigDecimal(amountFormat.format(new BigDecimal(amt))));
                    }
                }

                amountDialog.dismiss();
            }
        };
    }

    /**
     * When pass is false, shows a success toast, marks hasSyncServer true and goes back. When pass
     * is true, finishes the activity without those steps.
     */
    @Override
    public void onAmtChecked(boolean pass) {
        if (!pass) {
            if ("add".equals(flag) && fromOrder) {
                ToastUtil.showToast(activity, activity.getString(R.string.add_ok));
            } else {
                ToastUtil.showToast(activity, activity.getString(R.string.warehouse_edit_ok));
            }
            hasSyncServer = true;
            activity.onBackPressed();
        } else {
            activity.finish();
        }
    }

    /**
     * Checks only saved orders whose amounts are non-negative, and only when originalOutPaidAmt is
     * above zero. A failure shows a confirm dialog that submits anyway and returns false, so the
     * caller does not submit a second time.
     */
    protected boolean checkBalance(String flag) {
        boolean valid = true;
        if (!order.isNewOrder() && hasAmount()) {
            switch (flag) {
                case "add":
                    if (DataUtil.isGreaterThanScaled(originalOutPaidAmt, BigDecimal.ZERO, 2)) {
                        // Example for add: originalOutPaidAmt 100 and amount -150 give -50,
                        // clamped to 0. With advanceAmt 60, finalAmt = 60 - (100 - 0) = -40, so
                        // the check fails.
                        BigDecimal versus = originalOutPaidAmt.add(new BigDecimal(tv_amt.getText().toString()));
                        if (DataUtil.isLessThanScaled(versus, BigDecimal.ZERO, 2)) {
                            versus = BigDecimal.ZERO;
                        }

                        BigDecimal finalAmt = BigDecimal.ZERO;
                        if (clientAmt != null) {
                            // Without a loaded clientAmt, finalAmt stays zero and the check
                            // passes.
                            finalAmt = clientAmt.advanceAmt.subtract(originalOutPaidAmt.subtract(versus));
                        }
                        if (DataUtil.isLessThanScaled(finalAmt, BigDecimal.ZERO, 2)) {
                            valid = false;
                        }
                        Log.e("TAG", ">>>>>>>>  add: originalOutPaidAmt = " + originalOutPaidAmt.doubleValue());
                    }
                    break;
                case "edit":
                    if (DataUtil.isGreaterThanScaled(originalOutPaidAmt, BigDecimal.ZERO, 2)) {
                        // Edit uses the current outPaidAmt instead of originalOutPaidAmt as the
                        // base. For example, outPaidAmt 40 and amount 30 give versus 70.
                        BigDecimal versus = outPaidAmt.add(new BigDecimal(tv_amt.getText().toString()));
                        if (DataUtil.isLessThanScaled(versus, BigDecimal.ZERO, 2)) {
                            versus = BigDecimal.ZERO;
                        }

                        BigDecimal finalAmt = BigDecimal.ZERO;
                        if (clientAmt != null) {
                            finalAmt = clientAmt.advanceAmt.subtract(originalOutPaidAmt.subtract(versus));
                        }
                        if (DataUtil.isLessThanScaled(finalAmt, BigDecimal.ZERO, 2)) {
                            valid = false;
                        }
                        Log.e("TAG", ">>>>>>>>  edit: originalOutPaidAmt = " + originalOutPaidAmt.doubleValue()
                                + "  advanceAmt = " + finalAmt.doubleValue());
                    }
                    break;
                case "del":
                    if (DataUtil.isGreaterThanScaled(originalOutPaidAmt, BigDecimal.ZERO, 2)) {
                        BigDecimal versus = BigDecimal.ZERO;
                        // Delete: when outPaidAmt is not above zero, versus is 0. When
                        // originalOutPaidAmt is below outPaidAmt, the method returns true at once.
                        // Otherwise, with 100 and 40, versus = 60 and finalAmt = advanceAmt - 40.
                        if (DataUtil.isLessThanScaled(outPaidAmt, BigDecimal.ZERO, 2)) {
                            // versus stays zero
                        } else if (!DataUtil.isGreaterThanScaled(outPaidAmt, BigDecimal.ZERO, 2)) {
                            versus = BigDecimal.ZERO;
                        } else {
                            if (DataUtil.isLessThanScaled(originalOutPaidAmt, outPaidAmt, 2)) {
                                return valid;
                            } else {
                                versus = originalOutPaidAmt.subtract(outPaidAmt);
                            }
                        }

                        BigDecimal finalAmt = BigDecimal.ZERO;
                        if (clientAmt != null) {
                            finalAmt = clientAmt.advanceAmt.subtract(originalOutPaidAmt.subtract(versus));
                        }
                        if (DataUtil.isLessThanScaled(finalAmt, BigDecimal.ZERO, 2)) {
                            valid = false;
                        }
                        Log.e("TAG", ">>>>>>>>  del: originalOutPaidAmt = " + finalAmt.doubleValue());
                    }
                    break;
            }
            // Reached only for saved, non-negative orders, so new orders never see this dialog.
            if (!valid) {
                DialogUtils2.showConfirmDialog(receivable ?
                                activity.getString(R.string.order_money_check_receive)
                                : activity.getString(R.string.order_money_check_pay),
                        new DialogUtils2.ConfirmCallback() {
                            @Override
                            public void onConfirm() {
                                submitWithThrottle(flag);
                            }
                        });
            }
        }
        return valid;
    }

    /**
     * Because && binds tighter than ||, this is true when order is null or when both the net
     * amount and the delivery amount are zero or above.
     */
    boolean hasAmount() {
        return order == null
                || !DataUtil.isLessThan(AmountCalculator.calcNetAmt(order), BigDecimal.ZERO)
                && !DataUtil.isLessThan(order.getDeliveryAmt(), BigDecimal.ZERO);
    }

    /**
     * The result arrives in onAmtLoaded and is what checkBalance reads. A missing or non-positive
     * client id sends no request.
     */
    public void loadClientAmt() {
        if (clientId != null && clientId > 0) {
            String clientType = receivable ? "customer" : "vendor";
            clientAmtLoader.setClient(String.valueOf(clientId), clientType);
            clientAmtLoader.requestTotalAmts();
        }
    }

    @Override
    public void onAmtLoaded(ClientAmt amt) {
        clientAmt = amt;
    }

    @Override
    public void onOrderListLoaded(List<PaymentProxyVO> orders) {
        payments.clear();
        payments = orders;
        editedPayments.clear();
        editedPayments.addAll(orders);
        paymentProxyList.setPaymentOrderVOEditList(payments);
        recalcReceivedAmt();
    }

    /**
     * Adds up the payment amounts into the order's received amount, asks AmountCalculator for a
     * display text and an amount, and from these sets unPaidAmt, outPaidAmt and
     * originalOutPaidAmt.
     */
    private void recalcReceivedAmt() {
        if (order != null) {
            // This local variable shadows the field of the same name. The field is set only in
            // updateOutPaidAmt.
            BigDecimal outPaidAmt = BigDecimal.ZERO;
            if (payments != null && payments.size() > 0) {
                for (int i = 0; i < payments.size(); i++) {
                    outPaidAmt = outPaidAmt.add(payments.get(i).getAmt());
                }
            }
            order.setReceivedAmt(outPaidAmt);
            String[] strings;

            if (!"purchase".equals(order.getOrderType()) &&
                    !"process".equals(order.getOrderType())) {
                strings = AmountCalculator.calcDisplayAmounts(order,
                        activity.getResources().getString(R.string.no_receive)
                                + CurrencySymbols.getCurrencySymbol(activity),
                        activity.getResources().getString(R.string.more_receive)
                                + CurrencySymbols.getCurrencySymbol(activity),
                        activity.getResources().getString(R.string.other_partner_amt_1)
                                + CurrencySymbols.getCurrencySymbol(activity));
            } else {
                strings = AmountCalculator.calcDisplayAmounts(order,
                        activity.getResources().getString(R.string.no_pay)
                                + CurrencySymbols.getCurrencySymbol(activity),
                        activity.getResources().getString(R.string.more_pay)
                                + CurrencySymbols.getCurrencySymbol(activity),
                        activity.getResources().getString(R.string.other_partner_amt_1)
                                + CurrencySymbols.getCurrencySymbol(activity));
            }
            // strings[0] is the display text and strings[1] a numeric text. new BigDecimal
            // requires the latter to parse.
            String displayText = strings[0];
            unPaidAmt = new BigDecimal(strings[1]);
            updateOutPaidAmt(displayText);
        }
    }

    /**
     * Resets both amounts, then gives them a sign. An overpaid order gets a positive amount and
     * clears unPaidAmt; otherwise the amount still owed is stored as a negative.
     */
    private void updateOutPaidAmt(String displayText) {
        if (order == null) {
            return;
        }
        outPaidAmt = BigDecimal.ZERO;
        originalOutPaidAmt = BigDecimal.ZERO;
        // The display text containing the more_first string marks an overpayment. For example,
        // unPaidAmt 20 becomes outPaidAmt 20 and originalOutPaidAmt 20, with unPaidAmt set to 0.
        if (displayText.contains(activity.getResources().getString(R.string.more_first))) {
            outPaidAmt = unPaidAmt;
            originalOutPaidAmt = unPaidAmt;
            unPaidAmt = BigDecimal.ZERO;
        } else {
            // For an order without contract amount, without delivery and with nothing received
            // yet, the remaining amount is worked out on a deep copy marked as delivered, so the
            // real order is not changed.
            if (!order.isContractAmt() && !order.isHasDelivery() && DataUtil.isEqual(order.getReceivedAmt(), BigDecimal.ZERO)) {
                OrderVO orderVO = DataUtils.deepCopy(order);
                orderVO.setHasDelivery(true);
                BigDecimal advanceAmt = AmountCalculator.calcRemainingAmt(orderVO);
                outPaidAmt = outPaidAmt.subtract(advanceAmt);
            } else {
                // For example, unPaidAmt 50 gives outPaidAmt -50.
                outPaidAmt = outPaidAmt.subtract(unPaidAmt);
            }
        }
    }

    /**
     * The label depends on receivable; tapping the number opens the number dialog.
     */
    public void initOrderNumField() {
        if (!receivable) {
            tv_order_num_label.setText(activity.getString(R.string.num_pay));
        } else {
            tv_order_num_label.setText(activity.getString(R.string.num_receive));
        }
        tv_order_num.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showOrderNumDialog();
            }
        });
    }

    /**
     * A null number clears the field but leaves the text on screen.
     */
    protected void setOrderNumber(String orderNumber) {
        this.orderNumber = orderNumber;
        if (orderNumber != null) {
            tv_order_num.setText(this.orderNumber);
        }
    }

    /**
     * The generated number comes back through onNumberCreated.
     */
    public void loadPaymentData() {
        paymentPresenter.requestOrderNumber(receivable);
    }

    void showOrderNumDialog() {
        try {
            // The dialog opens only when the owner settings allow custom numbers. An exception,
            // such as ownerVO being null, is logged and swallowed, and an empty entry is ignored.
            if (ownerVO.getOwnerBizVO().isCustNoFlag()) {
                DialogUtils2.showOrderNumberDialog(tv_order_num.getText().toString(),
                        activity.getString(R.string.please_fix_order_number),
                        new DialogUtils2.OrderNumberCallback() {
                            @Override
                            public void onConfirm(String orderNumber) {
                                if (!TextUtils.isEmpty(orderNumber)) {
                                    setOrderNumber(orderNumber);
                                }
                            }
                        });
            }
        } catch (Exception e) {
            Log.i(tag, ">>>>>>  showEditOrderNemberDialog() ERROR");
        }
    }

    @Override
    public void onNumberCreated(String numberCreated) {
        orderNumber = numberCreated;
        compareOrderNumber = orderNumber;
        if (!TextUtils.isEmpty(orderNumber)) {
            tv_order_num.setText(this.orderNumber);
        }
    }

    @Override
    public void onSaveResult(Boolean saved) {
        if (deleting) {
            ToastUtil.showToast(activity, activity.getString(R.string.delete_ok));
            deleting = false;
            payments.remove(position);
            hasSyncServer = true;
            activity.onBackPressed();
        } else {
            submitPayment();
        }
    }

    /**
     * Runs after a successful save. It checks the new total against the earlier overpayment and
     * asks the server for totals with the change; TotalAmtPresenter answers in onAmtChecked.
     */
    void submitPayment() {
        if (!hasAmount()) {
            onAmtChecked(false);
            return;
        }
        // Example: outPaidAmt -50 and amount 80 give 30. That is above zero and above an
        // originalOutPaidAmt of 0, so versus is 30.
        BigDecimal amtModified = outPaidAmt.add(new BigDecimal(tv_amt.getText().toString()));
        boolean ok = DataUtil.isGreaterThanScaled(amtModified, BigDecimal.ZERO, 2)
                && DataUtil.isGreaterThanScaled(amtModified, originalOutPaidAmt, 2);

        if (!ok) {
            onAmtChecked(false);
            return;
        }
        BigDecimal versus = amtModified;
        // With an earlier overpayment, only the part above it is sent. For example,
        // originalOutPaidAmt 100 and amtModified 120 give versus 20.
        if (DataUtil.isGreaterThanScaled(originalOutPaidAmt, BigDecimal.ZERO, 2)) {
            versus = amtModified.subtract(originalOutPaidAmt);
        }

        String clientType = receivable ? "customer" : "vendor";
        // On first use, the data is handed over through TransDataStore and the presenter is
        // configured. Later submits reuse those parameters.
        if (paymentSubmitter == null) {
            paymentSubmitter = new TotalAmtPresenter(activity, this, tag);
            TransDataStore.getInstance(true)
                    .putData(payments)
                    .putData(order)
                    .putData(paymentProxyList);
            paymentSubmitter.setFullParams(String.valueOf(clientId),
                    order.getClientName(),
                    clientType,
                    "",
                    hasSyncServer,
                    sourceType,
                    true
            );
        }
        // The difference is rounded HALF_UP to two decimals before it is sent, so 20.005 goes out
        // as 20.01.
        paymentSubmitter.loadTotalAmts(versus.setScale(2, BigDecimal.ROUND_HALF_UP));
    }

    /**
     * View contract for this controller; it adds nothing to ModelContract.
     */
    public interface PaymentView extends ModelContract {
    }
}
