/*
 * Drives the screen on which a user creates, views, edits, cancels, clones, pays for, prints and
 * shares one logistics order, held in logisticOrder. Three helpers split the work: orderStore
 * sends the order requests and recalculates amounts and fees, transportManager keeps the
 * special-line and unload choices, and viewBinding draws the form and reads remark and attachments
 * back from it. User actions, picker results (request codes 1001, 1006 and 1008) and EventBus
 * events change logisticOrder, hand it to orderStore with setOrder and rebind the parts of the
 * view they touch. HTTP results arrive in handleResult, which offers each one to orderStore and
 * then to transportManager before matching it by URL. onCreate must create orderStore and
 * transportManager before parseIntentParams, because parsing already calls both of them.
 */
package com.dorbelia.mobile.activity.logistics;

import android.annotation.SuppressLint;
import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.Toast;

import com.google.gson.Gson;
import com.dorbelia.mobile.R;
import com.dorbelia.mobile.activity.client.SelectClientSupplierActivity2;
import com.dorbelia.mobile.activity.cloudShop.ShowUpdateLogActivity;
import com.dorbelia.mobile.activity.pay.BasePayActivity2;
import com.dorbelia.mobile.activity.product.ShowImageActivity;
import com.dorbelia.mobile.bean.HttpResult;
import com.dorbelia.mobile.bean.bss.AccountProductDetailVO;
import com.dorbelia.mobile.bean.bss.LogisticsPayVO;
import com.dorbelia.mobile.bean.crm.client.ClientInfoVO;
import com.dorbelia.mobile.bean.local.SalesLogisticsRechargeData;
import com.dorbelia.mobile.bean.logistic.DiscountVO;
import com.dorbelia.mobile.bean.logistic.EnterpriseSpeciallineUnloadVO;
import com.dorbelia.mobile.bean.logistic.IntentLogisticsData;
import com.dorbelia.mobile.bean.logistic.LocalLogisticsParam;
import com.dorbelia.mobile.bean.logistic.LogisticDefaultVO;
import com.dorbelia.mobile.bean.logistic.LogisticOrderDetailVO;
import com.dorbelia.mobile.bean.logistic.LogisticOrderDiscountVO;
import com.dorbelia.mobile.bean.logistic.LogisticOrderVO;
import com.dorbelia.mobile.bean.logistic.SpeciallineMatchVO;
import com.dorbelia.mobile.bean.sys.AddressVO;
import com.dorbelia.mobile.dialog.KeyboardCallback;
import com.dorbelia.mobile.dialog.KeyboardPopup;
import com.dorbelia.mobile.http.ServerConfig;
import com.dorbelia.mobile.http.UrlUtils;
import com.dorbelia.mobile.permission.OrderPermission;
import com.dorbelia.mobile.permission.PermissionChecker2;
import com.dorbelia.mobile.picker.LogisticsPickerHelper;
import com.dorbelia.mobile.utility.LogisticStatusUtil;
import com.dorbelia.mobile.utility.PdfOpener;
import com.dorbelia.mobile.utility.ShareUtils;
import com.dorbelia.mobile.utility.SpUtil;
import com.dorbelia.mobile.utility.ToastUtil;
import com.dorbelia.mobile.utility.print.PdfDownloader;
import com.dorbelia.mobile.view.LogisticTimePicker;
import com.dorbelia.mobile.view.dialog.TipDialog;
import com.dorbelia.mobile.view.popupWindow.SelectLogisticsCouponPopWin;
import com.dorbelia.mobile.view.popupWindow.SelectReceiverPopWin;
import com.tbruyelle.rxpermissions2.RxPermissions;
import com.zalvania.base.bus.EventObject;

import java.io.Serializable;
import java.math.BigDecimal;
import java.text.DecimalFormat;
import java.text.DecimalFormatSymbols;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

