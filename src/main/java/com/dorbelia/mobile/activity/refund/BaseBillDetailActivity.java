package com.dorbelia.mobile.activity.refund;

import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.dorbelia.mobile.R;
import com.dorbelia.mobile.activity.BaseHttpActivity;
import com.dorbelia.mobile.adapter.requisition.SwipeOrderDetailAdapter;
import com.dorbelia.mobile.adapter.sales.AddressAdapter;
import com.dorbelia.mobile.adapter.sales.OrderDetailAdapter;
import com.dorbelia.mobile.adapter.sales.OrderDetailAdapter2;
import com.dorbelia.mobile.bean.HttpErrorEvent;
import com.dorbelia.mobile.bean.HttpResult;
import com.dorbelia.mobile.bean.client.ClientAmt;
import com.dorbelia.mobile.bean.comm.EmailData;
import com.dorbelia.mobile.bean.crm.owner.OwnerPrintVO;
import com.dorbelia.mobile.bean.crm.owner.OwnerVO;
import com.dorbelia.mobile.bean.crm.owner.RemotePrintUser;
import com.dorbelia.mobile.bean.local.LocalOrderPermission;
import com.dorbelia.mobile.bean.logistic.LogisticOrderListVO;
import com.dorbelia.mobile.bean.order2.OrderDetailVO;
import com.dorbelia.mobile.bean.order2.OrderUrlBean;
import com.dorbelia.mobile.bean.order2.OrderVO;
import com.dorbelia.mobile.bean.order2.PaymentProxyListVO;
import com.dorbelia.mobile.bean.order2.PaymentProxyVO;
import com.dorbelia.mobile.bean.order2.PostOrderDetailVO;
import com.dorbelia.mobile.bean.order2.TotalInfoBean;
import com.dorbelia.mobile.bean.print.BillBluePrintContractParam;
import com.dorbelia.mobile.bean.sys.PayWayVO;
import com.dorbelia.mobile.bean.refund.OrderProductFlags;
import com.dorbelia.mobile.bean.sys.AddressVO;
import com.dorbelia.mobile.cache.TransDataStore;
import com.dorbelia.mobile.permission.OrderPermission;
import com.dorbelia.mobile.permission.PricePermission;
import com.dorbelia.mobile.utility.postorder.OrderPostConverter;
import com.dorbelia.mobile.picker.DatePickerHelper;
import com.dorbelia.mobile.process.activity.ProcessProductCombinationActivity2;
import com.dorbelia.mobile.utility.AmountCalculator;
import com.dorbelia.mobile.utility.CallThrottle;
import com.dorbelia.mobile.utility.OrderUrlFactory;
import com.dorbelia.mobile.view.CursorLocationEdit;
import com.dorbelia.mobile.view.CustomScrollView;
import com.dorbelia.mobile.view.MZAttachmentView;
import com.dorbelia.mobile.view.OrderProduct.TotalInfoEditView;
import com.dorbelia.mobile.view.OrderProduct.TotalInfoView;
import com.dorbelia.mobile.view.PrePayReceiveBtn;
import com.dorbelia.mobile.view.SwipeMenuRecyclerView;
import com.dorbelia.mobile.view.dialog.TipDialog;
import com.dorbelia.mobile.utility.SpUtil;
import com.dorbelia.mobile.utility.print.PrintManager;
import com.dorbelia.mobile.utility.swipedrag.OnSwipeMenuListener;
import com.google.gson.reflect.TypeToken;
import com.zalvania.base.http.focus.bean.MZResponsePacking;
import com.zalvania.base.util.data.CurrencySymbols;
import com.zalvania.base.util.data.YCDecimalFormat;

import java.lang.reflect.Type;
import java.math.BigDecimal;
import java.text.DecimalFormat;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Date;
import java.util.List;

import butterknife.ButterKnife;

/**
 * Common host of the bill (order) detail screens: sales, purchase, returns, delivery/receive,
 * requisition and processing. It binds the shared layout, derives the order URLs from orderType,
 * remembers the request URL each response belongs to (errorMsg) and offers the hooks the detail
 * screens override.
 */
public abstract class BaseBillDetailActivity extends BaseHttpActivity implements DatePickerHelper.OnDateSelectedListener {

    /**
     * Called when the user confirms leaving an edited order: the order is saved first.
     */
    public interface LeaveConfirmListener {
        void onConfirmLeave();
    }

    public TextView tv_vat_amt;
    public TextView tv_vat;
    public TextView title_txt;
    public LinearLayout ll_print;
    public ImageView iv_print;
    public TextView tv_delete;
    public TextView tv_save;
    public CustomScrollView sv_view;
    public TextView tv_client_type;
    public TextView tv_client_name;
    public TextView tv_no_item;
    public ListView address_listView;
    public TextView tv_delivery_date_label;
    public TextView tv_delivery_date;
    public TextView tv_order_number;
    public TextView et_order_number;
    public LinearLayout ll_hidden_listView;
    public TextView tv_total_amt;
    public TextView tv_total_amt_label;
    public ImageView iv_updown;
    public RelativeLayout ll_recycler_product;
    public SwipeMenuRecyclerView recycler_product;
    public RelativeLayout rl_other_amt;
    public CursorLocationEdit et_remark;
    public RelativeLayout rl_reject;
    public ImageView iv_product_list_sort;
    public LinearLayout ll_product_list_sort;
    public TextView tv_product_list;
    public TextView tv_paid_amt;
    public RelativeLayout rl_vat;
    public RelativeLayout rl_warehouse;
    public TextView tv_warehouse;
    public TextView tv_delivery_other_way;
    public TextView tv_return_other_way;
    public TextView tv_other_way;
    public RelativeLayout rl_sales_to_purchase;
    public TextView tv_sales_to_purchase_label;
    public TextView tv_print_number;
    public RelativeLayout rl_sales_order_amt;
    public RelativeLayout rl_cheap_2;
    public RelativeLayout rl_contract_order_amt;
    public PrePayReceiveBtn id_payreceive_btn;
    public MZAttachmentView mzav_attachment;
    public TextView tv_money_symbol;
    public TotalInfoView view_total_info;
    public TotalInfoEditView view_total_edit_info;
    public TextView tv_load_more_product_tip;
    public View ll_bottom_operate;
    protected TextView tvOtherAmt;
    protected TextView otherAmtView;

