/*
 * Shows, creates and edits a quick sales order that is built from a contract amount, delivery
 * state, dates and attached photos instead of product lines. onCreate either prepares a blank
 * order in isLimitedMode, which fetches a generated serial number, or requests an existing order
 * by orderId. Each request sent here through httpClient carries flavor. acceptsEventCode stores
 * the response url in requestPath, and handleResult branches on that stored path. A loaded order
 * is copied into fields by unpackOrder and drawn by setupViews and applyOrderStatusUi; buildPostVO
 * reads the edited form back for postOrder. A JSON snapshot of buildPostVO taken after loading
 * lets back navigation and the payment entry detect unsaved edits.
 */
package com.dorbelia.mobile.activity.sales;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.InputType;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.Window;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RadioButton;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.google.gson.reflect.TypeToken;
import com.lzy.imagepicker.bean.ImageItem;
import com.dorbelia.mobile.R;
import com.dorbelia.mobile.activity.client.SelectClientSupplierActivity2;
import com.dorbelia.mobile.activity.comn.SelectAddressActivity4;
import com.dorbelia.mobile.activity.logistics.LogisticsDetailActivity;
import com.dorbelia.mobile.activity.print.BluetoothPrintPreviewActivity;
import com.dorbelia.mobile.activity.zxing.QuickIncludeAgainstActivity;
import com.dorbelia.mobile.adapter.logistics.SalesDetailLogisticsListOrderAdapter;
import com.dorbelia.mobile.adapter.sales.AddressAdapter;
import com.dorbelia.mobile.adapter.sales.OcrLogAdapter;
import com.dorbelia.mobile.bean.HttpResult;
import com.dorbelia.mobile.bean.comm.OtherAmtModel;
import com.dorbelia.mobile.bean.crm.client.ClientInfoVO;
import com.dorbelia.mobile.bean.crm.owner.OwnerPrintVO;
import com.dorbelia.mobile.bean.crm.owner.OwnerVO;
import com.dorbelia.mobile.bean.crm.owner.RemotePrintUser;
import com.dorbelia.mobile.bean.local.SalesLogisticsRechargeData;
import com.dorbelia.mobile.bean.logistic.LocalLogisticsParam;
import com.dorbelia.mobile.bean.logistic.LogisticOrderListVO;
import com.dorbelia.mobile.bean.order2.OrderVO;
import com.dorbelia.mobile.bean.order2.PageVO;
import com.dorbelia.mobile.bean.order2.PaymentProxyListVO;
import com.dorbelia.mobile.bean.order2.QuickSalePostOrderVO;
import com.dorbelia.mobile.bean.order2.ocr.OCRLogVO;
import com.dorbelia.mobile.bean.sys.AddressVO;
import com.dorbelia.mobile.bean.sys.NumberGetVO;
import com.dorbelia.mobile.cache.TransDataStore;
import com.dorbelia.mobile.cache2.AppDataCache;
import com.dorbelia.mobile.http.UrlConfig;
import com.dorbelia.mobile.http.UrlUtils;
import com.dorbelia.mobile.payreceive.DealLegitimacyChecker;
import com.dorbelia.mobile.payreceive.controller.TotalAmtPresenter;
import com.dorbelia.mobile.payreceive.ui.activity.PayReceiveActivity;
import com.dorbelia.mobile.picker.DatePickerHelper;
import com.dorbelia.mobile.utility.AddressFilterUtil;
import com.dorbelia.mobile.utility.CallThrottle;
import com.dorbelia.mobile.utility.ClientLogicUtil;
import com.dorbelia.mobile.utility.DataUtil;
import com.dorbelia.mobile.utility.DialogUtils2;
import com.dorbelia.mobile.utility.SpUtil;
import com.dorbelia.mobile.utility.ToastUtil;
import com.dorbelia.mobile.view.ClickableSpanMovementMethod;
import com.dorbelia.mobile.view.CursorLocationEdit;
import com.dorbelia.mobile.view.CustomListView;
import com.dorbelia.mobile.view.SlideSwitch;
import com.dorbelia.mobile.view.dialog.InputDialog;
import com.dorbelia.mobile.view.dialog.PlainInputDialog;
import com.dorbelia.mobile.view.dialog.TipDialog;
import com.zalvania.base.activity.stack.ActivityRegistry;

import org.greenrobot.eventbus.Subscribe;

