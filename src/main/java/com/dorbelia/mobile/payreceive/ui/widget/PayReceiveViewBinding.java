/*
 * Drives a receipt-or-payment order screen: it binds the layout's views, fills them from order
 * data pushed in by a presenter, and turns taps, keyboard input and switch changes into calls on
 * that presenter. The caller configures it with setOrderInfo and the other setters, then calls
 * initView, which builds the keyboard popup, date picker and list adapter and asks the presenter
 * to load the order detail. The presenter's results arrive through bindPaymentList,
 * onOrderListLoaded, refreshAmounts and updateUnpaidText. Those methods fill paymentList,
 * clientAmt and payAmount, which the delete and save checks then read. A businessType of
 * "gathering" selects the receiving labels and mode, and any other value selects paying.
 */
package com.dorbelia.mobile.payreceive.ui.widget;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.os.Handler;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.AbsListView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.bigkoo.pickerview.builder.TimePickerBuilder;
import com.bigkoo.pickerview.listener.OnTimeSelectListener;
import com.bigkoo.pickerview.view.TimePickerView;
import com.dorbelia.mobile.R;
import com.dorbelia.mobile.adapter.client.ClientPaymentAdapter;
import com.dorbelia.mobile.bean.client.ClientAmt;
import com.dorbelia.mobile.bean.crm.client.ClientPaymentVO;
import com.dorbelia.mobile.bean.crm.client.PayReceiveListResp;
import com.dorbelia.mobile.bean.sys.PayWayVO;
import com.dorbelia.mobile.dialog.KeyboardCallback;
import com.dorbelia.mobile.dialog.KeyboardPopup;
import com.dorbelia.mobile.permission.OrderPermission;
import com.dorbelia.mobile.presenter2.BaseActivityController;
import com.dorbelia.mobile.presenter2.ModelContract;
import com.dorbelia.mobile.utility.CallThrottle;
import com.dorbelia.mobile.utility.DataUtil;
import com.dorbelia.mobile.utility.DialogUtils2;
import com.dorbelia.mobile.utility.ToastUtil;
import com.dorbelia.mobile.utility.ValueUtil;
import com.dorbelia.mobile.view.CommonHeadView;
import com.dorbelia.mobile.view.CursorLocationEdit;
import com.dorbelia.mobile.view.MZAttachmentView;
import com.dorbelia.mobile.view.SpecialListView;
import com.zalvania.base.util.data.CurrencySymbols;
import com.zalvania.base.util.resource.RichTextUtil;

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
 * Serves as the adapter's item listener, the section view's callback target and the head-button
 * handler, so list taps, switch toggles and head actions all arrive here.
 */
public class PayReceiveViewBinding extends BaseActivityController<PayReceiveViewBinding.Presenter> implements ClientPaymentAdapter.OnItemActionListener, PayReceiveSectionView.PayReceiveListener, CommonHeadView.OnHeadButtonClickListener {


    protected CallThrottle throttle = new CallThrottle();
    protected String orderId;
    protected String businessType;
    protected String clientName;
    protected String billName;
    private boolean splitDiscount;
    protected String title;
    /**
     * Set by setClientAvailable; when false, the save paths show a forbidden-client toast instead
     * of saving.
     */
    boolean clientAvailable = true; //客户是否可用

    @BindView(R.id.common_head_view)
    protected CommonHeadView commonHeadView;


    @BindView(R.id.id_ForbiddenFrameView)
    protected ForbiddenFrameView id_ForbiddenFrameView;

    @BindView(R.id.batch_list)
    protected
    SpecialListView batch_list;
    @BindView(R.id.batch_clientName)
    protected
    TextView batch_clientName;
    @BindView(R.id.batch_actual_clientName)
    protected
    TextView batch_actual_clientName;
    @BindView(R.id.batch_actual_date)
    protected
    TextView batch_actual_date;
    @BindView(R.id.batch_type)
    protected
    TextView batch_type;
    @BindView(R.id.batch_actualtype)
    protected
    TextView batch_actualtype;
    @BindView(R.id.batch_date)
    protected
    TextView batch_date;
    @BindView(R.id.batch_remark)
    protected
    CursorLocationEdit batch_remark;
    @BindView(R.id.tv_print_number)
    protected TextView tv_print_number;
    @BindView(R.id.batch_amtList)
    protected
    TextView batch_amtList;
    @BindView(R.id.batch_noAmt)
    protected
    TextView batch_noAmt;

    @BindView(R.id.batch_headview)
    protected
    PayReceiveHeadView payreceiveHeadview;

    @BindView(R.id.id_payreceive_sectionview)
    protected
    PayReceiveSectionView payreceiveSectionview;

    @BindView(R.id.batch_date_rl)
    protected
    RelativeLayout batch_date_rl;

    @BindView(R.id.batch_type_rl)
    protected
    LinearLayout batch_type_rl;


    @BindView(R.id.tv_common_cancel)
    protected TextView tv_common_cancel;
    @BindView(R.id.tv_common_save)
    protected TextView tv_common_save;