    protected String logTag = getClass().getSimpleName();
    /** sales, purchase, salesRefund, purchaseRefund, delivery, receive, requisition, process. */
    protected String orderType = "sales";
    protected String orderId;
    protected long orderIdLong;
    protected long userInfoId;
    protected long orderClientId;
    protected long lastClientId;
    protected OrderVO order;
    protected String createBy;
    protected String orderNumberInput;
    protected String originalOrderNumber;
    protected boolean isNewOrder = false;
    protected boolean isSales = true;
    protected boolean isOcrMode = false;
    protected boolean isProcessing = false;
    protected boolean isDirty = false;
    protected boolean isReadOnly = false;
    protected boolean isDeleteRequested = false;
    protected boolean isBillFlag = false;
    protected boolean isLocked = false;
    protected boolean isInitialized = false;
    protected boolean isRefundSaved = false;
    protected boolean isReceiveOrder = false;
    protected boolean isReturnMode = false;
    protected boolean isOcrOrder = false;
    protected boolean ocrOrderFlag = false;
    protected boolean ocrHandleFlag = false;
    protected boolean ocrReviewFlag = false;
    protected boolean fromCloudShop = false;
    protected boolean isCloudShopOrder = false;
    protected boolean hasOcrPermission = false;
    protected boolean allowCopy = false;
    protected boolean allowReject = false;
    protected boolean canReject = true;
    protected boolean flagV = false;
    protected boolean swipeSortEnabled = true;
    protected boolean needRefresh = false;
    protected boolean needSnapshot = false;
    protected boolean orderRefreshed = false;
    protected boolean printOnSave = false;
    protected boolean printRequested = false;
    protected boolean skipRounding = false;
    protected boolean skipSalesOrderId = false;
    protected boolean deliveryChecked = false;
    protected boolean hasDelivery = false;
    protected int pendingDialogAction;
    protected int detailMode;
    protected String pageModule;
    protected String fromTag;
    protected String deliveryWay;
    protected String deliveryDateLabel;
    protected String discountText;
    protected String processOrderNumber = "";
    protected String logisticsState = "";
    protected String returnTitle;
    protected String errorMsg = "";
    protected String originalOrderSnapshot;
    protected String originalOrderJson;
    protected Date orderDate;
    protected Date deliveryDate;

    protected String createUrl = "";
    protected String detailUrl = "";
    protected String updateUrl = "";
    protected String deleteUrl = "";
    protected String writeOffUrl = "";
    protected String unpaidPaymentUrl = "";

    protected OrderProductFlags orderProductFlags = new OrderProductFlags();
    protected LocalOrderPermission localPermission = new LocalOrderPermission();
    protected YCDecimalFormat amtFormat;
    protected YCDecimalFormat priceFormat;
    protected YCDecimalFormat qtyFormat;
    protected YCDecimalFormat countFormat;
    protected YCDecimalFormat moneyFormat;
    protected YCDecimalFormat orderCountFormat;
    protected YCDecimalFormat orderPriceFormat;
    protected DecimalFormat decimalFormat = new DecimalFormat("0.######");
    protected DecimalFormat taxRateFormat = new DecimalFormat("0.##");
    protected DecimalFormat amountFormat = new DecimalFormat("0.00");
    protected SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd");
    protected SimpleDateFormat hourFormat = new SimpleDateFormat("yyyy-MM-dd HH");
    protected SimpleDateFormat delyDateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");

    protected BigDecimal totalProductAmt = BigDecimal.ZERO;
    protected BigDecimal refundCache = BigDecimal.ZERO;
    protected BigDecimal advanceAmtCache;
    protected BigDecimal overpaidAmtCache;
    protected BigDecimal lastContractAmt;
    protected BigDecimal localTotal;
    protected BigDecimal pendingAmt = BigDecimal.ZERO;
    protected BigDecimal prepaidLimit = BigDecimal.ZERO;
    protected BigDecimal deliveryAmt;
    protected BigDecimal deliveryCount = BigDecimal.ZERO;
    protected BigDecimal totalDeliveredQty = BigDecimal.ZERO;
    protected ClientAmt clientAmt;

    protected List<OrderDetailVO> orderDetails = new ArrayList<>();
    protected List<OrderDetailVO> shownOrderDetails = new ArrayList<>();
    /** The rows the list draws and counts: the shown lines themselves. */
    protected List<OrderDetailVO> productList = shownOrderDetails;
    protected List<OrderDetailVO> allOrderDetails = new ArrayList<>();
    protected List<OrderDetailVO> originalProductList = new ArrayList<>();
    protected List<AddressVO> allAddressList = new ArrayList<>();
    protected List<AddressVO> selectedAddressList = new ArrayList<>();
    protected List<PaymentProxyVO> otherAmtList = new ArrayList<>();
    protected List<PaymentProxyVO> otherExpenseList = new ArrayList<>();
    protected List<TotalInfoBean> totalInfoList = new ArrayList<>();
    protected List<TotalInfoBean> costProfitInfoList = new ArrayList<>();
    protected List<TotalInfoBean> otherTotalInfoList = new ArrayList<>();
    protected List<Long> logisticOrderIds = new ArrayList<>();
    protected List<LogisticOrderListVO> shownLogisticOrders = new ArrayList<>();
    protected List<Object> formulaQueryList = new ArrayList<>();
    protected PaymentProxyListVO paymentProxyList;

    protected OrderDetailAdapter2 productListAdapter;
    protected AddressAdapter addressAdapter;
    // OrderDetailAdapter sends a row tap as onMenuDelete, its delete menu as onMenuCopy, its copy
    // menu as onMenuChildProduct (as ProductListPanel reads them); an edited row comes back as 10001.
    protected OnSwipeMenuListener productClickListener = new OnSwipeMenuListener() {
        @Override
        public void onMenuDelete(int position) {
            Intent intent = buildDetailIntent(position);
            if (intent != null) {
                startActivityForResult(intent, 10001);
            }
        }

        @Override
        public void onMenuCopy(int position) {
            deleteProductRow(position);
        }

        @Override
        public void onMenuChildProduct(int position) {
            copyProductRow(position);
        }

        // Product combination: the line's combination screen, as the cart's selectDetail opens it; the line comes back as 10.
        @Override
        public void onMenuUpdate(int position) {
            combinationIndex = position;
            OrderDetailVO detail = productList.get(position);
            orderProductFlags.setOrderType(orderType);
            detail.setOrderProductFlags(orderProductFlags);
            detail.setClientId(order.getClientId());
            detail.setOrderType(orderType);
            detail.setSrcWHId(order.getSrcWHId());
            detail.setDestWHId(order.getDestWHId());
            startActivityForResult(ProcessProductCombinationActivity2.createIntent(activity, detail), 10);
        }
    };
    /** The row whose combination screen is open (onMenuUpdate). */
    protected int combinationIndex = -1;
    protected DatePickerHelper datePicker = DatePickerHelper.create();
    protected CallThrottle clickGuard = new CallThrottle();
    protected TipDialog confirmDialog;

