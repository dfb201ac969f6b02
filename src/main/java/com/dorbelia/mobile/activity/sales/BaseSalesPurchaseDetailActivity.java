/*
 * Shows and edits one sales or purchase order, with orderType choosing the labels, the URLs and
 * several branches. On create it either fetches an existing order by id or takes a new one from
 * AppDataCache. Every server reply comes back through handleResult, which picks a branch by the
 * request URL found in errorMsg and then refreshes the view, opens another screen, or starts the
 * next request. Saving runs from onSaveHook, which may first ask for an order number or post the
 * receiving check, on to onBalanceHook, which posts the create or update. Shared flags decide each
 * branch, and the JSON snapshot in originalOrderSnapshot is compared with a fresh save order to
 * find unsaved edits.
 */
package com.dorbelia.mobile.activity.sales;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.text.InputType;
import android.text.TextUtils;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.google.gson.reflect.TypeToken;
import com.dorbelia.mobile.R;
import com.dorbelia.mobile.activity.delivery.DeliveryDetailActivity;
import com.dorbelia.mobile.activity.me.FreightActivity;
import com.dorbelia.mobile.activity.product.SelectSalePurchaseProductActivity;
import com.dorbelia.mobile.activity.refund.BaseAdvancedOrderDetailActivity;
import com.dorbelia.mobile.activity.refund.BaseBillDetailActivity;
import com.dorbelia.mobile.bean.HttpResult;
import com.dorbelia.mobile.bean.crm.owner.OwnerOtherUpdateVO;
import com.dorbelia.mobile.bean.crm.owner.OwnerOtherVO;
import com.dorbelia.mobile.bean.logistic.LogisticOrderListVO;
import com.dorbelia.mobile.bean.order2.OrderDetailVO;
import com.dorbelia.mobile.bean.order2.OrderVO;
import com.dorbelia.mobile.bean.order2.PaymentProxyListVO;
import com.dorbelia.mobile.bean.order2.PostOrderVO;
import com.dorbelia.mobile.bean.order2.ReceiveCheckVO;
import com.dorbelia.mobile.cache.TransDataStore;
import com.dorbelia.mobile.cache2.AppDataCache;
import com.dorbelia.mobile.http.RoleNames;
import com.dorbelia.mobile.http.UrlUtils;
import com.dorbelia.mobile.permission.OrderPermission;
import com.dorbelia.mobile.permission.PricePermission;
import com.dorbelia.mobile.payreceive.ui.activity.PayReceiveActivity;
import com.dorbelia.mobile.process.activity.ProcessActivity;
import com.dorbelia.mobile.utility.AmountCalculator;
import com.dorbelia.mobile.utility.DateCheckUtil;
import com.dorbelia.mobile.utility.ToastUtil;
import com.dorbelia.mobile.utility.ValueUtil;
import com.dorbelia.mobile.view.SlideSwitch;
import com.dorbelia.mobile.view.dialog.InputDialog;
import com.dorbelia.mobile.view.dialog.PlainInputDialog;
import com.dorbelia.mobile.view.dialog.ProcessTypeDialog;
import com.zalvania.base.binding.ViewInjector;
import com.zalvania.base.util.DensityUtil;
import com.zalvania.base.util.data.CurrencySymbols;

import java.lang.reflect.Type;
import java.math.BigDecimal;
import java.math.RoundingMode;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

/**
 * 销售单详情
 */
public class BaseSalesPurchaseDetailActivity extends BaseAdvancedOrderDetailActivity implements View.OnClickListener,BaseBillDetailActivity.LeaveConfirmListener{

    //创建加工单
    private ProcessTypeDialog processTypeDialog;

    //不再提醒图片
    private ImageView noRemindView;

    /**
     * Built once, on the first call to shareByEmail, and reused after that; each call still
     * creates a new dialog and a new content view from it.
     */
    private AlertDialog.Builder logisticsDialogBuilder;
    /**
     * The logistics advert dialog. The onClick handlers and the ownerOther update reply dismiss
     * it, so they rely on shareByEmail having created it first.
     */
    private AlertDialog logisticsDialog;
    //Loading弹窗
    protected AlertDialog loadingDialog;

    //快捷修改单据日期
    protected TextView quickDeliveryDateView;

    /**
     * Set in onCreate only when swipeSortEnabled is true. formatOrderDetails uses it as the title
     * for orders that are not new.
     */
    protected String orderTitle;