    private KeyboardPopup keyboardPopup;
    private KeyboardCallback keyboardCallback;
    private TimePickerView datePicker;
    private ClientPaymentAdapter adapter;
    /**
     * Rows shown by the adapter; null until bindPaymentList runs, and onItemAction indexes into
     * it, so list callbacks assume it is bound.
     */
    private List<ClientPaymentVO> paymentList = null;
    private List<ClientPaymentVO> pendingList = null;
    /**
     * Amount to prefill; when above zero, bindPaymentList turns the against switch on and submits
     * it, and initView skips its own total refresh.
     */
    private BigDecimal initialAmount = null;
    private PayWayVO payWay;
    private String currentDate;
    /**
     * Used both to show and to parse dates, so every date written to batch_actual_date is in
     * yyyy-MM-dd form.
     */
    private SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd");
    /**
     * Formats with at least one integer digit and exactly two decimals, e.g. 0.5 gives "0.50" and
     * 1234.567 gives "1234.57".
     */
    protected DecimalFormat amountFormat = new DecimalFormat("################0.00");

    @BindView(R.id.list_head)
    protected View list_head;
    @BindView(R.id.list_foot)
    protected View list_foot;
    /**
     * Private copy of the permission strings, filled by setPermissionList.
     */
    List<String> permissionList = null;

    @BindView(R.id.deal_list_section)
    protected View dealListSection;

    /**
     * initView overwrites this with an empty ClientAmt, so a value set by setClientAmt before
     * initView is not kept here.
     */
    private ClientAmt clientAmt;
    @BindView(R.id.id_list_container)
    protected LinearLayout id_list_container;

    @BindView(R.id.mzav_attachment)
    protected MZAttachmentView mzav_attachment;

    /**
     * Footer relocation step for the scroll listener: 0 means the footer is still in the list, 1
     * means it was moved into id_list_container, and 2 means it was moved back, after which no
     * further moves happen.
     */
    int footerState = 0;
    /**
     * Set to true right before a save started from the head menu or the print button; this class
     * only ever sets these flags to true.
     */
    public boolean saveAndCreate = false;
    public boolean saveAndPrint = false;
    private boolean isCreate;
    /**
     * Creator id passed to the edit and delete permission checks; replaced by the loaded order's
     * creator in onOrderListLoaded.
     */
    String createBy;

    public static PayReceiveViewBinding create(PayReceiveViewBinding.Presenter presenter) {
        return new PayReceiveViewBinding(presenter);
    }

    public PayReceiveViewBinding(Presenter presenter) {
        super(presenter);
    }

    public int getLayoutId() {
        return R.layout.activity_batch_gathering_payment;
    }

    /**
     * Stores the order context and returns this for chaining; initView reads businessType,
     * billName, clientName, title, splitDiscount and isCreate, so this must run first.
     */
    public PayReceiveViewBinding setOrderInfo(String orderId, String businessType, String billName, String clientName, String title, PayWayVO payWay, boolean splitDiscount, boolean isCreate, String createBy) {
        this.orderId = orderId;
        this.businessType = businessType;
        this.billName = billName;
        this.clientName = clientName;
        this.title = title;
        this.payWay = payWay;
        this.splitDiscount = splitDiscount;
        this.isCreate = isCreate;
        this.createBy = createBy;
        return this;
    }

    public PayReceiveViewBinding setInitialAmount(BigDecimal amt) {
        this.initialAmount = amt;
        return this;
    }

    /**
     * Pushes the client amounts into the section and head views, then reapplies the advance
     * defaults and the write-off amount, both of which do nothing while paymentList is null or
     * empty.
     */
    public PayReceiveViewBinding setClientAmt(ClientAmt amt) {
        this.clientAmt = amt;
        payreceiveSectionview.updateSwitchState(amt, paymentList);
        payreceiveHeadview.updateAmounts(amt);
        applyAdvanceDefaults();
        syncWriteoffAmount();
        return this;
    }

    public PayReceiveViewBinding setOrderNumber(String orderNum) {
        payreceiveSectionview.setOrderNumber(orderNum);
        return this;
    }

    public PayReceiveViewBinding loadNames(String names) {
        mzav_attachment.loadNames(names);
        return this;
    }

    /**
     * Keeps a private copy but hands the caller's own list to the section view; a null argument
     * throws at addAll.
     */
    public void setPermissionList(List<String> permissionList) {
        this.permissionList = new ArrayList<>();
        this.permissionList.addAll(permissionList);
        payreceiveSectionview.setPermissionData(permissionList);
    }