    protected Type orderResultType = new TypeToken<HttpResult<OrderVO>>() {
    }.getType();
    protected Type resultType = new TypeToken<HttpResult<OrderVO>>() {
    }.getType();
    protected Type addressListType = new TypeToken<HttpResult<List<AddressVO>>>() {
    }.getType();
    protected Type booleanResultType = new TypeToken<HttpResult<Boolean>>() {
    }.getType();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Replies are routed by this tag; each open detail screen gets its own.
        if (flavor == null) {
            flavor = getClass().getSimpleName() + System.currentTimeMillis();
        }
        super.onCreate(savedInstanceState);
        setContentView(getLayoutId());
        ButterKnife.bind(this);
        initStatusBar();
        // The lists put the id as a String, the transfer list as a Long.
        Object orderIdExtra = getIntent().getExtras() == null ? null : getIntent().getExtras().get("orderId");
        orderId = orderIdExtra == null ? null : String.valueOf(orderIdExtra);
        if (getIntent().hasExtra("isNewOrder")) {
            isNewOrder = getIntent().getBooleanExtra("isNewOrder", false);
        }
        isSales = orderType.startsWith("sales") || "delivery".equals(orderType);
        OrderUrlBean urls = OrderUrlFactory.buildOrderUrls(orderType);
        createUrl = urls.getCreateOrder() == null ? "" : urls.getCreateOrder();
        detailUrl = urls.getGetOrderDetail() == null ? "" : urls.getGetOrderDetail();
        updateUrl = urls.getUpdateOrderDetail() == null ? "" : urls.getUpdateOrderDetail();
        deleteUrl = urls.getDeleteOrder() == null ? "" : urls.getDeleteOrder();
        writeOffUrl = urls.getWriteOffAmt() == null ? "" : urls.getWriteOffAmt();
        unpaidPaymentUrl = writeOffUrl;   // a return's client lookup asks its write-off maximum (a number)
        ownerVO = getOwnerInfo();
        initDecimalFormats();
        datePicker.setup(this, false, false);
        datePicker.setCallback(this);
        addressAdapter = new AddressAdapter(activity, selectedAddressList);
        if (address_listView != null) {
            address_listView.setAdapter(addressAdapter);
        }
        createAdapter();
        if (recycler_product != null && productListAdapter != null) {
            recycler_product.setLayoutManager(new android.support.v7.widget.LinearLayoutManager(activity));
            recycler_product.setAdapter(productListAdapter);
        }
        initViews();
        initLists();
        refreshYards();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        datePicker.release();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // The print settings screen (PrintManager, fast print off) answers 10014 as it does OrderBaseProcess.printOrder.
        if (10014 == requestCode && RESULT_OK == resultCode) {
            OwnerPrintVO ownerPrintVO = (OwnerPrintVO) data.getSerializableExtra("ownerPrintVO");
            List<RemotePrintUser> remoteUsers = (List<RemotePrintUser>) data.getSerializableExtra("remoteUsers");
            onRemotePrintResult(ownerPrintVO, remoteUsers);
            PrintManager printManager = PrintManager.create(this, getPrintData()).enableFastPrint().setPrintSize(data.getStringExtra("printSize")).setPrint(ownerPrintVO, remoteUsers);
            if (data.getBooleanExtra("isShare", false)) {
                printManager.share();
            } else {
                printManager.setCloudPrintFlag(data.getBooleanExtra("remotePrint", false));
                printManager.print();
            }
        } else if (10 == requestCode && RESULT_OK == resultCode && combinationIndex >= 0 && combinationIndex < productList.size()) {
            // As the cart's request 10: the returned line takes its row, and the totals follow.
            OrderDetailVO prod = TransDataStore.getInstance(false).getData(OrderDetailVO.class);
            if (prod != null) {
                OrderDetailVO old = productList.set(combinationIndex, prod);
                Collections.replaceAll(orderDetails, old, prod);
                Collections.replaceAll(allOrderDetails, old, prod);
                if (order != null && order.getDetails() != null) {
                    // a transfer's rows are copies of its lines, in the same places
                    int at = order.getDetails().indexOf(old);
                    order.getDetails().set(at >= 0 ? at : combinationIndex, prod);
                }
                notifyListRefresh();
                recalcTotals(true);
            }
        }
    }

    protected int getLayoutId() {
        return R.layout.activity_bill_detail;
    }

    protected void createAdapter() {
        // A transfer's lines show its quantities as in the transfer cart (ProductListPanel.createAdapter).
        productListAdapter = "requisition".equals(orderType) ? new SwipeOrderDetailAdapter(activity, productList, orderType, productClickListener)
                : new OrderDetailAdapter(activity, productList, orderType, productClickListener);
    }

    /** Views set up after binding (labels, listeners). */
    protected void initViews() {
    }

    /** Screen-specific set up after the views; subclasses call super first. */
    protected void refreshYards() {
    }

    protected void initDecimalFormats() {
        OwnerVO owner = getOwnerInfo();
        if (owner == null || owner.getOwnerBizVO() == null) {
            amtFormat = priceFormat = qtyFormat = countFormat = YCDecimalFormat.newInstance();
        } else {
            amtFormat = YCDecimalFormat.newInstance().setOrderDecimalFormat(owner.getOwnerBizVO().getCustomDigitsVO()).setNumberFormatType(YCDecimalFormat.TYPE_NUMBER_FORMATTER.TYPE_NORMAL_AMOUNT);
            priceFormat = YCDecimalFormat.newInstance().setOrderDecimalFormat(owner.getOwnerBizVO().getCustomDigitsVO()).setNumberFormatType(YCDecimalFormat.TYPE_NUMBER_FORMATTER.TYPE_ORDER_PRICE);
            qtyFormat = YCDecimalFormat.newInstance().setOrderDecimalFormat(owner.getOwnerBizVO().getCustomDigitsVO()).setNumberFormatType(YCDecimalFormat.TYPE_NUMBER_FORMATTER.TYPE_ORDER_COUNT);
            countFormat = qtyFormat;
        }
        moneyFormat = amtFormat;
        orderCountFormat = qtyFormat;
        orderPriceFormat = priceFormat;
    }

    /** Flags of the loaded order, or the owner's when the order has none. */
    protected void initOrderFlags() {
        // An order without flags answers empty ones (no default tax); those are filled from the settings.
        if (order != null && order.getLocalOrderProductFlags().getDefaultTax() != null) {
            orderProductFlags = order.getLocalOrderProductFlags();
        } else if (getIntent().getSerializableExtra("orderProductFlags") != null) {
            orderProductFlags = (OrderProductFlags) getIntent().getSerializableExtra("orderProductFlags");
        } else {
            // The settings the order was made under, else the signed-in company's.
            readOwnerFlags(order != null && order.getOwnerCfg().getId() != null ? order.getOwnerCfg() : getOwnerInfo());
        }
        if (order != null) {
            order.setLocalOrderProductFlags(orderProductFlags);
        }
    }

    /**
     * The order-line flags from the company settings: the converter's reading, then what the
     * order-entry screens add (order type, warehouses, tax, line discount, advance use), with the
     * box and measure flags the order itself holds.
     */
    protected void readOwnerFlags(OwnerVO owner) {
        if (owner == null || owner.getOwnerBizVO() == null || owner.getOwnerItemVO() == null) {
            return;
        }
        new OrderPostConverter().fillProductFlags(activity, order, owner, orderProductFlags, false);
        orderProductFlags.setOrderType(orderType);
        orderProductFlags.setWareHouseFlag(owner.getOwnerBizVO().isSeparateWareFlag());
        orderProductFlags.setAfterTax("afterTex".equals(owner.getOwnerBizVO().getTaxPriceType()));
        orderProductFlags.setDefaultTax(owner.getOwnerBizVO().getDefaultTax());
        orderProductFlags.setDiscountFlag(owner.getOwnerItemVO().isProductDiscountFlag());
        if (order != null) {
            orderProductFlags.setBoxFlag(order.isBoxingFlag());
            orderProductFlags.setMeasFlag(order.isMeasFlag());
        }
        if (owner.getPreferencesVO() != null && owner.getPreferencesVO().getOwnerPreferencesOrderVO() != null) {
            orderProductFlags.setAutoUseAdvanceFlag(owner.getPreferencesVO().getOwnerPreferencesOrderVO().getAutoUseAdvanceFlag());
        } else {
            orderProductFlags.setAutoUseAdvanceFlag(true);
        }
    }

    protected void initOtherAmtViews() {
        if (order != null && order.getOtherAmtList() != null) {
            otherAmtList = order.getOtherAmtList();
        }
        updateOtherAmt();
    }


    /**
     * Remembers the URL of the response being routed, so handleResult can tell which request it
     * answers (errorMsg.contains(url)).
     */
    @Override
    protected boolean acceptsEventCode(String url) {
        errorMsg = url;
        return false;
    }

    @Override
    protected void handleResult(HttpResult result) {
    }

    @Override
    protected void handleRequestError(HttpErrorEvent event) {
        super.handleRequestError(event);
        setSaving(false);
    }

    @Override
    protected void showResultError(MZResponsePacking response) {
        super.showResultError(response);
        setSaving(false);
    }

    protected void startLoading() {
        refreshList();
    }

    protected void setSaving(boolean saving) {
        isProcessing = saving;
    }

    protected void setLoadingProgress(boolean show, int progress) {
        if (show) {
            refreshList();
        } else {
            hideLoading();
        }
    }

    protected void setResultOk() {
        setResult(RESULT_OK);
    }


    /**
     * The signed-in user's rights on this order, kept in localPermission for the line screens: a new
     * order may be edited; a saved one by the order-type update right (own orders by ":own").
     */
    public boolean checkEditPermission() {
        boolean editable = isNewOrder || OrderPermission.getInstance().canEdit(activity, createBy, orderType, false);
        localPermission.setEditOrderPermission(editable);
        return editable;
    }

    public boolean checkViewAmtPermission() {
        boolean visible = PricePermission.getInstance().canViewPrice(activity, orderType);
        localPermission.setViewOrderAmtPermission(visible);
        return visible;
    }

    public boolean checkEditAmtPermission() {
        boolean editable = PricePermission.getInstance().canUpdatePrice(activity, orderType);
        localPermission.setEditOrderAmtPermission(editable);
        return editable;
    }

    /** False while an OCR order is reviewed (hasOcrPermission): its header is then read only. */
    public boolean checkOcrPermission() {
        localPermission.setOcrPermission(hasOcrPermission);
        return !hasOcrPermission;
    }

    public boolean canShowPaidAmt() {
        return checkViewAmtPermission();
    }

    /** The line's child products may be viewed or changed. */
    protected boolean hasProductPermission() {
        return sendRequestNoTip(gson, "son:product:view", "", false)
                || sendRequestNoTip(gson, "son:product:update", "", false);
    }

    /** The order discount may be seen (own orders by ":own"). */
    protected boolean hasDiscountPermission() {
        return sendRequestNoTip(gson, "biz:single:view:discount", createBy, false);
    }

    /** Receipts (sales side) or payments (purchase side) may be made on this order. */
    protected boolean hasPayPermission() {
        String functionId = isSales ? "salespay" : "purchasepay";
        return isNewOrder ? OrderPermission.getInstance().canCreate(activity, functionId, false)
                : OrderPermission.getInstance().canEdit(activity, createBy, functionId, false);
    }

    /** Prices of this order type may be changed. */
    protected boolean hasUpdatePriceCheck() {
        return PricePermission.getInstance().canUpdatePrice(activity, orderType);
    }

    protected boolean hasSupplierPermission() {
        return sendRequestNoTip(gson, "vendor:supplier:view", createBy, false);
    }

    /** Processing amounts may be seen. */
    protected boolean hasProcessPermission() {
        return PricePermission.getInstance().canViewMachiningAmt(activity, "process");
    }

    protected boolean getOrderType2Permission() {
        return hasProductPermission();
    }

    protected String getCurrentUserName() {
        // The roles of the signed-in user: its caller (SalesDetailActivity) hands it to
        // PermissionChecker as the role names, like BaseActivity's own checks do.
        return getOrderType2();
    }

    protected PayWayVO findPayWay(int id, boolean findFirst) {
        return findPayWay((long) id, findFirst);
    }


    /**
     * Asks the user to confirm; pendingDialogAction tells the subclass which question it was.
     */
    protected void showConfirmDialog(String message) {
        confirmDialog = new TipDialog(activity).setListener(new TipDialog.TipCallback() {
            @Override
            public void onTipResult(Dialog dialog, boolean confirm, String result) {
                dialog.dismiss();
                if (confirm) {
                    onDialogConfirmed(pendingDialogAction);
                }
            }
        });
        confirmDialog.show();
        confirmDialog.setContentText(message);
    }

    protected void showConfirmTip(String message) {
        showConfirmDialog(message);
    }

    /**
     * Confirmed answer of showConfirmDialog, by pendingDialogAction: 3 receive prompt (save
     * anyway), 4 and 10 delete, 5 reject, 7 recharge, 9 and 12 save an edited cloud shop order, 11 accept a
     * cloud shop order; anything else continues the save.
     */
    protected void onDialogConfirmed(int action) {
        switch (action) {
            case 3:
                onBalanceHook();
                break;
            case 4:
            case 10:
                deleteOrderRemote(orderId);
                break;
            case 5:
                onPrintHook();
                break;
            case 7:
                onRechargeClick();
                break;
            case 9:
            case 12:
                onConfirmHook();
                break;
            case 11:
                saveOrder2();
                break;
            default:
                saveOrder();
                break;
        }
    }

    /** Unsaved edits when leaving: offer to save them, else leave. */
    protected void confirmExitSave() {
        confirmDialog = new TipDialog(activity).setListener(new TipDialog.TipCallback() {
            @Override
            public void onTipResult(Dialog dialog, boolean confirm, String result) {
                dialog.dismiss();
                if (confirm) {
                    onSubmitHook(false);
                } else {
                    finish();
                }
            }
        });
        confirmDialog.show();
        confirmDialog.setContentText(getString(R.string.order_changed_notice));
    }

    /**
     * Returns true when the order has unsaved edits and a prompt was shown; confirming saves
     * through the listener.
     */
    protected boolean promptSaveBeforeLeave(final LeaveConfirmListener listener) {
        if (TextUtils.isEmpty(originalOrderSnapshot) || originalOrderSnapshot.equals(getOriginalSnapshot())) {
            return false;
        }
        confirmDialog = new TipDialog(activity).setListener(new TipDialog.TipCallback() {
            @Override
            public void onTipResult(Dialog dialog, boolean confirm, String result) {
                dialog.dismiss();
                if (confirm && listener != null) {
                    listener.onConfirmLeave();
                }
            }
        });
        confirmDialog.show();
        confirmDialog.setContentText(getString(R.string.order_changed_notice));
        return true;
    }

    protected boolean hasPaymentAllowed(LeaveConfirmListener listener) {
        return promptSaveBeforeLeave(listener);
    }

    protected String getOriginalSnapshot() {
        return toJsonString();
    }

    protected String toJsonString() {
        return gson.toJson(order);
    }


    /** Save pressed: checks first (spec/colour of the lines), then saveOrder. */
    protected void onConfirmHook() {
        submitOrder(false);
        // BaseAdvancedOrderDetailActivity saves from its own submitOrder; the other screens save here
        if (!(this instanceof BaseAdvancedOrderDetailActivity)) checkPropertyExist();
    }

    protected void checkPropertyExist() {
        saveOrder();
    }

    protected void saveOrder() {
        onSaveHook();
    }

    protected void saveOrder(boolean print) {
        printOnSave = print;
        saveOrder();
    }

    protected void submitOrder() {
        onSaveHook();
    }

    protected void submitOrder(boolean printChoose) {
        printOnSave = printChoose;
    }

    /** The delete button's hook: the screens ask to confirm; the confirmed answer (4, 10) posts the delete. */
    protected void deleteOrder() {
    }

    protected void deleteOrderRemote(String id) {
        refreshList();
        // Filled into deleteUrl itself, as the screens match the answer by errorMsg.contains(deleteUrl).
        deleteUrl = com.dorbelia.mobile.http.UrlUtils.fillPlaceholder(deleteUrl, id);
        httpClient.post(deleteUrl, "", booleanResultType, flavor);
    }

    /**
     * False when money stands against the order: for "delete" any amount received or paid on it,
     * otherwise more received or paid than its total. With showTip the user is told and asked;
     * confirming goes on through onCheckConfirmed(action).
     */
    protected boolean checkOverpaid(final String action, boolean showTip) {
        if (order == null) {
            return true;
        }
        BigDecimal paid = order.getPaidAmt() == null ? BigDecimal.ZERO : order.getPaidAmt();
        BigDecimal over = paid.subtract(calcPayableAmt());
        boolean passed = "delete".equals(action) ? paid.signum() == 0 : over.signum() <= 0;
        if (!passed && showTip) {
            String tip = "delete".equals(action)
                    ? getString(isSales ? R.string.order_money_check_receive : R.string.order_money_check_pay)
                    : getString(isSales ? R.string.str_over_receive_money : R.string.str_over_pay_money)
                    + com.zalvania.base.util.data.CurrencySymbols.getCurrencySymbol(activity) + amtFormat.format(over);
            confirmDialog = new TipDialog(activity).setListener(new TipDialog.TipCallback() {
                @Override
                public void onTipResult(Dialog dialog, boolean confirm, String result) {
                    dialog.dismiss();
                    if (confirm) {
                        onCheckConfirmed(action);
                    }
                }
            });
            confirmDialog.show();
            confirmDialog.setContentText(tip);
        }
        return passed;
    }

    /** After a save: tells the user when more was received or paid than the order's total. */
    protected void showOverpaidDialog() {
        checkOverpaid("save", true);
    }

    protected boolean checkAdvance(String action, boolean showTip) {
        return checkOverpaid(action, showTip);
    }

    protected boolean checkOrderPayment(String action, boolean showTip) {
        return checkOverpaid(action, showTip);
    }

    /** An order number must be 1 to 32 characters. */
    protected boolean checkOrderNumber(String orderNumber, String orderName) {
        if (TextUtils.isEmpty(orderNumber) || orderNumber.length() > 32) {
            com.dorbelia.mobile.utility.ToastUtil.showToast(activity, orderName + getString(R.string.str_order_number_length));
            return false;
        }
        return true;
    }

    protected boolean validateOrderNumber(String orderNumber, String orderName) {
        return checkOrderNumber(orderNumber, orderName);
    }

    /**
     * True when some line delivers or receives a quantity now (its delivery or receipt note is yet
     * to be made); the saved order's lines start with none (refreshOrderView).
     */
    protected boolean hasUndeliveredQtyOf(List<PostOrderDetailVO> details) {
        if (details == null) {
            return false;
        }
        for (PostOrderDetailVO detail : details) {
            if (toDecimal(detail.getDisplayDelyQtyNow()).signum() != 0
                    || (detail.getDisplayDelyCartonsNow() != null && detail.getDisplayDelyCartonsNow().signum() != 0)) {
                return true;
            }
        }
        return false;
    }

    private static BigDecimal toDecimal(String value) {
        try {
            return TextUtils.isEmpty(value) ? BigDecimal.ZERO : new BigDecimal(value);
        } catch (NumberFormatException e) {
            return BigDecimal.ZERO;
        }
    }

    protected BigDecimal calcPayableAmt() {
        return order == null || order.getContractAmt() == null ? BigDecimal.ZERO : order.getContractAmt();
    }


    protected void setProductList(List<OrderDetailVO> list, boolean refresh) {
        productList.clear();
        if (list != null) {
            productList.addAll(list);
        }
        // The shown rows are the order's lines that the save posts (orderDetails).
        if (list != orderDetails) {
            orderDetails.clear();
            orderDetails.addAll(productList);
        }
        allOrderDetails.clear();
        allOrderDetails.addAll(orderDetails);
        if (productListAdapter != null) {
            productListAdapter.notifyDataSetChanged();
        }
        updateProductCount();
        // The totals follow the lines shown (a loaded order's too).
        if (order != null) {
            recalcTotals(refresh);
        }
    }

    protected void updateProductList(List<OrderDetailVO> list, boolean refresh) {
        setProductList(list, refresh);
    }

    protected void setDetailList(List<OrderDetailVO> list) {
        setProductList(list, false);
    }

    protected void notifyListRefresh() {
        if (productListAdapter != null) {
            productListAdapter.notifyDataSetChanged();
        }
    }

    protected void updateProductCount() {
        if (tv_product_list != null) {
            tv_product_list.setText(getString(R.string.product_list) + "(" + productList.size() + ")");
        }
        if (tv_no_item != null) {
            tv_no_item.setVisibility(productList.isEmpty() ? View.VISIBLE : View.GONE);
        }
    }

    protected void updateDetailCount() {
        updateProductCount();
    }

    protected void updateAddressEmptyView() {
        if (tv_no_item != null && address_listView != null) {
            address_listView.setVisibility(selectedAddressList.isEmpty() ? View.GONE : View.VISIBLE);
        }
        if (addressAdapter != null) {
            addressAdapter.notifyDataSetChanged();
        }
    }

    protected void updateOtherAmt() {
        BigDecimal total = BigDecimal.ZERO;
        if (otherAmtList != null) {
            for (PaymentProxyVO vo : otherAmtList) {
                if (vo.getAmt() != null) {
                    total = total.add(vo.getAmt());
                }
            }
        }
        if (tvOtherAmt != null) {
            tvOtherAmt.setText(amtFormat == null ? total.toPlainString() : amtFormat.format(total));
        }
    }

    protected void showOtherAmt() {
        updateOtherAmt();
    }

    /** The line editor's intent for the row at position; the subclasses set its class. */
    protected Intent buildProductIntent(int position) {
        Intent intent = new Intent();
        intent.putExtra("product", productList.get(position));
        intent.putExtra("position", position);
        intent.putExtra("orderProductFlags", orderProductFlags);
        intent.putExtra("createBy", createBy);
        intent.putExtra("orderType", orderType);
        return intent;
    }

    protected Intent buildDetailIntent(int position) {
        return buildProductIntent(position);
    }

    /** The e-mail screen that sends this bill's PDF (the caller adds the PDF's name and URL). */
    protected Intent buildPrintIntent() {
        return buildEmailIntent();
    }

    protected Intent buildEmailIntent() {
        return new Intent(activity, com.dorbelia.mobile.activity.email.SendEmailActivity.class);
    }

    protected EmailData buildEmailData() {
        EmailData emailData = new EmailData();
        emailData.setClientId(String.valueOf(order.getClientId()));
        emailData.setClientName(order.getClient().getUserInfoVO().getName());
        emailData.setOrderId(orderId);
        emailData.setOrderNumber(order.getOrderNumber());
        emailData.setOrderType(orderType);
        return emailData;
    }

    protected EmailData getEmailData() {
        return buildEmailData();
    }

    /** Print parameters of this bill: its type and id. */
    protected BillBluePrintContractParam buildContractParam() {
        BillBluePrintContractParam param = new BillBluePrintContractParam();
        param.setOrderType(orderType);
        param.setOwnerVO(ownerVO);
        param.setOrderDetailVo(order);
        param.setAddresses(selectedAddressList);
        param.setDeliveryDate(deliveryDate);
        param.setOrderProductFlags(orderProductFlags);
        return param;
    }

    protected BillBluePrintContractParam getPrintData() {
        return buildContractParam();
    }

    @Override
    public void onDateSelected(String tag, Date date) {
        // The order-date row (rl_delivery_date) shows the picked day; returns post orderDate.
        if ("delivery".equals(tag)) {
            setOrderDate(dateFormat.format(date), false);
        }
    }

    /** Click handler bound by BaseBillDetailActivity_ViewBinding. */
    public void orderBillClick(View view) {
        if (clickGuard.isFastClick(view.getId())) {
            return;
        }
        int id = view.getId();
        if (id == R.id.title_back_img) {
            onBackPressed();
        } else if (id == R.id.tv_delete) {
            onDeleteHook();
        } else if (id == R.id.rl_address) {
            onAddressClick();
        } else if (id == R.id.ll_hidden_listView) {
            boolean shown = ll_recycler_product.getVisibility() != View.GONE;
            ll_recycler_product.setVisibility(shown ? View.GONE : View.VISIBLE);
            iv_updown.setImageResource(shown ? R.mipmap.downarrow : R.mipmap.uparrow);
        } else if (id == R.id.rl_delivery_date) {
            datePicker.show("delivery", deliveryDate == null ? new Date() : deliveryDate, String.valueOf(tv_delivery_date_label.getText()));
        }
    }

    protected void onSaveHook() {
    }

    protected void onSubmitHook(boolean saveFlag) {
        onConfirmHook();
    }

    protected void onDeleteHook() {
        onLoadHook();
    }

    protected void onLoadHook() {
        pendingDialogAction = 4;
        showConfirmDialog(getString(R.string.delete_confirm));
    }

    protected void onRefreshHook() {
    }

    protected void onSaveSuccessHook() {
    }

    protected void onBalanceHook() {
        onSaveHook();
    }

    protected void onPrintHook() {
    }

    protected void onAddressClick() {
        openAddressPage();
    }

    protected void openAddressPage() {
    }

    protected void onProductMove(int position) {
    }

    protected void onReset() {
    }

    protected void setOrderNumberText(String number) {
        if (et_order_number != null) {
            et_order_number.setText(number);
        }
    }

    protected void showOrderNumber(String number) {
        setOrderNumberText(number);
    }

    protected void onRemotePrintResult(OwnerPrintVO ownerPrintVO, List<RemotePrintUser> remoteUsers) {
    }

    protected void printAfterSave() {
    }

    /** Drops the shown row at index from the lines drawn, posted and held, and works out the totals again. */
    protected void deleteProductRow(int index) {
        OrderDetailVO removed = productList.remove(index);
        orderDetails.remove(removed);
        allOrderDetails.remove(removed);
        if (order != null && order.getDetails() != null) {
            order.getDetails().remove(removed);
        }
        notifyListRefresh();
        updateProductCount();
        if (order != null) {
            recalcTotals(true);
        }
    }

    protected void copyProductRow(int index) {
    }

    /**
     * Line totals of the order: each line's amount as the cart sums it (its formula amount with
     * custom formulas, else quantity times price) into totalProductAmt and the order's product
     * amount; delivered (and delivering now) quantities into deliveryCount / totalDeliveredQty.
     * Without lines the totals are nought, as after any other delete; only the processing screen,
     * whose lines are not orderDetails, keeps its own. Then the order and contract amounts (applyTaxAmt).
     */
    protected void recalcTotals(boolean refresh) {
        if (orderDetails.isEmpty() && "process".equals(orderType)) {
            return;
        }
        totalProductAmt = BigDecimal.ZERO;
        deliveryCount = BigDecimal.ZERO;
        for (OrderDetailVO vo : orderDetails) {
            if (orderProductFlags.isCustFormulaFlag()) {
                BigDecimal useQty = vo.getUnitRate().compareTo(BigDecimal.ZERO) == 1 ? vo.getLocalUseQty().multiply(vo.getUnitRate()) : vo.getLocalUseQty();
                com.dorbelia.mobile.utility.FormulaCalculator.calculateFormula(vo, useQty, orderProductFlags, false, true);
                totalProductAmt = totalProductAmt.add(vo.getLocalFormulaAmount());
            } else {
                totalProductAmt = totalProductAmt.add(vo.getLocalUseQty().multiply(vo.getUnitPrice()));
            }
            deliveryCount = deliveryCount.add(vo.getDisplayDeldQty()).add(vo.getDisplayDelyQtyNow());
        }
        totalDeliveredQty = deliveryCount;
        if (order != null) {
            order.setLocalTotalProductAmt(totalProductAmt);
            // The order and contract amounts follow (applyTaxAmt); refreshAmounts calls back here
            // once they are stored, and that pass leaves them be.
            if (!applyingTaxAmt) {
                applyingTaxAmt = true;
                try {
                    applyTaxAmt(refresh);
                } finally {
                    applyingTaxAmt = false;
                }
            }
        }
    }

    private boolean applyingTaxAmt = false;

    protected void recalculateAmounts(boolean refresh) {
        recalcTotals(refresh);
    }

    protected void applyTaxAmt(boolean refresh) {
        // As the processing detail: with a rate, the tax follows the lines before the amounts.
        if (refresh && order.getTaxRate().compareTo(BigDecimal.ZERO) == 1) {
            order.setTaxAmt(AmountCalculator.calcTaxAmt(order).setScale(2, BigDecimal.ROUND_HALF_UP));
            tv_vat_amt.setText(getString(R.string.shuie_amt) + CurrencySymbols.getCurrencySymbol(activity) + order.getTaxAmt());
        }
    }

    protected void hideAmtIfNoPermission() {
    }

    protected void refreshButtonStates() {
    }

    protected void refreshPageState() {
    }

    protected void initLists() {
    }

    protected void toggleMore(boolean show) {
    }

    protected void onColorRowsLoaded(List<Long> ids) {
    }

    protected void onRechargeClick() {
    }

    protected String getPageName() {
        return getPageRouteName();
    }

    protected void saveOrder2() {
    }

    protected void onCheckConfirmed(String action) {
    }

    protected void refreshOtherAmt(boolean refresh) {
        updateOtherAmt();
    }

    protected void refreshPayReceiveBtn(BigDecimal advance, BigDecimal unpaid) {
        if (id_payreceive_btn != null) {
            id_payreceive_btn.updateDisplay(isSales, advance, unpaid);
        }
    }


    protected void setOrderDate(String date, boolean withHour) {
        if (tv_delivery_date == null || TextUtils.isEmpty(date)) {
            return;
        }
        tv_delivery_date.setText(withHour || date.length() < 10 ? date : date.substring(0, 10));
        try {
            deliveryDate = dateFormat.parse(date);
        } catch (java.text.ParseException e) {
            deliveryDate = new Date();
        }
        // The shown date is the order date the return posts (buildRefundOrder reads orderDate).
        orderDate = deliveryDate;
    }

    protected void showOrderDate() {
        if (order != null) {
            setOrderDate(order.getOrderDate(), false);
        }
    }

    protected void showOrderHeader() {
        if (order != null) {
            setOrderNumberText(order.getOrderNumber());
            if (et_remark != null) {
                et_remark.setText(order.getRemark());
            }
        }
        refreshButtonStates();
        hideAmtIfNoPermission();
    }

    protected void setOrderData(OrderVO orderVO) {
        order = orderVO;
        initOrderFlags();
    }

    protected void refreshPage() {
        recalcTotals(false);
    }

    protected void resetOrderState() {
        isDirty = false;
    }

    protected void resetPayments() {
        if (paymentProxyList == null) {
            paymentProxyList = new PaymentProxyListVO();
        }
    }

    protected void showAddress() {
        updateAddressEmptyView();
    }

    /** Receiving addresses of the sales client (userInfoId / orderIdLong). */
    protected void requestSalesClientAddress() {
        java.util.Map<String, Object> param = new java.util.HashMap<>();
        param.put("userInfoId", userInfoId > 0 ? userInfoId : orderIdLong);
        httpClient.post("/order/purchase/order/purchase/recvAddress/list", gson.toJson(param), addressListType, flavor);
    }

    protected void loadReceiveAddress() {
        requestSalesClientAddress();
    }

    /** A copy becomes a new order: ids of the order and its lines are dropped. */
    protected void prepareCopy(boolean copy) {
        isNewOrder = copy;
        if (order != null) {
            order.setCopy(copy);
        }
    }

    protected void resetLines() {
        for (OrderDetailVO detail : orderDetails) {
            detail.setId(null);
        }
    }

    /** A new line in yards mode starts with its own yards, none of them delivered yet. */
    protected void initYards(OrderDetailVO detail) {
        if (detail.getDetailYards() != null) {
            for (com.dorbelia.mobile.bean.order2.OrderDetailYardsVO yards : detail.getDetailYards()) {
                yards.setId(null);
                yards.setLogistics(false);
                yards.setLogisticsNow(false);
            }
        }
    }

    /** The delivery/receipt dialog was confirmed: the save that carries its note (onBalanceHook). */
    protected void submitLogistics() {
        onBalanceHook();
    }

    /** Tells the user the return was saved: 1 created, 2 updated. */
    protected void showRefundDialog(int type) {
        com.dorbelia.mobile.utility.ToastUtil.showToast(activity, getString(type == 1 ? R.string.add_ok : R.string.update_ok));
    }

    /** The sales or purchase order this bill belongs to (its related order). */
    protected void openLinkedOrder() {
        if (order == null || order.getRelatedOrderId() == null || order.getRelatedOrderId() <= 0) {
            return;
        }
        openOrder("purchase".equals(order.getRelatedOrderType()) || "receive".equals(orderType)
                ? com.dorbelia.mobile.activity.purchase.PurchaseDetailActivity.class
                : com.dorbelia.mobile.activity.sales.SalesDetailActivity.class, String.valueOf(order.getRelatedOrderId()));
    }

    /** A sales order's purchase order, or a purchase order's sales order. */
    protected void openSalesToPurchase() {
        if ("sales".equals(orderType)) {
            openOrder(com.dorbelia.mobile.activity.purchase.PurchaseDetailActivity.class, order.getPurchaseOrderId());
        } else {
            openOrder(com.dorbelia.mobile.activity.sales.SalesDetailActivity.class, String.valueOf(order.getSalesOrderId()));
        }
    }

    /** The processing order made from this order. */
    protected void openAssociateProcess() {
        openOrder(com.dorbelia.mobile.process.activity.ProcessDetailActivity.class, order.getProcessOrderId());
    }

    private void openOrder(Class<?> detailClass, String id) {
        if (TextUtils.isEmpty(id)) {
            return;
        }
        Intent intent = new Intent(activity, detailClass);
        intent.putExtra("orderId", id);
        startActivity(intent);
    }

    protected void selectClient() {
        java.util.Map<String, String> params = new java.util.HashMap<>();
        params.put("from", isSales ? "sales" : "purchase");
        params.put("clientId", String.valueOf(order.getClientId()));
        com.dorbelia.mobile.activity.client.SelectClientSupplierActivity2.startForResult(activity, params, REQUEST_SELECT_CLIENT);
    }

    protected static final int REQUEST_SELECT_CLIENT = 10003;

    /**
     * All addresses of the client (or owner) and those this order delivers to: the order's own for
     * a saved order, the checked ones for a new order.
     */
    protected void setAddressList(List<AddressVO> list, boolean isNew, OrderVO orderVO) {
        allAddressList.clear();
        if (list != null) {
            allAddressList.addAll(list);
        }
        selectedAddressList.clear();
        if (!isNew && orderVO != null && orderVO.getAddressList() != null) {
            selectedAddressList.addAll(orderVO.getAddressList());
        } else {
            for (AddressVO address : allAddressList) {
                if (Boolean.TRUE.equals(address.getLocalIsCheckFlag())) {
                    selectedAddressList.add(address);
                }
            }
        }
        updateAddressEmptyView();
    }

    /** Client row: the first letter of the client level and the name (with phone numbers). */
    protected void showClientInfo(String level, String name, String telephone, String backupTelephone) {
        if (tv_client_type != null) {
            if (TextUtils.isEmpty(level)) {
                tv_client_type.setVisibility(View.GONE);
            } else {
                tv_client_type.setVisibility(View.VISIBLE);
                tv_client_type.setText(level.substring(0, 1));
            }
        }
        if (tv_client_name != null) {
            StringBuilder text = new StringBuilder(name == null ? "" : name);
            if (!TextUtils.isEmpty(telephone)) {
                text.append(" ").append(telephone);
            }
            if (!TextUtils.isEmpty(backupTelephone)) {
                text.append(" ").append(backupTelephone);
            }
            tv_client_name.setText(text.toString());
        }
    }

    /** Tells the user about the delivery/receipt note the save made (number) and its tip. */
    protected void showReceiveTip(String orderNumber, String tip, boolean custNo) {
        pendingDialogAction = 3;
        showConfirmDialog("false".equals(tip) ? orderNumber : orderNumber + "\n" + tip);
    }
}