    /**
     * planCashDate and delyDate are parsed from the order text in showOrderDates. All three are
     * passed to the date picker as the date it opens on.
     */
    protected Date planCashDate, delyDate, quickDeliveryDate;
    protected boolean pendingSaveFlag;
    /**
     * Taken from the loaded order, and again after a reject reply, before the client info is
     * requested.
     */
    protected long currentClientId;//当前客户Id
    /**
     * Holds a built update that was not posted because checkOverpaid("updateOrder", true) returned
     * false. onCheckConfirmed posts it and sets this back to null.
     */
    PostOrderVO pendingUpdateOrder;
    @BindView(R.id.iv_clear)
    protected ImageView iv_clear;
    @BindView(R.id.ll_normal)
    protected LinearLayout ll_normal;
    @BindView(R.id.ll_sale_purchase_bill)
    protected LinearLayout ll_sale_purchase_bill;
    @BindView(R.id.overgetput)
    protected ImageView overgetput;
    @BindView(R.id.rl_associate_process)
    protected RelativeLayout rl_associate_process;
    @BindView(R.id.rl_associate_receive)
    protected RelativeLayout rl_associate_receive;
    @BindView(R.id.rl_order_discount)
    protected RelativeLayout rl_order_discount;
    @BindView(R.id.rl_paid_amt)
    protected RelativeLayout rl_paid_amt;
    @BindView(R.id.rl_plan_date)
    protected RelativeLayout rl_plan_date;
    @BindView(R.id.rl_sale_purchase_date)
    protected RelativeLayout rl_sale_purchase_date;
    @BindView(R.id.slide_reject)
    protected SlideSwitch slide_reject;
    @BindView(R.id.switchText)
    protected TextView switchText;
    @BindView(R.id.tv_associate_receive)
    protected TextView tv_associate_receive;
    @BindView(R.id.tv_cheap_2)
    protected TextView tv_cheap_2;
    @BindView(R.id.tv_contract_amt)
    protected TextView tv_contract_amt;
    @BindView(R.id.tv_create_process)
    protected TextView tv_create_process;
    @BindView(R.id.tv_order_amt)
    protected TextView tv_order_amt;
    @BindView(R.id.tv_plan_date)
    protected TextView tv_plan_date;
    @BindView(R.id.tv_plan_date_label)
    protected TextView tv_plan_date_label;
    @BindView(R.id.tv_return_other_way)
    protected TextView tv_return_other_way;
    @BindView(R.id.tv_sale_purchase_date)
    protected TextView tv_sale_purchase_date;
    @BindView(R.id.tv_sale_purchase_date_label)
    protected TextView tv_sale_purchase_date_label;
    //应收应付金额的view
    @BindView(R.id.tv_yijingAmt)
    protected TextView tv_yijingAmt;
    /**
     * A Gson type token: the anonymous subclass keeps the generic argument, so the reply is parsed
     * as HttpResult<OrderVO> and not as a raw map.
     */
    protected Type orderResultType = new TypeToken<HttpResult<OrderVO>>() {
    }.getType();
    /**
     * Reply type for the receiving check that applyVatRate posts. handleResult casts its data to
     * ReceiveCheckVO.
     */
    protected Type receiveCheckResultType = new TypeToken<HttpResult<ReceiveCheckVO>>() {}.getType();
    /**
     * Reply type for the ownerOther settings update that showLogisticsHidden posts.
     */
    private Type ownerOtherUpdateType = new TypeToken<HttpResult<OwnerOtherUpdateVO>>(){}.getType();
    /**
     * Starts as the unfilled template. requestPurchaseFromSales overwrites it with the filled URL,
     * and both acceptsEventCode and handleResult match replies against its current value.
     */
    protected String fromSalesUrl = "/order/purchase/fromSales/{salesOrderId}/get";;
    /**
     * Set by startOverDelivery. The next update reply reads it, clears it, and runs one more
     * saveOrder(false) in place of the normal refresh.
     */
    private boolean overDeliveryPending = false;
    /**
     * Set when a sales edit still has undelivered quantity. The receiving check reply reads it to
     * decide whether to show the delivery tip, then clears it.
     */
    private boolean acquireDeliveryNoFlag = false;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Neither swipeSortEnabled, orderType nor ownerVO is assigned in this class, so the base
        // onCreate has to run before they are read below.
        super.onCreate(savedInstanceState);
        // Nothing below runs unless swipeSortEnabled is true. Otherwise the screen keeps only what
        // the base class set up.
        if(swipeSortEnabled) {
            // The extra defaults to false, so an intent without it opens an existing order.
            isNewOrder = getIntent().getBooleanExtra("isNewReturnOrder", false);
            // Any orderType other than "sales" gets the purchase title.
            if ("sales".equals(orderType)) {
                orderTitle = getString(R.string.str_sales_order_detail);
            } else {
                orderTitle = getString(R.string.str_purchase_order_detail);
            }
            // Created here but not shown.
            loadingDialog = new AlertDialog.Builder(activity).create();
            // An existing order: lock loading and fetch its detail. The reply arrives in the
            // detailUrl branch of handleResult, which unlocks loading again.
            if (!isNewOrder) {
                readIntentExtras();
                setLoadingLocked(true);
                refreshList();
                loadOrderByNumber();
                saveRequested = true;
            } else {
                // A new order comes from the app-wide cache. If the cache holds none, nothing
                // below runs and the screen stays without an order.
                order = AppDataCache.getInstance().getOrder();
                if (order != null) {
                    // A purchase generated from a sales order keeps the owner config it came with
                    // and does not take ownerVO.
                    if (!salesOrderCreatePurchase) {
                        order.setOwnerCfg(ownerVO);
                    }
                    readOrderFlags();
                    order.setLocalOrderProductFlags(orderProductFlags);
                    if (!order.isCopy()) {//如果不是复制新增单据，使用默认税率
                        order.setTaxRate(new BigDecimal(orderProductFlags.getDefaultTax()));
                    } else {
                        // Clearing the flag keeps the copied tax rate for this load, and the order
                        // is then handled like any other new one.
                        order.setCopy(false);
                    }
                    // The tax amount is recomputed from the rate just set. It goes through
                    // amtFormat and back into BigDecimal, so it carries the display rounding.
                    order.setTaxAmt(new BigDecimal(amtFormat.format(AmountCalculator.calcTaxAmt(order))));
                    // refreshOrderView calls formatOrderDetails again, so this first call only
                    // lays out the screen before the data is filled in.
                    formatOrderDetails();
                    refreshOrderView();
                    refreshList();
                    setLoadingLocked(true);
                    requestClientInfo();
                    refreshPage();
                    onDataChanged();
                }
            }
        }
    }

    @Override
    protected void initViews() {
        super.initViews();
        datePicker.setup(this, false, false);
        // Rebinds tvOtherAmt to this layout's tv_other_amt_2 view after the base has set up its
        // own views.
        tvOtherAmt = (TextView) findViewById(R.id.tv_other_amt_2);
    }

    @Override
    protected boolean acceptsEventCode(String url) {
        // Adds this screen's URLs to the base filter so their replies reach handleResult. Matching
        // is by substring. The reject URL is built here with String.valueOf, which gives "null"
        // when orderId is null, while handleResult itself checks orderId for null first.
        return super.acceptsEventCode(url) || url.contains(deleteUrl)
                || url.contains("/crm/client/get")
                || url.contains(UrlUtils.fillPlaceholder("/order/sales/{orderId}/reject", String.valueOf(orderId)))
                || url.contains(createUrl)
                || url.contains(detailUrl)
                || url.contains(updateUrl)
                || url.contains(fromSalesUrl)
                || url.contains("/order/purchase/receiving/check")
                || url.contains("/crm/owner/settings/ownerOther/update")
                || url.contains("/order/process/fromSales/get")
                || url.contains("/order/process/fromPur/get");
    }


    @Override
    protected void handleResult(HttpResult result) {
        // Branches are tested in order, and only the first one whose URL occurs in errorMsg runs.
        // A reply that matches none of them goes to the base handler at the end.
        if (errorMsg.contains(deleteUrl)) {
            saveChanges();
            // A delete reply carries a Boolean. The cast unboxes it, so a reply with no data would
            // throw here.
            if ((Boolean) result.getData()) {
                ToastUtil.showToast(activity, getString(R.string.delete_ok));
                setResultOk();
                finish();
            } else {
                ToastUtil.showToast(activity, getString(R.string.delete_failed));
            }
        } else if (errorMsg.contains(detailUrl)) {
            // Detail reply. The cached client id and prepaid write-off fall back to 0 and ZERO
            // when no order came back.
            needRefresh = true;
            order = (OrderVO) result.getData();
            lastClientId = order == null ? 0 : order.getClientId();//上一个客户ID
            refundCache = order == null ? BigDecimal.ZERO : order.getWriteoffPrepaidAmt();
            setOrderData(order);
            // isReadOnly is used as a one-shot switch: it is set here and consumed further down to
            // take the snapshot once the view has been filled.
            isReadOnly = true;
            compareOrderNumber = order.getOrderNumber();
            if (isDraft) {
                isDraft = false;
            }
            refreshOrderView();
            needRefresh = true;
            onDataChanged();

            ViewInjector.bind(this, BaseBillDetailActivity.class.getName());
            Log.e("ch_permissionst", "--- BaseSalesPurchaseDetailActivity init ---");
            setLoadingLocked(false);
            saveChanges();
            currentClientId = order.getClientId();
            applyClient(order.getClient());
            if (isReadOnly) {
                // The snapshot is the JSON of the order as it would be saved right after loading.
                // onBackPressed and the cloudShop checks compare later JSON against it to find
                // edits.
                originalOrderSnapshot = gson.toJson(buildSaveOrder());
                isReadOnly = false;
            }
            // For sales orders, a print-save request made before the reload is handled now: the
            // flag is cleared, isDirty is set and printAfterSave runs.
            if ("sales".equals(orderType)) {
                if (isPrintSave) {
                    isPrintSave = false;
                    isDirty = true;
                    printAfterSave();
                } else {
                    setLoadingLocked(false);
                    saveChanges();
                }
            }

        } else if (errorMsg.contains("/order/purchase/receiving/check")) {
            //检查提醒
            ReceiveCheckVO checkVO = (ReceiveCheckVO) result.getData();
            // The receiving check is posted by applyVatRate during a sales edit. With logistics
            // off and no receive warning, it goes straight on to the final save.
            if(!order.getOwnerCfg().getOwnerBizVO().isLogisticsFlag() && !checkVO.isReceiveFlag()){
                onBalanceHook();
            }else{
                // 是否有出入库单
                if (!TextUtils.isEmpty(checkVO.getOrderNumber()) && acquireDeliveryNoFlag ) {
                    setLoadingLocked(false);
                    saveChanges();
                    // When there is no receive warning, the literal text "false" is passed as the
                    // tip.
                    String receiveTip = checkVO.isReceiveFlag() ? checkVO.getReceiveTip() : "false";
                    showReceiveTip(checkVO.getOrderNumber(), receiveTip, orderProductFlags.isCustNoFlag());
                } else {
                    if(checkVO.isReceiveFlag()){
                        // pendingDialogAction records which step the confirm dialog belongs to.
                        // This class uses the values 3, 4, 9, 10 and 12.
                        pendingDialogAction = 3;
                        showConfirmDialog(checkVO.getReceiveTip());
                    } else {
                        onBalanceHook();
                    }

                }
            }
            // Cleared on every receiving check reply, whichever branch ran, so the request for a
            // number applies to one save only.
            acquireDeliveryNoFlag = false;
        } else if (errorMsg.contains(updateUrl)) {
            needRefresh = true;

            setLoadingLocked(false);
            saveChanges();
            ToastUtil.showToast(activity, getString(R.string.save_ok));
            order = (OrderVO) result.getData();
            lastClientId = order == null ? 0 : order.getClientId();
            refundCache = order == null ? BigDecimal.ZERO : order.getWriteoffPrepaidAmt();
            // isSaveCreate opens a blank sales or purchase screen and finishes this one. The lines
            // after it still run on this instance.
            if (isSaveCreate) {
                Intent orderIntent = "sales".equals(orderType) ? new Intent(activity, SaleActivity.class)
                        : new Intent(activity, PurchaseActivity.class);
                startActivity(orderIntent);
                finish();
            }
            // Uses the id from the reply. A reply without an order would throw here.
            orderId = String.valueOf(order.getId());
            // Must run before refreshOrderView, which resets processOrderNumber. While it still
            // holds "over", every line is marked as delivered.
            refreshDeliveredQty();
            refreshOrderView();

            // The logistics advert is shown after an update only for a sales order with nothing
            // unsaved, the logistics option and the owner's advert flag both on, and no logistic
            // orders linked.
            if (!isDirty && orderProductFlags.isMzLogisticsFlag()) {
                if (ownerVO.getOwnerOtherVO().isAdverAlterFlag() &&
                        "sales".equals(orderType)) {
                    if (logisticOrders == null || logisticOrders.size() == 0) {
                        shareByEmail();
                    }
                }
            }
            requestClientInfo();
            isReadOnly = true;
            if (isReadOnly) {
                originalOrderSnapshot = gson.toJson(buildSaveOrder());
                isReadOnly = false;
            }
            // Over-delivery: the update that carried the "over" marker is followed by one more
            // save. The flag is cleared first, so the second reply takes the else path.
            if (overDeliveryPending) {
                overDeliveryPending = false;
                saveOrder(false);
            } else {
                needRefresh = true;
                onDataChanged();
            }
            // onConfirmLeave sets isDeleteRequested before saving. After that save's update reply,
            // the payment editor opens.
            if (isDeleteRequested) {
                isDeleteRequested = false;
                openPaymentEdit();
            }
        } else if (errorMsg.contains(createUrl)) {
            needRefresh = true;
            isReadOnly = true;
            // Returns RESULT_OK together with the intent this screen was started with, so the
            // caller learns that an order was created.
            setResult(RESULT_OK, getIntent());
            order = (OrderVO) result.getData();
            lastClientId = order == null ? 0 : order.getClientId();
            refundCache = order == null ? BigDecimal.ZERO : order.getWriteoffPrepaidAmt();
            orderId = String.valueOf(order.getId());
            // From now on, saves take the update path in onSaveHook and onBalanceHook.
            isNewOrder = false;
            refreshDeliveredQty();
            refreshOrderView();
            if (isReadOnly) {
                originalOrderSnapshot = gson.toJson(buildSaveOrder());
                isReadOnly = false;
            }
            setLoadingLocked(false);
            saveChanges();
            // The same advert check as after an update, but without the isDirty test.
            if (orderProductFlags.isMzLogisticsFlag()) {
                if (ownerVO.getOwnerOtherVO().isAdverAlterFlag() &&
                        "sales".equals(orderType)) {
                    if (logisticOrders == null || logisticOrders.size() == 0) {
                        shareByEmail();
                    }
                }
            }
            openOtherAmtPage();

            needRefresh = true;
            onDataChanged();
        } else if (orderId != null && errorMsg.contains(UrlUtils.fillPlaceholder("/order/sales/{orderId}/reject", orderId))) {
            order = (OrderVO) result.getData();
            if (order != null) {
                // The switch is left in the "on" state and locked, so the reject cannot be undone
                // from here.
                slide_reject.setNo(false);
                ToastUtil.showToast(activity, getString(R.string.reject_ok));
                slide_reject.setState(true);
                slide_reject.setSlideable(false);

                needRefresh = true;
                refreshOrderView();
                currentClientId = order.getClientId();
                requestClientInfo();
            } else {
                ToastUtil.showToast(activity, getString(R.string.tip_reject_failed));
            }
        } else if (orderId != null && errorMsg.contains(fromSalesUrl)) {
            order = (OrderVO) result.getData();
            order.setLocalOrderProductFlags(orderProductFlags);
            // Each detail has its delivery counts reset by adjustDisplayQty, and lines whose
            // displayQty is zero are dropped. Quantities 5, 0 and 3 keep two lines.
            if (null != order && null != order.getDetails() && !order.getDetails().isEmpty()) {
                List<OrderDetailVO> detailVOs = new ArrayList<>();
                for (OrderDetailVO detailVO : order.getDetails()) {
                    adjustDisplayQty(detailVO);
                    if (detailVO.getDisplayQty().compareTo(BigDecimal.ZERO) != 0) {
                        detailVOs.add(detailVO);
                    }
                }
                order.setDetails(detailVOs);
            }
            Intent intent = new Intent(this, PurchaseActivity.class);
            Bundle bundle = new Bundle();
            // The sales client is cleared so the new purchase does not carry it over.
            order.setClientId(null);
            order.setClient(null);
            bundle.putSerializable("purchaseReturnModel", order);
            bundle.putLong("salesReturnId", Long.valueOf(orderId));
            bundle.putBoolean("isSalesOrderCreatePurchase",true);
            intent.putExtras(bundle);
            // 2 << 3 is 16, the first case in onActivityResult.
            startActivityForResult(intent, 2 << 3);
            setLoadingProgress(false,0);
            finish();

        } else if (errorMsg.contains("/order/process/fromSales/get") || errorMsg.contains("/order/process/fromPur/get")) {
            OrderVO orderVO = (OrderVO) result.getData();
            orderVO.setClient(null);
            String target;
            if ("sales".equals(orderType)) {
                // For sales, process type "processing" marks the order as processed and
                // "assembling" sets the in-decompd flag. Purchase orders get neither flag.
                target = "saleDetail";
                if ("processing".equals(orderVO.getProcessType())) {
                    orderVO.setProcessed(true);
                } else if ("assembling".equals(orderVO.getProcessType())) {
                    orderVO.setInDecompd(true);
                }
            } else {
                target = "purchaseDetail";
            }
            // Incoming details start with nothing shown as delivered.
            if (!ValueUtil.isEmptyList(orderVO.getInDetails())) {
                for (OrderDetailVO o : orderVO.getInDetails()) {
                    o.setDisplayDeldQty(BigDecimal.ZERO);
                }
            }
            // Takes the auto-use-advance setting from the owner's order preferences when they
            // exist, and true otherwise.
            if (ownerVO.getPreferencesVO().getOwnerPreferencesOrderVO() != null) {
                orderProductFlags.setAutoUseAdvanceFlag(ownerVO.getPreferencesVO().getOwnerPreferencesOrderVO().getAutoUseAdvanceFlag());
            } else {
                orderProductFlags.setAutoUseAdvanceFlag(true);
            }
            orderVO.setLocalOrderProductFlags(orderProductFlags);


            // A chained read through the order's owner config. It throws if the config, its
            // preferences or the order preferences are null.
            orderVO.getOwnerCfg().getPreferencesVO().getOwnerPreferencesOrderVO().setClientSkuFlag(orderProductFlags.isPrintOfGoodsFlag());
            ProcessActivity.start(activity, orderVO, target);
            finish();
        } else if (errorMsg.contains("/crm/owner/settings/ownerOther/update")) {
            OwnerOtherUpdateVO updateVO = (OwnerOtherUpdateVO) result.getData();
            if(updateVO != null && updateVO.getOwnerOtherVO() != null) {
                AppDataCache.getInstance().setAdverAlterFlag(updateVO.getOwnerOtherVO().isAdverAlterFlag());
            }
            logisticsDialog.dismiss();
            if(freightJumpFlag){
                Intent intent = new Intent(activity, FreightActivity.class);
                startActivity(intent);
                freightJumpFlag = false;
            }
        } else {
            super.handleResult(result);
        }
    }

    /**
     * Resets a line's delivered and current-delivery counts, then fills one of them with
     * displayQty. Boxed stock works on cartons, everything else on quantity. Example for qty 10:
     * logistics and automatic posting on gives current 10 and delivered 0; logistics off with
     * automatic on gives delivered 10; automatic off leaves both at 0.
     */
    private void adjustDisplayQty(OrderDetailVO detailVO) {
        if (orderProductFlags.isBoxFlag() && orderProductFlags.isBoxDeliveryReceiveFlag()) {
            detailVO.setDisplayDeldCartons(BigDecimal.ZERO);
            detailVO.setDisplayDelyCartonsNow(BigDecimal.ZERO);
            if (orderProductFlags.isLogisticsFlag()) {
                //销售物流开启
                if (orderProductFlags.isAutomaticRecDelFlag()) {
                    //库存自动出入库 物流数量大于0
                    detailVO.setDisplayDelyCartonsNow(detailVO.getDisplayQty());
                }
                //否则物流数量为0
            } else {
                //销售物流未开启 实出数量等于销售数量
                if (orderProductFlags.isAutomaticRecDelFlag()) {
                    //库存自动出入库
                    detailVO.setDisplayDeldCartons(detailVO.getDisplayQty());
                }
            }
        } else {
            //不是按箱出入库
            detailVO.setDisplayDeldQty(BigDecimal.ZERO);
            detailVO.setDisplayDelyQtyNow(BigDecimal.ZERO);
            if (orderProductFlags.isLogisticsFlag()) {
                //销售物流开启
                if (orderProductFlags.isAutomaticRecDelFlag()) {
                    //库存自动出入库 物流数量大于0
                    detailVO.setDisplayDelyQtyNow(detailVO.getDisplayQty());
                }
                //否则物流数量为0
            } else {
                //销售物流未开启 实出数量等于销售数量
                if (orderProductFlags.isAutomaticRecDelFlag()) {
                    //库存自动出入库
                    detailVO.setDisplayDeldQty(detailVO.getDisplayQty());
                }
            }
        }
    }


    /**
     * 物流广告弹窗
     */
    public void shareByEmail() {
        // The view and the dialog are rebuilt on every call, so noRemindView and the listeners
        // below always point at the newest dialog.
        if (logisticsDialogBuilder == null) {
            logisticsDialogBuilder = new AlertDialog.Builder(activity, R.style.Theme_AppCompat_Light_Dialog_Alert_Update);
        }
        View logisticsViews = LayoutInflater.from(activity).inflate(R.layout.logistics_advertising, null);
        logisticsDialogBuilder.setView(logisticsViews);
        logisticsDialog = logisticsDialogBuilder.create();

        //弹窗大小设置
        LinearLayout ll_logistics_advertising = (LinearLayout) logisticsViews.findViewById(R.id.ll_logistics_advertising);
        LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) ll_logistics_advertising.getLayoutParams();
        if (layoutParams == null) {
            // Fallback when the inflated root has no params: 598 px wide, height wrapping its
            // content. These params are applied only in the density branch below.
            layoutParams = new LinearLayout.LayoutParams(299 * 2, LinearLayout.LayoutParams.WRAP_CONTENT);
        }
        float density = DensityUtil.getDensity(activity);
        // Above density 2.1 the width is fixed at 897 px and centred. At lower densities the
        // layout's own width stays.
        if (density > 2.1f) {
            layoutParams.width = 897;
            layoutParams.gravity = Gravity.CENTER;
            ll_logistics_advertising.setLayoutParams(layoutParams);
        }
        ImageView iv_inquire = (ImageView) logisticsViews.findViewById(R.id.iv_inquire);
        ImageView iv_know = (ImageView) logisticsViews.findViewById(R.id.iv_know);
        noRemindView = (ImageView) logisticsViews.findViewById(R.id.iv_no_remind);

        // All three buttons go to this activity's onClick.
        iv_inquire.setOnClickListener(this);
        iv_know.setOnClickListener(this);
        noRemindView.setOnClickListener(this);

        // The dialog cannot be cancelled, so only its buttons close it.
        logisticsDialog.setCancelable(false);
        logisticsDialog.show();

    }


    /**
     * 布局UI的设置
     */
    protected void formatOrderDetails() {
        // 新建时状态
        if (isNewOrder) {
            // New order: the associated-receive, reject and normal rows are hidden and the bottom
            // save bar is shown. Its labels depend on orderType.
            rl_associate_receive.setVisibility(View.GONE);
            ll_normal_bottom_operate.setVisibility(View.VISIBLE);
            rl_reject.setVisibility(View.GONE);
            ll_normal.setVisibility(View.GONE);
            if ("sales".equals(orderType)) {
                title_txt.setText(getString(R.string.crerate_sale_order));
                tv_delete.setText(getString(R.string.save_to_draft));
                tv_save.setText(getString(R.string.save_to_sale_order));
            } else {
                title_txt.setText(getString(R.string.create_Purchase));
                tv_delete.setText(activity.getResources().getString(R.string.cancel));
                tv_save.setText(getResources().getString(R.string.to_purchase_order));
            }
        } else {// 非新建订单状态
            // Existing order: the title, the submit and print icons and the normal action row are
            // shown, and the bottom bar is hidden.
            title_txt.setText(orderTitle);
            ll_submit.setVisibility(View.VISIBLE);
            iv_submit.setImageResource(R.mipmap.v26_icon_order_sale_more);
            iv_print.setImageResource(R.mipmap.v26_icon_order_sale_list);
            ll_normal.setVisibility(View.VISIBLE);
            ll_normal_bottom_operate.setVisibility(View.GONE);
            if (orderType.equals("purchase")) {
                overgetput.setImageResource(R.mipmap.v26_icon_order_over_get);
                rl_reject.setVisibility(View.GONE);
            }
            // With the logistics option on, the reject switch gives way to the associated
            // delivery/receive row. With it off, sales orders show the reject switch instead.
            if (order.getOwnerCfg().getOwnerBizVO().isLogisticsFlag()) {
                //物流订单打开
                //开启关联物流，则关闭态度切换按钮
                rl_reject.setVisibility(View.GONE);
                rl_associate_receive.setVisibility(View.VISIBLE);
            } else {
                //物流订单关闭
                if (orderType.equals("purchase")) {
                    rl_reject.setVisibility(View.GONE);
                } else {
                    //态度显示
                    rl_reject.setVisibility(View.VISIBLE);
                }
                rl_associate_receive.setVisibility(View.GONE);
            }
            //有采购创建权限且极速采购关闭
            if (OrderPermission.getInstance().canCreate(activity, "purchase", false)
                    && !order.getOwnerCfg().getOwnerBizVO().isFastPurchaseFlag()
                    && !orderProductFlags.isYards()) {

                if ("sales".equals(orderType)) {
                    switchText.setVisibility(View.VISIBLE);
                } else {
                    if (order.getSalesOrderId() > 0) {//已经关联了销售订单
                        switchText.setVisibility(View.VISIBLE);
                    } else {
                        switchText.setVisibility(View.GONE);
                    }
                }
                //打开规格材不显示
            } else if (orderProductFlags.isYards()) {
                switchText.setVisibility(View.GONE);
            }
            // Shown with composite processing and machining rights. It is not hidden here when
            // either is missing.
            if (orderProductFlags.isCompositeProcessingFlag() && hasMachiningPermission()) {
                tv_create_process.setVisibility(View.VISIBLE);
            }
        }
    }


    /**
     * 根据单据ID查询详情
     */
    public void loadOrderByNumber() {
        // fillPlaceholder replaces detailUrl itself, so after the first call the template is gone
        // and later calls send the same filled URL. handleResult matches against that filled
        // value.
        if (!TextUtils.isEmpty(orderId)) {
            detailUrl = UrlUtils.fillPlaceholder(detailUrl, orderId);
            httpClient.get(detailUrl, resultType, flavor);
        }
    }

    @Override
    protected void refreshOrderView() {
        // processOrderNumber is reset so an earlier "over" marker cannot reach the next
        // refreshDeliveredQty.
        super.refreshOrderView();
        productListAdapter.setSwipePosition(1);
        processOrderNumber = "";
        resetOrderState();
        // The payment list is replaced only when the order carries one.
        if (order.getPaymentSaveList() != null) {
            paymentProxyList = order.getPaymentSaveList();
        }
        if (!isNewOrder) {
            // A stopped order locks the reject switch in its "on" state.
            if ("stop".equals(order.getOrderStatus())) {
                slide_reject.setState(true);
                slide_reject.setSlideable(false);
            } else {
                isPrintMode = false;
            }
            // isPrintMode ends up true exactly when the status is "wait". onSaveHook,
            // onDeleteHook, onSubmitHook and hasLogisticsNow all branch on it.
            if ("wait".equals(order.getOrderStatus())) {
                isPrintMode = true;
            } else {
                isPrintMode = false;
            }

        }
        formatOrderDetails();
        if("sales".equals(orderType)) {
            // The link to the counterpart order is shown for sales when hasPurOrderFlag is set and
            // a purchase id exists, and for purchases when hasSalesOrderFlag is set and the sales
            // id is above 0. New orders never show it.
            if (order.isHasPurOrderFlag() && !TextUtils.isEmpty(order.getPurchaseOrderId()) && !isNewOrder) {
                rl_sales_to_purchase.setVisibility(View.VISIBLE);
            } else {
                rl_sales_to_purchase.setVisibility(View.GONE);
            }
        }else{
            if (order.isHasSalesOrderFlag() && order.getSalesOrderId()>0 && !isNewOrder) {
                rl_sales_to_purchase.setVisibility(View.VISIBLE);
            } else {
                rl_sales_to_purchase.setVisibility(View.GONE);
            }
        }

        if (!isNewOrder && !TextUtils.isEmpty(order.getProcessOrderId())) {
            rl_associate_process.setVisibility(View.VISIBLE);
        } else {
            rl_associate_process.setVisibility(View.GONE);
        }


        showOrderDates();
        setOrderNumberText(order.getOrderNumber());
        if (orderProductFlags.isOrderDiscountFlag() && hasDiscountPermission()) {
            rl_order_discount.setVisibility(View.VISIBLE);
        }

        // The tax amount is rounded half-up to two places, so 12.345 is shown as 12.35.
        tv_vat.setText(getString(R.string.vat_tip) + priceFormat.format(order.getTaxRate()) + "%");
        tv_vat_amt.setText(getString(R.string.shuie_amt) + CurrencySymbols.getCurrencySymbol(activity)
                + order.getTaxAmt().setScale(2, BigDecimal.ROUND_HALF_UP));
        // The discount is stored as a fraction and shown as a percent: 0.95 becomes "95". A null
        // rate shows 100, and a new order is reset to a rate of 1.
        if (!isNewOrder) {
            tv_order_discount.setText(order.getDiscountRate() == null ?
                    "100" : priceFormat.format(order.getDiscountRate().multiply(BigDecimal.valueOf(100))));
        } else {
            tv_order_discount.setText("100");
            order.setDiscountRate(BigDecimal.ONE);
        }
        tv_cheap_2.setText(amtFormat.format(order.getCheapAmt()));

        // The adapter gets the price-view right so it can hide line prices.
        hasLookBillMoney = PricePermission.getInstance().canViewPrice(activity, orderType);
        productListAdapter.setOrderFlags(orderProductFlags, hasLookBillMoney, hasProductPermission());

        // The add-product button is removed on existing orders the user may not edit.
        if (!isNewOrder && !OrderPermission.getInstance().canEdit(activity, createBy, orderType, false)) {
            iv_add_product.setVisibility(View.GONE);
        }
        if (order != null && order.getPaidAmt() != null) {
            tv_paid_amt.setText(amtFormat.format(order.getPaidAmt()));
        } else {
            tv_paid_amt.setText(amtFormat.format(BigDecimal.ZERO));
        }

        List<OrderDetailVO> orderDetailVO = order.getDetails();
        List<OrderDetailVO> vos = null;
        if (orderDetailVO != null && orderDetailVO.size() > 0) {
            vos = new ArrayList<>();
            for (OrderDetailVO listItem : orderDetailVO) {
                if (!isNewOrder) { // 非新建订单的时候需要将 java临时变量 归零
                    listItem.setDisplayDelyQtyNow(BigDecimal.ZERO);
                    listItem.setDisplayDelyCartonsNow(BigDecimal.ZERO);
                    // localUseQty is what hasUndeliveredQty compares the delivered quantity
                    // against.
                    listItem.setLocalUseQty(listItem.getDisplayQty());
                }

                vos.add(listItem);
            }
        }
        // Receives null when the order has no details.
        setProductList(vos, false);

        //增加附件信息
        String fileInfoIds = order.getFileInfoIds();
        //店铺开单
        String cloudShopFileInfoIds = order.getCloudShopFileInfoIds();

        // Shop attachments, tagged "cloudShop", are listed before the order's own.
        mzav_attachment.clearItems();
        mzav_attachment.addImages(cloudShopFileInfoIds, "cloudShop");
        mzav_attachment.addImages(fileInfoIds, "");
        mzav_attachment.refreshView();
    }


    //    显示订单日期
    protected void showOrderDates() {
        // Each date is parsed and formatted again, which normalises the text. A parse error is
        // only logged, and when the plan date fails the delivery date is not shown either.
        setOrderDate(order.getOrderDate(), false);
        try {
            if (!TextUtils.isEmpty(order.getPlanCashDate())) {
                planCashDate = dateFormat.parse(order.getPlanCashDate());
                String planDate = dateFormat.format(planCashDate);
                tv_plan_date.setText(planDate);
            }
            if (!TextUtils.isEmpty(order.getDelyDate())) {
                delyDate = delyDateFormat.parse(order.getDelyDate());
                String deliveryDate = delyDateFormat.format(delyDate);
                tv_sale_purchase_date.setText(deliveryDate);
            }

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 点击产品模块跳转
     */
    @Override
    protected Intent buildProductIntent(int source) {
        // Reuses the base intent but points it at the sales/purchase product screen and passes
        // orderType. Both branches pass the same value.
        Intent nextIntent = super.buildProductIntent(source);
        nextIntent.setClass(this, SalesPurchaseOrderProductActivity.class);
        if (orderType.equals("sales")) {
            nextIntent.putExtra("orderType", orderType);
        } else {
            nextIntent.putExtra("orderType", orderType);
        }
        return nextIntent;
    }

    @Override
    protected Intent buildProductIntent() {
        // The add-product picker keeps the base extras but opens the sales/purchase product
        // selector.
        Intent nextIntent = super.buildProductIntent();
        nextIntent.setClass(activity, SelectSalePurchaseProductActivity.class);
        return nextIntent;
    }

    // 超收超出后，把未出入库的数量记为已出入库
    private void refreshDeliveredQty() {
        // Runs only after an over-delivery request. A line that is not over-delivered gets
        // delivered set to ordered and its current delivery cleared. With boxes, 2 delivered
        // cartons × 6 per carton = 12 against qty 24 compares as -1, which is not 1, so delivered
        // cartons become the carton count. Lines already above their quantity are left alone.
        if ("over".equals(processOrderNumber)) {
            for (OrderDetailVO detail : productList) {
                try {
                    if (orderProductFlags.isBoxFlag() && orderProductFlags.isBoxDeliveryReceiveFlag()) {
                        if (detail.getDisplayDeldCartons().multiply(detail.getEachCarton()).compareTo(detail.getDisplayQty()) != 1) {
                            detail.setDisplayDeldCartons(detail.getCartons());
                            detail.setDisplayDelyCartonsNow(BigDecimal.ZERO);
                        }
                        continue;
                    }
                    if (detail.getDisplayDeldQty().compareTo(detail.getDisplayQty()) != 1) {
                        // The delivered quantity is set to the ordered quantity. For example,
                        // ordered 10 with 4 delivered gives a delivered figure of 10.
                        detail.setDisplayDeldQty(detail.getDisplayQty());
                        detail.setDisplayDelyQtyNow(BigDecimal.ZERO);
                    }
                } catch (Exception e) {
                    // If any value is null the comparison throws, and the line is marked fully
                    // delivered without clearing its current delivery.
                    if (orderProductFlags.isBoxFlag() && orderProductFlags.isBoxDeliveryReceiveFlag()) {
                        detail.setDisplayDeldCartons(detail.getCartons());
                        continue;
                    }
                    detail.setDisplayDeldQty(detail.getDisplayQty());
                }
            }
            productListAdapter.notifyDataSetChanged();
            updateProductCount();
        }
        // printAfterSave runs whether or not an over-delivery was handled.
        printAfterSave();
    }

    @Override
    protected void recalcTotals(boolean isAfterTax) {
        // After the base totals, the delivery count is stored on the order, rounded through
        // countFormat.
        super.recalcTotals(isAfterTax);
        if (order != null) {
            order.setLocalSalesPurchaseDeliveryCount(new BigDecimal(countFormat.format(deliveryCount)));
        }
    }

    @OnClick({2131429004, 2131427726, 2131427731, 2131428361, 2131429007, 2131428322, 2131428324, 2131429006,
            2131429989, 2131428326, 2131428325, 2131428323, 2131428746, 2131429615, 2131428938, 2131429616, 2131429015})
    protected void baseSalePurchaseBillDetailActivityClick(View view) {
        if (clickGuard.isFastClick(view.getId())) {
            return;
        }
        if (order == null && !isOcrMode) {
            ToastUtil.showToast(activity, getString(R.string.order_data_no_receive));
            return;
        }
        switch (view.getId()) {
            case R.id.rl_plan_date:
                datePicker.setShowHours(false);
                // The keys "plan" and "sale" come back in onDateSelected. Only the delivery date
                // picker shows hours.
                datePicker.show("plan", planCashDate, String.valueOf(tv_plan_date_label.getText()));
                break;
            case R.id.rl_sale_purchase_date:
                datePicker.setShowHours(true);
                datePicker.show("sale", delyDate, String.valueOf(tv_sale_purchase_date_label.getText()));
                break;
            case R.id.rl_associate_receive:
                openEmailPage();
                break;
            case R.id.delete:
                onLoadHook();
                break;
            case R.id.copyadd:
                // A read-only order cannot be copied.
                if (order.isReadonlyFlag()) {
                    ToastUtil.showToast(activity, getResources().getString(R.string.order_read_only));
                    break;
                }
                requestFormulaList();
                break;
            case R.id.overgetput:
                startOverDelivery();
                break;
            case R.id.sale_save:
                isDraft = false;
                isDeleteRequested = false;
                // 店铺订单有修改时先提示
                if (!TextUtils.isEmpty(order.getSource()) && "cloudShop".equals(order.getSource()) && originalOrderSnapshot != null
                        && !TextUtils.isEmpty(originalOrderSnapshot) && !originalOrderSnapshot.equals(gson.toJson(buildSaveOrder()))) {
                    pendingDialogAction = 9;
                    showConfirmDialog(getString(R.string.cloud_shop_order_update_tip));
                    break;
                }
                onConfirmHook();
                break;
            case R.id.rl_paid_amt:
                onPaidAmtClick();
                break;
            case R.id.tv_order_discount:
                // The discount input is prefilled as a percent, so 0.9 shows "90". Tag 10011
                // identifies this input when its result comes back.
                discountText = getString(R.string.edit_discount_per);
                if (order.getDiscountRate() != null) {
                    discountText = priceFormat.format(order.getDiscountRate().multiply(new BigDecimal("100")));
                }
                inputDialog.show("", 10011, "", discountText, 4);
                break;
            case R.id.ll_create_purchase_return:
                isDeleteRequested = false;
                // isDraft is set to true here, while the normal save button sets it to false
                // before the same onConfirmHook.
                isDraft = true;
                onConfirmHook();
                break;
            case R.id.tv_cheap_2:
                showCheapAmtDialog("et_cheap", getString(R.string.hint_update_cheap_money));
                break;
            case R.id.iv_clear:
                // Recomputes the amount views. The last argument is the after-tax flag.
                if (orderProductFlags.isAfterTax()) {
                    refreshAmounts(tv_order_amt, tv_contract_amt, tv_cheap_2, true, true);
                    break;
                }
                refreshAmounts(tv_order_amt, tv_contract_amt, tv_cheap_2, true, false);
                break;
            case R.id.rl_other_amt_2:
                openOtherAmtPage();
                break;
            case R.id.rl_sales_to_purchase:
                openSalesToPurchase();
                break;
            case R.id.tv_create_process:
                if (order.isReadonlyFlag()) {
                    ToastUtil.showToast(activity, getResources().getString(R.string.order_read_only_process));
                    break;
                }
                // A process type already on the order is reused. A sales order without one asks
                // via the dialog, and a purchase defaults to "processing".
                if (!TextUtils.isEmpty(order.getProcessType()) && ("processing".equals(order.getProcessType())
                        || "assembling".equals(order.getProcessType()))) {
                    order.setProcessType(order.getProcessType());
                    requestCreateProcess();
                    break;
                }
                if ("sales".equals(orderType)) {
                    showProcessTypeDialog();
                    break;
                }
                order.setProcessType("processing");
                requestCreateProcess();
                break;
            case R.id.switchText:
                // Checks purchase-create rights first and the read-only flag second, and only then
                // requests the purchase built from the sales order.
                if (checkPurchaseCreate(false)) {
                    if (order.isReadonlyFlag()) {
                        ToastUtil.showToast(activity, getResources().getString(R.string.order_read_only_purchase));
                        break;
                    }
                    requestPurchaseFromSales();
                }
                break;
            case R.id.rl_associate_process:
                openAssociateProcess();
                break;
            default:
                break;
        }
    }

    // 选择加工或拆装后生成加工单
    private void showProcessTypeDialog() {
        // The dialog is set to null after either button, so the next click builds a new one.
        // Confirming sets the process type and sends the request.
        if (processTypeDialog == null) {
            processTypeDialog = new ProcessTypeDialog(activity).setListener(new ProcessTypeDialog.ProcessTypeListener() {
                @Override
                public void onResult(Dialog dialog, boolean confirmed, boolean assembling, String content) {
                    if (confirmed) {
                        if (assembling) {
                            order.setProcessType("assembling");
                        } else {
                            order.setProcessType("processing");
                        }
                        requestCreateProcess();
                        dialog.dismiss();
                        processTypeDialog = null;
                    } else {
                        dialog.dismiss();
                        processTypeDialog = null;
                    }
                }
            });
            processTypeDialog.setCancelable(false);
        }
        if (!processTypeDialog.isShowing()) {
            processTypeDialog.show();
        }
    }

    /**
     * Posts only the order id and its process type. The reply is handled in the process branch of
     * handleResult.
     */
    private void requestCreateProcess() {
        String url = "sales".equals(orderType) ? "/order/process/fromSales/get" : "/order/process/fromPur/get";
        PostOrderVO postOrder = new PostOrderVO();
        postOrder.setId(order.getId());
        postOrder.setProcessType(order.getProcessType());
        httpClient.post(url, gson.toJson(postOrder), orderResultType, flavor);
    }

    /**
     * A purchase uses its linked sales order id and a sales order uses its own id. fromSalesUrl is
     * overwritten so acceptsEventCode and handleResult recognise the reply.
     */
    private void requestPurchaseFromSales() {
        if ("purchase".equals(orderType)) {
            fromSalesUrl = UrlUtils.fillPlaceholder("/order/purchase/fromSales/{salesOrderId}/get", String.valueOf(order.getSalesOrderId()));
        } else {
            fromSalesUrl = UrlUtils.fillPlaceholder("/order/purchase/fromSales/{salesOrderId}/get", orderId);
        }
        httpClient.get(fromSalesUrl, orderResultType, flavor);
    }


    /**
     * 检查单据是否有未出库数量
     */
    protected boolean hasUndeliveredQty() {
        // True when any line is not fully delivered; the loop checks every line. With yards, any
        // yard entry without logistics counts. Otherwise a sign mismatch between delivered and
        // ordered counts (negative means a red-letter return), as does a smaller absolute
        // delivered figure. Example: ordered -5, delivered -2 gives 2 < 5, so true.
        boolean quntityOver = false;
        for (OrderDetailVO detailVO : productList) {
            if (orderProductFlags.isYards()) {
                for (int i = 0; i < detailVO.getDetailYards().size(); i++) {
                    if (!detailVO.getDetailYards().get(i).getLogistics()) {
                        quntityOver = true;
                    }
                }
            } else {
                if (orderProductFlags.isBoxFlag() && orderProductFlags.isBoxDeliveryReceiveFlag()) { //开启货品单位换算
                    if (detailVO.getDisplayDeldCartons().compareTo(BigDecimal.ZERO) == 1
                            && detailVO.getCartons().compareTo(BigDecimal.ZERO) == -1) {
                        // 红字出入库单的判断
                        quntityOver = true;
                    } else if (detailVO.getDisplayDeldCartons().compareTo(BigDecimal.ZERO) == -1 &&
                            detailVO.getCartons().compareTo(BigDecimal.ZERO) == 1) {
                        quntityOver = true;
                    } else if (detailVO.getDisplayDeldCartons().abs().compareTo(detailVO.getCartons().abs()) == -1) {
                        //不是红字出入库单的判断
                        quntityOver = true;
                    }
                } else {
                    if (detailVO.getDisplayDeldQty().compareTo(BigDecimal.ZERO) == 1 &&
                            detailVO.getLocalUseQty().compareTo(BigDecimal.ZERO) == -1) {
                        // 红字出入库单的判断
                        quntityOver = true;
                    } else if (detailVO.getDisplayDeldQty().compareTo(BigDecimal.ZERO) == -1 &&
                            detailVO.getLocalUseQty().compareTo(BigDecimal.ZERO) == 1) {
                        quntityOver = true;
                    } else if (detailVO.getDisplayDeldQty().abs().compareTo(detailVO.getLocalUseQty().abs()) == -1) {
                        //不是红字出入库单的判断
                        quntityOver = true;
                    }
                }
            }
        }
        return quntityOver;
    }

    /**
     * 超收超出记录单据等
     */
    protected void startOverDelivery() {
        // Blocked for stopped and waiting orders, and when nothing is left undelivered. Otherwise
        // it sets the pending flag and the "over" marker, then saves.
        if (OrderPermission.getInstance().canEdit(activity, createBy, orderType, true)) {
            if (order != null && !TextUtils.isEmpty(order.getOrderStatus()) && "stop".equals(order.getOrderStatus())) {
                ToastUtil.showToast(activity, getString(R.string.tip_sorry_reject_un_delivery));
            } else if (order != null && !TextUtils.isEmpty(order.getOrderStatus()) && "wait".equals(order.getOrderStatus())) {
                ToastUtil.showToast(activity, getString(R.string.tip_wait_un_delivery));
            } else if (!hasUndeliveredQty()) {
                ToastUtil.showToast(activity, getString(R.string.tip_all_delivery));
            } else {
                overDeliveryPending = true;
                refreshList();
                processOrderNumber = "over";
                onConfirmHook();
            }
        }
    }


    /**
     * 删除单据
     */
    @Override
    protected void onLoadHook() {
        // A cloudShop order asks with action 10 after checkOverpaid("delete", true) returns true.
        // onCheckConfirmed's "delete" case opens that same dialog. Other orders use action 4, with
        // a receive/pay warning when the overpaid check returns false.
        if (OrderPermission.getInstance().canDelete(activity, createBy, orderType, true)) {
            if (!TextUtils.isEmpty(order.getSource()) && "cloudShop".equals(order.getSource())) {
                // The Boolean result is unboxed, so a null would throw.
                Boolean flag = checkOverpaid("delete", true);
                if (flag) {
                    pendingDialogAction = 10;
                    showConfirmDialog(getString(R.string.cloud_shop_order_delete_tip));
                }
            }else{
                pendingDialogAction = 4;
                if(!checkOverpaid("delete", false)){
                    showConfirmDialog(isSales ? getString(R.string.order_money_check_receive) : getString(R.string.order_money_check_pay));
                } else {
                    showConfirmDialog(getString(R.string.sure_delete));
                }
            }
        }
    }


    /**
     * 订单保存确认处理钩子
     */
    @Override
    protected void onSaveHook() {
        // A null save order stops the save. The logistic orders are copied down to id and number
        // only, clientSkuFlag is cleared, and a null remote-user list becomes empty before
        // sending.
        PostOrderVO saveOrder = buildSaveOrder();
        if (saveOrder != null) {
            if (orderProductFlags.isMzLogisticsFlag()) {
                if (logisticOrders != null && logisticOrders.size() > 0) {
                    List<LogisticOrderListVO> list = new ArrayList<LogisticOrderListVO>();
                    for (int i = 0; i < logisticOrders.size(); i++) {
                        LogisticOrderListVO vo = new LogisticOrderListVO();
                        vo.setId(logisticOrders.get(i).getId());
                        vo.setOrderNo(logisticOrders.get(i).getOrderNo());
                        list.add(vo);
                    }
                    saveOrder.setSalesLogisticOrderList(list);
                }
                saveOrder.setDelyWay(logisticType);
            }
            saveOrder.getOwnerCfg().getOwnerItemVO().setClientSkuFlag(null);
            if (saveOrder.getRemoteUsers() == null) {
                saveOrder.setRemoteUsers(new ArrayList<>());
            }
            String orderCN;
            if (orderType.equals("sales")) {
                orderCN = getResources().getString(R.string.menu_xiaoshou);
            } else {
                orderCN = getResources().getString(R.string.menu_caigou);
            }
            // New order. A draft checks the order number, then creates. Otherwise an empty
            // compareOrderNumber is only logged and nothing is sent. Lines with a current delivery
            // request a number with prefix "CK" for sales or "RK" for purchase. Without them the
            // number is checked and the order created.
            if (isNewOrder) {
                if (isDraft) {
                    if (!checkOrderNumber(compareOrderNumber, orderCN)) {
                        setLoadingLocked(false);
                        saveChanges();
                    } else {
                        httpClient.post(createUrl, gson.toJson(saveOrder), orderResultType, flavor);
                    }
                } else {
                    if (TextUtils.isEmpty(compareOrderNumber)) {
                        Log.i(flavor, ">>> orderNumber is empty!");
                    } else {
                        // request order number!!!
                        if (hasLogisticsNow()) {
                            if (orderType.equals("sales")) {
                                pendingLogisticsNumber ="CK";
                            } else {
                                pendingLogisticsNumber = "RK";
                            }
                            requestOrderNumber(pendingLogisticsNumber);
                        } else {
                            if (!checkOrderNumber(compareOrderNumber, orderCN)) {
                                setLoadingLocked(false);
                                saveChanges();
                            } else {
                                setLoadingLocked(true);
                                httpClient.post(createUrl, gson.toJson(saveOrder), orderResultType, flavor);
                            }
                        }
                    }
                }
            } else { // 修改保存
                // Existing order. A print-mode draft goes straight to onBalanceHook. A sales order
                // posts the receiving check, asking for a delivery number if something is
                // undelivered. A purchase with undelivered quantity requests an "RK" number, and
                // otherwise goes to onBalanceHook.
                if (isPrintMode && isDraft) {
                    onBalanceHook();
                } else if (orderType.equals("sales")) {
                    if (hasUndeliveredQtyOf(saveOrder.getDetails())) {
                        // 销售单类型判断是否有出库数量没有生成出库单的情况
                        saveOrder.setAcquireDeliveryOrderNumberFlag(true);
                        acquireDeliveryNoFlag = true;
                    }
                    applyVatRate(gson.toJson(saveOrder));
                } else {
                    if (hasUndeliveredQtyOf(saveOrder.getDetails())) {
                        pendingLogisticsNumber = "RK";
                        requestOrderNumber(pendingLogisticsNumber);
                    } else {
                        onBalanceHook();
                    }
                }
            }
        }
    }

    @Override
    protected void onBalanceHook() {
        // The final step that posts the order. With the owner's logistics option on, the logistics
        // date and numbers are copied from the order, and up to three order numbers are checked.
        // The first one that fails unlocks loading and stops the save.
        PostOrderVO saveOrder = buildSaveOrder();
        if (saveOrder != null) {
            if (orderProductFlags.isMzLogisticsFlag()) {
                if (logisticOrders != null && logisticOrders.size() > 0) {
                    List<LogisticOrderListVO> list = new ArrayList<LogisticOrderListVO>();
                    for (int i = 0; i < logisticOrders.size(); i++) {
                        LogisticOrderListVO vo = new LogisticOrderListVO();
                        vo.setId(logisticOrders.get(i).getId());
                        vo.setOrderNo(logisticOrders.get(i).getOrderNo());
                        list.add(vo);
                    }
                    saveOrder.setSalesLogisticOrderList(list);
                }
                saveOrder.setDelyWay(logisticType);
                saveOrder.setDelyWay(logisticType);
            }
            if(order.getOwnerCfg().getOwnerBizVO().isLogisticsFlag()){
                saveOrder.setOrderLogisticsDelyDate(order.getOrderLogisticsDelyDate());
                saveOrder.setOrderLogisticsCompareNumber(order.getOrderLogisticsNumber());
                saveOrder.setOrderLogisticsNumber(order.getOrderLogisticsCompareNumber());
                String action = "";
                String bill = "";
                if (orderType.equals("sales")) {
                    action = getString(R.string.delivery);
                    bill = getString(R.string.sale);
                } else if (orderType.equals("purchase")) {
                    action = getString(R.string.receiving);
                    bill = getString(R.string.purchase);
                }

                // The number check for the new delivery/receive order is skipped when
                // newOrderNumber is empty.
                if (!TextUtils.isEmpty(newOrderNumber) && !checkOrderNumber(newOrderNumber, action)) {
                    setLoadingLocked(false);
                    saveChanges();
                    return;
                }
                if (!checkOrderNumber(compareOrderNumber, bill)) {
                    setLoadingLocked(false);
                    saveChanges();
                    return;
                }
                if (!checkOrderNumber(orderNumber, bill)) {
                    setLoadingLocked(false);
                    saveChanges();
                    return;
                }
            }
            // Only a sales edit sends the combined-receipt flag.
            if ("sales".equals(orderType) && !isNewOrder) {
                saveOrder.setTogetherReceiveFlag(isBillFlag);//销售要加合并实收
            }
            saveOrder.getOwnerCfg().getOwnerItemVO().setClientSkuFlag(null);
            if (saveOrder.getRemoteUsers() == null) {
                saveOrder.setRemoteUsers(new ArrayList<>());
            }
            // A new order is created directly. An edit needs edit rights. When
            // checkOverpaid("updateOrder", true) returns false, the update is parked in
            // pendingUpdateOrder for onCheckConfirmed.
            if (isNewOrder) {
                httpClient.post(createUrl, gson.toJson(saveOrder), orderResultType, flavor);
            } else {
                if (!OrderPermission.getInstance().canEdit(activity, createBy, orderType, true)) {
                    setLoadingLocked(false);
                    saveChanges();
                } else {
                    if (!checkOverpaid("updateOrder", true)) {
                        pendingUpdateOrder = saveOrder;
                        setLoadingLocked(false);
                        saveChanges();
                    } else {
                        httpClient.post(updateUrl, gson.toJson(saveOrder), orderResultType, flavor);
                    }
                }
            }
        }
    }

    @Override
    protected void onCheckConfirmed(String action) {
        // Posts the parked update and clears it, so a second confirmation does not send it again.
        if ("updateOrder".equals(action)) {
            if (pendingUpdateOrder != null) {
                if (pendingUpdateOrder.getRemoteUsers() == null) {
                    pendingUpdateOrder.setRemoteUsers(new ArrayList<>());
                }
                httpClient.post(updateUrl, gson.toJson(pendingUpdateOrder), orderResultType, flavor);
                pendingUpdateOrder = null;
            }
        } else if ("delete".equals(action)) {
            // The delete case opens the cloudShop delete confirmation with action 10.
            pendingDialogAction = 10;
            showConfirmDialog(getString(R.string.cloud_shop_order_delete_tip));
        }
    }


    private void applyVatRate(String orderInfoString) {
        // Posts the order JSON to the receiving check. The reply goes to the receiving branch of
        // handleResult.
        httpClient.post("/order/purchase/receiving/check", orderInfoString, receiveCheckResultType, flavor);
    }

    @Override
    public void onClick(View v) {
        // Handles the logistics advert buttons and the quick delivery date row, with the same
        // fast-click and missing-order guards as the main click handler.
        if (clickGuard.isFastClick(v.getId())) {
            return;
        }
        if (order == null && !isOcrMode) {
            ToastUtil.showToast(activity, getString(R.string.order_data_no_receive));
            return;
        }
        switch (v.getId()) {
            // The label depends on orderType. The "quickDeliveryDate" key returns to
            // onDateSelected.
            case R.id.ll_deliveryDate:
                if (orderType.equals("sales")) {
                    deliveryDateLabel = getString(R.string.delivery_date);
                }else{
                    deliveryDateLabel = getString(R.string.receiving_date);
                }
                datePicker.show("quickDeliveryDate", quickDeliveryDate, deliveryDateLabel);
                break;
            case R.id.iv_inquire:
                // freightJumpFlag is set before the hide request, so the ownerOther reply opens
                // the freight screen once the setting is saved.
                freightJumpFlag = true;
                if(logisticsRemindHidden){
                    showLogisticsHidden();
                }else{
                    Intent intent = new Intent(activity, FreightActivity.class);
                    startActivity(intent);
                    logisticsDialog.dismiss();
                }
                break;
            // 知道啦
            case R.id.iv_know:
                // With "don't remind" ticked, the hide request is sent and its reply dismisses the
                // dialog.
                if(logisticsRemindHidden){
                    showLogisticsHidden();
                }else{
                    logisticsDialog.dismiss();
                }
                break;
            // 不再提醒
            case R.id.iv_no_remind:
                // The image is chosen from the old state: unticked shows the "yes" image, then the
                // flag turns true.
                if(logisticsRemindHidden){
                    noRemindView.setImageResource(R.mipmap.v26_order_logistics_no);
                }else{
                    noRemindView.setImageResource(R.mipmap.v26_order_logistics_yes);
                }
                logisticsRemindHidden = logisticsRemindHidden ? false : true;
                break;
            default:
                break;
        }
    }

    /**
     * Cleared after the ownerOther reply opens the freight screen.
     */
    private boolean freightJumpFlag = false;
    /**
     * The "don't remind" tick. It is a field, so its value carries over to later showings of the
     * advert.
     */
    private boolean logisticsRemindHidden = false;

    // 关闭物流广告提醒
    private void showLogisticsHidden(){
        // Posts the owner setting with the advert flag false and the update type "adverAlter".
        refreshList();
        OwnerOtherUpdateVO otherUpdateVO = new OwnerOtherUpdateVO();
        OwnerOtherVO ownerOtherVO = new OwnerOtherVO();
        ownerOtherVO.setAdverAlterFlag(false);
        otherUpdateVO.setOwnerOtherVO(ownerOtherVO);
        otherUpdateVO.setOtherOwnerUpdateType("adverAlter");
        httpClient.post("/crm/owner/settings/ownerOther/update",gson.toJson(otherUpdateVO),ownerOtherUpdateType,flavor);
    }

    private void onPaidAmtClick() {
        // Opens the payment editor for a new order, or when hasPaymentAllowed returns false.
        if (isNewOrder || !hasPaymentAllowed(this)) {
            openPaymentEdit();
        }
    }

    void openPaymentEdit() {
        // The order and its payment list are passed through TransDataStore rather than the intent.
        // handlePaymentResult reads them back when request 106 returns.
        resetPayments();
        TransDataStore.getInstance(true).putData(order).putData(paymentProxyList);
        EditPaymentActivity.startPaymentForResult(activity, true, "0", "add", -1
                , "0", "0", "0", 106);
    }

    /**
     * 增加-物流订单的跳转
     */
    protected void openEmailPage() {
        // logisticsOrderId may hold several ids separated by commas. More than one opens the list
        // (102). A single id opens the delivery detail (103) if allowed, and this screen finishes.
        // "12,34" opens the list. For "12," the split drops the trailing empty piece, so the
        // detail path runs.
        String orderNumber = order.getLogisticsOrderId();
        if (!TextUtils.isEmpty(orderNumber) && orderNumber.contains(",")) {
            String[] numbers = orderNumber.split(",");
            if (numbers.length > 1) {
                Intent intent = BillListSortActivity.createIntent(this, orderType, "delivery", orderId, true);
                startActivityForResult(intent, 102);
            } else {
                if (OrderPermission.getInstance().canAccessModule(activity, order.getRecvDelyOrderCreateBy(), "sales", true)) {
                    Intent nextIntent = new Intent(this, DeliveryDetailActivity.class);
                    nextIntent.putExtra("orderId", orderNumber);
                    startActivityForResult(nextIntent, 103);
                    finish();
                }
            }
        } else if (!TextUtils.isEmpty(orderNumber)) {
            if (OrderPermission.getInstance().canAccessModule(activity, order.getRecvDelyOrderCreateBy(), "sales", true)) {
                Intent nextIntent = new Intent(this, DeliveryDetailActivity.class);
                nextIntent.putExtra("orderId", orderNumber);
                startActivityForResult(nextIntent, 103);
                finish();
            }
        } else {
            ToastUtil.showToast(activity, getString(R.string.tip_order_no_delivery));
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Every listed code except 106 reloads the order on RESULT_OK. Code 106 handles the
        // payment flow whatever the resultCode.
        super.onActivityResult(requestCode, resultCode, data);
        switch (requestCode) {
            case 2 << 3:
                if (resultCode == RESULT_OK) {
                    loadOrderByNumber();
                }
                break;
            case 102:
                if (resultCode == RESULT_OK) {
                    loadOrderByNumber();
                }
                break;
            case 103:
                if (resultCode == RESULT_OK) {
                    loadOrderByNumber();
                }
                break;
            case 104:
                if (resultCode == RESULT_OK) {
                    loadOrderByNumber();
                }
                break;
            case 105:
                if (resultCode == RESULT_OK) {
                    loadOrderByNumber();
                }
                break;
            case 106:// 编辑付款
                handlePaymentResult(data);
                break;
            case 112:
                if (resultCode == RESULT_OK) {
                    loadOrderByNumber();
                }
                break;
            case 113:
                if (resultCode == RESULT_OK) {
                    loadOrderByNumber();
                }
                break;
            default:
                break;
        }
    }

    /**
     * The next step is chosen by the jumpTo extra: "list", "pay" and "editPay" open the next
     * screen, each with request code 106, so the chain comes back here. With no jumpTo, or no data
     * at all, the edited payments are applied.
     */
    private void handlePaymentResult(Intent data) {
        String unPaidAmt = "", onekeyPayment = "", type = "", originalOutPaidAmt = ""
                , currentOutPaidAmt = "", jumpTo = "", orderId = "";
        int position = -1;
        Double autoWriteoffAmt = 0.0;
        Boolean hasSyncServer = false;
        if (data != null) {
            jumpTo = data.getStringExtra("jumpTo");
            unPaidAmt = data.getStringExtra("unPaidAmt");
            onekeyPayment = data.getStringExtra("onekeyPayment");
            type = data.getStringExtra("type");
            originalOutPaidAmt = data.getStringExtra("originalOutPaidAmt");
            currentOutPaidAmt = data.getStringExtra("outPaidAmt");
            position = data.getIntExtra("position", -1);
            orderId = data.getStringExtra("orderId");
            autoWriteoffAmt = data.getDoubleExtra("autoWriteoffAmt", 0d);
            hasSyncServer = data.getBooleanExtra("hasSyncServer", false);
        }
        Log.e("zy_jump", jumpTo + "");
        if (!TextUtils.isEmpty(jumpTo) && ("list").equals(jumpTo)) {
            OrderPayListActivity_N.start(activity, hasSyncServer, 106);
        } else if (!TextUtils.isEmpty(jumpTo) && ("pay").equals(jumpTo)) {
            //下一步为收付款页面
            PayReceiveActivity.startForResult(activity,
                    String.valueOf(order.getClientId()), order.getClientName(),
                    order.getClient().getClientType(),
                    new BigDecimal(autoWriteoffAmt), createBy, hasSyncServer, 106, orderId);
        } else if (!TextUtils.isEmpty(jumpTo) && ("editPay").equals(jumpTo)) {
            EditPaymentActivity.startPaymentForResult(activity, false
                    , unPaidAmt, type, position, onekeyPayment, currentOutPaidAmt, originalOutPaidAmt, 106);
        } else {
            // Reads what the payment editor left in TransDataStore. The paid amount is rounded
            // half-up to two places, so 99.995 becomes 100.00.
            OrderVO orderVO = TransDataStore.getInstance(false).getData(OrderVO.class);
            paymentProxyList = TransDataStore.getInstance(false).getData(PaymentProxyListVO.class);
            order.setPaymentSaveList(paymentProxyList);
            if (null != orderVO) {
                tv_paid_amt.setText(amtFormat.format(orderVO.getReceivedAmt()));
                order.setPaidAmt(orderVO.getReceivedAmt().setScale(2, RoundingMode.HALF_UP));
                overpaidAmtCache = orderVO.getCurrentOutPaidAmt();//获取当前UI修改后最新可退款金额
            }
            //更新当前UI总计
            needRefresh = true;
            // Totals are recomputed without the pending amount.
            pendingAmt = BigDecimal.ZERO;
            recalcTotals(false);
            if (!isNewOrder) {
                // The snapshot is taken again so that payment edits do not count as unsaved
                // changes on back press.
                originalOrderSnapshot = gson.toJson(buildSaveOrder());
            }
        }
    }

    @Override
    public void onDateSelected(String key, Date date) {
        // The delivery and plan dates are checked against the other order dates before they are
        // stored. The delivery date gets ":00" appended after hourFormat, while the quick delivery
        // date is stored with ":00:00" and is not checked.
        super.onDateSelected(key, date);
        if ("sale".equals(key)) {
            if (DateCheckUtil.checkDateSequence(orderType, activity, "deliveryDate", order.getOrderDate(), order.getPlanCashDate(),dateFormat.format(date))) {
                tv_sale_purchase_date.setText(hourFormat.format(date) + ":00");
                order.setDelyDate(hourFormat.format(date) + ":00");
            }
        } else if ("plan".equals(key)) {
            if (DateCheckUtil.checkDateSequence(orderType, activity, "plan", order.getOrderDate(),dateFormat.format(date), order.getDelyDate())) {
                tv_plan_date.setText(dateFormat.format(date));
                order.setPlanCashDate(dateFormat.format(date));
            }
        } else if("quickDeliveryDate".equals(key)){
            quickDeliveryDateView.setText(hourFormat.format(date) + ":00");
            order.setOrderLogisticsDelyDate(hourFormat.format(date) + ":00:00");
        } else {
            if (DateCheckUtil.checkDateSequence(orderType, activity, "sales", dateFormat.format(date),order.getPlanCashDate(),order.getDelyDate())) {
                tv_delivery_date.setText(dateFormat.format(date));
                order.setOrderDate(dateFormat.format(date));
            } else {
                showOrderDate(); // the base showed the picked day: a refused date keeps the order's
            }
        }
        // Switches hours off again so the next picker opens without them unless a caller turns
        // them on.
        datePicker.setShowHours(false);
    }

    /**
     * 显示输入框 快捷修改抹零金额
     *
     * @param flag
     * @param hint
     */
    private void showCheapAmtDialog(String flag, String hint) {
        // menuDialog is built once and reused. Its listener reads the order field when the button
        // is clicked, so it works on whichever order is loaded then.
        if (menuDialog == null) {
            menuDialog = new PlainInputDialog(activity);
            menuDialog.setPositiveText(activity.getResources().getString(R.string.ok))
                    .setNegativeText(activity.getResources().getString(R.string.cancel))
                    .setListener(new InputDialog.ResultListener() {
                        @Override
                        public void onResult(Dialog dialog, boolean action, String content, String inputTag) {
                            if (action) {
                                if (!TextUtils.isEmpty(content)) {
                                    // All whitespace is removed, so " 1 0.5 " becomes "10.5".
                                    content = content.trim().replaceAll("\\s*", "");
                                    if (!TextUtils.isEmpty(content)) {
                                        BigDecimal cheap;
                                        try {
                                            cheap = new BigDecimal(content);
                                        } catch (NumberFormatException e) {
                                            // A lone "-" or "." is not a number.
                                            ToastUtil.showToast(activity, getString(R.string.input_no_empty));
                                            return;
                                        }
                                        // Passing through amtFormat applies the display rounding
                                        // before the limit check.
                                        cheap = new BigDecimal(amtFormat.format(cheap));
                                        // Values above 100000000000000000 are refused. An equal
                                        // value is accepted.
                                        if (cheap.compareTo(BigDecimal.valueOf(100000000000000000.00)) == 1) {
                                            ToastUtil.showToast(activity, getString(R.string.limit_sale));
                                        } else {
                                            flagV = true;
                                            order.setCheapAmt(cheap.setScale(2, BigDecimal.ROUND_HALF_UP));
                                            tv_cheap_2.setText(amtFormat.format(order.getCheapAmt()));
                                            if (orderProductFlags.isAfterTax()) {
                                                recalcTotals(true);
                                            } else {
                                                recalcTotals(false);
                                            }
                                            dialog.dismiss();
                                        }
                                    } else {
                                        ToastUtil.showToast(activity, getString(R.string.input_no_empty));
                                    }
                                } else {
                                    ToastUtil.showToast(activity, getString(R.string.input_no_empty));
                                }
                            } else {
                                dialog.dismiss();
                            }
                        }
                    });
            menuDialog.setCancelable(false);
        }
        // Input type, hint, tag and title are applied each time the dialog opens. The
        // "et_this_refund" tag allows no minus sign, while other tags, including "et_cheap", allow
        // negative amounts.
        if (!menuDialog.isShowing()) {
            menuDialog.show();
            if ("et_this_refund".equals(flag)) {
                menuDialog.setInputType(InputType.TYPE_CLASS_NUMBER | InputType.TYPE_NUMBER_FLAG_DECIMAL);
                menuDialog.setHint(amtFormat.format(order.getRefundAmt()));
            } else {
                menuDialog.setInputType(InputType.TYPE_CLASS_NUMBER | InputType.TYPE_NUMBER_FLAG_SIGNED | InputType.TYPE_NUMBER_FLAG_DECIMAL);
                menuDialog.setHint(amtFormat.format(order.getCheapAmt()));
            }
            menuDialog.setTag(flag);
            menuDialog.setTitle(hint);
        }


    }

    protected void setLoadMoreTipVisible(boolean isVisible) {

    }

    @Override
    protected void applyTaxAmt(boolean isTaxAmt) {
        // After the base, the amount views are redrawn with the given tax flag.
        super.applyTaxAmt(isTaxAmt);
        refreshAmounts(tv_order_amt, tv_contract_amt,
                tv_cheap_2, false, isTaxAmt);
    }

    @Override
    protected void onPrintHook() {
        // Sends a PUT with an empty body to the reject URL. The reply is handled by the reject
        // branch of handleResult.
        httpClient.put(UrlUtils.fillPlaceholder("/order/sales/{orderId}/reject", orderId), "", resultType, flavor);
    }

    private boolean hasMachiningPermission() {
        // The update right is checked only when the create check returns false, and that check
        // passes true as its last argument.
        return sendRequestNoTip(gson, "single:machining:create", "", false)
                || sendRequestNoTip(gson, "single:machining:update", "", true);
    }

    protected boolean checkPurchaseCreate(boolean needAuth) {
        return sendRequestWithProgress(gson, "biz:purchase:create", "", needAuth);
    }


    @Override
    protected void hideAmtIfNoPermission() {
        super.hideAmtIfNoPermission();
        // View but no edit: the write-off amount is disabled and greyed. Neither right: the amount
        // rows are hidden. Edit without view is left to the base.
        boolean pricePer = PricePermission.getInstance().canViewPrice(activity, orderType);
        boolean pricePerEdit = PricePermission.getInstance().canUpdatePrice(activity, orderType);

        if (pricePer && !pricePerEdit) {
            tv_cheap_2.setEnabled(false);
            rl_cheap_2.setBackgroundResource(R.color.color_FFEBEAF2);
        } else if (!pricePer && !pricePerEdit) {
            rl_cheap_2.setVisibility(View.GONE);
            rl_sales_order_amt.setVisibility(View.GONE);
            rl_contract_order_amt.setVisibility(View.GONE);
            rl_vat.setVisibility(View.GONE);
            tv_total_amt_label.setVisibility(View.INVISIBLE);
        }

    }


    @Override
    protected void onDeleteHook() {
        // Purchases just finish. A sales order not yet in print mode enters it and saves as a
        // draft. In print mode it is saved as a dirty draft, except that the investment staff role
        // goes straight to printAfterSave.
        if (order == null) {
            ToastUtil.showToast(activity, getString(R.string.order_data_no_receive));
            return;
        }
        if (orderType.equals("sales")) {
            if (isPrintMode) {
                isDirty = true;
                isDraft = true;
                if (RoleNames.investmentStaffRole(activity).equals(getOrderType2())) {
                    printAfterSave();
                } else {
                    onConfirmHook();
                }
            } else {
                isPrintMode = true;
                isDraft = true;
                onConfirmHook();
            }
        } else {
            finish();
        }
    }

    @Override
    protected void onSubmitHook(boolean saveFlag) {
        // In print mode the investment staff role prints, and everyone else saves as a non-draft.
        // Outside print mode the base handles the submit.
        if (!isNewOrder && order == null) {
            ToastUtil.showToast(activity, getString(R.string.order_data_no_receive));
            return;
        }
        if (isPrintMode) {
            if (RoleNames.investmentStaffRole(activity).equals(getOrderType2())) {
                printAfterSave();
            } else {
                isDraft = false;
                onConfirmHook();
            }
        } else {
            super.onSubmitHook(saveFlag);
        }
    }

    /**
     * 当前是否有物流数量
     */
    private boolean hasLogisticsNow() {
        // Checked only with logistics on and outside print mode, and returns on the first line
        // with a current delivery. Lines with an empty yard list fall through to the quantity
        // check.
        boolean quntityOver = false;
        if (orderProductFlags.isLogisticsFlag() && !isPrintMode) {
            for (OrderDetailVO detailVO : productList) {
                if (orderProductFlags.isYards() && null != detailVO.getDetailYards() && detailVO.getDetailYards().size() > 0) {
                    for (int i = 0; i < detailVO.getDetailYards().size(); i++) {
                        if (detailVO.getDetailYards().get(i).getLogisticsNow()) {
                            return true;
                        }
                    }
                } else {
                    //开启货品单位换算的情况下，本次发货数量（displayDelyCartonsNow）不为零
                    if (orderProductFlags.isBoxFlag() && orderProductFlags.isBoxDeliveryReceiveFlag()) { //开启货品单位换算
                        if(detailVO.getDisplayDelyCartonsNow().compareTo(BigDecimal.ZERO) != 0){ //本次已发数量不为0
                            return true;
                        }
                    }else{
                        if(detailVO.getDisplayDelyQtyNow().compareTo(BigDecimal.ZERO) != 0){ //本次已发数量不为0
                            return true;
                        }
                    }
                }
            }
        }
        return quntityOver;
    }

    @Override
    protected String getOriginalSnapshot() {
        // Builds the JSON of the order as it would be saved now. onBackPressed compares it with
        // the stored snapshot.
        return gson.toJson(buildSaveOrder());
    }

    @Override
    public void onBackPressed() {
        if (order != null) {
            // Only an existing order with a snapshot is compared. Any difference asks about saving
            // through confirmExitSave instead of leaving.
            if (!isNewOrder && !TextUtils.isEmpty(originalOrderSnapshot)) {
                String currentOrderSnapshot = getOriginalSnapshot();
                if (originalOrderSnapshot.equals(currentOrderSnapshot)) {
                    super.onBackPressed();
                } else {
                    confirmExitSave();
                }
            }else {
                super.onBackPressed();
            }
        }else {
            super.onBackPressed();
        }
    }

    @Override
    public void onConfirmLeave() {
        // An edited cloudShop order asks first with action 12. Otherwise isDeleteRequested is set,
        // so after the save's update reply the payment editor opens.
        if (!TextUtils.isEmpty(order.getSource()) && "cloudShop".equals(order.getSource())
                && originalOrderSnapshot != null && !TextUtils.isEmpty(originalOrderSnapshot)
                && !originalOrderSnapshot.equals(gson.toJson(buildSaveOrder()))) {
            pendingDialogAction = 12;
            showConfirmDialog(getString(R.string.cloud_shop_order_update_tip));
        } else {
            isDeleteRequested = true;
            onConfirmHook();
        }
    }

}