    /**
     * Builds the interactive parts and sets up either create or detail mode from isCreate, then
     * resets clientAmt and installs a scroll listener that moves the list footer.
     */
    public PayReceiveViewBinding initView() {
        mzav_attachment.setActivity(activity);

        initKeyboardCallback();
        // The section view gets this popup, and what the user submits in it comes back through
        // keyboardCallback to model.submitAmount.
        keyboardPopup = new KeyboardPopup(this.activity, keyboardCallback, 1);
        payreceiveSectionview
                .setKeyboardListener(keyboardPopup)
                .setPayReceiveListener(this)
                .setReceiveMode("gathering".equals(businessType));
        payreceiveHeadview.setPrePayMode("gathering".equals(businessType));
        initDatePicker();


        batch_clientName.setText("gathering".equals(businessType) ? this.activity.getResources().getString(R.string.clientname) : this.activity.getResources().getString(R.string.suppliername));
        batch_actual_clientName.setText(clientName == null ? "" : clientName);
        batch_date.setText(billName + this.activity.getResources().getString(R.string.date));
        currentDate = dateFormat.format(new Date());
        batch_actual_date.setText(currentDate);
        batch_amtList.setText(billName + this.activity.getResources().getString(R.string.tabs));
        batch_type.setText(billName + this.activity.getResources().getString(R.string.pay_label));

        adapter = new ClientPaymentAdapter(this.activity, R.layout.listview_batch_gathering_payment2, businessType, title, splitDiscount);
        // ListView on older platforms only accepts header and footer views added before the
        // adapter, so on SDK 19 and below they are attached first, while newer versions set the
        // adapter first.
        if (Build.VERSION.SDK_INT > 19) {
            batch_list.setAdapter(adapter);
            attachListHeaderFooter();
        } else {
            attachListHeaderFooter();
            batch_list.setAdapter(adapter);
        }
        adapter.setListener(this);
        refreshPayWayText();

        // Create mode shows Cancel, a print button and a create title; detail mode shows Delete,
        // list and more buttons and a detail title.
        if (isCreate) {
            tv_common_cancel.setText(activity.getString(R.string.cancel));
            commonHeadView.setTitle(String.format(activity.getString(R.string.format_create_order), billName));

            commonHeadView.setHeadButtons(R.mipmap.print, "print", 0, null);
            model.initCreateMode();
            // When an initial amount is present, bindPaymentList submits it and refreshes the
            // total itself, so the refresh is skipped here.
            if (!DataUtil.isGreaterThan(initialAmount, BigDecimal.ZERO)) {
                model.refreshTotal();
            }
        } else {
            tv_common_cancel.setText(activity.getString(R.string.delete));
            commonHeadView.setTitle(String.format(activity.getString(R.string.format_order_detail), billName));

            commonHeadView.setHeadButtons(R.mipmap.v26_icon_order_sale_list, "list", R.mipmap.v26_icon_order_sale_more, "more");
        }
        commonHeadView.setOnBackClickListener(this);
        commonHeadView.requestFocus();


        // Without an order id the screen is locked instead of loading the detail.
        if (TextUtils.isEmpty(orderId)) {
            showForbidden();
            Log.i(tag, ">>>>>> init error");
        } else {
            model.loadDetail();
        }
        // Discards any ClientAmt given earlier through setClientAmt and starts from a fresh one.
        clientAmt = new ClientAmt();

        batch_list.setOnScrollListener(new AbsListView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(AbsListView absListView, int i) {
                // The check passes for every scroll state, so only footerState and the footer
                // count keep the move to a single time.
                if (i > -1) {
                    // On the first scroll with the footer still in the list, the footer leaves the
                    // list and, once that removal has been applied, is added below the list in
                    // id_list_container.
                    if (footerState == 0 && batch_list.getFooterViewsCount() == 1) {
                        footerState += 1;
                        /**
                         * remove footer.
                         */
                        batch_list.removeFooterView(list_foot);
                        /**
                         * 延迟执行，保证removeFooterView的结果能及时更新到界面上
                         */
                        new Handler().postDelayed(new Runnable() {
                            @Override
                            public void run() {
                                // The height is read from the footer itself, so it keeps the size
                                // it had inside the list; LinearLayout params are needed because
                                // its new parent is a LinearLayout.
                                LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(AbsListView.LayoutParams.MATCH_PARENT, list_foot.getHeight());
                                list_foot.setLayoutParams(params);
                                id_list_container.setOrientation(LinearLayout.VERTICAL);
                                id_list_container.addView(list_foot, params);
                                Log.e(tag, ">>>>>  onScrollStateChanged  remove footview");
                            }
                        }, 0);

                    }
                }
            }

            @Override
            public void onScroll(AbsListView absListView, int i, int i1, int i2) {
                // Second half of the move: once the footer sits in the container (two children
                // there) and is gone from the list, it returns to the list as a footer, and
                // footerState 2 then stops both branches for good.
                if (batch_list.getFooterViewsCount() == 0 && footerState == 1 && id_list_container.getChildCount() == 2) {
                    footerState += 1;
                    /**
                     * add footer.
                     */
                    id_list_container.removeView(list_foot);
                    /**
                     * 延迟执行，保证removeView的结果能及时更新到界面上
                     */
                    new Handler().postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            AbsListView.LayoutParams params = new AbsListView.LayoutParams(AbsListView.LayoutParams.MATCH_PARENT, list_foot.getHeight());
                            list_foot.setLayoutParams(params);
                            batch_list.addFooterView(list_foot);
                            id_list_container.postInvalidate();
                            Log.e(tag, ">>>>>  onScroll  add footview ");
                        }
                    }, 0);
                }
            }
        });
        return this;
    }

    /**
     * A view can have only one parent, so the header and footer are detached from the layout that
     * inflated them before the list adopts them; the list also requires AbsListView layout params.
     */
    void attachListHeaderFooter() {
        ((ViewGroup) list_head.getParent()).removeView(list_head);
        ((ViewGroup) list_foot.getParent()).removeView(list_foot);
        //remove header first, then reattach it.


        AbsListView.LayoutParams params = new AbsListView.LayoutParams(AbsListView.LayoutParams.MATCH_PARENT, AbsListView.LayoutParams.WRAP_CONTENT);
        list_head.setLayoutParams(params);
        list_foot.setLayoutParams(params);

        batch_list.addHeaderView(list_head);
        batch_list.addFooterView(list_foot);
        // Lets focusable views inside the header, footer and rows receive focus ahead of the list
        // itself.
        batch_list.setDescendantFocusability(ViewGroup.FOCUS_AFTER_DESCENDANTS);
    }


    public void showForbidden() {
        id_ForbiddenFrameView.lockChildrenDelayed();
    }

    /**
     * Request code 10001 with RESULT_OK bumps the shown print count and treats empty text as zero,
     * e.g. "3" becomes "4" and "" becomes "1"; every result is then passed on to the attachment
     * view.
     */
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (requestCode == 10001 && resultCode == Activity.RESULT_OK) {
            int count = 0;
            if (!TextUtils.isEmpty(tv_print_number.getText().toString())) {
                count = Integer.parseInt(tv_print_number.getText().toString());
            }
            tv_print_number.setText(String.valueOf(++count));
        }
        mzav_attachment.onActivityResult(requestCode, resultCode, data);
    }

    public String getClientName() {
        return clientName;
    }

    public String getAttachmentNames() {
        return mzav_attachment.getNames();
    }

    @Override
    public void onHeadButtonClick(String action) {
        Log.i(tag, ">>>>>>>>>>>> clickHeadViewBtn = " + action);
        switch (action) {
            case "more":
                // The menu listener is installed each time the menu opens. save_create and
                // save_print save directly only when the client is usable, the silent
                // edit-permission check passes and a pay way is set; otherwise the action goes to
                // the presenter or ends in a toast.
                commonHeadView.setMenuListener(new CommonHeadView.OnMenuItemListener() {
                    @Override
                    public void onMenuItemSelected(String action) {
                        switch (action) {
                            case "save_create":
                                if (!clientAvailable) {
                                    {
                                        String toastText = "gathering".equals(businessType) ? activity.getString(R.string.customer_has_forbidded) : activity.getString(R.string.vender_has_forbidded);
                                        ToastUtil.showToast(activity, toastText);
                                        // This break leaves the menu switch, so a forbidden client
                                        // never reaches the permission or save steps.
                                        break;
                                    }
                                } else if (!checkPermission(2, false)) {
                                    model.handleHeadAction(action);
                                } else if (checkPayWaySelected()) {
                                    saveAndCreate = true;
                                    model.save(batch_remark.getText().toString(), batch_actual_date.getText().toString(), payreceiveSectionview.getInputPayReceiveMoney());
                                }
                                break;
                            case "save_print":
                                if (!checkPermission(2, false) || !clientAvailable) {
                                    model.handleHeadAction(action);
                                } else if (checkPayWaySelected()) {
                                    saveAndPrint = true;
                                    model.save(batch_remark.getText().toString(), batch_actual_date.getText().toString(), payreceiveSectionview.getInputPayReceiveMoney());
                                }
                                break;
                            case "email":
                            case "share_picture":
                                model.handleHeadAction(action);
                                break;
                            default:
                                break;
                        }
                    }
                });
                // The menu is shown with the result of the silent create-permission check.
                commonHeadView.showPopupMenu(checkPermission(1, false));
                break;
            // Print saves first, with saveAndPrint set beforehand.
            case "print":
                if (checkPayWaySelected()) {
                    saveAndPrint = true;
                    model.save(batch_remark.getText().toString(), batch_actual_date.getText().toString(), payreceiveSectionview.getInputPayReceiveMoney());
                }
                break;
            default:
                // Any other action, such as list, is left to the presenter.
                model.handleHeadAction(action);
                break;
        }
    }

    /**
     * A pay way is required unless the against switch is on and the entered amount is zero. For
     * example, against on with 0 passes even with no pay way, while against off with 0 still needs
     * one; a failure shows the receive or pay toast.
     */
    boolean checkPayWaySelected() {
        boolean allowed = true;
        if ((!payreceiveSectionview.isAgainstOn() || !DataUtil.isZero(getInputAmount())) && TextUtils.isEmpty(batch_actualtype.getText().toString())) {
            if ("gathering".equals(businessType)) {
                ToastUtil.showToast(activity, this.activity.getResources().getString(R.string.receive_way_select));//选择收款方式
            } else {
                ToastUtil.showToast(activity, this.activity.getResources().getString(R.string.pay_way_select));//选择付款方式
            }
            allowed = false;
        }
        return allowed;
    }

    public String getBillName() {
        return billName;
    }

    /**
     * payWay must not be null, because its id is logged before the label refresh.
     */
    public void setPayWay(PayWayVO payWay) {
        this.payWay = payWay;
        Log.i(tag, payWay.getId() + "");
        refreshPayWayText();
    }

    public PayWayVO getPayWay() {
        return payWay;
    }

    /**
     * The label shows the pay way's account text and is cleared when there is no pay way or
     * account; checkPayWaySelected reads this label, not payWay.
     */
    void refreshPayWayText() {
        if (null != this.payWay && this.payWay.getAccount() != null) {
            batch_actualtype.setText(payWay.getAccount());
        } else {
            batch_actualtype.setText("");
        }
    }

    public void initKeyboardCallback() {
        keyboardCallback = new KeyboardCallback() {

            @Override
            public void onCancel() {
                keyboardPopup.dismiss();
            }

            @Override
            public void onSubmit(final String newValue, String type, int shopType) {

                if (TextUtils.isEmpty(newValue)) {
                    ToastUtil.showToast(activity, activity.getResources().getString(R.string.money_no_null));
                } else {
                    model.submitAmount(newValue, type, shopType);
                    keyboardPopup.dismiss();

                }
            }
        };
    }

    /**
     * The picker shows only year, month and day with blank unit labels, starts at the current
     * date, and writes the choice to batch_actual_date in yyyy-MM-dd form.
     */
    private void initDatePicker() {
        Calendar selectedDate = Calendar.getInstance();
        datePicker = new TimePickerBuilder(this.activity, new OnTimeSelectListener() {
            @Override
            public void onTimeSelect(Date date, View v) {
                batch_actual_date.setText(dateFormat.format(date));
            }
        })
                .setType(new boolean[]{true, true, true, false, false, false})
                .setLabel("", "", "", "", "", "")
                .setContentTextSize(20)
                .setDate(selectedDate)
                .build();

    }

    public boolean isCreateMode() {
        return isCreate;
    }

    /**
     * Handles the date row, the pay way row and the bottom Cancel/Delete and Save buttons, after
     * the throttle check and a null-model guard.
     */
    @OnClick({R.id.batch_date_rl, R.id.batch_type_rl, R.id.tv_common_cancel, R.id.tv_common_save})
    public void onClick(View view) {
        if (throttle.isAllowed(view.getId())) return;

        if (model == null) return;
        Activity activity = this.activity;
        InputMethodManager mImm = (InputMethodManager) activity.getSystemService(Context.INPUT_METHOD_SERVICE);
        switch (view.getId()) {
            // Both row taps also hide the soft keyboard so the picker or the pay way list is not
            // covered.
            case R.id.batch_date_rl:
                datePicker.show();
                //隐藏键盘
                mImm.hideSoftInputFromWindow(view.getWindowToken(), 0);
                break;
            case R.id.batch_type_rl:
                model.openPayWayList(billName);
                //隐藏键盘
                mImm.hideSoftInputFromWindow(view.getWindowToken(), 0);
                break;
            // In create mode this button is Cancel and goes back; otherwise it is Delete and needs
            // delete permission, with a hint.
            case R.id.tv_common_cancel:
                if (isCreate) {
                    model.handleHeadAction("back");
                } else if (checkPermission(3, true)) {
                    // The money-check confirm dialog replaces the plain delete prompt when
                    // payAmount is positive and exceeds the original advance, compared at two
                    // decimals. For example, advance 50 and payAmount 80 give -30, so the check
                    // dialog appears, while a payAmount of 30 gets the plain prompt.
                    if (DataUtil.isGreaterThanScaled(payAmount, BigDecimal.ZERO, 2)
                            && DataUtil.isLessThanScaled(clientAmt.originalAdvanceAmt.subtract(payAmount), BigDecimal.ZERO, 2)) {
                        String alertText = "gathering".equals(businessType) ? this.activity.getString(R.string.order_money_check_receive)
                                : this.activity.getString(R.string.order_money_check_pay);
                        DialogUtils2.showConfirmDialog(alertText, new DialogUtils2.ConfirmCallback() {
                            @Override
                            public void onConfirm() {
                                model.deleteOrder();
                            }
                        });
                    } else {
                        DialogUtils2.showActionDialog(this.activity.getString(R.string.sure_delete), new DialogUtils2.ConfirmCallback() {
                            @Override
                            public void onConfirm() {
                                model.deleteOrder();
                            }
                        });
                    }
                }
                break;
            case R.id.tv_common_save:
                if (!clientAvailable) {
                    String toastText = "gathering".equals(businessType) ? this.activity.getString(R.string.customer_has_forbidded) : this.activity.getString(R.string.vender_has_forbidded);
                    ToastUtil.showToast(this.activity, toastText);
                    break;
                }
                // Create mode checks only the create permission and edit mode only the edit
                // permission, each with a hint, before the pay way check and the submit.
                if ((!isCreate || checkPermission(1, true)) && (isCreate || checkPermission(2, true))) {
                    if (checkPayWaySelected()) {
                        submitPayment();
                    }
                }
                break;
        }
    }

    /**
     * Order is remark, date, then the entered amount as a string, matching the arguments given to
     * model.save.
     */
    public List<String> getSaveParams() {
        List<String> list = new ArrayList<>();
        list.add(batch_remark.getText().toString());
        list.add(batch_actual_date.getText().toString());
        list.add(String.valueOf(payreceiveSectionview.getInputPayReceiveMoney()));
        return list;
    }

    /**
     * In edit mode a confirm dialog comes first when payAmount is positive, exceeds the current
     * section amount, and the excess is more than the original advance. For example, payAmount
     * 100, current 50 and advance 20 give 20 - 50 = -30, so the user must confirm; otherwise the
     * save happens at once.
     */
    void submitPayment() {
        if (!isCreate && DataUtil.isGreaterThanScaled(payAmount, BigDecimal.ZERO, 2)
                && DataUtil.isGreaterThanScaled(payAmount, payreceiveSectionview.getCurPayReceiveAmt(), 2)
                && DataUtil.isLessThanScaled(clientAmt.originalAdvanceAmt.subtract(payAmount.subtract(payreceiveSectionview.getCurPayReceiveAmt())), BigDecimal.ZERO, 2)) {
            String alertText = "gathering".equals(businessType) ? activity.getString(R.string.order_money_check_receive)
                    : activity.getString(R.string.order_money_check_pay);
            DialogUtils2.showConfirmDialog(alertText, new DialogUtils2.ConfirmCallback() {
                @Override
                public void onConfirm() {
                    model.save(batch_remark.getText().toString(), batch_actual_date.getText().toString(), payreceiveSectionview.getInputPayReceiveMoney());
                }
            });
        } else {
            model.save(batch_remark.getText().toString(), batch_actual_date.getText().toString(), payreceiveSectionview.getInputPayReceiveMoney());
        }
    }

    /**
     * Mode 1 checks create rights, 2 edit rights and 3 delete rights for the sales or purchase
     * payment kind, with edit and delete also checked against createBy. Any other mode returns
     * false, and hint is passed through to the permission check.
     */
    boolean checkPermission(int permissionMode, boolean hint) {
        boolean canOperate = false;
        String makeBy = "gathering".equals(businessType) ? "salespay" : "purchasepay";
        Log.e("ch_pay_receive", "--- createBy == " + createBy);
        switch (permissionMode) {
            case 1:
                canOperate = OrderPermission.getInstance().canCreate(activity, makeBy, hint);
                break;
            case 2:
                canOperate = OrderPermission.getInstance().canEdit(activity, createBy, makeBy, hint);
                break;
            case 3:
                canOperate = OrderPermission.getInstance().canDelete(activity, createBy, makeBy, hint);
                break;
            default:
                break;
        }

        return canOperate;
    }


    @Override
    public void onItemAction(int position, int mode) {
        // Positions outside paymentList are ignored. Mode 0 toggles a row, mode 1 opens the
        // keyboard for cheapAmt, mode 3 for the discount rate, and any other mode for the row
        // amount.
        if (position >= 0 && position < paymentList.size()) {
            ClientPaymentVO payment = paymentList.get(position);
            // Toggling recomputes the row amount through the presenter, clears the row's order
            // advance and asks the presenter to refresh the selection under the current against
            // state.
            if (mode == 0) {
                payment.setReceiptPaymentAmount(model.calculateReceiptAmount(payment));
                payment.setSelected(!payment.isSelected());
                payment.setOrderAdvanceAmt(BigDecimal.ZERO);
                adapter.notifyDataSetChanged();
                model.refreshSelection(isAgainstOn());
            } else if (1 == mode) {
                BigDecimal cheapAmt = payment.getCheapAmt();
                keyboardPopup.setInputMode(2);
                keyboardPopup.show3(String.valueOf(position), 0, String.valueOf(cheapAmt), activity.getString(R.string.input_free_jine), 2);
                keyboardPopup.setHint(amountFormat.format(new BigDecimal(String.valueOf(cheapAmt))));
            } else if (3 == mode) {
                BigDecimal discountRate = payment.getDiscountRate();
                keyboardPopup.setInputMode(1);
                keyboardPopup.show3(String.valueOf(position), 4, String.valueOf(discountRate), activity.getString(R.string.input_dis_countage), 4);
                // The hint shows the rate times 100, e.g. 0.85 shows as "85.00".
                String value = amountFormat.format(discountRate.multiply(new BigDecimal(100)));
                keyboardPopup.setHint(value);
            } else {
                BigDecimal receiptPaymentAmount = payment.getReceiptPaymentAmount();
                keyboardPopup.setInputMode(2);
                keyboardPopup.show3(String.valueOf(position), 1, String.valueOf(receiptPaymentAmount), activity.getString(R.string.edit_jine), 2);
                keyboardPopup.setHint(amountFormat.format(new BigDecimal(String.valueOf(receiptPaymentAmount))));
            }
        }
    }

    @Override
    public void onPreSwitchChanged(boolean on) {
        dealListSection.setVisibility(on ? View.GONE : View.VISIBLE);
        adapter.setHidden(on);
        BigDecimal amt = payreceiveSectionview.payReceiveAmount;
        if (on && DataUtil.isNegative(amt)) {
            amt = BigDecimal.ZERO;
        }
        model.submitAmount(String.valueOf(amt), "0", 2);
        model.updateMode(on);
    }

    @Override
    public void onAgainstChanged(boolean on) {
        BigDecimal amt = payreceiveSectionview.payReceiveAmount;
        model.onPaymentModeChanged(!on, amt);
    }

    @Override
    public void onOrderNumberChanged(String orderNum) {
        model.onOrderNumberChanged(orderNum);
    }

    @Override
    public void onPayAmountChanged(BigDecimal totalAmt) {
        if (totalAmt != null && totalAmt.compareTo(BigDecimal.ZERO) != 0 && (payWay == null || TextUtils.isEmpty(payWay.getAccount())) && TextUtils.isEmpty(batch_actualtype.getText().toString())) {
            payWay = model.getDefaultPayWay();
            refreshPayWayText();
        }
    }

    /**
     * Only in create mode, with a positive client advance, a bound list and a first row that is
     * not "otherAmt", is the against switch turned on and onAgainstChanged(false) called; the
     * first two branches do nothing.
     */
    void applyAdvanceDefaults() {
        if (clientAmt == null
                || !DataUtil.isPositive(clientAmt.advanceAmt)
                || ValueUtil.isEmptyList(paymentList)) {
        } else if ("otherAmt".equals(paymentList.get(0).getOrderAmtType())) {

        } else if (isCreate) {
            payreceiveSectionview.showAgainstOn();
            onAgainstChanged(false);
        }
    }


    /*
    付款明细列表
     */
    public void bindPaymentList(List<ClientPaymentVO> list, BigDecimal unpaidAmt) {
        // Binds the rows, then either sets up the unpaid total label or, for an empty list, shows
        // the no-data state with a zero total; the receive or pay label depends on whether
        // billName contains the R.string.shou text.
        this.paymentList = list;
        adapter.setPaymentList(paymentList);
        String totalLabel;
        if (billName.contains(this.activity.getResources().getString(R.string.shou))) {

            totalLabel = this.activity.getResources().getString(R.string.weishoutotal);
        } else {
            totalLabel = this.activity.getResources().getString(R.string.weifukuantotal);
        }
        if (!ValueUtil.isEmptyList(paymentList)) {
            syncWriteoffAmount();
            adapter.notifyDataSetChanged();

            // An initial amount turns against on and is submitted rounded half up to two places,
            // e.g. 12.345 becomes "12.35".
            if (DataUtil.isGreaterThan(initialAmount, BigDecimal.ZERO)) {
                payreceiveSectionview.showAgainstOn();
                model.submitAmount(initialAmount.setScale(2, RoundingMode.HALF_UP).toString(), "-1", 5);
                model.refreshTotal();
            }
            // Only the first row's type decides: an "otherAmt" list hides the unpaid label and
            // skips the advance defaults.
            if ("otherAmt".equals(paymentList.get(0).getOrderAmtType())) {
                batch_noAmt.setVisibility(View.GONE);
            } else {
                applyAdvanceDefaults();
                batch_noAmt.setVisibility(View.VISIBLE);
                String unpaidText = amountFormat.format(unpaidAmt);
                // The zero test uses the formatted text, so an amount like 0.004, which formats to
                // "0.00", takes the zero branch.
                if (new BigDecimal(unpaidText).doubleValue() == 0) {
                    batch_noAmt.setText(totalLabel + CurrencySymbols.getCurrencySymbol(activity) + "0.00");
                    // The label text with the amount removed and the amount itself are passed
                    // separately, so the rich-text call can style them differently.
                    RichTextUtil.setRichText(this.batch_noAmt, true, batch_noAmt.getText().toString().replace("0.00", ""), "");
                } else {
                    batch_noAmt.setText(totalLabel + CurrencySymbols.getCurrencySymbol(activity) + amountFormat.format(unpaidAmt));
                    RichTextUtil.setRichText(this.batch_noAmt, true, batch_noAmt.getText().toString().replace(amountFormat.format(unpaidAmt), ""), amountFormat.format(unpaidAmt));
                }
            }
        } else {
            payreceiveSectionview.showNoListData();
            batch_noAmt.setText(totalLabel + CurrencySymbols.getCurrencySymbol(activity) + "0.00");
            RichTextUtil.setRichText(this.batch_noAmt, true, batch_noAmt.getText().toString().replace("0.00", ""), "");
        }
    }

    /**
     * Rewrites the unpaid label with the given amount, choosing the label the same way
     * bindPaymentList does, then refreshes the write-off amount and the rows.
     */
    public void updateUnpaidText(BigDecimal unpaidAmt) {
        if (billName.contains(this.activity.getResources().getString(R.string.shou))) {
            /* acceptAmount*/
            batch_noAmt.setText(this.activity.getResources().getString(R.string.weishoutotal) + CurrencySymbols.getCurrencySymbol(activity) + amountFormat.format(unpaidAmt));
            RichTextUtil.setRichText(this.batch_noAmt, true, batch_noAmt.getText().toString().replace(amountFormat.format(unpaidAmt), ""), amountFormat.format(unpaidAmt));
        } else {
            batch_noAmt.setText(this.activity.getResources().getString(R.string.weifukuantotal) + CurrencySymbols.getCurrencySymbol(activity) + amountFormat.format(unpaidAmt));
            RichTextUtil.setRichText(this.batch_noAmt, true, batch_noAmt.getText().toString().replace(amountFormat.format(unpaidAmt), ""), amountFormat.format(unpaidAmt));
        }
        syncWriteoffAmount();
        adapter.notifyDataSetChanged();
    }

    public void syncWriteoffAmount() {
        // Empty lists and "otherAmt" lists leave the section's write-off amount as it was.
        if (ValueUtil.isEmptyList(paymentList) || "otherAmt".equals(paymentList.get(0).getOrderAmtType())) {
            return;
        }

        // Takes the first negative unpaid amount, or zero if there is none; e.g. unpaid amounts
        // 30, -10, -5 give -10.
        BigDecimal amt = BigDecimal.ZERO;
        for (int i = 0; i < paymentList.size(); i++) {
            if (DataUtil.isNegative(paymentList.get(i).getUnpaidAmt())) {
                amt = paymentList.get(i).getUnpaidAmt();
                break;
            }
        }
        payreceiveSectionview.setWriteoffAmount(amt);
    }

    /**
     * The rows and the write-off amount are refreshed before the section receives the new amounts
     * and the list.
     */
    public void refreshAmounts(BigDecimal payAmt, BigDecimal prepaid, BigDecimal prepaidGrand, BigDecimal real) {
        adapter.notifyDataSetChanged();
        syncWriteoffAmount();
        payreceiveSectionview.setAmounts(payAmt, prepaid, prepaidGrand, real, paymentList);
    }

    /**
     * On failure the screen is locked. On success only the first order fills the fields, createBy,
     * the pay way id, the remark and payAmount, and an empty order list changes nothing.
     */
    public void onOrderListLoaded(PayReceiveListResp resp, boolean success) {

        if (!success) {
            showForbidden();
        } else if (!ValueUtil.isEmptyList(resp.orderListVOS)) {
            ClientPaymentVO order = resp.orderListVOS.get(0);
            createBy = order.getCreateBy();
            Log.e("", "--- createByName == " + createBy);
            clientName = order.getClientName();
            batch_actual_clientName.setText(clientName == null ? "" : clientName);
            try {
                // The stored date is parsed and reformatted to yyyy-MM-dd; an empty date clears
                // the field and a parse failure leaves the previous text.
                batch_actual_date.setText(!TextUtils.isEmpty(order.getPayDate()) ? dateFormat.format(dateFormat.parse(order.getPayDate())) : "");
            } catch (ParseException e) {
                e.printStackTrace();
            }

            payreceiveSectionview.bindOrderList(resp);
            //收付款方式
            batch_actualtype.setText(order.getPayWay());
            if (!TextUtils.isEmpty(order.getPayWayId())) {
                // Only the id is set on the new pay way, while the label shows the order's pay way
                // text; a non-numeric id throws.
                this.payWay = new PayWayVO();
                this.payWay.setId(Long.parseLong(order.getPayWayId()));
            }

            batch_remark.setText(resp.orderListVOS.get(0).getRemark());
            model.refreshTotal();

            // payAmount takes the pay amount when the pay-receive switch was selected. Otherwise
            // it takes the advance when against was off or the write-off prepaid amount is not
            // negative, and in the remaining case it keeps its previous value.
            if (order.isSelectOfPayreceiveSwitch()) {
                this.payAmount = order.getPayAmt();
            } else if (!order.isOpenOfAgainstSwitch()) {
                this.payAmount = order.getAdvanceAmt();
            } else if (!DataUtil.isLessThan(order.getWriteoffPrepaidAmt(), BigDecimal.ZERO)) {
                this.payAmount = order.getAdvanceAmt();
            }

            // Without edit rights the forbidden frame receives the head, attachment and bottom bar
            // ids, and attachments switch to images only.
            if (!checkPermission(2, false)) {
                id_ForbiddenFrameView.setForbiddenIds(new int[]{R.id.common_head_view, R.id.mzav_attachment, R.id.ll_bottom_operate});
                mzav_attachment.setOnlyShowImagesFlag(true);
            }
        }
    }


    /**
     * Order amount read by the delete and save confirm checks; null until onOrderListLoaded sets
     * it.
     */
    BigDecimal payAmount;

    @Override
    public void detach() {
        // Releases the attachment view before the base class detaches.
        mzav_attachment.release();
        super.detach();
    }


    public void setPrintNumber(long printNumber) {
        this.tv_print_number.setText(String.valueOf(printNumber));
    }

    public String getOrderNumber() {
        return payreceiveSectionview.getOrderNumber();
    }

    public boolean isAgainstOn() {
        return payreceiveSectionview.isAgainstOn();
    }

    public boolean isPreSwitchSelected() {
        return payreceiveSectionview.isPreSwitchSelected();
    }

    public BigDecimal getInputAmount() {
        return payreceiveSectionview.getInputPayReceiveMoney();
    }

    public BigDecimal getAgainstAmount() {
        return payreceiveSectionview.getAgainstMoney();
    }

    /**
     * Stores the flag read by the save paths, then tells the presenter to update.
     */
    public void setClientAvailable(boolean clientAvailable) {
        this.clientAvailable = clientAvailable;
        model.updateClientAvailable();
        Log.i(tag, ">>>> setClientAvaliable " + clientAvailable);
    }

    /**
     * Operations this view asks of its presenter, from saving and loading to amount submission,
     * pay way lookup and order deletion.
     */
    public interface Presenter extends ModelContract {
        void save(String remark, String date, BigDecimal receiveMoney);

        void loadDetail();

        void handleHeadAction(String action);

        void submitAmount(final String newValue, String type, int shopType);

        BigDecimal calculateReceiptAmount(ClientPaymentVO payment);

        void refreshSelection(boolean isAgainst);

        void deleteOrder();

        void initCreateMode();

        void onPaymentModeChanged(boolean pre, BigDecimal totalAmt);

        void refreshTotal();

        void updateMode(boolean pre);

        void openPayWayList(String billName);

        PayWayVO getDefaultPayWay();

        void updateClientAvailable();

        void onOrderNumberChanged(String orderNum);
    }
}