import io.reactivex.functions.Consumer;
import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class LogisticsDetailActivity extends BasePayActivity2 implements
        LogisticsPickerHelper.OnLogisticsSelectListener, LogisticsDetailCallback,
        LogisticTimePicker.DateTimeResultListener, SelectLogisticsCouponPopWin.OnCouponSelectListener,
        SelectReceiverPopWin.OnReceiverSelectListener {

    /**
     * Draws the order and reads remark and attachments back from the form; every bind* call below
     * redraws one section from the order passed in.
     */
    protected LogisticsDetailViewBinding viewBinding;
    /**
     * Receives the current order through setOrder. Code that changes logisticOrder calls setOrder
     * before queries such as queryLogisticsFreight or recalculateAmount, so those see the change.
     */
    protected LogisticOrderController orderStore;
    /**
     * Created on the first call to showProxyAmountKeyboard together with payAmountListener, then
     * reused for each later call.
     */
    protected KeyboardPopup payAmountDialog;
    protected KeyboardCallback payAmountListener;
    private LogisticsPickerHelper orderManager;
    private LogisticProviderManager transportManager;
    private LogisticsPopupHelper couponPopManager;
    /**
     * Taken from LocalLogisticsParam. onCreate hides the client row when it names a bill or
     * quick-sales screen, and postRechargeData posts only when it is non-empty.
     */
    private String fromTag;
    /**
     * Discounts filled by onDiscountsLoaded and offered by the coupon popup; cleared and refilled,
     * never replaced, so the list object stays the same.
     */
    private List<DiscountVO> discountList = new ArrayList<>();
    /**
     * Read from the owner's settings in checkLogisticsProtocol; when false, the protocol dialog
     * must be accepted before the delivery method becomes "ydcfoLogistic".
     */
    private boolean logisticsAlterFlag = true;
    /**
     * Order ids passed in through the intent and passed on again: a create result prepends the new
     * id, a cancel removes it, a clone carries the list to the new screen and postRechargeData
     * posts it.
     */
    private List<Long> logisticOrderIds = new ArrayList<>();
    /**
     * Locale.US keeps '.' as the decimal separator, so 12.5 formats as "12.50" on any device;
     * submitOrder relies on this when it compares the pay amount with "0.00".
     */
    private DecimalFormat decimalFormat = new DecimalFormat("0.00", DecimalFormatSymbols.getInstance(Locale.US));
    /**
     * True when the screen was opened with IntentLogisticsData. The first create/init result then
     * keeps the passed addresses instead of applying defaults, and resets this flag.
     */
    private boolean fromIntentData = false;
    private LogisticOrderVO logisticOrder;
    /**
     * Set by handleOrderResult when checkSpecialLine returns false; onSpecialLineRefreshed then
     * applies the selected unload line once and clears it.
     */
    private boolean needRefreshAmt = false;
    private boolean retryOrderFlag = false;
    /**
     * Set just before a clone opens a new screen, so that this screen's onDestroy does not clear
     * the SpeciallineStore the new screen is using.
     */
    private boolean skipExitCleanup = false;
    private TipDialog protocolDialog;
    private TipDialog receiverDialog;
    private TipDialog cancelDialog;
    /**
     * Receive addresses handed to the address picker when no client is chosen; refilled from the
     * picker's result and emptied when client info loads.
     */
    private List<AddressVO> addressList = new ArrayList<>();

    /**
     * Reads the launch extras. IntentLogisticsData, when present, overrides the
     * LocalLogisticsParam extra and also supplies the sender and receiver addresses. One of the
     * two must give a non-null param, because its order ids and fromTag are read without a check.
     */
    private LocalLogisticsParam parseIntentParams() {
        LocalLogisticsParam intentParam = (LocalLogisticsParam) getIntent().getSerializableExtra("LocalLogisticsParam");
        AddressVO sendAddress = null;
        AddressVO receiveAddress = null;
        if (getIntent().getSerializableExtra("IntentLogisticsData") != null) {
            IntentLogisticsData intentDataParam = (IntentLogisticsData) getIntent().getSerializableExtra("IntentLogisticsData");
            intentParam = intentDataParam.localLogisticsParam;
            sendAddress = intentDataParam.sendAddressVO;
            receiveAddress = intentDataParam.receiveAddressVO;
            fromIntentData = true;
        }
        retryOrderFlag = getIntent().getBooleanExtra("RetryOrderFlag", false);
        // A retried (cloned) order arrives as a full LogisticOrderVO; transportManager syncs its
        // line choice from it before orderStore.loadOrder builds the working order. Without the
        // retry flag, loadOrder receives null for the order.
        if (retryOrderFlag) {
            logisticOrder = (LogisticOrderVO) getIntent().getSerializableExtra("LogisticOrderVO");
            transportManager.syncStoreFromOrder(logisticOrder);
        }
        logisticOrder = orderStore.loadOrder(logisticOrder, intentParam, sendAddress, receiveAddress);
        // Clears and refills rather than reassigning, so the list object stays the same one that
        // is later handed to LocalLogisticsParam and SalesLogisticsRechargeData.
        logisticOrderIds.clear();
        logisticOrderIds.addAll(intentParam.getLogisticOrderIds());
        fromTag = intentParam.getFromTag();
        return intentParam;
    }

    /**
     * Runs last in onCreate, after viewBinding exists; this activity is the listener for the
     * logistics picker, the date-range picker and the popups created here.
     */
    private void initManagers() {
        orderManager = LogisticsPickerHelper.create();
        orderManager.init(activity, this);
        couponPopManager = LogisticsPopupHelper.create();
        couponPopManager.showDateRangePicker(this, this);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // A per-instance tag built from the class name and the current time, such as
        // "LogisticsDetailActivity" followed by the millisecond count. It goes to the helpers'
        // init calls and to the client selector, and handleDataTransfer ignores client events that
        // carry any other tag.
        flavor = LogisticsDetailActivity.class.getSimpleName() + System.currentTimeMillis();
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_logistics_detail);
        extraParam = "logistics";
        payWayType = 0;

        orderStore = LogisticOrderController.create();
        orderStore.init(activity, httpClient, flavor);

        transportManager = LogisticProviderManager.newInstance();
        transportManager.init(activity, httpClient, flavor);

        LocalLogisticsParam param = parseIntentParams();

        // An order that already has an id is an existing one. The screen stays locked until a
        // later result unlocks it through handleOrderResult, onDiscountsLoaded or
        // onSpecialLineRefreshed.
        if (logisticOrder.getId() != null) {
            setLoadingLocked(true);
            refreshList();
        }
        viewBinding = LogisticsDetailViewBinding.newInstance();
        viewBinding.setOrderData(param, logisticOrder, ownerVO);
        viewBinding.bindToActivity(this).onReady();

        transportManager.publishUnloadList(null, false);

        // A new order has nothing to fetch, so it is bound at once and checked for create
        // permission; an existing order is bound only when its get result reaches
        // handleOrderResult.
        if (logisticOrder.getId() == null) {
            viewBinding.bindOrder(logisticOrder);
            refreshPermissions();
        }
        // Opened from a bill or quick-sales screen with no order id: the client row is hidden, as
        // the order has no separate client choice here.
        if (!TextUtils.isEmpty(fromTag) && (fromTag.contains("BaseBillDetailActivity") || fromTag.contains("QuickSalesDetailActivity"))
                && param != null && TextUtils.isEmpty(param.getOrderId())) {
            viewBinding.hideClient();
        }

        initManagers();
    }

    @Override
    protected String getPageRouteName() {
        return "LogisticsDetailActivity" + (logisticOrder.getId() == null && !retryOrderFlag);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        dismissProtocolDialog();
        dismissReceiverDialog();
        viewBinding.release();
        orderManager.release();
        orderStore.release();
        transportManager.release();
        couponPopManager.release();
        dismissPasswordDialog();
        dismissCancelDialog();
        // dismissCancelDialog only dismisses the dialog and keeps the reference, so the reference
        // is dropped here.
        cancelDialog = null;
        if (!skipExitCleanup) {
            SpeciallineStore.getInstance().clearAll();
        }
        skipExitCleanup = false;
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Request 1001 is the address picker. The isSendAddress flag tells the two address kinds
        // apart.
        if (1001 == requestCode && RESULT_OK == resultCode) {
            boolean localForSender = data.getBooleanExtra("isSendAddress", false);
            // A receive address picked with no client attached: the picker also returns its
            // working list, which is kept so that the next open shows the same entries.
            if (!localForSender && logisticOrder.getClientId() == null) {
                List<AddressVO> localBook = (List<AddressVO>) data.getSerializableExtra("addressVOList");
                if (localBook != null) {
                    addressList.clear();
                    addressList.addAll(localBook);
                }
            }
            AddressVO pickedAddress = (AddressVO) data.getSerializableExtra("selectAddressVO");
            // Without a picked address nothing in the order changes and the wizard does not
            // advance.
            if (pickedAddress == null) {
                Log.e("TAG", "--- LogisticDetailActivity onActivityResult selectAddressVO is null ---");
                return;
            }
            if (localForSender) {
                pickedAddress.setLocalIsCheckFlag(null);
                pickedAddress.setFlag(null);
                // The sender default flag survives only if the same address as the last default is
                // picked again. For example, with 7 as the last default, picking 9 (or an address
                // with no id) clears the flag; 9 then becomes the id compared next time.
                if (pickedAddress.getId() == null || !pickedAddress.getId().equals(logisticOrder.getDetailVO().getLocalLastDefaultSendAddressId())) {
                    logisticOrder.getDetailVO().setDelyAddrDefault(false);
                }
                logisticOrder.getDetailVO().setLocalLastDefaultSendAddressId(pickedAddress.getId());
                logisticOrder.getDetailVO().setDelyAddressVO(pickedAddress);
                viewBinding.bindSenderAddress(logisticOrder);
            } else {
                pickedAddress.setLocalIsCheckFlag(null);
                pickedAddress.setFlag(null);
                // With no client, a picked address lacking fullAddress gets one built by joining
                // province, city, district and detail with no separators.
                if (logisticOrder.getClientId() == null && TextUtils.isEmpty(pickedAddress.getFullAddress())) {
                    pickedAddress.setFullAddress(pickedAddress.getProvince() + pickedAddress.getCity()
                            + pickedAddress.getDistrict() + pickedAddress.getAddressDetail());
                }
                logisticOrder.getDetailVO().setRecvAddressVO(pickedAddress);
                viewBinding.bindReceiveAddress(logisticOrder);
            }
            // Either address change makes the old fee invalid, so fee fields are cleared and
            // redrawn before checkSpecialLine asks for a new quote.
            logisticOrder = orderStore.clearFeeFields(logisticOrder);
            viewBinding.bindAmount(logisticOrder);
            checkSpecialLine(logisticOrder);
            if (localForSender) {
                Log.e("TAG", "---1、jump to select address activity");
                openAddressPicker(false);//添加寄货信息完毕之后，跳转到收货信息列表，让用户选择收货信息
            } else {
                openGoodsInfo();//添加收货信息完毕之后，跳转到货物信息的页面，让用户填写货物信息
            }
        } else if (1005 == requestCode && RESULT_OK == resultCode) {
            // the selected client arrives through handleDataTransfer
        } else if (1006 == requestCode && RESULT_OK == resultCode) {
            LogisticOrderDetailVO newGoodInfo = (LogisticOrderDetailVO) data.getSerializableExtra("goodsInfo");
            // toVisitGetPrice marks a door quotation; submitOrder then skips the goods quantity
            // and size checks.
            boolean manualGoods = data.getBooleanExtra("toVisitGetPrice", false);
            if (manualGoods) {
                logisticOrder.setDoorQuotn(true);
            } else {
                logisticOrder.setDoorQuotn(false);
            }
            // Only returned goods info triggers a new freight query; the special-line picker opens
            // with refresh on in both cases.
            if (newGoodInfo != null) {
                logisticOrder.setDetailVO(newGoodInfo);
                viewBinding.bindGoodsInfo(logisticOrder);
                orderStore.setOrder(logisticOrder);
                orderStore.queryLogisticsFreight();
            }
            showSpecialLinePicker(true);
        } else if (1008 == requestCode && RESULT_OK == resultCode) {
            EnterpriseSpeciallineUnloadVO unloadVO = (EnterpriseSpeciallineUnloadVO) data.getSerializableExtra("unloadVO");
            int selectUnloadedPosition = data.getIntExtra("position", -1);
            int selectedPosition = -1;
            // A null unload clears the line choice and sets the selected position to -1; otherwise
            // the line and its time are applied and the picker's position is kept.
            if (unloadVO == null) {
                reloadWithEnterprise((Long) null);
            } else {
                applySpecialLine(unloadVO);
                applyUnloadCost(unloadVO);
                selectedPosition = selectUnloadedPosition;
            }
            transportManager.selectUnloadAt(selectedPosition);
            viewBinding.bindProviderView(unloadVO);
            // After a line is chosen, the receiver popup opens, continuing the order entry.
            showPopMainView();
        } else {
            viewBinding.handleAttachmentResult(requestCode, resultCode, data);
        }
    }

    @Override
    protected boolean acceptsEventCode(String pwdReq) {
        return super.acceptsEventCode(pwdReq)
                || transportManager.isProviderEvent(pwdReq)
                || orderStore.isSupportedUrl(pwdReq);
    }

    @Override
    protected void handleResult(HttpResult result) {
        // Each helper gets the first chance at a result it recognises; a true return means the
        // result was consumed here.
        if (orderStore.isSupportedUrl(requestUrl) && orderStore.handleResult(result)) {
            return;
        }
        if (transportManager.isProviderEvent(requestUrl) && transportManager.handleProviderResult(result)) {
            return;
        }
        // Must come before the plain "/order/logistic/create" test, since contains() would match
        // that URL too. Fills the new order with server defaults: remind text, default flags,
        // goods name, and sender and receiver names and phones.
        if (requestUrl.contains("/order/logistic/create/init")) {
            LogisticDefaultVO defaultVO = (LogisticDefaultVO) result.getData();
            if (defaultVO != null) {
                logisticOrder.setLogisticRemind(defaultVO.getLogisticRemind());
                logisticOrder.getDetailVO().setConsignorDefault(defaultVO.isConsignorDefault());
                logisticOrder.getDetailVO().setConsignorContactNoDefault(defaultVO.isConsignorContactNoDefault());
                logisticOrder.getDetailVO().setDelyAddrDefault(defaultVO.isDelyAddrDefault());
                if (!TextUtils.isEmpty(defaultVO.getPreOrderGoodsName())) {
                    logisticOrder.getDetailVO().setGoodsName(defaultVO.getPreOrderGoodsName());
                    // Other subscribers are told about the default goods name through an EventBus
                    // event carrying the detail object.
                    EventBus.getDefault().post(new EventObject("preOrderGoodsName", logisticOrder.getDetailVO()));
                }
                if (!TextUtils.isEmpty(defaultVO.getDefaultConsignor())) {
                    logisticOrder.getDetailVO().setConsignor(defaultVO.getDefaultConsignor());
                }
                if (!TextUtils.isEmpty(defaultVO.getDefaultConsignorContactNo())) {
                    logisticOrder.getDetailVO().setConsignorContactNo(defaultVO.getDefaultConsignorContactNo());
                }
                if (!TextUtils.isEmpty(defaultVO.getDefaultConsignee())) {
                    logisticOrder.getDetailVO().setConsignee(defaultVO.getDefaultConsignee());
                }
                if (!TextUtils.isEmpty(defaultVO.getDefaultConsigneeContactNo())) {
                    logisticOrder.getDetailVO().setConsigneeContactNo(defaultVO.getDefaultConsigneeContactNo());
                }
                viewBinding.bindRemind(logisticOrder);
                // A normal open also takes the default sender address and default special line; an
                // open with IntentLogisticsData keeps its addresses and just draws each section.
                if (!fromIntentData) {
                    if (defaultVO.getDefaultDelyAddress() != null) {
                        logisticOrder.getDetailVO().setDelyAddressVO(defaultVO.getDefaultDelyAddress());
                    }

                    EnterpriseSpeciallineUnloadVO defaultVO1 = transportManager.applyDefaultLine(defaultVO);
                    if (transportManager.hasUnloadItems()) {
                        viewBinding.bindProviderView(defaultVO1);
                    }
                    viewBinding.bindBasicInfo(logisticOrder);
                } else {
                    viewBinding.bindSenderAddress(logisticOrder);
                    viewBinding.bindReceiver(logisticOrder);
                    viewBinding.bindSender(logisticOrder);
                    viewBinding.bindGoodsInfo(logisticOrder);
                    fromIntentData = false;
                }
                orderStore.setOrder(logisticOrder);
                transportManager.setFirstLoad(false);
            }
            return;
        }
        // Create result: unlock, show the saved order (type 0), then prepend the new id to
        // logisticOrderIds.
        if (requestUrl.contains("/order/logistic/create")) {
            setLoadingLocked(false);
            saveChanges();
            handleOrderResult(result, 0);
            logisticOrderIds.add(0, ((LogisticOrderVO) result.getData()).getId());
            return;
        }
        if (requestUrl.contains("/order/logistic/update")) {
            setLoadingLocked(false);
            saveChanges();
            handleOrderResult(result, 1);
            return;
        }
        // The clone URL is built from the current order id. The new screen gets the cloned order
        // (source set to "xs"), the same ids and fromTag, and RetryOrderFlag, while this screen
        // finishes without clearing the store.
        if (requestUrl.contains(UrlUtils.fillPlaceholder("/order/logistic/{id}/clone",
                String.valueOf(logisticOrder.getId())))) {
            SpeciallineStore.getInstance().clearAll();
            skipExitCleanup = true;
            LogisticOrderVO vo = (LogisticOrderVO) result.getData();
            vo.setSource("xs");
            Intent intent = new Intent(activity, LogisticsDetailActivity.class);
            intent.putExtra("LogisticOrderVO", vo);
            LocalLogisticsParam localLogisticsParam = new LocalLogisticsParam();
            localLogisticsParam.setLogisticOrderIds(logisticOrderIds);
            localLogisticsParam.setFromTag(fromTag);
            intent.putExtra("LocalLogisticsParam", localLogisticsParam);
            intent.putExtra("RetryOrderFlag", true);
            startActivity(intent);
            finish();
            return;
        }
        if (requestUrl.contains(UrlUtils.fillPlaceholder("/order/logistic/{logisticOrderId}/get",
                String.valueOf(logisticOrder.getId())))) {
            handleOrderResult(result, -1);
            return;
        }
        // A cancel with no returned order, or one whose status comes back "wait", is complete. Any
        // other status shows the refund notice and reloads the order as type 2.
        if (requestUrl.contains(UrlUtils.fillPlaceholder("/order/logistic/{id}/cancel",
                String.valueOf(logisticOrder.getId())))) {
            if (result.getData() == null) {
                onCancelSuccess();
            } else if ("wait".equals(((LogisticOrderVO) result.getData()).getOrderStatus())) {
                onCancelSuccess();
            } else {
                ToastUtil.showToast(activity, getString(R.string.order_cancel_money_seven_workdays_return_account));
                setLoadingLocked(false);
                saveChanges();
                handleOrderResult(result, 2);
            }
            return;
        }
        super.handleResult(result);
    }

    /**
     * Installs a server order as the working one. operateType is -1 for a fetch, 0 for create, 1
     * for update and 2 for a cancel with refund. The previous payWay is read before the order is
     * replaced, so after a save the payment step can continue with the method chosen at submit
     * time.
     */
    private void handleOrderResult(HttpResult result, int operateType) {
        String payWay = null;
        if (!TextUtils.isEmpty(logisticOrder.getPayWay())) {
            payWay = logisticOrder.getPayWay();
        }
        LogisticOrderVO data = (LogisticOrderVO) result.getData();
        viewBinding.bindButtonText(data);
        // Records the saved sender address id as the last default, so the comparison in
        // onActivityResult works against it.
        if (data.getDetailVO() != null && data.getDetailVO().getDelyAddressVO() != null) {
            data.getDetailVO().setLocalLastDefaultSendAddressId(data.getDetailVO().getDelyAddressVO().getId());
        }
        this.logisticOrder = data;
        orderStore.setOrder(data);
        refreshPermissions();
        if (data.getBalanceAmt() != null) {
            // Balance as two-decimal text, for example 15 becomes "15.00"; left unchanged when the
            // order has no balance.
            payAmount = decimalFormat.format(data.getBalanceAmt());
        }
        LogisticOrderVO temp = orderStore.recalculateAmount(true);
        Log.e("ch_http", "--- payMoney == " + payAmount);
        viewBinding.bindOrder(temp);
        if (operateType > -1) {
            if (operateType == 0) {
                ToastUtil.showToast(activity, getString(R.string.create_order_ok));
            } else {
                ToastUtil.showToast(activity, getString(R.string.save_order_ok));
            }
            viewBinding.bindFreightAmount(temp);
            // Only an update of a shared or cloudShop order fetches the update log.
            if (1 == operateType && (temp.isShared() || "cloudShop".equals(temp.getSource()))) {
                orderStore.queryUpdateLog();
            }
            if (2 != operateType) {
                if (!TextUtils.isEmpty(payWay)) {
                    // Pay-way mapping: "alipay" gives 1, "wallet" gives 2 and any other non-empty
                    // value gives 0; a cancel (type 2) never opens payment.
                    onPayWaySelected("alipay".equals(payWay) ? 1 : ("wallet".equals(payWay) ? 2 : 0));
                }
            }
        } else {
            // Fetched order: the first unload of the first special line, when present, supplies
            // the estimated time shown for the order.
            if (temp.getEnterpriseVO() != null && temp.getEnterpriseVO().getEnterpriseSpeciallineVOList() != null
                    && !temp.getEnterpriseVO().getEnterpriseSpeciallineVOList().isEmpty()
                    && temp.getEnterpriseVO().getEnterpriseSpeciallineVOList().get(0).getEnterpriseSpeciallineUnloadVOList() != null
                    && !temp.getEnterpriseVO().getEnterpriseSpeciallineVOList().get(0).getEnterpriseSpeciallineUnloadVOList()
                    .isEmpty()) {
                temp.getDetailVO().setLocalSpecialCostTime(temp.getEnterpriseVO().getEnterpriseSpeciallineVOList().get(0)
                        .getEnterpriseSpeciallineUnloadVOList().get(0).getEstimateTime());
            }

            // An order not yet in transit can still change: discounts are fetched, and a false
            // return from checkSpecialLine leaves needRefreshAmt set so the selected line is
            // applied once lines refresh.
            if (!LogisticStatusUtil.isInTransit(temp.getOrderStatus())) {
                orderStore.queryDiscounts();
                if (checkSpecialLine(temp)) {
                    needRefreshAmt = false;
                } else {
                    needRefreshAmt = true;
                }
                transportManager.syncSelection(temp);
            } else {
                setLoadingLocked(false);
                saveChanges();
                transportManager.loadMatchesFromOrder(temp);
                List orderDiscountVOList = new ArrayList<>();
                if (temp.getDiscountVOList() != null && !temp.getDiscountVOList().isEmpty()) {
                    for (LogisticOrderDiscountVO d : temp.getDiscountVOList()) {
                        orderDiscountVOList.add(LogisticOrderDiscountVO.transformTo(d));
                    }
                }
            }
        }
    }

    /**
     * Cancels the order: a "wait" order is cancelled directly; any other status first asks for the
     * password with action "cancelLogisticsOrder", which leads to onPasswordEntered and then
     * onPasswordPassed.
     */
    public void refreshYards() {
        if (LogisticStatusUtil.isWait(logisticOrder.getOrderStatus())) {
            orderStore.cancelOrder();
        } else {
            showPasswordDialog("cancelLogisticsOrder");
        }
    }

    /**
     * Pays the current balance with the given method, using the same mapping as handleOrderResult
     * ("alipay" 1, "wallet" 2, else 0).
     */
    public void onFavoriteToggle(String payWay) {
        payAmount = decimalFormat.format(logisticOrder.getBalanceAmt());
        onPayWaySelected("alipay".equals(payWay) ? 1 : ("wallet".equals(payWay) ? 2 : 0));
    }

    @Override
    protected void onPasswordEntered(String action, String password) {
        orderStore.checkPassword(password);
    }

    @Override
    protected void onPasswordPassed(String action) {
        orderStore.cancelOrder();
    }

    private void onCancelSuccess() {
        ToastUtil.showToast(activity, getString(R.string.logist_order_cancel_ok));
        // getId() returns a Long, so this calls List.remove(Object) and removes the id value, not
        // an index.
        logisticOrderIds.remove(logisticOrder.getId());
        postRechargeData();
        finish();
    }

    /**
     * A new order, or one neither shared nor from cloudShop, is submitted now. Otherwise a confirm
     * dialog with action "update_order" submits on confirmation, and true is returned even though
     * nothing has been sent yet.
     */
    public boolean saveOrder(String payWay, boolean flag) {
        boolean submitted;
        if (!logisticOrder.isShared() && !"cloudShop".equals(logisticOrder.getSource()) || logisticOrder.getId() == null) {
            submitted = submitOrder(payWay, flag);
        } else {
            ((LogisticsDetailActivity) activity).showConfirmDialog("update_order", payWay, flag);
            submitted = true;
        }
        return submitted;
    }

    /**
     * Checks run in order and the first failure shows its toast and returns false: declared,
     * enterprise, line and unload ids all non-zero, goods quantity and size (skipped for door
     * quotation), goods name, plan date and time range, consignee name and phone, consignor name
     * and phone, and a non-zero pay amount.
     */
    public boolean submitOrder(String payWay, boolean flag) {
        boolean submitted = false;
        logisticOrder = viewBinding.collectRemark(logisticOrder);
        logisticOrder = viewBinding.collectAttachments(logisticOrder);
        logisticOrder.setPayWay(payWay);
        if (!logisticOrder.isDeclared()) {
            ToastUtil.showToast(activity, getString(R.string.please_read_contact_files));
        } else if (logisticOrder.getEnterpriseId() != null && 0L != logisticOrder.getEnterpriseId().longValue()
                && logisticOrder.getEnterpriseSpeciallineId() != null && 0L != logisticOrder.getEnterpriseSpeciallineId().longValue()
                && logisticOrder.getEnterpriseSpeciallineUnloadId() != null
                && 0L != logisticOrder.getEnterpriseSpeciallineUnloadId().longValue()) {
            if (!logisticOrder.isDoorQuotn()) {
                // A quantity that is empty or exactly "0" blocks the submit.
                if (TextUtils.isEmpty(logisticOrder.getDetailVO().getGoodsQty()) || "0".equals(logisticOrder.getDetailVO().getGoodsQty())) {
                    ToastUtil.showToast(activity, getString(R.string.please_write_all_goods_info));
                    return submitted;
                }
                // hasSize is 1 when volume or weight is non-null and non-zero. For example, volume
                // null and weight 0 gives 0 and blocks the submit; volume 0 and weight 2.5 gives
                // 1.
                int hasSize;
                if (logisticOrder.getDetailVO().getGoodsVolume() == null && logisticOrder.getDetailVO().getGoodsWeight() == null) {
                    hasSize = 0;
                } else if (logisticOrder.getDetailVO().getGoodsVolume() == null) {
                    if (logisticOrder.getDetailVO().getGoodsWeight().compareTo(BigDecimal.ZERO) == 0) {
                        hasSize = 0;
                    } else {
                        hasSize = 1;
                    }
                } else if (logisticOrder.getDetailVO().getGoodsWeight() == null) {
                    if (logisticOrder.getDetailVO().getGoodsVolume().compareTo(BigDecimal.ZERO) == 0) {
                        hasSize = 0;
                    } else {
                        hasSize = 1;
                    }
                } else if (BigDecimal.ZERO.compareTo(logisticOrder.getDetailVO().getGoodsVolume()) == 0
                        && BigDecimal.ZERO.compareTo(logisticOrder.getDetailVO().getGoodsWeight()) == 0) {
                    hasSize = 0;
                } else {
                    hasSize = 1;
                }
                if (hasSize == 0) {
                    ToastUtil.showToast(activity, getString(R.string.please_write_all_goods_info));
                    return submitted;
                }
            }
            if (TextUtils.isEmpty(logisticOrder.getDetailVO().getGoodsName())) {
                ToastUtil.showToast(activity, getString(R.string.please_edit_name));
            } else if (!TextUtils.isEmpty(logisticOrder.getDetailVO().getMinPlanDelyDate())
                    && !TextUtils.isEmpty(logisticOrder.getDetailVO().getTimeRange())) {
                if (!TextUtils.isEmpty(logisticOrder.getDetailVO().getConsignee())
                        && !TextUtils.isEmpty(logisticOrder.getDetailVO().getConsigneeContactNo())) {
                    if (!TextUtils.isEmpty(logisticOrder.getDetailVO().getConsignor())
                            && !TextUtils.isEmpty(logisticOrder.getDetailVO().getConsignorContactNo())) {
                        // Compared after two-decimal formatting, so an amount such as 0.004
                        // formats as "0.00" and counts as zero.
                        if (logisticOrder.getLocalUserPay() == null || "0.00".equals(this.decimalFormat.format(logisticOrder.getLocalUserPay()))) {
                            ToastUtil.showToast(activity, getString(R.string.order_amt_orver_0));
                        } else {
                            // The screen stays locked until the create or update result unlocks it
                            // in handleResult.
                            setLoadingLocked(true);
                            refreshList();
                            if (logisticOrder.getClientId() == null) {
                                orderStore.submitOrder(logisticOrder, payWay, flag);
                            } else {
                                orderStore.submitOrder(logisticOrder, payWay, flag);
                            }
                            submitted = true;
                        }
                    } else {
                        ToastUtil.showToast(activity, getString(R.string.please_write_all_delivery_info));
                    }
                } else {
                    ToastUtil.showToast(activity, getString(R.string.please_write_all_receiver_info));
                }
            } else {
                ToastUtil.showToast(activity, getString(R.string.please_select_ordering_date));
            }
        } else {
            ToastUtil.showToast(activity, getString(R.string.please_select_supplier_address));
        }
        return submitted;
    }

    public void retryOrder() {
        // The clone result is handled in the clone branch of handleResult, which opens a new
        // screen.
        orderStore.cloneOrder();
    }

    /**
     * Opens the address picker (request 1001). Both ids default to -1 when there is nothing to
     * mark. For the sender, the default id is sent only when delyAddrDefault is set; for the
     * receiver, the current address is marked and the order itself is passed along.
     */
    public void startAddressActivity(boolean isSendAddress, String personParam) {
        Intent intent = new Intent(activity, BetterSelectAddressActivity.class);
        intent.putExtra("personParam", personParam);
        Long defaultAddressId = -1L;
        Long currentAddressId = -1L;
        if (isSendAddress) {
            intent.putExtra("isSendAddress", true);
            if (logisticOrder.getDetailVO().getDelyAddressVO() != null) {
                currentAddressId = logisticOrder.getDetailVO().getDelyAddressVO().getId();
                if (logisticOrder.getDetailVO().isDelyAddrDefault()) {
                    defaultAddressId = logisticOrder.getDetailVO().getDelyAddressVO().getId();
                }
            }
        } else {
            intent.putExtra("isSendAddress", false);
            currentAddressId = logisticOrder.getDetailVO().getRecvAddressVO() != null
                    ? logisticOrder.getDetailVO().getRecvAddressVO().getId() : currentAddressId;
            // With no client (empty personParam), the picker works on addressList. When the list
            // is empty, it is seeded with a copy of the current receive address marked as checked;
            // a failing clone is only logged and the list stays empty.
            if (TextUtils.isEmpty(personParam)) {
                if (addressList.isEmpty() && logisticOrder.getDetailVO() != null && logisticOrder.getDetailVO().getRecvAddressVO() != null) {
                    try {
                        AddressVO addressCopy = logisticOrder.getDetailVO().getRecvAddressVO().clone();
                        addressCopy.setLocalIsCheckFlag(true);
                        addressList.add(addressCopy);
                    } catch (Exception e1) {
                        e1.printStackTrace();
                    }
                }
                intent.putExtra("addressVOList", (Serializable) addressList);
                intent.putExtra("nowSelectedAddress", logisticOrder.getDetailVO().getRecvAddressVO());
            }
            intent.putExtra("logisticOrderVO", logisticOrder);
        }
        intent.putExtra("defaultAddressId", defaultAddressId);
        intent.putExtra("currentSelectAddressId", currentAddressId);
        intent.putExtra("from", "logistic");
        startActivityForResult(intent, 1001);
    }

    /**
     * Edits the proxy (pay-for-another) amount with a numeric keyboard. An empty submitted value
     * leaves the popup open and the order unchanged; any other value is parsed with BigDecimal,
     * amounts are recalculated and the amount and button text are redrawn.
     */
    public void showProxyAmountKeyboard() {
        if (payAmountListener == null || payAmountDialog == null) {
            payAmountListener = new KeyboardCallback() {
                @Override
                public void onCancel() {
                    LogisticsDetailActivity.this.payAmountDialog.dismiss();
                }

                @Override
                public void onSubmit(String value, String displayValue, int type) {
                    if (!TextUtils.isEmpty(value)) {
                        BigDecimal decimal = new BigDecimal(value);
                        LogisticsDetailActivity.this.logisticOrder.setProxyAmt(decimal);
                        LogisticsDetailActivity.this.orderStore.recalculateAmount(false);
                        LogisticsDetailActivity.this.viewBinding.bindProxyAmount(LogisticsDetailActivity.this.logisticOrder);
                        LogisticsDetailActivity.this.viewBinding.bindButtonText(LogisticsDetailActivity.this.logisticOrder);
                        LogisticsDetailActivity.this.payAmountDialog.dismiss();
                    }
                }
            };
            payAmountDialog = new KeyboardPopup(activity, payAmountListener, 1);
        }
        payAmountDialog.show("", 1, decimalFormat.format(logisticOrder.getProxyAmt()), getString(R.string.please_input_pay_for_another), 2);
    }

    /**
     * flavor is sent as "from" so the client event can be matched in handleDataTransfer;
     * String.valueOf gives "null" when no client is set.
     */
    protected void selectClient() {
        Map<String, String> map = new HashMap<>();
        map.put("from", flavor);
        map.put("clientId", String.valueOf(logisticOrder.getClientId()));
        SelectClientSupplierActivity2.startForResult(activity, map, 1005);
    }

    public void showLogisticsPicker() {
        orderManager.show();
    }

    /**
     * Copies the enterprise, line and unload ids and the distance from the chosen unload into the
     * order, then asks for a new freight.
     */
    public void applySpecialLine(EnterpriseSpeciallineUnloadVO unloadVO) {
        logisticOrder.setEnterpriseId(unloadVO.getLocalEnterpriseId());
        logisticOrder.setEnterpriseSpeciallineId(unloadVO.getEnterpriseSpeciallineId());
        logisticOrder.setEnterpriseSpeciallineUnloadId(unloadVO.getId());
        logisticOrder.getDetailVO().setDistance(unloadVO.getDistance());
        orderStore.setOrder(logisticOrder);
        orderStore.queryLogisticsFreight();
    }

    /**
     * A positive estimate time is kept and anything else is stored as null; the planned arrival
     * date is then recomputed from it and redrawn.
     */
    public void applyUnloadCost(EnterpriseSpeciallineUnloadVO unloadVO) {
        double estimateTime = unloadVO.getEstimateTime();
        if (estimateTime > 0.0) {
            logisticOrder.getDetailVO().setLocalSpecialCostTime(estimateTime);
        } else {
            logisticOrder.getDetailVO().setLocalSpecialCostTime(null);
        }
        orderStore.setOrder(logisticOrder);
        logisticOrder = orderStore.updatePlanArriveDate();
        viewBinding.bindPlanArriveDate(logisticOrder);
    }

    @Override
    public void onSelected(String logisticsType) {
        if (getString(R.string.logistics_self).equals(logisticsType)) {
            viewBinding.setDeliveryMethod("selfLogistic");
        } else {
            checkLogisticsProtocol();
        }
    }

    @Override
    public void onClientNotExist(String payWay, boolean flag) {
        if (receiverDialog == null) {
            receiverDialog = new TipDialog(activity).setOnResultListener(new TipDialog.OnResultListener() {
                @Override
                public void onResult(Dialog dialog, boolean confirmed, String payload) {
                    if (confirmed) {
                        Map<String, Boolean> map = new HashMap<>();
                        map.put("client", true);
                        LogisticsDetailActivity.this.logisticOrder.setRelatedBizMap(map);
                        LogisticsDetailActivity.this.logisticOrder.setLogisticRemind("");
                    }
                    String[] parts = payload.split(":");
                    if (parts[0].equals("not")) {
                        parts[0] = "";
                    }
                    LogisticsDetailActivity.this.orderStore.submitOrder(LogisticsDetailActivity.this.logisticOrder, parts[0],
                            Boolean.parseBoolean(parts[1]));
                    dialog.dismiss();
                }
            }).setNegativeText(getString(R.string.str_no_save));
        }
        if (!receiverDialog.isShowing()) {
            receiverDialog.show();
            receiverDialog.setContent(getString(R.string.str_receiver_to_customer_tip));
            String payWayText = TextUtils.isEmpty(payWay) ? "not" : payWay;
            receiverDialog.setPayload(payWayText + ":" + flag);
        }
    }

    /**
     * Switches straight to "ydcfoLogistic" when the owner setting allows it; otherwise it shows
     * the protocol dialog, which cannot be cancelled. Accepting applies the method and, when the
     * returned payload parses as true, refreshes and re-queries defaults; declining finishes the
     * activity.
     */
    public void checkLogisticsProtocol() {
        logisticsAlterFlag = getOwnerInfo().getOwnerOtherVO().isLogisticsAlterFlag();
        if (logisticsAlterFlag) {
            viewBinding.setDeliveryMethod("ydcfoLogistic");
        } else {
            if (protocolDialog == null) {
                protocolDialog = new TipDialog(activity).setOnResultListener(new TipDialog.OnResultListener() {
                    @Override
                    public void onResult(Dialog dialog, boolean confirmed, String payload) {
                        if (confirmed) {
                            LogisticsDetailActivity.this.logisticsAlterFlag = Boolean.parseBoolean(payload);
                            LogisticsDetailActivity.this.orderStore.setOrder(LogisticsDetailActivity.this.logisticOrder);
                            LogisticsDetailActivity.this.viewBinding.setDeliveryMethod("ydcfoLogistic");
                            if (LogisticsDetailActivity.this.logisticsAlterFlag) {
                                LogisticsDetailActivity.this.refreshList();
                                LogisticsDetailActivity.this.orderStore.queryDefaults();
                            }
                            dialog.dismiss();
                        } else {
                            LogisticsDetailActivity.this.finish();
                        }
                    }
                }).setPositiveText(getString(R.string.agree));
                protocolDialog.setCheckText(getString(R.string.not_toast_the_dialog));
                Map<String, Boolean> map = new HashMap<>();
                map.put("logistic_protocol", true);
                map.put("not_pop_flag", true);
                protocolDialog.setPayload(new Gson().toJson(map));
                protocolDialog.setCancelable(false);
            }
            if (!protocolDialog.isShowing()) {
                protocolDialog.show();
                protocolDialog.setContent(getString(R.string.logistic_leaved_info));
            }
        }
    }

    /**
     * The reference is dropped only when the dialog was showing, so a hidden dialog is kept for
     * reuse.
     */
    private void dismissProtocolDialog() {
        if (protocolDialog != null && protocolDialog.isShowing()) {
            protocolDialog.dismiss();
            protocolDialog = null;
        }
    }

    private void dismissReceiverDialog() {
        if (receiverDialog != null && receiverDialog.isShowing()) {
            receiverDialog.dismiss();
            receiverDialog = null;
        }
    }

    /**
     * Flips the declaration acceptance that submitOrder requires and redraws the submit state.
     */
    public void toggleDeclared() {
        logisticOrder.setDeclared(!logisticOrder.isDeclared());
        viewBinding.bindSubmitState(logisticOrder);
        orderStore.setOrder(logisticOrder);
    }

    /**
     * Clears fees and selects the line for the given enterprise; null clears the line choice.
     */
    public void reloadWithEnterprise(Long enterpriseId) {
        logisticOrder = orderStore.clearFeeFields(logisticOrder);
        viewBinding.bindAmount(logisticOrder);
        transportManager.selectLineById(enterpriseId, null, true);
        orderStore.setOrder(logisticOrder);
    }

    /**
     * One reusable dialog serves three actions, told apart by the payload. "update_cancel_order"
     * must be tested before "cancel_order", since contains() matches both. Confirming
     * "update_cancel_order" opens the "cancel_order" confirmation. That cancels through
     * refreshYards, or goes back when the order has no status yet. "update_order,payWay,flag"
     * submits, for example "update_order,null,true" gives a null pay way and flag true.
     */
    protected void showConfirmDialog(String action, String payWay, boolean flag) {
        if (cancelDialog == null) {
            cancelDialog = new TipDialog(activity).setOnResultListener(new TipDialog.OnResultListener() {
                @Override
                public void onResult(Dialog dialog, boolean confirmed, String payload) {
                    if (confirmed) {
                        dialog.dismiss();
                        if (payload != null) {
                            if (payload.contains("update_cancel_order")) {
                                LogisticsDetailActivity.this.showConfirmDialog("cancel_order", "", false);
                            } else if (payload.contains("cancel_order")) {
                                if (TextUtils.isEmpty(LogisticsDetailActivity.this.logisticOrder.getOrderStatus())) {
                                    LogisticsDetailActivity.this.activity.onBackPressed();
                                } else {
                                    LogisticsDetailActivity.this.refreshYards();
                                }
                            } else if (payload.contains("update_order")) {
                                String[] parts = payload.split(",");
                                if (parts != null && parts.length == 3) {
                                    String payWayPart = parts[1];
                                    String selectedPayWay = TextUtils.isEmpty(payWayPart) || "null".equals(payWayPart) ? null : payWayPart;
                                    boolean parseBoolean = Boolean.parseBoolean(parts[2]);
                                    LogisticsDetailActivity.this.submitOrder(selectedPayWay, parseBoolean);
                                }
                            }
                        }
                    }
                }
            });
            cancelDialog.setCancelable(false);
        }
        if (!cancelDialog.isShowing()) {
            cancelDialog.show();
            String payload = "";
            if ("cancel_order".equals(action)) {
                payload = "cancel_order";
                // Content is set for a waiting or unpaid-undispatched order and for a
                // paid-undispatched one; other statuses set no content here.
                if (!LogisticStatusUtil.isWait(logisticOrder.getOrderStatus())
                        && !LogisticStatusUtil.isUnpaidUndispatched(logisticOrder.getOrderStatus(), logisticOrder.getPaymentStatus())) {
                    if (LogisticStatusUtil.isPaidUndispatched(logisticOrder.getOrderStatus(), logisticOrder.getPaymentStatus())) {
                        cancelDialog.setContent(getString(R.string.order_ok_and_paid_sure_cancel));
                    }
                } else {
                    cancelDialog.setContent(getString(R.string.sure_cancel_logistic_order));
                }
                cancelDialog.setTipVisible(false, "");
            } else if ("update_order".equals(action)) {
                payload = "update_order," + payWay + "," + flag;
                cancelDialog.setContent(getString(R.string.str_logistic_update_tip));
                cancelDialog.setTipVisible(true, getString(R.string.str_logistic_handle_tip));
            } else if ("update_cancel_order".equals(action)) {
                payload = "update_cancel_order";
                cancelDialog.setContent(getString(R.string.str_logistic_update_tip));
                cancelDialog.setTipVisible(true, getString(R.string.str_logistic_handle_tip));
            }
            cancelDialog.setPayload(payload);
        }
    }

    protected void dismissCancelDialog() {
        if (cancelDialog != null && cancelDialog.isShowing()) {
            cancelDialog.dismiss();
        }
    }

    /**
     * Tells the opening screen which delivery way ended up in use: "ydcfoLogistic" when an order
     * exists, otherwise "selfLogistic". It also sends the order ids. Nothing is posted when
     * fromTag is empty; it runs on back and after a successful cancel.
     */
    private void postRechargeData() {
        SalesLogisticsRechargeData data = new SalesLogisticsRechargeData();
        if (logisticOrder.getId() == null) {
            data.setLogisticDelyWay("selfLogistic");
        } else {
            data.setLogisticDelyWay("ydcfoLogistic");
        }
        data.setLogisticOrderIds(logisticOrderIds);
        data.setFrom(fromTag);
        if (!TextUtils.isEmpty(fromTag)) {
            EventBus.getDefault().post(data);
        }
    }

    @Override
    public void onBackPressed() {
        postRechargeData();
        super.onBackPressed();
    }

    @Override
    protected void onPaySuccess() {
        super.onPaySuccess();
        viewBinding.dismissPayPopup();
        orderStore.queryOrder();
    }

    protected void showPaySuccessTip() {
        Toast.makeText(activity, activity.getString(R.string.paid_ok), Toast.LENGTH_SHORT).show();
    }

    /**
     * Returns the file name and the download URL. The name is "client-orderNo" when a client name
     * exists, else just the order number; for example, client "A" and order "L1" give "A-L1". The
     * URL fills the order id into the print path and appends the stored access token.
     */
    protected String[] getPrintInfo() {
        String[] printInfo = new String[2];
        if (TextUtils.isEmpty(logisticOrder.getClientName())) {
            printInfo[0] = logisticOrder.getOrderNo();
        } else {
            printInfo[0] = logisticOrder.getClientName() + "-" + logisticOrder.getOrderNo();
        }
        printInfo[1] = ServerConfig.getBaseUrl()
                + UrlUtils.fillPlaceholder("/custom/print/logistics/order/{orderId}/xx.pdf", String.valueOf(logisticOrder.getId()))
                + "?access_token=" + SpUtil.getString(activity, "SP_USER_TOKEN");
        Log.e("ch_print", "--- pdfName == " + printInfo[0]);
        return printInfo;
    }

    /**
     * Asks for storage write permission, then downloads the PDF and opens it; an empty returned
     * path shows an error toast, and a refused permission shows a permission tip.
     */
    protected void downloadPrintPdf() {
        String[] printInfo = getPrintInfo();
        new RxPermissions(this).request(new String[]{"android.permission.WRITE_EXTERNAL_STORAGE"})
                .subscribe(new Consumer() {
                    @Override
                    @SuppressLint("MissingPermission")
                    public void accept(Object o) throws Exception {
                        onPermissionResult((Boolean) o);
                    }

                    @SuppressLint("MissingPermission")
                    public void onPermissionResult(Boolean granted) throws Exception {
                        if (granted) {
                            ToastUtil.showToast(LogisticsDetailActivity.this.activity,
                                    LogisticsDetailActivity.this.activity.getResources().getString(R.string.down_ing_print));
                            PdfDownloader.create().setListener(new PdfDownloader.OnDownloadListener() {
                                @Override
                                public void onResult(String path) {
                                    if (TextUtils.isEmpty(path)) {
                                        ToastUtil.showToast(LogisticsDetailActivity.this,
                                                LogisticsDetailActivity.this.getResources().getString(R.string.look_error));
                                    } else {
                                        PdfOpener.openPdf(LogisticsDetailActivity.this, path);
                                    }
                                }
                            }).downloadAsync(printInfo[0], printInfo[1], false);
                        } else {
                            ToastUtil.showToast(LogisticsDetailActivity.this.activity,
                                    LogisticsDetailActivity.this.activity.getString(R.string.str_permission_tip));
                        }
                    }
                });
    }

    protected void showPrintPreview() {
        Intent intent = new Intent(activity, ShowImageActivity.class);
        String[] printInfo = getPrintInfo();
        intent.putExtra("printName", printInfo[0]);
        intent.putExtra("printUrl", printInfo[1]);
        startActivity(intent);
    }

    protected void shareOrder() {
        // Sharing needs an order number; the title is the client name, when present, followed by
        // the order label.
        if (logisticOrder != null && !TextUtils.isEmpty(logisticOrder.getOrderNo())) {
            String title = (!TextUtils.isEmpty(logisticOrder.getClientName()) ? logisticOrder.getClientName() : "")
                    + getString(R.string.logistics_Order);
            String orderNoText = getString(R.string.logistics_order_number_tip) + " " + logisticOrder.getOrderNo();
            String content = title + "\n" + orderNoText;
            ShareUtils.shareMiniProgram(activity, content, orderNoText, logisticOrder.getShareUrl(), "http://www.share-host.example/share.jpg",
                    ShareUtils.buildMiniProgramPath(logisticOrder.getShareUrl()));
        }
    }

    public void setDelyAddrDefault(boolean isDefault) {
        logisticOrder.getDetailVO().setDelyAddrDefault(isDefault);
        orderStore.setOrder(logisticOrder);
    }

    @Override
    protected void fillPayOrder(String payWay) {
        super.fillPayOrder(payWay);
        LogisticsPayVO payVO = new LogisticsPayVO();
        payVO.setLogisticOrderId(logisticOrder.getId());
        if (logisticOrder.getEnterpriseVO() != null) {
            String name = logisticOrder.getEnterpriseVO().getName();
            payVO.setLogisticCompName(TextUtils.isEmpty(name) ? "" : name);
        }
        List<LogisticsPayVO> payList = new ArrayList<>();
        payList.add(payVO);
        payOrder.setLogisticsPayVOList(payList);
        List<AccountProductDetailVO> productList = new ArrayList<>();
        productList.add(new AccountProductDetailVO(Long.valueOf(16L), "1", "0018"));
        payOrder.setProductDetailList(productList);
    }

    /**
     * An existing order needs edit permission for its creator; a new one needs create permission.
     * The result switches editing, clicks and path icons together.
     */
    public void refreshPermissions() {
        boolean hasPermission;
        if (logisticOrder != null && logisticOrder.getId() != null) {
            hasPermission = OrderPermission.getInstance().hasEditPermission(this, logisticOrder.getCreateBy(), "logistic", false);
        } else {
            hasPermission = PermissionChecker2.getInstance().hasCreatePermission(this, "logistic", false);
        }
        viewBinding.setEditable(hasPermission);
        viewBinding.setItemsClickable(hasPermission);
        viewBinding.setPathIconsVisible(hasPermission);
    }

    public void showUpdateLog(String log) {
        Intent intent = new Intent(activity, ShowUpdateLogActivity.class);
        intent.putExtra("log", log);
        startActivity(intent);
    }

    public void setLogisticOrder(LogisticOrderVO logisticOrder) {
        this.logisticOrder = logisticOrder;
    }

    @Override
    public void onOrderNumberLoaded(LogisticOrderVO vo) {
        viewBinding.bindOrderNumber(vo);
    }

    @Override
    public void onDiscountsLoaded(List<DiscountVO> list) {
        discountList.clear();
        discountList.addAll(list);
        setLoadingLocked(false);
        saveChanges();
    }

    @Override
    public void onClientInfoLoaded(LogisticOrderVO logisticOrder) {
        this.logisticOrder = logisticOrder;
        // A new client means a new address book, so the cached receive list is emptied before the
        // receiver fields are redrawn.
        addressList.clear();
        viewBinding.bindClientName(logisticOrder);
        viewBinding.bindReceiver(logisticOrder);
        viewBinding.bindReceiveAddress(logisticOrder);
    }

    @Override
    public void onOrderChanged(LogisticOrderVO logisticOrder, boolean refreshButton) {
        this.logisticOrder = logisticOrder;
        viewBinding.bindAmount(logisticOrder);
        if (refreshButton) {
            viewBinding.bindButtonText(logisticOrder);
        }
    }

    @Override
    public void onUpdateLogLoaded(LogisticOrderVO logisticOrder) {
        this.logisticOrder = logisticOrder;
        viewBinding.bindUpdateLogs();
    }

    @Override
    public void onCouponsSelected(List<DiscountVO> list) {
        if (logisticOrder.getDiscountVOList() == null) {
            logisticOrder.setDiscountVOList(new ArrayList<>());
        }
        logisticOrder.getDiscountVOList().clear();
        if (list != null && !list.isEmpty()) {
            for (DiscountVO discountVO : list) {
                logisticOrder.getDiscountVOList().add(LogisticOrderDiscountVO.transformFrom(discountVO));
            }
        }
        orderStore.setOrder(logisticOrder);
        viewBinding.bindDiscounts(logisticOrder);
        logisticOrder = orderStore.recalculateAmount(false);
        viewBinding.bindAmount(logisticOrder);
        viewBinding.bindButtonText(logisticOrder);
    }

    @Override
    public void onReceiverSelected(LogisticOrderDetailVO detailVO, boolean isReceiver) {
        logisticOrder.setDetailVO(detailVO);
        orderStore.setOrder(logisticOrder);
        // After a receiver is chosen, the delivery date picker follows; a sender choice only
        // redraws the sender.
        if (isReceiver) {
            viewBinding.bindReceiver(logisticOrder);
            couponPopManager.showDeliveryDatePicker(logisticOrder);
        } else {
            viewBinding.bindSender(logisticOrder);
        }
    }

    @Override
    public void onResult(String date, String timeRange) {
        if (!TextUtils.isEmpty(date) && !TextUtils.isEmpty(timeRange)) {
            logisticOrder.getDetailVO().setMinPlanDelyDate(date);
            if (getString(R.string.str_time_two).equals(timeRange)) {
                logisticOrder.getDetailVO().setTimeRange(getString(R.string.str_time_two_submit));
            } else {
                logisticOrder.getDetailVO().setTimeRange(timeRange);
            }
            viewBinding.bindPlanSendDate(logisticOrder);
            orderStore.setOrder(logisticOrder);
            logisticOrder = orderStore.updatePlanArriveDate();
            viewBinding.bindPlanArriveDate(logisticOrder);
        }
    }

    public void showReceiverPopWin(View view, boolean isReceiver) {
        couponPopManager.showReceiverPopup(activity, view, isReceiver, logisticOrder, this);
    }

    public void refreshReceiverPopWin() {
        couponPopManager.showDeliveryDatePicker(logisticOrder);
    }

    public void showSelectLogisticsCouponPopWin(View view) {
        couponPopManager.showCouponPopup(view, discountList, logisticOrder, this);
    }

    @Override
    protected void onPostCreate(@Nullable Bundle savedInstanceState) {
        super.onPostCreate(savedInstanceState);
        viewBinding.adjustCardTopMargin();
    }

    @Subscribe(threadMode = ThreadMode.MAIN, priority = 100)
    public void handleDataTransfer(EventObject object) {
        if (object != null) {
            if ("clientModel".equals(object.getEventCode())) {
                if (!flavor.equals(object.getEventParam())) {
                    return;
                }
                ClientInfoVO clientInfo = (ClientInfoVO) object.getEventTag();
                if (clientInfo != null) {
                    orderStore.queryClient(String.valueOf(clientInfo.getId()));
                }
                Log.e("TAG", "--- LogisticsDetailActivity onActivityResult ---" + activity);
            }
            if ("unloadVO".equals(object.getEventCode())) {
                EnterpriseSpeciallineUnloadVO unloadVO;
                if (object.getEventTag() != null) {
                    unloadVO = (EnterpriseSpeciallineUnloadVO) object.getEventTag();
                } else {
                    unloadVO = null;
                }
                if (!"onlyRefreshUI".equals(object.getEventParam())) {
                    int position;
                    if (object.getEventTag() == null) {
                        reloadWithEnterprise((Long) null);
                        position = -1;
                    } else {
                        applySpecialLine(unloadVO);
                        applyUnloadCost(unloadVO);
                        position = Integer.parseInt(object.getEventParam());
                    }
                    transportManager.selectUnloadAt(position);
                }
                viewBinding.bindProviderView(unloadVO);
            }
        }
    }

    public BigDecimal getSpecialLineAmount() {
        return transportManager.getMinCostForOrder(logisticOrder);
    }

    public int findMatchIndex(List<SpeciallineMatchVO> list) {
        return transportManager.applyMatchesAndSelect(list);
    }

    public boolean checkSpecialLine(LogisticOrderVO vo) {
        return transportManager.requestFeeQuery(vo);
    }

    /**
     * When a position is selected and needRefreshAmt is set, the line at that position is applied
     * once and the flag is cleared. In any other case the screen is unlocked.
     */
    public void onSpecialLineRefreshed(int selectedPosition, boolean refreshFreight) {
        if (refreshFreight) {
            orderStore.queryLogisticsFreight();
        }
        Log.e("ch_logistc",
                "--- logistic refresh currentSelectedSpecialLinePos == " + selectedPosition + ", isNeedReRefreshAmt == " + needRefreshAmt);
        if (selectedPosition >= 0 && needRefreshAmt) {
            EnterpriseSpeciallineUnloadVO unloadVO = transportManager.getUnloadAt(selectedPosition);
            applySpecialLine(unloadVO);
            applyUnloadCost(unloadVO);
            needRefreshAmt = false;
        } else {
            setLoadingLocked(false);
            saveChanges();
        }
    }

    /**
     * The sender picker uses the order's creator as personParam; the receiver picker uses the
     * client id, or "" when there is none.
     */
    public void openAddressPicker(boolean isSendAddress) {
        if (isSendAddress) {
            startAddressActivity(true, logisticOrder.getCreateBy());
        } else {
            startAddressActivity(false, logisticOrder.getClientId() == null ? "" : String.valueOf(logisticOrder.getClientId()));
        }
    }

    /**
     * The box label is sent only when the owner enables custom boxes; the goods screen returns
     * through request 1006.
     */
    public void openGoodsInfo() {
        String totalBoxLabel = ownerVO != null && ownerVO.getOwnerItemVO().isBoxCustFlag() ? ownerVO.getOwnerItemVO().getTittltNameCn()
                : null;
        Intent intent = new Intent();
        intent.setClass(this, LogisticsGoodsInfoActivity.class);
        Bundle bundle = new Bundle();
        bundle.putString("totalBoxLabel", totalBoxLabel);
        bundle.putSerializable("goodsInfo", logisticOrder.getDetailVO());
        intent.putExtras(bundle);
        startActivityForResult(intent, 1006);
    }

    /**
     * With no unload lines loaded, the picker opens (forcing a refresh) only when both addresses
     * are set and the address check passes; otherwise a long toast is shown.
     */
    public void showSpecialLinePicker(boolean refresh) {
        int canShow = 1;
        if (transportManager.getUnloadCount() <= 0) {
            if (logisticOrder != null && logisticOrder.getDetailVO() != null && logisticOrder.getDetailVO().getDelyAddressVO() != null
                    && logisticOrder.getDetailVO().getRecvAddressVO() != null && viewBinding.checkAddressFilled(null, false)) {
                refresh = true;
            } else {
                canShow = 0;
            }
        }
        if (canShow != 0) {
            transportManager.openProviderPicker(activity, logisticOrder.isDoorQuotn(), refresh, logisticOrder);
        } else {
            ToastUtil.showLongToast(activity, activity.getString(R.string.str_no_special_line_tip));
            Log.e("TAG", "---\u6ca1\u6709\u4e13\u7ebf---");
        }
    }

    /**
     * Opens the receiver popup anchored on the pop_main_view view.
     */
    public void showPopMainView() {
        ((LogisticsDetailActivity) activity).showReceiverPopWin(findViewById(R.id.pop_main_view), true);
    }

    /**
     * These accessors map onto transportManager flags: "expanded" is its needRefresh flag.
     */
    public void setLineExpanded(boolean expanded) {
        transportManager.setNeedRefresh(expanded);
    }

    public boolean isLineExpanded() {
        return transportManager.isNeedRefresh();
    }

    public void setFirstLoad(boolean firstLoad) {
        transportManager.setFirstLoad(firstLoad);
    }

    /**
     * Writes the same firstLoad flag as setFirstLoad, and isMatching reads it, so the two setters
     * cannot be set apart.
     */
    public void setMatching(boolean matching) {
        transportManager.setFirstLoad(matching);
    }

    public boolean isMatching() {
        return transportManager.isFirstLoad();
    }
}