import java.io.Serializable;
import java.lang.reflect.Type;
import java.math.BigDecimal;
import java.math.RoundingMode;
import java.text.DecimalFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class QuickSalesDetailActivity3 extends QuickIncludeAgainstActivity implements
        View.OnClickListener, DatePickerHelper.OnDateSelectedListener, QuickIncludeAgainstActivity.LeaveConfirmListener {

    @BindView(R.id.title_txt)
    TextView title_txt;
    @BindView(R.id.ll_save_draft)
    LinearLayout ll_save_draft;
    @BindView(R.id.iv_save_draft)
    ImageView iv_save_draft;
    @BindView(R.id.ll_ocr_change)
    LinearLayout ll_ocr_change;
    @BindView(R.id.iv_ocr_change)
    ImageView iv_ocr_change;
    @BindView(R.id.ll_print)
    LinearLayout ll_print;
    @BindView(R.id.iv_print)
    ImageView iv_print;
    @BindView(R.id.ll_submit)
    LinearLayout ll_submit;
    @BindView(R.id.iv_submit)
    ImageView iv_submit;
    @BindView(R.id.tv_client_name)
    TextView tv_client_name;
    @BindView(R.id.tv_no_item)
    TextView tv_no_item;
    @BindView(R.id.tv_sale_date)
    TextView tv_sale_date;
    @BindView(R.id.tv_plan_gathering_date)
    TextView tv_plan_gathering_date;
    @BindView(R.id.tv_delivery_date)
    TextView tv_delivery_date;
    @BindView(R.id.rl_plan_gathering_date)
    RelativeLayout rl_plan_gathering_date;
    @BindView(R.id.rl_delivery_date)
    RelativeLayout rl_delivery_date;
    @BindView(R.id.rl_sale_date)
    RelativeLayout rl_sale_date;
    @BindView(R.id.et_order_number)
    TextView et_order_number;
    @BindView(R.id.et_remark)
    CursorLocationEdit et_remark;
    @BindView(R.id.rl_paid_amt)
    RelativeLayout rl_paid_amt;
    @BindView(R.id.tv_paid_amt)
    TextView tv_paid_amt;
    @BindView(R.id.tv_contract_amt)
    TextView tv_contract_amt;
    @BindView(R.id.slide_reject)
    SlideSwitch slide_reject;
    @BindView(R.id.tv_all_delivery)
    TextView tv_all_delivery;
    @BindView(R.id.tv_not_delivery)
    TextView tv_not_delivery;
    @BindView(R.id.tv_partial_delivery)
    TextView tv_partial_delivery;
    @BindView(R.id.tv_delivery_amt)
    TextView tv_delivery_amt;
    @BindView(R.id.rl_logistics)
    RelativeLayout rl_logistics;
    @BindView(R.id.rl_more_logistics)
    RelativeLayout rl_more_logistics;
    @BindView(R.id.iv_open_close)
    ImageView iv_open_close;
    @BindView(R.id.tv_more)
    TextView tv_more;
    @BindView(R.id.rl_more)
    RelativeLayout rl_more;
    @BindView(R.id.tv_more_log)
    TextView tv_more_log;
    @BindView(R.id.iv_open_close_log)
    ImageView iv_open_close_log;
    @BindView(R.id.tv_logistics)
    TextView tv_logistics;
    @BindView(R.id.rl_reject)
    RelativeLayout rl_reject;
    @BindView(R.id.rl_address)
    RelativeLayout rl_address;
    @BindView(R.id.rl_client)
    RelativeLayout rl_client;
    @BindView(R.id.tv_logistics_label_tip)
    TextView tv_logistics_label_tip;
    @BindView(R.id.ll_create_quick_sales_bottom_operate)
    LinearLayout ll_create_quick_sales_bottom_operate;
    @BindView(R.id.tv_wait_quick_submit)
    TextView tv_wait_quick_submit;
    @BindView(R.id.tv_cancel)
    TextView tv_cancel;
    @BindView(R.id.tv_submit)
    TextView tv_submit;
    @BindView(R.id.ll_bottom_kfocr)
    LinearLayout ll_bottom_kfocr;
    @BindView(R.id.ll_wait_quick_bottom)
    LinearLayout ll_wait_quick_bottom;
    @BindView(R.id.sv_view)
    ScrollView sv_view;
    @BindView(R.id.lv_logistics_msg)
    CustomListView lv_logistics_msg;
    @BindView(R.id.lv_log)
    CustomListView lv_log;
    @BindView(R.id.tv_client_type)
    TextView tv_client_type;
    @BindView(R.id.address_listView)
    ListView address_listView;
    @BindView(R.id.ll_log)
    LinearLayout ll_log;

    /**
     * OCR服务类型：general 一般 / emergency 加急
     */
    private String serviceType = "general";

    //订单号
    private String orderNumber;
    //系统生成的订单号
    private String originalOrderNumber;
    //订单id
    private String orderId;
    //客户id
    private String clientIdText;
    //重新选择的客户id
    private String selectedClientId;
    //客户等级
    private String clientClassify;
    //创建人id
    private String createBy;
    //驳回后的订单状态
    private String rejectedStatus;
    private String sendType;
    //接口路径
    private String requestPath;
    /**
     * Adapter over the addresses list declared further down. filterAddresses, applyClientAddresses
     * and onActivityResult clear and refill that same list and then notify this adapter, so the
     * list object itself must never be replaced.
     */
    private AddressAdapter addressAdapter;
    /**
     * Created in setupViews only for OCR orders (ocring, kfocr, or ocred opened with ocrEx). The
     * OCR log branch of handleResult and the rl_more toggle notify it, so both expect one of those
     * order kinds.
     */
    private OcrLogAdapter ocrLogAdapter;
    /**
     * Built on first use by showOrderNumberDialog and reused afterwards; its listener writes both
     * the order number field and orderNumber.
     */
    protected PlainInputDialog orderNumberDialog;
    /**
     * Built lazily by checkOverpaid for the first overpaid order and reused afterwards, so the
     * client id and name passed to setParams are the ones present when it was created.
     */
    TotalAmtPresenter overpaidDialog;
    /**
     * Overpaid amount handed to DealLegitimacyChecker before update and delete. It is set from the
     * server order only when the paid status is overchargePurchasePaid or overchargeSalesPaid, and
     * from getCurrentOutPaidAmt when the payment flow ends.
     */
    BigDecimal overpaidAmt;
    /**
     * 单据打印脱机模板
     */
    private OwnerPrintVO printVO;
    /**
     * Print template stored on a loaded order. postOrder sends it in preference to the cached
     * printVO, unless printChoice is "Y" or it is null.
     */
    private OwnerPrintVO orderPrint;
    /**
     * 单据远程打印对象
     */
    private List<RemotePrintUser> remoteUsers;
    /**
     * Remote print users stored on a loaded order, preferred over the cached remoteUsers in the
     * same way as orderPrint.
     */
    private List<RemotePrintUser> orderRemoteUsers;
    /**
     * Owner settings saved with the loaded order. postOrder sends them instead of the current
     * ownerVO when they are present; collectOrderData reads the tax price type from the order's
     * own copy.
     */
    private OwnerVO ownerCfg;
    /**
     * 单据图片的ID
     */
    private String fileInfoIds;
    /**
     * 客户
     */
    private ClientInfoVO clientInfo;
    /**
     * 付款信息
     */
    private PaymentProxyListVO paymentSaveList;
    /**
     * 合同金额弹出框
     */
    private PlainInputDialog contractAmtDialog;
    /**
     * 已发货金额弹出框
     */
    private PlainInputDialog deliveryAmtDialog;
    /**
     * Bound to logisticsShown, which holds either the first entry of logisticsAll or all of its
     * entries, depending on logisticsExpanded.
     */
    private SalesDetailLogisticsListOrderAdapter logisticsAdapter;

    /**
     * JSON of buildPostVO("") taken once the detail has been drawn and again when the payment flow
     * ends. onBackPressed and checkUnsavedChanges build a fresh JSON and compare it with this one;
     * a null or empty snapshot means no comparison is made, which is the case for a new order
     * until its saved detail is loaded.
     */
    private String orderSnapshot;
    /**
     * One AlertDialog reused for every showing; showOcrDialog replaces its content view each time.
     */
    private AlertDialog ocrDialog;
    private RadioButton urgentRadio, generalRadio;
    private CheckBox agreeCheckBox;
    private TextView agreeMsgView;

    /**
     * Operation last passed to submitOcrChange. After a create response, "ocr" chains straight
     * into submitOcr instead of reloading the detail.
     */
    private String requestType;
    /**
     * Written by every buildPostVO call, snapshot builds included, with that call's operation. An
     * update response reads it: "ocr" chains into submitOcrIfReady. It is cleared after each
     * update response.
     */
    private String pendingAction;
    /**
     * Label of the completing action. When it equals str_sales_order_is_done at an update
     * response, the order-done toast replaces the save toast and the label is cleared.
     * applyOrderStatusUi sets it for wait orders, and the save buttons set it to the save label.
     */
    private String doneLabel;
    /**
     * Set to "Y" by the print button before saving. While non-empty, a create or update response
     * restarts this screen as a blank new order instead of refreshing the saved one.
     */
    private String printAfterSave;
    /**
     * The ocrEx intent extra. For an order of type ocred, an empty value hands the order to
     * OCRHandleActivity3, while a non-empty value keeps it here in the read-only OCR layout.
     */
    private String ocrExtra;

    /**
     * Set when the address selector returns a list; onResume resets it.
     */
    private boolean addressUpdated = false;
    /**
     * Set when the photo viewer opens; onResume resets it.
     */
    private boolean refreshOnResume = false;
    /**
     * Entries bound to ocrLogAdapter: the first two of ocrLogsAll while collapsed and all of them
     * while expanded.
     */
    private List<OCRLogVO> ocrLogsShown = new ArrayList<>();
    /**
     * Every OCR log entry from the last non-empty log response; an empty or null response keeps
     * the previous entries.
     */
    private List<OCRLogVO> ocrLogsAll = new ArrayList<>();
    /**
     * Two-decimal display format for amounts, e.g. 12.5 shows as 12.50. DecimalFormat rounds
     * half-even by default.
     */
    private DecimalFormat moneyFormat = new DecimalFormat("0.00");
    /**
     * Day format for the sale and planned collection dates, also used to cut picked dates down to
     * the day.
     */
    private SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd");
    /**
     * Hour-precision format for the delivery date; ":00" is appended for display, so 14 o'clock on
     * a day shows as that day followed by 14:00.
     */
    private SimpleDateFormat dateTimeFormat = new SimpleDateFormat("yyyy-MM-dd HH");
    /**
     * Result of the reject permission check against the order's creator, made in
     * applyOrderStatusUi.
     */
    private boolean rejectPermitted = true;
    /**
     * Set once the all-delivered state has been applied.
     */
    private boolean allDeliveryMarked = false;
    /**
     * Comma-joined photo file ids rebuilt by every buildPostVO call, e.g. ids a and b give "a,b".
     */
    private String fileIdsJoined = "";
    /**
     * While false, a loaded wait order is sent with status wait. The wait-order buttons set it
     * true so the chosen delivery status is sent instead; once true it stays true for the life of
     * this screen.
     */
    private Boolean keepStatus = Boolean.FALSE;
    /**
     * Replaced by the list returned under request code 1 when that result's flag is "true".
     */
    private List<OtherAmtModel> otherAmtList = new ArrayList<>();
    /**
     * Format with up to four decimals and no trailing zeros, applied before amounts are turned
     * into Double for the request, e.g. 12.50 becomes 12.5.
     */
    private DecimalFormat amtFormat = new DecimalFormat("0.####");
    /**
     * Passed to the inherited photo setup in initRecyclerView and resetSelection.
     */
    private int pageSize = 5;
    /**
     * Status of the loaded order, e.g. wait, unDelivered, partialDelivered, allDelivered or stop;
     * empty for a new order. While it is "stop", every delivery toggle only shows a toast.
     */
    private String orderStatus = "";
    /**
     * The three delivery flags mirror the three delivery buttons. Each apply method leaves exactly
     * its own flag set, and pressing an already selected button calls its clear method, which
     * changes nothing unless another flag is set, so one button stays selected.
     */
    private boolean notDeliveredFlag = false;
    private boolean partialDeliveredFlag = false;
    private boolean allDeliveredFlag = false;
    private String routeName;
    /**
     * Set to "Y" by the OCR dialog's negative button. postOrder then sends the cached print
     * template, remote users and current owner settings instead of those stored on the order.
     */
    private String printChoice = "";
    /**
     * True when a new order is saved through the draft button and false when it is saved through
     * the submit button.
     */
    private boolean saveAsDraft = false;
    /**
     * Addresses of the client returned by the client details request, before filtering.
     */
    private List<AddressVO> clientAddresses = new ArrayList<>();
    /**
     * Address ids linked to the loaded order, set by unpackOrder. setupViews shows the address
     * list only when this is non-empty, and filterAddresses receives it as the ids already in use.
     */
    private List<Long> clientAddrIds = new ArrayList<>();
    /**
     * Whether all logistics orders are listed rather than the first one; toggleLogistics flips it.
     */
    private boolean logisticsExpanded = false;
    /**
     * Whether all OCR log entries are listed rather than the first two; the rl_more click flips
     * it.
     */
    private boolean logExpanded = false;
    /**
     * Delivery way: "selfLogistic", or "ydcfoLogistic" once logistics order ids are linked. An
     * empty server value falls back to "selfLogistic".
     */
    private String delyWay = "selfLogistic";
    /**
     * Prefix of logisticsAll bound to the adapter; row positions therefore match indexes in
     * logisticsAll.
     */
    private List<LogisticOrderListVO> logisticsShown = new ArrayList<>();
    private List<LogisticOrderListVO> logisticsAll = new ArrayList<>();
    /**
     * Index into logisticsAll of the tapped logistics row, or -1. openLogistics opens that
     * logistics order when it is set, otherwise a new one for this sales order;
     * refreshLogisticsMode resets it.
     */
    private int selectedLogisticIndex = -1;
    /**
     * Checked by onClick, the address list, the OCR dialog buttons and the popup listener, each of
     * which returns early when isThrottled reports true for the tapped view id.
     */
    protected CallThrottle clickFilter = new CallThrottle();
    /**
     * Gates the print button in the default branch of applyOrderStatusUi.
     */
    private boolean showPrint = true;

    /**
     * flavor, routeName and isReceive are assigned before the superclass onCreate runs.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Tag sent with this screen's requests; the class name plus the current time gives
        // instances opened at different milliseconds different tags.
        flavor = QuickSalesDetailActivity3.class.getSimpleName() + System.currentTimeMillis();
        routeName = QuickSalesDetailActivity3.class.getSimpleName();
        isReceive = true;
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_quick_sales_detail2);
        ButterKnife.bind(this);
        // 初始化activity引用
        activity = this;
        ocrDialog = new AlertDialog.Builder(activity).create();
        initStatusBar();
        ocrDialog = new AlertDialog.Builder(activity).create();
        // The order number row is editable only when the owner's business settings enable custom
        // numbers; with no ownerVO it is disabled.
        if (ownerVO != null && ownerVO.getOwnerBizVO().isCustNoFlag()) {
            et_order_number.setEnabled(true);
        } else {
            et_order_number.setEnabled(false);
        }
        // 新建订单的标识
        isLimitedMode = getIntent().getBooleanExtra("isNewOrder", false);
        ocrExtra = getIntent().getStringExtra("ocrEx");
        if (getIntent().getStringExtra("orderId") != null) {
            orderId = getIntent().getStringExtra("orderId");
        }
        // 初始化状态变量
        super.initPayView();
        // A new order draws its empty views at once; an existing order is drawn when its detail
        // response arrives, whose branch in handleResult calls setupViews.
        if (isLimitedMode) {
            setupViews();
        } else {
            requestOrderDetail();
        }
        // The address list, photo picker and date picker are set up in both cases, before any
        // response arrives, so later handlers can notify the address adapter and show the picker.
        setupAddressList();
        initSelectedImages();
        initDatePicker();
    }

    @Override
    protected String getPageRouteName() {
        return "QuickSalesDetailActivity3";
    }

    /** Brings the client row (top of the page) into view after a missing-client warning. */
    private void focusClient() {
        sv_view.smoothScrollTo(0, 0);
    }

    /**
     * Starts the photo list from the images chosen before this screen opened, passed as the
     * selImageList extra.
     */
    private void initSelectedImages() {
        selectedItems = (ArrayList<ImageItem>) getIntent().getSerializableExtra("selImageList");
        onImagesPicked(selectedItems);
        initRecyclerView(pageSize);//初始化图片配置
    }

    protected void initDatePicker() {
        // The picker is created once; its results reach onDateSelected tagged sales, plan or
        // delivery.
        if (datePicker == null) {
            datePicker = DatePickerHelper.create();
            datePicker.setCallback(this);
            datePicker.setup(activity, false, false);
        }
    }

    /**
     * Binds the shared addresses list. While a finger is down in the list, the surrounding
     * ScrollView is told not to intercept the gesture, and release hands it back, so the nested
     * list can scroll. Returning false lets the list handle the event as well.
     */
    public void setupAddressList() {
        addressAdapter = new AddressAdapter(activity, addresses);
        address_listView.setAdapter(addressAdapter);
        address_listView.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View view, MotionEvent motionEvent) {
                if (motionEvent.getAction() == MotionEvent.ACTION_UP) {
                    sv_view.requestDisallowInterceptTouchEvent(false);
                } else {
                    sv_view.requestDisallowInterceptTouchEvent(true);
                }
                return false;
            }
        });
        address_listView.setOnItemClickListener(addressItemClickListener);

    }

    /**
     * Tapping any address opens the full address selector, unless the tap is throttled or the
     * order is in the ocring state.
     */
    AdapterView.OnItemClickListener addressItemClickListener = new AdapterView.OnItemClickListener() {
        @Override
        public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
            if (!clickFilter.isThrottled(view.getId()) && isNotOcring()) {
                openAddressSelector();
            }
        }
    };

    // 后退键
    @Override
    public void onBackPressed() {
        // Leaving needs no prompt when no order is loaded, when there is no snapshot, or when the
        // form still serialises to the snapshot JSON. Otherwise showConfirm with tag 1 asks first,
        // and confirming finishes the screen.
        if (orderVO != null) {
            if (orderSnapshot == null || TextUtils.isEmpty(orderSnapshot)) {
                finish();
                super.onBackPressed();
            } else {
                String currentSnapshot = gson.toJson(buildPostVO(""));
                if (orderSnapshot.equals(currentSnapshot)) {
                    finish();
                    super.onBackPressed();
                } else {
                    showConfirm(getString(R.string.info_sure_save), 1);
                }
            }
        } else {
            finish();
            super.onBackPressed();
        }
    }

    /**
     * Checks a picked date against the other date fields before showing it. The picked date is cut
     * to the day by formatting and parsing it, and the other fields are parsed from their text.
     * Parsing the delivery text with the day format reads only its leading day part, so its hour
     * is ignored in the comparison.
     */
    @Override
    public void onDateSelected(String someTag, Date date) {
        if (someTag.equals("sales")) {
            Date sales = null;
            try {
                if (date != null) {
                    String oDateStr = dateFormat.format(date);
                    sales = dateFormat.parse(oDateStr);
                }
                // A sale date later than the shown delivery day or the planned collection date is
                // refused: a toast is shown and the sale date field is cleared, not returned to
                // its old value.
                if (!TextUtils.isEmpty(tv_delivery_date.getText().toString())) {
                    Date plan = dateFormat.parse(tv_delivery_date.getText().toString());
                    if (plan.before(sales)) {
                        ToastUtil.showToast(activity, getResources().getString(R.string.str_sales_date_should_before_delivery_date));
                        tv_sale_date.setText("");
                        return;
                    }
                }
                if (!TextUtils.isEmpty(tv_plan_gathering_date.getText().toString())) {
                    Date plan = dateFormat.parse(tv_plan_gathering_date.getText().toString());
                    if (plan.before(sales)) {
                        ToastUtil.showToast(activity, getResources().getString(R.string.str_sales_date_should_before_plan_delivery_date));
                        tv_sale_date.setText("");
                        return;
                    }
                }
            } catch (ParseException e) {
                e.printStackTrace();
            }
            // Also reached after a ParseException, so the picked date is still shown when a stored
            // field could not be parsed.
            tv_sale_date.setText(dateFormat.format(date));

        } else if (someTag.equals("plan")) {
            Date sales = null;
            try {
                if (date != null) {
                    String oDateStr = dateFormat.format(date);
                    sales = dateFormat.parse(oDateStr);
                }
                // The planned collection and delivery dates are checked only against the sale
                // date, e.g. a collection date one day before the sale date is refused and its
                // field cleared.
                if (!TextUtils.isEmpty(tv_sale_date.getText().toString())) {
                    Date delivery = dateFormat.parse(tv_sale_date.getText().toString());
                    if (delivery.after(sales)) {
                        ToastUtil.showToast(activity, getResources().getString(R.string.str_sales_date_should_after_plan_delivery_date));
                        tv_plan_gathering_date.setText("");
                        return;
                    }
                }

            } catch (ParseException e) {
                e.printStackTrace();
            }

            tv_plan_gathering_date.setText(dateFormat.format(date));

        } else if (someTag.equals("delivery")) {
            try {
                Date sales = null;
                if (date != null) {
                    String oDateStr = dateFormat.format(date);
                    sales = dateFormat.parse(oDateStr);
                }
                if (!TextUtils.isEmpty(tv_sale_date.getText().toString())) {
                    Date delivery = dateFormat.parse(tv_sale_date.getText().toString());
                    if (delivery.after(sales)) {
                        ToastUtil.showToast(activity, getResources().getString(R.string.str_delivery_date_should_after_sales_date));
                        tv_delivery_date.setText("");
                        return;
                    }
                }

            } catch (ParseException e) {
                e.printStackTrace();
            }

            // The hour chosen in the picker is kept and ":00" appended, e.g. 9 o'clock shows as
            // the day followed by 09:00. buildPostVO adds another ":00" when sending.
            tv_delivery_date.setText(dateTimeFormat.format(date) + ":00");

        }

    }

    // 复位返回标记
    @Override
    protected void onResume() {
        super.onResume();
        // Both flags end up false after any resume; the early return only skips clearing
        // addressUpdated, which is already false on that path.
        if (!addressUpdated) {
            if (refreshOnResume) {
                refreshOnResume = false;
                return;
            }
        } else {
            addressUpdated = false;
        }
        refreshOnResume = false;
    }

    /**
     * 获取销售订单的流水号
     */
    private void requestSerialNumber() {
        // Asks for a new number with prefix XS and length 4. The response fills the number field
        // and sets both orderNumber and originalOrderNumber.
        NumberGetVO number = new NumberGetVO();
        number.setLength("4");
        number.setPrefix("XS");
        String postData = gson.toJson(number);
        Log.e(" -- postData ==", postData);
        Type type = new TypeToken<HttpResult<String>>() {
        }.getType();
        httpClient.post("/sys/common/number/get", postData, type, flavor);
    }

    /**
     * 请求销售订单详情
     */
    private void requestOrderDetail() {
        // acceptsEventCode and handleResult rebuild this url from the current orderId to recognise
        // the response, so orderId must not change while the request is pending.
        String url = UrlUtils.formatUrl("/order/sales/{orderId}/get", orderId);
        Type type = new TypeToken<HttpResult<OrderVO>>() {
        }.getType();
        httpClient.get(url, type, flavor);
    }

    /**
     * Marks that the next resume is a return from the photo viewer.
     */
    @Override
    protected void onViewPhotos() {
        super.onViewPhotos();
        refreshOnResume = true;
    }

    @Override
    protected void onDestroy() {
        // Also removes this instance from ActivityRegistry, where the detail response branch
        // registers it.
        super.onDestroy();
        datePicker.release();
        ActivityRegistry.unregister(this);
    }

    /**
     * Called from onCreate for a new order and after every create or detail response, so the
     * listeners and adapters here are rebuilt each time. It needs ownerVO for the logistics check,
     * and for an existing order also orderVO with a client.
     */
    protected void setupViews() {
        super.resetSelection(pageSize);
        // A tap on the client name outside any span opens the client selector with request code 2,
        // unless the order is in the ocring state.
        ClickableSpanMovementMethod movement = (ClickableSpanMovementMethod) ClickableSpanMovementMethod.getInstance();
        movement.setOnEmptyTapListener(new ClickableSpanMovementMethod.OnEmptyTapListener() {
            @Override
            public void onEmptyTap() {
                if (!TextUtils.isEmpty(orderKind)) {
                    if (orderKind.equals("ocring")) {
                        return;
                    }
                }
                Map<String, String> parames = new HashMap<>();
                parames.put("from", "sales");
                parames.put("clientId", String.valueOf(orderVO.getClientId()));
                SelectClientSupplierActivity2.launchFromActivity(activity, parames, 2);
            }
        });
        tv_client_name.setMovementMethod(movement);

        // The cached print template and remote users are reloaded on every call.
        printVO = loadOwnerPrintVO();
        remoteUsers = loadRemoteUsers();
        sendType = getIntent().getStringExtra("sendtype");
        //编辑备注编辑框
        et_remark.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View view, MotionEvent motionEvent) {
                if (motionEvent.getAction() == MotionEvent.ACTION_UP) {
                    sv_view.requestDisallowInterceptTouchEvent(false);
                } else {
                    sv_view.requestDisallowInterceptTouchEvent(true);
                }
                return false;
            }
        });

        //物流
        logisticsAdapter = new SalesDetailLogisticsListOrderAdapter(activity, logisticsShown);
        lv_logistics_msg.setAdapter(logisticsAdapter);
        // Tapping a logistics row opens that logistics order, except while OCR is in progress
        // (ocring or kfocr).
        lv_logistics_msg.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                if ("ocring".equals(orderKind) || "kfocr".equals(orderKind)) {
                    return;
                }
                selectedLogisticIndex = position;
                openLogistics();
            }
        });

        // Logistics rows appear only when the owner has the logistics service flag and the
        // logistics:permission:open check passes.
        if (ownerVO.getOwnerMZServiceVO().isMzLogisticsFlag() && sendRequestDefault(gson, "logistics:permission:open", null)){
            rl_logistics.setVisibility(View.VISIBLE);
            lv_logistics_msg.setVisibility(View.VISIBLE);
            rl_more.setVisibility(View.VISIBLE);
        } else {
            rl_logistics.setVisibility(View.GONE);
            lv_logistics_msg.setVisibility(View.GONE);
            rl_more.setVisibility(View.GONE);
        }

        // A new order starts as not delivered, dated today, with a serial number requested, the
        // paid row shown and the address and reject rows hidden.
        if (isLimitedMode) {
            notDeliveredFlag = true;
            tv_not_delivery.setBackgroundResource(R.drawable.selectedshape);
            tv_not_delivery.setTextColor(getResources().getColor(R.color.selected));
            title_txt.setText(getResources().getString(R.string.company_setting_item_shortcutBilling));
            rl_address.setVisibility(View.GONE);
            rl_paid_amt.setVisibility(View.VISIBLE);
            rl_reject.setVisibility(View.GONE);
            tv_sale_date.setText(dateFormat.format(new Date()));
            requestSerialNumber();

            iv_submit.setImageResource(R.mipmap.v26_icon_order_sale_list);
            ll_submit.setVisibility(View.VISIBLE);
        } else {
            rl_address.setVisibility(View.VISIBLE);
            // An existing order shows its linked addresses when it has linked address ids;
            // otherwise the empty-address hint is shown.
            if (clientAddrIds != null && clientAddrIds.size() > 0) {
                tv_no_item.setVisibility(View.GONE);
                address_listView.setVisibility(View.VISIBLE);
                applyClientAddresses(orderVO.getClient().getAddressVOs());
            } else {
                tv_no_item.setVisibility(View.VISIBLE);
                address_listView.setVisibility(View.GONE);
            }

            rl_reject.setVisibility(View.GONE);
            title_txt.setText(getResources().getString(R.string.str_sales_order_detail));
            if ("ocring".equals(orderKind) || "kfocr".equals(orderKind) || ("ocred".equals(orderKind) && !TextUtils.isEmpty(ocrExtra))) {
                ocrLogAdapter = new OcrLogAdapter(activity, ocrLogsShown);
                lv_log.setAdapter(ocrLogAdapter);
            }
        }
    }

    /**
     * 读取单据打印模板
     */
    public OwnerPrintVO loadOwnerPrintVO() {
        // Uses the sales print settings from AppDataCache when present, otherwise an A4 default;
        // the result is stored in printVO as well as returned.
        if (AppDataCache.getInstance().getAllPrint(activity)!=null){
            printVO = AppDataCache.getInstance().getAllPrint(activity).getSales().getOwnerPrintVO();
        } else {
            printVO = new OwnerPrintVO();
            printVO.setPrintSize("A4");
        }
        return printVO;
    }

    /**
     * 读取远程打印用户
     */
    public List<RemotePrintUser> loadRemoteUsers() {
        // When no print settings are cached, remoteUsers keeps its previous value, which may be
        // null.
        if (AppDataCache.getInstance().getAllPrint(activity)!=null){
            remoteUsers = AppDataCache.getInstance().getAllPrint(activity).getSales().getRemoteUsers();
        }
        return remoteUsers;
    }

    /******************************************************************************
     * 地址相关
     ******************************************************************************/

    // 选择客户地址
    private void openAddressSelector() {
        // Sends the chosen addresses and all of the client's addresses; the selection comes back
        // under request code 0. It reads orderVO's client and user info, so it needs a loaded
        // order.
        Intent intent = new Intent(activity, SelectAddressActivity4.class);
        Bundle bundle = new Bundle();
        bundle.putSerializable("addressList", (Serializable) addresses);
        bundle.putSerializable("allAddress", (Serializable) orderVO.getClient().getAddressVOs());
        bundle.putString("orderType", "sales");
        bundle.putLong("userInfoId", orderVO.getClient().getUserInfoVO().getId());
        intent.putExtras(bundle);
        startActivityForResult(intent, 0);
    }

    /**
     * Every url is stored in requestPath before the check, so handleResult branches on the latest
     * url seen here. Matching uses contains, and urls that carry an id are rebuilt from the
     * current orderId, e.g. with orderId 42 the detail case matches a url containing
     * /order/sales/42/get. Urls not listed return false.
     */
    @Override
    protected boolean acceptsEventCode(String url) {
        requestPath = url;
        if (url.contains(UrlUtils.formatUrl("/order/sales/{orderId}/reject", orderId))) {//驳回
            return true;
        } else if (url.contains("/order/sales/update")) {//更新订单
            return true;
        } else if (url.contains(UrlUtils.formatUrl("/order/sales/{orderId}/delete", orderId))) {//删除订单
            return true;
        } else if (url.contains("/order/ocr/cancel")) {//ocr更改
            return true;
        } else if (url.contains("/crm/client/get")) {//客户
            return true;
        } else if (url.contains("/sys/common/number/get")) {//订单号
            return true;
        } else if (url.contains("/order/sales/create")) {//创建
            return true;
        } else if (url.contains("/order/ocr/submit")) {//ocr提交
            return true;
        } else if (url.contains(UrlUtils.formatUrl("/order/ocr/{salesOrderId}/log/list", orderId))) {//ocr记录
            return true;
        } else if (url.contains(UrlUtils.formatUrl("/order/sales/{orderId}/get", orderId))) {//订单详情
            return true;
        } else if (url.contains("/order/logistic/pageList")) {//物流列表
            return true;
        }
        return false;
    }

    /**
     * Returns early when there is no order or when the contract or delivered amount is negative.
     * For a positive overpaid amount it loads the totals into the TotalAmtPresenter, with payer
     * type customer or vendor taken from isReceive; a not-ok result shows the create_order_ok
     * toast.
     */
    protected void checkOverpaid() {
        if (orderVO == null) {
            return;
        }
        if (DataUtil.isLessThan(orderVO.getContractAmt(), BigDecimal.ZERO) || DataUtil.isLessThan(orderVO.getDeldAmt(), BigDecimal.ZERO)) {
            return;
        }
        if (DataUtil.isGreaterThan(orderVO.getOverpaidAmt(), BigDecimal.ZERO)) {
            String paidType = isReceive ? "customer" : "vendor";
            if (overpaidDialog == null) {
                overpaidDialog = new TotalAmtPresenter(activity, new TotalAmtPresenter.AmtCheckCallback() {
                    @Override
                    public void onAmtChecked(boolean ok) {
                        if (!ok) {
                            ToastUtil.showToast(activity, getString(R.string.create_order_ok));
                        }
                    }
                }, flavor);
                overpaidDialog.setParams(String.valueOf(orderVO.getClientId()), tv_client_name.getText().toString(), paidType, "");
            }
            overpaidDialog.loadTotalAmts(orderVO.getOverpaidAmt());
        }

    }

    //解析信息，显示界面视图
    @Override
    protected void handleResult(HttpResult result) {
        //获取到的订单号
        if (requestPath.contains("/sys/common/number/get")) {
            // The serial number fills the field only when it is non-empty; orderNumber and
            // originalOrderNumber then match, so the compare number sent by buildPostVO equals the
            // generated one until the user edits it.
            originalOrderNumber = (String) result.getData();
            if (!TextUtils.isEmpty(originalOrderNumber)) {
                et_order_number.setText(originalOrderNumber);
                orderNumber = originalOrderNumber;
            }
        } else if (requestPath.contains("/order/sales/create")) {
            // Create response. Without a pending print, the saved order replaces orderVO, the
            // screen switches from new-order mode to detail mode, and either submits OCR (when
            // requestType is "ocr") or reloads the detail, which takes the snapshot. With
            // printAfterSave set, the screen restarts as a blank new order instead.
            if (TextUtils.isEmpty(printAfterSave)) {
                orderVO = (OrderVO) result.getData();
                if ("overchargePurchasePaid".equals(orderVO.getOrderPaidStatus()) || "overchargeSalesPaid".equals(orderVO.getOrderPaidStatus())) {
                    overpaidAmt = orderVO.getOverpaidAmt();
                }
                // lastClientId and previousWriteOff record the client id and prepaid write-off of
                // the saved order for the inherited payment logic.
                lastClientId = orderVO != null ? orderVO.getClientId() : 0L;
                previousWriteOff = orderVO != null ? orderVO.getWriteoffPrepaidAmt() : BigDecimal.ZERO;

                needsReset = true;
                // orderId must be set before unpackOrder, submitOcr and requestOrderDetail, which
                // build their request from it.
                orderId = orderVO.getId().toString();
                unpackOrder();
                // isLimitedMode is cleared before setupViews, so it draws the detail layout
                // instead of the blank-order one.
                isLimitedMode = false;
                setupViews();
                applyOrderStatusUi();
                if ("ocr".equals(requestType)) {
                    submitOcr();
                } else {
                    requestOrderDetail();
                }
                checkOverpaid();
            } else {
                Intent intent = new Intent(activity, QuickSalesDetailActivity3.class);
                intent.putExtra("isNewOrder", true);
                startActivity(intent);
                finish();
            }
        } else if (requestPath.contains(UrlUtils.formatUrl("/order/sales/{orderId}/get", orderId))) {
            // Detail response: refreshes the order, the prepaid limit, the write-off, the arrears
            // amount and the client balances, then either hands an ocred order to
            // OCRHandleActivity3 or draws it here.
            orderVO = (OrderVO) result.getData();
            if ("overchargePurchasePaid".equals(orderVO.getOrderPaidStatus()) || "overchargeSalesPaid".equals(orderVO.getOrderPaidStatus())) {
                overpaidAmt = orderVO.getOverpaidAmt();
            }
            lastClientId = orderVO != null ? orderVO.getClientId() : 0L;
            previousWriteOff = orderVO != null ? orderVO.getWriteoffPrepaidAmt() : BigDecimal.ZERO;
            orderId = orderVO.getId().toString();
            needsReset = true;

            // The prepaid limit follows the contract amount, just as it does when the contract
            // amount dialog is confirmed.
            setPrepaidLimit(orderVO.getContractAmt().doubleValue());

            refreshWriteOff(orderVO);

            needsReset = true;
            // Arrears are counted on the contract amount when the owner's arrears type is
            // contractAmount, otherwise on the delivered amount. The delete button and postOrder
            // run the client balance check only while this value is above zero.
            if ("contractAmount".equals(ownerVO.getOwnerBizVO().getArrearsType())) {
                arrearsAmount = orderVO.getContractAmt().doubleValue();
            } else {
                arrearsAmount = orderVO.getDeldAmt().doubleValue();
            }
            requestClientAmt();

            unpackOrder();
            // An ocred order opened without the ocrEx extra leaves this screen for
            // OCRHandleActivity3.
            if ("ocred".equals(orderKind) && TextUtils.isEmpty(ocrExtra)) {
                Intent intent = new Intent(activity, OCRHandleActivity3.class);
                intent.putExtra("ocred", "ocred");
                intent.putExtra("id", orderVO.getId());
                startActivity(intent);
                finish();
            } else {
                // Logistics orders are fetched only when ids are linked; the page response is
                // shown through showLogistics.
                if (logisticOrderIds != null && logisticOrderIds.size() > 0){
                    requestLogisticsList(logisticOrderIds);
                }

                setupViews();
                applyOrderStatusUi();
            }

            // The snapshot is taken after the views are filled, because buildPostVO reads its
            // values from the form fields.
            orderSnapshot = gson.toJson(buildPostVO(""));
            ActivityRegistry.register(this, QuickSalesDetailActivity3.class.getName());

        } else if (requestPath.contains("/order/sales/update")) {
            // Update response. orderVO is not replaced here; the detail reload that follows
            // refreshes it.
            OrderVO data = (OrderVO) result.getData();
            if (TextUtils.isEmpty(printAfterSave)) {
                lastClientId = orderVO != null ? orderVO.getClientId() : 0L;
                previousWriteOff = orderVO != null ? orderVO.getWriteoffPrepaidAmt() : BigDecimal.ZERO;

                orderId = data.getId().toString();
                // A pending "ocr" action submits OCR once an order number exists. Otherwise the
                // detail is reloaded and the toast depends on doneLabel. When the save was started
                // from the unsaved-changes prompt (pendingSubmit), the payment editor opens after
                // the save toast.
                if ("ocr".equals(pendingAction)) {
                    submitOcrIfReady();
                } else {
                    requestOrderDetail();
                    /***判断更新状态**/
                    if (!TextUtils.isEmpty(doneLabel) && doneLabel.equals(getResources().getString(R.string.str_sales_order_is_done))) {
                        ToastUtil.showToast(activity, getResources().getString(R.string.str_sales_order_is_ok));
                        doneLabel = "";
                    } else {
                        ToastUtil.showToast(activity, getResources().getString(R.string.save_ok));
                        if (pendingSubmit) {
                            pendingSubmit = false;
                            openEditPayment();
                        }
                    }
                }
                pendingAction = "";
            } else {
                pendingAction = "";
                Intent intent = new Intent(activity, QuickSalesDetailActivity3.class);
                intent.putExtra("isNewOrder", true);
                startActivity(intent);
                finish();
            }
        } else if (requestPath.contains("/order/ocr/submit")) {
            // A true result shows the success toast and reloads the detail, which redraws the OCR
            // state; any other result does nothing.
            if ((Boolean) result.getData() == Boolean.TRUE) {
                ToastUtil.showToast(activity, getResources().getString(R.string.commit_sucess));
                requestOrderDetail();
            }
        } else if (requestPath.contains(UrlUtils.formatUrl("/order/ocr/{salesOrderId}/log/list", orderId))) {
            // More than two entries shows the first two and the more row, e.g. five entries show
            // two plus the toggle, while two entries show both without it. This branch needs
            // ocrLogAdapter, which setupViews creates only for OCR orders.
            List<OCRLogVO> o = (List<OCRLogVO>) result.getData();
            if (o != null && o.size() > 0) {
                ocrLogsAll.clear();
                ocrLogsAll.addAll(o);
            }
            ocrLogsShown.clear();
            if (ocrLogsAll.size() > 2) {
                for (int i = 0; i < 2; i++) {
                    ocrLogsShown.add(ocrLogsAll.get(i));
                }
                rl_more.setVisibility(View.VISIBLE);
            } else {
                ocrLogsShown.addAll(ocrLogsAll);
                rl_more.setVisibility(View.GONE);
            }
            ocrLogAdapter.notifyDataSetChanged();
        } else if (requestPath.contains("/order/ocr/cancel")) {
            // After a successful cancel, the screen reopens itself on the same order id so the
            // reverted order is loaded fresh.
            if ((Boolean) result.getData() == Boolean.TRUE) {
                ToastUtil.showToast(activity, getResources().getString(R.string.revert_ok));
                Intent intent = new Intent(activity, QuickSalesDetailActivity3.class);
                intent.putExtra("orderId", String.valueOf(orderVO.getId()));
                startActivity(intent);
                finish();
            }
        } else if (requestPath.contains("/crm/client/get")) {
            // Stores the reselected client's full details and, when it has addresses, filters them
            // against clientAddrIds into the shown list.
            clientInfo = (ClientInfoVO) result.getData();
            if (!clientInfo.getAddressVOs().equals("[]")) {
                clientAddresses = clientInfo.getAddressVOs();
                filterAddresses(clientAddresses, isLimitedMode, clientAddrIds);
            }

        } else if (requestPath.contains(UrlUtils.formatUrl("/order/sales/{orderId}/reject", orderId))) {
            // On reject the local order becomes "stop", the delivery buttons are reset to not
            // delivered, and the reject switch is locked on. The status returned by the server is
            // kept in rejectedStatus.
            if (result.getData() != "{}") {
                ToastUtil.showToast(activity, getResources().getString(R.string.reject_ok));
                OrderVO ov = (OrderVO) result.getData();
                rejectedStatus = ov.getOrderStatus();
                orderVO.setOrderStatus("stop");
                tv_all_delivery.setBackgroundResource(R.drawable.whiteshape);
                allDeliveredFlag = false;
                tv_all_delivery.setTextColor(getResources().getColor(R.color.black));
                tv_partial_delivery.setBackgroundResource(R.drawable.whiteshape);
                partialDeliveredFlag = false;
                tv_partial_delivery.setTextColor(getResources().getColor(R.color.black));
                tv_delivery_amt.setVisibility(View.GONE);
                tv_not_delivery.setBackgroundResource(R.drawable.selectedshape);
                tv_not_delivery.setTextColor(getResources().getColor(R.color.selected));
                slide_reject.setState(true);
                slide_reject.setSlideable(false);

            }

        } else if (requestPath.contains(UrlUtils.formatUrl("/order/sales/{orderId}/delete", orderId))) {
            // A true result closes the screen.
            if ((Boolean) result.getData() == Boolean.TRUE) {
                ToastUtil.showToast(activity, getResources().getString(R.string.delete_ok));
                finish();
            }
        } else if (requestPath.contains("/order/logistic/pageList")) {
            // The page list is kept in salesLogisticOrders, which buildPostVO sends back, and is
            // drawn by showLogistics.
            PageVO<LogisticOrderListVO> page = (PageVO<LogisticOrderListVO>) result.getData();
            salesLogisticOrders = page.getList();
            showLogistics(salesLogisticOrders);
        }

    }

    /**
     * 获取物流单列表
     */
    private void requestLogisticsList(List<Long> orderIdList) {
        // Posts the ids wrapped in a LocalLogisticsParam; the response is handled by the logistics
        // page branch of handleResult.
        Type type = new TypeToken<HttpResult<PageVO<LogisticOrderListVO>>>() {
        }.getType();
        LocalLogisticsParam localParam = new LocalLogisticsParam();
        localParam.setIdList(orderIdList);
        String postParam = gson.toJson(localParam);
        httpClient.post("/order/logistic/pageList", postParam, type, flavor);

    }

    /**
     * Copies the loaded order into the screen's fields. It must run before setupViews and
     * applyOrderStatusUi, which read orderKind, orderStatus, clientAddrIds and delyWay from here,
     * and it expects orderVO and its client to be non-null.
     */
    private void unpackOrder() {
        originalOrderNumber = orderVO.getOrderNumber();
        orderNumber = originalOrderNumber;

        if (orderVO.getClient().getClientClassifyVO() != null) {
            clientClassify = orderVO.getClient().getClientClassifyVO().getClientClassify();
        }
        orderType = orderVO.getOrderType();
        orderKind = orderVO.getType();
        clientIdText = String.valueOf(orderVO.getClientId());
        clientInfo = orderVO.getClient();
        orderStatus = orderVO.getOrderStatus();
        fileInfoIds = orderVO.getFileInfoIds();
        clientAddrIds = orderVO.getClientAddrIdList();
        ownerCfg = orderVO.getOwnerCfg();
        orderPrint = orderVO.getPrint();
        orderRemoteUsers = orderVO.getRemoteUsers();
        paymentSaveList = orderVO.getPaymentSaveList();
        // An empty delivery way from the server becomes "selfLogistic", so applyOrderStatusUi can
        // compare it without a null check.
        delyWay = orderVO.getDelyWay();
        if(TextUtils.isEmpty(delyWay)){
            delyWay = "selfLogistic";
        }
        logisticOrderIds = orderVO.getLogisticOrderIds();


    }

    /**
     * Records the operation in requestType and posts the order; the returned orderId is still null
     * for an order that has not been created yet.
     */
    private String submitOcrChange(String ocrStatus) {
        requestType = ocrStatus;
        postOrder(ocrStatus);
        return orderId;
    }

    /**
     * Rebuilds addresses from what AddressFilterUtil keeps for the given mode and existing ids,
     * then refreshes the list and its empty hint.
     */
    protected void filterAddresses(List<AddressVO> all, boolean isAdd, List<Long> existed) {
        addresses.clear();
        List<AddressVO> newAddresses = AddressFilterUtil.filter(all, isAdd, existed);
        addresses.addAll(newAddresses);

        List<Long> addr = new ArrayList<>();
        if (addresses != null && addresses.size() > 0) {
            for (AddressVO address : addresses) {
                addr.add(address.getId());
            }
        }
        addressAdapter.notifyDataSetChanged();
        refreshAddressVisibility();
    }


    /**
     * 刷新地址显示
     */
    protected void refreshAddressVisibility() {
        // Shows the empty-address hint for an empty list and the list otherwise.
        if (addresses.size() == 0) {
            tv_no_item.setVisibility(View.VISIBLE);
            address_listView.setVisibility(View.GONE);
        } else {
            tv_no_item.setVisibility(View.GONE);
            address_listView.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Addresses shown on the order and sent as clientAddrIdList. addressAdapter holds this same
     * list, so it is cleared and refilled rather than replaced.
     */
    private List<AddressVO> addresses = new ArrayList<>();

    /**
     * Follows the order of the order's linked ids: for each id, every matching address in all is
     * appended, e.g. ids [7, 3] against addresses 3 and 7 give [7, 3]. The list is cleared every
     * time, but the adapter is notified only when both lists are non-empty.
     */
    protected void applyClientAddresses(List<AddressVO> all) {//返回的地址
        addresses.clear();
        if (all != null && all.size() > 0) {
            if (orderVO.getClientAddrIdList().size() > 0) {
                for (int j = 0; j < orderVO.getClientAddrIdList().size(); j++) {
                    Long orderInfo = orderVO.getClientAddrIdList().get(j);
                    for (int k = 0; k < all.size(); k++) {
                        Long addressId = all.get(k).getId();
                        if (orderInfo.equals(addressId)) {
                            addresses.add(all.get(k));
                        }
                    }
                }
                addressAdapter.notifyDataSetChanged();
            }
        }
    }

    /**
     * Redraws the detail from orderVO. The first matching case sets the buttons and icons: a wait
     * order, OCR in progress (ocring or kfocr), an ocred order opened with ocrEx, or any other
     * order. The rest fills the delivery way, paid amount, reject switch, remark, number, dates,
     * client name, delivery state, amounts and photos. It needs orderVO with a client and user
     * info and non-null orderStatus and delyWay.
     */
    protected void applyOrderStatusUi() {
        if ("wait".equals(orderStatus)) { //待销售单
            rl_reject.setVisibility(View.GONE);
            iv_submit.setImageResource(R.mipmap.v26_icon_order_sale_list);
            ll_submit.setVisibility(View.VISIBLE);
            rl_paid_amt.setVisibility(View.VISIBLE);
            ll_bottom_kfocr.setVisibility(View.GONE);
            // Marks the bottom action as the order-done action, so the update response shows the
            // order-done toast.
            doneLabel = getResources().getString(R.string.str_sales_order_is_done);
            ll_create_quick_sales_bottom_operate.setVisibility(View.VISIBLE);
            tv_wait_quick_submit.setText(getResources().getString(R.string.str_sales_order_is_done));
            tv_wait_quick_submit.setVisibility(View.VISIBLE);
            ll_wait_quick_bottom.setVisibility(View.VISIBLE);
            iv_ocr_change.setImageResource(R.mipmap.v34_icon_order_quick_save);
            iv_save_draft.setImageResource(R.mipmap.v26_icon_order_sale_delete);

        } else if ("ocring".equals(orderKind) || "kfocr".equals(orderKind)) {
            // OCR orders in progress are read-only: the contract amount and remark cannot take
            // focus and the reject switch cannot slide.
            if ("ocring".equals(orderKind)) {
                iv_submit.setImageResource(R.mipmap.v26_icon_quick_reject);
                ll_submit.setVisibility(View.VISIBLE);
                iv_print.setImageResource(R.mipmap.v26_icon_order_sale_list);
                ll_print.setVisibility(View.VISIBLE);
                tv_contract_amt.setFocusable(false);
                slide_reject.setSlideable(false);
                et_remark.setFocusable(false);
                ll_wait_quick_bottom.setVisibility(View.GONE);
            } else if ("kfocr".equals(orderKind)) {
                iv_submit.setImageResource(R.mipmap.v26_icon_order_sale_list);
                ll_submit.setVisibility(View.VISIBLE);
                ll_wait_quick_bottom.setVisibility(View.VISIBLE);
                ll_bottom_kfocr.setVisibility(View.VISIBLE);
            }
            ll_create_quick_sales_bottom_operate.setVisibility(View.GONE);
            ll_log.setVisibility(View.VISIBLE);
            rl_reject.setVisibility(View.GONE);
            loadOcrLogs();
        } else if (("ocred".equals(orderKind)) && !TextUtils.isEmpty(ocrExtra)) {
            iv_submit.setImageResource(R.mipmap.v26_icon_quick_reject);
            ll_submit.setVisibility(View.VISIBLE);
            iv_print.setImageResource(R.mipmap.v26_icon_order_sale_list);
            ll_print.setVisibility(View.VISIBLE);
            tv_contract_amt.setFocusable(false);
            slide_reject.setSlideable(false);
            et_remark.setFocusable(false);
            ll_wait_quick_bottom.setVisibility(View.GONE);
            ll_create_quick_sales_bottom_operate.setVisibility(View.GONE);
            ll_log.setVisibility(View.VISIBLE);
            rl_reject.setVisibility(View.GONE);
            loadOcrLogs();
        } else {
            ll_bottom_kfocr.setVisibility(View.GONE);
            ll_log.setVisibility(View.GONE);
            rl_paid_amt.setVisibility(View.VISIBLE);
            ll_create_quick_sales_bottom_operate.setVisibility(View.VISIBLE);
            tv_wait_quick_submit.setText(getResources().getString(R.string.save));
            tv_wait_quick_submit.setVisibility(View.VISIBLE);
            ll_wait_quick_bottom.setVisibility(View.VISIBLE);
            if (showPrint) {
                ll_print.setVisibility(View.VISIBLE);
            }
            iv_print.setImageResource(R.mipmap.v26_icon_order_add);
            iv_submit.setImageResource(R.mipmap.v26_icon_order_sale_list);
            ll_submit.setVisibility(View.VISIBLE);
            iv_save_draft.setImageResource(R.mipmap.v26_icon_order_sale_delete);
            iv_ocr_change.setImageResource(R.mipmap.v26_icon_ocr_change);

        }
        //物流方式显示
        if (delyWay.equals("selfLogistic")) {
            tv_logistics.setText(getResources().getString(R.string.logistics_self));
            tv_logistics_label_tip.setVisibility(View.VISIBLE);
        } else {
            tv_logistics.setText(getResources().getString(R.string.logistics_mz));
            tv_logistics_label_tip.setVisibility(View.INVISIBLE);
        }

        /**订单已付金额**/
        tv_paid_amt.setText(moneyFormat.format(new BigDecimal(String.valueOf(orderVO.getPaidAmt()))));
        if (orderStatus.equals("stop")) {
            slide_reject.setState(true);
            slide_reject.setSlideable(false);

        }

        if (orderVO != null) {
            createBy = orderVO.getCreateBy();
            // The reject permission is checked against the order's creator. The switch gets a
            // slide listener that sends the reject request only when the reject row is visible and
            // permitted; otherwise touching it runs the permission check with the rejection tip.
            rejectPermitted = sendRequestWithProgress(gson, "biz:sales:reject", createBy, true);
            if (rl_reject.getVisibility() == View.VISIBLE && rejectPermitted) {
                slide_reject.setSlideListener(new SlideSwitch.SlideListener() {
                    @Override
                    public void onSlideOn(SlideSwitch slideButton) {
                        requestReject();
                    }


                    @Override
                    public void onSlideOff(SlideSwitch slideButton) {

                    }
                });
            } else {
                slide_reject.setNo(true);
                slide_reject.setTouchListener(new SlideSwitch.SlideTouchListener() {
                    @Override
                    public void onSlideTouch(View view) {
                        sendRequestWithTips(gson, "biz:sales:reject", createBy, getResources().getString(R.string.rejection), getResources().getString(R.string.menu_xiaoshoudan));
                    }
                });
            }
        }
        et_remark.setSizeSum(1000);
        et_remark.setText(orderVO.getRemark());
        et_order_number.setText(orderVO.getOrderNumber());
        //拿到日期
        fillDates();
        // The number field can take focus only with custom numbers enabled and an orderType other
        // than ocring.
        if (ownerVO != null && ownerVO.getOwnerBizVO().isCustNoFlag() && !"ocring".equals(orderType)) {
            et_order_number.setFocusable(true);
        } else {
            et_order_number.setFocusable(false);
        }
        orderVO.setClientName(orderVO.getClient().getUserInfoVO().getName());
        setClientName(orderVO.getClient().getUserInfoVO().getName(), orderVO.getClient().getUserInfoVO().getTelephone(), orderVO.getClient().getUserInfoVO().getBackupTelephone());

        // wait and unDelivered both start as not delivered; stop matches no case here, so the
        // flags keep their current values.
        if (orderStatus.equals("unDelivered") || orderStatus.equals("wait")) {
            //尚未发货
            applyNotDelivered();

        } else if (orderStatus.equals("allDelivered")) {
            //全部
            applyAllDelivered();

        } else if (orderStatus.equals("partialDelivered")) {
            //部分
            applyPartialDelivered();
        }

        // The delivered amount is shown only for partial delivery, e.g. 30 shows as 30.00.
        if (partialDeliveredFlag) {
            tv_delivery_amt.setText(moneyFormat.format(new BigDecimal(String.valueOf(orderVO.getDeldAmt()))));
        }
        tv_contract_amt.setText(moneyFormat.format(orderVO.getContractAmt()));
        // A rejected order cannot edit its contract amount and shows not delivered.
        if (orderStatus.equals("stop")) {
            tv_contract_amt.setEnabled(Boolean.FALSE);
            tv_not_delivery.setBackgroundResource(R.drawable.selectedshape);
            tv_not_delivery.setTextColor(getResources().getColor(R.color.selected));
            tv_delivery_amt.setVisibility(View.GONE);
        }


        // pendingPaths is rebuilt from the order's comma-separated file ids, and isFileUploaded
        // skips ids already added in this pass, so ids a,b,a give two images. Each image path is
        // the file service url for the id with the user's token appended.
        pendingPaths.clear();

        //判断是否有上传照片
        if (!TextUtils.isEmpty(fileInfoIds)) {
            //如果有图片进行解析
            for (String s : fileInfoIds.split(",")) {
                if (!isFileUploaded(s)) {
                    ImageItem item = new ImageItem();
                    item.path = UrlConfig.getFileBaseUrl() + s + "/get?access_token=" + SpUtil.getString(activity, "SP_USER_TOKEN");
                    item.name = s;
                    pendingPaths.add(s);
                    imageItems.add(item);
                }

            }
            imageAdapter.setImages(imageItems);

        }
    }

    /**
     * 设置物流展示
     */
    private void showLogistics(List<LogisticOrderListVO> logisticsAll) {
        // Replaces logisticsAll with the passed list object itself and shows its first entry, or
        // all entries while expanded; one entry or none hides the more row. A null list hides both
        // the list and the more row.
        this.logisticsAll.clear();
        logisticsShown.clear();
        if (logisticsAll != null){
            lv_logistics_msg.setVisibility(View.VISIBLE);
            this.logisticsAll = logisticsAll;
            if (this.logisticsAll.size() <= 1){
                rl_more_logistics.setVisibility(View.GONE);
                logisticsShown.addAll(this.logisticsAll);
            } else {
                rl_more_logistics.setVisibility(View.VISIBLE);
                if (logisticsExpanded){
                    logisticsShown.addAll(this.logisticsAll);
                } else {
                    logisticsShown.add(this.logisticsAll.get(0));
                }
            }
            logisticsAdapter.notifyDataSetChanged();
        } else {
            rl_more_logistics.setVisibility(View.GONE);
            lv_logistics_msg.setVisibility(View.GONE);
        }
    }


    /**
     * True when the id is already in pendingPaths.
     */
    private boolean isFileUploaded(String fileId) {
        if (!pendingPaths.isEmpty()) {
            if (pendingPaths.contains(fileId)) {
                return true;
            }
        }
        return false;
    }

    /**
     * 显示客户名称及电话
     */
    private void setClientName(String clientName, String t1, String t2) {
        // Each non-empty phone number is appended in parentheses, e.g. name A with phone 1 and no
        // backup phone gives "A(1)". For a non-default client classify, its first character is
        // shown as a badge.
        String displayClientText = clientName;
        if (!ClientLogicUtil.isDefaultClientLogic(activity, clientClassify)) {
            tv_client_type.setVisibility(View.VISIBLE);
            String httpStringSubSplit = String.valueOf(clientClassify).substring(0, 1);
            tv_client_type.setText(httpStringSubSplit);
        } else {
            tv_client_type.setVisibility(View.GONE);
        }
        if (!TextUtils.isEmpty(t1)) {
            displayClientText = displayClientText + "(" + (t1) + ")";
        }
        if (!TextUtils.isEmpty(t2)) {
            displayClientText = displayClientText + "(" + (t2) + ")";
        }
        tv_client_name.setText(displayClientText);
    }

    /**
     * 日期选择
     */
    protected DatePickerHelper datePicker;
    /**
     * Dates loaded from the order, used as the pickers' initial values; picking a date changes
     * only the text fields, not these.
     */
    protected Date saleDate;
    protected Date planGatheringDate;
    protected Date deliveryDate;

    /**
     * Fills the Date fields and the text fields from the order. An empty value clears the text but
     * keeps the previous Date, and a parse failure leaves the remaining dates unfilled.
     */
    protected void fillDates() {
        try {
            if (!TextUtils.isEmpty(orderVO.getOrderDate())) {
                saleDate = dateFormat.parse(orderVO.getOrderDate());
                tv_sale_date.setText(dateFormat.format(saleDate));
            } else {
                tv_sale_date.setText("");
            }
            if (!TextUtils.isEmpty(orderVO.getDelyDate())) {
                deliveryDate = dateTimeFormat.parse(orderVO.getDelyDate());
                tv_delivery_date.setText(dateTimeFormat.format(deliveryDate) + ":00");
            } else {
                tv_delivery_date.setText("");
            }
            if (!TextUtils.isEmpty(orderVO.getPlanCashDate())) {
                planGatheringDate = dateFormat.parse(orderVO.getPlanCashDate());
                tv_plan_gathering_date.setText(dateFormat.format(planGatheringDate));
            } else {
                tv_plan_gathering_date.setText("");
            }
        } catch (ParseException e) {
            e.printStackTrace();
        }

    }

    /**
     * PUT with an empty body; the reject branch of handleResult handles the answer.
     */
    protected void requestReject() {
        String url = UrlUtils.formatUrl("/order/sales/{orderId}/reject", orderId);
        Type type = new TypeToken<HttpResult<OrderVO>>() {
        }.getType();
        httpClient.put(url, "", type, flavor);
    }

    /**
     * For a rejected order only a toast is shown. Otherwise it selects not delivered and clears
     * the other two states; the clear methods act because notDeliveredFlag has just been set.
     */
    private void applyNotDelivered() {
        if ("stop".equals(orderStatus)) {//已驳回 订单状态不能改变
            ToastUtil.showToast(activity, getResources().getString(R.string.str_reject_order_can_not_change_order_status));

        } else {
            notDeliveredFlag = true;
            tv_not_delivery.setBackgroundResource(R.drawable.selectedshape);
            tv_not_delivery.setTextColor(getResources().getColor(R.color.selected));
            clearAllDelivered();
            clearPartialDelivered();
            tv_delivery_amt.setVisibility(View.GONE);
        }
    }

    /**
     * Selects all delivered and clears the other two states; the delivered amount field is hidden,
     * since buildPostVO uses the contract amount instead.
     */
    private void applyAllDelivered() {
        if ("stop".equals(orderStatus)) {//已驳回 订单状态不能改变
            ToastUtil.showToast(activity, getResources().getString(R.string.str_reject_order_can_not_change_order_status));
        } else {
            tv_all_delivery.setBackgroundResource(R.drawable.selectedshape);
            allDeliveredFlag = true;
            tv_all_delivery.setTextColor(getResources().getColor(R.color.selected));
            clearNotDelivered();
            clearPartialDelivered();
            tv_delivery_amt.setVisibility(View.GONE);
            allDeliveryMarked = true;
        }
    }

    /**
     * Drops the partial state only when one of the other two states is set, so pressing the
     * selected partial button on its own leaves it selected.
     */
    private void clearPartialDelivered() {
        if ("stop".equals(orderStatus)) {//已驳回 订单状态不能改变
            ToastUtil.showToast(activity, getResources().getString(R.string.str_reject_order_can_not_change_order_status));

        } else {
            if (notDeliveredFlag || allDeliveredFlag) {//必须是尚未发货 或者是全部发货
                tv_partial_delivery.setBackgroundResource(R.drawable.whiteshape);
                partialDeliveredFlag = false;
                tv_partial_delivery.setTextColor(getResources().getColor(R.color.black));
                tv_delivery_amt.setVisibility(View.GONE);
            }
        }
    }

    /**
     * Drops the not-delivered state only when one of the other two states is set.
     */
    private void clearNotDelivered() {
        if ("stop".equals(orderStatus)) {//已驳回 订单状态不能改变
            ToastUtil.showToast(activity, getResources().getString(R.string.str_reject_order_can_not_change_order_status));
        } else {
            if (allDeliveredFlag || partialDeliveredFlag) {//必须是全部发货 或者部分发货
                tv_not_delivery.setBackgroundResource(R.drawable.whiteshape);
                notDeliveredFlag = false;
                tv_not_delivery.setTextColor(getResources().getColor(R.color.black));
            }
        }
    }

    /**
     * Drops the all-delivered state only when one of the other two states is set.
     */
    private void clearAllDelivered() {
        if ("stop".equals(orderStatus)) {//已驳回 订单状态不能改变
            ToastUtil.showToast(activity, getResources().getString(R.string.str_reject_order_can_not_change_order_status));
        } else {
            if (notDeliveredFlag || partialDeliveredFlag) {//必须是尚未发货 或者部分发货
                tv_all_delivery.setBackgroundResource(R.drawable.whiteshape);
                allDeliveredFlag = false;
                tv_all_delivery.setTextColor(getResources().getColor(R.color.black));
            }
        }
    }

    /**
     * Also shows the delivered amount field, which postOrder requires to be filled while partial
     * is selected.
     */
    private void applyPartialDelivered() {
        if ("stop".equals(orderStatus)) {//已驳回 订单状态不能改变
            ToastUtil.showToast(activity, getResources().getString(R.string.str_reject_order_can_not_change_order_status));

        } else {
            tv_partial_delivery.setBackgroundResource(R.drawable.selectedshape);
            partialDeliveredFlag = true;
            tv_partial_delivery.setTextColor(getResources().getColor(R.color.selected));
            clearNotDelivered();
            clearAllDelivered();
            tv_delivery_amt.setVisibility(View.VISIBLE);
        }
    }

    //加载ocr记录
    protected void loadOcrLogs() {
        // The url carries orderId; the answer fills the OCR log list in handleResult.
        String url = UrlUtils.formatUrl("/order/ocr/{salesOrderId}/log/list", orderId);
        Type type = new TypeToken<HttpResult<List<OCRLogVO>>>() {
        }.getType();
        httpClient.get(url, type, flavor);
    }

    /**
     * Copies form values into orderVO for the balance checks and the payment editor. The after-tax
     * flag comes from the current owner for a new order and from the order's saved settings
     * otherwise. A wait order counts as new.
     */
    void collectOrderData() {
        orderVO.setOrderType("sales");
        if (isLimitedMode) {//新建订单
            if (!TextUtils.isEmpty(ownerVO.getOwnerBizVO().getTaxPriceType()) && "afterTex".equals(ownerVO.getOwnerBizVO().getTaxPriceType())) {
                orderProductFlags.setAfterTax(true);
            } else {
                orderProductFlags.setAfterTax(false);
            }
        } else {
            if (!TextUtils.isEmpty(orderVO.getOwnerCfg().getOwnerBizVO().getTaxPriceType()) && "afterTex".equals(orderVO.getOwnerCfg().getOwnerBizVO().getTaxPriceType())) {
                orderProductFlags.setAfterTax(true);
            } else {
                orderProductFlags.setAfterTax(false);
            }
        }
        orderVO.setLocalOrderProductFlags(orderProductFlags);
        if (orderVO != null && !TextUtils.isEmpty(orderVO.getOrderStatus()) && "wait".equals(orderVO.getOrderStatus())) {
            orderVO.setNewOrder(true);
        } else {
            orderVO.setNewOrder(isLimitedMode);
        }
        // hasDelivery is true for partial or all delivered; the delivered amount comes from the
        // typed amount for partial and from the contract amount for all delivered, and is left
        // unchanged otherwise.
        if (!partialDeliveredFlag && !allDeliveredFlag) {
            orderVO.setHasDelivery(false);
        } else {
            orderVO.setHasDelivery(true);
        }

        /**已发货金额*/
        if (!TextUtils.isEmpty(tv_delivery_amt.getText().toString()) && partialDeliveredFlag) {
            if (!TextUtils.isEmpty(tv_delivery_amt.getText().toString())) {
                orderVO.setDeliveryAmt(new BigDecimal(tv_delivery_amt.getText().toString()));
            } else {
                orderVO.setDeliveryAmt(new BigDecimal("0.00"));
            }
        } else if (allDeliveredFlag) {
            if (!TextUtils.isEmpty(tv_contract_amt.getText().toString())) {
                orderVO.setDeliveryAmt(new BigDecimal(tv_contract_amt.getText().toString()));
            } else if (partialDeliveredFlag) {
                orderVO.setDeliveryAmt(new BigDecimal(tv_delivery_amt.getText().toString()));
            } else {
                orderVO.setDeliveryAmt(new BigDecimal("0.00"));
            }
        }

        // The contract amount text also becomes the local product total; an empty text leaves both
        // unchanged.
        if (!TextUtils.isEmpty(tv_contract_amt.getText().toString())) {
            orderVO.setContractAmt(new BigDecimal(tv_contract_amt.getText().toString()));
            orderVO.setLocalTotalProductAmt(new BigDecimal(tv_contract_amt.getText().toString()));
        }
        // The write-off reaches the checks only when the order's write-off flag is set; otherwise
        // zero is used.
        if (orderVO.getWriteoffPrepaidFlag()) {
            orderVO.setLocalWriteoffPrepaidAmt(orderVO.getWriteoffPrepaidAmt());
        } else {
            orderVO.setLocalWriteoffPrepaidAmt(BigDecimal.ZERO);
        }
        // The paid field becomes the received amount, with an empty field counted as zero. The
        // last step passes setContractAmt whether arrears are counted on the contract amount.
        if (TextUtils.isEmpty(tv_paid_amt.getText().toString())){
            orderVO.setReceivedAmt(BigDecimal.ZERO);
        } else {
            orderVO.setReceivedAmt(new BigDecimal(tv_paid_amt.getText().toString()));
        }

        orderVO.setContractAmt("contractAmount".equals(ownerVO.getOwnerBizVO().getArrearsType()));
    }

    /**
     * Logistics order ids linked to this sales order, from the loaded order or from onEvent.
     */
    private List<Long> logisticOrderIds = new ArrayList<>();
    /**
     * Logistics orders last fetched, sent back with the order by buildPostVO.
     */
    private List<LogisticOrderListVO> salesLogisticOrders = new ArrayList<>();

    /**
     * One entry for all bound buttons; a throttled repeat tap is ignored before the switch.
     */
    @Override
    @OnClick({R.id.title_back_img, R.id.tv_submit, R.id.rl_client, R.id.tv_no_item, R.id.rl_delivery_date,
            R.id.et_order_number, R.id.tv_delivery_amt, R.id.tv_cancel, R.id.ll_print, R.id.rl_more,
            R.id.tv_contract_amt, R.id.rl_paid_amt, R.id.tv_not_delivery, R.id.tv_all_delivery, R.id.tv_partial_delivery,
            R.id.rl_logistics, R.id.rl_more_logistics, R.id.rl_sale_date, R.id.rl_plan_gathering_date,
            R.id.ll_submit, R.id.tv_wait_quick_submit, R.id.ll_ocr_change, R.id.ll_save_draft})
    public void onClick(View v) {
        if (clickFilter.isThrottled(v.getId())) {
            return;
        }
        Bundle bundle = new Bundle();
        switch (v.getId()) {
            case R.id.title_back_img:
                onBackPressed();
                break;
            // In OCR states it requires a client, defaults an empty contract amount to 0.00 and
            // posts with operation "ocr". For a wait order it saves with keepStatus set, so the
            // chosen delivery status replaces wait.
            case R.id.tv_submit:
                if ("kfocr".equals(orderKind) || "ocring".equals(orderType)) {
                    if (TextUtils.isEmpty(clientIdText) && clientInfo == null) {
                        ToastUtil.showToast(activity, getResources().getString(R.string.str_should_select_client));
                        return;
                    }
                    if (tv_contract_amt.getText().toString().equals("")) {
                        tv_contract_amt.setText("0.00");
                    }
                    postOrder("ocr");
                } else if ("wait".equals(orderStatus)) {
                    keepStatus = true;
                    postOrder("");
                }
                break;
            // Opens the client selector; the result returns under request code 2.
            case R.id.rl_client:
                Map<String, String> params = new HashMap<>();
                params.put("from", "sales");
                params.put("clientId", String.valueOf(orderVO.getClientId()));
                SelectClientSupplierActivity2.launchFromActivity(activity, params, 2);
                break;
            case R.id.tv_no_item:
                openAddressSelector();
                break;
            // Delivery dates are picked with hours, unlike the sale and collection dates.
            case R.id.rl_delivery_date:
                datePicker.setShowHours(true);
                datePicker.show("delivery", deliveryDate, getResources().getString(R.string.delivery_date));
                break;
            case R.id.et_order_number:
                showOrderNumberDialog("", getResources().getString(R.string.please_fix_order_number));
                break;
            case R.id.tv_delivery_amt://已发货金额
                showDeliveryAmtDialog();
                break;
            // In OCR states this starts the OCR revert; for a wait order it saves the order as
            // wait.
            case R.id.tv_cancel:
                if ("ocring".equals(orderKind) || "kfocr".equals(orderKind)) {
                    // 取消OCR
                    showRevertDialog();
                } else if ("wait".equals(orderStatus)) { //当前待售单待处理
                    keepStatus = true;
                    doneLabel = getResources().getString(R.string.save);
                    postOrder("wait");
                }
                break;
            // On the detail screen, for an order that is not ocring and has no ocrEx, it saves
            // first with printAfterSave set, and the save response reopens a blank new order. In
            // every other case it opens the sales bill list and closes this screen.
            case R.id.ll_print:
                if (title_txt.getText().toString().equals(getResources().getString(R.string.str_sales_order_detail)) && !orderKind.equals("ocring")) {
                    if (TextUtils.isEmpty(ocrExtra)) {
                        printAfterSave = "Y";
                        postOrder("");
                    } else {
                        BillListSortActivity.start(activity, orderType, "sales", false);
                        finish();
                    }
                } else {
                    BillListSortActivity.start(activity, orderType, "sales", false);
                    finish();
                }

                break;
            // Collapsing trims the list back to two entries only when there are more than two.
            case R.id.rl_more://更多ocr记录
                if (!logExpanded) {
                    logExpanded = true;
                    iv_open_close_log.setImageResource(R.mipmap.v26_icon_order_close);
                    tv_more_log.setText(getResources().getString(R.string.list_more_close));

                    ocrLogsShown.clear();
                    ocrLogsShown.addAll(ocrLogsAll);
                    ocrLogAdapter.notifyDataSetChanged();
                } else {
                    logExpanded = false;
                    iv_open_close_log.setImageResource(R.mipmap.v26_icon_order_open);
                    tv_more_log.setText(getResources().getString(R.string.list_more_open));
                    if (ocrLogsAll != null && ocrLogsAll.size() > 2) {
                        ocrLogsShown.clear();
                        ocrLogsShown.add(ocrLogsAll.get(0));
                        ocrLogsShown.add(ocrLogsAll.get(1));
                        ocrLogAdapter.notifyDataSetChanged();
                    }

                }
                break;
            case R.id.tv_contract_amt://合同金额
                showContractAmtDialog();
                break;
            // Goes through openPayment, which asks to save unsaved edits first.
            case R.id.rl_paid_amt://销售的已付金额
                openPayment();
                break;
            // Each delivery button toggles its state and then sets the receivable limit: zero for
            // not delivered, the contract amount for all delivered and the typed amount for
            // partial, e.g. a contract of 100.00 gives 100.0 after pressing all delivered. The
            // limit is set whichever way the toggle went.
            case R.id.tv_not_delivery://尚未发货
                if (notDeliveredFlag == false) {
                    applyNotDelivered();
                } else {
                    clearNotDelivered();
                }
                setReceivableLimit(0d);
                break;

            case R.id.tv_all_delivery://全部发货
                if (allDeliveredFlag == false) {
                    applyAllDelivered();
                } else {
                    clearAllDelivered();
                }
                setReceivableLimit(!TextUtils.isEmpty(tv_contract_amt.getText().toString()) ? Double.parseDouble(tv_contract_amt.getText().toString()) : 0d);

                break;
            case R.id.tv_partial_delivery://部分发货
                if (partialDeliveredFlag == false) {
                    applyPartialDelivered();
                } else {
                    clearPartialDelivered();
                }
                setReceivableLimit(!TextUtils.isEmpty(tv_delivery_amt.getText().toString()) ? Double.parseDouble(tv_delivery_amt.getText().toString()) : 0d);
                break;
            case R.id.rl_logistics://物流
                openLogistics();
                break;
            case R.id.rl_more_logistics://更多物流详情
                toggleLogistics();
                break;
            case R.id.rl_sale_date:
                datePicker.setShowHours(false);
                datePicker.show("sales", saleDate, getResources().getString(R.string.sale_date));
                break;
            case R.id.rl_plan_gathering_date:
                datePicker.setShowHours(false);
                datePicker.show("plan", planGatheringDate, getResources().getString(R.string.plan_collections_date));
                break;
            // During ocring this starts the revert; otherwise it opens the sales bill list.
            case R.id.ll_submit:
                if (!TextUtils.isEmpty(orderKind) && orderKind.equals("ocring")) {
                    showRevertDialog();
                } else {
                    BillListSortActivity.start(activity, orderType, "sales", false);
                }
                break;
            // A new order needs a client, gets a 0.00 contract amount when empty, and is created
            // with operation "sale". An existing order is saved, keeping the chosen delivery
            // status when it is a wait order.
            case R.id.tv_wait_quick_submit:
                if (isLimitedMode) {
                    if (TextUtils.isEmpty(clientIdText) && clientInfo == null) {
                        ToastUtil.showToast(activity, getResources().getString(R.string.str_should_select_client));
                        focusClient();
                        return;
                    }
                    if (TextUtils.isEmpty(tv_contract_amt.getText().toString().trim())) {
                        tv_contract_amt.setText("0.00");
                    }
                    saveAsDraft = false;
                    submitOcrChange("sale");
                    return;
                }
                if ("wait".equals(orderStatus)) {
                    keepStatus = true;
                }
                postOrder("");
                break;
            // For a wait order this is the save button. Otherwise it starts OCR: a client and at
            // least one photo are required, and for any orderType other than kfocr the OCR dialog
            // first asks for the service type and agreement.
            case R.id.ll_ocr_change:
                if ("wait".equals(orderStatus)) { //点击待售单下方的保存按钮
                    keepStatus = true;
                    doneLabel = getResources().getString(R.string.save);
                    postOrder("wait");
                } else {
                    if (TextUtils.isEmpty(clientIdText) && clientInfo == null) {
                        ToastUtil.showToast(activity, getResources().getString(R.string.str_should_select_client));
                        return;
                    }
                    if (pendingPaths.size() <= 0) {
                        ToastUtil.showToast(activity, getResources().getString(R.string.str_please_upload_pic));
                        return;
                    }
                    if (tv_contract_amt.getText().toString().equals("")) {
                        tv_contract_amt.setText("0.00");
                    }
                    if (!"kfocr".equals(orderType)) {
                        showOcrDialog("ocr");
                        return;
                    }
                    submitOcrChange("ocr");
                }
                break;
            // A new order is saved with operation "wait". For an existing order this is delete:
            // when arrears are positive and DealLegitimacyChecker refuses the delete, the money
            // warning replaces the delete prompt, but both use tag 0, so confirming either one
            // deletes the order.
            case R.id.ll_save_draft:
                if (isLimitedMode) {
                    if (TextUtils.isEmpty(clientIdText) && clientInfo == null) {
                        ToastUtil.showToast(activity, getResources().getString(R.string.str_should_select_client));
                        focusClient();
                        return;
                    }
                    if (tv_contract_amt.getText().toString().equals("")) {
                        tv_contract_amt.setText("0.00");
                    }
                    saveAsDraft = true;
                    submitOcrChange("wait");
                    return;
                }
                collectOrderData();
                if (arrearsAmount>0){
                    if (!DealLegitimacyChecker.checkDealLegitimate(clientAmt, overpaidAmt, orderVO,  "delete")) {
                        showConfirm(isReceive ? getString(R.string.order_money_check_receive) : getString(R.string.order_money_check_pay) , 0);
                        break;
                    }
                }
                showConfirm(getResources().getString(R.string.sure_delete), 0);
                break;
        }

    }

    /**
     * Returns false when there is nothing to compare or nothing changed, so the caller can go on.
     * Otherwise it shows the changed-order dialog and returns true; confirming calls the listener,
     * which on this screen saves and then opens the payment editor.
     */
    protected boolean checkUnsavedChanges(LeaveConfirmListener listener) {
        if (orderSnapshot == null || TextUtils.isEmpty(orderSnapshot)) {
            return false;
        }
        String currentSnapshot = gson.toJson(buildPostVO(""));
        if (orderSnapshot.equals(currentSnapshot)) {
            return false;
        }
        DialogUtils2.showConfirmDialog(getString(R.string.order_changed_notice), new DialogUtils2.ResultCallback() {
            @Override
            public void onConfirm(String text) {
                if (listener != null) {
                    listener.onLeaveConfirm();
                }
            }

            @Override
            public void onCancel() {
            }
        });
        return true;
    }

    /**
     * A new order opens the payment editor at once; an existing one only when unchanged, otherwise
     * after the confirmed save completes.
     */
    private void openPayment() {
        if (isLimitedMode || !checkUnsavedChanges(this)) {
            openEditPayment();
        }
    }

    /**
     * Hands orderVO and paymentSaveList over through TransDataStore. The editor returns under
     * request code 500, and handleOrderPayResult reads both back from the same store.
     */
    private void openEditPayment() {//订单编辑付款
        collectOrderData();//订单数据整理
        //转发数据
        TransDataStore.getInstance(true).putData(orderVO).putData(paymentSaveList);
        EditPaymentActivity.startPaymentForResult(activity, true, "0", "add", -1, "0", "0", "0", 500);
    }

    /**
     * 物流
     */
    private void openLogistics() {
        // A selected row opens that logistics order by id. Otherwise a new one is prepared from
        // this sales order (its id only once it exists), its generated number and the client. Row
        // positions match logisticsAll because the shown list is one of its prefixes.
        Intent intent = new Intent(activity, LogisticsDetailActivity.class);
        LocalLogisticsParam localParam = new LocalLogisticsParam();
        localParam.setDelyWay(delyWay);
        if (selectedLogisticIndex != -1){
            localParam.setOrderId(logisticsAll.get(selectedLogisticIndex).getId().toString());
        } else { //新生成的订单号，暂无订单ID
            if (!isLimitedMode) {
                localParam.setSalesOrderId(orderVO.getId());
            }
            localParam.setSalesOrderNumber(originalOrderNumber);
            if (clientInfo != null) {
                localParam.setClientInfoVO(clientInfo);
            }
        }
        localParam.setFromTag(flavor);
        localParam.setLogisticOrderIds(logisticOrderIds);
        Bundle bundle = new Bundle();
        bundle.putSerializable("LocalLogisticsParam", localParam);
        intent.putExtras(bundle);
        startActivityForResult(intent, 10012);
    }

    /**
     * Switches between the first entry and all entries; collapsing trims only when there is more
     * than one. The flag flips at the end, so the branch taken reflects the state before the tap.
     */
    protected void toggleLogistics() {
        if (!logisticsExpanded) { //展开
            iv_open_close.setImageResource(R.mipmap.v26_icon_order_close);
            tv_more.setText(getResources().getString(R.string.list_more_close));
            //展示所有
            logisticsShown.clear();
            logisticsShown.addAll(logisticsAll);
            logisticsAdapter.notifyDataSetChanged();
        } else {
            iv_open_close.setImageResource(R.mipmap.v26_icon_order_open);
            tv_more.setText(getResources().getString(R.string.list_more_open));
            if (logisticsAll != null && logisticsAll.size() > 1) {
                logisticsShown.clear();
                logisticsShown.add(logisticsAll.get(0));
                logisticsAdapter.notifyDataSetChanged();
            }
        }
        logisticsExpanded = !logisticsExpanded;
    }

    /**
     * Built once. A confirmed value is shown with two decimals and becomes the prepaid limit, e.g.
     * 3.14159 shows as 3.14. An empty value keeps the dialog open with a toast; input starting
     * with "." or input BigDecimal cannot parse is dropped, and the dialog still closes.
     */
    public void showContractAmtDialog() {
        if (contractAmtDialog == null) {
            contractAmtDialog = new PlainInputDialog(activity);
            contractAmtDialog.setPositiveText(getResources().getString(R.string.ok)).setNegativeText(getResources().getString(R.string.cancel)).setListener(new InputDialog.ResultListener() {
                @Override
                public void onResult(Dialog dialog, boolean ok, String content, String memo) {
                    if (ok) {
                        if (TextUtils.isEmpty(content)) {
                            ToastUtil.showToast(activity, getResources().getString(R.string.edit_jine));
                        } else {
                            if (!content.startsWith(".")) {
                                //为了显示 2位保留
                                try {
                                    tv_contract_amt.setText(moneyFormat.format(new BigDecimal(content)));
                                    setPrepaidLimit(Double.parseDouble(moneyFormat.format(new BigDecimal(content))));
                                } catch (NumberFormatException e) {
                                    e.printStackTrace();
                                }
                            }
                            dialog.dismiss();
                        }
                    } else {
                        dialog.dismiss();
                    }
                }
            });
            contractAmtDialog.setCancelable(false);
        }
        if (!contractAmtDialog.isShowing()) {
            contractAmtDialog.show();
            contractAmtDialog.setInputType(InputType.TYPE_CLASS_NUMBER | InputType.TYPE_NUMBER_FLAG_SIGNED | InputType.TYPE_NUMBER_FLAG_DECIMAL);
            contractAmtDialog.setTitle(getString(R.string.contract_amt));
            contractAmtDialog.setHint(getString(R.string.edit_contract_amt));
        }
    }

    /**
     * Works like the contract amount dialog, but a confirmed value also reveals the delivered
     * amount field and becomes the receivable limit, e.g. 30 shows as 30.00 and sets a limit of
     * 30.0.
     */
    public void showDeliveryAmtDialog() {
        if (deliveryAmtDialog == null) {
            deliveryAmtDialog = new PlainInputDialog(activity);
            deliveryAmtDialog.setPositiveText(getResources().getString(R.string.ok)).setNegativeText(getResources().getString(R.string.cancel)).setListener(new InputDialog.ResultListener() {
                @Override
                public void onResult(Dialog dialog, boolean ok, String content, String memo) {
                    if (ok) {
                        if (TextUtils.isEmpty(content)) {
                            ToastUtil.showToast(activity, getResources().getString(R.string.edit_jine));
                        } else {
                            if (!content.startsWith(".")) {
                                try {
                                    tv_delivery_amt.setText(moneyFormat.format(new BigDecimal(content)));
                                    tv_delivery_amt.setVisibility(View.VISIBLE);
                                    setReceivableLimit(Double.parseDouble(moneyFormat.format(new BigDecimal(content))));
                                } catch (NumberFormatException e) {
                                    e.printStackTrace();
                                }
                            }
                            dialog.dismiss();
                        }
                    } else {
                        dialog.dismiss();
                    }
                }
            });
            deliveryAmtDialog.setCancelable(false);
        }
        if (!deliveryAmtDialog.isShowing()) {
            deliveryAmtDialog.show();
            deliveryAmtDialog.setInputType(InputType.TYPE_CLASS_NUMBER | InputType.TYPE_NUMBER_FLAG_SIGNED | InputType.TYPE_NUMBER_FLAG_DECIMAL);
            deliveryAmtDialog.setTitle(getString(R.string.str_part_delivery_amt));
            deliveryAmtDialog.setHint(getString(R.string.str_please_input_delivery_amt));
        }
    }

    /**
     * Whitespace is removed everywhere in the input, e.g. "XS 001" becomes "XS001". An empty
     * result or one longer than 32 characters keeps the dialog open with a toast. The dialog is
     * prefilled with the current number and takes confirmHint as its title.
     */
    private void showOrderNumberDialog(String title, String confirmHint) {
        if (orderNumberDialog == null) {
            orderNumberDialog = new PlainInputDialog(activity);
            orderNumberDialog.setDigits(getString(R.string.order_number));
            orderNumberDialog.setPositiveText(activity.getResources().getString(R.string.ok)).setNegativeText(activity.getResources().getString(R.string.cancel)).setListener(new InputDialog.ResultListener() {
                @Override
                public void onResult(Dialog dialog, boolean ok, String content, String extra) {
                    if (ok) {
                        if (!TextUtils.isEmpty(content)) {
                            String input = content.trim().replaceAll("\\s*", "");
                            if (!TextUtils.isEmpty(input)) {
                                if (input.length() > 32) {
                                    ToastUtil.showToast(activity, getResources().getString(R.string.order_number_length_hints));
                                } else {
                                    et_order_number.setText(input);
                                    orderNumber = et_order_number.getText().toString().trim();
                                    dialog.dismiss();
                                }
                            } else {
                                ToastUtil.showToast(activity, getResources().getString(R.string.ordernumber_not_null));

                            }
                        } else {
                            ToastUtil.showToast(activity, getResources().getString(R.string.ordernumber_not_null));
                        }
                    } else {
                        dialog.dismiss();
                    }
                }
            });
            orderNumberDialog.setCancelable(false);
        }
        if (!orderNumberDialog.isShowing()) {
            orderNumberDialog.show();
            orderNumberDialog.setTitle(confirmHint);
            orderNumberDialog.setHint(getResources().getString(R.string.please_edit_order_number));
            if (!TextUtils.isEmpty(et_order_number.getText().toString())) {
                orderNumberDialog.setText(et_order_number.getText().toString());
            }
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        switch (requestCode) {
            // Request code 0 replaces the addresses with the selector's result. An empty result
            // clears them but leaves the list and hint visibility as they were.
            case 0://客户地址列表
                if (data == null || data.getSerializableExtra("address") == null) {
                    break;
                }
                addressUpdated = true;
                addresses.clear();
                List<AddressVO> listaddress = (List<AddressVO>) data.getSerializableExtra("address");
                if (listaddress != null && listaddress.size() > 0) {
                    tv_no_item.setVisibility(View.GONE);
                    address_listView.setVisibility(View.VISIBLE);
                    addresses.addAll(listaddress);
                }
                addressAdapter.notifyDataSetChanged();
                break;
            // Expects data with a flag extra; only "true" replaces otherAmtList.
            case 1:
                String flag = data.getStringExtra("flag");
                if (flag.equals("true")) {
                    otherAmtList = (List<OtherAmtModel>) data.getSerializableExtra("list");
                }
                break;

            // A reselected client fills selectedClientId, which buildPostVO prefers over the
            // loaded id, and requests the client details for new address candidates. Only a
            // different client updates orderVO and reloads the client balances.
            case 2: //客户
                if (RESULT_OK == resultCode) {
                    clientInfo = (ClientInfoVO) data.getSerializableExtra("clientModel");
                    String clientName = clientInfo.getUserInfoVO().getName();
                    selectedClientId = String.valueOf(clientInfo.getId().longValue());
                    if (clientInfo.getClientClassifyVO() != null) {
                        clientClassify = clientInfo.getClientClassifyVO().getClientClassify();
                    }
                    setClientName(clientName, clientInfo.getUserInfoVO().getTelephone(), clientInfo.getUserInfoVO().getBackupTelephone());
                    requestClientInfo();
                    if (clientInfo.getId().longValue() != orderVO.getClientId()) {
                        orderVO.setClientId(clientInfo.getId());
                        orderVO.setClientName(clientName);
                        requestClientAmt();
                    }
                }
                break;
            // A cancel reason from the revert screen posts the OCR cancel request.
            case 100://取消ocr对话框
                if (data != null && data.getStringExtra("cancelReason") != null) {
                    cancelOcrChange(data.getStringExtra("cancelReason"));
                }
                break;
            case 500://付款
                handleOrderPayResult(data);
                break;
        }

    }

    /**
     * The payment screens return under 500 and can chain: jumpTo list, pay or editPay opens the
     * next screen with the same code, so this runs again on its return. Any other value, no data
     * included, ends the flow: the order and payment list are read back from TransDataStore, the
     * paid field shows the received amount, and the snapshot is retaken so the payment does not
     * count as an unsaved edit.
     */
    private void handleOrderPayResult(Intent data) {

        String jumpTo = "";
        String unPaidAmt = "";
        String onekeyPayment = "";
        String type = "";
        String originalOutPaidAmt = "";
        String outPaidAmt = "";
        int position = -1;
        String orderIdForPay = "";
        Double autoWriteoffAmt = 0d;
        Boolean isOcred = false;

        if (data != null) {
            jumpTo = data.getStringExtra("jumpTo");
            unPaidAmt = data.getStringExtra("unPaidAmt");
            onekeyPayment = data.getStringExtra("onekeyPayment");
            type = data.getStringExtra("type");
            originalOutPaidAmt = data.getStringExtra("originalOutPaidAmt");
            outPaidAmt = data.getStringExtra("outPaidAmt");
            position = data.getIntExtra("position", -1);
            orderIdForPay = data.getStringExtra("orderId");
            autoWriteoffAmt = data.getDoubleExtra("autoWriteoffAmt", 0d);
            isOcred = data.getBooleanExtra("hasSyncServer", false);
        }
        Log.e("zy_jump", "" + jumpTo);
        if (!TextUtils.isEmpty(jumpTo) && "list".equals(jumpTo)) {
            OrderPayListActivity_N.start(activity, isOcred, 500);

        } else if (!TextUtils.isEmpty(jumpTo) && "pay".equals(jumpTo)) {
            PayReceiveActivity.startForResult(activity,
                    String.valueOf(orderVO.getClientId()),
                    orderVO.getClientName(),
                    orderVO.getClient().getClientType(),
                    new BigDecimal(autoWriteoffAmt),
                    createBy, isOcred, 500, orderIdForPay);

        } else if (!TextUtils.isEmpty(jumpTo) && "editPay".equals(jumpTo)) {
            EditPaymentActivity.startPaymentForResult(activity, false, unPaidAmt, type, position, onekeyPayment, outPaidAmt, originalOutPaidAmt, 500);

        } else {
            OrderVO savedOrder = TransDataStore.getInstance(false).getData(OrderVO.class);
            paymentSaveList = TransDataStore.getInstance(false).getData(PaymentProxyListVO.class);
            if (savedOrder != null) {
                savedOrder.setPaymentSaveList(paymentSaveList);
                tv_paid_amt.setText(moneyFormat.format(savedOrder.getReceivedAmt()));
                // The paid amount is rounded half-up to two decimals, e.g. 10.005 becomes 10.01.
                savedOrder.setPaidAmt(savedOrder.getReceivedAmt().setScale(2, RoundingMode.HALF_UP));
                overpaidAmt = savedOrder.getCurrentOutPaidAmt();
            }
            if (!isLimitedMode) {
                orderSnapshot = gson.toJson(buildPostVO(""));
            }
        }
    }

    /**
     * 物流单更改
     */
    @Subscribe
    public void onEvent(SalesLogisticsRechargeData event) {
        // A null id list is ignored; an empty list switches back to self delivery.
        if (event != null) {
            if (event.getLogisticOrderIds() != null) { //选择了新的物流单
                logisticOrderIds = event.getLogisticOrderIds();
                refreshLogisticsMode();
            }
        }
    }

    /**
     * Linked ids switch to the logistics delivery way and fetch their orders; no ids switch to
     * self delivery and empty the shown list. Either way the selected row is reset.
     */
    private void refreshLogisticsMode() {
        if (logisticOrderIds != null && logisticOrderIds.size() > 0) {
            delyWay = "ydcfoLogistic";
            tv_logistics.setText(getResources().getString(R.string.logistics_mz));
            tv_logistics_label_tip.setVisibility(View.INVISIBLE);

            requestLogisticsList(logisticOrderIds);
        } else {
            delyWay = "selfLogistic";
            tv_logistics.setText(getResources().getString(R.string.logistics_self));
            tv_logistics_label_tip.setVisibility(View.VISIBLE);
            logisticsShown.clear();
            logisticsAdapter.notifyDataSetChanged();

        }
        selectedLogisticIndex = -1;
    }

    /**
     * 请求所选客户的详情
     */
    private void requestClientInfo() {
        // Asks for the customer by selectedClientId; the answer reaches the client branch of
        // handleResult.
        Map<String, String> params = new HashMap<>();
        params.put("clientType", "customer");
        params.put("id", selectedClientId);
        String postData = gson.toJson(params);
        Log.e("zfx_clientData == ", postData);
        Type type = new TypeToken<HttpResult<ClientInfoVO>>() {
        }.getType();
        httpClient.post("/crm/client/get", postData, type, flavor);
    }

    /**
     * One dialog serves delete (tag 0) and discard-and-leave (tag 1).
     */
    private TipDialog deleteConfirmDialog;
    private TipDialog revertConfirmDialog;
    /**
     * Tag of the current showing, read by the dialog's callback.
     */
    private int confirmActionTag;

    // actionTag：0 删除订单，1 直接退出
    private void showConfirm(String msg, final int actionTag) {
        // The listener is attached once and reads confirmActionTag, so it acts on the latest tag,
        // not the first one. A call while the dialog is showing is ignored, keeping the earlier
        // message and tag.
        if (deleteConfirmDialog == null) {
            deleteConfirmDialog = new TipDialog(activity);
            deleteConfirmDialog.setListener(new TipDialog.TipCallback() {
                @Override
                public void onTipResult(Dialog dialog, boolean ok, String content) {
                    if (ok) {
                        if (confirmActionTag == 0) {
                            requestDeleteOrder();
                            dialog.dismiss();
                        } else if (confirmActionTag == 1) {
                            finish();
                        }

                    } else {
                        dialog.dismiss();
                    }
                }
            });
        }
        if (!deleteConfirmDialog.isShowing()) {
            confirmActionTag = actionTag;
            deleteConfirmDialog.show();
            deleteConfirmDialog.setContentText(msg);
        }
    }

    protected void requestDeleteOrder() {
        // The delete url ends in "/delete/false", while acceptsEventCode and handleResult match
        // the "/delete" prefix that this url contains.
        String url = UrlUtils.formatUrl("/order/sales/{orderId}/delete/false", orderId);
        Type type = new TypeToken<HttpResult<Boolean>>() {
        }.getType();
        httpClient.put(url, "", type, flavor);
    }

    /**
     * 撤回OCR确认框
     */
    private void showRevertDialog() {
        // Confirming opens the cancel-reason screen under request code 100, whose reason then
        // posts the OCR cancel.
        if (revertConfirmDialog == null) {
            revertConfirmDialog = new TipDialog(activity);
            revertConfirmDialog.setListener(new TipDialog.TipCallback() {
                @Override
                public void onTipResult(Dialog dialog, boolean ok, String content) {
                    if (ok) {
                        Intent intent = new Intent(activity, CancleOcrChangeActivity.class);
                        startActivityForResult(intent, 100);
                        dialog.dismiss();

                    } else {
                        dialog.dismiss();
                    }
                }
            });
        }
        if (!revertConfirmDialog.isShowing()) {
            revertConfirmDialog.show();
            revertConfirmDialog.setContentText(getResources().getString(R.string.sure_revert_quick_not_return_saleContact));
            revertConfirmDialog.setNegativeText(getResources().getString(R.string.think));
            revertConfirmDialog.setPositiveText(getResources().getString(R.string.revert_return));
        }
    }

    /**
     * 取消ocr
     */
    private void cancelOcrChange(String cancelReason) {
        // Sends the reason and orderId; a true answer reopens this screen on the order.
        Map<String, String> params = new HashMap<>();
        params.put("backRemark", cancelReason);
        params.put("id", orderId);
        String postData = gson.toJson(params);
        Type type = new TypeToken<HttpResult<Boolean>>() {
        }.getType();
        httpClient.post("/order/ocr/cancel", postData, type, flavor);
    }

    /**
     * Checks first, then sends create or update. It needs at least one photo, a delivered amount
     * when partial is selected, and an order number of at most 32 characters, each failure shown
     * as a toast. The order number checked here was set before buildPostVO reloads it from the
     * field.
     */
    private void postOrder(String orderOpType) {
        if (pendingPaths.size() <= 0) {
            ToastUtil.showToast(activity, getResources().getString(R.string.str_please_upload_pic));
            return;
        }
        if (partialDeliveredFlag) {
            if (TextUtils.isEmpty(tv_delivery_amt.getText().toString())) {
                ToastUtil.showToast(activity, getResources().getString(R.string.str_please_input_delivery_amt));
                return;
            }
        }

        if (TextUtils.isEmpty(orderNumber)) {
            ToastUtil.showToast(activity, getResources().getString(R.string.ordernumber_not_null));
            return;
        } else {
            if (orderNumber.length() > 32) {
                ToastUtil.showToast(activity, getResources().getString(R.string.order_number_length_hints));
                return;
            }
        }
        showLoading();
        Type type = new TypeToken<HttpResult<OrderVO>>() {
        }.getType();
        QuickSalePostOrderVO postVO = buildPostVO(orderOpType);

        /**判断我是更新还是新建时候需要传入 这些打印机对象***/
        if (isLimitedMode) {
            postVO.setPrint(printVO);
            postVO.setRemoteUsers(remoteUsers);
            ownerVO.getOwnerItemVO().setClientSkuFlag(null);
            postVO.setOwnerCfg(ownerVO);

            String postData = gson.toJson(postVO);

            Log.e(" -- postData == ", postData);
            httpClient.post("/order/sales/create", postData, type, flavor);
        } else {
            // An update uses the cached print data after the OCR dialog's negative button,
            // otherwise the order's own print data and owner settings, falling back to the cached
            // or current ones when those are null.
            if (printChoice.equals("Y")) {
                postVO.setPrint(printVO);
                postVO.setRemoteUsers(remoteUsers);
                ownerVO.getOwnerItemVO().setClientSkuFlag(null);
                postVO.setOwnerCfg(ownerVO);
            } else {
                postVO.setPrint(orderPrint != null ? orderPrint : printVO);
                postVO.setRemoteUsers(orderRemoteUsers != null ? orderRemoteUsers : remoteUsers);
                if (ownerCfg != null) {
                    ownerCfg.getOwnerItemVO().setClientSkuFlag(null);
                    postVO.setOwnerCfg(ownerCfg);
                } else {
                    ownerVO.getOwnerItemVO().setClientSkuFlag(null);
                    postVO.setOwnerCfg(ownerVO);
                }

            }
            // An empty remote user list is sent instead of null.
            if(postVO.getRemoteUsers() == null){
                postVO.setRemoteUsers(new ArrayList<RemotePrintUser>());
            }
            String postData = gson.toJson(postVO);
            Log.e(" -- postData == ", postData);

            // The balance check applies only when the amount counted for arrears is not negative.
            // collectOrderData runs after the JSON is built, so it feeds only the check and does
            // not change the request body.
            boolean checkClientAmt = false;
            if ("contractAmount".equals(ownerVO.getOwnerBizVO().getArrearsType())) {
                checkClientAmt = !DataUtil.isLessThan(orderVO.getContractAmt(), BigDecimal.ZERO);
            } else {
                checkClientAmt = !DataUtil.isLessThan(orderVO.getDeldAmt(), BigDecimal.ZERO);
            }
            collectOrderData();
            // When DealLegitimacyChecker refuses the deal, the same update is sent only after the
            // user confirms the money warning.
            if (arrearsAmount > 0 && checkClientAmt) {
                if (!DealLegitimacyChecker.checkDealLegitimate(clientAmt, overpaidAmt, orderVO,  orderOpType)) {
                    DialogUtils2.showConfirmDialog(isReceive ? getString(R.string.order_money_check_receive) : getString(R.string.order_money_check_pay), new DialogUtils2.ConfirmCallback(){
                        @Override
                        public void onConfirm(){
                            httpClient.post("/order/sales/update", postData, type, flavor);
                        }
                    });
                    return;
                }
            }
            httpClient.post("/order/sales/update", postData, type, flavor);
        }

    }

    /**
     * QuickSalePostOrderVO 封装
     */
    private QuickSalePostOrderVO buildPostVO(String orderOpType) {
        // Reads the form into a request body without sending anything, but it writes some state:
        // an empty contract amount becomes 0.00 on screen, orderNumber is reloaded from the field,
        // fileIdsJoined is rebuilt and pendingAction takes orderOpType. A reselected client id
        // wins over the loaded one.
        QuickSalePostOrderVO postVO = new QuickSalePostOrderVO();
        if (TextUtils.isEmpty(selectedClientId)) {
            if (!TextUtils.isEmpty(clientIdText)) {
                postVO.setClientId(Long.parseLong(clientIdText));
            }
        } else {
            postVO.setClientId(Long.parseLong(selectedClientId));
        }
        // Only address ids are sent; the list is left out of the body when no address is chosen.
        List<Long> newAddress = new ArrayList<>();
        if (addresses != null || addresses.size() > 0) {
            for (int i = 0; i < addresses.size(); i++) {
                AddressVO address = new AddressVO();
                AddressVO addressInfo = addresses.get(i);
                address.setId(addressInfo.getId());
                newAddress.add(address.getId());
            }
        }
        if (newAddress.size() > 0) {
            postVO.setClientAddrIdList(newAddress);
        }
        if (TextUtils.isEmpty(tv_contract_amt.getText().toString())) {
            tv_contract_amt.setText("0.00");
        }
        postVO.setContractAmt(Double.valueOf(tv_contract_amt.getText().toString()));
        /**上传的图片**/
        if (pendingPaths.size() > 0) {
            // Ids are joined with commas and the trailing comma cut off, e.g. a and b give "a,b".
            fileIdsJoined = "";
            for (int j = 0; j < pendingPaths.size(); j++) {
                fileIdsJoined += pendingPaths.get(j) + ",";
            }
            fileIdsJoined = fileIdsJoined.substring(0, fileIdsJoined.length() - 1);
        } else {
            fileIdsJoined = "";
        }
        postVO.setFileInfoIds(fileIdsJoined);

        // Later checks win: partial over all delivered over not delivered, and stop over all
        // three.
        String postOrderStatus = "";
        /**发货状态**/
        if (notDeliveredFlag) {
            postOrderStatus = "unDelivered";
        }
        if (allDeliveredFlag) {
            postOrderStatus = "allDelivered";
        }
        if (partialDeliveredFlag) {
            postOrderStatus = "partialDelivered";
        }
        if ("stop".equals(orderStatus)) {
            postOrderStatus = "stop";
        }
        // Operation "wait" forces status wait and paid status waitSalesPaid. Otherwise a loaded
        // wait order stays wait unless keepStatus is set; e.g. a wait order saved with tv_submit
        // sends its delivery status instead.
        if ("wait".equals(orderOpType)) {
            postVO.setOrderStatus("wait");
            postVO.setOrderPaidStatus("waitSalesPaid");
        } else {
            if (!keepStatus) {
                if (orderStatus != null && orderStatus.equals("wait")) { //待完成，暂不改变订单状态
                    postVO.setOrderStatus("wait");
                } else {
                    postVO.setOrderStatus(postOrderStatus);
                }
            } else {
                postVO.setOrderStatus(postOrderStatus);
            }
        }

        postVO.setOrderDate(tv_sale_date.getText().toString());
        postVO.setPlanCashDate(tv_plan_gathering_date.getText().toString());
        //已发货金额
        if (partialDeliveredFlag) {
            // Partial delivery sends the typed amount with trailing zeros trimmed, e.g. 12.50
            // sends 12.5; all delivered sends the contract amount; otherwise 0.
            postVO.setDeldAmt(Double.valueOf(amtFormat.format(new BigDecimal(TextUtils.isEmpty(tv_delivery_amt.getText().toString()) ? "0" : tv_delivery_amt.getText().toString()))));
        } else if (allDeliveredFlag) {
            postVO.setDeldAmt(Double.valueOf(TextUtils.isEmpty(tv_contract_amt.getText().toString()) ? "0" : tv_contract_amt.getText().toString()));
        } else {
            postVO.setDeldAmt(0d);
        }
        // The shown text already ends in ":00", so the value sent ends in ":00:00"; an empty field
        // is sent empty.
        if (!TextUtils.isEmpty(tv_delivery_date.getText().toString())) {
            postVO.setDelyDate(tv_delivery_date.getText().toString() + ":00");
        } else {
            postVO.setDelyDate(tv_delivery_date.getText().toString());
        }
        orderNumber = et_order_number.getText().toString().trim();
        postVO.setOrderNumber(orderNumber);
        // The number as generated or loaded goes along for comparison with the possibly edited
        // number.
        postVO.setCompareOrderNumber(originalOrderNumber);
        postVO.setRemark(et_remark.getText().toString());
        // The paid amount is sent only for an existing order.
        if (!isLimitedMode) {
            if (TextUtils.isEmpty(tv_paid_amt.getText().toString())) {
                postVO.setPaidAmt(0d);
            } else {
                postVO.setPaidAmt(Double.valueOf(amtFormat.format(new BigDecimal(tv_paid_amt.getText().toString()))));
            }
        }

        //物流list信息
        postVO.setSalesLogisticOrderList(salesLogisticOrders);
        postVO.setDelyWay(delyWay);
        // The prepaid write-off and its flag are sent only when the amount differs from zero at
        // two decimals.
        if (!DataUtil.isEqualScaled(orderVO.getWriteoffPrepaidAmt(), BigDecimal.ZERO, 2)) {
            postVO.setWriteoffPrepaidAmt(new BigDecimal(moneyFormat.format(orderVO.getWriteoffPrepaidAmt())));
            postVO.setWriteoffPrepaidFlag(orderVO.getWriteoffPrepaidFlag());
        }
        // The payment list is not sent with operation "wait".
        if (paymentSaveList!=null && !"wait".equals(orderOpType)){
            postVO.setPaymentSaveList(paymentSaveList);
        }
        pendingAction = orderOpType;
        // A new order is typed "enclosure"; an existing order carries its id and keeps its kind,
        // or "enclosure" when the kind is null.
        if (isLimitedMode) {
            postVO.setType("enclosure");
        } else {
            postVO.setId(Long.valueOf(orderId).longValue());
            if (orderKind != null) {
                postVO.setType(orderKind);
            } else {
                postVO.setType("enclosure");
            }
        }
        return postVO;
    }


    /**
     * Set by onLeaveConfirm so that a successful update then opens the payment editor.
     */
    protected boolean pendingSubmit = false;
    /**
     * Runs when the user confirms the changed-order dialog: saves first, and the update response
     * opens the payment editor.
     */
    @Override
    public void onLeaveConfirm() {
        //先保存，保存成功后打开收付款
        pendingSubmit = true;
        postOrder("");
    }

    /**
     * OCR is submitted only with an order number; otherwise a toast reports that getting the
     * number failed.
     */
    private void submitOcrIfReady() {
        if (!TextUtils.isEmpty(orderNumber)) {
            submitOcr();
        } else {
            ToastUtil.showToast(activity, getString(R.string.str_get_order_number_fail));
        }
    }

    /**
     * Agreement state kept between showings of the OCR dialog; it starts checked and the negative
     * button sets it back to checked.
     */
    private boolean agreementChecked = true;
    /**
     * Inflates the dialog afresh each time and rebinds the radio and checkbox fields, restoring
     * serviceType and agreementChecked into them. Confirming requires the agreement and submits
     * with operation "ocr"; the negative button closes the dialog and sets printChoice to "Y".
     */
    private void showOcrDialog(final String orderOpType) {
        LayoutInflater inflater = (LayoutInflater) activity.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        FrameLayout frameLayout = (FrameLayout) inflater.inflate(R.layout.dialog_ocr, null);
        ocrDialog.setView(frameLayout);
        ocrDialog.setCancelable(false);
        ocrDialog.show();
        Window window = ocrDialog.getWindow();
        window.setContentView(R.layout.dialog_ocr);
        Button negativeButton = (Button) window.findViewById(R.id.negativeButton);
        TextView title = (TextView) window.findViewById(R.id.title);
        title.setText(getString(R.string.str_ocr_please) + orderNumber + getString(R.string.str_change_sales_order));
        urgentRadio = (RadioButton) window.findViewById(R.id.jiaji);
        generalRadio = (RadioButton) window.findViewById(R.id.yiban);


        agreeCheckBox = (CheckBox) window.findViewById(R.id.iv_selected);
        agreeMsgView = (TextView) window.findViewById(R.id.msg);
        agreeCheckBox.setChecked(agreementChecked);
        if (serviceType.equals("general")) {
            generalRadio.setChecked(true);
            urgentRadio.setChecked(false);
        } else {
            generalRadio.setChecked(false);
            urgentRadio.setChecked(true);
        }

        agreeMsgView.setOnClickListener(popupClickListener);
        urgentRadio.setOnClickListener(popupClickListener);
        generalRadio.setOnClickListener(popupClickListener);
        agreeCheckBox.setOnClickListener(popupClickListener);

        Button positiveButton = (Button) window.findViewById(R.id.positiveButton);
        positiveButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (clickFilter.isThrottled(v.getId())) {
                    return;
                }
                if (agreementChecked) {
                    submitOcrChange("ocr");
                    ocrDialog.dismiss();
                } else {
                    ToastUtil.showToast(activity, getString(R.string.str_please_read_item));
                }
            }
        });
        negativeButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                printChoice = "Y";
                agreementChecked = true;
                agreeCheckBox.setChecked(agreementChecked);
                ocrDialog.dismiss();
            }
        });
    }

    /**
     * Keeps serviceType and the two radio buttons in step and toggles the agreement. The agreement
     * text marks it agreed and opens the service agreement PDF from local assets in the preview
     * screen.
     */
    View.OnClickListener popupClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            if (clickFilter.isThrottled(v.getId())) {
                return;
            }
            switch (v.getId()) {
                case R.id.jiaji://急件
                    serviceType = "emergency";
                    generalRadio.setChecked(false);
                    urgentRadio.setChecked(true);
                    break;
                case R.id.yiban://一般
                    serviceType = "general";
                    generalRadio.setChecked(true);
                    urgentRadio.setChecked(false);
                    break;
                case R.id.iv_selected:
                    agreementChecked = !agreementChecked;
                    agreeCheckBox.setChecked(agreementChecked);
                    break;
                case R.id.msg:
                    if (!agreementChecked) {
                        agreementChecked = !agreementChecked;
                        agreeCheckBox.setChecked(agreementChecked);
                    }
                    Intent i = new Intent();
                    i.setClass(activity, BluetoothPrintPreviewActivity.class);
                    i.putExtra("displayLocalAssetPdfName", "IntelligentTransformationServiceProtocol.pdf");
                    startActivity(i);
                    break;
            }
        }
    };

    /**
     * 提交ocr
     */
    private void submitOcr() {
        // Posts orderId with the chosen serviceType; a true answer reloads the detail.
        Map<String, String> params = new HashMap<>();
        params.put("id", orderId);
        params.put("serviceType", serviceType);
        String postData = gson.toJson(params);
        Log.e("-- ocrChangeData ==", postData);
        Type type = new TypeToken<HttpResult<Boolean>>() {
        }.getType();
        httpClient.post("/order/ocr/submit", postData, type, flavor);
    }

    /**
     * False only while the order kind is ocring.
     */
    public boolean isNotOcring() {
        return "ocring".equals(orderKind) ? false : true;
    }
}
